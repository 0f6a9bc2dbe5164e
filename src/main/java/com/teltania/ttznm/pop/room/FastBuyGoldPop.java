/*
 * Shows a full-screen offer for a gold bundle whose title, reward and dates come from the act_ten
 * fields of SelfInfo. initView places a background image, three text lines, a buy button and a
 * close button on the layout's root, and the constructor then fills in the texts. Buying closes
 * the popup and starts a payment through PayInterface with the offer title and the player's uid.
 * Closing only dismisses the popup.
 */
package com.teltania.ttznm.pop.room;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pay.PayEntity;
import com.teltania.ttznm.pay.PayInterface;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class FastBuyGoldPop extends BasePop implements OnClickListener {
	private Button fast_ten_btn;
	private Button close;


	public FrameLayout root;

	public TextView fast_ten_title;
	public TextView fast_ten_time,coin_gem;
	/**
	 * Ids set on the two buttons and matched in onClick.
	 */
	public final int CLOSE = 0;
	public final int BUY = 1;

	public Activity act;
	public boolean isFast;

	public FastBuyGoldPop(Activity ctx,boolean isFast) {
		super(false, true);
		ColorDrawable bg = new ColorDrawable(Color.argb(150, 0, 0, 0));
		// An alpha of 150 dims the screen behind the offer.
		pop.setBackgroundDrawable(bg);
		act = ctx;
		this.isFast = isFast;
		// The text views are filled only after super returns, so they must exist by then. A null
		// field leaves that view's text unchanged.
		if(SelfInfo.instance().act_ten_title != null){
			fast_ten_title.setText(SelfInfo.instance().act_ten_title);
		}

		// Example: coins "1000" and gems "10" give "1000 + 10". Coins alone give "1000 + ", gems
		// alone give "10", and both null give an empty string.
		StringBuilder coinAndGem= new StringBuilder();
		if(SelfInfo.instance().act_ten_coins != null){
			coinAndGem.append(SelfInfo.instance().act_ten_coins);
			coinAndGem.append(" + ");
		}
		if(SelfInfo.instance().act_ten_gems != null){
			coinAndGem.append(SelfInfo.instance().act_ten_gems);
		}
		coin_gem.setText(coinAndGem.toString());
		if(SelfInfo.instance().act_ten_time != null){
			// The date is shown after a fixed label.
			fast_ten_time.setText("活动日期："+SelfInfo.instance().act_ten_time);
		}
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// Every view below is added to this root frame, so it must be found first.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_fast_buygold);
		BaseCommond.setPositionAndWH(root,bg,1005,666,137,27,true);
		
		fast_ten_title = new TextView(GameApp.instance().currentAct);
		fast_ten_title.setGravity(Gravity.CENTER);
		fast_ten_title.setPadding(0, 0, 0, 0);
		fast_ten_title.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root,fast_ten_title,400,50,625,325,30,true);
		
		
		fast_ten_time = new TextView(GameApp.instance().currentAct);
		fast_ten_time.setGravity(Gravity.CENTER_VERTICAL);
		fast_ten_time.setPadding(0, 0, 0, 0);
		fast_ten_time.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root,fast_ten_time,440,30,600,530,22,true);
		
		
		coin_gem = new TextView(GameApp.instance().currentAct);
		coin_gem.setGravity(Gravity.CENTER);
		coin_gem.setPadding(0, 0, 0, 0);
		// The gold-yellow colour sets the reward line apart from the white texts.
		coin_gem.setTextColor(Color.argb(255, 251, 217, 70));
		BaseCommond.setPositionAndWH(root,coin_gem,400,50,625,455,28,true);
		
	
		fast_ten_btn = new Button(GameApp.instance().currentAct);
		fast_ten_btn.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		fast_ten_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		fast_ten_btn.setOnClickListener(this);
		fast_ten_btn.setText("立即购买");
		fast_ten_btn.setId(BUY);
		fast_ten_btn.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root,fast_ten_btn,354,70,660,580,25,true);
	
		close = new Button(GameApp.instance().currentAct);
		close.setBackgroundResource(R.drawable.pop_close);
		close.setId(CLOSE);
		close.setOnTouchListener(GameApp.instance().getTouchListener());
		close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root,close,71,72,1100,167,true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The base class's showAtLocation runs before the window is attached to the activity's
		// decor view.
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(act.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case CLOSE:
			dismiss();
			break;
		case BUY:
			// The popup is dismissed before the payment call, so the offer is already closed when
			// the payment flow begins.
			dismiss();
			// The PayEntity takes the offer title plus the fixed values 10 and 2. The payment is
			// started with the player's uid and the stored activity.
			PayInterface.startPay(new PayEntity(SelfInfo.instance().act_ten_title, 10, 2), SelfInfo.instance().getUID(), act);
			break;
		}
	}
	

}
