/*
 * Covers navigation: the welcome delay and first-run guide, the main tabs, the web page and back
 * handling, a forced update that downloads and installs an APK, and launches that carry a
 * signaling extra. later moves the main looper's clock. waitUntil waits for work that ends off the
 * main thread. close runs the activity through pause, stop and destroy so the next launch builds a
 * new one.
 */
package com.ixnovio.mugo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.protobuf.ByteString;
import com.ixnovio.mugo.page.GuidePage;
import com.ixnovio.mugo.page.MainPage;
import com.ixnovio.mugo.page.WebViewPage;
import com.ixnovio.mugo.page.WelcomePage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.prinelix.wormhole.whp.WHP;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class NavigationTest extends AppTestBase {

    private int slash() {
        return app().getResources().getInteger(R.integer.slashTime);
    }

    private void close() {
        controller.pause().stop().destroy();
    }

    private String url() {
        return shadowOf((WebView) view(R.id.simple_web_view)).getLastLoadedUrl();
    }

    private int tab() {
        return ((ViewPager) view(R.id.viewpager)).getCurrentItem();
    }

    @Test
    public void start() {
        long t = SystemClock.uptimeMillis();
        launch(null);
        assertTrue(page() instanceof WelcomePage);
        // The clock is measured from before launch, so it stops 1 ms short of slashTime. For
        // example, with slashTime 3000 and a setup that took 20 ms, it advances 2979 ms, reaching
        // 2999 ms after t.
        later(t + slash() - 1 - SystemClock.uptimeMillis());
        assertTrue(page() instanceof WelcomePage);
        // The last millisecond reaches slashTime, and the guide replaces the welcome page.
        later(1);
        assertTrue(page() instanceof GuidePage);
        // The indicator view's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) view(R.id.guide_indicate_view)).getChildAt(0);
        assertEquals(R.drawable.guide_1, shadowOf(((ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // A tap on the first guide image keeps the guide open; only the last page, reached by
        // jumping to index 2, leads to the main page.
        pager.getChildAt(0).performClick();
        later(0);
        assertTrue(page() instanceof GuidePage);
        pager.setCurrentItem(2, false);
        later(0);
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        later(0);
        assertTrue(page() instanceof MainPage);
        close();
        // The second launch goes from the welcome page straight to the main page, so the guide is
        // not shown again.
        launch(null);
        assertTrue(page() instanceof WelcomePage);
        later(slash());
        assertTrue(page() instanceof MainPage);
    }

    @Test
    public void tabs() {
        launchMain();
        // The unchanged app data brings no update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first server call's text carries the app's package and versionCode.
        assertTrue(server.calls.get(0).contains(" package=com.ixnovio.mugo versionCode=1 "));
        int[] icons = {R.id.iv_guid1, R.id.iv_guid2, R.id.iv_guid3};
        int[] tabs = {R.id.lv_guid2, R.id.lv_guid3};
        // Tab t is pager index t, and only icon t is selected; for example, t = 1 expects icons
        // false, true, false.
        for (int t = 1; t <= 2; t++) {
            click(tabs[t - 1]);
            assertEquals(t, tab());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == t, view(icons[i]).isSelected());
            }
        }
    }

    @Test
    public void webPageAndBack() {
        launchMain();
        click(R.id.lv_guid3);
        // The first round leaves through the header's back control, the second through the system
        // back key.
        for (int i = 0; i < 2; i++) {
            ListView list = (ListView) view(R.id.accounts);
            assertTrue(texts(list.getChildAt(2)).contains("关于我们"));
            shadowOf(list).performItemClick(2);
            later(0);
            assertTrue(page() instanceof WebViewPage);
            assertEquals("关于我们", title());
            assertEquals("http://app.example/about.htm", url());
            if (i == 0) {
                click(R.id.backClickable);
            } else {
                controller.get().onBackPressed();
            }
            later(0);
            assertTrue(page() instanceof MainPage);
            assertEquals(2, tab());
        }
        // Back from the main page finishes the activity; after destroy, one AppService.appInvoke
        // call is awaited.
        controller.get().onBackPressed();
        later(0);
        assertTrue(controller.get().isFinishing());
        close();
        waitUntil(() -> calls("AppService.appInvoke") == 1);
    }

    @Test
    public void update() throws Exception {
        Path app = new File(data, "app.txt").toPath();
        // Raising versionMin to 2, above the app's versionCode of 1, makes the next launch show
        // the update dialog.
        Files.writeString(app, Files.readString(app).replace("versionMin: 1", "versionMin: 2"));
        // With no SD card, accepting the update only shows a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        accept();
        waitUntil(() -> "没有SD卡".equals(toast()));
        close();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        accept();
        // Once storage is mounted, accepting starts a VIEW intent for the APK file under the app's
        // files folder.
        waitUntil(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent install = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("android.intent.action.VIEW", install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file", install.getData().getScheme());
        File apk = new File(app().getFilesDir(), "Mugo.apk");
        assertEquals(apk.getPath(), install.getData().getPath());
        // The download can still be running when the intent starts, so the test waits for matching
        // sizes before comparing bytes.
        waitUntil(() -> apk.length() == new File(data, "Mugo.apk").length());
        assertArrayEquals(Files.readAllBytes(new File(data, "Mugo.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    private void accept() {
        // Remembers the previous dialog so the wait ends only on a newly shown one.
        Object old = ShadowAlertDialog.getLatestAlertDialog();
        launch(null);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != old);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("更新提示", shadowOf(d).getTitle());
        assertEquals("目果 1.1 发布：直播画面更清晰，回放加载更快。请更新到最新版本。", shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        later(0);
    }

    @Test
    public void signaling() {
        // This one-byte body brings no alert and leaves the main page showing.
        signal(ByteString.copyFrom(new byte[] {-1}));
        assertTrue(page() instanceof MainPage);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        close();
        // A kActiveMessage notification shows its message in an alert.
        signal(MIP.Notification.newBuilder().setType(MIP.NotificationType.kActiveMessage).setMessage("新消息")
                .build().toByteString());
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新消息", shadowOf(alert).getMessage());
        alert.dismiss();
        click(R.id.lv_guid3);
        shadowOf((ListView) view(R.id.accounts)).performItemClick(2);
        later(0);
        controller.get().onBackPressed();
        later(0);
        assertTrue(page() instanceof MainPage);
        // Visiting a web page and coming back shows no second alert.
        assertSame(alert, ShadowAlertDialog.getLatestAlertDialog());
        close();
        // A kActiveUrl notification opens its target in the web page titled 详情. Back returns to
        // the main page, and back again finishes the activity.
        signal(MIP.Notification.newBuilder().setType(MIP.NotificationType.kActiveUrl)
                .setTarget("http://app.example/news.htm").build().toByteString());
        assertTrue(page() instanceof WebViewPage);
        assertEquals("详情", title());
        assertEquals("http://app.example/news.htm", url());
        controller.get().onBackPressed();
        later(0);
        assertTrue(page() instanceof MainPage);
        controller.get().onBackPressed();
        later(0);
        assertTrue(controller.get().isFinishing());
    }

    private void signal(ByteString body) {
        // Marks the guide as seen, so after the delay the signaling launch lands past the guide.
        LocalSetting.setIsFirst(app(), false);
        launch(new Intent().putExtra("signaling", WHP.Signaling.newBuilder().setSignaling(body).build()));
        later(slash());
    }
}
