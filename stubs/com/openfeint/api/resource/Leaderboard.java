// Stand-in for a leaderboard of the leaderboard and achievement service: keeps, in the process,
// the scores submitted to it.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Leaderboard {
    private static final Map<String, List<Long>> scores = new LinkedHashMap<String, List<Long>>();

    final String id;

    public Leaderboard(String id) {
        this.id = id;
    }

    /** Adds a score; returns whether it is the best on this leaderboard. */
    boolean add(long score) {
        synchronized (scores) {
            List<Long> list = scores.get(id);
            if (list == null) {
                list = new ArrayList<Long>();
                scores.put(id, list);
            }
            list.add(score);
            Collections.sort(list, Collections.reverseOrder());
            return list.get(0) == score;
        }
    }

    /** Every leaderboard with its scores, best first. */
    public static Map<String, List<Long>> all() {
        synchronized (scores) {
            Map<String, List<Long>> copy = new LinkedHashMap<String, List<Long>>();
            for (Map.Entry<String, List<Long>> entry : scores.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<Long>(entry.getValue()));
            }
            return copy;
        }
    }
}
