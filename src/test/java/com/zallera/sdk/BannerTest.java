/*
 * Checks two behaviours of the banner: running a ReloadTask once after the first load brings its
 * loaded-ad count to 2, and the click and URL type lookups match names whatever their case, giving
 * null for an unknown name.
 */
package com.zallera.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallera.sdk.data.ClickType;
import com.zallera.sdk.data.UrlType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 18: the banner reloads on its ReloadTask; click and URL types are read by name. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void reloadTaskLoadsNextAd() {
        ZalleRaView banner = new ZalleRaView(RuntimeEnvironment.getApplication());
        // Flushes main-looper work started by creating the view, so that only one further load
        // comes from the ReloadTask below.
        shadowOf(Looper.getMainLooper()).idle();
        new ReloadTask(banner).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, banner.getAdsLoaded());
    }

    @Test
    public void typesAreReadByNameInAnyCase() {
        assertEquals(ClickType.BROWSER, ClickType.getValue("browser"));
        assertEquals(UrlType.WEB, UrlType.getValue("Web"));
        assertNull(ClickType.getValue("popup"));
    }
}
