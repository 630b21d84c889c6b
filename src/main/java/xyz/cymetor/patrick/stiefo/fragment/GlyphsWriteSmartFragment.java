/*
 * Runs a drawing exercise: a glyph is chosen, the learner draws it on the canvas, and on touch-up
 * the Classifier recognises the drawing on a worker thread. The first result's label goes back to
 * the UI thread into check(), which matches it against the tags of the hidden answer buttons and
 * clicks one. Every button's listener calls evaluate() with whether that label equals the current
 * glyph. evaluate() moves the step bar, raises the stored "memory_glyphs_write" count when a full
 * round is answered right, and schedules newConsonant() through GlyphsWriteSmartFragmentRunnable.
 * The fields glyph, label, lastWasNewGlyph, lastAnswerWasWrong and newGlyphViews carry state
 * between these calls, and the recognition callback and animation end actions return early once
 * binding is null.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.List;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentGlyphsWriteBinding;
import xyz.cymetor.patrick.stiefo.tflite.Classifier;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;
import xyz.cymetor.patrick.stiefo.util.ResUtil;

public class GlyphsWriteSmartFragment extends BaseFragment {

  public FragmentGlyphsWriteBinding binding;
  public MainActivity activity;
  /**
   * Stays null when loading the model fails in onViewCreated; a touch-up then shows the error
   * message instead of recognising.
   */
  public Classifier classifier;
  /**
   * ignoreProgress mirrors the "ignore_progress_glyphs_write" preference: when true, glyphs come
   * at random from all 24 and the progress bars are hidden. traceCurrentGlyph decides whether the
   * glyph image and arrow are shown as a template to trace over.
   */
  public boolean ignoreProgress, traceCurrentGlyph, lastWasNewGlyph, lastAnswerWasWrong;
  /**
   * glyph indexes Constants.GLYPHS, RES_GLYPHS and RES_ARROWS. newGlyphViews counts how often the
   * newest unlocked glyph was picked since setMaxSteps last set it to zero.
   */
  public int glyph, newGlyphViews;
  /**
   * Title of the first recognition result; the answer buttons' shared listener compares it with
   * the current glyph.
   */
  public String label;
  public DialogUtil dialogUtilReset, dialogUtilCongrats;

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
    // Releases the model, which is null if loading failed.
    if (classifier != null) {
      classifier.close();
    }
    // Cleared so that the recognition callback and animation end actions that run after the view
    // is gone return early.
    binding = null;
    dialogUtilReset.dismiss();
    dialogUtilCongrats.dismiss();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Records which dialogs were open so that showIfWasShown can reopen them when the view is
    // recreated.
    dialogUtilReset.saveState(outState);
    dialogUtilCongrats.saveState(outState);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();
    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.appBarLayout = binding.appBarGlyphsWrite;
    systemBarBehavior.setContainer(binding.linearGlyphsWriteContainer);
    systemBarBehavior.setUp();
    new ScrollBehavior().setUpScroll(binding.appBarGlyphsWrite, null, false);

    // create image classifier
    try {
      // On failure the screen still opens, but every drawing only produces the error message.
      classifier = new Classifier(activity);
    } catch (IOException e) {
      showErrorMessage();
    }

    binding.toolbarGlyphsWrite.setNavigationOnClickListener(getNavigationOnClickListener());
    binding.toolbarGlyphsWrite.getMenu().clear();
    binding.toolbarGlyphsWrite.inflateMenu(R.menu.menu_glyphs_write_smart);
    binding.toolbarGlyphsWrite.setOnMenuItemClickListener(item -> {
      int id = item.getItemId();
      if (id == R.id.action_reset_glyphs_write_smart) {
        dialogUtilReset.show();
        return true;
      } else if (id == R.id.action_help_glyphs_write_smart) {
        activity.showExerciseIntro(R.raw.help_glyphs_write_smart);
        return true;
      } else if (id == R.id.action_learn_progress_glyphs_write_smart) {
        // A checked item means free practice. Toggling flips the preference, the field and the
        // progress bar together, then picks a new glyph without animation after 100 ms.
        if (item.isChecked()) {
          getSharedPrefs().edit().putBoolean("ignore_progress_glyphs_write", false).apply();
          ignoreProgress = false;
          item.setChecked(false);
          binding.linearGlyphsWriteProgress.setVisibility(View.VISIBLE);
        } else {
          getSharedPrefs().edit().putBoolean("ignore_progress_glyphs_write", true).apply();
          ignoreProgress = true;
          item.setChecked(true);
          binding.linearGlyphsWriteProgress.setVisibility(View.GONE);
        }
        delay(100, () -> newConsonant(false));
        return true;
      }
      return false;
    });
    // Restores the checkbox from the same key that ignoreProgress is read from, so the menu
    // matches the mode.
    binding.toolbarGlyphsWrite.getMenu().findItem(R.id.action_learn_progress_glyphs_write_smart)
        .setChecked(getSharedPrefs().getBoolean("ignore_progress_glyphs_write", false));
    binding.linearGlyphsWriteButtons.setVisibility(View.GONE);
    // The hidden buttons take the answers that check() passes on; whether the recognised label
    // is the current glyph decides.
    for (int i = 0; i < binding.linearGlyphsWriteButtons.getChildCount(); i++) {
      binding.linearGlyphsWriteButtons.getChildAt(i)
          .setOnClickListener(v -> evaluate(Constants.GLYPHS[glyph].equalsIgnoreCase(label)));
    }

    binding.imageGlyphsWriteConsonant
        .setColorFilter(ResUtil.getColorAttr(activity, R.attr.colorSurfaceVariant));
    binding.imageGlyphsWriteArrow
        .setColorFilter(ResUtil.getColorAttr(activity, R.attr.colorOnSurfaceVariant));

    // DIALOGS

    dialogUtilReset = new DialogUtil(activity, "reset");
    // Reset sets the unlocked count back to 0 and returns to progress mode. With the step bar at
    // 0, newConsonant then starts with glyph index 0.
    dialogUtilReset.createAction(() -> {
      getSharedPrefs().edit()
          .putInt("memory_glyphs_write", 0)
          .putBoolean("ignore_progress_glyphs_write", false)
          .apply();
      ignoreProgress = false;
      binding.linearGlyphsWriteProgress.setVisibility(View.VISIBLE);
      // Recomputed because memory is now 0, which gives the two-step minimum.
      setMaxSteps();
      binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
      binding.progressGlyphsWriteMemory.setProgressCompat(0, true);
      newConsonant(true);
    });
    dialogUtilReset.showIfWasShown(savedInstanceState);

    dialogUtilCongrats = new DialogUtil(activity, "congrats");
    dialogUtilCongrats.createCloseRaw(R.raw.congrats_glyphs_write_smart);
    dialogUtilCongrats.showIfWasShown(savedInstanceState);

    ignoreProgress = getSharedPrefs().getBoolean("ignore_progress_glyphs_write", false);

    // Gives a haptic tick when a stroke starts.
    binding.drawGlyphsWrite.setRunOnTouchDown(() -> performHapticTick());
    binding.drawGlyphsWrite.setRunOnTouchUp(() -> {
      // Touch stays off until a result has been handled, so no strokes are added while the model
      // runs.
      binding.drawGlyphsWrite.setTouchable(false);
      // Recognition runs off the UI thread; its results are handled back on the UI thread through
      // runOnUiThread.
      new Thread(() -> {
        if (classifier == null) showErrorMessage();
        else {
          Bitmap bitmap = binding.drawGlyphsWrite.getDrawing();

          List<Classifier.Recognition> results = classifier.recognizeImage(bitmap);
          activity.runOnUiThread(() -> {
            // The screen may be gone by the time the drawing is recognised.
            if (binding == null) return;
            String resultString = results.toString();
            // An empty list means nothing was recognised; search() then tells a blank canvas apart
            // from an unreadable drawing.
            if (resultString.equals("[]")) {
              search();
            } else {
              // Only the first recognition is used as the answer.
              Classifier.Recognition recognition = results.get(0);
              assert recognition != null;
              label = recognition.getTitle();
              check(label);
              binding.drawGlyphsWrite.setTouchable(true);
            }
          });
        }
      }).start();
    });

    setMaxSteps();
    binding.progressGlyphsWriteMemory.setProgress(
        getSharedPrefs().getInt("memory_glyphs_write", 0)
    );
    // The intro opens only once, because the flag is stored as false before it is shown.
    if (getSharedPrefs().getBoolean("first_open_smart_glyphs_write", true)) {
      // show introduction
      getSharedPrefs().edit().putBoolean("first_open_smart_glyphs_write", false).apply();
      activity.showExerciseIntro(R.raw.help_glyphs_write_smart);
    }

    newConsonant(false);

    // Without the "use_tflite" preference, the screen leaves at once through navigateUp.
    if (!getSharedPrefs().getBoolean("use_tflite", false)) {
      activity.navigateUp();
    }

    boolean ignoreProgress = getSharedPrefs().getBoolean("ignore_progress_glyphs_write", false);
    // If the field and the stored mode differ, a fresh glyph is chosen for the stored mode.
    if (this.ignoreProgress != ignoreProgress) {
      this.ignoreProgress = ignoreProgress;
      newConsonant(true);
    }
    binding.linearGlyphsWriteProgress.setVisibility(ignoreProgress ? View.GONE : View.VISIBLE);

    boolean showArrows = getSharedPrefs().getBoolean("show_arrows", true);
    binding.imageGlyphsWriteArrow.setVisibility(showArrows ? View.VISIBLE : View.INVISIBLE);

    // Left-handed mode mirrors the template and arrow horizontally with scaleX -1 and passes the
    // mode to the drawing view.
    boolean leftSteno = getSharedPrefs().getBoolean("left_steno", false);
    binding.imageGlyphsWriteConsonant.setScaleX(leftSteno ? -1 : 1);
    binding.imageGlyphsWriteArrow.setScaleX(leftSteno ? -1 : 1);
    binding.drawGlyphsWrite.setLeftSteno(leftSteno);
  }

  /**
   * Called when the classifier returned nothing. If every pixel of the drawing equals
   * Color.TRANSPARENT, the canvas was empty: touch is re-enabled and the canvas shakes. Otherwise
   * the drawing is cleared for another try.
   */
  private void search() {
    boolean isBlank = true;
    for (int x = 0; x < binding.drawGlyphsWrite.getWidth(); x++) {
      for (int y = 0; y < binding.drawGlyphsWrite.getHeight(); y++) {
        int current = binding.drawGlyphsWrite.getDrawing().getPixel(x, y);
        if (current != Color.TRANSPARENT) {
          isBlank = false;
          break;
        }
      }
    }
    if (isBlank) {
      // No drawing
      binding.drawGlyphsWrite.setTouchable(true);

      Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
      binding.drawGlyphsWrite.startAnimation(shake);
    } else binding.drawGlyphsWrite.clear();
  }

  /**
   * Looks for the button whose tag's first comma field equals label, ignoring case, and for the
   * trace button tagged "-1". If several buttons match, the last one found is kept.
   */
  private void check(String label) {
    if (binding == null) return;
    int correct = -1;
    View buttonTrace = null;
    for (int i = 0; i < binding.linearGlyphsWriteButtons.getChildCount(); i++) {
      View next = binding.linearGlyphsWriteButtons.getChildAt(i);
      assert next.getTag() != null;
      if (next.getTag().toString().split(",")[0].equalsIgnoreCase(label)) correct = i;
      if (next.getTag().toString().split(",")[0].equalsIgnoreCase("-1")) buttonTrace = next;
    }
    View button = null;
    if (correct != -1) {
      button = binding.linearGlyphsWriteButtons.getChildAt(correct);
    }
    // The previous result mark is cleared unless the matching button is the trace button itself.
    if (button == null || button != buttonTrace) {
      unhintResults();
    }

    if (button == null) {
      // Incorrect
      lastAnswerWasWrong = true;
      activity.performHapticFeedback(HapticFeedbackConstants.REJECT);
      playAnimation(binding.imageGlyphsWriteResult, 0, R.raw.lottie_close_bad);

      // When nothing matched, a trace button, if present, is clicked, and its listener runs
      // evaluate().
      if (buttonTrace != null) {
        buttonTrace.performClick();
      }
    } else {
      // After a wrong attempt, even a correct answer goes through the trace button, when there is
      // one, instead of the matching one.
      if (lastAnswerWasWrong && buttonTrace != null) buttonTrace.performClick();
      else button.performClick();
    }
  }

  /**
   * Chooses the next glyph index and decides whether its template is shown. It then picks the text
   * to display and updates the view, either at once or through fades that end in
   * onNewConsonantLoaded().
   */
  public void newConsonant(boolean animated) {
    int max;
    int memory = getSharedPrefs().getInt("memory_glyphs_write", 0);
    if (ignoreProgress) {
      // In free practice any of the 24 glyphs can come up, but never the same one twice in a row.
      max = 24;
      int glyph = ranGen.nextInt(max);
      while (glyph == this.glyph) glyph = ranGen.nextInt(max);
      this.glyph = glyph;
    } else {
      // Each new step round starts with the newest unlocked glyph, at index memory.
      if (binding.progressGlyphsWriteSteps.getProgress() == 0) {
        this.glyph = memory;
      } else {
        // Picks among unlocked glyphs 0..memory, e.g. memory 3 gives 0..3. With only one
        // glyph unlocked the retry loop is skipped, or it would never end.
        max = memory + 1;
        int glyph = ranGen.nextInt(max);
        if (max > 1) while (
            glyph == this.glyph
                || (lastWasNewGlyph && glyph == memory)
        ) glyph = ranGen.nextInt(max);
        this.glyph = glyph;
        // If the newest glyph has been shown fewer than 4 times this round and was not the last
        // pick, there is a 25 % chance to show it again: values 0..24 out of 0..99.
        if (newGlyphViews < 4 && !lastWasNewGlyph) {
          int value = ranGen.nextInt(100);
          if (value < 25) {
            this.glyph = memory;
          }
        }
      }
      // Every pick of the newest glyph counts, whether from a round start, the random draw or the
      // forced chance.
      if (this.glyph == memory) {
        newGlyphViews++;
      }
      lastWasNewGlyph = this.glyph == memory;
    }

    // The template is shown only for the newest unlocked glyph in progress mode; in free practice
    // the learner draws without it.
    traceCurrentGlyph = !ignoreProgress && this.glyph == memory;

    int image = Constants.RES_GLYPHS[this.glyph];
    int arrow = Constants.RES_ARROWS[this.glyph];
    String label;
    // Entries with alternatives are stored as "a/b", and one alternative is shown at random. An
    // entry whose first part is exactly "f" or "w" is shown whole.
    String[] labelSplit = Constants.GLYPHS[this.glyph].split("/");
    if (labelSplit[0].equals("f") || labelSplit[0].equals("w")) {
      label = Constants.GLYPHS[this.glyph];
    } else {
      label = labelSplit[labelSplit.length == 1 ? 0 : ranGen.nextInt(labelSplit.length)];
    }
    // check() compares the recognised label with this tag.
    binding.linearGlyphsWriteButtons.getChildAt(0).setTag(Constants.GLYPHS[this.glyph]);

    if (animated) {
      // Image and arrow fade out, are swapped in their end actions, and fade back in only when
      // tracing. The text fade ends in onNewConsonantLoaded().
      binding.drawGlyphsWrite.clear();
      binding.imageGlyphsWriteConsonant.animate().alpha(0).withEndAction(() -> {
        if (binding == null) return;
        binding.drawGlyphsWrite.setTouchable(true);
        binding.imageGlyphsWriteConsonant.setImageResource(image);
        binding.imageGlyphsWriteConsonant.setColorFilter(ResUtil.getColorAttr(
            activity,
            traceCurrentGlyph ? R.attr.colorSurfaceVariant : R.attr.colorTertiary
        ));
        if (traceCurrentGlyph) {
          binding.imageGlyphsWriteConsonant.animate().alpha(1).setDuration(ANIM_DURATION).start();
        }
      }).setDuration(ANIM_DURATION).start();

      binding.imageGlyphsWriteArrow.animate().alpha(0).withEndAction(() -> {
        if (binding == null) return;
        binding.imageGlyphsWriteArrow.setImageResource(arrow);
        if (traceCurrentGlyph) {
          binding.imageGlyphsWriteArrow.animate().alpha(1).setDuration(ANIM_DURATION).start();
        }
      }).setDuration(ANIM_DURATION).start();

      binding.textGlyphsWriteConsonant.animate().alpha(0)
          .withEndAction(() -> onNewConsonantLoaded(label)).setDuration(ANIM_DURATION).start();
    } else {
      // Sets the views directly. This path does not run onNewConsonantLoaded(), so the button
      // texts and lastAnswerWasWrong stay as they were.
      binding.drawGlyphsWrite.clearNow();
      binding.drawGlyphsWrite.setTouchable(true);

      binding.imageGlyphsWriteConsonant.setImageResource(image);
      binding.imageGlyphsWriteConsonant.setAlpha(traceCurrentGlyph ? 1f : 0f);
      binding.imageGlyphsWriteConsonant.setColorFilter(ResUtil.getColorAttr(
          activity,
          traceCurrentGlyph ? R.attr.colorSurfaceVariant : R.attr.colorTertiary
      ));

      binding.imageGlyphsWriteArrow.setImageResource(arrow);
      binding.imageGlyphsWriteArrow.setAlpha(traceCurrentGlyph ? 1f : 0f);

      binding.textGlyphsWriteConsonant.setText(label);
    }
  }

  /**
   * Runs after the label has faded out. It resets the wrong-answer flag, reopens the canvas, and
   * rewrites each answer button's text, icon and visibility from its tag.
   */
  private void onNewConsonantLoaded(String label) {
    if (binding == null) return;
    lastAnswerWasWrong = false;
    binding.drawGlyphsWrite.clear();
    binding.drawGlyphsWrite.setTouchable(true);

    if (binding.linearGlyphsWriteButtons.getChildCount() > 0 && !ignoreProgress && label != null) {
      // In progress mode the template flag is recomputed from the shown label, and child 0 takes
      // that label as the tag check() compares against.
      traceCurrentGlyph = label.equals("-1");
      binding.linearGlyphsWriteButtons.getChildAt(0).setTag(label);
    }
    for (int i = 0; i < binding.linearGlyphsWriteButtons.getChildCount(); i++) {

      String text = binding.linearGlyphsWriteButtons.getChildAt(i).getTag().toString();
      boolean trace = text.split(",")[0].equals("-1");
      // Trace buttons, whose first tag field is "-1", are hidden unless tracing.
      int visibility = trace && !traceCurrentGlyph ? View.GONE : View.VISIBLE;
      if (!ignoreProgress) {
        if (i == 0 && trace) {
          text = Constants.GLYPHS[glyph];
        } else if (trace && traceCurrentGlyph) {
          // Turns "f/" and "w/" into "f," and "w," so that the comma split below treats the rest
          // as a second field.
          text = Constants.GLYPHS[glyph].replaceAll("f/", "f,").replaceAll("w/", "w,");
        }
      }
      String[] textSplit = text.split(",");
      int arrow = -1;
      // A "text,n" tag carries arrow index n directly; otherwise the arrow comes from GRAVS by the
      // 1-based number in the first field, and an empty or other field uses arrow 5.
      if (textSplit.length == 2) {
        try {
          arrow = Integer.parseInt(textSplit[1]);
          // For example, tag "x,4" gives arrow 4, and the text becomes the glyph entry up to its
          // first comma.
          text = Constants.GLYPHS[glyph].replaceFirst(",.*", "");
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }
      }
      if (arrow == -1) {
        if (TextUtils.isEmpty(textSplit[0]) || !TextUtils.isDigitsOnly(textSplit[0])) {
          arrow = 5;
        } else {
          // For example, tag "2" takes the arrow for Constants.GRAVS[1], because the number is
          // 1-based.
          arrow = VowelsPrepareFragment.getArrow(
              Constants.GRAVS[Integer.parseInt(textSplit[0]) - 1]
          );
        }
      }
      if (i < Constants.RES_ARROWS.length) {
        ((MaterialButton) binding.linearGlyphsWriteButtons.getChildAt(i))
            .setIconResource(Constants.RES_ARROWS[arrow]);
      }
      // The second button shows its text upper-cased. While tracing, the third shows only the part
      // after the last comma, since the greedy ".*," strips everything before it.
      if (i == 1) {
        text = text.toUpperCase();
      }
      if (i == 2 && traceCurrentGlyph) {
        text = Constants.GLYPHS[glyph].replaceAll(".*,", "");
      }
      binding.linearGlyphsWriteButtons.getChildAt(i).setVisibility(visibility);
      ((MaterialButton) binding.linearGlyphsWriteButtons.getChildAt(i)).setText(text);
    }

    binding.textGlyphsWriteConsonant.setText(label);
    binding.textGlyphsWriteConsonant.animate().alpha(1).setDuration(ANIM_DURATION).start();
  }

  /**
   * Like the plain screen: after a mistake only the newest glyph counts. A right answer moves on,
   * a wrong one shows the template to trace and clears the drawing for another try.
   */
  public void evaluate(boolean isRight) {
    // Free practice only feeds the streak and leaves both bars alone. A wrong answer in progress
    // mode restarts the round at 0 steps.
    int memory = getSharedPrefs().getInt("memory_glyphs_write", 0);
    int stepsDone = binding.progressGlyphsWriteSteps.getProgress();
    if (ignoreProgress) {
      if (isRight) {
        activity.incrementStreakIfNecessary();
      }
    } else if (!isRight) {
      binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
    } else if (!lastAnswerWasWrong || glyph == memory) {
      if (stepsDone < binding.progressGlyphsWriteSteps.getMax()) {
        binding.progressGlyphsWriteSteps.setProgressCompat(stepsDone + 1, true);
      } else {
        activity.incrementStreakIfNecessary();
        // memory stops at 23, the last of the 24 indexes. Finishing there switches to free
        // practice, plays explode() and opens the congrats dialog 1.5 s later.
        if (memory < 23) {
          getSharedPrefs().edit().putInt("memory_glyphs_write", memory + 1).apply();
          binding.progressGlyphsWriteMemory.setProgressCompat(memory + 1, true);
        } else {
          getSharedPrefs().edit().putBoolean("ignore_progress_glyphs_write", true).apply();
          ignoreProgress = true;
          binding.linearGlyphsWriteProgress.setVisibility(View.GONE);
          activity.explode();
          delay(1500, new GlyphsWriteSmartFragmentRunnable(this, 0));
        }
        // The raised memory lengthens the next round and resets newGlyphViews.
        setMaxSteps();
        binding.progressGlyphsWriteSteps.setProgressCompat(0, true);
      }
    }
    // When right, the next glyph loads after one animation duration. When wrong, the template
    // fades in, and id 1 clears the drawing and re-enables touch one animation duration later.
    if (isRight) {
      delayWithAnimDuration(new GlyphsWriteSmartFragmentRunnable(this, 3));
    } else {
      binding.imageGlyphsWriteConsonant.animate().alpha(1).setDuration(ANIM_DURATION).start();
      new GlyphsWriteSmartFragmentRunnable(this, 1).run();
    }
  }

  /**
   * Takes back the result mark of the last drawing.
   */
  public void unhintResults() {
    binding.imageGlyphsWriteResult.cancelAnimation();
    binding.imageGlyphsWriteResult.setProgress(0);
  }

  /**
   * A round is two steps per unlocked glyph index, with a minimum of 2: memory 0 gives 2 and
   * memory 3 gives 6, capped by getMaxSteps(). It also restarts the newGlyphViews count.
   */
  public void setMaxSteps() {
    int memory = getSharedPrefs()
        .getInt("memory_glyphs_write", 0);
    int maxSteps;
    if (memory < 1) {
      maxSteps = 2;
    } else {
      maxSteps = memory * 2;
      int maxValues = getMaxSteps();
      if (maxSteps > maxValues) maxSteps = maxValues;
    }
    binding.progressGlyphsWriteSteps.setMax(maxSteps);
    newGlyphViews = 0;
  }

  /**
   * Shown when the model could not be loaded, either while the view is created or on a touch-up.
   */
  public void showErrorMessage() {
    Snackbar.make(
        binding.linearGlyphsWriteContainer,
        getString(R.string.msg_error_classifier),
        Snackbar.LENGTH_LONG
    ).show();
  }
}
