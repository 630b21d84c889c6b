// Stand-in for the Play Billing Library (com.android.billingclient:billing), which is not served
// here: only the public names that PurchaseFragment calls. See BillingClient.
package com.android.billingclient.api;

public final class BillingResult {

  private final int responseCode;

  BillingResult(int responseCode) {
    this.responseCode = responseCode;
  }

  public int getResponseCode() {
    return responseCode;
  }
}
