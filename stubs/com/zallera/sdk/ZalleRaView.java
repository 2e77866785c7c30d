// Stand-in for the banner-ad SDK's banner view. The ad service is not rebuilt: the view shows a
// plain placeholder banner through the SDK's own web view client, and the SDK's ReloadTask
// reloads it while the view is attached.
package com.zallera.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Timer;

public class ZalleRaView extends WebView {
    private static final long RELOAD_MILLIS = 30000;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private Timer reloadTimer;
    private int adsLoaded;

    public ZalleRaView(Context context) {
        super(context);
        setWebViewClient(new ZalleRaWebViewClient(this, context));
        loadNextAd();
    }

    /** Shows the next banner, on the main thread. */
    public void loadNextAd() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                adsLoaded++;
                loadData("<html><body style=\"margin:0;background:#203060;color:#ffffff;"
                        + "font:bold 16px sans-serif;text-align:center\">Ad " + adsLoaded
                        + "</body></html>", "text/html", "utf-8");
            }
        });
    }

    public int getAdsLoaded() {
        return adsLoaded;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reloadTimer = new Timer(true);
        reloadTimer.schedule(new ReloadTask(this), RELOAD_MILLIS, RELOAD_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        reloadTimer.cancel();
        super.onDetachedFromWindow();
    }
}
