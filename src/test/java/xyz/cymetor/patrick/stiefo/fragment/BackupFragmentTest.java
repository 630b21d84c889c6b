/*
 * Tests the backup screen: the create and restore round trip, input validation, the message shown
 * when there is no progress, and survival under recreation. Creating shares the code through a
 * chooser intent whose wrapped EXTRA_INTENT carries it as text. Restoring takes the text typed
 * into the field, previews the changes and writes the prefs only after the dialog is confirmed.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.util.StreakUtil;

@RunWith(RobolectricTestRunner.class)
public class BackupFragmentTest extends AppTest {

  @Test
  public void codeRestoresProgressIntoFreshPrefsAfterShowingChanges() {
    // commit writes synchronously, so the values are in place before the screen reads them.
    prefs().edit().putInt("memory_glyphs_write", 5).putInt("memory_vowels_read", 3)
        .putInt("streak", 4).putLong("streak_last_day", StreakUtil.getToday()).commit();
    openBackup();
    tap(R.id.button_backup_create);
    Intent chooser = shadowOf(activity()).getNextStartedActivity();
    String code = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
        .getStringExtra(Intent.EXTRA_TEXT);

    // Clearing the prefs and closing the first activity makes the restore start fresh in a new
    // activity; start then replaces controller, which the close after the test ends.
    prefs().edit().clear().commit();
    controller.close();
    openBackup();
    this.<EditText>view(R.id.edit_text_backup).setText(code);
    idle();
    TextView changes = view(R.id.text_backup_changes);
    assertEquals(View.VISIBLE, changes.getVisibility());
    // Only the preview has changed: the prefs stay empty until the restore is confirmed.
    assertEquals("Streak: 4\nWrite glyphs: 5\nRead vowels: 3", changes.getText().toString());
    assertEquals(0, prefs().getInt("memory_glyphs_write", 0));

    // Restore asks for confirmation, and the dialog's positive button writes the values.
    tap(R.id.button_backup_restore);
    ((AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(5, prefs().getInt("memory_glyphs_write", 0));
    assertEquals(3, prefs().getInt("memory_vowels_read", 0));
    assertEquals(4, StreakUtil.getStreak(prefs()));
    assertEquals(View.GONE, changes.getVisibility());
    // After restoring, the preview hides and the restore button is disabled.
    assertFalse(view(R.id.button_backup_restore).isEnabled());
  }

  @Test
  public void invalidCodeDisablesRestoreAndShowsError() {
    openBackup();
    // "gw:" lacks its number, "wr:3" has a key without a preference, the last is no Base64
    for (String code : new String[]{"Z3c6", "d3I6Mw==", "not a code"}) {
      this.<EditText>view(R.id.edit_text_backup).setText(code);
      idle();
      TextInputLayout input = view(R.id.text_input_backup);
      assertEquals(activity().getString(R.string.backup_restore_error), input.getError());
      assertFalse(view(R.id.button_backup_restore).isEnabled());
      assertEquals(View.GONE, view(R.id.text_backup_changes).getVisibility());
    }
  }

  @Test
  public void createWithoutProgressShowsMessage() {
    openBackup();
    tap(R.id.button_backup_create);
    // Each test starts with empty prefs, so there is no progress and no chooser is started; a
    // snackbar shows instead.
    assertNull(shadowOf(activity()).getNextStartedActivity());
    TextView snackbar = view(com.google.android.material.R.id.snackbar_text);
    assertEquals(activity().getString(R.string.msg_backup_no_progress),
        snackbar.getText().toString());
  }

  @Test
  public void screenBelowAnotherSurvivesTwoRecreations() {
    openBackup();
    // Settings is pushed on top of the backup screen, so both recreations restore the backup
    // screen as the one below, and navigating up must bring it back.
    activity().navigateToFragment(OverviewFragmentDirections.actionGlobalSettings(), false);
    idleFor(1000);
    recreateTwiceAndGoBack();
    assertEquals(R.id.backupFragment, destination());
  }

  /**
   * Starts the app and goes from the overview to the settings and on to the backup screen.
   */
  private void openBackup() {
    start();
    this.<Toolbar>view(R.id.toolbar_overview).getMenu()
        .performIdentifierAction(R.id.action_settings, 0);
    idle();
    tap(R.id.linear_settings_backup);
    assertEquals(R.id.backupFragment, destination());
  }
}
