// Stand-in for the Play Billing Library (com.android.billingclient:billing), which is not served
// here: only the public names that PurchaseFragment calls, and the price each product is offered
// at. See BillingClient.
package com.android.billingclient.api;

public final class ProductDetails {

  private final String productId;
  private final OneTimePurchaseOfferDetails offerDetails;

  /**
   * Built here from a fixed id and price, not from product data sent by the Play service.
   */
  ProductDetails(String productId, String formattedPrice) {
    this.productId = productId;
    offerDetails = new OneTimePurchaseOfferDetails(formattedPrice);
  }

  public String getProductId() {
    return productId;
  }

  public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
    return offerDetails;
  }

  public static final class OneTimePurchaseOfferDetails {

    private final String formattedPrice;

    OneTimePurchaseOfferDetails(String formattedPrice) {
      this.formattedPrice = formattedPrice;
    }

    public String getFormattedPrice() {
      return formattedPrice;
    }
  }
}
