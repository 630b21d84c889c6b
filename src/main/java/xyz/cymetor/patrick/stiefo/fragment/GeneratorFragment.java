/*
 * Shows an editable text beside a shorthand view that redraws it. onViewCreated wires the app
 * bar's inset and scroll handling, applies the left_steno preference and adds a watcher that
 * passes each edited text to the drawing view. The text argument is set last, so the watcher is
 * already listening and the starting text is drawn the same way as typed text.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentGeneratorBinding;

/**
 * Draws the typed text in shorthand. Opened with a text, e.g. a dictation's solution, it starts
 * with that text.
 */
public class GeneratorFragment extends BaseFragment {

  /**
   * Non-null only between onCreateView and onDestroyView; the watcher reads it on every edit.
   */
  public FragmentGeneratorBinding binding;

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    binding = FragmentGeneratorBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.appBarLayout = binding.appBarGenerator;
    systemBarBehavior.setScroll(binding.scrollGenerator, binding.frameGeneratorContainer);
    systemBarBehavior.setUp();
    new ScrollBehavior().setUpScroll(binding.appBarGenerator, binding.scrollGenerator, true);

    binding.toolbarGenerator.setNavigationOnClickListener(getNavigationOnClickListener());
    // Set before any text arrives, so the first drawing already uses this setting.
    binding.stiefoGenerator.setLeftSteno(getSharedPrefs().getBoolean("left_steno", false));

    binding.editTextGenerator.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        binding.stiefoGenerator.setText(s.toString(), true);
      }
    });
    // requireArguments() throws IllegalStateException when the fragment has no arguments; a
    // missing "text" key gives null, which the field shows as empty and the watcher draws as
    // empty.
    binding.editTextGenerator.setText(requireArguments().getString("text"));
  }
}
