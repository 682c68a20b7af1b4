package com.evrotia.goscreenlock.theme.arcadehoops.getjar.util;

import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shared screen facts and settings of the theme, date formatting, and the theme's two requests to
 * the lock-screen host.
 */
public class DateFormatUtil {

	public static final String	ACTION_LAUNCH	= "com.evrotia.goscreenlock.theme.arcadehoops.getjar.ACTION_LAUNCH";

	public static final String	ACTION_RESET	= "com.evrotia.goscreenlock.theme.arcadehoops.getjar.ACTION_RESET";

	public static final String	EXTRA_TARGET	= "extra_target";

	/** Raw display pixels, set by RootView. */
	public static int			screenWidth		= 0;

	public static int			screenHeight	= 0;

	public static int			statusBarHeight	= 0;

	public static ThemeSettings	settings;

	/**
	 * Reads the system's status bar height; 0 where the system has none.
	 */
	public static void init(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static void loadSettings(Context context) {
		settings = new ThemeSettings();
	}

	/**
	 * The current date and time in the given pattern and the context's locale.
	 */
	public static String format(String pattern, Context context) {
		return new SimpleDateFormat(pattern, context.getResources().getConfiguration().locale).format(new Date());
	}

	/**
	 * Asks the host to unlock and open the target; a null target is a plain unlock.
	 */
	public static void launch(Context context, String target) {
		Intent intent = new Intent(ACTION_LAUNCH);
		if (target != null) {
			intent.putExtra(EXTRA_TARGET, target);
		}
		context.sendBroadcast(intent);
	}

	/**
	 * Asks the host to reset its lock screen.
	 */
	public static void reset(Context context) {
		context.sendBroadcast(new Intent(ACTION_RESET));
	}
}
