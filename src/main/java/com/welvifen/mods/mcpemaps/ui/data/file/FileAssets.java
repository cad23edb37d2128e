/*
 * Reads a JSON file from the app's assets and turns its "maps" array into MapData objects, the
 * bundled-data counterpart of ApiHelper.getMap. The whole file is read into one string off the
 * main thread. onPostExecute then parses that string on the main thread. It reports through
 * onSuccess with the list, or through onFailed with a message.
 */
package com.welvifen.mods.mcpemaps.ui.data.file;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvifen.mods.mcpemaps.ui.data.api.IApiHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileAssets implements IFileAssets{
    @Override
    public void getMapAssets(Activity activity, String path, IApiHelper.CallBackData<List<MapData>> callBackData) {
        // read the asset file on a background thread
        new AsyncTask<String, Void, String>() {

            @Override
            protected String doInBackground(String... params) {
                StringBuilder returnString = null;
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(
                            new InputStreamReader(activity.getAssets().open(params[0]))
                    );
                    String line = null;
                    returnString = new StringBuilder();
                    // readLine drops line breaks, so lines are joined with nothing between them;
                    // the JSON still parses because newlines there are only whitespace.
                    while ((line = reader.readLine()) != null) {
                        returnString.append(line);
                    }
                } catch (IOException e) {
                    // A missing or unreadable asset returns null, which onPostExecute turns into
                    // onFailed("failed file").
                    return null;
                } finally {
                    // Closing is attempted on both paths. A failure while closing is ignored
                    // because the content has already been read, or the read has already failed.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {

                        }
                    }
                }

                return returnString.toString();
            }

            @Override
            protected void onPostExecute(String data) {
                super.onPostExecute(data);
                if(data!=null){
                    Log.e("TAG", "onPostExecute111: "+data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getJSONArray throws JSONException if "maps" is absent or not an array,
                        // and the exception text is sent to onFailed.
                        JSONArray jsonArray = jsonObject.getJSONArray("maps");
                        Type type = new TypeToken<List<MapData>>(){}.getType();
                        List mapData = new Gson().fromJson(jsonArray.toString() , type);
                        callBackData.onSuccess(mapData);
                    } catch (JSONException e) {
                        callBackData.onFailed(e.toString());
                        e.printStackTrace();
                    }

                }else{
                    callBackData.onFailed("failed file");
                }

            }
        }.execute(path);
    }
}
