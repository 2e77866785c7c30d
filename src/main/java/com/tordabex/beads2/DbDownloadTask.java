/*
 * Downloads one file over plain HTTP on a background thread into an app folder on external
 * storage, reporting progress through a custom-layout notification. The constructor picks the
 * target file and resolves the notification layout and view ids by name. doInBackground posts the
 * notification, streams the body and publishes percent progress. onPostExecute removes the
 * notification and then either reports the package name to an optional listener and starts the
 * installer, or shows a failure toast. A null result means success; a non-null string is the error
 * text.
 */
package com.tordabex.beads2;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class DbDownloadTask extends AsyncTask<String, Integer, String> {

	/**
	 * Must be an Activity: onPostExecute casts it to clear the title, and it also starts the
	 * installer activity.
	 */
	private Context mCtx;
	private File mFile;

	private int mNotifyKey;
	private NotificationManager mNotificationManager = null;
	private Notification mNotification = null;
	private DbOnDownLoadListener mDownLoadListener;
	/**
	 * Layout and view ids resolved by name in the constructor; each is 0 when the named resource
	 * is absent.
	 */
	private int layoutIde, iconIde, preTxtIde, titleIde, progressIde;

	public DbDownloadTask(Context ctx, Integer notify_key) {
		this.mCtx = ctx;
		this.mNotifyKey = notify_key;
		// The name is a generated unique string plus "app.apk", so each task writes its own file
		// in the app folder.
		this.mFile = makeFile(DbUniqueStringGenerator.getUniqueString()
				+ "app.apk");
		
		Resources resources = mCtx.getResources();      
		String packageName = mCtx.getPackageName(); 
		layoutIde = resources.getIdentifier("addb_sliding_download_notification", "layout", packageName);		      
		iconIde = resources.getIdentifier("addb_appIcon", "id", packageName);		      
		progressIde = resources.getIdentifier("addb_progress_bar", "id", packageName);		      
		titleIde = resources.getIdentifier("addb_title", "id", packageName);		      
		preTxtIde = resources.getIdentifier("addb_progress_text", "id", packageName);
	}

	public void setOnPanelListener(DbOnDownLoadListener paramOnDownLoadListener) {
		this.mDownLoadListener = paramOnDownLoadListener;
	}

	@Override
	protected String doInBackground(String... params) {
		// The notification manager and notification stay null until this runs; onProgressUpdate
		// and onPostExecute depend on them being set here first.
		ShowNotification(android.R.drawable.stat_sys_download, "正在下载应用", "",
				this.mNotifyKey);

		try {
			HttpClient client = getClient();
			// Only the first URL argument is downloaded.
			HttpGet head = new HttpGet(params[0]);
			HttpResponse response = client.execute(head);
			// Any status other than 200 returns the status line as the error result, before any
			// file is written.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				return response.getStatusLine().toString();
			}
			HttpEntity entity = response.getEntity();
			// HttpEntity reports a negative length when the server sends none; in that case no
			// progress is published.
			long length = entity.getContentLength();

			InputStream is = entity.getContent();
			FileOutputStream fileOutputStream = null;
			if (is != null) {

				// An existing file with the same name is removed so the write starts from empty.
				if (mFile.exists())
					mFile.delete();

				fileOutputStream = new FileOutputStream(mFile);

				byte[] buf = new byte[1024];

				int ch = -1;
				int count = 0;

				int i = 0;
				while ((ch = is.read(buf)) != -1) {
					fileOutputStream.write(buf, 0, ch);
					count += ch;
					i++;
					// Progress is published once every 61 reads, and only when the total length is
					// known. Example: after 500 KB of a 1000 KB body, count/length is 0.5, so 50
					// is published.
					if (i > 60 && length > 0) {
						i = 0;
						// The second value is the notification id, which onProgressUpdate uses to
						// repost the notification.
						publishProgress((int) ((((float) count / (float) length) * 100)),
										mNotifyKey);
					}
				}
				fileOutputStream.close();
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return e.toString();
		}

		// Null signals success to onPostExecute, including when the entity had no content stream
		// and nothing was written.
		return null;
	}

	/**
	 * Registers only the http scheme on port 80 with a single-connection manager, so URLs with
	 * other schemes have no registered scheme.
	 */
	private HttpClient getClient() {
		HttpParams param = new BasicHttpParams();
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));

		SingleClientConnManager manager = new SingleClientConnManager(param,
				schemeRegistry);

		HttpClient client = new DefaultHttpClient(manager, param);
		return client;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		((Activity) mCtx).setTitle("");
		if (result == null) {
			if (mDownLoadListener != null) {
				// The package name is read from the downloaded archive before the installer is
				// started.
				String install_packagename = getApkPackageName(mCtx, mFile.getAbsolutePath());
				mDownLoadListener.downLoadCompleted(this.mNotifyKey,install_packagename);
			}

			mNotificationManager.cancel(this.mNotifyKey);
			installApk();
		} else {
			if (mDownLoadListener != null) {
				mDownLoadListener.downLoadFalse();
			}
			mNotificationManager.cancel(this.mNotifyKey);
			Toast.makeText(mCtx, "下载失败", Toast.LENGTH_LONG).show();
		}

	}

	/** 通过文件路径获取APk包名 */
	public String getApkPackageName(Context paramContext, String paramString) {
		// Stays empty when getPackageArchiveInfo returns null, meaning the file could not be
		// parsed as a package.
		String packageName = "";
		PackageManager localPackageManager = paramContext.getPackageManager();
		PackageInfo localPackageInfo = localPackageManager.getPackageArchiveInfo(
						paramString, PackageManager.GET_ACTIVITIES);
		if (localPackageInfo != null) {
			ApplicationInfo localApplicationInfo = localPackageInfo.applicationInfo;
			packageName = localApplicationInfo.packageName;
		}
		return packageName;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// values[0] is the percent and values[1] the notification id; the same Notification object
		// is edited and reposted, so the bar and text advance in place.
		mNotification.contentView.setTextViewText(preTxtIde, values[0] + "%");
		mNotification.contentView.setProgressBar(progressIde, 100, values[0], false);
		mNotificationManager.notify(values[1], mNotification);
	}

	public void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package archive MIME type routes the file to the system installer, where the user
		// confirms the install.
		intent.setDataAndType(Uri.parse("file://" + mFile.getAbsolutePath()),
				"application/vnd.android.package-archive");
		mCtx.startActivity(intent);
	}

	/**
	 * Builds the download notification with the custom layout: icon, a title, a bar at 0 of 100
	 * and "0%" text, then posts it under the given id. Its content intent carries only the
	 * activityKick action string.
	 */
	public void ShowNotification(int icon, String notifMessage,
			String activityKick, int notifidentifier) {

		mNotificationManager = (NotificationManager) mCtx
				.getSystemService(Context.NOTIFICATION_SERVICE);

		mNotification = new Notification(icon, notifMessage, System.currentTimeMillis());
		Intent intent = new Intent();

		intent.setAction(activityKick);
		PendingIntent contentIntent = PendingIntent
				.getActivity(mCtx, 0, intent, 0);
		RemoteViews contentView = new RemoteViews(mCtx.getPackageName(),
				layoutIde);
		contentView.setImageViewResource(iconIde, icon);
		contentView.setProgressBar(progressIde, 100, 0, false);
		contentView.setTextViewText(titleIde, "正在下载 ,请稍后！");
		contentView.setTextViewText(preTxtIde, "0%");
		mNotification.icon = icon;
		// With FLAG_ONLY_ALERT_ONCE, later reposts under the same id update the notification
		// without alerting again.
		mNotification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		mNotification.contentView = contentView;
		mNotification.contentIntent = contentIntent;
		mNotificationManager.notify(notifidentifier, mNotification);
	}

	/**
	 * Returns a file in a "goodgame" folder at the external storage root, creating the folder if
	 * needed; the file itself is only created later by the download stream.
	 */
	private File makeFile(String name) {
		File file = null;
		String filePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		String appRootPath = filePath + File.separator + "goodgame";

		// 获得文件夹
		File appRootFile = new File(appRootPath);
		if (!appRootFile.exists()) {
			appRootFile.mkdirs();
		}

		file = new File(appRootFile, name);
		return file;

	}

}
