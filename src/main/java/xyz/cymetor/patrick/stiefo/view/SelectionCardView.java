/*
 * A circular, checkable card sized in code, whose check icon tint follows its background color
 * while contrast is ensured. The tint is chosen only inside setCardBackgroundColor, so
 * setEnsureContrast takes effect only for colors set after it.
 */
package xyz.cymetor.patrick.stiefo.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.color.MaterialColors;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.util.ToolsUtil;

/**
 * A round color card of the theme selection, checked when its theme is the current one. Its
 * checked icon is a layer list whose check layer has the id icon_selection_check.
 */
public class SelectionCardView extends MaterialCardView {

  private boolean ensureContrast = true;

  public SelectionCardView(Context context) {
    super(context);
    int size = ToolsUtil.dpToPx(context, 52);
    // These are LinearLayout params, which match a LinearLayout parent.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
    int margin = ToolsUtil.dpToPx(context, 4);
    params.setMargins(margin, margin, margin, margin);
    setLayoutParams(params);
    // A radius of half the side turns the square card into a circle.
    setRadius(size / 2f);
    setCheckable(true);
    setCheckedIcon(context.getDrawable(R.drawable.selection_check));
    setCheckedIconGravity(MaterialCardView.CHECKED_ICON_GRAVITY_TOP_END);
    setClickable(true);
    setFocusable(true);
  }

  /**
   * With contrast ensured, the check icon is tinted to stay readable on the card's color.
   */
  public void setEnsureContrast(boolean ensureContrast) {
    this.ensureContrast = ensureContrast;
  }

  @Override
  public void setCardBackgroundColor(int color) {
    super.setCardBackgroundColor(color);
    // Light backgrounds get a black check and dark ones a white check; with contrast off, whatever
    // tint was set before stays.
    if (ensureContrast) {
      setCheckedIconTint(ColorStateList.valueOf(
          MaterialColors.isColorLight(color) ? Color.BLACK : Color.WHITE));
    }
  }
}
