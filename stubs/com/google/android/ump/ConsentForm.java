// Stand-in for the User Messaging Platform's ConsentForm (the UMP SDK is not served here): show
// draws nothing, records consent as obtained and reports the form dismissed at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {

    ConsentForm() {
    }

    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        ConsentInformation.setConsentStatus(activity, ConsentInformation.ConsentStatus.OBTAINED);
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
