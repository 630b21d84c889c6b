/*
 * Robolectric tests for the guideline pager, drawn natively in a fixed phone-sized configuration.
 * One test pages through the basic guideline and checks that the furthest page reached is stored
 * and reopened. The other walks the business guideline to its end, checks that it has one page per
 * entry of BRIEFS_GUIDELINE_PAGE_LIMITS, and writes a screenshot.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GuidelineFragmentTest extends AppTest {

  @Test
  public void pagingStoresTheFurthestPageAndOpensThere() {
    start();
    tap(R.id.card_overview_basic_learn);
    assertEquals(R.id.guidelineFragment, destination());
    assertEquals("Guideline: basic script", toolbar().getTitle().toString());
    assertEquals("Page 1 of 4", toolbar().getSubtitle().toString());
    assertFalse(view(R.id.button_guideline_previous).isEnabled());

    click(R.id.button_guideline_next);
    click(R.id.button_guideline_next);
    click(R.id.button_guideline_previous);
    assertEquals("Page 2 of 4", toolbar().getSubtitle().toString());
    // After next, next and previous the pager shows page 2, yet the stored value is 2. That is the
    // zero-based index of page 3, the furthest page reached, which is why reopening the card shows
    // page 3.
    assertEquals(2, prefs().getInt("guideline_page_basic", 0));

    activity().navigateUp();
    idle();
    tap(R.id.card_overview_basic_learn);
    assertEquals("Page 3 of 4", toolbar().getSubtitle().toString());
  }

  @Test
  public void businessHasAPageForEachBriefsLimit() throws Exception {
    prefs().edit().putBoolean("purchased", true).apply();
    start();
    tap(R.id.card_overview_business_learn);
    // Next is clicked until it is disabled, so the walk ends on the last page whatever the page
    // count.
    while (view(R.id.button_guideline_next).isEnabled()) {
      click(R.id.button_guideline_next);
    }
    int pages = Constants.BRIEFS_GUIDELINE_PAGE_LIMITS.length;
    assertEquals("Page " + pages + " of " + pages, toolbar().getSubtitle().toString());
    assertEquals(pages - 1, prefs().getInt("guideline_page_business", 0));
    // Each guideline stores its page under its own key, so walking the business pages leaves the
    // basic key at 0.
    assertEquals(0, prefs().getInt("guideline_page_basic", 0));

    View root = activity().getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The decor view is rendered into a bitmap and written as a PNG to a path relative to the
    // working directory. compress must return true.
    try (FileOutputStream stream = new FileOutputStream("target/guideline.png")) {
      assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
    }
  }

  private Toolbar toolbar() {
    return view(R.id.toolbar_guideline);
  }
}
