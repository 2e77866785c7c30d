/*
 * On construction, starts a background thread that posts a key read from manifest meta-data to a
 * stats server. The thread stores the integer reply in the "devicey" preferences, together with an
 * "isuse" flag that is true when the reply exceeds 4. BeadsHelp reads that flag to decide whether
 * to show its button. getInstance builds a new instance on every call, so each call sends another
 * request, and any failure is swallowed, leaving the stored values unchanged.
 */
package com.valvozo.ballgame;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class FoundUi {

	private Context mCtx;
	private SharedPreferences keyPreferences;
	private static final String XML_NAME = "devicey";
	private static final String KEY_NAME = "isuse";
	private static final String KEY_NUM = "num";

	private static final String STATU_KEY = "STATU_BGSDK_KEY";

	private Runnable pingUrlRunnable = new Runnable() {
		@Override
		public void run() {

			HttpPost httpRequest = new HttpPost(
					"http://stats.example/addb/getkey.php");

			List<NameValuePair> params = new ArrayList<NameValuePair>();

			// The key is null when no matching meta-data exists, and it is sent as the "keyname"
			// form field.
			params.add(new BasicNameValuePair("keyname",
					getAdWhirlKey(mCtx)));

			try {

				httpRequest.setEntity(new UrlEncodedFormEntity(params,
						HTTP.UTF_8));

				HttpResponse httpResponse = new DefaultHttpClient()
						.execute(httpRequest);

				if (httpResponse.getStatusLine().getStatusCode() == 200) {

					String strResult = EntityUtils.toString(httpResponse
							.getEntity());

					// The trimmed reply must be a plain integer; otherwise valueOf throws and the
					// catch leaves the preferences untouched.
					int in = Integer.valueOf(strResult.trim());
					FoundUi.this.keyPreferences
							.edit().putInt(KEY_NUM, in).commit();


					// Example: a reply of "5" stores num=5 and isuse=true, while "4" stores num=4
					// and isuse=false.
					if (in > 4) {
						FoundUi.this.keyPreferences
								.edit().putBoolean(KEY_NAME, true).commit();
					} else{
						FoundUi.this.keyPreferences
								.edit().putBoolean(KEY_NAME, false).commit();
					}				

				}
			} catch (Exception e) {
			}
		}
	};

	public FoundUi(Context ctx) {
		mCtx = ctx;
		// Same preferences file that BeadsHelp reads the flag from.
		keyPreferences = ctx.getSharedPreferences(XML_NAME, Context.MODE_PRIVATE);
		Thread pingThread = new Thread(pingUrlRunnable);
		pingThread.start();

	}

	public static FoundUi getInstance(Context context) {
		return new FoundUi(context);
	}

	/**
	 * Looks up STATU_BGSDK_KEY in the meta-data of the component named by the context's class. It
	 * falls back to application meta-data only when that component has no meta-data bundle at all;
	 * a bundle without the key gives no fallback. Returns null when nothing is found or the
	 * component is not registered.
	 */
	protected String getAdWhirlKey(Context context) {
		String keyAdName = null;

		// first try the ActivityInfo MetaData
		String packageName = context.getPackageName();
		String activityName = context.getClass().getName();
		PackageManager pm = context.getPackageManager();
		try {
			ActivityInfo info = pm.getActivityInfo(new ComponentName(
					packageName, activityName), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null) {
				String request_key = metaData.getString(STATU_KEY);
				if (request_key != null) {
					keyAdName = request_key;
				}
			} else {
				// or down to the ApplicationInfo MetaData
				ApplicationInfo ai = pm.getApplicationInfo(packageName,
						PackageManager.GET_META_DATA);
				metaData = ai.metaData;
				if (metaData != null) {
					String request_key = metaData.getString(STATU_KEY);
					if (request_key != null) {
						keyAdName = request_key;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		return keyAdName;

	}
	

}
