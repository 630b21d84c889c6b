/*
 * On receiving its broadcast, clears this app's notifications, reschedules the ReminderReceiver
 * broadcast through AlarmManager for one hour ahead and confirms with a toast.
 */
package xyz.cymetor.patrick.stiefo.receiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import java.util.Calendar;

import xyz.cymetor.patrick.stiefo.R;

/**
 * Postpones the alarm by one hour
 */

public class ReminderActionDelayReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {

        context.getSharedPreferences(
                context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE
        );
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent reminderIntent = new Intent(context, ReminderReceiver.class);
        // Request code 1 and an intent for ReminderReceiver identify this PendingIntent, so cancel
        // and set below act on the alarm scheduled with an equal one; API 23 and later get
        // FLAG_IMMUTABLE, older versions FLAG_CANCEL_CURRENT.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(
                context,
                1,
                reminderIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        PendingIntent.FLAG_IMMUTABLE :
                        PendingIntent.FLAG_CANCEL_CURRENT
        );

        // getSystemService may return null, so each manager is checked before use.
        if(nm != null) {
            nm.cancelAll();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Adds one hour to the current time, e.g. 14:20 becomes 15:20.
        calendar.add(Calendar.HOUR, 1);

        if(nm != null) {
            nm.cancelAll();
        }
        if (am != null) {
            // Drops any alarm pending for an equal PendingIntent, then RTC_WAKEUP fires at that
            // wall-clock time even if the device sleeps.
            am.cancel(alarmIntent);
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
        }

        Toast.makeText(context, R.string.msg_reminder_delayed, Toast.LENGTH_LONG)
                .show();
    }
}
