/*
 * Describes one navigation action, R.id.action_words_read_to_picker_dialog, with a type string and
 * a selected index held in a map. Navigation reads getActionId and getArguments. equals compares
 * the keys present and their values, while hashCode and toString use both values, and hashCode
 * also includes the action id.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import xyz.cymetor.patrick.stiefo.R;

/**
 * Navigation arguments for the picker action. Values live in arguments until getArguments() copies
 * them into a Bundle.
 */
public final class ActionWordsReadToPickerDialog implements NavDirections {

  /**
   * Callers fill this map directly, with "type" as a String and "selected_index" as an Integer;
   * values of other types fail the casts in the getters and in getArguments.
   */
  public final HashMap<String, Object> arguments = new HashMap<>();

  @NonNull
  @Override
  public final Bundle getArguments() {
    Bundle result = new Bundle();
    // Both keys are always written: "type" defaults to null and "selected_index" to 0.
    if (arguments.containsKey("type")) {
      String type = (String) arguments.get("type");
      result.putString("type", type);
    } else {
      result.putString("type", null);
    }
    if (arguments.containsKey("selected_index")) {
      // A stored null under this key unboxes and throws NullPointerException.
      int selectedIndex = (Integer) arguments.get("selected_index");
      result.putInt("selected_index", selectedIndex);
    } else {
      result.putInt("selected_index", 0);
    }
    return result;
  }

  @Override
  public final int getActionId() {
    return R.id.action_words_read_to_picker_dialog;
  }

  @Nullable
  public final String getType() {
    return (String) arguments.get("type");
  }

  public final int getSelectedIndex() {
    // Requires "selected_index" to be set. An absent key unboxes null and throws
    // NullPointerException, which also affects hashCode and toString.
    return (Integer) arguments.get("selected_index");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // getClass is used rather than instanceof, so only instances of exactly this class compare
    // equal.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ActionWordsReadToPickerDialog that
        = (ActionWordsReadToPickerDialog) object;
    // Key presence is compared as well as value, so an explicitly stored null type differs from no
    // type.
    if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
      return false;
    }
    if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
      return false;
    }
    if (arguments.containsKey("selected_index") != that.arguments.containsKey("selected_index")) {
      return false;
    }
    // Reached only when both maps agree on whether the key is present; if neither holds it,
    // getSelectedIndex throws here, so equals throws too.
    if (getSelectedIndex() != that.getSelectedIndex()) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Standard 31-based hash. With a null type, index 2 and action id A, the result is
    // (31*(31*1+0)+2)*31+A = 29853+A.
    result = 31 * result + (getType() != null ? getType().hashCode() : 0);
    result = 31 * result + getSelectedIndex();
    // The action id is part of the hash, alongside both arguments.
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ActionWordsReadToPickerDialog(actionId=" + getActionId() + "){"
        + "type=" + getType()
        + ", selectedIndex=" + getSelectedIndex()
        + "}";
  }
}
