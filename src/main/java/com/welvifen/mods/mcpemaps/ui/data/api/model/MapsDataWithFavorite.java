/*
 * Wraps a MapData with a favorite flag, either copying downloads, id, title, images and text from
 * an existing item or building from a JSON string.
 */
package com.welvifen.mods.mcpemaps.ui.data.api.model;

import java.io.Serializable;

public class MapsDataWithFavorite extends MapData implements Serializable {
    public MapsDataWithFavorite(MapData mapData, boolean check)
    {
        super(mapData.getDownloads(), mapData.getId(), mapData.getTitle(), mapData.getImages(), mapData.getText());
        this.favotite = check;
    }

    public MapsDataWithFavorite(String json) {
        super(json);
    }
    /**
     * Stays false for objects built from JSON.
     */
    boolean favotite = false;

    public boolean isFavotite() {
        return favotite;
    }

    public void setFavotite(boolean favotite) {
        this.favotite = favotite;
    }
}
