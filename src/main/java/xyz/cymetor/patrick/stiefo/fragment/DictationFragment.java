/*
 * Runs a dictation exercise: one text from the raw dictations resource is split into words, and
 * each word is shown, and optionally spoken, for a time derived from its vowel groups and the
 * chosen syllables per minute. onViewCreated reads the stored settings and positions, loads the
 * text through updateText, wires the seek bar, buttons and dialogs, and creates the speech engine
 * last. Playback is a chain on handlerNextWord: play posts runnableNextWord, which advances
 * wordIndex, calls newWord and posts itself again with getWordDuration, and pauseDictation removes
 * it. newWord draws the word through setWordDisplayed and moves the seek bar through
 * updateProgress. onPause stores wordIndex so the next onViewCreated resumes at that word.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.LinkedList;

import xyz.cymetor.patrick.stiefo.NavMainDirections;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentDictationBinding;
import xyz.cymetor.patrick.stiefo.drawable.SquigglyProgressDrawable;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.SpanUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;

/**
 * The fields are shared state read by the click handler, the step runnable, the seek bar listener
 * and the dialogs; the handler is bound to the main looper, so timer steps and UI callbacks run on
 * the same thread.
 */
public class DictationFragment extends BaseFragment implements View.OnClickListener {

    public MainActivity activity;
    public FragmentDictationBinding binding;
    public TextToSpeech tts;
    /**
     * readWord only speaks when both isEngineAvailable and voiceOutput are true, tts is set and
     * spm is at most 120.
     */
    public boolean isEngineAvailable;
    public Handler handlerNextWord;
    public Runnable runnableNextWord;
    public boolean isPlaying, voiceOutput;
    public ValueAnimator fabAnimator, progressAnimator;
    /**
     * Each DialogUtil has its own tag ("spm", "offline", "dictation"), which keeps their saved
     * showing states apart in the same Bundle.
     */
    public DialogUtil dialogUtilSpm, dialogUtilOffline, dialogUtilDictation;
    public String text;
    /**
     * words holds the current text split on whitespace; dictations holds the raw resource split on
     * blank lines, one block per text.
     */
    public String[] words, dictations;
    public SquigglyProgressDrawable squiggly;

    /**
     * wordIndex indexes words, textIndex indexes dictations, syllablesCount comes from the text's
     * second line, businessPage limits which highlights setWordDisplayed keeps, and spm is the
     * syllables per minute.
     */
    public int wordIndex, textIndex, syllablesCount, businessPage, spm;
    /**
     * Pixel radii for the play button; cornerSizeCurrent follows the running animation, so a new
     * animation starts from wherever the last one stopped.
     */
    public float cornerSizePause, cornerSizePlay, cornerSizeCurrent;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // The binding is kept until onDestroyView; callbacks that may run later check it for null
        // first.
        binding = FragmentDictationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the corner animation first ends its updates to the play button before the
        // binding is cleared.
        if (fabAnimator != null) {
            fabAnimator.pause();
            fabAnimator.cancel();
        }
        binding = null;
        // The engine is stopped and then shut down so no speech continues after the view is gone.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        // All three dialogs are dismissed so none stays open without its fragment view.
        dialogUtilSpm.dismiss();
        dialogUtilOffline.dismiss();
        dialogUtilDictation.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing first cancels the step timer and speech, so wordIndex no longer changes when it
        // is written to preferences.
        pauseDictation();
        getSharedPrefs().edit().putInt("word_index_dictation", wordIndex).apply();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The "position" key is read back in onViewCreated and takes precedence over the stored
        // preference.
        outState.putInt("position", wordIndex);
        // Each dialog writes whether it is showing under its own tag, so showIfWasShown or
        // updateText can reopen it after recreation.
        if (dialogUtilSpm != null) {
            dialogUtilSpm.saveState(outState);
        }
        if (dialogUtilOffline != null) {
            dialogUtilOffline.saveState(outState);
        }
        if (dialogUtilDictation != null) {
            dialogUtilDictation.saveState(outState);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be MainActivity; its navigation, haptics and streak
        // methods are used throughout.
        activity = (MainActivity) requireActivity();

        // BEHAVIOR

        SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
        systemBarBehavior.appBarLayout = binding.appBarDictation;
        // Portrait and landscape layouts use different containers, and the one for the other
        // orientation may be absent in the current layout, hence the null check.
        ViewGroup container = ToolsUtil.isOrientationPortrait(activity)
                ? binding.frameDictationContainer : binding.linearDictationContainer;
        if (container != null) {
            systemBarBehavior.setContainer(container);
        }
        systemBarBehavior.setUp();
        new ScrollBehavior().setUpScroll(binding.appBarDictation, null, false);

        // WIDGET SETTINGS

        binding.toolbarDictation.setNavigationOnClickListener(getNavigationOnClickListener());
        ResUtil.tintMenuIcons(activity, binding.toolbarDictation.getMenu());
        // Only the offline item opens something; returning true consumes every menu click.
        binding.toolbarDictation.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_offline) {
                dialogUtilOffline.show();
                performHapticClick();
            }
            return true;
        });

        Typeface typeface = ResourcesCompat.getFont(activity, R.font.jost_medium);
        binding.chipDictationSpm.setTypeface(typeface);
        binding.chipDictationText.setTypeface(typeface);

        handlerNextWord = new Handler(Looper.getMainLooper());
        // Each word shows for its duration, then the next one follows; after the last it stops.
        // A step while paused starts no timer of its own.
        runnableNextWord = () -> {
            if (binding == null || !isPlaying) {
                return;
            }
            if (wordIndex < words.length - 1) {
                wordIndex++;
                newWord(true, false, true);
                // The delay is computed for the word just shown, so each word stays visible for
                // its own duration.
                handlerNextWord.postDelayed(
                        runnableNextWord,
                        getWordDuration(getWord(wordIndex), spm)
                );
            } else {
                pauseDictation();
            }
        };

        // Reset the animated play/pause icon
        FloatingActionButton fabDictationPlay = binding.fabDictationPlay;
        if (fabDictationPlay != null) {
            try {
                // A drawable that is not Animatable throws here and is only logged, leaving the
                // button as it was.
                Animatable animatable = (Animatable) fabDictationPlay.getDrawable();
                if (animatable != null) {
                    animatable.stop();
                }
                fabDictationPlay.setImageDrawable(null);
                fabDictationPlay.setImageDrawable((Drawable) animatable);
            } catch (ClassCastException e) {
                Log.e("ViewUtil", "resetting animated icon requires AnimVectorDrawable");
            }
        }
        // The play-to-pause animation is the resting drawable; the play click starts it,
        // pauseDictation swaps in the reverse one.
        binding.fabDictationPlay.setImageResource(R.drawable.ic_round_play_to_pause_anim);
        // 28dp while paused and 48dp while playing; updateFabCornerRadius animates between these
        // two values.
        cornerSizePause = ToolsUtil.dpToPx(activity, 28);
        cornerSizePlay = ToolsUtil.dpToPx(activity, 24 * 2);
        cornerSizeCurrent = cornerSizePause;

        // 25 syllables per minute is the default until setSpm stores another value.
        spm = getSharedPrefs().getInt("spm_dictation", 25);
        binding.chipDictationSpm.setText(getString(R.string.action_syllables, spm));
        // The dictation dialog and its saved state must exist before updateText, which fills the
        // dialog and may reopen it.
        dialogUtilDictation = new DialogUtil(activity, "dictation");
        dialogUtilDictation.savedState = savedInstanceState;
        // A blank line separates two texts, so each block becomes one entry of dictations.
        dictations = ResUtil.getRawText(activity, R.raw.dictations).split("\\n\\n");
        updateText(getSharedPrefs().getInt("text_index_dictation", 0));
        setSourceVisibility(false);
        // A stored index at or past the last word restarts at 0, so playback doesn't resume at the
        // end; e.g. with 40 words a stored 39 becomes 0.
        wordIndex = getSharedPrefs().getInt("word_index_dictation", 0);
        if (wordIndex + 1 >= words.length) {
            wordIndex = 0;
        }
        if (savedInstanceState != null) {
            // The saved instance value overrides the preference but skips the range check above.
            wordIndex = savedInstanceState.getInt("position", 0);
        }
        // Bracketed parts whose page is above this value get no highlight in setWordDisplayed.
        businessPage = getSharedPrefs().getInt("guideline_page_business", 0);
        // Shifts the word 4sp to the right, converted to pixels for the current display.
        binding.textDictationWord.setTranslationX(
                (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 4f, activity.getResources().getDisplayMetrics()
                )
        );
        squiggly = new SquigglyProgressDrawable(activity);
        binding.seekbarDictation.setProgressDrawable(squiggly);
        binding.seekbarDictation.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            // Maps the thumb back to a word: with max 100, progress 50 and 41
                            // words, round(0.5 * 40) gives index 20; the bar already moved, so
                            // neither speech nor progress animation runs.
                            wordIndex = Math.round(
                                    progress / (float) seekBar.getMax() * (words.length - 1)
                            );
                            newWord(false, false, false);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Touching the bar stops playback, so the step timer can't move the word
                        // while the user drags.
                        pauseDictation();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );
        binding.seekbarDictation.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Once laid out, the bar shows the current word's position.
                        if (binding != null) {
                            // Removing the listener makes it run once; the binding check covers a
                            // layout pass after the view is destroyed.
                            binding.seekbarDictation.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            updateProgress(false);
                        }
                    }
                }
        );
        // The bar only accepts input when activity.isSupported() returns true.
        binding.seekbarDictation.setEnabled(activity.isSupported());
        // Shows the restored word silently and animates the bar to its position.
        newWord(false, false, true);

        if (getSharedPrefs().getBoolean("first_open_dictation", true)) {
            // The flag is cleared before the intro is shown, so the intro appears only on the
            // first opening.
            getSharedPrefs().edit().putBoolean("first_open_dictation", false).apply();
            activity.showExerciseIntro(R.raw.help_dictation);
        }

        ViewUtil.setTooltipText(binding.buttonDictationStartOver, R.string.action_start_over);
        ViewUtil.setTooltipText(binding.buttonDictationPrevious, R.string.action_prev);
        ViewUtil.setTooltipText(binding.fabDictationPlay, R.string.action_play_pause);
        ViewUtil.setTooltipText(binding.buttonDictationNext, R.string.action_next);
        ViewUtil.setTooltipText(binding.buttonDictationSolution, R.string.action_show_solution);

        View dialogSpmView = View.inflate(activity, R.layout.partial_dialog_spm, null);
        NumberPicker pickerSpm = dialogSpmView.findViewById(R.id.picker_dictation_spm);
        MaterialCardView cardSlower = dialogSpmView.findViewById(R.id.card_dictation_spm_slower);
        MaterialCardView cardFaster = dialogSpmView.findViewById(R.id.card_dictation_spm_faster);
        // The picker spans 10 to 350; a stored value outside that range shows 60 in the picker
        // while the spm field keeps the stored value.
        pickerSpm.setMaxValue(350);
        pickerSpm.setMinValue(10);
        pickerSpm.setValue(spm < 10 || spm > 350 ? 60 : spm);
        pickerSpm.setOnValueChangedListener((nPicker, oldVal, newVal) -> {
            setSpm(newVal);
            // Slower stays enabled only from 20 and faster only up to 340, so a 10 step can't
            // leave the picker's range: at 15 slower turns off, at 345 faster turns off.
            cardSlower.setEnabled(newVal >= 20);
            cardFaster.setEnabled(newVal <= 340);
            activity.performHapticTick();
        });
        cardSlower.setOnClickListener(v -> {
            // A card step both moves the picker and calls setSpm, since setValue does not trigger
            // the picker's change listener.
            int newSpm = pickerSpm.getValue() - 10;
            pickerSpm.setValue(newSpm);
            setSpm(newSpm);
            cardSlower.setEnabled(newSpm >= 20);
            cardFaster.setEnabled(newSpm <= 340);
            activity.performHapticClick();
        });
        cardFaster.setOnClickListener(v -> {
            int newSpm = pickerSpm.getValue() + 10;
            pickerSpm.setValue(newSpm);
            setSpm(newSpm);
            cardSlower.setEnabled(newSpm >= 20);
            cardFaster.setEnabled(newSpm <= 340);
            activity.performHapticClick();
        });
        // The cards start in the state matching the picker's first value.
        int currentSpm = pickerSpm.getValue();
        cardSlower.setEnabled(currentSpm >= 20);
        cardFaster.setEnabled(currentSpm <= 340);
        dialogUtilSpm = new DialogUtil(activity, "spm");
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                activity, R.style.ThemeOverlay_Stiefo_AlertDialog
        );
        builder.setTitle(R.string.title_syllables);
        builder.setView(dialogSpmView);
        builder.setPositiveButton(
                R.string.action_close, (dialog, which) -> performHapticClick()
        );
        // Cancelling by tapping outside also goes through dialogUtilSpm.dismiss, as the close
        // button does.
        builder.setOnCancelListener(dialog -> dialogUtilSpm.dismiss());
        dialogUtilSpm.dialog = builder.create();
        dialogUtilSpm.showIfWasShown(savedInstanceState);

        dialogUtilOffline = new DialogUtil(activity, "offline");
        // The offline dialog's action asks the platform to open its text-to-speech data installer
        // in a new task kept out of recents; without a handling activity a toast is shown instead.
        dialogUtilOffline.createAction(
                getString(R.string.title_offline_tts),
                ResUtil.getRawText(activity, R.raw.offline_tts),
                getString(R.string.action_open),
                () -> {
                    Intent installTTSIntent = new Intent();
                    installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    installTTSIntent.setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                    );
                    try {
                        startActivity(installTTSIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, R.string.msg_tts_error, Toast.LENGTH_SHORT).show();
                    }
                }
        );
        dialogUtilOffline.showIfWasShown(savedInstanceState);

        ViewUtil.setOnClickListeners(
                this,
                binding.chipDictationSpm,
                binding.chipDictationText,
                binding.linearDictationTitleContainer,
                binding.buttonDictationStartOver,
                binding.buttonDictationPrevious,
                binding.fabDictationPlay,
                binding.buttonDictationNext,
                binding.buttonDictationSolution
        );

        // A previous engine is shut down before a new one is made, so recreating the view keeps a
        // single engine; the application context keeps the engine from holding the activity.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        tts = new TextToSpeech(
                activity.getApplicationContext(),
                new TtsInitListener(this, 1)
        );
    }

    /**
     * speak reads the word aloud, transition fades the word out for 250 ms, swaps the text and
     * fades it back in, and animation moves the seek bar with an animation.
     */
    public void newWord(boolean speak, boolean transition, boolean animation) {
        if (binding == null) {
            return;
        }

        if (animation) {
            updateProgress(true);
        }
        if (transition) {
            // The end action checks the binding because the view may be destroyed during the fade.
            binding.textDictationWord.animate().alpha(0).withEndAction(() -> {
                if (binding != null) {
                    setWordDisplayed();
                    binding.textDictationWord.animate()
                            .alpha(1)
                            .setDuration(250)
                            .start();
                }
            }).setDuration(250).start();
        } else {
            setWordDisplayed();
        }
        if (speak) {
            readWord();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These three items react only when viewUtil.isClickEnabled allows the clicked id.
        if (id == R.id.chip_dictation_spm && viewUtil.isClickEnabled(id)) {
            dialogUtilSpm.show();
            performHapticClick();
        } else if (id == R.id.chip_dictation_text && viewUtil.isClickEnabled(id)) {
            ActionWordsReadToPickerDialog action
                    = new ActionWordsReadToPickerDialog();
            action.arguments.put("type", "dictations");
            // The picker receives the current textIndex so it can mark the text in use.
            action.arguments.put("selected_index", textIndex);
            activity.navigate(action);
            performHapticClick();
        } else if (id == R.id.linear_dictation_title_container && viewUtil.isClickEnabled(id)) {
            dialogUtilDictation.show();
            performHapticClick();
        } else if (id == R.id.button_dictation_start_over) {
            if (binding.buttonDictationStartOver != null) {
                ViewUtil.startIcon(binding.buttonDictationStartOver.getIcon());
            }
            // Start over pauses, returns to the first word and fades it in without speaking.
            pauseDictation();
            wordIndex = 0;
            newWord(false, true, true);
            performHapticClick();
        } else if (id == R.id.button_dictation_previous) {
            if (binding.buttonDictationPrevious != null) {
                ViewUtil.startIcon(binding.buttonDictationPrevious.getIcon());
            }
            // The pending step is cancelled, the index wraps from the first word to the last, and
            // a new step is posted; while paused the runnable returns without acting, so no
            // playback starts.
            handlerNextWord.removeCallbacks(runnableNextWord);
            if (wordIndex > 0) {
                wordIndex--;
            } else {
                wordIndex = words.length - 1;
            }
            newWord(true, false, true);
            handlerNextWord.postDelayed(
                    runnableNextWord,
                    getWordDuration(getWord(wordIndex), spm)
            );
            performHapticClick();
        } else if (id == R.id.fab_dictation_play) {
            if (isPlaying) {
                pauseDictation();
            } else {
                // Pressing play on the last word restarts at the first, without speaking it before
                // readWord below.
                if (wordIndex == words.length - 1) {
                    wordIndex = 0;
                    newWord(false, false, true);
                }
                activity.incrementStreakIfNecessary();
                // Speech rate is set from the current spm before the first word is spoken.
                setTtsSpeed();
                binding.fabDictationPlay.setImageResource(R.drawable.ic_round_play_to_pause_anim);
                ViewUtil.startIcon(binding.fabDictationPlay);
                updateFabCornerRadius(true);
                squiggly.setAnimate(true);
                // isPlaying must be true before the step runs, or the runnable returns at once.
                isPlaying = true;
                readWord();
                // Clearing any pending step first keeps a single timer chain running.
                handlerNextWord.removeCallbacks(runnableNextWord);
                handlerNextWord.postDelayed(
                        runnableNextWord,
                        getWordDuration(getWord(wordIndex), spm)
                );
                // The screen is kept on while playing; pauseDictation clears the flag again.
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                );
            }
            performHapticClick();
        } else if (id == R.id.button_dictation_next) {
            if (binding.buttonDictationNext != null) {
                ViewUtil.startIcon(binding.buttonDictationNext.getIcon());
            }
            handlerNextWord.removeCallbacks(runnableNextWord);
            // Next wraps from the last word back to the first.
            if (wordIndex < words.length - 1) {
                wordIndex++;
            } else {
                wordIndex = 0;
            }
            newWord(true, false, true);
            handlerNextWord.postDelayed(
                    runnableNextWord,
                    getWordDuration(getWord(wordIndex), spm)
            );
            performHapticClick();
        } else if (id == R.id.button_dictation_solution) {
            // Each bracket group keeps only its part before "|", e.g. "Ge(sch|3)äft" becomes
            // "Geschäft"; stars become apostrophes and line breaks spaces.
            String solution = text
                    .replaceAll("\\(([^|)]+)\\|?[^)]*\\)", "$1")
                    .replaceAll("\\*", "'")
                    .replaceAll("\n", " ");
            NavMainDirections.ActionGlobalGenerator action = new NavMainDirections.ActionGlobalGenerator();
            action.arguments.put("text", solution);
            action.arguments.put("type", "dictations");
            activity.navigateToFragment(action, false);
            performHapticClick();
        }
    }

    /**
     * Stops the progress squiggle each time; only when playing or speaking does it also stop
     * speech and flip the icon and corner radius, and in both branches it clears the step timer
     * and the keep-screen-on flag.
     */
    public void pauseDictation() {
        squiggly.setAnimate(false);
        if (isPlaying || tts != null && tts.isSpeaking()) {
            isPlaying = false;
            if (tts != null) {
                tts.stop();
            }
            binding.fabDictationPlay.setImageResource(R.drawable.ic_round_pause_to_play_anim);
            ViewUtil.startIcon(binding.fabDictationPlay);
            updateFabCornerRadius(false);
            handlerNextWord.removeCallbacks(runnableNextWord);
            activity.getWindow().setFlags(
                    0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        } else {
            handlerNextWord.removeCallbacks(runnableNextWord);
            activity.getWindow().setFlags(
                    0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }
    }

    public void readWord() {
        // Above 120 syllables per minute no word is spoken.
        if (!voiceOutput || spm > 120 || !isEngineAvailable || tts == null) {
            return;
        }

        // Stars are dropped and each "(a|b)" group is replaced by a, e.g. "Ge(sch|3)äft" is spoken
        // as "Geschäft"; every "(" must have a later ")".
        String word = getWord(wordIndex).replaceAll("\\*", "");
        int bracketIndex = word.indexOf("(");
        StringBuilder wordBuilder = new StringBuilder();
        while (bracketIndex != -1) {
            wordBuilder.append(word, 0, bracketIndex);
            word = word.substring(bracketIndex + 1);
            int bracketEndIndex = word.indexOf(")");
            String result = word.substring(0, bracketEndIndex);
            wordBuilder.append(result.split("\\|")[0]);
            word = word.substring(bracketEndIndex + 1);
            bracketIndex = word.indexOf("(");
        }
        String out = wordBuilder.append(word).toString();

        // QUEUE_FLUSH cuts off any word still being spoken; the spoken text also serves as the
        // utterance id.
        tts.speak(out, TextToSpeech.QUEUE_FLUSH, null, out);
    }

    public void setSourceVisibility(boolean animated) {
        // The source line shows only from the third text on (textIndex 2); portrait fades it and
        // keeps its space, landscape removes it from the layout.
        boolean visibility = textIndex > 1;
        if (ToolsUtil.isOrientationPortrait(activity)) {
            if (animated) {
                binding.textDictationSource.animate()
                        .alpha(visibility ? 1f : 0f)
                        .setDuration(250)
                        .start();
            } else {
                binding.textDictationSource.setAlpha(visibility ? 1f : 0f);
            }
        } else {
            binding.textDictationSource.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Persists the new rate, then refreshes the chip, speech rate and description, since the
     * reading time in the description depends on spm.
     */
    public void setSpm(int spm) {
        getSharedPrefs().edit().putInt("spm_dictation", spm).apply();
        binding.chipDictationSpm.setText(getString(R.string.action_syllables, spm));
        this.spm = spm;
        setTtsSpeed();
        binding.textDictationDescription.setText(getDescription(syllablesCount));
    }

    public void setTtsSpeed() {
        if (tts == null) {
            return;
        }
        // The rate rises in steps with spm, e.g. 65 gives 0.8 and 95 gives 2.25; 1.0 is the
        // engine's normal rate.
        if (spm <= 58) {
            tts.setSpeechRate(0.1f);
        } else if (spm <= 62) {
            tts.setSpeechRate(0.5f);
        } else if (spm <= 68) {
            tts.setSpeechRate(0.8f);
        } else if (spm <= 74) {
            tts.setSpeechRate(1.0f);
        } else if (spm <= 80) {
            tts.setSpeechRate(1.5f);
        } else if (spm <= 90) {
            tts.setSpeechRate(2.0f);
        } else if (spm <= 100) {
            tts.setSpeechRate(2.25f);
        } else {
            tts.setSpeechRate(2.5f);
        }
    }

    /**
     * Resolves bracket groups as readWord does, and records for each group the range of its kept
     * text in the result plus whether its page part held "-".
     */
    public void setWordDisplayed() {
        String word = getWord(wordIndex).replaceAll("\\*", "");
        LinkedList<Pair<Integer, Integer>> indicesList = new LinkedList<>();
        LinkedList<Boolean> isMistakeList = new LinkedList<>();
        int bracketIndex = word.indexOf("(");
        StringBuilder wordBuilder = new StringBuilder();
        while (bracketIndex != -1) {
            wordBuilder.append(word, 0, bracketIndex);
            word = word.substring(bracketIndex + 1);
            // For "Ge(sch|2)äft" the builder holds "Ge" (2) and ")" is at 5 in "sch|2)äft", giving
            // the range 2 to 5, which covers "sch".
            indicesList.add(
                    new Pair<>(
                            wordBuilder.length() != 0 ? wordBuilder.length() : bracketIndex,
                            wordBuilder.length() + word.indexOf(")") - 2
                    )
            );
            int bracketEndIndex = word.indexOf(")");
            String result = word.substring(0, bracketEndIndex);
            String[] resultSplit = result.split("\\|");
            wordBuilder.append(resultSplit[0]);
            if (resultSplit.length == 2) {
                // A "-" marks the group as a mistake, shown in error colors; removing it shortens
                // the group by one character, so the range end moves back one.
                if (resultSplit[1].contains("-")) {
                    isMistakeList.add(true);
                    resultSplit[1] = resultSplit[1].replaceAll("-", "");
                    Pair<Integer, Integer> indices = indicesList.getLast();
                    indicesList.set(indicesList.size() - 1, new Pair<>(
                            indices.first,
                            indices.second - 1
                    ));
                } else {
                    isMistakeList.add(false);
                }
                // The page text must parse as an integer; groups from pages beyond businessPage
                // lose their highlight and keep only their text.
                int page = Integer.parseInt(resultSplit[1]);
                if (page > businessPage) {
                    indicesList.removeLast();
                    isMistakeList.removeLast();
                }
            }
            word = word.substring(bracketEndIndex + 1);
            bracketIndex = word.indexOf("(");
        }
        wordBuilder.append(word);
        // A trailing space is appended to the displayed word.
        wordBuilder.append(" ");
        final String out = wordBuilder.toString();

        SpannableString spannableOut = new SpannableString(out);
        for (int i = 0; i < indicesList.size(); i++) {
            Pair<Integer, Integer> indices = indicesList.get(i);
            TextView textView = binding.textDictationWord;
            int colorBackground = isMistakeList.get(i)
                    ? R.attr.colorErrorContainer : R.attr.colorTertiaryContainer;
            int colorText = isMistakeList.get(i)
                    ? R.attr.colorOnErrorContainer : R.attr.colorOnTertiaryContainer;
            Context context = textView.getContext();
            int paddingInner = ToolsUtil.dpToPx(context, 2);
            int paddingOuter = ToolsUtil.dpToPx(context, 4);
            // Measure the highlighted part to size its background
            Rect bounds = new Rect();
            Paint paint = textView.getPaint();
            // Measures only the highlighted characters, so the drawables match that part's width.
            paint.getTextBounds(out, indices.first, indices.second, bounds);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            ShapeDrawable spacing = new ShapeDrawable();
            // The spacing drawable is the measured width plus inner and outer padding on both
            // sides; the background adds only outer padding; both span the font's full
            // top-to-bottom height.
            spacing.setBounds(
                    0,
                    fontMetrics.top,
                    paddingInner * 2 + bounds.width() + paddingOuter * 2,
                    fontMetrics.bottom
            );
            GradientDrawable background = new GradientDrawable();
            background.setColor(ResUtil.getColorAttr(context, colorBackground));
            background.setCornerRadius(ToolsUtil.dpToPx(context, 8));
            background.setBounds(
                    0, fontMetrics.top, bounds.width() + paddingOuter * 2, fontMetrics.bottom
            );
            int textColor = ResUtil.getColorAttr(context, colorText);
            spannableOut.setSpan(
                    new SpanUtil.DrawableBackgroundSpan(context, spacing, background, textColor),
                    indices.first,
                    indices.second,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        binding.textDictationWord.setText(spannableOut);
    }

    /**
     * Cancels a running corner animation and animates from cornerSizeCurrent to the target over
     * 300 ms, so a quick toggle reverses from the middle instead of jumping.
     */
    public void updateFabCornerRadius(boolean play) {
        if (fabAnimator != null) {
            fabAnimator.pause();
            fabAnimator.cancel();
            fabAnimator = null;
        }
        fabAnimator = ValueAnimator.ofFloat(
                cornerSizeCurrent, play ? cornerSizePlay : cornerSizePause
        );
        fabAnimator.addUpdateListener(animation -> {
            cornerSizeCurrent = (float) animation.getAnimatedValue();
            if (binding != null) {
                binding.fabDictationPlay.setShapeAppearanceModel(
                        binding.fabDictationPlay.getShapeAppearanceModel()
                                .withCornerSize(cornerSizeCurrent)
                );
            }
        });
        fabAnimator.setInterpolator(new FastOutSlowInInterpolator());
        fabAnimator.setDuration(300);
        fabAnimator.start();
    }

    public void updateProgress(boolean animate) {
        if (progressAnimator != null) {
            progressAnimator.pause();
            progressAnimator.cancel();
            progressAnimator = null;
        }

        // Progress is the word's fraction of the text: index 10 of 21 words gives 0.5, which is 50
        // on a bar with max 100.
        float newProgress = wordIndex / (float) (words.length - 1);
        int max = binding.seekbarDictation.getMax();

        if (animate) {
            // The animation starts from the bar's current fraction and runs for 500 ms.
            progressAnimator = ValueAnimator.ofFloat(
                    binding.seekbarDictation.getProgress() / (float) max,
                    newProgress
            );
            progressAnimator.addUpdateListener(valueAnimator -> {
                if (binding != null) {
                    binding.seekbarDictation.setProgress(
                            (int) ((float) valueAnimator.getAnimatedValue() * max)
                    );
                    binding.seekbarDictation.invalidate();
                }
            });
            progressAnimator.setInterpolator(new FastOutSlowInInterpolator());
            progressAnimator.setDuration(500);
            progressAnimator.start();
        } else {
            binding.seekbarDictation.setProgress((int) (newProgress * max));
            binding.seekbarDictation.invalidate();
        }
    }

    /**
     * Loads one dictation block: line one is the title, line two starts with the syllable count
     * before ", ", and the rest is the text, e.g. a second line "120, x" gives 120.
     */
    public void updateText(int index) {
        textIndex = index;
        binding.chipDictationText.setText(getString(R.string.action_text_level, index + 1));

        text = dictations[index];
        LinkedList<String> lines = new LinkedList<>(Arrays.asList(text.split("\n")));
        binding.textDictationTitle.setText(lines.get(0));
        syllablesCount = Integer.parseInt(lines.get(1).split(", ")[0]);
        binding.textDictationDescription.setText(getDescription(syllablesCount));
        // Two cuts after the first line breaks drop the title and count lines, leaving only the
        // dictation text.
        text = text.substring(text.indexOf('\n') + 1);
        text = text.substring(text.indexOf('\n') + 1);
        // wordIndex is not reset here; callers must set it to fit the new words.
        words = text.split("\\s+|\\n");

        String textName = lines.get(0).trim();
        // Unlike the solution button, stars are removed here rather than turned into apostrophes.
        String textSolution = text.replaceAll("\\(([^|)]+)\\|?[^)]*\\)", "$1")
                .replaceAll("\\*", "")
                .replaceAll("\n", " ");
        dialogUtilDictation.createClose(textName, textSolution);
        // Show the dialog again if it was showing before the state was saved
        Bundle savedState = dialogUtilDictation.savedState;
        if (savedState != null && savedState.getBoolean(
                "is_showing_dialog_" + dialogUtilDictation.tag
        )) {
            // Shown after a 10 ms delay on the main looper instead of directly.
            new Handler(Looper.getMainLooper()).postDelayed(dialogUtilDictation::show, 10);
        }

        updateProgress(true);
    }

    /**
     * Returns an empty string when no text is loaded or the index is outside words, so callers
     * need no bounds check.
     */
    public String getWord(int index) {
        if (text == null) {
            return "";
        }
        if (index >= 0 && index < words.length) {
            return words[index].trim();
        }
        return "";
    }

    /**
     * One syllable lasts 60000 / spm ms (2400 ms at 25); each run of consecutive vowels, y
     * included, counts as one syllable, e.g. "haus." has one run and, ending in a period with no
     * digits, gets max(2400, 1000) extra, 4800 ms in all.
     */
    public static long getWordDuration(String word, int spm) {
        String trimmed = word.trim();
        long duration1Syllable = 60000L / spm;
        int syllableCount = 0;
        String vowels = "[aäeioöuüy]";

        word = trimmed.toLowerCase();
        for (int i = 0, inVowelRun = 0; i < word.length(); i++) {
            boolean isVowel = String.valueOf(word.charAt(i)).matches(vowels);
            if (isVowel && inVowelRun == 0) {
                syllableCount++;
                inVowelRun = 1;
            } else if (!isVowel) {
                inVowelRun = 0;
            }
        }

        long durationRest = 0;
        if (syllableCount == 0) {
            // If word contains no vowels, like punctuation signs or numbers
            if (trimmed.endsWith(".")) {
                trimmed = trimmed.substring(0, trimmed.length() - 1);
            }
            // Take at least 700 ms per character
            long durationFromChars = trimmed.length() * duration1Syllable;
            long durationMinimum = trimmed.length() * 700L;
            durationRest += Math.max(durationFromChars, durationMinimum);
        } else if (trimmed.matches("^[^0-9]*[.!?:]$")) {
            // If word ends with a punctuation sign and contains no digits, pause at least one second
            durationRest += Math.max(duration1Syllable, 1000);
        }

        // 60,000 (ms in 1min) / 25 (SPM) = duration for one syllable with 25 syllables per minute
        return syllableCount * duration1Syllable + durationRest;
    }

    public String getDescription(int syllables) {
        // Reading time is syllables / spm minutes: 150 at 60 gives 2.5, shown as "2m30s"; 30 at 60
        // gives "30s" with no minutes part.
        float minutesFloat = syllables / (float) spm;
        int minutes = (int) minutesFloat;
        int seconds = (int) (minutesFloat % 1 * 60);
        String minutesString = minutes != 0
                ? minutes + "m" + (seconds != 0 ? seconds + "s" : "") : seconds + "s";

        // Pages are syllables / 57, with the fraction rounded to sixths: 150 gives 2.63, shown as
        // "2⅔"; a fraction above 0.83 counts as the next whole page.
        float pageFloat = syllables / 57f;
        int page = (int) pageFloat;
        String pageFraction = "";
        float fraction = pageFloat % 1;
        if (fraction <= 0.166f) { // 1/6
            pageFraction = "⅙";
        } else if (fraction <= 0.333f) { // 1/3
            pageFraction = "⅓";
        } else if (fraction <= 0.5f) { // 1/2
            pageFraction = "½";
        } else if (fraction <= 0.66f) { // 2/3
            pageFraction = "⅔";
        } else if (fraction <= 0.83f) { // 5/6
            pageFraction = "⅚";
        } else {
            page = page + 1;
        }
        String pageString = page + pageFraction;

        return getString(R.string.label_dictation_description, syllables, minutesString, pageString);
    }
}
