/*
 * Provides a ReplacementSpan whose width is the spacing drawable's width. Its draw paints the
 * background drawable centered in that width, then the spanned text centered on top in its own
 * color. Both drawables are positioned by bounds set outside the span.
 */
package xyz.cymetor.patrick.stiefo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class SpanUtil {

  /**
   * Draws the spanned text in its own color on a background, centered in the width of the spacing
   * drawable. Both drawables have their bounds set, with the top relative to the baseline.
   */
  public static class DrawableBackgroundSpan extends ReplacementSpan {

    /**
     * Only the width of spacing's bounds is used, for both measuring and centering.
     */
    private final Drawable spacing, background;
    private final int textColor;

    public DrawableBackgroundSpan(
        Context context, Drawable spacing, Drawable background, int textColor
    ) {
      this.spacing = spacing;
      this.background = background;
      this.textColor = textColor;
    }

    @Override
    public int getSize(
        @NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm
    ) {
      // fm is left untouched, so line height comes from the text's own metrics.
      return spacing.getBounds().width();
    }

    @Override
    public void draw(
        @NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
        int bottom, @NonNull Paint paint
    ) {
      int width = spacing.getBounds().width();
      canvas.save();
      // Translating to the baseline y makes a negative bounds top rise above the baseline.
      // Example: width 100 and background 80 offset it by 10.
      canvas.translate(x + (width - background.getBounds().width()) / 2f, y);
      background.draw(canvas);
      // Restored before the text, so the translation doesn't shift it.
      canvas.restore();
      paint.setColor(textColor);
      // Centered the same way as the background, using the measured width of the spanned text.
      float textX = x + (width - paint.measureText(text, start, end)) / 2f;
      canvas.drawText(text, start, end, textX, y, paint);
    }
  }
}
