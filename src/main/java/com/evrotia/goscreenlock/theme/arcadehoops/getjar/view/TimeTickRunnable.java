/*
 * Posted by BallActionReceiver on a time tick so that the view's updateTime runs on
 * updateHandler's thread.
 */
package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

final class TimeTickRunnable implements Runnable {

	final BallActionReceiver	receiver;

	TimeTickRunnable(BallActionReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		this.receiver.arcadehoopsView.updateTime();
	}
}
