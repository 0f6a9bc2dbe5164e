/*
 * Shows a long-duration toast built from the app's custom toast layout, pinned to the top edge.
 * Every call inflates a fresh view and creates a new Toast, so each message is its own toast
 * rather than an update to an earlier one. The string-resource overloads resolve text through the
 * Resources captured when the class is first loaded.
 */
package com.tortator.util;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class ToastBroUtil {
	private static Toast toastStart;
	private static Resources res = GameApp.instance().getResources();
	private static View toastRoot;
	private static TextView message;
	public static void showToast(String text, int gravity){
		toastRoot = LayoutInflater.from(GameApp.instance()).inflate(R.layout.toast, null);
		message = (TextView)toastRoot.findViewById(R.id.message);
		toastStart = new Toast(GameApp.instance());
		toastStart.setGravity(Gravity.TOP, 0, 0);
		toastStart.setDuration(Toast.LENGTH_LONG);
		toastStart.setView(toastRoot);
		message.setText(text);
		toastStart.show();
	}
	
	public static void showMessage(String text){
		showToast(text,-1);
	}
	
	public static void showMessage(int resId){
		String t = res.getString(resId);
		showMessage(t);
	}
	
	public static void showMessage(int resId,int g){
		String t = res.getString(resId);
		showToast(t,g);
	}
}
