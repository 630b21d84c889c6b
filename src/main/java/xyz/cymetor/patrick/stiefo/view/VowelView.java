/*
 * Draws one vowel as the bend between two copies of the same consonant glyph, in row units fitted
 * to the view. setVowel builds the points: the first glyph is scaled and slanted, the second is
 * scaled, slanted and moved past the vowel's effective width and height offset, and an optional
 * dot goes between them. It then either morphs the old point list into the new one or swaps it in.
 * onDraw centers the points horizontally and reads them as a start point followed by cubic
 * segments of three points each.
 */
package xyz.cymetor.patrick.stiefo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import java.util.ArrayList;
import java.util.List;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.generator.Glyph;
import xyz.cymetor.patrick.stiefo.generator.Point;
import xyz.cymetor.patrick.stiefo.generator.Symbols;
import xyz.cymetor.patrick.stiefo.generator.Vowel;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

/**
 * Shows a vowel code (0 to 10, see Constants.VOWELS) as the joint between two short strokes, built
 * like a word in StiefoView.
 */
public class VowelView extends View {

  // the strokes around the vowel
  private static final String CONSONANT = "d";

  private final Paint paintLine, paintVowel;
  private final Path path = new Path();
  // in rows, y up from the writing line
  private List<Point> points = new ArrayList<>();
  /**
   * In the same row units as points, or null when the vowel is not dotted.
   */
  private Point dot;
  private boolean isAnimated, isDense;
  private ValueAnimator animator;

  public VowelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintLine.setColor(ResUtil.getColorAttr(context, R.attr.colorOutline));
    paintLine.setStrokeWidth(ToolsUtil.dpToPx(context, 1));
    paintLine.setStrokeCap(Cap.ROUND);
    paintVowel = new Paint(Paint.ANTI_ALIAS_FLAG);
    paintVowel.setColor(ResUtil.getColorAttr(context, R.attr.colorTertiary));
    paintVowel.setStrokeWidth(ToolsUtil.dpToPx(context, 3));
    paintVowel.setStrokeCap(Cap.ROUND);
    paintVowel.setStrokeJoin(Join.ROUND);
    paintVowel.setStyle(Style.STROKE);
  }

  public void setVowel(int vowelCode) {
    // vowelCode indexes Constants.VOWELS, so a code outside that array throws.
    Vowel vowel = Symbols.getVowel(Constants.VOWELS[vowelCode]);
    Glyph before = Symbols.getGlyph(CONSONANT, null, vowel);
    Glyph after = Symbols.getGlyph(CONSONANT, vowel, null);
    List<Point> pointsNew = new ArrayList<>();
    // the same steps as StiefoView.drawStiefo for a consonant, the vowel and a consonant
    Symbols.scale(before.path, 1.5, 1.0, 0);
    // With zero offsets, shift only slants the first glyph, moving each point right by 0.33 times
    // its height.
    shift(before.path, 0, 0);
    pointsNew.addAll(before.path);
    // dX starts at the first glyph's width times 1.5, the same horizontal factor passed to scale.
    double dX = before.width * 1.5, dY = 0;
    // Example: with dX 1.5 and an effective width of 1.0, the dot sits at x 2.08, and 0.2 rows
    // below the line when offsetY is -1, otherwise 0.15 below.
    dot = vowel.dotted
        ? new Point(dX + vowel.effective / 2 + 0.08, dY - (vowel.offsetY == -1 ? 0.2 : 0.15))
        : null;
    dX += vowel.effective;
    // offsetY counts half rows, so an offsetY of -1 lowers the second glyph by half a row.
    dY += vowel.offsetY * 0.5;
    Symbols.scale(after.path, 1.5, 1.0, 0);
    shift(after.path, dX, dY);
    pointsNew.addAll(after.path);

    // Stopping a running morph first keeps its update listener from overwriting points afterwards.
    if (animator != null) {
      animator.cancel();
    }
    // Both forms have the same number of points, so the old one can move into the new one.
    if (isAnimated && points.size() == pointsNew.size()) {
      // The evaluator writes into its own copy and the start value is a second copy, so producing
      // frames never changes the start list; lists of different sizes, such as the empty one
      // before the first vowel, skip the animation.
      animator = ValueAnimator.ofObject(
          new PointListEvaluator(new ArrayList<>(points)), new ArrayList<>(points), pointsNew
      );
      animator.addUpdateListener(animation -> {
        points = (List<Point>) animation.getAnimatedValue();
        invalidate();
      });
      animator.setInterpolator(new FastOutSlowInInterpolator());
      animator.setDuration(250).start();
    } else {
      points = pointsNew;
      invalidate();
    }
  }

  public void setAnimated(boolean animated) {
    isAnimated = animated;
  }

  /**
   * For list rows: without the lines and with a thinner stroke.
   */
  public void setDense(boolean dense) {
    isDense = dense;
    paintVowel.setStrokeWidth(ToolsUtil.dpToPx(getContext(), dense ? 2 : 3));
    invalidate();
  }

  public void setLeftSteno(boolean leftSteno) {
    setScaleX(leftSteno ? -1 : 1);
  }

  @Override
  protected void onDraw(@NonNull Canvas canvas) {
    // The vowels go from half a row below the line to one row above it, and the strokes half a
    // row higher: two rows, centered with half a row to spare on each side.
    float row = Math.min(getHeight() / 3f, getWidth() / 3.5f);
    // With a height of 300 and a row of 100, the writing line lies at y 200 and the upper guide at
    // y 100.
    float line = getHeight() / 2f + row * 0.5f;
    if (!isDense) {
      canvas.drawLine(0, line, getWidth(), line, paintLine);
      canvas.drawLine(0, line - row, getWidth(), line - row, paintLine);
    }
    if (points.isEmpty()) {
      return;
    }
    // The horizontal extent includes the Bézier control points; left shifts the drawing so that
    // the midpoint of that extent lands on the view's center.
    double minX = points.get(0).x, maxX = minX;
    for (Point point : points) {
      minX = Math.min(minX, point.x);
      maxX = Math.max(maxX, point.x);
    }
    float left = (float) (getWidth() / 2f - (minX + maxX) / 2 * row);
    path.reset();
    // y is negated because point y grows upward from the writing line while canvas y grows
    // downward.
    path.moveTo(left + (float) points.get(0).x * row, line - (float) points.get(0).y * row);
    // After the first point, the points come in threes as two controls and an end; one or two
    // trailing points that do not fill a triple are dropped.
    for (int i = 1; i + 2 < points.size(); i += 3) {
      path.cubicTo(
          left + (float) points.get(i).x * row, line - (float) points.get(i).y * row,
          left + (float) points.get(i + 1).x * row, line - (float) points.get(i + 1).y * row,
          left + (float) points.get(i + 2).x * row, line - (float) points.get(i + 2).y * row
      );
    }
    canvas.drawPath(path, paintVowel);
    if (dot != null) {
      // With the round cap, the point shows as a disc as wide as the stroke.
      canvas.drawPoint(left + (float) dot.x * row, line - (float) dot.y * row, paintVowel);
    }
  }

  // slants and moves the points in place, as StiefoView does
  private static void shift(List<Point> path, double dX, double dY) {
    for (Point point : path) {
      // x moves by 0.33 times the point's y before y is shifted, so the slant follows the glyph's
      // own height: a point at (0, 1) shifted by (2, 0.5) ends at (2.33, 1.5).
      point.x += dX + point.y * 0.33;
      point.y += dY;
    }
  }
}
