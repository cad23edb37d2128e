package com.welvifen.mods.mcpemaps.utils;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads execute(url, path): the body of url is written to the file at path, and the percent
 * done is reported as it goes. The result is the path, or null when the request fails or the
 * server answers with anything but success; then no file is left at path.
 */
public class DownloadFile extends AsyncTask<String, String, Object> {

    private static final String TAG = "DownloadFile";
    private DownloadCallBack callBack;

    public interface DownloadCallBack {
        /**
         * The percent done, as text without the sign.
         */
        void onProfressUpdate(String progress);

        void onPostExcute(Object result);
    }

    /**
     * The callbacks run on the activity's main thread, as AsyncTask posts them there.
     */
    public DownloadFile(Activity activity) {
    }

    public void setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected Object doInBackground(String... strings) {
        File file = new File(strings[1]);
        Request request = new Request.Builder().url(strings[0]).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) return null;
            ResponseBody body = response.body();
            long length = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0) publishProgress(String.valueOf(done * 100 / length));
                }
            }
            return file.getPath();
        } catch (IOException e) {
            Log.e(TAG, "doInBackground: " + e + strings[0]);
            file.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        callBack.onProfressUpdate(values[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        callBack.onPostExcute(result);
    }
}
