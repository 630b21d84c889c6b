/*
 * Inflates the fragment_backup layout and binds its views to final fields. inflate creates the
 * tree and passes it to bind, which looks up each ID below the root in order and builds the
 * object. A missing ID aborts with a NullPointerException naming it. All nine views are required,
 * and the instance keeps no other state.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import xyz.cymetor.patrick.stiefo.R;

public final class FragmentBackupBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a CoordinatorLayout; it is the same view that bind casts.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarBackup;

  @NonNull
  public final MaterialButton buttonBackupCreate;

  @NonNull
  public final MaterialButton buttonBackupRestore;

  @NonNull
  public final ConstraintLayout constraintBackup;

  /**
   * editTextBackup and textInputBackup are found independently, so each must be present under its
   * own ID, even if one sits inside the other in the layout.
   */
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
   * The create and restore buttons are adjacent MaterialButton parameters,
   * so swapping them compiles silently.
   */
  public FragmentBackupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarBackup, @NonNull MaterialButton buttonBackupCreate,
      @NonNull MaterialButton buttonBackupRestore, @NonNull ConstraintLayout constraintBackup,
      @NonNull TextInputEditText editTextBackup, @NonNull NestedScrollView scrollBackup,
      @NonNull TextView textBackupChanges, @NonNull TextInputLayout textInputBackup,
      @NonNull MaterialToolbar toolbarBackup) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root itself, which bind requires. A
    // non-null parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.fragment_backup, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws before binding
    // starts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id at the ID whose lookup just failed. Order decides what is reported: if
    // edit_text_backup and toolbar_backup are both missing, only edit_text_backup is named.
    missingId: {
      id = R.id.app_bar_backup;
      AppBarLayout appBarBackup = ViewBindings.findChildViewById(rootView, id);
      if (appBarBackup == null) {
        break missingId;
      }

      id = R.id.button_backup_create;
      MaterialButton buttonBackupCreate = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackupCreate == null) {
        break missingId;
      }

      id = R.id.button_backup_restore;
      MaterialButton buttonBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackupRestore == null) {
        break missingId;
      }

      id = R.id.constraint_backup;
      ConstraintLayout constraintBackup = ViewBindings.findChildViewById(rootView, id);
      if (constraintBackup == null) {
        break missingId;
      }

      id = R.id.edit_text_backup;
      TextInputEditText editTextBackup = ViewBindings.findChildViewById(rootView, id);
      if (editTextBackup == null) {
        break missingId;
      }

      id = R.id.scroll_backup;
      NestedScrollView scrollBackup = ViewBindings.findChildViewById(rootView, id);
      if (scrollBackup == null) {
        break missingId;
      }

      id = R.id.text_backup_changes;
      TextView textBackupChanges = ViewBindings.findChildViewById(rootView, id);
      if (textBackupChanges == null) {
        break missingId;
      }

      id = R.id.text_input_backup;
      TextInputLayout textInputBackup = ViewBindings.findChildViewById(rootView, id);
      if (textInputBackup == null) {
        break missingId;
      }

      id = R.id.toolbar_backup;
      MaterialToolbar toolbarBackup = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackup == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups succeed. A non-CoordinatorLayout root
      // throws ClassCastException at this point.
      return new FragmentBackupBinding((CoordinatorLayout) rootView, appBarBackup,
          buttonBackupCreate, buttonBackupRestore, constraintBackup, editTextBackup, scrollBackup,
          textBackupChanges, textInputBackup, toolbarBackup);
    }
    // The name comes in package:type/entry form, such as
    // xyz.cymetor.patrick.stiefo:id/button_backup_restore, which locates the missing entry in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
