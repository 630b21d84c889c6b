/*
 * Inflates the fragment_about layout and holds typed references to its views, so callers need not
 * look each one up by ID. inflate builds the view tree from the layout and hands it to bind. bind
 * finds every required view below the root in a fixed order and passes them all to the
 * constructor. bind can also be used alone on a tree inflated elsewhere. The object keeps no state
 * beyond these final references, fixed at construction. If any view is absent, bind throws a
 * NullPointerException naming the first missing ID, so a layout change that drops or renames an ID
 * fails at binding time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import xyz.cymetor.patrick.stiefo.R;

/**
 * Every view field is final and marked non-null, because bind reaches the constructor only after
 * each lookup has returned a view; no view in this layout is optional.
 */
public final class FragmentAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a CoordinatorLayout so callers
   * get the concrete root type without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarAbout;

  @NonNull
  public final MaterialCardView cardAboutAcknowledgement;

  @NonNull
  public final ConstraintLayout constraintAbout;

  /**
   * Image and linear fields pair up by suffix, such as imageAboutPrivacy with linearAboutPrivacy.
   * There are twelve images and thirteen linears: linearAboutPurchase has no image partner, and
   * textPurchase is the only TextView.
   */
  @NonNull
  public final ImageView imageAboutAcknowledgements;

  @NonNull
  public final ImageView imageAboutChangelog;

  @NonNull
  public final ImageView imageAboutDeveloper;

  @NonNull
  public final ImageView imageAboutIntro;

  @NonNull
  public final ImageView imageAboutLicenseJost;

  @NonNull
  public final ImageView imageAboutLicenseLeonids;

  @NonNull
  public final ImageView imageAboutLicenseMaterialComponents;

  @NonNull
  public final ImageView imageAboutLicenseMaterialIcons;

  @NonNull
  public final ImageView imageAboutLicenseStiefogen;

  @NonNull
  public final ImageView imageAboutPrivacy;

  @NonNull
  public final ImageView imageAboutVending;

  @NonNull
  public final ImageView imageAboutVersion;

  @NonNull
  public final LinearLayout linearAboutAcknowledgements;

  @NonNull
  public final LinearLayout linearAboutChangelog;

  @NonNull
  public final LinearLayout linearAboutDeveloper;

  @NonNull
  public final LinearLayout linearAboutIntro;

  @NonNull
  public final LinearLayout linearAboutLicenseJost;

  @NonNull
  public final LinearLayout linearAboutLicenseLeonids;

  @NonNull
  public final LinearLayout linearAboutLicenseMaterialComponents;

  @NonNull
  public final LinearLayout linearAboutLicenseMaterialIcons;

  @NonNull
  public final LinearLayout linearAboutLicenseStiefogen;

  @NonNull
  public final LinearLayout linearAboutPrivacy;

  @NonNull
  public final LinearLayout linearAboutPurchase;

  @NonNull
  public final LinearLayout linearAboutVending;

  @NonNull
  public final LinearLayout linearAboutVersion;

  @NonNull
  public final NestedScrollView scrollAbout;

  @NonNull
  public final TextView textPurchase;

  @NonNull
  public final MaterialToolbar toolbarAbout;

  /**
   * Many parameters share a type, so two swapped ImageView or LinearLayout arguments compile
   * without complaint and bind the wrong rows.
   */
  public FragmentAboutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarAbout, @NonNull MaterialCardView cardAboutAcknowledgement,
      @NonNull ConstraintLayout constraintAbout, @NonNull ImageView imageAboutAcknowledgements,
      @NonNull ImageView imageAboutChangelog, @NonNull ImageView imageAboutDeveloper,
      @NonNull ImageView imageAboutIntro, @NonNull ImageView imageAboutLicenseJost,
      @NonNull ImageView imageAboutLicenseLeonids,
      @NonNull ImageView imageAboutLicenseMaterialComponents,
      @NonNull ImageView imageAboutLicenseMaterialIcons,
      @NonNull ImageView imageAboutLicenseStiefogen, @NonNull ImageView imageAboutPrivacy,
      @NonNull ImageView imageAboutVending, @NonNull ImageView imageAboutVersion,
      @NonNull LinearLayout linearAboutAcknowledgements, @NonNull LinearLayout linearAboutChangelog,
      @NonNull LinearLayout linearAboutDeveloper, @NonNull LinearLayout linearAboutIntro,
      @NonNull LinearLayout linearAboutLicenseJost,
      @NonNull LinearLayout linearAboutLicenseLeonids,
      @NonNull LinearLayout linearAboutLicenseMaterialComponents,
      @NonNull LinearLayout linearAboutLicenseMaterialIcons,
      @NonNull LinearLayout linearAboutLicenseStiefogen, @NonNull LinearLayout linearAboutPrivacy,
      @NonNull LinearLayout linearAboutPurchase, @NonNull LinearLayout linearAboutVending,
      @NonNull LinearLayout linearAboutVersion, @NonNull NestedScrollView scrollAbout,
      @NonNull TextView textPurchase, @NonNull MaterialToolbar toolbarAbout) {
    // Each argument is stored as given. The @NonNull annotations are not checked at run time, so a
    // caller other than bind that passes null has it stored without complaint.
    this.rootView = rootView;
    this.appBarAbout = appBarAbout;
    this.cardAboutAcknowledgement = cardAboutAcknowledgement;
    this.constraintAbout = constraintAbout;
    this.imageAboutAcknowledgements = imageAboutAcknowledgements;
    this.imageAboutChangelog = imageAboutChangelog;
    this.imageAboutDeveloper = imageAboutDeveloper;
    this.imageAboutIntro = imageAboutIntro;
    this.imageAboutLicenseJost = imageAboutLicenseJost;
    this.imageAboutLicenseLeonids = imageAboutLicenseLeonids;
    this.imageAboutLicenseMaterialComponents = imageAboutLicenseMaterialComponents;
    this.imageAboutLicenseMaterialIcons = imageAboutLicenseMaterialIcons;
    this.imageAboutLicenseStiefogen = imageAboutLicenseStiefogen;
    this.imageAboutPrivacy = imageAboutPrivacy;
    this.imageAboutVending = imageAboutVending;
    this.imageAboutVersion = imageAboutVersion;
    this.linearAboutAcknowledgements = linearAboutAcknowledgements;
    this.linearAboutChangelog = linearAboutChangelog;
    this.linearAboutDeveloper = linearAboutDeveloper;
    this.linearAboutIntro = linearAboutIntro;
    this.linearAboutLicenseJost = linearAboutLicenseJost;
    this.linearAboutLicenseLeonids = linearAboutLicenseLeonids;
    this.linearAboutLicenseMaterialComponents = linearAboutLicenseMaterialComponents;
    this.linearAboutLicenseMaterialIcons = linearAboutLicenseMaterialIcons;
    this.linearAboutLicenseStiefogen = linearAboutLicenseStiefogen;
    this.linearAboutPrivacy = linearAboutPrivacy;
    this.linearAboutPurchase = linearAboutPurchase;
    this.linearAboutVending = linearAboutVending;
    this.linearAboutVersion = linearAboutVersion;
    this.scrollAbout = scrollAbout;
    this.textPurchase = textPurchase;
    this.toolbarAbout = toolbarAbout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is what
    // bind needs. A non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The root is added
    // before bind runs, so a missing-ID failure leaves it already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a CoordinatorLayout with these IDs below it. Any other root
   * type throws ClassCastException at the final cast, and only after all lookups succeed.
   */
  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup and left unchanged when that lookup fails, so a break leaves it
    // holding the ID that was not found, and the code after the block reports it. Lookups run in
    // field order, so only the first missing view is named. For example, if
    // card_about_acknowledgement and toolbar_about are both absent, the message names
    // card_about_acknowledgement.
    missingId: {
      id = R.id.app_bar_about;
      // findChildViewById searches below rootView and returns the view typed to the variable, so a
      // matching ID on a view of another class fails here with ClassCastException, not with the
      // missing-view error.
      AppBarLayout appBarAbout = ViewBindings.findChildViewById(rootView, id);
      if (appBarAbout == null) {
        break missingId;
      }

      // The card's ID is singular while the acknowledgement image and row use the plural. A rename
      // must keep each spelling matched to its own layout entry.
      id = R.id.card_about_acknowledgement;
      MaterialCardView cardAboutAcknowledgement = ViewBindings.findChildViewById(rootView, id);
      if (cardAboutAcknowledgement == null) {
        break missingId;
      }

      id = R.id.constraint_about;
      ConstraintLayout constraintAbout = ViewBindings.findChildViewById(rootView, id);
      if (constraintAbout == null) {
        break missingId;
      }

      id = R.id.image_about_acknowledgements;
      ImageView imageAboutAcknowledgements = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutAcknowledgements == null) {
        break missingId;
      }

      id = R.id.image_about_changelog;
      ImageView imageAboutChangelog = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutChangelog == null) {
        break missingId;
      }

      id = R.id.image_about_developer;
      ImageView imageAboutDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutDeveloper == null) {
        break missingId;
      }

      id = R.id.image_about_intro;
      ImageView imageAboutIntro = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutIntro == null) {
        break missingId;
      }

      id = R.id.image_about_license_jost;
      ImageView imageAboutLicenseJost = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutLicenseJost == null) {
        break missingId;
      }

      id = R.id.image_about_license_leonids;
      ImageView imageAboutLicenseLeonids = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutLicenseLeonids == null) {
        break missingId;
      }

      id = R.id.image_about_license_material_components;
      ImageView imageAboutLicenseMaterialComponents = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutLicenseMaterialComponents == null) {
        break missingId;
      }

      id = R.id.image_about_license_material_icons;
      ImageView imageAboutLicenseMaterialIcons = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutLicenseMaterialIcons == null) {
        break missingId;
      }

      id = R.id.image_about_license_stiefogen;
      ImageView imageAboutLicenseStiefogen = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutLicenseStiefogen == null) {
        break missingId;
      }

      id = R.id.image_about_privacy;
      ImageView imageAboutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutPrivacy == null) {
        break missingId;
      }

      id = R.id.image_about_vending;
      ImageView imageAboutVending = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutVending == null) {
        break missingId;
      }

      id = R.id.image_about_version;
      ImageView imageAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (imageAboutVersion == null) {
        break missingId;
      }

      id = R.id.linear_about_acknowledgements;
      LinearLayout linearAboutAcknowledgements = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutAcknowledgements == null) {
        break missingId;
      }

      id = R.id.linear_about_changelog;
      LinearLayout linearAboutChangelog = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutChangelog == null) {
        break missingId;
      }

      id = R.id.linear_about_developer;
      LinearLayout linearAboutDeveloper = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutDeveloper == null) {
        break missingId;
      }

      id = R.id.linear_about_intro;
      LinearLayout linearAboutIntro = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutIntro == null) {
        break missingId;
      }

      id = R.id.linear_about_license_jost;
      LinearLayout linearAboutLicenseJost = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutLicenseJost == null) {
        break missingId;
      }

      id = R.id.linear_about_license_leonids;
      LinearLayout linearAboutLicenseLeonids = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutLicenseLeonids == null) {
        break missingId;
      }

      id = R.id.linear_about_license_material_components;
      LinearLayout linearAboutLicenseMaterialComponents = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutLicenseMaterialComponents == null) {
        break missingId;
      }

      id = R.id.linear_about_license_material_icons;
      LinearLayout linearAboutLicenseMaterialIcons = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutLicenseMaterialIcons == null) {
        break missingId;
      }

      id = R.id.linear_about_license_stiefogen;
      LinearLayout linearAboutLicenseStiefogen = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutLicenseStiefogen == null) {
        break missingId;
      }

      id = R.id.linear_about_privacy;
      LinearLayout linearAboutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutPrivacy == null) {
        break missingId;
      }

      // linear_about_purchase has no image counterpart but is still required. Removing it from the
      // layout breaks binding like any other ID here.
      id = R.id.linear_about_purchase;
      LinearLayout linearAboutPurchase = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutPurchase == null) {
        break missingId;
      }

      id = R.id.linear_about_vending;
      LinearLayout linearAboutVending = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutVending == null) {
        break missingId;
      }

      id = R.id.linear_about_version;
      LinearLayout linearAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (linearAboutVersion == null) {
        break missingId;
      }

      id = R.id.scroll_about;
      NestedScrollView scrollAbout = ViewBindings.findChildViewById(rootView, id);
      if (scrollAbout == null) {
        break missingId;
      }

      id = R.id.text_purchase;
      TextView textPurchase = ViewBindings.findChildViewById(rootView, id);
      if (textPurchase == null) {
        break missingId;
      }

      // This is the last required lookup; only when it passes does control reach the constructor.
      id = R.id.toolbar_about;
      MaterialToolbar toolbarAbout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAbout == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. With twelve ImageView and
      // thirteen LinearLayout arguments, the compiler cannot catch two same-typed neighbours
      // swapped.
      return new FragmentAboutBinding((CoordinatorLayout) rootView, appBarAbout,
          cardAboutAcknowledgement, constraintAbout, imageAboutAcknowledgements,
          imageAboutChangelog, imageAboutDeveloper, imageAboutIntro, imageAboutLicenseJost,
          imageAboutLicenseLeonids, imageAboutLicenseMaterialComponents,
          imageAboutLicenseMaterialIcons, imageAboutLicenseStiefogen, imageAboutPrivacy,
          imageAboutVending, imageAboutVersion, linearAboutAcknowledgements, linearAboutChangelog,
          linearAboutDeveloper, linearAboutIntro, linearAboutLicenseJost,
          linearAboutLicenseLeonids, linearAboutLicenseMaterialComponents,
          linearAboutLicenseMaterialIcons, linearAboutLicenseStiefogen, linearAboutPrivacy,
          linearAboutPurchase, linearAboutVending, linearAboutVersion, scrollAbout, textPurchase,
          toolbarAbout);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // xyz.cymetor.patrick.stiefo:id/toolbar_about, so the message points at the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result; concat appends the
    // resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
