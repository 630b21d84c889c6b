/*
 * Holds a width and a list of points, both set once by the constructor.
 */
package xyz.cymetor.patrick.stiefo.generator;

import java.util.List;

public final class Glyph {
    public final double width;
    public final List<Point> path;

    public Glyph(double width, List<Point> path) {
        this.width = width;
        this.path = path;
    }
}
