/*
 * Contract for reading and saving the favorite list as strings, reporting through CallBackData.
 */
package com.welvifen.mods.mcpemaps.ui.data.share;

import com.welvifen.mods.mcpemaps.ui.data.api.IApiHelper;

import java.util.List;

public interface ISharePref {

    void getFavorite(IApiHelper.CallBackData<List<String>> callBackData);

    void setFavorite(IApiHelper.CallBackData<List<String>> callBackData, List<String>list);

}
