/*
 * Constants shared by startup code: the activity the splash screen opens and the Flurry key.
 */
package com.welvifen.mods.mcpemaps.adx;

import com.welvifen.mods.mcpemaps.ui.main.MainActivity;

public class Config {

    public static final Class<?> MAIN = MainActivity.class;
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

}
