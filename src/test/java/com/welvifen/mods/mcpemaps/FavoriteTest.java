/*
 * Robolectric tests of the favourites screen. Each test writes a JSON array of map ids into the
 * "favorite_heart" preference, launches the app through AppHost, clicks the main screen's
 * favourite button and waits for Favorite. Rows are checked against entries of
 * StartupTest.KEPT_MAPS, so ids 104, 105 and 106 are expected to show as REDSTONE, DESERT and
 * MANSION.
 */
package com.welvifen.mods.mcpemaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvifen.mods.mcpemaps.ui.detail.DetailActivity;
import com.welvifen.mods.mcpemaps.ui.favorite.Favorite;
import com.welvifen.mods.mcpemaps.ui.favorite.adapter.AdapterFavotite;
import com.welvifen.mods.mcpemaps.ui.main.MainActivity;
import com.welvifen.mods.mcpemaps.utils.SharedPrefsUtils;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    /**
     * These take KEPT_MAPS entries by index, so reordering that list changes what these tests
     * expect.
     */
    private static final String REDSTONE = StartupTest.KEPT_MAPS.get(0);
    private static final String DESERT = StartupTest.KEPT_MAPS.get(1);
    private static final String MANSION = StartupTest.KEPT_MAPS.get(2);

    /**
     * JUnit builds a new test instance for each test, so each test gets its own host.
     */
    private final AppHost host = new AppHost();

    /** Starts the app with these favourites saved, and opens the favourites from the main screen. */
    private Favorite openFavorites(String favoritesJson) {
        // The preference is written before launch so it is already in place when the app reads its
        // favourites.
        SharedPrefsUtils.getInstance(RuntimeEnvironment.getApplication()).putString("favorite_heart", favoritesJson);
        host.launch();
        host.waitFor(MainActivity.class).findViewById(R.id.btnFavorite).performClick();
        return host.waitFor(Favorite.class);
    }

    @Test
    public void favouritesListTheMapsAndAreRebuiltOnReturn() {
        RecyclerView list = openFavorites("[\"104\",\"106\"]").findViewById(R.id.recyclerFavorite);
        assertEquals(List.of(REDSTONE, MANSION), AppHost.rows(list));
        // Opening the first row, REDSTONE, and clicking the heart in its detail screen is expected
        // to drop it from the favourites.
        list.getChildAt(0).performClick();
        DetailActivity detail = host.waitFor(DetailActivity.class);
        detail.findViewById(R.id.imgFavoriteDetail).performClick();
        // Runs the main-thread work queued by the heart click before Back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.imgBackDetail).performClick();
        host.waitFor(Favorite.class);
        // Same RecyclerView as before, so the screen must refill its existing list on return;
        // until() polls because the rebuild may land later.
        host.until(() -> AppHost.rows(list).equals(List.of(MANSION)));
    }

    @Test
    public void noFavouritesShowTheEmptyView() {
        Favorite favorite = openFavorites("[]");
        // An empty array shows lineEmpty and hides the list instead of leaving an empty list
        // visible.
        assertEquals(View.VISIBLE, favorite.findViewById(R.id.lineEmpty).getVisibility());
        assertEquals(View.GONE, favorite.findViewById(R.id.recyclerFavorite).getVisibility());
    }

    @Test
    public void withoutAdmobAnAdSlotStandsBeforeTheFirstMap() throws IOException {
        // Rewrites the served settings before launch so the app reads isAdmob as false.
        AppHost.serve("api_ads.json", json -> json.replace("\"isAdmob\": true", "\"isAdmob\": false"));
        RecyclerView list = openFavorites("[\"104\",\"105\"]").findViewById(R.id.recyclerFavorite);
        assertEquals(AdapterFavotite.ADS, list.getAdapter().getItemViewType(0));
        // The ad slot comes out as an empty row and pushes each map down by one place.
        assertEquals(List.of("", REDSTONE, DESERT), AppHost.rows(list));
    }
}
