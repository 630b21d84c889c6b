package xyz.cymetor.patrick.stiefo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;
import androidx.core.view.PointerIconCompat;
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.text.MetadataRepo;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.zzaf;
import com.android.billingclient.api.zzay;
import com.android.billingclient.api.zzh;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.CalendarStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import kotlin.ResultKt$$ExternalSyntheticCheckNotZero0;

import kotlinx.coroutines.internal.Symbol;

import org.json.JSONObject;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.behavior.ScrollBehavior;
import xyz.cymetor.patrick.stiefo.behavior.SystemBarBehavior;
import xyz.cymetor.patrick.stiefo.view.FormattedTextView;

public class PurchaseFragment extends BaseFragment
    implements PurchasesUpdatedListener {

  private final static String TAG = PurchaseFragment.class.getSimpleName();

  public MainActivity activity;
  public CalendarStyle binding;
  public MetadataRepo dialogSupport;
  public BillingClientImpl billingClient;
  public String buttonStateUnlock, buttonStateSupport;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_purchase, container, false);
    int missingId = R.id.app_bar_purchase;
    AppBarLayout appBar = (AppBarLayout) NavUtils.findChildViewById(view, R.id.app_bar_purchase);
    if (appBar != null) {
      missingId = R.id.button_purchase;
      MaterialButton buttonPurchase =
          (MaterialButton) NavUtils.findChildViewById(view, R.id.button_purchase);
      if (buttonPurchase != null) {
        missingId = R.id.button_support;
        MaterialButton buttonSupport =
            (MaterialButton) NavUtils.findChildViewById(view, R.id.button_support);
        if (buttonSupport != null) {
          missingId = R.id.constraint_purchase;
          ConstraintLayout constraint =
              (ConstraintLayout) NavUtils.findChildViewById(view, R.id.constraint_purchase);
          if (constraint != null) {
            missingId = R.id.formatted_purchase_info;
            FormattedTextView formattedInfo =
                (FormattedTextView) NavUtils.findChildViewById(view, R.id.formatted_purchase_info);
            if (formattedInfo != null) {
              missingId = R.id.scroll_purchase;
              NestedScrollView scroll =
                  (NestedScrollView) NavUtils.findChildViewById(view, R.id.scroll_purchase);
              if (scroll != null) {
                missingId = R.id.toolbar_purchase;
                MaterialToolbar toolbar =
                    (MaterialToolbar) NavUtils.findChildViewById(view, R.id.toolbar_purchase);
                if (toolbar != null) {
                  CoordinatorLayout root = (CoordinatorLayout) view;
                  binding = new CalendarStyle(
                      root, appBar, buttonPurchase, buttonSupport, constraint, formattedInfo,
                      scroll, toolbar, 3
                  );
                  return root;
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId))
    );
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    activity = (MainActivity) requireActivity();

    // SYSTEM BARS

    SystemBarBehavior systemBarBehavior = new SystemBarBehavior(activity);
    systemBarBehavior.appBarLayout = (AppBarLayout) binding.selectedDay;
    systemBarBehavior.setContainer((ConstraintLayout) binding.selectedYear);
    systemBarBehavior.setUp();

    // SCROLL

    new ScrollBehavior().setUpScroll((AppBarLayout) binding.selectedDay, null, false);

    // ARGUMENTS

    PurchaseFragmentArgs args = PurchaseFragmentArgs.fromBundle(getArguments());
    boolean fromSupportPrompt = args.getIsFromSupportPrompt();

    // TOP APP BAR

    ((MaterialToolbar) binding.rangeFill).setNavigationOnClickListener(
        getNavigationOnClickListener()
    );
    ((MaterialToolbar) binding.rangeFill).setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.action_contact) {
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
    NavUtils.tintMenuIcons(activity, ((MaterialToolbar) binding.rangeFill).getMenu());

    // SUPPORT DIALOG

    dialogSupport = new MetadataRepo(activity, "support");

    String htmlRaw = NavUtils.getRawText(activity, R.raw.purchase_support);
    String html = htmlRaw.replaceAll(
        "PRICE_SUPPORT",
        Matcher.quoteReplacement(getSharedPrefs().getString("price_support", "13,99\u20ac"))
    );
    String actionText = getString(
        R.string.action_purchase, getSharedPrefs().getString("price_support", "13,99\u20ac")
    );
    dialogSupport.createAction(
        getString(R.string.action_support), html, actionText, () -> {
          QueryProductDetailsParams queryProductDetailsParams =
              getProductDetailsParams("unlock_support");
          billingClient.queryProductDetailsAsync(
              queryProductDetailsParams, (billingResult, productDetailsList) -> {
                if (billingResult.zza_2 != 0 || productDetailsList.isEmpty()) {
                  dialogSupport.dismiss();
                  activity.showSnackbar(R.string.msg_purchase_error);
                  Log.w(TAG, "setUpSupportDialog: " + billingResult.zza_2);
                  return;
                }
                for (ProductDetails productDetails
                    : (List<ProductDetails>) productDetailsList) {
                  if (productDetails.zzc.equals("unlock_support")) {
                    launchBillingFlow(productDetails);
                  }
                }
              }
          );
        }
    );

    // FORMATTED TEXT

    ((FormattedTextView) binding.todayYear).setTextColor(
        NavUtils.getColorAttr(activity, com.google.android.material.R.attr.colorOnSurfaceVariant)
    );
    htmlRaw = NavUtils.getRawText(activity, R.raw.purchase);
    html = htmlRaw.replaceAll("PRICE_UNLOCK",
        Matcher.quoteReplacement(getSharedPrefs().getString("price_unlock", "3,59\u20ac"))
    );
    ((FormattedTextView) binding.todayYear).setText(html);

    setUnlockButtonState(activity.isPurchased() ? "purchased" : "unavailable");
    setSupportButtonState(activity.isSupported() ? "purchased" : "unavailable");

    if (activity == null) {
      throw new IllegalArgumentException("Please provide a valid Context.");
    }
    billingClient = new BillingClientImpl(activity, this);
    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(BillingResult billingResult) {
        int billingResponseCode = billingResult.zza_2;
        if (billingResponseCode == 0) {
          onResume();
          if (!dialogSupport.showIfWasShown(savedInstanceState) && fromSupportPrompt) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> dialogSupport.show(), 50);
          }
        } else {
          setUnlockButtonState(activity.isPurchased() ? "purchased" : "unavailable");
          setSupportButtonState(activity.isSupported() ? "purchased" : "unavailable");
        }
      }

      @Override
      public void onBillingServiceDisconnected() {
        setUnlockButtonState("unavailable");
      }
    });

    ((MaterialButton) binding.year).setOnClickListener(view1 -> {
      if (viewUtil.isClickEnabled(view1.getId())) {
        dialogSupport.show();
        performHapticClick();
      }
    });

    ((MaterialButton) binding.todayDay).setOnClickListener(view1 -> {
      if (viewUtil.isClickEnabled(view1.getId())) {
        zzay hapticUtil = super.activity.hapticUtil;
        if (Build.VERSION.SDK_INT >= 29) {
          hapticUtil.vibrate(5);
        } else {
          hapticUtil.vibrate(50L);
        }
        setUnlockButtonState("disabled");
        QueryProductDetailsParams queryProductDetailsParams =
            getProductDetailsParams("unlock_aufbauschrift");
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams, (billingResult, productDetailsList) -> {
              if (billingResult.zza_2 != 0 || productDetailsList.isEmpty()) {
                setUnlockButtonState("enabled");
                Log.w(TAG, "onProductDetailsResponse: " + billingResult.zza_2);
                return;
              }
              for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                if (productDetails.zzc.equals("unlock_aufbauschrift")) {
                  launchBillingFlow(productDetails);
                }
              }
            }
        );
      }
    });
  }

  private void launchBillingFlow(ProductDetails productDetails) {
    ArrayList productDetailsParams = new ArrayList<>();
    zzh paramsBuilder = new zzh(8, null);
    paramsBuilder.zza = productDetails;
    if (productDetails.getOneTimePurchaseOfferDetails() != null) {
      paramsBuilder.zzb_2 = productDetails.getOneTimePurchaseOfferDetails().zzd;
    }
    if (paramsBuilder.zza == null) {
      throw new NullPointerException(
          "ProductDetails is required for constructing ProductDetailsParams."
      );
    }
    if (paramsBuilder.zzb_2 == null) {
      throw new NullPointerException(
          "offerToken is required for constructing ProductDetailsParams."
      );
    }
    productDetailsParams.add(new BillingFlowParams.ProductDetailsParams(paramsBuilder));
    BillingFlowParams.Builder flowBuilder = new BillingFlowParams.Builder();
    flowBuilder.zzc = new ArrayList<>(productDetailsParams);
    BillingFlowParams billingFlowParams = flowBuilder.build();
    billingClient.launchBillingFlow(activity, billingFlowParams);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    dialogSupport.saveState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (billingClient != null) {
      Symbol queryPurchasesParams = new Symbol(3);
      queryPurchasesParams.symbol = "inapp";
      billingClient.queryPurchasesAsync(new Symbol(queryPurchasesParams), list -> {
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
              for (String product : (List<String>) purchase.getProducts()) {
                if (product.equals("unlock_aufbauschrift")) {
                  setUnlockButtonState("purchased");
                  getSharedPrefs().edit().putBoolean("purchase_cached", true).apply();
                  if (!purchase.zzc.optBoolean("acknowledged", true)) {
                    acknowledgePurchase(purchase);
                  }
                } else if (product.equals("unlock_support")) {
                  setSupportButtonState("purchased");
                  getSharedPrefs().edit().putBoolean("support_cached", true).apply();
                  if (!purchase.zzc.optBoolean("acknowledged", true)) {
                    acknowledgePurchase(purchase);
                  }
                }
              }
            } else if (purchase.getPurchaseState() == 2) {
              for (String product : (List<String>) purchase.getProducts()) {
                if (product.equals("unlock_aufbauschrift")) {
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
    binding = null;
    if (billingClient != null) {
      billingClient.zzf.zzb(NavUtils.zzb_3(12));
      try {
        billingClient.zzd.zzd();
        if (billingClient.zzh != null) {
          zzaf serviceConnection = billingClient.zzh;
          synchronized (serviceConnection.zzb_2) {
            serviceConnection.zzd_2 = null;
            serviceConnection.zzc = true;
          }
        }
        if (billingClient.zzh != null && billingClient.zzg_2 != null) {
          zzb.zzi("BillingClient", "Unbinding from service.");
          billingClient.zze.unbindService(billingClient.zzh);
          billingClient.zzh = null;
        }
        billingClient.zzg_2 = null;
        ExecutorService executorService = billingClient.zzz;
        if (executorService != null) {
          executorService.shutdownNow();
          billingClient.zzz = null;
        }
      } catch (Exception e) {
        zzb.zzk("BillingClient", "There was an exception while ending connection!", e);
      } finally {
        billingClient.zza = 3;
      }
    }
    dialogSupport.dismiss();
  }

  @Override
  public void onPurchasesUpdated(BillingResult billingResult, List list) {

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

    switch (billingResult.zza_2) {
      case 0: // OK
        if (setPurchased || setSupported) {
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
                acknowledgePurchase(purchase);
                activity.showSnackbar(R.string.msg_purchase_purchased);
                break;
              case 2: // pending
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

  public static QueryProductDetailsParams getProductDetailsParams(String sku) {

    ArrayList productList = new ArrayList<>();
    zzh productBuilder = new zzh(9, null);
    productBuilder.zza = sku;
    productBuilder.zzb_2 = "inapp";
    productList.add(productBuilder.build());

    PointerIconCompat paramsBuilder =
        new PointerIconCompat((ResultKt$$ExternalSyntheticCheckNotZero0) null);
    paramsBuilder.setProductList(productList);
    return new QueryProductDetailsParams(paramsBuilder);
  }

  public void acknowledgePurchase(Purchase purchase) {
    if (purchase.getPurchaseState() == 1) {
      JSONObject purchaseJson = purchase.zzc;
      if (!purchaseJson.optBoolean("acknowledged", true)) {
        String purchaseToken = purchaseJson.optString(
            "token", purchaseJson.optString("purchaseToken")
        );
        if (purchaseToken == null) {
          throw new IllegalArgumentException("Purchase token must be set");
        }
        Symbol acknowledgePurchaseParams = new Symbol(2);
        acknowledgePurchaseParams.symbol = purchaseToken;
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
        });
      }
    }
  }

  public void setUnlockButtonState(String state) {
    buttonStateUnlock = state;
    activity.runOnUiThread(() -> {

      String title = getString(
          R.string.action_purchase, getSharedPrefs().getString("price_unlock", "3,59\u20ac")
      );
      switch (buttonStateUnlock) {
        case "enabled":
          ((MaterialButton) binding.todayDay).setEnabled(true);
          ((MaterialButton) binding.todayDay).setText(title);
          break;
        case "disabled":
          ((MaterialButton) binding.todayDay).setEnabled(false);
          ((MaterialButton) binding.todayDay).setText(title);
          break;
        case "unavailable":
          ((MaterialButton) binding.todayDay).setEnabled(false);
          ((MaterialButton) binding.todayDay).setText(R.string.msg_purchase_unavailable);
          break;
        case "purchased":
          ((MaterialButton) binding.todayDay).setEnabled(false);
          ((MaterialButton) binding.todayDay).setText(R.string.msg_purchase_owened);
          break;
      }
    });
  }

  public void setSupportButtonState(String state) {
    buttonStateSupport = state;
    activity.runOnUiThread(() -> {
      switch (buttonStateSupport) {
        case "enabled":
          ((MaterialButton) binding.year).setEnabled(true);
          ((MaterialButton) binding.year).setText(R.string.action_support);
          break;
        case "disabled":
          ((MaterialButton) binding.year).setEnabled(false);
          ((MaterialButton) binding.year).setText(R.string.action_support);
          break;
        case "unavailable":
          ((MaterialButton) binding.year).setEnabled(false);
          ((MaterialButton) binding.year).setText(R.string.msg_purchase_unavailable);
          break;
        case "purchased":
          ((MaterialButton) binding.year).setEnabled(false);
          ((MaterialButton) binding.year).setText(R.string.msg_purchase_support_owned);
          break;
      }
    });
  }

  public void setPurchased(boolean purchased) {
    getSharedPrefs().edit().putBoolean("purchased", purchased).apply();
  }

  public void setSupported(boolean supported) {
    getSharedPrefs().edit().putBoolean("supported", supported).apply();
  }
}
