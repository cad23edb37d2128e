package com.welvifen.mods.mcpemaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.welvifen.mods.mcpemaps.ui.detail.DetailActivity;
import com.welvifen.mods.mcpemaps.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    private DetailActivity openDetail(int row) {
        host.launch();
        RecyclerView maps = host.waitFor(MainActivity.class).findViewById(R.id.recyclerMaps);
        maps.getChildAt(row).performClick();
        return host.waitFor(DetailActivity.class);
    }

    @Test
    public void detailShowsTheMap() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DetailActivity detail = openDetail(0);
        assertEquals("Redstone City", ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
        ViewFlipper images = detail.findViewById(R.id.fliperImage);
        assertEquals(2, images.getChildCount());
        host.until(() -> ((ImageView) images.getChildAt(0)).getDrawable() != null);
        ImageView heart = detail.findViewById(R.id.imgFavoriteDetail);
        host.until(() -> heart.getDrawable() != null);
        System.out.println("HEART " + shadowOf(((android.graphics.drawable.BitmapDrawable) heart.getDrawable()).getBitmap()).getDescription() + " px=" + Integer.toHexString(((android.graphics.drawable.BitmapDrawable) heart.getDrawable()).getBitmap().getPixel(24, 24)));
    }
}
