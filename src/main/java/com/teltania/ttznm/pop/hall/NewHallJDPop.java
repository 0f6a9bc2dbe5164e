/*
 * Shows a full-screen dimmed popup with four coin-tiered room buttons, a back button and a
 * fast-start button. initView builds the title, back and fast-start views first (initBaseView),
 * then the room buttons and their labels (initContentView), all positioned on the root FrameLayout
 * through BaseCommond.setPositionAndWH. onClick reads SelfInfo's coin count against each tier's
 * threshold. It then either shows a GameRoomInPop recharge prompt or a CommTipPop tip, or
 * dismisses itself and opens room 1 to 4 through NewActMain.toRoom.
 */
package com.teltania.ttznm.pop.hall;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.GameRoomInPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.utils.FastInRoom;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

public class NewHallJDPop extends BasePop implements View.OnClickListener {
	/**
	 * The six constants double as the view ids given to the buttons, so onClick can switch on
	 * v.getId(). They must stay distinct, and Java accepts them as case labels because they are
	 * final fields initialised with literals.
	 */
	public final int JD_PRIMARY = 0;
	public final int JD_MID = 1;
	public final int JD_HIGH = 2;
	public final int JD_RICH = 3;
	public final int BACK = 4;
	public final int FAST = 5;

	public Button group_JD_Primary;
	public Button group_JD_Mid;
	public Button group_JD_High;
	public Button group_JD_Rich;

	public Button back;
	public Button fast_start;
	public FrameLayout root;
	public Button backToDouniu;

	/**
	 * Host activity passed to GameRoomInPop, CommTipPop and NewActMain.toRoom; the views
	 * themselves are created with GameApp's current activity instead.
	 */
	NewActMain act;

	public NewHallJDPop(NewActMain act) {
		super(false,true);

		// 0xda000000 is ARGB: black at alpha 0xda (218 of 255), so the screen behind shows through
		// dimmed.
		pop.setBackgroundDrawable(new ColorDrawable(0xda000000));
		this.act = act;
	}

	@Override
	protected void setWH() {
		// -1 is the value of the platform's MATCH_PARENT constant.
		width = -1;
		height = -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// The root id is taken from the Baidu game SDK library's R class, not the app's own R.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		// Base views go in before the content; in a FrameLayout, later children draw over earlier
		// ones.
		initBaseView(root);
		initContentView(root);
	}

	private void initContentView(FrameLayout root) {
		String[] conditions = { "财富要求：100", "财富要求：10万", "财富要求：50万",
				"财富要求：100万" };
		int[] jdNameRes = { R.drawable.primary, R.drawable.middle,
				R.drawable.high, R.drawable.rich };

		// Grid spacing: 500 between the two columns and 212 between the two rows, the same gaps as
		// the button positions 212/712 and 184/396.
		int jd_deltaX = 500;
		int jd_deltaY = 212;
		// 初级场
		group_JD_Primary = new Button(GameApp.instance().currentAct);
		group_JD_Primary.setId(JD_PRIMARY);
		group_JD_Primary.setBackgroundResource(R.drawable.hall_jd_btn);
		group_JD_Primary.setOnClickListener(this);
		group_JD_Primary.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JD_Primary, 354, 123, 212, 184f, true);

		// 中级场
		group_JD_Mid = new Button(GameApp.instance().currentAct);
		group_JD_Mid.setId(JD_MID);
		group_JD_Mid.setBackgroundResource(R.drawable.hall_jd_btn);
		group_JD_Mid.setOnClickListener(this);
		group_JD_Mid.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JD_Mid, 354, 123, 712, 184f, true);

		// 高级场
		group_JD_High = new Button(GameApp.instance().currentAct);
		group_JD_High.setId(JD_HIGH);
		group_JD_High.setBackgroundResource(R.drawable.hall_jd_btn);
		group_JD_High.setOnClickListener(this);
		group_JD_High.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JD_High, 354, 123, 212, 396f, true);

		// 富豪场
		group_JD_Rich = new Button(GameApp.instance().currentAct);
		group_JD_Rich.setId(JD_RICH);
		group_JD_Rich.setBackgroundResource(R.drawable.hall_jd_btn);
		group_JD_Rich.setOnClickListener(this);
		group_JD_Rich.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JD_Rich, 354, 123, 712, 396f, true);



		// Each pass decorates grid cell (i % 2, i / 2), so the array order must match the button
		// order primary, mid, high, rich. For i = 3 the cell is column 1, row 1, which puts the
		// name image at x 799, y 401, over the rich button at 712, 396.
		for (int i = 0; i < 4; i++)

		{
			View view1 = new View(GameApp.instance().currentAct);
			TextView jdConditions = new TextView(GameApp.instance().currentAct);
			 
			jdConditions.setText(conditions[i]);
			jdConditions.setTextColor(0xffffffff);
			view1.setBackgroundResource(jdNameRes[i]);

			View view2 = new View(GameApp.instance().currentAct);
			view2.setBackgroundResource(R.drawable.room);
			BaseCommond.setPositionAndWH(root, view1, 135, 71, i % 2 * jd_deltaX + 299,
					i / 2 * jd_deltaY + 189, true);
			BaseCommond.setPositionAndWH(root, view2, 56, 52, i % 2 * jd_deltaX + 424,
					i / 2 * jd_deltaY + 209, true);

			BaseCommond.setPositionAndWH(root, jdConditions, 211, 30, i % 2 * jd_deltaX + 295,
					i / 2 * jd_deltaY + 265, 22, true);
		}
	}

	private void initBaseView(FrameLayout root) {
		View JD_Title_bg = new View(GameApp.instance().currentAct);
		JD_Title_bg.setBackgroundResource(R.drawable.new_hall_roomtype_title_bg);
		BaseCommond.setPositionAndWH(root, JD_Title_bg, 811, 272, 230, 0f, true);

		View JD_Title = new View(GameApp.instance().currentAct);
		JD_Title.setBackgroundResource(R.drawable.new_hall_roomtype_title_jd);
		BaseCommond.setPositionAndWH(root, JD_Title, 131, 45, 575, 55f, true);

		back = new Button(GameApp.instance().currentAct);
		back.setId(BACK);
		back.setBackgroundResource(R.drawable.new_common_back);
		back.setOnClickListener(this);
		back.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, back, 72, 65, 83, 614f, true);

		fast_start = new Button(GameApp.instance().currentAct);
		fast_start.setId(FAST);
		fast_start.setBackgroundResource(R.drawable.new_hall_fast_start);
		fast_start.setOnClickListener(this);
		fast_start.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, fast_start, 264, 87, 962, 602f, true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case JD_PRIMARY: {
			// Three coin bands. Below 100 shows the recharge prompt, 100 to 99,999 enters room 1,
			// and 100,000 or more shows a tip instead of entering. For example, coin 5,000 enters
			// room 1 and coin 200,000 gets the tip.
			if (SelfInfo.instance().coin < 100) {
				new GameRoomInPop(
						act,
						"对不起,您当前财富值为"
								+ SelfInfo.instance().coin
								+ "金币,不能进入初级场。是否立即充值6元购买60,000金币.",
						true, 2, 6, 60).show();

			} else if (SelfInfo.instance().coin < 100000) {
				// Every entering branch dismisses this popup first and then passes the tier's room
				// number, 1 to 4, to NewActMain.toRoom.
				dismiss();
				NewActMain.toRoom(act, 1);

			} else if (SelfInfo.instance().coin >= 100000) {

				new CommTipPop(act, "亲，您的金币数量大于10w不要欺负别人噢！", true).show();

			}
			break;
		}
		case JD_MID: {
			// Mid, high and rich only have a lower bound: below 100,000, 500,000 or 1,000,000
			// coins shows the recharge prompt; otherwise rooms 2, 3 or 4 open.
			if (SelfInfo.instance().coin < 100000) {
				new GameRoomInPop(
						act,
						"对不起,您当前财富值为"
								+ SelfInfo.instance().coin
								+ "金币,不能进入中级场。是否立即充值.",
						true, 2, 10, 100).show();
			} else {
				dismiss();
				NewActMain.toRoom(act, 2);
			}
			break;
		}
		case JD_HIGH: {
			if (SelfInfo.instance().coin < 500000) {
				new GameRoomInPop(
						act,
						"对不起,您当前财富值为"
								+ SelfInfo.instance().coin
								+ "金币,不能进入高级场。是否立即充值.",
						true, 2, 10, 500).show();
			} else {
				dismiss();
				NewActMain.toRoom(act, 3);
			}
			break;
		}
		case JD_RICH: {
			if (SelfInfo.instance().coin < 1000000) {
				new GameRoomInPop(
						act,
						"对不起,您当前财富值为"
								+ SelfInfo.instance().coin
								+ "金币,不能进入高级场。是否立即充值.",
						true, 2, 10, 500).show();

			} else {
				dismiss();
				NewActMain.toRoom(act, 4);

			}
			break;
		}
		case BACK: {
			dismiss();
			break;
		}
		case FAST: {
			// Fast start does no coin check here and leaves the room choice to
			// FastInRoom.fastInRoom().
			dismiss();
			FastInRoom.fastInRoom();
			break;
		}
		}

	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity argument is ignored. super runs with center and zero offsets, then the popup
		// is anchored centered on the decor view of GameApp's current activity, keeping only the
		// caller's x and y.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(
				GameApp.instance().currentAct.getWindow().getDecorView(),
				Gravity.CENTER, x, y);

	}

}
