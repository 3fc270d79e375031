/*
 * Runs a color-learning screen that shows one color per page: a color circle with its word image
 * and three pictures of things in that color, each with a sound. The index mLineNumber picks a row
 * of the drawable table, and the arrow buttons move it forward or back, wrapping between rows 0
 * and 9. mainAnimation starts four view animations together. Their start listeners post the shared
 * mRunnable with staggered delays, and their end listeners set mActualAnimation, which tells the
 * runnable whose sound to set up and play. In presentation mode, the end of the last animation
 * moves on to the next page. Pending sound steps are removed on navigation and on resume, pause
 * and destroy.
 */
package com.obrifen.colorslearning.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrifen.colorslearning.R;
import com.obrifen.colorslearning.listener.MyOnTouchListener;
import com.obrifen.colorslearning.task.TaskFragment;
import com.obrifen.colorslearning.util.MySoundManager;

import java.util.HashMap;
import java.util.Map;

public class LearnFragment extends TaskFragment {

    /**
     * One row per color, ten rows indexed 0 to 9. Column 0 is the circle, column 1 is the word
     * image, and columns 2 to 4 are the three pictures. The row order is the page order. nextPage
     * and previousPage hard-code 9 as the last row, so adding a row means changing those bounds
     * too.
     */
    private static final int[][] mImageViewResource = {
            {R.drawable.circle_red, R.drawable.color_red, R.drawable.thing_strawberry,
                    R.drawable.thing_cherry, R.drawable.thing_apple},
            {R.drawable.circle_orange, R.drawable.color_orange, R.drawable.thing_orange,
                    R.drawable.thing_giraffe, R.drawable.thing_car},
            {R.drawable.circle_yellow, R.drawable.color_yellow, R.drawable.thing_lemon,
                    R.drawable.thing_camel, R.drawable.thing_banana},
            {R.drawable.circle_green, R.drawable.color_green, R.drawable.thing_turtle,
                    R.drawable.thing_crocodile, R.drawable.thing_frog},
            {R.drawable.circle_blue, R.drawable.color_blue, R.drawable.thing_fish,
                    R.drawable.thing_hat, R.drawable.thing_weil},
            {R.drawable.circle_purple, R.drawable.color_purple, R.drawable.thing_eggplant,
                    R.drawable.thing_grape, R.drawable.thing_plumb},
            {R.drawable.circle_pink, R.drawable.color_pink, R.drawable.thing_pig,
                    R.drawable.thing_octopus, R.drawable.thing_piano},
            {R.drawable.circle_brown, R.drawable.color_brown, R.drawable.thing_bear,
                    R.drawable.thing_deer, R.drawable.thing_monkey},
            {R.drawable.circle_grey, R.drawable.color_grey, R.drawable.thing_cloud,
                    R.drawable.thing_elephant, R.drawable.thing_tornado},
            {R.drawable.circle_black, R.drawable.color_black, R.drawable.thing_panda,
                    R.drawable.thing_pinguine, R.drawable.thing_bat}};
    /**
     * Current row of mImageViewResource, kept within 0 to 9 by nextPage and previousPage. It lives
     * as long as the fragment instance does, so restoreGame can redraw the same page when the view
     * is rebuilt.
     */
    private int mLineNumber = 0;

    private ImageView mHomeButton, mLeftArrow, mPresentationButton, mRightArrow;

    private LinearLayout mColorLL;
    private ImageView
            mCircleImageView, mWordImageView,
            mPic1_1, mPic1_2, mPic1_3;

    /**
     * Kept in fields and replaced with a freshly loaded instance each time the matching animation
     * method runs.
     */
    private Animation mCircleWordAnimation, mPic1Animation, mPic2Animation, mPic3Animation;

    /**
     * mAutoAnimationActive is presentation mode, checked when the fourth animation ends.
     * mAnimationIsRunning turns true when the first animation starts. It turns false when the
     * fourth ends, or through presentationOff or restoreGame. While it is true, picture taps are
     * ignored and the presentation button only toggles the mode.
     */
    private boolean mAutoAnimationActive = false, mAnimationIsRunning = false;

    private MySoundManager mSoundManager;

    private MyOnTouchListener mOnTouchEffect;

    private View mRootView;

    /**
     * Created without arguments, so it is bound to the Looper of the thread that builds the
     * fragment. Every post and removal of mRunnable goes through this one handler.
     */
    private Handler mHandler = new Handler();
    /**
     * Stage name that mRunnable reads when it fires, not when it is posted: "first", "second",
     * "third" or "fourth". A runnable posted at 2500 ms plays whichever stage the latest end
     * listener has set by then.
     */
    private String mActualAnimation;

    /**
     * Set false in onCreate and true by mainAnimation. onViewCreated uses it to choose between a
     * fresh animated start and restoreGame when the view is recreated for the same instance.
     */
    private boolean mIsGameRunning;

    /**
     * Maps a drawable id to a raw sound id. Circles map to the color names. Word images have no
     * entry, so a lookup with column 1 returns null. The orange circle and the orange fruit share
     * one sound.
     */
    private Map<Integer,Integer> mPicSoundHashMap;

    /**
     * One listener for the color row and all three pictures; playSoundAndAnimation tells them
     * apart by view id.
     */
    private View.OnClickListener mOnPicsClickListener;


    /*fragment lifecycle methods*/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers come from getInstance calls and are fetched once per fragment, before any
        // view exists.
        mSoundManager = MySoundManager.getInstance(getActivity());
        mOnTouchEffect = MyOnTouchListener.getInstance(getActivity());
        mIsGameRunning = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.fragment_learn, container, false);

        mHomeButton = mRootView.findViewById(R.id.home_button_imageview);
        mLeftArrow = mRootView.findViewById(R.id.left_arrow_imageview);
        mPresentationButton = mRootView.findViewById(R.id.presentation_button_imageview);
        mRightArrow = mRootView.findViewById(R.id.right_arrow_imageview);

        mColorLL = mRootView.findViewById(R.id.color_ll_1);
        mCircleImageView = mRootView.findViewById(R.id.circle_imageview);
        mWordImageView = mRootView.findViewById(R.id.word_imageview);
        mPic1_1 = mRootView.findViewById(R.id.imageview_1);
        mPic1_2 = mRootView.findViewById(R.id.imageview_2);
        mPic1_3 = mRootView.findViewById(R.id.imageview_3);

        // Rebuilt on every view creation. It must be filled before any tap handler or runnable
        // looks up a sound.
        setupPicSoundHashMap();

        return mRootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives each navigation button the shrink-on-touch effect from the shared touch listener.
        mOnTouchEffect.makeSmallerObject(mHomeButton);
        mOnTouchEffect.makeSmallerObject(mLeftArrow);
        mOnTouchEffect.makeSmallerObject(mPresentationButton);
        mOnTouchEffect.makeSmallerObject(mRightArrow);

        // On a first start the page animates. If the animations ran before for this instance,
        // restoreGame draws the current row directly instead.
        if (!mIsGameRunning) {
            mainAnimation();
        } else {
            restoreGame();
        }

        mHomeButton.setOnClickListener(v -> {

                    // Drops pending sound steps before leaving, so none fire after the activity
                    // finishes.
                    cancelRunningRunnable();
                    mSoundManager.playTapSound(getActivity());

                    //back to the menu
                    if (getActivity() != null) {
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.animation3, R.anim.animation4);
                    }
                }
        );


        mLeftArrow.setOnClickListener(v -> {

            cancelRunningRunnable();
            mSoundManager.playTapSound(getActivity());
            // Clearing both flags first re-enables picture taps and stops the running animation's
            // end listener from chaining to another page on top of this move.
            presentationOff();
            previousPage();
        });

        mPresentationButton.setOnClickListener(v -> {

            // The toggle alone neither cancels pending sounds nor plays the tap sound. While
            // animations are running, only the flag changes, and the fourth animation's end
            // listener acts on it.
            onOffPresentationSwitcher();
            if (!mAnimationIsRunning) {
                nextPage();
                mainAnimation();
            }
        });


        mRightArrow.setOnClickListener(v -> {

                    cancelRunningRunnable();
            mSoundManager.playTapSound(getActivity());
            // Same order as the left arrow: cancel pending sounds, leave presentation mode, then
            // change the page.
            presentationOff();
                    nextPage();
                }
        );

        mOnPicsClickListener = v -> {
            //only while no presentation animation is running
            if (!mAnimationIsRunning) {
                playSoundAndAnimation(v);
            }
        };

        // The whole color row is clickable, not just the circle; its id selects column 0 in
        // playSoundAndAnimation.
        mColorLL.setOnClickListener(mOnPicsClickListener);
        mPic1_1.setOnClickListener(mOnPicsClickListener);
        mPic1_2.setOnClickListener(mOnPicsClickListener);
        mPic1_3.setOnClickListener(mOnPicsClickListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A sound step still queued from before the pause would otherwise play against a page that
        // may no longer be animating.
        cancelRunningRunnable();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelRunningRunnable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRunningRunnable();
    }


    /*own methods*/

    private void restoreGame() {

        // No animation will run here to swap the pictures in, so all three are set directly from
        // the current row. Then both flags are cleared so taps work at once.
        if(mLineNumber < 10) {
            mPic1_1.setImageResource(mImageViewResource[mLineNumber][2]);
        } else {
            mPic1_1.setImageResource(mImageViewResource[0][2]);
        }

        if(mLineNumber < 10) {
            mPic1_2.setImageResource(mImageViewResource[mLineNumber][3]);
        } else {
            mPic1_2.setImageResource(mImageViewResource[0][3]);
        }

        if(mLineNumber < 10) {
            mPic1_3.setImageResource(mImageViewResource[mLineNumber][4]);
        } else {
            mPic1_3.setImageResource(mImageViewResource[0][4]);
        }

        mCircleImageView.setImageResource(mImageViewResource[mLineNumber][0]);
        mWordImageView.setImageResource(mImageViewResource[mLineNumber][1]);

        mAnimationIsRunning = false;
        mAutoAnimationActive = false;
    }

    /**
     * Needs one entry for every circle and picture drawable in mImageViewResource. A missing key
     * gives null to the sound manager.
     */
    private void setupPicSoundHashMap() {

        mPicSoundHashMap = new HashMap<>();

        mPicSoundHashMap.put(R.drawable.circle_red, R.raw.red);
        mPicSoundHashMap.put(R.drawable.thing_strawberry, R.raw.strawberry);
        mPicSoundHashMap.put(R.drawable.thing_cherry, R.raw.cherry);
        mPicSoundHashMap.put(R.drawable.thing_apple, R.raw.apple);

        mPicSoundHashMap.put(R.drawable.circle_orange, R.raw.orange);
        mPicSoundHashMap.put(R.drawable.thing_orange, R.raw.orange);
        mPicSoundHashMap.put(R.drawable.thing_giraffe, R.raw.giraffe);
        mPicSoundHashMap.put(R.drawable.thing_car, R.raw.car);

        mPicSoundHashMap.put(R.drawable.circle_yellow, R.raw.yellow);
        mPicSoundHashMap.put(R.drawable.thing_lemon, R.raw.lemon);
        mPicSoundHashMap.put(R.drawable.thing_camel, R.raw.camel);
        mPicSoundHashMap.put(R.drawable.thing_banana, R.raw.banana);

        mPicSoundHashMap.put(R.drawable.circle_green, R.raw.green);
        mPicSoundHashMap.put(R.drawable.thing_turtle, R.raw.turtle);
        mPicSoundHashMap.put(R.drawable.thing_crocodile, R.raw.crocodile);
        mPicSoundHashMap.put(R.drawable.thing_frog, R.raw.frog);

        mPicSoundHashMap.put(R.drawable.circle_blue, R.raw.blue);
        mPicSoundHashMap.put(R.drawable.thing_fish, R.raw.fish);
        mPicSoundHashMap.put(R.drawable.thing_hat, R.raw.hat);
        mPicSoundHashMap.put(R.drawable.thing_weil, R.raw.whale);

        mPicSoundHashMap.put(R.drawable.circle_purple, R.raw.purple);
        mPicSoundHashMap.put(R.drawable.thing_eggplant, R.raw.egg_plant);
        mPicSoundHashMap.put(R.drawable.thing_grape, R.raw.grape);
        mPicSoundHashMap.put(R.drawable.thing_plumb, R.raw.plum);

        mPicSoundHashMap.put(R.drawable.circle_pink, R.raw.pink);
        mPicSoundHashMap.put(R.drawable.thing_pig, R.raw.pig);
        mPicSoundHashMap.put(R.drawable.thing_octopus, R.raw.octopus);
        mPicSoundHashMap.put(R.drawable.thing_piano, R.raw.piano);

        mPicSoundHashMap.put(R.drawable.circle_brown, R.raw.brown);
        mPicSoundHashMap.put(R.drawable.thing_bear, R.raw.bear);
        mPicSoundHashMap.put(R.drawable.thing_deer, R.raw.deer);
        mPicSoundHashMap.put(R.drawable.thing_monkey, R.raw.monkey);

        mPicSoundHashMap.put(R.drawable.circle_grey, R.raw.grey);
        mPicSoundHashMap.put(R.drawable.thing_cloud, R.raw.cloud);
        mPicSoundHashMap.put(R.drawable.thing_elephant, R.raw.elephant);
        mPicSoundHashMap.put(R.drawable.thing_tornado, R.raw.tornado);

        mPicSoundHashMap.put(R.drawable.circle_black, R.raw.black);
        mPicSoundHashMap.put(R.drawable.thing_panda, R.raw.panda);
        mPicSoundHashMap.put(R.drawable.thing_pinguine, R.raw.penguin);
        mPicSoundHashMap.put(R.drawable.thing_bat, R.raw.bat);

    }

    /*method for clicking the right arrow: replace the pictures*/
    private void nextPage() {
        // Pre-increment moves to the new row before indexing; from row 9 it wraps to row 0. Only
        // the circle and word are set here. The pictures are swapped in later by the animation end
        // listeners.
        if (mLineNumber < 9) {
            mCircleImageView.setImageResource(mImageViewResource[++mLineNumber][0]);
            mWordImageView.setImageResource(mImageViewResource[mLineNumber][1]);
        } else {
            mCircleImageView.setImageResource(mImageViewResource[0][0]);
            mWordImageView.setImageResource(mImageViewResource[0][1]);
            mLineNumber = 0;
        }

        mainAnimation();

    }

    /*method for clicking the left arrow: replace the pictures*/
    private void previousPage() {
        // Pre-decrement steps back one row. From row 0 it wraps to row 9 and also sets the three
        // pictures at once.
        if (mLineNumber != 0) {
            mCircleImageView.setImageResource(mImageViewResource[--mLineNumber][0]);
            mWordImageView.setImageResource(mImageViewResource[mLineNumber][1]);
        } else {
            mCircleImageView.setImageResource(mImageViewResource[9][0]);
            mWordImageView.setImageResource(mImageViewResource[9][1]);

            mPic1_1.setImageResource(mImageViewResource[9][2]);
            mPic1_2.setImageResource(mImageViewResource[9][3]);
            mPic1_3.setImageResource(mImageViewResource[9][4]);

            mLineNumber = 9;
        }

        mainAnimation();

    }

    /*Animation methods*/

    private void mainAnimation() {
        // All four animations start back to back, so timing comes from their XML definitions and
        // the posting delays of 500, 1500, 2500 and 3500 ms.
        firstAnimation();
        secondAnimation();
        thirdAnimation();
        fourthAnimation();

        //important for pause and resume
        mIsGameRunning = true;
    }

    //animates the color circle and word
    private void firstAnimation() {

        // Reloaded on each call, so the listener below is always attached to a new instance.
        mCircleWordAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.circle_word_animation);

        mCircleWordAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Marks the presentation as busy from its first frame, blocking picture taps until
                // the fourth animation ends.
                mAnimationIsRunning = true;
                //tells the runnable which sound to play
                mActualAnimation = "first";
                //to synchronize the sound
                mHandler.postDelayed(mRunnable, 500);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //tells the runnable which sound to play
                mActualAnimation = "second";

                //not to make an exception here
                if (mLineNumber < 10) {
                    // The first picture gets its new image only once the circle animation ends, so
                    // it changes when its own turn comes.
                    mPic1_1.setImageResource(mImageViewResource[mLineNumber][2]);
                } else {
                    mPic1_1.setImageResource(mImageViewResource[0][2]);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The animation is attached to the whole color row, so the circle and word move together.
        mColorLL.setAnimation(mCircleWordAnimation);
        mColorLL.startAnimation(mCircleWordAnimation);
    }

    //animates the first picture
    private void secondAnimation() {

        mPic1Animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.pic1_animation);

        mPic1Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //to synchronize the sound
                mHandler.postDelayed(mRunnable, 1500);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //tells the runnable which sound to play
                mActualAnimation = "third";

                //not to make an exception here
                if (mLineNumber < 10) {
                    mPic1_2.setImageResource(mImageViewResource[mLineNumber][3]);
                } else {
                    mPic1_2.setImageResource(mImageViewResource[0][3]);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // setAnimation followed by startAnimation, the same pattern each animation method uses.
        mPic1_1.setAnimation(mPic1Animation);
        mPic1_1.startAnimation(mPic1Animation);
    }

    //animates the second picture
    private void thirdAnimation() {

        mPic2Animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.pic2_animation);

        mPic2Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //to synchronize the sound
                mHandler.postDelayed(mRunnable, 2500);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //tells the runnable which sound to play
                mActualAnimation = "fourth";

                //not to make an exception here
                if (mLineNumber < 10) {
                    mPic1_3.setImageResource(mImageViewResource[mLineNumber][4]);
                } else {
                    mPic1_3.setImageResource(mImageViewResource[0][4]);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mPic1_2.setAnimation(mPic2Animation);
        mPic1_2.startAnimation(mPic2Animation);
    }

    //animates the third picture
    private void fourthAnimation() {
        mPic3Animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.pic3_animation);

        mPic3Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //to synchronize the sound
                mHandler.postDelayed(mRunnable, 3500);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // End of the last animation: taps are re-enabled here.
                mAnimationIsRunning = false;

                // In presentation mode this chains to the next page, so pages keep cycling until
                // presentationOff or the toggle clears the flag.
                if (mAutoAnimationActive) {
                    nextPage();
                    mainAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mPic1_3.setAnimation(mPic3Animation);
        mPic1_3.startAnimation(mPic3Animation);
    }

    /*prepares the sound for the current animation step*/
    private void animationIndicator(String animation) {
        // Maps a stage to a table column: first to 0, second to 2, third to 3, fourth to 4. It
        // only prepares the sound; mRunnable plays it right after.
        if (animation.equalsIgnoreCase("first")) {
            mSoundManager.setupSound(getActivity(), mPicSoundHashMap.get(
                    mImageViewResource[mLineNumber][0]));
        } else if (animation.equalsIgnoreCase("second")) {
            if (mLineNumber < 10) {
                mSoundManager.setupSound(getActivity(), mPicSoundHashMap.get(
                        mImageViewResource[mLineNumber][2]));
            } else {
                mSoundManager.setupSound(getActivity(), mPicSoundHashMap.get(
                        mImageViewResource[0][2]));
            }
        } else if (animation.equalsIgnoreCase("third")) {
            if (mLineNumber < 10) {
                mSoundManager.setupSound(getActivity(), mPicSoundHashMap.get(
                        mImageViewResource[mLineNumber][3]));
            } else {
                mSoundManager.setupSound(getActivity(), mPicSoundHashMap.get(
                        mImageViewResource[0][2]));
            }
        } else if (animation.equalsIgnoreCase("fourth")) {
            if (mLineNumber < 10) {
                mSoundManager.setupSound(getActivity(), mPicSoundHashMap.get(
                        mImageViewResource[mLineNumber][4]));
            } else {
                mSoundManager.setupSound(getActivity(), mPicSoundHashMap.get(
                        mImageViewResource[0][2]));
            }
        }

    }

    /**
     * One final instance is posted by all four start listeners, so a single removeCallbacks in
     * cancelRunningRunnable removes every pending post.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            animationIndicator(mActualAnimation);
            // Plays the sound that animationIndicator just set up for the current stage.
            mSoundManager.executeSound();

        }
    };

    /*on/off the running animation*/
    private void onOffPresentationSwitcher() {
        // Flips presentation mode; it has no effect on animations already running until the fourth
        // one ends.
        if (!mAutoAnimationActive) {
            mAutoAnimationActive = true;
        } else {
            mAutoAnimationActive = false;
        }
    }

    /**
     * Also clears mAnimationIsRunning, so taps work right away even if a presentation animation is
     * still on screen.
     */
    private void presentationOff() {
        mAutoAnimationActive = false;
        mAnimationIsRunning = false;
    }

    /**
     * Removes all queued posts of mRunnable; a sound step already playing is not affected.
     */
    private void cancelRunningRunnable() {
        mHandler.removeCallbacks(mRunnable);
    }

    private void startSingleAnimation(View view) {
        Animation singleAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.single_view_animation);

        // Clearing first stops any animation left on the view, such as a presentation step, before
        // the tap animation starts.
        view.clearAnimation();
        view.setAnimation(singleAnimation);
        view.startAnimation(singleAnimation);
    }

    /**
     * Unlike the presentation, a tap plays its sound at once through playSound. View ids map to
     * columns: the color row to 0 and the three pictures to 2, 3 and 4 of the current row.
     */
    private void playSoundAndAnimation(View view) {

        //play adequate single animation for specific View and play the sound

        if (view.getId() == R.id.color_ll_1) {
            startSingleAnimation(mColorLL);
            mSoundManager.playSound(getActivity(), mPicSoundHashMap.get(
                    mImageViewResource[mLineNumber][0]));
        } else if (view.getId() == R.id.imageview_1) {
            startSingleAnimation(mPic1_1);
            mSoundManager.playSound(getActivity(), mPicSoundHashMap.get(
                    mImageViewResource[mLineNumber][2]));
        } else if (view.getId() == R.id.imageview_2) {
            startSingleAnimation(mPic1_2);
            mSoundManager.playSound(getActivity(), mPicSoundHashMap.get(
                    mImageViewResource[mLineNumber][3]));
        } else if (view.getId() == R.id.imageview_3) {
            startSingleAnimation(mPic1_3);
            mSoundManager.playSound(getActivity(), mPicSoundHashMap.get(
                    mImageViewResource[mLineNumber][4]));
        }

    }
}
