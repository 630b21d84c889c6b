/*
 * Tests of the generator: Parse.wordToStiefo turns a German word into space-separated pieces, and
 * Symbols looks up the glyph for a piece together with its neighbouring vowels. The glyph checks
 * cover path length, which depends on whether a vowel comes before the piece, and show that each
 * lookup builds new Point objects. They also check that unknown pieces and vowels give null.
 */
package xyz.cymetor.patrick.stiefo.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseTest {

  @Test
  public void wordsBecomePieces() {
    // Worked cases: "sch" and "pf" stay one piece, a doubled f is written once, "au" is one piece,
    // "ie" becomes i, and "Th" becomes t. The true flag inserts c between e and a, and null gives
    // an empty string.
    assertEquals("sch n e", Parse.wordToStiefo("Schnee", false));
    assertEquals("pf e f e r", Parse.wordToStiefo("Pfeffer", false));
    assertEquals("h au s", Parse.wordToStiefo("Haus", false));
    assertEquals("w i n", Parse.wordToStiefo("Wien", false));
    assertEquals("t e a t e r", Parse.wordToStiefo("Theater", false));
    assertEquals("t e c a t e r", Parse.wordToStiefo("Theater", true));
    assertEquals("", Parse.wordToStiefo(null, false));
  }

  @Test
  public void everyPieceHasAGlyph() {
    String[] pieces = {"b", "c", "d", "f", "g", "h", "j", "k", "l", "m", "n", "p", "r", "s",
        "t", "w", "z", "sch", "ch", "cht", "nd", "ng", "nk", "nt", "pf", "sp", "st"};
    Vowel e = Symbols.getVowel("e");
    for (String piece : pieces) {
      Glyph start = Symbols.getGlyph(piece, null, e);
      assertNotNull(piece, start);
      // A glyph with no vowel before it has 1 + 3k path points. One after a vowel has 3k points,
      // exactly two more than the start form, so with 4 start points the inner form has 6.
      assertEquals(piece, 1, start.path.size() % 3);
      Glyph inner = Symbols.getGlyph(piece, e, null);
      assertEquals(piece, 0, inner.path.size() % 3);
      // fresh points on every call
      inner.path.get(0).x = 99;
      assertEquals(piece, start.path.size() + 2, Symbols.getGlyph(piece, e, null).path.size());
      assertEquals(piece, false, Symbols.getGlyph(piece, e, null).path.get(0).x == 99);
    }
    assertNull(Symbols.getGlyph("q", null, null));
    assertNull(Symbols.getVowel("q"));
    // An unknown piece or vowel gives null, and "au" is marked dotted.
    assertEquals(true, Symbols.getVowel("au").dotted);
  }
}
