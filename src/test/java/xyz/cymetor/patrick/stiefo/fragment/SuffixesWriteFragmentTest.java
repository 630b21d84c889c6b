/*
 * Robolectric tests of the suffix-writing exercise, which reuses the vowel-writing layout: each
 * suffix is answered by swiping the vowel it is written as. The tests swipe vowel indices and then
 * read the memory and step progress, the prompt word, and the alpha of the solution view. The
 * last-level test swipes fragment.suffixAsVowel instead of the suffix index, because the swipe has
 * to match the vowel.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.cymetor.patrick.stiefo.R;

@RunWith(RobolectricTestRunner.class)
public class SuffixesWriteFragmentTest extends ExerciseTest {

  private SuffixesWriteFragment open() {
    // Purchased so the paid card opens the exercise; first_open_suffixes_write is false so the
    // swipes reach the exercise directly.
    prefs().edit().putBoolean("purchased", true)
        .putBoolean("first_open_suffixes_write", false).apply();
    return open(R.id.card_overview_suffixes_write, R.id.suffixesWriteFragment);
  }

  @Test
  public void suffixesAreSwipedLikeVowels() {
    SuffixesWriteFragment fragment = open();
    assertEquals("Suffixes", ((Toolbar) view(R.id.toolbar_vowels_write)).getTitle());
    // The drawing container is laid out 300 pixels wide.
    assertEquals(300, view(R.id.frame_vowels_write_stiefo_container).getWidth());
    // -ung is written as u
    for (int i = 0; i < 3; i++) {
      assertEquals(0, fragment.suffix);
      // Three right swipes of vowel 2 fill the first round, which the memory progress shows as 1.
      swipe(2);
    }
    assertEquals(1, progress(R.id.progress_vowels_write_memory));
    // -schaft as a, then -ung again
    swipe(7);
    assertEquals(1, progress(R.id.progress_vowels_write_steps));
    String word = ((TextView) view(R.id.text_vowels_write_vowel)).getText().toString();
    assertTrue(word.endsWith("ung"));
    assertEquals(1, view(R.id.text_vowels_write_vowel).getAlpha(), 0);
    // A wrong swipe sets the steps back to 0 and shows the solution at full alpha.
    swipe(0);
    assertEquals(0, progress(R.id.progress_vowels_write_steps));
    assertEquals(1, view(R.id.stiefo_vowels_write_solution).getAlpha(), 0);
  }

  @Test
  public void lastLevelEndsInFreePracticeAndResetStartsOver() {
    prefs().edit().putInt("memory_suffixes_write", 4).putInt("max_exercise_steps", 1).apply();
    SuffixesWriteFragment fragment = open();
    // The swipe index has to be the vowel that stands for the suffix, not the suffix index itself.
    finishAndReset(() -> swipe(fragment.suffixAsVowel), "suffixes_write",
        R.id.linear_vowels_write_progress, R.id.toolbar_vowels_write, R.id.action_reset);
    assertEquals(0, fragment.suffix);
  }
}
