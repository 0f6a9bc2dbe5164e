package com.tortator.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tortator.util.LogUtil;
import com.tortator.util.ThreadPoolFactory;

/**
 * Runs onThreadRun on the shared pool and then onAfterUIRun on the UI thread with its result.
 * start may be called from any thread.
 */
public class AsyncTaskNet {

	public static final String TAG = AsyncTaskNet.class.getSimpleName();

	private static Handler handler = new Handler(Looper.getMainLooper());

	public interface AsyncTaskEneity {
		/** 后台线程: returns the result handed to onAfterUIRun. */
		String onThreadRun();

		/** UI线程: always called, with null when onThreadRun threw. */
		void onAfterUIRun(String result);
	}

	/**
	 * @param tip       shown in a progress dialog while the task runs; null shows nothing
	 * @param blocking  true: the dialog cannot be cancelled; false: back dismisses only the
	 *                  dialog, the task still runs and onAfterUIRun is still called
	 */
	public static void start(Context ctx, String tip, boolean blocking, AsyncTaskEneity eneity) {
		new Task(ctx, tip, blocking, eneity).start();
	}

	public static void start(Context ctx, int tipResId, boolean blocking, AsyncTaskEneity eneity) {
		start(ctx, ctx.getString(tipResId), blocking, eneity);
	}

	private static class Task implements Runnable {
		private Context ctx;
		private String tip;
		private boolean blocking;
		private AsyncTaskEneity eneity;
		private ProgressDialog dialog;

		Task(Context ctx, String tip, boolean blocking, AsyncTaskEneity eneity) {
			this.ctx = ctx;
			this.tip = tip;
			this.blocking = blocking;
			this.eneity = eneity;
		}

		void start() {
			if (tip != null) {
				// The dialog is posted before the work starts, so it is always shown before the
				// result is posted, and both run in this order on the UI thread.
				runOnUi(new Runnable() {
					@Override
					public void run() {
						showDialog();
					}
				});
			}
			ThreadPoolFactory.getInstance().execute(this);
		}

		@Override
		public void run() {
			String result = null;
			try {
				result = eneity.onThreadRun();
			} catch (Throwable e) {
				LogUtil.w(TAG, e);
				result = null;
			}
			final String res = result;
			handler.post(new Runnable() {
				@Override
				public void run() {
					dismissDialog();
					eneity.onAfterUIRun(res);
				}
			});
		}

		@SuppressWarnings("deprecation")
		private void showDialog() {
			if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
				return;
			}
			dialog = new ProgressDialog(ctx);
			dialog.setMessage(tip);
			dialog.setCancelable(!blocking);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

		private void dismissDialog() {
			if (dialog == null) {
				return;
			}
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {
				// The activity's window is already gone.
				LogUtil.e(TAG, e);
			}
			dialog = null;
		}
	}

	private static void runOnUi(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			handler.post(r);
		}
	}
}
