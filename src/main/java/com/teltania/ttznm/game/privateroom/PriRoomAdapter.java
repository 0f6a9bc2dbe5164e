/*
 * Binds a list of private-room records to the rows of a list view. Each row is built in code the
 * first time it is needed and reused afterwards through a holder stored in the view's tag. A row
 * shows the room name, the host, the base bet with the threshold and round count, the occupancy
 * out of 5, a type label and a lock icon. Tapping a row first checks the player's coins against
 * the room's threshold. A player below the threshold gets a tip; otherwise an open room is entered
 * directly, while a room with a password opens PriRoomInputPwdPop.
 */
package com.teltania.ttznm.game.privateroom;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.CommTipPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public class PriRoomAdapter extends BaseAdapter {
	private ArrayList<PriRoomEntity> list;
	/**
	 * Used for the pops and the room entry at click time, while the row views themselves are
	 * created from GameApp's current activity.
	 */
	private Activity ctx;
	/**
	 * May be null; it is only dismissed after entering an open room, and the code checks for null
	 * before doing so.
	 */
	PriRoomPop priRoomPop;

	public PriRoomAdapter(Activity ctx, ArrayList<PriRoomEntity> list,
			PriRoomPop priRoomPop) {
		this.list = list;
		this.ctx = ctx;
		this.priRoomPop = priRoomPop;
	}

	@Override
	public int getCount() {
		// The list is kept by reference, so changes made by the caller appear here once the
		// adapter is notified.
		return list.size();
	}

	@Override
	public PriRoomEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the room when the
		// list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows are built and tagged only here, and reused rows rely on that tag holding a
		// ViewHolder.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater mInflater = LayoutInflater.from(GameApp.instance().currentAct);
			convertView = mInflater.inflate(R.layout.new_item, null);
			FrameLayout root = (FrameLayout) convertView
					.findViewById(com.baidu.gamesdk.lib.R.id.root);
			View bg = new View(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, bg, 1, 60, 0, 0, false);

			TextView pri_roomname = new TextView(GameApp.instance().currentAct);//房间名字
			pri_roomname.setGravity(Gravity.CENTER_VERTICAL);
			pri_roomname.setTextColor(Color.WHITE);
			pri_roomname.setEllipsize(TruncateAt.END);
			pri_roomname.setSingleLine();
			BaseCommond.setPositionAndWH(root, pri_roomname, 200, 50, 0, 10, 22, false);

			TextView pri_roomhost = new TextView(GameApp.instance().currentAct);//房主名字
			pri_roomhost.setGravity(Gravity.CENTER_VERTICAL);
			pri_roomhost.setTextColor(Color.argb(0xff, 0xef, 0xd5, 0x9d));
			pri_roomhost.setEllipsize(TruncateAt.END);
			pri_roomhost.setSingleLine();
			BaseCommond.setPositionAndWH(root, pri_roomhost, 200, 50, 186, 10, 22, false);

			TextView pri_roomdz_price = new TextView(GameApp.instance().currentAct);//底注/身价门槛/轮数
			pri_roomdz_price.setGravity(Gravity.CENTER_VERTICAL);
			pri_roomdz_price.setTextColor(Color.WHITE);
			pri_roomdz_price.setEllipsize(TruncateAt.END);
			pri_roomdz_price.setSingleLine();
			BaseCommond.setPositionAndWH(root, pri_roomdz_price, 200, 50, 366, 10, 22, false);

			TextView pri_roompeople = new TextView(GameApp.instance().currentAct);
			pri_roompeople.setGravity(Gravity.CENTER);
			pri_roompeople.setTextColor(Color.WHITE);
			pri_roompeople.setEllipsize(TruncateAt.END);
			pri_roompeople.setSingleLine();
			BaseCommond.setPositionAndWH(root, pri_roompeople, 200, 50, 521, 10, 22, false);

			TextView pri_roomrent = new TextView(GameApp.instance().currentAct);//房间类型
			pri_roomrent.setGravity(Gravity.CENTER);
			pri_roomrent.setTextColor(Color.WHITE);
			pri_roomrent.setEllipsize(TruncateAt.END);
			pri_roomrent.setSingleLine();
			BaseCommond.setPositionAndWH(root, pri_roomrent, 200, 50, 646, 10, 22, false);

			ImageView pri_roomlock = new ImageView(GameApp.instance().currentAct);
			pri_roomlock.setScaleType(ScaleType.CENTER);
			BaseCommond.setPositionAndWH(root, pri_roomlock, 36, 37, 854, 10, true);
			
			holder.pri_roomname = pri_roomname;
			holder.pri_roomhost = pri_roomhost;
			holder.pri_roomdz_price = pri_roomdz_price;
			holder.pri_roompeople = pri_roompeople;
			holder.pri_roomrent = pri_roomrent;
			holder.pri_roomlock = pri_roomlock;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is rebound on each call because a reused row still shows the previous room's
		// values.
		final PriRoomEntity entity = getItem(position);
		// Appending "" turns a null name into the text "null" instead of throwing.
		holder.pri_roomname.setText(entity.getName() + "");//房间名称
		if(entity.getVip()==0){//判断房主名字是否为VIP或者普通用户
			holder.pri_roomhost.setText(entity.getUsername() + "");
		}else {
			holder.pri_roomhost.setText(entity.getUsername() + "");
		}
		// Shows the base bet and the carry threshold, each passed through priMoney2Thround, then
		// the round count with the 轮 suffix, for example ".../.../20轮" when wlook is 20.
		holder.pri_roomdz_price.setText(String.valueOf(SelfInfo.priMoney2Thround(entity.getBp())+"/"+SelfInfo.priMoney2Thround(entity.getCarry()))+"/"+entity.getWlook()+"轮");
		// Occupancy is always shown against a fixed capacity of 5.
		holder.pri_roompeople.setText(entity.getNumber()+ "/5");
		// For example, a wlook of 39 shows 普通, while 40 or more shows 闷到底.
		if(entity.getWlook()<40){//按轮数区分房间类型
			holder.pri_roomrent.setText("普通");
		}else {
			holder.pri_roomrent.setText("闷到底");
		}

		// The password must not be null, since equals is called on it; only the empty string
		// counts as an open room.
		if(entity.getPassword().equals("")){
			holder.pri_roomlock.setBackgroundResource(R.drawable.prifield_roomopen);//房间是否加锁
		}else {
			holder.pri_roomlock.setBackgroundResource(R.drawable.prifield_roomclose);
		}
		// A new listener replaces the old one on every bind, so the captured entity always matches
		// this row's current position.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Equal coins pass; for example, 500 coins against a carry of 1000 shows the tip
				// and enters nothing.
				if (SelfInfo.instance().coin < entity.getCarry()) {// 未达到房间的身价门槛，提示前往大厅充值
					new CommTipPop(ctx, "sorry,您未达到进入场次的身价门槛,请前往大厅充值.", true).show();
				} else {// 达标则进入房间
					if (entity.getPassword().equals("")) {//进入非密码房间
						NewActMain.toRoom(ctx, entity.getAddr(), 31 ,entity.getRid());
								if (priRoomPop != null) {
									priRoomPop.dismiss();
								}
					} else {//进入密码房间
						// The popup receives the expected password and checks it locally; the room
						// list pop is not dismissed on this path.
						new PriRoomInputPwdPop(ctx, entity.getAddr(), entity.getPassword(), entity.getRid()).show();
					}
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView pri_roomid;
		TextView pri_roomname;
		TextView pri_roomhost;
		TextView pri_roomrent;
		TextView pri_roompeople;
		TextView pri_roomdz_price;
		ImageView pri_roomlock;		
	}
}
