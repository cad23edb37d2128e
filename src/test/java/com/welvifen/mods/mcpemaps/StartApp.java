package com.welvifen.mods.mcpemaps;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvifen.mods.mcpemaps.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would, on Robolectric with the CDN stand-in, and prints each screen it
 * reaches, its texts and its list rows, up to the main screen. Not a test: the README runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppHost host = new AppHost();
        Activity screen = host.launch();
        print(screen);
        while (!(screen instanceof MainActivity)) {
            screen = host.next();
            print(screen);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof RecyclerView list) {
            AppHost.rows(list).forEach(row -> System.out.println("   row: " + row));
        } else if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        } else {
            AppHost.texts(view).forEach(text -> System.out.println("   " + text));
        }
    }
}
