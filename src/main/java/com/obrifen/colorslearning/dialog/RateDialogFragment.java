/*
 * Shows a dialog inviting the user to rate the app. The rate button opens this app's store page,
 * records through Preferences that the user went to rate, and closes the dialog. The close button
 * only dismisses. Without an attached activity, the layout comes back unstyled and with no
 * listeners.
 */
package com.obrifen.colorslearning.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obrifen.colorslearning.R;
import com.obrifen.colorslearning.util.Preferences;

public class RateDialogFragment extends DialogFragment {

    public RateDialogFragment() {
    }

    public static RateDialogFragment newInstance() {
        return new RateDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rate, container, false);
        if (getActivity() != null) {
            // Two fonts are used: the display font for the button and the other for the message
            // text.
            Typeface luckiestGuy = Typeface.createFromAsset(getActivity().getAssets(), "fonts/luckiestguy.ttf");
            Typeface comic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comic.ttf");

            TextView rate = view.findViewById(R.id.dialog_rate_button);
            rate.setTypeface(luckiestGuy);
            rate.setOnClickListener(v -> {
                // The package name is written into the link here rather than read from the running
                // app.
                final String link = "market://details?id=com.obrifen.colorslearning";
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    // Set only after startActivity returns, so the flag is recorded once the store
                    // intent has launched, and not when no app opens store links.
                    new Preferences(getActivity()).setIsRate(true);
                } catch (ActivityNotFoundException e) {
                    // The exception is only logged, and the dismiss call that follows still closes
                    // the dialog.
                    Log.e("RateDialogFragment", "error: " + e.toString());
                }
                dismiss();
            });

            TextView tvGiveReview = view.findViewById(R.id.dialog_rate_text);
            tvGiveReview.setTypeface(comic);

            view.findViewById(R.id.dialog_rate_close).setOnClickListener(v -> dismiss());
        }
        return view;
    }
}
