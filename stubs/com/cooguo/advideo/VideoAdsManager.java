// Stand-in for the video-ad service's manager. The ad service is not rebuilt: no ad is fetched or
// shown; it counts the ads it was asked for and whether it was released.
package com.cooguo.advideo;

import android.content.Context;

public class VideoAdsManager {
    private static VideoAdsManager instance;

    private int requests;
    private boolean released;

    /** The current manager; a released one is replaced. */
    public static synchronized VideoAdsManager getInstance(Context context) {
        if (instance == null || instance.released) {
            instance = new VideoAdsManager();
        }
        return instance;
    }

    public void receiveVideoAd(int count) {
        requests++;
    }

    public void receiveVideoAd(int width, int height) {
        requests++;
    }

    public void release() {
        released = true;
    }

    public int getRequests() {
        return requests;
    }

    public boolean isReleased() {
        return released;
    }
}
