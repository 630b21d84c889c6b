/*
 * Runs a suffix-writing drill: a word is shown, the learner swipes to the vowel shape that stands
 * for its suffix, and that shape is checked against the expected vowel code. onViewCreated wires
 * the toolbar, the reset and congrats dialogs, the three drawing layers and the swipe callbacks,
 * then posts the first newSuffix call. Each release of the swipe grades the answer and moves the
 * step bar forward or back to zero. Once the step bar is full, a correct answer raises the
 * persisted memory level, which sets how many suffixes are in play. newSuffix then picks the next
 * suffix and word, and getStiefoWord draws them from the shared suffix and word fields.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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

public class SuffixesWriteFragment extends BaseFragment {

    public MainActivity activity;
    /**
     * Set in onCreateView and nulled in onDestroyView, so every callback that touches it must only
     * run while the view exists.
     */
    public FragmentVowelsWriteBinding binding;
    /**
     * Both are created in onViewCreated; onDestroyView dismisses them without a null check, so it
     * relies on onViewCreated having run.
     */
    public DialogUtil dialogUtilReset, dialogUtilCongrats;

    public String word;
    /**
     * suffix indexes Constants.SUFFIXES_WORDS (0 to 4); newSuffix maps it to suffixAsVowel (0→2,
     * 1→7, 2→8, 3→4, 4→6); suffixAsVowelSelected is the last code the swipe view reported. An
     * answer is right when the last two match.
     */
    public int suffix, suffixAsVowel, suffixAsVowelSelected;
    /**
     * traceCurrentSuffix marks a round whose solution is visible from the start; lastWasNewSuffix
     * keeps the newest suffix from coming twice in a row; ignoreProgress mirrors the persisted
     * flag set once every level is done.
     */
    public boolean traceCurrentSuffix, lastAnswerWasWrong, lastWasNewSuffix, ignoreProgress;
    /**
     * Counts showings of the newest suffix since setMaxSteps last reset it, capping the extra 25%
     * repeats in newSuffix.
     */
    public int newSuffixViews;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = FragmentVowelsWriteBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each new view gets fresh DialogUtil instances in onViewCreated; a dialog that was open
        // comes back through saved state and showIfWasShown rather than surviving here.
        dialogUtilReset.dismiss();
        dialogUtilCongrats.dismiss();
        binding = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The settings opened from here keep this screen without a view, and its dialogs not
        // created.
        if (dialogUtilReset == null) {
            return;
        }
        dialogUtilReset.saveState(outState);
        dialogUtilCongrats.saveState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        activity = (MainActivity) requireActivity();

        SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
        systemBarBehavior.appBarLayout = binding.appBarVowelsWrite;
        systemBarBehavior.setContainer(binding.frameVowelsWriteContainer);
        systemBarBehavior.setUp();
        new ScrollBehavior()
                .setUpScroll(binding.appBarVowelsWrite, null, false);

        binding.toolbarVowelsWrite.setNavigationOnClickListener(getNavigationOnClickListener());
        // Every item, including ids not matched below, ends with a haptic click and returns true.
        binding.toolbarVowelsWrite.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.action_help) {
                ViewUtil.startIcon(item.getIcon());
                activity.showTextBottomSheet(R.raw.help_suffixes_write, R.string.title_help, 0);
            } else if (itemId == R.id.action_settings) {
                activity.navigateToFragment(
                        NavMainDirections.actionGlobalSettings(), false
                );
            } else if (itemId == R.id.action_reset) {
                dialogUtilReset.show();
            } else if (itemId == R.id.action_feedback) {
                activity.showFeedbackBottomSheet();
            }
            performHapticClick();
            return true;
        });
        binding.toolbarVowelsWrite.setTitle(R.string.suffixes);

        dialogUtilReset = new DialogUtil(activity, "reset");
        dialogUtilReset.createAction(() -> {
            // Clears the level and the completed flag together, so the drill restarts at memory
            // level 0 with the progress bars shown again.
            getSharedPrefs().edit()
                    .putInt("memory_suffixes_write", 0)
                    .putBoolean("ignore_progress_suffixes_write", false)
                    .apply();
            ignoreProgress = false;
            binding.linearVowelsWriteProgress.setVisibility(View.VISIBLE);

            // Runs after the prefs write because setMaxSteps reads the memory level back from
            // prefs.
            setMaxSteps();
            binding.progressVowelsWriteSteps.setProgressCompat(0, true);
            binding.progressVowelsWriteMemory.setProgressCompat(0, true);

            newSuffix(true);
        });
        // Called after the action is attached, so a dialog reopened from saved state already has
        // its reset behavior.
        dialogUtilReset.showIfWasShown(savedInstanceState);

        dialogUtilCongrats = new DialogUtil(activity, "congrats");
        dialogUtilCongrats.createCloseRaw(R.raw.congrats_suffixes_write);
        dialogUtilCongrats.showIfWasShown(savedInstanceState);

        ignoreProgress = getSharedPrefs().getBoolean(
                "ignore_progress_suffixes_write", false
        );

        // Widens the drawing container to the wide field size; requestLayout makes the new width
        // take effect.
        binding.frameVowelsWriteStiefoContainer.getLayoutParams().width = (int) getResources().getDimension(
                R.dimen.exercise_write_field_size_wide
        );
        binding.frameVowelsWriteStiefoContainer.requestLayout();

        binding.stiefoVowelsWrite.setVisibility(View.VISIBLE);
        binding.stiefoVowelsWriteLines.setVisibility(View.VISIBLE);
        binding.stiefoVowelsWriteSolution.setVisibility(View.VISIBLE);

        // All three layers get the same line height and help-line minimums, so the learner's
        // drawing, the solution and the guide lines stay aligned.
        binding.stiefoVowelsWrite.setLineHeightFromHeight(.1438849f);
        binding.stiefoVowelsWrite.setWordStrokeWidth(ToolsUtil.dpToPx(activity, 2));
        binding.stiefoVowelsWrite.setHelpLinesTopMin(3);
        binding.stiefoVowelsWrite.setHelpLinesBottomMin(3);
        binding.stiefoVowelsWrite.setDrawVowelDots(false);

        binding.stiefoVowelsWriteSolution.setLineHeightFromHeight(.1438849f);
        binding.stiefoVowelsWriteSolution.setWordStrokeWidth(ToolsUtil.dpToPx(activity, 2));
        // The solution is drawn underneath in the surface-variant color and only becomes visible
        // in traced rounds or after a wrong answer.
        binding.stiefoVowelsWriteSolution.setWordStrokeColor(
                ResUtil.getColorAttr(activity, R.attr.colorSurfaceVariant)
        );
        binding.stiefoVowelsWriteSolution.setHelpLinesTopMin(3);
        binding.stiefoVowelsWriteSolution.setHelpLinesBottomMin(3);
        binding.stiefoVowelsWriteSolution.setDrawVowelDots(false);

        binding.stiefoVowelsWriteLines.setLineHeightFromHeight(.1438849f);
        binding.stiefoVowelsWriteLines.setHelpLinesTopMin(3);
        binding.stiefoVowelsWriteLines.setHelpLinesBottomMin(3);

        binding.swipeVowelsWrite.setAskDotted(false);
        // Each new suffix starts with the learner's drawing hidden; it fades in as soon as a swipe
        // begins.
        binding.swipeVowelsWrite.setRunOnTouchStart(() ->
                binding.stiefoVowelsWrite.animate().alpha(1).setDuration(ANIM_DURATION).start()
        );
        binding.swipeVowelsWrite.setRunOnTouchUp(() -> {
            // Touch stays locked until newSuffix or the wrong-answer branch below turns it back
            // on, so one release is graded only once.
            binding.swipeVowelsWrite.setTouchable(false);
            boolean wasCorrect = suffixAsVowelSelected == suffixAsVowel;
            blinkCard(binding.cardVowelsWrite, wasCorrect);

            if (wasCorrect) {
                performHapticClick();
            } else {
                performHapticDoubleClick();
            }

            // After completion, only correct answers have an effect, and only on the streak.
            if (ignoreProgress && wasCorrect) {
                activity.incrementStreakIfNecessary();
            } else if (!ignoreProgress) { // if not ignore progress
                // After a wrong answer, the retry changes the bars only when the current suffix is
                // the newest one (its index equals the memory bar's value); retries of older
                // suffixes leave progress untouched.
                if (!lastAnswerWasWrong || suffix == binding.progressVowelsWriteMemory.getProgress()) {
                    if (wasCorrect) {
                        int currentProgress = binding.progressVowelsWriteSteps.getProgress();
                        // The bar must already be full before a correct answer levels up. With a
                        // max of 2 that takes three correct answers: 0→1, 1→2, then the level-up.
                        if (currentProgress == binding.progressVowelsWriteSteps.getMax()) { // if progress finished
                            activity.incrementStreakIfNecessary();
                            int memory = getSharedPrefs().getInt("memory_suffixes_write", 0);
                            // Levels run from 0 to 4. A full bar at level 4 marks the drill
                            // finished instead of raising memory further.
                            if (memory < 4) { // progress can still increase
                                getSharedPrefs().edit()
                                        .putInt("memory_suffixes_write", memory + 1)
                                        .apply();
                                binding.progressVowelsWriteMemory.setProgressCompat(
                                        memory + 1, true
                                );
                            } else {
                                getSharedPrefs().edit()
                                        .putBoolean("ignore_progress_suffixes_write", true)
                                        .apply();
                                ignoreProgress = true;
                                binding.linearVowelsWriteProgress.setVisibility(View.GONE);
                                activity.explode();
                                delay(1500, () -> dialogUtilCongrats.show());
                            }
                            // Comes after the prefs write, so the new bar length follows the
                            // raised level.
                            setMaxSteps();
                            binding.progressVowelsWriteSteps.setProgressCompat(0, true);
                        } else { // progress not finished
                            binding.progressVowelsWriteSteps.setProgressCompat(
                                    currentProgress + 1, true
                            );
                        }
                    } else {
                        // A counted wrong answer empties the step bar, so the next newSuffix goes
                        // back to the newest suffix, traced.
                        binding.progressVowelsWriteSteps.setProgressCompat(0, true);
                    }
                }
            }
            // Stored after grading, so the next release is judged by the retry rule above.
            lastAnswerWasWrong = !wasCorrect;

            if (wasCorrect) {
                // Only a correct answer moves on; a wrong one keeps the same word for another try.
                delayWithAnimDuration(() -> newSuffix(true));
            } else {
                // In a traced round the solution is already visible, so only untraced rounds
                // reveal it here.
                if (!traceCurrentSuffix) {
                    binding.stiefoVowelsWriteSolution.animate()
                            .alpha(1)
                            .setDuration(ANIM_DURATION)
                            .start();
                }
                // The swipe restarts from the vowel just chosen, so the learner corrects from the
                // wrong shape.
                binding.swipeVowelsWrite.setVowelStart(suffixAsVowelSelected);
                binding.swipeVowelsWrite.setTouchable(true);
            }
        });
        // Maps each vowel code from the swipe view to the letters passed to getStiefoWord and
        // redraws live; unlisted codes fall back to "e".
        binding.swipeVowelsWrite.setVowelListener(vowel -> {
            suffixAsVowelSelected = vowel;
            String vowelString;
            switch (vowel) {
                case 2:
                    vowelString = "u";
                    break;
                case 4:
                    vowelString = "i";
                    break;
                case 6:
                    vowelString = "o";
                    break;
                case 7:
                    vowelString = "a";
                    break;
                case 8:
                    vowelString = "ei";
                    break;
                case 9:
                    vowelString = "\u00f6";
                    break;
                case 10:
                    vowelString = "eu";
                    break;
                default:
                    vowelString = "e";
                    break;
            }
            binding.stiefoVowelsWrite.setText(
                    getStiefoWord(vowelString), true
            );
            performHapticTick();
        });

        setMaxSteps();
        // The memory bar shows the persisted level on the 0 to 4 scale used when grading.
        binding.progressVowelsWriteMemory.setMax(4);
        binding.progressVowelsWriteMemory.setProgress(
                getSharedPrefs().getInt("memory_suffixes_write", 0)
        );

        // The flag is cleared as soon as it is read, so the intro appears only on the first visit.
        if (getSharedPrefs().getBoolean("first_open_suffixes_write", true)) {
            getSharedPrefs().edit()
                    .putBoolean("first_open_suffixes_write", false)
                    .apply();
            activity.showExerciseIntro(R.raw.help_suffixes_write);
        }

        // Posted to run after the current setup pass, with no fade, for the very first suffix.
        binding.stiefoVowelsWrite.post(() -> newSuffix(false));

        boolean ignoreProgressNewValue = getSharedPrefs().getBoolean(
                "ignore_progress_suffixes_write", false
        );
        if (ignoreProgress != ignoreProgressNewValue) {
            ignoreProgress = ignoreProgressNewValue;
            newSuffix(true);
        }
        binding.linearVowelsWriteProgress.setVisibility(ignoreProgress ? View.GONE : View.VISIBLE);

        // Left-steno mode is applied to the swipe input and the learner's drawing, not to the
        // solution layer.
        boolean isLeftSteno = getSharedPrefs().getBoolean("left_steno", false);
        binding.swipeVowelsWrite.setLeftSteno(isLeftSteno);
        binding.stiefoVowelsWrite.setLeftSteno(isLeftSteno);
    }

    /**
     * Bar length is 2 at level 0 and twice the level from level 1 up, capped by getMaxSteps; level
     * 3 gives min(6, getMaxSteps()). Resetting newSuffixViews gives each new bar its own budget of
     * three extra repeats.
     */
    public void setMaxSteps() {
        int memory = getSharedPrefs().getInt("memory_suffixes_write", 0);
        binding.progressVowelsWriteSteps.setMax(
                memory >= 1 ? Math.min(memory * 2, getMaxSteps()) : 2 /* non-linear for first repetition */
        );
        newSuffixViews = 0;
    }

    /**
     * Picks the next suffix, a start vowel and a word, then draws them. Turning touch back on here
     * pairs with the lock set when an answer is released.
     */
    public void newSuffix(boolean animate) {
        binding.swipeVowelsWrite.setTouchable(true);

        int memory = getSharedPrefs().getInt("memory_suffixes_write", 0);

        if(ignoreProgress) {
            // memory repetitions has already finished
            int nextSuffix = ranGen.nextInt(5);
            while (nextSuffix == suffix) {
                nextSuffix = ranGen.nextInt(5);
            }
            suffix = nextSuffix;
        } else {
            // An empty step bar (first round, after a wrong answer, a level-up or a reset) always
            // brings the newest suffix, whose index equals the level.
            if (binding.progressVowelsWriteSteps.getProgress() == 0) {
                // restart or start with the current level of repetition
                suffix = memory;
            } else {
                int randomNewSuffix = ranGen.nextInt(memory + 1);
                // At level 0 the only candidate would be rejected forever, so the exclusion loop
                // runs only when there are at least two choices.
                if (memory + 1 > 1) { // repetitions with at least two suffixes
                    // don't pick same suffix as last time, avoid picking the new suffix twice in a row
                    while (randomNewSuffix == suffix || (lastWasNewSuffix && randomNewSuffix == memory)) {
                        randomNewSuffix = ranGen.nextInt(memory + 1);
                    }
                }
                suffix = randomNewSuffix;

                // show the new suffix again with a 25% chance, up to 3 times
                if (newSuffixViews < 3 && !lastWasNewSuffix && ranGen.nextInt(100) < 25) {
                    suffix = memory;
                }
            }
            // Every showing of the newest suffix counts toward the cap, including the one an empty
            // bar forces.
            if (suffix == memory) {
                newSuffixViews++;
            }
            lastWasNewSuffix = suffix == memory;
        }

        // Suffix 0 keeps the default code 2; the switch covers 1 to 4.
        suffixAsVowel = 2;
        switch (suffix) {
            case 1:
                suffixAsVowel = 7;
                break;
            case 2:
                suffixAsVowel = 8;
                break;
            case 3:
                suffixAsVowel = 4;
                break;
            case 4:
                suffixAsVowel = 6;
                break;
        }

        // Tracing is on only when progress is tracked and the step bar is empty, which is the
        // round that introduces or reintroduces the newest suffix.
        traceCurrentSuffix = !ignoreProgress && binding.progressVowelsWriteSteps.getProgress() == 0;

        // The vowel of a different suffix becomes both the swipe's start and the hidden first
        // drawing, so the starting shape never already equals the answer.
        int transitionSuffix = ranGen.nextInt(5);
        while (transitionSuffix == suffix) {
            transitionSuffix = ranGen.nextInt(5);
        }
        int transitionVowel;
        switch (transitionSuffix) {
            case 1:
                transitionVowel = 7;
                break;
            case 2:
                transitionVowel = 8;
                break;
            case 3:
                transitionVowel = 4;
                break;
            case 4:
                transitionVowel = 6;
                break;
            default:
                transitionVowel = 2;
                break;
        }
        binding.swipeVowelsWrite.setVowelStart(transitionVowel);

        String stiefo = getStiefo(word);
        // The word is redrawn while its converted form equals the previous word's; the length
        // check keeps a one-word list from looping forever.
        String newWord = Constants.SUFFIXES_WORDS[suffix][ranGen.nextInt(Constants.SUFFIXES_WORDS[suffix].length)];
        if (Constants.SUFFIXES_WORDS[suffix].length > 1) {
            while (getStiefo(newWord).equals(stiefo)) {
                newWord = Constants.SUFFIXES_WORDS[suffix][ranGen.nextInt(Constants.SUFFIXES_WORDS[suffix].length)];
            }
        }
        word = newWord;

        if (animate) {
            // The word text fades out first; its end action swaps in the new drawings and word,
            // then fades the text back in.
            binding.stiefoVowelsWrite.animate()
                    .alpha(0)
                    .setDuration(ANIM_DURATION)
                    .start();
            binding.stiefoVowelsWriteSolution.animate()
                    .alpha(0)
                    .setDuration(ANIM_DURATION)
                    .start();
            binding.textVowelsWriteVowel.animate()
                    .alpha(0)
                    .withEndAction(() -> {
                        binding.stiefoVowelsWrite.setText(getStiefoWord(Constants.VOWELS[transitionVowel]), true);
                        binding.stiefoVowelsWrite.setAlpha(0);

                        binding.stiefoVowelsWriteSolution.setText(getStiefoWord(
                                Constants.VOWELS[suffixAsVowel]), false
                        );
                        // Traced rounds show the solution at once; otherwise it stays hidden until
                        // a wrong answer.
                        binding.stiefoVowelsWriteSolution.setAlpha(traceCurrentSuffix ? 1 : 0);

                        binding.textVowelsWriteVowel.setText(word);
                        binding.textVowelsWriteVowel.animate().alpha(1).setDuration(ANIM_DURATION).start();
                    })
                    .setDuration(ANIM_DURATION)
                    .start();
        } else {
            // Same final state as the end action above, applied at once without fades.
            binding.stiefoVowelsWrite.setText(getStiefoWord(Constants.VOWELS[transitionVowel]), true);
            binding.stiefoVowelsWrite.setAlpha(0);

            binding.stiefoVowelsWriteSolution.setText(getStiefoWord(Constants.VOWELS[suffixAsVowel]), false);
            binding.stiefoVowelsWriteSolution.setAlpha(traceCurrentSuffix ? 1 : 0);

            binding.textVowelsWriteVowel.setText(word);
        }
    }

    /**
     * Converts the word, then removes the spaces from the result so two words compare as single
     * strings.
     */
    public String getStiefo(String word) {
        return TextUtils.join("", Parse.wordToStiefo(word, false).split(" "));
    }

    /**
     * Strips the current suffix from word and converts the stem plus "*" plus the given vowels;
     * for example, suffix 2 with "Flüssigkeit" drops "igkeit" and converts "Flüss*" followed by
     * the vowels.
     */
    public String getStiefoWord(String vowels) {
        String wordWithoutSuffix = word;
        switch (suffix) {
            case 0:
                // Besides "ung", a preceding "ig" or "ieg" is removed too, so "Reinigung" leaves
                // "Rein".
                if (word.endsWith("igung") || word.endsWith("iegung")) {
                    wordWithoutSuffix = word.replaceAll("ie?gung$", "");
                } else {
                    wordWithoutSuffix = word.replaceAll("ung$", "");
                }
                break;
            case 1:
                wordWithoutSuffix = wordWithoutSuffix.replaceAll("schaft$", "");
                break;
            case 2:
                if (word.endsWith("igkeit")) {
                    wordWithoutSuffix = word.replaceAll("igkeit$", "");
                } else {
                    wordWithoutSuffix = word.replaceAll("keit$", "");
                }
                break;
            case 3:
                // A trailing "ig" is removed; otherwise the regex removes "isch" or "iesch".
                if (word.endsWith("ig")) {
                    wordWithoutSuffix = word.replaceAll("ig$", "");
                } else {
                    wordWithoutSuffix = word.replaceAll("ie?sch$", "");
                }
                break;
            case 4:
                wordWithoutSuffix = word.replaceAll("ion$", "");
                break;
        }
        // Depends on word and suffix set by newSuffix; the vowel listener passes plain letters,
        // while newSuffix passes entries of Constants.VOWELS.
        return getStiefo(wordWithoutSuffix + "*" + vowels);
    }
}
