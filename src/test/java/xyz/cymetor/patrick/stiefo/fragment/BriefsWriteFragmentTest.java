/*
 * Robolectric tests for the briefs writing exercise, which runs on the glyph writing screen and
 * reuses the static drawing helpers of GlyphsWriteFragmentTest. Each test writes its preferences,
 * then calls open, which sets the purchase flag and the stored memory level, calls start and taps
 * the briefs card. All preference writes come before start, so the screen opens with them in
 * place.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;

@RunWith(RobolectricTestRunner.class)
public class BriefsWriteFragmentTest extends AppTest {

  private void open(int memory) {
    prefs().edit()
        .putBoolean("purchased", true)
        .putInt("memory_briefs_write", memory)
        .apply();
    start();
    tap(R.id.card_overview_briefs_write);
  }

  @Test
  public void continueDialogAtGuidelinePageLimit() {
    // A step limit of five and auto evaluation turned off are written before open runs start. The
    // six answerRight calls then cover the whole round, because each call taps the right button
    // only when that button is enabled.
    prefs().edit().putInt("max_exercise_steps", 5).putBoolean("auto_evaluation", false).apply();
    open(9);
    assertEquals(R.id.briefsWriteFragment, destination());
    assertEquals("Briefs",
        ((MaterialToolbar) view(R.id.toolbar_glyphs_write)).getTitle().toString());
    // brief 9 ends the first page: finishing its round asks before going on
    for (int i = 0; i < 6; i++) {
      GlyphsWriteFragmentTest.answerRight(activity());
    }
    // The memory stays at 9 while the Continue dialog is open. After the positive button and a
    // second of idling, it rises to 10 in both the preferences and the memory bar.
    assertEquals(9, prefs().getInt("memory_briefs_write", 0));
    GlyphsWriteFragmentTest.dialog("Continue?")
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleFor(1000);
    assertEquals(10, prefs().getInt("memory_briefs_write", 0));
    assertEquals(10, GlyphsWriteFragmentTest.progress(activity(), R.id.progress_glyphs_write_memory));
  }

  @Test
  public void autoEvaluationChecksTheColumnsOfTheField() {
    open(0);
    // the newest brief is shown to trace
    assertEquals(1, view(R.id.image_glyphs_write_consonant).getAlpha(), 0);
    // brief 0 stays in the middle third of the width
    GlyphsWriteFragmentTest.answerRight(activity());
    assertEquals(1, GlyphsWriteFragmentTest.progress(activity(), R.id.progress_glyphs_write_steps));
    // This stroke runs from 0.1 to 0.9 of the width, well outside the middle third, so the drawing
    // is judged wrong and the step count falls from 1 back to 0.
    GlyphsWriteFragmentTest.draw(activity(), 0.1f, 0.6f, 0.9f, 0.6f);
    assertEquals(0, GlyphsWriteFragmentTest.progress(activity(), R.id.progress_glyphs_write_steps));
  }
}
