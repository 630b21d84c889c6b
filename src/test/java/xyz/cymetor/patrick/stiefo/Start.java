/*
 * Boots the main activity in Robolectric's native graphics mode at a fixed phone size and density,
 * then walks its decor view. The recursive walk prints the non-empty text of visible text views
 * and skips hidden subtrees whole. The decor view is then drawn into a bitmap and saved as PNG;
 * the test fails only if startup throws or compression reports failure.
 */
package xyz.cymetor.patrick.stiefo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import xyz.cymetor.patrick.stiefo.activity.MainActivity;

/**
 * Starts the app under Robolectric: prints the texts of the first screen and writes a screenshot
 * to target/start.png. Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {

  @Test
  public void start() throws Exception {
    // try-with-resources closes the controller and ends the activity even when an assertion fails.
    try (ActivityController<MainActivity> controller =
             Robolectric.buildActivity(MainActivity.class).setup()) {
      shadowOf(Looper.getMainLooper()).idle();
      View root = controller.get().getWindow().getDecorView();
      printTexts(root);
      // The bitmap takes the decor view's laid-out size; with the configured 411 by 891 dp at
      // xxhdpi, a density of 3, that is 1233 by 2673 pixels.
      Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
          Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File file = new File("target/start.png");
      // Creates the output directory when missing; the result of mkdirs is ignored, so an existing
      // directory is fine.
      file.getAbsoluteFile().getParentFile().mkdirs();
      try (OutputStream stream = new FileOutputStream(file)) {
        assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
      }
      System.out.println("screenshot: " + file.getAbsolutePath());
    }
  }

  private static void printTexts(View view) {
    // A hidden view ends the walk for its whole subtree, because its children cannot be seen
    // either.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        printTexts(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
