// Stand-in for the achievement part of the leaderboard and achievement service. The sign-in
// service is not rebuilt: this keeps, in the process, what the app told it, answers lists from
// that, and reports an unlock as new only the first time.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Achievement {
    private static final Map<String, Achievement> known = new LinkedHashMap<String, Achievement>();

    private final String id;
    /** Whether it is unlocked. */
    public boolean f;
    /** Percent done. */
    public float g;
    /** Its title, for achievements the service has listed. */
    public String a;

    public Achievement(String id) {
        this.id = id;
    }

    public String resourceID() {
        return id;
    }

    /** Lists the achievements the service has a record of. */
    public static void list(ListCB callback) {
        List<Achievement> list = new ArrayList<Achievement>();
        synchronized (known) {
            for (Achievement record : known.values()) {
                Achievement copy = new Achievement(record.id);
                copy.f = record.f;
                copy.g = record.g;
                copy.a = "Achievement " + record.id;
                list.add(copy);
            }
        }
        callback.onSuccess(list);
    }

    public void unlock(UnlockCB callback) {
        boolean newUnlock;
        synchronized (known) {
            Achievement record = record(id);
            newUnlock = !record.f;
            record.f = true;
            record.g = 100f;
        }
        callback.onSuccess(newUnlock);
    }

    public void updateProgression(float percent, UpdateProgressionCB callback) {
        synchronized (known) {
            record(id).g = percent;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Whether the service has this achievement unlocked. */
    public static boolean isUnlocked(String id) {
        synchronized (known) {
            return known.containsKey(id) && known.get(id).f;
        }
    }

    private static Achievement record(String id) {
        Achievement record = known.get(id);
        if (record == null) {
            record = new Achievement(id);
            known.put(id, record);
        }
        return record;
    }

    public abstract static class ListCB {
        public abstract void onSuccess(List list);
    }

    public abstract static class UnlockCB {
        public abstract void onSuccess(boolean newUnlock);
    }

    public abstract static class UpdateProgressionCB {
        public abstract void onSuccess();
    }
}
