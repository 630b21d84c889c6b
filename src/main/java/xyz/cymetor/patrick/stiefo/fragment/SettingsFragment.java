/*
 * Builds the settings screen, where each control reads its starting value from shared preferences
 * and writes changes straight back. Every switch is routed through onCheckedChanged, and tapping a
 * row in onClick toggles its switch, so saving, icon animation and haptics live in one place.
 * Theme cards and the light/dark toggle save their choice and restart the activity, handing over
 * the horizontal scroll position through getInstanceState. Reminder and voice output also check
 * notification permission and the German text-to-speech voice, and turn themselves off when these
 * are missing. Two DialogUtil instances hold the ignore-progress and reset dialogs, whose open
 * state survives recreation.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.os.LocaleListCompat;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.DynamicColors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentSettingsBinding;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;
import xyz.cymetor.patrick.stiefo.util.HapticUtil;
import xyz.cymetor.patrick.stiefo.util.ReminderUtil;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;
import xyz.cymetor.patrick.stiefo.view.SelectionCardView;

/**
 * Serves as the single click listener for the settings rows and the single checked-change listener
 * for every switch in the compoundButtons array.
 */
public class SettingsFragment extends BaseFragment implements
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {

  /**
   * Set in onCreateView and cleared in onDestroyView, so callbacks that can outlive the view check
   * it for null first.
   */
  public FragmentSettingsBinding binding;
  /**
   * The hosting activity, cast in onViewCreated; it supplies haptics, navigation, restartToApply
   * and the root view for snackbars.
   */
  public MainActivity activity;
  /**
   * Created in onViewCreated; onResume also uses it, which relies on the view having been created
   * before the first resume.
   */
  public ReminderUtil reminderUtil;
  /**
   * The built dialog is kept in dialog, and saveState and showIfWasShown carry its open state
   * across recreation.
   */
  public DialogUtil dialogUtilIgnoreProgress;
  /**
   * Holds the reset dialog; like dialogUtilIgnoreProgress, it is rebuilt on every view creation
   * and reopened from savedInstanceState.
   */
  public DialogUtil dialogUtilReset;
  /**
   * Engine used only to check whether a German voice exists; it is replaced on every enable of the
   * voice output switch.
   */
  public TextToSpeech tts;
  /**
   * Permission launcher for notifications; the reminder switch and the denial snackbar's retry
   * action both start it.
   */
  public ActivityResultLauncher<String> requestPermissionLauncher;

  /**
   * Only inflates and binds the layout; all wiring happens in onViewCreated, which runs after this
   * returns.
   */
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    // CREATE VIEW

    View view = inflater.inflate(R.layout.fragment_settings, container, false);

    // bind the inflated layout using view binding;
    // this is used to get immediate view references instead of using findViewById(int)
    binding = FragmentSettingsBinding.bind(view);

    // RETURN

    return view;
  }

  /**
   * Wires every control in a fixed order: system bars, permission launcher, toolbar, theme cards,
   * switches and slider, dialogs, and finally listeners, so that setting starting values does not
   * fire the listeners.
   */
  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    // SET UP VIEW

    activity = (MainActivity) requireActivity();

    // set up system bar behavior

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    // The app bar and scroll views must be assigned before setUp, which reads them.
    systemBarBehavior.appBarLayout = binding.appBarSettings;
    systemBarBehavior.setScroll(binding.scrollSettings, binding.linearSettingsContainer);
    systemBarBehavior.setUp();

    // set up down scroll behavior

    new ScrollBehavior().setUpScroll(binding.appBarSettings, binding.scrollSettings, true);

    // Must exist before the reminder state below and before onResume, both of which read its
    // preferences.
    reminderUtil = new ReminderUtil(activity);

    // ask for notification permission

    ActivityResultCallback<Boolean> callback = result -> {
      // On grant, checking the switch re-enters onCheckedChanged, which now finds the permission
      // and turns the reminder on; binding is checked because the result can arrive after the view
      // is gone.
      if (result) {
        if (binding != null) {
          binding.switchSettingsReminder.setChecked(true);
        }
      }
      else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // A retry is offered only on Android 13 and later, the only versions where
        // POST_NOTIFICATIONS can be requested at runtime.
        Snackbar snackbar = Snackbar.make(
            activity.binding.getRoot(),
            activity.getString(R.string.msg_notification_permission_denied),
            Snackbar.LENGTH_LONG
        );
        snackbar.setAction(R.string.action_retry, view1 -> requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS));
        snackbar.show();
      }
    };
    // Registration is only allowed until the fragment is created; the view is created while it
    // still is.
    requestPermissionLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestPermission(), callback
    );

    // populate views and listeners

    // APP BAR

    // toolbar menu

    binding.toolbarSettings.setNavigationOnClickListener(getNavigationOnClickListener());
    // Each menu item either opens feedback, shares a recommendation or navigates to the about
    // screen; any item gives a haptic click and is reported as handled.
    binding.toolbarSettings.setOnMenuItemClickListener(item -> {
      int id = item.getItemId();
      if (id == R.id.action_feedback) {
        activity.showFeedbackBottomSheet();
      } else if (id == R.id.action_recommend) {
        ResUtil.share(activity, activity.getString(R.string.msg_recommend));
      } else if (id == R.id.action_about) {
        activity.navigateToFragment(
            new ActionOnlyNavDirections(R.id.action_settings_to_about), false
        );
      }
      performHapticClick();
      return true;
    });

    // CONTENT

    binding.partialOptionGerman.linearOptionGerman
        .setOnClickListener(view1 -> binding.partialOptionGerman.switchOptionGerman
            .setChecked(!binding.partialOptionGerman.switchOptionGerman.isChecked()));
    // The German switch reflects the current app locale, not a stored preference; onCheckedChanged
    // applies changes through AppCompatDelegate.
    binding.partialOptionGerman.switchOptionGerman.setChecked(ToolsUtil.isLocaleGerman());

    // jump all drawables to current state:
    // without this the vector drawable might play the animation while just entering
    binding.partialOptionGerman.switchOptionGerman.jumpDrawablesToCurrentState();

    // build other themes options

    boolean isDynamicColorAvailable = DynamicColors.isDynamicColorAvailable();
    ViewGroup themeContainer = binding.linearOtherThemeContainer;
    // With dynamic colors the loop runs from -1 to 7 and builds nine cards, otherwise from 0 to 7
    // and builds eight; the index only picks the name and style.
    for (int themeId = isDynamicColorAvailable ? -1 : 0; themeId < 8; themeId++) {
      String theme;
      int styleId;
      // -1 maps to dynamic, 0 to red, 1 to yellow through the final else, and 2 to 7 to lime,
      // green, turquoise, teal, blue and purple; the name is what app_theme stores.
      if (themeId == -1) {
        theme = "dynamic";
        styleId = -1;
      } else if (themeId == 0) {
        theme = "red";
        styleId = R.style.Theme_Stiefo_Red;
      } else if (themeId == 2) {
        theme = "lime";
        styleId = R.style.Theme_Stiefo_Lime;
      } else if (themeId == 3) {
        theme = "green";
        styleId = R.style.Theme_Stiefo_Green;
      } else if (themeId == 4) {
        theme = "turquoise";
        styleId = R.style.Theme_Stiefo_Turquoise;
      } else if (themeId == 5) {
        theme = "teal";
        styleId = R.style.Theme_Stiefo_Teal;
      } else if (themeId == 6) {
        theme = "blue";
        styleId = R.style.Theme_Stiefo_Blue;
      } else if (themeId == 7) {
        theme = "purple";
        styleId = R.style.Theme_Stiefo_Purple;
      } else {
        theme = "yellow";
        styleId = R.style.Theme_Stiefo_Yellow;
      }

      SelectionCardView selectionCard = new SelectionCardView(activity);

      selectionCard.setEnsureContrast(false);

      int colorPrimaryContainer;
      // The dynamic card takes its swatch from the system accent palette, tone 700 in dark mode
      // and 100 in light mode; every other card wraps the activity in its theme style to read that
      // theme's colorPrimaryContainer.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && themeId == -1) {
        colorPrimaryContainer = ActivityCompat.getColor(activity,
            ToolsUtil.isDarkModeActive(activity)
                ? android.R.color.system_accent1_700
                : android.R.color.system_accent1_100);
      } else {
        colorPrimaryContainer = ResUtil.getColorAttr(
            new ContextThemeWrapper(activity, styleId), R.attr.colorPrimaryContainer);
      }
      selectionCard.setCardBackgroundColor(colorPrimaryContainer);

      // A click on the already selected card does nothing, so the theme is saved and the activity
      // restarted only on a real change.
      selectionCard.setOnClickListener(v -> {
        if (!selectionCard.isChecked()) {
          try {
            // The checked icon is animated only when it is a layer drawable with the check layer;
            // any other drawable type is skipped.
            LayerDrawable checkedIcon = (LayerDrawable) selectionCard.getCheckedIcon();
            if (checkedIcon != null) {
              ViewUtil.startIcon(checkedIcon.findDrawableByLayerId(R.id.icon_selection_check));
            }
          } catch (ClassCastException e) {}
          ViewUtil.startIcon(binding.imageSettingsTheme);
          performHapticClick();

          // Clears every card before checking this one; the divider is not a card and is passed
          // over.
          for (int i = 0; i < themeContainer.getChildCount(); i++) {
            View child = themeContainer.getChildAt(i);
            if (child instanceof MaterialCardView) {
              ((MaterialCardView) child).setChecked(false);
            }
          }
          selectionCard.setChecked(true);

          getSharedPrefs().edit()
              .putString("app_theme", theme)
              .apply();
          // The restart waits 100 ms so the check and theme icon animations can start, and carries
          // the theme row's scroll position.
          activity.restartToApply(100L, getInstanceState(), true);
        }
      });
      // An empty app_theme means no choice was saved yet, so the default card is checked: dynamic
      // when available, otherwise yellow.
      String appTheme = getSharedPrefs().getString("app_theme", "");
      selectionCard.setChecked(appTheme.isEmpty()
          ? (isDynamicColorAvailable ? theme.equals("dynamic") : theme.equals("yellow"))
          : appTheme.equals(theme));

      themeContainer.addView(selectionCard);

      // One divider goes right after the dynamic card to set it apart from the fixed themes.
      if (isDynamicColorAvailable && themeId == -1) {
        MaterialDivider divider = new MaterialDivider(activity, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ToolsUtil.dpToPx(activity, 1),
            ToolsUtil.dpToPx(activity, 40)
        );
        // setMargins takes left and right, not start and end, so the values swap in right-to-left
        // layouts: the 4 dp gap always faces the dynamic card and the 8 dp gap the fixed themes.
        int marginStart = ToolsUtil.isLayoutRtl(activity)
            ? ToolsUtil.dpToPx(activity, 8)
            : ToolsUtil.dpToPx(activity, 4);
        int marginEnd = ToolsUtil.isLayoutRtl(activity)
            ? ToolsUtil.dpToPx(activity, 4)
            : ToolsUtil.dpToPx(activity, 8);
        params.setMargins(marginStart, 0, marginEnd, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        divider.setLayoutParams(params);
        themeContainer.addView(divider);
      }
    }

    // Restores the theme row's scroll after a restart; scroll_position is the key getInstanceState
    // writes, read here from the activity intent's instance_state bundle.
    Bundle instanceState = activity.getIntent().getBundleExtra("instance_state");
    if (instanceState != null) {
      int scrollPosition = instanceState.getInt("scroll_position", 0);
      binding.scrollHorizOtherTheme.scrollTo(scrollPosition, 0);
    }

    // Stored mode values are 1 for light, 2 for dark and -1 for automatic; any other value also
    // selects the automatic button.
    int mode = getSharedPrefs().getInt("mode", -1);

    int buttonCheckedId;
    switch (mode) {
      case 1:
        buttonCheckedId = R.id.button_other_theme_light;
        break;
      case 2:
        buttonCheckedId = R.id.button_other_theme_dark;
        break;
      default:
        buttonCheckedId = R.id.button_other_theme_auto;
        break;
    }
    binding.toggleOtherTheme.check(buttonCheckedId);

    // Only the newly checked button is handled, so the unchecked event fired for the previous
    // button in the same change is ignored.
    binding.toggleOtherTheme.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
      if (isChecked) {
        int newMode;
        if (checkedId == R.id.button_other_theme_light) {
          newMode = 1;
        } else if (checkedId == R.id.button_other_theme_dark) {
          newMode = 2;
        } else {
          newMode = -1;
        }

        getSharedPrefs().edit()
            .putInt("mode", newMode)
            .apply();
        performHapticClick();
        // Unlike a theme card, a mode change restarts without delay.
        activity.restartToApply(0, getInstanceState(), true);
      }
    });

    binding.partialOptionTransition.linearOptionGerman
        .setOnClickListener(view1 -> binding.partialOptionTransition.switchOptionGerman
            .setChecked(!binding.partialOptionTransition.switchOptionGerman.isChecked()));
    // The transition and left-hand options reuse the German option's partial layout, which is why
    // their switch and row keep the German field names.
    binding.partialOptionTransition.switchOptionGerman.setChecked(
        getSharedPrefs().getBoolean("use_sliding_transition", false));
    binding.partialOptionTransition.switchOptionGerman.jumpDrawablesToCurrentState();

    binding.switchSettingsShowInfo.setChecked(
        getSharedPrefs().getBoolean("show_info", true));
    binding.switchSettingsShowInfo.jumpDrawablesToCurrentState();

    binding.switchSettingsShowStreak.setChecked(
        getSharedPrefs().getBoolean("show_streak", true));
    binding.switchSettingsShowStreak.jumpDrawablesToCurrentState();

    binding.partialOptionLeftSteno.linearOptionGerman
        .setOnClickListener(view1 -> binding.partialOptionLeftSteno.switchOptionGerman
            .setChecked(!binding.partialOptionLeftSteno.switchOptionGerman.isChecked()));
    binding.partialOptionLeftSteno.switchOptionGerman.setChecked(
        getSharedPrefs().getBoolean("left_steno", false));
    binding.partialOptionLeftSteno.switchOptionGerman.jumpDrawablesToCurrentState();

    // Without a saved haptic preference, the switch follows the system haptic feedback setting,
    // where any non-zero value counts as on.
    binding.switchSettingsHaptic.setChecked(
        getSharedPrefs().getBoolean("haptic", Settings.System.getInt(
            activity.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) != 0));
    binding.switchSettingsHaptic.jumpDrawablesToCurrentState();
    // The haptic row is hidden on devices without a vibrator, so the switch cannot be reached
    // there.
    binding.linearSettingsHaptic.setVisibility(
        activity.hapticUtil.hasVibrator() ? View.VISIBLE : View.GONE);
    binding.textSettingsReminder.setText(getString(R.string.settings_reminder_time,
        getSharedPrefs().getString("reminder_time", "14:00")));
    // a reminder without notification permission gets disabled
    boolean isReminderEnabled = reminderUtil.sharedPrefs.getBoolean("reminder", false);
    if (isReminderEnabled && !reminderUtil.hasPermission()) {
      reminderUtil.setReminderEnabled(false);
      isReminderEnabled = false;
    }
    binding.switchSettingsReminder.setChecked(isReminderEnabled);
    binding.buttonSettingsReminder.setEnabled(isReminderEnabled);

    // Once tts_available is false the switch starts off; only turning it on again runs a new check
    // that can set it back to true.
    boolean isVoiceOutput = getSharedPrefs().getBoolean("tts_available", true)
        && getSharedPrefs().getBoolean("voice_output", true);
    if (isVoiceOutput) {
      binding.switchSettingsVoiceOutput.setChecked(true);
      tts = new TextToSpeech(activity.getApplicationContext(), status -> {
        // The callback can run before the constructor's result is stored in tts, so a null tts
        // counts as a failure just like ERROR. Either way the switch goes off and tts_available is
        // saved as false, which keeps voice output off on later visits. Once the screen is gone,
        // nothing is shown or saved, and the next visit checks again.
        if (binding == null) {
          return;
        }
        if (status == TextToSpeech.ERROR || tts == null) {
          binding.switchSettingsVoiceOutput.setChecked(false);
          getSharedPrefs().edit().putBoolean("tts_available", false).apply();
        } else {
          if (tts.isLanguageAvailable(Locale.GERMAN) != TextToSpeech.LANG_AVAILABLE) {
            binding.switchSettingsVoiceOutput.setChecked(false);
            getSharedPrefs().edit().putBoolean("tts_available", false).apply();
          }
        }
      });
    } else {
      binding.switchSettingsVoiceOutput.setChecked(false);
    }
    binding.switchSettingsVoiceOutput.jumpDrawablesToCurrentState();

    binding.switchSettingsVerticalGuides.setChecked(
        getSharedPrefs().getBoolean("show_vertical_guides", false));
    binding.switchSettingsVerticalGuides.jumpDrawablesToCurrentState();

    // The slider is set before its listener is added, and the fromUser check keeps programmatic
    // changes out of preferences; the float value is cast to int, so 12.0 is saved as 12.
    binding.sliderSettingsExerciseSteps.setValue(
        getSharedPrefs().getInt("max_exercise_steps", 15));
    binding.sliderSettingsExerciseSteps.addOnChangeListener((slider, value, fromUser) -> {
      if (fromUser) {
        getSharedPrefs().edit().putInt("max_exercise_steps", (int) value).apply();
        performHapticTick();
      }
    });
    binding.switchSettingsShowArrows.setChecked(
        getSharedPrefs().getBoolean("show_arrows", true));
    binding.switchSettingsShowArrows.jumpDrawablesToCurrentState();
    binding.switchSettingsUseTflite.setChecked(
        getSharedPrefs().getBoolean("use_tflite", false));
    binding.switchSettingsUseTflite.jumpDrawablesToCurrentState();
    binding.switchSettingsAutoEvaluation.setChecked(
        getSharedPrefs().getBoolean("auto_evaluation", true));
    binding.switchSettingsAutoEvaluation.jumpDrawablesToCurrentState();
    binding.switchSettingsAskDotted.setChecked(
        getSharedPrefs().getBoolean("ask_dotted", true));
    binding.switchSettingsAskDotted.jumpDrawablesToCurrentState();

    // initialize dialogs

    dialogUtilIgnoreProgress = new DialogUtil(activity, "ignore_progress");
    // The eight labels and the eight flags below share one order, which is also the case order in
    // the multi-choice listener; for example, index 5 is the briefs write exercise in all three
    // places.
    int stringIdx = 0;
    String[] exerciseCards = new String[8];
    exerciseCards[stringIdx++] = getString(R.string.exercise_glyphs_read);
    exerciseCards[stringIdx++] = getString(R.string.exercise_glyphs_write);
    exerciseCards[stringIdx++] = getString(R.string.exercise_vowels_read);
    exerciseCards[stringIdx++] = getString(R.string.exercise_vowels_write);
    exerciseCards[stringIdx++] = getString(R.string.exercise_briefs_read);
    exerciseCards[stringIdx++] = getString(R.string.exercise_briefs_write);
    exerciseCards[stringIdx++] = getString(R.string.exercise_suffixes_read);
    exerciseCards[stringIdx] = getString(R.string.exercise_suffixes_write);
    int boolIdx = 0;
    boolean[] ignoredExerciseCards = new boolean[8];
    // Each flag defaults to false, so an exercise counts progress until the user checks it.
    ignoredExerciseCards[boolIdx++] = getSharedPrefs().getBoolean(
        "ignore_progress_glyphs_read", false);
    ignoredExerciseCards[boolIdx++] = getSharedPrefs().getBoolean(
        "ignore_progress_glyphs_write", false);
    ignoredExerciseCards[boolIdx++] = getSharedPrefs().getBoolean(
        "ignore_progress_vowels_read", false);
    ignoredExerciseCards[boolIdx++] = getSharedPrefs().getBoolean(
        "ignore_progress_vowels_write", false);
    ignoredExerciseCards[boolIdx++] = getSharedPrefs().getBoolean(
        "ignore_progress_briefs_read", false);
    ignoredExerciseCards[boolIdx++] = getSharedPrefs().getBoolean(
        "ignore_progress_briefs_write", false);
    ignoredExerciseCards[boolIdx++] = getSharedPrefs().getBoolean(
        "ignore_progress_suffixes_read", false);
    ignoredExerciseCards[boolIdx] = getSharedPrefs().getBoolean(
        "ignore_progress_suffixes_write", false);

    // The builder takes its context from the DialogUtil so the dialog and its owner use the same
    // activity.
    MaterialAlertDialogBuilder ignoreProgressBuilder = new MaterialAlertDialogBuilder(
        dialogUtilIgnoreProgress.activity,
        R.style.ThemeOverlay_Stiefo_AlertDialog
    );
    ignoreProgressBuilder
        .setTitle(R.string.settings_ignore_progress)
        .setMultiChoiceItems(
            exerciseCards,
            ignoredExerciseCards,
            (dialog, which, isChecked) -> {
              performHapticClick();
              SharedPreferences.Editor editor = getSharedPrefs().edit();
              // The which index selects the preference key in the same order as exerciseCards;
              // each tap is saved at once, so closing the dialog saves nothing more.
              switch (which) {
                case 0:
                  editor.putBoolean("ignore_progress_glyphs_read", isChecked);
                  break;
                case 1:
                  editor.putBoolean("ignore_progress_glyphs_write", isChecked);
                  break;
                case 2:
                  editor.putBoolean("ignore_progress_vowels_read", isChecked);
                  break;
                case 3:
                  editor.putBoolean("ignore_progress_vowels_write", isChecked);
                  break;
                case 4:
                  editor.putBoolean("ignore_progress_briefs_read", isChecked);
                  break;
                case 5:
                  editor.putBoolean("ignore_progress_briefs_write", isChecked);
                  break;
                case 6:
                  editor.putBoolean("ignore_progress_suffixes_read", isChecked);
                  break;
                case 7:
                  editor.putBoolean("ignore_progress_suffixes_write", isChecked);
                  break;
              }
              editor.apply();
            });
    // The close button only gives a haptic click, since choices are already saved.
    ignoreProgressBuilder.setPositiveButton(
        R.string.action_close,
        (dialog, which) -> performHapticClick()
    );
    // Cancelling by back or outside tap goes through dismiss so DialogUtil's state records the
    // dialog as closed.
    ignoreProgressBuilder.setOnCancelListener(dialog -> dialogUtilIgnoreProgress.dismiss());
    dialogUtilIgnoreProgress.dialog = ignoreProgressBuilder.create();
    // Reopens the dialog if it was open when the state was saved; it needs dialog to be assigned
    // first.
    dialogUtilIgnoreProgress.showIfWasShown(savedInstanceState);

    dialogUtilReset = new DialogUtil(activity, "reset");
    MaterialAlertDialogBuilder resetBuilder = new MaterialAlertDialogBuilder(
        dialogUtilReset.activity,
        R.style.ThemeOverlay_Stiefo_AlertDialog_Caution
    );
    resetBuilder
        .setTitle(R.string.msg_reset_all)
        .setMessage(R.string.msg_reset_all_description);
    resetBuilder.setPositiveButton(
        R.string.action_reset,
        (dialog, which) -> {
          performHapticClick();
          // Progress and the ignore flags of all eight exercises go back to their defaults.
          SharedPreferences.Editor editor = getSharedPrefs().edit();
          for (String exercise : new String[] {"glyphs_read", "glyphs_write", "vowels_read",
              "vowels_write", "briefs_read", "briefs_write", "suffixes_read", "suffixes_write"}) {
            editor.remove("memory_" + exercise).remove("ignore_progress_" + exercise);
          }
          editor.apply();
        }
    );
    resetBuilder.setNegativeButton(
        R.string.action_cancel,
        (dialog, which) -> performHapticClick()
    );
    resetBuilder.setOnCancelListener(dialog -> dialogUtilReset.dismiss());
    dialogUtilReset.dialog = resetBuilder.create();
    dialogUtilReset.showIfWasShown(savedInstanceState);

    // set click listeners

    ViewUtil.setOnClickListeners(
        this,
        binding.linearSettingsShowInfo,
        binding.linearSettingsShowStreak,
        binding.linearSettingsHaptic,
        binding.linearSettingsReminder,
        binding.buttonSettingsReminder,
        binding.linearSettingsVoiceOutput,
        binding.linearSettingsVerticalGuides,
        binding.linearSettingsShowArrows,
        binding.linearSettingsUseTflite,
        binding.linearSettingsAutoEvaluation,
        binding.linearSettingsAskDotted,
        binding.linearSettingsIgnoreProgress,
        binding.linearSettingsBackup,
        binding.linearSettingsResetAll
    );

    // Listeners are attached only after every switch has its starting value, so that initial
    // setChecked calls do not save preferences, play icons or trigger haptics.
    CompoundButton[] compoundButtons = new CompoundButton[] {
        binding.partialOptionGerman.switchOptionGerman,
        binding.partialOptionTransition.switchOptionGerman,
        binding.switchSettingsShowInfo,
        binding.switchSettingsShowStreak,
        binding.partialOptionLeftSteno.switchOptionGerman,
        binding.switchSettingsHaptic,
        binding.switchSettingsReminder,
        binding.switchSettingsVoiceOutput,
        binding.switchSettingsVerticalGuides,
        binding.switchSettingsShowArrows,
        binding.switchSettingsUseTflite,
        binding.switchSettingsAutoEvaluation,
        binding.switchSettingsAskDotted
    };
    for (CompoundButton compoundButton : compoundButtons) {
      compoundButton.setOnCheckedChangeListener(this);
    }
  }

  /**
   * Each DialogUtil writes whether its dialog is open, which showIfWasShown reads back on
   * recreation; the null checks cover a save before onViewCreated ran.
   */
  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    if (dialogUtilIgnoreProgress != null) {
      dialogUtilIgnoreProgress.saveState(outState);
    }
    if (dialogUtilReset != null) {
      dialogUtilReset.saveState(outState);
    }
  }

  /**
   * The permission can be revoked while the screen is in the background, so each resume repeats
   * the check from onViewCreated and syncs the switch and time button.
   */
  @Override
  public void onResume() {
    super.onResume();

    boolean isReminderEnabled = reminderUtil.sharedPrefs.getBoolean("reminder", false);
    if (isReminderEnabled && !reminderUtil.hasPermission()) {
      reminderUtil.setReminderEnabled(false);
      isReminderEnabled = false;
    }
    binding.switchSettingsReminder.setChecked(isReminderEnabled);
    binding.buttonSettingsReminder.setEnabled(isReminderEnabled);
  }

  /**
   * binding is null from here on, so later callbacks must check it. Both dialogs are dismissed
   * with the view, which relies on onViewCreated having created them. The speech engine of the
   * view is shut down with it.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();

    binding = null;
    if (tts != null) {
      tts.shutdown();
    }

    dialogUtilIgnoreProgress.dismiss();
    dialogUtilReset.dismiss();
  }

  /**
   * Both user toggles and programmatic setChecked calls arrive here, so each branch saves the new
   * state; the haptic click at the end runs for every branch.
   */
  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // animate switch icons
    int id = buttonView.getId();
    if (id == R.id.switch_option_german) {
      ViewUtil.startIcon(binding.partialOptionGerman.imageOptionGerman);
      // Applying locales recreates the activity, so the change waits 300 ms to let the icon
      // animation start; an empty locale list returns to the system language.
      new Handler(Looper.getMainLooper()).postDelayed(
          () -> AppCompatDelegate.setApplicationLocales(isChecked
              ? LocaleListCompat.forLanguageTags("de")
              : LocaleListCompat.getEmptyLocaleList()), 300L
      );
    } else if (id == R.id.switch_option_transition) {
      ViewUtil.startIcon(binding.partialOptionTransition.imageOptionGerman);
      getSharedPrefs()
          .edit()
          .putBoolean("use_sliding_transition", isChecked)
          .apply();
    } else if (id == R.id.switch_settings_show_info) {
      ViewUtil.startIcon(binding.imageSettingsShowInfo);
      getSharedPrefs()
          .edit()
          .putBoolean("show_info", isChecked)
          .apply();
    } else if (id == R.id.switch_settings_show_streak) {
      getSharedPrefs()
          .edit()
          .putBoolean("show_streak", isChecked)
          .apply();
    } else if (id == R.id.switch_option_left_steno) {
      ViewUtil.startIcon(binding.partialOptionLeftSteno.imageOptionGerman);
      getSharedPrefs()
          .edit()
          .putBoolean("left_steno", isChecked)
          .apply();
    } else if (id == R.id.switch_settings_haptic) {
      ViewUtil.startIcon(binding.imageSettingsHaptic);
      getSharedPrefs()
          .edit()
          .putBoolean("haptic", isChecked)
          .apply();
      // Vibration is enabled only when the switch is on and the device has a vibrator.
      HapticUtil hapticUtil = activity.hapticUtil;
      hapticUtil.setEnabled(isChecked && hapticUtil.hasVibrator());
    } else if (id == R.id.switch_settings_reminder) {
      ViewUtil.startIcon(binding.imageSettingsReminder);
      // Turning on needs permission: with it the reminder is enabled; without it the switch is
      // turned back off, and on Android 13 and later the permission is requested.
      if (isChecked) {
        if (reminderUtil.hasPermission()) {
          reminderUtil.setReminderEnabled(true);
          binding.buttonSettingsReminder.setEnabled(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          // The switch is reset before launching the request; a grant later checks it again
          // through the launcher callback.
          binding.switchSettingsReminder.setChecked(false);
          requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
          binding.switchSettingsReminder.setChecked(false);
        }
      } else {
        reminderUtil.setReminderEnabled(false);
        binding.buttonSettingsReminder.setEnabled(false);
      }
    } else if (id == R.id.switch_settings_voice_output) {
      ViewUtil.startIcon(binding.imageSettingsVoiceOutput);

      // A new engine is created on every enable, after the last one is shut down. tts is cleared
      // first, so a callback that runs inside the constructor sees null and reports the voice
      // output error.
      if (isChecked) {
        if (tts != null) {
          tts.shutdown();
        }
        tts = null;
        tts = new TextToSpeech(activity.getApplicationContext(), status -> {
          // A non-error status with a live tts checks for German; a null tts means the callback
          // ran inside the constructor and counts as a failure that points to the system speech
          // settings.
          if (status != TextToSpeech.ERROR) {
            if (tts != null) {

              // Only LANG_AVAILABLE counts as found; any other result from isLanguageAvailable
              // counts as missing.
              boolean isEngineFound = tts.isLanguageAvailable(Locale.GERMAN)
                  == TextToSpeech.LANG_AVAILABLE;
              getSharedPrefs().edit()
                  .putBoolean("voice_output", isEngineFound)
                  .putBoolean("tts_available", isEngineFound)
                  .apply();

              // The result is saved even when the view is gone, but the switch and the snackbar
              // offering voice data installation are touched only while binding exists.
              if (!isEngineFound && binding != null) {
                buttonView.setChecked(false);
                Snackbar snackbar = Snackbar.make(
                    binding.scrollSettings,
                    getString(R.string.msg_tts_error_language),
                    Snackbar.LENGTH_LONG
                );
                snackbar.setAction(getString(R.string.action_open),
                    v -> openTtsActivity(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA)
                );
                snackbar.show();
              }
            } else {
              // Both prefs end up off here: tts_available is saved false, and setChecked(false)
              // re-enters this method, whose off branch saves voice_output as false.
              buttonView.setChecked(false);
              getSharedPrefs().edit().putBoolean("tts_available", false).apply();
              Snackbar snackbar = Snackbar.make(
                  binding.scrollSettings,
                  getString(R.string.msg_tts_error_voice_output),
                  Snackbar.LENGTH_LONG
              );
              snackbar.setAction(getString(R.string.action_open),
                  v -> openTtsActivity("com.android.settings.TTS_SETTINGS")
              );
              snackbar.show();
            }
          } else if (binding != null) {
            // The engine reported an error, so voice output is disabled and the snackbar points to
            // the system speech settings.
            buttonView.setChecked(false);
            getSharedPrefs().edit().putBoolean("tts_available", false).apply();
            Snackbar snackbar = Snackbar.make(
                binding.scrollSettings,
                getString(R.string.msg_tts_error_voice_output),
                Snackbar.LENGTH_LONG
            );
            snackbar.setAction(getString(R.string.action_open),
                v -> openTtsActivity("com.android.settings.TTS_SETTINGS")
            );
            snackbar.show();
          }
        });

      } else {
        // Turning off only saves voice_output; tts_available stays unchanged.
        getSharedPrefs()
            .edit()
            .putBoolean("voice_output", false)
            .apply();
      }

    } else if (id == R.id.switch_settings_vertical_guides) {
      ViewUtil.startIcon(binding.imageSettingsVerticalGuides);
      getSharedPrefs()
          .edit()
          .putBoolean("show_vertical_guides", isChecked)
          .apply();
    } else if (id == R.id.switch_settings_show_arrows) {
      ViewUtil.startIcon(binding.imageSettingsShowArrows);
      getSharedPrefs()
          .edit()
          .putBoolean("show_arrows", isChecked)
          .apply();
    } else if (id == R.id.switch_settings_use_tflite) {
      ViewUtil.startIcon(binding.imageSettingsUseTflite);
      getSharedPrefs()
          .edit()
          .putBoolean("use_tflite", isChecked)
          .apply();
    } else if (id == R.id.switch_settings_auto_evaluation) {
      ViewUtil.startIcon(binding.imageSettingsAutoEvaluation);
      getSharedPrefs()
          .edit()
          .putBoolean("auto_evaluation", isChecked)
          .apply();
    } else if (id == R.id.switch_settings_ask_dotted) {
      ViewUtil.startIcon(binding.imageSettingsAskDotted);
      getSharedPrefs()
          .edit()
          .putBoolean("ask_dotted", isChecked)
          .apply();
    }
    // Runs for every switch change, including ones the code makes itself, such as unchecking after
    // a failed check.
    performHapticClick();
  }

  /**
   * Rows with a switch just toggle it, which routes through onCheckedChanged; the time button,
   * ignore-progress, backup and reset rows act directly.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.linear_settings_show_info) {
      binding.switchSettingsShowInfo.toggle();
    } else if (id == R.id.linear_settings_show_streak) {
      binding.switchSettingsShowStreak.toggle();
    } else if (id == R.id.linear_settings_haptic) {
      binding.switchSettingsHaptic.toggle();
    } else if (id == R.id.linear_settings_reminder) {
      binding.switchSettingsReminder.toggle();
    } else if (id == R.id.button_settings_reminder) {
      activity.performHapticClick();
      // The picker starts at the saved time: for example, "07:05" is parsed with HH:mm into hour 7
      // and minute 5; if parsing fails, the calendar keeps the current time.
      Calendar calendar = Calendar.getInstance();
      SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.GERMAN);
      String timeString = getSharedPrefs().getString("reminder_time", "14:00");
      try {
        Date timeDate = timeFormat.parse(timeString);
        if (timeDate != null) {
          calendar.setTime(timeDate);
        }
      } catch (ParseException e) {
        Log.e("SettingsFragment", "openTimePicker: " + e);
      }
      MaterialTimePicker picker = new MaterialTimePicker.Builder()
          .setTimeFormat(TimeFormat.CLOCK_24H)
          .setHour(calendar.get(Calendar.HOUR_OF_DAY))
          .setMinute(calendar.get(Calendar.MINUTE))
          .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
          .setTheme(R.style.ThemeOverlay_Stiefo_TimePicker)
          .build();
      picker.show(activity.getSupportFragmentManager(), "time");
      // Saving marks the reminder enabled and stores the time even without permission; in that
      // case only the switch is turned off and nothing is scheduled.
      picker.addOnPositiveButtonClickListener(v1 -> {
        activity.performHapticClick();
        // The calendar is reset to now before setting the picked time, so formatting gives the
        // chosen hour and minute as HH:mm, for example 9 and 3 become "09:03".
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, picker.getHour());
        calendar.set(Calendar.MINUTE, picker.getMinute());
        calendar.set(Calendar.SECOND, 0);
        String time = timeFormat.format(calendar.getTime());
        getSharedPrefs().edit()
            .putBoolean("reminder", true)
            .putString("reminder_time", time)
            .apply();
        binding.textSettingsReminder.setText(getString(R.string.settings_reminder_time, time));
        if (reminderUtil.hasPermission()) {
          reminderUtil.scheduleReminder(time);
        } else {
          binding.switchSettingsReminder.setChecked(false);
        }
      });
      picker.addOnNegativeButtonClickListener(v1 -> activity.performHapticClick());
    } else if (id == R.id.linear_settings_voice_output) {
      binding.switchSettingsVoiceOutput.toggle();
    } else if (id == R.id.linear_settings_vertical_guides) {
      binding.switchSettingsVerticalGuides.toggle();
    } else if (id == R.id.linear_settings_show_arrows) {
      binding.switchSettingsShowArrows.toggle();
    } else if (id == R.id.linear_settings_use_tflite) {
      binding.switchSettingsUseTflite.toggle();
    } else if (id == R.id.linear_settings_auto_evaluation) {
      binding.switchSettingsAutoEvaluation.toggle();
    } else if (id == R.id.linear_settings_ask_dotted) {
      binding.switchSettingsAskDotted.toggle();
    } else if (id == R.id.linear_settings_ignore_progress && viewUtil.isClickEnabled(id)) {
      ViewUtil.startIcon(binding.imageSettingsIgnoreProgress);
      performHapticClick();
      dialogUtilIgnoreProgress.show();
    } else if (id == R.id.linear_settings_backup && viewUtil.isClickEnabled(id)) {
      ViewUtil.startIcon(binding.imageSettingsBackup);
      activity.navigateToFragment(
          new ActionOnlyNavDirections(R.id.action_settings_to_backup), false
      );
      performHapticClick();
    } else if (id == R.id.linear_settings_reset_all && viewUtil.isClickEnabled(id)) {
      ViewUtil.startIcon(binding.imageSettingsResetAll);
      performHapticClick();
      dialogUtilReset.show();
    }
  }

  /**
   * Starts a system speech activity for the given action as a new task kept out of history and
   * recents; when no activity handles the action, a short error snackbar is shown.
   */
  public void openTtsActivity(String action) {
    Intent intent = new Intent();
    intent.setAction(action);
    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        | Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Snackbar.make(
          binding.scrollSettings,
          getString(R.string.msg_tts_error),
          Snackbar.LENGTH_SHORT
      ).show();
    }
  }

  /**
   * Captures the theme row's horizontal scroll for restartToApply; after the view is gone it
   * returns an empty bundle, so onViewCreated falls back to position 0.
   */
  public Bundle getInstanceState() {
    Bundle bundle = new Bundle();
    if (binding != null) {
      bundle.putInt("scroll_position",
          binding.scrollHorizOtherTheme.getScrollX());
    }
    return bundle;
  }
}
