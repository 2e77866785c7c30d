// Stand-in for the leaderboards view of the leaderboard and achievement service: a dialog that
// lists each leaderboard with the scores submitted to it so far.
package com.openfeint.api.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.openfeint.api.resource.Leaderboard;

import java.util.List;
import java.util.Map;

public class Dashboard {
    public static void openLeaderboards(Context context) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, List<Long>> board : Leaderboard.all().entrySet()) {
            text.append(board.getKey()).append(':');
            for (Long score : board.getValue()) {
                text.append(' ').append(score);
            }
            text.append('\n');
        }
        new AlertDialog.Builder(context)
                .setTitle("Leaderboards")
                .setMessage(text.length() == 0 ? "No scores yet" : text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
