/*
 * Runs a drill where the user draws brief forms on a canvas and is graded either automatically
 * against touch masks or by tapping right and wrong buttons. A memory count in shared preferences
 * sets how many briefs are unlocked, and a steps bar counts correct answers in a row. Once the bar
 * is full, one more correct answer unlocks the next brief, possibly after a continue dialog at a
 * guideline page limit. newBrief picks the next index and redraws the card, evaluate moves both
 * bars, and the touch-up and button listeners connect the two. After the last brief is unlocked,
 * the drill switches to random free practice without progress.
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

public class BriefsWriteFragment extends BaseFragment {

  public MainActivity activity;
  public FragmentGlyphsWriteBinding binding;
  public DialogUtil dialogUtilContinue, dialogUtilReset, dialogUtilCongrats;

  /**
   * When true the drill is in free practice: briefs come from all 40 at random, the progress bars
   * are hidden and touch-up never calls evaluate.
   */
  public boolean ignoreProgress;
  /**
   * askedIfShouldContinue and shouldContinue hold the answer to the continue dialog and survive
   * recreation; lastAnswerWasWrong keeps a retry of the same card from resetting or crediting the
   * steps twice; lastWasNewBrief marks that the newest brief was just shown; traceCurrentBrief
   * means the newest brief is shown as a faint template to trace.
   */
  public boolean askedIfShouldContinue, shouldContinue, lastAnswerWasWrong, lastWasNewBrief,
      traceCurrentBrief, autoEvaluate;
  /**
   * brief indexes the Constants tables, 0 to 39; colorTraceCurrent is the glyph's present tint,
   * kept so the hint fade starts from it; newBriefViews counts how often the newest brief was
   * shown since setMaxSteps last ran.
   */
  public int brief, colorTraceCurrent, newBriefViews;
  /**
   * Kept so a running tint fade can be cancelled before a new one starts or when the view goes
   * away.
   */
  public ValueAnimator traceTintAnimator;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    binding = FragmentGlyphsWriteBinding.inflate(inflater, container);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // The binding is dropped here, which is why the withEndAction callbacks in newBrief check it
    // for null before touching views.
    super.onDestroyView();
    dialogUtilContinue.dismiss();
    dialogUtilReset.dismiss();
    dialogUtilCongrats.dismiss();
    binding = null;
    if (traceTintAnimator != null) {
      traceTintAnimator.cancel();
    }
  }

  /**
   * Only the dialog states and the two continue flags go into the bundle; memory is read back from
   * shared preferences instead.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    dialogUtilContinue.saveState(outState);
    dialogUtilReset.saveState(outState);
    dialogUtilCongrats.saveState(outState);
    outState.putBoolean("asked_if_should_continue", askedIfShouldContinue);
    outState.putBoolean("should_continue", shouldContinue);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.appBarLayout = binding.appBarGlyphsWrite;
    systemBarBehavior.setContainer(binding.linearGlyphsWriteContainer);
    systemBarBehavior.setUp();

    new ScrollBehavior().setUpScroll(
        binding.appBarGlyphsWrite, null, false
    );

    binding.toolbarGlyphsWrite.setTitle(R.string.briefs);
    binding.toolbarGlyphsWrite.setNavigationOnClickListener(getNavigationOnClickListener());
    binding.toolbarGlyphsWrite.setOnMenuItemClickListener(item -> {
      int id = item.getItemId();
      if (id == R.id.action_reset) {
        dialogUtilReset.show();
        return true;
      }
      return super.onOptionsItemSelected(item);
    });

    // Flags are restored before the dialogs are built, so a reopened continue dialog and the first
    // newBrief see the earlier answer.
    if (savedInstanceState != null) {
      askedIfShouldContinue = savedInstanceState.getBoolean("asked_if_should_continue", false);
      shouldContinue = savedInstanceState.getBoolean("should_continue", false);
    }
    // Declining keeps memory unchanged; with shouldContinue false, newBrief stops forcing the
    // newest brief and evaluate will not ask again at this limit.
    Runnable noAction = () -> {
      askedIfShouldContinue = true;
      shouldContinue = false;
      binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
      newBrief(true);
    };
    dialogUtilContinue = new DialogUtil(activity, "continue");
    // Accepting performs the level-up that evaluate held back: memory goes up by one, the step
    // target is recomputed from the new memory, and the steps bar restarts.
    dialogUtilContinue.createActions(noAction, () -> {
      askedIfShouldContinue = true;
      shouldContinue = true;
      int memory = getSharedPrefs().getInt("memory_briefs_write", 0);
      getSharedPrefs().edit().putInt("memory_briefs_write", memory + 1).apply();
      binding.progressGlyphsWriteMemory.setProgressCompat(memory + 1, true);
      setMaxSteps();
      binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
      newBrief(true);
    });
    // The dialog can't be dismissed without a choice, since evaluate returned early and only these
    // actions restart the bar and load the next brief.
    if (dialogUtilContinue.getDialog() != null) {
      dialogUtilContinue.getDialog().setCancelable(false);
      dialogUtilContinue.getDialog().setCanceledOnTouchOutside(false);
    }
    dialogUtilContinue.showIfWasShown(savedInstanceState);

    // Reset clears memory, free practice and both continue flags, so memory starts again at 0 with
    // a step target of 2.
    dialogUtilReset = new DialogUtil(activity, "reset");
    dialogUtilReset.createAction(() -> {
      getSharedPrefs().edit()
          .putInt("memory_briefs_write", 0)
          .putBoolean("ignore_progress_briefs_write", false)
          .apply();
      ignoreProgress = false;
      binding.linearGlyphsWriteProgress.setVisibility(View.VISIBLE);
      askedIfShouldContinue = false;
      shouldContinue = false;
      setMaxSteps();
      binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
      binding.progressGlyphsWriteMemory.setProgressCompat(0, true);
      newBrief(true);
    });
    dialogUtilReset.showIfWasShown(savedInstanceState);

    dialogUtilCongrats = new DialogUtil(activity, "congrats_briefs_write");
    dialogUtilCongrats.createCloseRaw(R.raw.congrats_briefs_write);
    dialogUtilCongrats.showIfWasShown(savedInstanceState);

    ignoreProgress = getSharedPrefs().getBoolean("ignore_progress_briefs_write", false);

    // Right and wrong stay disabled until a drawing needs to be judged by the user.
    binding.buttonGlyphsWriteRight.setEnabled(false);
    binding.buttonGlyphsWriteWrong.setEnabled(false);
    binding.buttonGlyphsWriteRight.setOnClickListener(v -> {
      performHapticClick();
      blinkCard(binding.cardGlyphsWrite, true);
      binding.buttonGlyphsWriteRight.setEnabled(false);
      binding.buttonGlyphsWriteWrong.setEnabled(false);
      delayWithAnimDuration(() -> newBrief(true));
      // After a miss on this card, a right answer only counts when the card is the newest brief
      // (the memory bar's value); other retried briefs earn no step.
      if (!lastAnswerWasWrong || brief == binding.progressGlyphsWriteMemory.getProgress()) {
        evaluate(true);
      }
      lastAnswerWasWrong = false;
    });
    binding.buttonGlyphsWriteWrong.setOnClickListener(v -> {
      performHapticDoubleClick();
      blinkCard(binding.cardGlyphsWrite, false);
      binding.buttonGlyphsWriteRight.setEnabled(false);
      binding.buttonGlyphsWriteWrong.setEnabled(false);
      // The card is cleared, drawing is re-enabled one animation later, and the glyph fades to the
      // hint tint with guides so the user can trace the answer.
      delayWithAnimDuration(() -> {
        binding.drawGlyphsWrite.clear();
        delayWithAnimDuration(() -> binding.drawGlyphsWrite.setTouchable(true));
        animateTraceTintToHint();
        binding.guidesGlyphsWriteFg.animate().alpha(1).setDuration(ANIM_DURATION).start();
      });
      // Only the first miss on a card empties the steps bar; further misses on the same card
      // change nothing.
      if (!lastAnswerWasWrong) {
        evaluate(false);
      }
      lastAnswerWasWrong = true;
    });
    binding.drawGlyphsWrite.setRunOnTouchDown(() -> performHapticTick());
    // Touch-up locks drawing until the result is known, and reveals the answer glyph unless the
    // newest brief is already shown as a template.
    binding.drawGlyphsWrite.setRunOnTouchUp(() -> {
      binding.drawGlyphsWrite.setTouchable(false);
      if (!traceCurrentBrief || ignoreProgress) {
        binding.imageGlyphsWriteConsonant.animate().alpha(1).setDuration(ANIM_DURATION).start();
      }
      if (ignoreProgress) {
        // A drawing passes when auto-evaluation is off, or when it touches every required unit and
        // no forbidden one; a pass loads another random brief, a miss asks for a redraw with the
        // hint shown.
        if (!autoEvaluate || (passedMaxEvaluation() && passedMinEvaluation())) {
          performHapticTick();
          activity.incrementStreakIfNecessary();
          delayWithAnimDuration(() -> newBrief(true));
        } else {
          performHapticDoubleClick();
          blinkCard(binding.cardGlyphsWrite, false);
          delayWithAnimDuration(() -> {
            binding.drawGlyphsWrite.clear();
            delayWithAnimDuration(() -> binding.drawGlyphsWrite.setTouchable(true));
            animateTraceTintToHint();
            binding.guidesGlyphsWriteFg.animate().alpha(1).setDuration(ANIM_DURATION).start();
          });
        }
      } else {
        if (!autoEvaluate || (passedMaxEvaluation() && passedMinEvaluation())) {
          performHapticTick();
          // A traced newest brief is graded at once, with the same rule as the right button; other
          // briefs hand the decision to the right and wrong buttons.
          if (traceCurrentBrief) {
            blinkCard(binding.cardGlyphsWrite, true);
            if (!lastAnswerWasWrong || brief == binding.progressGlyphsWriteMemory.getProgress()) {
              evaluate(true);
            }
            lastAnswerWasWrong = false;
            delayWithAnimDuration(() -> newBrief(true));
          } else {
            binding.buttonGlyphsWriteRight.setEnabled(true);
            binding.buttonGlyphsWriteWrong.setEnabled(true);
          }
        } else {
          // A failed mask check in progress mode is handled like the wrong button, including the
          // first-miss-only reset.
          performHapticDoubleClick();
          blinkCard(binding.cardGlyphsWrite, false);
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
        }
      }
    });

    // The step target depends on the stored memory, so it is set before the first brief is chosen.
    setMaxSteps();
    // The memory bar runs to 39, the same cap evaluate checks before switching to free practice.
    binding.progressGlyphsWriteMemory.setMax(39);
    binding.progressGlyphsWriteMemory.setProgress(
        getSharedPrefs().getInt("memory_briefs_write", 0)
    );
    binding.linearGlyphsWriteProgress.setVisibility(ignoreProgress ? View.GONE : View.VISIBLE);
    binding.imageGlyphsWriteArrow.setVisibility(View.GONE);
    newBrief(false);

    autoEvaluate = getSharedPrefs().getBoolean("auto_evaluation", true);

    // Left-handed mode mirrors the glyph image horizontally.
    final boolean leftSteno = getSharedPrefs().getBoolean("left_steno", false);
    binding.imageGlyphsWriteConsonant.setScaleX(leftSteno ? -1 : 1);

    int colorCorrect = ActivityCompat.getColor(activity, R.color.correct);
    binding.buttonGlyphsWriteRight.setTextColor(
        ToolsUtil.getTonalButtonTextColorSelector(activity, colorCorrect));
    binding.buttonGlyphsWriteRight.setBackgroundTintList(
        ToolsUtil.getTonalButtonBgColorSelector(activity, colorCorrect));
    binding.buttonGlyphsWriteRight.setRippleColor(
        ToolsUtil.getTonalButtonRippleColorSelector(activity, colorCorrect));

    int colorError = ResUtil.getColorAttr(activity, R.attr.colorError);
    binding.buttonGlyphsWriteWrong.setTextColor(
        ToolsUtil.getTonalButtonTextColorSelector(activity, colorError));
    binding.buttonGlyphsWriteWrong.setBackgroundTintList(
        ToolsUtil.getTonalButtonBgColorSelector(activity, colorError));
    binding.buttonGlyphsWriteWrong.setRippleColor(
        ToolsUtil.getTonalButtonRippleColorSelector(activity, colorError));
  }

  /**
   * The 1-based level picks a mask from EVALUATION_MAX, and each 0 in it marks a unit, numbered
   * from 1 out of the mask length, that must stay untouched; a mask of {1,0,1} fails if unit 2 of
   * 3 was touched.
   */
  public boolean passedMaxEvaluation() {
    int level = Constants.BRIEFS_EVALUATION[brief];
    int[] max = Constants.EVALUATION_MAX[level - 1];
    for (int i = 0; i < max.length; i++) {
      if (max[i] == 0 && binding.drawGlyphsWrite.isUnitTouched(i + 1, max.length)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Each 1 in the EVALUATION_MIN mask marks a unit the drawing must touch, so {1,0,1} needs units
   * 1 and 3 of 3 to be touched.
   */
  public boolean passedMinEvaluation() {
    int level = Constants.BRIEFS_EVALUATION[brief];
    int[] min = Constants.EVALUATION_MIN[level - 1];
    for (int i = 0; i < min.length; i++) {
      if (min[i] == 1 && !binding.drawGlyphsWrite.isUnitTouched(i + 1, min.length)) {
        return false;
      }
    }
    return true;
  }

  public void setMaxSteps() {
    int memory = getSharedPrefs().getInt("memory_briefs_write", 0);
    // The target is 2 at memory 0 and twice the memory afterwards, capped by getMaxSteps(); at
    // memory 3 it is 6 unless the cap is lower. Resetting newBriefViews gives the newest brief
    // fresh repeat chances.
    int max = memory >= 1 ? Math.min(memory * 2, getMaxSteps()) : 2;
    binding.progressGlyphsWriteSteps.setMax(max);
    newBriefViews = 0;
  }

  /**
   * A correct answer adds one step until the bar is full, and the next correct answer on a full
   * bar is the level-up; with a target of 2, three correct answers in a row unlock the next brief.
   * A wrong answer empties the bar.
   */
  public void evaluate(boolean result) {
    if (result) {
      int progress = binding.progressGlyphsWriteSteps.getProgress();
      if (progress == binding.progressGlyphsWriteSteps.getMax()) {
        int memory = getSharedPrefs().getInt("memory_briefs_write", 0);
        if (memory < 39) {
          // pageLimit bounds memory for the selected guideline page; at memory 5 with a limit of
          // 5, stepping to 6 needs the continue dialog.
          int guidelinePage = getSharedPrefs().getInt("guideline_page_business", 0);
          int pageLimit = Constants.BRIEFS_GUIDELINE_PAGE_LIMITS[guidelinePage];
          // Going past the current guideline page needs confirmation first
          if (memory + 1 > pageLimit) {
            // If not asked yet, the dialog is shown and the method returns, leaving the full bar
            // for the dialog's actions to reset; if asked and declined, memory stays and only the
            // bar restarts below.
            if (!askedIfShouldContinue || !shouldContinue) {
              if (memory + 1 > pageLimit && !askedIfShouldContinue) {
                dialogUtilContinue.show();
                return;
              }
            } else {
              getSharedPrefs().edit().putInt("memory_briefs_write", memory + 1).apply();
              binding.progressGlyphsWriteMemory.setProgressCompat(memory + 1, true);
            }
          } else {
            getSharedPrefs().edit().putInt("memory_briefs_write", memory + 1).apply();
            binding.progressGlyphsWriteMemory.setProgressCompat(memory + 1, true);
          }
        } else {
          getSharedPrefs().edit().putBoolean("ignore_progress_briefs_write", true).apply();
          ignoreProgress = true;
          binding.linearGlyphsWriteProgress.setVisibility(View.GONE);
          activity.explode();
          // Delay lets the explosion play before the congratulations appear, if the screen is
          // still there.
          delay(1500, () -> dialogUtilCongrats.show());
        }
        // The step target is recomputed from the possibly raised memory and the bar restarts.
        setMaxSteps();
        binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
      } else {
        binding.progressGlyphsWriteSteps.setProgressCompat(progress + 1, true);
      }
    } else {
      binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
    }
  }

  /**
   * Picks the next brief index, decides whether it is shown as a template to trace or only by its
   * text, and updates the card.
   */
  public void newBrief(boolean animate) {
    int memory = getSharedPrefs().getInt("memory_briefs_write", 0);

    // Free practice draws from all 40 briefs and rejects a repeat of the current one.
    if (ignoreProgress) {
      int randomNext = ranGen.nextInt(40);
      while (randomNext == brief) {
        randomNext = ranGen.nextInt(40);
      }
      brief = randomNext;
    } else {
      // On an empty steps bar the newest brief (index memory) is shown first, unless the user
      // declined to continue, in which case picks stay random.
      if (binding.progressGlyphsWriteSteps.getProgress() == 0
          && (!askedIfShouldContinue || shouldContinue)) {
        brief = memory;
      } else {
        // Otherwise the pick is among unlocked briefs 0..memory, rejecting the current one and,
        // right after the newest, the newest again; at memory 0 only index 0 exists, so no
        // rejection is tried.
        int randomNext = ranGen.nextInt(memory + 1);
        if (memory + 1 > 1) {
          while (randomNext == brief || (lastWasNewBrief && randomNext == memory)) {
            randomNext = ranGen.nextInt(memory + 1);
          }
        }
        brief = randomNext;
        // Occasionally repeat the newest brief while it is still fresh
        if (newBriefViews < 4 && !lastWasNewBrief && ranGen.nextInt(100) < 25) {
          brief = memory;
        }
      }
      // newBriefViews and lastWasNewBrief feed the 25% repeat chance and its limit of 4 views.
      if (brief == memory) {
        newBriefViews++;
      }
      lastWasNewBrief = brief == memory;
    }
    // Only the newest brief in progress mode is traced; any other card shows its text and hides
    // the glyph until touch-up.
    traceCurrentBrief = !ignoreProgress && brief == memory;
    final int drawableCurrent = Constants.RES_BRIEFS[brief];
    String briefAlt = Constants.BRIEFS[brief].toLowerCase();
    // A brief can list several spellings joined by "/", and one is picked at random, so "a/b"
    // shows either "a" or "b".
    final String viewAltText = briefAlt.split("/")[ranGen.nextInt(briefAlt.split("/").length)];

    // When animated, the old image and text fade out and the swap of image, tint and text happens
    // in the end actions.
    if (animate) {
      binding.drawGlyphsWrite.clear();
      binding.imageGlyphsWriteConsonant.animate()
          .alpha(0)
          .withEndAction(() -> {
            if (binding != null) {
              binding.drawGlyphsWrite.setTouchable(true);
              binding.imageGlyphsWriteConsonant.setImageResource(drawableCurrent);
              binding.imageGlyphsWriteConsonant.animate().alpha(traceCurrentBrief ? 1 : 0).start();
              colorTraceCurrent = ResUtil.getColorAttr(
                  activity, traceCurrentBrief ? R.attr.colorSurfaceVariant : R.attr.colorTertiary
              );
              binding.imageGlyphsWriteConsonant.setColorFilter(colorTraceCurrent);
              binding.guidesGlyphsWriteFg.animate().alpha(traceCurrentBrief ? 1 : 0).start();
            }
          })
          .setDuration(ANIM_DURATION)
          .start();
      binding.textGlyphsWriteConsonant.animate()
          .alpha(0)
          .withEndAction(() -> {
            if (binding != null) {
              binding.textGlyphsWriteConsonant.setText(viewAltText);
              binding.textGlyphsWriteConsonant.setAlpha(traceCurrentBrief ? 0 : 1);
            }
          })
          .setDuration(ANIM_DURATION)
          .start();
    } else {
      // Without animation everything is set at once, and clearNow is used instead of clear.
      binding.drawGlyphsWrite.clearNow();
      binding.drawGlyphsWrite.setTouchable(true);
      binding.imageGlyphsWriteConsonant.setImageResource(drawableCurrent);
      binding.imageGlyphsWriteConsonant.setAlpha(traceCurrentBrief ? 1f : 0f);
      colorTraceCurrent = ResUtil.getColorAttr(
          activity, traceCurrentBrief ? R.attr.colorSurfaceVariant : R.attr.colorTertiary
      );
      binding.imageGlyphsWriteConsonant.setColorFilter(colorTraceCurrent);
      binding.guidesGlyphsWriteFg.setAlpha(traceCurrentBrief ? 1 : 0);
      binding.textGlyphsWriteConsonant.setText(viewAltText);
    }
  }

  /**
   * Fades the glyph tint from its current color to the template color, turning a revealed answer
   * into a tracing hint.
   */
  public void animateTraceTintToHint() {
    if (traceTintAnimator != null) {
      traceTintAnimator.pause();
      traceTintAnimator.cancel();
    }
    // The fade starts from colorTraceCurrent, which is updated on each frame, so a restarted fade
    // continues from the in-between color instead of jumping.
    traceTintAnimator = ValueAnimator.ofArgb(
        colorTraceCurrent,
        ResUtil.getColorAttr(activity, R.attr.colorSurfaceVariant)
    );
    traceTintAnimator.addUpdateListener(valueAnimator -> {
      colorTraceCurrent = (int) valueAnimator.getAnimatedValue();
      binding.imageGlyphsWriteConsonant.setColorFilter(colorTraceCurrent);
    });
    // Android also calls onAnimationEnd after cancel, so storing the value here keeps the color
    // the fade actually reached.
    traceTintAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        colorTraceCurrent = (int) ((ValueAnimator) animation).getAnimatedValue();
      }
    });
    traceTintAnimator.setInterpolator(new FastOutSlowInInterpolator());
    traceTintAnimator.setDuration(ANIM_DURATION).start();
  }
}
