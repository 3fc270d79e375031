/*
 * Opens learn mode from the menu and checks the row shown for each colour by the resources its
 * images were created from. It covers the clips played on start, the arrows wrapping over ten
 * colours, taps ignored while a clip sequence runs, and the presentation button's automatic
 * advance. Each test begins on red, as the screen is just after setup.
 */
package com.obrifen.colorslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.obrifen.colorslearning.activity.LearnActivity;
import com.obrifen.colorslearning.util.MySoundManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

public class LearnActivityTest extends AppTest {

    private FragmentActivity mLearn;

    @Before
    public void openLearnFromTheMenu() throws Exception {
        FragmentActivity menu = launch().get();
        menu.findViewById(R.id.learn_button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(LearnActivity.class.getName(), intent.getComponent().getClassName());
        mLearn = Robolectric.buildActivity(LearnActivity.class, intent).setup().get();
    }

    /**
     * Gives the resource the drawable was created from, so rows are compared by resource ids.
     */
    private int shown(int id) {
        return shadowOf(((ImageView) mLearn.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        mLearn.findViewById(id).performClick();
    }

    private void assertRow(int circle, int word, int... pictures) {
        assertEquals(circle, shown(R.id.circle_imageview));
        assertEquals(word, shown(R.id.word_imageview));
        assertEquals(pictures[0], shown(R.id.imageview_1));
        assertEquals(pictures[1], shown(R.id.imageview_2));
        assertEquals(pictures[2], shown(R.id.imageview_3));
    }

    @Test
    public void aStepSoundPlayedAgainWhileItPlaysKeepsPlaying() {
        MySoundManager sound = MySoundManager.getInstance(mLearn);
        sound.setupSound(mLearn, R.raw.red);
        // EMULATE makes a call in the wrong state move the player to its error state. The final
        // STARTED state therefore shows that replaying a clip that is still playing did not break
        // the player.
        lastPlayer().setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        sound.executeSound();
        sound.executeSound();
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
    }

    @Test
    public void learnShowsRedAndPlaysTheColourThenItsThreePictures() {
        // Setup has already created all five players in this order: the tap clip, the colour, then
        // the three pictures in row order.
        assertEquals(Arrays.asList(R.raw.z_tap, R.raw.red, R.raw.strawberry, R.raw.cherry, R.raw.apple), played());
        assertRow(R.drawable.circle_red, R.drawable.color_red,
                R.drawable.thing_strawberry, R.drawable.thing_cherry, R.drawable.thing_apple);

        click(R.id.home_button_imageview);
        assertTrue(mLearn.isFinishing());
    }

    @Test
    public void arrowsStepThroughTheTenColoursAndWrap() {
        // Left from red wraps round to black, so black is the last of the ten colours.
        click(R.id.left_arrow_imageview);
        assertRow(R.drawable.circle_black, R.drawable.color_black,
                R.drawable.thing_panda, R.drawable.thing_pinguine, R.drawable.thing_bat);
        click(R.id.right_arrow_imageview);
        assertEquals(R.drawable.circle_red, shown(R.id.circle_imageview));
        // Nine presses of right from red land on black again. The wait shows that nothing advances
        // on its own while presentation mode is off.
        for (int i = 0; i < 9; i++) {
            click(R.id.right_arrow_imageview);
        }
        idleFor(4500);
        assertRow(R.drawable.circle_black, R.drawable.color_black,
                R.drawable.thing_panda, R.drawable.thing_pinguine, R.drawable.thing_bat);
        click(R.id.right_arrow_imageview);
        assertEquals(R.drawable.circle_red, shown(R.id.circle_imageview));
        assertEquals(R.drawable.color_red, shown(R.id.word_imageview));
    }

    @Test
    public void aTapPlaysTheItemsClipOnlyWhileNoSequenceRuns() {
        click(R.id.right_arrow_imageview);
        // While orange's clips are still due, a tap on a picture creates no player at all.
        idleFor(100);
        int before = played().size();
        click(R.id.imageview_2);
        assertEquals(before, played().size());

        idleFor(4500);
        click(R.id.imageview_2);
        // Once the sequence is over, a tap plays that picture's clip and animates it, and a tap on
        // the colour row plays the colour's name.
        assertEquals(Integer.valueOf(R.raw.giraffe), lastPlayed());
        assertNotNull(mLearn.findViewById(R.id.imageview_2).getAnimation());
        click(R.id.color_ll_1);
        assertEquals(Integer.valueOf(R.raw.orange), lastPlayed());
    }

    @Test
    public void thePresentationButtonTogglesTheAutomaticAdvance() {
        idleFor(4500);
        // After the start sequence ends, the button moves at once to orange and moves on again
        // within the next 4500 ms. A second press stops the advance, so yellow stays for 9000 ms.
        click(R.id.presentation_button_imageview);
        assertEquals(R.drawable.circle_orange, shown(R.id.circle_imageview));
        idleFor(4500);
        assertEquals(R.drawable.circle_yellow, shown(R.id.circle_imageview));

        click(R.id.presentation_button_imageview);
        idleFor(9000);
        assertEquals(R.drawable.circle_yellow, shown(R.id.circle_imageview));
    }
}
