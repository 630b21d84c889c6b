/*
 * Robolectric tests for the overview screen. They cover the streak chip and dialog, the progress
 * bars read from preferences, the info and reminder cards that stay hidden once closed, and both
 * ways into settings. Each test writes its preferences before start, so the overview opens with
 * them in place. controller.recreate then checks that the closed cards stay gone on a new
 * activity.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.util.StreakUtil;

@RunWith(RobolectricTestRunner.class)
public class OverviewFragmentTest extends AppTest {

  @Test
  public void startShowsStreakAndProgress() {
    // streak_last_day is today's value from StreakUtil, and with it the chip shows the stored 400
    // days.
    prefs().edit()
        .putInt("streak", 400).putLong("streak_last_day", StreakUtil.getToday())
        .putInt("memory_glyphs_write", 12)
        .putBoolean("ignore_progress_vowels_read", true)
        .apply();
    start();
    assertEquals(R.id.overviewFragment, destination());
    assertEquals("400 days in a row", ((Chip) view(R.id.chip_overview_streak)).getText());
    assertEquals(12, ((LinearProgressIndicator) view(R.id.progress_overview_glyphs_write))
        .getProgress());
    // vowels_read has no memory stored, yet its bar shows 10 because its ignore_progress flag is
    // set. glyphs_read has neither and shows 0.
    assertEquals(10, ((LinearProgressIndicator) view(R.id.progress_overview_vowels_read))
        .getProgress());
    assertEquals(0, ((LinearProgressIndicator) view(R.id.progress_overview_glyphs_read))
        .getProgress());

    // the streak dialog splits off whole years
    tap(R.id.chip_overview_streak);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // 400 days less one year of 365 days leaves 35, so the dialog reads "1 year and 35 days".
    assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
        .contains("1 year and 35 days"));
  }

  @Test
  public void practiceCountsTheDayAndOffersTheReminder() {
    start();
    assertEquals(View.GONE, view(R.id.card_overview_reminder).getVisibility());
    tap(R.id.card_overview_vowels_read);
    // e is the only vowel at level 0, and its round of steps counts the day
    for (int i = 0; i < 3; i++) {
      click(R.id.button_vowels_read_01);
      idleFor(500);
    }
    activity().navigateUp();
    idle();
    assertEquals("1 day in a row", ((Chip) view(R.id.chip_overview_streak)).getText());
    assertEquals(View.VISIBLE, view(R.id.card_overview_reminder).getVisibility());
  }

  @Test
  public void cardsCloseAndStayClosed() {
    // With streak_reminder_state 1 the reminder card shows at start while the support card stays
    // hidden. Hiding the reminder then stores state 2.
    prefs().edit().putInt("streak_reminder_state", 1).apply();
    start();
    assertEquals(View.VISIBLE, view(R.id.card_overview_reminder).getVisibility());
    assertEquals(View.GONE, view(R.id.card_overview_support).getVisibility());

    tap(R.id.button_overview_info);
    assertTrue(((TextView) ShadowDialog.getLatestDialog()
        .findViewById(R.id.text_bottomsheet_text)).getText().toString().startsWith("Welcome"));

    tap(R.id.button_overview_info_hide);
    tap(R.id.button_overview_reminder_hide);
    assertEquals(View.GONE, view(R.id.card_overview_info).getVisibility());
    assertEquals(View.GONE, view(R.id.linear_overview_info_support_container).getVisibility());
    assertFalse(prefs().getBoolean("show_info", true));
    assertEquals(2, prefs().getInt("streak_reminder_state", 0));

    // After recreation both closed cards stay gone, since show_info is now false and the reminder
    // state is 2.
    controller.recreate();
    idle();
    assertEquals(View.GONE, view(R.id.card_overview_info).getVisibility());
    assertEquals(View.GONE, view(R.id.card_overview_reminder).getVisibility());
  }

  @Test
  public void settingsOpenFromMenuAndReminderCard() {
    prefs().edit().putInt("streak_reminder_state", 1).apply();
    start();
    tap(R.id.button_overview_reminder_settings);
    assertEquals(R.id.settingsFragment, destination());
    activity().navigateUp();
    idle();
    assertEquals(R.id.overviewFragment, destination());
    // Settings open both from the reminder card's button and from the toolbar menu's settings
    // action.
    activity().<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar_overview).getMenu()
        .performIdentifierAction(R.id.action_settings, 0);
    idle();
    assertEquals(R.id.settingsFragment, destination());
  }
}
