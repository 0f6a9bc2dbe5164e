/*
 * Wraps a caller-supplied view in a full-screen, focusable PopupWindow with a translucent backdrop
 * and a back button in the top-left corner. The constructor inflates the trend_chart layout,
 * stretches the given view to fill it and adds the back button over it. It then configures the
 * window and wires dismissal through the back button, any key on the view and, when isOut is set,
 * taps on the view's pop_bg area. show places the window at the center of the activity's decor
 * view, and every dismissal path ends in onListenerDismiss through the window's dismiss listener.
 */
package com.teltania.ttznm.pop.room;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.tortator.GameApp;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz_new.R;

public class ChartPop implements OnKeyListener {

	private ViewGroup main;
	protected PopupWindow pop;
	protected RelativeLayout pop_bg;
	private Context context;
	private static ColorDrawable bg = new ColorDrawable(0x90000000);
	private Button back;
	
	protected int width, height;
	protected void setWH() {
		width = GameApp.dip2px(-1);
		height = GameApp.dip2px(-1);
	}

	public ChartPop(Context context, boolean isOut, boolean touchAble, View view) {
		setWH();
		this.context = context;
		back = new Button(context);
		// context is cast to Activity here and in show, so only an Activity can be passed.
		main = (ViewGroup) ((Activity) context).getLayoutInflater().inflate(R.layout.trend_chart,null);
		LayoutParams rl = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		view.setLayoutParams(rl);
		// An alpha of 170 out of 255 leaves the content about two thirds opaque over the dimmed
		// backdrop.
		view.setBackgroundColor(Color.argb(170, 12, 21, 52));
		LayoutParams rp = new LayoutParams(GameApp.dip2px(40), GameApp.dip2px(40));
		rp.setMargins(GameApp.dip2px(8), GameApp.dip2px(8), 0, 0);
		back.setLayoutParams(rp);
		back.setBackgroundResource(R.drawable.new_common_back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		main.addView(view);
		// The back button is added after the content, so it sits on top of it, 40dp square at an
		// 8dp inset.
		main.addView(back);
		// The view must be able to take focus so that it receives the key events handled below.
		view.setFocusableInTouchMode(true);
		pop = new PopupWindow(main,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT, true);
		pop.setAnimationStyle(android.R.style.Animation_Dialog);
		pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		pop.update();
		pop.setTouchable(touchAble);
		pop.setBackgroundDrawable(bg);
		pop.setFocusable(true);
		view.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Any key event, down or up, closes the popup. Returning true stops the event from
				// going further.
				pop.dismiss();
				return true;
			}
		});
		pop.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				onListenerDismiss();
			}
		});
		// initView runs before the pop_bg lookup, so an overriding initView can fill the view
		// first. pop_bg must exist in the view whenever isOut is true.
		initView(view);
		if (isOut) {
			pop_bg = (RelativeLayout) view.findViewById(R.id.pop_bg);
			pop_bg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}

			});
		}
	}

	protected void initView(View view) {

	}

	public void show() {
		pop.showAtLocation(((Activity) context).getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		dismiss();
		return true;
	}

	public void dismiss() {
		// The isShowing check makes repeated calls harmless once the window is gone.
		if (pop != null && pop.isShowing())
			pop.dismiss();
	}

	public void onListenerDismiss() {
		if (GameApp.instance().currentAct instanceof ActGameLand) {
			ActGameLand currentAct = (ActGameLand) GameApp.instance().currentAct;

		}
	}

}
