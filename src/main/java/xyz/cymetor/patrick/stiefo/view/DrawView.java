/*
 * Records finger strokes and answers where they landed. A touch down starts a path, each move
 * extends it with every batched sample, and up or cancel burns the path into an offscreen bitmap;
 * every sample is also kept as a point. onDraw layers the fading bitmap, the kept bitmap and the
 * live path in that order. clear swaps in a fresh bitmap and fades the old one out over 300 ms,
 * while clearNow wipes everything at once; both empty the point list that isUnitTouched and
 * isTopThirdUntouched scan.
 */
package xyz.cymetor.patrick.stiefo.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

/**
 * Finger drawing. Finished strokes are kept in a bitmap, the touched points in a list for the
 * evaluation.
 */
public class DrawView extends View {

  /**
   * paint draws the live path and, on touch up, the same path into the bitmap, so a finished
   * stroke looks exactly like the live one; paintFading only carries the alpha that clear
   * animates.
   */
  private final Paint paint, paintFading = new Paint();
  private final Path path = new Path();
  private final List<PointF> points = new ArrayList<>();
  /**
   * bitmap is replaced on every nonzero size change and every clear; bitmapFading is non-null only
   * while a fade started by clear runs.
   */
  private Bitmap bitmap, bitmapFading;
  /**
   * Draws into bitmap; it stays null until the first nonzero size, and touches are refused until
   * then.
   */
  private Canvas canvas;
  private ValueAnimator animator;
  private boolean isTouchable = true;
  private Runnable runOnTouchDown, runOnTouchUp;

  public DrawView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(ResUtil.getColorAttr(context, R.attr.colorOnSurface));
    paint.setStrokeWidth(ToolsUtil.dpToPx(context, 4));
    paint.setStrokeCap(Cap.ROUND);
    paint.setStrokeJoin(Join.ROUND);
    paint.setStyle(Style.STROKE);
  }

  @Override
  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    // A new size starts an empty drawing.
    if (width > 0 && height > 0) {
      bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
      canvas = new Canvas(bitmap);
      points.clear();
    }
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    if (bitmapFading != null) {
      canvas.drawBitmap(bitmapFading, 0, 0, paintFading);
    }
    if (bitmap != null) {
      canvas.drawBitmap(bitmap, 0, 0, null);
    }
    canvas.drawPath(path, paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Returning false on the down event declines the gesture, so its later move and up events are
    // not delivered here either.
    if (!isTouchable || canvas == null) {
      return false;
    }
    float x = event.getX(), y = event.getY();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        path.moveTo(x, y);
        points.add(new PointF(x, y));
        if (runOnTouchDown != null) {
          runOnTouchDown.run();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // One move event batches several samples; walking the historical ones keeps fast strokes
        // from turning into straight chords and records every sample for the evaluation.
        for (int i = 0; i < event.getHistorySize(); i++) {
          path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
          points.add(new PointF(event.getHistoricalX(i), event.getHistoricalY(i)));
        }
        path.lineTo(x, y);
        points.add(new PointF(x, y));
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // the stroke is kept in the bitmap before the runnable may look at it
        path.lineTo(x, y);
        points.add(new PointF(x, y));
        // Drawing into the bitmap before the reset keeps the stroke visible after the live path is
        // emptied.
        this.canvas.drawPath(path, paint);
        path.reset();
        invalidate();
        if (runOnTouchUp != null) {
          runOnTouchUp.run();
        }
        // Returns here because invalidate was already called above.
        return true;
      default:
        return false;
    }
    invalidate();
    return true;
  }

  /**
   * Empties the drawing at once and lets the old strokes fade out, so new ones can already be
   * drawn.
   */
  public void clear() {
    if (bitmap == null) {
      return;
    }
    // Cancelling runs the previous fade's end listener at once, so it drops its bitmap before the
    // current one takes its place.
    if (animator != null) {
      animator.cancel();
    }
    // The old bitmap is handed over whole, and the new one starts empty at the same size, so
    // drawing can go on during the fade.
    bitmapFading = bitmap;
    bitmap = Bitmap.createBitmap(
        bitmapFading.getWidth(), bitmapFading.getHeight(), Config.ARGB_8888
    );
    canvas = new Canvas(bitmap);
    path.reset();
    points.clear();
    // Alpha runs from fully opaque to transparent; the end listener then drops the faded bitmap so
    // onDraw skips it.
    animator = ValueAnimator.ofInt(255, 0);
    animator.addUpdateListener(animation -> {
      paintFading.setAlpha((int) animation.getAnimatedValue());
      invalidate();
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        bitmapFading = null;
        invalidate();
      }
    });
    animator.setDuration(300).start();
  }

  public void clearNow() {
    // Unlike clear, this keeps the same bitmap object and erases it, so a bitmap returned earlier
    // by getDrawing is emptied too.
    if (animator != null) {
      animator.cancel();
    }
    bitmapFading = null;
    if (bitmap != null) {
      bitmap.eraseColor(Color.TRANSPARENT);
    }
    path.reset();
    points.clear();
    invalidate();
  }

  public void setTouchable(boolean touchable) {
    isTouchable = touchable;
  }

  public void setRunOnTouchDown(Runnable runnable) {
    runOnTouchDown = runnable;
  }

  public void setRunOnTouchUp(Runnable runnable) {
    runOnTouchUp = runnable;
  }

  /**
   * Whether the drawing touched the given column (from 1) of the view split into unitCount equal
   * columns, counted from the left.
   */
  public boolean isUnitTouched(int unit, int unitCount) {
    // Only points since the last clear or size change count. Example: width 300 and unitCount 3
    // give columns 100 wide, so unit 2 covers x from 100 up to, but not including, 200; points
    // dragged past an edge fall in no column.
    float unitWidth = getWidth() / (float) unitCount;
    for (PointF point : points) {
      if (point.x >= unitWidth * (unit - 1) && point.x < unitWidth * unit) {
        return true;
      }
    }
    return false;
  }

  public boolean isTopThirdUntouched() {
    for (PointF point : points) {
      // With a height of 300, any point above y 100 makes this false; with no points at all it is
      // true.
      if (point.y < getHeight() / 3f) {
        return false;
      }
    }
    return true;
  }

  /**
   * The strokes on a transparent background. It is the drawing's own bitmap, not a copy.
   */
  public Bitmap getDrawing() {
    return bitmap;
  }

  public void setLeftSteno(boolean leftSteno) {
    // Touches arrive mirrored back, so the drawing itself stays right-handed.
    setScaleX(leftSteno ? -1 : 1);
  }
}
