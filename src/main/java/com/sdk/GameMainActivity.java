/*
 * Starts the vivo union SDK, analytics and ads when the Unity activity is created, and sends the
 * back key to the vivo exit dialog. onCreate stores itself in the static myActivity field and
 * schedules a single message for 60 seconds later, which passes that field to MainUtils. The
 * floating window button opens a dialog showing the feedback email. If the native library loads, a
 * background thread stores a native result in Parms.adsCtr.
 */
package com.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.valnotia.hldzz.vivo.a_2;
import com.sdk.utils.FloatWindows;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;
import com.sdk.utils.VivoAdApi;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class GameMainActivity extends UnityPlayerActivity {
    /**
     * Assigned in onCreate and read by the handler, so it holds the most recently created
     * instance.
     */
    public static Activity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
        init(this);
        init_ads();

        UMConfigure.init(this, PublicParams.UMENG_KEY, Parms.UMENG_CHANNEL, 1, "");
        FloatWindows.onCreate(this, false, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                showHelp();

            }

        }, "secondFinger.png");

        // Sent only here, so the MainUtils network check runs once, 60 000 ms after creation.
        handler.sendEmptyMessageDelayed(1, 60 * 1000);
        // loadNative returns false when linking fails, so the native call is made only after a
        // successful load. It runs off the main thread and writes the shared Parms.adsCtr field.
        if (a_2.loadNative()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Parms.adsCtr = a_2.a("TSVXk1aA3ylh5Lu7E");
                    Log.e("====>", "re:" + Parms.adsCtr);
                }
            }).start();
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * handleMessage runs on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                MainUtils.if_no_net_close_app(myActivity);
            }
        }
    };

    private void init_ads() {
        TalkingDataGA.init(this, PublicParams.TG_KEY, PublicParams.GameName + "_" + Parms.UMENG_CHANNEL);
        VivoAdApi.onCreate(this);
    }

    public void showHelp() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("客服联系方式：");
        dialog.setMessage("反馈邮箱：" + PublicParams.Email);
        dialog.setNegativeButton("确定", null);
        dialog.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 判断是否按下返回键
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key. System.exit(0) runs only if the user confirms in the vivo
            // dialog; cancelling leaves the game running.
            exit(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /***
     *
     * 初始化渠道SDK
     *
     * **/
    public static void init(Activity activity) {
        VivoUnionSDK.initSdk(activity, Parms.GAME_APP_ID, false);
    }

    public static void exit(Activity activity) {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                System.exit(0);
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();

    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
