package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PurchaseFragmentTest {

  @After
  public void tearDown() {
    BillingClient.setTestPurchase(null);
  }

  @Test
  public void paidCardOpensPurchaseScreenAndAttemptLeavesAppUnpaid() throws Exception {
    MainActivity activity = openPurchase();
    TextView info = activity.findViewById(R.id.formatted_purchase_info);
    assertTrue(info.getText().toString().contains("3,59\u20ac"));
    TextView button = activity.findViewById(R.id.button_purchase);
    assertEquals("Buy for 3,59\u20ac", button.getText().toString());
    assertTrue(button.isEnabled());
    screenshot(activity, "target/purchase.png");

    click(activity, R.id.button_purchase);
    assertFalse(activity.isPurchased());
    assertFalse(activity.sharedPrefs.getBoolean("purchased", false));
    assertEquals("Buy for 3,59\u20ac", button.getText().toString());
  }

  @Test
  public void reportedPurchaseUnlocksPaidCards() {
    MainActivity activity = openPurchase();
    BillingClient.setTestPurchase("unlock_aufbauschrift");
    click(activity, R.id.button_purchase);
    TextView button = activity.findViewById(R.id.button_purchase);
    assertEquals(activity.getString(R.string.msg_purchase_owened), button.getText().toString());
    assertFalse(button.isEnabled());
    assertTrue(activity.isPurchased());

    activity.navigateUp();
    idle();
    Fragment overview = activity.getSupportFragmentManager()
        .findFragmentById(R.id.fragment_main_nav_host).getChildFragmentManager()
        .getPrimaryNavigationFragment();
    boolean[] ran = {false};
    ((OverviewFragment) overview).purchaseOrExecute(() -> ran[0] = true);
    idle();
    assertTrue(ran[0]);
    assertEquals(R.id.overviewFragment, activity.navController.getCurrentDestination().getId());
  }

  private MainActivity openPurchase() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    click(activity, R.id.card_overview_briefs_write);
    assertEquals(R.id.purchaseFragment, activity.navController.getCurrentDestination().getId());
    return activity;
  }

  private static void click(MainActivity activity, int id) {
    View view = activity.findViewById(id);
    assertTrue(view.performClick());
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private static void screenshot(MainActivity activity, String path) throws Exception {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream stream = new FileOutputStream(path)) {
      assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
    }
  }
}
