package xyz.cymetor.patrick.stiefo.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the backup screen's views, fixed at construction. The edit text and its TextInputLayout
 * are kept as separate fields, so text is read from editTextBackup and not from textInputBackup.
 */
public final class FragmentBackupBinding {
  @NonNull
  public final AppBarLayout appBarBackup;

  @NonNull
  public final MaterialButton buttonBackupCreate;

  @NonNull
  public final MaterialButton buttonBackupRestore;

  @NonNull
  public final ConstraintLayout constraintBackup;

  @NonNull
  public final TextInputEditText editTextBackup;

  @NonNull
  public final NestedScrollView scrollBackup;

  @NonNull
  public final TextView textBackupChanges;

  @NonNull
  public final TextInputLayout textInputBackup;

  @NonNull
  public final MaterialToolbar toolbarBackup;

  /**
   * rootView is not stored. The create and restore buttons are adjacent MaterialButton parameters,
   * so swapping them compiles silently.
   */
  public FragmentBackupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarBackup, @NonNull MaterialButton buttonBackupCreate,
      @NonNull MaterialButton buttonBackupRestore, @NonNull ConstraintLayout constraintBackup,
      @NonNull TextInputEditText editTextBackup, @NonNull NestedScrollView scrollBackup,
      @NonNull TextView textBackupChanges, @NonNull TextInputLayout textInputBackup,
      @NonNull MaterialToolbar toolbarBackup) {
    this.appBarBackup = appBarBackup;
    this.buttonBackupCreate = buttonBackupCreate;
    this.buttonBackupRestore = buttonBackupRestore;
    this.constraintBackup = constraintBackup;
    this.editTextBackup = editTextBackup;
    this.scrollBackup = scrollBackup;
    this.textBackupChanges = textBackupChanges;
    this.textInputBackup = textInputBackup;
    this.toolbarBackup = toolbarBackup;
  }
}
