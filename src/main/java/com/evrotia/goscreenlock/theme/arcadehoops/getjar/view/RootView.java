/*
 * Hosts the theme's views and passes data from its host to them: the methods named after lifecycle
 * stages copy Bundle values into the shared DateFormatUtil.settings and forward the Bundle to
 * every child that implements ThemeViewListener. Constructing the view fills in DateFormatUtil's
 * screen size and loads settings. onStart then reads these to compute the public static screen
 * size and scale factors before it builds the ArcadehoopsView. Those static fields keep their
 * defaults until onStart runs with a non-null bundle, and they are shared by all instances.
 */
package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.arcadehoops.getjar.R;
import com.evrotia.goscreenlock.theme.arcadehoops.getjar.util.DateFormatUtil;
import com.evrotia.goscreenlock.theme.arcadehoops.getjar.util.ThemeViewListener;

public class RootView extends FrameLayout {

	/**
	 * Both screen fields hold the usable size in pixels and are written only by onStart;
	 * screenHeight excludes the status bar unless full screen is set.
	 */
	public static int			screenWidth	= 0;

	public static int			screenHeight	= 0;

	public static float			aspectRatio	= 1.0f;

	/**
	 * Scale factors relative to a 720 by 1280 layout; for example, a 1080 by 1920 full screen
	 * gives 1.5 for both.
	 */
	public static float			widthScale	= 1.0f;

	public static float			heightScale	= 1.0f;

	boolean						started		= false;

	private ArcadehoopsView	arcadehoopsView;

	Activity					activity;

	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDisplayMetrics(context);
	}

	public RootView(Context context) {
		super(context);
		initDisplayMetrics(context);
	}

	/**
	 * Must run before onStart, which reads DateFormatUtil.screenWidth, screenHeight,
	 * statusBarHeight and settings; both constructors call it.
	 */
	private static void initDisplayMetrics(Context context) {
		DisplayMetrics display = context.getResources().getDisplayMetrics();
		DateFormatUtil.screenWidth = display.widthPixels;
		DateFormatUtil.screenHeight = display.heightPixels;
		DateFormatUtil.init(context);
		DateFormatUtil.loadSettings(context);
	}

	public void onMonitor(Bundle bundle) {
		// A null bundle is ignored entirely; a type other than the four handled leaves settings
		// unchanged but is still forwarded to the children.
		if (bundle != null) {
			String type = bundle.getString("type");
			if (type.equals("call")) {
				int call = bundle.getInt("param");
				DateFormatUtil.settings.setCall(call);
			} else if (type.equals("sms")) {
				int sms = bundle.getInt("param");
				DateFormatUtil.settings.setSms(sms);
			} else if (type.equals("batterystate")) {
				int state = bundle.getInt("param");
				DateFormatUtil.settings.setBatteryState(state);
			} else if (type.equals("batterylevel")) {
				int level = bundle.getInt("param");
				DateFormatUtil.settings.setBatteryLevel(level);
			}
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child instanceof ThemeViewListener) {
					((ThemeViewListener) child).onUpdate(bundle);
				}
			}
		}
	}

	public void onStart(Bundle bundle) {
		setVisibility(View.VISIBLE);
		// Without a bundle only the visibility changes: no settings are read and no
		// ArcadehoopsView is created.
		if (bundle != null) {
			DateFormatUtil.settings.setDisplayDate(bundle.getBoolean("isdisplaydate"));
			DateFormatUtil.settings.setDateFormat(bundle.getString("dateformat"));
			DateFormatUtil.settings.setLockSound(bundle.getBoolean("islocksound"));
			DateFormatUtil.settings.setUnlockSound(bundle.getBoolean("isunlocksound"));
			DateFormatUtil.settings.setName(bundle.getString("name"));
			DateFormatUtil.settings.setQuake(bundle.getBoolean("isquake"));
			DateFormatUtil.settings.setTime24(bundle.getInt("istime24"));
			DateFormatUtil.settings.setCall(bundle.getInt("call"));
			DateFormatUtil.settings.setSms(bundle.getInt("sms"));
			DateFormatUtil.settings.setBatteryState(bundle.getInt("batterystate"));
			DateFormatUtil.settings.setBatteryLevel(bundle.getInt("batterylevel"));
			DateFormatUtil.settings.setLockBg(bundle.getInt("lockbg"));
			DateFormatUtil.settings.setFullScreen(bundle.getBoolean("isfullscreen"));
			// Missing boolean and int keys read as false and 0, except musicmode, which falls back
			// to 1.
			DateFormatUtil.settings.setMusicMode(bundle.getInt("musicmode", 1));
			if (DateFormatUtil.settings.isFullScreen()) {
				screenWidth = DateFormatUtil.screenWidth;
				screenHeight = DateFormatUtil.screenHeight;
			} else {
				screenWidth = DateFormatUtil.screenWidth;
				screenHeight = DateFormatUtil.screenHeight - DateFormatUtil.statusBarHeight;
			}
			aspectRatio = screenHeight * 1.0f / screenWidth;
			widthScale = screenWidth / 720.0f;
			heightScale = screenHeight / 1280.0f;
			Context context = getContext();
			// The view is added before the loop below, so it also receives restoreState(bundle).
			arcadehoopsView = new ArcadehoopsView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.LEFT | Gravity.TOP;
			arcadehoopsView.setLayoutParams(params);
			addView(arcadehoopsView);
			// A lockbg of 0 selects the theme's own background drawable; other values leave the
			// background unchanged.
			if (DateFormatUtil.settings.getLockBg() == 0) {
				setBackgroundResource(R.drawable.bg);
			}
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				if (child instanceof ThemeViewListener) {
					((ThemeViewListener) child).restoreState(bundle);
				}
			}
		}
	}

	public void onResume() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof ThemeViewListener) {
				((ThemeViewListener) child).resetToMain();
			}
		}
	}

	public void onPause() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i);
		}
	}

	public void onStop() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i);
		}
	}

	/**
	 * onPause runs first, and the activity reference set by onActivity is dropped before the
	 * children are asked to release.
	 */
	public void onDestroy() {
		onPause();
		activity = null;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child instanceof ThemeViewListener) {
				((ThemeViewListener) child).release();
			}
		}
	}

	public void onActivity(Activity activity) {
		this.activity = activity;
	}

}
