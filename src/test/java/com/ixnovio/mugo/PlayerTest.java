/*
 * Opens PlayerActivity on its own from a VIEW intent, without the main app or server.
 * ShadowMediaPlayer is told how to treat the video URI. The test then checks the spinner, the
 * header, the mode toggle between 手持模式 and 沉浸模式, the header's auto-hide, and both ways to exit.
 */
package com.ixnovio.mugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    private PlayerActivity open() {
        Uri uri = Uri.parse("http://localhost:17461/video2002.mp4");
        // The shadow player prepares only data sources it has media info for; MediaInfo(1000, 0)
        // means 1000 ms long, prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    private static void later(PlayerActivity a, int id, long ms) {
        // An id of 0 only advances the clock, without a click.
        if (id != 0) {
            a.findViewById(id).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void plays() {
        PlayerActivity a = open();
        View header = a.findViewById(R.id.play_header_layout);
        TextView mode = a.findViewById(R.id.mode_text_view);
        later(a, 0, 100);
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("手持模式", mode.getText().toString());
        later(a, R.id.mode_layout, 0);
        assertEquals("沉浸模式", mode.getText().toString());
        later(a, R.id.mode_layout, 0);
        assertEquals("手持模式", mode.getText().toString());
        // Three more seconds with no touch, 3100 ms after setup in all, hide the header; tapping
        // the surface shows it again.
        later(a, 0, 3000);
        assertEquals(View.GONE, header.getVisibility());
        later(a, R.id.surface_views, 0);
        assertEquals(View.VISIBLE, header.getVisibility());
        later(a, R.id.backClickable, 0);
        assertTrue(a.isFinishing());
        // A new activity checks that the system back key also finishes it.
        a = open();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
