/*
 * Reacts to the press and release broadcasts sent by the three Slide*View classes, and to the
 * system time tick, by changing hints, labels, colours, images and animations on the
 * ArcadehoopsView passed in. A press shows that ball's hint unless another ball class is
 * mid-slide. A release hides the hint and then, depending on the extra_inscale flag, either swaps
 * in the pressed image and plays a down animation or puts the idle labels back. Time ticks are
 * handed to the view's updateHandler.
 */
package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.evrotia.goscreenlock.theme.arcadehoops.getjar.R;

final class BallActionReceiver extends BroadcastReceiver {

	final ArcadehoopsView	arcadehoopsView;

	BallActionReceiver(ArcadehoopsView view) {
		this.arcadehoopsView = view;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.cai.basketballdemo.ACTION_CENTER_BALL_PRESS_DOWN")) {
			if(SlideLeftView.isSliding() ||(SlideRightView.isSliding())){//如果左球或右球上有向上滑动的事情，则中球不要显示解锁了
				return;
			}
			arcadehoopsView.hintCenter.setVisibility(View.VISIBLE);
			arcadehoopsView.unlockText.setTextColor(Color.parseColor("#7cb4b1"));
		}else if (action.equals("com.cai.basketballdemo.ACTION_CENTER_BALL_UP")) {
			// A missing extra counts as true, so an UP broadcast without it takes the animation
			// branch.
			boolean inScale = intent.getBooleanExtra("extra_inscale", true);
			arcadehoopsView.hintCenter.setVisibility(View.GONE);
			if (inScale) {
				arcadehoopsView.centerBall.setImageResource(R.drawable.center_ball_press);
				// The null check lets the first release that needs an animation build them through
				// createAnimations instead of building them earlier.
				if (arcadehoopsView.centerDownAnim == null) {
					arcadehoopsView.createAnimations();
				}
				arcadehoopsView.centerBall.startAnimation(arcadehoopsView.centerDownAnim);
			} else {
				// A release without a slide only changes the unlock text colour; hintCenter was
				// already hidden above.
				arcadehoopsView.unlockText.setTextColor(Color.parseColor("#ec9311"));
			}
		}else if (action.equals("com.cai.basketballdemo.ACTION_LEFT_BALL_PRESS_DOWN")) {
			if(SlideCenterView.isSliding() ||(SlideRightView.isSliding())){//如果中球或右球上有向上滑动的事情，则左球不要显示电话了
				return;
			}
			arcadehoopsView.callCountText.setVisibility(View.GONE);
			arcadehoopsView.hintLeft.setVisibility(View.VISIBLE);
			arcadehoopsView.phoneLabel.setVisibility(View.VISIBLE);
			arcadehoopsView.phoneLabel.setTextColor(Color.parseColor("#ec9311"));
		}else if (action.equals("com.cai.basketballdemo.ACTION_LEFT_BALL_UP")) {
			Log.d("ArcadehoopsView", "ACTION_LEFT_BALL_UP");
			arcadehoopsView.hintLeft.setVisibility(View.GONE);
			boolean inScale = intent.getBooleanExtra("extra_inscale", true);
			if (inScale) {
				arcadehoopsView.leftBall.setImageResource(R.drawable.left_ball_press);
				arcadehoopsView.phoneLabel.setTextColor(Color.parseColor("#7cb4b1"));
				if (arcadehoopsView.leftDownAnim == null) {
					arcadehoopsView.createAnimations();
				}
				arcadehoopsView.leftBall.startAnimation(arcadehoopsView.leftDownAnim);
			} else {
				// A release that did not end in a slide restores the missed-call count only when
				// callCount is nonzero, then hides the label shown on press.
				if (arcadehoopsView.callCount != 0) {
					arcadehoopsView.callCountText.setVisibility(View.VISIBLE);
				}
				arcadehoopsView.phoneLabel.setVisibility(View.INVISIBLE);
			}
		}else if (action.equals("com.cai.basketballdemo.ACTION_RIGHT_BALL_PRESS_DOWN")) {
			if(SlideCenterView.isSliding() ||(SlideLeftView.isSliding())){//如果中球或左球上有向上滑动的事情，则右球不要显示短信了
				return;
			}
			arcadehoopsView.smsCountText.setVisibility(View.GONE);
			arcadehoopsView.hintRight.setVisibility(View.VISIBLE);
			arcadehoopsView.smsLabel.setVisibility(View.VISIBLE);
			arcadehoopsView.smsLabel.setTextColor(Color.parseColor("#ec9311"));
		}else if (action.equals("com.cai.basketballdemo.ACTION_RIGHT_BALL_UP")) {
			Log.d("ArcadehoopsView", "ACTION_RIGHT_BALL_UP");
			arcadehoopsView.hintRight.setVisibility(View.GONE);
			boolean inScale = intent.getBooleanExtra("extra_inscale", true);
			if (inScale) {
				arcadehoopsView.rightBall.setImageResource(R.drawable.right_ball_press);
				arcadehoopsView.smsLabel.setTextColor(Color.parseColor("#7cb4b1"));
				if (arcadehoopsView.rightDownAnim == null) {
					arcadehoopsView.createAnimations();
				}
				arcadehoopsView.rightBall.startAnimation(arcadehoopsView.rightDownAnim);
			} else {
				// Same rule as for the left ball, using smsCount and the SMS label.
				if (arcadehoopsView.smsCount != 0) {
					arcadehoopsView.smsCountText.setVisibility(View.VISIBLE);
				}
				arcadehoopsView.smsLabel.setVisibility(View.INVISIBLE);
			}
		} else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			// The runnable is posted rather than run here, so updateTime runs on the thread that
			// owns updateHandler's looper.
			arcadehoopsView.updateHandler.post(new TimeTickRunnable(this));
		}
	}
}
