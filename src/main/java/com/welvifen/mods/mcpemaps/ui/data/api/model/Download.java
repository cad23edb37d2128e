package com.welvifen.mods.mcpemaps.ui.data.api.model;

import java.io.Serializable;

/**
 * One file of a map; url is the file's name in the map's folder on the CDN, and the name it is
 * saved under in AppConst.ROOT_FOLDER.
 */
public class Download implements Serializable {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
