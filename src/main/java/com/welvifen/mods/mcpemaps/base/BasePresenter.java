package com.welvifen.mods.mcpemaps.base;

/**
 * Holds the attached view for a presenter; view is null before onAttact and after onDetact.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    protected V view;

    @Override
    public void onAttact(V mvpView) {
        view = mvpView;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    @Override
    public void onDetact() {
        view = null;
    }
}
