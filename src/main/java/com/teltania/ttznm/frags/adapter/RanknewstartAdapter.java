/*
 * Binds new-star ranking entries to rows inflated from ranknewstart_item. Each row shows a rank
 * badge, avatar, VIP-coloured name and badge, movement arrow, yesterday's winning value and three
 * card images for the player's best hand. Rows are recycled through a ViewHolder tag. Each bind
 * first resets the card slots to card backs and then replaces them only when the entry carries
 * exactly three cards. Outside ActGameLand, tapping the row opens a user-info popup for the entry.
 */
package com.teltania.ttznm.frags.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltania.ttznm.game.widget.Card;
import com.teltania.ttznm.pop.NewUserInfoPop;
import com.teltania.ttznm.pop.hall.RankPop;
import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class RanknewstartAdapter extends BaseAdapter {

	private ArrayList<RankPop.NewstarEntity> list;
	/**
	 * This Activity resolves the VIP name colour and hosts the popup, while inflation uses the
	 * application instance.
	 */
	private Activity context;

	public int getCount() {
		return list.size();
	}

	public RanknewstartAdapter(Activity pContext, ArrayList<RankPop.NewstarEntity> newstaritems) {
		list = newstaritems;
		context = pContext;
	}

	public RankPop.NewstarEntity getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		private TextView nranking; // 排行名次
		private WebTextView nuser_icon; // 玩家头像
		private TextView nusername; // 玩家昵称
		private TextView nuser_grade; // VIP等级
		private TextView rise; // 排名涨跌
		private TextView yeswinning; // 玩家昨日最大赢牌显示
		private ImageView maxpook1;
		private ImageView maxpook2;
		private ImageView maxpook3;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The entry is final so the click listener captures it directly.
		final RankPop.NewstarEntity entity = getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(GameApp.instance()).inflate(R.layout.ranknewstart_item, null);
			holder = new ViewHolder();
			holder.nranking = (TextView) convertView.findViewById(R.id.nranking);
			holder.nuser_icon = (WebTextView) convertView.findViewById(R.id.nuser_icon);
			holder.nusername = (TextView) convertView.findViewById(R.id.nusername);
			holder.nuser_grade = (TextView) convertView.findViewById(R.id.nuser_grade);
			holder.rise = (TextView) convertView.findViewById(R.id.rise);
			holder.yeswinning = (TextView) convertView.findViewById(R.id.yeswinning);
			holder.maxpook1 = (ImageView) convertView.findViewById(R.id.pookcard1);
			holder.maxpook2 = (ImageView) convertView.findViewById(R.id.pookcard2);
			holder.maxpook3 = (ImageView) convertView.findViewById(R.id.pookcard3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//设置排行名次
		holder.nuser_icon.setBackgroundResource(R.drawable.user_icon_default_m);
		// The avatar is reset to the default just above, before ranking, so a reused row does not
		// keep the previous player's picture when this entry has no icon.
		switch (position) {
		// Ranks one to three use medal drawables with no text.
		case 0:
			holder.nranking.setText("");
			holder.nranking.setBackgroundResource(R.drawable.new_rank_no1);
			break;
		case 1:	
			holder.nranking.setText("");
			holder.nranking.setBackgroundResource(R.drawable.new_rank_no2);
			break;
		case 2:	
			holder.nranking.setText("");
			holder.nranking.setBackgroundResource(R.drawable.new_rank_no3);
			break;
		// Later ranks show the 1-based number, so position 7 shows "8". The background is cleared
		// in case this row earlier held a medal.
		default:
			holder.nranking.setText((position+1)+"");
			holder.nranking.setBackgroundDrawable(null);
			break;
		}
		// 玩家最大牌背景 默认成牌背
		holder.maxpook1.setBackgroundResource(R.drawable.rank_pook);
		// Together with the lines beside it, this resets every card slot to the card back. This is
		// the fallback whenever maxpook is missing, has another length, or fails to load.
		holder.maxpook2.setBackgroundResource(R.drawable.rank_pook);
		holder.maxpook3.setBackgroundResource(R.drawable.rank_pook);
		// 玩家头像
		try {
			// The icon loads only when it is non-null, and failures are just logged.
			if (entity.nicon!=null) {
				NewActMain.setUIcon(holder.nuser_icon, entity.nicon);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 玩家VIP等级,用户名
		if (!entity.nvip.equals("0")) {
			// An nvip other than "0" gets the R.color.jb name colour, and "0" gets white. nvip
			// must be non-null, and must be numeric when it is not "0".
			holder.nusername.setText(entity.nname);
			holder.nusername.setTextColor(context.getResources().getColor(R.color.jb));
		} else {
			holder.nusername.setText(entity.nname);
			holder.nusername.setTextColor(Color.WHITE);
		}
		// 玩家vip等级
		if (entity.nvip.equals("0")) {
			holder.nuser_grade.setBackgroundResource(RankPop.getVip(0));
		} else {
			holder.nuser_grade.setBackgroundResource(RankPop.getVip(Integer.parseInt(entity.nvip)));
		}
		// 玩家涨跌
		if (entity.nrise==1) {
			// An nrise of 1 shows the rise arrow, -1 shows the drop arrow, and anything else shows
			// the still marker.
			holder.rise.setBackgroundResource(R.drawable.new_rank_rise);
		}else if(entity.nrise==-1){
			holder.rise.setBackgroundResource(R.drawable.new_rank_drop);
		}else{
			holder.rise.setBackgroundResource(R.drawable.rank_still);
		}
		// 玩家昨日赢牌
		holder.yeswinning.setText(String.valueOf(entity.ywinning));
		// 玩家最大牌
		if (entity.maxpook != null && entity.maxpook.length() == 3) {
			// Each of the three card ints goes through Card.getCardAsset to an asset, is loaded as
			// a bitmap from the shared BitmapPool, and is wrapped in a BitmapDrawable. If a later
			// card throws, the earlier slots keep their card images while the rest stay as card
			// backs.
			try {
				holder.maxpook1.setBackgroundDrawable(new BitmapDrawable(SurfaceDrawable.BitmapPool.instance().getBitmapAsset(Card.getCardAsset(entity.maxpook.getInt(0)))));
				holder.maxpook2.setBackgroundDrawable(new BitmapDrawable(SurfaceDrawable.BitmapPool.instance().getBitmapAsset(Card.getCardAsset(entity.maxpook.getInt(1)))));
				holder.maxpook3.setBackgroundDrawable(new BitmapDrawable(SurfaceDrawable.BitmapPool.instance().getBitmapAsset(Card.getCardAsset(entity.maxpook.getInt(2)))));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//点击查看用户信息
		if (!(context instanceof ActGameLand)) {
			// The listener is attached to the whole row and replaced on every bind, so it targets
			// the entry currently shown.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					NewUserInfoPop pop=new NewUserInfoPop(context);
					pop.show();
					// The popup receives the entry's icon, name, uid and parsed VIP level, plus
					// the same fixed values 1, 0 and 1 that the other ranking adapters pass.
					pop.setRankUser(entity.nicon, entity.nname, entity.nuid, 1, Integer.parseInt(entity.nvip),0,1);
				}
			});
		}

		return convertView;
	}
}
