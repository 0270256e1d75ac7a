package com.ixnovio.mugo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnovio.mugo.page.MainPage;
import com.ixnovio.mugo.server.MugoServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.prinelix.relativity.app.Page;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Launches Mugo under Robolectric as a phone does, against the stub server on the manifest's
 * port, and taps, types and waits as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /** The stub server's data folder: a copy of stubs/data that a test may change. */
    protected File data;
    protected MugoServer server;
    protected ActivityController<Mugo> controller;

    @Before
    public void startServer() throws Exception {
        server = new MugoServer(dataDir(), MugoServer.DEFAULT_PORT);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected File dataDir() throws Exception {
        data = tmp.newFolder();
        for (File f : new File("stubs/data").listFiles()) {
            Files.copy(f.toPath(), new File(data, f.getName()).toPath());
        }
        return data;
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts Mugo from the manifest's launcher intent, with extras if given. */
    protected Mugo launch(Intent extras) {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        controller = Robolectric.buildActivity(Mugo.class, intent).setup();
        return controller.get();
    }

    /** A later launch (the guide already seen), on the main page once its lists are loaded. */
    protected Mugo launchMain() {
        LocalSetting.setIsFirst(app(), false);
        launch(null);
        later(app().getResources().getInteger(R.integer.slashTime));
        waitUntil(() -> page() instanceof MainPage && server.calls.size() >= 3);
        return controller.get();
    }

    /** Runs the main looper's clock on by ms. */
    protected void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds: server calls end on it. */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected Page page() {
        return (Page) controller.get().getSupportFragmentManager().findFragmentById(R.id.drawer_layout);
    }

    protected View view(int id) {
        return page().getView().findViewById(id);
    }

    /** The header's title. */
    protected String title() {
        return ((TextView) view(R.id.titleText)).getText().toString();
    }

    protected void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected long calls(String method) {
        return new ArrayList<>(server.calls).stream().filter(c -> c.startsWith(method + " ")).count();
    }

    /** The texts a user sees in the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
