/*
 * Shows a help page from a bundled HTML asset in a WebView, with a button that opens the DbAppView
 * activity. The layout and view ids are looked up by name at runtime. The button is made visible
 * only when the "isuse" flag in the "devicey" preferences is true, and FoundUi writes that flag
 * after its server check.
 */
package com.tordabex.beads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class BeadsHelp extends Activity {
	private WebView mWebView = null;
	private Button moreApp = null;
	private static final String CONST_STR_WEBVIEW_URL = "file:///android_asset/help/welcome.htm";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Resources are resolved by name through getIdentifier instead of R constants, so renaming
		// the layout or view ids in resources breaks this lookup.
		setContentView(this.getResources().getIdentifier("beadhelp","layout", this.getPackageName()));

		mWebView = (WebView) findViewById(this.getResources().getIdentifier("gmWebView","id", this.getPackageName()));

		mWebView.loadUrl(CONST_STR_WEBVIEW_URL);

		moreApp = (Button) findViewById(this.getResources().getIdentifier("gmBtn_More","id", this.getPackageName()));
		moreApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BeadsHelp.this, DbAppView.class);
				startActivity(intent);
			}
		});

		// This only ever makes the button visible; when the flag is false it keeps whatever
		// visibility the layout gives it.
		if (checkDisplay(this)) {
			moreApp.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Defaults to false when FoundUi has not yet stored a value, for example on first launch
	 * before its request completes.
	 */
	private boolean checkDisplay(Context ctx) {
		SharedPreferences selectPreferences = ctx.getSharedPreferences("devicey", MODE_PRIVATE);
		return selectPreferences.getBoolean("isuse", false);
	}

}
