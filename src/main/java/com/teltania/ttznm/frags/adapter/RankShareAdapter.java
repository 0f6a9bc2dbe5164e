/*
 * Binds a list of share-ranking entries to rows inflated from rankshare_item, one row per entry in
 * the list passed to the constructor. getView reuses a recycled row's cached ViewHolder when there
 * is one. It then fills in the rank badge, avatar, name, VIP badge and a two-colour reward pair
 * from the entry at that position. Outside ActGameLand and MillionRoomActivity, the avatar also
 * opens a user-info popup.
 */
package com.teltania.ttznm.frags.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teltania.ttznm.pop.NewUserInfoPop;
import com.teltania.ttznm.pop.hall.RankPop;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

import java.util.ArrayList;

public class RankShareAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up in getCount
	 * and getItem.
	 */
	private ArrayList<RankPop.ShareEntity> shareRankList;
	private Context context;

	public int getCount() {
		return shareRankList.size();
	}
	public RankShareAdapter(Context pContext,ArrayList<RankPop.ShareEntity> sharesData) {
		shareRankList = sharesData;
		context = pContext;
	}
	public Object getItem(int position) {
		return shareRankList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	/**
	 * Cached on each inflated row through setTag, so a recycled row skips the findViewById
	 * lookups.
	 */
	class ViewHolder {
		private TextView sranking; 
		private WebTextView suser_icon;
		private TextView susername;
		private TextView suser_grade;
		private TextView coins;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.rankshare_item, null);
			holder = new ViewHolder();
			holder.sranking = (TextView) convertView.findViewById(R.id.tv_share_ranking);
			holder.suser_icon = (WebTextView) convertView.findViewById(R.id.suser_icon);
			holder.susername = (TextView) convertView.findViewById(R.id.susername);
			holder.suser_grade = (TextView) convertView.findViewById(R.id.suser_grade);
			holder.coins = (TextView) convertView.findViewById(R.id.tv_share_coins);
			convertView.setTag(holder);
		} else {
			holder= (ViewHolder)convertView.getTag();
		}
		
		//设置排行名次
		switch (position) {
		// The first three positions show a medal drawable with blank text.
		case 0:
			holder.sranking.setText("");
			holder.sranking.setBackgroundResource(R.drawable.new_rank_no1);
			break;
		case 1:	
			holder.sranking.setText("");
			holder.sranking.setBackgroundResource(R.drawable.new_rank_no2);
			break;
		case 2:	
			holder.sranking.setText("");
			holder.sranking.setBackgroundResource(R.drawable.new_rank_no3);
			break;
		// Later positions show their 1-based rank as text, so position 3 gives 3+1 and then "4",
		// because the addition runs before the string concatenation. The background is cleared so
		// that a reused row that once showed a medal does not keep it.
		default:
			holder.sranking.setText(position+1+"");
			holder.sranking.setBackgroundDrawable(null);
			break;
		}
		//玩家头像
		holder.suser_icon.setBackgroundResource(R.drawable.user_icon_default_m);
		// The default avatar set just above stays in place when the icon is null or "0". This also
		// stops a reused row from keeping the previous player's picture. Any exception from
		// loading the icon is logged and does not break the row.
		if (shareRankList.get(position).sicon!=null && !shareRankList.get(position).sicon.equals("0")) {
			try {
				NewActMain.setUIcon(holder.suser_icon, shareRankList.get(position).sicon);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (shareRankList.get(position).sname!=null) {
			holder.susername.setText(shareRankList.get(position).sname+"");
		}
		//玩家vip等级
		if (shareRankList.get(position).svip==0) {
			// RankPop.getVip maps a VIP level to a badge drawable; level 0 is passed explicitly
			// for non-VIP players.
			holder.suser_grade.setBackgroundResource(RankPop.getVip(0));
		}else{
			holder.suser_grade.setBackgroundResource(RankPop.getVip(shareRankList.get(position).svip));
		}
	   //两项奖励数值，以"/"分隔
		holder.coins.setText(Html.fromHtml("<font color=\"#f9e64f\">"+shareRankList.get(position).sreward1+"</font><font color=\"#ffffff\">/</font><font color=\"#fbeeb9\">"+shareRankList.get(position).sreward2+"</font>"));
		//点击查看用户信息
		if (!(context instanceof ActGameLand || context instanceof MillionRoomActivity))
		{holder.suser_icon.setOnClickListener(new View.OnClickListener() {
			
			// The listener is put on the avatar only and is registered again on every bind, so it
			// reads the current position. Because context is cast to Activity here, the adapter
			// must be built with an Activity whenever this branch can run.
			@Override
			public void onClick(View v) {
				NewUserInfoPop  newUser =new NewUserInfoPop((Activity)context);
				// The entry's icon, name, uid and vip are passed along with the fixed values 1, 0
				// and 1, in the same pattern the other ranking adapters use.
				newUser.setRankUser(shareRankList.get(position).sicon, shareRankList.get(position).sname, shareRankList.get(position).suid,1,shareRankList.get(position).svip,0,1);
				newUser.show();
			}
		});}
		return convertView;
	}

}
