/*
 * Checks the daily reminder from end to end: a boot broadcast schedules the alarm, `deliver` fires
 * it at once, and the shadow notification manager shows what was posted. Each test starts from
 * `boot()`, which hands back the alarm without removing it, so one alarm can be delivered several
 * times. The reminder depends on the last-opened stamp in the preferences and on whether
 * notifications are enabled. Posting a reminder also moves that stamp to the present.
 */
package com.obrifen.colorslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obrifen.colorslearning.activity.MainMenuActivity;
import com.obrifen.colorslearning.service.NotifBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class NotifBroadcastReceiverTest extends AppTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;

    private ShadowAlarmManager mAlarms;
    private ShadowNotificationManager mNotifications;

    @Before
    public void setUpServices() {
        // The shadows record what the code under test schedules and posts, and let the tests
        // switch notifications on and off.
        mAlarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        mNotifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Makes the local time 18:30 by the default time zone, and gives the zone that it replaced. */
    static TimeZone evening() {
        TimeZone zone = TimeZone.getDefault();
        // Current UTC time of day subtracted from 18:30 gives the zone offset that puts local time
        // at 18:30. For example, at 03:00 UTC the offset is 15h30; since that is over half a day,
        // it becomes 15h30 − 24h = −8h30, and 03:00 − 8h30 is 18:30 the previous day.
        long offset = (18 * 60 + 30) * 60000L - System.currentTimeMillis() % DAY;
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > DAY / 2 ? offset - DAY : offset), "evening"));
        return zone;
    }

    /**
     * A daily RTC_WAKEUP alarm at the next 17:30, within a day from now, that delivers an intent
     * with no action to the receiver.
     */
    static void assertDailyReminderAlarm(ShadowAlarmManager.ScheduledAlarm alarm) {
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The trigger must fall after now and at most one day ahead, so it is the next 17:30, not
        // a past one.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(17, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm's PendingIntent keeps the intent it will send, so its target can be checked
        // without firing it.
        Intent target = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotifBroadcastReceiver.class.getName(), target.getComponent().getClassName());
        assertEquals(null, target.getAction());
    }

    /** Boots, and gives the daily alarm that the boot set. */
    private ShadowAlarmManager.ScheduledAlarm boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // Peeking leaves the alarm scheduled, so tests can send the same operation again.
        return mAlarms.peekNextScheduledAlarm();
    }

    private void deliver(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sending the PendingIntent directly delivers the alarm now, whatever its trigger time.
        alarm.operation.send();
        idle();
    }

    @Test
    public void bootSetsTheDailyAlarmAimedAtTheReceiverAndPostsNothing() {
        assertDailyReminderAlarm(boot());
        assertEquals(0, mNotifications.size());
    }

    @Test
    public void anEveningBootSetsTheAlarmForTomorrow() {
        // At 18:30 the day's 17:30 has passed, so the alarm is about 23 hours ahead, still inside
        // the one-day window.
        TimeZone zone = evening();
        try {
            assertDailyReminderAlarm(boot());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theAlarmPostsTheReminderOnceAndItOpensTheMenu() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = boot();
        deliver(alarm);
        assertEquals(1, mNotifications.size());
        Notification reminder = mNotifications.getNotification(1);
        assertEquals("default_channel_1", reminder.getChannelId());
        assertEquals(app.getString(R.string.notification_title), shadowOf(reminder).getContentTitle().toString());
        assertEquals(app.getString(R.string.notification_subtitle), shadowOf(reminder).getContentText().toString());
        // Posting the reminder resets the last-opened stamp to the present.
        assertTrue(System.currentTimeMillis() - preferences().getLastTimeOpened() < 1000);
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(MainMenuActivity.class.getName(), opens.getComponent().getClassName());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The first delivery has just reset the stamp, so a second delivery finds it recent and
        // posts nothing.
        deliver(alarm);
        assertEquals(0, mNotifications.size());
    }

    @Test
    public void theReminderWaitsTenDaysAndHalfAnHourAndForNotificationsToBeOn() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = boot();
        long now = System.currentTimeMillis();
        // 29 minutes past ten days is still too soon.
        preferences().setLastTimeOpened(now - 10 * DAY - 29 * 60000L);
        deliver(alarm);
        assertEquals(0, mNotifications.size());

        mNotifications.setNotificationsEnabled(false);
        // 31 minutes past ten days is old enough, but notifications are off, so nothing may be
        // posted.
        preferences().setLastTimeOpened(now - 10 * DAY - 31 * 60000L);
        deliver(alarm);
        assertEquals(0, mNotifications.size());

        mNotifications.setNotificationsEnabled(true);
        deliver(alarm);
        assertEquals(1, mNotifications.size());

        // A stamp that lies in the future counts by its distance as well.
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        preferences().setLastTimeOpened(now + 11 * DAY);
        deliver(alarm);
        assertEquals(1, mNotifications.size());
    }
}
