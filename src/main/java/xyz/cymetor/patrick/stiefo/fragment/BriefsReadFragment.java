/*
 * Runs a reading drill: it shows an item's image, checks the typed word on the keyboard action,
 * and tracks progress in two preference values per exercise. One holds the newest unlocked item,
 * the other marks free practice. answer updates the steps bar and the stored memory, newItem picks
 * the next item, and setMaxSteps sizes the steps bar from the memory. All three share the
 * preferences and the fields item, lastWasNewItem, lastAnswerWasWrong and newItemViews, so the
 * order of calls matters. The reset and congrats dialogs keep their shown state across recreation.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Arrays;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentBriefsReadBinding;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;

/**
 * Reading practice for briefs: the brief's image is shown and its word typed. Stored
 * "memory_briefs_read" is the index of the newest brief unlocked (0..39); a round of steps must be
 * completed before it moves on. GlyphsReadFragment runs the same course over the glyphs.
 */
public class BriefsReadFragment extends BaseFragment {

  public FragmentBriefsReadBinding binding;
  /**
   * This field hides BaseFragment.activity and is set in onViewCreated.
   */
  public MainActivity activity;
  public DialogUtil dialogUtilReset, dialogUtilCongrats;
  /**
   * ignoreProgress mirrors the stored "ignore_progress_" flag; lastWasNewItem and
   * lastAnswerWasWrong carry the previous item and answer into newItem and answer.
   */
  public boolean ignoreProgress, lastWasNewItem, lastAnswerWasWrong;
  /**
   * item indexes both answers and images; newItemViews counts how often the newest item was shown
   * since setMaxSteps last ran.
   */
  public int item, newItemViews;

  // the exercise's name in its preference keys, the answers of its items ("/" between
  // alternatives), their images and the congrats text
  public String exercise = "briefs_read";
  public String[] answers = Constants.BRIEFS;
  public int[] images = Constants.RES_BRIEFS;
  public int congrats = R.raw.congrats_briefs_read;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    binding = FragmentBriefsReadBinding.inflate(inflater, container);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.setAppBar(binding.appBarBriefsRead);
    systemBarBehavior.setScroll(binding.scrollBriefsRead, binding.linearBriefsReadContainer);
    systemBarBehavior.setUp();
    new ScrollBehavior().setUpScroll(binding.appBarBriefsRead, binding.scrollBriefsRead, true);

    binding.toolbarBriefsRead.setNavigationOnClickListener(getNavigationOnClickListener());
    binding.toolbarBriefsRead.setOnMenuItemClickListener(menuItem -> {
      if (menuItem.getItemId() == R.id.action_reset) {
        performHapticClick();
        dialogUtilReset.show();
      }
      return true;
    });

    // Reset sets memory back to 0 and turns progress tracking on again, then restarts the steps
    // bar with a fresh max before drawing a new item.
    dialogUtilReset = new DialogUtil(activity, "reset");
    dialogUtilReset.createAction(() -> {
      getSharedPrefs().edit()
          .putInt("memory_" + exercise, 0)
          .putBoolean("ignore_progress_" + exercise, false)
          .apply();
      ignoreProgress = false;
      binding.linearBriefsReadProgress.setVisibility(View.VISIBLE);
      // Runs after memory is stored as 0, so the bar gets the two-step max.
      setMaxSteps();
      binding.progressBriefsReadSteps.setProgressCompat(0, true);
      binding.progressBriefsReadMemory.setProgressCompat(0, true);
      newItem();
    });
    dialogUtilReset.showIfWasShown(savedInstanceState);

    dialogUtilCongrats = new DialogUtil(activity, "congrats");
    dialogUtilCongrats.createCloseRaw(congrats);
    dialogUtilCongrats.showIfWasShown(savedInstanceState);

    ignoreProgress = getSharedPrefs().getBoolean("ignore_progress_" + exercise, false);
    setUpInput();

    setMaxSteps();
    // The memory bar spans 0 to images.length - 1, the same range as the stored memory index.
    binding.progressBriefsReadMemory.setMax(images.length - 1);
    binding.progressBriefsReadMemory.setProgress(getSharedPrefs().getInt("memory_" + exercise, 0));
    binding.linearBriefsReadProgress.setVisibility(ignoreProgress ? View.GONE : View.VISIBLE);
    // With left_steno set, the image is mirrored horizontally.
    binding.imageBriefsRead.setScaleX(getSharedPrefs().getBoolean("left_steno", false) ? -1 : 1);
    newItem();
  }

  /**
   * The typed word is checked on the keyboard's action; any of its alternatives is right.
   */
  public void setUpInput() {
    binding.editTextBriefsRead.setOnEditorActionListener((textView, action, keyEvent) -> {
      // The word is trimmed and lowercased, so only lowercase answers can match; an empty entry is
      // ignored and does not count as wrong.
      String word = textView.getText().toString().trim().toLowerCase();
      if (!word.isEmpty()) {
        // For example, an answer "ab/cd" accepts "ab" or "cd" but not "ab/cd".
        answer(Arrays.asList(answers[item].split("/")).contains(word));
      }
      // Consumed, so the keyboard stays open for the next word.
      return true;
    });
  }

  public void showSolution(String solution) {
    binding.textInputBriefsRead.setError(getString(R.string.msg_read_solution, solution));
  }

  public void clearInput() {
    binding.editTextBriefsRead.setText(null);
    binding.textInputBriefsRead.setError(null);
  }

  public void answer(boolean isSuccess) {
    blinkCard(binding.cardBriefsRead, isSuccess);
    if (isSuccess) {
      performHapticClick();
    } else {
      performHapticDoubleClick();
      showSolution(answers[item]);
    }

    LinearProgressIndicator steps = binding.progressBriefsReadSteps;
    // In free practice the bars are hidden, and only right answers count toward the streak.
    if (ignoreProgress) {
      if (isSuccess) {
        activity.incrementStreakIfNecessary();
      }
    } else if (!isSuccess) {
      // Any mistake empties the steps bar, so a round needs an unbroken run of right answers.
      steps.setProgressCompat(0, true);
    } else if (!lastAnswerWasWrong || item == binding.progressBriefsReadMemory.getProgress()) {
      // After a mistake, only the newest item counts when answered right.
      if (steps.getProgress() < steps.getMax()) {
        // With max 4 and progress 3, a right answer fills the bar to 4; the next right answer
        // takes the else branch and unlocks an item.
        steps.setProgressCompat(steps.getProgress() + 1, true);
      } else {
        // A full steps bar unlocks the next item; after the last, free practice begins for good.
        activity.incrementStreakIfNecessary();
        int memory = getSharedPrefs().getInt("memory_" + exercise, 0);
        // images.length - 1 is the last index, so memory never passes it; a full round at that
        // point switches to free practice instead.
        if (memory < images.length - 1) {
          getSharedPrefs().edit().putInt("memory_" + exercise, memory + 1).apply();
          binding.progressBriefsReadMemory.setProgressCompat(memory + 1, true);
        } else {
          getSharedPrefs().edit().putBoolean("ignore_progress_" + exercise, true).apply();
          ignoreProgress = true;
          binding.linearBriefsReadProgress.setVisibility(View.GONE);
          activity.explode();
          // The dialog waits 1500 ms and is skipped if the view is gone by then.
          delay(1500, () -> dialogUtilCongrats.show());
        }
        // The new memory sizes the next round, and newItemViews starts over.
        setMaxSteps();
        steps.setProgressCompat(0, true);
      }
    }
    // Stored after the progress update, so the check above saw the previous answer.
    lastAnswerWasWrong = !isSuccess;

    // Only a right answer moves on; after a mistake the same item stays.
    if (isSuccess) {
      delayWithAnimDuration(this::newItem);
    }
  }

  public void newItem() {
    int memory = getSharedPrefs().getInt("memory_" + exercise, 0);
    // count is how many items are in play: the memory + 1 unlocked ones, or all of them in free
    // practice.
    int count = ignoreProgress ? images.length : memory + 1;
    if (!ignoreProgress && binding.progressBriefsReadSteps.getProgress() == 0) {
      // A round starts with the newest item.
      item = memory;
    } else if (count > 1) {
      // Never the same item twice in a row, and the newest not twice in a row either.
      int next = ranGen.nextInt(count);
      // Always ends: with count 2 at most one index is excluded, because lastWasNewItem implies
      // item equals memory.
      while (next == item || (lastWasNewItem && next == memory)) {
        next = ranGen.nextInt(count);
      }
      item = next;
      // Up to three times per round, a 25 percent chance swaps the pick for the newest item,
      // unless that item was just shown.
      if (!ignoreProgress && newItemViews < 3 && !lastWasNewItem && ranGen.nextInt(100) < 25) {
        item = memory;
      }
    }
    // In free practice no item counts as new.
    lastWasNewItem = !ignoreProgress && item == memory;
    if (lastWasNewItem) {
      newItemViews++;
    }
    binding.imageBriefsRead.setImageResource(images[item]);
    // Clearing also removes a solution shown after a mistake.
    clearInput();
  }

  /**
   * Two steps with only the first item, else twice the memory, capped by getMaxSteps().
   */
  public void setMaxSteps() {
    int memory = getSharedPrefs().getInt("memory_" + exercise, 0);
    // For example, memory 0 gives 2, memory 5 gives 10, and memory 20 gives min(40, 15) = 15 with
    // the default limit.
    binding.progressBriefsReadSteps.setMax(memory < 1 ? 2 : Math.min(memory * 2, getMaxSteps()));
    newItemViews = 0;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Both dialogs record whether they are open, so showIfWasShown in onViewCreated can reopen
    // them.
    dialogUtilReset.saveState(outState);
    dialogUtilCongrats.saveState(outState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dismissed together with the view so that no dialog outlives it; onViewCreated creates them
    // anew.
    dialogUtilReset.dismiss();
    dialogUtilCongrats.dismiss();
    binding = null;
  }
}
