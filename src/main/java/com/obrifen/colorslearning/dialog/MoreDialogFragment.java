/*
 * Shows a grid of other apps that can be opened in the device's store app. onCreateView binds nine
 * icons; a click on any of them builds a store details link with a referral query for that icon's
 * package, hands it to openStoreLink and closes the dialog. For the first seven icons,
 * isPackageInstalled looks the package up, and an installed one is counted, marked selected and
 * loses its click listener. The number of installed apps among those seven is shown as a fraction
 * out of 7.
 */
package com.obrifen.colorslearning.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.obrifen.colorslearning.R;

public class MoreDialogFragment extends DialogFragment {

    public MoreDialogFragment() {
    }

    public static MoreDialogFragment newInstance() {
        return new MoreDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppDialogTheme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_more, container, false);
        // Everything below needs the activity for assets and package lookups; without one, the
        // inflated layout is returned with no listeners and no count.
        if (getActivity() != null) {
            // Loaded from assets on each onCreateView call and applied only to the count text.
            Typeface comic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/comic.ttf");

            // Counts installed packages among icons 1 to 7 only; icons 8 and 9 are never checked
            // or counted.
            int installed = 0;
            TextView tvCount = view.findViewById(R.id.dialog_more_text);
            tvCount.setTypeface(comic);

            // close dialog
            view.findViewById(R.id.dialog_more_close).setOnClickListener(v -> dismiss());

            // dialog icon 1
            RelativeLayout icon1 = view.findViewById(R.id.dialog_more_icon_1);
            final String gameName1 = "com.coloring.book.animals";
            icon1.setOnClickListener(v -> {
                // Built inside the click handler, so the link exists only once the icon is tapped;
                // the referrer part is already percent-encoded and goes through Uri.parse as
                // written.
                final String link = "market://details?id=" + gameName1 + "&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog";
                openStoreLink(link);
                // Runs after openStoreLink returns, including when no app opened the link, so the
                // dialog closes after the tap either way.
                dismiss();
            });
            // For an installed package, the listener set just above is removed, so tapping the
            // icon does nothing, and setSelected switches the icon to its selected state.
            if (isPackageInstalled(gameName1, getActivity())) {
                installed++;
                icon1.setOnClickListener(null);
                icon1.setSelected(true);
            }

            // dialog icon 2
            RelativeLayout icon2 = view.findViewById(R.id.dialog_more_icon_2);
            final String gameName2 = "com.obrifen.numberslearning";
            icon2.setOnClickListener(v -> {
                final String link = "market://details?id=" + gameName2 + "&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog";
                openStoreLink(link);
                dismiss();
            });
            if (isPackageInstalled(gameName2, getActivity())) {
                installed++;
                icon2.setOnClickListener(null);
                icon2.setSelected(true);
            }

            // dialog icon 3
            RelativeLayout icon3 = view.findViewById(R.id.dialog_more_icon_3);
            final String gameName3 = "com.obrifen.abclearning";
            icon3.setOnClickListener(v -> {
                final String link = "market://details?id=" + gameName3 + "&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog";
                openStoreLink(link);
                dismiss();
            });
            if (isPackageInstalled(gameName3, getActivity())) {
                installed++;
                icon3.setOnClickListener(null);
                icon3.setSelected(true);
            }

            // dialog icon 4
            RelativeLayout icon4 = view.findViewById(R.id.dialog_more_icon_4);
            final String gameName4 = "com.obrifen.xylophone";
            icon4.setOnClickListener(v -> {
                final String link = "market://details?id=" + gameName4 + "&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog";
                openStoreLink(link);
                dismiss();
            });
            if (isPackageInstalled(gameName4, getActivity())) {
                installed++;
                icon4.setOnClickListener(null);
                icon4.setSelected(true);
            }

            // dialog icon 5
            RelativeLayout icon5 = view.findViewById(R.id.dialog_more_icon_5);
            final String gameName5 = "com.rms.gamesforkids.painting.cars";
            icon5.setOnClickListener(v -> {
                final String link = "market://details?id=" + gameName5 + "&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog";
                openStoreLink(link);
                dismiss();
            });
            if (isPackageInstalled(gameName5, getActivity())) {
                installed++;
                icon5.setOnClickListener(null);
                icon5.setSelected(true);
            }

            // dialog icon 6
            RelativeLayout icon6 = view.findViewById(R.id.dialog_more_icon_6);
            final String gameName6 = "com.developdroid.mathforkids";
            icon6.setOnClickListener(v -> {
                final String link = "market://details?id=" + gameName6 + "&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog";
                openStoreLink(link);
                dismiss();
            });
            if (isPackageInstalled(gameName6, getActivity())) {
                installed++;
                icon6.setOnClickListener(null);
                icon6.setSelected(true);
            }

            // dialog icon 7
            RelativeLayout icon7 = view.findViewById(R.id.dialog_more_icon_7);
            final String gameName7 = "com.rms.gamesforkids.coloring.princess";
            icon7.setOnClickListener(v -> {
                final String link = "market://details?id=" + gameName7 + "&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog";
                openStoreLink(link);
                dismiss();
            });
            if (isPackageInstalled(gameName7, getActivity())) {
                installed++;
                icon7.setOnClickListener(null);
                icon7.setSelected(true);
            }

            // dialog icon 8
            RelativeLayout icon8 = view.findViewById(R.id.dialog_more_icon_8);
            // Icons 8 and 9 have no install check, so they stay clickable whatever is on the
            // device and add nothing to the count.
            final String gameName8 = "com.rms.gamesforkids.painting.cars";
            icon8.setOnClickListener(v -> {
                final String link = "market://details?id=" + gameName8 + "&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog";
                openStoreLink(link);
                dismiss();
            });

            // dialog icon 9
            RelativeLayout icon9 = view.findViewById(R.id.dialog_more_icon_9);
            final String gameName9 = "com.rms.gamesforkids.painting.cars.fragment";
            icon9.setOnClickListener(v -> {
                final String link = "market://details?id=" + gameName9 + "&referrer=utm_source%3Dcross%26utm_medium%3DcolorsDialog";
                openStoreLink(link);
                dismiss();
            });

            // set count
            final String count = String.valueOf(installed) + "/" + 7;
            tvCount.setText(count);
        }
        return view;
    }

    /**
     * Opens a store link. A device with no app for store links only logs it.
     */
    private void openStoreLink(String link) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Log.e("MoreDialogFragment", "error: " + e.toString());
        }
    }

    /**
     * Asks PackageManager for the package's info. getPackageInfo throws NameNotFoundException when
     * the package is absent, and the broad catch turns that, like any other exception, into false.
     * The GET_ACTIVITIES flag only adds activity data to a result that is discarded.
     */
    private boolean isPackageInstalled(String packageName, Context context) {
        // A null context counts as not installed instead of throwing.
        if (context == null) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            // The ordinary not-installed case also lands here, so an error is logged for each app
            // that is missing.
            Log.e("MoreDialogFragment", "error: " + e.toString());
            return false;
        }
    }
}
