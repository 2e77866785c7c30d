/*
 * Keeps OpenFeint achievements and locally saved progress in static state shared by every method.
 * init must run before anything that reads prefs: it opens the private "achievements" preferences
 * and requests the achievement list, whose callback fills achievementsById and then records score
 * progress for seven ids. Unlock requests pass an id through findAchievement and then
 * unlockAchievement. unlockAchievement does nothing once the achievement's f flag is set, and sets
 * that flag itself only when the unlock callback reports newUnlock as true.
 */
package com.tordabex.beads2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.openfeint.api.resource.Achievement;

import java.util.HashMap;
import java.util.List;

public final class AchievementManager {
	
	/**
	 * Filled only by the list callback in init, so lookups made before that callback runs fall
	 * back to findAchievement's new Achievement.
	 */
	static HashMap<String, Achievement> achievementsById = new HashMap<String, Achievement>();
	
	private static SharedPreferences prefs;
	
	public static void init(Context context) {
		prefs = context.getSharedPreferences("achievements", Context.MODE_PRIVATE);
		
		try {
			Achievement.list(new Achievement.ListCB() {
				@Override
				public void onSuccess(List list) {
					for (Achievement achievement : (List<Achievement>) list) {
						achievementsById.put(achievement.resourceID() ,achievement);
					}
					
					// Each pair is an achievement id and the score that checkScore scales the
					// achievement's stored percentage against.
					checkScore("937982", 1000000);
					checkScore("942572", 10000000);
					checkScore("937972", 100000000);
					checkScore("937962", 1000);
					checkScore("937992", 10000);
					checkScore("938002", 100000);
					checkScore("942562", 1000000);
				}
			});
		} catch (Exception ex) {
			Log.e("Beads2", "Error getting OF achievements", ex);
		}
	}
	
	private static void checkScore(String achievementId, int threshold) {
		Achievement achievement = findAchievement(achievementId);
		
		if (achievement.f) {
			return;
		}
		
		int progress = prefs.getInt(achievementId, 0);
		// g holds a percentage, as updateProgress stores one there. With g = 25 and threshold
		// 1000, current = 25 * 1000 / 100 = 250.
		double current = achievement.g * threshold / 100f;
		
		// Saved progress only grows: with 200 stored, 250 is written; with 300 stored, nothing
		// changes.
		if (current > progress) {
			saveProgress(achievementId, (int)current);
		}
	}
	
	private static void saveProgress(String achievementId, int value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(achievementId, value);
		edit.commit();
	}
	
	public static void unlockOpeningAchievement() {
		unlockAchievement(findAchievement("936272"));
	}
	
	private static void unlockAchievement(final Achievement achievement) {
		if (achievement.f) return;
		
		try {
			achievement.unlock(new Achievement.UnlockCB() {
				@Override
				public void onSuccess(boolean newUnlock) {
					if (newUnlock) {
						achievement.f = true;
					}
				}
			});
		} catch (Exception ex) {
			Log.e("Beads2", "Couldn't unlock OF achievement", ex);
		}
	}
	
	public static void unlockMidAchievement() {
		unlockAchievement(findAchievement("937932"));
	}
	
	private static Achievement findAchievement(String id) {
		Achievement result = achievementsById.get(id);
		// The new Achievement is not put into the map, so anything set on it, such as f, is not
		// kept for the next lookup of the same id.
		if (result == null) result = new Achievement(id);
		
		return result;
	}
	
	public static void recordState(BoardState state) {
		noopCounterA(state.getBeadTypeCount(), true);
		noopCounter(state.getLevelIndex(), true);
	}
	
	private static void noopCounterA(int beadTypeCount, boolean unused) {
	}
	
	/**
	 * Adds step to the saved count. When prev + step reaches max, the achievement is unlocked and
	 * nothing is saved. Otherwise, with replace true, the new total is saved, and its percentage
	 * goes to g and, when a is non-null, to updateProgression. Example: prev 40, step 10 and max
	 * 200 give 50, which is 25.0 percent; with replace false the step is dropped.
	 */
	private static void updateProgress(String achievementId, int step, int max, boolean replace) {
		Achievement achievement = findAchievement(achievementId);
		
		if (achievement.f) {
			return;
		}
		
		int prev = prefs.getInt(achievementId, 0);
		if (prev + step >= max) {
			unlockAchievement(achievement);
			return;
		} else {
			if (!replace) return;
			
			float percent = (float)((double)(prev + step) / max) * 100;
			
			if (achievement.a != null) {
				try {
					achievement.updateProgression(percent, null);
				} catch (Exception ex) {
					Log.e("Beads2", "Error updating OF progression", ex);
				}
			}
			
			achievement.g = percent;
			saveProgress(achievementId, prev + step);
		}
	}
	
	public static void noopCounterA(int beadTypeCount) {
		noopCounterA(beadTypeCount, false);
	}
	
	private static void noopCounter(int levelIndex, boolean unused) {
	}
	
	public static void noopCounter(int levelIndex) {
		noopCounter(levelIndex, false);
	}
	
	/**
	 * Each case unlocks every achievement whose levelIndex bound is met, not just the highest.
	 * Score 1 with levelIndex 9 unlocks 937952 and 936302 but not 942582. Scores other than 0, 1
	 * and 2 unlock nothing.
	 */
	public static void checkLevelAchievements(int levelIndex, int score) {
		switch (score) {
		case 0:
			if (levelIndex >= 20) {
				unlockAchievement(findAchievement("937942"));
			}
			if (levelIndex >= 10) {
				unlockAchievement(findAchievement("937912"));
			}
			if (levelIndex >= 5) {
				unlockAchievement(findAchievement("936292"));
			}
			break;
		case 1:
			if (levelIndex >= 11) {
				unlockAchievement(findAchievement("942582"));
			}
			if (levelIndex >= 8) {
				unlockAchievement(findAchievement("937952"));
			}
			if (levelIndex >= 5) {
				unlockAchievement(findAchievement("936302"));
			}
			break;
		case 2:
			if (levelIndex >= 6) {
				unlockAchievement(findAchievement("942592"));
			}
			if (levelIndex >= 4) {
				unlockAchievement(findAchievement("936312"));
			}
			if (levelIndex >= 2) {
				unlockAchievement(findAchievement("937922"));
			}
			break;
		}
	}
	
}
