/*
 * Binds coin-ranking entries to rows inflated from rankcoin_item. Each row shows a rank badge,
 * avatar, name coloured by VIP status, VIP badge, a tier image chosen by tranid, a rise/drop/still
 * arrow and the coin count. Rows are recycled through a ViewHolder stored as the view's tag. When
 * the hosting Activity is not ActGameLand, tapping a row opens a user-info popup for that entry.
 * Every visual field is set again on each bind, so nothing stale carries over from a reused row.
 */
package com.teltania.ttznm.frags.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltania.ttznm.pop.NewUserInfoPop;
import com.teltania.ttznm.pop.hall.RankPop;
import com.tortator.GameApp;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class RankcoinlistAdapter extends BaseAdapter {

	private ArrayList<RankPop.CoinEntity> list;
	/**
	 * This Activity is used to resolve colour resources and to host the popup; the inflater uses
	 * the application instance instead.
	 */
	private Activity context;

	public int getCount() {
		return list.size();
	}
	public RankcoinlistAdapter(Activity pContext, ArrayList<RankPop.CoinEntity> coinitem) {
		list = coinitem;
		context=pContext;
	}
	public RankPop.CoinEntity getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	class ViewHolder {
		private TextView sranking;            //排名
		private WebTextView user_icon;      //头像
		private TextView username;          //用户名称
		private TextView user_grade;        //VIP等级
		private TextView ntreasure;         //金豆
		private TextView motoring;          //过龙
		private TextView crise;             //涨跌
		private LinearLayout randkcoin_layout;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// The entry is fetched before the row is inflated and is declared final so the click
		// listener below can capture it.
		final RankPop.CoinEntity entity = getItem(position);
		if (convertView == null){
			// Inflated with a null parent, so the item layout's root layout parameters are not
			// applied by the inflater.
			convertView=LayoutInflater.from(GameApp.instance()).inflate(R.layout.rankcoin_item, null);
			holder = new ViewHolder();
			holder.sranking=(TextView)convertView.findViewById(R.id.cranking);
			holder.user_icon= (WebTextView)convertView.findViewById(R.id.cuser_icon);
			holder.username= (TextView)convertView.findViewById(R.id.username);
			holder.user_grade=(TextView)convertView.findViewById(R.id.user_grade);
			holder.ntreasure= (TextView)convertView.findViewById(R.id.ntreasure);
			holder.motoring =(TextView)convertView.findViewById(R.id.motoring);
			holder.crise =(TextView)convertView.findViewById(R.id.crise);
			holder.randkcoin_layout =(LinearLayout)convertView.findViewById(R.id.randkcoin_layout);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		//设置排行名次
		switch (position) {
		// Positions 0 to 2 use medal drawables with blank text.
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
		// From position 3 on, the rank is written as text, for example position 9 shows "10". The
		// medal background is removed in case the row was recycled from a top-three slot.
		default:
			holder.sranking.setText((position+1)+"");
			holder.sranking.setBackgroundDrawable(null);
			break;
		}
		//玩家头像
		holder.user_icon.setBackgroundResource(R.drawable.user_icon_default_m);
		
		// The tier image is cleared first, so any tranid outside 0 to 11 leaves it transparent
		// instead of showing the last value a reused row had.
		holder.motoring.setBackgroundResource(R.drawable.transparent);
		try {
			// With a null icon, the default avatar set above remains. Exceptions from loading the
			// icon are only logged.
			if (entity.cicon!=null) {
				NewActMain.setUIcon(holder.user_icon, entity.cicon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//玩家VIP等级,用户名
		if (!entity.cvip.equals("0")) {
			// cvip is a string: any value other than "0" colours the name with R.color.jb, and "0"
			// colours it white. cvip must not be null, because equals is called on it directly.
			holder.username.setText(entity.cname);
			holder.username.setTextColor(context.getResources().getColor(R.color.jb));
		}else{
			holder.username.setText(entity.cname);
			holder.username.setTextColor(context.getResources().getColor(R.color.white));
		}
		//玩家vip等级
		if (entity.cvip.equals("0")) {
			holder.user_grade.setBackgroundResource(RankPop.getVip(0));
		}else{
			// A non-"0" cvip is parsed as an int, so "3" selects getVip(3). A non-numeric value
			// throws NumberFormatException, which is not caught here.
			holder.user_grade.setBackgroundResource(RankPop.getVip(Integer.parseInt(entity.cvip)));
		}
		//玩家过龙
			if (entity.tranid==0) {
				// Each tranid from 1 to 11 selects the matching motoring1 to motoring11 drawable,
				// and 0 stays transparent.
				holder.motoring.setBackgroundResource(R.drawable.transparent);
			}else if(entity.tranid==1){
				holder.motoring.setBackgroundResource(R.drawable.motoring1);
			}else if(entity.tranid==2){
				holder.motoring.setBackgroundResource(R.drawable.motoring2);
			}else if(entity.tranid==3){
				holder.motoring.setBackgroundResource(R.drawable.motoring3);
			}else if(entity.tranid==4){
				holder.motoring.setBackgroundResource(R.drawable.motoring4);
			}else if(entity.tranid==5){
				holder.motoring.setBackgroundResource(R.drawable.motoring5);
			}else if(entity.tranid==6){
				holder.motoring.setBackgroundResource(R.drawable.motoring6);
			}else if(entity.tranid==7){
				holder.motoring.setBackgroundResource(R.drawable.motoring7);
			}else if(entity.tranid==8){
				holder.motoring.setBackgroundResource(R.drawable.motoring8);
			}else if(entity.tranid==9){
				holder.motoring.setBackgroundResource(R.drawable.motoring9);
			}else if(entity.tranid==10){
				holder.motoring.setBackgroundResource(R.drawable.motoring10);
			}else if(entity.tranid==11){
				holder.motoring.setBackgroundResource(R.drawable.motoring11);
			}
		//玩家涨跌
		if(entity.crise==1){
			// A crise of 1 shows the rise arrow, -1 shows the drop arrow, and any other value
			// shows the still marker.
			holder.crise.setBackgroundResource(R.drawable.new_rank_rise);
		}else if(entity.crise==-1){
			holder.crise.setBackgroundResource(R.drawable.new_rank_drop);
		}else{
			holder.crise.setBackgroundResource(R.drawable.rank_still);
		}
		//玩家金豆数
		holder.ntreasure.setText(String.valueOf(entity.ccoin));
		// The coin text is always drawn in white, whatever the VIP status.
		holder.ntreasure.setTextColor(Color.WHITE);
		//点击查看用户信息
			if (!(context instanceof ActGameLand)) {
				// The listener is attached to the whole row and replaced on each bind, so it
				// always refers to the entry currently shown. The popup is shown first and then
				// filled with the entry's icon, name, uid and parsed VIP level, which again
				// requires cvip to be numeric.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						NewUserInfoPop pop=new NewUserInfoPop(context);
						pop.show();
						pop.setRankUser(entity.cicon, entity.cname, entity.cuid, 1, Integer.parseInt(entity.cvip),0,1);
					}
				});
			}
		return convertView;
	}
}
