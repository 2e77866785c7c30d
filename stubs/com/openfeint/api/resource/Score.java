// Stand-in for a score of the leaderboard and achievement service.
package com.openfeint.api.resource;

public class Score {
    private final long score;

    public Score(long score) {
        this.score = score;
    }

    /** Submits the score; the callback is told whether it is the best on that leaderboard. */
    public void submitTo(Leaderboard leaderboard, SubmitToCB callback) {
        callback.onSuccess(leaderboard.add(score));
    }

    public abstract static class SubmitToCB {
        public abstract void onSuccess(boolean newHighScore);
    }
}
