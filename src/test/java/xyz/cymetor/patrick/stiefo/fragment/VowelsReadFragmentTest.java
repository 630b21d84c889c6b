/*
 * Robolectric tests of the vowel-reading exercise, which has eleven answer buttons. They check how
 * right answers raise the stored memory level and enable more buttons, and how a wrong answer sets
 * the steps back to 0 and shows the right vowel. They also check which keyboard rows are visible
 * at a given level, and that left steno mirrors the glyph and stays stored after the exercise is
 * reopened. Each answer waits 500 ms so the next question is in place before the next click.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.cymetor.patrick.stiefo.R;

@RunWith(RobolectricTestRunner.class)
public class VowelsReadFragmentTest extends ExerciseTest {

  /**
   * The array order is the vowel index, so answer(n) clicks the button for vowel n.
   */
  private static final int[] BUTTONS = {
      R.id.button_vowels_read_01, R.id.button_vowels_read_02, R.id.button_vowels_read_03,
      R.id.button_vowels_read_04, R.id.button_vowels_read_05, R.id.button_vowels_read_06,
      R.id.button_vowels_read_07, R.id.button_vowels_read_08, R.id.button_vowels_read_09,
      R.id.button_vowels_read_10, R.id.button_vowels_read_11
  };

  private VowelsReadFragment open() {
    return open(R.id.card_overview_vowels_read, R.id.vowelsReadFragment);
  }

  private void answer(int vowel) {
    click(BUTTONS[vowel]);
    idleFor(500);
  }

  @Test
  public void rightAnswersLevelUpAndMistakesReset() {
    open();
    // At level 0 only the first vowel can be answered.
    assertFalse(view(R.id.button_vowels_read_02).isEnabled());
    // e is the only vowel at level 0, and two steps make its round
    for (int i = 0; i < 3; i++) {
      answer(0);
    }
    assertEquals(1, progress(R.id.progress_vowels_read_memory));
    assertEquals(1, prefs().getInt("memory_vowels_read", 0));
    assertTrue(view(R.id.button_vowels_read_02).isEnabled());
    // At this level the first keyboard row is hidden.
    assertEquals(View.GONE, view(R.id.linear_vowels_read_keyboard1).getVisibility());

    // a new round shows the new vowel ä first
    answer(1);
    assertEquals(1, progress(R.id.progress_vowels_read_steps));
    // then e, since the new vowel never comes twice in a row
    answer(1);
    assertEquals(0, progress(R.id.progress_vowels_read_steps));
    TextView mistake = view(R.id.text_vowels_read_mistake);
    // The mistake text names e, the vowel that was actually shown, and is drawn at full alpha.
    assertEquals("That was e", mistake.getText().toString());
    assertEquals(1, mistake.getAlpha(), 0);
  }

  @Test
  public void lastLevelEndsInFreePracticeAndResetStartsOver() {
    // At memory 10 the second keyboard row is visible; after the reset the first row is hidden
    // again and the vowel is back at 0.
    prefs().edit().putInt("memory_vowels_read", 10).putInt("max_exercise_steps", 1).apply();
    VowelsReadFragment fragment = open();
    assertEquals(View.VISIBLE, view(R.id.linear_vowels_read_keyboard2).getVisibility());
    finishAndReset(() -> answer(fragment.vowel), "vowels_read", R.id.linear_vowels_read_progress,
        R.id.toolbar_vowels_read, R.id.action_reset_progress);
    assertEquals(0, fragment.vowel);
    assertEquals(View.GONE, view(R.id.linear_vowels_read_keyboard1).getVisibility());
  }

  @Test
  public void leftStenoMirrorsTheVowelAndIsKept() {
    open();
    ((Toolbar) view(R.id.toolbar_vowels_read)).getMenu()
        .performIdentifierAction(R.id.action_left_steno, 0);
    // A scaleX of -1 mirrors the vowel horizontally, and the choice is written to left_steno.
    assertEquals(-1, view(R.id.vowel_vowels_read).getScaleX(), 0);
    assertTrue(prefs().getBoolean("left_steno", false));
    assertTrue(((Toolbar) view(R.id.toolbar_vowels_read)).getMenu()
        .findItem(R.id.action_left_steno).isChecked());
    activity().navigateUp();
    idle();
    // Reopening the exercise reads left_steno from preferences, so the vowel is mirrored again
    // without any tap.
    open();
    assertEquals(-1, view(R.id.vowel_vowels_read).getScaleX(), 0);
    // the stored setting is ticked, so one tap turns it off
    ((Toolbar) view(R.id.toolbar_vowels_read)).getMenu()
        .performIdentifierAction(R.id.action_left_steno, 0);
    // Read with true as the fallback, so this passes only if false was actually written.
    assertFalse(prefs().getBoolean("left_steno", true));
  }
}
