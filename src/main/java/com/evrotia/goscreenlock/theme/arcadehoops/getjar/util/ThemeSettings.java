package com.evrotia.goscreenlock.theme.arcadehoops.getjar.util;

/**
 * The host's settings and monitor values, as RootView stores them.
 */
public class ThemeSettings {

	private boolean	displayDate;

	private String	dateFormat;

	private boolean	lockSound;

	private boolean	unlockSound;

	private String	name;

	private boolean	quake;

	private int		time24;

	private int		call;

	private int		sms;

	private int		batteryState;

	private int		batteryLevel;

	private int		lockBg;

	private boolean	fullScreen;

	private int		musicMode;

	public void setDisplayDate(boolean displayDate) {
		this.displayDate = displayDate;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setLockSound(boolean lockSound) {
		this.lockSound = lockSound;
	}

	public void setUnlockSound(boolean unlockSound) {
		this.unlockSound = unlockSound;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQuake(boolean quake) {
		this.quake = quake;
	}

	public void setTime24(int time24) {
		this.time24 = time24;
	}

	public void setCall(int call) {
		this.call = call;
	}

	public void setSms(int sms) {
		this.sms = sms;
	}

	public void setBatteryState(int batteryState) {
		this.batteryState = batteryState;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public void setLockBg(int lockBg) {
		this.lockBg = lockBg;
	}

	public int getLockBg() {
		return lockBg;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setMusicMode(int musicMode) {
		this.musicMode = musicMode;
	}
}
