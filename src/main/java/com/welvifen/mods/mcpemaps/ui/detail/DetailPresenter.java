/*
 * Drives the map detail screen: it toggles favorites, downloads a map file into
 * AppConst.ROOT_FOLDER and hands a downloaded file to another app to install it. A download or
 * install click may first show an interstitial ad, and each ad callback continues to the same
 * download or install step. A DownloadFile task fetches the file while a DialogDownloading shows
 * progress; when it finishes the view is told to refresh its download list, which checks that same
 * folder again. Both actions read the map passed to setMap and need the Minecraft check to pass,
 * and onDetact cancels a running download.
 */
package com.welvifen.mods.mcpemaps.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.welvifen.mods.mcpemaps.base.BasePresenter;
import com.welvifen.mods.mcpemaps.common.AppConst;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.dialog.DialogDownloading;
import com.welvifen.mods.mcpemaps.ui.data.AppDataHelper;
import com.welvifen.mods.mcpemaps.ui.data.IAppDataHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.IApiHelper;
import com.welvifen.mods.mcpemaps.ui.data.api.model.MapData;
import com.welvifen.mods.mcpemaps.utils.Ads;
import com.welvifen.mods.mcpemaps.utils.DownloadFile;
import com.welvifen.mods.mcpemaps.utils.FileUtils;
import com.welvifen.mods.mcpemaps.utils.UnzipUtility;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class DetailPresenter<V extends IDetailView> extends BasePresenter<V> implements IDetailPresenter<V> {
    private static final String TAG = "DetailPresenter";
    Activity activity;
    /**
     * Set through setMap; download and clickFavorite read its id, so calling them before setMap
     * throws a NullPointerException.
     */
    MapData map;
    IAppDataHelper appDataHelper;
    /**
     * The progress dialog shows download percentage and the plain one covers ad loading and
     * unzipping; showDialogLoading replaces the chosen field with a new instance on each call.
     */
    DialogDownloading dialogDownloadingProgress;
    DialogDownloading dialogDownloading;

    public DetailPresenter(Activity activity) {
        this.activity = activity;
        this.appDataHelper = AppDataHelper.getInstance(activity);
        dialogDownloadingProgress = new DialogDownloading(activity, true);
        dialogDownloading = new DialogDownloading(activity, false);
    }

    @Override
    public void setMap(MapData map) {
        this.map = map;
    }

    /**
     * Returns true only when storage permission is held and the named file exists under the
     * external storage folder.
     */
    public Boolean checkFileExit(String name) {
        if (view.checkStoragePermission()) {
            String filepath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File file = new File(filepath + "/com.welvifen.mods.mcpemaps/" + name);
            return file.exists();
        } else {
            // The permission request is asynchronous, so this call returns false and the caller
            // has to check again once permission is granted.
            view.requestStoragePermission();
            return false;
        }
    }

    @Override
    public void createFolderIfNotExits() {
        FileUtils.createFolderIfNotExits();
        // When interstitials are off, every entry in ROOT_FOLDER is deleted; listFiles returns
        // null for a missing or unreadable folder, and File.delete leaves non-empty subfolders in
        // place.
        if (!Ads.is_show_admob) {
            File directory = new File(AppConst.ROOT_FOLDER);
            File[] files = directory.listFiles();
            if (files != null) for (File file : files) {
                file.delete();
            }
        }

    }

    @Override
    public boolean checkMinecraft(String name) {
        return AppConst.checkMinecraft(activity, name);
    }

    @Override
    public void clickFavorite() {
        // Toggles the map id in the shared Common.favorite list, updating the view before the list
        // changes.
        if (!Common.favorite.contains(map.getId())) {
            view.upDateFavorite(true);
            Common.favorite.add(map.getId());
            // The whole list is saved and both callbacks are empty, so a failed save is not
            // reported while the in-memory list and the view already show the change.
            appDataHelper.setFavorite(new IApiHelper.CallBackData<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {

                }

                @Override
                public void onFailed(String error) {

                }
            }, Common.favorite);
        } else {
            view.upDateFavorite(false);
            Common.favorite.remove(map.getId());
            appDataHelper.setFavorite(new IApiHelper.CallBackData<List<String>>() {
                @Override
                public void onSuccess(List<String> data) {

                }

                @Override
                public void onFailed(String error) {

                }
            }, Common.favorite);
        }
    }

    /**
     * The download starts whether the interstitial is closed or fails to load, so every path ends
     * in download(fileName).
     */
    @Override
    public void clickDownLoad(String fileName) {
        if (Ads.is_show_admob) {
            Ads.getInstance(activity).inter(new Ads.CallBackInter() {
                @Override
                public void adClose() {
                    download(fileName);
                }


                @Override
                public void adLoadFailed(int errorCode) {
                    download(fileName);
                }
            });
        } else {
            download(fileName);
        }

    }

    private void download(String fileName) {
        //show dialog
        if (checkMinecraft("")) {
            showDialogLoading(true);
            // Kept in a field so onDetact can cancel it; each download replaces the previous
            // reference.
            downloadFile = new DownloadFile(activity);
            downloadFile.setCallBack(new DownloadFile.DownloadCallBack() {
                @Override
                public void onProfressUpdate(String progress) {
                    dialogDownloadingProgress.setProgressLoading(progress);
                }


                @Override
                public void onPostExcute(Object s) {
                    hideDialogLoading(true);
                    // A null result means the download failed; the list is refreshed on both
                    // paths.
                    if (s == null) {
                        view.showMessage("Download data failed");
                        view.showMessage("Please try again");
                        view.updateListdownloads();
                    } else {
                        // The refresh makes AdapterDetail check the target file again, so the row
                        // switches from Download to Install.
                        view.updateListdownloads();
                        view.showMessage("Download file success");
                        if (!Ads.is_show_admob) {
                            // nextInt(100) gives 0 to 99, and values 0 to 49 pass, so the ad is
                            // tried on about half of the successful downloads.
                            if (new Random().nextInt(100) < 50) {
                                Ads.getInstance(activity).inter(new Ads.CallBackInter() {
                                    @Override
                                    public void adClose() {

                                    }


                                    @Override
                                    public void adLoadFailed(int errorCode) {

                                    }
                                });
                            }
                        }
                    }
                }
            });
            // For example, map id 42 and fileName castle.mcworld fetch
            // API_ROOT/addons/42/castle.mcworld and save it as ROOT_FOLDER/castle.mcworld, the
            // path AdapterDetail.checkItemIsDownloaded tests.
            String url = AppConst.API_ROOT + "/addons/" + map.getId() + "/" + fileName;
            Log.e(TAG, "clickDownLoad: " + url);
            //Start download
            downloadFile.execute(url, AppConst.ROOT_FOLDER + "/" + fileName);
        } else {
            view.showMessage("You must install Minecraft");
        }

    }

    @Override
    public void clickInstall(String fileName) {


        if (Ads.is_show_admob) {
            // The plain dialog covers the time the ad takes to load; both ad callbacks dismiss it
            // before installing.
            showDialogLoading(false);
            Ads.getInstance(activity).inter(new Ads.CallBackInter() {
                @Override
                public void adClose() {
                    hideDialogLoading(false);
                    // Also hides the progress dialog, in case it is still showing from a download.
                    dialogDownloadingProgress.hide();
                    installPack(fileName);
                }


                @Override
                public void adLoadFailed(int errorCode) {
                    hideDialogLoading(false);
                    dialogDownloadingProgress.hide();
                    installPack(fileName);


                }
            });
        } else {
            installPack(fileName);
        }


    }

    /**
     * A new dialog is built on each call, so hideDialogLoading always dismisses the one shown most
     * recently for that flag.
     */
    private void showDialogLoading(boolean isProgress) {
        if (isProgress) {
            dialogDownloadingProgress = new DialogDownloading(activity, true);
            dialogDownloadingProgress.show();
            dialogDownloadingProgress.setProgressLoading("0");
        } else {
            dialogDownloading = new DialogDownloading(activity, false);
            dialogDownloading.show();
        }
    }

    private void hideDialogLoading(boolean isProgress) {
        if (isProgress) {
            dialogDownloadingProgress.dismiss();
        } else {
            dialogDownloading.dismiss();
        }

    }

    /**
     * Installs by opening ROOT_FOLDER/fileName with an outside app, after the same Minecraft check
     * that download uses.
     */
    private void installPack(String fileName) {
        if (checkMinecraft("")) {
            open_file(AppConst.ROOT_FOLDER + "/" + fileName);
        } else {
            view.showMessage("You must install Minecraft");
        }

    }

    DownloadFile downloadFile;


    private void open_file(String fileName) {
        File file = new File(fileName);
        // The authority must match a FileProvider declared in the manifest whose paths cover
        // ROOT_FOLDER; otherwise getUriForFile throws IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(activity, "com.welvifen.mods.mcpemaps", file);
        // The content resolver sends this query to the FileProvider, which picks the MIME type
        // from the file extension.
        String type = activity.getContentResolver().getType(path);
        Intent promptMcpeZip = new Intent();
        promptMcpeZip.setAction(Intent.ACTION_VIEW);
        promptMcpeZip.setDataAndType(path, type);
        // Without this read grant, the receiving app cannot open the content URI.
        promptMcpeZip.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // startActivity throws ActivityNotFoundException when no installed app handles this type.
        activity.startActivity(promptMcpeZip);
    }

    /**
     * Extracts the downloaded archive into a world_templates folder named after the file, using
     * the plain dialog while it works.
     */
    private void unZipToTemplate(String fileName) {
        showDialogLoading(false);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // For castle.mcworld the target is
                    // ROOT_FOLDER_MINECRAFT/world_templates/castle; the same path is returned as
                    // the success result.
                    UnzipUtility.unzip(AppConst.ROOT_FOLDER + "/" + fileName, AppConst.ROOT_FOLDER_MINECRAFT(activity) + "/world_templates/" + getNameBeforeFirstDot(fileName));
                    return AppConst.ROOT_FOLDER_MINECRAFT(activity) + "/world_templates/" + getNameBeforeFirstDot(fileName);

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "unZipToTemplate: " + e);
                    // A null return tells onPostExecute the unzip failed.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                hideDialogLoading(false);
                if (s != null) {
                    view.showMessage("Installed please reopen minecraft");
                    if (!Ads.is_show_admob) {
                        if (AppConst.getRandom(50)) {
                            Ads.getInstance(activity).inter(new Ads.CallBackInter() {
                                @Override
                                public void adClose() {

                                }


                                @Override
                                public void adLoadFailed(int errorCode) {

                                }


                            });
                        }
                    }
                } else {
                    view.showMessage("Can not install please try again");
                }
            }
        }.execute();
    }


    /**
     * Works the same as unZipToTemplate, but extracts into the minecraftWorlds folder.
     */
    private void unZipToWorld(String fileName) {
        showDialogLoading(false);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    UnzipUtility.unzip(AppConst.ROOT_FOLDER + "/" + fileName, AppConst.ROOT_FOLDER_MINECRAFT(activity) + "/minecraftWorlds/" + getNameBeforeFirstDot(fileName));
                    return AppConst.ROOT_FOLDER_MINECRAFT(activity) + "/minecraftWorlds/" + getNameBeforeFirstDot(fileName);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "unZipToTemplate: " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                hideDialogLoading(false);
                if (s != null) {
                    view.showMessage("Installed please reopen minecraft");
                    if (!Ads.is_show_admob) {
                        if (AppConst.getRandom(50)) {
                            Ads.getInstance(activity).inter(new Ads.CallBackInter() {
                                @Override
                                public void adClose() {

                                }


                                @Override
                                public void adLoadFailed(int errorCode) {

                                }

                            });
                        }
                    }
                } else {
                    view.showMessage("Can not install please try again");
                }
            }
        }.execute();
    }

    /**
     * Builds 16 random digits; nextInt(9) gives 0 to 8, so the digit 9 never appears.
     */
    private String getRandomName() {
        String name = "";
        for (int i = 0; i < 16; i++) {
            name += (new Random().nextInt(9));
        }
        return name;
    }

    /**
     * Keeps the text before the first dot, so castle.v2.mcworld gives castle; a name without a dot
     * makes indexOf return -1 and substring throw StringIndexOutOfBoundsException.
     */
    private String getNameBeforeFirstDot(String fileName) {
        return fileName.substring(0, fileName.indexOf("."));

    }

    @Override
    public void onDetact() {
        // Cancels the download while the view is still attached, then clears the field so a second
        // detach finds nothing to cancel.
        if (downloadFile != null) {
            downloadFile.cancel(true);
            downloadFile = null;

        }


        super.onDetact();

    }
}
