/*
 * A full-screen popup that lets the player pick a gift for another user (by uid) and sends it to
 * the server. initView builds the frame, title, close button and a five-column gift grid, then
 * handles taps on the grid. A tap checks the player's VIP level and coin balance against
 * GameConfig, closes the popup, and on success calls sendGift. sendGift runs
 * HttpUser.sendUnlineGift off the UI thread. It then parses the JSON reply on the UI thread and
 * reports the result in a way that depends on which activity hosts the popup.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.teltania.ttznm.adapters.UserGiftAdapter;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpUser;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

public class GiftSendPop extends BasePop {
	Activity ctx;
	/**
	 * Id of the user receiving the gift; it goes to the server request and to the game-room event
	 * after a successful send.
	 */
	int uid;
	private static final int CLOSE = 0;
	Button close;
	private GridView gifts;
	public FrameLayout root;

	public GiftSendPop(Activity ctx, int uid) {
		super(true, true);
		this.ctx = ctx;
		this.uid = uid;
	}

	@Override
	protected void setWH() {
		this.width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.height = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	private void initBaseView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_gameroom_diandang_bg);
		BaseCommond.setPositionAndWH(root, bg, 915, 315, 182, 195.0F,
				Boolean.TRUE);

		TextView title = new TextView(GameApp.instance().currentAct);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 0, 0, 0);
		title.setTextColor(Color.WHITE);
		title.setText("选择你要赠送的礼物");
		BaseCommond.setPositionAndWH(root, title, 300, 50, 490, 210, 30,
				Boolean.TRUE);

		close = new Button(GameApp.instance().currentAct);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GiftSendPop.this.dismiss();
			}
		});
		close.setBackgroundResource(R.drawable.pop_close);

		close.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, close, 71, 72, 1060, 180.0F, Boolean.TRUE);

		gifts = new GridView(GameApp.instance().currentAct);
		// Cache hint 0 and a transparent selector mean that tapping or scrolling the grid draws no
		// highlight or background fill behind the gift cells.
		gifts.setCacheColorHint(0);
		gifts.setSelector(GameApp.instance().currentAct.getResources()
				.getDrawable(R.color.transparent));
		gifts.setNumColumns(5);
		gifts.setVerticalSpacing(0);
		gifts.setHorizontalSpacing(15);
		gifts.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, gifts, 870, 300, 205, 275.0F,
				Boolean.TRUE);
	}

	@Override
	protected void initView(View view) {
		initBaseView(view);
		gifts.setAdapter(new UserGiftAdapter());
		gifts.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 3 and above are VIP-only. For example, with vip 0 a tap on position 3
				// shows the VIP toast and sends nothing, while a tap on position 2 goes on to the
				// coin check.
				if (SelfInfo.instance().vip < 1 && position > 2) {
					ToastUtil.showMessage("赠送礼物失败,VIP用户才能赠送戒指和城堡！ ");
				}

				else if (SelfInfo.instance().coin >= GameConfig.GiftMoneys[position]) {
					sendGift(GameConfig.GiftIds[position]);
				} else {
					ToastUtil.showMessage("赠送礼物失败, 金币不足");
				}
				// The popup closes in every branch, before any server reply arrives, so the
				// outcome is reported only by a toast or by the host activity.
				GiftSendPop.this.dismiss();
			}
		});
	}

	private void sendGift(final int gid) {
		AsyncTaskNet.start(ctx, null, true, new AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpUser.sendUnlineGift(uid, gid);
			}

			@Override
			public void onAfterUIRun(String res) {
				try {
					JSONObject json = new JSONObject(res);
					int ret = json.optInt("result", -1);
					int del = json.optInt("d_coins", 0);
					if (ret == 0) {
						// The amount deducted is the server's d_coins value, not the local
						// GiftMoneys price; if the field is missing, 0 is deducted.
						SelfInfo.instance().coin -= del;
						// Inside the game room the send is forwarded as a gift event with no
						// toast; anywhere else updateUMoney is called when the host is NewActMain,
						// and a success toast is shown.
						if (ctx instanceof ActGameLand) {
							((ActGameLand) ctx).event.sendGift(gid, uid);
						} else {
							if (ctx instanceof NewActMain) {
								((NewActMain) ctx).updateUMoney();
							}
							ToastUtil.showMessage("赠送礼物成功");
						}
					} else {
						ToastUtil.showMessage("赠送礼物失败");
					}
				} catch (Exception e) {
					ToastUtil.showMessage("赠送礼物失败, 金币不足");
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// The popup is anchored to the activity's decor view, so it covers the whole window.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}
}
