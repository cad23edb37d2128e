/*
 * Contract for the detail presenter: it takes the selected map, toggles the favorite, and
 * downloads or installs files by name.
 */
package com.welvifen.mods.mcpemaps.ui.detail;

import com.welvifen.mods.mcpemaps.base.MvpPresenter;
import com.welvifen.mods.mcpemaps.base.MvpView;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;

public interface IDetailPresenter<V extends MvpView> extends MvpPresenter<V> {

    void setMap(MapData data);

    boolean checkMinecraft(String packageName);

    void clickFavorite();

    void clickDownLoad(String fileName);

    void clickInstall(String fileName);


    void createFolderIfNotExits();
}
