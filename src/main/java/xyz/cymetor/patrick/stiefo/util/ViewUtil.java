/*
 * Drops repeated clicks per id by keeping each id's last accepted click time in a map, and offers
 * small static helpers for listeners, animated icons, tooltips and the theme's item ripple.
 */
package xyz.cymetor.patrick.stiefo.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

public class ViewUtil {

  /**
   * After a click, the same id is disabled for this long, which drops double taps.
   */
  public static final long CLICK_DISABLED_DURATION = 500;

  /**
   * Per instance: each ViewUtil debounces separately, and entries are never removed.
   */
  private final HashMap<Integer, Long> lastClicks = new HashMap<>();

  /**
   * Returns true at most once per CLICK_DISABLED_DURATION for an id, and counts that as its click.
   */
  public boolean isClickEnabled(int id) {
    // elapsedRealtime is not moved by changes to the wall clock.
    long now = SystemClock.elapsedRealtime();
    Long last = lastClicks.get(id);
    // Example: accepted at 1000 ms, a tap at 1300 is rejected and one at 1600 accepted. Rejected
    // taps don't move the window.
    if (last != null && now - last < CLICK_DISABLED_DURATION) {
      return false;
    }
    lastClicks.put(id, now);
    return true;
  }

  public boolean isClickDisabled(int id) {
    // Like isClickEnabled, this records an accepted click.
    return !isClickEnabled(id);
  }

  public static void setOnClickListeners(View.OnClickListener listener, View... views) {
    for (View view : views) {
      view.setOnClickListener(listener);
    }
  }

  /**
   * Starts the drawable's animation if it has one.
   */
  public static void startIcon(Drawable drawable) {
    // A null drawable fails instanceof, so nothing happens.
    if (drawable instanceof Animatable) {
      ((Animatable) drawable).start();
    }
  }

  public static void startIcon(ImageView imageView) {
    startIcon(imageView.getDrawable());
  }

  public static void setTooltipText(View view, int resId) {
    TooltipCompat.setTooltipText(view, view.getContext().getString(resId));
  }

  public static Drawable getRippleBgListItemSurface(Context context) {
    TypedValue typedValue = new TypedValue();
    // Resolving references makes resourceId name the drawable rather than an attribute.
    context.getTheme().resolveAttribute(
        android.R.attr.selectableItemBackground, typedValue, true
    );
    return ContextCompat.getDrawable(context, typedValue.resourceId);
  }
}
