/*
 * Drives game two from the menu through the started intent, the round's colour read from the
 * circle's tag, and picks of a wrong and of both matching pictures with their clips. It then
 * rebuilds the view mid-round and checks the timed draw of a new round. A second test opens game
 * one and leaves it with back. Each game activity is built from the captured intent, since
 * Robolectric only records what the menu starts.
 */
package com.obrifen.colorslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obrifen.colorslearning.activity.GameOneActivity;
import com.obrifen.colorslearning.activity.GameTwoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameTwoActivityTest extends AppTest {

    private static final int[] PICTURES = {R.id.pic_1, R.id.pic_2, R.id.pic_3, R.id.pic_4,
            R.id.pic_5, R.id.pic_6, R.id.pic_7, R.id.pic_8};
    /**
     * Any clip from each list passes, so the checks do not depend on which praise or wrong clip
     * the game picks.
     */
    private static final List<Integer> PRAISE = Arrays.asList(R.raw.excellent, R.raw.amazing, R.raw.great_job, R.raw.well_done);
    private static final List<Integer> WRONG = Arrays.asList(R.raw.mymym, R.raw.on_click_wrong, R.raw.try_again);

    private FragmentActivity mMenu;

    @Before
    public void startTheMenu() throws Exception {
        mMenu = launch().get();
    }

    /**
     * Returns the intent that the menu started for a result after a click on the given button.
     */
    private Intent open(int button) {
        mMenu.findViewById(button).performClick();
        return shadowOf(mMenu).getNextStartedActivityForResult().intent;
    }

    /**
     * The circle's tag holds the colour name, which also names the colour's clip and, with the
     * circle_ prefix, its drawable.
     */
    private static String target(FragmentActivity game) {
        return (String) game.findViewById(R.id.color_circle).getTag();
    }

    private static List<View> matches(FragmentActivity game) {
        List<View> matches = new ArrayList<>();
        for (int id : PICTURES) {
            if (target(game).equals(game.findViewById(id).getTag())) {
                matches.add(game.findViewById(id));
            }
        }
        return matches;
    }

    /** Each picture's drawable, tag and visibility. */
    private static List<Object> board(FragmentActivity game) {
        List<Object> board = new ArrayList<>();
        for (int id : PICTURES) {
            ImageView picture = game.findViewById(id);
            // The entries compare by value, so two boards are equal only when every picture has
            // the same drawable resource, tag and visibility, in the same order.
            board.add(Arrays.asList(shadowOf(picture.getDrawable()).getCreatedFromResId(),
                    picture.getTag(), picture.getVisibility()));
        }
        return board;
    }

    @Test
    public void gameTwoMatchesTheCircleColourAndDrawsANewRound() {
        Intent intent = open(R.id.game_two_button);
        assertEquals(GameTwoActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity game = Robolectric.buildActivity(GameTwoActivity.class, intent).setup().get();
        String colour = target(game);
        // Opening the game plays the colour's clip. A tag with no matching raw resource gives zero
        // from getIdentifier and fails here.
        assertEquals(app.getResources().getIdentifier(colour, "raw", app.getPackageName()), (int) lastPlayed());
        assertEquals(app.getResources().getIdentifier("circle_" + colour, "drawable", app.getPackageName()),
                shadowOf(((ImageView) game.findViewById(R.id.color_circle)).getDrawable()).getCreatedFromResId());
        List<View> matches = matches(game);
        assertEquals(2, matches.size());

        // Takes the last picture tagged no, so the test needs at least one such picture on the
        // board.
        View wrong = null;
        for (int id : PICTURES) {
            if ("no".equals(game.findViewById(id).getTag())) {
                wrong = game.findViewById(id);
            }
        }
        wrong.performClick();
        // A wrong pick leaves the picture shown and starts an animation on it, while a right pick
        // hides the picture.
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertNotNull(wrong.getAnimation());
        assertTrue(WRONG.contains(lastPlayed()));

        matches.get(0).performClick();
        assertEquals(View.INVISIBLE, matches.get(0).getVisibility());
        assertTrue(PRAISE.contains(lastPlayed()));

        // A view rebuilt mid-round shows the same round.
        List<Object> board = board(game);
        FragmentManager fragments = game.getSupportFragmentManager();
        Fragment fragment = fragments.findFragmentById(R.id.game_two_fragment);
        // Detach and attach destroy and recreate the fragment's view but keep the same fragment,
        // so the round has to come back from the fragment's own state.
        fragments.beginTransaction().detach(fragment).commitNow();
        fragments.beginTransaction().attach(fragment).commitNow();
        assertEquals(colour, target(game));
        assertEquals(board, board(game));

        matches(game).get(1).performClick();
        assertTrue(PRAISE.contains(lastPlayed()));
        // The second match ends the round. The picture is still hidden 1249 ms later, and one more
        // millisecond brings the new round with all eight pictures shown, so the new round is
        // drawn 1250 ms after the click.
        idleFor(1249);
        assertEquals(View.INVISIBLE, matches(game).get(1).getVisibility());
        idleFor(1);
        for (int id : PICTURES) {
            assertEquals(View.VISIBLE, game.findViewById(id).getVisibility());
        }
        assertEquals(2, matches(game).size());
        // The new round again has exactly two matches and plays its own colour's clip.
        assertEquals(app.getResources().getIdentifier(target(game), "raw", app.getPackageName()), (int) lastPlayed());

        game.findViewById(R.id.home_button_imageview).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void gameOneOpensAndBackFinishesIt() {
        Intent intent = open(R.id.game_one_button);
        assertEquals(GameOneActivity.class.getName(), intent.getComponent().getClassName());
        FragmentActivity game = Robolectric.buildActivity(GameOneActivity.class, intent).setup().get();
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
