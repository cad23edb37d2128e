package com.welvifen.mods.mcpemaps.ui.data.api.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One map of maps.json. Serializable, as it travels to the detail screen in an Intent extra.
 */
public class MapData implements Serializable {

    private List<Download> downloads;
    private String id;
    private String title;
    private List<ImageMaps> images;
    private String text;

    public MapData(List<Download> downloads, String id, String title, List<ImageMaps> images, String text) {
        this.downloads = downloads;
        this.id = id;
        this.title = title;
        this.images = images;
        this.text = text;
    }

    /**
     * Fills the fields from one map's JSON object, keyed as in maps.json.
     */
    public MapData(String json) {
        MapData map = new Gson().fromJson(json, MapData.class);
        this.downloads = map.downloads;
        this.id = map.id;
        this.title = map.title;
        this.images = map.images;
        this.text = map.text;
    }

    public List<Download> getDownloads() {
        return downloads;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ImageMaps> getImages() {
        return images;
    }

    public String getText() {
        return text;
    }
}
