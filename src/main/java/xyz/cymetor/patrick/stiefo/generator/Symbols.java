/*
 * Builds drawable paths for shorthand pieces. A static table, filled once by the shape builders,
 * maps each consonant to a width and cubic segments. getGlyph copies an entry into new points,
 * after a vowel prefixing a straight stroke that joins the previous glyph. getVowel maps vowel
 * syllables to Vowel objects, and scale changes points in place for the caller.
 */
package xyz.cymetor.patrick.stiefo.generator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The glyph table. Coordinates are in rows: y = 0 is the writing line, y = 1 the line above it.
 * Every glyph starts at (0, 0) and ends at (width, 0). Its path is cubic Bezier segments, three
 * points each (two control points, then the end point).
 */
public final class Symbols {

  /**
   * The two widths getVowel passes as a Vowel's third argument: narrow for e, ä, i, ü, a and ö,
   * wide for u, au, o, ei and eu.
   */
  public static final double NARROW = 0.75, WIDE = 1.5;

  /**
   * Width first, then the segments after the start point (0, 0).
   */
  private static final HashMap<String, double[]> GLYPHS = new HashMap<>();

  static {
    // vowel sign between two vowels: a small tick
    GLYPHS.put("c", arch(0.15, 0.2));
    // Negative heights go below the writing line, e.g. "k" is a peak reaching 1 row down.
    GLYPHS.put("b", peak(0.3, 1));
    GLYPHS.put("d", peak(0.3, 0.5));
    GLYPHS.put("t", peak(0.3, 1.5));
    GLYPHS.put("z", peak(0.6, 1));
    GLYPHS.put("nt", peak(0.6, 0.5));
    GLYPHS.put("n", arch(0.3, 0.5));
    GLYPHS.put("m", arch(0.3, 1));
    GLYPHS.put("l", arch(0.3, 1.5));
    GLYPHS.put("p", arch(0.6, 1));
    GLYPHS.put("pf", arch(0.6, 1.5));
    GLYPHS.put("g", peak(0.3, -0.5));
    GLYPHS.put("k", peak(0.3, -1));
    GLYPHS.put("h", peak(0.3, -1.5));
    GLYPHS.put("ch", arch(0.3, -0.5));
    GLYPHS.put("j", arch(0.3, -1));
    GLYPHS.put("sch", arch(0.3, -1.5));
    GLYPHS.put("r", loop(0.3, 0.5));
    GLYPHS.put("cht", loop(0.3, 1));
    GLYPHS.put("nk", loop(0.3, 1.5));
    GLYPHS.put("s", wave(0.5, 0.5));
    GLYPHS.put("sp", wave(0.5, 1));
    GLYPHS.put("st", wave(0.5, 1.5));
    GLYPHS.put("w", hook(0.4, 1));
    GLYPHS.put("f", hook(0.4, 1.5));
    GLYPHS.put("nd", twin(0.6, 0.5));
    GLYPHS.put("ng", twin(0.6, 1));
    // word start before a vowel and word end after one: no stroke of their own
    GLYPHS.put("_", new double[] {0});
    GLYPHS.put("-", new double[] {0});
  }

  private Symbols() {
  }

  /**
   * Returns fresh points on every call, since callers scale and shift them in place. Without a
   * vowel before, the path starts with its start point (1 + 3n points); after a vowel it starts
   * with a segment from where the previous glyph ended, across the vowel (3n points). Unknown
   * pieces give null.
   */
  public static Glyph getGlyph(String consonant, Vowel before, Vowel after) {
    // A null consonant and an unknown one both give null.
    double[] glyph = consonant == null ? null : GLYPHS.get(consonant);
    if (glyph == null) {
      return null;
    }
    List<Point> path = new ArrayList<>();
    if (before == null) {
      path.add(new Point(0, 0));
    } else {
      // The caller scales x by 1.5 and slants x by a third of y, so the start is placed where
      // that lands on the previous end.
      double y = -before.offsetY * 0.5;
      // E.g. offsetY 1 and effective 0.75 give y = -0.5 and x = (-0.75 + 0.165) / 1.5 = -0.39, so
      // the stroke runs from (-0.39, -0.5) to (0, 0).
      double x = (-before.effective - y * 0.33) / 1.5;
      // The middle points lie at thirds of the line from (x, y) to (0, 0), so the joining segment
      // is straight.
      path.add(new Point(x * 2 / 3, y * 2 / 3));
      path.add(new Point(x / 3, y / 3));
      path.add(new Point(0, 0));
    }
    // E.g. arch(0.3, 0.5) adds (0, 0.667), (0.3, 0.667) and (0.3, 0).
    for (int i = 1; i < glyph.length; i += 2) {
      path.add(new Point(glyph[i], glyph[i + 1]));
    }
    return new Glyph(glyph[0], path);
  }

  /**
   * A new vowel on every call, as its effective width and dot may be changed by the caller. Null
   * for anything that is not a vowel.
   */
  public static Vowel getVowel(String syllable) {
    Vowel vowel;
    // A null syllable throws NullPointerException, as a switch on a null String does.
    switch (syllable) {
      case "e":
      case "ä":
        vowel = new Vowel(0, 0, NARROW);
        break;
      case "i":
      case "I":
      case "ii":
      case "ü":
      case "Ü":
      case "üü":
        vowel = new Vowel(0, -1, NARROW);
        break;
      case "a":
        vowel = new Vowel(0, 1, NARROW);
        break;
      case "ö":
        vowel = new Vowel(0, 2, NARROW);
        break;
      case "u":
      case "au":
        vowel = new Vowel(0, 0, WIDE);
        break;
      case "o":
        vowel = new Vowel(0, -1, WIDE);
        break;
      case "ei":
        vowel = new Vowel(0, 1, WIDE);
        break;
      case "eu":
        vowel = new Vowel(0, 2, WIDE);
        break;
      default:
        return null;
    }
    // The whole syllable must match, so "a" and "u" stay undotted while "ä", "au" and the ü forms
    // are dotted.
    vowel.dotted = syllable.matches("ä|au|ü|Ü|üü");
    return vowel;
  }

  /**
   * Scales the points from index from on, in place.
   */
  public static void scale(List<Point> points, double factorX, double factorY, int from) {
    // Points before from stay as they are.
    for (int i = from; i < points.size(); i++) {
      points.get(i).x *= factorX;
      points.get(i).y *= factorY;
    }
  }

  // straight up to the height and straight back (negative heights go below the line)
  private static double[] peak(double width, double height) {
    // Control points at thirds make both segments straight, meeting at (width / 2, height); e.g.
    // peak(0.3, 1) tops out at (0.15, 1).
    return new double[] {width,
        width / 6, height / 3, width / 3, height * 2 / 3, width / 2, height,
        width * 2 / 3, height * 2 / 3, width * 5 / 6, height / 3, width, 0};
  }

  // one round bow up to the height and back
  private static double[] arch(double width, double height) {
    // The controls sit at 4/3 of the height, and a cubic reaches 3/4 of that at its middle, so the
    // top is exactly height, at width / 2.
    return new double[] {width, 0, height * 4 / 3, width, height * 4 / 3, width, 0};
  }

  // up, a small loop at the top, and back down
  private static double[] loop(double width, double height) {
    return new double[] {width,
        0, height * 2 / 3, width, height, width / 2, height,
        0, height, width, height * 2 / 3, width, 0};
  }

  // up in a wave and straight back down
  private static double[] wave(double width, double height) {
    return new double[] {width,
        width, height / 3, -width / 2, height * 2 / 3, width / 2, height,
        width * 2 / 3, height * 2 / 3, width * 5 / 6, height / 3, width, 0};
  }

  // straight up and down, ending in a hook below the line
  private static double[] hook(double width, double height) {
    return new double[] {width,
        width / 6, height / 3, width / 6, height * 2 / 3, width / 4, height,
        width / 3, height / 3, width / 3, -height / 3, width, 0};
  }

  // two bows side by side
  private static double[] twin(double width, double height) {
    // Two arches of width / 2; each reaches the height at its middle, x = width / 4 and x = 3 *
    // width / 4.
    return new double[] {width,
        0, height * 4 / 3, width / 2, height * 4 / 3, width / 2, 0,
        width / 2, height * 4 / 3, width, height * 4 / 3, width, 0};
  }
}
