/*
 * Robolectric tests of the settings screen, reached from the overview through the global settings
 * action. They tap rows and check what lands in the shared preferences, check the app locale and
 * night mode through AppCompatDelegate, and check the intents started from the toolbar menu. They
 * also check that resetting clears exercise progress but keeps the streak, and that a late
 * callback from the speech engine changes nothing. Several steps wait a fixed time with idleFor,
 * so animations and activity recreation can finish before the checks run.
 */
package xyz.cymetor.patrick.stiefo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppLocalesMetadataHolderService;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.util.ResUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest extends AppTest {

  private void openSettings() {
    start();
    // idle() lets the navigation complete, so the settings views exist before any test looks them
    // up.
    activity().navigateToFragment(OverviewFragmentDirections.actionGlobalSettings(), true);
    idle();
  }

  @Test
  public void everyRowWritesItsKey() throws Exception {
    Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
    // The shadow must report a vibrator before settings open, otherwise the haptic row would have
    // no device to vibrate.
    shadowOf(vibrator).setHasVibrator(true);
    openSettings();
    // Each row holds a view id, a preference key and that key's default; a single tap must store
    // the opposite of the default.
    Object[][] rows = {
        {R.id.partial_option_transition, "use_sliding_transition", false},
        {R.id.linear_settings_show_info, "show_info", true},
        {R.id.linear_settings_show_streak, "show_streak", true},
        {R.id.partial_option_left_steno, "left_steno", false},
        {R.id.linear_settings_haptic, "haptic", false},
        {R.id.linear_settings_vertical_guides, "show_vertical_guides", false},
        {R.id.linear_settings_show_arrows, "show_arrows", true},
        {R.id.linear_settings_use_tflite, "use_tflite", false},
        {R.id.linear_settings_auto_evaluation, "auto_evaluation", true},
        {R.id.linear_settings_ask_dotted, "ask_dotted", true},
    };
    for (Object[] row : rows) {
      // rows vibrate once the haptic switch is on
      assertEquals(prefs().getBoolean("haptic", false),
          shadowOf(vibrator).getVibrationAttributesFromLastVibration() != null);
      // The casts depend on the row layout: an int id, then a String key, then a boolean default.
      tap((int) row[0]);
      // The key is the failure message. Because the read falls back to the default, a tap that
      // writes nothing fails here, since it yields the default rather than its opposite.
      assertEquals((String) row[1], !(boolean) row[2],
          prefs().getBoolean((String) row[1], (boolean) row[2]));
    }

    Slider slider = view(R.id.slider_settings_exercise_steps);
    // With no value stored, the exercise-steps slider shows 15.
    assertEquals(15, slider.getValue(), 0);

    // the language row applies German as the app language after the icon animation
    tap(R.id.partial_option_german);
    // The 300 ms wait covers the icon animation. The second tap, after the same wait, clears the
    // app locale, so the list is empty.
    idleFor(300);
    assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags());
    tap(R.id.partial_option_german);
    idleFor(300);
    assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty());
    // before Android 13, AppCompat keeps the language only when the manifest asks for it
    assertTrue(AppLocalesMetadataHolderService.getServiceInfo(activity()).metaData
        .getBoolean("autoStoreLocales"));
  }

  @Test
  public void speechEngineAnsweringAfterLeavingIsIgnored() {
    openSettings();
    // The shadow's last engine is the one the settings screen created on opening, so its init
    // listener belongs to this screen.
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    activity().navigateUp();
    idleFor(1000);
    // The engine answers with ERROR only after the screen was left and a second has passed; the
    // destination must stay on the overview.
    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.ERROR);
    idle();
    assertEquals(R.id.overviewFragment, destination());
  }

  @Test
  public void menuSendsFeedbackAndRecommends() {
    openSettings();
    Toolbar toolbar = view(R.id.toolbar_settings);
    toolbar.getMenu().performIdentifierAction(R.id.action_feedback, 0);
    // The feedback action opens a dialog, and its text action button is what starts the mail
    // intent.
    ShadowDialog.getLatestDialog().findViewById(R.id.button_bottomsheet_text_action).performClick();
    Intent mail = shadowOf(activity()).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:" + activity().getString(R.string.app_mail), mail.getDataString());

    toolbar.getMenu().performIdentifierAction(R.id.action_recommend, 0);
    Intent chooser = shadowOf(activity()).getNextStartedActivity();
    // Recommend starts a chooser, and the share intent with the message text sits inside it as
    // EXTRA_INTENT.
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(activity().getString(R.string.msg_recommend),
        share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void resetAllClearsEveryExercise() {
    // One memory key, one ignore-progress flag and a streak of 3 are stored; after the reset the
    // first two must be gone while the streak is still 3.
    prefs().edit().putInt("memory_glyphs_write", 7).putBoolean("ignore_progress_briefs_read", true)
        .putInt("streak", 3).apply();
    openSettings();
    tap(R.id.linear_settings_reset_all);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(prefs().contains("memory_glyphs_write"));
    assertFalse(prefs().contains("ignore_progress_briefs_read"));
    assertEquals(3, prefs().getInt("streak", 0));
  }

  @Test
  public void themeCardAndModeRestartIntoTheChoice() {
    openSettings();
    // The old activity is kept so the test can check that choosing a theme replaced it with a new
    // one.
    MainActivity before = activity();
    ViewGroup cards = view(R.id.linear_other_theme_container);
    // dynamic colors come first, then a divider, then red
    cards.getChildAt(2).performClick();
    // The 200 ms wait lets the recreation happen; afterwards the new activity's colorPrimary is
    // compared to a fixed ARGB value, and the destination is still settings.
    idleFor(200);
    assertEquals("red", prefs().getString("app_theme", ""));
    assertNotEquals(before, activity());
    assertEquals(0xFFA8322D, ResUtil.getColorAttr(activity(), R.attr.colorPrimary));
    assertEquals(R.id.settingsFragment, destination());

    tap(R.id.button_other_theme_dark);
    idleFor(200);
    // The dark button stores mode 2 and sets MODE_NIGHT_YES as the default night mode.
    assertEquals(2, prefs().getInt("mode", -1));
    assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
  }
}
