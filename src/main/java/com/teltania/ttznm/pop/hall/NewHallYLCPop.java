/*
 * Shows a full-screen dimmed popup with buttons for five special rooms or features plus a back
 * button. The layout is built on the root FrameLayout as in the other hall popup: title and back
 * first, then the content buttons and one label. The popup can be hosted by different activities,
 * so onClick branches on the host's runtime type. From the hall activities it opens the target
 * directly. From ActGameLand or MillionRoomActivity it dismisses itself, calls exit() on the host
 * and opens the target on GameApp's Hall. Coin thresholds from SelfInfo gate the million and
 * QIANWANG rooms only.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.privateroom.PriRoomPop;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.GameRoomInPop;
import com.teltania.ttznm.pop.NewCirclePop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActBaseHall;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

public class NewHallYLCPop extends BasePop implements View.OnClickListener {

	/**
	 * These constants are the view ids set on the buttons, so onClick switches on v.getId(); they
	 * must stay distinct.
	 */
	public final int MILLION = 0;
	public final int QIANWANG = 1;
	public final int PRIVATE = 2;
	public final int LUCKY = 3;
	public final int BACK = 4;
	public final int DICE=5;

	/**
	 * Typed as a plain Activity because several host types are accepted; every onClick branch
	 * tests it with instanceof before casting.
	 */
	Activity act;

	public Button group_JQ_million;
	public Button group_JQ_qianwan;
	public Button group_JQ_private;
	public Button group_YL_lucky;
	public Button group_YL_dice;
	public Button back;

	public FrameLayout root;

	public NewHallYLCPop(Activity act) {
		super(false,true);
		// Black at alpha 0xda (218 of 255) dims the screen behind.
		pop.setBackgroundDrawable(new ColorDrawable(0xda000000));
		this.act = act;
		if(act instanceof NewActMain)

		{

		}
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
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		initBaseView(root);
		initContentView(root);
	}

	private void initContentView(FrameLayout root) {
		// Only index 1 of conditions and of jqNameRes is read by the label loop; index 0 of
		// jqNameRes is used as the million button's background.
		String[] conditions = {  "财富要求：10万", "财富要求：5万" };
		
		int[] jqNameRes = {R.drawable.hall_million, R.drawable.hall_qianwang, R.drawable.hall_private};
		
		// Column spacing for the label loop, used as i % 3 * 413 added to a base x.
		int jd_deltaX = 413;
		

		// 千王场
		group_JQ_qianwan = new Button(GameApp.instance().currentAct);
		group_JQ_qianwan.setId(QIANWANG);
		group_JQ_qianwan.setBackgroundResource(R.drawable.hall_yl_btn);
		group_JQ_qianwan.setOnClickListener(this);
		group_JQ_qianwan.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JQ_qianwan, 354, 123, 467, 181f, true);

		// 私人场
		group_JQ_private = new Button(GameApp.instance().currentAct);
		group_JQ_private.setId(PRIVATE);
		group_JQ_private.setBackgroundResource(R.drawable.new_hall_private_btn);
		group_JQ_private.setOnClickListener(this);
		group_JQ_private.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JQ_private, 355, 126, 878, 181f, true);
		
		
		// 幸运转盘
		group_YL_lucky = new Button(GameApp.instance().currentAct);
		group_YL_lucky.setId(LUCKY);
		group_YL_lucky.setBackgroundResource(R.drawable.new_hall_circle_btn);
		group_YL_lucky.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, group_YL_lucky, 354, 123, 57, 181f, true);

		// 百万场 and 骰宝: onClick handles MILLION and DICE, but nothing built their buttons
		group_JQ_million = new Button(GameApp.instance().currentAct);
		group_JQ_million.setId(MILLION);
		group_JQ_million.setBackgroundResource(jqNameRes[0]);
		group_JQ_million.setOnClickListener(this);
		group_JQ_million.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_JQ_million, 354, 123, 262, 340f, true);

		group_YL_dice = new Button(GameApp.instance().currentAct);
		group_YL_dice.setId(DICE);
		group_YL_dice.setBackgroundResource(R.drawable.new_hall_dice_btn);
		group_YL_dice.setOnClickListener(this);
		group_YL_dice.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, group_YL_dice, 354, 123, 672, 340f, true);

		
		
		
	// The loop runs once, with i = 1. It places the hall_qianwang image at 1 % 3 * 413 + 147 =
	// 560, y 191, and the text "财富要求：5万" at x 565, y 259, over the QIANWANG button at x 467.
	for(int i=1;i<2;i++)

	{
		View view1 = new View(GameApp.instance().currentAct);
		TextView jdConditions = new TextView(GameApp.instance().currentAct);
		 
		jdConditions.setText(conditions[i]);
		jdConditions.setTextColor(0xffffffff);
		view1.setBackgroundResource(jqNameRes[i]);
		
		BaseCommond.setPositionAndWH(root, view1, 183, 71, i%3*jd_deltaX+147, 191f, true);
		
		
		
		BaseCommond.setPositionAndWH(root, jdConditions, 211, 30, i%3*jd_deltaX+152, 259, 22, true);
	}
	}

	private void initBaseView(FrameLayout root) {
		View JD_Title_bg = new View(GameApp.instance().currentAct);
		JD_Title_bg.setBackgroundResource(R.drawable.new_hall_roomtype_title_bg);
		BaseCommond.setPositionAndWH(root, JD_Title_bg, 811, 272, 230, 0f, true);

		View JD_Title = new View(GameApp.instance().currentAct);
		JD_Title.setBackgroundResource(R.drawable.new_hall_roomtype_title_ylc);
		BaseCommond.setPositionAndWH(root, JD_Title, 132, 44, 575, 55f, true);

		back = new Button(GameApp.instance().currentAct);
		back.setId(BACK);
		back.setBackgroundResource(R.drawable.new_common_back);
		back.setOnClickListener(this);
		back.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root, back, 72, 65, 83, 614f, true);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case MILLION: {
			// Below 100,000 coins the recharge prompt shows, whatever the host type.
			if (SelfInfo.instance().coin < 100000) {
				new GameRoomInPop(
						act,
						"对不起,您当前财富值为"
								+ SelfInfo.instance().coin
								+ "金币,不能进入万人场。是否立即充值.",
						true, 2, 10, 100).show();
			}

			else {
				// From NewActMain the million room opens from act before this popup is dismissed.
				// From a game or the million room, the popup is dismissed and the host exited
				// before opening from GameApp's Hall. Any other host type gets no action.
				if(act instanceof NewActMain)
				{
				 NewActMain. toMillionRoom(act);
				 dismiss();}
				else if(act instanceof ActGameLand)
				{
					dismiss();
					((ActGameLand)act).exit();
					NewActMain.toMillionRoom(GameApp.instance().Hall);
				}
				else if(act instanceof MillionRoomActivity)
				{
					dismiss();
					((MillionRoomActivity)act).exit();
					NewActMain.toMillionRoom(GameApp.instance().Hall);
					
					
				}
				
				
			}
			break;
		}
		case QIANWANG: {
			if(act instanceof NewActMain)
			{
				// The 50,000-coin check runs only for NewActMain and MillionRoomActivity hosts;
				// both enter room 11 through toRoom.
				if (SelfInfo.instance().coin < 50000) {
					new GameRoomInPop(
							act,
							"对不起,您当前财富值为"
									+ SelfInfo.instance().coin
									+ "金币,不能进入万人场。是否立即充值.",
							true, 2, 10, 100).show();
	
				} else {
					dismiss();
					NewActMain.toRoom((NewActMain)act, 11);
	
				}
			}
			else if(act instanceof ActGameLand)
			{
				// Inside ActGameLand, entry is refused with a tip and no coin check is made.
				new CommTipPop(act, "当前状态下，无法进入千王场！", false).show();
				
			}
			else if(act instanceof MillionRoomActivity)
			{
				if (SelfInfo.instance().coin < 50000) {
					new GameRoomInPop(
							act,
							"对不起,您当前财富值为"
									+ SelfInfo.instance().coin
									+ "金币,不能进入万人场。是否立即充值.",
							true, 2, 10, 100).show();
	
				} else {
					dismiss();
					((MillionRoomActivity)act).exit();
					// Room 11 is opened on the Hall activity because the million room activity was
					// just exited.
					NewActMain.toRoom(GameApp.instance().Hall, 11);


				}
			}
			break;
		}
		case BACK: {
			dismiss();
			break;
		}
		case PRIVATE: {
			
			// The private room popup has no coin requirement here; only the host type decides
			// where it opens.
			if (act instanceof NewActMain) {
				PriRoomPop priRoomPop = new PriRoomPop(act);
				priRoomPop.show();
				dismiss();
			}
			
			
			else if(act instanceof ActGameLand)
			{
				dismiss();
				((ActGameLand)act).exit();
				new PriRoomPop(GameApp.instance().Hall).show();
				
				
			}
			else if(act instanceof MillionRoomActivity)
			{
				dismiss();
				((MillionRoomActivity)act).exit();
				new PriRoomPop(GameApp.instance().Hall).show();
			}

			break;
		}
		case LUCKY: {
			
			// The lucky and dice branches test for NewActBaseHall, a wider check than the
			// NewActMain test used for QIANWANG and PRIVATE.
			if(act instanceof NewActBaseHall)
			{
				new NewCirclePop(act).show();
				dismiss();
			}else if(act instanceof ActGameLand )// 当前在游戏中
			        {
				        dismiss();
				        ((ActGameLand)act).exit();
				        new NewCirclePop(GameApp.instance().Hall).show();
			        }
			else if(act instanceof MillionRoomActivity)
			{
				dismiss();
				((MillionRoomActivity)act).exit();
				new NewCirclePop(GameApp.instance().Hall).show();
			}
			break;
	}
		case DICE:
		{
			if(act instanceof NewActBaseHall)
			{        
				// The dice screen opens through NewActMain.toDic with 21 on every path; only the
				// activity passed in differs.
				NewActMain.toDic((NewActBaseHall)act,21);
				dismiss();
			}else if(act instanceof ActGameLand )// 当前在游戏中
		        {
			        dismiss();
			        ((ActGameLand)act).exit();
			        NewActMain.toDic(GameApp.instance().Hall,21);
			   }
			
			else if(act instanceof MillionRoomActivity)
			{

				dismiss();
				((MillionRoomActivity)act).exit();
				NewActMain.toDic(GameApp.instance().Hall,21);
				
			}
			break;
		}
		}

	}

	

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity argument is ignored: super is shown centered with zero offsets, then the
		// popup is anchored centered on the current activity's decor view with the caller's x and
		// y.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(
				GameApp.instance().currentAct.getWindow().getDecorView(),
				Gravity.CENTER, x, y);

	}

}
