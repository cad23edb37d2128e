/*
 * Robolectric tests of the startup path, from SplashActivity through the ad settings
 * (api_ads.json) and the map list to MainActivity, and of LoadingActivity on its own. Tests change
 * what the app receives by rewriting served files with AppHost.serve, deleting them under
 * AppHost.CDN, cutting the network with AppHost.cut, holding replies with the AppHost.held latch,
 * or hiding maps.json from the assets with a shadow. Failing cases expect every activity to close
 * (host.top() becomes null) and a toast naming the failure. KEPT_MAPS is also read by
 * FavoriteTest.
 */
package com.welvifen.mods.mcpemaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.uib17iwfv2.adx.service.AdActivity;
import com.welvifen.mods.mcpemaps.adx.SplashActivity;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.ui.loading.LoadingActivity;
import com.welvifen.mods.mcpemaps.ui.main.MainActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    /** The main screen's rows: maps.json from the middle to the end. */
    static final List<String> KEPT_MAPS = List.of(
            "Redstone City | A working city of redstone trains, lifts and doors.",
            "Desert Temple Escape | Solve the traps of the temple before the sand fills it.",
            "Haunted Mansion | Find the way out of a mansion full of secrets.",
            "Mini Games Hub | Twelve mini games in one lobby for up to eight players.");

    /**
     * JUnit makes a fresh instance per test, so no host state carries between tests.
     */
    private final AppHost host = new AppHost();

    private List<String> mainRows() {
        // Blocks until the main screen is up before reading its map list.
        MainActivity main = host.waitFor(MainActivity.class);
        return AppHost.rows(main.findViewById(R.id.recyclerMaps));
    }

    @Test
    public void appStartsAnalyticsAndTheSplashOpensTheMainScreenWithTheKeptMaps() {
        // launch() returns the first screen, which must be the splash.
        assertTrue(host.launch() instanceof SplashActivity);
        assertEquals(KEPT_MAPS, mainRows());
        // Polled because the analytics session may become active only after the main screen shows.
        host.until(FlurryAgent::isSessionActive);
    }

    @Test
    public void splashInterstitialGoesThroughTheAdScreensToTheMainScreen() throws IOException {
        // Switches the splash interstitial on in the served settings.
        AppHost.serve("api_ads.json", json -> json.replace("\"is_show_splash_inter\": false", "\"is_show_splash_inter\": true"));
        host.launch();
        List<Class<?>> screens = new ArrayList<>();
        while (!(host.top() instanceof MainActivity)) screens.add(host.next().getClass());
        // InterstitialAdsManager opens one AdActivity at init and another at the splash's next
        // resume; each closes at once, so the splash is seen twice before the main screen.
        assertEquals(List.of(AdActivity.class, SplashActivity.class, AdActivity.class, SplashActivity.class, MainActivity.class), screens);
        assertEquals(KEPT_MAPS, mainRows());
    }

    @Test
    public void settingsWithAKeyMissingCloseTheSplash() throws IOException {
        // Removing the key together with its comma keeps the JSON valid, so only the missing key
        // is tested.
        AppHost.serve("api_ads.json", json -> json.replace("\"isAdmob\": true,", ""));
        host.launch();
        // No activity left on top means the splash has finished and nothing replaced it.
        host.until(() -> host.top() == null);
        assertEquals("Load ad failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLostNetworkClosesTheSplash() {
        AppHost.cut = true;
        host.launch();
        host.until(() -> host.top() == null);
        assertEquals("Load ad failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAndComingBackWhileTheSettingsLoadStillWaitsForThem() {
        // The latch holds the settings reply until countDown(), keeping the splash waiting.
        AppHost.held = new CountDownLatch(1);
        Activity splash = host.launch();
        host.leaveAndReturn();
        // Pausing and resuming while waiting must not make the splash give up.
        assertFalse(splash.isFinishing());
        // Releasing the reply afterwards must still take the app on to the main screen.
        AppHost.held.countDown();
        assertEquals(KEPT_MAPS, mainRows());
    }

    /** Assets without maps.json. */
    @Implements(AssetManager.class)
    public static class ShadowNoMapsJson extends ShadowArscAssetManager14 {
        @Implementation
        protected static long nativeOpenAsset(long ptr, String fileName, int accessMode) throws FileNotFoundException {
            // Only maps.json fails to open; every other asset goes to the usual Robolectric asset
            // lookup.
            if (fileName.equals("maps.json")) throw new FileNotFoundException(fileName);
            return ShadowArscAssetManager14.nativeOpenAsset(ptr, fileName, accessMode);
        }
    }

    @Test
    @Config(shadows = ShadowNoMapsJson.class)
    public void noMapsJsonClosesTheSplash() {
        host.launch();
        host.until(() -> host.top() == null);
        // A missing bundled map list closes the app with a different toast from the settings
        // failures.
        assertEquals("Load data map failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingScreenShowsTheCloseButtonAfterFiveSeconds() {
        // Starts the loading screen directly, without going through the splash.
        Activity loading = host.start(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class), -1);
        TextView text = loading.findViewById(R.id.txtLoading);
        View close = loading.findViewById(R.id.imgClose);
        host.until(() -> text.getText().toString().equals("Please wait a moment ..."));
        assertEquals(View.GONE, close.getVisibility());
        // Advances the main looper's clock by five seconds, enough for the delayed close button
        // and welcome text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("Welcome to Minecraft ModsBase", text.getText().toString());
        // Closing the loading screen must lead on to the main screen with the full map list.
        close.performClick();
        assertEquals(KEPT_MAPS, mainRows());
    }

    @Test
    public void loadingScreenTakesAnEmptyMapList() throws IOException {
        // The served map list is replaced by an empty one, which must load as an empty list rather
        // than fail.
        AppHost.serve("minecraft-mod/maps.json", json -> "{\"maps\": []}");
        TextView text = host.start(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class), -1).findViewById(R.id.txtLoading);
        host.until(() -> text.getText().toString().equals("Please wait a moment ..."));
        assertEquals(List.of(), Common.maps);
    }

    @Test
    public void loadingScreenClosesWithoutTheMapList() throws IOException {
        // With the file gone from the served directory, the loading screen is expected to close
        // with the same toast as the missing asset.
        Files.delete(AppHost.CDN.resolve("minecraft-mod/maps.json"));
        host.start(new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class), -1);
        host.until(() -> host.top() == null);
        assertEquals("Load data map failed", ShadowToast.getTextOfLatestToast());
    }
}
