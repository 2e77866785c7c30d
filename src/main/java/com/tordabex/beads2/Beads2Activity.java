/*
 * Runs the game inside one Android activity. onCreate builds an engine, puts a game view for it
 * and a banner ad view into the layout, loads textures, fonts and sounds into static holders,
 * creates four pools and opens the main menu scene. Scenes call back into it through public
 * methods to start a level, to store or clear the saved game, to show or hide the banner, and to
 * open the options, scores or quit screen. The saved game is one string under key "game" in the
 * private "savedGame" preferences. Options are reread from the default preferences on every
 * resume.
 */
package com.tordabex.beads2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.openfeint.api.ui.Dashboard;
import com.valvozo.ballgame.R;
import com.zallera.sdk.ZalleRaView;

import java.io.IOException;

/**
 * The game's activity: holds the engine with its game view, the banner ad and the pools, and
 * switches between the main menu and the game scenes.
 */
public class Beads2Activity extends Activity {
	/** Bead colours, smallest group and group size that earns a bomb, per level button. */
	private static final int[][] LEVELS = { { 4, 3, 6 }, { 5, 3, 6 }, { 6, 3, 7 }, { 6, 4, 8 } };
	/** Leaderboard of each level button. */
	private static final String[] LEADERBOARDS = { "level1", "level2", "level3", "level4" };

	private com.a.a.e.a engine;
	/**
	 * Banner view added to ad_container in onCreate; GameOverRunnable asks it for its next ad,
	 * while showAd and hideAd act on its container.
	 */
	private ZalleRaView adView;
	private ParticlePool particlePool;
	private TitleTextFactory titleTextFactory;
	private BeadPool beadPool;
	private TweenPool tweenPool;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Haptics.init(this);
		DbDownloadUtil.setContext(this);
		AchievementManager.init(this);

		// Created first because the game view, Assets.loadAssets and the texture atlas are all
		// handed this engine.
		engine = new com.a.a.e.a();
		// setContentView must run before the findViewById calls, which look up FrameLayout01 and
		// ad_container in R.layout.main.
		setContentView(R.layout.main);
		((ViewGroup) findViewById(R.id.FrameLayout01)).addView(new com.a.a.e.b(this, engine));
		adView = new ZalleRaView(this);
		((ViewGroup) findViewById(R.id.ad_container)).addView(adView);

		// Sound loading comes after the engine exists; an IOException from it is only logged, so
		// startup goes on.
		Assets.loadAssets(this, engine);
		loadMenuTextures();
		Fonts.titleFont = new com.a.a.ae.e(24f);
		Fonts.textFont = new com.a.a.ae.e(20f);
		Fonts.numberFont = new com.a.a.ae.e(32f);
		try {
			SoundManager.loadSounds(this);
		} catch (IOException ex) {
			Log.e("Beads2", "Error loading sounds", ex);
		}
		particlePool = new ParticlePool();
		titleTextFactory = new TitleTextFactory();
		beadPool = new BeadPool();
		tweenPool = new TweenPool();
		// The main menu is set last, once fonts and pools exist.
		showMainMenu();
	}

	private void loadMenuTextures() {
		// All menu and border images share this one 1024 x 1024 atlas at fixed offsets. The first
		// seven step down at x 0 by 51 (0 to 306) and the next four at x 401 by 61 (0 to 244),
		// with the rest below or beside them. A new image needs an offset clear of these, and the
		// atlas goes to engine.a only after every image is placed.
		com.a.a.f.a atlas = new com.a.a.f.a(1024, 1024, com.a.a.f.c.a);
		com.a.a.ac.c.a("gfx/");
		MenuTextures.startButtonTexture = com.a.a.ac.c.a(atlas, this, "startbutton.png", 0, 0, 2, 1);
		MenuTextures.levelOneTexture = com.a.a.ac.c.a(atlas, this, "level1.png", 0, 51, 2, 1);
		MenuTextures.levelTwoTexture = com.a.a.ac.c.a(atlas, this, "level2.png", 0, 102, 2, 1);
		MenuTextures.levelThreeTexture = com.a.a.ac.c.a(atlas, this, "level3.png", 0, 153, 2, 1);
		MenuTextures.levelFourTexture = com.a.a.ac.c.a(atlas, this, "level4.png", 0, 204, 2, 1);
		MenuTextures.resumeTexture = com.a.a.ac.c.a(atlas, this, "resume.png", 0, 255, 2, 1);
		MenuTextures.continueTexture = com.a.a.ac.c.a(atlas, this, "continue.png", 0, 306, 2, 1);
		MenuTextures.optionsTexture = com.a.a.ac.c.a(atlas, this, "options.png", 401, 0, 2, 1);
		MenuTextures.scoresTexture = com.a.a.ac.c.a(atlas, this, "scores.png", 401, 61, 2, 1);
		MenuTextures.moreGamesTexture = com.a.a.ac.c.a(atlas, this, "moregames.png", 401, 122, 2, 1);
		MenuTextures.quitTexture = com.a.a.ac.c.a(atlas, this, "quit.png", 401, 183, 2, 1);
		MenuTextures.touchAreaTexture = com.a.a.ac.c.a(atlas, this, "toucharea.png", 401, 244);
		MenuTextures.starTexture = com.a.a.ac.c.a(atlas, this, "gameover.png", 0, 357);
		MenuTextures.menuFrameTexture = com.a.a.ac.c.a(atlas, this, "menuframe.png", 197, 357);
		BorderTextures.timerRingBackground = com.a.a.ac.c.a(atlas, this, "timerring.png", 522, 0);
		BorderTextures.timerRingArc = com.a.a.ac.c.a(atlas, this, "timerarc.png", 522, 121);
		BorderTextures.menuBackground = com.a.a.ac.c.a(atlas, this, "menubackground.png", 0, 524);
		BorderTextures.playfieldBackground = com.a.a.ac.c.a(atlas, this, "playfield.png", 321, 524);
		engine.a(atlas);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, not in onCreate, so changes made in Beads2PrefsActivity (opened by
		// showOptions) take effect on return; missing keys leave sound and vibration on and bead
		// shapes off.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SoundManager.setSoundEnabled(prefs.getBoolean("sound", true));
		Haptics.setEnabled(prefs.getBoolean("vibration", true));
		GameSettings.enabled = prefs.getBoolean("beadshapes", false);
		engine.d();
	}

	@Override
	protected void onPause() {
		// The engine call runs before super.onPause(), while in onResume it runs after
		// super.onResume().
		engine.e();
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The current scene gets the key first only when it is a BeadFilter. A true return
		// consumes the key; otherwise Activity's default handling runs, which for Back can finish
		// the activity.
		if (engine.c() instanceof BeadFilter && ((BeadFilter) engine.c()).onKeyDown(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** The engine. */
	public final com.a.a.e.a getEngine() {
		return engine;
	}

	/** Stores the game to continue, or drops it for null. */
	public final void saveGame(String game) {
		// commit() writes synchronously, so hasSavedGame() right after sees the change; null
		// removes the key, making hasSavedGame() false.
		SharedPreferences.Editor edit = getSharedPreferences("savedGame", MODE_PRIVATE).edit();
		if (game == null) {
			edit.remove("game");
		} else {
			edit.putString("game", game);
		}
		edit.commit();
	}

	public final boolean hasSavedGame() {
		// True whenever the key exists, whatever string it holds, so even "{}" counts as a saved
		// game.
		return getSharedPreferences("savedGame", MODE_PRIVATE).contains("game");
	}

	/** Back to the main menu. */
	public final void showMainMenu() {
		engine.a(new MainMenuScene(this));
	}

	/** Shows a debug line. */
	public final void showDebugText(final String text) {
		// runOnUiThread makes the text change on the UI thread whichever thread calls this.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((TextView) findViewById(R.id.text)).setText(text);
			}
		});
	}

	public final ParticlePool getDropTaskPool() {
		return particlePool;
	}

	public final TitleTextFactory getScorePopupPool() {
		return titleTextFactory;
	}

	public final BeadPool getBeadPool() {
		return beadPool;
	}

	public final TweenPool getTweenPool() {
		return tweenPool;
	}

	/** Shows the banner ad. */
	public final void showAd() {
		setAdVisibility(View.VISIBLE);
	}

	/** Hides the banner ad. */
	public final void hideAd() {
		setAdVisibility(View.GONE);
	}

	/**
	 * Acts on the whole ad_container, not the banner view itself; GONE also frees its layout
	 * space, and runOnUiThread applies the change on the UI thread for any caller.
	 */
	private void setAdVisibility(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				findViewById(R.id.ad_container).setVisibility(visibility);
			}
		});
	}

	public final void startLevel(int type) {
		// type indexes both LEVELS and LEADERBOARDS, so only 0 to 3 are valid; for example
		// startLevel(1) builds GameScene(1, this, 5, 3, 6, "level2"). The banner is hidden after
		// the game scene is set.
		int[] level = LEVELS[type];
		engine.a(new GameScene(type, this, level[0], level[1], level[2], LEADERBOARDS[type]));
		hideAd();
	}

	public final void showOptions() {
		startActivity(new Intent(this, Beads2PrefsActivity.class));
	}

	public final void showScores() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The leaderboard screen is opened on the UI thread.
				Dashboard.openLeaderboards(Beads2Activity.this);
			}
		});
	}

	/** Opens the quit screen in place of the game. */
	public static final class QuitRunnable implements Runnable {
		private final Beads2Activity activity;

		public QuitRunnable(Beads2Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The quit screen is started before finish(), so this activity closes behind it; the
			// quit screen's No button starts a fresh one.
			activity.startActivity(new Intent(activity, DbQuitGame.class));
			activity.finish();
		}
	}

	/** After a game ends, asks the banner for its next ad. */
	public static final class GameOverRunnable implements Runnable {
		private final Beads2Activity activity;

		public GameOverRunnable(Beads2Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// The nested class reads the private adView field directly, so this must run after
			// onCreate has created it.
			activity.adView.loadNextAd();
		}
	}
}
