/*
 * Checks under Robolectric that VowelSwipeView turns a drag into the right vowel code and ignores
 * touches that start in its gesture insets. Both tests build the view directly, set its insets
 * field and lay it out by hand. They then feed MotionEvents to onTouchEvent and read back either
 * the codes sent to the vowel listener or the isTouchStarted field. The left-steno pass reuses
 * DRAGS with each x negated, so the same table checks both writing directions.
 */
package xyz.cymetor.patrick.stiefo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.core.graphics.Insets;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VowelSwipeViewTest {

  // drag ends, in units, for the codes 0 to 10 when writing to the right
  public static final float[][] DRAGS = {
      {0, -0.6f}, {-1.3f, -0.2f}, {1.3f, 0}, {2.2f, 0}, {0, 1.3f}, {-1.3f, 1.3f},
      {1.3f, 1.3f}, {0, -1.6f}, {1.3f, -1.6f}, {0, -2.2f}, {1.3f, -2.2f}
  };

  /**
   * Sends down, move and up at one instant, from (500, 500) to dx and dy units of view.unit away,
   * and returns the last code the listener got. Each call installs a fresh listener, so codes from
   * earlier swipes never leak in. If the view reports no code, codes.get(-1) throws
   * IndexOutOfBoundsException and the test fails there.
   */
  private int swipe(VowelSwipeView view, float dx, float dy) {
    List<Integer> codes = new ArrayList<>();
    view.setVowelListener(codes::add);
    long t = SystemClock.uptimeMillis();
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
        500 + dx * view.unit, 500 + dy * view.unit, 0));
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
        500 + dx * view.unit, 500 + dy * view.unit, 0));
    return codes.get(codes.size() - 1);
  }

  @Test
  public void dragsGiveEachVowelAndMirrorForLeftSteno() {
    VowelSwipeView view = new VowelSwipeView(RuntimeEnvironment.getApplication(), null);
    // With no insets, no edge zone can reject the start point at (500, 500).
    view.insets = Insets.NONE;
    view.layout(0, 0, 1000, 1000);
    for (int code = 0; code < DRAGS.length; code++) {
      assertEquals(code, swipe(view, DRAGS[code][0], DRAGS[code][1]));
    }
    view.setLeftSteno(true);
    for (int code = 0; code < DRAGS.length; code++) {
      assertEquals(code, swipe(view, -DRAGS[code][0], DRAGS[code][1]));
    }
    // without the dotted forms the far level drag stays u
    view.setLeftSteno(false);
    view.setAskDotted(false);
    assertEquals(2, swipe(view, 2.2f, 0));
  }

  @Test
  public void gestureInsetsCountFromTheViewsOwnEdges() {
    VowelSwipeView view = new VowelSwipeView(RuntimeEnvironment.getApplication(), null);
    view.insets = Insets.of(50, 0, 50, 100);
    // below an app bar, beside a margin
    view.layout(200, 300, 1200, 1300);
    long t = SystemClock.uptimeMillis();
    // Event coordinates are local to the view. The bottom inset zone therefore begins at 1000 -
    // 100 = 900 local, and x = 100 clears the left inset of 50. Measured from the parent, the left
    // zone would instead reach 250 and reject x = 100, while y = 950 would fall short of the zone
    // at 1200 to 1300.
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
    assertTrue(view.isTouchStarted);
    // No up event was sent, so the flag would otherwise stay true from the first touch.
    view.isTouchStarted = false;
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 950, 0));
    assertFalse(view.isTouchStarted);
  }
}
