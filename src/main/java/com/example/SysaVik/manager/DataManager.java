/*
 * Stores level lock flags and the sound setting in the activity's private SharedPreferences. The
 * constructor seeds the data on first run only, when the PREF_FIRST_RUN key is absent: level 1
 * unlocked, levels 2 to 24 locked, and sound on. Reads go through getLevelLockData and
 * getSoundValue, and writes through setLevelUnlocked and setSoundValue, each committing at once.
 */
package com.example.SysaVik.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.SysaVik.SysaVik;

public class DataManager {

	private static final String PREF_FIRST_RUN = "PREF_FIRST_RUN";// used for indentifying first run of app.
	private static final String PREF_LEVEL = "PREF_LEVEL";
	/**
	 * The arrays are indexed by level number, so a size of 25 holds levels 1 to 24, with index 0
	 * not a level.
	 */
	public boolean isLevelLocked[] = new boolean[25];
	public boolean isStarAchieved[] = new boolean[25];
	private SharedPreferences gamePreferences;
	private SharedPreferences.Editor prefEditor;

	public DataManager(SysaVik activity) {
		gamePreferences = activity.getPreferences(Context.MODE_PRIVATE);
		prefEditor = gamePreferences.edit();
		// The first-run flag is saved only after the level data, so a setup cut short between the
		// two steps runs again on the next start.
		if (isFirstRun()) {
			setInitialLevelDetail();
			setFirstRun(false);
		}

	}

	private void setFirstRun(boolean isFirstRun) {

		prefEditor.putBoolean(PREF_FIRST_RUN, isFirstRun);
		prefEditor.commit();
	}

	private boolean isFirstRun() {
		return gamePreferences.getBoolean(PREF_FIRST_RUN, true);
	}

	private void setInitialLevelDetail() {
		// Only level 1 starts unlocked; winning a level unlocks the next one.
		prefEditor.putBoolean("level_1_locked", false).commit();// unblock level
																// 1
		for (int levelCounter = 2; levelCounter <= 24; levelCounter++) {
			prefEditor.putBoolean("level_" + levelCounter + "_locked", true)
					.commit();
		}
		prefEditor.putBoolean("soundOn", true).commit();
	}

	public boolean[] getLevelLockData() {
		// Index 0 is forced to false. A missing level key reads as false, which means unlocked.
		isLevelLocked[0] = false;
		// Right after the first run this fills the array as [false, false, true, ..., true].
		for (int levelCounter = 1; levelCounter <= 24; levelCounter++) {
			isLevelLocked[levelCounter] = gamePreferences.getBoolean("level_"
					+ levelCounter + "_locked", false);
		}
		// The same array object is returned on every call and refreshed in place.
		return isLevelLocked;
	}

	/**
	 * Marks the level unlocked.
	 */
	public void setLevelUnlocked(int levelCounter) {
		// For example, setLevelUnlocked(3) writes level_3_locked=false. There is no range check,
		// so numbers outside 1 to 24 add keys that getLevelLockData never reads.
		prefEditor.putBoolean("level_" + levelCounter + "_locked", false)
				.commit();

	}

	public boolean getSoundValue() {
		// The value defaults to false if it was never written, but the first run writes true.
		return gamePreferences.getBoolean("soundOn", false);
	}

	public void setSoundValue(boolean value) {
		prefEditor.putBoolean("soundOn", value).commit();
	}

}
