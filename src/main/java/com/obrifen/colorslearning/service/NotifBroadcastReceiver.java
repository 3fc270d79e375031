/*
 * Runs on each broadcast it receives, both boot and its own daily alarm, and decides whether to
 * post a reminder notification. A boot broadcast schedules a repeating daily alarm that targets
 * this same receiver with an intent carrying no action, so later alarm deliveries take the final
 * else branch. A reminder is posted only when the time stored in Preferences is more than the
 * threshold away from now. Posting stores the current time, so reminders from this receiver come
 * at least that far apart.
 */
package com.obrifen.colorslearning.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.obrifen.colorslearning.R;
import com.obrifen.colorslearning.activity.MainMenuActivity;
import com.obrifen.colorslearning.util.Preferences;

import java.util.Calendar;

public class NotifBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the boot broadcast reaches this block; alarm deliveries have no action, so firing
        // the alarm never reschedules it.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Sets today's 17:30 local time. If that time has already passed, tomorrow's, so
                // the first repeat waits for the next 17:30.
                calendar.set(Calendar.HOUR_OF_DAY, 17);
                // Seconds and milliseconds keep their current values, so booting at 09:12:45.300
                // targets 17:30:45.300.
                calendar.set(Calendar.MINUTE, 30);
                if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }

                Intent myIntent = new Intent(context, NotifBroadcastReceiver.class);
                // Request code 0 and an equal explicit intent give the same PendingIntent on every
                // boot, so setRepeating replaces the earlier alarm instead of adding a second one;
                // FLAG_IMMUTABLE is required from Android 12.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP follows wall-clock time and wakes the device; the first trigger is
                // the computed 17:30, then one every INTERVAL_DAY, with delivery times the system
                // may shift.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
            } catch (Exception e) {
                // A scheduling failure is only logged; the method goes on to the notification
                // checks.
                Log.e("error", e.toString());
            }
        }

        Preferences preferences = new Preferences(context);

        // Holds the time the app was last on screen or a reminder was last posted (set below). It
        // reads 0 when never set, so the first check passes.
        long lastTimeOpened = preferences.getLastTimeOpened();

        // From Android 13 the method stops here when notifications are off, after any alarm
        // scheduling but before the stored time is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (!areNotificationsEnabled) {
                return;
            }
        }

        // A boot action takes this branch and posts nothing; other actions get the threshold
        // check. A null intent or null action, as on alarm deliveries, falls to the else branch.
        if (intent != null && intent.getAction() != null) {
            if (!intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
                // The threshold is 10 days plus 30 minutes. Math.abs also fires when the stored
                // time lies in the future.
                if (Math.abs(System.currentTimeMillis() - lastTimeOpened) > 10 * AlarmManager.INTERVAL_DAY + AlarmManager.INTERVAL_HALF_HOUR) {
                    // Storing now before posting restarts the window: 10 × 86,400,000 + 1,800,000
                    // = 865,800,000 ms must pass again before the next post.
                    preferences.setLastTimeOpened(System.currentTimeMillis());
                    initChannels(context);
                    Bitmap bigPicture = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifiation);

                    Intent resultIntent = new Intent(context, MainMenuActivity.class);
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                    stackBuilder.addParentStack(MainMenuActivity.class);
                    stackBuilder.addNextIntent(resultIntent);
                    // Tapping opens MainMenuActivity above the parents declared for it, so Back
                    // walks through them.
                    PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_channel_1")
                            .setLargeIcon(bigPicture)
                            .setSmallIcon(R.drawable.ic_notifiation_small)
                            .setContentTitle(context.getResources().getString(R.string.notification_title))
                            .setContentIntent(resultPendingIntent)
                            .setAutoCancel(true)
                            .setContentText(context.getResources().getString(R.string.notification_subtitle));
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The fixed id 1 makes a new reminder replace an earlier one that is still
                    // shown.
                    notificationManager.notify(1, builder.build());
                }
            }
        }else {
            // Same check and posting steps as the branch above, reached by the alarm's action-less
            // intent.
            if (Math.abs(System.currentTimeMillis() - lastTimeOpened) > 10 * AlarmManager.INTERVAL_DAY + AlarmManager.INTERVAL_HALF_HOUR) {
                preferences.setLastTimeOpened(System.currentTimeMillis());
                initChannels(context);
                Bitmap bigPicture = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifiation);

                Intent resultIntent = new Intent(context, MainMenuActivity.class);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(MainMenuActivity.class);
                stackBuilder.addNextIntent(resultIntent);
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_channel_1")
                        .setLargeIcon(bigPicture)
                        .setSmallIcon(R.drawable.ic_notifiation_small)
                        .setContentTitle(context.getResources().getString(R.string.notification_title))
                        .setContentIntent(resultPendingIntent)
                        .setAutoCancel(true)
                        .setContentText(context.getResources().getString(R.string.notification_subtitle));
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(1, builder.build());
            }
        }
    }


    /**
     * Registers the channel the reminder is posted to; its id must match the one passed to
     * NotificationCompat.Builder. Once the channel exists, later calls keep the user's importance,
     * light and vibration choices and only update name and description.
     */
    public void initChannels(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence name = context.getResources().getString(R.string.notification_title);
        String description = context.getResources().getString(R.string.notification_subtitle);
        NotificationChannel channel = new NotificationChannel("default_channel_1", name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
        channel.enableVibration(true);
        notificationManager.createNotificationChannel(channel);
    }
}
