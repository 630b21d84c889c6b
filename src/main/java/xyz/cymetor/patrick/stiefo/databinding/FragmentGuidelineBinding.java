/*
 * Binds fragment_guideline. inflate builds the layout, attaches it if asked, and passes the root
 * to bind. bind looks up each required child by ID in a fixed order and returns a binding that
 * keeps them as final fields. The first ID not found ends the labeled block and becomes a
 * NullPointerException naming that resource. A layout edit that drops or renames one of these
 * views therefore fails at bind time instead of later.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.button.MaterialButton;

import xyz.cymetor.patrick.stiefo.R;

public final class FragmentGuidelineBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarGuideline;

  @NonNull
  public final MaterialButton buttonGuidelineNext;

  @NonNull
  public final MaterialButton buttonGuidelinePrevious;

  @NonNull
  public final LinearLayout linearGuidelineContainer;

  @NonNull
  public final NestedScrollView scrollGuideline;

  @NonNull
  public final TextView textGuideline;

  @NonNull
  public final MaterialToolbar toolbarGuideline;

  /**
   * Takes views that were already found and does no checking of its own; bind is the path that
   * verifies them.
   */
  public FragmentGuidelineBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarGuideline, @NonNull MaterialButton buttonGuidelineNext,
      @NonNull MaterialButton buttonGuidelinePrevious,
      @NonNull LinearLayout linearGuidelineContainer, @NonNull NestedScrollView scrollGuideline,
      @NonNull TextView textGuideline, @NonNull MaterialToolbar toolbarGuideline) {
    this.rootView = rootView;
    this.appBarGuideline = appBarGuideline;
    this.buttonGuidelineNext = buttonGuidelineNext;
    this.buttonGuidelinePrevious = buttonGuidelinePrevious;
    this.linearGuidelineContainer = linearGuidelineContainer;
    this.scrollGuideline = scrollGuideline;
    this.textGuideline = textGuideline;
    this.toolbarGuideline = toolbarGuideline;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params, since attachToRoot is always false. Attaching
    // happens explicitly below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_guideline, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuidelineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that was missing.
      id = R.id.app_bar_guideline;
      AppBarLayout appBarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (appBarGuideline == null) {
        break missingId;
      }

      id = R.id.button_guideline_next;
      MaterialButton buttonGuidelineNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuidelineNext == null) {
        break missingId;
      }

      id = R.id.button_guideline_previous;
      MaterialButton buttonGuidelinePrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonGuidelinePrevious == null) {
        break missingId;
      }

      id = R.id.linear_guideline_container;
      LinearLayout linearGuidelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearGuidelineContainer == null) {
        break missingId;
      }

      id = R.id.scroll_guideline;
      NestedScrollView scrollGuideline = ViewBindings.findChildViewById(rootView, id);
      if (scrollGuideline == null) {
        break missingId;
      }

      id = R.id.text_guideline;
      TextView textGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar_guideline;
      MaterialToolbar toolbarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGuideline == null) {
        break missingId;
      }

      // Assumes the layout's top view is a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGuidelineBinding((CoordinatorLayout) rootView, appBarGuideline,
          buttonGuidelineNext, buttonGuidelinePrevious, linearGuidelineContainer, scrollGuideline,
          textGuideline, toolbarGuideline);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/text_guideline
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
