/*
 * Reads the purchase screen's single boolean argument from its Bundle into an immutable holder;
 * ActionOverviewToPurchase always writes this key.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;

public class PurchaseFragmentArgs {

  /**
   * Fixed at construction; fromBundle is the only way to build one.
   */
  private final boolean isFromSupportPrompt;

  private PurchaseFragmentArgs(boolean isFromSupportPrompt) {
    this.isFromSupportPrompt = isFromSupportPrompt;
  }

  /**
   * Without the argument, the screen counts as not opened from the support prompt.
   */
  @NonNull
  public static PurchaseFragmentArgs fromBundle(@NonNull Bundle bundle) {
    bundle.setClassLoader(PurchaseFragmentArgs.class.getClassLoader());
    return new PurchaseFragmentArgs(bundle.getBoolean("isFromSupportPrompt", false));
  }

  public boolean getIsFromSupportPrompt() {
    return isFromSupportPrompt;
  }
}
