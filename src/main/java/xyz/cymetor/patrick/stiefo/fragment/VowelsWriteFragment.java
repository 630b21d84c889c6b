/*
 * Runs a Stiefo vowel-writing drill: a word is shown, and the user swipes from a given start vowel
 * to the vowel the word needs, while the drawn shorthand word follows the swipe. The swipe view
 * reports each vowel index it passes over to the vowel listener, which redraws the word with that
 * vowel; on touch up the last index is graded, the progress bars and shared preferences are
 * updated, and newVowel picks the next target, start and word. Progress is kept under
 * memory_vowels_write as an index from 0 to 10 of the newest unlocked vowel, with a steps bar
 * counting correct answers needed before it advances. Once that index is past 10,
 * ignore_progress_vowels_write switches to free practice over all eleven vowels. The dialogs are
 * built in onViewCreated and used again in onDestroyView and onSaveInstanceState.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.NavMainDirections;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentVowelsWriteBinding;
import xyz.cymetor.patrick.stiefo.generator.Parse;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;

public class VowelsWriteFragment extends BaseFragment {

  private final static String TAG = VowelsWriteFragment.class.getSimpleName();

  public FragmentVowelsWriteBinding binding;
  public MainActivity activity;
  /**
   * lastWasNewVowel marks that the current target is the newest unlocked vowel; traceCurrentVowel
   * marks that the solution is shown from the start for tracing.
   */
  public boolean lastAnswerWasWrong, askDotted, lastWasNewVowel, ignoreProgress, traceCurrentVowel;
  /**
   * vowel is the target index into Constants.VOWELS, vowelSelected is the last index reported by
   * the swipe view, and newVowelViews counts how often the newest vowel was asked since
   * setMaxSteps.
   */
  public int vowel, vowelSelected, newVowelViews;
  public DialogUtil dialogUtilReset, dialogUtilCongrats;
  public String word;

  @Nullable
  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    binding = FragmentVowelsWriteBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();

    // Both dialogs are dereferenced without a null check, so this relies on onViewCreated having
    // created them.
    dialogUtilReset.dismiss();
    dialogUtilCongrats.dismiss();

    binding = null;
  }

  @Override
  public final void onSaveInstanceState(@NonNull Bundle outState) {
    // The settings opened from here keep this screen without a view, and its dialogs not created.
    if (dialogUtilReset == null) {
      return;
    }
    dialogUtilReset.saveState(outState);
    dialogUtilCongrats.saveState(outState);
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();

    // SYSTEM BARS

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.appBarLayout = binding.appBarVowelsWrite;
    systemBarBehavior.setContainer(binding.frameVowelsWriteContainer);
    systemBarBehavior.setUp();

    // SCROLL

    new ScrollBehavior().setUpScroll(
        binding.appBarVowelsWrite,
        null,
        false
    );

    // TOOLBAR

    binding.toolbarVowelsWrite.setNavigationOnClickListener(getNavigationOnClickListener());
    // Each menu item, including unknown ids, triggers the haptic click and is reported as handled.
    binding.toolbarVowelsWrite.setOnMenuItemClickListener(item -> {
      int itemId = item.getItemId();
      if (itemId == R.id.action_help) {
        ViewUtil.startIcon(item.getIcon());
        activity.showTextBottomSheet(R.raw.help_vowels_write, R.string.title_help, 0);
      } else if (itemId == R.id.action_settings) {
        activity.navigateToFragment(
            NavMainDirections.actionGlobalSettings(),
            false
        );
      } else if (itemId == R.id.action_reset) {
        dialogUtilReset.show();
      } else if (itemId == R.id.action_feedback) {
        activity.showFeedbackBottomSheet();
      }
      performHapticClick();
      return true;
    });

    // DIALOGS

    dialogUtilReset = new DialogUtil(activity, "reset");
    // Resetting returns to the first vowel with a fresh steps bar, and leaves free-practice mode
    // if it was on.
    dialogUtilReset.createAction(() -> {
      getSharedPrefs()
          .edit()
          .putInt("memory_vowels_write", 0)
          .putBoolean("ignore_progress_vowels_write", false)
          .apply();
      ignoreProgress = false;
      binding.linearVowelsWriteProgress.setVisibility(View.VISIBLE);
      setMaxSteps();
      binding.progressVowelsWriteSteps.setProgressCompat(0, true);
      binding.progressVowelsWriteMemory.setProgressCompat(0, true);
      newVowel(true);
    });
    dialogUtilReset.showIfWasShown(savedInstanceState);

    dialogUtilCongrats = new DialogUtil(activity, "congrats");
    dialogUtilCongrats.createCloseRaw(R.raw.congrats_vowels_write);
    dialogUtilCongrats.showIfWasShown(savedInstanceState);

    // STIEFO VIEWS

    askDotted = getSharedPrefs().getBoolean("ask_dotted", true);
    ignoreProgress = getSharedPrefs().getBoolean("ignore_progress_vowels_write", false);

    // - Stiefo word
    binding.stiefoVowelsWrite.setLineHeightFromHeight(0.20202021f);
    binding.stiefoVowelsWrite.setWordStrokeWidth(ToolsUtil.dpToPx(activity, 3));
    binding.stiefoVowelsWrite.setHelpLinesTopMin(2);
    binding.stiefoVowelsWrite.setHelpLinesBottomMin(2);
    // - Stiefo solution
    binding.stiefoVowelsWriteSolution.setLineHeightFromHeight(0.20202021f);
    binding.stiefoVowelsWriteSolution.setWordStrokeWidth(ToolsUtil.dpToPx(activity, 3));
    binding.stiefoVowelsWriteSolution
        .setWordStrokeColor(ResUtil.getColorAttr(activity, R.attr.colorSurfaceVariant));
    binding.stiefoVowelsWriteSolution.setHelpLinesTopMin(2);
    binding.stiefoVowelsWriteSolution.setHelpLinesBottomMin(2);
    // - Stiefo lines
    binding.stiefoVowelsWriteLines.setLineHeightFromHeight(0.20202021f);
    binding.stiefoVowelsWriteLines.setHelpLinesTopMin(2);
    binding.stiefoVowelsWriteLines.setHelpLinesBottomMin(2);

    // ON SWIPE VIEW

    binding.swipeVowelsWrite.setRunOnTouchStart(() -> {
      binding.stiefoVowelsWrite.animate().alpha(1).setDuration(ANIM_DURATION).start();
    });
    binding.swipeVowelsWrite.setRunOnTouchUp(() -> {
      // Touch stays off until the answer is handled. It is turned back on by a retry after a wrong
      // answer or by newVowel.
      binding.swipeVowelsWrite.setTouchable(false);

      int end = vowelSelected;

      // With askDotted off, the undotted vowel counts for its dotted partner: for example vowel 3
      // with end 2 is correct, while end 3 for vowel 2 is only correct through end == vowel being
      // false, so it is wrong.
      boolean correct = end == vowel
          || (((end == 0 && vowel == 1) || (end == 2 && vowel == 3) || (end == 4 && vowel == 5))
          && !askDotted);
      blinkCard(binding.cardVowelsWrite, correct);

      if (correct) {
        performHapticClick();
      } else {
        performHapticDoubleClick();
      }

      // INCREMENT STREAK
      if (ignoreProgress) {
        if (correct) {
          activity.incrementStreakIfNecessary();
        }
      } else if (!lastAnswerWasWrong || vowel == binding.progressVowelsWriteMemory.getProgress()) {
        if (correct) {
          int progress = binding.progressVowelsWriteSteps.getProgress();
          // A full steps bar completes a round: the newest-vowel index goes up by one, up to 10,
          // and a round finished at 10 starts free practice instead.
          if (progress == binding.progressVowelsWriteSteps.getMax()) {
            activity.incrementStreakIfNecessary();
            int progressMemory = getSharedPrefs().getInt("memory_vowels_write", 0);
            if (progressMemory < 10) {
              getSharedPrefs().edit().putInt(
                  "memory_vowels_write",
                  progressMemory + 1
              ).apply();
              binding.progressVowelsWriteMemory.setProgressCompat(progressMemory + 1, true);
            } else {
              getSharedPrefs().edit().putBoolean(
                  "ignore_progress_vowels_write",
                  true
              ).apply();
              ignoreProgress = true;
              binding.linearVowelsWriteProgress.setVisibility(View.GONE);
              activity.explode();
              // The congrats display waits 1500 ms so it follows explode() rather than covering
              // it, and is left out when the screen is gone by then.
              delay(1500, () -> dialogUtilCongrats.show());
            }
            // The new memory value raises the steps maximum, so the bar starts again from 0
            // against it.
            setMaxSteps();
            binding.progressVowelsWriteSteps.setProgressCompat(0, true);
          } else {
            binding.progressVowelsWriteSteps.setProgressCompat(progress + 1, true);
          }
        } else {
          // Any wrong answer that counts clears the steps bar, so the round has to be won in a
          // row.
          binding.progressVowelsWriteSteps.setProgressCompat(0, true);
        }
      }

      lastAnswerWasWrong = !correct;
      if (correct) {
        // The next word waits for the blink animation to finish.
        delayWithAnimDuration(() -> newVowel(true));
      } else {
        if (!traceCurrentVowel) {
          binding.stiefoVowelsWriteSolution.animate()
              .alpha(1).setDuration(ANIM_DURATION).start();
        }
        // The retry starts from the vowel the user ended on rather than the original start.
        binding.swipeVowelsWrite.setVowelStart(end);
        binding.swipeVowelsWrite.setTouchable(true);
      }
    });
    // The reported index is stored for grading at touch up, and the word is redrawn with that
    // vowel; index 0 and any index outside 1 to 10 give "e".
    binding.swipeVowelsWrite.setVowelListener(vowelCurrentSelected -> {
      vowelSelected = vowelCurrentSelected;
      String vowelStr;
      switch (vowelCurrentSelected) {
        case 1:
          vowelStr = "\u00e4";
          break;
        case 2:
          vowelStr = "u";
          break;
        case 3:
          vowelStr = "au";
          break;
        case 4:
          vowelStr = "i";
          break;
        case 5:
          vowelStr = "\u00fc";
          break;
        case 6:
          vowelStr = "o";
          break;
        case 7:
          vowelStr = "a";
          break;
        case 8:
          vowelStr = "ei";
          break;
        case 9:
          vowelStr = "\u00f6";
          break;
        case 10:
          vowelStr = "eu";
          break;
        default:
          vowelStr = "e";
          break;
      }
      binding.stiefoVowelsWrite.setText(getStiefoWord(vowelStr), true);
      performHapticTick();
    });
    setMaxSteps();
    binding.progressVowelsWriteMemory.setProgress(
        getSharedPrefs().getInt("memory_vowels_write", 0)
    );

    // FIRST OPEN
    if (getSharedPrefs().getBoolean("first_open_vowels_write", true)) {
      getSharedPrefs().edit().putBoolean("first_open_vowels_write", false).apply();
      activity.showExerciseIntro(R.raw.help_vowels_write);
    }

    binding.stiefoVowelsWrite.post(() -> newVowel(false));

    // SET ARGUMENTS
    askDotted = getSharedPrefs().getBoolean("ask_dotted", true);
    binding.swipeVowelsWrite.setAskDotted(askDotted);
    boolean ignoreProgress = getSharedPrefs().getBoolean("ignore_progress_vowels_write", false);
    if (this.ignoreProgress != ignoreProgress) {
      this.ignoreProgress = ignoreProgress;
      newVowel(true);
    }
    binding.linearVowelsWriteProgress.setVisibility(this.ignoreProgress ? View.GONE : View.VISIBLE);
    boolean leftSteno = getSharedPrefs().getBoolean("left_steno", false);
    binding.swipeVowelsWrite.setLeftSteno(leftSteno);
    binding.stiefoVowelsWrite.setLeftSteno(leftSteno);
  }

  /**
   * Steps per round grow with progress: memory 0 needs 2, memory 3 needs min(6, getMaxSteps()).
   * Clearing newVowelViews lets the newest vowel be pushed again in the new round.
   */
  public final void setMaxSteps() {
    int progressMemory = getSharedPrefs().getInt("memory_vowels_write", 0);
    int maxProgress = progressMemory >= 1 ? Math.min(progressMemory * 2, getMaxSteps()) : 2;
    binding.progressVowelsWriteSteps.setMax(maxProgress);
    newVowelViews = 0;
  }

  public final void newVowel(boolean animated) {
    int random;
    // Touch is turned back on here because touch up turned it off.
    binding.swipeVowelsWrite.setTouchable(true);

    int progressMemory = getSharedPrefs().getInt("memory_vowels_write", 0);
    // Free practice draws from all 11 vowels and never repeats the previous target.
    if (ignoreProgress) {
      do {
        random = ranGen.nextInt(11);
      } while (random == vowel);
      vowel = random;
    } else {
      // At the start of a round, with the steps bar at 0, the newest vowel is always asked, and
      // traceCurrentVowel below shows its solution.
      if (binding.progressVowelsWriteSteps.getProgress() == 0) {
        vowel = progressMemory;
      } else {
        random = ranGen.nextInt(progressMemory + 1);
        // With only vowel 0 unlocked, the reroll loop is skipped, since it could never find a
        // different value.
        if (progressMemory + 1 > 1) {
          // The reroll avoids repeating the previous target and, right after the newest vowel,
          // avoids it too. With memory 1 after vowel 1, only 0 is accepted.
          while (random == vowel || (lastWasNewVowel && random == progressMemory)) {
            random = ranGen.nextInt(progressMemory + 1);
          }
        }
        vowel = random;
        // A 25% chance brings back the newest vowel, at most until it has been asked three times
        // since setMaxSteps, and never twice in a row.
        if (newVowelViews < 3 && !lastWasNewVowel && ranGen.nextInt(100) < 25) {
          vowel = progressMemory;
        }
      }
      if (vowel == progressMemory) {
        newVowelViews++;
      }
      lastWasNewVowel = (vowel == progressMemory);
    }

    traceCurrentVowel = !ignoreProgress && binding.progressVowelsWriteSteps.getProgress() == 0;
    // Indices 1, 3 and 5 are the dotted vowels, each paired with the undotted vowel at the index
    // before it.
    boolean isVowelDotted = vowel == 1 || vowel == 3 || vowel == 5;
    Log.i(TAG, "newVowel: --------------------------------");
    String[] options = Constants.VOWELS;
    Log.i(TAG, "newVowel: vowel = " + options[vowel] + ", isVowelDotted = " + isVowelDotted);

    int vowelStart = ranGen.nextInt(11);
    Log.i(TAG, "newVowel: start = " + options[vowelStart]);
    // a dotted vowel can't be the start, the undotted one before it is used instead
    if (vowelStart == 1 || vowelStart == 3 || vowelStart == 5) {
      Log.i(TAG, "newVowel: start is dotted, use previous " + options[vowelStart - 1]);
      vowelStart--;
    }
    // The start may not be the target, nor the undotted partner of a dotted target. For example,
    // with vowel 3 a start of 2 is drawn again, because it would already count as the answer.
    while (vowelStart == vowel || (isVowelDotted && vowelStart == (vowel - 1))) {
      if (vowelStart == vowel) {
        Log.i(TAG, "newVowel: while(): " + options[vowel] + " == " + options[vowelStart]);
      }
      if (isVowelDotted && vowelStart == (vowel - 1)) {
        Log.i(TAG, "newVowel: while(): vowel dotted && " + options[vowelStart] + " == " + options[vowel - 1]);
      }
      vowelStart = ranGen.nextInt(11);
      Log.i(TAG, "newVowel: while(): start = " + options[vowelStart]);
      if (vowelStart == 1 || vowelStart == 3 || vowelStart == 5) {
        Log.i(TAG, "newVowel: while(): start (" + options[vowelStart] + ") was dotted, use previous (" + options[vowelStart - 1] + ")");
        vowelStart--;
      }
    }
    binding.swipeVowelsWrite.setVowelStart(vowelStart);
    Log.i(TAG, "newVowel: start = " + options[vowelStart]);

    // SHOW NEW WORD
    final String previousStiefo = getStiefo(word);
    String[][] vowelsWords = Constants.VOWELS_WORDS;
    int wordIndex = ranGen.nextInt(vowelsWords[vowel].length);
    String word = vowelsWords[vowel][wordIndex];
    if (vowelsWords[vowel].length > 1) {
      while (getStiefo(word).equals(previousStiefo)) {
        wordIndex = ranGen.nextInt(vowelsWords[vowel].length);
        word = vowelsWords[vowel][wordIndex];
      }
    }
    this.word = word;

    String[] vowels = Constants.VOWELS;
    // An entry in VOWELS may hold alternatives split by "/", and one of them is drawn at random
    // for the solution drawing.
    String[] vowelSolutionArray = vowels[vowel].split("/");
    String vowelSolution = vowelSolutionArray[vowelSolutionArray.length == 1
        ? 0 : ranGen.nextInt(vowelSolutionArray.length)];

    // When dotted vowels aren't asked, the solution shows the undotted partner that the grading
    // accepts.
    if (!askDotted && isVowelDotted) {
      vowelSolution = vowels[vowel - 1];
    }

    final int vowelStartFinal = vowelStart;
    final String vowelSolutionFinal = vowelSolution;
    // The solution is visible only while tracing; otherwise it shows only after a wrong answer.
    final float alphaSolution = traceCurrentVowel ? 1f : 0f;
    if (animated) {
      binding.stiefoVowelsWrite.animate().alpha(0).setDuration(ANIM_DURATION).start();
      binding.stiefoVowelsWriteSolution.animate().alpha(0).setDuration(ANIM_DURATION).start();
      // The texts are swapped in the fade-out's end action so the change stays hidden. The word is
      // kept at alpha 0 until a touch starts (setRunOnTouchStart).
      binding.textVowelsWriteVowel.animate().alpha(0).withEndAction(() -> {
        binding.stiefoVowelsWrite.setText(getStiefoWord(vowels[vowelStartFinal]), true);
        binding.stiefoVowelsWrite.setAlpha(0);
        binding.stiefoVowelsWriteSolution.setText(getStiefoWord(vowelSolutionFinal), false);
        binding.stiefoVowelsWriteSolution.setAlpha(alphaSolution);
        binding.textVowelsWriteVowel.setText(this.word);
        binding.textVowelsWriteVowel.animate().alpha(1).setDuration(ANIM_DURATION).start();
      }).setDuration(ANIM_DURATION).start();
    } else {
      // The non-animated path, used for the first word, sets everything at once, and the word
      // still waits at alpha 0 for the first touch.
      binding.stiefoVowelsWrite.setText(getStiefoWord(vowels[vowelStart]), true);
      binding.stiefoVowelsWrite.setAlpha(0);
      binding.stiefoVowelsWriteSolution.setText(getStiefoWord(vowelSolution), false);
      binding.stiefoVowelsWriteSolution.setAlpha(alphaSolution);
      binding.textVowelsWriteVowel.setText(word);
    }
  }

  /**
   * Replaces the vowel part of the current word's shorthand with the given vowel. If any diphthong
   * au, ei or eu is present, only diphthongs are swapped; otherwise every single vowel letter is,
   * so a shorthand like "mat" with "u" becomes "mut".
   */
  public final String getStiefoWord(String vowel) {
    String stiefo = getStiefo(word);
    if (stiefo.contains("au") || stiefo.contains("ei") || stiefo.contains("eu")) {
      stiefo = stiefo.replaceAll("(au|ei|eu)", vowel);
    } else {
      stiefo = stiefo.replaceAll("[e\u00E4ui\u00FCoa\u00F6]", vowel);
    }
    Log.i(TAG, "getStiefoWord: " + stiefo);
    return stiefo;
  }

  public final String getStiefo(String word) {
    // The parser's output is split on spaces and joined back with no separator, so the result has
    // its spaces removed.
    return TextUtils.join("", Parse.wordToStiefo(word, false).split(" "));
  }
}
