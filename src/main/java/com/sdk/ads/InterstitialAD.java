/*
 * Loads and shows a vivo interstitial through static state shared by every listener instance.
 * onCreate loads at once. load_ad builds a new ad object and clears isReady, and onAdReady sets it
 * again. show_ad shows only while isReady is set, so a show requested too early does nothing and
 * is not retried. Failures reload after 10 seconds and closing reloads after 10 ms. A visible
 * banner is hidden before the ad shows and restored through AdManager after a click or close.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class InterstitialAD implements UnifiedVivoInterstitialAdListener {
    private static final String TAG = "InterstitialAD";

    private static final int SHOW_AD = 0;
    private static final int LOAD_AD = 1;
    public static Context mContext;
    private static boolean hideBanner;
    private static UnifiedVivoInterstitialAd mVivoInterstialAd;
    /**
     * True only from onAdReady until the next load_ad or onAdFailed.
     */
    private static boolean isReady = false;

    public static void onCreate(Context context) {
        mContext = context;
        init();
    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onDestroy() {

    }

    /**
     * Stays -1 until the two-argument show_ad_delay sets it, then keeps that value for later
     * shows. It is passed to AdManager.onInterAdClick.
     */
    private static int reward_type = -1;
    private static Handler mHandler = new Handler() {

        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case SHOW_AD:
                    show_ad();
                    break;
                case LOAD_AD:
                    load_ad();
                    break;
                default:
                    break;
            }
        }
    };

    private static void init() {
        try {
            load_ad();
        } catch (Exception e) {
            MainUtils.showExceptionLog(TAG, e);
        }
    }

    public static void load_ad_delay(long delay_time) {
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay_time);
    }

    public static void load_ad() {
        mVivoInterstialAd = new UnifiedVivoInterstitialAd((Activity) mContext, new InterstitialAD(),
                new AdParams.Builder(Parms.INTERSTITIAL_POS_ID).build());
        if(null != mVivoInterstialAd)mVivoInterstialAd.loadAd();

        isReady=false;
    }

    public static void show_ad_delay(long delay_time) {
        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD, delay_time);
    }

    public static void show_ad_delay(int type, long delay_time) {
        reward_type = type;
        show_ad_delay(delay_time);
    }

    public static void show_ad() {
        MainUtils.show_log(TAG, "show_ad");
        if(isReady&&mVivoInterstialAd!=null){
            // Records that this class hid the banner, so the click or close callback restores it.
            if (BannerAD.isBannerShowing) {
                hideBanner = true;
                BannerAD.post_show_ad_invisible(100);
            }
            mVivoInterstialAd.showAd();
        }
    }

    @Override
    public void onAdReady() {
        MainUtils.show_log(TAG, "onAdReady");
        isReady=true;
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        isReady=false;
        MainUtils.show_log(TAG, "onAdFailed === > reason: " + vivoAdError.toString());
        // Retries 10 000 ms later; the delayed post replaces any load already pending.
        load_ad_delay(10000);
    }

    @Override
    public void onAdShow() {
        MainUtils.show_log(TAG, "onAdShow");
        AdManager.onInterAdShow(0);
        PublicParams.TG_Event(TAG, "onAdShow");
    }

    @Override
    public void onAdClose() {
        MainUtils.show_log(TAG, "onAdClosed");
        PublicParams.TG_Event(TAG, "onAdClosed");
        AdManager.onInterAdClose(0);

        // Builds and loads a new ad object 10 ms after close, so a later show has a fresh ad.
        load_ad_delay(10);
        if (hideBanner) {
            hideBanner = false;
            AdManager.post_show_banner(2, 1000);
        }
    }

    @Override
    public void onAdClick() {
        MainUtils.show_log(TAG, "onAdClick");
        PublicParams.TG_Event(TAG, "onAdClick");
        AdManager.onInterAdClick(reward_type);

        // A click restores the banner after 100 ms and a close after 1000 ms. Clearing hideBanner
        // first stops the later close from posting it a second time.
        if (hideBanner) {
            hideBanner = false;
            AdManager.post_show_banner(2, 100);
        }
    }

}
