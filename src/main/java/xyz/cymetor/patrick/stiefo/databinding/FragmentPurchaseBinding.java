/*
 * Binds fragment_purchase. inflate builds the layout, attaches it only when asked, and hands the
 * root to bind. bind resolves the seven required child views by ID, one after another, and keeps
 * them as final fields. Any ID that cannot be found stops the checks through the labeled block and
 * is reported as a NullPointerException carrying the resource name. A layout that loses one of
 * these views therefore fails as soon as it is bound.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.view.FormattedTextView;

public final class FragmentPurchaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarPurchase;

  @NonNull
  public final MaterialButton buttonPurchase;

  @NonNull
  public final MaterialButton buttonSupport;

  @NonNull
  public final ConstraintLayout constraintPurchase;

  @NonNull
  public final FormattedTextView formattedPurchaseInfo;

  @NonNull
  public final NestedScrollView scrollPurchase;

  @NonNull
  public final MaterialToolbar toolbarPurchase;

  /**
   * Stores the given views as they are and does no checking of its own; only bind verifies that
   * they exist.
   */
  public FragmentPurchaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarPurchase, @NonNull MaterialButton buttonPurchase,
      @NonNull MaterialButton buttonSupport, @NonNull ConstraintLayout constraintPurchase,
      @NonNull FormattedTextView formattedPurchaseInfo, @NonNull NestedScrollView scrollPurchase,
      @NonNull MaterialToolbar toolbarPurchase) {
    this.rootView = rootView;
    this.appBarPurchase = appBarPurchase;
    this.buttonPurchase = buttonPurchase;
    this.buttonSupport = buttonSupport;
    this.constraintPurchase = constraintPurchase;
    this.formattedPurchaseInfo = formattedPurchaseInfo;
    this.scrollPurchase = scrollPurchase;
    this.toolbarPurchase = toolbarPurchase;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The parent only sizes the layout params, and the
    // optional attach follows as its own step.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup first records its ID, so when the block is left early, id names the view that
      // was not found.
      id = R.id.app_bar_purchase;
      AppBarLayout appBarPurchase = ViewBindings.findChildViewById(rootView, id);
      if (appBarPurchase == null) {
        break missingId;
      }

      id = R.id.button_purchase;
      MaterialButton buttonPurchase = ViewBindings.findChildViewById(rootView, id);
      if (buttonPurchase == null) {
        break missingId;
      }

      id = R.id.button_support;
      MaterialButton buttonSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonSupport == null) {
        break missingId;
      }

      id = R.id.constraint_purchase;
      ConstraintLayout constraintPurchase = ViewBindings.findChildViewById(rootView, id);
      if (constraintPurchase == null) {
        break missingId;
      }

      id = R.id.formatted_purchase_info;
      // findChildViewById is generic and returns the declared type by inference. A view with this
      // ID that is not a FormattedTextView would throw ClassCastException on this assignment.
      FormattedTextView formattedPurchaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (formattedPurchaseInfo == null) {
        break missingId;
      }

      id = R.id.scroll_purchase;
      NestedScrollView scrollPurchase = ViewBindings.findChildViewById(rootView, id);
      if (scrollPurchase == null) {
        break missingId;
      }

      id = R.id.toolbar_purchase;
      MaterialToolbar toolbarPurchase = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPurchase == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new FragmentPurchaseBinding((CoordinatorLayout) rootView, appBarPurchase,
          buttonPurchase, buttonSupport, constraintPurchase, formattedPurchaseInfo,
          scrollPurchase, toolbarPurchase);
    }
    // The numeric ID becomes its resource name, such as package:id/button_support, so the message
    // points at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
