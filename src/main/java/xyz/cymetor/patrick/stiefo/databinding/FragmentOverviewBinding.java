/*
 * Bundles the 41 required child views of R.layout.fragment_overview and its CoordinatorLayout root
 * into one object of typed fields. Control runs from inflate, which creates the layout unattached
 * and optionally adds it to parent, into bind. bind looks up each child by ID in name order and
 * hands them, with the cast root, to the constructor in that same order. It either returns a
 * binding in which every view was found or throws a NullPointerException naming the first missing
 * ID. Nothing is reassigned after construction; callers change only the state of the views the
 * fields point to.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import xyz.cymetor.patrick.stiefo.R;

/**
 * Typed references to the views of the overview screen.
 */
public final class FragmentOverviewBinding implements ViewBinding {
  /**
   * Private here, unlike the other view fields, so the root is reached only through getRoot. It is
   * the object bind received, cast to CoordinatorLayout, not a view found by ID.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarOverview;

  /**
   * First of six MaterialButton fields. Being public and final, each lets callers change the
   * button's state but never point the field at another view.
   */
  @NonNull
  public final MaterialButton buttonOverviewInfo;

  @NonNull
  public final MaterialButton buttonOverviewInfoHide;

  @NonNull
  public final MaterialButton buttonOverviewReminderHide;

  @NonNull
  public final MaterialButton buttonOverviewReminderSettings;

  @NonNull
  public final MaterialButton buttonOverviewSupport;

  @NonNull
  public final MaterialButton buttonOverviewSupportHide;

  /**
   * First of thirteen MaterialCardView fields, the largest same-type group. Their order here
   * matches the constructor parameters and the lookups in bind, all sorted by ID name, and keeping
   * those three lists in step is what lines each card up with its field.
   */
  @NonNull
  public final MaterialCardView cardOverviewBasicLearn;

  @NonNull
  public final MaterialCardView cardOverviewBriefsRead;

  @NonNull
  public final MaterialCardView cardOverviewBriefsWrite;

  @NonNull
  public final MaterialCardView cardOverviewBusinessLearn;

  @NonNull
  public final MaterialCardView cardOverviewGlyphsRead;

  @NonNull
  public final MaterialCardView cardOverviewGlyphsWrite;

  @NonNull
  public final MaterialCardView cardOverviewInfo;

  @NonNull
  public final MaterialCardView cardOverviewReminder;

  @NonNull
  public final MaterialCardView cardOverviewSuffixesRead;

  @NonNull
  public final MaterialCardView cardOverviewSuffixesWrite;

  @NonNull
  public final MaterialCardView cardOverviewSupport;

  @NonNull
  public final MaterialCardView cardOverviewVowelsRead;

  @NonNull
  public final MaterialCardView cardOverviewVowelsWrite;

  /**
   * Typed as Chip, so the Material chip's own setters are available without a cast.
   */
  @NonNull
  public final Chip chipOverviewStreak;

  /**
   * Found by ID among the root's descendants rather than taken from the root, so, unlike in the
   * generator binding, this is not the rootView object.
   */
  @NonNull
  public final ConstraintLayout constraintOverview;

  @NonNull
  public final MaterialDivider dividerOverviewInfo;

  /**
   * ExtendedFloatingActionButton rather than a plain floating action button, so its extend and
   * shrink calls are available on this field directly.
   */
  @NonNull
  public final ExtendedFloatingActionButton fabOverview;

  @NonNull
  public final FrameLayout frameOverviewBasicGlyphsAll;

  @NonNull
  public final FrameLayout frameOverviewBasicVowelsAll;

  @NonNull
  public final FrameLayout frameOverviewBriefsAll;

  @NonNull
  public final FrameLayout frameOverviewSuffixes;

  @NonNull
  public final ImageView imageOverviewLogo;

  @NonNull
  public final LinearLayout linearOverviewInfoSupportContainer;

  /**
   * First of eight LinearProgressIndicator fields, second in size after the cards. Their names
   * pair with the read and write cards, but nothing in this class links a card to its indicator.
   */
  @NonNull
  public final LinearProgressIndicator progressOverviewBriefsRead;

  @NonNull
  public final LinearProgressIndicator progressOverviewBriefsWrite;

  @NonNull
  public final LinearProgressIndicator progressOverviewGlyphsRead;

  @NonNull
  public final LinearProgressIndicator progressOverviewGlyphsWrite;

  @NonNull
  public final LinearProgressIndicator progressOverviewSuffixesRead;

  @NonNull
  public final LinearProgressIndicator progressOverviewSuffixesWrite;

  @NonNull
  public final LinearProgressIndicator progressOverviewVowelsRead;

  @NonNull
  public final LinearProgressIndicator progressOverviewVowelsWrite;

  @NonNull
  public final NestedScrollView scrollOverview;

  /**
   * Typed as plain TextView, so any TextView subclass with this ID in the layout would also
   * satisfy the lookup.
   */
  @NonNull
  public final TextView textOverviewSupport;

  /**
   * Declared as the AppCompat Toolbar. Since MaterialToolbar extends that class, the layout may
   * use either and bind still succeeds, but Material-only methods would then need a cast.
   */
  @NonNull
  public final Toolbar toolbarOverview;

  /**
   * Stores each view in the field of the same name without checking, so a null passed here only
   * shows up when the field is used. Many parameters share a
   * type, with 13 MaterialCardView and 6 MaterialButton. The compiler cannot catch two swapped
   * arguments of the same type, so callers must follow this parameter order exactly.
   */
  public FragmentOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarOverview,
      @NonNull MaterialButton buttonOverviewInfo, @NonNull MaterialButton buttonOverviewInfoHide,
      @NonNull MaterialButton buttonOverviewReminderHide,
      @NonNull MaterialButton buttonOverviewReminderSettings,
      @NonNull MaterialButton buttonOverviewSupport,
      @NonNull MaterialButton buttonOverviewSupportHide,
      @NonNull MaterialCardView cardOverviewBasicLearn,
      @NonNull MaterialCardView cardOverviewBriefsRead,
      @NonNull MaterialCardView cardOverviewBriefsWrite,
      @NonNull MaterialCardView cardOverviewBusinessLearn,
      @NonNull MaterialCardView cardOverviewGlyphsRead,
      @NonNull MaterialCardView cardOverviewGlyphsWrite, @NonNull MaterialCardView cardOverviewInfo,
      @NonNull MaterialCardView cardOverviewReminder,
      @NonNull MaterialCardView cardOverviewSuffixesRead,
      @NonNull MaterialCardView cardOverviewSuffixesWrite,
      @NonNull MaterialCardView cardOverviewSupport,
      @NonNull MaterialCardView cardOverviewVowelsRead,
      @NonNull MaterialCardView cardOverviewVowelsWrite, @NonNull Chip chipOverviewStreak,
      @NonNull ConstraintLayout constraintOverview, @NonNull MaterialDivider dividerOverviewInfo,
      @NonNull ExtendedFloatingActionButton fabOverview,
      @NonNull FrameLayout frameOverviewBasicGlyphsAll,
      @NonNull FrameLayout frameOverviewBasicVowelsAll,
      @NonNull FrameLayout frameOverviewBriefsAll, @NonNull FrameLayout frameOverviewSuffixes,
      @NonNull ImageView imageOverviewLogo, @NonNull LinearLayout linearOverviewInfoSupportContainer,
      @NonNull LinearProgressIndicator progressOverviewBriefsRead,
      @NonNull LinearProgressIndicator progressOverviewBriefsWrite,
      @NonNull LinearProgressIndicator progressOverviewGlyphsRead,
      @NonNull LinearProgressIndicator progressOverviewGlyphsWrite,
      @NonNull LinearProgressIndicator progressOverviewSuffixesRead,
      @NonNull LinearProgressIndicator progressOverviewSuffixesWrite,
      @NonNull LinearProgressIndicator progressOverviewVowelsRead,
      @NonNull LinearProgressIndicator progressOverviewVowelsWrite,
      @NonNull NestedScrollView scrollOverview, @NonNull TextView textOverviewSupport,
      @NonNull Toolbar toolbarOverview) {
    // The binding keeps strong references to all 42 views. While it stays reachable, the whole
    // inflated hierarchy stays in memory, even after the root is detached.
    this.rootView = rootView;
    this.appBarOverview = appBarOverview;
    this.buttonOverviewInfo = buttonOverviewInfo;
    this.buttonOverviewInfoHide = buttonOverviewInfoHide;
    this.buttonOverviewReminderHide = buttonOverviewReminderHide;
    this.buttonOverviewReminderSettings = buttonOverviewReminderSettings;
    this.buttonOverviewSupport = buttonOverviewSupport;
    this.buttonOverviewSupportHide = buttonOverviewSupportHide;
    this.cardOverviewBasicLearn = cardOverviewBasicLearn;
    this.cardOverviewBriefsRead = cardOverviewBriefsRead;
    this.cardOverviewBriefsWrite = cardOverviewBriefsWrite;
    this.cardOverviewBusinessLearn = cardOverviewBusinessLearn;
    this.cardOverviewGlyphsRead = cardOverviewGlyphsRead;
    this.cardOverviewGlyphsWrite = cardOverviewGlyphsWrite;
    this.cardOverviewInfo = cardOverviewInfo;
    this.cardOverviewReminder = cardOverviewReminder;
    this.cardOverviewSuffixesRead = cardOverviewSuffixesRead;
    this.cardOverviewSuffixesWrite = cardOverviewSuffixesWrite;
    this.cardOverviewSupport = cardOverviewSupport;
    this.cardOverviewVowelsRead = cardOverviewVowelsRead;
    this.cardOverviewVowelsWrite = cardOverviewVowelsWrite;
    this.chipOverviewStreak = chipOverviewStreak;
    this.constraintOverview = constraintOverview;
    this.dividerOverviewInfo = dividerOverviewInfo;
    this.fabOverview = fabOverview;
    this.frameOverviewBasicGlyphsAll = frameOverviewBasicGlyphsAll;
    this.frameOverviewBasicVowelsAll = frameOverviewBasicVowelsAll;
    this.frameOverviewBriefsAll = frameOverviewBriefsAll;
    this.frameOverviewSuffixes = frameOverviewSuffixes;
    this.imageOverviewLogo = imageOverviewLogo;
    this.linearOverviewInfoSupportContainer = linearOverviewInfoSupportContainer;
    this.progressOverviewBriefsRead = progressOverviewBriefsRead;
    this.progressOverviewBriefsWrite = progressOverviewBriefsWrite;
    this.progressOverviewGlyphsRead = progressOverviewGlyphsRead;
    this.progressOverviewGlyphsWrite = progressOverviewGlyphsWrite;
    this.progressOverviewSuffixesRead = progressOverviewSuffixesRead;
    this.progressOverviewSuffixesWrite = progressOverviewSuffixesWrite;
    this.progressOverviewVowelsRead = progressOverviewVowelsRead;
    this.progressOverviewVowelsWrite = progressOverviewVowelsWrite;
    this.scrollOverview = scrollOverview;
    this.textOverviewSupport = textOverviewSupport;
    this.toolbarOverview = toolbarOverview;
  }

  /**
   * The only public route to the private rootView. It returns the same instance on every call,
   * typed as CoordinatorLayout rather than plain View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind needs.
    // parent still supplies that root's layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind checks the children, so if a required view is missing, the
    // root can already be inside parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree, freshly inflated or already shown, as long as its root is a
   * CoordinatorLayout and all 41 IDs are present among its descendants. It returns a new binding
   * on each call and only reads the tree, attaching or detaching nothing.
   */
  @NonNull
  public static FragmentOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: a null lookup breaks out, skipping the constructor call, and id keeps the
    // failing ID for the message below. Only the first missing view in name order is reported;
    // with both the chip and the fab absent, for example, the message names chip_overview_streak.
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view just searched for. If
      // the layout held two views with this ID, only the one the search reaches first would be
      // bound.
      id = R.id.app_bar_overview;
      AppBarLayout appBarOverview = ViewBindings.findChildViewById(rootView, id);
      if (appBarOverview == null) {
        break missingId;
      }

      // Button lookups run info, info_hide, reminder_hide, reminder_settings, support,
      // support_hide, matching the six MaterialButton parameters one for one.
      id = R.id.button_overview_info;
      MaterialButton buttonOverviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverviewInfo == null) {
        break missingId;
      }

      id = R.id.button_overview_info_hide;
      MaterialButton buttonOverviewInfoHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverviewInfoHide == null) {
        break missingId;
      }

      id = R.id.button_overview_reminder_hide;
      MaterialButton buttonOverviewReminderHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverviewReminderHide == null) {
        break missingId;
      }

      id = R.id.button_overview_reminder_settings;
      MaterialButton buttonOverviewReminderSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverviewReminderSettings == null) {
        break missingId;
      }

      id = R.id.button_overview_support;
      MaterialButton buttonOverviewSupport = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverviewSupport == null) {
        break missingId;
      }

      id = R.id.button_overview_support_hide;
      MaterialButton buttonOverviewSupportHide = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverviewSupportHide == null) {
        break missingId;
      }

      // Thirteen card lookups start here. findChildViewById is generic, so the MaterialCardView
      // type comes from the variable, and a view of another class with this ID fails with
      // ClassCastException at this line instead of returning null.
      id = R.id.card_overview_basic_learn;
      MaterialCardView cardOverviewBasicLearn = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewBasicLearn == null) {
        break missingId;
      }

      id = R.id.card_overview_briefs_read;
      MaterialCardView cardOverviewBriefsRead = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewBriefsRead == null) {
        break missingId;
      }

      id = R.id.card_overview_briefs_write;
      MaterialCardView cardOverviewBriefsWrite = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewBriefsWrite == null) {
        break missingId;
      }

      id = R.id.card_overview_business_learn;
      MaterialCardView cardOverviewBusinessLearn = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewBusinessLearn == null) {
        break missingId;
      }

      id = R.id.card_overview_glyphs_read;
      MaterialCardView cardOverviewGlyphsRead = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewGlyphsRead == null) {
        break missingId;
      }

      id = R.id.card_overview_glyphs_write;
      MaterialCardView cardOverviewGlyphsWrite = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewGlyphsWrite == null) {
        break missingId;
      }

      id = R.id.card_overview_info;
      MaterialCardView cardOverviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewInfo == null) {
        break missingId;
      }

      id = R.id.card_overview_reminder;
      MaterialCardView cardOverviewReminder = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewReminder == null) {
        break missingId;
      }

      id = R.id.card_overview_suffixes_read;
      MaterialCardView cardOverviewSuffixesRead = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewSuffixesRead == null) {
        break missingId;
      }

      id = R.id.card_overview_suffixes_write;
      MaterialCardView cardOverviewSuffixesWrite = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewSuffixesWrite == null) {
        break missingId;
      }

      id = R.id.card_overview_support;
      MaterialCardView cardOverviewSupport = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewSupport == null) {
        break missingId;
      }

      id = R.id.card_overview_vowels_read;
      MaterialCardView cardOverviewVowelsRead = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewVowelsRead == null) {
        break missingId;
      }

      id = R.id.card_overview_vowels_write;
      MaterialCardView cardOverviewVowelsWrite = ViewBindings.findChildViewById(rootView, id);
      if (cardOverviewVowelsWrite == null) {
        break missingId;
      }

      // After the cards come views of four unrelated types, chip through fab. Swapping any two of
      // these would fail to compile rather than bind the wrong view.
      id = R.id.chip_overview_streak;
      Chip chipOverviewStreak = ViewBindings.findChildViewById(rootView, id);
      if (chipOverviewStreak == null) {
        break missingId;
      }

      id = R.id.constraint_overview;
      ConstraintLayout constraintOverview = ViewBindings.findChildViewById(rootView, id);
      if (constraintOverview == null) {
        break missingId;
      }

      id = R.id.divider_overview_info;
      MaterialDivider dividerOverviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerOverviewInfo == null) {
        break missingId;
      }

      id = R.id.fab_overview;
      ExtendedFloatingActionButton fabOverview = ViewBindings.findChildViewById(rootView, id);
      if (fabOverview == null) {
        break missingId;
      }

      // The four FrameLayout lookups follow in name order, basic_glyphs_all through suffixes,
      // matching the frame parameters.
      id = R.id.frame_overview_basic_glyphs_all;
      FrameLayout frameOverviewBasicGlyphsAll = ViewBindings.findChildViewById(rootView, id);
      if (frameOverviewBasicGlyphsAll == null) {
        break missingId;
      }

      id = R.id.frame_overview_basic_vowels_all;
      FrameLayout frameOverviewBasicVowelsAll = ViewBindings.findChildViewById(rootView, id);
      if (frameOverviewBasicVowelsAll == null) {
        break missingId;
      }

      id = R.id.frame_overview_briefs_all;
      FrameLayout frameOverviewBriefsAll = ViewBindings.findChildViewById(rootView, id);
      if (frameOverviewBriefsAll == null) {
        break missingId;
      }

      id = R.id.frame_overview_suffixes;
      FrameLayout frameOverviewSuffixes = ViewBindings.findChildViewById(rootView, id);
      if (frameOverviewSuffixes == null) {
        break missingId;
      }

      id = R.id.image_overview_logo;
      ImageView imageOverviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageOverviewLogo == null) {
        break missingId;
      }

      id = R.id.linear_overview_info_support_container;
      LinearLayout linearOverviewInfoSupportContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearOverviewInfoSupportContainer == null) {
        break missingId;
      }

      // Progress lookups run briefs, glyphs, suffixes, vowels, each read before write, the same
      // order as the constructor's progress parameters.
      id = R.id.progress_overview_briefs_read;
      LinearProgressIndicator progressOverviewBriefsRead = ViewBindings.findChildViewById(rootView, id);
      if (progressOverviewBriefsRead == null) {
        break missingId;
      }

      id = R.id.progress_overview_briefs_write;
      LinearProgressIndicator progressOverviewBriefsWrite = ViewBindings.findChildViewById(rootView, id);
      if (progressOverviewBriefsWrite == null) {
        break missingId;
      }

      id = R.id.progress_overview_glyphs_read;
      LinearProgressIndicator progressOverviewGlyphsRead = ViewBindings.findChildViewById(rootView, id);
      if (progressOverviewGlyphsRead == null) {
        break missingId;
      }

      id = R.id.progress_overview_glyphs_write;
      LinearProgressIndicator progressOverviewGlyphsWrite = ViewBindings.findChildViewById(rootView, id);
      if (progressOverviewGlyphsWrite == null) {
        break missingId;
      }

      id = R.id.progress_overview_suffixes_read;
      LinearProgressIndicator progressOverviewSuffixesRead = ViewBindings.findChildViewById(rootView, id);
      if (progressOverviewSuffixesRead == null) {
        break missingId;
      }

      id = R.id.progress_overview_suffixes_write;
      LinearProgressIndicator progressOverviewSuffixesWrite = ViewBindings.findChildViewById(rootView, id);
      if (progressOverviewSuffixesWrite == null) {
        break missingId;
      }

      id = R.id.progress_overview_vowels_read;
      LinearProgressIndicator progressOverviewVowelsRead = ViewBindings.findChildViewById(rootView, id);
      if (progressOverviewVowelsRead == null) {
        break missingId;
      }

      // Last progress lookup. All eight indicators must exist in the layout even if the screen
      // hides some, since a view with GONE visibility stays in the tree and is still found by ID.
      id = R.id.progress_overview_vowels_write;
      LinearProgressIndicator progressOverviewVowelsWrite = ViewBindings.findChildViewById(rootView, id);
      if (progressOverviewVowelsWrite == null) {
        break missingId;
      }

      id = R.id.scroll_overview;
      NestedScrollView scrollOverview = ViewBindings.findChildViewById(rootView, id);
      if (scrollOverview == null) {
        break missingId;
      }

      id = R.id.text_overview_support;
      TextView textOverviewSupport = ViewBindings.findChildViewById(rootView, id);
      if (textOverviewSupport == null) {
        break missingId;
      }

      // Last of the 41 lookups; reaching the constructor call below means every required child was
      // found.
      id = R.id.toolbar_overview;
      Toolbar toolbarOverview = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOverview == null) {
        break missingId;
      }

      // The root cast runs only here, after all lookups, so a root that is not a CoordinatorLayout
      // throws ClassCastException even when every child exists.
      return new FragmentOverviewBinding((CoordinatorLayout) rootView, appBarOverview,
          buttonOverviewInfo, buttonOverviewInfoHide, buttonOverviewReminderHide,
          buttonOverviewReminderSettings, buttonOverviewSupport, buttonOverviewSupportHide,
          cardOverviewBasicLearn, cardOverviewBriefsRead, cardOverviewBriefsWrite,
          cardOverviewBusinessLearn, cardOverviewGlyphsRead, cardOverviewGlyphsWrite,
          cardOverviewInfo, cardOverviewReminder, cardOverviewSuffixesRead,
          cardOverviewSuffixesWrite, cardOverviewSupport, cardOverviewVowelsRead,
          cardOverviewVowelsWrite, chipOverviewStreak, constraintOverview, dividerOverviewInfo,
          fabOverview, frameOverviewBasicGlyphsAll, frameOverviewBasicVowelsAll,
          frameOverviewBriefsAll, frameOverviewSuffixes, imageOverviewLogo,
          linearOverviewInfoSupportContainer, progressOverviewBriefsRead,
          progressOverviewBriefsWrite, progressOverviewGlyphsRead, progressOverviewGlyphsWrite,
          progressOverviewSuffixesRead, progressOverviewSuffixesWrite, progressOverviewVowelsRead,
          progressOverviewVowelsWrite, scrollOverview, textOverviewSupport, toolbarOverview);
    }
    // getResourceName yields the full name as package:id/entry, so a missing toolbar gives a
    // message ending in id/toolbar_overview after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
