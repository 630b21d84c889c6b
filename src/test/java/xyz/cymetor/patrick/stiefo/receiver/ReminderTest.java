/*
 * Robolectric tests of the daily reminder. They check that switching it on in settings needs
 * POST_NOTIFICATIONS, and that with permission the stored HH:mm time becomes the next AlarmManager
 * alarm. Changing the time through the picker stores and reschedules it. Firing the alarm posts a
 * streak notification and schedules the next one, and the notification's delay action dismisses it
 * and schedules an alarm one hour later. Everything runs against the shadow alarm and notification
 * managers.
 */
package xyz.cymetor.patrick.stiefo.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import xyz.cymetor.patrick.stiefo.AppTest;
import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.fragment.OverviewFragmentDirections;
import xyz.cymetor.patrick.stiefo.util.ReminderUtil;
import xyz.cymetor.patrick.stiefo.util.StreakUtil;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends AppTest {

  /**
   * One application context is shared by the shadows, the permission grant and ReminderUtil.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  private ShadowAlarmManager alarms() {
    return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  }

  private void openSettings() {
    start();
    activity().navigateToFragment(OverviewFragmentDirections.actionGlobalSettings(), true);
    idle();
  }

  @Test
  public void reminderNeedsPermission() {
    openSettings();
    // Without the notification permission the tap leaves the switch off, stores nothing and
    // schedules no alarm.
    tap(R.id.linear_settings_reminder);
    assertFalse(((MaterialSwitch) view(R.id.switch_settings_reminder)).isChecked());
    assertFalse(prefs().getBoolean("reminder", false));
    assertNull(alarms().getNextScheduledAlarm());
  }

  @Test
  public void reminderWithPermissionIsScheduled() {
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // The time is stored as HH:mm text, here 07:30.
    prefs().edit().putString("reminder_time", "07:30").apply();
    openSettings();
    tap(R.id.linear_settings_reminder);
    assertTrue(prefs().getBoolean("reminder", false));
    Calendar alarm = Calendar.getInstance();
    alarm.setTimeInMillis(alarms().getNextScheduledAlarm().triggerAtTime);
    assertEquals(7, alarm.get(Calendar.HOUR_OF_DAY));
    assertEquals(30, alarm.get(Calendar.MINUTE));
    // The alarm must lie in the future, so if 07:30 has already passed today it falls on the next
    // day.
    assertTrue(alarm.getTimeInMillis() > System.currentTimeMillis());

    // the time picker stores and schedules the new time
    tap(R.id.button_settings_reminder);
    // The picker is found by its fragment tag. Only the hour is changed, so the minute stays 30
    // and the result is 09:30.
    MaterialTimePicker picker = (MaterialTimePicker) activity().getSupportFragmentManager()
        .findFragmentByTag("time");
    picker.setHour(9);
    picker.requireView().findViewById(R.id.material_timepicker_ok_button).performClick();
    idle();
    assertEquals("09:30", prefs().getString("reminder_time", ""));
    assertEquals("At 09:30", ((TextView) view(R.id.text_settings_reminder)).getText().toString());
    alarm.setTimeInMillis(alarms().getNextScheduledAlarm().triggerAtTime);
    assertEquals(9, alarm.get(Calendar.HOUR_OF_DAY));

    // the overview does not offer the reminder card once the reminder is on
    prefs().edit().putInt("streak_reminder_state", 1).apply();
    activity().navigateUp();
    idle();
    assertEquals(2, prefs().getInt("streak_reminder_state", 0));
  }

  @Test
  public void receiversNotifyAndPostpone() throws PendingIntent.CanceledException {
    // A streak of 3 with today as the last day, so the text reads 3 days and the streak counts as
    // alive.
    prefs().edit().putInt("streak", 3).putLong("streak_last_day", StreakUtil.getToday()).apply();
    new ReminderUtil(app).setReminderEnabled(true);
    // the alarm goes off
    alarms().getNextScheduledAlarm().operation.send();
    idle();
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    Notification notification = shadowOf(manager).getNotification(1);
    assertEquals("Keep your streak of 3 days!",
        notification.extras.getString(Notification.EXTRA_TEXT));
    // The notification carries two actions; the one at index 1 is the delay used below.
    assertEquals(2, notification.actions.length);
    assertEquals(Constants.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
    // rescheduled for the next day
    long next = alarms().getNextScheduledAlarm().triggerAtTime;
    assertTrue(next > System.currentTimeMillis());

    // the notification's delay action
    notification.actions[1].actionIntent.send();
    idle();
    assertEquals(0, shadowOf(manager).size());
    long delayed = alarms().getNextScheduledAlarm().triggerAtTime;
    // The delay removes the notification, and the new alarm lies one hour from now, within one
    // minute of tolerance.
    assertEquals(System.currentTimeMillis() + 3_600_000, delayed, 60_000);
  }
}
