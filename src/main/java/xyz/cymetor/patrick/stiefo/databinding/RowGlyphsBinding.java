/*
 * Holds typed references to a glyph row's Stiefo text, Unicode text and vowel view. A binding is
 * made either by inflating R.layout.row_glyphs or by binding a row that is already inflated.
 * inflate always inflates unattached and then adds the root to the parent itself when asked. Both
 * paths end in bind, which looks the three children up in order and fails on the first missing one
 * with a NullPointerException naming its resource.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.view.StiefoView;
import xyz.cymetor.patrick.stiefo.view.VowelView;

public final class RowGlyphsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StiefoView textRowGlyphsStiefo;

  @NonNull
  public final TextView textRowGlyphsUnicode;

  @NonNull
  public final VowelView vowelRowGlyphs;

  public RowGlyphsBinding(@NonNull LinearLayout rootView, @NonNull StiefoView textRowGlyphsStiefo,
      @NonNull TextView textRowGlyphsUnicode, @NonNull VowelView vowelRowGlyphs) {
    this.rootView = rootView;
    this.textRowGlyphsStiefo = textRowGlyphsStiefo;
    this.textRowGlyphsUnicode = textRowGlyphsUnicode;
    this.vowelRowGlyphs = vowelRowGlyphs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGlyphsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself rather than the parent, and bind needs
    // the row as its root. parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.row_glyphs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGlyphsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block gives every missing child one shared error path; id keeps the id of the
    // view that was not found.
    missingId: {
      id = R.id.text_row_glyphs_stiefo;
      StiefoView textRowGlyphsStiefo = ViewBindings.findChildViewById(rootView, id);
      if (textRowGlyphsStiefo == null) {
        break missingId;
      }

      id = R.id.text_row_glyphs_unicode;
      TextView textRowGlyphsUnicode = ViewBindings.findChildViewById(rootView, id);
      if (textRowGlyphsUnicode == null) {
        break missingId;
      }

      id = R.id.vowel_row_glyphs;
      VowelView vowelRowGlyphs = ViewBindings.findChildViewById(rootView, id);
      if (vowelRowGlyphs == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new RowGlyphsBinding((LinearLayout) rootView, textRowGlyphsStiefo,
          textRowGlyphsUnicode, vowelRowGlyphs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
