package xyz.cymetor.patrick.stiefo.util;

import android.content.Context;

public class ToolsUtil {

  public static int dpToPx(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }
}
