/*
 * Binds moral-ranking entries to rows inflated from rankmoral_item. Each row shows a rank badge,
 * avatar, VIP-coloured name and badge, gift value, egg value, their difference and a movement
 * arrow. Rows are recycled through a ViewHolder tag, and every field is rewritten per bind. Unless
 * the host Activity is ActGameLand, tapping a row opens a user-info popup for that entry.
 */
package com.teltania.ttznm.frags.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltania.ttznm.pop.NewUserInfoPop;
import com.teltania.ttznm.pop.hall.RankPop;
import com.tortator.GameApp;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class RankmorallistAdapter extends BaseAdapter {

	private ArrayList<RankPop.MoralEntity> list;
	/**
	 * This Activity supplies the VIP name colour and hosts the popup; inflation goes through the
	 * application instance.
	 */
	private Activity context;

	public int getCount() {
		return list.size();
	}

	public RankmorallistAdapter(Activity pContext, ArrayList<RankPop.MoralEntity> moralEntity) {
		list = moralEntity;
		context = pContext;
	}

	public RankPop.MoralEntity getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		private TextView mranking; // 排名
		private WebTextView muser_icon; // 头像
		private TextView musername; // 用户名称
		private TextView muser_grade; // VIP等级
		private TextView giftvalue; // 获得礼物值
		private TextView eggvalue; // 送蛋花费伊卡路里
		private TextView moralvalue; // 伊卡路里 (获得礼物值-送蛋花费伊卡路里)
		private TextView mrise; // 涨跌 (排行涨跌)
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Declared final so the click listener captures this entry rather than reading the list
		// again later.
		final RankPop.MoralEntity entity = getItem(position);
		if (convertView == null) {
			// Inflated without a parent, so the root layout parameters come from the list view and
			// not from the item layout.
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.rankmoral_item, null);
			holder = new ViewHolder();
			holder.mranking = (TextView) convertView.findViewById(R.id.mranking);
			holder.muser_icon = (WebTextView) convertView.findViewById(R.id.muser_icon);
			holder.musername = (TextView) convertView.findViewById(R.id.musername);
			holder.muser_grade = (TextView) convertView.findViewById(R.id.muser_grade);
			holder.giftvalue = (TextView) convertView.findViewById(R.id.giftvalue);
			holder.eggvalue = (TextView) convertView.findViewById(R.id.eggvalue);
			holder.moralvalue = (TextView) convertView.findViewById(R.id.moralvalue);
			holder.mrise = (TextView) convertView.findViewById(R.id.mrise);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//玩家头像
		holder.muser_icon.setBackgroundResource(R.drawable.user_icon_default_m);
		//设置排行名次
		switch (position) {
		// The top three rows show medal images with empty text.
		case 0:
			holder.mranking.setText("");
			holder.mranking.setBackgroundResource(R.drawable.new_rank_no1);
			break;
		case 1:	
			holder.mranking.setText("");
			holder.mranking.setBackgroundResource(R.drawable.new_rank_no2);
			break;
		case 2:	
			holder.mranking.setText("");
			holder.mranking.setBackgroundResource(R.drawable.new_rank_no3);
			break;
		// Position 3 onward shows the rank as a number, so position 4 shows "5". The background is
		// cleared so a recycled medal row does not keep its medal.
		default:
			holder.mranking.setText((position+1)+"");
			holder.mranking.setBackgroundDrawable(null);
			break;
		}
		try {
			// Unlike the other ranking rows, the icon is passed on with no null check. Any
			// exception is logged, and the default avatar set earlier remains.
			NewActMain.setUIcon(holder.muser_icon, entity.micon);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 玩家VIP等级,用户名
		if (!entity.mvip.equals("0")) {
			// When mvip is not "0", the name uses R.color.jb; when it is "0", the name is white.
			// mvip is expected to be non-null and, when not "0", numeric for the parse below.
			holder.musername.setText(entity.mname);
			holder.musername.setTextColor(context.getResources().getColor(R.color.jb));
		} else {
			holder.musername.setText(entity.mname);
			holder.musername.setTextColor(Color.WHITE);
		}
		// 玩家vip等级
		if (entity.mvip.equals("0")) {
			holder.muser_grade.setBackgroundResource(RankPop.getVip(0));
		} else {
			holder.muser_grade.setBackgroundResource(RankPop.getVip(Integer.parseInt(entity.mvip)));
		}
		// 玩家获得礼物值
		if (entity.mgiftv!=0) {
			// A non-zero gift value gets a "+" prefix, so 25 shows as "+25", while zero shows as
			// "0".
			holder.giftvalue.setText(String.valueOf("+"+entity.mgiftv));
		}else{
			holder.giftvalue.setText(String.valueOf(entity.mgiftv));
		}
		// 玩家送出蛋值
		if (entity.meggv!=0) {
			// A non-zero egg value gets a "-" prefix, so 12 shows as "-12", while zero shows "0".
			holder.eggvalue.setText(String.valueOf("-"+entity.meggv));
		}else{
			holder.eggvalue.setText("0");
		}
		// 玩家的伊卡路里
		int value=  Integer.valueOf(entity.mgiftv)-Integer.valueOf(entity.meggv);
		if (value>0) {
			holder.moralvalue.setText(String.valueOf(value));
		}else if(value<0){
			holder.moralvalue.setText(String.valueOf(value));
		}else if(value==0){
			holder.moralvalue.setText("0");
		}
        holder.moralvalue.setTextColor(Color.WHITE);
		// 玩家涨跌
		if (entity.mrise==1) {
			// An mrise of 1 shows the rise arrow, -1 shows the drop arrow, and any other value
			// shows the still marker.
			holder.mrise.setBackgroundResource(R.drawable.new_rank_rise);
		}else if(entity.mrise==-1){
			holder.mrise.setBackgroundResource(R.drawable.new_rank_drop);
		}else{
			holder.mrise.setBackgroundResource(R.drawable.rank_still);
		}
		// 点击查看用户信息
		if (!(context instanceof ActGameLand)) {
			// The listener is attached to the whole row and replaced on every bind. The popup is
			// shown and then filled with this entry's icon, name, uid and parsed VIP level.
			convertView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							NewUserInfoPop pop = new NewUserInfoPop(context);
							pop.show();
							pop.setRankUser(entity.micon, entity.mname, entity.muid, 1, Integer.parseInt(entity.mvip),0,1);
						}
					});
		}
		return convertView;
	}
}
