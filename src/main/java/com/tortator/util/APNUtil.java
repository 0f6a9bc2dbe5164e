package com.tortator.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class APNUtil {

	private static final String TIP = "网络连接不可用，请检查网络设置后重试。";

	/**
	 * Returns whether a network is connected. When none is, it also shows a tip with two buttons:
	 * the left runs left, the right runs right (each gets its button as the view), and dismissing
	 * the tip with back runs onCancel. May be called from any thread; the tip is shown on the UI
	 * thread.
	 */
	public static boolean tipNetWorkAvailable(final Activity ctx, final Runnable onCancel,
			final String leftText, final String rightText,
			final View.OnClickListener left, final View.OnClickListener right) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		
		Runnable show = new Runnable() {
			@Override
			public void run() {
				if (ctx.isFinishing()) {
					return;
				}
				final AlertDialog dialog = new AlertDialog.Builder(ctx)
						.setTitle("提示")
						.setMessage(TIP)
						.setNegativeButton(leftText, null)
						.setPositiveButton(rightText, null)
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface d) {
								if (onCancel != null) {
									onCancel.run();
								}
							}
						})
						.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				bind(dialog, AlertDialog.BUTTON_NEGATIVE, left);
				bind(dialog, AlertDialog.BUTTON_POSITIVE, right);
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			new Handler(Looper.getMainLooper()).post(show);
		}
		return false;
	}

	// The button closes the tip, then runs the caller's listener with the button as its view.
	private static void bind(final AlertDialog dialog, int which, final View.OnClickListener l) {
		View button = dialog.getButton(which);
		if (button == null) {
			return;
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (l != null) {
					l.onClick(v);
				}
			}
		});
	}
}
