/*
 * Lets the user export their progress as a shareable code and restore progress from a pasted code.
 * onViewCreated wires up the system bars, scrolling, the input listeners and the restore
 * confirmation dialog. Every edit or Done action runs validateInput, which checks the code and
 * previews its differences through getFormattedChanges. The restore button rebuilds the dialog
 * with freshly computed changes and shows it. Confirming re-checks the field before calling
 * restoreBackup. restoreChanges is kept in the saved state so that a dialog reopened after
 * recreation shows the same description.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.List;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentBackupBinding;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;
import xyz.cymetor.patrick.stiefo.util.PrefsUtil;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.ViewUtil;

public class BackupFragment extends BaseFragment implements View.OnClickListener {

  public BackupFragment() {
  }

  public MainActivity activity;
  public DialogUtil dialogUtilRestore;
  /**
   * Change summary shown in the restore dialog; it is written to and read from the bundle under
   * "restore_changes".
   */
  public String restoreChanges;
  public FragmentBackupBinding binding;

  @NonNull
  @SuppressLint("SourceLockedOrientationActivity")
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    binding = FragmentBackupBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // dialogUtilRestore is only assigned in onViewCreated, so this relies on that having run.
    // Dismissing before binding is nulled keeps the dialog's confirm action, which reads binding,
    // from being clicked afterwards.
    dialogUtilRestore.dismiss();
    binding = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();
    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.appBarLayout = binding.appBarBackup;
    systemBarBehavior.setScroll(binding.scrollBackup, binding.constraintBackup);
    systemBarBehavior.setUp();
    new ScrollBehavior().setUpScroll(binding.appBarBackup, binding.scrollBackup, true);

    binding.toolbarBackup.setNavigationOnClickListener(getNavigationOnClickListener());
    binding.toolbarBackup.setOnMenuItemClickListener(item -> {
      performHapticClick();
      return false;
    });

    binding.editTextBackup.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        validateInput();
      }
    });
    binding.editTextBackup.setOnEditorActionListener((textView, action, keyEvent) -> {
      if (action == EditorInfo.IME_ACTION_DONE) {
        validateInput();
      }
      return false;
    });
    // Only validateInput enables the button, and only for a valid code that yields at least one
    // change.
    binding.buttonBackupRestore.setEnabled(false);

    // Reads the summary before the dialog is built so a re-shown dialog's description matches what
    // was previewed; a fresh start falls back to an empty string.
    if (savedInstanceState != null) {
      restoreChanges = savedInstanceState.getString("restore_changes");
    }
    dialogUtilRestore = new DialogUtil(activity, "restore");
    // Built here as well as in onClick so showIfWasShown has a dialog to reopen after recreation.
    // The confirm action re-reads and re-checks the field rather than trusting the earlier check;
    // an invalid code closes the dialog and lets validateInput show the error.
    dialogUtilRestore.createAction(
        getString(R.string.msg_backup_restore),
        getString(R.string.msg_backup_restore_description, restoreChanges != null ? restoreChanges : ""),
        activity.getString(R.string.action_restore),
        () -> {
          Editable editable = binding.editTextBackup.getText();
          String code = editable != null ? editable.toString().trim() : "";
          if (PrefsUtil.isBackupCodeValid(code)) {
            activity.prefsUtil.restoreBackup(code);
            binding.textBackupChanges.setVisibility(View.GONE);
            binding.editTextBackup.setText("");
            binding.editTextBackup.clearFocus();
            binding.textInputBackup.setErrorEnabled(false);
            binding.textInputBackup.clearFocus();
            binding.buttonBackupRestore.setEnabled(false);
          } else {
            dialogUtilRestore.dismiss();
            validateInput();
          }
        }
    );
    dialogUtilRestore.showIfWasShown(savedInstanceState);

    ViewUtil.setOnClickListeners(
        this,
        binding.buttonBackupCreate,
        binding.buttonBackupRestore
    );
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Guarded because saving state can happen without onViewCreated having assigned the dialog.
    if (dialogUtilRestore != null) {
      dialogUtilRestore.saveState(outState);
    }
    outState.putString("restore_changes", restoreChanges);
  }

  @Override
  public void onClick(View view) {
    int id = view.getId();
    if (viewUtil.isClickDisabled(id)) {
      return;
    }
    performHapticClick();
    if (id == R.id.button_backup_create) {
      String code = activity.prefsUtil.getBackupCode();
      // An empty code means there is no stored progress to share, so a snackbar is shown instead.
      if (!code.isEmpty()) {
        ResUtil.share(activity, code);
      } else {
        activity.showSnackbar(R.string.msg_backup_no_progress);
      }
    } else if (id == R.id.button_backup_restore) {
      Editable editable = binding.editTextBackup.getText();
      String code = editable != null ? editable.toString().trim() : "";
      // Stored in the field, not just passed to the dialog, so onSaveInstanceState can persist it.
      restoreChanges = getFormattedChanges(code);
      dialogUtilRestore.createAction(
          getString(R.string.msg_backup_restore),
          getString(R.string.msg_backup_restore_description, restoreChanges),
          activity.getString(R.string.action_restore),
          () -> {
            Editable restoreEditable = binding.editTextBackup.getText();
            String restoreCode = restoreEditable != null ? restoreEditable.toString().trim() : "";
            if (PrefsUtil.isBackupCodeValid(restoreCode)) {
              activity.prefsUtil.restoreBackup(restoreCode);
              binding.textBackupChanges.setVisibility(View.GONE);
              binding.editTextBackup.setText("");
              binding.editTextBackup.clearFocus();
              binding.textInputBackup.setErrorEnabled(false);
              binding.textInputBackup.clearFocus();
              binding.buttonBackupRestore.setEnabled(false);
            } else {
              dialogUtilRestore.dismiss();
              validateInput();
            }
          }
      );
      dialogUtilRestore.show();
    }
  }

  /**
   * For a valid code identical to the current progress, getFormattedChanges returns "", so the
   * no-changes text is shown and restore stays disabled. An invalid code sets the error text and
   * disables the button.
   */
  public void validateInput() {
    Editable editable = binding.editTextBackup.getText();
    String code = editable != null ? editable.toString().trim() : "";
    boolean backupValid = PrefsUtil.isBackupCodeValid(code);
    // Hidden first and re-shown only on the valid branch, so a stale preview never stays visible
    // next to an error.
    binding.textBackupChanges.setVisibility(View.GONE);
    if (backupValid) {
      binding.textInputBackup.setErrorEnabled(false);
      String formattedChanges = getFormattedChanges(code);
      if (!formattedChanges.isEmpty()) {
        binding.textBackupChanges.setText(formattedChanges);
        binding.buttonBackupRestore.setEnabled(true);
      } else {
        binding.textBackupChanges.setText(R.string.backup_restore_no_changes);
        binding.buttonBackupRestore.setEnabled(false);
      }
      binding.textBackupChanges.setVisibility(View.VISIBLE);
    } else {
      binding.textInputBackup.setError(getString(R.string.backup_restore_error));
      binding.buttonBackupRestore.setEnabled(false);
    }
  }

  // One line per progress entry of the new code that differs from the current progress
  public String getFormattedChanges(String newCode) {
    // Both the stored code and the new code are Base64-decoded to UTF-8 text before prefsUtil
    // compares them. Each resulting entry has the form key:value and becomes one line of label
    // plus value. For example, "vw:5" becomes the vowels-write label followed by ": 5".
    StringBuilder changes = new StringBuilder();
    PrefsUtil prefsUtil = activity.prefsUtil;
    String oldCode = prefsUtil.getBackupCode();
    // getBackupCode returns the encoded form, the same form the user pastes, so both sides are
    // decoded the same way.
    oldCode = new String(Base64.decode(oldCode, Base64.DEFAULT), StandardCharsets.UTF_8);
    newCode = new String(Base64.decode(newCode, Base64.DEFAULT), StandardCharsets.UTF_8);
    List<String> changesList = prefsUtil.getBackupChanges(oldCode, newCode);
    for (String entry : changesList) {
      // Only the text between the first and second colon is shown as the value. An entry with no
      // colon has no split[1].
      String[] split = entry.split(":");
      switch (split[0]) {
        case "cd" -> changes.append(getString(R.string.msg_streak_backup));
        case "sr" -> changes.append(getString(R.string.exercise_suffixes_read));
        case "sw" -> changes.append(getString(R.string.exercise_suffixes_write));
        case "vr" -> changes.append(getString(R.string.exercise_vowels_read));
        case "vw" -> changes.append(getString(R.string.exercise_vowels_write));
        case "gw" -> changes.append(getString(R.string.exercise_glyphs_write));
        case "br" -> changes.append(getString(R.string.exercise_briefs_read));
        case "bw" -> changes.append(getString(R.string.exercise_briefs_write));
        case "wr" -> changes.append(getString(R.string.exercise_reading));
        case "ww" -> changes.append(getString(R.string.exercise_writing));
        // Any key not listed above, including the one for glyph reading, gets the glyphs-read
        // label.
        default -> changes.append(getString(R.string.exercise_glyphs_read));
      }
      changes.append(": ").append(split[1]).append("\n");
    }
    // trim drops the final newline, so an empty change list returns "", which validateInput treats
    // as no changes.
    return changes.toString().trim();
  }
}
