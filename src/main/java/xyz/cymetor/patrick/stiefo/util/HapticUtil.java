/*
 * Plays short vibrations through the system Vibrator. click, doubleClick and tick use predefined
 * effects on API 29 and up, and fixed one-shot durations before that. All playback goes through
 * the two vibrate overloads, which check the enabled flag. The flag starts as hasVibrator() and
 * can be changed with setEnabled.
 */
package xyz.cymetor.patrick.stiefo.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short vibrations for clicks and ticks. Nothing plays while disabled or without a vibrator.
 */
public class HapticUtil {

  private final Vibrator vibrator;
  private boolean enabled;

  public HapticUtil(Context context) {
    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    enabled = hasVibrator();
  }

  public void click() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      vibrate(VibrationEffect.EFFECT_CLICK);
    } else {
      // Before API 29 the patterns become plain durations of 20, 40 and 10 ms.
      vibrate(20L);
    }
  }

  public void doubleClick() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      vibrate(VibrationEffect.EFFECT_DOUBLE_CLICK);
    } else {
      vibrate(40L);
    }
  }

  public void tick() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      vibrate(VibrationEffect.EFFECT_TICK);
    } else {
      vibrate(10L);
    }
  }

  /**
   * Plays a predefined effect, such as VibrationEffect.EFFECT_HEAVY_CLICK (API 29 and up).
   */
  public void vibrate(int effectId) {
    // Below API 29 this does nothing, so older devices only vibrate through the duration overload.
    if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      vibrator.vibrate(VibrationEffect.createPredefined(effectId));
    }
  }

  public void vibrate(long duration) {
    if (!enabled) {
      return;
    }
    // API 26 and up go through VibrationEffect; older versions use the plain duration call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
    } else {
      vibrator.vibrate(duration);
    }
  }

  public boolean hasVibrator() {
    // The system service can be null, so both checks are needed.
    return vibrator != null && vibrator.hasVibrator();
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
