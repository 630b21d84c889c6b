/*
 * A plain View that only passes context and attributes to the platform constructor used for
 * inflation; it adds no drawing, measuring or touch handling of its own.
 */
package xyz.cymetor.patrick.stiefo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A symbol of the briefs lesson sheet; it draws nothing.
 */
public class AlphabetView extends View {

  public AlphabetView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }
}
