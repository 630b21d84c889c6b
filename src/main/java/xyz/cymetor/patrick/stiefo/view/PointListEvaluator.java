/*
 * A TypeEvaluator for ValueAnimator.ofObject that blends two point lists linearly, index by index,
 * into one list it owns and returns on every frame.
 */
package xyz.cymetor.patrick.stiefo.view;

import android.animation.TypeEvaluator;

import java.util.List;

import xyz.cymetor.patrick.stiefo.generator.Point;

/**
 * Interpolates two point lists of the same size, point by point. The result is written into the
 * list given here as new points, so the points of the start list stay untouched, and that list is
 * returned on every step.
 */
public class PointListEvaluator implements TypeEvaluator<List<Point>> {

  private final List<Point> points;

  public PointListEvaluator(List<Point> points) {
    this.points = points;
  }

  @Override
  public List<Point> evaluate(float fraction, List<Point> from, List<Point> to) {
    // Loops over the owned list's size, so from and to must be at least that long; with fraction
    // 0.5, a point going from (0, 0) to (2, 4) becomes (1, 2).
    for (int i = 0; i < points.size(); i++) {
      points.set(i, new Point(
          from.get(i).x + (to.get(i).x - from.get(i).x) * fraction,
          from.get(i).y + (to.get(i).y - from.get(i).y) * fraction
      ));
    }
    return points;
  }
}
