// Stand-in for the Play Billing Library (com.android.billingclient:billing), which is not served
// here: only the public names that PurchaseFragment calls. See BillingClient.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

  void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
