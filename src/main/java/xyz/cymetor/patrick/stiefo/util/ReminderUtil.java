/*
 * Schedules the daily reminder as a one-shot RTC_WAKEUP alarm. The on/off flag "reminder" and the
 * time "reminder_time" live in the app's preferences. setReminderEnabled stores the flag, then
 * schedules or cancels. Every call builds an equal PendingIntent, same target and request code, so
 * a new alarm replaces the old one and cancel finds it.
 */
package xyz.cymetor.patrick.stiefo.util;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import xyz.cymetor.patrick.stiefo.receiver.ReminderReceiver;

/**
 * The daily reminder: a ReminderReceiver broadcast at the stored time, with request code 1, which
 * ReminderActionDelayReceiver also uses to postpone it.
 */
public class ReminderUtil {

  public final Context context;
  public final SharedPreferences sharedPrefs;

  public ReminderUtil(Context context) {
    this.context = context;
    sharedPrefs = context.getSharedPreferences(
        context.getPackageName() + "_preferences", Context.MODE_PRIVATE
    );
  }

  public SharedPreferences getSharedPrefs() {
    return sharedPrefs;
  }

  public NotificationManager getNotificationManager() {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public boolean hasPermission() {
    // From API 33 on, posting needs the runtime permission; before that, only whether the user
    // blocked the app's notifications counts.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
          == PackageManager.PERMISSION_GRANTED;
    }
    return getNotificationManager().areNotificationsEnabled();
  }

  public void setReminderEnabled(boolean enabled) {
    sharedPrefs.edit().putBoolean("reminder", enabled).apply();
    if (enabled) {
      // "14:00" is used when no time has been stored.
      scheduleReminder(sharedPrefs.getString("reminder_time", "14:00"));
    } else {
      getAlarmManager().cancel(getPendingIntent());
    }
  }

  /**
   * Sets the alarm to the next time of day given as "HH:mm": today if it is still ahead, else
   * tomorrow.
   */
  public void scheduleReminder(String time) {
    Calendar calendar = Calendar.getInstance();
    Calendar timeCalendar = Calendar.getInstance();
    try {
      // Only hour and minute of the parsed time are used. A string that doesn't parse sets no
      // alarm and leaves any earlier one untouched.
      timeCalendar.setTime(new SimpleDateFormat("HH:mm", Locale.GERMAN).parse(time));
    } catch (ParseException e) {
      return;
    }
    calendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
    calendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
    // Seconds and milliseconds are zeroed, so the alarm falls on the start of the minute.
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    // A time equal to now also moves to tomorrow. Example: 14:00 set at 15:30 fires tomorrow at
    // 14:00.
    if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
      calendar.add(Calendar.DAY_OF_MONTH, 1);
    }
    // set is inexact from API 19 on, so the system may deliver the alarm somewhat late.
    getAlarmManager().set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), getPendingIntent());
  }

  private AlarmManager getAlarmManager() {
    return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }

  private PendingIntent getPendingIntent() {
    // Request code 1 and the ReminderReceiver target make this PendingIntent match the one used
    // for earlier alarms.
    return PendingIntent.getBroadcast(
        context, 1, new Intent(context, ReminderReceiver.class), PendingIntent.FLAG_IMMUTABLE
    );
  }
}
