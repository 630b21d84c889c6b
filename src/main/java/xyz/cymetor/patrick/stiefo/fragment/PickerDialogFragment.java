/*
 * Bottom sheet listing the dictations from the raw dictations text. Picking one stores it as the
 * current text, starting at its first word. When the dictation screen is the primary fragment
 * below, it is switched in place before the sheet closes.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.adapter.PickerAdapter;
import xyz.cymetor.patrick.stiefo.util.ResUtil;

/**
 * Picks one of the dictation texts; the dictation below switches to it.
 */
public class PickerDialogFragment extends ListDialogFragment
    implements PickerAdapter.PickerAdapterListener {

  @Override
  public int getTitle() {
    return R.string.title_picker_dictations;
  }

  @Override
  public RecyclerView.Adapter<?> createAdapter(boolean leftSteno) {
    // the blocks of the dictations: title, syllable count and source, text
    String[] dictations = ResUtil.getRawText(activity, R.raw.dictations).split("\\n\\n");
    String[] labels = new String[dictations.length];
    for (int i = 0; i < dictations.length; i++) {
      String[] lines = dictations[i].split("\n");
      // The second line starts with the syllable count before ", ", e.g. "120, X" gives 120; a
      // block with fewer than two lines or a non-numeric count throws.
      int syllables = Integer.parseInt(lines[1].split(", ")[0]);
      labels[i] = lines[0] + "\n" + getString(R.string.label_picker_dictation, syllables);
    }
    // selected_index marks the current text; getInt gives 0 when it is absent.
    return new PickerAdapter(labels, requireArguments().getInt("selected_index"), this);
  }

  @Override
  public void onItemRowClicked(int position) {
    activity.performHapticClick();
    // Stored whether or not a dictation screen is below.
    activity.sharedPrefs.edit()
        .putInt("text_index_dictation", position)
        .putInt("word_index_dictation", 0)
        .apply();
    Fragment fragment = getParentFragmentManager().getPrimaryNavigationFragment();
    if (fragment instanceof DictationFragment) {
      // The dictation is paused before its word index and text change.
      DictationFragment dictation = (DictationFragment) fragment;
      dictation.pauseDictation();
      dictation.wordIndex = 0;
      dictation.updateText(position);
      dictation.setSourceVisibility(true);
      dictation.newWord(false, true, true);
    }
    dismiss();
  }
}
