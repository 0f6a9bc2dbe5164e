/*
 * Shows a list of FriendEntity items as rows in a list, with actions on each row. Each row is
 * built in code on top of the new_item layout and is kept in a ViewHolder so it can be reused. On
 * each bind, the row is filled with the avatar, gender, name, VIP label, a title chosen from
 * coins, online status and the unread count from GameApp's chatMsgDB. Taps open the profile, open
 * a chat, ask before deleting the friend, or follow the friend's room address. Because rows are
 * reused, every bind must set again each visibility, text and listener that differs between rows.
 * Deleting removes the entry from the same list the caller passed in.
 */
package com.teltania.ttznm.frags.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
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

import com.teltania.ttznm.chatMsg.ChatActivity;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.privateroom.PriRoomPop;
import com.teltania.ttznm.net.socket.hall.HallSockerPro;
import com.teltania.ttznm.pop.NewUserInfoPop;
import com.teltania.ttznm.pop.hall.FriendsPop;
import com.teltania.ttznm.pop.hall.FriendsPop.FriendEntity;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.net.AsyncTaskNet.AsyncTaskEneity;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz.GameConfig;
import com.garsanex.bwysz.NewActBaseHall;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

import java.util.ArrayList;

public class FriendListAdapter extends BaseAdapter {
    /**
     * This is the caller's own ArrayList reference, so delFriendOk's removal also shrinks the
     * caller's list.
     */
    private ArrayList<FriendEntity> list;
    /**
     * Used for the instanceof checks that change click behaviour, to open popups and to read
     * colours; the row views themselves are built with GameApp's currentAct.
     */
    private Activity context;
    /**
     * Its getFriendList is called at the start of every track tap.
     */
    private FriendsPop friendsPop;

    public FriendListAdapter(Activity context,
                             ArrayList<FriendEntity> list, FriendsPop friendsPop) {
        this.list = list;
        this.context = context;
        this.friendsPop=friendsPop;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FriendEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift after a row is removed.
        return position;
    }

    @SuppressLint("ResourceAsColor")
	@Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Row widgets are created with the activity held by GameApp, not with the adapter's
            // context.
            LayoutInflater mInflater = LayoutInflater.from(GameApp.instance().currentAct);
            view = mInflater.inflate(R.layout.new_item, null);
            // Each child below is placed inside this root FrameLayout by
            // BaseCommond.setPositionAndWH, and the numbers are passed as they are.
            FrameLayout root=((FrameLayout)view.findViewById(com.baidu.gamesdk.lib.R.id.root));
            View linle=new View(GameApp.instance().currentAct);
            BaseCommond.setPositionAndWH(root, linle, 1, 120,0, 0, false);
            //好友图标
            WebTextView icon = new WebTextView(GameApp.instance().currentAct);
            BaseCommond.setPositionAndWH(root, icon, 100, 100, 10, 10, false);
            //未读信息数
            TextView friends_msg_num = new TextView(GameApp.instance().currentAct);
            friends_msg_num.setGravity(Gravity.CENTER);
            friends_msg_num.setTextColor(Color.WHITE);
            friends_msg_num.setEllipsize(TruncateAt.END);
            friends_msg_num.setSingleLine();
            BaseCommond.setPositionAndWH(root, friends_msg_num, 35, 35, 85, 0, 15, false);
            //好友昵称
            TextView name = new TextView(GameApp.instance().currentAct);
            name.setGravity(Gravity.CENTER_VERTICAL);
            name.setTextColor(Color.WHITE);
            name.setEllipsize(TruncateAt.END);
            name.setSingleLine();
            BaseCommond.setPositionAndWH(root, name, 241, 35, 120, 7, 22, false);
            //room_type
            TextView room_type = new TextView(GameApp.instance().currentAct);
            room_type.setGravity(Gravity.CENTER_VERTICAL);
            room_type.setTextColor(Color.WHITE);
            room_type.setEllipsize(TruncateAt.END);
            room_type.setSingleLine();
            BaseCommond.setPositionAndWH(root, room_type, 300, 35, 330, 7, 22, false);
            //等级
            TextView vip = new TextView(GameApp.instance().currentAct);
            vip.setGravity(Gravity.CENTER_VERTICAL);
            vip.setTextColor(Color.WHITE);
            vip.setEllipsize(TruncateAt.END);
            vip.setSingleLine();
            BaseCommond.setPositionAndWH(root, vip, 100, 35, 120, 43, 22, false);
            //头衔
            TextView titleid = new TextView(GameApp.instance().currentAct);
            titleid.setGravity(Gravity.CENTER_VERTICAL);
            titleid.setTextColor(Color.WHITE);
            titleid.setEllipsize(TruncateAt.END);
            titleid.setSingleLine();
            BaseCommond.setPositionAndWH(root, titleid, 100, 35, 200, 43, 22, false);
            //个人介绍
            TextView info = new TextView(GameApp.instance().currentAct);
            info.setGravity(Gravity.CENTER_VERTICAL);
            info.setTextColor(Color.WHITE);
            info.setEllipsize(TruncateAt.END);
            info.setSingleLine();
            BaseCommond.setPositionAndWH(root, info, 400, 35, 120, 80, 21, false);
            //性别
            ImageView sex = new ImageView(GameApp.instance().currentAct);
            sex.setBackgroundResource(R.drawable.reward_coin);
            BaseCommond.setPositionAndWH(root, sex, 20,24, 330, 48, false);
            //好友在线否
            TextView status = new TextView(GameApp.instance().currentAct);
            status.setGravity(Gravity.CENTER_VERTICAL);
            status.setTextColor(Color.WHITE);
            status.setEllipsize(TruncateAt.END);
            status.setSingleLine();
            BaseCommond.setPositionAndWH(root, status, 100, 35, 360, 43, 22, false);
            //删除按钮
            Button del = new Button(GameApp.instance().currentAct);
            del.setBackgroundResource(R.drawable.new_common_gray_btn_short);
            del.setOnTouchListener(GameApp.instance().getTouchListener());
            del.setTextColor(Color.WHITE);
            del.setPadding(0, 0, 0, 0);
            del.setText("删除");
            // The delete and advisory buttons get the same placement numbers; the uid check in the
            // bind shows only one of them per row.
            BaseCommond.setPositionAndWH(root, del, 167, 61, 747, 30,23, false);
            //咨询按钮
            Button advisory_friend = new Button(GameApp.instance().currentAct);
            advisory_friend.setBackgroundResource(R.drawable.new_common_blue_btn_short);
            advisory_friend.setOnTouchListener(GameApp.instance().getTouchListener());
            advisory_friend.setTextColor(Color.WHITE);
            advisory_friend.setPadding(0, 0, 0, 0);
            advisory_friend.setText("咨询");
            BaseCommond.setPositionAndWH(root, advisory_friend, 167, 61, 747, 30,23, false);
            //加入按钮
            Button join_room = new Button(GameApp.instance().currentAct);
            join_room.setBackgroundResource(R.drawable.new_common_blue_btn_short);
            join_room.setOnTouchListener(GameApp.instance().getTouchListener());
            join_room.setTextColor(Color.WHITE);
            join_room.setPadding(0, 0, 0, 0);
            // This button's text is set on every bind, not here.
            BaseCommond.setPositionAndWH(root, join_room, 167, 61, 550, 30,23, false);
            holder = new ViewHolder();
            holder.name = name;
            holder.del = del;
            holder.info = info;
            holder.icon = icon;
            holder.status = status;
            holder.join_room = join_room;
            holder.room_type = room_type;
            holder.sex = sex;
            holder.vip = vip;
            holder.titleid = titleid;
            holder.friends_msg_num = friends_msg_num;
            holder.advisory_friend = advisory_friend;
            // The holder is stored in the tag so a reused row skips this build step.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // final so the click listeners below can capture this row's entity.
        final FriendEntity entity = getItem(position);

        final String icon = entity.icon;
        // A default avatar is chosen by sex: 0 picks one drawable and any other value picks the
        // other. For other users NewActMain.setUIcon is then called with the entity's icon below.
        holder.icon.setBackgroundResource(entity.sex==0?R.drawable.user_icon_default_m:R.drawable.user_icon_default_w);
        holder.sex.setBackgroundResource(entity.sex==0?R.drawable.friend_gender_nan:R.drawable.friend_gender_nv);
        // This placeholder is always replaced by the coin title below, because the coin branches
        // cover every int value.
        holder.titleid.setText("...");
        // The unread badge is cleared because the row may be reused; the count is set again
        // further down.
        holder.friends_msg_num.setText("");
        holder.friends_msg_num.setBackgroundResource(R.drawable.transparent);
        holder.join_room.setText("追踪");
        // The row for uid 10000 hides delete and the title and shows the advisory button; every
        // other row does the reverse. Both branches set all three views because of reuse.
        if(entity.uid==10000){
            holder.del.setVisibility(View.GONE);
            holder.titleid.setVisibility(View.GONE);
            holder.advisory_friend.setVisibility(View.VISIBLE);
        }else{
            holder.del.setVisibility(View.VISIBLE);
            holder.titleid.setVisibility(View.VISIBLE);
            holder.advisory_friend.setVisibility(View.GONE);
        }
        // Where two ranges meet, the earlier test wins: a balance of exactly 1000000 gets "十万小富",
        // and any value below 100000, negatives included, gets the first title.
        int usercoin=entity.coin;
        if(usercoin<100000){holder.titleid.setText("屌丝青年");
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
        if(entity.uid==10000){
            holder.icon.setBackgroundResource(R.drawable.friends_syservices);
        }else{
            // If setUIcon throws, the exception is printed and binding goes on.
            try {NewActMain.setUIcon(holder.icon,icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The profile listener is set to null for uid 10000 and inside ActGameLand. It is cleared
        // on purpose, so a reused row does not keep the previous friend's listener.
        if(entity.uid==10000){
            holder.icon.setOnClickListener(null);
        }else{
            if(context instanceof ActGameLand){
                holder.icon.setOnClickListener(null);
            }else{
                holder.icon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is shown first and then filled by showUser with this friend's
                        // fields.
                        NewUserInfoPop pop = new NewUserInfoPop(context);
                        pop.show();
                        pop.showUser(icon ,entity.name,entity.uid,entity.sex, entity.vip,entity.acct,1);
                    }
                });
            }
        }

        // Asks for confirmation. On the positive button, delFriend gets this row's uid and the
        // position captured when the row was bound.
        holder.del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	try {
            		 // Any exception while building or showing the dialog is printed and ignored.
            		 Dialog alertDialog = new AlertDialog.Builder(
                             GameApp.instance().currentAct)
                             .setTitle("确定删除？")
                             .setMessage("您确定删除该好友吗？")
                             .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog,int which) {
                                	 delFriend(entity.uid,position);
                                 }
                             })
                             .setNegativeButton("取消", null).create();
                     alertDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        });

        // status above 0 counts as online; 0 or a negative value shows offline in gray.
        if (entity.status>0) {
            holder.status.setText("在线");
            holder.status.setTextColor(Color.argb(255, 254, 252, 187));
        } else {
            holder.status.setText("离线");
            holder.status.setTextColor(Color.GRAY);
        }
        // The track button and site name appear only for a non-null, non-empty addr; otherwise
        // both are hidden in the else branch.
        if(entity.addr!=null&&!"".equals(entity.addr)){
            holder.join_room.setVisibility(View.VISIBLE);
            holder.join_room.setOnTouchListener(GameApp.instance().getTouchListener());
            holder.room_type.setVisibility(View.VISIBLE);
            String siteName = "";
            try {
                // If getSiteName throws, siteName stays empty and the room label shows nothing.
                siteName = GameConfig.getSiteName(entity.pg);
            } catch (Exception e) {}
            holder.room_type.setText(siteName);
            holder.join_room.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                    	// Runs before the room check, so the friend list is requested even when
                    	// tracking is refused.
                    	friendsPop.getFriendList();
                        // Inside ActGameLand or MillionRoomActivity, tracking is refused with a
                        // toast and nothing else happens.
                        if((context instanceof ActGameLand)||(context instanceof MillionRoomActivity)){
                            ToastUtil.showMessage("房间内不可以追踪噢");
                        }else{
                            // onThreadRun does no work and returns null; all the routing happens
                            // in onAfterUIRun.
                            AsyncTaskNet.start(context, "正在追踪 ["+entity.name+"],请稍等...", false, new AsyncTaskEneity() {
                                @Override
                                public String onThreadRun() {
                                    return null;
                                }

                                @Override
                                public void onAfterUIRun(String params) {
                                	// A friend with pg 31 only opens PriRoomPop and shows a toast;
                                	// no room is joined.
                                	if(entity.pg==31){
                                		new PriRoomPop(context).show();
                                		ToastUtil.showMessage("对方在私密中,本系统只能帮您到这了！！");
                                	}else{
                                		try {
                                			if(entity.addr!=null){
                                				// addr is split on ':' as host:port. For "h:19990"
                                				// the host is "h" and the port is 19990. A missing
                                				// port or a non-numeric port throws, and the catch
                                				// below reports it in a toast.
                                				String [] ips=entity.addr.split(":");
                                				String address=ips[0];
                                				int port=Integer.parseInt(ips[1]);
                                				// Port 19990 leads to the million room, but only if
                                				// the player's own coin is at least 100000; for
                                				// example, 99999 gets the not-enough-coins toast.
                                				if(port==19990&&address!=null){
                                					if(SelfInfo.instance().coin<100000){
                                						ToastUtil.showMessage("金币不足,您当前财富值为"+SelfInfo.instance().coin+"金币,不能进入万人场。");
                                					}else{
                                						NewActMain.toMillionRoom(context);
                                                    }
                                				} else if(address!=null&&port!=0){
                                                    NewActMain.toRoom(context,ips[0],Integer.parseInt(ips[1]),entity.pg,entity.uid);
                                                }
                                			}
                                		} catch (Exception e) {
                                            // The exception text is added to the toast.
                                            ToastUtil.showMessage("追踪异常，请稍后再试！"+e.toString());
                                        }
                                	}
                                }
                            });
                        }
                    } catch (Exception e) {e.printStackTrace();}
                }
            });
        }else{
            holder.room_type.setVisibility(View.GONE);
            holder.join_room.setVisibility(View.GONE);
        }
        // The name is red for uid 10000 and for any vip above 0, and gray1 for vip 0.
        if(entity.uid==10000){
            holder.name.setText(entity.name);
            holder.name.setTextColor(context.getResources().getColor(R.color.red));
        }else if (entity.vip == 0) {
            holder.name.setText(entity.name);
            holder.name.setTextColor(context.getResources().getColor(R.color.gray1));
        } else {
            holder.name.setText(entity.name);
            holder.name.setTextColor(context.getResources().getColor(R.color.red));
        }
        holder.info.setText(entity.info);
        // uid 10000 shows a gold "官方" label. Others show "VIP" plus the number, white for 0 and
        // gold otherwise.
        if(entity.uid==10000){
            holder.vip.setText("");
            holder.vip.setTextColor(context.getResources().getColor(R.color.gold));
            holder.vip.setText("官方");
        }else if (entity.vip == 0) {
            holder.vip.setText("VIP"+ entity.vip);
            holder.vip.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.vip.setText("VIP"+  entity.vip);
            holder.vip.setTextColor(context.getResources().getColor(R.color.gold));
        }
        // The unread count is read from chatMsgDB for this uid. Above 99 it shows "99+"; 1 to 99
        // shows the number with a badge background.
        long count= GameApp.instance().chatMsgDB.getNotReadCount(0,entity.uid);
        if (count> 99) {
            holder.friends_msg_num.setText("99+");
            holder.friends_msg_num.setBackgroundResource(R.drawable.friends_msgbg);
        } else if (count>0) {
            holder.friends_msg_num.setText(String.valueOf(count));
            holder.friends_msg_num.setBackgroundResource(R.drawable.friends_msgbg);
        } else {
            // The badge background was already reset to transparent at the start of the bind.
            holder.friends_msg_num.setText("");
        }
        // A final copy so the row listener can clear this row's badge.
        final ViewHolder holder1 = holder;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row tap puts a new ChatActivity for this friend into the static
                // NewActBaseHall.chatPop and shows it.
                if(NewActBaseHall.chatPop!=null){
                    NewActBaseHall.chatPop=null;
                }
                NewActBaseHall.chatPop = new ChatActivity(context,entity.name,entity.icon,entity.uid, entity.vip, entity.sex);
                NewActBaseHall.chatPop.show();
                //设置未读信息为已读。
                GameApp.instance().chatMsgDB.updateIsRead(1,entity.uid);
                holder1.friends_msg_num.setText("");
                holder1.friends_msg_num.setBackgroundResource(R.drawable.transparent);
            }
        });
        return view;
    }
    
    /**
     * Holds the programmatically built child views of one row, so they can be rebound without
     * being looked up again.
     */
    class ViewHolder {
        WebTextView icon;
        ImageView sex;
        TextView name;
        TextView vip;
        TextView room_type;
        TextView status;
        Button join_room;
        Button del;
        TextView info;
        TextView titleid;
        Button advisory_friend;
        TextView friends_msg_num;
    }

    /**
     * 删除好友
     */
    private void delFriend(int uid,int position) {
		HallSockerPro hall = GameApp.instance().hallSoc;
		if(hall!=null&&uid!=0){
			try {
				hall.delFriend(uid);
			} catch (Exception e) {e.printStackTrace();}
		}
		delFriendOk(position);
	}

	/**
	 * 从列表中移除好友
	 */
	public void delFriendOk(int position) {
		// position must be a valid index; later items shift down one, and notifyDataSetChanged
		// rebinds the visible rows.
		list.remove(position);
		notifyDataSetChanged();
	}
}
