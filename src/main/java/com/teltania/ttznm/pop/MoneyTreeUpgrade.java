/*
 * Small popup that shows a given text in the moneytree_upgrade layout. It places itself a quarter
 * of the screen width from the side given by gravity. When built with a Runnable, it runs that
 * Runnable each time the popup is dismissed.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltania.ttznm.pop.base.BasePop;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class MoneyTreeUpgrade extends BasePop implements View.OnClickListener{

	private ImageButton sure;
	private TextView coin_value;
	private String text;
	private Activity ctx;
	private Runnable onDismiss;
	public  MoneyTreeUpgrade(Activity ctx,String text, boolean isOut) {
		super(isOut, true);
		ColorDrawable cd = new ColorDrawable(0x00000000);
		pop.setBackgroundDrawable(cd);
		this.ctx = ctx;
		this.text = text;
	}
	
	public MoneyTreeUpgrade(Activity ctx,String text, boolean isOut,Runnable onDismiss) {
	   this(ctx, text, isOut);
	   this.onDismiss = onDismiss;	  
	   // The listener runs the Runnable passed in on every dismissal, including dismiss() calls.
	   pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
		   public void onDismiss() {
			   onDismiss.run();
		   };
	   });
	}
	
	@Override
	protected void setWH() {
		width =  GameApp.dip2px(310);
		height = GameApp.dip2px(120);

	}

	@Override
	protected int getLayout() {
		return R.layout.moneytree_upgrade;
	}

	@Override
	protected void initView(View view) {
		coin_value = (TextView) view.findViewById(R.id.upgradeid);
	}
	
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Text is applied when the popup is shown rather than in initView; a null text keeps
		// whatever the layout holds.
		if (text != null) {
			coin_value.setText(text);
			coin_value.setGravity(Gravity.LEFT);
		}
		
        
        WindowManager wm = ctx.getWindowManager();

        int width = wm.getDefaultDisplay().getWidth();

        // Horizontal offset is a quarter of the display width, e.g. 1280 px gives 320; the x
        // argument is ignored and y is passed through.
        int int1 = (int) ((1 * width)/4f);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity,int1, y);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
	}

}
