/*
 * Activity for the quit prompt. Its layout is looked up by name at runtime, and the imported video
 * ad manager is asked for ads on create and released on destroy. The "no" button starts
 * Beads2Activity again. The more-games buttons open DbAppView, and each button handler finishes
 * this screen.
 */
package com.tordabex.beads2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.cooguo.advideo.VideoAdsManager;

public class DbQuitGame extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final int miQuitGameResId = getResources().getIdentifier("mi_quitgame", "layout", getPackageName());
		setContentView(miQuitGameResId);
		//加载渠道推广视频播放
		VideoAdsManager.getInstance(this).receiveVideoAd(1);
		VideoAdsManager.getInstance(this).receiveVideoAd(50, 50);
	}	

	public void layoutMoreEvent(View view) {
		loadWeb();
	}    

	public void moreAppEvent(View view) {
		loadWeb();
	}    

	public void quitYesEvent(View view) {
		finish();
	}    

	public void moreGameEvent(View view) {
		loadWeb();
	}    

	public void quitNoEvent(View view) {
		final Intent it = new Intent(this, Beads2Activity.class);
		startActivity(it);
		finish();
	}    

	private void loadWeb() {
		final Intent it = new Intent(DbQuitGame.this, DbAppView.class);

		startActivity(it);
		finish();
	}    
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		VideoAdsManager.getInstance(this).release(); //释放视频播放
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first press of back returns false without reaching the superclass handling, while
		// repeats and other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
