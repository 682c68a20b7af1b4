/*
 * Turns touches on the right ball into press and release broadcasts, mirroring the left ball. A
 * slide counts when the drag's slope from the press point lies between ArcadehoopsView.halfSlope
 * and threeHalfSlope and the finger is above the view and left of its left edge. The static
 * sliding flag lets the centre and left ball classes hold back their own press and release in the
 * meantime.
 */
package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class SlideRightView extends ImageView {

	private int			downX;
	private int			downY;
	private boolean		active		= false;
	private static boolean sliding = false;//记录是否有其他DOWNView发动了滑动效果。 

	public SlideRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideRightView(Context context, AttributeSet attrs, int defStyle) {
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
			Intent sendActionIntent = new Intent("com.cai.basketballdemo.ACTION_RIGHT_BALL_PRESS_DOWN");
			getContext().sendBroadcast(sendActionIntent);
			downX = x;
			downY = y;
			active = false;
			break;
		case MotionEvent.ACTION_UP:
			if(SlideCenterView.isSliding() || SlideLeftView.isSliding()){//如果其他DownView发动了滑动效果。则本ViewUp时不执行UP动作。
				break;
			}
			Intent sendActionUpIntent = new Intent("com.cai.basketballdemo.ACTION_RIGHT_BALL_UP");
			// extra_inscale carries the state left by this gesture's last ACTION_MOVE, false if it had none.
			sendActionUpIntent.putExtra("extra_inscale", active);
			getContext().sendBroadcast(sendActionUpIntent);
			break;
		case MotionEvent.ACTION_MOVE:
			// slope of the drag relative to the press point
			double tan = (double) Math.abs(downY - y) / Math.abs(x - downX);
			// Example: press at (60, 60), move to (-30, -30) gives tan 90/90 = 1.0, and both
			// coordinates are negative, so the position test passes. An unmoved point gives NaN,
			// which fails both bounds and clears the flags.
			if ((tan >= ArcadehoopsView.halfSlope) && (tan <= ArcadehoopsView.threeHalfSlope)) {
				if (y < 0 && x < 0) {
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
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}
}
