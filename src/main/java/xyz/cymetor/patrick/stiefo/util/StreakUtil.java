/*
 * Tracks a daily practice streak as "streak", a count, and "streak_last_day", a local day number
 * from getToday. getStreak reads the count only while the last day is recent.
 * incrementStreakIfNecessary writes both values once per day.
 */
package xyz.cymetor.patrick.stiefo.util;

import android.content.SharedPreferences;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Counts the days in a row with practice. A day without practice breaks the streak.
 */
public class StreakUtil {

  public final SharedPreferences sharedPrefs;

  public StreakUtil(SharedPreferences sharedPrefs) {
    this.sharedPrefs = sharedPrefs;
  }

  /**
   * The stored count while its last practice day is today or yesterday, else 0.
   */
  public static int getStreak(SharedPreferences sharedPrefs) {
    long lastDay = sharedPrefs.getLong("streak_last_day", -1);
    // Example: today 100 with last day 99 keeps the streak; last day 98 gives 0. The default -1
    // always gives 0.
    if (lastDay < getToday() - 1) {
      return 0;
    }
    return sharedPrefs.getInt("streak", 0);
  }

  /**
   * The first practice of a day adds one to the streak, or starts a new one after a gap.
   */
  public void incrementStreakIfNecessary() {
    long today = getToday();
    // Further practice on the same day changes nothing.
    if (sharedPrefs.getLong("streak_last_day", -1) == today) {
      return;
    }
    sharedPrefs.edit()
        .putInt("streak", getStreak(sharedPrefs) + 1)
        .putLong("streak_last_day", today)
        // 0 becomes 1: the overview offers the reminder card once the user has practised.
        .putInt("streak_reminder_state",
            Math.max(sharedPrefs.getInt("streak_reminder_state", 0), 1))
        .apply();
  }

  /**
   * Days since the epoch in the local time zone.
   */
  public static long getToday() {
    long now = System.currentTimeMillis();
    // The offset at this instant includes daylight saving, which puts the day boundary at local
    // midnight. Example: UTC+2 at 23:30 UTC is 01:30 of the next local day.
    return TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
  }
}
