// Stand-in for the Play Billing Library's BillingClient (com.android.billingclient:billing is not
// served here), with only the public names that PurchaseFragment calls. It connects, offers the
// two products with prices in euros, formatted for the locale, holds no purchase, and a purchase
// flow ends as cancelled by the user. Results arrive on the main thread. Only a test's own call to
// setTestPurchase makes it report a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Map;

public class BillingClient {

  public static final class ProductType {
    public static final String INAPP = "inapp";
  }

  private static final int OK = 0, USER_CANCELED = 1;
  private static final Map<String, Double> PRICES =
      Map.of("unlock_aufbauschrift", 3.59, "unlock_support", 13.99);

  private static String testPurchase;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private final PurchasesUpdatedListener listener;
  private boolean connected;

  private BillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  /**
   * The context is ignored in this stub; the library's client binds to the Play service through
   * it.
   */
  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  /**
   * For tests only: from now on purchase flows and purchase queries report the product as
   * bought; null ends it.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.NONE)
  public static void setTestPurchase(String productId) {
    testPurchase = productId;
  }

  /**
   * Connecting always succeeds here with no service to bind, and this stub never calls
   * onBillingServiceDisconnected.
   */
  public void startConnection(BillingClientStateListener stateListener) {
    connected = true;
    post(() -> stateListener.onBillingSetupFinished(new BillingResult(OK)));
  }

  /**
   * Results that are still on their way are dropped.
   */
  public void endConnection() {
    connected = false;
  }

  public void queryProductDetailsAsync(
      QueryProductDetailsParams params, ProductDetailsResponseListener responseListener
  ) {
    List<ProductDetails> productDetailsList = new ArrayList<>();
    NumberFormat format = NumberFormat.getCurrencyInstance();
    format.setCurrency(Currency.getInstance("EUR"));
    for (QueryProductDetailsParams.Product product : params.productList) {
      if (PRICES.containsKey(product.productId)) {
        productDetailsList.add(
            new ProductDetails(product.productId, format.format(PRICES.get(product.productId)))
        );
      }
    }
    post(() -> responseListener.onProductDetailsResponse(
        new BillingResult(OK), productDetailsList
    ));
  }

  public void queryPurchasesAsync(
      QueryPurchasesParams params, PurchasesResponseListener responseListener
  ) {
    List<Purchase> purchases = testPurchase != null
        ? List.of(new Purchase(testPurchase, true))
        : Collections.emptyList();
    post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(OK), purchases));
  }

  /**
   * No purchase screen is shown and the activity is ignored. Unlike the library, the outcome
   * depends only on setTestPurchase, and the call itself always returns OK.
   */
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
    if (productId.equals(testPurchase)) {
      List<Purchase> purchases = List.of(new Purchase(productId, false));
      post(() -> listener.onPurchasesUpdated(new BillingResult(OK), purchases));
    } else {
      post(() -> listener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null));
    }
    return new BillingResult(OK);
  }

  public void acknowledgePurchase(
      AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener
  ) {
    post(() -> responseListener.onAcknowledgePurchaseResponse(new BillingResult(OK)));
  }

  private void post(Runnable result) {
    handler.post(() -> {
      if (connected) {
        result.run();
      }
    });
  }

  public static final class Builder {

    private PurchasesUpdatedListener listener;

    public Builder setListener(PurchasesUpdatedListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * Does nothing in this stub; the library uses this call to enable pending purchases.
     */
    public Builder enablePendingPurchases() {
      return this;
    }

    public BillingClient build() {
      return new BillingClient(listener);
    }
  }
}
