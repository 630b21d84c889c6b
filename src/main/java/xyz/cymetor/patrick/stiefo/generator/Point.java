/*
 * Mutable 2D coordinate with a copy constructor; toString truncates both values to int.
 */
package xyz.cymetor.patrick.stiefo.generator;

public final class Point {

    public double x;
    public double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final String toString() {
        return "Point(" + (int) this.x + ", " + (int) this.y + ")";
    }

    public Point(Point point) {
        this.x = point.x;
        this.y = point.y;
    }
}
