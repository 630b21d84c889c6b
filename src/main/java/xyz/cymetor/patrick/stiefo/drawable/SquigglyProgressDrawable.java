/*
 * Draws a seek bar's progress from the drawable's level. The share level/10000 of the width,
 * measured from the left, is a sine wave in colorPrimary; the rest is a straight line in
 * colorSurfaceVariant. setAnimate and onLevelChange each trigger a redraw. While animate is set,
 * draw shifts the wave's phase by the uptime clock and invalidates itself again, so frames keep
 * coming until setAnimate(false).
 */
package xyz.cymetor.patrick.stiefo.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

/**
 * The progress of a seek bar: the part passed is a wave, the rest a straight line. While animated,
 * the wave moves along.
 */
public class SquigglyProgressDrawable extends Drawable {

  // one wave moves by its length in this time
  private static final long WAVE_DURATION = 1000;

  /**
   * paintTrack is copied from paintWave, so both share style, cap and stroke width and differ only
   * in color; setAlpha and setColorFilter change both.
   */
  private final Paint paintWave, paintTrack;
  /**
   * One Path is reused and reset at the start of every draw.
   */
  private final Path path = new Path();
  private final int waveLength, amplitude, height;
  private boolean animate;

  public SquigglyProgressDrawable(Context context) {
    waveLength = ToolsUtil.dpToPx(context, 24);
    amplitude = ToolsUtil.dpToPx(context, 3);
    height = ToolsUtil.dpToPx(context, 16);
    paintWave = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintWave.setStyle(Paint.Style.STROKE);
    paintWave.setStrokeCap(Paint.Cap.ROUND);
    paintWave.setStrokeWidth(ToolsUtil.dpToPx(context, 4));
    paintWave.setColor(ResUtil.getColorAttr(context, R.attr.colorPrimary));
    paintTrack = new Paint(paintWave);
    paintTrack.setColor(ResUtil.getColorAttr(context, R.attr.colorSurfaceVariant));
  }

  public void setAnimate(boolean animate) {
    this.animate = animate;
    invalidateSelf();
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    Rect bounds = getBounds();
    float y = bounds.exactCenterY();
    float end = bounds.left + bounds.width() * getLevel() / 10000f;
    canvas.drawLine(end, y, bounds.right, y, paintTrack);
    // phase grows from 0 to waveLength over each WAVE_DURATION; 250 ms into a cycle it is a
    // quarter of waveLength, which shifts the sine right by that much.
    float phase = animate
        ? SystemClock.uptimeMillis() % WAVE_DURATION / (float) WAVE_DURATION * waveLength : 0;
    path.reset();
    // Points are sampled every 2 pixels. At level 0, end equals left, no point is added and the
    // empty path draws nothing.
    for (float x = bounds.left; x < end; x += 2) {
      double angle = (x - bounds.left - phase) / waveLength * 2 * Math.PI;
      float waveY = y + (float) Math.sin(angle) * amplitude;
      // The first sample starts the path; later samples join it with straight segments.
      if (x == bounds.left) {
        path.moveTo(x, waveY);
      } else {
        path.lineTo(x, waveY);
      }
    }
    canvas.drawPath(path, paintWave);
    // Invalidating from inside draw schedules the next frame, which keeps the wave moving.
    if (animate) {
      invalidateSelf();
    }
  }

  @Override
  protected boolean onLevelChange(int level) {
    invalidateSelf();
    return true;
  }

  @Override
  public int getIntrinsicHeight() {
    return height;
  }

  @Override
  public void setAlpha(int alpha) {
    paintWave.setAlpha(alpha);
    paintTrack.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paintWave.setColorFilter(colorFilter);
    paintTrack.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    // Translucent, because the wave and the line cover only part of the bounds.
    return PixelFormat.TRANSLUCENT;
  }
}
