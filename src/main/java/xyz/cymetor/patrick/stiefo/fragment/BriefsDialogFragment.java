/*
 * Lists briefs or suffixes in the list dialog, choosing by the "type" argument each time the title
 * or the adapter is requested. Any type other than "suffixes", including none, gives the briefs.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import androidx.recyclerview.widget.RecyclerView;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.adapter.BriefAdapter;

/**
 * The briefs, or with type "suffixes" the suffixes.
 */
public class BriefsDialogFragment extends ListDialogFragment {

  public boolean isSuffixes() {
    // requireArguments throws when the dialog has no arguments at all, even when the briefs are
    // wanted.
    return "suffixes".equals(requireArguments().getString("type"));
  }

  @Override
  public int getTitle() {
    return isSuffixes() ? R.string.overview_suffixes : R.string.overview_briefs_all;
  }

  @Override
  public RecyclerView.Adapter<?> createAdapter(boolean leftSteno) {
    return isSuffixes()
        ? new BriefAdapter(Constants.SUFFIXES, Constants.RES_SUFFIXES, leftSteno)
        : new BriefAdapter(Constants.BRIEFS, Constants.RES_BRIEFS, leftSteno);
  }
}
