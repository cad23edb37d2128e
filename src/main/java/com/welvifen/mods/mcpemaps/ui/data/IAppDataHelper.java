/*
 * Combined data contract joining preference, network and asset-file operations so that one object
 * can serve all three.
 */
package com.welvifen.mods.mcpemaps.ui.data;

import com.welvifen.mods.mcpemaps.ui.data.api.IApiHelper;
import com.welvifen.mods.mcpemaps.ui.data.file.IFileAssets;
import com.welvifen.mods.mcpemaps.ui.data.share.ISharePref;

public interface IAppDataHelper extends ISharePref, IApiHelper, IFileAssets {
}
