/*
 * Wraps the glyph keyboard's GridLayout root. bind only checks for null and casts the view; it
 * keeps no child references, since the buttons are added to the grid later in code.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The glyph keyboard of glyphs read. Its buttons are added in code, one per glyph.
 */
public final class PartialKeyboardGlyphsBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  private PartialKeyboardGlyphsBinding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialKeyboardGlyphsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the view passed in is not a GridLayout.
    return new PartialKeyboardGlyphsBinding((GridLayout) rootView);
  }
}
