package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import static com.evrotia.goscreenlock.theme.arcadehoops.getjar.view.ThemeJobsTest.settle;
import static com.evrotia.goscreenlock.theme.arcadehoops.getjar.view.ThemeJobsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.evrotia.goscreenlock.theme.arcadehoops.getjar.util.DateFormatUtil;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the jobs rest on: when a drag counts as a slide, one slide blocking the other balls,
 * and how the start settings shape the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeRulesTest {

	@Before
	public void startClear() {
		ThemeJobsTest.clearSliding();
	}

	private static ArcadehoopsView start(Bundle settings) {
		LockScreenHost host = new LockScreenHost().start(settings);
		return (ArcadehoopsView) host.rootView.getChildAt(0);
	}

	/** Presses at (32, 32) and moves to (x, y); tells whether the ball's sliding flag is set. */
	private static boolean slides(View ball, int x, int y) {
		touch(ball, MotionEvent.ACTION_DOWN, 32, 32);
		touch(ball, MotionEvent.ACTION_MOVE, x, y);
		return SlideCenterView.isSliding() || SlideLeftView.isSliding() || SlideRightView.isSliding();
	}

	@Test
	public void aDragSlidesOnlyUpwardPastTheEdgeAndWithinTheSlopeBand() {
		ArcadehoopsView view = start(LockScreenHost.sampleSettings());
		// left ball: up and to the right, neither too flat nor too steep
		assertTrue(slides(view.leftBall, 82, -68));
		// the band runs from half to three halves of the hoop's slope, 261/104 here
		assertTrue(slides(view.leftBall, 52, -38));
		assertFalse(slides(view.leftBall, 132, -78));
		assertFalse(slides(view.leftBall, 232, -8));
		assertFalse(slides(view.leftBall, 32, -68));
		assertFalse(slides(view.leftBall, -18, -68));
		assertFalse(slides(view.leftBall, 82, 10));
		// right ball: the mirror image
		assertTrue(slides(view.rightBall, -18, -68));
		assertFalse(slides(view.rightBall, 82, -68));
		assertFalse(slides(view.rightBall, -168, -8));
		// centre ball: above its top edge, with little sideways drift
		assertTrue(slides(view.centerBall, 32, -20));
		assertFalse(slides(view.centerBall, 200, -20));
		assertFalse(slides(view.centerBall, 32, 10));
	}

	@Test
	public void whileOneBallSlidesTheOthersIgnorePresses() {
		LockScreenHost host = new LockScreenHost().start(LockScreenHost.sampleSettings());
		ArcadehoopsView view = (ArcadehoopsView) host.rootView.getChildAt(0);
		slides(view.leftBall, 82, -68);
		touch(view.centerBall, MotionEvent.ACTION_DOWN, 32, 32);
		assertEquals(View.GONE, view.hintCenter.getVisibility());
		touch(view.rightBall, MotionEvent.ACTION_DOWN, 32, 32);
		assertEquals(View.GONE, view.hintRight.getVisibility());
		assertEquals(View.VISIBLE, view.smsCountText.getVisibility());
		touch(view.centerBall, MotionEvent.ACTION_UP, 32, -20);
		touch(view.leftBall, MotionEvent.ACTION_UP, 82, -68);
		settle();
		assertEquals(Collections.singletonList("phone"), host.launches);
	}

	@Test
	public void startSettingsShapeDateBackgroundAndScale() {
		Bundle settings = LockScreenHost.sampleSettings();
		settings.remove("dateformat");
		ArcadehoopsView view = start(settings);
		assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), view.dateText.getText().toString());
		assertEquals(View.VISIBLE, view.timeLayout.getVisibility());
		int statusBar = DateFormatUtil.statusBarHeight;
		assertEquals((DateFormatUtil.screenHeight - statusBar) / 1280.0f, RootView.heightScale, 1e-6);

		settings.putString("dateformat", "dd/MM/yyyy");
		settings.putBoolean("isdisplaydate", false);
		settings.putInt("lockbg", 1);
		settings.putBoolean("isfullscreen", true);
		view = start(settings);
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), view.dateText.getText().toString());
		assertEquals(View.INVISIBLE, view.timeLayout.getVisibility());
		assertEquals(View.INVISIBLE, view.dateLayout.getVisibility());
		settings.putBoolean("isdisplaydate", true);
		((RootView) view.getParent()).onStart(settings);
		assertEquals(View.VISIBLE, view.timeLayout.getVisibility());
		assertEquals(View.VISIBLE, view.dateLayout.getVisibility());
		assertNull(((View) view.getParent()).getBackground());
		assertEquals(DateFormatUtil.screenHeight / 1280.0f, RootView.heightScale, 1e-6);
		assertTrue(statusBar > 0);
	}
}
