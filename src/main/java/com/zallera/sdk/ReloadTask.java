/*
 * Timer task that, on each run, asks the given ZalleRaView to load its next ad, running on the
 * timer's thread.
 */
package com.zallera.sdk;

import java.util.TimerTask;

class ReloadTask extends TimerTask {

	private final ZalleRaView mAdserveView;

	public ReloadTask(ZalleRaView adserveView) {
		mAdserveView = adserveView;
	}

	@Override
	public void run() {

		mAdserveView.loadNextAd();;

	}

}
