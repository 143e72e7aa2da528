/*
 * Google Play channel: onCreate creates the billing helper, asks the consent SDK for updated
 * consent information, and starts ad setup through initAd, either at once if consent from an
 * earlier session already allows requests or after the consent form closes. initAd runs only once
 * because of the mAdInit flag, and after the Mobile Ads SDK finishes initializing it fills mAdMap
 * with six ad units keyed by AdType. Those units and BillingHelper report back through the
 * IAdListener and IapListener methods here, and each method passes the event on to mListener.
 * onCreate must come before doBilling, because mBillingHelper is assigned only there.
 */
package com.lanroza.channel.gp;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.lanroza.channel.gp.ad.BannerAd;
import com.lanroza.channel.gp.ad.InterstitialAd;
import com.lanroza.channel.gp.ad.InterstitialVideoAd;
import com.lanroza.channel.gp.ad.NativeAd;
import com.lanroza.channel.gp.ad.SplashAd;
import com.lanroza.channel.gp.ad.VideoAd;
import com.lanroza.channel.gp.iap.BillingHelper;
import com.lanroza.channel.gp.iap.IapListener;
import com.lanroza.common.ad.AdConfig;
import com.lanroza.common.ad.AdType;
import com.lanroza.common.ad.AdUnitBase;
import com.lanroza.common.ad.ChannelBase;
import com.lanroza.common.analytics.AnalyticsManager;
import com.lanroza.common.listener.IAListener;
import com.lanroza.common.listener.IAdListener;
import com.lanroza.common.listener.IInitUnionCallback;
import com.lanroza.track.firebase.FirebaseHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GoogleHelper extends ChannelBase implements IAdListener, IapListener {
    private static final String TAG = "GoogleHelper";
    /**
     * Static and overwritten by every constructor, so it points to the most recently built
     * GoogleHelper.
     */
    public static GoogleHelper mInstance;

    /**
     * Null until onCreate; doBilling dereferences it without a check.
     */
    private BillingHelper mBillingHelper;

    /**
     * Kept in a field so the form-dismiss callback can check canRequestAds again once the form has
     * closed.
     */
    private ConsentInformation consentInformation;

    /**
     * initAd gives mInstance to every ad unit as its listener, so constructing another GoogleHelper
     * redirects those units' callbacks.
     */
    public GoogleHelper() {
        mInstance = this;
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
        // Each call builds a fresh manager with a Firebase tracker registered; nothing is cached
        // between calls.
        AnalyticsManager manager = new AnalyticsManager();
        manager.AddTrack(new FirebaseHelper());
        return manager;
    }

    @Override
    public String[] getPermissions() {
        // Asks for no runtime permissions and returns an empty array rather than null.
        return new String[0];
    }

    @Override
    public void onCreate(Activity act, IAListener listener) {
        // Runs first, before anything below reads the ChannelBase fields mActivity and mListener.
        super.onCreate(act, listener);

        mBillingHelper = new BillingHelper(act, this);

        // Debug settings make the consent SDK act as if the listed hashed test device is in the
        // EEA, so the consent form can be tested there.
        ConsentDebugSettings settings = new ConsentDebugSettings.Builder(mActivity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("3E2F060FDAB36F85E2EAD7379BF60406")
                .build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(settings)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity);
        // Asynchronous. On success the form is loaded and shown only if required. On failure the
        // error is only logged, so ads can then start only through the canRequestAds check at the
        // end of onCreate.
        consentInformation.requestConsentInfoUpdate(
                mActivity,
                params,
                () -> {
                    // The callback runs once the form is dismissed or is not needed; a non-null
                    // error is logged, but canRequestAds is still checked afterwards.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        mActivity,
                        (FormError loadAndShowError) -> {
                            // Consent gathering failed.
                            if (loadAndShowError != null) {
                                Log.w(TAG, String.format("%s: %s",
                                        loadAndShowError.getErrorCode(),
                                        loadAndShowError.getMessage()));
                            }

                            // Consent has been gathered.
                            if (consentInformation.canRequestAds()) {
                                initAd();
                            }
                        }
                    );
                },
                (FormError requestConsentError) -> {
                    // Consent gathering failed.
                    Log.w(TAG, String.format("%s: %s",
                            requestConsentError.getErrorCode(),
                            requestConsentError.getMessage()));
                }
        );

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            // Lets SDK setup run alongside the consent update; if the form callback later calls
            // initAd as well, the mAdInit guard turns that second call into a no-op.
            initAd();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys every unit but leaves mAdMap and mAdInit unchanged.
        for (Map.Entry<String, AdUnitBase> entry : mAdMap.entrySet()) {
            entry.getValue().onDestroy();
        }
    }

    @Override
    public void initUnion(Activity act, boolean plans, IInitUnionCallback cb) {
        // A null activity returns without calling cb, so the callback never fires in that case.
        if (act == null) {
            return;
        }

        // Otherwise the callback completes at once; the plans argument is not read.
        if (cb != null) {
            cb.onComplete();
        }
    }

    @Override
    public void initAd() {
        if (mAdInit) return;
        // Set before initialization starts, so both onCreate paths run the setup only once, even
        // if initialization never completes.
        mAdInit = true;

        // Requests from the device with this ID get test ads from the SDK.
        List<String> testDeviceIds = Arrays.asList("04B8A483A40C6E49CD2C0FAA29596A15");
        RequestConfiguration configuration = new RequestConfiguration
                .Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        // The configuration is applied before initialize, so it covers every request the units
        // make.
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs the description and latency of each mediation adapter the SDK reports.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d(TAG, String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                // The units are created only after initialization completes, so mAdMap has no
                // entries before then.
                AdConfig config = AdConfig.getInstance();
                // Each unit's constructor calls load(), so creating all six units here starts
                // their loads right away, with mInstance as their listener.
                mAdMap.put(AdType.Splash, new SplashAd(mActivity, config.splashAd, mInstance));
                mAdMap.put(AdType.Banner, new BannerAd(mActivity, config.bannerAd, mInstance));
                mAdMap.put(AdType.RewardVideo, new VideoAd(mActivity, config.videoAd, mInstance));
                mAdMap.put(AdType.Interstitial, new InterstitialAd(mActivity, config.interstitialAd, mInstance));
                mAdMap.put(AdType.Native, new NativeAd(mActivity, config.nativeAd, mInstance));
                mAdMap.put(AdType.VideoInterstitial, new InterstitialVideoAd(mActivity, config.videoInterstitialAd, mInstance));
            }
        });
    }

    @Override
    public void doBilling(String id) {
        // Passes the product id on to BillingHelper, whose results arrive through the onIap and
        // onBilling methods below.
        mBillingHelper.doBilling(id);
    }

    @Override
    public void onAdLoad(String id) {
        // The unit-level events onAdLoad and onAdReady are forwarded to the listener as
        // onAdLoadStart and onAdLoadSuccess.
        mListener.onAdLoadStart(id);
    }

    @Override
    public void onAdReady(String id) {
        mListener.onAdLoadSuccess(id);
    }

    @Override
    public void onAdShow(String id, String scene) {
        mListener.onAdShow(id, scene);
    }

    @Override
    public void onAdShowEnd(String id, String scene) {
        mListener.onAdShowEnd(id, scene);
    }

    @Override
    public void onAdFailed(String id, String scene, String msg) {
        mListener.onAdFailed(id, scene, msg);
    }

    @Override
    public void onAdClick(String id, String scene) {
        mListener.onAdClick(id, scene);
    }

    @Override
    public void onAdClose(String id, String scene) {
        mListener.onAdClose(id, scene);
    }

    @Override
    public void onIapDetail(String jsonStr) {
        mListener.onIapDetail(jsonStr);
    }

    @Override
    public void onBillingCancel() {
        // A user cancellation reaches the listener as a billing failure with the fixed message
        // "User Cancel!", so only the message tells it apart from other failures.
        mListener.onBillingFailed("User Cancel!");
    }

    @Override
    public void onBillingFailed(String err) {
        mListener.onBillingFailed(err);
    }

    @Override
    public void onBillingSuccess(String productId) {
        mListener.onBillingSuccess(productId);
    }
}
