/*
 * Bundles a width, a path, glyph positions and dot points as one result; fields are final but the
 * lists are stored as passed.
 */
package xyz.cymetor.patrick.stiefo.generator;

import java.util.List;

public final class WordCurve {

    public final double width;
    public final List<Point> path;
    public final List<Point> glyphPositions;
    public final List<Point> dots;

    public WordCurve(double width, List<Point> path, List<Point> glyphPositions,
                     List<Point> dots) {
        this.width = width;
        this.path = path;
        this.glyphPositions = glyphPositions;
        this.dots = dots;
    }
}
