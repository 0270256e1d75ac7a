/*
 * Static factory for the app's Pages, each delegating to that page's getInstance, plus openPlayer,
 * which starts PlayerActivity for a URL from the root activity that Mugo registers.
 */
package com.ixnovio.mugo;

import android.content.Intent;
import android.net.Uri;

import com.ixnovio.mugo.page.GuidePage;
import com.ixnovio.mugo.page.LoginPage;
import com.ixnovio.mugo.page.MainPage;
import com.ixnovio.mugo.page.RegisterPage;
import com.ixnovio.mugo.page.WebViewPage;
import com.ixnovio.mugo.page.WelcomePage;

import org.prinelix.relativity.app.ActivityManager;
import org.prinelix.relativity.app.Page;

public class PageFactory {

    public static Page getGuidePage() {
        return GuidePage.getInstance();
    }

    public static Page getWelcomePage() {
        return WelcomePage.getInstance();
    }

    public static Page getMainPage() {
        return MainPage.getInstance();
    }

    public static Page getWebViewPage(String title, String url) {
        return WebViewPage.getInstance(title, url);
    }

    public static Page getWeixinWebViewPage(String title, String url) {
        // Same web view page, but with a fixed mobile-browser user-agent string passed as a third
        // argument.
        return WebViewPage.getInstance(title, url, "Mozilla/5.0 (Linux; U; Android 4.0.2; zh-cn; GT-S5660 Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1 MicroMessenger/4.5.255");
    }

    public static Page getLoginPage() {
        return LoginPage.getInstance();
    }

    public static Page getRegisterPage() {
        return RegisterPage.getInstance();
    }

    /**
     * Requires the root activity to be registered already; the parsed URL becomes the data of the
     * intent that starts the player.
     */
    public static void openPlayer(String url){
        Intent intent = new Intent(ActivityManager.getRootFragmentActivity(), PlayerActivity.class);
        intent.setData(Uri.parse(url));
        ActivityManager.getRootFragmentActivity().startActivity(intent);
    }

}
