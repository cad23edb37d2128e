package com.welvifen.mods.mcpemaps.ui.data.api.model;

import java.io.Serializable;

/**
 * One image of a map; url is relative to the map's folder on the CDN.
 */
public class ImageMaps implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
