/*
 * Holds app-wide storage paths, Minecraft package names and endpoint URLs. It also has helpers
 * that probe the PackageManager for an installed Minecraft package and roll a percentage chance.
 * The Minecraft folder path is worked out at call time from whichever package is found, with the
 * full edition checked first.
 */
package com.welvifen.mods.mcpemaps.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.util.Random;

public class AppConst {

    public static final String ROOT_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.welvifen.mods.mcpemaps";

    /**
     * The Java system property API_ROOT, when set, points this at another CDN (API_ADS likewise).
     */
    public static final String API_ROOT = System.getProperty("API_ROOT", "https://cdn.example/minecraft-mod");

    /**
     * Built on each call, so installing or removing an edition changes the result without a
     * restart.
     */
    public static final String ROOT_FOLDER_MINECRAFT(Activity activity){return Environment.getExternalStorageDirectory().getAbsolutePath() + getFolder(activity);}
    public static String folderPath = "";

    public static final String MINECRAFT_PRE = "com.mojang.minecraftpe";

    public static final String MINECRAFT_TRY = "com.mojang.minecrafttrialpe";

    public static final String API_ADS = System.getProperty("API_ADS", "https://maps-data.example/api_ads.json");


    /**
     * Returns true only when getPackageInfo finds the package. An empty name accepts either
     * edition, trying the full one first. A null name would throw at isEmpty.
     */
    public static boolean checkMinecraft(Activity activity, String packageMinecraft) {
        if (packageMinecraft.isEmpty()) {
            return checkMinecraft(activity, MINECRAFT_PRE) || checkMinecraft(activity, MINECRAFT_TRY);
        }
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packageMinecraft, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // package is not installed
        }
        return false;
    }

    /**
     * Only the trial package on its own yields the trial folder. When neither edition is found,
     * the path falls back to the full edition's folder.
     */
    private static String getFolder(Activity activity) {
        if (checkMinecraft(activity, MINECRAFT_PRE))
            return "/games/com.mojang";
        else if (checkMinecraft(activity, MINECRAFT_TRY))
            return "/games/com.mojang.trial";
        else
            return "/games/com.mojang";

    }

    /**
     * Returns true with a chance of value percent. nextInt(100) gives 0 to 99, so value 30 passes
     * on 30 of 100 outcomes, 0 never passes, and 100 or more always passes.
     */
    public static boolean getRandom(int value) {
        Random ran = new Random();
        if (ran.nextInt(100) < value) {
            return true;
        } else {
            return false;
        }
    }
}
