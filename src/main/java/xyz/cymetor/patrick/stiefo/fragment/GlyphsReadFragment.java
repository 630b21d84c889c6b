/*
 * Runs the inherited briefs reading exercise on glyph data. The constructor swaps in the glyph
 * answers, images and congrats text, and onCreateView maps the glyph layout onto the briefs
 * binding. setUpInput builds a grid keyboard, and clearInput enables only the keys learned so far.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.databinding.FragmentBriefsReadBinding;
import xyz.cymetor.patrick.stiefo.databinding.PartialKeyboardGlyphsBinding;

/**
 * Reading practice for glyphs: the glyph's image is shown and answered on a keyboard of all
 * glyphs. Stored "memory_glyphs_read" runs 0..23, the rest is the course of briefs read.
 */
public class GlyphsReadFragment extends BriefsReadFragment {

  /**
   * Fills the inherited fields before any view exists; exercise forms the preference keys, e.g.
   * "memory_glyphs_read", and answers gives the keyboard labels.
   */
  public GlyphsReadFragment() {
    exercise = "glyphs_read";
    answers = Constants.GLYPHS;
    images = Constants.RES_GLYPHS;
    congrats = R.raw.congrats_glyphs_read;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    View root = inflater.inflate(R.layout.fragment_glyphs_read, container, false);
    // Builds the briefs binding by hand from this layout's views so the inherited code can use
    // them; each id must exist with the view type the constructor expects, or a ClassCastException
    // follows.
    binding = new FragmentBriefsReadBinding((CoordinatorLayout) root,
        root.findViewById(R.id.app_bar_glyphs_read),
        PartialKeyboardGlyphsBinding.bind(root.findViewById(R.id.keyboard_glyphs_read)),
        root.findViewById(R.id.card_glyphs_read), root.findViewById(R.id.image_glyphs_read),
        root.findViewById(R.id.linear_glyphs_read_container),
        root.findViewById(R.id.linear_glyphs_read_progress),
        root.findViewById(R.id.progress_glyphs_read_memory),
        root.findViewById(R.id.progress_glyphs_read_steps),
        root.findViewById(R.id.scroll_glyphs_read), root.findViewById(R.id.text_glyphs_read),
        root.findViewById(R.id.toolbar_glyphs_read));
    return binding.getRoot();
  }

  /**
   * One button per glyph, labelled with its first variant.
   */
  @Override
  public void setUpInput() {
    GridLayout keyboard = binding.keyboardGlyphsRead.getRoot();
    for (int i = 0; i < answers.length; i++) {
      MaterialButton button = new MaterialButton(
          activity, null, com.google.android.material.R.attr.materialButtonOutlinedStyle
      );
      // Text before the first "/" only, e.g. "x/y" becomes "x"; an answer without "/" is used
      // whole.
      button.setText(answers[i].split("/")[0]);
      button.setMinWidth(0);
      button.setMinimumWidth(0);
      button.setPadding(0, 0, 0, 0);
      // Copied into a final local for the lambda; a key is right only when its index equals the
      // current item.
      int glyph = i;
      button.setOnClickListener(v -> answer(glyph == item));
      // Width 0 with column weight 1 makes the columns share the grid's width equally; zeroed
      // minimum widths and padding let keys shrink to that share.
      GridLayout.LayoutParams params = new GridLayout.LayoutParams(
          GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)
      );
      params.width = 0;
      keyboard.addView(button, params);
    }
  }

  @Override
  public void showSolution(String solution) {
    binding.textGlyphsRead.setText(getString(R.string.msg_read_solution, solution));
  }

  /**
   * Only the glyphs learned so far can be answered, all of them in free practice.
   */
  @Override
  public void clearInput() {
    binding.textGlyphsRead.setText(null);
    int memory = getSharedPrefs().getInt("memory_" + exercise, 0);
    for (int i = 0; i < answers.length; i++) {
      // Child i is answer i because setUpInput adds one child per answer in order; e.g. memory 3
      // enables keys 0 to 3.
      binding.keyboardGlyphsRead.getRoot().getChildAt(i).setEnabled(ignoreProgress || i <= memory);
    }
  }
}
