/*
 * Collects the views of R.layout.fragment_glyphs_write into one object of typed fields, among them
 * a drawing view, a guides view, two answer buttons, an animation view and two progress
 * indicators. Unlike the other bindings shown, it has no bind method and no attach flag: inflate
 * both creates the layout and performs all sixteen ID lookups itself before calling the
 * constructor. A binding can therefore be made only from a freshly inflated layout. The root is
 * never added to parent here, so the caller must place getRoot into the view hierarchy itself.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.view.DrawView;
import xyz.cymetor.patrick.stiefo.view.GuidesView;

public final class FragmentGlyphsWriteBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarGlyphsWrite;

  @NonNull
  public final MaterialButton buttonGlyphsWriteRight;

  @NonNull
  public final MaterialButton buttonGlyphsWriteWrong;

  @NonNull
  public final MaterialCardView cardGlyphsWrite;

  @NonNull
  public final DrawView drawGlyphsWrite;

  @NonNull
  public final GuidesView guidesGlyphsWriteFg;

  @NonNull
  public final ImageView imageGlyphsWriteArrow;

  @NonNull
  public final ImageView imageGlyphsWriteConsonant;

  /**
   * Declared as LottieAnimationView rather than ImageView, so animation calls need no cast. If the
   * layout's view with this ID were another class, inflate would throw ClassCastException at its
   * lookup.
   */
  @NonNull
  public final LottieAnimationView imageGlyphsWriteResult;

  @NonNull
  public final LinearLayout linearGlyphsWriteButtons;

  @NonNull
  public final LinearLayout linearGlyphsWriteContainer;

  @NonNull
  public final LinearLayout linearGlyphsWriteProgress;

  @NonNull
  public final LinearProgressIndicator progressGlyphsWriteMemory;

  @NonNull
  public final LinearProgressIndicator progressGlyphsWriteSteps;

  @NonNull
  public final TextView textGlyphsWriteConsonant;

  @NonNull
  public final MaterialToolbar toolbarGlyphsWrite;

  /**
   * Parameters follow field order, which is sorted by name. Several share a type (two
   * MaterialButton, two ImageView, three LinearLayout, two LinearProgressIndicator), so swapping
   * two of the same type still compiles but binds the wrong views.
   */
  public FragmentGlyphsWriteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarGlyphsWrite, @NonNull MaterialButton buttonGlyphsWriteRight,
      @NonNull MaterialButton buttonGlyphsWriteWrong, @NonNull MaterialCardView cardGlyphsWrite,
      @NonNull DrawView drawGlyphsWrite, @NonNull GuidesView guidesGlyphsWriteFg,
      @NonNull ImageView imageGlyphsWriteArrow, @NonNull ImageView imageGlyphsWriteConsonant,
      @NonNull LottieAnimationView imageGlyphsWriteResult,
      @NonNull LinearLayout linearGlyphsWriteButtons,
      @NonNull LinearLayout linearGlyphsWriteContainer,
      @NonNull LinearLayout linearGlyphsWriteProgress,
      @NonNull LinearProgressIndicator progressGlyphsWriteMemory,
      @NonNull LinearProgressIndicator progressGlyphsWriteSteps,
      @NonNull TextView textGlyphsWriteConsonant, @NonNull MaterialToolbar toolbarGlyphsWrite) {
    // Plain assignments with no checks. The binding keeps strong references to all seventeen
    // views, so it holds the inflated hierarchy in memory for as long as the binding itself is
    // reachable.
    this.rootView = rootView;
    this.appBarGlyphsWrite = appBarGlyphsWrite;
    this.buttonGlyphsWriteRight = buttonGlyphsWriteRight;
    this.buttonGlyphsWriteWrong = buttonGlyphsWriteWrong;
    this.cardGlyphsWrite = cardGlyphsWrite;
    this.drawGlyphsWrite = drawGlyphsWrite;
    this.guidesGlyphsWriteFg = guidesGlyphsWriteFg;
    this.imageGlyphsWriteArrow = imageGlyphsWriteArrow;
    this.imageGlyphsWriteConsonant = imageGlyphsWriteConsonant;
    this.imageGlyphsWriteResult = imageGlyphsWriteResult;
    this.linearGlyphsWriteButtons = linearGlyphsWriteButtons;
    this.linearGlyphsWriteContainer = linearGlyphsWriteContainer;
    this.linearGlyphsWriteProgress = linearGlyphsWriteProgress;
    this.progressGlyphsWriteMemory = progressGlyphsWriteMemory;
    this.progressGlyphsWriteSteps = progressGlyphsWriteSteps;
    this.textGlyphsWriteConsonant = textGlyphsWriteConsonant;
    this.toolbarGlyphsWrite = toolbarGlyphsWrite;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same object inflate cast to CoordinatorLayout, typed that way so callers need no
    // cast to use coordinator features.
    return rootView;
  }

  /**
   * parent may be null: with attachToRoot false it only shapes the root's layout parameters, and
   * this method never attaches the root to it.
   */
  @NonNull
  public static FragmentGlyphsWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_glyphs_write, parent, false);
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    // All sixteen lookups sit in this labeled block. The first null jumps past the constructor
    // call to the error lines below, and later IDs are not searched.
    missingId: {
      id = R.id.app_bar_glyphs_write;
      AppBarLayout appBarGlyphsWrite = ViewBindings.findChildViewById(rootView, id);
      if (appBarGlyphsWrite == null) {
        break missingId;
      }

      id = R.id.button_glyphs_write_right;
      MaterialButton buttonGlyphsWriteRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonGlyphsWriteRight == null) {
        break missingId;
      }

      id = R.id.button_glyphs_write_wrong;
      MaterialButton buttonGlyphsWriteWrong = ViewBindings.findChildViewById(rootView, id);
      if (buttonGlyphsWriteWrong == null) {
        break missingId;
      }

      id = R.id.card_glyphs_write;
      MaterialCardView cardGlyphsWrite = ViewBindings.findChildViewById(rootView, id);
      if (cardGlyphsWrite == null) {
        break missingId;
      }

      id = R.id.draw_glyphs_write;
      DrawView drawGlyphsWrite = ViewBindings.findChildViewById(rootView, id);
      if (drawGlyphsWrite == null) {
        break missingId;
      }

      id = R.id.guides_glyphs_write_fg;
      GuidesView guidesGlyphsWriteFg = ViewBindings.findChildViewById(rootView, id);
      if (guidesGlyphsWriteFg == null) {
        break missingId;
      }

      id = R.id.image_glyphs_write_arrow;
      ImageView imageGlyphsWriteArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageGlyphsWriteArrow == null) {
        break missingId;
      }

      id = R.id.image_glyphs_write_consonant;
      ImageView imageGlyphsWriteConsonant = ViewBindings.findChildViewById(rootView, id);
      if (imageGlyphsWriteConsonant == null) {
        break missingId;
      }

      id = R.id.image_glyphs_write_result;
      LottieAnimationView imageGlyphsWriteResult = ViewBindings.findChildViewById(rootView, id);
      if (imageGlyphsWriteResult == null) {
        break missingId;
      }

      id = R.id.linear_glyphs_write_buttons;
      LinearLayout linearGlyphsWriteButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearGlyphsWriteButtons == null) {
        break missingId;
      }

      id = R.id.linear_glyphs_write_container;
      LinearLayout linearGlyphsWriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearGlyphsWriteContainer == null) {
        break missingId;
      }

      id = R.id.linear_glyphs_write_progress;
      LinearLayout linearGlyphsWriteProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearGlyphsWriteProgress == null) {
        break missingId;
      }

      id = R.id.progress_glyphs_write_memory;
      LinearProgressIndicator progressGlyphsWriteMemory = ViewBindings.findChildViewById(rootView, id);
      if (progressGlyphsWriteMemory == null) {
        break missingId;
      }

      id = R.id.progress_glyphs_write_steps;
      LinearProgressIndicator progressGlyphsWriteSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressGlyphsWriteSteps == null) {
        break missingId;
      }

      id = R.id.text_glyphs_write_consonant;
      TextView textGlyphsWriteConsonant = ViewBindings.findChildViewById(rootView, id);
      if (textGlyphsWriteConsonant == null) {
        break missingId;
      }

      id = R.id.toolbar_glyphs_write;
      MaterialToolbar toolbarGlyphsWrite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGlyphsWrite == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after every child has been found.
      return new FragmentGlyphsWriteBinding((CoordinatorLayout) rootView, appBarGlyphsWrite,
          buttonGlyphsWriteRight, buttonGlyphsWriteWrong, cardGlyphsWrite, drawGlyphsWrite,
          guidesGlyphsWriteFg, imageGlyphsWriteArrow, imageGlyphsWriteConsonant,
          imageGlyphsWriteResult, linearGlyphsWriteButtons, linearGlyphsWriteContainer, linearGlyphsWriteProgress,
          progressGlyphsWriteMemory, progressGlyphsWriteSteps, textGlyphsWriteConsonant,
          toolbarGlyphsWrite);
    }
    // For example, a missing draw view makes getResourceName return a name ending in
    // id/draw_glyphs_write. Throwing instead of returning null means callers never receive a
    // binding with an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
