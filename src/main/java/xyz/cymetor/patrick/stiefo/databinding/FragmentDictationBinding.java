package xyz.cymetor.patrick.stiefo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import xyz.cymetor.patrick.stiefo.view.DrawView;
import xyz.cymetor.patrick.stiefo.view.GuidesView;
import xyz.cymetor.patrick.stiefo.view.StiefoView;

/**
 * Fields whose type differs between the two constructors are declared as a shared supertype.
 * Callers must check the runtime type before using type-specific methods. These are View for
 * chipDictationSpm, chipDictationText, fabDictationPlay and textDictationWord, ProgressBar for
 * seekbarDictation, and Toolbar for toolbarDictation.
 */
public final class FragmentDictationBinding {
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
  public final View chipDictationSpm;

  @NonNull
  public final View chipDictationText;

  @NonNull
  public final View fabDictationPlay;

  @NonNull
  public final FrameLayout frameDictationContainer;

  @NonNull
  public final LinearLayout linearDictationContainer;

  @NonNull
  public final LinearLayout linearDictationControls;

  @NonNull
  public final LinearLayout linearDictationTitleContainer;

  /**
   * ProgressBar is typed this way because both LinearProgressIndicator and SeekBar extend it.
   */
  @NonNull
  public final ProgressBar seekbarDictation;

  @NonNull
  public final TextView textDictationDescription;

  @NonNull
  public final TextView textDictationSource;

  @NonNull
  public final TextView textDictationTitle;

  @NonNull
  public final View textDictationWord;

  /**
   * Typed as the androidx Toolbar so both the plain Toolbar and MaterialToolbar arguments fit.
   */
  @NonNull
  public final Toolbar toolbarDictation;

  /**
   * This constructor binds DrawView, FrameLayout, GuidesView and StiefoView to the chip, fab and
   * word fields, and a LinearProgressIndicator to the seekbar. Its parameter order differs from
   * the other constructor. rootView is not stored.
   */
  public FragmentDictationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarDictation, @NonNull MaterialButton buttonDictationNext,
      @NonNull MaterialButton buttonDictationPrevious,
      @NonNull MaterialButton buttonDictationSolution,
      @NonNull MaterialButton buttonDictationStartOver, @NonNull DrawView chipDictationSpm,
      @NonNull FrameLayout frameDictationContainer, @NonNull FrameLayout chipDictationText,
      @NonNull GuidesView fabDictationPlay, @NonNull LinearLayout linearDictationContainer,
      @NonNull LinearLayout linearDictationControls,
      @NonNull LinearLayout linearDictationTitleContainer,
      @NonNull LinearProgressIndicator seekbarDictation, @NonNull StiefoView textDictationWord,
      @NonNull TextView textDictationDescription, @NonNull TextView textDictationSource,
      @NonNull TextView textDictationTitle, @NonNull Toolbar toolbarDictation) {
    this.appBarDictation = appBarDictation;
    this.buttonDictationNext = buttonDictationNext;
    this.buttonDictationPrevious = buttonDictationPrevious;
    this.buttonDictationSolution = buttonDictationSolution;
    this.buttonDictationStartOver = buttonDictationStartOver;
    this.chipDictationSpm = chipDictationSpm;
    this.frameDictationContainer = frameDictationContainer;
    this.chipDictationText = chipDictationText;
    this.fabDictationPlay = fabDictationPlay;
    this.linearDictationContainer = linearDictationContainer;
    this.linearDictationControls = linearDictationControls;
    this.linearDictationTitleContainer = linearDictationTitleContainer;
    this.seekbarDictation = seekbarDictation;
    this.textDictationWord = textDictationWord;
    this.textDictationDescription = textDictationDescription;
    this.textDictationSource = textDictationSource;
    this.textDictationTitle = textDictationTitle;
    this.toolbarDictation = toolbarDictation;
  }

  /**
   * This constructor binds Chip, FloatingActionButton, SeekBar, TextView and MaterialToolbar to
   * the same fields. Arguments follow the field declaration order. rootView is not stored.
   */
  public FragmentDictationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarDictation, @NonNull MaterialButton buttonDictationNext,
      @NonNull MaterialButton buttonDictationPrevious,
      @NonNull MaterialButton buttonDictationSolution,
      @NonNull MaterialButton buttonDictationStartOver, @NonNull Chip chipDictationSpm,
      @NonNull Chip chipDictationText, @NonNull FloatingActionButton fabDictationPlay,
      @NonNull FrameLayout frameDictationContainer, @NonNull LinearLayout linearDictationContainer,
      @NonNull LinearLayout linearDictationControls,
      @NonNull LinearLayout linearDictationTitleContainer, @NonNull SeekBar seekbarDictation,
      @NonNull TextView textDictationDescription, @NonNull TextView textDictationSource,
      @NonNull TextView textDictationTitle, @NonNull TextView textDictationWord,
      @NonNull MaterialToolbar toolbarDictation) {
    this.appBarDictation = appBarDictation;
    this.buttonDictationNext = buttonDictationNext;
    this.buttonDictationPrevious = buttonDictationPrevious;
    this.buttonDictationSolution = buttonDictationSolution;
    this.buttonDictationStartOver = buttonDictationStartOver;
    this.chipDictationSpm = chipDictationSpm;
    this.chipDictationText = chipDictationText;
    this.fabDictationPlay = fabDictationPlay;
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
}
