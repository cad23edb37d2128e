/*
 * Process-wide static slots for the map list and the favorites; both stay null until something
 * assigns them.
 */
package com.welvifen.mods.mcpemaps.common;

import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;

import java.util.List;

public class Common {

    public static List<MapData> maps;
    public static List<String> favorite;

}
