/*
 * Draws the dice game scene each frame from the host activity's status: betting prompts, the
 * spinning then settled dice, the placed chips and a blinking disconnect notice. It shares
 * one-shot flags and frame counters with the activity (isCountTime, isResultPop, countDiceTiem,
 * countTouzhu, pourOk, isBrokenPop) and clears or advances them while drawing. Work that must
 * happen off the draw pass goes through myHandler. Message 1 starts the 20-second countdown, and
 * message 2 shows the result popup two seconds later. All positions are given in design
 * coordinates and scaled by myDraw.
 */
package com.teltania.ttznm.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.teltania.ttznm.entity.NewDiceChipInfo;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.share.DiceCommand;
import com.teltania.ttznm.pop.DiceInPop;
import com.teltania.ttznm.pop.DiceResultPop;
import com.teltania.ttznm.pop.NewDropCoinPop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.teltania.ttznm.pop.room.RoomZuanBuyGoldPop;
import com.teltania.ttznm.utils.BitmapUtil;
import com.teltania.ttznm.utils.DiceBaseView;
import com.teltania.ttznm.utils.DiceText;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActBaseDic;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

/**
 * 掷骰子游戏管理类
 * 
 * 
 */

@SuppressLint("HandlerLeak")
public class DiceGameView extends DiceBaseView implements DiceCommand {

	public static boolean isSmall = false;
	public static boolean isMiddle = false;
	public static boolean isLarge = false;
	/**
	 * Indices into the five spinning frames, 0 to 4. They start apart so the two dice show
	 * different frames at the same time.
	 */
	public int first = 3;
	public int second = 1;
	public MyCount myCount;
	int style;
	Context context;
	DiceGameView diceGameView;
	public DiceGameView(Context context) {
		super(context);
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		this.context = context;
		this.diceGameView = this;
		this.activity = (NewActBaseDic) context;
		this.diceSockPro = GameApp.instance().diceSoc;
		init();
	}

	private void init() {
		// With a screenHeight of 1000, the three heights are 900, 720 and 560.
		selectHightOfOne = screenHeight - screenHeight * 10 / 100;
		selectHightOfTwo = selectHightOfOne - screenHeight * 18 / 100;
		selectHightOfThree = selectHightOfTwo - screenHeight * 16 / 100;
		// 初始化筛子旋转动画
		ArrayList<Bitmap> tmp = new ArrayList<Bitmap>();
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_diceing_01, 100, 100));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_diceing_02, 100, 100));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_diceing_03, 100, 100));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_diceing_04, 100, 100));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_diceing_05, 100, 100));
		// Indices 0 to 4 are spinning frames and index 5 is the dice background. Indices 6 to 11
		// are the faces one to six, so a face value v is at index v + 5.
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_dice_dice_bg, 410, 160));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_dice_one, 110, 110));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_dice_two, 110, 110));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_dice_three, 110, 110));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_dice_four, 110, 110));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_dice_five, 110, 110));
		tmp.add(BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_dice_six, 110, 110));
		diceingBitmaps = tmp;

		// 初始化下注筹码bitmap
		ArrayList<Bitmap> pourTmp = new ArrayList<Bitmap>();
		for (int i = 0; i < 6; i++) {
			// Chip bitmaps are stored in NewDiceChipInfo.res order, so a chip's resId of 0 to 5
			// selects its image in drawDiceHowMoeny.
			Bitmap bitmap = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(NewDiceChipInfo.res[i], 45, 45);
			pourTmp.add(bitmap);
		}
		dicePours = pourTmp;

		// 初始化场景中提示信息
		initText();
		myHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: {// 计时器
					conutTime(20000, 1000);
				}
					break;

				case 2: {// 显示结算窗口
					try {
						final NewActBaseDic act = (NewActBaseDic) msg.obj;

						// The popup is posted on the activity's coinsText view with a 2000 ms
						// delay. It reads the activity's result fields when it runs, not when the
						// message arrives.
						act.coinsText.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								new DiceResultPop(GameApp.instance().currentAct, true,
										act.resultMyHistories, act.resultPlayers, act.nowWinMoney, act.firstPour,
										act.secondPour, diceingBitmaps).show();
								// The falling-coin popup is shown only after a win with a positive
								// amount.
								if (act.nowWinMoney > 0) {
									new NewDropCoinPop(GameApp.instance().currentAct, null).show();
								}
							} 
						},2000);
					} catch (Exception e) {
						Log.d("dice", "展示游戏结果页面失败");
					}
				} 
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	// 初始化场景中提示信息
	private void initText() {
		DiceText maiding, touzhu;
		maiding = new DiceText();
		maiding.bg = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_common_maiding, 577, 72);
		this.maiding = maiding;

		touzhu = new DiceText();
		touzhu.bg = BitmapUtil.DiceBitmapPool.instance().getBitmapRes(R.drawable.new_common_xiazhu, 577, 72);
		this.touzhu = touzhu;

	}

	@Override
	public void render(Canvas canvas, Paint paint) {
		style = activity.status;
		switch (style) {
		case 1546:// 结束
			// Status 1546 closes the activity from inside the draw call.
			activity.finish();
			break;
		case 1:// 下注状态
			try {
				touzhuAndMaidingView(canvas, paint);
			} catch (Exception e) {
			}
			;// 吊起下注界面
			break;
		case 2:// 掷骰状态
			drawDiceHowMoeny(canvas, paint);
			try {
				touzhuAndMaidingView(canvas, paint);// 吊起骰子界面
			} catch (Exception e) {
			}
			;
			break;
		case 3:// 结果状态
			drawDiceHowMoeny(canvas, paint);

			// isResultPop is cleared before the message is sent, so each result is shown only
			// once, even though this case runs every frame.
			if (activity.isResultPop) {
				activity.isResultPop = false;
				// 弹出结果界面
				Message message = new Message();
				message.what = 2;
				message.obj = activity;
				myHandler.sendMessage(message);
			}
			break;
		case 4:// 断线状态

			drawBrokenSocket(canvas, paint);// 绘制断线提示文字
			break;

		default:
			break;
		}

	}

	/**
	 * 
	 * 吊起下注或骰子界面
	 * 
	 * touzhuAndMaidingView
	 * 
	 */
	public void touzhuAndMaidingView(Canvas canvas, Paint paint) {

		// isCountTime is a one-shot request: the countdown is started once through the handler,
		// and the flag is then cleared.
		if (activity.isCountTime) {

			Message message = new Message();
			message.what = 1;
			myHandler.sendMessage(message);
			activity.isCountTime = false;

		}
		if (activity.status == 1) {// 下注状态
			drawDiceHowMoeny(canvas, paint);
			// countTouzhu counts frames, so the betting banner is shown only for the first 25
			// frames of a betting phase.
			if (NewActBaseDic.countTouzhu < 25) {
				myDraw(canvas, 356, 300, touzhu.bg);
				NewActBaseDic.countTouzhu++;
			}
		}
		if (activity.status == 2) {// 掷骰状态
			// The frame indices wrap back to 0 after 4, so they only ever pick spinning frames
			// from diceingBitmaps.
			if (first > 4) {
				first = 0;
			}
			if (second > 4) {
				second = 0;
			}
			// 开始摇骰子
			myDraw(canvas, 450, 295, diceingBitmaps.get(5));
			// countDiceTiem counts rendered frames. Below 50 the dice spin, and below 30 the
			// banner also shows. From frame 50 on, the settled faces are drawn.
			if (activity.countDiceTiem < 50) {
				myDraw(canvas, 560, 297, diceingBitmaps.get(first));
				myDraw(canvas, 679, 287, diceingBitmaps.get(second));
				if (activity.countDiceTiem < 30)
					myDraw(canvas, 356, 300, maiding.bg);
				first++;
				second++;
			} else {
				// A firstPour of 3 selects index 8, the three face.
				myDraw(canvas, 555, 297, diceingBitmaps.get(activity.firstPour + 5));
				myDraw(canvas, 684, 287, diceingBitmaps.get(activity.secondPour + 5));
			}

			activity.countDiceTiem++;
		}
	}

	/**
	 * Reads and consumes activity.pourOk: true is returned once per time the flag is set.
	 */
	public boolean pourTrue() {
		boolean flag = false;

		if (activity.pourOk) {
			activity.pourOk = false;
			flag = true;
		}

		return flag;
	}

	public static String money2Thround(int user_moneys) {
		String str = "";
		// From 1,000,000 up, the value is shown in units of 10,000 with the 万 suffix; for example,
		// 1,234,567 becomes "123万". Smaller values are shown as plain digits.
		if (user_moneys >= 1000000) {
			str = user_moneys / 10000 + "万";
			return str;
		}
		return user_moneys + "";
	}

	/**
	 * 画一个筹码效果
	 */

	public synchronized void drawDiceHowMoeny(Canvas canvas, Paint paint) {
		try {
			// Any exception ends drawing of the remaining chips for this frame without being
			// reported.
			for (NewDiceChipInfo chip : ((NewActBaseDic) context).chips) {
				myDraw(canvas, chip.sX, chip.sY, dicePours.get(chip.resId));
			}
		} catch (Exception e) {

		}

	}

	public void drawBrokenSocket(Canvas canvas, Paint paint) {
		paint.setColor(Color.WHITE);
		// Text size depends on the screen and the static size flags: 19, 20 or 30 on screens
		// smaller than 1080 by 1800, and 32 otherwise.
		if (screenWidth < 1080 && screenHeight < 1800) {
			if (isSmall) {
				paint.setTextSize(19);
			} else {
				if (isMiddle)
					paint.setTextSize(20);
				else
					paint.setTextSize(30);
			}
		}else
	    	 paint.setTextSize(32f);
		if (!isExit) {
			// Toggling isBrokenPop on each frame switches between the text with and without the
			// trailing dots, which makes the notice blink.
			if (activity.isBrokenPop) {
				canvas.drawText("与服务器的连接断开，正在尝试重新连接，请稍等候", screenWidth * 250 / 1280, screenHeight * 330 / 720, paint);
				activity.isBrokenPop = false;
			} else {
				canvas.drawText("与服务器的连接断开，正在尝试重新连接，请稍等候..", screenWidth * 250 / 1280, screenHeight * 330 / 720, paint);
				activity.isBrokenPop = true;
			}
		}
	}

	/**
	 * 倒计时
	 */

	public void conutTime(long countTime, long countperTime) {
		// Each call builds a new MyCount and keeps it in myCount, which onFinish uses.
		activity.setCountText("本局倒计时：");
		myCount = new MyCount(countTime, countperTime);
		myCount.start();
	}

	/**
	 * 本局倒计时，结束后提示等待开奖结果
	 */
	protected class MyCount extends CountDownTimer {

		long millisInFuture;

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.millisInFuture = millisInFuture;
		}

		@Override
		public void onFinish() {
			myCount.cancel();
			activity.setCountTimeVisiable(false);
			activity.setCountText("等待开奖结果");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// For example, 19,500 ms left shows "19", because of integer division.
			activity.setCountTime(millisUntilFinished / 1000 + "");

		}

	}

	public void buyGold(String msg) {

		if (msg != null) {
			new DiceInPop(GameApp.instance().currentAct, msg).show();
		} else {
			// Without a message, a player with at least 2 zuan gets RoomZuanBuyGoldPop, and anyone
			// else gets FastBuyGoldPop.
			if (SelfInfo.instance().zuan >= 2) {
				new RoomZuanBuyGoldPop(GameApp.instance().currentAct).show();
			} else {
				new FastBuyGoldPop(GameApp.instance().currentAct, false).show();
			}
		}

	}
	/**
	 * 按屏幕缩放比例和偏移绘制图片
	 * 
	 * @param canvas
	 * @param sX
	 * @param sY
	 * @param bmp
	 */
	public void myDraw(Canvas canvas, int sX, int sY, Bitmap bmp) {
		// A design point is scaled by radio_s and then shifted by deltaX and deltaY. For example,
		// an sX of 356 with radio_s 1.5 and deltaX 0 draws at x 534. The field paint is used here,
		// not a caller's Paint.
		canvas.drawBitmap(bmp, (int) (sX * BaseCommond.radio_s) + BaseCommond.deltaX, (int) (sY * BaseCommond.radio_s) + BaseCommond.deltaY, paint);
	}

	public void getNextChips() {
		
	}
}
