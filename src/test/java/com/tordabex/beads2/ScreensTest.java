/*
 * Builds each screen outside the game on its own with Robolectric and checks its behaviour: the
 * preferences screen's keys, the quit screen's buttons and video ads, the app wall's web view, the
 * help screen and the asset web dialog.
 */
package com.tordabex.beads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.cooguo.advideo.VideoAdsManager;
import com.valvozo.ballgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10, 13, 14, 15 and 16: the screens beside the game. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void preferencesHaveTheThreeSwitches() {
        PreferenceActivity prefs = Robolectric.buildActivity(Beads2PrefsActivity.class).setup().get();
        for (String key : new String[] {"sound", "vibration", "beadshapes"}) {
            assertNotNull(key, prefs.findPreference(key));
        }
    }

    @Test
    public void quitScreenAsksForVideoAdAndReleasesIt() {
        VideoAdsManager ads = VideoAdsManager.getInstance(RuntimeEnvironment.getApplication());
        int asked = ads.getRequests();
        ActivityController<DbQuitGame> controller = Robolectric.buildActivity(DbQuitGame.class).setup();
        DbQuitGame quit = controller.get();
        // Setup makes two video ad requests, and the quit screen does not consume Back.
        assertEquals(asked + 2, ads.getRequests());
        assertFalse(quit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        // No returns to the game by starting Beads2Activity and closing the quit screen.
        quit.findViewById(R.id.quit_no).performClick();
        assertEquals(Beads2Activity.class.getName(),
                shadowOf(quit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quit.isFinishing());
        // Tearing down the activity must release the video ads.
        controller.pause().stop().destroy();
        assertTrue(ads.isReleased());
    }

    @Test
    public void quitScreenControlsCloseOrOpenAppWall() {
        // Each of these three views opens DbAppView and closes the quit screen; a fresh screen is
        // built for each.
        for (int id : new int[] {R.id.quit_moregames, R.id.games_image, R.id.buttons}) {
            DbQuitGame quit = Robolectric.buildActivity(DbQuitGame.class).setup().get();
            quit.findViewById(id).performClick();
            assertEquals(DbAppView.class.getName(),
                    shadowOf(quit).getNextStartedActivity().getComponent().getClassName());
            assertTrue(quit.isFinishing());
        }
        DbQuitGame quit = Robolectric.buildActivity(DbQuitGame.class).setup().get();
        // Yes closes the quit screen without starting anything.
        quit.findViewById(R.id.quit_yes).performClick();
        assertNull(shadowOf(quit).getNextStartedActivity());
        assertTrue(quit.isFinishing());
    }

    @Test
    public void appWallLoadsPageAndBackWalksHistory() {
        DbAppView wall = Robolectric.buildActivity(DbAppView.class).setup().get();
        WebView web = (WebView) wall.findViewById(R.id.webview);
        assertEquals("http://www.games.example/openapp/appmore.htm", shadowOf(web).getLastLoadedUrl());
        ProgressBar progress = (ProgressBar) wall.findViewById(R.id.webProgressBar);
        assertNotNull(progress.getProgressDrawable());
        // The chrome client forwards progress to the bar, and the page finishing hides the bar as
        // INVISIBLE.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.games.example/openapp/appmore.htm");
        assertEquals(View.INVISIBLE, progress.getVisibility());

        shadowOf(web).pushEntryToHistory("http://www.games.example/openapp/appmore.htm");
        shadowOf(web).pushEntryToHistory("http://www.games.example/openapp/other.htm");
        // With two history entries, Back goes back one page and keeps the wall open; the next Back
        // closes it.
        wall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(wall.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        wall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(wall.isFinishing());

        // A state list with a pressed state must come out of tileify still a StateListDrawable.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, new ColorDrawable(Color.RED));
        states.setState(new int[] {android.R.attr.state_pressed, android.R.attr.state_focused});
        assertTrue(DbDownloadUtil.tileify(states, false, null) instanceof StateListDrawable);
    }

    @Test
    public void helpShowsWelcomePageAndHidesMoreUntilStatsAllow() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // showHelp only starts an intent, so BeadsHelp is built from that intent.
        DbDownloadUtil.showHelp(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        BeadsHelp help = Robolectric.buildActivity(BeadsHelp.class, intent).setup().get();
        WebView web = (WebView) help.findViewById(R.id.gmWebView);
        assertEquals("file:///android_asset/help/welcome.htm", shadowOf(web).getLastLoadedUrl());
        // The More button starts out GONE.
        assertEquals(View.GONE, help.findViewById(R.id.gmBtn_More).getVisibility());
    }

    @Test
    public void webDialogShowsAssetPage() {
        WebDialog dialog = new WebDialog(RuntimeEnvironment.getApplication(), "help/welcome.htm", Color.BLACK);
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertSame(dialog, shown);
        // The dialog's content view holds a frame whose first child is the WebView loading the
        // page from the app's assets.
        ViewGroup frame = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = (WebView) frame.getChildAt(0);
        assertEquals("file:///android_asset/help/welcome.htm", shadowOf(web).getLastLoadedUrl());
    }
}
