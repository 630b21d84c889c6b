/*
 * Keeps content out from under the system bars once MainActivity draws edge to edge. Callers first
 * hand over views with setAppBar, setContainer or setScroll, then call setUp, which installs the
 * inset listeners; setters called after setUp change nothing. applyBottomInset stands alone for a
 * single floating view.
 */
package xyz.cymetor.patrick.stiefo.behavior;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import xyz.cymetor.patrick.stiefo.activity.MainActivity;

/**
 * The app draws behind the system bars: the app bar takes the top inset as padding, and the
 * scrolling content or the container the bottom one, so nothing lies under the bars.
 */
public class SystemBarBehavior {

  public final MainActivity activity;
  public AppBarLayout appBarLayout;
  public ViewGroup container;
  public NestedScrollView scrollView;
  public ViewGroup scrollContent;

  public SystemBarBehavior(MainActivity activity) {
    this.activity = activity;
  }

  public void setAppBar(AppBarLayout appBarLayout) {
    this.appBarLayout = appBarLayout;
  }

  public void setContainer(ViewGroup container) {
    this.container = container;
  }

  public void setScroll(NestedScrollView scrollView, ViewGroup scrollContent) {
    this.scrollView = scrollView;
    this.scrollContent = scrollContent;
  }

  public void setUp() {
    if (appBarLayout != null) {
      // The layout's padding is captured once, so each inset pass adds to it instead of piling up.
      // A 16 px padding with a 24 px status bar gives 40 on every pass.
      int paddingTop = appBarLayout.getPaddingTop();
      ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, (view, insets) -> {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, paddingTop + bars.top, bars.right, view.getPaddingBottom());
        return insets;
      });
    }
    // When both are set, the scroll content wins over the container, and only one of them gets the
    // bottom inset.
    ViewGroup content = scrollContent != null ? scrollContent : container;
    if (content != null) {
      int paddingBottom = content.getPaddingBottom();
      ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
            paddingBottom + bars.bottom);
        return insets;
      });
    }
  }

  /**
   * Adds the bottom system bar inset to the view's bottom margin, for views that float above the
   * content.
   */
  public static void applyBottomInset(View view) {
    // The view needs MarginLayoutParams, or the cast throws ClassCastException. The base margin is
    // read once, so repeated inset passes never add up.
    int marginBottom = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
    ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
      Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
      params.bottomMargin = marginBottom + bars.bottom;
      v.setLayoutParams(params);
      return insets;
    });
  }
}
