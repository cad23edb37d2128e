/*
 * Presenter contract for attaching a view of type V, checking whether one is attached, and
 * detaching it.
 */
package com.welvifen.mods.mcpemaps.base;

public interface MvpPresenter<V extends MvpView> {

    void onAttact(V mvpView);

    boolean isViewAttached();

    void onDetact();
}
