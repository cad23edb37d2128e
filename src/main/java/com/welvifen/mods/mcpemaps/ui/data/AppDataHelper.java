/*
 * Single data entry point that hands map and ads requests to ApiHelper, favorites to SharePref and
 * asset-based map loading to FileAssets. Each of these answers through a CallBackData. One
 * instance is kept in a static field.
 */
package com.welvifen.mods.mcpemaps.ui.data;

import android.app.Activity;
import android.content.Context;

import com.welvifen.mods.mcpemaps.ui.data.api.ApiHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.IApiHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;
import com.welvifen.mods.mcpemaps.ui.data.file.FileAssets;
import com.welvifen.mods.mcpemaps.ui.data.file.IFileAssets;
import com.welvifen.mods.mcpemaps.ui.data.share.ISharePref;
import com.welvifen.mods.mcpemaps.ui.data.share.SharePref;

import java.util.List;

public class AppDataHelper implements IAppDataHelper {

    private ISharePref sharePref;
    private IApiHelper apiHelper;
    private IFileAssets fileAssets;
    private static AppDataHelper appDataHelper;

    Context context;

    /**
     * The three helpers are built only here, so SharePref is given the context passed on first
     * creation.
     */
    private AppDataHelper(Context context) {
        this.context = context;
        apiHelper = new ApiHelper();
        sharePref = new SharePref(context);
        fileAssets = new FileAssets();
    }

    /**
     * Later calls only reassign the context field. If a second activity calls this, its context
     * replaces the first, but sharePref keeps the first context.
     */
    public static AppDataHelper getInstance(Context context) {
        if (appDataHelper != null)
            appDataHelper.context = context;
        else appDataHelper = new AppDataHelper(context);
        return appDataHelper;
    }

    @Override
    public void getMap(IApiHelper.CallBackData<List<MapData>> callBackData) {
        apiHelper.getMap(callBackData);
    }

    @Override
    public void getAds(IApiHelper.CallBackData<String> callBackData) {
        apiHelper.getAds(callBackData);
    }

    @Override
    public void getFavorite(IApiHelper.CallBackData<List<String>> callBackData) {
        sharePref.getFavorite(callBackData);
    }

    @Override
    public void setFavorite(IApiHelper.CallBackData<List<String>> callBackData, List<String> favoriteNew) {
        sharePref.setFavorite(callBackData, favoriteNew);
    }

    /**
     * The page value is passed through unchanged; this is the only call here that also needs an
     * activity.
     */
    @Override
    public void getMapAssets(Activity activity, String page, IApiHelper.CallBackData<List<MapData>> callBackData) {
        fileAssets.getMapAssets(activity, page, callBackData);
    }
}
