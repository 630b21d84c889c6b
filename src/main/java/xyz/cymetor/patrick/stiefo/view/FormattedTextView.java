/*
 * A text view whose String setter renders its argument as HTML in compact mode; the Spanned result
 * goes to the inherited CharSequence setter, so there is no recursion.
 */
package xyz.cymetor.patrick.stiefo.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

/**
 * Shows formatted text: the HTML of a raw text, as on the purchase screen.
 */
public class FormattedTextView extends MaterialTextView {

  public FormattedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setText(String html) {
    setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
  }
}
