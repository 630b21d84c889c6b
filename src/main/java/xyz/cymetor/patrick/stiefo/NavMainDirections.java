package xyz.cymetor.patrick.stiefo;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The global actions of nav_main.
 */
public class NavMainDirections {

  private NavMainDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalSettings() {
    return new ActionOnlyNavDirections(R.id.action_global_settings);
  }
}
