/*
 * Shows a settings screen whose entries are inflated from the preferences XML resource when the
 * activity is created.
 */
package com.tordabex.beads2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.valvozo.ballgame.R;

public class Beads2PrefsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
