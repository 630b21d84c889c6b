/*
 * Runs the in-app purchase screen, which sells two one-time products, "unlock_aufbauschrift" and
 * "unlock_support", and mirrors whether they are owned in shared preferences and in two buttons.
 * Once the view exists, a billing connection is started. When it is ready, store prices are
 * fetched and cached, the texts and support dialog are rebuilt with them, and owned purchases are
 * queried through onResume. Clicks fetch product details and launch the billing flow, whose
 * outcome arrives in onPurchasesUpdated. Button state lives in two string fields that are redrawn
 * on the UI thread, so billing callbacks can change them.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.databinding.FragmentPurchaseBinding;
import xyz.cymetor.patrick.stiefo.util.DialogUtil;
import xyz.cymetor.patrick.stiefo.util.HapticUtil;
import xyz.cymetor.patrick.stiefo.util.ResUtil;

/**
 * Implementing PurchasesUpdatedListener lets the client built in onViewCreated pass every billing
 * flow result to onPurchasesUpdated.
 */
public class PurchaseFragment extends BaseFragment
    implements PurchasesUpdatedListener {

  private final static String TAG = PurchaseFragment.class.getSimpleName();

  public MainActivity activity;
  public FragmentPurchaseBinding binding;
  public DialogUtil dialogSupport;
  public BillingClient billingClient;
  /**
   * Each field holds one of "enabled", "disabled", "unavailable" or "purchased". Any other value
   * matches no case in the setters, so the button is left unchanged.
   */
  public String buttonStateUnlock, buttonStateSupport;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    binding = FragmentPurchaseBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    // The hosting activity must be a MainActivity, otherwise this cast throws ClassCastException.
    activity = (MainActivity) requireActivity();

    // SYSTEM BARS

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.appBarLayout = binding.appBarPurchase;
    systemBarBehavior.setContainer(binding.constraintPurchase);
    systemBarBehavior.setUp();

    // SCROLL

    new ScrollBehavior().setUpScroll(binding.appBarPurchase, null, false);

    // ARGUMENTS

    PurchaseFragmentArgs args = PurchaseFragmentArgs.fromBundle(getArguments());
    // When true, the support dialog opens by itself once the prices have loaded, unless a saved
    // dialog is restored instead.
    boolean fromSupportPrompt = args.getIsFromSupportPrompt();

    // TOP APP BAR

    binding.toolbarPurchase.setNavigationOnClickListener(
        getNavigationOnClickListener()
    );
    // Returns true for every item, so all menu clicks are consumed and give haptic feedback, while
    // only the contact item opens the mail chooser.
    binding.toolbarPurchase.setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.action_contact) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links. The subject
        // is URI-encoded so its spaces and colon survive.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(
            Uri.parse("mailto:"
                + getString(R.string.app_mail)
                + "?subject=" + Uri.encode("Feedback@Stiefo: In-App-Kauf")
            )
        );
        startActivity(
            Intent.createChooser(emailIntent, getString(R.string.action_send_feedback))
        );
      }
      performHapticClick();
      return true;
    });
    ResUtil.tintMenuIcons(activity, binding.toolbarPurchase.getMenu());

    // Builds the texts with cached or fallback prices before billing connects, so dialogSupport
    // exists before the click listeners or onSaveInstanceState use it.
    setUpTexts();

    // Starts from the activity's ownership flags, so an owned product shows as owned even if
    // billing never connects. Unowned products stay "unavailable" until a purchase query enables
    // them.
    setUnlockButtonState(activity.isPurchased() ? "purchased" : "unavailable");
    setSupportButtonState(activity.isSupported() ? "purchased" : "unavailable");

    // Enables pending purchases so the library can report purchases in state 2, which onResume and
    // onPurchasesUpdated handle.
    billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases()
        .build();
    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
        int billingResponseCode = billingResult.getResponseCode();
        // A response code of 0 is the library's OK code. Any other code falls to the branch that
        // uses only the cached ownership flags.
        if (billingResponseCode == 0) {
          // The prices the store reports are kept for the texts here and on the overview.
          billingClient.queryProductDetailsAsync(
              getProductDetailsParams("unlock_aufbauschrift", "unlock_support"),
              (result, productDetailsList) -> {
                // The product id picks the preference key. For example, the unlock_support details
                // write their formatted price to "price_support", which setUpTexts reads for the
                // support dialog.
                for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                  getSharedPrefs().edit().putString(
                      productDetails.getProductId().equals("unlock_support")
                          ? "price_support" : "price_unlock",
                      productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice()
                  ).apply();
                }
                // Rebuilds the texts so the store prices replace the fallbacks. It then calls
                // onResume directly to run the purchase query now that the client is connected.
                setUpTexts();
                onResume();
                // showIfWasShown restores a dialog that was open before the fragment was
                // recreated. Only when nothing was restored and the user came from the support
                // prompt is the dialog shown fresh, posted to the main thread after 50 ms.
                if (!dialogSupport.showIfWasShown(savedInstanceState) && fromSupportPrompt) {
                  Handler handler = new Handler(Looper.getMainLooper());
                  handler.postDelayed(() -> dialogSupport.show(), 50);
                }
              }
          );
        } else {
          setUnlockButtonState(activity.isPurchased() ? "purchased" : "unavailable");
          setSupportButtonState(activity.isSupported() ? "purchased" : "unavailable");
        }
      }

      @Override
      public void onBillingServiceDisconnected() {
        // Only the unlock button is marked unavailable on disconnect. The support button keeps its
        // current state.
        setUnlockButtonState("unavailable");
      }
    });

    binding.buttonSupport.setOnClickListener(view1 -> {
      // isClickEnabled gates clicks on this view id, so repeated taps do not open the dialog
      // several times.
      if (viewUtil.isClickEnabled(view1.getId())) {
        dialogSupport.show();
        performHapticClick();
      }
    });

    binding.buttonPurchase.setOnClickListener(view1 -> {
      if (viewUtil.isClickEnabled(view1.getId())) {
        HapticUtil hapticUtil = super.activity.hapticUtil;
        // EFFECT_HEAVY_CLICK exists only from API 29 (Q). Older devices get a plain 50 ms
        // vibration instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          hapticUtil.vibrate(VibrationEffect.EFFECT_HEAVY_CLICK);
        } else {
          hapticUtil.vibrate(50L);
        }
        // The button is disabled before the async query so a second tap cannot start another flow.
        // It is enabled again on a query error or by onPurchasesUpdated.
        setUnlockButtonState("disabled");
        QueryProductDetailsParams queryProductDetailsParams =
            getProductDetailsParams("unlock_aufbauschrift");
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams, (billingResult, productDetailsList) -> {
              // A failed query or an empty product list re-enables the button and logs the
              // response code, without launching any flow.
              if (billingResult.getResponseCode() != 0 || productDetailsList.isEmpty()) {
                setUnlockButtonState("enabled");
                Log.w(TAG, "onProductDetailsResponse: " + billingResult.getResponseCode());
                return;
              }
              for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                if (productDetails.getProductId().equals("unlock_aufbauschrift")) {
                  launchBillingFlow(productDetails);
                }
              }
            }
        );
      }
    });
  }

  /**
   * Each call creates a new support dialog and fills the raw HTML templates. PRICE_SUPPORT becomes
   * the cached support price and PRICE_UNLOCK the cached unlock price, or the fallback strings if
   * no store price has been stored yet.
   */
  private void setUpTexts() {
    // SUPPORT DIALOG

    dialogSupport = new DialogUtil(activity, "support");

    String htmlRaw = ResUtil.getRawText(activity, R.raw.purchase_support);
    // quoteReplacement is needed because replaceAll treats '$' and '\' in the replacement as
    // special. A price such as "$3.99" would otherwise be read as a reference to group 3 and
    // throw, since the pattern has no groups.
    String html = htmlRaw.replaceAll(
        "PRICE_SUPPORT",
        Matcher.quoteReplacement(getSharedPrefs().getString("price_support", "13,99\u20ac"))
    );
    String actionText = getString(
        R.string.action_purchase, getSharedPrefs().getString("price_support", "13,99\u20ac")
    );
    // The dialog's action queries unlock_support and launches its billing flow. On a failed or
    // empty query it closes the dialog and shows an error snackbar instead.
    dialogSupport.createAction(
        getString(R.string.action_support), html, actionText, () -> {
          QueryProductDetailsParams queryProductDetailsParams =
              getProductDetailsParams("unlock_support");
          billingClient.queryProductDetailsAsync(
              queryProductDetailsParams, (billingResult, productDetailsList) -> {
                if (billingResult.getResponseCode() != 0 || productDetailsList.isEmpty()) {
                  dialogSupport.dismiss();
                  activity.showSnackbar(R.string.msg_purchase_error);
                  Log.w(TAG, "setUpSupportDialog: " + billingResult.getResponseCode());
                  return;
                }
                for (ProductDetails productDetails
                    : (List<ProductDetails>) productDetailsList) {
                  if (productDetails.getProductId().equals("unlock_support")) {
                    launchBillingFlow(productDetails);
                  }
                }
              }
          );
        }
    );

    // FORMATTED TEXT

    binding.formattedPurchaseInfo.setTextColor(
        ResUtil.getColorAttr(activity, com.google.android.material.R.attr.colorOnSurfaceVariant)
    );
    htmlRaw = ResUtil.getRawText(activity, R.raw.purchase);
    html = htmlRaw.replaceAll("PRICE_UNLOCK",
        Matcher.quoteReplacement(getSharedPrefs().getString("price_unlock", "3,59\u20ac"))
    );
    binding.formattedPurchaseInfo.setText(html);
  }

  /**
   * Wraps the single product in a one-element list for the flow parameters. The purchase result is
   * not returned here but arrives in onPurchasesUpdated.
   */
  private void launchBillingFlow(ProductDetails productDetails) {
    ArrayList productDetailsParams = new ArrayList<>();
    productDetailsParams.add(BillingFlowParams.ProductDetailsParams.newBuilder()
        .setProductDetails(productDetails).build());
    BillingFlowParams billingFlowParams =
        BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams).build();
    billingClient.launchBillingFlow(activity, billingFlowParams);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Stores the dialog state so that showIfWasShown in the billing setup callback can reopen it
    // after recreation.
    dialogSupport.saveState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (billingClient != null) {
      QueryPurchasesParams queryPurchasesParams =
          QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build();
      // Asks for the owned one-time (INAPP) purchases. The result sets both buttons and the
      // "purchase_cached" and "support_cached" flags.
      billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> {
        // With no purchases returned, the activity flags decide alone. For example, when
        // isPurchased() is false, the unlock button becomes "enabled" and "purchase_cached" is set
        // to false.
        if (list.isEmpty()) {
          setUnlockButtonState(activity.isPurchased() ? "purchased" : "enabled");
          setSupportButtonState(activity.isSupported() ? "purchased" : "enabled");
          if (!activity.isPurchased()) {
            getSharedPrefs().edit().putBoolean("purchase_cached", false).apply();
          }
          if (!activity.isSupported()) {
            getSharedPrefs().edit().putBoolean("support_cached", false).apply();
          }
        } else {
          for (Purchase purchase : (List<Purchase>) list) {
            // 1: purchased, 2: pending
            if (purchase.getPurchaseState() == 1) {
              // One purchase can list several product ids. Each id that is found updates its own
              // button and cache flag.
              for (String product : (List<String>) purchase.getProducts()) {
                if (product.equals("unlock_aufbauschrift")) {
                  setUnlockButtonState("purchased");
                  getSharedPrefs().edit().putBoolean("purchase_cached", true).apply();
                  // A purchase found owned here but not yet acknowledged is acknowledged now, in
                  // addition to the acknowledgement in onPurchasesUpdated.
                  if (!purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase);
                  }
                } else if (product.equals("unlock_support")) {
                  setSupportButtonState("purchased");
                  getSharedPrefs().edit().putBoolean("support_cached", true).apply();
                  if (!purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase);
                  }
                }
              }
            } else if (purchase.getPurchaseState() == 2) {
              for (String product : (List<String>) purchase.getProducts()) {
                if (product.equals("unlock_aufbauschrift")) {
                  // A pending product keeps its button disabled until a later query or update
                  // reports it as purchased.
                  setUnlockButtonState("disabled");
                } else if (product.equals("unlock_support")) {
                  setSupportButtonState("disabled");
                }
              }
            }
          }
        }
      });
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The binding is released with the view, the billing connection is closed and the dialog is
    // dismissed, so none of them outlive the view.
    binding = null;
    if (billingClient != null) {
      billingClient.endConnection();
    }
    dialogSupport.dismiss();
  }

  @Override
  public void onPurchasesUpdated(BillingResult billingResult, List list) {

    // These flags record which of the two products appear anywhere in the list. A null or empty
    // list leaves both false.
    boolean setPurchased = false;
    boolean setSupported = false;

    if (list != null && !list.isEmpty()) {
      for (Purchase purchase : (List<Purchase>) list) {
        for (String product : (List<String>) purchase.getProducts()) {
          if (product.equals("unlock_aufbauschrift")) {
            setPurchased = true;
          } else if (product.equals("unlock_support")) {
            setSupported = true;
          }
        }
      }
    }

    // Only response codes 0, 7 and 1 are handled. Any other code leaves the buttons and
    // preferences unchanged.
    switch (billingResult.getResponseCode()) {
      case 0: // OK
        // An OK result that contains neither product enables both buttons again.
        if (setPurchased || setSupported) {
          // The flags describe the whole list, not each purchase. For a list with one purchased
          // unlock purchase, the unlock button becomes "purchased", "purchased" is stored as true,
          // the purchase is acknowledged and a snackbar is shown.
          for (Purchase purchase : (List<Purchase>) list) {
            switch (purchase.getPurchaseState()) {
              case 1: // purchased
                if (setPurchased) {
                  setUnlockButtonState("purchased");
                  setPurchased(true);
                }
                if (setSupported) {
                  setSupportButtonState("purchased");
                  setSupported(true);
                }
                // acknowledgePurchase checks the state and acknowledged flag itself, so calling it
                // for every purchased entry is allowed.
                acknowledgePurchase(purchase);
                activity.showSnackbar(R.string.msg_purchase_purchased);
                break;
              case 2: // pending
                // A pending purchase stores false for its product, so a product counts as owned
                // only once the purchase completes.
                if (setPurchased) {
                  setPurchased(false);
                }
                if (setSupported) {
                  setSupported(false);
                }
                break;
            }
          }
        } else {
          setUnlockButtonState("enabled");
          setSupportButtonState("enabled");
        }
        break;
      case 7: // item already owned
        if (setPurchased) {
          setUnlockButtonState("purchased");
          setPurchased(true);
        }
        if (setSupported) {
          setSupportButtonState("purchased");
          setSupported(true);
        }
        break;
      case 1: // user canceled
        if (setPurchased) {
          setUnlockButtonState("enabled");
        }
        if (setSupported) {
          setSupportButtonState("enabled");
        }
        break;
    }
  }

  /**
   * Each given id becomes an INAPP product entry. For example, ("unlock_aufbauschrift",
   * "unlock_support") yields a two-entry product list in one query.
   */
  public static QueryProductDetailsParams getProductDetailsParams(String... skus) {

    ArrayList productList = new ArrayList<>();
    for (String sku : skus) {
      productList.add(QueryProductDetailsParams.Product.newBuilder()
          .setProductId(sku).setProductType(BillingClient.ProductType.INAPP).build());
    }

    return QueryProductDetailsParams.newBuilder().setProductList(productList).build();
  }

  /**
   * Sends the purchase token only for purchased, unacknowledged purchases. Pending or already
   * acknowledged purchases are skipped.
   */
  public void acknowledgePurchase(Purchase purchase) {
    if (purchase.getPurchaseState() == 1) {
      if (!purchase.isAcknowledged()) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
        });
      }
    }
  }

  /**
   * The field is written first and read inside the posted runnable. If two calls are queued, both
   * runs draw the latest state.
   */
  public void setUnlockButtonState(String state) {
    buttonStateUnlock = state;
    activity.runOnUiThread(() -> {

      // The enabled and disabled labels show the cached unlock price, or the fallback string if no
      // store price has been cached.
      String title = getString(
          R.string.action_purchase, getSharedPrefs().getString("price_unlock", "3,59\u20ac")
      );
      switch (buttonStateUnlock) {
        case "enabled":
          binding.buttonPurchase.setEnabled(true);
          binding.buttonPurchase.setText(title);
          break;
        case "disabled":
          binding.buttonPurchase.setEnabled(false);
          binding.buttonPurchase.setText(title);
          break;
        case "unavailable":
          binding.buttonPurchase.setEnabled(false);
          binding.buttonPurchase.setText(R.string.msg_purchase_unavailable);
          break;
        case "purchased":
          binding.buttonPurchase.setEnabled(false);
          binding.buttonPurchase.setText(R.string.msg_purchase_owened);
          break;
      }
    });
  }

  /**
   * Works like setUnlockButtonState, but the support labels are fixed strings with no price.
   */
  public void setSupportButtonState(String state) {
    buttonStateSupport = state;
    activity.runOnUiThread(() -> {
      switch (buttonStateSupport) {
        case "enabled":
          binding.buttonSupport.setEnabled(true);
          binding.buttonSupport.setText(R.string.action_support);
          break;
        case "disabled":
          binding.buttonSupport.setEnabled(false);
          binding.buttonSupport.setText(R.string.action_support);
          break;
        case "unavailable":
          binding.buttonSupport.setEnabled(false);
          binding.buttonSupport.setText(R.string.msg_purchase_unavailable);
          break;
        case "purchased":
          binding.buttonSupport.setEnabled(false);
          binding.buttonSupport.setText(R.string.msg_purchase_support_owned);
          break;
      }
    });
  }

  /**
   * Writes the "purchased" preference. This is separate from "purchase_cached", which only
   * onResume writes.
   */
  public void setPurchased(boolean purchased) {
    getSharedPrefs().edit().putBoolean("purchased", purchased).apply();
  }

  /**
   * Writes the "supported" preference. This is separate from "support_cached", which only onResume
   * writes.
   */
  public void setSupported(boolean supported) {
    getSharedPrefs().edit().putBoolean("supported", supported).apply();
  }
}
