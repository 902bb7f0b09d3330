/*
 * Shows a vivo banner inside a FrameLayout that is added straight to the window through
 * WindowManager; all state is static, so the app shares one banner. onCreate builds and adds the
 * container once, then posts LOAD_AD. displayAD requests an ad, onAdReady keeps its view and posts
 * AD_VISIBLE, and show_ad_visible attaches that view. Clicks and closes hide the container and
 * reload after Parms.BANNER_SHOW_INTERVAL; failures reload after 10 seconds. Before posting, every
 * request removes pending messages of its kind, so only the latest one runs.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.sdk.utils.ViewUtils;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashSet;

public class BannerAD implements UnifiedVivoBannerAdListener {
    private static final String TAG = "BannerAD";

    private static final int LOAD_AD = 0;
    private static final int AD_VISIBLE = 1;
    private static final int AD_INVISIBLE = 2;
    /**
     * post_show_ad_invisible clears it and post_show_ad_visible sets it; show_ad_invisible reads
     * it only while Parms.launchPause is true.
     */
    private static boolean can_show_ad = false;

    /**
     * Set as soon as a show is posted, before the view is attached. InterstitialAD reads it to
     * decide whether to hide the banner first.
     */
    public static boolean isBannerShowing = false;
    private static boolean bannerIsInit;
    private static View bannerView;
    private static WindowManager windowManager;
    private static FrameLayout mAdContainer;
    private static FrameLayout.LayoutParams ban_par;
    private static WindowManager.LayoutParams params;
    private static Context mContext;
    private static UnifiedVivoBannerAd mVivoBanner;

    public static void onCreate(Context context) {
        mContext = context;
        init();
    }

    public static void onDestroy() {
        closeAD();
    }

    private static ImageView my_close_img;
    /**
     * Views this class has added to the window; removal is attempted only for views in this set.
     */
    private static HashSet<View> windowsContainView = new HashSet<>();
    /**
     * Android allows the view changes made by these handlers only on the UI thread, which is the
     * thread this no-argument Handler uses when the class is first loaded there.
     */
    private static Handler mHandler = new Handler() {

        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case LOAD_AD:
                    load_ad();
                    break;
                case AD_VISIBLE:
                    show_ad_visible();
                    break;
                case AD_INVISIBLE:
                    show_ad_invisible();
                    break;
            }
        }
    };

    public static void hideBottomUIMenu() {
        //全屏沉浸模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // mContext must be the Activity passed to onCreate. These flags hide the status and
            // navigation bars, and a swipe brings them back only briefly.
            Activity mainActivity = (Activity) mContext;
            View v = mainActivity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private static void init() {
        bannerLayout();
        load_ad_delay(0);
    }

    public static void load_ad_delay(long delay_time) {
        // Removing first merges repeated requests: a call with 0 followed by one with 5000 leaves
        // a single load, 5000 ms later.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay_time);
    }

    private static void show_ad_visible() {
        // Does nothing until an ad has delivered its view. Clearing the container first keeps it
        // to one banner.
        if (mAdContainer != null && bannerView != null) {
            isBannerShowing = true;
            mAdContainer.removeAllViews();
            mAdContainer.addView(bannerView);
            mAdContainer.setVisibility(View.VISIBLE);
        }
    }

    public static void post_show_ad_visible(long delay_time) {
        can_show_ad = true;
        isBannerShowing = true;
        // Cancels an earlier pending show so only this delay counts; a pending hide stays queued.
        mHandler.removeMessages(AD_VISIBLE);
        mHandler.sendEmptyMessageDelayed(AD_VISIBLE, delay_time);
    }

    private static void show_ad_invisible() {
        if (mAdContainer == null || bannerView == null) {
            return;
        }
        // While Parms.launchPause is true the hide is postponed: both branches post it again after
        // 2000 ms and return. Reposting clears can_show_ad, and the else branch then sets it back
        // to true.
        if (Parms.launchPause) {
            if (!can_show_ad) {
                post_show_ad_invisible(2000);
                return;
            } else {
                post_show_ad_invisible(2000);
                can_show_ad = true;
                return;
            }
        }
        isBannerShowing = false;
        mAdContainer.removeAllViews();
        mAdContainer.setVisibility(View.GONE);
    }

    public static void post_show_ad_invisible(long delay_time) {
        can_show_ad = false;
        // Cancelling the pending show stops a delayed AD_VISIBLE from undoing this hide.
        mHandler.removeMessages(AD_VISIBLE);
        mHandler.removeMessages(AD_INVISIBLE);
        mHandler.sendEmptyMessageDelayed(AD_INVISIBLE, delay_time);
    }

    private static void load_ad() {
        displayAD();
    }

    private static void closeAD() {
        mAdContainer.removeAllViews();
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
        }
    }

    private static void displayAD() {
        AdParams.Builder adParamsBuilder = new AdParams.Builder(Parms.BANNER_POS_ID);                   //广告位id
        adParamsBuilder.setRefreshIntervalSeconds(30);
        // Each load replaces mVivoBanner with a new ad object and a new listener instance; the
        // previous one is destroyed first so it stops refreshing and calling back.
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
        }
        // The cast requires mContext to be an Activity. The new BannerAD serves only as a
        // listener, since every field it touches is static.
        mVivoBanner = new UnifiedVivoBannerAd((Activity) mContext, adParamsBuilder.build(), new BannerAD());   //开始加载广告回调
        mVivoBanner.loadAd();
    }

    private static void bannerLayout() {
        // Makes the layout and the window add happen once per process. If onCreate runs again, the
        // new context is stored but the container built from the first one is kept.
        if (bannerIsInit) {
            MainUtils.show_log(TAG, "横幅布局已经加载还不用重复加载....");
            return;
        }
        bannerIsInit = true;
        mAdContainer = new FrameLayout(mContext);
        MainUtils.show_log(TAG, "banner Layout(final Activity activity){");

        windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        // The smaller screen side is used as the width, so the banner fits in either orientation:
        // 1920x1080 or 1080x1920 both give 1080 px.
        int windowsWidth = windowManager.getDefaultDisplay().getWidth();
        int windowsHeight = windowManager.getDefaultDisplay().getHeight();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSPARENT;//透明
        params.height = ViewUtils.dip2px(mContext, 50);//高度
        params.flags =
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Overwritten below, where the vertical branch sets TOP or BOTTOM alone before the
        // horizontal flag is ORed in.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        ban_par = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ban_par.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        if (windowsHeight < windowsWidth) {
            ban_par.width = windowsHeight;
            params.width = windowsHeight;
        } else {
            ban_par.width = windowsWidth;
            params.width = windowsWidth;
        }
        if (!Parms.BANNER_IN_TOP) {
            params.gravity = Gravity.BOTTOM;
            ban_par.gravity = Gravity.BOTTOM;
            MainUtils.show_log(TAG, "底部横幅");
        } else {
            params.gravity = Gravity.TOP;
            ban_par.gravity = Gravity.TOP;
            MainUtils.show_log(TAG, "顶部横幅");
        }
        // 0 means left, 2 means right, and any other value means center. For example,
        // BANNER_IN_TOP false with 2 gives BOTTOM|RIGHT for both the window and the container.
        switch (Parms.BANNER_HORIZONTAL_POSITION) {
            case 0:
                params.gravity = params.gravity | Gravity.LEFT;
                ban_par.gravity = ban_par.gravity | Gravity.LEFT;
                MainUtils.show_log(TAG, "横幅在左边");
                break;
            default:
                params.gravity = params.gravity | Gravity.CENTER_HORIZONTAL;
                ban_par.gravity = ban_par.gravity | Gravity.CENTER_HORIZONTAL;
                MainUtils.show_log(TAG, "横幅在中间");
                break;
            case 2:
                params.gravity = params.gravity | Gravity.RIGHT;
                ban_par.gravity = ban_par.gravity | Gravity.RIGHT;
                MainUtils.show_log(TAG, "横幅在右边");
                break;
        }
        mAdContainer.setLayoutParams(ban_par);
        bannerWindowManagerRemoveOrAddView(windowManager, mAdContainer, params, true);

        // No banner view exists yet at this point, so this call returns at its null check.
        show_ad_invisible();
    }

    private static void bannerWindowManagerRemoveOrAddView(WindowManager wm, View view, WindowManager.LayoutParams params, boolean addOrRemove) {
        // Failures from addView or removeView are logged and swallowed; the set changes only when
        // the window call succeeds.
        try {
            if (addOrRemove) {
                windowManager.addView(view, params);
                windowsContainView.add(view);
            } else {
                if (windowsContainView.contains(view)) {
                    wm.removeView(view);
                    windowsContainView.remove(view);
                }
            }
        } catch (Exception e) {
            MainUtils.showExceptionLog(TAG, e);
        }
    }

    //广告展示
    @Override
    public void onAdShow() {
        PublicParams.TG_Event(TAG, "onAdShow");
    }

    //广告加载失败
    @Override
    public void onAdFailed(VivoAdError error) {
        MainUtils.show_log(TAG, "onAdFailed ==> reason: " + error.toString());
        // Retries 10 000 ms later, replacing any load already pending.
        load_ad_delay(10000);
    }

    //请求广告成功后的回调(预加载接口功能)
    @Override
    public void onAdReady(View view) {
        MainUtils.show_log(TAG, "onAdReady");
        bannerView = view;
        // Showing goes through the handler 1000 ms later instead of happening inside the callback.
        post_show_ad_visible(1000);
    }

    //广告点击事件
    @Override
    public void onAdClick() {
        MainUtils.show_log(TAG, "onAdClick");
        // Outside launchPause the banner is hidden at once, and a fresh ad is requested after the
        // configured interval.
        show_ad_invisible();
        PublicParams.TG_Event(TAG, "onAdClick");
        load_ad_delay(Parms.BANNER_SHOW_INTERVAL);
    }

    //广告点击关闭事件
    @Override
    public void onAdClose() {
        MainUtils.show_log(TAG, "onAdClosed");
        PublicParams.TG_Event(TAG, "onAdClose");
        // Reports the close to AdManager before hiding the banner and scheduling the next load.
        AdManager.onBannerAdClose(0);

        show_ad_invisible();
        load_ad_delay(Parms.BANNER_SHOW_INTERVAL);
    }
}
