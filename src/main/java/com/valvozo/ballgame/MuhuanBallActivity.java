/*
 * Launcher step that starts the FoundUi background check, immediately opens Beads2Activity, and
 * finishes itself so it does not stay in the back stack.
 */
package com.valvozo.ballgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.tordabex.beads2.Beads2Activity;

public class MuhuanBallActivity extends Activity {
    
	@Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         FoundUi foundUi = FoundUi.getInstance(this);
         Intent intent = new  Intent (MuhuanBallActivity.this, Beads2Activity.class);
         startActivity(intent);
         finish();
     }
}
