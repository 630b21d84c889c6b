/*
 * Runs a suffix drill on the vowel reading layout. onViewCreated repurposes the toolbar, keyboard
 * and progress bars. newSuffix picks a suffix and a sample word and draws its sign. onAnswer
 * scores the tap, moves the steps and memory bars and schedules the next suffix after a right
 * answer. Progress is kept in "memory_suffixes_read" and "ignore_progress_suffixes_read".
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentVowelsReadBinding;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;

/**
 * Reading practice for suffixes on the screen of vowels read: a word's stem is shown with the
 * sign of its suffix, which is written as a vowel (as in suffixes write), and the suffix is picked
 * from the first five buttons. Stored "memory_suffixes_read" runs 0..4.
 */
public class SuffixesReadFragment extends BaseFragment {

  // the vowel code each suffix is written with
  public static final int[] SUFFIXES_AS_VOWEL = {2, 7, 8, 4, 6};

  public FragmentVowelsReadBinding binding;
  public MainActivity activity;
  public DialogUtil dialogUtilReset, dialogUtilCongrats;
  public MaterialButton[] buttons;
  /**
   * Index into SUFFIXES, SUFFIXES_WORDS, SUFFIXES_AS_VOWEL and buttons; newSuffix sets it and
   * onAnswer compares taps with it.
   */
  public int suffix;
  public String word;
  /**
   * lastAnswerWasWrong lets onAnswer tell a retry from a fresh question.
   */
  public boolean ignoreProgress, lastAnswerWasWrong;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    binding = FragmentVowelsReadBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.setAppBar(binding.appBarVowelsRead);
    systemBarBehavior.setContainer(binding.linearVowelsReadContainer);
    systemBarBehavior.setUp();
    new ScrollBehavior().setUpScroll(binding.appBarVowelsRead, null, false);

    binding.toolbarVowelsRead.setTitle(R.string.exercise_suffixes_read);
    binding.toolbarVowelsRead.getMenu().findItem(R.id.action_left_steno).setVisible(false);
    binding.toolbarVowelsRead.getMenu().findItem(R.id.action_shortcuts).setVisible(false);
    binding.toolbarVowelsRead.setNavigationOnClickListener(getNavigationOnClickListener());
    // The listener reads dialogUtilReset when tapped, so it can be set before the dialog is
    // created below.
    binding.toolbarVowelsRead.setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.action_reset_progress) {
        dialogUtilReset.show();
      }
      return true;
    });

    dialogUtilReset = new DialogUtil(activity, "reset");
    // After a reset, newSuffix sees memory 0, so only the first suffix is asked and only its
    // button is enabled.
    dialogUtilReset.createAction(() -> {
      getSharedPrefs().edit()
          .putInt("memory_suffixes_read", 0)
          .putBoolean("ignore_progress_suffixes_read", false)
          .apply();
      ignoreProgress = false;
      binding.linearVowelsReadProgress.setVisibility(View.VISIBLE);
      binding.progressVowelsReadMemory.setProgressCompat(0, true);
      newSuffix();
    });
    dialogUtilReset.showIfWasShown(savedInstanceState);
    dialogUtilCongrats = new DialogUtil(activity, "congrats");
    dialogUtilCongrats.createCloseRaw(R.raw.congrats_suffixes_read);
    dialogUtilCongrats.showIfWasShown(savedInstanceState);

    // the first five buttons answer with the suffixes, the others are not needed
    buttons = new MaterialButton[] {binding.buttonVowelsRead01, binding.buttonVowelsRead02,
        binding.buttonVowelsRead03, binding.buttonVowelsRead04, binding.buttonVowelsRead05};
    for (int i = 0; i < buttons.length; i++) {
      int answer = i;
      buttons[i].setText(Constants.SUFFIXES[i]);
      buttons[i].setOnClickListener(v -> onAnswer(answer));
    }
    for (View button : new View[] {binding.buttonVowelsRead06, binding.buttonVowelsRead07,
        binding.buttonVowelsRead08, binding.linearVowelsReadKeyboard2}) {
      button.setVisibility(View.GONE);
    }

    ignoreProgress = getSharedPrefs().getBoolean("ignore_progress_suffixes_read", false);
    binding.linearVowelsReadProgress.setVisibility(ignoreProgress ? View.GONE : View.VISIBLE);
    binding.progressVowelsReadMemory.setMax(Constants.SUFFIXES.length - 1);
    binding.progressVowelsReadMemory.setProgress(
        getSharedPrefs().getInt("memory_suffixes_read", 0)
    );
    // This text shows the stem from newSuffix and the correction after a mistake, so it is made
    // fully visible.
    binding.textVowelsReadMistake.setAlpha(1);
    newSuffix();
  }

  public void onAnswer(int answer) {
    boolean isSuccess = answer == suffix;
    blinkCard(binding.cardVowelsRead, isSuccess);
    if (isSuccess) {
      performHapticClick();
    } else {
      performHapticDoubleClick();
      binding.textVowelsReadMistake.setText(getString(
          R.string.msg_exercise_mistake_correction, Constants.SUFFIXES[suffix] + " (" + word + ")"
      ));
    }

    int steps = binding.progressVowelsReadSteps.getProgress();
    if (ignoreProgress) {
      if (isSuccess) {
        activity.incrementStreakIfNecessary();
      }
    } else if (!isSuccess) {
      binding.progressVowelsReadSteps.setProgressCompat(0, true);
    } else if (!lastAnswerWasWrong || suffix == binding.progressVowelsReadMemory.getProgress()) {
      if (steps < binding.progressVowelsReadSteps.getMax()) {
        binding.progressVowelsReadSteps.setProgressCompat(steps + 1, true);
      } else {
        // A full steps bar unlocks the next suffix; after the last, free practice begins.
        activity.incrementStreakIfNecessary();
        int memory = getSharedPrefs().getInt("memory_suffixes_read", 0);
        // Memory stops at the last index; a full bar at the last suffix switches to free practice,
        // stored so the next visit starts there.
        if (memory < Constants.SUFFIXES.length - 1) {
          getSharedPrefs().edit().putInt("memory_suffixes_read", memory + 1).apply();
          binding.progressVowelsReadMemory.setProgressCompat(memory + 1, true);
        } else {
          getSharedPrefs().edit().putBoolean("ignore_progress_suffixes_read", true).apply();
          ignoreProgress = true;
          binding.linearVowelsReadProgress.setVisibility(View.GONE);
          activity.explode();
          delay(1500, () -> dialogUtilCongrats.show());
        }
        binding.progressVowelsReadSteps.setProgressCompat(0, true);
      }
    }
    lastAnswerWasWrong = !isSuccess;
    if (isSuccess) {
      // Only a right answer moves on; after a mistake the same suffix stays until it is answered.
      delayWithAnimDuration(this::newSuffix);
    }
  }

  /**
   * A round starts with the newest suffix, then any learned one but the last.
   */
  public void newSuffix() {
    int memory = getSharedPrefs().getInt("memory_suffixes_read", 0);
    // Steps per round: 2 while memory is 0, else twice the memory capped by getMaxSteps(), e.g.
    // memory 3 gives 6 unless the cap is lower.
    binding.progressVowelsReadSteps.setMax(
        memory < 1 ? 2 : Math.min(memory * 2, getMaxSteps())
    );
    int count = ignoreProgress ? Constants.SUFFIXES.length : memory + 1;
    // An empty steps bar in progress mode asks the newest suffix; otherwise a random learned one
    // other than the current, e.g. count 3 with suffix 1 draws 0 or 2. With count 1 the suffix is
    // kept, since the loop could not end.
    if (!ignoreProgress && binding.progressVowelsReadSteps.getProgress() == 0) {
      suffix = memory;
    } else if (count > 1) {
      int next = ranGen.nextInt(count);
      while (next == suffix) {
        next = ranGen.nextInt(count);
      }
      suffix = next;
    }
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].setEnabled(ignoreProgress || i <= memory);
    }
    String[] words = Constants.SUFFIXES_WORDS[suffix];
    word = words[ranGen.nextInt(words.length)];
    // An ending at the word's end becomes "…", e.g. "Zeitung" shows as "Zeit…"; a word with none
    // of these endings is shown whole.
    binding.textVowelsReadMistake.setText(
        word.replaceFirst("(ung|schaft|keit|isch|ig|ion)$", "…")
    );
    binding.vowelVowelsRead.setAnimated(true);
    binding.vowelVowelsRead.setVowel(SUFFIXES_AS_VOWEL[suffix]);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    dialogUtilReset.saveState(outState);
    dialogUtilCongrats.saveState(outState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Open dialogs close with the view; the saved state brings them back in onViewCreated.
    dialogUtilReset.dismiss();
    dialogUtilCongrats.dismiss();
    binding = null;
  }
}
