package xyz.cymetor.patrick.stiefo.util;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

public class ResUtil {

  /**
   * Resolves a color attribute of the context's theme, 0 when the theme lacks it.
   */
  public static int getColorAttr(Context context, int resId) {
    return MaterialColors.getColor(context, resId, 0);
  }
}
