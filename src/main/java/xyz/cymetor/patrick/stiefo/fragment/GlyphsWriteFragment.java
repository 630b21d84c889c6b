/*
 * Runs a handwriting drill in which a glyph is named by its text, the user draws it on the drawing
 * view, and the attempt is graded either automatically or with right and wrong buttons. Progress
 * is stored in shared preferences as the index of the newest unlocked glyph
 * ("memory_glyphs_write", 0 to 23), alongside a steps bar that fills with right answers. evaluate
 * moves both values, setMaxSteps sizes the bar, and newConsonant uses them to pick and show the
 * next glyph. The newest glyph appears as a tinted template to trace, while older ones stay hidden
 * until the stroke ends. After the last level the screen switches to free practice over 25
 * entries, with no bar and no self-grading.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentGlyphsWriteBinding;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

public class GlyphsWriteFragment extends BaseFragment {

  public FragmentGlyphsWriteBinding binding;
  public MainActivity activity;
  /**
   * Kept so that a running tint animation can be cancelled before a new one starts and when the
   * view is destroyed.
   */
  public ValueAnimator traceTintAnimator;
  public DialogUtil dialogUtilReset, dialogUtilCongrats;
  /**
   * traceCurrentGlyph marks the newest glyph being traced, lastAnswerWasWrong marks a retry of the
   * same glyph after a failure, and ignoreProgress mirrors the stored free-practice flag.
   */
  public boolean autoEvaluate, lastWasNewGlyph, traceCurrentGlyph, lastAnswerWasWrong, ignoreProgress;
  /**
   * glyph indexes the Constants arrays, with 24 meaning the vowel sign; newGlyphViews counts how
   * often the newest glyph came up since setMaxSteps last reset it.
   */
  public int glyph, colorTraceCurrent, newGlyphViews;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    binding = FragmentGlyphsWriteBinding.inflate(inflater, container);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    dialogUtilReset.dismiss();
    dialogUtilCongrats.dismiss();
    // binding is cleared before the animator is cancelled, so onAnimationCancel sees null and
    // returns instead of touching destroyed views; the fade end actions rely on the same check.
    binding = null;
    if (traceTintAnimator != null) {
      traceTintAnimator.cancel();
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Each dialog records whether it was open, and onViewCreated reopens it through
    // showIfWasShown.
    dialogUtilReset.saveState(outState);
    dialogUtilCongrats.saveState(outState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();

    // UPDATE UI
    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.setAppBar(binding.appBarGlyphsWrite);
    systemBarBehavior.setContainer(binding.linearGlyphsWriteContainer);
    systemBarBehavior.setUp();
    new ScrollBehavior().setUpScroll(binding.appBarGlyphsWrite, null, false);

    // TOOLBAR
    binding.toolbarGlyphsWrite.setNavigationOnClickListener(getNavigationOnClickListener());
    // dialogUtilReset is read only when the item is clicked, so it can be assigned further down.
    binding.toolbarGlyphsWrite.setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.action_reset) {
        dialogUtilReset.showAlways();
      }
      return true;
    });

    // DIALOG
    dialogUtilReset = new DialogUtil(activity, "reset");
    // Resetting clears the stored level and the free-practice flag, then rebuilds the bar and
    // shows a new glyph, so the drill restarts from the first glyph.
    dialogUtilReset.createAction(() -> {
      getSharedPrefs().edit()
          .putInt("memory_glyphs_write", 0)
          .putBoolean("ignore_progress_glyphs_write", false)
          .apply();
      ignoreProgress = false;
      binding.linearGlyphsWriteProgress.setVisibility(View.VISIBLE);
      setMaxSteps();
      binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
      binding.progressGlyphsWriteMemory.setProgressCompat(0, true);
      newConsonant(true);
    });
    dialogUtilReset.showIfWasShown(savedInstanceState);
    dialogUtilCongrats = new DialogUtil(activity, "congrats");
    dialogUtilCongrats.createCloseRaw(R.raw.congrats_glyphs_write);
    dialogUtilCongrats.showIfWasShown(savedInstanceState);

    ignoreProgress = getSharedPrefs()
        .getBoolean("ignore_progress_glyphs_write", false);

    // DISABLE BUTTONS TO WAIT FOR ANIMATION
    binding.buttonGlyphsWriteRight.setEnabled(false);
    binding.buttonGlyphsWriteWrong.setEnabled(false);

    binding.buttonGlyphsWriteRight.setOnClickListener(v -> {
      performHapticClick();
      blinkCard(binding.cardGlyphsWrite, true);
      binding.buttonGlyphsWriteRight.setEnabled(false);
      binding.buttonGlyphsWriteWrong.setEnabled(false);
      delayWithAnimDuration(() -> newConsonant(true));
      // After a wrong answer the same glyph is retried, and a right retry counts as a step only
      // when it is the newest glyph, whose index equals the memory bar's progress.
      if (!lastAnswerWasWrong || glyph == binding.progressGlyphsWriteMemory.getProgress()) {
        evaluate(true);
      }
      lastAnswerWasWrong = false;
    });
    binding.buttonGlyphsWriteWrong.setOnClickListener(v -> {
      performHapticDoubleClick();
      blinkCard(binding.cardGlyphsWrite, false);
      binding.buttonGlyphsWriteRight.setEnabled(false);
      binding.buttonGlyphsWriteWrong.setEnabled(false);
      // The glyph stays the same: the drawing is cleared, and one animation later touch is allowed
      // again while the revealed glyph is tinted as a tracing hint and the guides return.
      delayWithAnimDuration(() -> {
        binding.drawGlyphsWrite.clear();
        delayWithAnimDuration(() -> binding.drawGlyphsWrite.setTouchable(true));
        animateTraceTintToHint();
        binding.guidesGlyphsWriteFg.animate().alpha(1).setDuration(ANIM_DURATION).start();
      });
      // Only the first failure in a row resets the steps bar; later failures on the same glyph are
      // not evaluated again.
      if (!lastAnswerWasWrong) {
        evaluate(false);
      }
      lastAnswerWasWrong = true;
    });

    binding.drawGlyphsWrite.setRunOnTouchDown(this::performHapticTick);
    // Touch is blocked until the attempt is graded; the hidden glyph and arrow fade in so the user
    // can compare.
    binding.drawGlyphsWrite.setRunOnTouchUp(() -> {
      binding.drawGlyphsWrite.setTouchable(false);
      if (!traceCurrentGlyph || ignoreProgress) {
        binding.imageGlyphsWriteConsonant.animate().alpha(1).setDuration(ANIM_DURATION).start();
        binding.imageGlyphsWriteArrow.animate().alpha(1).setDuration(ANIM_DURATION).start();
      }

      if (ignoreProgress) {
        // In free practice a half-height glyph that reaches the top third is retried without any
        // progress change; any other stroke counts as done and moves to a new glyph.
        if (autoEvaluate && (Constants.GLYPHS_HALF[glyph]
            && !binding.drawGlyphsWrite.isTopThirdUntouched())) {
          performHapticDoubleClick();
          blinkCard(binding.cardGlyphsWrite, false);
          delayWithAnimDuration(() -> {
            binding.drawGlyphsWrite.clear();
            delayWithAnimDuration(() -> binding.drawGlyphsWrite.setTouchable(true));
            animateTraceTintToHint();
            binding.guidesGlyphsWriteFg.animate().alpha(1).setDuration(ANIM_DURATION).start();
          });
          return;
        }
        performHapticTick();
        activity.incrementStreakIfNecessary();
        delayWithAnimDuration(() -> newConsonant(true));
        return;
      }
      if (autoEvaluate && (Constants.GLYPHS_HALF[glyph]
          && !binding.drawGlyphsWrite.isTopThirdUntouched())) {
        // half-height glyph was drawn into the top third
        performHapticDoubleClick();
        blinkCard(binding.cardGlyphsWrite, false);
        // retry the same glyph
        delayWithAnimDuration(() -> {
          binding.drawGlyphsWrite.clear();
          delayWithAnimDuration(() -> binding.drawGlyphsWrite.setTouchable(true));
          animateTraceTintToHint();
          binding.guidesGlyphsWriteFg.animate().alpha(1).setDuration(ANIM_DURATION).start();
        });
        if (!lastAnswerWasWrong) {
          evaluate(false);
        }
        lastAnswerWasWrong = true;
        return;
      } else {
        performHapticTick();
      }

      // A traced newest glyph is graded right automatically, with the same retry rule as the right
      // button.
      if (traceCurrentGlyph) {
        blinkCard(binding.cardGlyphsWrite, true);
        if (!lastAnswerWasWrong || glyph == binding.progressGlyphsWriteMemory.getProgress()) {
          evaluate(true);
        }
        lastAnswerWasWrong = false;
        delayWithAnimDuration(() -> newConsonant(true));
      } else {
        // A hidden glyph drawn from memory is graded by the user.
        binding.buttonGlyphsWriteRight.setEnabled(true);
        binding.buttonGlyphsWriteWrong.setEnabled(true);
      }
    });

    // LOAD CONSONANT
    setMaxSteps();
    binding.progressGlyphsWriteMemory.setProgress(
        getSharedPrefs().getInt("memory_glyphs_write", 0)
    );
    binding.linearGlyphsWriteProgress.setVisibility(
        ignoreProgress ? View.GONE : View.VISIBLE
    );
    // Sets the first glyph without animation; while the steps bar reads 0, this shows the newest
    // unlocked glyph.
    newConsonant(false);

    // TFLITE IF ENABLED
    if (getSharedPrefs().getBoolean("use_tflite", false)) {
      activity.navigateUp();
    }

    // PREFERENCE OPTIONS
    autoEvaluate = getSharedPrefs().getBoolean("auto_evaluation", true);
    boolean showArrows = getSharedPrefs().getBoolean("show_arrows", true);
    binding.imageGlyphsWriteArrow.setVisibility(showArrows ? View.VISIBLE : View.INVISIBLE);
    binding.imageGlyphsWriteArrow.setColorFilter(
        ResUtil.getColorAttr(activity, R.attr.colorOnSurfaceVariant)
    );
    boolean leftSteno = getSharedPrefs().getBoolean("left_steno", false);
    // A scaleX of -1 mirrors the glyph and arrow horizontally.
    binding.imageGlyphsWriteConsonant.setScaleX(leftSteno ? -1 : 1);
    binding.imageGlyphsWriteArrow.setScaleX(leftSteno ? -1 : 1);

    // BUTTONS
    int colorCorrect = ActivityCompat.getColor(activity, R.color.correct);
    binding.buttonGlyphsWriteRight.setTextColor(
        ToolsUtil.getTonalButtonTextColorSelector(activity, colorCorrect)
    );
    binding.buttonGlyphsWriteRight.setBackgroundTintList(
        ToolsUtil.getTonalButtonBgColorSelector(activity, colorCorrect)
    );
    binding.buttonGlyphsWriteRight.setRippleColor(
        ToolsUtil.getTonalButtonRippleColorSelector(activity, colorCorrect)
    );
    int colorError = ResUtil.getColorAttr(activity, R.attr.colorError);
    binding.buttonGlyphsWriteWrong.setTextColor(
        ToolsUtil.getTonalButtonTextColorSelector(activity, colorError)
    );
    binding.buttonGlyphsWriteWrong.setBackgroundTintList(
        ToolsUtil.getTonalButtonBgColorSelector(activity, colorError)
    );
    binding.buttonGlyphsWriteWrong.setRippleColor(
        ToolsUtil.getTonalButtonRippleColorSelector(activity, colorError)
    );
  }

  /**
   * A right answer adds one step, and a right answer on an already full bar raises the level
   * instead. A wrong answer empties the bar.
   */
  public void evaluate(boolean isRight) {
    if (isRight) {
      int stepsDone = binding.progressGlyphsWriteSteps.getProgress();
      // The bar is checked before it is incremented, so with a max of 2 the bar goes 0, 1, 2 and
      // the third right answer in a row raises the level.
      if (stepsDone == binding.progressGlyphsWriteSteps.getMax()) {
        activity.incrementStreakIfNecessary();
        int memory = getSharedPrefs().getInt("memory_glyphs_write", 0);
        // Levels run from 0 to 23; passing level 23 switches to free practice instead of storing
        // 24.
        if (memory < 23) {
          getSharedPrefs().edit().putInt(
              "memory_glyphs_write", memory + 1
          ).apply();
          binding.progressGlyphsWriteMemory.setProgressCompat(memory + 1, true);
        } else {
          getSharedPrefs().edit()
              .putBoolean("ignore_progress_glyphs_write", true)
              .apply();
          ignoreProgress = true;
          binding.linearGlyphsWriteProgress.setVisibility(View.GONE);
          activity.explode();
          // Waits 1500 ms before the congratulation dialog, so the explosion effect plays first.
          delay(1500, () -> dialogUtilCongrats.show());
          // PROGRESS MAX
        }
        // The new level changes the bar length, so it is recomputed and emptied.
        setMaxSteps();
        binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
      } else {
        binding.progressGlyphsWriteSteps.setProgressCompat(stepsDone + 1, true);
      }
    } else {
      binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
    }
  }

  /**
   * Level 0 needs 2 steps; higher levels need twice the level, capped by getMaxSteps(). For
   * example, level 3 gives 6 unless the cap is lower. This also restarts the newGlyphViews count.
   */
  public void setMaxSteps() {
    int memory = getSharedPrefs().getInt("memory_glyphs_write", 0);
    binding.progressGlyphsWriteSteps.setMax(
        memory >= 1 ? Math.min(memory * 2, getMaxSteps()) : 2);
    newGlyphViews = 0;
  }

  /**
   * Chooses the next glyph index, decides whether it is traced or hidden, then swaps image, arrow
   * and text, either faded or at once.
   */
  public void newConsonant(boolean animate) {
    int memory = getSharedPrefs().getInt("memory_glyphs_write", 0);
    if (ignoreProgress) {
      // Free practice draws from all 25 entries, including the vowel sign at 24, and never repeats
      // the previous glyph.
      int rnd = ranGen.nextInt(25);
      while (rnd == glyph) {
        rnd = ranGen.nextInt(25);
      }
      glyph = rnd;
    } else {
      int stepsDone = binding.progressGlyphsWriteSteps.getProgress();
      // Every series of steps begins with the newest glyph.
      if (stepsDone == 0) {
        // first task in series
        glyph = memory;
      } else {
        int rnd = ranGen.nextInt(memory + 1);
        // With only glyph 0 unlocked the reroll is skipped, because no different value exists.
        // Otherwise it avoids the previous glyph, and it avoids the newest one right after it was
        // shown. For example, at memory 3 after glyph 3, only 0 to 2 remain.
        if (memory + 1 > 1) {
          while (rnd == glyph || lastWasNewGlyph && rnd == memory) {
            rnd = ranGen.nextInt(memory + 1);
          }
        }
        glyph = rnd;
        // A 25% chance brings back the newest glyph, at most four times per series and never twice
        // in a row.
        if (newGlyphViews < 4 && !lastWasNewGlyph && ranGen.nextInt(100) < 25) {
          glyph = memory;
        }
      }
      if (glyph == memory) {
        newGlyphViews++;
      }
      lastWasNewGlyph = glyph == memory;
    }

    // Only the newest glyph in normal mode is traced; every other glyph is drawn from memory.
    traceCurrentGlyph = !ignoreProgress && (glyph == memory);
    // Index 24 is outside the glyph arrays and uses the vowel sign drawable, arrow and string.
    int drawableRes = glyph < 24
        ? Constants.RES_GLYPHS[glyph]
        : R.drawable.stiefo_vowel_sign;
    int arrowRes = glyph < 24
        ? Constants.RES_ARROWS[glyph]
        : R.drawable.stiefo_glyph_arrow_vowel;
    String glyphText = glyph < 24 ? Constants.GLYPHS[glyph] : getString(R.string.vowels_vowel_sign);
    // Variants of a glyph's text are separated by "/".
    String[] parts = glyphText.split("/");
    // f and w keep all their variants, others show one random variant
    String text = !parts[0].equals("f") && !parts[0].equals("w")
        ? parts[parts.length == 1 ? 0 : ranGen.nextInt(parts.length)]
        : glyphText;

    // The three views fade out and are refilled in their end actions, so the new glyph appears
    // only after the fade.
    if (animate) {
      binding.drawGlyphsWrite.clear();

      binding.imageGlyphsWriteConsonant.animate()
          .alpha(0)
          .withEndAction(() -> {
            // The view may have been destroyed while the fade ran.
            if (binding == null) {
              return;
            }
            binding.drawGlyphsWrite.setTouchable(true);
            binding.imageGlyphsWriteConsonant.setImageResource(drawableRes);
            // The template tint is surfaceVariant for tracing and tertiary for a hidden glyph;
            // animateTraceTintToHint starts from this value.
            colorTraceCurrent = ResUtil.getColorAttr(activity, traceCurrentGlyph
                ? R.attr.colorSurfaceVariant : R.attr.colorTertiary);
            binding.imageGlyphsWriteConsonant.setColorFilter(colorTraceCurrent);
            binding.guidesGlyphsWriteFg.setAlpha(traceCurrentGlyph ? 1 : 0);
            // A hidden glyph stays at alpha 0 until the touch-up reveals it.
            if (traceCurrentGlyph) {
              binding.imageGlyphsWriteConsonant.animate().alpha(1).setDuration(ANIM_DURATION).start();
            }
          })
          .setDuration(ANIM_DURATION)
          .start();
      binding.imageGlyphsWriteArrow.animate()
          .alpha(0)
          .withEndAction(() -> {
            if (binding == null) {
              return;
            }
            binding.imageGlyphsWriteArrow.setImageResource(arrowRes);
            if (traceCurrentGlyph) {
              binding.imageGlyphsWriteArrow.animate().alpha(1).setDuration(ANIM_DURATION).start();
            }
          })
          .setDuration(ANIM_DURATION)
          .start();
      binding.textGlyphsWriteConsonant.animate()
          .alpha(0)
          .withEndAction(() -> {
            if (binding == null) {
              return;
            }
            // The text is padded with a space on each side.
            binding.textGlyphsWriteConsonant.setText((" " + text + " "));
            binding.textGlyphsWriteConsonant.animate().alpha(1).setDuration(ANIM_DURATION).start();
          })
          .setDuration(ANIM_DURATION)
          .start();
    } else {
      // Without animation the drawing is cleared at once and the views are set directly, as on
      // first load.
      binding.drawGlyphsWrite.clearNow();
      binding.drawGlyphsWrite.setTouchable(true);
      binding.imageGlyphsWriteConsonant.setImageResource(drawableRes);
      binding.imageGlyphsWriteConsonant.setAlpha(traceCurrentGlyph ? 1f : 0f);
      colorTraceCurrent = ResUtil.getColorAttr(activity, traceCurrentGlyph
          ? R.attr.colorSurfaceVariant : R.attr.colorTertiary);
      binding.imageGlyphsWriteConsonant.setColorFilter(colorTraceCurrent);
      binding.imageGlyphsWriteArrow.setImageResource(arrowRes);
      binding.imageGlyphsWriteArrow.setAlpha(traceCurrentGlyph ? 1f : 0f);
      binding.guidesGlyphsWriteFg.setAlpha(traceCurrentGlyph ? 1 : 0);
      binding.textGlyphsWriteConsonant.setText((" " + text + " "));
    }
  }

  /**
   * Turns the glyph and arrow tint from colorTraceCurrent to surfaceVariant over ANIM_DURATION. On
   * a hidden glyph this fades tertiary into the tracing color, while on a traced glyph both ends
   * are the same.
   */
  public void animateTraceTintToHint() {
    // Cancelling the previous animator fires its cancel listener, which sets the final tint,
    // before the new animation starts.
    if (traceTintAnimator != null) {
      traceTintAnimator.pause();
      traceTintAnimator.cancel();
    }
    // ofArgb interpolates the color channels, so the midpoints are real blends of the two colors.
    traceTintAnimator = ValueAnimator.ofArgb(colorTraceCurrent, ResUtil.getColorAttr(
        activity, R.attr.colorSurfaceVariant
    ));
    traceTintAnimator.addUpdateListener(animator -> {
      binding.imageGlyphsWriteConsonant.setColorFilter((Integer) animator.getAnimatedValue());
      binding.imageGlyphsWriteArrow.setColorFilter((Integer) animator.getAnimatedValue());
    });
    // Both end and cancel set the final color, so the tint settles on surfaceVariant however the
    // animation stops.
    traceTintAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationCancel(Animator animation) {
        if (binding == null) {
          return;
        }
        binding.imageGlyphsWriteConsonant.setColorFilter(ResUtil.getColorAttr(
            activity, R.attr.colorSurfaceVariant
        ));
        binding.imageGlyphsWriteArrow.setColorFilter(ResUtil.getColorAttr(
            activity, R.attr.colorSurfaceVariant
        ));
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (binding == null) {
          return;
        }
        binding.imageGlyphsWriteConsonant.setColorFilter(ResUtil.getColorAttr(
            activity, R.attr.colorSurfaceVariant
        ));
        binding.imageGlyphsWriteArrow.setColorFilter(ResUtil.getColorAttr(
            activity, R.attr.colorSurfaceVariant
        ));
      }
    });
    traceTintAnimator.setInterpolator(new FastOutSlowInInterpolator());
    traceTintAnimator.setDuration(ANIM_DURATION).start();
  }
}
