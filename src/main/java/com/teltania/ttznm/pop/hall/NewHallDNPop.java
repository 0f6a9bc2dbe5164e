/*
 * Shows a full-screen room picker for three NiuNiu levels, plus a back button and a quick-start
 * button, over a dark translucent background. Each button's id is one of the int constants, and
 * onClick switches on it. A level button compares SelfInfo's coin count with that level's range
 * and then opens a recharge prompt, shows a too-many-coins tip, or enters the room through
 * NewActMain.toNiuNiuRoom and closes the popup. Level buttons do nothing while
 * GameApp.instance().Hall is null.
 */
package com.teltania.ttznm.pop.hall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.GameRoomInPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;
import com.garsanex.niuniu.NiuRoomInfo;

public class NewHallDNPop extends BasePop implements View.OnClickListener {

	public Button group_JD_Primary;
	public Button group_JD_Mid;
	public Button group_JD_High;
	public Button back;
	public Button fast_start;
	public FrameLayout root;

	/**
	 * These are instance fields, but final ints set from constants are constant variables in Java,
	 * so onClick can use them as switch labels.
	 */
	public final int JD_PRIMARY = 0;
	public final int JD_MID = 1;
	public final int JD_HIGH = 2;
	public final int JD_RICH = 3;
	public final int BACK = 4;
	public final int FAST = 5;

	NewActMain act;

	public NewHallDNPop(final NewActMain act) {
		super(false, true);
		// Alpha 0xDA over black gives a mostly opaque dark backdrop behind the popup's content.
		pop.setBackgroundDrawable(new ColorDrawable(0xDA000000));
		this.act = act;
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
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		initBaseView(root);
		initContentView(root);
	}

	private void initContentView(FrameLayout root) {
		// Indexed by level, 0 for primary up to 2 for high, matching the loop counter below.
		int[] jdNameRes = new int[] { R.drawable.primary, R.drawable.middle,
				R.drawable.high, R.drawable.rich };
		int i;
		int jd_deltaX = 412;// 初，中，高三个场次布局的间间隔
		group_JD_Primary = new Button(GameApp.instance().currentAct);
		group_JD_Primary.setId(JD_PRIMARY);
		group_JD_Primary.setBackgroundResource(R.drawable.hall_jd_btn);
		group_JD_Primary.setOnClickListener(this);
		group_JD_Primary.setOnTouchListener(GameApp.instance()
				.getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JD_Primary, 354, 123, 57,
				271, true);

		group_JD_Mid = new Button(GameApp.instance().currentAct);
		group_JD_Mid.setId(JD_MID);
		group_JD_Mid.setBackgroundResource(R.drawable.hall_jd_btn);
		group_JD_Mid.setOnClickListener(this);
		group_JD_Mid.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JD_Mid, 354, 123, 468, 271,
				true);

		group_JD_High = new Button(GameApp.instance().currentAct);
		group_JD_High.setId(JD_HIGH);
		group_JD_High.setBackgroundResource(R.drawable.hall_jd_btn);
		group_JD_High.setOnClickListener(this);
		group_JD_High.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JD_High, 354, 123, 874, 271, true);

		// 场次----text
		String[] conditions = { "财富要求:1万-20万","财富要求:10万-1200万", "财富要求:1000万以上" };
		// Each level's labels are shifted right by i * jd_deltaX. For example, with i = 2 the name
		// image lands at x = 2 * 412 + 144 = 968 and the room icon at 2 * 412 + 269 = 1093. The
		// condition texts state the same coin ranges that onClick checks.
		for (i = 0; i < 3; i++) {
			View view1 = new View(GameApp.instance().currentAct);
			View view2 = new View(GameApp.instance().currentAct);
			TextView jdConditions = new TextView(GameApp.instance().currentAct);
			jdConditions.setText(conditions[i]);
			jdConditions.setTextColor(Color.WHITE);
			view1.setBackgroundResource(jdNameRes[i]);
			view2.setBackgroundResource(R.drawable.room);
			BaseCommond.setPositionAndWH(root, view1, 135, 71, (i % 3)
					* jd_deltaX + 144, 278, true);
			BaseCommond.setPositionAndWH(root, view2, 56, 52, (i % 3)
					* jd_deltaX + 269, 298, true);
			// 财富要求---text
			BaseCommond.setPositionAndWH(root, jdConditions, 400, 30, (i % 3)
					* jd_deltaX + 130, 353, 22, true);
		}
	}

	private void initBaseView(FrameLayout root) {
		View JD_Title_bg = new View(GameApp.instance().currentAct);
		JD_Title_bg.setBackgroundResource(R.drawable.new_hall_roomtype_title_bg);
		BaseCommond.setPositionAndWH(root, JD_Title_bg, 811, 272, 230, 0, true);
		
		View JD_Title = new View(GameApp.instance().currentAct);
		JD_Title.setBackgroundResource(R.drawable.new_hall_roomtype_title_dn);
		BaseCommond.setPositionAndWH(root, JD_Title, 131, 45, 575, 55, true);

		back = new Button(GameApp.instance().currentAct);
		back.setId(BACK);
		back.setBackgroundResource(R.drawable.new_common_back);
		back.setOnClickListener(this);
		back.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, back, 72, 65, 83, 614, true);

		fast_start = new Button(GameApp.instance().currentAct);
		fast_start.setId(FAST);
		fast_start.setBackgroundResource(R.drawable.new_hall_fast_start);
		fast_start.setOnClickListener(this);
		fast_start.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond
				.setPositionAndWH(root, fast_start, 264, 87, 962, 602, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(GameApp.instance().currentAct.getWindow()
				.getDecorView(), Gravity.CENTER, x, y);
	}

	@Override
	public void onClick(View v) {
		// The ranges are inclusive at both ends: primary 10,000 to 200,000, mid 100,000 to
		// 12,000,000, high from 10,000,000 up. So 150,000 coins may enter primary or mid, while
		// 200,001 gets the too-many-coins tip for primary.
		switch (v.getId()) {
		case JD_PRIMARY:
			if (GameApp.instance().Hall != null) {
				if (SelfInfo.instance().coin < 10000) {
					// Too few coins opens GameRoomInPop with the current balance in its message,
					// and this popup stays open behind it.
					GameRoomInPop gp = new GameRoomInPop(act,"对不起," + "您当前财富值为"
							+ SelfInfo.instance().coin + "金币,不能进入牛牛初级场。是否立即充值.",true,2,
							10,100);
					gp.show();
				}else if(SelfInfo.instance().coin > 200000) {
					CommTipPop cpt = new CommTipPop(act, "亲,您的金币太多,请选择更高的场次.", true);
					cpt.show();
				} else {
					NewActMain.toNiuNiuRoom(act, NiuRoomInfo.NIU_PRIMARY);
					dismiss();
				}
			}
			break;
		case JD_MID:
			if (GameApp.instance().Hall != null) {
				if (SelfInfo.instance().coin < 100000) {
					GameRoomInPop gp = new GameRoomInPop(act,"对不起," + "您当前财富值为"
							+ SelfInfo.instance().coin + "金币,不能进入牛牛中级场。是否立即充值.",true,2,
							10,100);
					gp.show();
				}
				else if(SelfInfo.instance().coin > 12000000) {
					CommTipPop cpt = new CommTipPop(act, "亲,您的金币太多,请选择更高的场次.", true);
					cpt.show();
				} else {
					NewActMain.toNiuNiuRoom(act, NiuRoomInfo.NIU_MID);
					dismiss();
				}
			}
			break;
		case JD_HIGH:
			if (GameApp.instance().Hall != null) {
				if (SelfInfo.instance().coin < 10000000) {
					GameRoomInPop gp = new GameRoomInPop(act,"对不起," + "您当前财富值为"
							+ SelfInfo.instance().coin + "金币,不能进入牛牛高级场。是否立即充值.",true,2,
							10,100);
					gp.show();
				} else {
					// The high room passes GameApp.instance().Hall as the context instead of act,
					// and this level has no upper coin limit.
					NewActMain.toNiuNiuRoom(GameApp.instance().Hall,
							NiuRoomInfo.NIU_HIGH);
					dismiss();
				}
			}
			break;
		case BACK:
			dismiss();
			break;
		// Quick start skips the Hall check and the coin range; it dismisses first and then always
		// enters the primary room.
		case FAST:
			dismiss();
			NewActMain.toNiuNiuRoom(act, NiuRoomInfo.NIU_PRIMARY);
			break;
		default:
			break;
		}

	}

}
