/*
 * Navigation directions from the overview screen. Each static factory returns an action object
 * whose setters collect arguments in a map. Its getArguments copies them into a Bundle, and
 * getActionId names the navigation action. The settings action comes from NavMainDirections.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import xyz.cymetor.patrick.stiefo.NavMainDirections;
import xyz.cymetor.patrick.stiefo.R;

public class OverviewFragmentDirections {

  /**
   * No instances; only the static factories are used.
   */
  private OverviewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return NavMainDirections.actionGlobalSettings();
  }

  @NonNull
  public static ActionOverviewToPurchase actionOverviewToPurchase() {
    return new ActionOverviewToPurchase();
  }

  @NonNull
  public static ActionOverviewToGuideline actionOverviewToGuideline() {
    return new ActionOverviewToGuideline();
  }

  @NonNull
  public static ActionOverviewToBriefsDialog actionOverviewToBriefsDialog() {
    return new ActionOverviewToBriefsDialog();
  }

  public static class ActionOverviewToPurchase implements NavDirections {

    /**
     * Holds only values given to setters; getArguments supplies defaults for anything unset.
     */
    private final HashMap<String, Object> arguments = new HashMap<>();

    @NonNull
    public ActionOverviewToPurchase setIsFromSupportPrompt(boolean isFromSupportPrompt) {
      arguments.put("isFromSupportPrompt", isFromSupportPrompt);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // Always writes the key: false when the setter was never called, the same default
      // PurchaseFragmentArgs reads.
      result.putBoolean("isFromSupportPrompt", arguments.containsKey("isFromSupportPrompt")
          && (Boolean) arguments.get("isFromSupportPrompt"));
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_overview_to_purchase;
    }
  }

  public static class ActionOverviewToGuideline implements NavDirections {

    private final HashMap<String, Object> arguments = new HashMap<>();

    @NonNull
    public ActionOverviewToGuideline setType(@NonNull String type) {
      arguments.put("type", type);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // Without setType the Bundle holds a null "type"; GuidelineFragment's getString("type",
      // "basic") then falls back to the basic guideline, as Bundle.getString returns the default
      // for a null value.
      result.putString("type", (String) arguments.get("type"));
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_overview_to_guideline;
    }
  }

  public static class ActionOverviewToBriefsDialog implements NavDirections {

    private final HashMap<String, Object> arguments = new HashMap<>();

    @NonNull
    public ActionOverviewToBriefsDialog setType(@NonNull String type) {
      arguments.put("type", type);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // As with the guideline, an unset type is written as null.
      result.putString("type", (String) arguments.get("type"));
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_overview_to_briefs_dialog;
    }
  }
}
