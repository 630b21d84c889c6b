/*
 * Robolectric tests of the vowel-writing exercise, where the learner swipes the vowel for the
 * prompt word. They check that right swipes fill a round and raise the stored memory, and that a
 * wrong swipe sets the steps back to 0, shows the solution and keeps the same word. They also
 * check that the ask_dotted setting decides whether a plain swipe is accepted, and that a trip to
 * settings survives two activity recreations. One test draws the whole window into a PNG under
 * target for visual inspection.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import xyz.cymetor.patrick.stiefo.R;

@RunWith(RobolectricTestRunner.class)
public class VowelsWriteFragmentTest extends ExerciseTest {

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void swipesFillTheRoundAndAMistakeShowsTheSolution() throws Exception {
    VowelsWriteFragment fragment = open(R.id.card_overview_vowels_write, R.id.vowelsWriteFragment);
    // On first open the exercise shows a dialog; it is dismissed so the swipes reach the exercise.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().dismiss();
    for (int i = 0; i < 3; i++) {
      assertEquals(0, fragment.vowel);
      swipe(0);
    }
    assertEquals(1, progress(R.id.progress_vowels_write_memory));
    assertEquals(1, prefs().getInt("memory_vowels_write", 0));
    // ä first, then e as the new vowel never comes twice in a row
    swipe(1);
    assertEquals(1, progress(R.id.progress_vowels_write_steps));
    assertEquals(0, view(R.id.stiefo_vowels_write_solution).getAlpha(), 0);
    String word = ((TextView) view(R.id.text_vowels_write_vowel)).getText().toString();
    // The wrong swipe sets the steps back to 0, shows the solution at full alpha and keeps the
    // word, so the same prompt is asked again.
    swipe(2);
    assertEquals(0, progress(R.id.progress_vowels_write_steps));
    assertEquals(1, view(R.id.stiefo_vowels_write_solution).getAlpha(), 0);
    assertEquals(word, ((TextView) view(R.id.text_vowels_write_vowel)).getText().toString());

    View root = activity().getWindow().getDecorView();
    // The bitmap matches the decor view's laid-out size; the file is written under target, and
    // try-with-resources closes the stream.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream stream = new FileOutputStream("target/vowels-write.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    }
  }

  @Test
  public void dottedVowelPassesAsPlainOnlyWhenNotAsked() {
    // At memory 1 the round opens with the new vowel. With ask_dotted false, swipe(0) is counted
    // as right.
    prefs().edit().putInt("memory_vowels_write", 1).putBoolean("ask_dotted", false)
        .putBoolean("first_open_vowels_write", false).apply();
    open(R.id.card_overview_vowels_write, R.id.vowelsWriteFragment);
    swipe(0);
    assertEquals(1, progress(R.id.progress_vowels_write_steps));
    activity().navigateUp();
    idle();
    // The setting is changed while the overview is shown, and reopening the card makes the
    // fragment read it.
    prefs().edit().putBoolean("ask_dotted", true).apply();
    tap(R.id.card_overview_vowels_write);
    swipe(0);
    assertEquals(0, progress(R.id.progress_vowels_write_steps));
    // The type witness makes fragment() return the current fragment as a VowelsWriteFragment.
    assertTrue(this.<VowelsWriteFragment>fragment().lastAnswerWasWrong);
  }

  @Test
  public void lastLevelEndsInFreePracticeAndResetStartsOver() {
    // Memory 10 and max_exercise_steps 1 are stored; the dialog flag is false so finishAndReset
    // can swipe at once.
    prefs().edit().putInt("memory_vowels_write", 10).putInt("max_exercise_steps", 1)
        .putBoolean("first_open_vowels_write", false).apply();
    VowelsWriteFragment fragment = open(R.id.card_overview_vowels_write, R.id.vowelsWriteFragment);
    finishAndReset(() -> swipe(fragment.vowel), "vowels_write", R.id.linear_vowels_write_progress,
        R.id.toolbar_vowels_write, R.id.action_reset);
    assertEquals(0, fragment.vowel);
  }

  @Test
  public void settingsOverTheExerciseSurviveTwoRecreations() {
    prefs().edit().putBoolean("first_open_vowels_write", false).apply();
    open(R.id.card_overview_vowels_write, R.id.vowelsWriteFragment);
    ((Toolbar) view(R.id.toolbar_vowels_write)).getMenu()
        .performIdentifierAction(R.id.action_settings, 0);
    idleFor(1000);
    assertEquals(R.id.settingsFragment, destination());
    // Two recreations while settings are on top, then going back, must land on the exercise again.
    recreateTwiceAndGoBack();
    assertEquals(R.id.vowelsWriteFragment, destination());
  }
}
