/*
 * WebView client that returns true for every navigation, so links clicked in the WebView never
 * load there; its constructor ignores its arguments.
 */
package com.zallera.sdk;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ZalleRaWebViewClient extends WebViewClient {

	public ZalleRaWebViewClient(ZalleRaView adServerViewCore, Context context) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}
}
