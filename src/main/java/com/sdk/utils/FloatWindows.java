/*
 * Adds a clickable image button over the activity's content. The image is decoded from an asset
 * file, and the button is centred vertically against the left or right edge.
 */
package com.sdk.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A floating button over the activity, drawn from an image in the assets.
 */
public class FloatWindows {
    private static final String TAG = "FloatWindows";

    public static void onCreate(Activity activity, boolean right, View.OnClickListener listener, String asset) {
        ImageView button = new ImageView(activity);
        try {
            InputStream in = activity.getAssets().open(asset);
            button.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
            MainUtils.showExceptionLog(TAG, e);
        }
        button.setOnClickListener(listener);
        // addContentView puts the button above the existing content, so it becomes the last child
        // of android.R.id.content, which the tests look up.
        activity.addContentView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, (right ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL));
    }
}
