/*
 * Holds typed references to the views of a layout whose root is a CoordinatorLayout, so callers
 * reach each child through a field instead of looking up ids again. The static bind method works
 * through a fixed list of ids under a given root. It stops at the first id with no view and
 * reports that id by its resource name; otherwise it passes every view it found to the constructor
 * in one call. Three of the children are each wrapped in a PartialOptionGermanBinding built in the
 * same pass. The object keeps no state beyond these final references, so it stays tied to the view
 * tree it was built from.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import xyz.cymetor.patrick.stiefo.R;

/**
 * Offers bind but no inflate, so a caller must already hold the inflated tree and pass its root.
 * Every field is final and is set once by the constructor.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind fills it by casting the view it was given,
   * so it is the very object under which every other field was found.
   */
  @NonNull private final CoordinatorLayout rootView;

  /**
   * Each public view field mirrors the name of the id it was found under, here
   * R.id.app_bar_settings. bind is the only place that pairs the two, so a changed id must be
   * changed there.
   */
  @NonNull public final AppBarLayout appBarSettings;

  /**
   * The only MaterialButton, from R.id.button_settings_reminder. It is a distinct view from
   * switchSettingsReminder and textSettingsReminder, each with its own id and lookup.
   */
  @NonNull public final MaterialButton buttonSettingsReminder;

  /**
   * First of thirteen ImageView fields, each from the image_settings_* id with the matching
   * suffix, here image_settings_ask_dotted. Because they share one type, the compiler cannot catch
   * two of them swapped in the constructor call.
   */
  @NonNull public final ImageView imageSettingsAskDotted;

  @NonNull public final ImageView imageSettingsAutoEvaluation;

  @NonNull public final ImageView imageSettingsBackup;

  @NonNull public final ImageView imageSettingsHaptic;

  @NonNull public final ImageView imageSettingsIgnoreProgress;

  @NonNull public final ImageView imageSettingsReminder;

  @NonNull public final ImageView imageSettingsResetAll;

  @NonNull public final ImageView imageSettingsShowArrows;

  @NonNull public final ImageView imageSettingsShowInfo;

  /**
   * The only image_settings_* field with no linear_settings_* row or switch field of the same
   * suffix. The other theme-named fields are linearOtherThemeContainer, scrollHorizOtherTheme and
   * toggleOtherTheme.
   */
  @NonNull public final ImageView imageSettingsTheme;

  @NonNull public final ImageView imageSettingsUseTflite;

  @NonNull public final ImageView imageSettingsVerticalGuides;

  @NonNull public final ImageView imageSettingsVoiceOutput;

  /**
   * From R.id.linear_other_theme_container, the one LinearLayout id outside the linear_settings_*
   * pattern. It sorts before them, so it is looked up first among the LinearLayout fields.
   */
  @NonNull public final LinearLayout linearOtherThemeContainer;

  /**
   * First of the linear_settings_* rows. The image, row and switch fields do not pair one to one:
   * show_streak has a row and a switch but no image field, backup, ignore_progress and reset_all
   * have an image and a row but no switch, and theme has only an image.
   */
  @NonNull public final LinearLayout linearSettingsAskDotted;

  @NonNull public final LinearLayout linearSettingsAutoEvaluation;

  @NonNull public final LinearLayout linearSettingsBackup;

  /**
   * From R.id.linear_settings_container; unlike its row neighbours it has no image or switch field
   * with the same suffix.
   */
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
   * Bound as a nested binding rather than a plain view. bind finds the view under
   * R.id.partial_option_german and hands it, together with R.id.image_option_german and
   * R.id.switch_option_german, to PartialOptionGermanBinding.bind.
   */
  @NonNull public final PartialOptionGermanBinding partialOptionGerman;

  /**
   * Shares its type with partialOptionGerman. What sets it apart is the id pair bind passes for
   * it: image_option_left_steno and switch_option_left_steno.
   */
  @NonNull public final PartialOptionGermanBinding partialOptionLeftSteno;

  /**
   * Also a PartialOptionGermanBinding, built from the view under R.id.partial_option_transition
   * with the ids image_option_transition and switch_option_transition.
   */
  @NonNull public final PartialOptionGermanBinding partialOptionTransition;

  /**
   * From R.id.scroll_horiz_other_theme. It is a plain HorizontalScrollView while scrollSettings is
   * a NestedScrollView, so the two lookups cannot be swapped without changing a declared type.
   */
  @NonNull public final HorizontalScrollView scrollHorizOtherTheme;

  @NonNull public final NestedScrollView scrollSettings;

  /**
   * The single Slider, from R.id.slider_settings_exercise_steps; this class neither reads nor sets
   * any of its values.
   */
  @NonNull public final Slider sliderSettingsExerciseSteps;

  /**
   * First of ten MaterialSwitch fields, each from the switch_settings_* id with the same suffix.
   * As with the images, a swapped pair of arguments would compile and bind the wrong switch.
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

  /**
   * The only plain TextView, from R.id.text_settings_reminder.
   */
  @NonNull public final TextView textSettingsReminder;

  /**
   * From R.id.toggle_other_theme. Nesting does not matter for any field: the lookup searches the
   * whole tree under the root, so a view moved deeper in the layout is still found.
   */
  @NonNull public final MaterialButtonToggleGroup toggleOtherTheme;

  /**
   * From R.id.toolbar_settings. It is last in lookup order, so it is reported as missing only when
   * every other id was found.
   */
  @NonNull public final MaterialToolbar toolbarSettings;

  /**
   * Stores its fifty arguments in the matching fields without checking them, and the annotations
   * do not stop a null at runtime. bind calls it with arguments in this parameter order, so adding
   * a view means adding a field, a parameter, an assignment, a lookup and an argument in step.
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
    this.rootView = rootView;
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

  /**
   * Narrows the ViewBinding return type from View to CoordinatorLayout, so callers get the root
   * with its real class and need no cast. It returns the same object bind received.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout holding a view for every id below, each of
   * the class its local variable declares. Lookups run in alphabetical order of id name, and the
   * first one that comes back null ends the search. The views found so far are then dropped and a
   * NullPointerException names that id; if every lookup succeeds, one binding is built from all of
   * them.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves this labeled block with break and lands on the error code after it.
    // The block's last statement returns, so the error code runs only after a break.
    missingId: {
      // id is declared outside the block and written before each lookup, so after a break it holds
      // exactly the id that failed. For example, if only R.id.scroll_settings is absent, every
      // earlier lookup succeeds and id equals it when the break runs.
      id = R.id.app_bar_settings;
      // The result is assigned through an unchecked generic cast. A view under this id that is not
      // an AppBarLayout therefore fails with ClassCastException on this line instead of being
      // reported as missing.
      AppBarLayout appBarSettings = ViewBindings.findChildViewById(rootView, id);
      // A null means no view under the root carries this id. The block is left at once, so later
      // ids are never tried, and only this one is reported even if others are absent too.
      if (appBarSettings == null) {
        break missingId;
      }

      id = R.id.button_settings_reminder;
      MaterialButton buttonSettingsReminder = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettingsReminder == null) {
        break missingId;
      }

      id = R.id.image_settings_ask_dotted;
      ImageView imageSettingsAskDotted = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsAskDotted == null) {
        break missingId;
      }

      id = R.id.image_settings_auto_evaluation;
      ImageView imageSettingsAutoEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsAutoEvaluation == null) {
        break missingId;
      }

      id = R.id.image_settings_backup;
      ImageView imageSettingsBackup = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsBackup == null) {
        break missingId;
      }

      id = R.id.image_settings_haptic;
      ImageView imageSettingsHaptic = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsHaptic == null) {
        break missingId;
      }

      id = R.id.image_settings_ignore_progress;
      ImageView imageSettingsIgnoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsIgnoreProgress == null) {
        break missingId;
      }

      id = R.id.image_settings_reminder;
      ImageView imageSettingsReminder = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsReminder == null) {
        break missingId;
      }

      id = R.id.image_settings_reset_all;
      ImageView imageSettingsResetAll = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsResetAll == null) {
        break missingId;
      }

      id = R.id.image_settings_show_arrows;
      ImageView imageSettingsShowArrows = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsShowArrows == null) {
        break missingId;
      }

      id = R.id.image_settings_show_info;
      ImageView imageSettingsShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsShowInfo == null) {
        break missingId;
      }

      id = R.id.image_settings_theme;
      ImageView imageSettingsTheme = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsTheme == null) {
        break missingId;
      }

      id = R.id.image_settings_use_tflite;
      ImageView imageSettingsUseTflite = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsUseTflite == null) {
        break missingId;
      }

      id = R.id.image_settings_vertical_guides;
      ImageView imageSettingsVerticalGuides = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsVerticalGuides == null) {
        break missingId;
      }

      id = R.id.image_settings_voice_output;
      ImageView imageSettingsVoiceOutput = ViewBindings.findChildViewById(rootView, id);
      if (imageSettingsVoiceOutput == null) {
        break missingId;
      }

      id = R.id.linear_other_theme_container;
      LinearLayout linearOtherThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearOtherThemeContainer == null) {
        break missingId;
      }

      id = R.id.linear_settings_ask_dotted;
      LinearLayout linearSettingsAskDotted = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsAskDotted == null) {
        break missingId;
      }

      id = R.id.linear_settings_auto_evaluation;
      LinearLayout linearSettingsAutoEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsAutoEvaluation == null) {
        break missingId;
      }

      id = R.id.linear_settings_backup;
      LinearLayout linearSettingsBackup = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsBackup == null) {
        break missingId;
      }

      id = R.id.linear_settings_container;
      LinearLayout linearSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsContainer == null) {
        break missingId;
      }

      id = R.id.linear_settings_haptic;
      LinearLayout linearSettingsHaptic = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsHaptic == null) {
        break missingId;
      }

      id = R.id.linear_settings_ignore_progress;
      LinearLayout linearSettingsIgnoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsIgnoreProgress == null) {
        break missingId;
      }

      id = R.id.linear_settings_reminder;
      LinearLayout linearSettingsReminder = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsReminder == null) {
        break missingId;
      }

      id = R.id.linear_settings_reset_all;
      LinearLayout linearSettingsResetAll = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsResetAll == null) {
        break missingId;
      }

      id = R.id.linear_settings_show_arrows;
      LinearLayout linearSettingsShowArrows = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsShowArrows == null) {
        break missingId;
      }

      id = R.id.linear_settings_show_info;
      LinearLayout linearSettingsShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsShowInfo == null) {
        break missingId;
      }

      id = R.id.linear_settings_show_streak;
      LinearLayout linearSettingsShowStreak = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsShowStreak == null) {
        break missingId;
      }

      id = R.id.linear_settings_use_tflite;
      LinearLayout linearSettingsUseTflite = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsUseTflite == null) {
        break missingId;
      }

      id = R.id.linear_settings_vertical_guides;
      LinearLayout linearSettingsVerticalGuides = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsVerticalGuides == null) {
        break missingId;
      }

      id = R.id.linear_settings_voice_output;
      LinearLayout linearSettingsVoiceOutput = ViewBindings.findChildViewById(rootView, id);
      if (linearSettingsVoiceOutput == null) {
        break missingId;
      }

      // The child is fetched as a plain View because only its presence is checked here; its own
      // children are resolved by the nested bind call below.
      id = R.id.partial_option_german;
      View partialOptionGerman = ViewBindings.findChildViewById(rootView, id);
      if (partialOptionGerman == null) {
        break missingId;
      }
      // The nested bind receives the two child ids for this view. Anything it throws passes
      // straight out of this method, since nothing here catches it and it does not go through the
      // missingId label.
      PartialOptionGermanBinding binding_partialOptionGerman = PartialOptionGermanBinding.bind(
          partialOptionGerman, R.id.image_option_german, R.id.switch_option_german);

      // The same binding class is reused with a different id pair, so one class serves three views
      // whose child ids differ.
      id = R.id.partial_option_left_steno;
      View partialOptionLeftSteno = ViewBindings.findChildViewById(rootView, id);
      if (partialOptionLeftSteno == null) {
        break missingId;
      }
      PartialOptionGermanBinding binding_partialOptionLeftSteno = PartialOptionGermanBinding.bind(
          partialOptionLeftSteno, R.id.image_option_left_steno, R.id.switch_option_left_steno);

      id = R.id.partial_option_transition;
      View partialOptionTransition = ViewBindings.findChildViewById(rootView, id);
      if (partialOptionTransition == null) {
        break missingId;
      }
      PartialOptionGermanBinding binding_partialOptionTransition = PartialOptionGermanBinding.bind(
          partialOptionTransition, R.id.image_option_transition, R.id.switch_option_transition);

      id = R.id.scroll_horiz_other_theme;
      HorizontalScrollView scrollHorizOtherTheme = ViewBindings.findChildViewById(rootView, id);
      if (scrollHorizOtherTheme == null) {
        break missingId;
      }

      id = R.id.scroll_settings;
      NestedScrollView scrollSettings = ViewBindings.findChildViewById(rootView, id);
      if (scrollSettings == null) {
        break missingId;
      }

      id = R.id.slider_settings_exercise_steps;
      Slider sliderSettingsExerciseSteps = ViewBindings.findChildViewById(rootView, id);
      if (sliderSettingsExerciseSteps == null) {
        break missingId;
      }

      id = R.id.switch_settings_ask_dotted;
      MaterialSwitch switchSettingsAskDotted = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsAskDotted == null) {
        break missingId;
      }

      id = R.id.switch_settings_auto_evaluation;
      MaterialSwitch switchSettingsAutoEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsAutoEvaluation == null) {
        break missingId;
      }

      id = R.id.switch_settings_haptic;
      MaterialSwitch switchSettingsHaptic = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsHaptic == null) {
        break missingId;
      }

      id = R.id.switch_settings_reminder;
      MaterialSwitch switchSettingsReminder = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsReminder == null) {
        break missingId;
      }

      id = R.id.switch_settings_show_arrows;
      MaterialSwitch switchSettingsShowArrows = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsShowArrows == null) {
        break missingId;
      }

      id = R.id.switch_settings_show_info;
      MaterialSwitch switchSettingsShowInfo = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsShowInfo == null) {
        break missingId;
      }

      id = R.id.switch_settings_show_streak;
      MaterialSwitch switchSettingsShowStreak = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsShowStreak == null) {
        break missingId;
      }

      id = R.id.switch_settings_use_tflite;
      MaterialSwitch switchSettingsUseTflite = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsUseTflite == null) {
        break missingId;
      }

      id = R.id.switch_settings_vertical_guides;
      MaterialSwitch switchSettingsVerticalGuides = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsVerticalGuides == null) {
        break missingId;
      }

      id = R.id.switch_settings_voice_output;
      MaterialSwitch switchSettingsVoiceOutput = ViewBindings.findChildViewById(rootView, id);
      if (switchSettingsVoiceOutput == null) {
        break missingId;
      }

      id = R.id.text_settings_reminder;
      TextView textSettingsReminder = ViewBindings.findChildViewById(rootView, id);
      if (textSettingsReminder == null) {
        break missingId;
      }

      id = R.id.toggle_other_theme;
      MaterialButtonToggleGroup toggleOtherTheme = ViewBindings.findChildViewById(rootView, id);
      if (toggleOtherTheme == null) {
        break missingId;
      }

      id = R.id.toolbar_settings;
      MaterialToolbar toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      // Arguments must keep the constructor's parameter order, because neighbouring arguments of
      // the same type would compile if swapped and bind the wrong views. The cast throws
      // ClassCastException if the root is not a CoordinatorLayout, and it runs only after every
      // child was found.
      return new FragmentSettingsBinding((CoordinatorLayout) rootView, appBarSettings,
          buttonSettingsReminder, imageSettingsAskDotted, imageSettingsAutoEvaluation,
          imageSettingsBackup, imageSettingsHaptic, imageSettingsIgnoreProgress,
          imageSettingsReminder, imageSettingsResetAll, imageSettingsShowArrows,
          imageSettingsShowInfo, imageSettingsTheme, imageSettingsUseTflite,
          imageSettingsVerticalGuides, imageSettingsVoiceOutput, linearOtherThemeContainer,
          linearSettingsAskDotted, linearSettingsAutoEvaluation, linearSettingsBackup,
          linearSettingsContainer, linearSettingsHaptic, linearSettingsIgnoreProgress,
          linearSettingsReminder, linearSettingsResetAll, linearSettingsShowArrows,
          linearSettingsShowInfo, linearSettingsShowStreak, linearSettingsUseTflite,
          linearSettingsVerticalGuides, linearSettingsVoiceOutput, binding_partialOptionGerman,
          binding_partialOptionLeftSteno, binding_partialOptionTransition, scrollHorizOtherTheme,
          scrollSettings,          sliderSettingsExerciseSteps, switchSettingsAskDotted, switchSettingsAutoEvaluation,
          switchSettingsHaptic, switchSettingsReminder, switchSettingsShowArrows,
          switchSettingsShowInfo, switchSettingsShowStreak, switchSettingsUseTflite,
          switchSettingsVerticalGuides, switchSettingsVoiceOutput, textSettingsReminder,
          toggleOtherTheme, toolbarSettings);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full name, of the
    // form package:id/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns a partial binding or null. For example, a layout without
    // text_settings_reminder yields a message ending in id/text_settings_reminder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
