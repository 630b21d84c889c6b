package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;

@RunWith(RobolectricTestRunner.class)
public class PurchaseFragmentTest extends AppTest {

  @After
  public void tearDown() {
    BillingClient.setTestPurchase(null);
  }

  private void openPurchase() {
    start();
    tap(R.id.card_overview_briefs_write);
    assertEquals(R.id.purchaseFragment, destination());
  }

  @Test
  public void paidCardOpensPurchaseScreenAndAttemptLeavesAppUnpaid() {
    openPurchase();
    TextView info = view(R.id.formatted_purchase_info);
    assertTrue(info.getText().toString().contains("3,59\u20ac"));
    TextView button = view(R.id.button_purchase);
    assertEquals("Buy for 3,59\u20ac", button.getText().toString());
    assertTrue(button.isEnabled());

    tap(R.id.button_purchase);
    assertFalse(activity().isPurchased());
    assertEquals("Buy for 3,59\u20ac", button.getText().toString());
  }

  @Test
  public void reportedPurchaseUnlocksPaidCards() {
    openPurchase();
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
