/*
 * Fetches the map catalogue and the ad payload over HTTP through HttpAsync, which downloads on a
 * background thread and hands the body back on the main thread. getMap parses the "maps" array
 * into MapData objects, stores them in the shared Common.maps and passes them on, while getAds
 * forwards the raw body. An empty body is how HttpAsync reports a failed or unsuccessful request.
 */
package com.welvifen.mods.mcpemaps.ui.data.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvifen.mods.mcpemaps.common.AppConst;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiHelper implements IApiHelper {

    private static final String TAG = "ApiHelper";

    @Override
    public void getMap(CallBackData<List<MapData>> callBackData) {
        // Cleared before the request starts, so Common.maps holds an empty list while the request
        // is in flight and after any failure.
        Common.maps = new ArrayList<>();
        new HttpAsync(new HttpAsync.CallBackSuccess() {
            @Override
            public void onSuccess(String success) {
                if (!success.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(success);
                        JSONArray jsonArray = (JSONArray) jsonObject.get("maps");
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<MapData>>() {
                        }.getType();
                        // The TypeToken keeps the List<MapData> element type that erasure would
                        // drop, so Gson builds MapData objects.
                        Common.maps = gson.fromJson(jsonArray.toString(), type);
                        callBackData.onSuccess(Common.maps);
                    } catch (JSONException e) {
                        e.printStackTrace();
                       Log.e("ApiHelper", "onSuccess: "+e );
                       // Parse failures, like an empty body, reach the caller as onSuccess(null);
                       // getMap never calls onFailed.
                       callBackData.onSuccess(null);

                    }
                } else {

                   callBackData.onSuccess(null);

                }
            }
        }).execute(AppConst.API_ROOT + "/maps.json");
    }

    @Override
    public void getAds(CallBackData<String> callBackData) {
        new HttpAsync(new HttpAsync.CallBackSuccess() {
            @Override
            public void onSuccess(String success) {
                if (success.isEmpty()) callBackData.onFailed("Load ad failed");
                else callBackData.onSuccess(success);
            }
        }).execute(AppConst.API_ADS);
    }
}
