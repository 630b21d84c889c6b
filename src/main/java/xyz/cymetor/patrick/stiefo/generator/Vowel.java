/*
 * Holds fixed integer offsets plus a mutable effective value and a dotted flag that starts false.
 */
package xyz.cymetor.patrick.stiefo.generator;

public final class Vowel {
    public final int offsetX;
    public final int offsetY;
    public double effective;
    public boolean dotted;

    public Vowel(int offsetX, int offsetY, double effective) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.effective = effective;
        this.dotted = false;
    }
}
