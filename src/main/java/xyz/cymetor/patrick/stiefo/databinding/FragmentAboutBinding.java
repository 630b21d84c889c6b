package xyz.cymetor.patrick.stiefo.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of the about screen so callers need no repeated lookups. Every field is final
 * and set once in the constructor, so the set of views stays fixed for the life of the binding.
 */
public final class FragmentAboutBinding {
  @NonNull
  public final AppBarLayout appBarAbout;

  @NonNull
  public final MaterialCardView cardAboutAcknowledgement;

  @NonNull
  public final ConstraintLayout constraintAbout;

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

  /**
   * This is the only linearAbout row with no imageAbout field of the same suffix. textPurchase is
   * the other purchase view.
   */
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
   * The rootView argument is not kept in a field, so a caller that needs the root must hold it
   * itself. Many parameters share a type, so two swapped ImageView or LinearLayout arguments
   * compile without complaint and bind the wrong rows.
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
    // Assignments follow the parameter list. Each final field must be assigned exactly once here,
    // or the class does not compile.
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
}
