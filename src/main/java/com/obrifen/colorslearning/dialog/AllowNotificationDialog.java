/*
 * Shows a dialog asking the user to allow notifications. From API 33 its main button checks the
 * notification permission and either closes the dialog or asks the hosting activity to request it.
 * On older versions the button simply closes the dialog. An optional listener is told when the
 * view is built and when the dialog is dismissed, and the main button shrinks slightly while
 * pressed.
 */
package com.obrifen.colorslearning.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.obrifen.colorslearning.R;

public class AllowNotificationDialog extends DialogFragment {

    /**
     * Null until setListener is called; every use checks for null, so the dialog also works
     * without one.
     */
    private AllowNotificationDialogListener mAllowNotificationDialogListener;
    /**
     * Passed with the permission request; the result reaches the hosting activity's
     * onRequestPermissionsResult, which can match on this code.
     */
    public static final int REQUEST_CODE_NOTIFICATION = 889;

    public AllowNotificationDialog() {
    }

    public static AllowNotificationDialog newInstance() {
        return new AllowNotificationDialog();
    }


    public void setListener(AllowNotificationDialogListener listener) {
        this.mAllowNotificationDialogListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_allow_notification, container, false);
        if (getActivity() != null) {
            Typeface comic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comic.ttf");
            TextView msgTextView = view.findViewById(R.id.dialog_allow_notification_msg);
            msgTextView.setTypeface(comic);
            TextView buttonSettings = view.findViewById(R.id.dialog_allow_notification_btn);
            buttonSettings.setTypeface(comic);

            buttonSettings.setOnClickListener(v -> {
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below
                // that there is nothing to ask, so the button just closes the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (getActivity() != null) {
                        final boolean isNotificationEnabled = ActivityCompat.checkSelfPermission(
                                getActivity(),
                                Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED;
                        if (isNotificationEnabled) {
                            dismiss();
                        } else {
                            // The request goes through the activity, not the fragment, so the
                            // dialog stays open and the result is delivered to the activity.
                            ActivityCompat.requestPermissions(
                                    getActivity(),
                                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                    REQUEST_CODE_NOTIFICATION
                            );
                        }
                    }
                } else {
                    dismiss();
                }
            });

            view.findViewById(R.id.dialog_allow_notification_close).setOnClickListener(v -> dismiss());
            onTouchEffect(buttonSettings);
        }

        // Fires on every view creation, including when getActivity() is null and the view comes
        // back unstyled and without click listeners.
        if (mAllowNotificationDialogListener != null) {
            mAllowNotificationDialogListener.onLoadAction();
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first, so the listener hears of the dismissal after the fragment has handled
        // it.
        super.onDismiss(dialog);
        if (mAllowNotificationDialogListener != null) {
            mAllowNotificationDialogListener.onDismissAction();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void onTouchEffect(View view) {
        // Recomputes the button's screen bounds on each event: getDrawingRect gives local bounds,
        // and offsetting by getLocationOnScreen makes them comparable with the raw coordinates of
        // a move.
        view.setOnTouchListener((v, event) -> {
            Rect rect = new Rect();
            int[] location = new int[2];
            v.getDrawingRect(rect);
            v.getLocationOnScreen(location);
            rect.offset(location[0], location[1]);

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(0.95f);
                v.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.getScaleX() != 1f) {
                    v.setScaleX(1f);
                    v.setScaleY(1f);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Dragging the finger off the button restores full size early, so it stops looking
                // pressed.
                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    if (v.getScaleX() != 1f) {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the click listener on the same view
            // still receives the tap.
            return false;
        });
    }
}
