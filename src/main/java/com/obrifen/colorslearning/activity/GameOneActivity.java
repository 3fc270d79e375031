/*
 * Shows the first game screen with the display kept awake and the volume keys bound to media
 * audio, and records the current time as the last-opened time on each resume.
 */
package com.obrifen.colorslearning.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.obrifen.colorslearning.R;
import com.obrifen.colorslearning.util.Preferences;

public class GameOneActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onBackPressed() {
        finish();
        // Runs right after finish so this animation pair replaces the default exit transition.
        overridePendingTransition(R.anim.animation7, R.anim.animation8);
    }

    @Override
    public void onResume() {
        super.onResume();
        new Preferences(this).setLastTimeOpened(System.currentTimeMillis());
    }
}
