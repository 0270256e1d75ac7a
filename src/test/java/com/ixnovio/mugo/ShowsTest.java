/*
 * Checks the live and video lists on the main page: their rows, what a tap starts, the on-disk
 * image cache, and the empty state when the server is down. Each list is a pull-to-refresh
 * ListView whose adapter counts 2 positions beyond the items, and item r sits at position r + 1.
 * tap returns the activity intent that a tap started, or null when the tap only toasted.
 */
package com.ixnovio.mugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnovio.mugo.fragment.LivesFragment;
import com.ixnovio.mugo.fragment.VideosFragment;
import com.ixnovio.mugo.page.MainPage;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.prinelix.relativity.storage.House;
import org.prinelix.relativity.storage.Mirrors;
import org.prinelix.relativity.util.AsyncImageLoader;

public class ShowsTest extends AppTestBase {

    private PullToRefreshListView list(Class<?> c) {
        for (Fragment f : page().getChildFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return (PullToRefreshListView) f.getView().findViewById(R.id.list_view);
            }
        }
        return null;
    }

    private ListView rows(Class<?> c, int n) {
        ListView l = list(c).getRefreshableView();
        // Three items mean an adapter count of 5. The extra 100 ms lets the rows lay out.
        waitUntil(() -> l.getAdapter().getCount() == n + 2);
        later(100);
        return l;
    }

    private Intent tap(ListView l, int row) {
        int p = row + 1;
        // The child index subtracts the first visible position; for example, position 1 with first
        // visible 1 is child 0.
        l.performItemClick(l.getChildAt(p - l.getFirstVisiblePosition()), p, l.getItemIdAtPosition(p));
        later(100);
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void lives() {
        launchMain();
        ListView l = rows(LivesFragment.class, 3);
        assertEquals(List.of("周末音乐现场", "民谣之夜：城市里的吉他声", "20:00", "1286", "美食探店", "老街小吃一条街", "18:30", "542"), texts(l));
        // Logged out, a tap toasts instead of starting the player.
        assertNull(tap(l, 0));
        assertEquals("请登录后观看", toast());
        // Saving a logged-in user in House is enough for the next taps to pass the login check.
        House.save(WAP.LocalUser.newBuilder().setLogined(true).build());
        // Item 2 has not started yet, so the tap toasts and starts nothing.
        assertNull(tap(l, 2));
        assertEquals("直播尚未开始，请等待", toast());
        Intent i = tap(l, 0);
        assertEquals(PlayerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("rtmp://localhost/live/music1001", i.getDataString());
    }

    @Test
    public void videos() {
        launchMain();
        click(R.id.lv_guid2);
        ListView l = rows(VideosFragment.class, 3);
        assertEquals(List.of("旅行日记", "云南大理：洱海边的清晨", "科技周刊", "手机摄影的十个技巧"), texts(l));
        Intent i = tap(l, 1);
        assertEquals(PlayerActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://localhost:17461/video2002.mp4", i.getDataString());
    }

    @Test
    public void imagesCached() throws Exception {
        launchMain();
        ListView l = rows(LivesFragment.class, 3);
        // Position 1 is item 0's row.
        ImageView v = l.getChildAt(1 - l.getFirstVisiblePosition()).findViewById(R.id.show_item_image_view);
        waitUntil(() -> v.getDrawable() != null);
        String path = shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromPath();
        // The bitmap was decoded from a file under Mirrors' storage path, which shows the image
        // was cached on disk.
        assertTrue(path, path.startsWith(Mirrors.getStoragePath() + "/") && new File(path).isFile());
        Files.copy(new File(data, "live1.png").toPath(), new File(data, "Live1").toPath());
        ImageView v3 = new ImageView(app());
        // Loads a second URL, with a different host and a capitalised name, while the server is
        // still up.
        AsyncImageLoader.getInstance().loadDrawable("http://127.0.0.1:17461/Live1", new AsyncImageLoader.SimpleImageCallback(v3));
        waitUntil(() -> v3.getDrawable() != null);
        server.stop();
        ImageView v2 = new ImageView(app());
        AsyncImageLoader.getInstance().loadDrawable("http://localhost:17461/live1.png", new AsyncImageLoader.SimpleImageCallback(v2));
        waitUntil(() -> v2.getDrawable() != null);
        // With the server stopped, the first URL still loads, from the same cached file path.
        assertEquals(path, shadowOf(((BitmapDrawable) v2.getDrawable()).getBitmap()).getCreatedFromPath());
    }

    @Test
    public void emptyWhenServerDown() {
        server.stop();
        LocalSetting.setIsFirst(app(), false);
        launch(null);
        later(app().getResources().getInteger(R.integer.slashTime));
        // No server call can end this wait, so it runs the looper for one real second.
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertTrue(page() instanceof MainPage);
        for (Class<?> c : List.of(LivesFragment.class, VideosFragment.class)) {
            assertEquals(List.of("暂无内容"), texts(list(c)));
        }
    }
}
