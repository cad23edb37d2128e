/*
 * Keeps the favorite list in shared preferences as a JSON array under the key "favorite_heart".
 * getFavorite loads it into the shared Common.favorite, which DetailActivity checks, and
 * setFavorite overwrites the stored value.
 */
package com.welvifen.mods.mcpemaps.ui.data.share;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.ui.data.api.IApiHelper;
import com.welvifen.mods.mcpemaps.utils.SharedPrefsUtils;

import java.util.List;

public class SharePref implements ISharePref {
    Context context;

    public SharePref(Context context) {
        this.context = context;
    }

    @Override
    public void getFavorite(IApiHelper.CallBackData<List<String>> callBackData) {
        String s = SharedPrefsUtils.getInstance(context).getString("favorite_heart");
        // An empty stored string is replaced by "[]", so Common.favorite becomes an empty list
        // rather than null.
        s = s.isEmpty() ? "[]" : s;
        Common.favorite = new Gson().fromJson(s, new TypeToken<List<String>>() {
        }.getType());
        callBackData.onSuccess(Common.favorite);
    }

    @Override
    public void setFavorite(IApiHelper.CallBackData<List<String>> callBackData, List<String> list) {
        // The whole list replaces the previous value, and the callback carries no data.
        SharedPrefsUtils.getInstance(context).putString("favorite_heart", new Gson().toJson(list));
        callBackData.onSuccess(null);
    }
}
