package com.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sdk.jkzgActivity;

/**
 * The user agreement and privacy policy, which must be agreed to before the game starts.
 */
public class PrivateService {

    public static void ShowXY(final Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("用户协议与隐私政策");
        dialog.setMessage("请阅读并同意《用户协议》与《隐私政策》后开始游戏。");
        // Neither Back nor a touch outside closes it: the player must choose.
        dialog.setCancelable(false);
        dialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                jkzgActivity.handler.sendEmptyMessage(1);
            }
        });
        dialog.setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                activity.finish();
            }
        });
        dialog.create().show();
    }
}
