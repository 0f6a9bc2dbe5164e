/*
 * Starts a purchase when shown, using an empty popup. The default pack (price 6, buy type 1) opens
 * FastBuyGoldPop; any other price and type are wrapped in a PayEntity and passed to
 * PayInterface.startPay with the player's UID. The one-argument constructor keeps the defaults.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.view.View;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pay.PayEntity;
import com.teltania.ttznm.pay.PayInterface;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.room.FastBuyGoldPop;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class RechargeCenterPop extends BasePop {
	private Activity ctx;
	private double price = 6;
	private String desc = "快速购买60000金币";
	private int buyType = 1;
	
	@Override
	protected void setWH() {
		width = GameApp.dip2px(380);
		height = GameApp.dip2px(300);
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View root) {
		
	}
	
	public RechargeCenterPop(Activity ctx) {
		super(true, true);
		this.ctx = ctx;
	}
	
	public RechargeCenterPop(Activity ctx, double price, String desc, int buyType) {
		super(true, true);
		this.ctx = ctx;
		this.price = price;
		this.desc = desc;
		this.buyType = buyType;
	}
	

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// For example, new RechargeCenterPop(ctx) keeps price 6 and type 1 and opens the fast-buy
		// popup, while price 6 with type 2 goes to startPay.
		if(price == 6 && buyType == 1){
			new FastBuyGoldPop(ctx, false).show();
		} else {
			PayEntity pe = new PayEntity(desc, price, buyType);
			PayInterface.startPay(pe, SelfInfo.instance().getUID(), ctx);
		}
	}

}
