package com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;

import com.sdk.utils.PrivateService;
import com.sdk.utils.PublicParams;
import com.unity3d.player.R;

import java.util.ArrayList;
import java.util.List;

public class jkzgActivity extends Activity {

	public static jkzgActivity activity;

	public static Handler handler = new Handler() {

		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			case 0:
				jkzgActivity.activity.startActivity((new Intent()).setClass(jkzgActivity.activity, SplashActivity.class));
				jkzgActivity.activity.finish();
				break;
			case 1:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					jkzgActivity.activity.checkAndRequestPermission();
				} else {
					jkzgActivity.activity.startActivity((new Intent()).setClass(jkzgActivity.activity, SplashActivity.class));
					jkzgActivity.activity.finish();
				}
				break;
			case 2:
				PrivateService.ShowXY(jkzgActivity.activity);
				break;
			}
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// When the app is relaunched onto an existing task, this screen closes instead of showing again.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			// Returns before activity is assigned, so the static field keeps the earlier instance.
			return;
		}
		setContentView(R.id.accessibility_custom_action_29);
		((TextView) findViewById(R.drawable.exo_ic_rewind)).setText(((TextView) findViewById(R.drawable.exo_ic_rewind)).getText() + "\n" + PublicParams.Copyright);
		activity = this;

		handler.sendEmptyMessageDelayed(2, 3000);
	}

	private void checkAndRequestPermission() {
		// Collects only those of the three storage and phone-state permissions not yet granted.
		List listRequest = new ArrayList();
		if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			listRequest.add("android.permission.WRITE_EXTERNAL_STORAGE");
		}
		if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
			listRequest.add("android.permission.READ_PHONE_STATE");
		}
		if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			listRequest.add("android.permission.READ_EXTERNAL_STORAGE");
		}
		// If none are missing, moves on to SplashActivity through message 0 after 1 ms.
		if (listRequest.size() == 0) {
			handler.sendEmptyMessageDelayed(0, 1);
		} else {
			String[] requestPermission = new String[listRequest.size()];
			listRequest.toArray(requestPermission);
			requestPermissions(requestPermission, 9);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Moves on for request code 9 whatever grantResults holds, so denying a permission does
		// not block start-up.
		if (requestCode == 9) {
			handler.sendEmptyMessageDelayed(0, 1);
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
