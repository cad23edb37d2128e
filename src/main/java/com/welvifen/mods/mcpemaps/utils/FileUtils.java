package com.welvifen.mods.mcpemaps.utils;

import com.welvifen.mods.mcpemaps.common.AppConst;

import java.io.File;

public class FileUtils {

    /**
     * Makes AppConst.ROOT_FOLDER, with the folders above it, when it is not there.
     */
    public static void createFolderIfNotExits() {
        File folder = new File(AppConst.ROOT_FOLDER);
        if (!folder.exists()) folder.mkdirs();
    }
}
