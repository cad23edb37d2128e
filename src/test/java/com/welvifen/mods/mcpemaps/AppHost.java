package com.welvifen.mods.mcpemaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.SimpleFileServer;
import com.welvifen.mods.mcpemaps.common.AppConst;
import com.welvifen.mods.mcpemaps.common.Common;
import com.welvifen.mods.mcpemaps.ui.data.AppDataHelper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part, for the tests and StartApp: the CDN stand-in (a copy of stubs/cdn, served on
 * loopback by the JDK's static file server, with AppConst's address settings pointed at it), and
 * an activity stack that starts each activity the app asks for, resumes the one below when the top
 * one finishes, hands back its result, and runs the main looper.
 */
public class AppHost {

    static final Path STUBS = Path.of("stubs", "cdn");
    static final Path CDN;
    /** The device's external storage, the same for every start, as AppConst.ROOT_FOLDER keeps it. */
    private static final Path STORAGE;
    /** While this is not counted down, the CDN holds each request. */
    static volatile CountDownLatch held = new CountDownLatch(0);
    /** While true, the CDN drops each request unanswered, as a lost network does. */
    static volatile boolean cut;

    static {
        try {
            CDN = Files.createTempDirectory("cdn");
            STORAGE = Files.createTempDirectory("storage");
            resetCdn();
            var server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0, "/",
                    SimpleFileServer.createFileHandler(CDN.toAbsolutePath()), Filter.beforeHandler("network", exchange -> {
                        try {
                            held.await();
                        } catch (InterruptedException e) {
                            throw new IllegalStateException(e);
                        }
                        if (cut) throw new IllegalStateException("network cut");
                    }));
            server.start();
            String root = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("API_ROOT", root + "/minecraft-mod");
            System.setProperty("API_ADS", root + "/api_ads.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Serves the file at path with edit applied, until the next AppHost. */
    static void serve(String path, UnaryOperator<String> edit) throws IOException {
        Files.writeString(CDN.resolve(path), edit.apply(Files.readString(STUBS.resolve(path))));
    }

    /** Serves the stand-in's files as they are in stubs/cdn again. */
    static void resetCdn() throws IOException {
        try (Stream<Path> files = Files.walk(STUBS)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path copy = CDN.resolve(STUBS.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(copy);
                else Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private record Screen(ActivityController<? extends Activity> controller, int requestCode) {
        Activity activity() {
            return controller.get();
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    /** Intents for other apps, which the host does not start. */
    public final List<Intent> external = new ArrayList<>();
    /** Any activity of the app, for the started activities that Robolectric records. */
    private Activity last;

    /**
     * A fresh start of the app's process: the CDN stand-in as in stubs/, no app folder, and the
     * static state of AppDataHelper, Common and ButterKnife's click debouncing cleared.
     */
    public AppHost() {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE);
        held.countDown();
        cut = false;
        try {
            resetCdn();
            File[] files = new File(AppConst.ROOT_FOLDER).listFiles();
            if (files != null) for (File file : files) file.delete();
            new File(AppConst.ROOT_FOLDER).delete();
            setStatic(AppDataHelper.class, "appDataHelper", null);
            setStatic(DebouncingOnClickListener.class, "enabled", true);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
        Common.maps = null;
        Common.favorite = null;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** Starts the app from its launcher, as a phone does. */
    public Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    }

    public Activity start(Intent intent, int requestCode) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller().pause().stop();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
            last = top();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return top();
    }

    /** The user leaves the app and comes back to the screen on top. */
    public void leaveAndReturn() {
        stack.get(stack.size() - 1).controller().pause().stop().restart().resume();
    }

    /** Runs the host until a new activity is on top, and returns it. */
    public Activity next() {
        Activity shown = top();
        until(() -> top() != shown);
        return top();
    }

    public <T extends Activity> T waitFor(Class<T> type) {
        until(() -> type.isInstance(top()));
        return type.cast(top());
    }

    /** Runs the main looper, 20 ms of its clock a turn, and the host's part, until done is true. */
    public void until(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out, on " + top());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            step();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One change a turn, so that each screen on top is seen: the next activity the app asked
     * for is started, or else the top-most finishing one is taken off.
     */
    private void step() {
        if (last == null) return;
        var started = shadowOf(last).getNextStartedActivityForResult();
        if (started != null) {
            if (started.intent.getComponent() == null) external.add(started.intent);
            else start(started.intent, started.requestCode);
            return;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity().isFinishing()) continue;
            stack.remove(i);
            if (i < stack.size()) {
                screen.controller().destroy();
                return;
            }
            screen.controller().pause().stop().destroy();
            if (stack.isEmpty()) return;
            Screen below = stack.get(i - 1);
            below.controller().restart();
            if (screen.requestCode() >= 0) {
                shadowOf(below.activity()).receiveResult(screen.activity().getIntent(),
                        shadowOf(screen.activity()).getResultCode(), shadowOf(screen.activity()).getResultIntent());
            }
            below.controller().resume();
            return;
        }
    }

    /** Each row's texts, joined by " | ". */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(String.join(" | ", texts(list.getChildAt(i))));
        return rows;
    }

    /** The texts that the view and the views in it show. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView text && text.getText().length() > 0) texts.add(text.getText().toString());
        if (view instanceof ViewGroup group) {
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }
}
