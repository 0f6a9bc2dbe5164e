/*
 * Shows a short full-screen animation of gold coins falling over a transparent surface, then
 * closes the activity. onCreate installs a CoinView. Its constructor plays a sound, registers the
 * view as its own surface callback and schedules finish(). When the surface is created, the view
 * reads the display size, loads six coin bitmaps, scatters twenty coins at random and starts a
 * draw thread. That thread and the UI-thread callbacks share the coin array and the size fields,
 * and the thread keeps drawing until surfaceDestroyed clears mDrawThread.
 */
package com.teltania.ttznm.coin.drop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.teltania.ttznm.sound.SoundManager;
import com.garsanex.bwysz_new.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("WrongCall")
public class DropCoin extends Activity {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The view is the whole content, and the timed close also starts in its constructor.
		setContentView(new CoinView(this));
	}

	/**
	 * The UI thread runs the surface callbacks and a background thread moves and draws the coins,
	 * so both threads touch the fields below.
	 */
	class CoinView extends SurfaceView implements SurfaceHolder.Callback {
		private Bitmap[] mCoinBitmapAry;
		private Random mRandom;
		/**
		 * Twenty coins, each with an x, a y and a per-frame speed; initCoin fills the array and
		 * resetCoin replaces one entry at a time.
		 */
		private Coordinate[] mCoinAry;
		private int mViewHeight, mViewWidth;
		private SurfaceHolder mHolder;

		public CoinView(Context context) {

			super(context);
			mCoinBitmapAry = new Bitmap[6];
			mRandom = new Random();
			mCoinAry = new Coordinate[20];
			mViewHeight = 0;
			mViewWidth = 0;
			SoundManager.play("audio/game/g_static_gold.ogg");
			mHolder = this.getHolder();
			mHolder.addCallback(this);
			// Keeps the surface above the window, so the cleared, transparent pixels of each frame
			// show what lies behind it.
			setZOrderOnTop(true);
			this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
			DropCoin.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置窗口为全屏
			requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口标题为无
			
			
			Timer timer=new Timer();
			TimerTask task=new TimerTask() {

				@Override
				public void run() {
					DropCoin.this.finish();
				}
			};
			// The Timer thread ends the activity after 2 seconds; the drawing loop below stops
			// when the surface is destroyed.
			timer.schedule(task,2000);// 2000毫秒后关闭
		}

		/**
		 * Needs positive mViewWidth and mViewHeight, because Random.nextInt throws on zero;
		 * surfaceCreated sets both from the display first. Speeds fall between 5 and 14 pixels per
		 * frame.
		 */
		public void initCoin() {
			for (int i = 0; i < mCoinAry.length; i++) {
				mCoinAry[i] = new Coordinate(mRandom.nextInt(mViewWidth),
						mRandom.nextInt(mViewHeight), mRandom.nextInt(10) + 5); // 随机X, 随机Y, 随机Speed
			}
		}

		/**
		 * These are six coin frames; the draw loop picks one with i % 6, so coin 7 uses frame 1.
		 */
		public void initImage() { // 初始化Coin imageView
			Resources r = getContext().getResources();

			mCoinBitmapAry[0] = ((BitmapDrawable) r
					.getDrawable(R.drawable.dice_jinbi__03)).getBitmap();
			mCoinBitmapAry[1] = ((BitmapDrawable) r
					.getDrawable(R.drawable.dice_jinbi__04)).getBitmap();
			mCoinBitmapAry[2] = ((BitmapDrawable) r
					.getDrawable(R.drawable.dice_jinbi__05)).getBitmap();
			mCoinBitmapAry[3] = ((BitmapDrawable) r
					.getDrawable(R.drawable.dice_jinbi__08)).getBitmap();
			mCoinBitmapAry[4] = ((BitmapDrawable) r
					.getDrawable(R.drawable.dice_jinbi__09)).getBitmap();
			mCoinBitmapAry[5] = ((BitmapDrawable) r
					.getDrawable(R.drawable.dice_jinbi__11)).getBitmap();
		}

		/**
		 * Width is stored 50 pixels short: with 1080, for example, resetCoin picks x from 0 to
		 * 1029. The width must exceed 50 or nextInt throws.
		 */
		public void setView(int height, int width) {
			mViewHeight = height;
			mViewWidth = width - 50;
		}

		/**
		 * Respawns a coin just above the top edge, with y from -99 to 0 and a new random x and
		 * speed.
		 */
		public void resetCoin(int index) {
			mCoinAry[index] = new Coordinate(mRandom.nextInt(mViewWidth),
					-(mRandom.nextInt(100)), mRandom.nextInt(10) + 5);

		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		float Angel = 0;
		float maxAngel = 0;
		public boolean isOne = true;
		/**
		 * Volatile so that the draw thread sees the null written on the UI thread by
		 * surfaceDestroyed and leaves its loop.
		 */
		private volatile Thread mDrawThread;

		@Override
		public void surfaceCreated(SurfaceHolder holder) {

			// The full display size, not the view size, bounds the coin positions.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			mViewWidth = dm.widthPixels; // 初始化
			mViewHeight = dm.heightPixels;

			this.initImage(); // 初始化Coin ImageVies
			this.initCoin(); // 初始化Coin坐标

			mDrawThread = new Thread() { // 刷新线程

				@Override
				public void run() {
					final Paint paint = new Paint();
					// Runs until the surface is destroyed or a newer draw thread replaces it;
					// lockCanvas may return null, and all drawing is guarded by c != null.
					while (mDrawThread == this)
						try {												
							Canvas c = mHolder.lockCanvas();
							// The CLEAR paint wipes the previous frame to transparent pixels; the
							// xfermode is reset to null before the coins so they draw normally.
							paint.setXfermode(new PorterDuffXfermode(
									PorterDuff.Mode.CLEAR));
							if (c != null) {

								c.drawPaint(paint);
								c.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR); // 让背景透明

							}
							paint.setXfermode(null);

							for (int i = 0; i < mCoinAry.length; i++) { // 开始画金币

								// The bottom check runs before the move, so a coin can be drawn
								// once below the bottom edge, off screen, before the next frame
								// respawns it.
								if (mCoinAry[i].y >= mViewHeight) // 若Coin 的Y坐标down到底时,重新设置,并在图片初回放

									CoinView.this.resetCoin(i);

								mCoinAry[i].y += mCoinAry[i].speed; // 下降

								if (mRandom.nextBoolean()) // 五五开，决定Coin左右甩

									mCoinAry[i].x += 3 - mRandom.nextInt(4);

								if (c != null)

									c.drawBitmap(mCoinBitmapAry[i % 6],
											mCoinAry[i].x, mCoinAry[i].y, paint); // 画出Coin
							}

							if (c != null) {
								mHolder.unlockCanvasAndPost(c);

							}
							Thread.sleep(3); // 每3毫秒刷新一次
						} catch (Exception e) {
							// Any exception, including an interrupt during the sleep, is only
							// printed, and the loop goes on while mDrawThread still points at this
							// thread.
							e.printStackTrace();
						}

				}

			};
			mDrawThread.start();

		}

		

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// The loop ends at its next check. The thread is not joined, so a frame already in
			// progress may still finish.
			mDrawThread = null;
		}

	}
}
