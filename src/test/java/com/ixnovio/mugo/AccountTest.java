/*
 * Drives the account tab against the test server: registering, logging in and out, and long-press
 * copying. Each step checks toasts, header titles, server call counts and the LocalUser saved in
 * House. Row 0 of the accounts list is a LoginItem; its left half opens registering and its right
 * half opens login. send fills a form given by an id triple, clicks submit and returns the toast
 * that the click raised.
 */
package com.ixnovio.mugo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.ixnovio.mugo.page.LoginPage;
import com.ixnovio.mugo.page.MainPage;
import com.ixnovio.mugo.page.RegisterPage;
import com.ixnovio.mugo.widget.LoginItem;

import java.util.List;

import org.junit.Test;
import org.prinelix.relativity.storage.House;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {
    /**
     * Each triple is name field, password field, submit button, in the order send reads them.
     */
    private static final int[] REG = {R.id.regMobileText, R.id.regPasswordText, R.id.registerBtn};
    private static final int[] LOG = {R.id.mobileText, R.id.passwordText, R.id.loginBtn};

    @Test
    public void register() {
        launchMain();
        // lv_guid3 switches to the third tab, which holds the accounts list.
        click(R.id.lv_guid3);
        half(true);
        assertEquals("注册", title());
        // The client refuses a one-letter name, a name with an underscore and a five-character
        // password, so no register call reaches the server.
        assertEquals("请输入用户名,2-20位字母或数字", send(REG, "a", "secret1"));
        assertEquals("请输入用户名,2-20位字母或数字", send(REG, "ab_c", "secret1"));
        assertEquals("请输入6~18位字母或数字密码", send(REG, "neo", "12345"));
        assertEquals(0, calls("UserService.register"));
        click(R.id.protocolBtn);
        assertEquals("注册协议", title());
        click(R.id.backClickable);
        // The toast is ignored here; success is judged by the return to the main page.
        send(REG, "neo", "secret1");
        waitUntil(() -> page() instanceof MainPage);
        assertEquals(2, ((ViewPager) view(R.id.viewpager)).getCurrentItem());
        // Logged out the list has 3 rows, and logged in it has 4.
        assertEquals(4, rows().getChildCount());
        WAP.LocalUser u = House.get(WAP.LocalUser.class);
        assertEquals(10001, u.getUserId());
        assertEquals("neo", u.getUserName());
    }

    @Test
    public void loginAndLogout() {
        launchMain();
        click(R.id.lv_guid3);
        signUp();
        // Clicking row 3, which exists only while logged in, logs out; the list drops back to 3
        // rows.
        rows().performItemClick(rows().getChildAt(3), 3, 3);
        waitUntil(() -> rows().getChildCount() == 3);
        assertEquals(1, calls("UserService.logout"));
        assertFalse(House.get(WAP.LocalUser.class).getLogined());

        half(true);
        // The same name again: the server reports that it exists, and the register page stays
        // open.
        send(REG, "neo", "other12");
        waitUntil(() -> "用户名已存在".equals(toast()));
        assertTrue(page() instanceof RegisterPage);
        click(R.id.backClickable);

        half(false);
        assertEquals("登录", title());
        send(LOG, "neo", "wrong12");
        waitUntil(() -> "用户名或密码错误".equals(toast()));
        assertTrue(page() instanceof LoginPage);
        Dialog d;
        synchronized (House.class) {
            // the task saves the user through House, so holding it keeps the login running
            send(LOG, "neo", "secret1");
            // The second login call is this one; the first was the wrong password.
            waitUntil(() -> calls("UserService.login") == 2);
            // Advancing the clock half a second while the save is blocked lets the 提示/正在处理 dialog
            // show.
            later(500);
            d = ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            List<String> t = texts(d.getWindow().getDecorView());
            assertTrue(t.toString(), t.contains("提示") && t.contains("正在处理"));
        }
        waitUntil(() -> page() instanceof MainPage);
        // Once the lock is released the task finishes and the dialog is dismissed.
        assertFalse(d.isShowing());
        assertEquals(4, rows().getChildCount());
        WAP.LocalUser u = House.get(WAP.LocalUser.class);
        assertEquals(10001, u.getUserId());
        assertEquals("neo", u.getUserName());
    }

    @Test
    public void copyRows() {
        launchMain();
        click(R.id.lv_guid3);
        assertEquals(3, rows().getChildCount());
        rows().getChildAt(1).performLongClick();
        // Running the looper once delivers the toast that the long press posted.
        later(0);
        assertEquals("邮箱已经复制", toast());
        assertEquals("contact@app.example", clip());
        signUp();
        // With 4 rows after signUp, row 2's long press copies the WeChat name.
        rows().getChildAt(2).performLongClick();
        later(0);
        assertEquals("微信名称已经复制", toast());
        assertEquals("adfadf", clip());
    }

    private void signUp() {
        half(true);
        send(REG, "neo", "secret1");
        // Waits for both the main page and the fourth row.
        waitUntil(() -> page() instanceof MainPage && rows().getChildCount() == 4);
    }

    private ListView rows() {
        return controller.get().findViewById(R.id.accounts);
    }

    private void half(boolean left) {
        LoginItem item = (LoginItem) rows().getChildAt(0);
        (left ? item.getLeftView() : item.getRightView()).performClick();
        // Lets the page change caused by the click run.
        later(0);
    }

    private String send(int[] form, String name, String pwd) {
        ((EditText) view(form[0])).setText(name);
        ((EditText) view(form[1])).setText(pwd);
        // Clearing first makes toast() return only a toast raised by this click, or null when none
        // was shown.
        ShadowToast.reset();
        click(form[2]);
        return toast();
    }

    private String clip() {
        return ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }
}
