/*
 * Base class with helpers for exercise screens, used by subclasses that pass their own view ids
 * and exercise key. open starts the app, taps an overview card, checks the destination and returns
 * the shown fragment. swipe plays a vowel gesture on the VowelSwipeView, and progress reads a
 * progress bar. finishAndReset plays the last level to its end, then resets it through the
 * toolbar. The exercise key builds the preference names memory_ and ignore_progress_ that
 * finishAndReset checks.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.robolectric.shadows.ShadowDialog;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.view.VowelSwipeView;
import xyz.cymetor.patrick.stiefo.view.VowelSwipeViewTest;

/**
 * Opens an exercise from its overview card and answers it with taps or swipes.
 */
public abstract class ExerciseTest extends AppTest {

  /**
   * The return type is generic so a caller gets the fragment type it assigns to. Because the cast
   * in fragment is unchecked, a wrong type fails only where the result is used.
   */
  public <T> T open(int card, int destination) {
    start();
    tap(card);
    assertEquals(destination, destination());
    return fragment();
  }

  @SuppressWarnings("unchecked")
  public <T> T fragment() {
    return (T) activity().getSupportFragmentManager()
        .findFragmentById(R.id.fragment_main_nav_host).getChildFragmentManager()
        .getPrimaryNavigationFragment();
  }

  /**
   * Swipes from the middle of the field to the given vowel code: the drags of VowelSwipeViewTest,
   * less the shift of the start vowel the exercise set.
   */
  public void swipe(int vowel) {
    VowelSwipeView view = view(R.id.swipe_vowels_write);
    // If the view has no insets yet, they are set to Insets.NONE before the gesture is built.
    if (view.insets == null) {
      view.insets = Insets.NONE;
    }
    int start = view.vowelStart;
    // The offsets are in units and depend on the start vowel. For example, start 6 gives offsetX 2
    // and offsetY 2, start 8 gives 2 and -2, and start 9 gives 0 and -3.
    float offsetX = start == 2 || start == 6 || start == 8 || start == 10 ? 2 : 0;
    float offsetY = start == 4 || start == 6 ? 2 : start == 7 || start == 8 ? -2
        : start > 8 ? -3 : 0;
    float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
    // The target is the centre plus the drag minus the offset, times unit. A drag of (3, 0) with
    // start 6 thus ends at the centre plus (1, -2) units.
    float toX = x + (VowelSwipeViewTest.DRAGS[vowel][0] - offsetX) * view.unit;
    float toY = y + (VowelSwipeViewTest.DRAGS[vowel][1] - offsetY) * view.unit;
    long t = SystemClock.uptimeMillis();
    // All three events share one time, so the gesture has no duration. The 900 ms idle afterwards
    // lets the exercise react.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, toY, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0));
    idleFor(900);
  }

  public int progress(int id) {
    return ((LinearProgressIndicator) view(id)).getProgress();
  }

  /**
   * Finishes the last level with two right answers, then resets through the toolbar.
   */
  public void finishAndReset(Runnable rightAnswer, String exercise, int progress, int toolbar,
      int resetAction) {
    // Right after the two answers, the ignore flag is set and the progress row is hidden. The
    // congratulation dialog shows only after 1500 ms. The confirmed reset then sets memory to 0,
    // clears the flag and shows the progress row again.
    rightAnswer.run();
    rightAnswer.run();
    assertTrue(prefs().getBoolean("ignore_progress_" + exercise, false));
    assertEquals(View.GONE, view(progress).getVisibility());
    idleFor(1500);
    AlertDialog congrats = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(congrats.isShowing());
    assertEquals("Well done!",
        ((TextView) congrats.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
    congrats.dismiss();
    ((Toolbar) view(toolbar)).getMenu().performIdentifierAction(resetAction, 0);
    ((AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleFor(900);
    assertEquals(0, prefs().getInt("memory_" + exercise, -1));
    assertFalse(prefs().getBoolean("ignore_progress_" + exercise, true));
    assertEquals(View.VISIBLE, view(progress).getVisibility());
  }
}
