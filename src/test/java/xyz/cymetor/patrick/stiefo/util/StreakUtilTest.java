/*
 * Tests StreakUtil against the shared test preferences by storing streak and streak_last_day
 * directly. A last day of yesterday keeps the streak, and incrementing twice on the same day
 * counts only once; a last day two days back reads as 0, and incrementing then starts again at 1.
 */
package xyz.cymetor.patrick.stiefo.util;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.cymetor.patrick.stiefo.AppTest;

@RunWith(RobolectricTestRunner.class)
public class StreakUtilTest {

  @Test
  public void countsDaysInARowAndBreaksAfterAMissedDay() {
    SharedPreferences prefs = AppTest.prefs();
    StreakUtil streakUtil = new StreakUtil(prefs);
    long today = StreakUtil.getToday();
    // Last day yesterday: the streak still reads 4, and the two calls raise it only to 5.
    prefs.edit().putInt("streak", 4).putLong("streak_last_day", today - 1).apply();
    assertEquals(4, StreakUtil.getStreak(prefs));
    streakUtil.incrementStreakIfNecessary();
    streakUtil.incrementStreakIfNecessary();
    assertEquals(5, StreakUtil.getStreak(prefs));

    // Two days back breaks the streak, so it reads 0 and the next increment gives 1.
    prefs.edit().putLong("streak_last_day", today - 2).apply();
    assertEquals(0, StreakUtil.getStreak(prefs));
    streakUtil.incrementStreakIfNecessary();
    assertEquals(1, StreakUtil.getStreak(prefs));
  }
}
