/*
 * SurfaceView drawn on a canvas by its own thread; it is transparent and placed on top.
 * surfaceCreated gives the renderer the display size and starts CanvasThread, surfaceChanged
 * passes the surface size to setWH, and surfaceDestroyed stops the thread and waits for it. Each
 * pass locks the canvas, has the renderer draw with the seconds since the last frame, posts the
 * canvas, counts frames and sleeps to keep a minimum frame interval. setRender must be called
 * before the surface is created, because these callbacks use mRender without a null check.
 */
package com.tortator.surface;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tortator.util.LogUtil;

/**
 * 
 * 适用于游戏绘制的SurfaceView（采用画布绘制）
 * 
 */
public class CanvasSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * frames counts the frames in the current second, and fps holds the count from the last full
	 * second.
	 */
	public static int frames = 0;
	public static int fps;
	public static int windowWidth;
	public static int windwHigh;
	private SurfaceHolder mHolder; // 句柄
	private CanvasThread mThread;
	private Renderer mRender;

	public static int PER_FRAME_TIME = 25;// 每帧最短间隔（毫秒）
	private long lastFrameTime = System.nanoTime();
	private float deltaTime = 0;
	private long frameStart = System.nanoTime();
	private long sleepMs = 0;
	private final String TAG = CanvasSurfaceView.class.getSimpleName();

	public CanvasSurfaceView(Context context) {
		super(context);
		onCreate(context);
		// The context must be an Activity or the cast throws. The display size goes into statics
		// shared by every instance.
		Activity act = (Activity) context;
		Display display = act.getWindowManager().getDefaultDisplay();
		windowWidth = display.getWidth();
		windwHigh = display.getHeight();
	}

	public CanvasSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		onCreate(context);
		Activity act = (Activity) context;
		Display display = act.getWindowManager().getDefaultDisplay();
		windowWidth = display.getWidth();
		windwHigh = display.getHeight();
	}

	public CanvasSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		onCreate(context);
		Activity act = (Activity) context;
		Display display = act.getWindowManager().getDefaultDisplay();
		windowWidth = display.getWidth();
		windwHigh = display.getHeight();
	}

	private void onCreate(Context context) {
		this.setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
		mHolder = getHolder();
		mHolder.addCallback(this);
	}

	/**
	 * 设置渲染器
	 * 
	 * @param pRender
	 *            渲染器
	 */
	public void setRender(Renderer pRender) {
		this.mRender = pRender;
	}

	// 画布表面创建成功
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtil.i(TAG, "surfaceCreated");
		// Reset here so the first frame's delta is measured from surface creation, not from view
		// construction.
		lastFrameTime = System.nanoTime();
		this.mRender.setWindow(windowWidth, windwHigh);
		mThread = new CanvasThread(holder);
		mThread.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		mRender.setWH(width, height);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.i(TAG, "surfaceDestroyed");
		mThread.requestExitAndWait();
	}

	/**
	 * 
	 * 画布绘制线程
	 * 
	 */
	class CanvasThread extends Thread {
		private SurfaceHolder mSurfaceHolder;
		private volatile boolean mDone = false;

		CanvasThread(SurfaceHolder holder) {
			super("CanvasThread");
			mSurfaceHolder = holder;
		}

		public void run() {
			// mDone is volatile, so the loop sees the exit request set by another thread.
			while (!mDone) {
				if (mDone) {
					return;
				}
				long current = SystemClock.uptimeMillis();
				Canvas canvas = null;
				try {

					canvas = mSurfaceHolder.lockCanvas();
					if (canvas != null) {
						long time = System.nanoTime();
						// Converts nanoseconds to seconds; for example, 25,000,000 ns gives 0.025.
						deltaTime = (time - lastFrameTime) / 1000000000.0f;
						lastFrameTime = time;
						mRender.drawFrame(canvas, deltaTime);
						// Once more than one second has passed since frameStart, the count is
						// published to fps and a new window starts.
						if (time - frameStart > 1000000000) {
							CanvasSurfaceView.fps = CanvasSurfaceView.frames;
							frames = 0;
							frameStart = time;
						}
						frames++;
					}
				} catch (Exception E) {
				} finally {
					// The canvas is posted in finally, so it is released even when drawFrame
					// throws, and the loop carries on.
					if (canvas != null) {
						try {
							mSurfaceHolder.unlockCanvasAndPost(canvas);
						} catch (Exception ee) {

						}
					}
				}
				long newTime = SystemClock.uptimeMillis() - current;
				// Pads short frames up to PER_FRAME_TIME; for example, a 10 ms pass sleeps 15 ms.
				if (newTime < PER_FRAME_TIME) {
					sleepMs = PER_FRAME_TIME - newTime;
				}
				SystemClock.sleep(sleepMs);
			}
		}

		/**
		 * surfaceDestroyed calls this on the UI thread. join blocks until the current pass
		 * finishes, so no drawing happens after the surface is gone. If interrupted, it restores
		 * the interrupt flag and returns without waiting further.
		 */
		public void requestExitAndWait() {
			mDone = true;
			try {
				join();
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/**
	 * 渲染接口
	 * 
	 */
	public static interface Renderer {
		public void drawFrame(Canvas canvas, float deltaTime);

		public void setWH(int width, int height);

		public void setWindow(int width, int height);

	}

}
