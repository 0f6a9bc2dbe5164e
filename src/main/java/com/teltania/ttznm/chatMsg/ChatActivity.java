package com.teltania.ttznm.chatMsg;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.NewActBaseHall;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 好友私聊窗口（弹出框）。从好友列表打开，显示与该好友的聊天记录，发送走大厅 socket，
 * 发出的消息存入 ChatMsgDB。打开期间 NewActBaseHall.chatPop 指向它，新消息到达时
 * ChatMsgDB 调用 updateMsg 刷新；关闭时把 chatPop 置回 null。
 */
public class ChatActivity extends BasePop implements View.OnClickListener {
	private static final int CLOSE = 0;
	private static final int SEND = 1;

	/** ChatEntity.isComMeg：0是对方， 1是自己 */
	private static final int FROM_FRIEND = 0;
	private static final int FROM_SELF = 1;

	public FrameLayout root;
	private TextView title;
	private ListView msg_list;
	private EditText text_content;
	private Button pop_close, chat_send;

	private Activity ctx;
	private String icon;	// 好友头像
	private int uid;
	private int sex;

	private ArrayList<ChatEntity> msgs = new ArrayList<ChatEntity>();
	private MsgAdapter adapter;

	public ChatActivity(Activity ctx, String name, String icon, int uid, int vip, int sex) {
		super(false, true);
		this.ctx = ctx;
		this.icon = icon;
		this.uid = uid;
		this.sex = sex;

		title.setText(name);
		adapter = new MsgAdapter();
		msg_list.setAdapter(adapter);
		updateMsg();
	}

	@Override
	protected void setWH() {
		width = ViewGroup.LayoutParams.MATCH_PARENT;
		height = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

		// 弹窗背景
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_friend_chat_bg);
		BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44f, true);

		// 标题：好友昵称
		title = new TextView(GameApp.instance().currentAct);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setSingleLine(true);
		BaseCommond.setPositionAndWH(root, title, 500, 60, 390, 60, 30, true);

		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setId(CLOSE);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 1085, 30f, true);

		// 聊天记录
		msg_list = new ListView(GameApp.instance().currentAct);
		msg_list.setCacheColorHint(0);
		msg_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		msg_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.transparent));
		msg_list.setDividerHeight(10);
		msg_list.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, msg_list, 923, 420, 178, 130f, true);

		// 输入框
		text_content = new EditText(GameApp.instance().currentAct);
		text_content.setPadding(10, 0, 10, 0);
		text_content.setTextColor(Color.WHITE);
		text_content.setHint("请输入消息内容");
		text_content.setSingleLine(true);
		text_content.setBackgroundResource(R.drawable.new_friend_chat_edit_bg);
		BaseCommond.setPositionAndWH(root, text_content, 730, 61, 178, 570, 25, true);

		chat_send = new Button(GameApp.instance().currentAct);
		chat_send.setId(SEND);
		chat_send.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		chat_send.setOnTouchListener(GameApp.instance().getTouchListener());
		chat_send.setOnClickListener(this);
		chat_send.setText("发 送");
		chat_send.setPadding(0, 0, 0, 0);
		chat_send.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, chat_send, 167, 61, 934, 570, 25, true);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case CLOSE:
			dismiss();
			break;
		case SEND:
			sendMsg();
			break;
		default:
			break;
		}
	}

	/**
	 * 发给好友，存为自己发出的已读消息，并显示在记录里。
	 */
	private void sendMsg() {
		String msg = text_content.getText().toString();
		if (msg.trim().length() == 0) {
			ToastUtil.showMessage("消息不能为空");
			return;
		}
		GameApp.instance().hallSoc.sendFriendMsg(uid, msg);

		ChatEntity entity = new ChatEntity();
		entity.setFriends_uid(uid);
		entity.setMsg_text(msg);
		entity.setIsComMeg(FROM_SELF);
		entity.setIsRead(1);
		entity.setMsgTime(GetSysTimeDate.getDateCN());
		GameApp.instance().chatMsgDB.insertMsg(entity);

		text_content.setText("");
		updateMsg();
	}

	/**
	 * 从数据库重新读出与该好友的聊天记录并刷新，滚到最新一条。
	 */
	public void updateMsg() {
		msgs.clear();
		msgs.addAll(GameApp.instance().chatMsgDB.getFriendMsg(uid));
		// 数据库按新到旧返回，显示时旧的在上
		Collections.reverse(msgs);
		adapter.notifyDataSetChanged();
		msg_list.setSelection(adapter.getCount() - 1);
	}

	public int getFriendUid() {
		return uid;
	}

	@Override
	public void onListenerDismiss() {
		super.onListenerDismiss();
		// ChatMsgDB 靠 chatPop 为 null 判断窗口已关，从而提示新消息
		if (NewActBaseHall.chatPop == this) {
			NewActBaseHall.chatPop = null;
		}
	}

	/**
	 * 一条消息：时间在上；对方的头像和气泡靠左，自己的靠右。
	 */
	private class MsgAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return msgs.size();
		}

		@Override
		public ChatEntity getItem(int position) {
			return msgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return getItem(position).getIsComMeg() == FROM_SELF ? FROM_SELF : FROM_FRIEND;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			ChatEntity entity = getItem(position);
			boolean self = getItemViewType(position) == FROM_SELF;
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = createRow(holder, self);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			holder.time.setText(entity.getMsgTime());
			holder.text.setText(entity.getMsg_text());
			return view;
		}

		private View createRow(ViewHolder holder, boolean self) {
			float r = BaseCommond.radio_s;
			LinearLayout row = new LinearLayout(GameApp.instance().currentAct);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

			holder.time = new TextView(GameApp.instance().currentAct);
			holder.time.setGravity(Gravity.CENTER);
			holder.time.setTextColor(Color.LTGRAY);
			holder.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * r);
			row.addView(holder.time, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			LinearLayout line = new LinearLayout(GameApp.instance().currentAct);
			line.setOrientation(LinearLayout.HORIZONTAL);
			line.setGravity(self ? Gravity.RIGHT : Gravity.LEFT);
			row.addView(line, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			WebTextView head = new WebTextView(GameApp.instance().currentAct);
			int headSex = self ? SelfInfo.instance().sex : sex;
			String headIcon = self ? SelfInfo.instance().icon : icon;
			head.setBackgroundResource(headSex == 0 ? R.drawable.user_icon_default_m
					: R.drawable.user_icon_default_w);
			NewActBaseHall.setUIcon(head, headIcon);
			LinearLayout.LayoutParams headLp = new LinearLayout.LayoutParams((int) (80 * r), (int) (80 * r));

			holder.text = new TextView(GameApp.instance().currentAct);
			holder.text.setTextColor(Color.WHITE);
			holder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * r);
			holder.text.setMaxWidth((int) (600 * r));
			holder.text.setGravity(Gravity.CENTER_VERTICAL);
			holder.text.setBackgroundResource(self ? R.drawable.new_friend_chat_right_bg
					: R.drawable.new_friend_chat_left_bg);
			LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			textLp.leftMargin = (int) (10 * r);
			textLp.rightMargin = (int) (10 * r);

			if (self) {
				line.addView(holder.text, textLp);
				line.addView(head, headLp);
			} else {
				line.addView(head, headLp);
				line.addView(holder.text, textLp);
			}
			return row;
		}
	}

	class ViewHolder {
		TextView time;
		TextView text;
	}

}
