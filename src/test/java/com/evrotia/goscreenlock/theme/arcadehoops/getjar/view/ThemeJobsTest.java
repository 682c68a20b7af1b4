package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.arcadehoops.getjar.R;
import com.evrotia.goscreenlock.theme.arcadehoops.getjar.util.DateFormatUtil;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * One test for each job the theme offers, each run through the host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeJobsTest {

	LockScreenHost	host;

	ArcadehoopsView	view;

	Calendar		started;

	/** The sliding flags are static: each test starts with none set. */
	static void clearSliding() {
		SlideCenterView.resetSliding();
		SlideLeftView.resetSliding();
		SlideRightView.resetSliding();
	}

	@Before
	public void startTheme() {
		clearSliding();
		started = Calendar.getInstance();
		host = new LockScreenHost().start(LockScreenHost.sampleSettings());
		view = (ArcadehoopsView) host.rootView.getChildAt(0);
	}

	static void touch(View ball, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		ball.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		LockScreenHost.idle();
	}

	static void drag(View ball, int toX, int toY) {
		touch(ball, MotionEvent.ACTION_DOWN, 32, 32);
		touch(ball, MotionEvent.ACTION_MOVE, toX, toY);
		touch(ball, MotionEvent.ACTION_UP, toX, toY);
	}

	/** After a slide, a later tap with no move launches nothing more. */
	void assertTapLaunchesNothingMore(View ball) {
		List<String> before = new ArrayList<String>(host.launches);
		touch(ball, MotionEvent.ACTION_DOWN, 32, 32);
		touch(ball, MotionEvent.ACTION_UP, 32, 32);
		settle();
		assertEquals(before, host.launches);
	}

	/** Runs the flight, the bounce and the 900 ms delay. */
	static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static int digit(ImageView image) {
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	static int[] clockDigits(ArcadehoopsView view) {
		return new int[] { digit(view.hourTens), digit(view.hourOnes), digit(view.minuteTens), digit(view.minuteOnes) };
	}

	static int[] expectedDigits(Calendar c) {
		int h = c.get(Calendar.HOUR_OF_DAY), m = c.get(Calendar.MINUTE);
		int[] ids = { R.drawable.time_0, R.drawable.time_1, R.drawable.time_2, R.drawable.time_3, R.drawable.time_4,
				R.drawable.time_5, R.drawable.time_6, R.drawable.time_7, R.drawable.time_8, R.drawable.time_9 };
		return new int[] { ids[h / 10], ids[h % 10], ids[m / 10], ids[m % 10] };
	}

	/** The clock and date show the current time; a minute turning over while it runs is allowed. */
	static void assertShowsNow(ArcadehoopsView view, Calendar before) {
		Calendar now = Calendar.getInstance();
		int[] shown = clockDigits(view);
		Calendar c = Arrays.equals(shown, expectedDigits(before)) ? before : now;
		assertArrayEquals(expectedDigits(c), shown);
		assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(c.getTime()), view.dateText.getText().toString());
		assertEquals(new SimpleDateFormat("EEEE").format(c.getTime()), view.weekText.getText().toString());
	}

	@Test
	public void startShowsTheLockScreenFromTheSettings() {
		assertShowsNow(view, started);
		assertEquals(0, DateFormatUtil.settings.getLockBg());
		assertFalse(DateFormatUtil.settings.isFullScreen());
		assertEquals(R.drawable.bg, shadowOf(host.rootView.getBackground()).getCreatedFromResId());
		assertEquals(320 / 720.0f, RootView.widthScale, 1e-6);
		assertEquals("2", view.callCountText.getText().toString());
		assertEquals(View.VISIBLE, view.callCountText.getVisibility());
		assertEquals("5", view.smsCountText.getText().toString());
		assertEquals(View.VISIBLE, view.timeLayout.getVisibility());
		assertEquals(View.VISIBLE, view.dateLayout.getVisibility());
		assertTrue(host.rootView.isShown());
	}

	@Test
	public void monitorUpdatesBadgesAndPreviewButton() {
		host.monitor("call", 7);
		assertEquals("7", view.callCountText.getText().toString());
		assertEquals(View.VISIBLE, view.callCountText.getVisibility());
		host.monitor("sms", 0);
		assertEquals(View.GONE, view.smsCountText.getVisibility());
		host.monitor("batterylevel", 30);
		host.monitor("themepreview", 0);
		assertEquals(View.GONE, view.chrysanthemumLayout.getVisibility());
		host.monitor("themepreview", 1);
		assertEquals(View.VISIBLE, view.chrysanthemumLayout.getVisibility());
	}

	@Test
	public void centreBallDraggedUpUnlocks() {
		touch(view.centerBall, MotionEvent.ACTION_DOWN, 32, 32);
		assertEquals(View.VISIBLE, view.hintCenter.getVisibility());
		assertEquals(Color.parseColor("#7cb4b1"), view.unlockText.getCurrentTextColor());
		touch(view.centerBall, MotionEvent.ACTION_MOVE, 32, -20);
		touch(view.centerBall, MotionEvent.ACTION_UP, 32, -20);
		assertEquals(R.drawable.center_ball_press, digit(view.centerBall));
		// the ball flew to the hoop and bounced back; the rims shake; the host waits 900 ms
		assertEquals(View.INVISIBLE, view.centerBall.getVisibility());
		assertEquals(View.INVISIBLE, view.centerMask.getVisibility());
		assertTrue(((AnimationDrawable) view.insideRim.getDrawable()).isRunning());
		assertTrue(((AnimationDrawable) view.outsideRim.getDrawable()).isRunning());
		assertTrue(host.launches.isEmpty());
		settle();
		assertEquals(Collections.singletonList((String) null), host.launches);
		assertTrue(host.activity.isFinishing());
		assertFalse(SlideCenterView.isSliding());
		// the host's reset brought the ball back
		assertEquals(View.VISIBLE, view.centerBall.getVisibility());
		assertTapLaunchesNothingMore(view.centerBall);
	}

	@Test
	public void leftBallDraggedUpRightOpensPhone() {
		drag(view.leftBall, 82, -68);
		assertEquals(R.drawable.left_ball_press, digit(view.leftBall));
		settle();
		assertEquals(Collections.singletonList("phone"), host.launches);
		assertFalse(SlideLeftView.isSliding());
		assertTapLaunchesNothingMore(view.leftBall);
	}

	@Test
	public void rightBallDraggedUpLeftOpensSms() {
		drag(view.rightBall, -18, -68);
		assertEquals(R.drawable.right_ball_press, digit(view.rightBall));
		settle();
		assertEquals(Collections.singletonList("sms"), host.launches);
		assertFalse(SlideRightView.isSliding());
		assertTapLaunchesNothingMore(view.rightBall);
	}

	@Test
	public void pressReleasedWithoutSlideLaunchesNothing() {
		touch(view.leftBall, MotionEvent.ACTION_DOWN, 32, 32);
		assertEquals(View.VISIBLE, view.hintLeft.getVisibility());
		assertEquals(View.VISIBLE, view.phoneLabel.getVisibility());
		assertEquals(View.GONE, view.callCountText.getVisibility());
		touch(view.leftBall, MotionEvent.ACTION_UP, 32, 32);
		assertEquals(View.GONE, view.hintLeft.getVisibility());
		assertEquals(View.VISIBLE, view.callCountText.getVisibility());
		assertEquals(View.INVISIBLE, view.phoneLabel.getVisibility());
		settle();
		assertTrue(host.launches.isEmpty());
		assertFalse(host.activity.isFinishing());
	}

	@Test
	public void previewTappedTwiceOpensThemePreview() {
		host.monitor("themepreview", 1);
		view.chrysanthemumLayout.performClick();
		assertEquals(View.GONE, view.chrysanthemumImage1.getVisibility());
		assertSame(view.rotateAnim, view.chrysanthemumImage2.getAnimation());
		LockScreenHost.idle();
		assertTrue(host.launches.isEmpty());
		view.chrysanthemumLayout.performClick();
		LockScreenHost.idle();
		assertEquals(Collections.singletonList("themepreview"), host.launches);
	}

	@Test
	public void timeTickRefreshesClockAndDate() {
		for (ImageView digit : new ImageView[] { view.hourTens, view.hourOnes, view.minuteTens, view.minuteOnes }) {
			digit.setImageResource(R.drawable.time_9);
		}
		view.dateText.setText("");
		Calendar before = Calendar.getInstance();
		host.activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		LockScreenHost.idle();
		assertShowsNow(view, before);
	}

	@Test
	public void resumeGoesBackToMain() {
		touch(view.leftBall, MotionEvent.ACTION_DOWN, 32, 32);
		touch(view.centerBall, MotionEvent.ACTION_DOWN, 32, 32);
		view.centerBall.setVisibility(View.INVISIBLE);
		view.leftMask.setVisibility(View.INVISIBLE);
		host.rootView.onResume();
		assertEquals(View.VISIBLE, view.centerBall.getVisibility());
		assertEquals(View.VISIBLE, view.leftMask.getVisibility());
		assertEquals(View.INVISIBLE, view.phoneLabel.getVisibility());
		assertEquals(Color.parseColor("#ec9311"), view.unlockText.getCurrentTextColor());
	}

	@Test
	public void windowFocusMeasuresTheLaidOutViews() {
		ImageView hoop = (ImageView) view.findViewById(R.id.standard_icon);
		Transformation end = new Transformation();
		view.leftDownAnim.initialize(64, 64, 320, 470);
		view.leftDownAnim.setStartTime(0);
		view.leftDownAnim.getTransformation(10000, end);
		float[] m = new float[9];
		end.getMatrix().getValues(m);
		assertEquals(hoop.getLeft() - view.leftBall.getLeft(), m[Matrix.MTRANS_X], 0.5);
		assertEquals(hoop.getTop() - view.leftBall.getTop(), m[Matrix.MTRANS_Y], 0.5);
	}

	@Test
	public void destroyLeavesTheScreenDeafToBalls() {
		host.rootView.onDestroy();
		assertNull(host.rootView.activity);
		touch(view.leftBall, MotionEvent.ACTION_DOWN, 32, 32);
		assertEquals(View.GONE, view.hintLeft.getVisibility());
		assertEquals(View.VISIBLE, view.callCountText.getVisibility());
	}
}
