/*
 * Wraps the app's default SharedPreferences with typed getters and setters, one key per setting.
 * Every instance reads the same store, so a value written through one instance, such as the time
 * written by the notification receiver, is seen through any other. Setters use apply, which
 * updates the in-memory values at once and writes to disk in the background.
 */
package com.obrifen.colorslearning.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obrifen.colorslearning.ColorsLearningAplication;

public class Preferences {

    /**
     * Public sentinel values; none of the getters below return them, as each falls back to false,
     * 0 or 0L.
     */
    public static final String NULL_STRING = null;
    public static final int NULL_INT = -1;
    public static final long NULL_LONG = -1L;
    public static final double NULL_DOUBLE = -1.0;


    /**
     * Stored key strings; renaming one makes existing saved values unreachable, since reads then
     * fall back to their defaults.
     */
    private static final String SHARED_NUMBER_OPEN = "shared_number_opened";
    private static final String SHARED_IS_RATE = "shared_is_rate";
    private static final String SHARED_GAME_OPENED = "SHARED_GAME_OPENED";
    private static final String LAST_TIME_OPENED = "LAST_TIME_OPENED";
    private static final String PREFERENCES_PRIVACY = "PREFERENCES_PRIVACY";
    private static final String PREFERENCES_NOTIFICATION_DIALOG = "PREFERENCES_NOTIFICATION_DIALOG";
    private static final String PREFERENCES_TUTORIAL_GAME_1 = "PREFERENCES_TUTORIAL_GAME_1";

    /* ********************************** SharePreferences Variabels **********************************  */
    private SharedPreferences mSharedPreferences;



    public Preferences(Context context) {
        // A null context falls back to the application context, so the store can be opened outside
        // a component.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context == null ? ColorsLearningAplication.getContext() : context);
    }




    /* ********************************** Remove All Data **********************************  */
    public void clearPreferences() {
        // Removes every key, including privacy acceptance and the last-opened time, so the
        // receiver's next threshold check passes.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }



    public void setTutorialGame1(boolean isFinish) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PREFERENCES_TUTORIAL_GAME_1, isFinish);
        editor.apply();
    }



    public boolean getTutorialGame1() {
        return mSharedPreferences.getBoolean(PREFERENCES_TUTORIAL_GAME_1, false);
    }



    public void setIsRate(boolean isRate) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(SHARED_IS_RATE, isRate);
        editor.apply();
    }



    public boolean getIsRate() {
        return mSharedPreferences.getBoolean(SHARED_IS_RATE, false);
    }



    public void setNumberOpened(int number) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(SHARED_NUMBER_OPEN, number);
        editor.apply();
    }



    public int getNumberOpened() {
        return mSharedPreferences.getInt(SHARED_NUMBER_OPEN, 0);
    }



    public void setGameOpened(int number) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(SHARED_GAME_OPENED, number);
        editor.apply();
    }



    public int getGameOpened() {
        return mSharedPreferences.getInt(SHARED_GAME_OPENED, 0);
    }




    public void setLastTimeOpened(long time) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(LAST_TIME_OPENED, time);
        editor.apply();
    }



    public long getLastTimeOpened() {
        // Returns 0L before any write, which the receiver's threshold check treats as far in the
        // past.
        return mSharedPreferences.getLong(LAST_TIME_OPENED, 0L);
    }


    public boolean isPrivacy() {
        // False until setPrivacy(true) is stored, and false again after clearPreferences.
        return mSharedPreferences.getBoolean(PREFERENCES_PRIVACY, false);
    }



    public void setPrivacy(boolean isAccept) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PREFERENCES_PRIVACY, isAccept);
        editor.apply();
    }



    public boolean isNotificationDialog() {
        return mSharedPreferences.getBoolean(PREFERENCES_NOTIFICATION_DIALOG, false);
    }


    public void setNotificationDialog(boolean isClick) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(PREFERENCES_NOTIFICATION_DIALOG, isClick);
        editor.apply();
    }

}
