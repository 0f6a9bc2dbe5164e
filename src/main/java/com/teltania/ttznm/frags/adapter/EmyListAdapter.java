/*
 * Binds a list of enemy entries to rows of a list view. Each row is built in code inside an
 * inflated frame, and its changing child views are cached in a ViewHolder kept as the row's tag.
 * Every bind refreshes texts, colours, visibility and click handlers from the entry at that
 * position. A row's avatar tap opens a user info popup, and its delete button asks for
 * confirmation before dropping the entry from a stored record and from the list. Its revenge
 * button, shown only when the entry has an address, starts a task whose UI callback moves to that
 * room.
 */
package com.teltania.ttznm.frags.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltania.ttznm.pop.NewUserInfoPop;
import com.teltania.ttznm.pop.hall.FriendsPop;
import com.teltania.ttznm.recode.EmyRecode;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

/**
 * List adapter whose rows are backed by enemy entries; the adapter removes entries from the list
 * it was given.
 */
public class EmyListAdapter extends BaseAdapter {

	/**
	 * Used for the popup, the revenge task, resource colours, and the checks that change behaviour
	 * inside ActGameLand.
	 */
	private Activity context;
	private ArrayList<FriendsPop.EnemyEntity> list;

	/**
	 * Keeps the caller's list reference rather than a copy, so a delete here also changes the
	 * caller's list.
	 */
	public EmyListAdapter(Activity context, ArrayList<FriendsPop.EnemyEntity> emyitems) {
		this.list = emyitems;
		this.context = context;
	}

	public int getCount() {
		return list.size();
	}

	public FriendsPop.EnemyEntity getItem(int position) {
		return list.get(position);
	}

	/**
	 * The id is just the position, so ids of later rows shift by one after a delete.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds the child views only when no recycled row is passed in. Because a row can be reused
	 * for another entry, every per-entry property (listeners, visibility, colours, texts) is set
	 * again on each call, whichever branch the previous entry took.
	 */
	@SuppressLint("ResourceAsColor")
    public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			// Child views are created from the app's current activity, not from the context passed
			// to the constructor.
			LayoutInflater mInflater = LayoutInflater.from(GameApp.instance().currentAct);
			convertView = mInflater.inflate(R.layout.new_item, null);
			FrameLayout root = (FrameLayout) convertView.findViewById(com.baidu.gamesdk.lib.R.id.root);

			View bg = new View(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, bg, 1, 120, 0, 0.0F, false);

			WebTextView icon = new WebTextView(GameApp.instance().currentAct);
			BaseCommond.setPositionAndWH(root, icon, 100, 100, 10, 10.0F, false);

			TextView name = new TextView(GameApp.instance().currentAct);
			name.setGravity(Gravity.CENTER_VERTICAL);
			name.setTextColor(Color.WHITE);
			name.setEllipsize(TextUtils.TruncateAt.END);
			name.setSingleLine();
			BaseCommond.setPositionAndWH(root, name, 241, 35, 120, 7, 22, false);

			TextView room_type = new TextView(GameApp.instance().currentAct);
			room_type.setGravity(Gravity.CENTER_VERTICAL);
			room_type.setTextColor(Color.WHITE);
			room_type.setEllipsize(TextUtils.TruncateAt.END);
			room_type.setSingleLine();
			BaseCommond.setPositionAndWH(root, room_type, 200, 35, 330, 7, 22, false);


			TextView emy_ = new TextView(GameApp.instance().currentAct);
			emy_.setGravity(Gravity.CENTER_VERTICAL);
			emy_.setTextColor(Color.WHITE);
			emy_.setEllipsize(TextUtils.TruncateAt.END);
			emy_.setSingleLine();
			emy_.setText("血债：");
			BaseCommond.setPositionAndWH(root, emy_, 300, 35, 480, 7, 22, false);

			TextView emy = new TextView(GameApp.instance().currentAct);
			emy.setGravity(Gravity.CENTER_VERTICAL);
			emy.setTextColor(Color.RED);
			emy.setEllipsize(TextUtils.TruncateAt.END);
			emy.setSingleLine();
			BaseCommond.setPositionAndWH(root, emy, 300, 35, 541, 7, 22, false);



			TextView vip = new TextView(GameApp.instance().currentAct);
			vip.setGravity(Gravity.CENTER_VERTICAL);
			vip.setTextColor(Color.WHITE);
			vip.setEllipsize(TextUtils.TruncateAt.END);
			vip.setSingleLine();
			BaseCommond.setPositionAndWH(root, vip, 100, 35, 120, 43, 22, false);

			TextView titleid = new TextView(GameApp.instance().currentAct);
			titleid.setGravity(Gravity.CENTER_VERTICAL);
			titleid.setTextColor(Color.WHITE);
			titleid.setEllipsize(TextUtils.TruncateAt.END);
			titleid.setSingleLine();
			BaseCommond.setPositionAndWH(root, titleid, 100, 35, 200, 43, 22, false);

			TextView info = new TextView(GameApp.instance().currentAct);
			info.setGravity(Gravity.CENTER_VERTICAL);
			info.setTextColor(Color.WHITE);
			info.setEllipsize(TextUtils.TruncateAt.END);
			info.setSingleLine();
			BaseCommond.setPositionAndWH(root, info, 400, 35, 120,	80, 21, false);

			ImageView sex = new ImageView(GameApp.instance().currentAct);
			sex.setBackgroundResource(R.drawable.reward_coin);
			BaseCommond.setPositionAndWH(root, sex, 20, 24, 330, 48.0F, false);

			TextView status = new TextView(GameApp.instance().currentAct);
			status.setGravity(Gravity.CENTER_VERTICAL);
			status.setTextColor(Color.WHITE);
			status.setEllipsize(TextUtils.TruncateAt.END);
			status.setSingleLine();
			BaseCommond.setPositionAndWH(root, status, 100, 35, 360,	43, 22, false);

			//删除
			Button del = new Button(GameApp.instance().currentAct);
			del.setBackgroundResource(R.drawable.new_common_gray_btn_short);
			del.setOnTouchListener(GameApp.instance().getTouchListener());
			del.setTextColor(Color.WHITE);
			del.setPadding(0, 0, 0, 0);
			del.setText("删除");
			BaseCommond.setPositionAndWH(root, del, 167, 61, 747, 40, 23, false);


			Button join_room = new Button(GameApp.instance().currentAct);
			join_room.setBackgroundResource(R.drawable.new_common_blue_btn_short);
			join_room.setOnTouchListener(GameApp.instance().getTouchListener());
			join_room.setTextColor(Color.WHITE);
			join_room.setText("复仇");
			join_room.setPadding(0, 0, 0, 0);
			BaseCommond.setPositionAndWH(root, join_room, 167, 61, 550, 40, 23, false);

			// Only views whose content changes per entry are cached; the background, the fixed
			// label and the layout root are set once at creation.
			holder = new ViewHolder();
			holder.name = name;
			holder.del = del;
			holder.info = info;
			holder.icon = icon;
			holder.status = status;
			holder.join_room = join_room;
			holder.room_type = room_type;
			holder.sex = sex;
			holder.titleid = titleid;
			holder.vip = vip;
			holder.emy = emy;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Entry and icon are held in finals so the listeners below act on this bind's entry, even
		// if they fire later.
		final FriendsPop.EnemyEntity entity = getItem(position);
		final String icon = entity.icon;

		// The gender default avatar is set first and stays visible if loading the real icon below
		// fails.
		holder.icon.setBackgroundResource(entity.sex==0? R.drawable.user_icon_default_m : R.drawable.user_icon_default_w);
		holder.sex.setBackgroundResource(entity.sex==0? R.drawable.friend_gender_nan : R.drawable.friend_gender_nv);

		holder.titleid.setText("...");
        // A failure to set the user icon is only printed, so binding still continues for the rest
        // of the row.
        try {
          NewActMain.setUIcon(holder.icon,icon);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
		// The listener is cleared explicitly because a reused row may still hold one from an
		// earlier bind.
		if (context instanceof ActGameLand) {
			holder.icon.setOnClickListener(null);
		} else {
			holder.icon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NewUserInfoPop pop = new NewUserInfoPop(context);
					pop.show();
					pop.showUser(icon, entity.name, entity.uid, entity.sex, entity.vip, entity.acct, 1);
				}
			});
		}
//删除
        holder.del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Deletion runs only from the positive button; the negative button has no
                    // listener and just closes the dialog.
                    Dialog alertDialog = new AlertDialog.Builder(GameApp.instance().currentAct).
                            setTitle("确定删除？").
                            setMessage("您确定不想复仇了吗？").
                            setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Uses the uid and position captured when this row was last
                                    // bound.
                                    delFriend(entity.uid, position);
                                }
                            }).
                            setNegativeButton("取消",null).
                            create();
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
		// Any positive status counts as online; zero or negative shows offline in grey.
		if (entity.status > 0) {
            holder.status.setTextColor(Color.argb(255, 254, 252, 187));
            holder.status.setText("在线");
		} else {
            holder.status.setText("离线");
            holder.status.setTextColor(Color.GRAY);
		}

		// A null or empty address hides both the room label and the revenge button. The other
		// branch must make them visible again for reused rows.
		if (entity.addr == null || "".equals(entity.addr)) {
			holder.room_type.setVisibility(View.GONE);
			holder.join_room.setVisibility(View.GONE);
		} else {
			holder.join_room.setVisibility(View.VISIBLE);
			holder.join_room.setOnTouchListener(GameApp.instance().getTouchListener());
			holder.room_type.setVisibility(View.VISIBLE);
			 String pg = "";
			// If the site name lookup throws, the room label is left empty.
			try {
				pg = GameConfig.getSiteName(entity.pg);
			} catch (Exception e1) {
			}
			holder.room_type.setText(pg);
			holder.join_room.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Inside ActGameLand the revenge action only shows a toast and does not
						// start the task.
						if (context instanceof ActGameLand) {
							ToastUtil.showMessage("房间内不可以追踪噢");
						} else {
							AsyncTaskNet.start(context, "正在追踪 ["+entity.name+"],请稍等...", true, new AsyncTaskNet.AsyncTaskEneity() {
								public String onThreadRun() {
									return null;
								}

								// The move happens in the UI callback; the thread step returns
								// null, so res is not used.
								public void onAfterUIRun(String res) {
									if (entity.addr != null) {
										// The address is read as host:port. For example "h:9000"
										// gives host "h" and port 9000, and a port of 0 skips the
										// move. The pieces are split again in the toRoom call
										// rather than reusing address and port.
										String[] ips = entity.addr.split(":");
										String address = ips[0];
										int port = Integer.parseInt(ips[1]);
										if (address != null && port != 0) {
											NewActMain.toRoom(context, ips[0], Integer.parseInt(ips[1]), entity.pg, entity.uid);
										}
									}
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		holder.info.setText(entity.info);

		// vip 金标识
		if (entity.vip == 0) {
			holder.vip.setText("VIP" + entity.vip);
		} else {
			holder.vip.setText("VIP" + entity.vip);
		}

		// VIP level 0 shows the name in grey; any other level shows it in gold.
		if (entity.vip == 0) {
			holder.name.setText(entity.name);
			holder.name.setTextColor(context.getResources().getColor(R.color.gray));
		} else {
			holder.name.setText(entity.name);
			holder.name.setTextColor(context.getResources().getColor(R.color.gold_));
		}
		int usercoin = entity.coin;

		// The tiers are tested in order, so a boundary value lands in the lower-ranked matching
		// branch. For example, exactly 1000000 gets the second title, and 5000000 falls through to
		// the third. Negative coins get the first title, and the last branch catches everything
		// from 1000000000 up. Every int therefore gets a title, replacing the "..." placeholder.
		if (usercoin < 100000) {
			holder.titleid.setText("屌丝青年");
		} else if (usercoin >= 100000 && usercoin <= 1000000) {
			holder.titleid.setText("十万小富");
		} else if (usercoin >= 1000000 && usercoin <= 10000000) {
			holder.titleid.setText("百万土豪");
		} else if (usercoin >= 10000000 && usercoin <= 100000000) {
			holder.titleid.setText("千万富豪");
		} else if (usercoin >= 100000000 && usercoin <= 1000000000) {
			holder.titleid.setText("亿万富豪");
		} else if (usercoin >= 1000000000) {
			holder.titleid.setText("十亿富豪");
		}
		holder.emy.setText(String.valueOf( entity.emy));
		return convertView;
	}

	/**
	 * Maps a room code to its label for codes 1 to 4, 11 to 13 and 21; any other code yields an
	 * empty string.
	 */
	public static String getSiteName(int pg){
        String s;
        switch (pg){
            case 1: s="初级场(普通)"; break;
            case 2: s = "中级场(普通)"; break;
            case 3: s="高级场(普通)"; break;
            case 4: s = "富豪场(普通)"; break;
            case 11: s = "初级场(千王)"; break;
            case 12:  s="中级场(千王)"; break;
            case 13: s = "高级场(千王)"; break;
            case 21: s = "摇骰子"; break;
            default: s = ""; break;
        }
        return s;
    }
    /**
     * Removes the stored enemy record keyed by the uid's decimal string, then removes the row from
     * the list.
     */
    private void delFriend(int uid, int position){
		EmyRecode.emyRemove(String.valueOf(uid));
		delFriendOk(position);
    }
    /**
     * Removes by index and notifies so the list view rebinds. The index must still be within the
     * current list, or remove throws IndexOutOfBoundsException.
     */
    public void delFriendOk(final int position) {
        list.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Caches a row's changing child views so rebinding a recycled row needs no view lookups.
     */
    class ViewHolder {
		WebTextView icon;
		TextView status;
		TextView info;
		Button join_room;
		ImageView sex;
		Button del;
		TextView name;
		TextView room_type;
		TextView vip;
		TextView titleid;
		public TextView emy;
	}
}
