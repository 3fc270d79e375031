/*
 * Checks how the generator fills a board of one circle and eight pictures, and that it can restore
 * the same board onto fresh views. It reads the generator's private resource table by reflection
 * to find each picture's colour row. It then runs fifty random rounds and checks each round's
 * counts, tags and resources against that table.
 */
package com.obrifen.colorslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.obrifen.colorslearning.util.RandomGenerator;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RandomGeneratorTest extends AppTest {

    private ImageView[] pictures() {
        ImageView[] pictures = new ImageView[8];
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = new ImageView(app);
        }
        return pictures;
    }

    /**
     * `board()` lists the circle tag, then each picture's resource and tag in order, so two equal
     * lists mean the same pictures in the same places.
     */
    private static List<Object> board(ImageView circle, ImageView[] pictures) {
        List<Object> board = new ArrayList<>();
        board.add(circle.getTag());
        for (ImageView picture : pictures) {
            board.add(shadowOf(picture.getDrawable()).getCreatedFromResId());
            board.add(picture.getTag());
        }
        return board;
    }

    @Test
    public void aBoardHoldsTwoTargetPicturesAndTwoFromEachOfThreeOtherRowsAndIsRestored() throws Exception {
        // Each row holds a circle resource in column 0 and three picture resources of that colour
        // in columns 1 to 3.
        Field field = RandomGenerator.class.getDeclaredField("mResourcesField");
        field.setAccessible(true);
        int[][] rows = (int[][]) field.get(null);
        Map<Integer, Integer> rowOf = new HashMap<>();
        for (int row = 0; row < rows.length; row++) {
            for (int column = 1; column < 4; column++) {
                rowOf.put(rows[row][column], row);
            }
        }
        RandomGenerator generator = RandomGenerator.getInstance(app);
        // The board is random, so many rounds are run to cover different colours and placements.
        for (int round = 0; round < 50; round++) {
            ImageView circle = new ImageView(app);
            ImageView[] pictures = pictures();
            generator.randomCircleGenerator(circle);
            generator.randomImagesGenerator(pictures);
            // The circle is drawn first; `getActualColor` then gives its row, which the pictures
            // are matched against.
            int target = generator.getActualColor();
            assertEquals(rows[target][0], shadowOf(circle.getDrawable()).getCreatedFromResId());

            Map<Integer, Integer> perRow = new HashMap<>();
            List<Integer> targets = new ArrayList<>();
            for (ImageView picture : pictures) {
                int drawable = shadowOf(picture.getDrawable()).getCreatedFromResId();
                int row = rowOf.get(drawable);
                perRow.merge(row, 1, Integer::sum);
                // Pictures of the target colour carry the circle's tag, and all others carry "no".
                assertEquals(row == target ? circle.getTag() : "no", picture.getTag());
                if (row == target) {
                    targets.add(drawable);
                }
            }
            // Four rows with two pictures each account for all eight pictures.
            assertEquals(4, perRow.size());
            for (int count : perRow.values()) {
                assertEquals(2, count);
            }
            // The two target pictures are different resources of that colour.
            assertNotEquals(targets.get(0), targets.get(1));

            ImageView restoredCircle = new ImageView(app);
            ImageView[] restored = pictures();
            // Restoring onto new views must reproduce the last board exactly, tags included.
            generator.restoreCircleGenerator(restoredCircle);
            generator.restoreImagesGenerator(restored);
            assertEquals(board(circle, pictures), board(restoredCircle, restored));
        }
    }
}
