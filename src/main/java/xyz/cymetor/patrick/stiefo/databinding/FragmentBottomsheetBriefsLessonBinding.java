/*
 * Holds three AlphabetView references and their LinearLayout container. It does not implement
 * ViewBinding and has no inflate or bind, so callers locate the views themselves and pass them in.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import xyz.cymetor.patrick.stiefo.view.AlphabetView;

public final class FragmentBottomsheetBriefsLessonBinding {
  @NonNull
  public final AlphabetView alphabetSymbolLevelDown;

  @NonNull
  public final AlphabetView alphabetSymbolLevelSame;

  @NonNull
  public final AlphabetView alphabetSymbolLevelUp;

  @NonNull
  public final LinearLayout linearBriefsLessonContainer;

  /**
   * rootView is not stored.
   */
  public FragmentBottomsheetBriefsLessonBinding(@NonNull LinearLayout rootView,
      @NonNull AlphabetView alphabetSymbolLevelDown,
      @NonNull AlphabetView alphabetSymbolLevelSame, @NonNull AlphabetView alphabetSymbolLevelUp,
      @NonNull LinearLayout linearBriefsLessonContainer) {
    // The three AlphabetView parameters share a type, so callers must pass them in down, same, up
    // order; a swap compiles.
    this.alphabetSymbolLevelDown = alphabetSymbolLevelDown;
    this.alphabetSymbolLevelSame = alphabetSymbolLevelSame;
    this.alphabetSymbolLevelUp = alphabetSymbolLevelUp;
    this.linearBriefsLessonContainer = linearBriefsLessonContainer;
  }
}
