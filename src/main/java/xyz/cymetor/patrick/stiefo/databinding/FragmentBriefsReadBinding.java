/*
 * Holds typed view references for a screen built on fragment_briefs_read. inflate inflates that
 * layout, looks up the required views below its root in order, and then calls the constructor
 * whose third argument is a MaterialCardView. Objects from inflate therefore have
 * keyboardGlyphsRead and textGlyphsRead null. The keyboard constructor is reached only from
 * outside this class, and objects built by it have editTextBriefsRead and textInputBriefsRead
 * null. Code reading the four @Nullable fields must check for null according to which constructor
 * built the object.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import xyz.cymetor.patrick.stiefo.R;

/**
 * Briefs read and glyphs read share this binding. The first constructor is glyphs read's, with a
 * glyph keyboard and a text line; the second, which inflate uses, is briefs read's, with a text
 * field. The fields of the other screen stay null.
 */
public final class FragmentBriefsReadBinding implements ViewBinding {
  /**
   * Unlike the other bindings, rootView is public as well as returned by getRoot; both give the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarBriefsRead;

  @NonNull
  public final MaterialCardView cardBriefsRead;

  /**
   * Null whenever the keyboard constructor built this object, so check before use.
   */
  @Nullable
  public final TextInputEditText editTextBriefsRead;

  @NonNull
  public final ImageView imageBriefsRead;

  /**
   * Set only by the first constructor; every object returned by inflate holds null here.
   */
  @Nullable
  public final PartialKeyboardGlyphsBinding keyboardGlyphsRead;

  @NonNull
  public final LinearLayout linearBriefsReadContainer;

  @NonNull
  public final LinearLayout linearBriefsReadProgress;

  @NonNull
  public final LinearProgressIndicator progressBriefsReadMemory;

  @NonNull
  public final LinearProgressIndicator progressBriefsReadSteps;

  @NonNull
  public final NestedScrollView scrollBriefsRead;

  /**
   * Non-null only together with keyboardGlyphsRead, since the same constructor sets both.
   */
  @Nullable
  public final TextView textGlyphsRead;

  @Nullable
  public final TextInputLayout textInputBriefsRead;

  @NonNull
  public final MaterialToolbar toolbarBriefsRead;

  /**
   * For glyphs read. The keyboard comes before cardBriefsRead, unlike the text field in the other
   * constructor.
   */
  public FragmentBriefsReadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarBriefsRead,
      @NonNull PartialKeyboardGlyphsBinding keyboardGlyphsRead,
      @NonNull MaterialCardView cardBriefsRead, @NonNull ImageView imageBriefsRead,
      @NonNull LinearLayout linearBriefsReadContainer,
      @NonNull LinearLayout linearBriefsReadProgress,
      @NonNull LinearProgressIndicator progressBriefsReadMemory,
      @NonNull LinearProgressIndicator progressBriefsReadSteps,
      @NonNull NestedScrollView scrollBriefsRead, @NonNull TextView textGlyphsRead,
      @NonNull MaterialToolbar toolbarBriefsRead) {
    this.rootView = rootView;
    this.appBarBriefsRead = appBarBriefsRead;
    this.keyboardGlyphsRead = keyboardGlyphsRead;
    // Each constructor must assign every final field exactly once, including the nulls for the
    // other screen's fields, or Java rejects it. A new field therefore needs an assignment in both
    // constructors.
    this.editTextBriefsRead = null;
    this.cardBriefsRead = cardBriefsRead;
    this.imageBriefsRead = imageBriefsRead;
    this.linearBriefsReadContainer = linearBriefsReadContainer;
    this.linearBriefsReadProgress = linearBriefsReadProgress;
    this.progressBriefsReadMemory = progressBriefsReadMemory;
    this.progressBriefsReadSteps = progressBriefsReadSteps;
    this.scrollBriefsRead = scrollBriefsRead;
    this.textGlyphsRead = textGlyphsRead;
    this.textInputBriefsRead = null;
    this.toolbarBriefsRead = toolbarBriefsRead;
  }

  /**
   * Both constructors take twelve arguments, and Java chooses between them by the third argument's
   * type: a MaterialCardView selects this one, a PartialKeyboardGlyphsBinding the other.
   */
  public FragmentBriefsReadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarBriefsRead, @NonNull MaterialCardView cardBriefsRead,
      @NonNull TextInputEditText editTextBriefsRead, @NonNull ImageView imageBriefsRead,
      @NonNull LinearLayout linearBriefsReadContainer,
      @NonNull LinearLayout linearBriefsReadProgress,
      @NonNull LinearProgressIndicator progressBriefsReadMemory,
      @NonNull LinearProgressIndicator progressBriefsReadSteps,
      @NonNull NestedScrollView scrollBriefsRead, @NonNull TextInputLayout textInputBriefsRead,
      @NonNull MaterialToolbar toolbarBriefsRead) {
    this.rootView = rootView;
    this.appBarBriefsRead = appBarBriefsRead;
    this.cardBriefsRead = cardBriefsRead;
    this.editTextBriefsRead = editTextBriefsRead;
    this.keyboardGlyphsRead = null;
    this.imageBriefsRead = imageBriefsRead;
    this.linearBriefsReadContainer = linearBriefsReadContainer;
    this.linearBriefsReadProgress = linearBriefsReadProgress;
    this.progressBriefsReadMemory = progressBriefsReadMemory;
    this.progressBriefsReadSteps = progressBriefsReadSteps;
    this.scrollBriefsRead = scrollBriefsRead;
    this.textInputBriefsRead = textInputBriefsRead;
    this.textGlyphsRead = null;
    this.toolbarBriefsRead = toolbarBriefsRead;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBriefsReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // There is no attach flag and no separate bind method. parent, when non-null, only supplies
    // layout parameters, and the root is never added to it here, so placing the returned root is
    // left to the caller.
    View root = inflater.inflate(R.layout.fragment_briefs_read, parent, false);
    int id;
    // id holds the ID being looked up, so a break leaves it naming the first missing view. No
    // lookup touches keyboard or glyph-text IDs, so a layout lacking edit_text_briefs_read or
    // text_input_briefs_read fails here whatever else it contains.
    missingId: {
      id = R.id.app_bar_briefs_read;
      // Each assignment throws ClassCastException, not the missing-view error, if the layout gives
      // this ID a different view type.
      AppBarLayout appBarBriefsRead = ViewBindings.findChildViewById(root, id);
      if (appBarBriefsRead == null) {
        break missingId;
      }

      id = R.id.card_briefs_read;
      MaterialCardView cardBriefsRead = ViewBindings.findChildViewById(root, id);
      if (cardBriefsRead == null) {
        break missingId;
      }

      id = R.id.edit_text_briefs_read;
      TextInputEditText editTextBriefsRead =
          (TextInputEditText) ViewBindings.findChildViewById(root, id);
      if (editTextBriefsRead == null) {
        break missingId;
      }

      id = R.id.image_briefs_read;
      ImageView imageBriefsRead = ViewBindings.findChildViewById(root, id);
      if (imageBriefsRead == null) {
        break missingId;
      }

      id = R.id.linear_briefs_read_container;
      LinearLayout linearBriefsReadContainer =
          (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (linearBriefsReadContainer == null) {
        break missingId;
      }

      id = R.id.linear_briefs_read_progress;
      LinearLayout linearBriefsReadProgress =
          (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (linearBriefsReadProgress == null) {
        break missingId;
      }

      // The memory and steps indicators share a type but are found by their own IDs. The order
      // here only decides which is reported when both are missing.
      id = R.id.progress_briefs_read_memory;
      LinearProgressIndicator progressBriefsReadMemory =
          (LinearProgressIndicator) ViewBindings.findChildViewById(root, id);
      if (progressBriefsReadMemory == null) {
        break missingId;
      }

      id = R.id.progress_briefs_read_steps;
      LinearProgressIndicator progressBriefsReadSteps =
          (LinearProgressIndicator) ViewBindings.findChildViewById(root, id);
      if (progressBriefsReadSteps == null) {
        break missingId;
      }

      id = R.id.scroll_briefs_read;
      NestedScrollView scrollBriefsRead =
          (NestedScrollView) ViewBindings.findChildViewById(root, id);
      if (scrollBriefsRead == null) {
        break missingId;
      }

      id = R.id.text_input_briefs_read;
      TextInputLayout textInputBriefsRead =
          (TextInputLayout) ViewBindings.findChildViewById(root, id);
      if (textInputBriefsRead == null) {
        break missingId;
      }

      id = R.id.toolbar_briefs_read;
      MaterialToolbar toolbarBriefsRead =
          (MaterialToolbar) ViewBindings.findChildViewById(root, id);
      if (toolbarBriefsRead == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. Passing cardBriefsRead third is
      // what selects the text-field constructor.
      return new FragmentBriefsReadBinding((CoordinatorLayout) root, appBarBriefsRead,
          cardBriefsRead, editTextBriefsRead, imageBriefsRead, linearBriefsReadContainer,
          linearBriefsReadProgress, progressBriefsReadMemory, progressBriefsReadSteps,
          scrollBriefsRead, textInputBriefsRead, toolbarBriefsRead);
    }
    // getResourceName expands the integer into package:type/entry form, for example
    // xyz.cymetor.patrick.stiefo:id/card_briefs_read.
    String missingId = root.getResources().getResourceName(id);
    // Because of this throw, inflate never returns null, and its result always has the text-field
    // fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
