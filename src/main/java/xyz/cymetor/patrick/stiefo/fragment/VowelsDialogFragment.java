/*
 * Bottom sheet listing every vowel; activity is already set by ListDialogFragment when the adapter
 * is built.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import androidx.recyclerview.widget.RecyclerView;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.adapter.VowelAdapter;

public class VowelsDialogFragment extends ListDialogFragment {

  @Override
  public int getTitle() {
    return R.string.overview_vowels_all;
  }

  @Override
  public RecyclerView.Adapter<?> createAdapter(boolean leftSteno) {
    return new VowelAdapter(activity, leftSteno);
  }
}
