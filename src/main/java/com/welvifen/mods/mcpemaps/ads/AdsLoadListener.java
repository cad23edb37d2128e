/*
 * Callback contract for ad events: loading, clicks, impressions, media-view success, failure and
 * closing.
 */
package com.welvifen.mods.mcpemaps.ads;

public interface AdsLoadListener {

    void adLoaded();
    void onAdClicked();
    void adImpression();
    void adLoadMediaViewSuccess();

    void adLoadFailed();
    void adClosed();
}
