/*
 * Shows a modal rate prompt with two buttons, passing each click straight to the caller's
 * listener.
 */
package com.obrifen.colorslearning.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.obrifen.colorslearning.R;

public class Utility {
    public static void showRateDialog(Context context, DialogInterface.OnClickListener rateClickCallback, DialogInterface.OnClickListener laterClickCallback) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so only the two buttons close it. Any exception while building or
            // showing, such as a context with no window, is dropped and no dialog appears.
            builder.setMessage(R.string.rate_rating)
                    .setCancelable(false)
                    .setPositiveButton(R.string.rate_ok, rateClickCallback)
                    .setNegativeButton(R.string.rate_cancel, laterClickCallback);
            builder.create().show();
        }
        catch (Exception e) {}
    }
}
