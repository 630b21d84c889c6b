/*
 * Inflates the fragment_dictation layout and binds its views to final fields. inflate builds the
 * tree and passes it to bind, which looks up each ID below the root in a fixed order and builds
 * the object. If a required ID cannot be found, bind throws a NullPointerException naming the
 * first one missing. frameDictationContainer and linearDictationContainer are optional: bind looks
 * them up without a check, so either may be null, and code using them must test before use.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import xyz.cymetor.patrick.stiefo.R;

public final class FragmentDictationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as the concrete CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarDictation;

  @NonNull
  public final MaterialButton buttonDictationNext;

  @NonNull
  public final MaterialButton buttonDictationPrevious;

  @NonNull
  public final MaterialButton buttonDictationSolution;

  @NonNull
  public final MaterialButton buttonDictationStartOver;

  @NonNull
  public final Chip chipDictationSpm;

  @NonNull
  public final Chip chipDictationText;

  @NonNull
  public final FloatingActionButton fabDictationPlay;

  /**
   * Null when the inflated layout has no frame_dictation_container; bind accepts that without
   * error.
   */
  @Nullable
  public final FrameLayout frameDictationContainer;

  /**
   * Likewise null when linear_dictation_container is absent. The two containers are looked up
   * independently, so a layout may have both, one, or neither.
   */
  @Nullable
  public final LinearLayout linearDictationContainer;

  @NonNull
  public final LinearLayout linearDictationControls;

  @NonNull
  public final LinearLayout linearDictationTitleContainer;

  @NonNull
  public final SeekBar seekbarDictation;

  @NonNull
  public final TextView textDictationDescription;

  @NonNull
  public final TextView textDictationSource;

  @NonNull
  public final TextView textDictationTitle;

  @NonNull
  public final TextView textDictationWord;

  @NonNull
  public final MaterialToolbar toolbarDictation;

  /**
   * Adjacent parameters share types (four MaterialButton, two Chip, four TextView), so arguments
   * swapped among them compile and bind the wrong views. The two container parameters are the only
   * ones that accept null.
   */
  public FragmentDictationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarDictation, @NonNull MaterialButton buttonDictationNext,
      @NonNull MaterialButton buttonDictationPrevious,
      @NonNull MaterialButton buttonDictationSolution,
      @NonNull MaterialButton buttonDictationStartOver, @NonNull Chip chipDictationSpm,
      @NonNull Chip chipDictationText, @NonNull FloatingActionButton fabDictationPlay,
      @Nullable FrameLayout frameDictationContainer,
      @Nullable LinearLayout linearDictationContainer,
      @NonNull LinearLayout linearDictationControls,
      @NonNull LinearLayout linearDictationTitleContainer, @NonNull SeekBar seekbarDictation,
      @NonNull TextView textDictationDescription, @NonNull TextView textDictationSource,
      @NonNull TextView textDictationTitle, @NonNull TextView textDictationWord,
      @NonNull MaterialToolbar toolbarDictation) {
    this.rootView = rootView;
    this.appBarDictation = appBarDictation;
    this.buttonDictationNext = buttonDictationNext;
    this.buttonDictationPrevious = buttonDictationPrevious;
    this.buttonDictationSolution = buttonDictationSolution;
    this.buttonDictationStartOver = buttonDictationStartOver;
    this.chipDictationSpm = chipDictationSpm;
    this.chipDictationText = chipDictationText;
    this.fabDictationPlay = fabDictationPlay;
    // These two assignments may legitimately store null, unlike the others.
    this.frameDictationContainer = frameDictationContainer;
    this.linearDictationContainer = linearDictationContainer;
    this.linearDictationControls = linearDictationControls;
    this.linearDictationTitleContainer = linearDictationTitleContainer;
    this.seekbarDictation = seekbarDictation;
    this.textDictationDescription = textDictationDescription;
    this.textDictationSource = textDictationSource;
    this.textDictationTitle = textDictationTitle;
    this.textDictationWord = textDictationWord;
    this.toolbarDictation = toolbarDictation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDictationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. A
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_dictation, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws before any view is
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDictationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the ID whose lookup failed, and the code after the block reports it.
    // For example, if button_dictation_next and seekbar_dictation are both missing, the message
    // names button_dictation_next, since it is checked first.
    missingId: {
      id = R.id.app_bar_dictation;
      AppBarLayout appBarDictation = ViewBindings.findChildViewById(rootView, id);
      if (appBarDictation == null) {
        break missingId;
      }

      id = R.id.button_dictation_next;
      MaterialButton buttonDictationNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonDictationNext == null) {
        break missingId;
      }

      id = R.id.button_dictation_previous;
      MaterialButton buttonDictationPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonDictationPrevious == null) {
        break missingId;
      }

      id = R.id.button_dictation_solution;
      MaterialButton buttonDictationSolution = ViewBindings.findChildViewById(rootView, id);
      if (buttonDictationSolution == null) {
        break missingId;
      }

      id = R.id.button_dictation_start_over;
      MaterialButton buttonDictationStartOver = ViewBindings.findChildViewById(rootView, id);
      if (buttonDictationStartOver == null) {
        break missingId;
      }

      id = R.id.chip_dictation_spm;
      Chip chipDictationSpm = ViewBindings.findChildViewById(rootView, id);
      if (chipDictationSpm == null) {
        break missingId;
      }

      id = R.id.chip_dictation_text;
      Chip chipDictationText = ViewBindings.findChildViewById(rootView, id);
      if (chipDictationText == null) {
        break missingId;
      }

      id = R.id.fab_dictation_play;
      FloatingActionButton fabDictationPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabDictationPlay == null) {
        break missingId;
      }

      // No null check follows this lookup or the next, so a missing container never reaches the
      // error path; its null goes on to the constructor.
      id = R.id.frame_dictation_container;
      FrameLayout frameDictationContainer = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten here even if the frame was missing, and again below, so the error
      // message only ever names a required view.
      id = R.id.linear_dictation_container;
      LinearLayout linearDictationContainer = ViewBindings.findChildViewById(rootView, id);

      // First required check after the optional pair; from here every lookup again aborts on null.
      id = R.id.linear_dictation_controls;
      LinearLayout linearDictationControls = ViewBindings.findChildViewById(rootView, id);
      if (linearDictationControls == null) {
        break missingId;
      }

      id = R.id.linear_dictation_title_container;
      LinearLayout linearDictationTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearDictationTitleContainer == null) {
        break missingId;
      }

      id = R.id.seekbar_dictation;
      SeekBar seekbarDictation = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDictation == null) {
        break missingId;
      }

      id = R.id.text_dictation_description;
      TextView textDictationDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDictationDescription == null) {
        break missingId;
      }

      id = R.id.text_dictation_source;
      TextView textDictationSource = ViewBindings.findChildViewById(rootView, id);
      if (textDictationSource == null) {
        break missingId;
      }

      id = R.id.text_dictation_title;
      TextView textDictationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDictationTitle == null) {
        break missingId;
      }

      id = R.id.text_dictation_word;
      TextView textDictationWord = ViewBindings.findChildViewById(rootView, id);
      if (textDictationWord == null) {
        break missingId;
      }

      id = R.id.toolbar_dictation;
      MaterialToolbar toolbarDictation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDictation == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The root is cast only here, so a
      // root of another type throws ClassCastException after all lookups pass.
      return new FragmentDictationBinding((CoordinatorLayout) rootView, appBarDictation,
          buttonDictationNext, buttonDictationPrevious, buttonDictationSolution,
          buttonDictationStartOver, chipDictationSpm, chipDictationText, fabDictationPlay,
          frameDictationContainer, linearDictationContainer, linearDictationControls,
          linearDictationTitleContainer, seekbarDictation, textDictationDescription,
          textDictationSource, textDictationTitle, textDictationWord, toolbarDictation);
    }
    // Reached only through a break. The name comes in package:type/entry form, such as
    // xyz.cymetor.patrick.stiefo:id/seekbar_dictation.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, bind never returns null, even though two of the fields it fills can
    // be.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
