/*
 * Native-graphics tests of StiefoView, which lays out words as chains of cubic Bézier points
 * across rows. The helpers build a view laid out at a fixed size, set text, draw it off screen,
 * and read the points of the last word. The tests check point counts, spacing after punctuation,
 * line breaks, skipping of unknown words, where animated text ends, auto-height rows, and that a
 * drawn phrase leaves ink. The last test also writes the rendered phrase as a PNG under target.
 */
package xyz.cymetor.patrick.stiefo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.generator.Point;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StiefoViewTest {

  private StiefoView newView() {
    StiefoView view = new StiefoView(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Stiefo),
        null
    );
    // EXACTLY specs fix the view at 2000×600, so rows and positions do not depend on any parent.
    view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 2000, 600);
    return view;
  }

  /** Draws the text and returns the points of its last word. */
  private List<Point> lastWord(StiefoView view, String text) {
    // The points are copied into a new list, so the result stays as it was after this draw even if
    // the view later changes its own list.
    view.setText(text);
    view.drawStiefo(new Canvas(Bitmap.createBitmap(2000, 600, Bitmap.Config.ARGB_8888)));
    return new ArrayList<>(view.bezierPointsStatic);
  }

  @Test
  public void everyWordIsACurveAndPunctuationAdvances() {
    StiefoView view = newView();
    for (String word : "Hallo Welt Schnee und Regen Pfeffer Haus Wien Theater ja Ei".split(" ")) {
      List<Point> points = lastWord(view, word);
      assertTrue(word, points.size() > 1);
      // A chain of cubic curves has 1 + 3k points, so 4, 7 or 10 points pass and 5 fails.
      assertEquals(word, 1, points.size() % 3);
    }
    // Gaps are measured in row heights: a comma moves the next word 2.5 rows right and a period 5
    // rows, so with a row of 40 pixels that is 100 and 200.
    int row = view.rowHeight;
    double plain = lastWord(view, "Welt Welt").get(0).x;
    assertEquals(2.5 * row, lastWord(view, "Welt, Welt").get(0).x - plain, 1);
    assertEquals(5.0 * row, lastWord(view, "Welt. Welt").get(0).x - plain, 1);
    // A line break starts the next word at the first word's x, on a lower row.
    List<Point> newLine = lastWord(view, "Welt\nWelt");
    assertEquals(lastWord(view, "Welt").get(0).x, newLine.get(0).x, 0.01);
    assertTrue(newLine.get(0).y > lastWord(view, "Welt").get(0).y);
  }

  @Test
  public void unknownWordIsSkipped() {
    StiefoView view = newView();
    List<Point> expected = lastWord(view, "Welt Regen");
    // "qq" has no pieces, so it adds no points and takes no space.
    List<Point> withUnknown = lastWord(view, "Welt qq Regen");
    assertEquals(expected.size(), withUnknown.size());
    assertEquals(expected.get(0).x, withUnknown.get(0).x, 0.01);
  }

  @Test
  public void animatedTextEndsOnNewPoints() {
    StiefoView view = newView();
    List<Point> target = lastWord(view, "Regen");
    // The first call sets Welt without animating; the second animates to Regen, and end() jumps to
    // the final frame.
    view.setText("Welt", false);
    view.setText("Regen", true);
    assertTrue(view.isAnimated);
    view.animator.end();
    assertEquals(target.size(), view.bezierPointsAnim.size());
    for (int i = 0; i < target.size(); i++) {
      assertEquals(target.get(i).x, view.bezierPointsAnim.get(i).x, 0.01);
      assertEquals(target.get(i).y, view.bezierPointsAnim.get(i).y, 0.01);
    }
    // a text set while the animated clear still runs stays
    view.setText("", true);
    view.setText("Regen", true);
    view.animator.end();
    // Regen is the only word left once the clear has finished.
    assertEquals(1, view.words.size());
  }

  @Test
  public void autoHeightShrinksTopRowsToTheMinimum() {
    StiefoView view = newView();
    view.setAutoHeight(true);
    lastWord(view, "Welt");
    // A tall word needs two top rows; the flat "e" shrinks them to one.
    assertEquals(2, view.rowsTop);
    // a flat word far below the top
    lastWord(view, "e");
    assertEquals(1, view.rowsTop);
  }

  @Test
  public void drawsPhraseIntoPng() throws Exception {
    StiefoView view = newView();
    view.setText("Hallo, Welt. Schnee und Regen");
    // The view is measured again at 900×200 and drawn over white; more than 500 non-white pixels
    // show that ink was drawn.
    view.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 900, 200);
    Bitmap bitmap = Bitmap.createBitmap(900, 200, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    view.draw(canvas);
    int inked = 0;
    for (int y = 0; y < 200; y++) {
      for (int x = 0; x < 900; x++) {
        if (bitmap.getPixel(x, y) != Color.WHITE) {
          inked++;
        }
      }
    }
    assertTrue(inked > 500);
    File out = new File("target/stiefo-phrase.png");
    // mkdirs creates the target folder if it is missing, so the file can be opened.
    out.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream stream = new FileOutputStream(out)) {
      assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
    }
  }
}
