// Stand-in for the User Messaging Platform's ConsentInformation (the UMP SDK is not served here):
// the info update succeeds and a form is available; the status, kept in the app's preferences, is
// REQUIRED until a form has been shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    private static final String PREFERENCES = "ump_consent";
    private static final String STATUS = "consent_status";

    private final SharedPreferences mPreferences;

    ConsentInformation(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    static void setConsentStatus(Context context, int status) {
        new ConsentInformation(context).mPreferences.edit().putInt(STATUS, status).apply();
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        successListener.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return true;
    }

    public int getConsentStatus() {
        return mPreferences.getInt(STATUS, ConsentStatus.REQUIRED);
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
