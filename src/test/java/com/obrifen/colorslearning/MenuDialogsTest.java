/*
 * Tests the menu's dialogs with the privacy and notification flags preset, so neither first-run
 * dialog gets in the way. It covers the rate prompt on return from a game and the interstitial ad
 * that is replaced on a return without a prompt or after it fails to show. It also covers the rate
 * and more-games dialogs and the rate alert built by Utility. A return from a game is simulated by
 * delivering a cancelled result for the intent that the menu started.
 */
package com.obrifen.colorslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.obrifen.colorslearning.util.Utility;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuDialogsTest extends AppTest {

    private FragmentActivity mMenu;

    @Before
    public void startPastTheFirstDialogs() throws Exception {
        preferences().setPrivacy(true);
        preferences().setNotificationDialog(true);
        mMenu = launch().get();
    }

    /** Opens Learn from the menu and comes back from it; true when the rate dialog then shows. */
    private boolean backFromAGame() {
        mMenu.findViewById(R.id.learn_button).performClick();
        Intent game = shadowOf(mMenu).getNextStartedActivityForResult().intent;
        // A cancelled result for the started intent is what the menu receives when a game closes.
        shadowOf(mMenu).receiveResult(game, Activity.RESULT_CANCELED, null);
        DialogFragment rate = shownDialog(mMenu, "rate_dialog");
        if (rate != null) {
            // Dismissed so that the next return starts with no dialog showing.
            rate.dismiss();
        }
        return rate != null;
    }

    @Test
    public void backFromAGamePromptsForARatingOnItsCountsAndShowsTheAdOtherwise() throws Exception {
        List<Integer> prompted = new ArrayList<>();
        // Over twenty returns the prompt falls on counts 2, 4, 7, 10, 14 and 18, with gaps of 2,
        // 2, 3, 3 and 4. A return that prompts keeps the same ad object. Any other return leaves a
        // different ad object in its place.
        for (int count = 1; count <= 20; count++) {
            Object ad = MainMenuActivityTest.interstitial(MainMenuActivityTest.menu(mMenu));
            boolean rate = backFromAGame();
            // Each return adds one to the games-opened count.
            assertEquals(count, preferences().getGameOpened());
            Object next = MainMenuActivityTest.interstitial(MainMenuActivityTest.menu(mMenu));
            assertNotNull(next);
            if (rate) {
                prompted.add(count);
                assertSame(ad, next);
            } else {
                assertNotSame(ad, next);
            }
        }
        assertEquals(Arrays.asList(2, 4, 7, 10, 14, 18), prompted);
    }

    @Test
    public void onceRatedBackFromAGameShowsOnlyTheAd() throws Exception {
        // With a count of 3, the next return is the fourth, a prompting count, yet the stored
        // rating stops the prompt and the ad is replaced.
        preferences().setIsRate(true);
        preferences().setGameOpened(3);
        Object ad = MainMenuActivityTest.interstitial(MainMenuActivityTest.menu(mMenu));
        assertFalse(backFromAGame());
        assertNotSame(ad, MainMenuActivityTest.interstitial(MainMenuActivityTest.menu(mMenu)));
    }

    @Test
    public void anAdThatFailsToShowIsDroppedAndANewOneLoads() throws Exception {
        Object ad = MainMenuActivityTest.interstitial(MainMenuActivityTest.menu(mMenu));
        // The ad's private callback field is read by reflection and its failure method is called
        // directly. The menu must then hold a different ad.
        Field callback = ad.getClass().getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((FullScreenContentCallback) callback.get(ad)).onAdFailedToShowFullScreenContent(new AdError());
        Object next = MainMenuActivityTest.interstitial(MainMenuActivityTest.menu(mMenu));
        assertNotNull(next);
        assertNotSame(ad, next);
    }

    @Test
    public void rateDialogOpensTheStoreAndStoresTheRatedFlag() {
        mMenu.findViewById(R.id.rate_apps_button).performClick();
        // Closing the dialog starts nothing and leaves the rated flag false.
        shownDialog(mMenu, "rate_dialog").getDialog().findViewById(R.id.dialog_rate_close).performClick();
        assertNull(shownDialog(mMenu, "rate_dialog"));
        assertFalse(preferences().getIsRate());
        assertNull(shadowOf(mMenu).getNextStartedActivity());

        mMenu.findViewById(R.id.rate_apps_button).performClick();
        shownDialog(mMenu, "rate_dialog").getDialog().findViewById(R.id.dialog_rate_button).performClick();
        // The rate button opens a view intent for this app's store page, sets the rated flag and
        // closes the dialog.
        Intent store = shadowOf(mMenu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.obrifen.colorslearning", store.getDataString());
        assertTrue(preferences().getIsRate());
        assertNull(shownDialog(mMenu, "rate_dialog"));
    }

    @Test
    public void moreGamesCountsTheInstalledOnesAndLinksToTheOthers() {
        // Installs two of the listed games so that the dialog counts them.
        for (String name : new String[]{"com.obrifen.numberslearning", "com.rms.gamesforkids.coloring.princess"}) {
            PackageInfo game = new PackageInfo();
            game.packageName = name;
            shadowOf(app.getPackageManager()).installPackage(game);
        }
        mMenu.findViewById(R.id.more_apps_button).performClick();
        DialogFragment more = shownDialog(mMenu, "more_dialog");
        // The text gives the installed count over the listed count. Here icons 2 and 7 are
        // selected and icon 2 has no click listener, while icon 1 is not selected and opens its
        // store page.
        assertEquals("2/7", ((TextView) more.getDialog().findViewById(R.id.dialog_more_text)).getText().toString());
        assertTrue(more.getDialog().findViewById(R.id.dialog_more_icon_2).isSelected());
        assertFalse(more.getDialog().findViewById(R.id.dialog_more_icon_2).hasOnClickListeners());
        assertTrue(more.getDialog().findViewById(R.id.dialog_more_icon_7).isSelected());
        assertFalse(more.getDialog().findViewById(R.id.dialog_more_icon_1).isSelected());

        more.getDialog().findViewById(R.id.dialog_more_icon_1).performClick();
        // The store link carries a referrer query naming this dialog, and following it closes the
        // dialog.
        assertEquals("market://details?id=com.coloring.book.animals&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog",
                shadowOf(mMenu).getNextStartedActivity().getDataString());
        assertNull(shownDialog(mMenu, "more_dialog"));
    }

    @Test
    public void rateAlertCannotBeClosedByBackAndCallsItsButtonsCallbacks() {
        List<String> calls = new ArrayList<>();
        // The loop runs once for each button. Back does not close the alert, and the button runs
        // its own callback and closes the alert. The calls list then shows that each callback ran
        // once, in button order.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Utility.showRateDialog(mMenu, (d, w) -> calls.add("rate"), (d, w) -> calls.add("later"));
            AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(mMenu.getString(R.string.rate_rating), shadowOf(alert).getMessage().toString());
            alert.onBackPressed();
            assertTrue(alert.isShowing());
            alert.getButton(button).performClick();
            // Idling lets the dismissal go through before isShowing is checked.
            idle();
            assertFalse(alert.isShowing());
        }
        assertEquals(Arrays.asList("rate", "later"), calls);
    }
}
