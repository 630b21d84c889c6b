/*
 * Static helpers for density conversion, configuration checks and color handling. The tonal button
 * methods harmonize a fixed color with the theme's primary color, take its container roles and
 * pair them with disabled colors derived from colorOnSurface.
 */
package xyz.cymetor.patrick.stiefo.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.ColorRoles;
import com.google.android.material.color.MaterialColors;

import java.util.Locale;

import xyz.cymetor.patrick.stiefo.R;

public class ToolsUtil {

  public static int dpToPx(Context context, float dp) {
    // Adding 0.5 rounds positive values to the nearest pixel. Example: 10 dp at density 2.625
    // gives 26.25 + 0.5, so 26 px.
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }

  public static int getColorAttr(Context context, int resId) {
    return ResUtil.getColorAttr(context, resId);
  }

  /**
   * The roles of a fixed color, shifted towards the theme's primary color.
   */
  public static ColorRoles getHarmonizedRoles(Context context, int color) {
    // The roles come out as light or dark according to the context's theme.
    return MaterialColors.getColorRoles(context, MaterialColors.harmonizeWithPrimary(context, color));
  }

  public static boolean isDarkModeActive(Context context) {
    int uiMode = context.getResources().getConfiguration().uiMode;
    // The mask isolates the night bits from the other uiMode flags.
    return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
  }

  public static boolean isLayoutRtl(Context context) {
    return context.getResources().getConfiguration().getLayoutDirection()
        == View.LAYOUT_DIRECTION_RTL;
  }

  public static boolean isLocaleGerman() {
    // Compares only the language code, so any German region matches.
    return Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage());
  }

  public static boolean isOrientationPortrait(Context context) {
    return context.getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_PORTRAIT;
  }

  // TONAL BUTTON IN A GIVEN COLOR, AS MATERIAL'S TONAL BUTTON DOES IT WITH THE SECONDARY COLOR

  public static ColorStateList getTonalButtonTextColorSelector(Context context, int color) {
    // When disabled, colorOnSurface at alpha 97 of 255, about 38%.
    return getEnabledSelector(context, getHarmonizedRoles(context, color).getOnAccentContainer(), 97);
  }

  public static ColorStateList getTonalButtonBgColorSelector(Context context, int color) {
    // When disabled, colorOnSurface at alpha 31 of 255, about 12%.
    return getEnabledSelector(context, getHarmonizedRoles(context, color).getAccentContainer(), 31);
  }

  public static ColorStateList getTonalButtonRippleColorSelector(Context context, int color) {
    // The ripple is the on-container color at alpha 41 of 255, about 16%, whatever the state.
    return ColorStateList.valueOf(ColorUtils.setAlphaComponent(
        getHarmonizedRoles(context, color).getOnAccentContainer(), 41
    ));
  }

  // disabled: colorOnSurface at the given alpha (0..255)
  private static ColorStateList getEnabledSelector(Context context, int color, int disabledAlpha) {
    int disabled = ColorUtils.setAlphaComponent(
        getColorAttr(context, R.attr.colorOnSurface), disabledAlpha
    );
    // A ColorStateList takes the first matching state set. The disabled set must come first, since
    // the empty set matches every state.
    return new ColorStateList(
        new int[][] {{-android.R.attr.state_enabled}, {}}, new int[] {disabled, color}
    );
  }
}
