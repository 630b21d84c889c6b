// Stand-in for the Play Billing Library (com.android.billingclient:billing), which is not served
// here: only the public names that PurchaseFragment calls. See BillingClient.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

  void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
