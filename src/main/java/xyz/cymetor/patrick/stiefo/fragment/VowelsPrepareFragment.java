/*
 * A static lookup from a gravity value to an arrow index.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import xyz.cymetor.patrick.stiefo.Constants;

/**
 * Holds only the arrow lookup that the glyph buttons use; nothing navigates here.
 */
public class VowelsPrepareFragment {

  /**
   * The index in RES_ARROWS of the first glyph that starts in the given direction, a GRAVS value.
   */
  public static int getArrow(int gravity) {
    // Linear scan to the first match; the gravity must occur in GRAVS, or the index runs past the
    // end and throws ArrayIndexOutOfBoundsException.
    int index = 0;
    while (Constants.GRAVS[index] != gravity) {
      index++;
    }
    return index;
  }
}
