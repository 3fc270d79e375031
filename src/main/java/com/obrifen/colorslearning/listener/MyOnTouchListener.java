/*
 * Keeps one process-wide instance, created on the first getInstance call, whose constructor
 * ignores the context it is given. Callers pass a view to makeSmallerObject, which replaces any
 * touch listener already set on that view with the press-scaling one.
 */
package com.obrifen.colorslearning.listener;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class MyOnTouchListener {



    private static MyOnTouchListener _instance;
    public static synchronized MyOnTouchListener getInstance(Context context){
        if(_instance == null){
            _instance =  new MyOnTouchListener(context);
        }
        return _instance;
    }

    private MyOnTouchListener(Context context){}



    public void makeSmallerObject(View view) {
        // Scales the view to 95% while it is pressed. It goes back to full size on release or
        // cancel, or once the finger moves outside the view's on-screen bounds.
        view.setOnTouchListener((v, motionEvent) -> {
            Rect viewRect = new Rect();
            int[] viewLocation = new int[2];
            v.getDrawingRect(viewRect);
            v.getLocationOnScreen(viewLocation);
            // The drawing rect is in the view's own coordinates; shifting it by the view's screen
            // position puts it in the same screen space as getRawX and getRawY below.
            viewRect.offset(viewLocation[0], viewLocation[1]);

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(0.95f);
                v.setScaleY(0.95f);

            } else if(motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if(v.getScaleX() < 1f) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                }
            }else if(motionEvent.getAction() == MotionEvent.ACTION_MOVE){
                if (!viewRect.contains((int) motionEvent.getRawX(),(int) motionEvent.getRawY())) {
                    if(v.getScaleX() < 1f) {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling, such
            // as click detection, still runs.
            return false;
        });
    }

}
