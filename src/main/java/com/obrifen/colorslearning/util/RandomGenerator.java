/*
 * Builds one round of a color-matching board. randomCircleGenerator picks a color row and shows
 * its circle, then randomImagesGenerator fills eight image views: two objects of that color tagged
 * with its name and six from three other colors tagged "no". Every choice is kept in fields of the
 * single process-wide instance, so the restore methods can redraw the same board onto new views,
 * drawing fresh values only where a field is still unset. The circle must be generated first,
 * because the image methods read the chosen row and its name.
 */
package com.obrifen.colorslearning.util;

import android.content.Context;
import android.widget.ImageView;

import com.obrifen.colorslearning.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomGenerator {


    /**
     * The context is not kept; the instance and its board state last for the whole process.
     */
    private static RandomGenerator _instance;
    public static synchronized RandomGenerator getInstance(Context context) {
        if (_instance == null) {
            _instance = new RandomGenerator(context);
        }
        return _instance;
    }

    private RandomGenerator(Context context) {
    }

    /**
     * Each row is one color, in the order of the name chain below. Column 0 is the circle swatch
     * and columns 1–3 are objects of that color. Adding a row means updating both name chains.
     */
    private final static int[][] mResourcesField = new int[][]{
            {R.drawable.circle_red, R.drawable.thing_strawberry, R.drawable.thing_cherry, R.drawable.thing_apple},
            {R.drawable.circle_orange, R.drawable.thing_orange, R.drawable.thing_giraffe, R.drawable.thing_car},
            {R.drawable.circle_yellow, R.drawable.thing_lemon, R.drawable.thing_camel, R.drawable.thing_banana},
            {R.drawable.circle_green, R.drawable.thing_turtle, R.drawable.thing_crocodile, R.drawable.thing_frog},
            {R.drawable.circle_blue, R.drawable.thing_fish, R.drawable.thing_hat, R.drawable.thing_weil},
            {R.drawable.circle_purple, R.drawable.thing_eggplant, R.drawable.thing_grape, R.drawable.thing_plumb},
            {R.drawable.circle_pink, R.drawable.thing_pig, R.drawable.thing_octopus, R.drawable.thing_piano},
            {R.drawable.circle_brown, R.drawable.thing_bear, R.drawable.thing_deer, R.drawable.thing_monkey},
            {R.drawable.circle_grey, R.drawable.thing_cloud, R.drawable.thing_elephant, R.drawable.thing_tornado},
            {R.drawable.circle_black, R.drawable.thing_panda, R.drawable.thing_pinguine, R.drawable.thing_bat}
    };


    private Random mRandom = new Random();
    /**
     * A shuffled order of view indices; positions 0 and 1 name the views that get the target
     * color.
     */
    private List<Integer> mPicList;
    /**
     * Three distinct color rows other than the target, used for the six "no" views.
     */
    private List<Integer> mRowList;
    /**
     * mRandomPic1 to mRandomPic3 are column indices into mResourcesField, each 1 to 3 once drawn;
     * 0, the circle column, means not drawn yet.
     */
    private int mRandomPic1;
    private int mRandomPic2;
    private int mRandomPic3;
    /**
     * Name written to the circle's tag and to both target views; null until a circle is generated.
     */
    private String mColorName = null;
    /**
     * Row of the target color; 0 on a fresh instance, so a restore before any generation shows
     * red.
     */
    private int mActualColor = 0;




    /* ********************************** Randomly Generate The Circle Image **********************************  */
    public void randomCircleGenerator(ImageView item) {
        // Uniform over all 10 rows, 0 to 9.
        mActualColor = mRandom.nextInt(mResourcesField.length);
        item.setImageResource(mResourcesField[mActualColor][0]);

        if(mActualColor == 0){
            mColorName = "red";
        }
        else if(mActualColor == 1){
            mColorName = "orange";
        }
        else if(mActualColor == 2){
            mColorName = "yellow";
        }
        else if(mActualColor == 3){
            mColorName = "green";
        }
        else if(mActualColor == 4){
            mColorName = "blue";
        }
        else if(mActualColor == 5){
            mColorName = "purple";
        }
        else if(mActualColor == 6){
            mColorName = "pink";
        }
        else if(mActualColor == 7){
            mColorName = "brown";
        }
        else if(mActualColor == 8){
            mColorName = "grey";
        }
        else if(mActualColor == 9){
            mColorName = "black";
        }

        // The circle and the two target views carry this same tag; the six other views carry "no".
        item.setTag(mColorName);
    }



    /* ********************************** Restore The Circle Image **********************************  */
    public void restoreCircleGenerator(ImageView item) {
        // Reuses the stored row instead of drawing a new one.
        item.setImageResource(mResourcesField[mActualColor][0]);

        if(mActualColor == 0){
            mColorName = "red";
        }
        else if(mActualColor == 1){
            mColorName = "orange";
        }
        else if(mActualColor == 2){
            mColorName = "yellow";
        }
        else if(mActualColor == 3){
            mColorName = "green";
        }
        else if(mActualColor == 4){
            mColorName = "blue";
        }
        else if(mActualColor == 5){
            mColorName = "purple";
        }
        else if(mActualColor == 6){
            mColorName = "pink";
        }
        else if(mActualColor == 7){
            mColorName = "brown";
        }
        else if(mActualColor == 8){
            mColorName = "grey";
        }
        else if(mActualColor == 9){
            mColorName = "black";
        }

        item.setTag(mColorName);
    }




    /* ********************************** Randomly Generate The Images **********************************  */
    public void randomImagesGenerator(ImageView[] picList) {
        mPicList = new ArrayList<>();

        // Redraws until it hits an index not yet taken, giving a random ordering of 0 to n − 1;
        // with 8 views the last pick keeps trying until it hits the one free index. Needs at least
        // 8 views, as slots 0 to 7 are read below, and any extra views stay untouched.
        for (int i = 0; i < picList.length; i++) {
            Integer ranNumInt;
            do {
                ranNumInt = mRandom.nextInt(picList.length);
            } while (mPicList.contains(ranNumInt));
            mPicList.add(ranNumInt);
        }


        mRowList = new ArrayList<>();

        for(int i = 0; i < 3; i++){
            Integer ranNumRow;
            do {
                ranNumRow = mRandom.nextInt(mResourcesField.length);
            } while (mRowList.contains(ranNumRow) || ranNumRow == mActualColor);
            mRowList.add(ranNumRow);
        }



        mRandomPic1 = 0;
        // The three loops yield a random order of columns 1, 2 and 3, never 0, the circle. Pic2
        // and Pic3 start equal to Pic1 so each loop draws at least once, e.g. 2, then 3, then 1.
        while (mRandomPic1 == 0){
            mRandomPic1 = mRandom.nextInt(4);
        }

        mRandomPic2 = mRandomPic1;
        while (mRandomPic2 == mRandomPic1 || mRandomPic2 == 0) {
            mRandomPic2 = mRandom.nextInt(4);
        }

        mRandomPic3 = mRandomPic1;
        while (mRandomPic3 == mRandomPic1 || mRandomPic3 == 0 || mRandomPic3 == mRandomPic2) {
            mRandomPic3 = mRandom.nextInt(4);
        }



        // Target views get columns Pic1 and Pic2 of the target row, e.g. red with 2 and 3 gives
        // cherry and apple.
        picList[mPicList.get(0)].setImageResource(mResourcesField[mActualColor][mRandomPic1]);
        picList[mPicList.get(0)].setTag(mColorName);

        picList[mPicList.get(1)].setImageResource(mResourcesField[mActualColor][mRandomPic2]);
        picList[mPicList.get(1)].setTag(mColorName);

        // The other rows take column pairs (Pic3, Pic1), (Pic2, Pic3) and (Pic1, Pic2), so each
        // shows two different objects; with rows 4, 7, 9 and Pic3 = 1, the view set here shows the
        // fish.
        picList[mPicList.get(2)].setImageResource(mResourcesField[mRowList.get(0)][mRandomPic3]);
        picList[mPicList.get(2)].setTag("no");

        picList[mPicList.get(3)].setImageResource(mResourcesField[mRowList.get(0)][mRandomPic1]);
        picList[mPicList.get(3)].setTag("no");

        picList[mPicList.get(4)].setImageResource(mResourcesField[mRowList.get(1)][mRandomPic2]);
        picList[mPicList.get(4)].setTag("no");

        picList[mPicList.get(5)].setImageResource(mResourcesField[mRowList.get(1)][mRandomPic3]);
        picList[mPicList.get(5)].setTag("no");

        picList[mPicList.get(6)].setImageResource(mResourcesField[mRowList.get(2)][mRandomPic1]);
        picList[mPicList.get(6)].setTag("no");

        picList[mPicList.get(7)].setImageResource(mResourcesField[mRowList.get(2)][mRandomPic2]);
        picList[mPicList.get(7)].setTag("no");
    }



    /* ********************************** Restore The Images **********************************  */
    public void restoreImagesGenerator(ImageView[] picList) {
        // Keeps a stored order; a new one is drawn only when none exists or it is empty, as on a
        // fresh instance.
        if(mPicList == null || mPicList.size() == 0) {
            mPicList = new ArrayList<>();

            for (int i = 0; i < picList.length; i++) {
                Integer ranNumInt;
                do {
                    ranNumInt = mRandom.nextInt(picList.length);
                } while (mPicList.contains(ranNumInt));
                mPicList.add(ranNumInt);
            }
        }


        if(mRowList == null || mRowList.size() == 0) {
            mRowList = new ArrayList<>();

            for (int i = 0; i < 3; i++) {
                Integer ranNumRow;
                do {
                    ranNumRow = mRandom.nextInt(mResourcesField.length);
                } while (mRowList.contains(ranNumRow) || ranNumRow == mActualColor);
                mRowList.add(ranNumRow);
            }
        }



        // With no reset, these loops only draw when a value is 0 or clashes, so an earlier valid
        // triple is kept. On a fresh instance all three are 0 and are drawn here.
        while (mRandomPic1 == 0){
            mRandomPic1 = mRandom.nextInt(4);
        }

        while (mRandomPic2 == mRandomPic1 || mRandomPic2 == 0) {
            mRandomPic2 = mRandom.nextInt(4);
        }

        while (mRandomPic3 == mRandomPic1 || mRandomPic3 == 0 || mRandomPic3 == mRandomPic2) {
            mRandomPic3 = mRandom.nextInt(4);
        }



        // Same slot-to-column mapping as randomImagesGenerator, so a stored board reappears
        // unchanged.
        picList[mPicList.get(0)].setImageResource(mResourcesField[mActualColor][mRandomPic1]);
        picList[mPicList.get(0)].setTag(mColorName);

        picList[mPicList.get(1)].setImageResource(mResourcesField[mActualColor][mRandomPic2]);
        picList[mPicList.get(1)].setTag(mColorName);

        picList[mPicList.get(2)].setImageResource(mResourcesField[mRowList.get(0)][mRandomPic3]);
        picList[mPicList.get(2)].setTag("no");

        picList[mPicList.get(3)].setImageResource(mResourcesField[mRowList.get(0)][mRandomPic1]);
        picList[mPicList.get(3)].setTag("no");

        picList[mPicList.get(4)].setImageResource(mResourcesField[mRowList.get(1)][mRandomPic2]);
        picList[mPicList.get(4)].setTag("no");

        picList[mPicList.get(5)].setImageResource(mResourcesField[mRowList.get(1)][mRandomPic3]);
        picList[mPicList.get(5)].setTag("no");

        picList[mPicList.get(6)].setImageResource(mResourcesField[mRowList.get(2)][mRandomPic1]);
        picList[mPicList.get(6)].setTag("no");

        picList[mPicList.get(7)].setImageResource(mResourcesField[mRowList.get(2)][mRandomPic2]);
        picList[mPicList.get(7)].setTag("no");
    }




    /* ********************************** Getter **********************************  */
    public int getActualColor(){
        // Index of the target row, 0 to 9, in the order of the name chain.
        return mActualColor;
    }


}
