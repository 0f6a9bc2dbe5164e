/*
 * Builds one list row per ShareLookRecordEntity. Each row holds four single-line white text cells:
 * the invite date, the friend's nickname, the recharge amount and a two-part award figure. getView
 * inflates the row layout once and adds the four cells to its root FrameLayout. It keeps the cells
 * in a ViewHolder stored as the row's tag, so a recycled row only needs its text replaced.
 */
package com.brinetec.share;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class ShareLookRecordAdapter extends BaseAdapter {
	/**
	 * The caller's list is held by reference and not copied, so getCount and getView see that list
	 * as it stands; ShareLookRecordPop fills it before creating this adapter.
	 */
	private ArrayList<ShareLookRecordEntity> records;
	private Context context;
	public ShareLookRecordAdapter(ArrayList<ShareLookRecordEntity> records,Context context){
	  this.records=records;
	  this.context=context;
	}
	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id stays tied to a record only while the
		// list's order does not change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so the row and its four cells are
		// built from scratch; otherwise the holder saved with setTag is reused.
		if (convertView == null) {
			LayoutInflater mInflater = LayoutInflater.from(GameApp.instance());
	        convertView = mInflater.inflate(R.layout.new_item, null);
	        FrameLayout root = (FrameLayout)convertView.findViewById(com.baidu.gamesdk.lib.R.id.root);
	        TextView tv_share_invitedate= new TextView(GameApp.instance().currentAct);
			tv_share_invitedate.setGravity(Gravity.CENTER);
			tv_share_invitedate.setSingleLine(true);
			tv_share_invitedate.setEllipsize(TextUtils.TruncateAt.END);
			tv_share_invitedate.setTextColor(Color.WHITE);
			// The four cells differ only in their fifth argument: 0, 281, 454 and 681. Each is
			// exactly 184 less than the matching header's in ShareLookRecordPop, whose list view
			// also gets 184 there, so the columns keep the headers' spacing.
			BaseCommond.setPositionAndWH(root, tv_share_invitedate, 227, 50, 0, 0,25,false);
			
			TextView share_invite_friend_nickname= new TextView(GameApp.instance().currentAct);
			share_invite_friend_nickname.setGravity(Gravity.CENTER);
			share_invite_friend_nickname.setSingleLine(true);
			share_invite_friend_nickname.setEllipsize(TextUtils.TruncateAt.END);
			share_invite_friend_nickname.setTextColor(Color.WHITE);
			BaseCommond.setPositionAndWH(root, share_invite_friend_nickname, 227, 50,281, 0,25,false);
			
			TextView share_recharge_amount= new TextView(GameApp.instance().currentAct);
			share_recharge_amount.setGravity(Gravity.CENTER);
			share_recharge_amount.setSingleLine(true);
			share_recharge_amount.setEllipsize(TextUtils.TruncateAt.END);
			share_recharge_amount.setTextColor(Color.WHITE);
			BaseCommond.setPositionAndWH(root, share_recharge_amount, 227, 50,454, 0,25,false);
			
			TextView share_get_coins= new TextView(GameApp.instance().currentAct);
			share_get_coins.setGravity(Gravity.CENTER);
			share_get_coins.setSingleLine(true);
			share_get_coins.setEllipsize(TextUtils.TruncateAt.END);
			share_get_coins.setTextColor(Color.WHITE);
			BaseCommond.setPositionAndWH(root, share_get_coins, 227, 50,681, 0,25,false);
			holder = new ViewHolder();
			holder.tv_share_invitedate = tv_share_invitedate;
			holder.share_invite_friend_nickname=share_invite_friend_nickname;
			holder.share_recharge_amount=share_recharge_amount;
			holder.share_get_coins=share_get_coins;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}	
		// Text is set on every call, for fresh and recycled rows alike, because a recycled row
		// still shows the previous record's values.
		holder.tv_share_invitedate.setText(records.get(position).getInviteDate());
		holder.share_invite_friend_nickname.setText(records.get(position).getFriendNickName());
		holder.share_recharge_amount.setText(records.get(position).getRechargeAmount());
		
		// award1 and award2 are joined as award1/award2 inside HTML font tags, so each number and
		// the slash get their own color; with award1 12 and award2 3 the cell reads 12/3.
		holder.share_get_coins.setText(Html.fromHtml(new StringBuffer().append("<font color=\"#f9e64f\">").append(records.get(position).getAward1()).append("</font>").
				append("<font color=\"#ffffff\">").append("/").append("</font>").
				append("<font color=\"#fbeeb9\">").append(records.get(position).getAward2()).append("</font>").
				toString()));		
	    return convertView;
	}
	
	/**
	 * Keeps the four cells of one row together so a recycled row can be refilled without
	 * rebuilding its views.
	 */
	class ViewHolder {
		public TextView tv_share_invitedate;
		public TextView share_invite_friend_nickname;
		public TextView share_recharge_amount;
		public TextView share_get_coins;
	}
}
