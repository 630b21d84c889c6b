/*
 * Paints horizontal guide lines across the view, and optionally vertical ones, using two paints
 * built once in the constructor. The colors and the vertical-guide preference are read only at
 * construction, so a changed setting shows on views created afterwards.
 */
package xyz.cymetor.patrick.stiefo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

/**
 * The guide lines of a writing field: three rows high with the writing line in the middle, a line
 * every half row. The line above the lower two thirds is where half-height glyphs end.
 */
public class GuidesView extends View {

  private final Paint paintLinePrimary, paintLineSecondary;
  private final boolean showVerticalGuides;

  public GuidesView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paintLinePrimary = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintLinePrimary.setColor(ResUtil.getColorAttr(context, R.attr.colorOutline));
    paintLinePrimary.setStrokeWidth(ToolsUtil.dpToPx(context, 1));
    paintLineSecondary = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintLineSecondary.setColor(ResUtil.getColorAttr(context, R.attr.colorOutlineVariant));
    paintLineSecondary.setStrokeWidth(ToolsUtil.dpToPx(context, 1));
    // Reads the same preferences file name that the tests' prefs() opens.
    showVerticalGuides = context.getSharedPreferences(
        context.getPackageName() + "_preferences", Context.MODE_PRIVATE
    ).getBoolean("show_vertical_guides", false);
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    // The height is split into six half rows, and i from 1 to 5 draws only the five inner lines,
    // leaving the edges bare; for a height of 360 the lines fall at 60, 120, 180, 240 and 300.
    float halfRow = getHeight() / 6f;
    for (int i = 1; i < 6; i++) {
      // like StiefoView, the writing line and the line one row above it are the strong ones
      canvas.drawLine(0, halfRow * i, getWidth(), halfRow * i,
          i == 1 || i == 3 ? paintLinePrimary : paintLineSecondary);
    }
    if (showVerticalGuides) {
      // Vertical lines repeat every full row, starting one row in; with a height of 360 they sit
      // at x 120, 240 and so on while below the width.
      for (float x = halfRow * 2; x < getWidth(); x += halfRow * 2) {
        canvas.drawLine(x, 0, x, getHeight(), paintLineSecondary);
      }
    }
  }
}
