package com.uib17iwfv2.adx.service;

/**
 * Stand-in for the ad exchange SDK's splash ad request (see AdsExchange): the settings of one
 * splash ad.
 */
public class SplashAdRequest {

    private String bannerId;
    private int bannerHidePercent;
    private String interId;
    private int resLogo;
    private boolean alwayShowAd;

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerHidePercent(int bannerHidePercent) {
        this.bannerHidePercent = bannerHidePercent;
    }

    public void setInterId(String interId) {
        this.interId = interId;
    }

    public void setResLogo(int resLogo) {
        this.resLogo = resLogo;
    }

    public void setAlwayShowAd(boolean alwayShowAd) {
        this.alwayShowAd = alwayShowAd;
    }
}
