/*
 * Bottom sheet listing every glyph; the adapter gets the left_steno flag that ListDialogFragment
 * reads from the preferences.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import androidx.recyclerview.widget.RecyclerView;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.adapter.GlyphAdapter;

public class GlyphsDialogFragment extends ListDialogFragment {

  @Override
  public int getTitle() {
    return R.string.overview_glyphs_all;
  }

  @Override
  public RecyclerView.Adapter<?> createAdapter(boolean leftSteno) {
    return new GlyphAdapter(leftSteno);
  }
}
