/*
 * Maps a message's arg1 to a DateFormatUtil.launch call, then resets DateFormatUtil and clears the
 * static sliding flags of all three ball classes, so a finished gesture stops blocking presses on
 * the other balls.
 */
package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import android.os.Handler;
import android.os.Message;

import com.evrotia.goscreenlock.theme.arcadehoops.getjar.util.DateFormatUtil;

final class ArcadehoopsMessageHandler extends Handler {

	final ArcadehoopsView	arcadehoopsView;

	ArcadehoopsMessageHandler(ArcadehoopsView view) {
		this.arcadehoopsView = view;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// arg1 1 launches with a null target; values other than 0, 1 and 2 launch nothing but
		// still reach the resets below.
		if (msg.arg1 == 1) {
			DateFormatUtil.launch(this.arcadehoopsView.getContext(), null);
		} else if (msg.arg1 == 0) {
			DateFormatUtil.launch(this.arcadehoopsView.getContext(), "phone");
		} else if (msg.arg1 == 2) {
			DateFormatUtil.launch(this.arcadehoopsView.getContext(), "sms");
		}
		DateFormatUtil.reset(this.arcadehoopsView.getContext());
		
		SlideCenterView.resetSliding();//尝试执行一次中球的reset
		SlideLeftView.resetSliding();//尝试执行一次左球的reset
		SlideRightView.resetSliding();//尝试执行一次右球的reset
	}
}
