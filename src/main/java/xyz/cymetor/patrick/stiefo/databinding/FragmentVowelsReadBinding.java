/*
 * Binds the views of the fragment_vowels_read layout, whose root is a CoordinatorLayout, into
 * final fields. inflate builds the tree from that layout and passes its root to bind, and bind can
 * also be called on a tree that already exists. bind looks up twenty-two child ids and throws on
 * the first one without a view, naming it by resource name; otherwise it passes every view to the
 * constructor. The resulting object only holds references, so it stays tied to the tree it came
 * from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.view.VowelView;

/**
 * Every public field is final and set once in the constructor, and the private root is exposed
 * through getRoot.
 */
public final class FragmentVowelsReadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull public final AppBarLayout appBarVowelsRead;

  /**
   * First of eleven MaterialButton fields numbered 01 to 11, each from R.id.button_vowels_read_NN
   * with the same number. Because they share one type, a misnumbered argument in bind would
   * compile and swap two buttons.
   */
  @NonNull public final MaterialButton buttonVowelsRead01;

  @NonNull public final MaterialButton buttonVowelsRead02;

  @NonNull public final MaterialButton buttonVowelsRead03;

  @NonNull public final MaterialButton buttonVowelsRead04;

  @NonNull public final MaterialButton buttonVowelsRead05;

  @NonNull public final MaterialButton buttonVowelsRead06;

  @NonNull public final MaterialButton buttonVowelsRead07;

  @NonNull public final MaterialButton buttonVowelsRead08;

  @NonNull public final MaterialButton buttonVowelsRead09;

  @NonNull public final MaterialButton buttonVowelsRead10;

  @NonNull public final MaterialButton buttonVowelsRead11;

  @NonNull public final MaterialCardView cardVowelsRead;

  @NonNull public final LinearLayout linearVowelsReadContainer;

  /**
   * The two keyboard LinearLayout fields differ only by their trailing 1 and 2, matching
   * R.id.linear_vowels_read_keyboard1 and keyboard2.
   */
  @NonNull public final LinearLayout linearVowelsReadKeyboard1;

  @NonNull public final LinearLayout linearVowelsReadKeyboard2;

  @NonNull public final LinearLayout linearVowelsReadProgress;

  /**
   * Both progress indicators share the LinearProgressIndicator type, so memory and steps must stay
   * in that order in the constructor call. This class sets neither one's value.
   */
  @NonNull public final LinearProgressIndicator progressVowelsReadMemory;

  @NonNull public final LinearProgressIndicator progressVowelsReadSteps;

  @NonNull public final TextView textVowelsReadMistake;

  @NonNull public final MaterialToolbar toolbarVowelsRead;

  /**
   * Typed as VowelView from the view package. Its lookup fails with ClassCastException if
   * R.id.vowel_vowels_read holds a view of another class.
   */
  @NonNull public final VowelView vowelVowelsRead;

  /**
   * Stores twenty-three references exactly as given, with no null or type checks. inflate reaches
   * it only through bind.
   */
  public FragmentVowelsReadBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarVowelsRead,
      @NonNull MaterialButton buttonVowelsRead01,
      @NonNull MaterialButton buttonVowelsRead02,
      @NonNull MaterialButton buttonVowelsRead03,
      @NonNull MaterialButton buttonVowelsRead04,
      @NonNull MaterialButton buttonVowelsRead05,
      @NonNull MaterialButton buttonVowelsRead06,
      @NonNull MaterialButton buttonVowelsRead07,
      @NonNull MaterialButton buttonVowelsRead08,
      @NonNull MaterialButton buttonVowelsRead09,
      @NonNull MaterialButton buttonVowelsRead10,
      @NonNull MaterialButton buttonVowelsRead11,
      @NonNull MaterialCardView cardVowelsRead,
      @NonNull LinearLayout linearVowelsReadContainer,
      @NonNull LinearLayout linearVowelsReadKeyboard1,
      @NonNull LinearLayout linearVowelsReadKeyboard2,
      @NonNull LinearLayout linearVowelsReadProgress,
      @NonNull LinearProgressIndicator progressVowelsReadMemory,
      @NonNull LinearProgressIndicator progressVowelsReadSteps,
      @NonNull TextView textVowelsReadMistake,
      @NonNull MaterialToolbar toolbarVowelsRead,
      @NonNull VowelView vowelVowelsRead) {
    this.rootView = rootView;
    this.appBarVowelsRead = appBarVowelsRead;
    this.buttonVowelsRead01 = buttonVowelsRead01;
    this.buttonVowelsRead02 = buttonVowelsRead02;
    this.buttonVowelsRead03 = buttonVowelsRead03;
    this.buttonVowelsRead04 = buttonVowelsRead04;
    this.buttonVowelsRead05 = buttonVowelsRead05;
    this.buttonVowelsRead06 = buttonVowelsRead06;
    this.buttonVowelsRead07 = buttonVowelsRead07;
    this.buttonVowelsRead08 = buttonVowelsRead08;
    this.buttonVowelsRead09 = buttonVowelsRead09;
    this.buttonVowelsRead10 = buttonVowelsRead10;
    this.buttonVowelsRead11 = buttonVowelsRead11;
    this.cardVowelsRead = cardVowelsRead;
    this.linearVowelsReadContainer = linearVowelsReadContainer;
    this.linearVowelsReadKeyboard1 = linearVowelsReadKeyboard1;
    this.linearVowelsReadKeyboard2 = linearVowelsReadKeyboard2;
    this.linearVowelsReadProgress = linearVowelsReadProgress;
    this.progressVowelsReadMemory = progressVowelsReadMemory;
    this.progressVowelsReadSteps = progressVowelsReadSteps;
    this.textVowelsReadMistake = textVowelsReadMistake;
    this.toolbarVowelsRead = toolbarVowelsRead;
    this.vowelVowelsRead = vowelVowelsRead;
  }

  /**
   * Returns the root that bind cast, typed as CoordinatorLayout so callers need no cast of their
   * own.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated without attaching, so parent, which may be null, only supplies layout
   * parameters. The root is then added by hand when attachToParent is true. That path calls
   * parent.addView, so attachToParent true requires a non-null parent. bind runs on the new root
   * in both cases.
   */
  @NonNull
  public static FragmentVowelsReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vowels_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are tried in alphabetical order, and the first null result leaves the labeled block with
   * id still holding that id, which the exception then names. A view found under an id but of
   * another class makes its assignment throw ClassCastException instead.
   */
  @NonNull
  public static FragmentVowelsReadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.app_bar_vowels_read;
      AppBarLayout appBarVowelsRead = ViewBindings.findChildViewById(rootView, id);
      if (appBarVowelsRead == null) {
        break missingId;
      }

      // The numbered buttons are looked up from 01 to 11 in turn, so when several are missing, the
      // lowest number is the one reported.
      id = R.id.button_vowels_read_01;
      MaterialButton buttonVowelsRead01 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead01 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_02;
      MaterialButton buttonVowelsRead02 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead02 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_03;
      MaterialButton buttonVowelsRead03 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead03 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_04;
      MaterialButton buttonVowelsRead04 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead04 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_05;
      MaterialButton buttonVowelsRead05 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead05 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_06;
      MaterialButton buttonVowelsRead06 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead06 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_07;
      MaterialButton buttonVowelsRead07 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead07 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_08;
      MaterialButton buttonVowelsRead08 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead08 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_09;
      MaterialButton buttonVowelsRead09 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead09 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_10;
      MaterialButton buttonVowelsRead10 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead10 == null) {
        break missingId;
      }

      id = R.id.button_vowels_read_11;
      MaterialButton buttonVowelsRead11 = ViewBindings.findChildViewById(rootView, id);
      if (buttonVowelsRead11 == null) {
        break missingId;
      }

      id = R.id.card_vowels_read;
      MaterialCardView cardVowelsRead = ViewBindings.findChildViewById(rootView, id);
      if (cardVowelsRead == null) {
        break missingId;
      }

      id = R.id.linear_vowels_read_container;
      LinearLayout linearVowelsReadContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearVowelsReadContainer == null) {
        break missingId;
      }

      id = R.id.linear_vowels_read_keyboard1;
      LinearLayout linearVowelsReadKeyboard1 = ViewBindings.findChildViewById(rootView, id);
      if (linearVowelsReadKeyboard1 == null) {
        break missingId;
      }

      id = R.id.linear_vowels_read_keyboard2;
      LinearLayout linearVowelsReadKeyboard2 = ViewBindings.findChildViewById(rootView, id);
      if (linearVowelsReadKeyboard2 == null) {
        break missingId;
      }

      id = R.id.linear_vowels_read_progress;
      LinearLayout linearVowelsReadProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearVowelsReadProgress == null) {
        break missingId;
      }

      id = R.id.progress_vowels_read_memory;
      LinearProgressIndicator progressVowelsReadMemory = ViewBindings.findChildViewById(rootView, id);
      if (progressVowelsReadMemory == null) {
        break missingId;
      }

      id = R.id.progress_vowels_read_steps;
      LinearProgressIndicator progressVowelsReadSteps = ViewBindings.findChildViewById(rootView, id);
      if (progressVowelsReadSteps == null) {
        break missingId;
      }

      id = R.id.text_vowels_read_mistake;
      TextView textVowelsReadMistake = ViewBindings.findChildViewById(rootView, id);
      if (textVowelsReadMistake == null) {
        break missingId;
      }

      id = R.id.toolbar_vowels_read;
      MaterialToolbar toolbarVowelsRead = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVowelsRead == null) {
        break missingId;
      }

      id = R.id.vowel_vowels_read;
      VowelView vowelVowelsRead = ViewBindings.findChildViewById(rootView, id);
      if (vowelVowelsRead == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root cast runs only after all twenty-two
      // children were found, and throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentVowelsReadBinding((CoordinatorLayout) rootView, appBarVowelsRead,
          buttonVowelsRead01, buttonVowelsRead02, buttonVowelsRead03, buttonVowelsRead04,
          buttonVowelsRead05, buttonVowelsRead06, buttonVowelsRead07, buttonVowelsRead08,
          buttonVowelsRead09, buttonVowelsRead10, buttonVowelsRead11, cardVowelsRead,
          linearVowelsReadContainer, linearVowelsReadKeyboard1, linearVowelsReadKeyboard2,
          linearVowelsReadProgress, progressVowelsReadMemory, progressVowelsReadSteps,
          textVowelsReadMistake, toolbarVowelsRead, vowelVowelsRead);
    }
    // Reached only through a break. The full resource name, of the form package:id/entry, tells
    // which required view the tree lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
