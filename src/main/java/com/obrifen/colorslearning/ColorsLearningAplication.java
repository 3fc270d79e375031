package com.obrifen.colorslearning;

import android.app.Application;
import android.content.Context;

public class ColorsLearningAplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    /**
     * The application context, for code that has no context of its own at hand.
     */
    public static Context getContext() {
        return mContext;
    }
}
