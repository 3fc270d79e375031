/*
 * Shows a consent dialog that back press and outside taps can't cancel, so under normal use its
 * button is the way out. The button stores the privacy flag through Preferences and closes the
 * dialog. The message joins two string resources into an HTML link to the policy page, made
 * tappable by LinkMovementMethod. An optional listener hears when the view is built and when the
 * dialog is dismissed.
 */
package com.obrifen.colorslearning.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obrifen.colorslearning.R;
import com.obrifen.colorslearning.util.Preferences;

public class PrivacyDialog extends DialogFragment {

    private PrivacyDialogListener mPrivacyDialogListener;

    public PrivacyDialog() {
    }


    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    public void setListener(PrivacyDialogListener listener) {
        this.mPrivacyDialogListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so it is in place before the dialog is built.
        this.setCancelable(false);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_privacy, container, false);
        if (getActivity() != null) {
            Typeface luckiestGuy = Typeface.createFromAsset(getActivity().getAssets(), "fonts/luckiestguy.ttf");
            Typeface comic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comic.ttf");
            TextView button = view.findViewById(R.id.dialog_privacy_button);
            button.setTypeface(luckiestGuy);
            button.setOnClickListener(v -> {
                // Stored before dismiss, so the flag is already saved when onDismissAction runs.
                new Preferences(getActivity()).setPrivacy(true);
                dismiss();
            });
            TextView privacyText = view.findViewById(R.id.dialog_privacy_text);
            privacyText.setTypeface(comic);
            // Without this movement method, the anchor would render but not respond to taps.
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
            privacyText.setText(
                    Html.fromHtml(getString(R.string.privacy_msg) +
                            " <a href=\"http://kidsapps.example/policy.html\">" + getString(R.string.privacy_details) + "</a>  ")
            );
        }

        if (mPrivacyDialogListener != null) {
            mPrivacyDialogListener.onLoadAction();
        }
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener runs before super here, so it acts before the fragment's own dismissal
        // handling.
        if (mPrivacyDialogListener != null) {
            mPrivacyDialogListener.onDismissAction();
        }
        super.onDismiss(dialog);
    }
}
