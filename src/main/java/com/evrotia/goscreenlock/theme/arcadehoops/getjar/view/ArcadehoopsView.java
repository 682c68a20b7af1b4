package com.evrotia.goscreenlock.theme.arcadehoops.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.arcadehoops.getjar.R;
import com.evrotia.goscreenlock.theme.arcadehoops.getjar.util.DateFormatUtil;
import com.evrotia.goscreenlock.theme.arcadehoops.getjar.util.ThemeViewListener;

import java.util.Calendar;

public class ArcadehoopsView extends FrameLayout implements OnClickListener,
	Animation.AnimationListener, ThemeViewListener {
  private static int centerOffsetY;
  private static int leftOffsetX;
  private static int leftOffsetY;
  private static int rightOffsetX;
  private static int rightOffsetY;
  
  public static double fullSlope;
  public static double halfSlope;
  public static double threeHalfSlope;
  
  private RelativeLayout downLayout;
  
  ImageView centerMask;
  ImageView leftMask;
  ImageView rightMask;
  
  TranslateAnimation centerDownAnim;
  TranslateAnimation leftDownAnim;
  TranslateAnimation rightDownAnim;
  
  AlphaAnimation fadeOutAnim;

  SlideLeftView leftBall;
  SlideRightView rightBall;

  ImageView hintLeft;

  ImageView hintCenter;

  ImageView hintRight;

  boolean chrysanthemumClicked = false;

  FrameLayout chrysanthemumLayout;
  
  ImageView chrysanthemumImage1;
  ImageView chrysanthemumImage2;
  
  Animation alphaAnim;
  Animation rotateAnim;

  LinearLayout timeLayout;
  ImageView minuteOnes;
  ImageView minuteTens;
  ImageView hourOnes;
  ImageView hourTens;

  TextView dateText;
  TextView weekText;
  LinearLayout dateLayout;
  
  TextView unlockText;
  TextView phoneLabel;
  TextView smsLabel;

  private int leftBallX;
  private int leftBallY;
  private int rightBallX;
  private int rightBallY;

  // 中间
  private int centerBallX;
  private int centerBallY;
  // 标准小球
  private int standardX;

  private int standardY;
  
  private RelativeLayout mainLayout;

  //异步
  Handler updateHandler;
  
  private AnimationDrawable centerRimAnim;
  private AnimationDrawable outsideRimAnim;

  TextView callCountText;

  int callCount;

  TextView smsCountText;

  int smsCount;
  
  ImageView insideRim;
  ImageView outsideRim;
  
  private static final int[] digitResIds = new int[] { R.drawable.time_0,
	  R.drawable.time_1, R.drawable.time_2, R.drawable.time_3,
	  R.drawable.time_4, R.drawable.time_5, R.drawable.time_6,
	  R.drawable.time_7, R.drawable.time_8, R.drawable.time_9 };
  public static Typeface digitTypeface = null;
  
  SlideCenterView centerBall;

  private ImageView standardIcon;

  private BallActionReceiver ballReceiver;

  private static boolean layoutMeasured = false;

  private String dateFormat = "default";

  private boolean displayDate = true;
  
  private TranslateAnimation leftReturnAnim;
  private TranslateAnimation rightReturnAnim;
  private TranslateAnimation centerReturnAnim;
  
  public ArcadehoopsView(Context context) {
	super(context);
	updateHandler = new ArcadehoopsMessageHandler(this);
	initViews(context);
  }
  
  public ArcadehoopsView(Context context, AttributeSet attrs) {
	super(context, attrs);
	updateHandler = new ArcadehoopsMessageHandler(this);
	initViews(context);
  }
  
  public ArcadehoopsView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	updateHandler = new ArcadehoopsMessageHandler(this);
	initViews(context);
  }

  @Override
  public void onClick(View v) {
  }

  private void initViews(Context context) {
	Log.d("ArcadehoopsView", "+++++++++++++++++++++++init");
	LayoutInflater inflater = LayoutInflater.from(context);
	mainLayout = (RelativeLayout) inflater.inflate(R.layout.arcade_hoops_view, null);
	mainLayout.setLayoutParams(new FrameLayout.LayoutParams(
	    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	
	callCountText = mainLayout.findViewById(R.id.unread_phone);
	smsCountText = mainLayout.findViewById(R.id.unread_sms);
	insideRim = mainLayout.findViewById(R.id.inside_rim);
	insideRim.setImageResource(R.anim.rim_inside_shake); 
	centerRimAnim = (AnimationDrawable) insideRim.getDrawable();
	outsideRim = mainLayout.findViewById(R.id.outside_rim);
	outsideRim.setImageResource(R.anim.rim_outside_shake); 
	outsideRimAnim = (AnimationDrawable) outsideRim.getDrawable();
	
	//接受小球action广播
    ballReceiver = new BallActionReceiver(this);
    IntentFilter ballActionFilter = new IntentFilter();
    ballActionFilter.addAction("com.cai.basketballdemo.ACTION_CENTER_BALL_UP");
    ballActionFilter.addAction("com.cai.basketballdemo.ACTION_CENTER_BALL_PRESS_DOWN");
    ballActionFilter.addAction("com.cai.basketballdemo.ACTION_LEFT_BALL_UP");
    ballActionFilter.addAction("com.cai.basketballdemo.ACTION_LEFT_BALL_PRESS_DOWN");
    ballActionFilter.addAction("com.cai.basketballdemo.ACTION_RIGHT_BALL_UP");
    ballActionFilter.addAction("com.cai.basketballdemo.ACTION_RIGHT_BALL_PRESS_DOWN");
    ballActionFilter.addAction(Intent.ACTION_TIME_TICK);
    context.registerReceiver(ballReceiver, ballActionFilter);
	
	//中间的球
    centerBall = mainLayout.findViewById(R.id.center_ball);
    centerBall.setClickable(true);
    centerBall.setOnClickListener(this);

    //左边的小球
    leftBall = mainLayout.findViewById(R.id.left_ball);
    leftBall.setClickable(true);
    leftBall.setOnClickListener(this);
    
    //右边的小球
    rightBall = mainLayout.findViewById(R.id.right_ball);
    rightBall.setClickable(true);
    rightBall.setOnClickListener(this);
    
	standardIcon = mainLayout.findViewById(R.id.standard_icon);
	
	if (digitTypeface == null) {
	  digitTypeface = Typeface.createFromAsset(context.getAssets(),
		  "font/04B_08_.ttf");
	}
	//时间日期
    timeLayout = mainLayout.findViewById(R.id.time_layout);
    dateLayout = mainLayout.findViewById(R.id.date_ll);
    weekText = mainLayout.findViewById(R.id.date_week);
    weekText.setTypeface(digitTypeface);
    dateText = mainLayout.findViewById(R.id.date_ymd);
    dateText.setTypeface(digitTypeface);
	
	hourTens = mainLayout.findViewById(R.id.time_hour_1);
	hourOnes = mainLayout.findViewById(R.id.time_hour_2);
	minuteTens = mainLayout.findViewById(R.id.time_minute_1);
	minuteOnes = mainLayout.findViewById(R.id.time_minute_2);
	
	updateTime();

	unlockText = mainLayout.findViewById(R.id.unlock_text);
	unlockText.setTextColor(Color.parseColor("#ec9311"));
	phoneLabel = mainLayout.findViewById(R.id.phone_text);
	smsLabel = mainLayout.findViewById(R.id.sms_text);
	
	//TEXT镂空MASK
	centerMask = mainLayout.findViewById(R.id.mask_center);
	leftMask = mainLayout.findViewById(R.id.mask_left);
	rightMask = mainLayout.findViewById(R.id.mask_right);
	
	fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
	fadeOutAnim.setDuration(500);
	chrysanthemumImage2 = mainLayout.findViewById(R.id.chrysanthemum_2);
	chrysanthemumImage1 = mainLayout.findViewById(R.id.chrysanthemum_1);
	chrysanthemumImage1.setVisibility(VISIBLE);

	alphaAnim = AnimationUtils.loadAnimation(context, R.anim.alpha);
	chrysanthemumImage2.startAnimation(alphaAnim);
	rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
	rotateAnim.setInterpolator(new LinearInterpolator());

	chrysanthemumLayout = mainLayout
		.findViewById(R.id.chrysanthemum_framelayout);
	chrysanthemumLayout.setOnClickListener(new ArcadehoopsClickListener(
		this));

	hintLeft = mainLayout.findViewById(R.id.hint_left);
	hintCenter = mainLayout.findViewById(R.id.hint_center);
	hintRight = mainLayout.findViewById(R.id.hint_right);

	addView(mainLayout);
	
	downLayout = (RelativeLayout) inflater
	.inflate(R.layout.down_arcade_hoops_view, null);
	downLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	addView(downLayout);
	
    if (!layoutMeasured) {
	  standardX = (int) (270 * RootView.widthScale);
	  standardY = (int) (200 * RootView.heightScale);
	  if (RootView.screenHeight < 600) {
	    standardY -= 40;
	  }
	  centerBallY = (int) (892 * RootView.heightScale);
	  centerOffsetY = standardY - centerBallY;
	  
	  leftBallX = (int) (20 * RootView.widthScale);
	  leftBallY = (int) (892 * RootView.heightScale);
	  leftOffsetX = standardX - leftBallX;
	  leftOffsetY = standardY - leftBallY;
	  
	  //左边小球的滑动曲线斜率
	  fullSlope = (double) Math.abs(leftOffsetY) / Math.abs(leftOffsetX);
	  threeHalfSlope = (3 * Math.abs(leftOffsetY) / 2.0) / Math.abs(leftOffsetX);
	  halfSlope = (Math.abs(leftOffsetY) / 2.0) / Math.abs(leftOffsetX);
	  
	  rightBallX = (int) (520 * RootView.widthScale);
	  rightBallY = (int) (892 * RootView.heightScale);
	  rightOffsetX = standardX - rightBallX;
	  rightOffsetY = standardY - rightBallY;
	  createAnimations();
	}
  }
  
  final void updateTime() {
	Calendar c = Calendar.getInstance();
	int hour = c.get(Calendar.HOUR_OF_DAY);
	int minutes = c.get(Calendar.MINUTE);
	if (hour >= 10) {
	  hourTens.setImageResource(digitResIds[hour / 10]);
	  hourOnes.setImageResource(digitResIds[hour % 10]);
	} else {
	  hourTens.setImageResource(digitResIds[0]);
	  hourOnes.setImageResource(digitResIds[hour]);
	}
	if (minutes >= 10) {
	  minuteTens.setImageResource(digitResIds[minutes / 10]);
	  minuteOnes.setImageResource(digitResIds[minutes % 10]);
	} else {
	  minuteTens.setImageResource(digitResIds[0]);
	  minuteOnes.setImageResource(digitResIds[minutes]);
	}
	updateDate();
  }

  /**
   * 更新日期和星期信息
   */
  private void updateDate() {

	if (dateText != null) {
	  String dateStr = dateFormat;
	  if (dateStr == null || dateStr.equals("default")) {
	    dateStr = "yyyy.MM.dd";
	  }
	  String dateString = DateFormatUtil.format(dateStr, getContext());
	  dateText.setText(dateString);
	}

	if (weekText != null) {
	  String weekString = DateFormatUtil.format("EEEE", getContext());
	  weekText.setText(weekString);
	}
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
	Log.d("ArcadehoopsView", "onWindowFocusChanged");
	layoutMeasured = true;
	standardX = standardIcon.getLeft(); 
	standardY = standardIcon.getTop();
	centerBallX = centerBall.getLeft();
	centerBallY = centerBall.getTop();
	centerOffsetY = standardY - centerBallY;
	
	leftBallX = leftBall.getLeft();
	leftBallY = leftBall.getTop();
	leftOffsetX = standardX - leftBallX;
	leftOffsetY = standardY - leftBallY;
	
	fullSlope = (double) Math.abs(leftOffsetY) / Math.abs(leftOffsetX);
	threeHalfSlope = (3 * Math.abs(leftOffsetY) / 2.0) / Math.abs(leftOffsetX);
	halfSlope = (Math.abs(leftOffsetY) / 2.0) / Math.abs(leftOffsetX);

	rightBallX = rightBall.getLeft();
	rightBallY = rightBall.getTop();
	rightOffsetX = standardX - rightBallX;
	rightOffsetY = standardY - rightBallY;
	
	createAnimations();
  }

  @Override
  public final void restoreState(Bundle bundle) {
	dateFormat = bundle.getString("dateformat");
	
	displayDate = bundle.getBoolean("isdisplaydate");
	if (!displayDate) {
	  timeLayout.setVisibility(View.INVISIBLE);
	  dateLayout.setVisibility(View.INVISIBLE);
	} else {
	  timeLayout.setVisibility(View.VISIBLE);
	  dateLayout.setVisibility(View.VISIBLE);
	}

	callCount = bundle.getInt("call");
	smsCount = bundle.getInt("sms");

	updateCallCount();
	updateSmsCount();
	
	updateDate();	
  }

  @Override
  public final void resetToMain() {
	chrysanthemumClicked  = false;
	if (chrysanthemumLayout.getVisibility() == VISIBLE) {
	  chrysanthemumImage1.setVisibility(View.VISIBLE);
	  chrysanthemumImage2.startAnimation(alphaAnim);
	}
	
	downLayout.setVisibility(INVISIBLE);
	centerBall.setVisibility(VISIBLE);
	centerMask.setVisibility(VISIBLE);
    unlockText.setTextColor(Color.parseColor("#ec9311"));
    leftBall.setVisibility(VISIBLE);
    leftMask.setVisibility(VISIBLE);
    phoneLabel.setVisibility(INVISIBLE);
    rightBall.setVisibility(VISIBLE);
    rightMask.setVisibility(VISIBLE);
    smsLabel.setVisibility(INVISIBLE);
  }

  @Override
  public final void release() {
	if (ballReceiver != null) {
	  getContext().unregisterReceiver(ballReceiver);
	  ballReceiver = null;
	}
  }

  @Override
  public final void onUpdate(Bundle bundle) {
	if (bundle != null) {
	  String type = bundle.getString("type");

	  if (type.equals("call")) {
	    callCount = bundle.getInt("param");
	    DateFormatUtil.settings.setCall(callCount);
	    updateCallCount();
	  } else if (type.equals("sms")) {
	    smsCount = bundle.getInt("param");
	    DateFormatUtil.settings.setSms(smsCount);
	    updateSmsCount();
	  }  else if (type.equals("themepreview")) {
	    if (bundle.getInt("param") != 0){
	      chrysanthemumLayout.setVisibility(View.VISIBLE);
	    }
	  }
	}
  }

  private void updateSmsCount() {
	smsCountText.setText("" + smsCount);
	if (smsCount == 0) {
	  smsCountText.setVisibility(View.GONE);
	} else {
	  smsCountText.setVisibility(View.VISIBLE);
	}
  }

  private void updateCallCount() {
	callCountText.setText("" + callCount);
	if (callCount == 0) {
	  callCountText.setVisibility(View.GONE);
	} else {
	  callCountText.setVisibility(View.VISIBLE);
	}
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (animation.equals(centerDownAnim)) {
      //开始中心球的反弹动画
      downLayout.setVisibility(VISIBLE);
      centerReturnAnim = new TranslateAnimation(0, 0, centerOffsetY, (centerOffsetY / 2));
      centerReturnAnim.setAnimationListener(this);
      centerReturnAnim.setDuration(250);
      centerReturnAnim.setInterpolator(new LinearInterpolator());
      centerReturnAnim.setFillAfter(true);
      centerBall.startAnimation(centerReturnAnim);
    } else if (animation.equals(centerReturnAnim)) {
      //中心球反弹动画结束，重置
      resetBall(1);
    } else if (animation.equals(leftDownAnim)) {
      downLayout.setVisibility(VISIBLE);
      leftReturnAnim = new TranslateAnimation(leftOffsetX, leftOffsetX, leftOffsetY, (leftOffsetY / 2));
      leftReturnAnim.setAnimationListener(this);
      leftReturnAnim.setDuration(250);
      leftReturnAnim.setInterpolator(new LinearInterpolator());
      leftReturnAnim.setFillAfter(true);
      leftBall.startAnimation(leftReturnAnim);
    } else if (animation.equals(leftReturnAnim)) {
      resetBall(0);
    } else if (animation.equals(rightDownAnim)) {
      downLayout.setVisibility(VISIBLE);
      rightReturnAnim = new TranslateAnimation(rightOffsetX, rightOffsetX, rightOffsetY, (rightOffsetY / 2));
      rightReturnAnim.setAnimationListener(this);
      rightReturnAnim.setDuration(250);
      rightReturnAnim.setInterpolator(new LinearInterpolator());
      rightReturnAnim.setFillAfter(true);
      rightBall.startAnimation(rightReturnAnim);
    } else if (animation.equals(rightReturnAnim)){
      resetBall(2);
    }
  
}
  private void resetBall(int i) {
    if (i == 1) {
      centerBall.clearAnimation();
      centerBall.setVisibility(INVISIBLE);
    } else if (i == 0) {
      leftBall.clearAnimation();
      leftBall.setVisibility(INVISIBLE);
    } else if (i == 2) {
      rightBall.clearAnimation();
      rightBall.setVisibility(INVISIBLE);
    }
    downLayout.setVisibility(INVISIBLE);
    if (centerRimAnim != null) {
      centerRimAnim.stop();
      centerRimAnim.start();
    }
    if (outsideRimAnim != null) {
      outsideRimAnim.stop();
      outsideRimAnim.start();
    }
    Message msg = new Message();
    msg.arg1 = i;
    updateHandler.sendMessageDelayed(msg, 900);
}

@Override
public void onAnimationRepeat(Animation animation) {
}

final void createAnimations() {
  centerDownAnim = new TranslateAnimation(0, 0, 0, centerOffsetY);
  centerDownAnim.setAnimationListener(this);
  centerDownAnim.setDuration(500);
  centerDownAnim.setInterpolator(new LinearInterpolator());
  centerDownAnim.setFillAfter(true);
  leftDownAnim = new TranslateAnimation(0, leftOffsetX, 0, leftOffsetY);
  leftDownAnim.setAnimationListener(this);
  leftDownAnim.setDuration(500);
  leftDownAnim.setInterpolator(new LinearInterpolator());
  leftDownAnim.setFillAfter(true);
  
  rightDownAnim = new TranslateAnimation(0, rightOffsetX, 0, rightOffsetY);
  rightDownAnim.setAnimationListener(this);
  rightDownAnim.setDuration(500);
  rightDownAnim.setInterpolator(new LinearInterpolator());
  rightDownAnim.setFillAfter(true);
}

@Override
public void onAnimationStart(Animation animation) {
  if (animation.equals(centerDownAnim)) {
    //中间小球的“滑动”，动画开始时，出镂空MASK.
    centerMask.startAnimation(fadeOutAnim);
    centerMask.setVisibility(INVISIBLE);
    unlockText.setTextColor(Color.parseColor("#7cb4b1"));
  } else if (animation.equals(leftDownAnim)) {
    leftMask.startAnimation(fadeOutAnim);
    leftMask.setVisibility(INVISIBLE);
  } else if (animation.equals(rightDownAnim)) {
    rightMask.startAnimation(fadeOutAnim);
    rightMask.setVisibility(INVISIBLE);
  }
}
}
