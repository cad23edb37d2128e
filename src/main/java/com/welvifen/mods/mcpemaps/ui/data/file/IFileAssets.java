/*
 * Contract for loading a map list from an asset path, using the activity's assets and the shared
 * CallBackData callback.
 */
package com.welvifen.mods.mcpemaps.ui.data.file;

import android.app.Activity;

import com.welvifen.mods.mcpemaps.ui.data.api.IApiHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;

import java.util.List;

public interface IFileAssets {

    void getMapAssets(Activity activity, String path, IApiHelper.CallBackData<List<MapData>>callBackData);
}
