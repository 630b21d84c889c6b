package xyz.cymetor.patrick.stiefo.databinding;

import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

/**
 * Holds direct references to the views of the settings screen, so callers need no view lookups.
 * Every field is final and is set exactly once, in the constructor.
 */
public final class FragmentSettingsBinding {
  @NonNull public final AppBarLayout appBarSettings;

  @NonNull public final MaterialButton buttonSettingsReminder;

  @NonNull public final ImageView imageSettingsAskDotted;

  @NonNull public final ImageView imageSettingsAutoEvaluation;

  @NonNull public final ImageView imageSettingsBackup;

  @NonNull public final ImageView imageSettingsHaptic;

  @NonNull public final ImageView imageSettingsIgnoreProgress;

  @NonNull public final ImageView imageSettingsReminder;

  @NonNull public final ImageView imageSettingsResetAll;

  @NonNull public final ImageView imageSettingsShowArrows;

  @NonNull public final ImageView imageSettingsShowInfo;

  @NonNull public final ImageView imageSettingsTheme;

  @NonNull public final ImageView imageSettingsUseTflite;

  @NonNull public final ImageView imageSettingsVerticalGuides;

  @NonNull public final ImageView imageSettingsVoiceOutput;

  @NonNull public final LinearLayout linearOtherThemeContainer;

  @NonNull public final LinearLayout linearSettingsAskDotted;

  @NonNull public final LinearLayout linearSettingsAutoEvaluation;

  @NonNull public final LinearLayout linearSettingsBackup;

  @NonNull public final LinearLayout linearSettingsContainer;

  @NonNull public final LinearLayout linearSettingsHaptic;

  @NonNull public final LinearLayout linearSettingsIgnoreProgress;

  @NonNull public final LinearLayout linearSettingsReminder;

  @NonNull public final LinearLayout linearSettingsResetAll;

  @NonNull public final LinearLayout linearSettingsShowArrows;

  @NonNull public final LinearLayout linearSettingsShowInfo;

  @NonNull public final LinearLayout linearSettingsShowStreak;

  @NonNull public final LinearLayout linearSettingsUseTflite;

  @NonNull public final LinearLayout linearSettingsVerticalGuides;

  @NonNull public final LinearLayout linearSettingsVoiceOutput;

  /**
   * These three fields share the type PartialOptionGermanBinding. Only their names tell them
   * apart, so code must pick the right field by name; the compiler cannot catch a mix-up.
   */
  @NonNull public final PartialOptionGermanBinding partialOptionGerman;

  @NonNull public final PartialOptionGermanBinding partialOptionLeftSteno;

  @NonNull public final PartialOptionGermanBinding partialOptionTransition;

  @NonNull public final HorizontalScrollView scrollHorizOtherTheme;

  @NonNull public final NestedScrollView scrollSettings;

  @NonNull public final Slider sliderSettingsExerciseSteps;

  /**
   * Not every row has the full set of icon, row and switch. Backup, ResetAll and IgnoreProgress
   * have an icon and a row but no switch here. ShowStreak has a row and a switch but no icon.
   */
  @NonNull public final MaterialSwitch switchSettingsAskDotted;

  @NonNull public final MaterialSwitch switchSettingsAutoEvaluation;

  @NonNull public final MaterialSwitch switchSettingsHaptic;

  @NonNull public final MaterialSwitch switchSettingsReminder;

  @NonNull public final MaterialSwitch switchSettingsShowArrows;

  @NonNull public final MaterialSwitch switchSettingsShowInfo;

  @NonNull public final MaterialSwitch switchSettingsShowStreak;

  @NonNull public final MaterialSwitch switchSettingsUseTflite;

  @NonNull public final MaterialSwitch switchSettingsVerticalGuides;

  @NonNull public final MaterialSwitch switchSettingsVoiceOutput;

  @NonNull public final TextView textSettingsReminder;

  @NonNull public final MaterialButtonToggleGroup toggleOtherTheme;

  @NonNull public final MaterialToolbar toolbarSettings;

  /**
   * Arguments are matched by position only. Many neighbouring parameters share a type: thirteen
   * ImageView, fifteen LinearLayout, ten MaterialSwitch and three PartialOptionGermanBinding.
   * Swapping two of them still compiles and silently wires the wrong view to a field.
   */
  public FragmentSettingsBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarSettings,
      @NonNull MaterialButton buttonSettingsReminder,
      @NonNull ImageView imageSettingsAskDotted,
      @NonNull ImageView imageSettingsAutoEvaluation,
      @NonNull ImageView imageSettingsBackup,
      @NonNull ImageView imageSettingsHaptic,
      @NonNull ImageView imageSettingsIgnoreProgress,
      @NonNull ImageView imageSettingsReminder,
      @NonNull ImageView imageSettingsResetAll,
      @NonNull ImageView imageSettingsShowArrows,
      @NonNull ImageView imageSettingsShowInfo,
      @NonNull ImageView imageSettingsTheme,
      @NonNull ImageView imageSettingsUseTflite,
      @NonNull ImageView imageSettingsVerticalGuides,
      @NonNull ImageView imageSettingsVoiceOutput,
      @NonNull LinearLayout linearOtherThemeContainer,
      @NonNull LinearLayout linearSettingsAskDotted,
      @NonNull LinearLayout linearSettingsAutoEvaluation,
      @NonNull LinearLayout linearSettingsBackup,
      @NonNull LinearLayout linearSettingsContainer,
      @NonNull LinearLayout linearSettingsHaptic,
      @NonNull LinearLayout linearSettingsIgnoreProgress,
      @NonNull LinearLayout linearSettingsReminder,
      @NonNull LinearLayout linearSettingsResetAll,
      @NonNull LinearLayout linearSettingsShowArrows,
      @NonNull LinearLayout linearSettingsShowInfo,
      @NonNull LinearLayout linearSettingsShowStreak,
      @NonNull LinearLayout linearSettingsUseTflite,
      @NonNull LinearLayout linearSettingsVerticalGuides,
      @NonNull LinearLayout linearSettingsVoiceOutput,
      @NonNull PartialOptionGermanBinding partialOptionGerman,
      @NonNull PartialOptionGermanBinding partialOptionLeftSteno,
      @NonNull PartialOptionGermanBinding partialOptionTransition,
      @NonNull HorizontalScrollView scrollHorizOtherTheme,
      @NonNull NestedScrollView scrollSettings,
      @NonNull Slider sliderSettingsExerciseSteps,
      @NonNull MaterialSwitch switchSettingsAskDotted,
      @NonNull MaterialSwitch switchSettingsAutoEvaluation,
      @NonNull MaterialSwitch switchSettingsHaptic,
      @NonNull MaterialSwitch switchSettingsReminder,
      @NonNull MaterialSwitch switchSettingsShowArrows,
      @NonNull MaterialSwitch switchSettingsShowInfo,
      @NonNull MaterialSwitch switchSettingsShowStreak,
      @NonNull MaterialSwitch switchSettingsUseTflite,
      @NonNull MaterialSwitch switchSettingsVerticalGuides,
      @NonNull MaterialSwitch switchSettingsVoiceOutput,
      @NonNull TextView textSettingsReminder,
      @NonNull MaterialButtonToggleGroup toggleOtherTheme,
      @NonNull MaterialToolbar toolbarSettings) {
    // The @NonNull marks are annotations only and no check runs here. A null argument is stored as
    // is and fails later, at its first use.
    this.appBarSettings = appBarSettings;
    this.buttonSettingsReminder = buttonSettingsReminder;
    this.imageSettingsAskDotted = imageSettingsAskDotted;
    this.imageSettingsAutoEvaluation = imageSettingsAutoEvaluation;
    this.imageSettingsBackup = imageSettingsBackup;
    this.imageSettingsHaptic = imageSettingsHaptic;
    this.imageSettingsIgnoreProgress = imageSettingsIgnoreProgress;
    this.imageSettingsReminder = imageSettingsReminder;
    this.imageSettingsResetAll = imageSettingsResetAll;
    this.imageSettingsShowArrows = imageSettingsShowArrows;
    this.imageSettingsShowInfo = imageSettingsShowInfo;
    this.imageSettingsTheme = imageSettingsTheme;
    this.imageSettingsUseTflite = imageSettingsUseTflite;
    this.imageSettingsVerticalGuides = imageSettingsVerticalGuides;
    this.imageSettingsVoiceOutput = imageSettingsVoiceOutput;
    this.linearOtherThemeContainer = linearOtherThemeContainer;
    this.linearSettingsAskDotted = linearSettingsAskDotted;
    this.linearSettingsAutoEvaluation = linearSettingsAutoEvaluation;
    this.linearSettingsBackup = linearSettingsBackup;
    this.linearSettingsContainer = linearSettingsContainer;
    this.linearSettingsHaptic = linearSettingsHaptic;
    this.linearSettingsIgnoreProgress = linearSettingsIgnoreProgress;
    this.linearSettingsReminder = linearSettingsReminder;
    this.linearSettingsResetAll = linearSettingsResetAll;
    this.linearSettingsShowArrows = linearSettingsShowArrows;
    this.linearSettingsShowInfo = linearSettingsShowInfo;
    this.linearSettingsShowStreak = linearSettingsShowStreak;
    this.linearSettingsUseTflite = linearSettingsUseTflite;
    this.linearSettingsVerticalGuides = linearSettingsVerticalGuides;
    this.linearSettingsVoiceOutput = linearSettingsVoiceOutput;
    this.partialOptionGerman = partialOptionGerman;
    this.partialOptionLeftSteno = partialOptionLeftSteno;
    this.partialOptionTransition = partialOptionTransition;
    this.scrollHorizOtherTheme = scrollHorizOtherTheme;
    this.scrollSettings = scrollSettings;
    this.sliderSettingsExerciseSteps = sliderSettingsExerciseSteps;
    this.switchSettingsAskDotted = switchSettingsAskDotted;
    this.switchSettingsAutoEvaluation = switchSettingsAutoEvaluation;
    this.switchSettingsHaptic = switchSettingsHaptic;
    this.switchSettingsReminder = switchSettingsReminder;
    this.switchSettingsShowArrows = switchSettingsShowArrows;
    this.switchSettingsShowInfo = switchSettingsShowInfo;
    this.switchSettingsShowStreak = switchSettingsShowStreak;
    this.switchSettingsUseTflite = switchSettingsUseTflite;
    this.switchSettingsVerticalGuides = switchSettingsVerticalGuides;
    this.switchSettingsVoiceOutput = switchSettingsVoiceOutput;
    this.textSettingsReminder = textSettingsReminder;
    this.toggleOtherTheme = toggleOtherTheme;
    this.toolbarSettings = toolbarSettings;
  }
}
