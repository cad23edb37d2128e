/*
 * View contract: show a text message to the user and report network connectivity.
 */
package com.welvifen.mods.mcpemaps.base;

public interface MvpView {

    void showMessage(String text);

    boolean isNetworkConnected();

}
