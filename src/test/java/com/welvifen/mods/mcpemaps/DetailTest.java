/*
 * Drives the map detail screen as a user would. Each test starts from the launcher, taps the first
 * row on the main list, and lets AppHost run the looper and serve the copied stubs/cdn files. The
 * tests check the title, images and file rows, and the favourite heart across fresh process
 * starts. They also cover the storage permission request, and downloading with progress, both when
 * it succeeds and when the game or the file is missing. The last test checks the view intent that
 * hands a saved file to the game.
 */
package com.welvifen.mods.mcpemaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvifen.mods.mcpemaps.common.AppConst;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.ui.detail.DetailActivity;
import com.welvifen.mods.mcpemaps.ui.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * This is the order the detail screen asks for them in, and storageIsAsked compares the arrays
     * element by element.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * These are the heart tints as read at the bitmap's centre pixel: RED while the map is a
     * favourite, GREY while it is not.
     */
    private static final int RED = 0xFFE53935;
    private static final int GREY = 0xFF9E9E9E;

    /**
     * This field is not final because the heart test swaps in a fresh AppHost to simulate a new
     * process start.
     */
    private AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is where tapping the first file row of Redstone City saves its world file.
     */
    private final File file = new File(AppConst.ROOT_FOLDER, "redstone_city.mcworld");

    /** Opens the detail of Redstone City (104), the first map on the main screen. */
    private DetailActivity openDetail() {
        host.launch();
        // waitFor keeps running the looper through whatever the launcher activity starts until
        // MainActivity is on top.
        RecyclerView maps = host.waitFor(MainActivity.class).findViewById(R.id.recyclerMaps);
        maps.getChildAt(0).performClick();
        return host.waitFor(DetailActivity.class);
    }

    /**
     * Each row reads as "file title | button text"; the button says Download or Install, depending
     * on whether the file is on disk.
     */
    private static List<String> files(Activity detail) {
        return AppHost.rows(detail.findViewById(R.id.recyclerDetail));
    }

    private static void tapFile(Activity detail) {
        RecyclerView files = detail.findViewById(R.id.recyclerDetail);
        files.getChildAt(0).findViewById(R.id.relativeButtonDownload).performClick();
    }

    /**
     * Registers a package named AppConst.MINECRAFT_PRE so the download and install paths find the
     * game installed.
     */
    private void installMinecraft() {
        PackageInfo minecraft = new PackageInfo();
        minecraft.packageName = AppConst.MINECRAFT_PRE;
        shadowOf(app.getPackageManager()).installPackage(minecraft);
    }

    private static boolean heartIs(ImageView heart, int color) {
        // This returns false until the image has loaded into a BitmapDrawable, so until() keeps
        // polling rather than failing.
        if (!(heart.getDrawable() instanceof BitmapDrawable drawable)) return false;
        Bitmap bitmap = drawable.getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == color;
    }

    @Test
    public void detailShowsTheMapImagesAndFiles() throws IOException {
        shadowOf(app).grantPermissions(STORAGE);
        new File(AppConst.ROOT_FOLDER).mkdirs();
        // With only the texture pack on disk, its row reads Install while the missing world file's
        // row still reads Download.
        Files.writeString(new File(AppConst.ROOT_FOLDER, "redstone_city_textures.mcpack").toPath(), "pack");
        DetailActivity detail = openDetail();
        assertEquals("Redstone City", ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
        ViewFlipper images = detail.findViewById(R.id.fliperImage);
        assertEquals(2, images.getChildCount());
        // Images load in the background, so the test waits for the first one before it reads the
        // rows.
        host.until(() -> ((ImageView) images.getChildAt(0)).getDrawable() != null);
        assertEquals(List.of("Redstone City | Download", "City Textures | Install"), files(detail));
    }

    @Test
    public void detailOpensWhenTheAppFolderCannotBeMade() throws IOException {
        // Turning isAdmob off makes Ads take the FAN unit ids.
        AppHost.serve("api_ads.json", json -> json.replace("\"isAdmob\": true", "\"isAdmob\": false"));
        shadowOf(app).grantPermissions(STORAGE);
        // A plain file at the folder's path makes folder creation fail; the screen must still
        // open.
        Files.writeString(Path.of(AppConst.ROOT_FOLDER), "a file where the folder goes");
        assertEquals("Redstone City", ((TextView) openDetail().findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void heartTogglesTheFavouriteAndANewStartReadsItBack() {
        ImageView heart = openDetail().findViewById(R.id.imgFavoriteDetail);
        // The heart starts GREY because nothing is stored as a favourite yet.
        host.until(() -> heartIs(heart, GREY));
        heart.performClick();
        host.until(() -> heartIs(heart, RED));
        assertEquals(List.of("104"), Common.favorite);

        // A new AppHost clears Common.favorite and AppDataHelper, so "104" can only come back from
        // what was saved.
        host = new AppHost();
        DetailActivity detail = openDetail();
        assertEquals(List.of("104"), Common.favorite);
        ImageView heartAgain = detail.findViewById(R.id.imgFavoriteDetail);
        host.until(() -> heartIs(heartAgain, RED));
        heartAgain.performClick();
        host.until(() -> heartIs(heartAgain, GREY));
        detail.findViewById(R.id.imgBackDetail).performClick();
        // Back finishes the detail screen with RESULT_OK before MainActivity resumes.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        host.waitFor(MainActivity.class);

        // A third fresh start reads back an empty list, which shows that the removal was saved
        // too.
        new AppHost().launch();
        host.waitFor(MainActivity.class);
        assertEquals(List.of(), Common.favorite);
    }

    @Test
    public void storageIsAskedForAndTheFolderMadeOnceGranted() {
        DetailActivity detail = openDetail();
        var asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Refusing both permissions only shows a toast and leaves no app folder behind.
        detail.onRequestPermissionsResult(1, STORAGE, refused);
        assertEquals("Please accept this permission", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppConst.ROOT_FOLDER).exists());

        shadowOf(app).grantPermissions(STORAGE);
        detail.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(AppConst.ROOT_FOLDER).isDirectory());
    }

    @Test
    public void downloadSavesTheFileWithProgressAndTheRowTurnsToInstall() throws IOException {
        shadowOf(app).grantPermissions(STORAGE);
        installMinecraft();
        DetailActivity detail = openDetail();
        tapFile(detail);
        TextView percent = ShadowDialog.getLatestDialog().findViewById(R.id.txtProgressLoading);
        // The dialog shows 0% before any bytes arrive.
        assertEquals("0%", percent.getText().toString());
        host.until(() -> files(detail).get(0).equals("Redstone City | Install"));
        // DownloadFile reports done * 100 / length, and the served file carries its length. For
        // 1000 bytes, the last chunk brings done to 1000, which gives 100.
        assertEquals("100%", percent.getText().toString());
        assertEquals("Download file success", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(AppHost.STUBS.resolve("minecraft-mod/addons/104/redstone_city.mcworld")),
                Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadNeedsMinecraftAndAFileTheCdnHas() throws IOException {
        shadowOf(app).grantPermissions(STORAGE);
        DetailActivity detail = openDetail();
        tapFile(detail);
        // Without the game installed, the tap stops at a toast and no progress dialog opens.
        assertEquals("You must install Minecraft", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        installMinecraft();
        // Only the served copy is deleted, so the server answers with an error, DownloadFile
        // returns null and leaves no file. The next AppHost copies the file back.
        Files.delete(AppHost.CDN.resolve("minecraft-mod/addons/104/redstone_city.mcworld"));
        tapFile(detail);
        host.until(() -> ShadowToast.showedToast("Download data failed"));
        assertFalse(file.exists());
        assertEquals("Redstone City | Download", files(detail).get(0));
    }

    @Test
    public void installOpensTheFileInTheGameThroughTheFileProvider() throws IOException {
        shadowOf(app).grantPermissions(STORAGE);
        installMinecraft();
        new File(AppConst.ROOT_FOLDER).mkdirs();
        Files.writeString(file.toPath(), "world");
        tapFile(openDetail());
        // The view intent names no component, so AppHost records it in external instead of
        // starting it.
        host.until(() -> !host.external.isEmpty());
        Intent view = host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        // The content URI's authority is the app's package name.
        assertEquals("com.welvifen.mods.mcpemaps", view.getData().getAuthority());
        assertEquals("redstone_city.mcworld", view.getData().getLastPathSegment());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
