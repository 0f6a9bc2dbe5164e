/*
 * Shows a side popup listing past dice rolls. The caller passes a flat list of die values,
 * refresh() pairs them into DiceHistoryInfo rows, and the DiceHistoryAdapter bound to history_list
 * displays them. The isShow flag follows showAtLocation and dismiss, so callers can tell whether
 * the panel is open.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.adapters.DiceHistoryAdapter;
import com.teltania.ttznm.entity.DiceHistoryInfo;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class NewDiceHistoryPop extends BasePop {
	/**
	 * Colour 0 is fully transparent, so the popup window draws no background of its own.
	 */
	private ColorDrawable mask = new ColorDrawable(0);
	public boolean isShow=false;
	public NewDiceHistoryPop(Activity act,ArrayList<Integer> diceHistorys) {
		super(false,false);
		pop.setBackgroundDrawable(mask);
		this.act=act;
		this.diceHistorys=diceHistorys;
		
		historyInfos = new ArrayList<DiceHistoryInfo>();
		historyAdapter=new DiceHistoryAdapter(historyInfos);		
		// history_list is assigned only in initView, so it must already be built when this line
		// runs.
		history_list.setAdapter(historyAdapter);
		
		refresh(diceHistorys);		
	}
	public FrameLayout root;	
	int[] res={
			R.drawable.new_dice_one,
			R.drawable.new_dice_two,
			R.drawable.new_dice_three,
			R.drawable.new_dice_four,
			R.drawable.new_dice_five,
			R.drawable.new_dice_six,
	};
	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}
	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}
	ListView history_list;
	FrameLayout bg;
	Activity act;	
	ArrayList<Integer> diceHistorys;
	ArrayList<DiceHistoryInfo> historyInfos;
	DiceHistoryAdapter historyAdapter;
	@Override
	protected void initView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);	
		
		bg=new FrameLayout(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_dice_history_bg);
		BaseCommond.setPositionAndWH(root, bg, 198, 558,1080,77, true);
		
		TextView tv=new TextView(GameApp.instance().currentAct);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setTextColor(Color.WHITE);
		tv.setText("历史记录");
		// The title and the hint below are placed inside bg, so their coordinates are relative to
		// the panel.
		BaseCommond.setPositionAndWH(bg, tv, 198, 35,0,5,25, false);
		
		tv=new TextView(GameApp.instance().currentAct);
		tv.setGravity(Gravity.CENTER);
		tv.setSingleLine(true);
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setTextColor(Color.WHITE);
		tv.setText("小提示：点击走势图按钮隐藏");
		BaseCommond.setPositionAndWH(bg, tv, 198, 35,0,524,14, false);
		
		history_list=new ListView(GameApp.instance().currentAct);
		history_list.setCacheColorHint(0);
		history_list.setSelector(GameApp.instance().currentAct
				.getResources().getDrawable(
						R.color.transparent));
		history_list.setDividerHeight(5);
		history_list.setVerticalScrollBarEnabled(false);
		history_list.setDivider(GameApp.instance().currentAct
				.getResources().getDrawable(
						R.drawable.transparent));
		// The list sits on root rather than inside bg, so its position is set separately from the
		// panel.
		BaseCommond.setPositionAndWH(root, history_list, 190, 490,1089,120,true);
		
	}
	public void refresh(ArrayList<Integer> diceHistorys){
		// Clearing first replaces the rows the adapter shares instead of adding to them.
		historyInfos.clear();
		// Reads values in pairs as first and second die. The bound i < size-1 drops a trailing
		// unpaired value and gives no rows for an empty or one-element list. For example,
		// [3,5,2,1] gives 8点 大 and 3点 小.
		for(int i=0;i<diceHistorys.size()-1;){
			int dice1_num=diceHistorys.get(i++);
			int dice2_num=diceHistorys.get(i++);
			int total=dice1_num+dice2_num;
			DiceHistoryInfo info=new DiceHistoryInfo();
			info.setDice1(dice1_num);
			info.setDice2(dice2_num);
			info.setNum(total + "点");
			// Totals above 6 count as 大, so 7 to 12 are 大 and 2 to 6 are 小.
			info.setDa_xiao(total>6?"大":"小");
			
			historyInfos.add(info);
		}
		historyAdapter.notifyDataSetChanged();
	}
	
	
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Set before the window is shown, and cleared in dismiss, so callers can toggle the panel
		// with it.
		isShow=true;
		pop.showAtLocation(act.getWindow().getDecorView(), gravity, x, y);
	}
	public void dismiss() {
		super.dismiss();
		isShow=false;
	}
	/**
	 * Groups the four views of one history row: the two die views and the total and 大/小 labels.
	 */
	public class HistoryInfo{
		View dice1;
		View dice2;
		TextView num;
		TextView da_xiao;
		
		
		
		public HistoryInfo(View dice1, View dice2, TextView num,
				TextView da_xiao) {
			super();
			this.dice1 = dice1;
			this.dice2 = dice2;
			this.num = num;
			this.da_xiao = da_xiao;
		}		
		
	}
}
