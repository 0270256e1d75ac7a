package com.ixnovio.mugo;

import java.io.File;

import org.junit.Test;

/**
 * The start under Robolectric (README): the stub server with stubs/data or -Dmugo.data, Mugo
 * from its launcher intent, the welcome delay, then what the screen shows. Not a test.
 */
public class MugoStart extends AppTestBase {

    @Override
    protected File dataDir() {
        return new File(System.getProperty("mugo.data", "stubs/data"));
    }

    @Test
    public void start() {
        launch(null);
        later(app().getResources().getInteger(R.integer.slashTime));
        waitUntil(() -> server.calls.size() >= 1);
        System.out.println("Mugo shows: " + page().getClass().getSimpleName());
        for (String text : texts(controller.get().getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
