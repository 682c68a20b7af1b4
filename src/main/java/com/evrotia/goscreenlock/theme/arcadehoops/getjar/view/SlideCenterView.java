/*
 * Turns touches on the centre ball into broadcasts. A press sends the press-down action, and a
 * release sends the up action with extra_inscale, which tells whether the finger was last seen
 * above the view after an upward, mostly vertical drag. The static sliding flag records that state
 * for the whole class, so the left and right ball classes can hold back their own press and
 * release while this one is sliding.
 */
package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SlideCenterView extends ImageView {

	private int			downX;
	private int			downY;
	private boolean		active		= false;
	private static boolean sliding = false;//记录是否有其他DOWNView发动了滑动效果。 

	public SlideCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideCenterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public static boolean isSliding(){
		return sliding;
	}
	
	public static void resetSliding(){
		sliding = false;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Intent sendActionIntent = new Intent("com.cai.basketballdemo.ACTION_CENTER_BALL_PRESS_DOWN");
			getContext().sendBroadcast(sendActionIntent);
			downX = x;
			downY = y;
			active = false;
			break;
		case MotionEvent.ACTION_UP:
			if(SlideLeftView.isSliding() || SlideRightView.isSliding()){//如果其他DownView发动了滑动效果。则本ViewUp时不执行UP动作。
				break;
			}
			Intent sendActionUpIntent = new Intent("com.cai.basketballdemo.ACTION_CENTER_BALL_UP");
			// extra_inscale carries the state left by this gesture's last ACTION_MOVE, false if it had none.
			sendActionUpIntent.putExtra("extra_inscale", active);
			getContext().sendBroadcast(sendActionUpIntent);
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: press at (100, 80), then move to (130, -10). The drift of 30 is under 150,
			// the finger moved up by 90 and is above the view's top edge, so both flags become
			// true; any other move clears them.
			if (Math.abs(x - downX) < 150) {
				if ((downY - y) > 0 ) {
					if (y < 0) {
						active = true;
						sliding = true;
					}else{
						active = false;
						sliding = false;
					}
				}else{
					active = false;
					sliding = false;
				}
			}else{
				active = false;
				sliding = false;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

}
