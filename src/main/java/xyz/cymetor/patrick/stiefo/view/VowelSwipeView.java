/*
 * Turns a one-finger drag into a vowel index from 0 to 10 and reports each change to a
 * VowelListener. A press outside the system-gesture strips records the start point, reports the
 * preset start vowel and runs the start callback. Each move then shifts the finger position by the
 * start vowel's place on a grid of 45 dp units and picks a vowel from how far, and in which
 * direction, it lies from the start. Release or cancel runs the end callback. Writing runs
 * rightward unless leftSteno is set, and askDotted enables vowels 1, 3 and 5.
 */
package xyz.cymetor.patrick.stiefo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

public class VowelSwipeView extends View {

  /**
   * Grid step in pixels; every distance threshold and start-vowel offset below is a multiple of
   * it.
   */
  public final int unit = ToolsUtil.dpToPx(getContext(), 45f);
  public boolean touchable = true;
  public Runnable runnableTouchStart, runnableTouchUp;
  public boolean isTouchStarted;
  public VowelSwipeView.VowelListener listener;
  public int vowelCurrent, vowelStart;
  public float xStart, yStart;
  public boolean leftSteno = false;
  public boolean askDotted = true;
  /**
   * Filled with the system-gesture insets by the listener set in the constructor; presses inside
   * the left, right or bottom gesture strips never start a swipe.
   */
  public Insets insets;

  public VowelSwipeView(Context context, AttributeSet attrs) {
    super(context, attrs);

    ViewCompat.setOnApplyWindowInsetsListener(this, (View view, WindowInsetsCompat windowInsetsCompat) -> {
      insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemGestures());
      return windowInsetsCompat;
    });
  }

  @Override
  public final void onDraw(Canvas canvas) {
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // Returning false lets the gesture pass on; a swipe already started ends here without running
    // the end callback.
    if (!touchable) {
      isTouchStarted = false;
      return false;
    }

    int action = event.getAction();
    if (action == MotionEvent.ACTION_DOWN) {
      if (event.getX() > insets.left && event.getX() < getWidth() - insets.right && event.getY() < getHeight() - insets.bottom) {
        xStart = event.getX();
        yStart = event.getY();
        changeVowel(vowelStart, true);
        if (runnableTouchStart != null) {
          runnableTouchStart.run();
        }
        isTouchStarted = true;
      }
    } else if (action == MotionEvent.ACTION_MOVE) {
      // Moves after a press that was not accepted are consumed but change nothing.
      if (!isTouchStarted) {
        return true;
      }

      float x = event.getX();
      float y = event.getY();

      if (listener == null) {
        return true;
      }

      // Shift the touch position so that the start vowel's position acts as origin
      if(askDotted) {
        switch (vowelStart) {
          case 1:
          case 5:
            x -= 2 * unit * (leftSteno ? -1 : 1);
            break;
          case 2:
          case 6:
          case 8:
          case 10:
            x += 2 * unit * (!leftSteno ? 1 : -1);
            break;
          // Example with askDotted on and leftSteno off: start vowel 3 adds three units to x, so
          // an unmoved finger is three units ahead, not beyond changeXFar, with distanceY 0, and
          // vowel 3 is reported again.
          case 3:
            x += 3 * unit * (!leftSteno ? 1 : -1);
            break;
          default:
            break;
        }
      } else {
        switch (vowelStart) {
          case 2:
          case 3:
          case 6:
          case 8:
          case 10:
            x += 2 * unit * (!leftSteno ? 1 : -1);
            break;
          default:
            break;
        }
      }

      switch (vowelStart) {
        case 4:
        case 5:
        case 6:
          y += 2 * unit;
          break;
        case 7:
        case 8:
          y -= 2 * unit;
          break;
        case 9:
        case 10:
          y -= 3 * unit;
          break;
        default:
          break;
      }

      float distanceX = Math.abs(x - xStart);
      float distanceY = Math.abs(y - yStart);

      int changeX = 1 * unit;
      int changeXBack = 2 * unit;
      int changeXFar = 3 * unit;
      int changeY = 1 * unit;
      int changeYFar = 2 * unit;
      int changeYVeryFar = 3 * unit;

      // Moved away from the start in writing direction
      if (distanceX > changeX && (leftSteno ? x < xStart : x > xStart)) {
        if (distanceX > changeXFar) {
          // Keeps the forward distance at three units at most, so the start follows the finger.
          xStart = x + changeXFar * (leftSteno ? 1 : -1);
          distanceX = Math.abs(x - xStart);
        }
        if (distanceY <= changeY) {
          changeVowel(askDotted && distanceX > 2 * unit ? 3 : 2, false);
        } else if (distanceY > 0 && y > yStart) {
          if (distanceY > changeYFar) {
            yStart = y - changeYFar;
          }
          changeVowel(6, false);
        } else if (distanceY > changeY && distanceY <= changeYFar && y < yStart) {
          changeVowel(8, false);
        } else if (distanceY > changeYFar && y < yStart) {
          if (distanceY > changeYVeryFar) {
            yStart = y + changeYVeryFar;
          }
          changeVowel(10, false);
        }
        return true;
      }

      // Moved back against writing direction: drag the start along
      if (distanceX > changeXBack && (leftSteno ? x > xStart : x < xStart)) {
        xStart = x + changeXBack * (leftSteno ? -1 : 1);
      }

      // Otherwise the rear column applies: slightly up gives 0 or dotted 1, downward 4 or dotted
      // 5, further up 7 and then 9. A y equal to yStart matches no branch and keeps the current
      // vowel.
      if (distanceY <= changeY && y < yStart) {
        changeVowel(askDotted && distanceX > changeX ? 1 : 0, false);
      } else if (distanceY > 0 && y > yStart) {
        if (distanceY > changeYFar) {
          yStart = y - changeYFar;
        }
        changeVowel(askDotted && distanceX > changeX ? 5 : 4, false);
      } else if (distanceY > changeY && distanceY <= changeYFar && y < yStart) {
        changeVowel(7, false);
      } else if (distanceY > changeYFar && y < yStart) {
        if (distanceY > changeYVeryFar) {
          yStart = y + changeYVeryFar;
        }
        changeVowel(9, false);
      }
    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
      if (isTouchStarted) {
        if (runnableTouchUp != null) {
          runnableTouchUp.run();
        }
        isTouchStarted = false;
      }
    }
    return true;
  }

  /**
   * Notifies only when the vowel differs or the call forces it; without a listener vowelCurrent is
   * not updated.
   */
  public final void changeVowel(int vowel, boolean forceEvenIfSame) {
    if(listener != null && (vowel != vowelCurrent || forceEvenIfSame)) {
      listener.onVowelChanged(vowel);
      vowelCurrent = vowel;
    }
  }

  public void setTouchable(boolean touchable) {
    this.touchable = touchable;
  }

  public void setRunOnTouchStart(Runnable runnable) {
    runnableTouchStart = runnable;
  }

  public void setRunOnTouchUp(Runnable runnable) {
    runnableTouchUp = runnable;
  }

  public void setVowelStart(int vowelStart) {
    this.vowelStart = vowelStart;
  }

  public void setVowelListener(VowelListener listener) {
    this.listener = listener;
  }

  public void setLeftSteno(boolean leftSteno) {
    this.leftSteno = leftSteno;
  }

  public void setAskDotted(boolean askDotted) {
    this.askDotted = askDotted;
  }

  public interface VowelListener {

    void onVowelChanged(int vowel);
  }
}
