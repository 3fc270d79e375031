/*
 * A color-matching round: a random colored circle and eight pictures are set up through the shared
 * generator, the color's name is spoken, and the player taps the pictures whose tag equals the
 * circle's tag. Each correct tap hides that picture and records it in mVisibleImageViews. The
 * second correct tap schedules mRunnable, which clears the hidden state and deals a new round.
 * mIsGameStarted and the visibility array live on the fragment instance, so a recreated view
 * restores the current round instead of starting a new one. mRunnable is posted on resume and
 * after a win, and removed on pause, destroy and the home button.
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

import com.obrifen.colorslearning.R;
import com.obrifen.colorslearning.listener.MyOnTouchListener;
import com.obrifen.colorslearning.task.TaskFragment;
import com.obrifen.colorslearning.util.MySoundManager;
import com.obrifen.colorslearning.util.RandomGenerator;

import java.util.Arrays;

public class GameTwoFragment extends TaskFragment {

    private ImageView mHomeButton;
    private ImageView mColoredCircle;

    private ImageView mPic1;
    private ImageView mPic2;
    private ImageView mPic3;
    private ImageView mPic4;
    private ImageView mPic5;
    private ImageView mPic6;
    private ImageView mPic7;
    private ImageView mPic8;

    private ImageView[] mPicField;
    /**
     * Indexed by mActualColor from the generator, so that value must lie in 0..9 to pick the
     * spoken color name.
     */
    private static final int[] mSoundResource = {
            R.raw.red, R.raw.orange, R.raw.yellow, R.raw.green, R.raw.blue,
            R.raw.purple, R.raw.pink, R.raw.brown, R.raw.grey, R.raw.black};
    /**
     * Parallel to mPicField by index; true means that picture is shown.
     */
    private boolean[] mVisibleImageViews;

    private RandomGenerator mRandomGenerator;
    private int mActualColor;
    private boolean mIsGameStarted;

    private MySoundManager mSoundManager;

    private MyOnTouchListener mOnTouchEffect;

    /**
     * Correct taps in the current round; two wins the round, and only mRunnable resets it.
     */
    private int mRightAnswers = 0;

    private View mRootView;

    private Handler mHandler = new Handler();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSoundManager = MySoundManager.getInstance(getActivity());
        mOnTouchEffect = MyOnTouchListener.getInstance(getActivity());
        mRandomGenerator = RandomGenerator.getInstance(getActivity());
        mIsGameStarted = false;


        // Eight entries, one per picture in mPicField.
        mVisibleImageViews = new boolean[8];
        Arrays.fill(mVisibleImageViews, true);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_game_2, container, false);
        mHomeButton = mRootView.findViewById(R.id.home_button_imageview);
        mColoredCircle = mRootView.findViewById(R.id.color_circle);
        mPic1 = mRootView.findViewById(R.id.pic_1);
        mPic2 = mRootView.findViewById(R.id.pic_2);
        mPic3 = mRootView.findViewById(R.id.pic_3);
        mPic4 = mRootView.findViewById(R.id.pic_4);
        mPic5 = mRootView.findViewById(R.id.pic_5);
        mPic6 = mRootView.findViewById(R.id.pic_6);
        mPic7 = mRootView.findViewById(R.id.pic_7);
        mPic8 = mRootView.findViewById(R.id.pic_8);

        // The order of this array fixes the indices used by mVisibleImageViews and the click
        // handler.
        mPicField = new ImageView[]{mPic1, mPic2, mPic3, mPic4, mPic5, mPic6, mPic7, mPic8};

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mOnTouchEffect.makeSmallerObject(mHomeButton);


        // If the fragment outlived its view, the round is rebuilt from the generator and the
        // already hidden pictures are hidden again; otherwise a fresh round starts and its color
        // is spoken.
        if(mIsGameStarted) {
            restoreGame();
            for (int i = 0; i < mPicField.length; i++) {
                if (mVisibleImageViews[i]) {
                    mPicField[i].setVisibility(View.VISIBLE);
                } else {
                    mPicField[i].setVisibility(View.INVISIBLE);
                }
            }


        }else {

            randomGenerator();
            mSoundManager.playSound(getActivity(), mSoundResource[mActualColor]);

            // From here on, view recreation takes the restore branch.
            mIsGameStarted = true;
        }

        //******************** Buttons ********************/
        mHomeButton.setOnClickListener(view1 -> {
            // Removing the pending round change first keeps mRunnable from running after the
            // screen is left.
            cancelRunningRunnable();
            if(getActivity() != null){
                getActivity().finish();
            }
            mSoundManager.playTapSound(getActivity());
            getActivity().overridePendingTransition(R.anim.animation5, R.anim.animation6);
        });


        mPic1.setOnClickListener(mOnPicsClickListener);
        mPic2.setOnClickListener(mOnPicsClickListener);
        mPic3.setOnClickListener(mOnPicsClickListener);
        mPic4.setOnClickListener(mOnPicsClickListener);
        mPic5.setOnClickListener(mOnPicsClickListener);
        mPic6.setOnClickListener(mOnPicsClickListener);
        mPic7.setOnClickListener(mOnPicsClickListener);
        mPic8.setOnClickListener(mOnPicsClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mRunnable acts only when two answers are recorded. A resume in mid-round therefore does
        // nothing, while a round won just before a pause, whose pending post was removed, still
        // advances 1250 ms after resuming.
        mHandler.postDelayed(mRunnable, 1250);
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

    private void randomGenerator() {
        mRandomGenerator.randomCircleGenerator(mColoredCircle);
        mRandomGenerator.randomImagesGenerator(mPicField);
        mActualColor = mRandomGenerator.getActualColor();
    }

    private void restoreGame(){
        mRandomGenerator.restoreCircleGenerator(mColoredCircle);
        mRandomGenerator.restoreImagesGenerator(mPicField);
        mActualColor = mRandomGenerator.getActualColor();
    }

    private void resetVisibility() {
        // Every picture is shown again before the next round assigns new images.
        Arrays.fill(mVisibleImageViews, true);
        for (int i = 0; i < mPicField.length; i++) {
            mPicField[i].setVisibility(View.VISIBLE);
        }
    }

    private void startShakingAnimation(View pushedButton){
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.shaking_animation);
        // Clearing first lets repeated wrong taps restart the shake from the beginning.
        pushedButton.clearAnimation();
        pushedButton.setAnimation(animation);
        pushedButton.startAnimation(animation);
    }

    private void cancelRunningRunnable(){
        mHandler.removeCallbacks(mRunnable);
    }

    private final View.OnClickListener mOnPicsClickListener = view -> {
        // The circle's tag is read first, so the circle must carry a tag for any tap to be judged.
        if (mColoredCircle.getTag().equals(view.getTag())) {
            view.setVisibility(View.INVISIBLE);

            // The tapped view is found by identity so its hidden state can be reapplied if the
            // view is rebuilt.
            for (int i = 0; i < mPicField.length; i++) {
                if (mPicField[i] == view) {
                    mVisibleImageViews[i] = false;
                }
            }
            mRightAnswers++;
            mSoundManager.onCorrectAnswerClickedSound(getActivity());

            // Only the second hit schedules the next round, 1250 ms later.
            if (mRightAnswers == 2) {
                mHandler.postDelayed(this.mRunnable, 1250);
            }

        } else if(mRightAnswers != 2){

            startShakingAnimation(view);
            mSoundManager.onWrongAnswerClickedSound(getActivity());
        }
    };

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Without this guard, the post from onResume would re-deal a round the player is still
            // playing. For example, with one right answer, nothing happens.
            if (mRightAnswers == 2) {
                mRightAnswers = 0;
                resetVisibility();
                randomGenerator();
                mSoundManager.playSound(getActivity(), mSoundResource[mActualColor]);
            }
        }
    };
}
