/*
 * Robolectric tests of the suffix-reading exercise, which shows a sign and takes one of five
 * answer buttons. The purchase flag is stored first so the paid card opens the exercise. After
 * each answer, the test waits for the answer delay and then reads the step progress, the mistake
 * text, the stored memory level and which buttons are enabled. The last-level test reuses
 * ExerciseTest.finishAndReset and always answers with the fragment's current suffix.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.cymetor.patrick.stiefo.R;

@RunWith(RobolectricTestRunner.class)
public class SuffixesReadFragmentTest extends ExerciseTest {

  /**
   * The suffix index maps straight into this array, so answer(0) clicks the first button, which is
   * labelled -ung.
   */
  private static final int[] BUTTONS = {R.id.button_vowels_read_01, R.id.button_vowels_read_02,
      R.id.button_vowels_read_03, R.id.button_vowels_read_04, R.id.button_vowels_read_05};

  private SuffixesReadFragment open() {
    prefs().edit().putBoolean("purchased", true).apply();
    return open(R.id.card_overview_suffixes_read, R.id.suffixesReadFragment);
  }

  private void answer(int suffix) {
    click(BUTTONS[suffix]);
    // The 500 ms wait lets the answer's delay run out, so the next click reaches the next
    // question.
    idleFor(500);
  }

  @Test
  public void signIsReadAsItsSuffix() {
    SuffixesReadFragment fragment = open();
    TextView text = view(R.id.text_vowels_read_mistake);
    assertEquals("-ung", ((TextView) view(BUTTONS[0])).getText().toString());
    assertFalse(view(BUTTONS[1]).isEnabled());
    assertEquals(View.GONE, view(R.id.linear_vowels_read_keyboard2).getVisibility());
    assertTrue(text.getText().toString().endsWith("…"));

    answer(0);
    assertEquals(1, progress(R.id.progress_vowels_read_steps));
    // a wrong answer names the suffix with its word and starts the round over
    answer(3);
    assertEquals(0, progress(R.id.progress_vowels_read_steps));
    assertEquals("That was -ung (" + fragment.word + ")", text.getText().toString());
    // After the reset, three right answers in a row complete the round: the stored memory goes
    // from 0 to 1 and the second button becomes enabled.
    answer(0);
    answer(0);
    answer(0);
    assertEquals(1, prefs().getInt("memory_suffixes_read", 0));
    assertTrue(view(BUTTONS[1]).isEnabled());
  }

  @Test
  public void lastLevelEndsInFreePracticeAndResetStartsOver() {
    // Memory 4 and max_exercise_steps 1 are stored. The lambda reads fragment.suffix on every
    // call, so each answer finishAndReset gives is the right one; after the reset the suffix is
    // back at 0.
    prefs().edit().putInt("memory_suffixes_read", 4).putInt("max_exercise_steps", 1).apply();
    SuffixesReadFragment fragment = open();
    finishAndReset(() -> answer(fragment.suffix), "suffixes_read",
        R.id.linear_vowels_read_progress, R.id.toolbar_vowels_read, R.id.action_reset_progress);
    assertEquals(0, fragment.suffix);
  }
}
