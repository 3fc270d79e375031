package com.obrifen.colorslearning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.obrifen.colorslearning.util.Preferences;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does, and lets a test hear which clips were played: the host's
 * media is registered with Robolectric here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    private final List<ShadowMediaPlayer> mPlayers = new ArrayList<>();

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));
    }

    /** The activity that the manifest names as the launcher, started and resumed. */
    protected ActivityController<? extends FragmentActivity> launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends FragmentActivity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(FragmentActivity.class);
        ActivityController<? extends FragmentActivity> controller = Robolectric.buildActivity(launcher, intent).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the clock on, running what falls due one task at a time: unlike idleFor, it returns
     * while an animation goes on for ever (the learn mode's automatic advance).
     */
    protected static void idleFor(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        for (Duration next = looper.getNextScheduledTaskTime();
             !next.isZero() && next.toMillis() <= end;
             next = looper.getNextScheduledTaskTime()) {
            looper.runOneTask();
        }
        if (SystemClock.uptimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
        }
    }

    protected Preferences preferences() {
        return new Preferences(app);
    }

    /** The clips created since the test began, oldest first. */
    protected List<Integer> played() {
        List<Integer> clips = new ArrayList<>();
        for (ShadowMediaPlayer player : mPlayers) {
            clips.add(player.getSourceResId());
        }
        return clips;
    }

    /** The player created last, as the host's media sees it. */
    protected ShadowMediaPlayer lastPlayer() {
        return mPlayers.get(mPlayers.size() - 1);
    }

    protected Integer lastPlayed() {
        return mPlayers.isEmpty() ? null : lastPlayer().getSourceResId();
    }

    /** The dialog fragment shown under the tag, or null when none is showing. */
    protected static DialogFragment shownDialog(FragmentActivity activity, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }
}
