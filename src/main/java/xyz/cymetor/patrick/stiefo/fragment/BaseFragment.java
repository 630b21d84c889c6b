/*
 * Base for the app's screens. It keeps the host MainActivity from onAttach, a ViewUtil for click
 * checks and a Random for picking exercise items. Subclasses get helpers for the preferences file
 * named after the package, haptics forwarded to the activity, and a navigate-up listener. Further
 * helpers give main-thread delays that are skipped once the view is gone, a stroke flash on cards,
 * and the step limit read from preferences.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import java.util.Random;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;

/**
 * What every screen shares: preferences, haptics, click debouncing, delays and the card blink of
 * the exercises.
 */
public class BaseFragment extends Fragment {

  /**
   * The duration of the exercises' fades and tints.
   */
  public static final int ANIM_DURATION = 400;

  /**
   * Set in onAttach, so it is null before the fragment is attached; a subclass that declares its
   * own activity field hides this one only within its own code.
   */
  public MainActivity activity;
  public final ViewUtil viewUtil = new ViewUtil();
  public final Random ranGen = new Random();

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    activity = (MainActivity) requireActivity();
  }

  public SharedPreferences getSharedPrefs() {
    // Each call fetches the preferences again; the file name follows the pattern PreferenceManager
    // uses for its default preferences.
    return requireContext().getSharedPreferences(
        requireContext().getPackageName() + "_preferences", Context.MODE_PRIVATE
    );
  }

  public View.OnClickListener getNavigationOnClickListener() {
    return v -> {
      // Taps on the up button are filtered by viewUtil before the haptic click and navigateUp.
      if (viewUtil.isClickEnabled(v.getId())) {
        performHapticClick();
        activity.navigateUp();
      }
    };
  }

  public void performHapticClick() {
    activity.performHapticClick();
  }

  public void performHapticDoubleClick() {
    activity.hapticUtil.doubleClick();
  }

  public void performHapticTick() {
    activity.performHapticTick();
  }

  /**
   * The action is skipped when the view is gone by then, as the actions work on it.
   */
  public void delay(int delay, Runnable runnable) {
    // Posted to the main looper, so the action runs on the UI thread; the Handler is not kept, so
    // a pending action cannot be cancelled.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      // getView() is null after onDestroyView, so a late action never reaches a released binding.
      if (getView() != null) {
        runnable.run();
      }
    }, delay);
  }

  /**
   * Runs the action once the current fade is over.
   */
  public void delayWithAnimDuration(Runnable runnable) {
    delay(ANIM_DURATION, runnable);
  }

  /**
   * Flashes the card's stroke in the color of a right or a wrong answer.
   */
  public void blinkCard(MaterialCardView card, boolean correct) {
    int color = correct
        ? ContextCompat.getColor(requireContext(), R.color.correct)
        : ResUtil.getColorAttr(requireContext(), R.attr.colorError);
    int colorFrom = card.getStrokeColor();
    // Animates from the answer color back to the card's current stroke, so the card ends as it
    // began. For example, a wrong answer starts at colorError and fades to the old stroke over 800
    // ms.
    ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), color, colorFrom);
    animator.addUpdateListener(animation -> card.setStrokeColor((int) animation.getAnimatedValue()));
    animator.setDuration(ANIM_DURATION * 2);
    animator.start();
  }

  /**
   * The most steps a round of an exercise may take, set with the slider in the settings.
   */
  public int getMaxSteps() {
    // Falls back to 15 steps while nothing has been stored.
    return getSharedPrefs().getInt("max_exercise_steps", 15);
  }

  /**
   * Plays the raw Lottie animation in the view after the delay.
   */
  public void playAnimation(LottieAnimationView view, int delay, int rawRes) {
    view.setAnimation(rawRes);
    // The animation is set at once; only its start waits for the delay and the view check.
    delay(delay, view::playAnimation);
  }
}
