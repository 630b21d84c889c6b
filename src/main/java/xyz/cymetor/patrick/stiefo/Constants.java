/*
 * Static lookup tables for the lessons. They hold the glyph names with their drawables, arrows and
 * start directions, the vowels with practice words, the suffixes, and the brief forms with their
 * drawables, evaluation levels and guideline paging. Most arrays are parallel by index. An entry
 * added, moved or removed in one must be matched in its partners, or lookups show the wrong
 * drawable or throw ArrayIndexOutOfBoundsException. Only GLYPHS_HALF is longer than its partners,
 * holding 25 entries for 24 glyphs.
 */
package xyz.cymetor.patrick.stiefo;

import android.view.Gravity;

public class Constants {

  public static final String NOTIFICATION_CHANNEL_ID = "reminder";

  // GLYPHS

  /**
   * The glyphs in learning order, parallel to GLYPHS_STIEFO, RES_GLYPHS, RES_ARROWS and GRAVS.
   * Variants are separated by "/"; f and w are shown whole, as v is written with either.
   */
  public static final String[] GLYPHS = new String[] {
      "d", "b", "t", "n", "m", "l", "g", "k", "h", "ch", "j", "sch",
      "r", "cht", "s", "sp", "st", "w/v", "f/v", "z", "nt", "p", "nd", "ng"
  };

  // text that is rendered as exactly that glyph
  public static final String[] GLYPHS_STIEFO = new String[] {
      "d", "b", "t", "n", "m", "l", "g", "k", "h", "ch", "j", "sch",
      "r", "cht", "s", "sp", "st", "w", "f", "z", "nt", "p", "nd", "ng"
  };

  /**
   * True for glyphs that reach at most half a row above the line. Index 24 is the vowel sign.
   */
  public static final boolean[] GLYPHS_HALF = new boolean[] {
      true, false, false, true, false, false, true, true, true, true, true, true,
      true, false, true, false, false, false, false, false, true, false, true, false,
      true
  };

  /**
   * Index-aligned with GLYPHS and GLYPHS_STIEFO. A glyph with variants has only one drawable, so
   * index 17 ("w/v", drawn as "w") maps to stiefo_glyph_w and index 18 ("f/v") to stiefo_glyph_f.
   */
  public static final int[] RES_GLYPHS = new int[] {
      R.drawable.stiefo_glyph_d, R.drawable.stiefo_glyph_b, R.drawable.stiefo_glyph_t,
      R.drawable.stiefo_glyph_n, R.drawable.stiefo_glyph_m, R.drawable.stiefo_glyph_l,
      R.drawable.stiefo_glyph_g, R.drawable.stiefo_glyph_k, R.drawable.stiefo_glyph_h,
      R.drawable.stiefo_glyph_ch, R.drawable.stiefo_glyph_j, R.drawable.stiefo_glyph_sch,
      R.drawable.stiefo_glyph_r, R.drawable.stiefo_glyph_cht, R.drawable.stiefo_glyph_s,
      R.drawable.stiefo_glyph_sp, R.drawable.stiefo_glyph_st, R.drawable.stiefo_glyph_w,
      R.drawable.stiefo_glyph_f, R.drawable.stiefo_glyph_z, R.drawable.stiefo_glyph_nt,
      R.drawable.stiefo_glyph_p, R.drawable.stiefo_glyph_nd, R.drawable.stiefo_glyph_ng
  };

  /**
   * Arrow drawables, index-aligned with GLYPHS. Each arrow's start direction is in GRAVS. Indices
   * 0–5 (d to l) and 12–23 (r to ng) start at TOP, and 6–11 (g to sch) start at BOTTOM. For
   * example, the button tagged 7 is g and reads GRAVS[6], which is BOTTOM.
   */
  public static final int[] RES_ARROWS = new int[] {
      R.drawable.stiefo_glyph_arrow_d, R.drawable.stiefo_glyph_arrow_b,
      R.drawable.stiefo_glyph_arrow_t, R.drawable.stiefo_glyph_arrow_n,
      R.drawable.stiefo_glyph_arrow_m, R.drawable.stiefo_glyph_arrow_l,
      R.drawable.stiefo_glyph_arrow_g, R.drawable.stiefo_glyph_arrow_k,
      R.drawable.stiefo_glyph_arrow_h, R.drawable.stiefo_glyph_arrow_ch,
      R.drawable.stiefo_glyph_arrow_j, R.drawable.stiefo_glyph_arrow_sch,
      R.drawable.stiefo_glyph_arrow_r, R.drawable.stiefo_glyph_arrow_cht,
      R.drawable.stiefo_glyph_arrow_s, R.drawable.stiefo_glyph_arrow_sp,
      R.drawable.stiefo_glyph_arrow_st, R.drawable.stiefo_glyph_arrow_w,
      R.drawable.stiefo_glyph_arrow_f, R.drawable.stiefo_glyph_arrow_z,
      R.drawable.stiefo_glyph_arrow_nt, R.drawable.stiefo_glyph_arrow_p,
      R.drawable.stiefo_glyph_arrow_nd, R.drawable.stiefo_glyph_arrow_ng
  };

  /**
   * The way each glyph starts: up from the line (TOP) or down below it (BOTTOM). A glyph button
   * tagged n (1-based) takes its arrow from GRAVS[n - 1].
   */
  public static final int[] GRAVS = new int[] {
      Gravity.TOP, Gravity.TOP, Gravity.TOP, Gravity.TOP, Gravity.TOP, Gravity.TOP,
      Gravity.BOTTOM, Gravity.BOTTOM, Gravity.BOTTOM, Gravity.BOTTOM, Gravity.BOTTOM,
      Gravity.BOTTOM, Gravity.TOP, Gravity.TOP, Gravity.TOP, Gravity.TOP, Gravity.TOP,
      Gravity.TOP, Gravity.TOP, Gravity.TOP, Gravity.TOP, Gravity.TOP, Gravity.TOP, Gravity.TOP
  };

  // VOWELS

  /**
   * Indexed by vowel code. Only the dotted ones (1, 3, 5) may hold "/" alternatives, as the others
   * are used whole.
   */
  public static final String[] VOWELS = new String[] {
      "e", "ä", "u", "au", "i", "ü", "o", "a", "ei", "ö", "eu"
  };

  // words with that vowel only, so it can be swapped for the swiped one
  public static final String[][] VOWELS_WORDS = new String[][] {
      {"Bett", "Held", "Welt", "Netz", "Fest"},
      {"Bär", "spät", "hält", "fällt", "zählt"},
      {"Hund", "Mund", "Bus", "Luft", "Duft"},
      {"Haus", "Baum", "Laut", "Maus", "Zaun"},
      {"Tisch", "Bild", "Kind", "Wind", "Fisch"},
      {"Tür", "Glück", "Müll", "dünn", "fünf"},
      {"Hof", "Rock", "Boot", "Dorf", "Wolf"},
      {"Ball", "Hand", "Stadt", "Dach", "Salz"},
      {"Bein", "Zeit", "Kreis", "Teil", "weit"},
      {"schön", "hört", "stört", "Mönch", "löst"},
      {"neun", "Zeug", "Freund", "deutsch", "läuft"}
  };

  // the overview lists the narrow vowels first, each dotted one after its plain one
  public static final String[] VOWELS_OVERVIEW = new String[] {
      "e", "ä", "i", "ü", "a", "ö", "u", "au", "o", "ei", "eu"
  };

  /**
   * Maps each position of VOWELS_OVERVIEW to its code in VOWELS and VOWELS_WORDS. Position 2 ("i")
   * holds code 4, and VOWELS[4] is "i", whose words are "Tisch", "Bild" and so on. The two arrays
   * must keep the same order, or the overview shows one vowel and practises another.
   */
  public static final int[] VOWELS_OVERVIEW_CODE = new int[] {
      0, 1, 4, 5, 7, 9, 2, 3, 6, 8, 10
  };

  // SUFFIXES

  // -ung, -schaft, -keit, -ig/-isch and -ion
  public static final String[][] SUFFIXES_WORDS = new String[][] {
      {"Heizung", "Zeitung", "Wohnung", "Rechnung", "Bestätigung"},
      {"Freundschaft", "Mannschaft", "Landschaft", "Wirtschaft", "Gesellschaft"},
      {"Möglichkeit", "Tätigkeit", "Fähigkeit", "Sauberkeit", "Einsamkeit"},
      {"lustig", "richtig", "fertig", "praktisch", "typisch", "logisch"},
      {"Nation", "Aktion", "Region", "Station", "Position"}
  };

  // BRIEFS

  public static final String[] BRIEFS = new String[] {
      "der", "die", "das", "und", "in", "zu", "den", "ist", "nicht", "ein/eine",
      "es", "mit", "sich", "auf", "für", "ich", "von", "dem", "sie", "wir",
      "auch", "an", "als", "nach", "wie", "aus", "bei", "oder", "haben/hat", "werden/wird",
      "sein/sind", "kann/können", "über", "durch", "wenn", "dass", "noch", "nur", "schon", "immer"
  };

  /**
   * Index-aligned with BRIEFS and BRIEFS_EVALUATION. Slashed entries share one drawable, so
   * "ein/eine" is stiefo_brief_ein. All three arrays hold 40 entries. The page limits 9, 19, 29
   * and 39 split them into four guideline pages of ten, and the last limit equals BRIEFS.length -
   * 1.
   */
  public static final int[] RES_BRIEFS = new int[] {
      R.drawable.stiefo_brief_der, R.drawable.stiefo_brief_die, R.drawable.stiefo_brief_das,
      R.drawable.stiefo_brief_und, R.drawable.stiefo_brief_in, R.drawable.stiefo_brief_zu,
      R.drawable.stiefo_brief_den, R.drawable.stiefo_brief_ist, R.drawable.stiefo_brief_nicht,
      R.drawable.stiefo_brief_ein, R.drawable.stiefo_brief_es, R.drawable.stiefo_brief_mit,
      R.drawable.stiefo_brief_sich, R.drawable.stiefo_brief_auf, R.drawable.stiefo_brief_fuer,
      R.drawable.stiefo_brief_ich, R.drawable.stiefo_brief_von, R.drawable.stiefo_brief_dem,
      R.drawable.stiefo_brief_sie, R.drawable.stiefo_brief_wir, R.drawable.stiefo_brief_auch,
      R.drawable.stiefo_brief_an, R.drawable.stiefo_brief_als, R.drawable.stiefo_brief_nach,
      R.drawable.stiefo_brief_wie, R.drawable.stiefo_brief_aus, R.drawable.stiefo_brief_bei,
      R.drawable.stiefo_brief_oder, R.drawable.stiefo_brief_haben, R.drawable.stiefo_brief_werden,
      R.drawable.stiefo_brief_sein, R.drawable.stiefo_brief_kann, R.drawable.stiefo_brief_ueber,
      R.drawable.stiefo_brief_durch, R.drawable.stiefo_brief_wenn, R.drawable.stiefo_brief_dass,
      R.drawable.stiefo_brief_noch, R.drawable.stiefo_brief_nur, R.drawable.stiefo_brief_schon,
      R.drawable.stiefo_brief_immer
  };

  // the evaluation level of each brief, 1-based rows of EVALUATION_MAX and EVALUATION_MIN
  public static final int[] BRIEFS_EVALUATION = new int[] {
      1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2,
      3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1
  };

  /**
   * Units are the thirds of the drawing field from left to right. Level 1 stays in the middle,
   * level 2 crosses the middle and may reach out, level 3 spans the whole width. A 0 in a max row
   * must stay untouched, a 1 in a min row must be touched.
   */
  public static final int[][] EVALUATION_MAX = new int[][] {
      {0, 1, 0},
      {1, 1, 1},
      {1, 1, 1}
  };

  /**
   * Row level - 1 of both tables applies to a brief. Its level is BRIEFS_EVALUATION[i], which
   * cycles so that it equals i % 3 + 1. Take "die" at index 1, level 2: its max row {1, 1, 1} lets
   * every third be touched, and its min row {0, 1, 0} requires the middle one. Level 1 allows and
   * requires only the middle, and level 3 requires all three.
   */
  public static final int[][] EVALUATION_MIN = new int[][] {
      {0, 1, 0},
      {0, 1, 0},
      {1, 1, 1}
  };

  // the last brief index of each business guideline page
  public static final int[] BRIEFS_GUIDELINE_PAGE_LIMITS = new int[] {9, 19, 29, 39};

  // the suffixes list, in the order of SUFFIXES_WORDS
  public static final String[] SUFFIXES = new String[] {
      "-ung", "-schaft", "-keit", "-ig/-isch", "-ion"
  };

  /**
   * Index-aligned with SUFFIXES and SUFFIXES_WORDS, so "-ig/-isch" uses the single drawable
   * stiefo_suffix_ig. The rows of SUFFIXES_WORDS differ in length: the -ig/-isch row holds six
   * words and the others five. Code that picks from them should use each row's own length.
   */
  public static final int[] RES_SUFFIXES = new int[] {
      R.drawable.stiefo_suffix_ung, R.drawable.stiefo_suffix_schaft, R.drawable.stiefo_suffix_keit,
      R.drawable.stiefo_suffix_ig, R.drawable.stiefo_suffix_ion
  };
}
