/*
 * Walks from the overview through the settings menu to the about screen and checks its rows. Menu
 * items are triggered through the toolbar's menu rather than by clicks, and link rows are checked
 * through the next intent Robolectric recorded instead of a real launch. The license row's text is
 * read from the latest dialog.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest extends AppTest {

  @Test
  public void rowsShowTextsOpenLinksAndThePurchaseScreen() throws Exception {
    start();
    menu(R.id.toolbar_overview, R.id.action_settings);
    menu(R.id.toolbar_settings, R.id.action_about);
    assertEquals(R.id.aboutFragment, destination());
    assertEquals("Unlock", ((TextView) view(R.id.text_purchase)).getText().toString());
    // the version row shows the installed version
    TextView version = (TextView) ((ViewGroup) view(R.id.linear_about_version)).getChildAt(2);
    assertEquals(activity().getPackageManager()
        .getPackageInfo(activity().getPackageName(), 0).versionName, version.getText());

    tap(R.id.linear_about_license_jost);
    assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_bottomsheet_text))
        .getText().toString().contains("Bitstream Vera"));

    tap(R.id.linear_about_developer);
    // tap rather than click, so each row's debounce has passed before the next row is pressed.
    assertEquals("https://example.com", nextLink());
    tap(R.id.linear_about_vending);
    assertEquals("market://details?id=xyz.cymetor.patrick.stiefo", nextLink());

    tap(R.id.linear_about_purchase);
    assertEquals(R.id.purchaseFragment, destination());
  }

  private void menu(int toolbar, int item) {
    // performIdentifierAction runs the item's handler as a selection would; idle then lets the
    // navigation settle.
    activity().<Toolbar>findViewById(toolbar).getMenu().performIdentifierAction(item, 0);
    idle();
  }

  private String nextLink() {
    Intent intent = shadowOf(activity()).getNextStartedActivity();
    // A row that starts no activity leaves intent null, and the test fails here.
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    return intent.getDataString();
  }
}
