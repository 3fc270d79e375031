/*
 * Launches the menu as the launcher does and checks what a start sets up: the buttons shown, the
 * open count, the daily reminder alarm, consent and a loaded interstitial ad. Further tests walk
 * the first-run privacy dialog into the notification dialog, then the permission request and its
 * result. The last test covers the TaskManager queue, which holds callbacks while the menu
 * fragment is paused. Preferences start empty in each Robolectric test, so a test that presets a
 * flag chooses which dialog appears first.
 */
package com.obrifen.colorslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.obrifen.colorslearning.activity.MainMenuActivity;
import com.obrifen.colorslearning.fragment.MainMenuFragment;
import com.obrifen.colorslearning.task.TaskManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

public class MainMenuActivityTest extends AppTest {

    /**
     * Shared with the dialog tests, which need the menu fragment and its ad.
     */
    static MainMenuFragment menu(FragmentActivity activity) {
        return (MainMenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_menu_fragment);
    }

    static Object interstitial(MainMenuFragment menu) throws Exception {
        // Reads the private ad field by reflection, so renaming that field makes this throw
        // NoSuchFieldException.
        Field field = MainMenuFragment.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return field.get(menu);
    }

    @Test
    public void startShowsTheMenuSetsTheReminderAndRunsConsentAndAds() throws Exception {
        FragmentActivity activity = launch().get();
        assertTrue(activity instanceof MainMenuActivity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.learn_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_one_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.game_two_button).getVisibility());
        // On the first start the more and rate buttons stay hidden. A second start shows rate but
        // still hides more.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.more_apps_button).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rate_apps_button).getVisibility());
        // Each launch adds one to the open count.
        assertEquals(1, preferences().getNumberOpened());

        // The alarm check is shared with NotifBroadcastReceiverTest, which holds the expected
        // schedule.
        NotifBroadcastReceiverTest.assertDailyReminderAlarm(
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());

        assertEquals(ConsentInformation.ConsentStatus.OBTAINED,
                UserMessagingPlatform.getConsentInformation(activity).getConsentStatus());
        // Consent and the ad load have both finished by the time launch has idled the main looper.
        assertNotNull(interstitial(menu(activity)));

        FragmentActivity second = launch().get();
        assertEquals(2, preferences().getNumberOpened());
        assertEquals(View.VISIBLE, second.findViewById(R.id.rate_apps_button).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.more_apps_button).getVisibility());
    }

    @Test
    public void anEveningStartSetsTheReminderForTomorrow() throws Exception {
        // The zone that evening() returns is set back as the default in finally, so later tests do
        // not run with the evening setting.
        TimeZone zone = NotifBroadcastReceiverTest.evening();
        try {
            launch();
            NotifBroadcastReceiverTest.assertDailyReminderAlarm(
                    shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void privacyDialogIsAcceptedOnceThenTheNotificationDialogFollows() throws Exception {
        FragmentActivity activity = launch().get();
        // On a first run the privacy dialog cannot be cancelled, and the notification dialog waits
        // until it is accepted.
        DialogFragment privacy = shownDialog(activity, "PrivacyDialog");
        assertNotNull(privacy);
        assertFalse(privacy.isCancelable());
        assertNull(shownDialog(activity, "allow_notification_dialog"));
        TextView text = privacy.getDialog().findViewById(R.id.dialog_privacy_text);
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        // The text must carry at least one link span, because indexing an empty span array would
        // throw.
        assertEquals("http://kidsapps.example/policy.html", links[0].getURL());

        // Accepting stores the privacy flag, closes the dialog and shows the notification dialog
        // in its place.
        privacy.getDialog().findViewById(R.id.dialog_privacy_button).performClick();
        assertTrue(preferences().isPrivacy());
        assertNull(shownDialog(activity, "PrivacyDialog"));
        assertNotNull(shownDialog(activity, "allow_notification_dialog"));

        // With the flag stored, a new launch skips the privacy dialog.
        FragmentActivity next = launch().get();
        assertNull(shownDialog(next, "PrivacyDialog"));
    }

    @Test
    public void notificationDialogAsksForThePermissionAndTheResultClosesIt() throws Exception {
        preferences().setPrivacy(true);
        FragmentActivity activity = launch().get();
        DialogFragment dialog = shownDialog(activity, "allow_notification_dialog");
        dialog.getDialog().findViewById(R.id.dialog_allow_notification_btn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code is checked as it stands. The dialog stays open while the request is
        // pending.
        assertEquals(889, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        assertNotNull(shownDialog(activity, "allow_notification_dialog"));

        // The result goes to the activity, which hands it to the menu fragment. Even a denial
        // closes the dialog and sets the notification-dialog flag, so the next launch skips the
        // dialog.
        activity.onRequestPermissionsResult(889, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shownDialog(activity, "allow_notification_dialog"));
        assertTrue(preferences().isNotificationDialog());
        assertNull(shownDialog(launch().get(), "allow_notification_dialog"));
    }

    @Test
    public void notificationDialogClosesWithoutAskingWhenGrantedOrByItsCloseView() throws Exception {
        preferences().setPrivacy(true);
        FragmentActivity activity = launch().get();
        // The close view dismisses the dialog without any request.
        shownDialog(activity, "allow_notification_dialog").getDialog()
                .findViewById(R.id.dialog_allow_notification_close).performClick();
        assertNull(shownDialog(activity, "allow_notification_dialog"));

        // Clearing the flag makes the dialog show again. With the permission already granted, the
        // allow button only closes the dialog and nothing is requested.
        preferences().setNotificationDialog(false);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity = launch().get();
        shownDialog(activity, "allow_notification_dialog").getDialog()
                .findViewById(R.id.dialog_allow_notification_btn).performClick();
        assertNull(shownDialog(activity, "allow_notification_dialog"));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aTaskWaitsUntilTheFragmentIsResumed() throws Exception {
        ActivityController<? extends FragmentActivity> controller = launch();
        TaskManager menu = menu(controller.get());
        AtomicInteger runs = new AtomicInteger();
        // A task given while paused waits and runs once on resume, and a task given while resumed
        // runs at once. A later pause and resume runs neither task again, since the queue was
        // emptied.
        controller.pause();
        menu.runTaskCallback(runs::incrementAndGet);
        assertEquals(0, runs.get());
        controller.resume();
        assertEquals(1, runs.get());
        menu.runTaskCallback(runs::incrementAndGet);
        assertEquals(2, runs.get());
        controller.pause().resume();
        assertEquals(2, runs.get());
    }
}
