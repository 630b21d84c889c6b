/*
 * Bottom sheet with two rows, one leading to the dictation and one to the generator. The fragment
 * itself is the click listener of both, and a click gives a haptic tick and then navigates by
 * action id.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;

/**
 * The overview's practice button: the way in to the dictation and the generator.
 */
public class PracticeDialogFragment extends BottomSheetDialogFragment
    implements View.OnClickListener {

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_bottomsheet_practice, container, false);
    // Both rows share onClick, which tells them apart only by view id.
    ViewUtil.setOnClickListeners(
        this,
        view.findViewById(R.id.linear_practice_dictation),
        view.findViewById(R.id.linear_practice_generator)
    );
    return view;
  }

  @Override
  public void onClick(View v) {
    MainActivity activity = (MainActivity) requireActivity();
    activity.performHapticClick();
    // a screen on top of a dialog closes the dialog
    activity.navigateToFragment(new ActionOnlyNavDirections(
        v.getId() == R.id.linear_practice_dictation
            ? R.id.action_practice_to_dictation : R.id.action_practice_to_generator
    ), false);
  }
}
