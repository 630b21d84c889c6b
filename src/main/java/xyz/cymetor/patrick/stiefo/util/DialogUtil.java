/*
 * Holds one AlertDialog for a MainActivity. Each create method replaces the dialog field with a
 * freshly built Material dialog whose buttons play the activity's haptic click before their
 * action. show, showAlways and dismiss act on whatever dialog is held and do nothing while it is
 * null. saveState and showIfWasShown share the key "is_showing_dialog_" plus the tag, so two
 * instances on one screen need different tags.
 */
package xyz.cymetor.patrick.stiefo.util;

import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;

/**
 * One dialog of a screen, kept across recreation: saveState stores whether it is showing under
 * its tag, and showIfWasShown shows it again. A create method must come before showIfWasShown.
 */
public class DialogUtil {

  public final MainActivity activity;
  public final String tag;
  public AlertDialog dialog;
  /**
   * Kept by showIfWasShown for the caller; nothing in this class reads it.
   */
  public Bundle savedState;

  public DialogUtil(MainActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }

  /**
   * The reset dialog of an exercise.
   */
  public void createAction(Runnable action) {
    // Both buttons also close the dialog, as AlertDialog buttons do, after their listener runs.
    dialog = getBuilder()
        .setTitle(R.string.msg_reset)
        .setMessage(R.string.msg_reset_description)
        .setPositiveButton(R.string.action_reset, (d, which) -> {
          activity.performHapticClick();
          action.run();
        })
        .setNegativeButton(R.string.action_cancel, (d, which) -> activity.performHapticClick())
        .create();
  }

  /**
   * The message is formatted text; a line break after plain text, as in a list of entries, stays
   * a line break.
   */
  public void createAction(String title, String message, String actionLabel, Runnable action) {
    dialog = getBuilder()
        .setTitle(title)
        .setMessage(Html.fromHtml(
            message.trim().replaceAll("(?<!>)\n", "<br>"), Html.FROM_HTML_MODE_COMPACT
        ))
        .setPositiveButton(actionLabel, (d, which) -> {
          activity.performHapticClick();
          action.run();
        })
        .setNegativeButton(R.string.action_cancel, (d, which) -> activity.performHapticClick())
        .create();
  }

  /**
   * Asks whether to continue with new content.
   */
  public void createActions(Runnable onDecline, Runnable onAccept) {
    // Dismissing by back or outside touch runs neither Runnable.
    dialog = getBuilder()
        .setTitle(R.string.msg_continue)
        .setMessage(R.string.msg_continue_description)
        .setPositiveButton(R.string.action_continue, (d, which) -> {
          activity.performHapticClick();
          onAccept.run();
        })
        .setNegativeButton(R.string.action_not_yet, (d, which) -> {
          activity.performHapticClick();
          onDecline.run();
        })
        .create();
  }

  /**
   * The only button is close, with nothing run beyond the haptic click.
   */
  public void createClose(String title, String message) {
    dialog = getBuilder()
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.action_close, (d, which) -> activity.performHapticClick())
        .create();
  }

  /**
   * The raw text's first line is the title, the rest the formatted message.
   */
  public void createCloseRaw(int rawRes) {
    // Limit 2 splits at the first newline only, so the message keeps its own line breaks. Text
    // without a newline gives an empty message.
    String[] text = ResUtil.getRawText(activity, rawRes).split("\n", 2);
    dialog = getBuilder()
        .setTitle(text[0])
        .setMessage(Html.fromHtml(text.length > 1 ? text[1] : "", Html.FROM_HTML_MODE_COMPACT))
        .setPositiveButton(R.string.action_close, (d, which) -> activity.performHapticClick())
        .create();
  }

  public void show() {
    // Skips a second show while the dialog is already visible.
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }

  /**
   * Shows the dialog anew, even when it is already showing.
   */
  public void showAlways() {
    if (dialog != null) {
      dialog.dismiss();
      dialog.show();
    }
  }

  /**
   * Keeps the saved state and shows the dialog if it was showing when that state was saved.
   */
  public boolean showIfWasShown(Bundle state) {
    savedState = state;
    // A null state, as on first creation, never shows the dialog.
    if (state != null && state.getBoolean("is_showing_dialog_" + tag)) {
      show();
      return true;
    }
    return false;
  }

  public void saveState(Bundle outState) {
    // Stores false when no create method has run yet.
    outState.putBoolean("is_showing_dialog_" + tag, dialog != null && dialog.isShowing());
  }

  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public AlertDialog getDialog() {
    return dialog;
  }

  private MaterialAlertDialogBuilder getBuilder() {
    // Every create method gets a new builder with the app's dialog theme overlay.
    return new MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_Stiefo_AlertDialog);
  }
}
