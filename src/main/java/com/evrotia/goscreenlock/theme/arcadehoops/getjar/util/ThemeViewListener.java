package com.evrotia.goscreenlock.theme.arcadehoops.getjar.util;

import android.os.Bundle;

/**
 * A child of RootView that follows the host's calls: RootView forwards onMonitor to onUpdate,
 * onStart to restoreState, onResume to resetToMain and onDestroy to release.
 */
public interface ThemeViewListener {

	void onUpdate(Bundle bundle);

	void restoreState(Bundle bundle);

	void resetToMain();

	void release();
}
