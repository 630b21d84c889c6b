/*
 * Robolectric tests for the bottom-sheet lists opened from overview frames. openList starts the
 * app, taps a frame, checks the row count and returns the sheet's RecyclerView. text reads a
 * TextView from a laid-out row. The tests cover glyph rows and their StiefoView drawing, vowel
 * rows after rebinding, and the brief and suffix lists that need the purchase.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.view.StiefoView;

@RunWith(RobolectricTestRunner.class)
public class ListDialogFragmentTest extends AppTest {

  private RecyclerView openList(int frameId, int rowCount) {
    start();
    tap(frameId);
    RecyclerView recycler = ShadowDialog.getLatestDialog()
        .findViewById(R.id.recycler_bottomsheet_list);
    assertEquals(rowCount, recycler.getAdapter().getItemCount());
    return recycler;
  }

  private String text(RecyclerView recycler, int row, int id) {
    // getChildAt counts attached views, not adapter positions, so row matches a position only
    // while the list is scrolled to the top.
    return ((TextView) recycler.getChildAt(row).findViewById(id)).getText().toString();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void glyphsListShowsEachGlyph() {
    RecyclerView recycler = openList(R.id.frame_overview_basic_glyphs_all, 24);
    assertEquals("b", text(recycler, 1, R.id.text_row_glyphs_unicode));
    StiefoView stiefo = recycler.getChildAt(1).findViewById(R.id.text_row_glyphs_stiefo);
    assertEquals("b", stiefo.words.get(0));

    // the tall l and the low k are drawn whole: no ink on the view's edges
    for (int position : new int[] {5, 7}) {
      // Rows 5 and 7 may lie off screen. Scrolling and idling lays them out, and the holder is
      // then found by adapter position.
      recycler.scrollToPosition(position);
      idle();
      stiefo = recycler.findViewHolderForAdapterPosition(position).itemView
          .findViewById(R.id.text_row_glyphs_stiefo);
      int width = stiefo.getWidth(), height = stiefo.getHeight();
      // The view is drawn once at its own size first, so pathWords and paintWord are ready. After
      // that, only the word path is drawn into a clear bitmap.
      stiefo.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
      Bitmap ink = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      new Canvas(ink).drawPath(stiefo.pathWords, stiefo.paintWord);
      // Every pixel of the top and bottom rows, then of the left and right columns, must have
      // alpha 0, so no stroke reaches an edge.
      for (int x = 0; x < width; x++) {
        assertEquals(0, Color.alpha(ink.getPixel(x, 0)) + Color.alpha(ink.getPixel(x, height - 1)));
      }
      for (int y = 0; y < height; y++) {
        assertEquals(0, Color.alpha(ink.getPixel(0, y)) + Color.alpha(ink.getPixel(width - 1, y)));
      }
    }
  }

  @Test
  public void vowelsListShowsEachVowel() {
    RecyclerView recycler = openList(R.id.frame_overview_basic_vowels_all, 12);
    assertEquals("ä", text(recycler, 1, R.id.text_row_glyphs_unicode));
    recycler.scrollToPosition(11);
    AppTest.idle();
    RecyclerView.ViewHolder sign = recycler.findViewHolderForAdapterPosition(11);
    assertEquals("Vowel sign", ((TextView) sign.itemView
        .findViewById(R.id.text_row_glyphs_unicode)).getText());

    // a recycled row keeps nothing of the row it showed before
    recycler.getAdapter().onBindViewHolder(sign, 0);
    StiefoView stiefo = sign.itemView.findViewById(R.id.text_row_glyphs_stiefo);
    assertTrue(stiefo.words.isEmpty());
    assertTrue(sign.itemView.findViewById(R.id.vowel_row_glyphs).isShown());
    recycler.getAdapter().onBindViewHolder(sign, 11);
    assertFalse(sign.itemView.findViewById(R.id.vowel_row_glyphs).isShown());
  }

  @Test
  public void briefsAndSuffixesListsBehindThePurchase() {
    start();
    tap(R.id.frame_overview_briefs_all);
    // Without the purchased flag the frame leads to the purchase screen. That activity is closed
    // before the flag is set and the app is started again.
    assertEquals(R.id.purchaseFragment, destination());
    controller.close();

    prefs().edit().putBoolean("purchased", true).apply();
    RecyclerView recycler = openList(R.id.frame_overview_briefs_all, 14);
    assertEquals("die", text(recycler, 0, R.id.text_row_briefs_2));
    controller.close();

    // The suffix list has two rows, and the second row does not show its third card.
    recycler = openList(R.id.frame_overview_suffixes, 2);
    assertEquals("-ung", text(recycler, 0, R.id.text_row_briefs_1));
    assertFalse(recycler.getChildAt(1).findViewById(R.id.card_row_briefs_3).isShown());
  }
}
