/*
 * Full-screen browser activity that loads a remote "more apps" page, shows page progress in a bar,
 * and hands any download the page triggers to a new DbDownloadTask. The WebView client shows the
 * bar on page start and hides it on finish, and the chrome client feeds it percent progress in
 * between. Back steps through WebView history before closing the activity.
 */
package com.tordabex.beads2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

public class DbAppView extends Activity {
	/**
	 * Notification id for the next download, incremented after each one so several downloads show
	 * separate notifications; being static, it keeps counting across activity instances in the
	 * same process.
	 */
	public static int NOTIFY_ID = 344;
	ArrayList<String> history = null;
	private ProgressBar progress;
	LayoutInflater layoutInflater;
	WebView webview;
	LinearLayout btnLayout;
	private static DbAppView dbAppView;
	
	
	public static DbAppView getInstance() {
		if (dbAppView == null) {
			dbAppView = new DbAppView();
		}
		return dbAppView;
	}

	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context ctx = getApplicationContext();
		layoutInflater = LayoutInflater.from(ctx);
		setContentView(getDrawableByname("mi_appwebview","layout"));

		webview = (WebView) findViewById(getDrawableByname("webview","id"));
		webview.setWebViewClient(webviewClient);
		webview.setWebChromeClient(chromeClient);
		WebSettings mSettings = webview.getSettings();
		mSettings.setJavaScriptEnabled(true);
		webview.setHorizontalScrollBarEnabled(false);
		webview.setVerticalScrollBarEnabled(false);
		webview.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Each download takes the current NOTIFY_ID as its notification key, e.g. the
				// first uses 344 and the next 345.
				DbDownloadTask downloadTask = new DbDownloadTask(DbAppView.this,
						NOTIFY_ID);
				downloadTask.execute(url);
				NOTIFY_ID++;

			}
		});
		webview.loadUrl("http://www.games.example/openapp/appmore.htm");

		history = new ArrayList<String>();

		progress = (ProgressBar) findViewById(getDrawableByname("webProgressBar","id"));
		// The named drawable is passed through DbDownloadUtil.tileify before being set as the
		// bar's progress drawable.
		progress.setProgressDrawable(DbDownloadUtil.tileify(getResources()
				.getDrawable(getDrawableByname("progressbar_ag","drawable")), false, null));

	}
	
	private int getDrawableByname(String name,String typr) {
		return getResources().getIdentifier(name, typr, getPackageName());
	}

	private WebViewClient webviewClient = new WebViewClient() {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			progress.setVisibility(View.INVISIBLE);
		}

	};

	private WebChromeClient chromeClient = new WebChromeClient() {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progress.setProgress(newProgress);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The WebView is destroyed with the activity to release its resources; nothing may touch
		// webview after this.
		webview.destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks back through page history and only finishes the activity when there is
		// none; super is not called for the back key, so the default back handling does not also
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webview.canGoBack()) {
				webview.goBack();
			} else {
				finish();
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
