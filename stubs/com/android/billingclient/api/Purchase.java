// Stand-in for the Play Billing Library (com.android.billingclient:billing), which is not served
// here: only the public names that PurchaseFragment calls. See BillingClient.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

  private final String productId;
  private final boolean acknowledged;

  Purchase(String productId, boolean acknowledged) {
    this.productId = productId;
    this.acknowledged = acknowledged;
  }

  public List<String> getProducts() {
    return List.of(productId);
  }

  /**
   * 1: purchased.
   */
  public int getPurchaseState() {
    // Always purchased here, where the library can also report a pending purchase.
    return 1;
  }

  public boolean isAcknowledged() {
    return acknowledged;
  }

  public String getPurchaseToken() {
    return "token_" + productId;
  }
}
