/*
 * Shows a URL in an embedded WebView as a page with a back header. getInstance stores the title,
 * URL and optional user agent on a new page. doPageCreateView finds and configures the WebView,
 * and doPageActivityCreated then loads the URL, so the view setup must run first or mWebView is
 * still null. Page pause and resume are passed on to the WebView.
 */
package com.ixnovio.mugo.page;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixnovio.mugo.MPage;
import com.ixnovio.mugo.R;

public class WebViewPage extends BackableHeaderPage {

	private WebView mWebView;
	
	private String title;
	private String url;
	/**
	 * Null keeps the WebView's default user agent string.
	 */
	private String userAgent;

	public static MPage getInstance(String title, String url){
		return getInstance(title, url, null);
	}
	
	public static MPage getInstance(String title, String url, String userAgent) {
		WebViewPage page = new WebViewPage();
		page.title = title;
		page.url = url;
		page.userAgent = userAgent;
		return page;
	}

	@Override
	protected void doPageCreateView() {
		mWebView = (WebView) findViewById(R.id.simple_web_view);
		// With a WebViewClient set, links followed in the page load inside this WebView instead of
		// being handed to another app.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
		
		WebSettings settings = mWebView.getSettings();
		settings.setBlockNetworkImage(false);
		settings.setBlockNetworkLoads(false);
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setNeedInitialFocus(false);
		
		if(userAgent != null){
			settings.setUserAgentString(userAgent);
		}
	}

	@Override
	protected void doPageActivityCreated() {
		mWebView.loadUrl(this.url);
	}

	@Override
	public int getResource() {
		return R.layout.simple_web_view;
	}

	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	protected void doPagePause() {
		super.doPagePause();
		try {
			// The WebView's onPause is looked up and called by reflection; any failure in the
			// lookup or call is ignored, and the page pause still completes.
			mWebView.getClass().getMethod("onPause").invoke(mWebView,(Object[])null);
		} catch (Exception e) {
		}
	}

	@Override
	protected void doPageResume() {
		super.doPageResume();
		try {
			mWebView.getClass().getMethod("onResume").invoke(mWebView,(Object[])null);
		} catch (Exception e) {
		}
	}

}
