package xyz.cymetor.patrick.stiefo.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The progress of the exercises as a backup code.
 */
public class PrefsUtil {

  public final SharedPreferences sharedPrefs;

  public PrefsUtil(Context context) {
    sharedPrefs = context.getSharedPreferences(
        context.getPackageName() + "_preferences", Context.MODE_PRIVATE
    );
  }
}
