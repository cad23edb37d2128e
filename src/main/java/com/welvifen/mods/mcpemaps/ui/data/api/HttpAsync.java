package com.welvifen.mods.mcpemaps.ui.data.api;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches only the first URL given to execute() and hands the body to the callback.
 */
public class HttpAsync extends AsyncTask<String, Void, String> {

    CallBackSuccess callBackSuccess;

    private static final String TAG = "HttpAsync";

    public  HttpAsync(CallBackSuccess callBackSuccess)
    {
        this.callBackSuccess = callBackSuccess;
    }
    @Override
    protected String doInBackground(String... strings) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(strings[0])
                .build();

        // Try-with-resources closes the response so its connection is released. An I/O failure
        // or an error status returns "" instead of the body, so callers must treat empty as failure.
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful() ? response.body().string() : "";
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "doInBackground: "+ e+ strings[0]);
            return "";
        }


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the main thread, so callbacks may touch views.
        callBackSuccess.onSuccess(s);
    }

    interface CallBackSuccess {
        void onSuccess(String callBackSuccess);
    }
}
