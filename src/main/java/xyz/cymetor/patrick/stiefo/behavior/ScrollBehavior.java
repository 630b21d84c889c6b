/*
 * Ties an app bar's lifted look to the vertical scroll position of a NestedScrollView. The bar is
 * first reset to flat, and then a listener lifts it only while scrollY is above 0.
 */
package xyz.cymetor.patrick.stiefo.behavior;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Lifts the app bar while the content is scrolled away from the top.
 */
public class ScrollBehavior {

  /**
   * Without a scroll view the app bar stays flat. With liftOnScroll it follows the scroll
   * position.
   */
  public void setUpScroll(AppBarLayout appBar, NestedScrollView scroll, boolean liftOnScroll) {
    // Turns off the bar's own lift-on-scroll, so only the listener below decides.
    appBar.setLiftOnScroll(false);
    appBar.setLifted(false);
    if (scroll == null || !liftOnScroll) {
      return;
    }
    scroll.setOnScrollChangeListener(
        (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldX, oldY)
            -> appBar.setLifted(scrollY > 0)
    );
  }
}
