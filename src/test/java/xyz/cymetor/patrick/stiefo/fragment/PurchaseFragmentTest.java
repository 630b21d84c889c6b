/*
 * Robolectric tests of the purchase flow: each test starts the app, taps a paid card on the
 * overview, and checks that navigation lands on the purchase destination. They then read the price
 * text and the buy button, and ask the activity whether it counts as purchased. BillingClient's
 * test purchase is set either before the screen opens or after it, so the tests cover both a
 * purchase found on opening and one reported by the buy tap. tearDown clears it again after every
 * test.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest extends AppTest {

  @After
  public void tearDown() {
    // setTestPurchase is static on BillingClient, so a purchase left set here would unlock the app
    // in whichever test runs next.
    BillingClient.setTestPurchase(null);
  }

  /**
   * Every purchase test relies on this precondition: without a purchase, the briefs-write card
   * routes to the purchase screen instead of its exercise.
   */
  private void openPurchase() {
    start();
    tap(R.id.card_overview_briefs_write);
    assertEquals(R.id.purchaseFragment, destination());
  }

  @Test
  public void paidCardOpensPurchaseScreenAndAttemptLeavesAppUnpaid() {
    openPurchase();
    TextView info = view(R.id.formatted_purchase_info);
    // the price the store reports, formatted for the locale
    assertTrue(info.getText().toString().contains("\u20ac3.59"));
    TextView button = view(R.id.button_purchase);
    assertEquals("Buy for \u20ac3.59", button.getText().toString());
    assertTrue(button.isEnabled());

    // With no test purchase set, the buy tap does not unlock anything, and the button keeps its
    // price label.
    tap(R.id.button_purchase);
    assertFalse(activity().isPurchased());
    assertEquals("Buy for \u20ac3.59", button.getText().toString());
  }

  @Test
  public void purchaseFoundWhenTheScreenOpensUnlocksPaidCards() {
    // Set before opening, so the purchase already exists when the screen loads; the buy button
    // then starts disabled.
    BillingClient.setTestPurchase("unlock_aufbauschrift");
    openPurchase();
    assertFalse(view(R.id.button_purchase).isEnabled());
    // idle() lets the back navigation finish before the card tap; the suffixes card now opens its
    // exercise instead of the purchase screen.
    activity().navigateUp();
    idle();
    tap(R.id.card_overview_suffixes_write);
    assertEquals(R.id.suffixesWriteFragment, destination());
  }

  @Test
  public void supportCardComesAfterTenStartsAndOpensTheSupportDialog() {
    prefs().edit().putBoolean("purchased", true).apply();
    start();
    assertEquals(View.GONE, view(R.id.card_overview_support).getVisibility());
    // The loop runs nine times, so together with the start above the app is started ten times; the
    // card is still hidden after the first start.
    for (int i = 1; i < 10; i++) {
      controller.close();
      start();
    }
    assertEquals(View.VISIBLE, view(R.id.card_overview_support).getVisibility());
    tap(R.id.button_overview_support);
    assertEquals(R.id.purchaseFragment, destination());
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Buy for \u20ac13.99",
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
  }

  @Test
  public void reportedPurchaseUnlocksPaidCards() {
    openPurchase();
    // Set only after the screen has opened, so the unlock can come only from the buy tap reporting
    // the purchase.
    BillingClient.setTestPurchase("unlock_aufbauschrift");
    tap(R.id.button_purchase);
    TextView button = view(R.id.button_purchase);
    assertEquals(activity().getString(R.string.msg_purchase_owened), button.getText().toString());
    assertFalse(button.isEnabled());
    assertTrue(activity().isPurchased());

    activity().navigateUp();
    idle();
    tap(R.id.card_overview_briefs_read);
    assertEquals(R.id.briefsReadFragment, destination());
  }
}
