/*
 * Base bottom sheet for list dialogs. onCreateView inflates a shared layout, sets the subclass's
 * title and gives a vertical RecyclerView the subclass's adapter, built with the stored left_steno
 * flag, false when unset.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;

/**
 * A bottom sheet with a title and a list, for the overviews of glyphs, vowels, briefs and suffixes
 * and for the text picker.
 */
public abstract class ListDialogFragment extends BottomSheetDialogFragment {

  public MainActivity activity;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    // Assigned before createAdapter runs, so subclasses can use activity while building their
    // adapter.
    activity = (MainActivity) requireActivity();
    View view = inflater.inflate(R.layout.fragment_bottomsheet_list, container, false);
    ((TextView) view.findViewById(R.id.text_bottomsheet_list_title)).setText(getTitle());
    RecyclerView recycler = view.findViewById(R.id.recycler_bottomsheet_list);
    recycler.setLayoutManager(new LinearLayoutManager(activity));
    recycler.setAdapter(createAdapter(activity.sharedPrefs.getBoolean("left_steno", false)));
    return view;
  }

  /**
   * A string resource id, passed to TextView.setText(int).
   */
  public abstract int getTitle();

  /**
   * Called once per view creation; leftSteno is the left_steno preference.
   */
  public abstract RecyclerView.Adapter<?> createAdapter(boolean leftSteno);
}
