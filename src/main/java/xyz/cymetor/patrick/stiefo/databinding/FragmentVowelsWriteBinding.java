/*
 * Binds the views of the fragment_vowels_write layout, whose root is a CoordinatorLayout, into
 * final fields. inflate creates the tree and passes its root to bind. bind finds thirteen children
 * by id, throws on the first one absent, and hands the rest to the constructor, which only stores
 * them. Three children share the StiefoView type, two the FrameLayout type and two the
 * LinearProgressIndicator type, so their ids, not their types, keep them apart.
 */
package xyz.cymetor.patrick.stiefo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.view.StiefoView;
import xyz.cymetor.patrick.stiefo.view.VowelSwipeView;

public final class FragmentVowelsWriteBinding implements ViewBinding {
  /**
   * Fields are declared in a different order from the constructor parameters and the bind lookups.
   * Assignment is by name, so declaration order has no effect.
   */
  @NonNull public final LinearLayout linearVowelsWriteProgress;

  @NonNull public final MaterialCardView cardVowelsWrite;

  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBarVowelsWrite;

  /**
   * The two FrameLayout fields come from frame_vowels_write_container and
   * frame_vowels_write_stiefo_container.
   */
  @NonNull public final FrameLayout frameVowelsWriteContainer;

  @NonNull public final FrameLayout frameVowelsWriteStiefoContainer;

  @NonNull public final LinearProgressIndicator progressVowelsWriteMemory;

  @NonNull public final LinearProgressIndicator progressVowelsWriteSteps;

  /**
   * The three StiefoView fields come from stiefo_vowels_write, stiefo_vowels_write_lines and
   * stiefo_vowels_write_solution. Being one type, they are told apart only by the argument slot
   * bind fills for each.
   */
  @NonNull public final StiefoView stiefoVowelsWrite;

  @NonNull public final StiefoView stiefoVowelsWriteLines;

  @NonNull public final TextView textVowelsWriteVowel;

  @NonNull public final StiefoView stiefoVowelsWriteSolution;

  /**
   * Typed as VowelSwipeView, from R.id.swipe_vowels_write.
   */
  @NonNull public final VowelSwipeView swipeVowelsWrite;

  @NonNull public final MaterialToolbar toolbarVowelsWrite;

  @NonNull
  public static FragmentVowelsWriteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the new view is not added to parent; parent only supplies layout
    // parameters and may be null. With attachToParent the root is added to parent here.
    View rootView = inflater.inflate(R.layout.fragment_vowels_write, parent, false);
    // parent.addView is called only on this path, so attachToParent true needs a non-null parent;
    // a null one throws NullPointerException here.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // bind runs in both cases, and attaching does not change its result because every lookup
    // searches only below rootView.
    return bind(rootView);
  }

  /**
   * Collects every required child. It returns a binding only when all of them are found;
   * otherwise it throws a NullPointerException that names the first id that was missing.
   */
  @NonNull
  public static FragmentVowelsWriteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in an exception
    int id;
    // id is declared outside this block so that after a break it still holds the id of the lookup
    // that failed.
    missingId: {
      id = R.id.app_bar_vowels_write;
      // A null result counts as missing. These lookups are not checked against the layout, so a
      // view with the right id but a different class throws ClassCastException here, not the
      // missing-view exception.
      AppBarLayout appBarVowelsWrite = ViewBindings.findChildViewById(rootView, id);
      if (appBarVowelsWrite == null) {
        break missingId;
      }

      id = R.id.card_vowels_write;
      MaterialCardView cardVowelsWrite = ViewBindings.findChildViewById(rootView, id);
      if (cardVowelsWrite == null) {
        break missingId;
      }

      id = R.id.frame_vowels_write_container;
      FrameLayout frameVowelsWriteContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameVowelsWriteContainer == null) {
        break missingId;
      }

      id = R.id.frame_vowels_write_stiefo_container;
      FrameLayout frameVowelsWriteStiefoContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (frameVowelsWriteStiefoContainer == null) {
        break missingId;
      }

      id = R.id.linear_vowels_write_progress;
      LinearLayout linearVowelsWriteProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearVowelsWriteProgress == null) {
        break missingId;
      }

      id = R.id.progress_vowels_write_memory;
      LinearProgressIndicator progressVowelsWriteMemory =
          ViewBindings.findChildViewById(rootView, id);
      if (progressVowelsWriteMemory == null) {
        break missingId;
      }

      id = R.id.progress_vowels_write_steps;
      LinearProgressIndicator progressVowelsWriteSteps =
          ViewBindings.findChildViewById(rootView, id);
      if (progressVowelsWriteSteps == null) {
        break missingId;
      }

      // The three StiefoView lookups follow alphabetical id order, so when several are missing,
      // stiefo_vowels_write is reported first.
      id = R.id.stiefo_vowels_write;
      StiefoView stiefoVowelsWrite = ViewBindings.findChildViewById(rootView, id);
      if (stiefoVowelsWrite == null) {
        break missingId;
      }

      id = R.id.stiefo_vowels_write_lines;
      StiefoView stiefoVowelsWriteLines = ViewBindings.findChildViewById(rootView, id);
      if (stiefoVowelsWriteLines == null) {
        break missingId;
      }

      id = R.id.stiefo_vowels_write_solution;
      StiefoView stiefoVowelsWriteSolution = ViewBindings.findChildViewById(rootView, id);
      if (stiefoVowelsWriteSolution == null) {
        break missingId;
      }

      id = R.id.swipe_vowels_write;
      VowelSwipeView swipeVowelsWrite = ViewBindings.findChildViewById(rootView, id);
      if (swipeVowelsWrite == null) {
        break missingId;
      }

      id = R.id.text_vowels_write_vowel;
      TextView textVowelsWriteVowel = ViewBindings.findChildViewById(rootView, id);
      if (textVowelsWriteVowel == null) {
        break missingId;
      }

      id = R.id.toolbar_vowels_write;
      MaterialToolbar toolbarVowelsWrite = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVowelsWrite == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a CoordinatorLayout.
      return new FragmentVowelsWriteBinding(
          (CoordinatorLayout) rootView,
          appBarVowelsWrite,
          cardVowelsWrite,
          frameVowelsWriteContainer,
          frameVowelsWriteStiefoContainer,
          linearVowelsWriteProgress,
          progressVowelsWriteMemory,
          progressVowelsWriteSteps,
          stiefoVowelsWrite,
          stiefoVowelsWriteLines,
          stiefoVowelsWriteSolution,
          swipeVowelsWrite,
          textVowelsWriteVowel,
          toolbarVowelsWrite);
    }
    // Reached only by a break. For example, if only R.id.toolbar_vowels_write is absent, all
    // twelve earlier lookups pass and the message ends in id/toolbar_vowels_write.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * This parameter order is the order in which bind must pass its arguments. Among same-typed
   * neighbours such as the three StiefoView, two FrameLayout or two LinearProgressIndicator
   * parameters, a swap compiles and binds the wrong view.
   */
  public FragmentVowelsWriteBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarVowelsWrite,
      @NonNull MaterialCardView cardVowelsWrite,
      @NonNull FrameLayout frameVowelsWriteContainer,
      @NonNull FrameLayout frameVowelsWriteStiefoContainer,
      @NonNull LinearLayout linearVowelsWriteProgress,
      @NonNull LinearProgressIndicator progressVowelsWriteMemory,
      @NonNull LinearProgressIndicator progressVowelsWriteSteps,
      @NonNull StiefoView stiefoVowelsWrite,
      @NonNull StiefoView stiefoVowelsWriteLines,
      @NonNull StiefoView stiefoVowelsWriteSolution,
      @NonNull VowelSwipeView swipeVowelsWrite,
      @NonNull TextView textVowelsWriteVowel,
      @NonNull MaterialToolbar toolbarVowelsWrite) {
    // @NonNull is not enforced at runtime; any null passed here is stored unchanged.
    this.rootView = rootView;
    this.appBarVowelsWrite = appBarVowelsWrite;
    this.cardVowelsWrite = cardVowelsWrite;
    this.frameVowelsWriteContainer = frameVowelsWriteContainer;
    this.frameVowelsWriteStiefoContainer = frameVowelsWriteStiefoContainer;
    this.linearVowelsWriteProgress = linearVowelsWriteProgress;
    this.progressVowelsWriteMemory = progressVowelsWriteMemory;
    this.progressVowelsWriteSteps = progressVowelsWriteSteps;
    this.stiefoVowelsWrite = stiefoVowelsWrite;
    this.stiefoVowelsWriteLines = stiefoVowelsWriteLines;
    this.stiefoVowelsWriteSolution = stiefoVowelsWriteSolution;
    this.swipeVowelsWrite = swipeVowelsWrite;
    this.textVowelsWriteVowel = textVowelsWriteVowel;
    this.toolbarVowelsWrite = toolbarVowelsWrite;
  }

  /**
   * Returns the root that bind cast, typed as CoordinatorLayout so callers get its real class
   * without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
