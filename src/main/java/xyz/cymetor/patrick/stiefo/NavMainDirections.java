/*
 * Builds the NavDirections for the graph's global actions: a plain one to the settings screen, and
 * one to the generator whose two arguments travel as a Bundle. MainActivity's navigate methods can
 * pass either to the NavController.
 */
package xyz.cymetor.patrick.stiefo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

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

  /**
   * To the generator, with the text to show and the type of screen it comes from.
   */
  public static class ActionGlobalGenerator implements NavDirections {

    /**
     * Callers put "text" and "type" here before navigating. getArguments casts both to String, so
     * a value of another type throws ClassCastException, and a missing key is written as null.
     */
    public final HashMap<String, Object> arguments = new HashMap<>();

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle result = new Bundle();
      result.putString("text", (String) arguments.get("text"));
      result.putString("type", (String) arguments.get("type"));
      return result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_generator;
    }
  }
}
