/*
 * Handles the reminder alarm broadcast. It first calls ReminderUtil.scheduleReminder with the
 * stored time when reminders are enabled, makes sure the notification channel exists on Android O
 * and later, and stops early if the user has blocked notifications. Otherwise it builds a themed
 * notification with a random title, an optional streak message, a Practice action that opens
 * MainActivity, and a delay action sent to ReminderActionDelayReceiver. The title can only come
 * from the first four entries of reminder_titles, because of nextInt(4).
 */
package xyz.cymetor.patrick.stiefo.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.android.material.color.DynamicColors;

import java.util.Random;

import xyz.cymetor.patrick.stiefo.Constants;
import xyz.cymetor.patrick.stiefo.R;
import xyz.cymetor.patrick.stiefo.activity.MainActivity;
import xyz.cymetor.patrick.stiefo.util.ReminderUtil;
import xyz.cymetor.patrick.stiefo.util.ResUtil;
import xyz.cymetor.patrick.stiefo.util.StreakUtil;

public class ReminderReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    ReminderUtil reminderUtil = new ReminderUtil(context);
    SharedPreferences sharedPrefs = reminderUtil.getSharedPrefs();
    NotificationManager notificationManager = reminderUtil.getNotificationManager();
    // Stays null until the theme switch below; every branch either sets it or sets styleId, so it
    // is non-null by the time the notification color is read.
    Context themeContext = null;

    // RESCHEDULE FOR NEXT DAY
    if (sharedPrefs.getBoolean("reminder", false)) {
      // Rescheduling runs before the notification check, so the next reminder is still set even
      // when this one is suppressed; the time falls back to "14:00".
      String time = sharedPrefs.getString("reminder_time", "14:00");
      reminderUtil.scheduleReminder(time);
    }

    // SET UP CHANNEL IF NEEDED
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel notificationChannel = new NotificationChannel(
          Constants.NOTIFICATION_CHANNEL_ID,
          context.getString(R.string.reminder_channel),
          NotificationManager.IMPORTANCE_DEFAULT
      );
      // On O and later a notification must be posted to an existing channel, so the channel is
      // created before notify is reached.
      notificationManager.createNotificationChannel(notificationChannel);
    }

    // CANCEL IF NOTIFICATIONS ARE DISABLED
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager
        .areNotificationsEnabled()) {
      return;
    }

    // DECIDE WHICH APP THEME TO USE
    String appTheme = sharedPrefs.getString("app_theme", "");
    // -1 means no fixed style was picked, which happens only when dynamic colors have already
    // wrapped the context.
    int styleId = -1;
    switch (appTheme) {
      case "purple":
        styleId = R.style.Theme_Stiefo_Purple;
        break;
      case "blue":
        styleId = R.style.Theme_Stiefo_Blue;
        break;
      case "red":
        styleId = R.style.Theme_Stiefo_Red;
        break;
      case "teal":
        styleId = R.style.Theme_Stiefo_Teal;
        break;
      case "green":
        styleId = R.style.Theme_Stiefo_Green;
        break;
      case "lime":
        styleId = R.style.Theme_Stiefo_Lime;
        break;
      case "yellow":
        styleId = R.style.Theme_Stiefo_Yellow;
        break;
      case "turquoise":
        styleId = R.style.Theme_Stiefo_Turquoise;
        break;
      default:
        // dynamic colors if available, yellow otherwise
        if (DynamicColors.isDynamicColorAvailable()) {
          themeContext = DynamicColors.wrapContextIfAvailable(context);
        } else {
          styleId = R.style.Theme_Stiefo_Yellow;
        }
        break;
    }
    // For example, "teal" wraps the context with Theme_Stiefo_Teal, while an empty or unknown
    // value on a device without dynamic colors falls back to yellow.
    if (styleId != -1) {
      themeContext = new androidx.appcompat.view.ContextThemeWrapper(context, styleId);
    }

    // RANDOM REMINDER HEADING
    String contentTitle = context.getResources().getStringArray(R.array.reminder_titles)[new Random().nextInt(4)];

    // SHOW NOTIFICATION
    int streak = StreakUtil.getStreak(sharedPrefs);
    // The streak text needs both the show_streak setting (default true) and a streak of at least
    // 3: a streak of 5 gives reminder_text_streak formatted with 5, while a streak of 2 gives the
    // plain reminder_text.
    boolean isStreakActive = sharedPrefs.getBoolean("show_streak", true) &&
        StreakUtil.getStreak(sharedPrefs) >= 3;
    String contentText = isStreakActive ?
        context.getString(R.string.reminder_text_streak, streak) : context.getString(R.string.reminder_text);

    Intent practiceIntent = new Intent(context, MainActivity.class);
    // FLAG_IMMUTABLE applies from API 23 on, FLAG_UPDATE_CURRENT below that; both pending intents
    // share these flags.
    int pendingIntentFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    // Tapping the notification body and pressing Practice use this same PendingIntent.
    PendingIntent practicePendingIntent = PendingIntent.getActivity(context, 1, practiceIntent, pendingIntentFlags);
    NotificationCompat.Action practiceAction = new NotificationCompat.Action(R.drawable.ic_round_fitness_center_anim, context.getString(R.string.action_practice), practicePendingIntent);

    Intent delayIntent = new Intent(context, ReminderActionDelayReceiver.class);
    // Request code 1 repeats the one above, but an activity PendingIntent and a broadcast
    // PendingIntent stay distinct.
    PendingIntent delayPendingIntent = PendingIntent.getBroadcast(context, 1, delayIntent, pendingIntentFlags);
    NotificationCompat.Action delayAction = new NotificationCompat.Action(R.drawable.ic_round_more_time, context.getString(R.string.action_delay), delayPendingIntent);

    // The accent color is read from colorTertiary of the chosen theme context, and auto-cancel
    // dismisses the notification on tap.
    Notification notification = new NotificationCompat.Builder(context, Constants.NOTIFICATION_CHANNEL_ID)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setContentIntent(practicePendingIntent)
        .addAction(practiceAction)
        .addAction(delayAction)
        .setAutoCancel(true)
        .setColor(ResUtil.getColorAttr(themeContext, R.attr.colorTertiary))
        .setSmallIcon(R.drawable.ic_round_stiefo)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .build();
    // The fixed ID 1 makes each new reminder replace one still showing instead of stacking.
    notificationManager.notify(1, notification);
  }
}
