/*
 * Robolectric tests for glyph writing, covering both the plain screen and the smart screen, which
 * classifies drawings. stroke feeds a touch gesture to the DrawView, with points given as
 * fractions of its size. draw adds a second of idling so the next item loads, and answerRight
 * draws a glyph and then taps the right button if it is enabled. These static helpers are shared
 * with BriefsWriteFragmentTest. open stores a memory level before start, so each test begins at a
 * known level. The smart tests wait for the background classification with await.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.view.DrawView;

@RunWith(RobolectricTestRunner.class)
public class GlyphsWriteFragmentTest extends AppTest {

  // a stroke, then the next item is loaded
  static void draw(MainActivity activity, float... xy) {
    stroke(activity, xy);
    idleFor(1000);
  }

  // a stroke through the points (x, y as fractions of the field)
  static void stroke(MainActivity activity, float... xy) {
    DrawView view = activity.findViewById(R.id.draw_glyphs_write);
    long time = SystemClock.uptimeMillis();
    // Points come in x, y pairs, so the loop moves two values at a time and event times rise by i
    // ms. With six values, i=0 is the down event, i=2 a move and i=4 the up event; a single pair
    // gives only a down event.
    for (int i = 0; i < xy.length; i += 2) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN
          : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      MotionEvent event = MotionEvent.obtain(time, time + i, action,
          xy[i] * view.getWidth(), xy[i + 1] * view.getHeight(), 0);
      view.dispatchTouchEvent(event);
      // Each event is recycled after dispatch, since MotionEvent.obtain takes it from a shared
      // pool.
      event.recycle();
    }
  }

  // in the middle, below the top third
  static void answerRight(MainActivity activity) {
    draw(activity, 0.4f, 0.6f, 0.5f, 0.8f, 0.6f, 0.6f);
    View right = activity.findViewById(R.id.button_glyphs_write_right);
    // The tap is skipped when the button is disabled, so the same helper also serves steps that
    // count from the drawing alone.
    if (right.isEnabled()) {
      right.performClick();
      idleFor(1000);
    }
  }

  static int progress(MainActivity activity, int id) {
    return ((LinearProgressIndicator) activity.findViewById(id)).getProgress();
  }

  private void menu(int id) {
    ((MaterialToolbar) view(R.id.toolbar_glyphs_write)).getMenu()
        .performIdentifierAction(id, 0);
    idle();
  }

  static AlertDialog dialog(String title) {
    // Asserts that the latest dialog is showing and has the given title, then returns it as an
    // AlertDialog so the caller can press a button.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
    return (AlertDialog) dialog;
  }

  private void open(int memory) {
    prefs().edit().putInt("memory_glyphs_write", memory).apply();
    start();
    tap(R.id.card_overview_glyphs_write);
  }

  @Test
  public void roundOfRightAnswersRaisesMemory() {
    open(0);
    assertEquals(R.id.glyphsWriteFragment, destination());
    assertEquals(" d ", ((TextView) view(R.id.text_glyphs_write_consonant)).getText());
    // the newest glyph is traced and counts when drawn; a round is 2 steps, checked at the third
    draw(activity(), 0.4f, 0.6f, 0.5f, 0.8f);
    // A round is two steps, checked at the third draw: the bar shows 1, then 2, then 0, and at
    // that point memory becomes 1.
    assertEquals(1, progress(activity(), R.id.progress_glyphs_write_steps));
    draw(activity(), 0.4f, 0.6f, 0.5f, 0.8f);
    assertEquals(2, progress(activity(), R.id.progress_glyphs_write_steps));
    draw(activity(), 0.4f, 0.6f, 0.5f, 0.8f);
    assertEquals(0, progress(activity(), R.id.progress_glyphs_write_steps));
    assertEquals(1, progress(activity(), R.id.progress_glyphs_write_memory));
    assertEquals(1, prefs().getInt("memory_glyphs_write", 0));
  }

  @Test
  public void turningWhileTheNextGlyphLoads() {
    // before the next glyph is chosen, then while its label fades
    for (boolean fading : new boolean[] {false, true}) {
      open(0);
      stroke(activity(), 0.4f, 0.6f, 0.5f, 0.8f);
      View label = view(R.id.text_glyphs_write_consonant);
      while (fading && label.getAlpha() == 1) {
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
      controller.recreate();
      idleFor(1000);
      assertEquals(R.id.glyphsWriteFragment, destination());
      // Closing the activity lets the next pass open a fresh one.
      controller.close();
    }
  }

  @Test
  public void wrongAnswerResetsStepsAndShowsSolution() {
    open(1);
    answerRight(activity());
    assertEquals(1, progress(activity(), R.id.progress_glyphs_write_steps));
    // glyph 0 is recalled: hidden while drawing, shown after, then rated with the buttons
    View glyph = view(R.id.image_glyphs_write_consonant);
    // At memory 1, the item after the first right answer is glyph 0, which is hidden while it is
    // being drawn.
    assertEquals(0, glyph.getAlpha(), 0);
    draw(activity(), 0.4f, 0.6f, 0.5f, 0.8f);
    assertEquals(1, glyph.getAlpha(), 0);
    assertTrue(view(R.id.button_glyphs_write_wrong).isEnabled());
    tap(R.id.button_glyphs_write_wrong);
    // A wrong rating resets the steps to 0, shows the guides at full alpha and keeps the glyph
    // visible.
    assertEquals(0, progress(activity(), R.id.progress_glyphs_write_steps));
    assertEquals(1, view(R.id.guides_glyphs_write_fg).getAlpha(), 0);
    assertEquals(1, glyph.getAlpha(), 0);
  }

  @Test
  public void autoEvaluationFailsHalfGlyphInTopThird() {
    open(0);
    answerRight(activity());
    assertEquals(1, progress(activity(), R.id.progress_glyphs_write_steps));
    // d is half high
    draw(activity(), 0.4f, 0.2f, 0.5f, 0.6f);
    // The stroke from 0.2 to 0.6 of the height reaches into the top third. The step count falls
    // back to 0, and the memory stays at 0.
    assertEquals(0, progress(activity(), R.id.progress_glyphs_write_steps));
    assertEquals(0, prefs().getInt("memory_glyphs_write", -1));
  }

  @Test
  public void lastLevelEndsInFreePracticeWithCongrats() {
    prefs().edit().putInt("max_exercise_steps", 5).apply();
    open(23);
    // twice the memory, capped by the steps slider
    assertEquals(5, ((LinearProgressIndicator) view(R.id.progress_glyphs_write_steps)).getMax());
    for (int i = 0; i < 6; i++) {
      answerRight(activity());
    }
    assertTrue(prefs().getBoolean("ignore_progress_glyphs_write", false));
    assertEquals(View.GONE, view(R.id.linear_glyphs_write_progress).getVisibility());
    idleFor(1500);
    dialog("Well done!");
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void smartModeResetsAndRecognizesDrawing() throws InterruptedException {
    // Both flags are written before open, and with use_tflite set the card leads to the smart
    // fragment.
    prefs().edit()
        .putBoolean("use_tflite", true)
        .putBoolean("first_open_smart_glyphs_write", false)
        .apply();
    open(0);
    assertEquals(R.id.glyphsWriteSmartFragment, destination());
    GlyphsWriteSmartFragment fragment = (GlyphsWriteSmartFragment) current();
    LottieAnimationView mark = view(R.id.image_glyphs_write_result);
    // the first drawing after the screen opens: a peak half a row high is d, the glyph asked
    for (int i = 1; i <= 3; i++) {
      recognize(fragment, 0.45f, 0.5f, 0.5f, 0.42f, 0.55f, 0.5f);
      assertEquals("d", fragment.label);
      idleFor(1000);
      // no wrong mark, and the step counts
      assertEquals(0, mark.getProgress(), 0);
      // i % 3 gives 1, then 2, then 0, because the third recognition completes the round and
      // raises memory to 1.
      assertEquals(i % 3, progress(activity(), R.id.progress_glyphs_write_steps));
    }
    assertEquals(1, prefs().getInt("memory_glyphs_write", 0));
    // a flat line makes another glyph, which is marked wrong
    recognize(fragment, 0.2f, 0.5f, 0.8f, 0.5f);
    assertNotEquals("b", fragment.label);
    assertTrue(fragment.lastAnswerWasWrong);
    // The wrong mark animates, so the test waits until its progress reaches 1.
    await(() -> mark.getProgress() == 1);

    menu(R.id.action_reset_glyphs_write_smart);
    dialog("Reset progress?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleFor(1000);
    assertEquals(0, prefs().getInt("memory_glyphs_write", -1));
  }

  @Test
  public void leavingWhileTheDrawingIsRecognized() throws InterruptedException {
    prefs().edit()
        .putBoolean("use_tflite", true)
        .putBoolean("first_open_smart_glyphs_write", false)
        .apply();
    open(0);
    // The stroke is sent without idling, and the real sleep gives the classification thread time
    // to finish and post its result. The activity is then recreated while that result is still
    // queued, and the idle afterwards runs it against the new screen.
    stroke(activity(), 0.45f, 0.5f, 0.5f, 0.42f, 0.55f, 0.5f);
    // the result waits on the main thread while the screen goes
    Thread.sleep(1000);
    controller.recreate();
    idleFor(1000);
    assertEquals(R.id.glyphsWriteSmartFragment, destination());
  }

  private Fragment current() {
    // Takes the first child fragment of the nav host, not the primary navigation fragment.
    return activity().getSupportFragmentManager().findFragmentById(R.id.fragment_main_nav_host)
        .getChildFragmentManager().getFragments().get(0);
  }

  // the drawing is classified on a thread of its own
  private void recognize(GlyphsWriteSmartFragment fragment, float... xy)
      throws InterruptedException {
    // The label is cleared first, so await waits for this drawing's result and not for the
    // previous one.
    fragment.label = null;
    draw(activity(), xy);
    await(() -> fragment.label != null);
  }

  // for work on other threads that reports to the main thread
  private static void await(BooleanSupplier condition) throws InterruptedException {
    // The loop makes at most 100 passes, each with a real 20 ms sleep and a 20 ms main looper
    // idle, so it waits about four seconds at most. The final assert fails the test if the
    // condition never held.
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      idleFor(20);
    }
    assertTrue(condition.getAsBoolean());
  }
}
