package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.arcadehoops.getjar.R;
import com.evrotia.goscreenlock.theme.arcadehoops.getjar.util.DateFormatUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Stand-in for the lock-screen host app, which is not part of this project. Under Robolectric it
 * does the host's part and no more: it creates an activity and RootView, hands it the activity,
 * shows it, calls onStart with the settings bundle and onResume, and forwards onMonitor. It
 * answers the theme's requests: ACTION_LAUNCH prints the target and finishes the activity,
 * ACTION_RESET calls RootView.onResume(). Its start run, {@link #run()}, shows the theme with a
 * sample bundle and draws the window into target/lockscreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenHost {

	ActivityController<Activity>	controller;

	Activity						activity;

	RootView						rootView;

	/** The targets the theme asked for, in order; null is a plain unlock. */
	final List<String>				launches	= new ArrayList<String>();

	private final BroadcastReceiver	requests	= new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (DateFormatUtil.ACTION_LAUNCH.equals(intent.getAction())) {
				String target = intent.getStringExtra(DateFormatUtil.EXTRA_TARGET);
				System.out.println("host: launch " + (target == null ? "(unlock)" : target));
				launches.add(target);
				activity.finish();
			} else {
				rootView.onResume();
			}
		}
	};

	public static Bundle sampleSettings() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isdisplaydate", true);
		bundle.putString("dateformat", "default");
		bundle.putInt("call", 2);
		bundle.putInt("sms", 5);
		bundle.putInt("lockbg", 0);
		bundle.putBoolean("isfullscreen", false);
		bundle.putInt("istime24", 1);
		bundle.putInt("batterylevel", 80);
		return bundle;
	}

	public LockScreenHost start(Bundle settings) {
		controller = Robolectric.buildActivity(Activity.class).setup();
		activity = controller.get();
		IntentFilter filter = new IntentFilter(DateFormatUtil.ACTION_LAUNCH);
		filter.addAction(DateFormatUtil.ACTION_RESET);
		activity.registerReceiver(requests, filter);
		rootView = new RootView(activity);
		rootView.onActivity(activity);
		activity.setContentView(rootView);
		rootView.onStart(settings);
		rootView.onResume();
		idle();
		controller.windowFocusChanged(true);
		return this;
	}

	public void monitor(String type, int param) {
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putInt("param", param);
		rootView.onMonitor(bundle);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		start(sampleSettings());
		View window = activity.getWindow().getDecorView();
		System.out.println("host: date " + text(R.id.date_ymd) + " " + text(R.id.date_week)
				+ ", unread calls " + text(R.id.unread_phone) + ", unread sms " + text(R.id.unread_sms));
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/lockscreen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("host: window " + window.getWidth() + "x" + window.getHeight() + " drawn to target/lockscreen.png");
	}

	private String text(int id) {
		return ((TextView) rootView.findViewById(id)).getText().toString();
	}
}
