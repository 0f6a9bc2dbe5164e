/*
 * Plays the same falling-coin animation as DropCoin, and also draws a rotating light bitmap under
 * a large coin pile at the screen centre, then closes after three seconds. The constructor plays a
 * sound, decodes the two centre bitmaps, registers the surface callbacks and schedules finish().
 * surfaceCreated sizes the coin field from the display, loads six coin frames, seeds twenty coins
 * and starts the draw thread. Each frame clears the surface, moves and draws the coins, then draws
 * the light and the pile on top of them. This goes on until surfaceDestroyed clears mDrawThread.
 */
package com.teltania.ttznm.coin.drop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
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
public class DropCoinAct extends Activity
{

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(new CoinView(this));
	}

	class CoinView extends SurfaceView implements SurfaceHolder.Callback
	{
		private Bitmap[] mCoinBitmapAry;
		private Random mRandom;
		private Coordinate[] mCoinAry;
		private int mViewHeight, mViewWidth;
		private SurfaceHolder mHolder;
		/**
		 * Drawn at the screen centre and turned a further 48 degrees on each drawn frame.
		 */
		private Bitmap mCoinLight;
		/**
		 * Drawn without rotation on top of mCoinLight and centred the same way.
		 */
		private Bitmap mCoinBig;	

		public CoinView(Context context)
		{

			super(context);
			mCoinBitmapAry = new Bitmap[6];
			mRandom = new Random();
			mCoinAry = new Coordinate[20];
			mViewHeight = 0;
			mViewWidth = 0;
			SoundManager.play("audio/game/g_static_gold.ogg");
			mHolder = this.getHolder();
			mHolder.addCallback(this);
			setZOrderOnTop(true);
			// The TRANSPARENT pixel format, together with setZOrderOnTop, lets the cleared areas
			// show the window behind.
			this.getHolder().setFormat(PixelFormat.TRANSPARENT);
			DropCoinAct.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置窗口为全屏
			requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口标题为无
			// Runs before the surface exists, so both centre bitmaps are ready when the draw
			// thread starts.
			init();

			Timer timer = new Timer();
			TimerTask task = new TimerTask()
			{

				@Override
				public void run()
				{
					DropCoinAct.this.finish();
				}
			};
			// Closes after 3 seconds, one second longer than DropCoin; the draw loop stops when
			// the surface is destroyed.
			timer.schedule(task, 3000);// 3000毫秒后关闭
		}
		
		/**
		 * Must run before the draw thread starts, because that thread reads the width and height
		 * of both bitmaps on every frame that gets a canvas.
		 */
		public void init(){
			mCoinLight=BitmapFactory.decodeResource(getResources(),R.drawable.dice_xuanzhuan_2);
			mCoinBig=BitmapFactory.decodeResource(getResources(),R.drawable.dice_jinbi_many);	
	     }

		/**
		 * Random.nextInt throws on zero, so mViewWidth and mViewHeight must be positive here;
		 * surfaceCreated sets them just before this call. Speeds range from 5 to 14 pixels per
		 * frame.
		 */
		public void initCoin()
		{
			for (int i = 0; i < mCoinAry.length; i++)
			{
				mCoinAry[i] = new Coordinate(mRandom.nextInt(mViewWidth),
						mRandom.nextInt(mViewHeight), mRandom.nextInt(10) + 5); // 随机X, 随机Y, 随机Speed
			}
		}

		/**
		 * The draw loop chooses among these six frames with i % 6, so coins 0 and 6 share a frame.
		 */
		public void initImage()
		{ // 初始化Coin imageView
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
		 * Width is stored 50 pixels short, so for a width of 720 resetCoin picks x from 0 to 669.
		 * The width must be above 50.
		 */
		public void setView(int height, int width)
		{
			mViewHeight = height;
			mViewWidth = width - 50;
		}

		/**
		 * The new coin starts from 0 to 99 pixels above the top edge, so it slides into view.
		 */
		public void resetCoin(int index)
		{
			mCoinAry[index] = new Coordinate(mRandom.nextInt(mViewWidth),
					-(mRandom.nextInt(100)), mRandom.nextInt(10) + 5);

		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height)
		{

		}

	
		float Angel = 0;
		float maxAngel = 0;
		public boolean isOne = true;
		/**
		 * Volatile, so that the null set on the UI thread by surfaceDestroyed becomes visible to
		 * the draw loop.
		 */
		private volatile Thread mDrawThread;

		@Override
		public void surfaceCreated(SurfaceHolder holder)
		{

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			mViewWidth = dm.widthPixels; // 初始化
			mViewHeight = dm.heightPixels;

			this.initImage(); // 初始化Coin ImageVies
			this.initCoin(); // 初始化Coin坐标
			
			// The display size is captured once in final locals for the thread and used only to
			// centre the two large bitmaps; the coin field uses the metrics read above.
			WindowManager wm = (WindowManager) getContext()
					.getSystemService(Context.WINDOW_SERVICE);
			final int width = wm.getDefaultDisplay().getWidth();
			final int height = wm.getDefaultDisplay().getHeight();

			mDrawThread = new Thread()
			{ // 刷新线程

				@Override
				public void run()
				{
					final Paint paint = new Paint();
					// Local to the draw thread; it grows by 48 on each frame that gets a canvas.
					int rotate=0;
					// Loops until surfaceDestroyed clears mDrawThread; a null canvas skips each
					// draw because of the c != null checks.
					while (mDrawThread == this)
						try
						{
							Canvas c = mHolder.lockCanvas();
							paint.setXfermode(new PorterDuffXfermode(
									PorterDuff.Mode.CLEAR));
							if (c != null)
							{

								c.drawPaint(paint);
								c.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR); // 让背景透明

							}
							paint.setXfermode(null);

							for (int i = 0; i < mCoinAry.length; i++)
							{ // 开始画金币

								// The check comes before the move, so a coin may be drawn once
								// past the bottom before the next frame respawns it.
								if (mCoinAry[i].y >= mViewHeight) // 若Coin
																	// 的Y坐标down到底时,重新设置,并在图片初回放

									CoinView.this.resetCoin(i);

								mCoinAry[i].y += mCoinAry[i].speed; // 下降

								// On about half the frames x grows by 3 - nextInt(4), a shift of 0
								// to 3 pixels to the right; nextInt returning 3 leaves x
								// unchanged.
								if (mRandom.nextBoolean()) // 五五开，决定Coin左右甩

									mCoinAry[i].x += 3 - mRandom.nextInt(4);

								if (c != null)

									c.drawBitmap(mCoinBitmapAry[i % 6],
											mCoinAry[i].x, mCoinAry[i].y, paint); // 画出Coin
							}
							
							// New matrices each frame. matr turns the light around its own centre
							// and then moves that centre to the screen centre.
							Matrix matr = new Matrix();
							Matrix matx1= new Matrix();
							if(c!=null)
							{
								rotate +=48;
								// After 8 drawn frames, for example, rotate is 384, so the light
								// is turned 24 degrees.
								matr.postRotate(rotate%360,mCoinLight.getWidth()/2,mCoinLight.getHeight()/2);
								// On a screen 1080 wide with a light 400 wide, the left edge lands
								// at 340, which puts the light's centre at 540.
								matr.postTranslate(width/2-mCoinLight.getWidth()/2,height/2-mCoinLight.getHeight()/2);
								matx1.setTranslate(width/2-mCoinBig.getWidth()/2, height/2-mCoinBig.getHeight()/2);
								// The light is drawn before the pile so the pile covers its
								// middle; both come after the coins and sit above them.
								c.drawBitmap(mCoinLight, matr, paint);
								c.drawBitmap(mCoinBig, matx1, paint);
							}

							if (c != null)
							{
								mHolder.unlockCanvasAndPost(c);

							}
							// Waits 5 ms between frames, slightly longer than DropCoin's 3 ms.
							Thread.sleep(5); // 每5毫秒刷新一次
						} catch (Exception e)
						{
							// Errors, including an interrupted sleep, are printed and the next
							// frame is attempted.
							e.printStackTrace();
						}

				}

			};
			mDrawThread.start();

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder)
		{
			// Stops the draw loop at its next check; the thread is not joined.
			mDrawThread = null;
		}

	}
}
