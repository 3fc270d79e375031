/*
 * Plays short sound resources through one MediaPlayer held by a process-wide instance. Each new
 * sound releases the previous player first, so it cuts off the one before it. Sounds play either
 * at once through playSound and its wrappers, or in two steps: setupSound loads a sound and
 * executeSound plays it.
 */
package com.obrifen.colorslearning.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.obrifen.colorslearning.R;

import java.util.Random;

public class MySoundManager {


    private static MySoundManager _instance;
    /**
     * The context passed here is not kept; the single instance lives for the whole process.
     */
    public static synchronized MySoundManager getInstance(Context context) {
        if (_instance == null) {
            _instance = new MySoundManager(context);
        }
        return _instance;
    }

    private MySoundManager(Context context) {
    }

    private Random mRandom = new Random();
    private MediaPlayer mMediaPlayer = null;




    public void setupSound(Context context, int path) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            // MediaPlayer.create returns an already prepared player, or null on failure; a null
            // makes setVolume throw, which the catch reports, leaving the field null.
            mMediaPlayer = MediaPlayer.create(context, path);
            mMediaPlayer.setVolume(1f, 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Needs a player loaded by setupSound or playSound. A player that is still playing is rewound
     * to 0 and started again.
     */
    public void executeSound() {
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        } else {
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
        }
    }



    public void playSound(Context context, int path) {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = MediaPlayer.create(context, path);
            mMediaPlayer.setVolume(1f, 1f);
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.stop();
                mMediaPlayer.start();
            }
            else{
                mMediaPlayer.start();
            }
        }catch (Exception e){
            Log.e("error:", "error: " + e.toString());
        }

    }




    public void playTapSound(Context context) {
        playSound(context, R.raw.z_tap);
    }



    public void onCorrectAnswerClickedSound(Context context) {
        int[] audio = new int[]{R.raw.excellent,
                R.raw.amazing,
                R.raw.great_job,
                R.raw.well_done};
        // nextInt gives 0 to length − 1, one index per clip, each equally likely.
        int rndInt = mRandom.nextInt(audio.length);
        playSound(context, audio[rndInt]);
    }


    public void onCorrectAnswerClickedGame1Sound(Context context){
        playSound(context, R.raw.on_click_sound);
    }



    public void onWrongAnswerClickedSound(Context context) {
        int[] audio = new int[]{R.raw.mymym,
                R.raw.on_click_wrong,
                R.raw.try_again};
        int rndInt = mRandom.nextInt(audio.length);
        playSound(context, audio[rndInt]);
    }

}
