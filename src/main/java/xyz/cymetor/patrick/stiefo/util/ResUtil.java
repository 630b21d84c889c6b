/*
 * Static helpers on a Context's resources: theme color lookup, whole raw text, a plain-text share
 * sheet and tinting of menu icons.
 */
package xyz.cymetor.patrick.stiefo.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import com.google.android.material.color.MaterialColors;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ResUtil {

  /**
   * Resolves a color attribute of the context's theme, 0 when the theme lacks it.
   */
  public static int getColorAttr(Context context, int resId) {
    return MaterialColors.getColor(context, resId, 0);
  }

  /**
   * The whole raw resource as UTF-8 text, empty if it can't be read.
   */
  public static String getRawText(Context context, int rawRes) {
    // try-with-resources closes the stream on both success and failure.
    try (InputStream stream = context.getResources().openRawResource(rawRes)) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int read; (read = stream.read(buffer)) != -1; ) {
        bytes.write(buffer, 0, read);
      }
      // Decoding once at the end keeps multi-byte characters intact when they are split across two
      // reads.
      return bytes.toString(StandardCharsets.UTF_8.name());
    } catch (IOException e) {
      return "";
    }
  }

  /**
   * Opens the system share sheet with the text.
   */
  public static void share(Context context, String text) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, text);
    // A null title leaves the chooser with the system's default heading.
    context.startActivity(Intent.createChooser(intent, null));
  }

  /**
   * Tints the icons of the menu's items in the theme's colorOnSurfaceVariant.
   */
  public static void tintMenuIcons(Context context, Menu menu) {
    int color = getColorAttr(context, com.google.android.material.R.attr.colorOnSurfaceVariant);
    for (int i = 0; i < menu.size(); i++) {
      Drawable icon = menu.getItem(i).getIcon();
      if (icon != null) {
        // mutate stops the tint from reaching other users of the same drawable resource.
        icon.mutate().setTint(color);
      }
    }
  }
}
