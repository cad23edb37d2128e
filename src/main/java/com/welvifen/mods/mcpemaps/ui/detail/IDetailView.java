/*
 * Callbacks the detail presenter uses to refresh downloads and favorite state and to handle
 * storage permission.
 */
package com.welvifen.mods.mcpemaps.ui.detail;

import com.welvifen.mods.mcpemaps.base.MvpView;

public interface IDetailView extends MvpView {

    void updateListdownloads();

    void upDateFavorite(boolean isFavorite);

    boolean checkStoragePermission();

    void requestStoragePermission();

}
