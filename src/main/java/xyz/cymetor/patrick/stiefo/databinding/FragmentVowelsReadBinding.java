package xyz.cymetor.patrick.stiefo.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import xyz.cymetor.patrick.stiefo.view.VowelView;

/**
 * Holds references to the vowel reading screen: a VowelView, eleven numbered buttons, two progress
 * indicators and their surrounding layouts. All fields are final and set once.
 */
public final class FragmentVowelsReadBinding {
  @NonNull public final AppBarLayout appBarVowelsRead;

  /**
   * Button names carry two-digit numbers from 01 to 11. No array groups them, so code that picks a
   * button by index has to map each index onto a field itself.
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

  @NonNull public final LinearLayout linearVowelsReadKeyboard1;

  @NonNull public final LinearLayout linearVowelsReadKeyboard2;

  @NonNull public final LinearLayout linearVowelsReadProgress;

  /**
   * Memory and steps use the same indicator type, so only the field name separates the two bars.
   */
  @NonNull public final LinearProgressIndicator progressVowelsReadMemory;

  @NonNull public final LinearProgressIndicator progressVowelsReadSteps;

  @NonNull public final TextView textVowelsReadMistake;

  @NonNull public final MaterialToolbar toolbarVowelsRead;

  @NonNull public final VowelView vowelVowelsRead;

  /**
   * Eleven MaterialButton parameters follow one another, and two LinearLayout pairs sit side by
   * side. Arguments bind by position, so a swapped pair compiles and attaches the wrong view.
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
}
