/*
 * Base SurfaceView for the dice table. When the surface is created it starts a thread that, every
 * 50 ms, clears a locked canvas, calls the subclass render with the shared paint and then draws a
 * shrinking grid over it. The surface callbacks set the volatile running flag on the UI thread and
 * the render thread reads it, so surfaceDestroyed clears the flag and joins the thread before the
 * surface goes away. The public fields and constants hold state and message codes for subclasses.
 */
package com.teltania.ttznm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.teltania.ttznm.net.socket.dice.DiceSockerPro;
import com.garsanex.bwysz.NewActBaseDic;

import java.util.ArrayList;

public abstract class DiceBaseView extends SurfaceView implements
		SurfaceHolder.Callback, Runnable {
	
	/**
	 * 摇塞子准备时间
	 */
	public static final int DICE_COUNT_TIME = 1;
	/**
	 * 开奖结果页面显示
	 */
	public static final int DICE_RESULT_POP = 2;
	/**
	 * 网络断开
	 */
	public static final int DICE_BROKENSOCKET = 3;
	/**
	 * 短toast消息
	 */
	public static final int DICE_TOAST = 4;
	volatile boolean running;
	/** windows间共享的Paint */
	protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void onResume() {
	}

	public void onPause() {
	}

	public Intent resultIntent;

	public Handler myHandler;

	public int roomStyle;

	public NewActBaseDic activity;

	public ArrayList<Bitmap> dicePours;
	public float selectHightOfOne;
	public float selectHightOfTwo;
	public float selectHightOfThree;

	public DiceBaseView(Context context) {

		super(context);
		paint.setTextSize(TEXT_SIZE);
		getHolder().addCallback(this);

		// The context must be an Activity, since the screen size comes from its window manager; a
		// plain Context throws ClassCastException.
		Activity activity = (Activity) context;

		Display display = activity.getWindowManager().getDefaultDisplay();

		screenWidth = display.getWidth(); // 屏幕宽
		screenHeight = display.getHeight(); // 屏幕高

		// One extra row and column cover the remainder, so a height of 1080 gives 1080 / 30 + 1 =
		// 37 rows.
		cubeRow = screenHeight / CUBE_WIDTH + 1;
		cubeCol = screenWidth / CUBE_WIDTH + 1;
	}

	/**
	 * 骰子桌按钮文字大小
	 */
	public static final int TEXT_SIZE = 15;

	public void surfaceCreated(SurfaceHolder holder) {

		thread = new Thread(this);
		running = true;
		thread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/** 正方体宽度 */
	public static final int CUBE_WIDTH = 30;

	int currentWidth = CUBE_WIDTH;

	/** 页面逻辑和渲染线程 */
	Thread thread;

	public void surfaceDestroyed(SurfaceHolder holder) {

		running = false;
		if (thread != null && thread.isAlive()) {
			try {
				// Blocks until the loop ends after its current frame and sleep of up to 50 ms, so
				// no drawing happens on a destroyed surface.
				thread.join();
				thread = null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 视图刷新
	 */
	public void run() {

		Canvas c = null;
		while (running) {
			try {
				// lockCanvas may return null when the surface is not ready; such frames are
				// skipped and nothing is unlocked.
				c = getHolder().lockCanvas();
				if (c != null) {
					c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					render(c, paint);
					drawWindow(c);
				}
			} finally {
				if (c != null) {
					getHolder().unlockCanvasAndPost(c);
				}
				try {
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	int cubeRow;
	int cubeCol;
	public int screenWidth;
	public int screenHeight;

	/**
	 * Draws a square at each 30-pixel grid cell, using whatever color and style render left on the
	 * paint. The square shrinks by 5 per frame through 30, 25, 20, 15, 10 and 5, and at 0 the grid
	 * stops drawing, so it shows only for the first six frames.
	 */
	private void drawWindow(Canvas canvas) {
		if (currentWidth > 0) {
			for (int i = 0; i < cubeRow; i++) {
				for (int j = 0; j < cubeCol; j++) {

					float startX = j * CUBE_WIDTH;
					float startY = i * CUBE_WIDTH;
					float endX = startX + currentWidth;
					float endY = startY + currentWidth;
					canvas.drawRect(startX, startY, endX, endY, paint);
				}
			}
			currentWidth -= 5;
		}
	}

	/**
	 * 视图渲染
	 * 
	 * @param c
	 */
	protected abstract void render(Canvas c, Paint paint);

	public DiceSockerPro diceSockPro;

	public static boolean isExit = false;

	public DiceText touzhu;

	public DiceText maiding;

	public int dice_textWidth;
	public int dice_textHigth;

	public int clearWidth;
	public int clearHigth;

	public static final int BTN_SPACE = 10;
	
	public ArrayList<Bitmap> diceingBitmaps;

}
