/*
 * Checks the reward and downloading dialogs on a bare Activity, outside any app screen. The reward
 * dialog must report each choice to its listener and hide its window. The downloading dialog must
 * show its title, the percent text and the GIF according to which constructor made it.
 */
package com.welvifen.mods.mcpemaps;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvifen.mods.mcpemaps.dialog.DialogDownloading;
import com.welvifen.mods.mcpemaps.dialog.DialogRewared;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * Building the host resets the app's static state, and its until() runs the looper for the GIF
     * check.
     */
    private final AppHost host = new AppHost();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void rewardDialogPassesTheChoiceToItsListenerAndHides() {
        List<String> choices = new ArrayList<>();
        DialogRewared dialog = new DialogRewared(activity);
        dialog.setOnClickOptionListener(new DialogRewared.OnClickOptionListener() {
            @Override
            public void clickYes() {
                choices.add("yes");
            }

            @Override
            public void clickNo() {
                choices.add("no");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.relativeYes).performClick();
        // The choice hides the dialog's window rather than leaving it on screen.
        assertEquals(View.GONE, dialog.getWindow().getDecorView().getVisibility());
        // Posted work runs before the dialog is shown again for the second choice.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.show();
        dialog.findViewById(R.id.relativeNo).performClick();
        assertEquals(View.GONE, dialog.getWindow().getDecorView().getVisibility());
        // Each tap reaches the listener exactly once, in tap order.
        assertEquals(List.of("yes", "no"), choices);
    }

    @Test
    public void loadingDialogShowsTheGifAndItsTitleAndPercentOnlyWhenGiven() {
        DialogDownloading progress = new DialogDownloading(activity, true, "Saving map");
        progress.show();
        // The percent is passed without its sign, and the dialog appends it: "42" becomes "42%".
        progress.setProgressLoading("42");
        assertEquals("Saving map", ((TextView) progress.findViewById(R.id.txtTitleDialogLoading)).getText().toString());
        assertEquals("42%", ((TextView) progress.findViewById(R.id.txtProgressLoading)).getText().toString());

        DialogDownloading plain = new DialogDownloading(activity, false);
        plain.show();
        // The two-argument constructor falls back to "Loading ..." and hides the percent text.
        assertEquals("Loading ...", ((TextView) plain.findViewById(R.id.txtTitleDialogLoading)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.txtProgressLoading).getVisibility());
        ImageView gif = plain.findViewById(R.id.imgLoadingDialog);
        // The GIF loads in the background, so the test polls until a drawable is set.
        host.until(() -> gif.getDrawable() != null);
    }
}
