/*
 * Runs the main menu screen. On creation it asks for ad-consent info, schedules a daily repeating
 * reminder broadcast and counts app launches in Preferences. The view wires five image buttons
 * either to three activities or to dialogs. Each activity returns through onActivityResult, where
 * the stored count of opened games picks the in-app review flow, the rate dialog or an
 * interstitial ad. The interstitial is kept in one field: loadInterstitial fills it, and showing
 * it clears it. On a first run the privacy dialog opens first, and its dismissal leads on to the
 * notification dialog on API 33 and later.
 */
package com.obrifen.colorslearning.fragment;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.obrifen.colorslearning.R;
import com.obrifen.colorslearning.activity.GameOneActivity;
import com.obrifen.colorslearning.activity.GameTwoActivity;
import com.obrifen.colorslearning.activity.LearnActivity;
import com.obrifen.colorslearning.dialog.AllowNotificationDialog;
import com.obrifen.colorslearning.dialog.AllowNotificationDialogListener;
import com.obrifen.colorslearning.dialog.MoreDialogFragment;
import com.obrifen.colorslearning.dialog.PrivacyDialog;
import com.obrifen.colorslearning.dialog.PrivacyDialogListener;
import com.obrifen.colorslearning.dialog.RateDialogFragment;
import com.obrifen.colorslearning.firebase.ConfigSingleton;
import com.obrifen.colorslearning.listener.MyOnTouchListener;
import com.obrifen.colorslearning.service.NotifBroadcastReceiver;
import com.obrifen.colorslearning.task.TaskFragment;
import com.obrifen.colorslearning.util.MySoundManager;
import com.obrifen.colorslearning.util.Preferences;

import java.util.Calendar;
import java.util.Objects;

/**
 * Keeps the views, the single cached interstitial and the consent objects across lifecycle
 * callbacks, while the Preferences counters last across launches.
 */
public class MainMenuFragment extends TaskFragment {

    /**
     * Request code passed with each activity launch; onActivityResult does not check it, so any
     * returning activity runs the rate-or-ad logic.
     */
    private static final int RESULT_RATE_CODE = 2361;

    private ReviewManager reviewManager;
    private View mRootView;
    private ImageView mLearnButton;
    private ImageView mGameOneButton;
    private ImageView mGameTwoButton;
    private ImageView mMoreAppsButton;
    private ImageView mRateAppsButton;
    private Preferences mPreferences;
    /**
     * Set by loadForm's success callback and read by showForm; null until a form has loaded.
     */
    private ConsentForm fragmentConsentForm;

    private int mNumberOfAds;
    /**
     * Holds at most one loaded ad; null means none is ready, and loadInterstitial starts a load
     * only while it is null.
     */
    private InterstitialAd mInterstitialAd;

    private MySoundManager mSoundManager;
    private MyOnTouchListener mOnTouchEffect;
    private ConsentInformation consentInformation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only when getActivity() is non-null; the consent form may appear over the menu once
        // loading finishes.
        checkAdsContestDialog();
        mSoundManager = MySoundManager.getInstance(getActivity());
        mOnTouchEffect = MyOnTouchListener.getInstance(getActivity());
        mPreferences = new Preferences(getActivity());
        // reviewManager is created only when a context is present; showRateNative relies on it.
        if (getContext() != null) {
            reviewManager = ReviewManagerFactory.create(getContext());
        }

        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Seconds and milliseconds keep their current values, so the trigger is 17:30 plus the
            // current seconds of today. If that time has already passed, it moves to tomorrow, so
            // the first reminder waits for the next 17:30 and then repeats every day.
            calendar.set(Calendar.HOUR_OF_DAY, 17);
            calendar.set(Calendar.MINUTE, 30);
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every
            // onCreate, so setRepeating replaces the earlier alarm instead of adding a second one.
            Intent notifIntent = new Intent(getActivity(), NotifBroadcastReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    getContext(),
                    0,
                    notifIntent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
            );
            AlarmManager am = null;
            if (getActivity() != null) {
                am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats
                // roughly every 24 hours after the first trigger.
                am.setRepeating(
                        AlarmManager.RTC_WAKEUP,
                        calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_DAY,
                        pendingIntent);
            }
        } catch (Exception e) {
            // Any failure while scheduling is only logged, so the menu still opens.
            Log.e("Error", e.toString());
        }

        // Launch counter: the first launch stores 1, which hides the rate button in onViewCreated.
        mPreferences.setNumberOpened(mPreferences.getNumberOpened() + 1);
        mNumberOfAds = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.fragment_main_menu, container, false);
        mLearnButton = mRootView.findViewById(R.id.learn_button);
        mGameOneButton = mRootView.findViewById(R.id.game_one_button);
        mGameTwoButton = mRootView.findViewById(R.id.game_two_button);
        mMoreAppsButton = mRootView.findViewById(R.id.more_apps_button);
        mRateAppsButton = mRootView.findViewById(R.id.rate_apps_button);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOnTouchEffect.makeSmallerObject(mLearnButton);
        mOnTouchEffect.makeSmallerObject(mGameOneButton);
        mOnTouchEffect.makeSmallerObject(mGameTwoButton);
        mOnTouchEffect.makeSmallerObject(mMoreAppsButton);
        mOnTouchEffect.makeSmallerObject(mRateAppsButton);

        // Each game button raises the games-opened counter before launching, so onActivityResult
        // sees a count that includes this game; for example, the second launch stores 2, and on
        // return the native review is tried.
        mLearnButton.setOnClickListener(view1 -> {
            mSoundManager.playTapSound(getActivity());
            mPreferences.setGameOpened(mPreferences.getGameOpened() + 1);
            Intent intent = new Intent(getActivity(), LearnActivity.class);
            startActivityForResult(intent, RESULT_RATE_CODE);
            // The transition is overridden right after the launch so the chosen enter and exit
            // animations apply to it; requireNonNull throws if the fragment is detached.
            Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.animation1, R.anim.animation2);
        });

        mGameOneButton.setOnClickListener(view12 -> {
            mSoundManager.playTapSound(getActivity());
            mPreferences.setGameOpened(mPreferences.getGameOpened() + 1);
            Intent intent = new Intent(getActivity(), GameOneActivity.class);
            startActivityForResult(intent, RESULT_RATE_CODE);
            Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.animation5, R.anim.animation6);
        });

        mGameTwoButton.setOnClickListener(view13 -> {
            mSoundManager.playTapSound(getActivity());
            mPreferences.setGameOpened(mPreferences.getGameOpened() + 1);
            Intent intent = new Intent(getActivity(), GameTwoActivity.class);
            startActivityForResult(intent, RESULT_RATE_CODE);
            Objects.requireNonNull(getActivity()).overridePendingTransition(R.anim.animation7, R.anim.animation8);
        });

        if (ConfigSingleton.getInstance().isReklamyOn()) {
            mMoreAppsButton.setVisibility(View.INVISIBLE);
        } else {
            mMoreAppsButton.setVisibility(View.INVISIBLE);
        }

        mMoreAppsButton.setOnClickListener(view14 -> {
            mSoundManager.playTapSound(getActivity());
            showMoreDialog();
        });

        mRateAppsButton.setOnClickListener(view15 -> {
            mSoundManager.playTapSound(getActivity());
            showRateDialog();
        });

        // Hidden only on the very first launch (counter 1); from the second launch on, the rate
        // button is visible.
        if (mPreferences.getNumberOpened() == 1) {
            mRateAppsButton.setVisibility(View.INVISIBLE);
        } else {
            mRateAppsButton.setVisibility(View.VISIBLE);
        }

        // The privacy dialog comes first, and the notification dialog is reached from its
        // dismissal, so only one of them opens here.
        if (!mPreferences.isPrivacy()) {
            showPrivacyDialog();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // dla wersji od 33 (tiramisu) notyfikacje są jako domyslnie zablokowane
                if (!mPreferences.isNotificationDialog()) {
                    showNotificationDialog();
                }
            }
        }

        // Preloads an ad so that one may be ready when the player returns from an activity.
        loadInterstitial();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Until the user is marked as having rated, some game counts ask for a rating instead of
        // showing an ad.
        if (!mPreferences.getIsRate()) {
            // Counts 2, 7 and 10 try the in-app review, counts 4, 14 and 18 show the rate dialog,
            // and any other count falls through to the interstitial; for example, count 14 is in
            // this set but not in {2, 7, 10}, so showRateDialog runs.
            if (mPreferences.getGameOpened() == 2 || mPreferences.getGameOpened() == 4 || mPreferences.getGameOpened() == 7 || mPreferences.getGameOpened() == 10 || mPreferences.getGameOpened() == 14 || mPreferences.getGameOpened() == 18) {
                if ((!(mPreferences.getGameOpened() == 2 || mPreferences.getGameOpened() == 7 || mPreferences.getGameOpened() == 10))) {
                    showRateDialog();
                } else {
                    showRateNative();
                }
            } else {
                // If no ad is ready, a new load starts instead, so this return shows nothing and a
                // later one may show an ad.
                if (ConfigSingleton.getInstance().isReklamyOn()) {
                    if (mInterstitialAd != null) {
                        if (getActivity() != null) {
                            mInterstitialAd.show(getActivity());
                        }
                    } else {
                        loadInterstitial();
                    }
                }
            }
        } else {
            // Once rated, every return shows a ready ad or starts a load, as long as isReklamyOn
            // is true.
            if (ConfigSingleton.getInstance().isReklamyOn()) {
                if (mInterstitialAd != null) {
                    if (getActivity() != null) {
                        mInterstitialAd.show(getActivity());
                    }
                } else {
                    loadInterstitial();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        runTaskCallback(() -> {
            if (ConfigSingleton.getInstance().isReklamyOn()) {
                mMoreAppsButton.setVisibility(View.INVISIBLE);
            } else {
                mMoreAppsButton.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void showPrivacyDialog() {
        runTaskCallback(() -> {
            // A new PrivacyDialog is built on each call; its dismiss listener reads a fresh
            // Preferences and, on API 33 and later, opens the notification dialog unless it was
            // dismissed on an earlier run.
            PrivacyDialog dialog = PrivacyDialog.newInstance();
            dialog.setListener(new PrivacyDialogListener() {
                @Override
                public void onLoadAction() {
                }

                @Override
                public void onDismissAction() {
                    Preferences preferences = new Preferences(getActivity());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // dla wersji od 33 (tiramisu) notyfikacje są jako domyslnie zablokowane
                        if (!preferences.isNotificationDialog()) {
                            showNotificationDialog();
                        }
                    }
                }
            });
            if (getActivity() != null) {
                // Skipped when the fragment is detached; otherwise shown on the activity's
                // fragment manager under the tag PrivacyDialog.
                dialog.show(getActivity().getSupportFragmentManager(), "PrivacyDialog");
            }
        });
    }

    private void showRateNative() {
        // requestReviewFlow is asynchronous, and its result arrives in the listener below.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                if (getActivity() != null) {
                    Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                    });
                }
            } else {
                // If no ReviewInfo could be obtained, the app's own rate dialog is shown instead.
                showRateDialog();
            }
        });
    }

    void showRateDialog() {
        runTaskCallback(() -> {
            // Shown on the activity's fragment manager under the tag rate_dialog, and only when
            // the fragment is attached.
            RateDialogFragment rate = RateDialogFragment.newInstance();
            if (getActivity() != null) {
                rate.show(getActivity().getSupportFragmentManager(), "rate_dialog");
            }
        });
    }

    void showMoreDialog() {
        runTaskCallback(() -> {
            // Same pattern as the rate dialog, under the tag more_dialog.
            MoreDialogFragment more = MoreDialogFragment.newInstance();
            if (getActivity() != null) {
                more.show(getActivity().getSupportFragmentManager(), "more_dialog");
            }
        });
    }

    /**
     * A load starts only when ads are on, no ad is cached and the fragment is attached; calls
     * while an ad is held do nothing.
     */
    private void loadInterstitial() {
        if (ConfigSingleton.getInstance().isReklamyOn()) {
            if (mInterstitialAd == null) {
                if (getActivity() != null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(getActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                            adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    // Kept until onActivityResult shows it.
                                    mInterstitialAd = interstitialAd;
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        // Dismiss does nothing here. A show, or a failure to
                                        // show, clears the ad and starts the next load.
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            mInterstitialAd = null;
                                            loadInterstitial();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            mInterstitialAd = null;
                                            loadInterstitial();
                                        }
                                    });
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    // A failed load leaves no ad; the next attempt comes from a
                                    // later onActivityResult or onViewCreated call.
                                    mInterstitialAd = null;
                                }
                            });
                }
            }
        }

    }

    private void checkAdsContestDialog() {
        // setTagForUnderAgeOfConsent(true) marks the consent request as one for users under the
        // age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(true)
                .build();

        if (getActivity() != null) {
            consentInformation = UserMessagingPlatform.getConsentInformation(getActivity());

            // On success a form is loaded only if one is available; on failure nothing happens and
            // no form is shown.
            consentInformation.requestConsentInfoUpdate(
                    getActivity(),
                    params,
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            if (consentInformation.isConsentFormAvailable()) {
                                loadForm();
                            }
                        }
                    },
                    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        @Override
                        public void onConsentInfoUpdateFailure(FormError formError) {
                        }
                    });
        }
        
    }

    /**
     * The nested checks ensure a show needs a loaded form, a consent object and an attached
     * activity, and the form appears only while the status is REQUIRED; after a dismissal a new
     * form is loaded, whose success calls showForm again, so the cycle stops once the status is no
     * longer REQUIRED.
     */
    private void showForm() {
        if (fragmentConsentForm != null) {
            if (consentInformation != null) {
                if (getActivity() != null) {
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        fragmentConsentForm.show(
                                getActivity(),
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(@Nullable FormError formError) {
                                        consentInformation.getConsentStatus();

                                        loadForm();
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Each successful load replaces fragmentConsentForm before showForm checks it; load failures
     * are ignored.
     */
    private void loadForm() {
        if (getActivity() != null) {
            UserMessagingPlatform.loadConsentForm(
                    getActivity(),
                    new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                        @Override
                        public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                            fragmentConsentForm = consentForm;
                            showForm();
                        }
                    },
                    new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                        @Override
                        public void onConsentFormLoadFailure(FormError formError) {
                        }
                    }
            );
        }
    }

    /**
     * Dismissal records that the notification dialog has been handled, so onViewCreated and the
     * privacy dismissal skip it on later launches.
     */
    private final AllowNotificationDialogListener allowNotificationDialogListener = new AllowNotificationDialogListener() {
        @Override
        public void onDismissAction() {
            Preferences preferences = new Preferences(getActivity());
            preferences.setNotificationDialog(true);
        }

        @Override
        public void onLoadAction() {
        }
    };

    public void showNotificationDialog() {
        runTaskCallback(() -> {
            AllowNotificationDialog notificationDialog = AllowNotificationDialog.newInstance();
            // Every notification dialog shares this one listener field, so any dismissal sets the
            // preference.
            notificationDialog.setListener(allowNotificationDialogListener);
            if (getActivity() != null) {
                notificationDialog.show(getActivity().getSupportFragmentManager(), "allow_notification_dialog");
            }
        });
    }

    /**
     * Handles a permission result passed in by its caller; whether the permission was granted or
     * denied, the notification dialog is closed afterwards.
     */
    public void onCustomRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        // Only results with the notification dialog's request code are handled here. Other codes
        // are ignored.
        if (requestCode == AllowNotificationDialog.REQUEST_CODE_NOTIFICATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                if (getActivity() != null) {
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.POST_NOTIFICATIONS);
                }
            }

            if (getActivity() != null) {
                try {
                    // Looks the dialog up by the tag used in showNotificationDialog; the
                    // instanceof test also rejects a null result.
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("allow_notification_dialog");
                    if (fragment instanceof AllowNotificationDialog) {
                        ((AllowNotificationDialog) fragment).dismiss();
                    }

                } catch (Exception e) {
                    // Errors from the lookup or the dismiss are only logged.
                    Log.e("error", e.toString());
                }
            }

        }

    }

}
