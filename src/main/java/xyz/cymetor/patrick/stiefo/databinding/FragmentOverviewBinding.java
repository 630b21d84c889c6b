package xyz.cymetor.patrick.stiefo.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Typed references to the views of the overview screen. No root view is kept, so callers that need
 * the root must hold their own reference.
 */
public final class FragmentOverviewBinding {
  @NonNull
  public final AppBarLayout appBarOverview;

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
   * The read and write cards for briefs, glyphs, suffixes and vowels each pair with the progress
   * indicator of the same name further below.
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

  @NonNull
  public final Chip chipOverviewStreak;

  @NonNull
  public final ConstraintLayout constraintOverview;

  @NonNull
  public final MaterialDivider dividerOverviewInfo;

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
   * There is one indicator per read/write card, declared and passed to the constructor in the same
   * order as the cards.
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

  @NonNull
  public final TextView textOverviewSupport;

  @NonNull
  public final Toolbar toolbarOverview;

  /**
   * Stores each view in the field of the same name without checking, so a null passed here only
   * shows up when the field is used. The rootView parameter is not stored. Many parameters share a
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
}
