/*
 * Shows the main menu layout, keeps the screen on while it is in front and makes the volume keys
 * change the music stream. Each resume stores the current time as the last time the app was
 * opened. Permission results are passed on to the menu fragment found in the layout.
 */
package com.obrifen.colorslearning.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obrifen.colorslearning.R;
import com.obrifen.colorslearning.fragment.MainMenuFragment;
import com.obrifen.colorslearning.util.Preferences;

public class MainMenuActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without this, the volume keys would change the ringer volume rather than the volume of
        // played clips.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only at creation, so returning from the background also
        // updates the stored time.
        new Preferences(this).setLastTimeOpened(System.currentTimeMillis());
    }

    /**
     * AllowNotificationDialog asks through this activity, so the result is handed on to the menu
     * fragment, which closes the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The lookup uses the layout id. If no fragment is there or it is another type, the result
        // is not passed on.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_menu_fragment);
        if (fragment instanceof MainMenuFragment) {
            ((MainMenuFragment) fragment).onCustomRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
