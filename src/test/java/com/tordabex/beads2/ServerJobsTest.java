/*
 * Runs the launcher, game, help and app-wall activities under Robolectric against a StubServer
 * that serves stubs/www, started fresh before each test and stopped after it. Most checks read
 * what the app leaves behind rather than its calls: the "num" and "isuse" values in the "devicey"
 * preferences, the next started activity, the toasts shown, the file written to external storage
 * and the notifications posted. Work that finishes off the test thread is awaited by polling with
 * short sleeps, idling the main looper where results are posted there.
 */
package com.tordabex.beads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.valvozo.ballgame.MuhuanBallActivity;
import com.valvozo.ballgame.R;

import java.io.File;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs 1, 14 and 15, with the stats and more-apps servers of stubs/ on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private StubServer server;

    @Before
    public void startServers() throws Exception {
        server = StubServer.start(80, Paths.get("stubs", "www"));
    }

    @After
    public void stopServers() {
        server.stop();
    }

    /**
     * Waits until the app has stored the stats server's answer for the given count, and with it
     * "isuse", which only counts above 4 turn on; the app writes the two one after the other.
     */
    private static void awaitCount(int count) throws InterruptedException {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("devicey", 0);
        // Gives up after 100 tries of 50 ms, about five seconds, and lets the asserts below report
        // the mismatch. Both values must match because they are written one after the other: for
        // count 5 it waits for num 5 and also for isuse true.
        for (int i = 0; i < 100
                && (prefs.getInt("num", 0) != count || prefs.getBoolean("isuse", false) != count > 4); i++) {
            Thread.sleep(50);
        }
        assertEquals(count, prefs.getInt("num", 0));
        assertEquals(count > 4, prefs.getBoolean("isuse", false));
    }

    /** Prints what the app shows after its start; the README's start command runs this. */
    @Test
    public void launcherPingsStatsAndOpensMainMenu() throws Exception {
        MuhuanBallActivity launcher = Robolectric.buildActivity(MuhuanBallActivity.class).setup().get();
        // The launcher hands over by starting the next activity and finishing itself; that intent
        // is reused below to build the game activity as the app would.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertTrue(launcher.isFinishing());
        // Each test starts with fresh preferences, so the first launch in a test expects count 1.
        awaitCount(1);
        Beads2Activity game = Robolectric.buildActivity(Beads2Activity.class, next).setup().get();
        // c() gives the engine's current scene; right after setup it must be the main menu.
        Object scene = game.getEngine().c();
        assertTrue(scene instanceof MainMenuScene);

        System.out.println("Launcher " + launcher.getClass().getSimpleName() + " asked the stats server: count "
                + game.getSharedPreferences("devicey", 0).getInt("num", 0));
        System.out.println("Shows " + game.getClass().getSimpleName() + " with " + scene.getClass().getSimpleName());
        for (com.a.a.ay.b entity : ((MainMenuScene) scene).d(2).getChildren()) {
            // o() and p() give the entity's x and y, e() and f() its width and height.
            System.out.println("  " + entity.getClass().getSimpleName() + " at (" + entity.o() + ", " + entity.p()
                    + "), " + entity.e() + " x " + entity.f());
        }
    }

    @Test
    public void fifthLaunchLetsHelpShowMore() throws Exception {
        // Each launch waits for its own count before the next one starts, so the counts 1 to 5
        // arrive in order; only the fifth sets isuse, which the test then expects to make More
        // visible.
        for (int launch = 1; launch <= 5; launch++) {
            Robolectric.buildActivity(MuhuanBallActivity.class).setup();
            awaitCount(launch);
        }
        BeadsHelp help = Robolectric.buildActivity(BeadsHelp.class).setup().get();
        View more = help.findViewById(R.id.gmBtn_More);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals(DbAppView.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appWallDownloadWritesFileAndAsksToInstall() throws Exception {
        DbAppView wall = Robolectric.buildActivity(DbAppView.class).setup().get();
        WebView web = (WebView) wall.findViewById(R.id.webview);
        // The arguments are the URL, an empty user agent, content disposition and MIME type, and
        // 80128 as the content length.
        shadowOf(web).getDownloadListener().onDownloadStart(
                "http://www.games.example/openapp/apps/bead-puzzle.apk", "", "", "", 80128);
        Intent install = null;
        // Each pass idles the main looper so that work posted there runs; the loop stops at the
        // first started activity or after about five seconds.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(wall).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(install.getData().getPath());
        // The APK must land in the goodgame folder of external storage with all 80128 bytes, and
        // no download notification may be left behind.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "goodgame"), file.getParentFile());
        assertEquals(80128, file.length());
        NotificationManager notifications = (NotificationManager) wall.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void failedDownloadIsReportedAndNotInstalled() throws Exception {
        DbAppView wall = Robolectric.buildActivity(DbAppView.class).setup().get();
        WebView web = (WebView) wall.findViewById(R.id.webview);
        // The first pass fails on a file the server lacks; before the second the server is
        // stopped, so the request cannot connect at all. Each failure must add exactly one toast,
        // giving counts 1 then 2.
        for (int failures = 1; failures <= 2; failures++) {
            if (failures == 2) {
                server.stop();
            }
            shadowOf(web).getDownloadListener().onDownloadStart(
                    "http://www.games.example/openapp/apps/missing.apk", "", "", "", 0);
            for (int i = 0; i < 100 && ShadowToast.shownToastCount() < failures; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(failures, ShadowToast.shownToastCount());
        }
        // Neither failure may go on to start an install.
        assertNull(shadowOf(wall).getNextStartedActivity());
    }

    @Test
    public void downloadNotificationShowsProgressLayout() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The notification posted under id 9 must use the sliding download layout as its content
        // view.
        new DbDownloadTask(host, 9).ShowNotification(android.R.drawable.stat_sys_download, "", "", 9);
        NotificationManager notifications = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(R.layout.addb_sliding_download_notification,
                shadowOf(notifications).getNotification(9).contentView.getLayoutId());
    }
}
