/*
 * Drills reading shorthand vowels. A vowel view shows one of eleven vowels, and the user answers
 * with one of eleven numbered buttons, where button n stands for vowel index n-1. Learning
 * progress is stored in shared preferences as memory_vowels_read, the highest unlocked vowel index
 * from 0 to 10, and is mirrored in a memory bar, while a steps bar counts correct answers toward
 * the next unlock. onClick grades each answer, updates both bars and, on success, calls newVowel
 * after the animation delay; newVowel and refreshActivatedButtons both read memory to choose the
 * vowel and the usable buttons. Once every vowel is learned, ignore_progress_vowels_read switches
 * to free practice with random vowels and no bars.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentVowelsReadBinding;
import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;

public class VowelsReadFragment extends BaseFragment implements View.OnClickListener {

  public FragmentVowelsReadBinding binding;
  public MainActivity activity;
  /**
   * vowel is the index of the shown vowel, 0 to 10, used with Constants.VOWELS; newVowelViews
   * counts how often the newest vowel appeared since setMaxSteps last zeroed it.
   */
  public int vowel = 0, newVowelViews;
  public String vowelText;
  /**
   * ignoreProgress selects free practice; lastWasNewVowel keeps the newest vowel from coming up
   * twice in a row; lastAnswerWasWrong feeds the progress guard in onClick.
   */
  public boolean ignoreProgress, lastWasNewVowel, lastAnswerWasWrong;

  public DialogUtil dialogUtilReset, dialogUtilCongrats;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    binding = FragmentVowelsReadBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();

    // SETUP UI

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.setAppBar(binding.appBarVowelsRead);
    systemBarBehavior.setContainer(binding.linearVowelsReadContainer);
    systemBarBehavior.setUp();

    ScrollBehavior scrollBehavior = new ScrollBehavior();
    scrollBehavior.setUpScroll(binding.appBarVowelsRead, null, false);

    binding.toolbarVowelsRead.setNavigationOnClickListener(getNavigationOnClickListener());
    binding.toolbarVowelsRead.setOnMenuItemClickListener(item -> {
      int itemId = item.getItemId();
      if (itemId == R.id.action_left_steno) {
        setLeftSteno(!item.isChecked());
        return true;
      } else if (itemId == R.id.action_reset_progress) {
        dialogUtilReset.show();
        return true;
      } else if (itemId == R.id.action_shortcuts) {
        activity.showShortcutsDialog();
        return true;
      }
      return false;
    });
    binding.toolbarVowelsRead.getMenu().findItem(R.id.action_left_steno)
        .setChecked(getSharedPrefs().getBoolean("left_steno", false));

    // CONFIGURE DIALOGS

    dialogUtilReset = new DialogUtil(activity, "reset");
    // Steps must be 0 before newVowel runs so that it picks vowel index memory, now 0; setMaxSteps
    // brings the step goal back to 2.
    dialogUtilReset.createAction(() -> {
      getSharedPrefs().edit()
          .putInt("memory_vowels_read", 0)
          .putBoolean("ignore_progress_vowels_read", false)
          .apply();
      ignoreProgress = false;
      binding.linearVowelsReadProgress.setVisibility(View.VISIBLE);
      setMaxSteps();
      binding.progressVowelsReadSteps.setProgressCompat(0, true);
      binding.progressVowelsReadMemory.setProgressCompat(0, true);
      newVowel(true);
    });
    // Reopens the dialog if it was open when onSaveInstanceState stored its state.
    dialogUtilReset.showIfWasShown(savedInstanceState);

    dialogUtilCongrats = new DialogUtil(activity, "congrats");
    dialogUtilCongrats.createCloseRaw(R.raw.congrats_vowels_read);
    dialogUtilCongrats.showIfWasShown(savedInstanceState);

    // LISTENER

    ignoreProgress = getSharedPrefs().getBoolean("ignore_progress_vowels_read", false);

    // The mistake text starts out invisible, set directly without an animation.
    hideMistake(false);

    ViewUtil.setOnClickListeners(
        this,
        binding.buttonVowelsRead01,
        binding.buttonVowelsRead02,
        binding.buttonVowelsRead03,
        binding.buttonVowelsRead04,
        binding.buttonVowelsRead05,
        binding.buttonVowelsRead06,
        binding.buttonVowelsRead07,
        binding.buttonVowelsRead08,
        binding.buttonVowelsRead09,
        binding.buttonVowelsRead10,
        binding.buttonVowelsRead11
    );

    // INITIALIZE

    setMaxSteps();
    // The memory bar must hold the stored value before any click, because the guard in onClick
    // compares the vowel with it.
    binding.progressVowelsReadMemory.setProgress(getSharedPrefs().getInt("memory_vowels_read", 0));
    newVowel(false);

    // If the stored free-practice flag differs from the field, the buttons and the vowel are
    // rebuilt under the stored value.
    boolean newIgnoreProgress = getSharedPrefs().getBoolean("ignore_progress_vowels_read", false);
    if (ignoreProgress != newIgnoreProgress) {
      ignoreProgress = newIgnoreProgress;
      refreshActivatedButtons();
      newVowel(false);
    }
    binding.linearVowelsReadProgress.setVisibility(ignoreProgress ? View.GONE : View.VISIBLE);
    binding.vowelVowelsRead.setLeftSteno(getSharedPrefs().getBoolean("left_steno", false));
  }

  private void setLeftSteno(boolean leftSteno) {
    getSharedPrefs().edit().putBoolean("left_steno", leftSteno).apply();
    binding.vowelVowelsRead.setLeftSteno(leftSteno);
    binding.toolbarVowelsRead.getMenu()
        .findItem(R.id.action_left_steno).setChecked(leftSteno);
  }

  @Override
  public void onClick(View view) {
    int vowelClicked;
    int viewId = view.getId();
    if (viewId == R.id.button_vowels_read_02) {
      vowelClicked = 2;
    } else if (viewId == R.id.button_vowels_read_03) {
      vowelClicked = 3;
    } else if (viewId == R.id.button_vowels_read_04) {
      vowelClicked = 4;
    } else if (viewId == R.id.button_vowels_read_05) {
      vowelClicked = 5;
    } else if (viewId == R.id.button_vowels_read_06) {
      vowelClicked = 6;
    } else if (viewId == R.id.button_vowels_read_07) {
      vowelClicked = 7;
    } else if (viewId == R.id.button_vowels_read_08) {
      vowelClicked = 8;
    } else if (viewId == R.id.button_vowels_read_09) {
      vowelClicked = 9;
    } else if (viewId == R.id.button_vowels_read_10) {
      vowelClicked = 10;
    } else if (viewId == R.id.button_vowels_read_11) {
      vowelClicked = 11;
    } else {
      // Any other id, which here means button 01, counts as 1.
      vowelClicked = 1;
    }

    // Button numbers start at 1 and vowel indexes at 0, so for vowel 2 only button 03 is correct.
    boolean isSuccess = vowel + 1 == vowelClicked;

    blinkCard(binding.cardVowelsRead, isSuccess);

    if (isSuccess) {
      performHapticClick();
      hideMistake(true);
    } else {
      performHapticDoubleClick();
      binding.textVowelsReadMistake.setText(getString(
          R.string.msg_exercise_mistake_correction, vowelText));
      binding.textVowelsReadMistake.animate().alpha(1).setDuration(ANIM_DURATION).start();
    }

    // In free practice only a correct answer counts, and only toward the streak.
    if (ignoreProgress && isSuccess) {
      activity.incrementStreakIfNecessary();
    } else if (!ignoreProgress && !(lastAnswerWasWrong && vowel != binding.progressVowelsReadMemory.getProgress())) {
      if (isSuccess) {
        int progressSteps = binding.progressVowelsReadSteps.getProgress();
        // The check comes before the increment, so a round needs max+1 counted successes: with
        // memory 0 the max is 2, steps go 0, 1, 2, and the third success unlocks vowel 1.
        if (progressSteps == binding.progressVowelsReadSteps.getMax()) {
          activity.incrementStreakIfNecessary();
          int memory = getSharedPrefs().getInt("memory_vowels_read", 0);
          // Below 10 one more vowel unlocks; at 10 all eleven are known and the drill switches to
          // free practice.
          if(memory < 10) {
            getSharedPrefs().edit().putInt("memory_vowels_read", memory + 1).apply();
            binding.progressVowelsReadMemory.setProgressCompat(memory + 1, true);
          } else {
            getSharedPrefs().edit().putBoolean("ignore_progress_vowels_read", true).apply();
            ignoreProgress = true;
            binding.linearVowelsReadProgress.setVisibility(View.GONE);
            activity.explode();
            // The congrats dialog opens 1.5 s after the explode call, unless the screen is gone.
            delay(1500, () -> dialogUtilCongrats.show());
          }
          // Recomputed from the new memory, which also zeroes newVowelViews; with steps at 0 the
          // next newVowel shows the newly unlocked vowel.
          setMaxSteps();
          binding.progressVowelsReadSteps.setProgressCompat(0, true);
        } else {
          binding.progressVowelsReadSteps.setProgressCompat(progressSteps + 1, true);
        }
      } else {
        // A counted wrong answer restarts the round.
        binding.progressVowelsReadSteps.setProgressCompat(0, true);
      }
    }

    // remember mistakes to prevent progress from concentrated clicks
    lastAnswerWasWrong = !isSuccess;

    // After a wrong answer the same vowel stays so the user can try again.
    if (isSuccess) {
      delayWithAnimDuration(() -> {
        newVowel(true);
      });
    }
  }

  public void newVowel(boolean animate) {

    refreshActivatedButtons();

    if(ignoreProgress) {
      // nextInt(11) yields 0 to 10, and the loop rerolls until the pick differs from the current
      // vowel.
      int nextVowel = ranGen.nextInt(11);
      while (nextVowel == vowel) {
        nextVowel = ranGen.nextInt(11);
      }
      vowel = nextVowel;
    } else {
      int memory = getSharedPrefs().getInt("memory_vowels_read", 0);
      // Every round, with steps at 0, opens with the newest vowel.
      if(binding.progressVowelsReadSteps.getProgress() == 0) {
        vowel = memory;
      } else {
        int nextVowel = ranGen.nextInt(memory + 1);
        // With memory 0 the only choice is vowel 0, so the reroll loop is skipped; otherwise it
        // avoids repeating the current vowel and showing the newest one twice in a row.
        if (memory > 0) {
          while (nextVowel == vowel || (lastWasNewVowel && nextVowel == memory)) {
            nextVowel = ranGen.nextInt(memory + 1);
          }
        }
        vowel = nextVowel;
        // show new vowel
        if (newVowelViews < 3 && !lastWasNewVowel && ranGen.nextInt(100) < 25) {
          vowel = memory;
        }
      }

      // The forced first view of a round is counted here as well.
      if (vowel == memory) {
        newVowelViews++;
      }
      lastWasNewVowel = vowel == memory;
    }
    // vowelText is what the mistake message names as the correct answer.
    vowelText = Constants.VOWELS[vowel];

    binding.vowelVowelsRead.setAnimated(animate);
    binding.vowelVowelsRead.setVowel(vowel);
  }

  public void refreshActivatedButtons() {
    // Free practice enables everything, as if memory were 10.
    int memory = 10;
    if(!ignoreProgress) {
      memory = getSharedPrefs().getInt("memory_vowels_read", 0);
    }

    // Button n is enabled when memory > n-2, so vowel index i becomes answerable once memory
    // reaches i; button 01 is never disabled here.
    binding.buttonVowelsRead02.setEnabled(memory > 0);
    binding.buttonVowelsRead03.setEnabled(memory > 1);
    binding.buttonVowelsRead04.setEnabled(memory > 2);

    // The second row of buttons appears from memory 4 and the third from memory 8.
    binding.linearVowelsReadKeyboard1.setVisibility(memory > 3 ? View.VISIBLE : View.GONE);
    binding.buttonVowelsRead05.setEnabled(memory > 3);
    binding.buttonVowelsRead06.setEnabled(memory > 4);
    binding.buttonVowelsRead07.setEnabled(memory > 5);
    binding.buttonVowelsRead08.setEnabled(memory > 6);

    binding.linearVowelsReadKeyboard2.setVisibility(memory > 7 ? View.VISIBLE : View.GONE);
    binding.buttonVowelsRead09.setEnabled(memory > 7);
    binding.buttonVowelsRead10.setEnabled(memory > 8);
    binding.buttonVowelsRead11.setEnabled(memory > 9);
  }

  public void hideMistake(boolean animate) {
    if (animate) {
      binding.textVowelsReadMistake.animate().alpha(0).setDuration(ANIM_DURATION).start();
    } else {
      binding.textVowelsReadMistake.setAlpha(0);
    }
  }

  public void setMaxSteps() {
    int memory = getSharedPrefs().getInt("memory_vowels_read", 0);
    // For example, memory 0 gives 2 steps, and memory 3 gives min(6, getMaxSteps()).
    binding.progressVowelsReadSteps.setMax(memory < 1 ? 2 : Math.min(memory * 2, getMaxSteps()));
    // Zeroed each round so the newest vowel can again be forced up to three times.
    newVowelViews = 0;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Writes the dialog state that showIfWasShown reads back in onViewCreated.
    dialogUtilReset.saveState(outState);
    dialogUtilCongrats.saveState(outState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dialogs are closed before the binding is released with the view.
    dialogUtilReset.dismiss();
    dialogUtilCongrats.dismiss();
    binding = null;
  }
}
