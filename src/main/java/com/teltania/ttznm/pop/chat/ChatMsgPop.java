/*
 * Builds and runs the in-room chat popup: a background, close and send buttons, a text input, a
 * vertical tab group and three content views (chat history list, common-phrase list and an
 * expression grid) laid over one FrameLayout. Checking a tab goes through switchItem, which shows
 * one content view and attaches the matching adapter; the invisible first tab stands for the
 * history view and is re-checked after each send or close. Expression, phrase and typed sends go
 * out through room.event and share lastChatTime as a rate limit. Only typed messages are also
 * appended to the history via addMsgRecode.
 */
package com.teltania.ttznm.pop.chat;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 聊天窗口
 */
public class ChatMsgPop extends BasePop implements View.OnClickListener {
	/**
	 * View ids for the close button, send button and tab group; onClick dispatches on the first
	 * two.
	 */
	private static final int POP_CLOSE_ID = 0;
	private static final int SEND = 1;
	private static final int ACT_GROUP = 2;
	public FrameLayout root;

	private ActGameLand room;
	private RadioGroup top_group;

	private Button roomchat_close;
	private EditText text_content;
	private Button chat_send;

	private ArrayList<RoomChatEntity> mDataArrays; // 消息内容
	private TextView room_chat_ts;
	/**
	 * Set by the tab listener and read by the grid click handler to choose the 1000 or 2000 id
	 * range.
	 */
	private boolean isNormal = true; // 显示的表情：普通或VIP
	/**
	 * Shared by grid, phrase and typed sends, so a send on any path also delays the others.
	 */
	private long lastChatTime; // 上次发送聊天的时间戳

	private RoomChatEntity entity;
	private ListView RoomChatListView;
	private ListView commListView;
	private GridView gridView;

	private RoomChatMsgAdapter roomChatMsgAdapter; // RoomChatMsgAdapter（聊天记录适配器）
	private ChatMsgAdapter commAdapter; // commAdapter（常用语列表的适配器）
	private ChatGifNormalAdapter notVipAdapter; // notVipAdapter
												// （普通用户gif表情适配器）

	private ArrayList<HashMap<String, Object>> imagelist; // imagelist
															// ：VIP表情列表
	public int[] image = null; // VIP表情资源图片
	/**
	 * Binds each map's "image" value to the icon view of chat_gif_item, so the VIP grid shows
	 * image[i] at position i.
	 */
	private SimpleAdapter simpleAdapter; // simpleAdapter（VIP用户gif表情适配器）

	public ChatMsgPop(ActGameLand room) {
		super(true, true);
		this.room = room;

		// The adapters are built once here and reused every time switchItem swaps the visible
		// content view.
		mDataArrays = new ArrayList<RoomChatEntity>();
		roomChatMsgAdapter = new RoomChatMsgAdapter(room, mDataArrays);
		commAdapter = new ChatMsgAdapter();
		notVipAdapter = new ChatGifNormalAdapter();
		imagelist = new ArrayList<HashMap<String, Object>>();
		image = new int[] { R.drawable.baobei_1, R.drawable.baobei_2, R.drawable.baobei_3, R.drawable.baobei_4, R.drawable.baobei_5,
				R.drawable.baobei_6, R.drawable.baobei_7, R.drawable.baobei_8, R.drawable.baobei_9, R.drawable.baobei_10,
				R.drawable.baobei_11, R.drawable.baobei_12, R.drawable.baobei_13, R.drawable.baobei_15, R.drawable.baobei_16,
				R.drawable.baobei_17, R.drawable.baobei_19, R.drawable.baobei_20, R.drawable.baobei_21, R.drawable.baobei_22,
				R.drawable.baobei_23 };
		// The bound 21 equals the length of image; a shorter array would throw at image[i].
		for (int i = 0; i < 21; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("image", image[i]);
			imagelist.add(map);
		}
		simpleAdapter = new SimpleAdapter(room, imagelist, R.layout.chat_gif_item, new String[] { "image"},
				new int[] { com.baidu.gamesdk.lib.R.id.icon});
		// Tab ids 11, 13, 15 and 17 come from initRadioGroup; the spacer ids 14 and 16 fall to
		// default and change nothing. Only the two expression tabs touch isNormal, so it keeps its
		// last value while the history or phrase tab is shown.
		top_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case 11:
					switchItem(1);
					break;
				case 13:
					switchItem(2);
					break;
				case 15:
					isNormal = true;
					switchItem(3);
					break;
				case 17:
					isNormal = false;
					switchItem(4);
					break;
				default:
					break;
				}
			}
		});
		((RadioButton) top_group.getChildAt(0)).setChecked(true);

		this.setListeners();
	}

	// 切换样式
	private void switchItem(int item) {
		// The three content views occupy overlapping bounds in root, so every case hides the other
		// two; case 1 also shows the empty-history hint only when mDataArrays has no entries.
		switch (item) {
		case 1:
			if (mDataArrays.size() > 0) {
				room_chat_ts.setVisibility(View.GONE);
			} else {
				room_chat_ts.setVisibility(View.VISIBLE);
			}
			System.out.println("mDataArrays" + mDataArrays.size());
			RoomChatListView.setVisibility(View.VISIBLE);
			commListView.setVisibility(View.GONE);
			gridView.setVisibility(View.GONE);
			RoomChatListView.setAdapter(roomChatMsgAdapter);
			break;
		case 2:
			room_chat_ts.setVisibility(View.GONE);
			RoomChatListView.setVisibility(View.GONE);
			commListView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);

			commListView.setAdapter(commAdapter);

			break;
		case 3:
			room_chat_ts.setVisibility(View.GONE);
			RoomChatListView.setVisibility(View.GONE);
			commListView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			// Both expression tabs share one GridView and only swap its adapter, so the grid click
			// handler gets positions from whichever adapter is current and relies on isNormal to
			// tell them apart.
			gridView.setAdapter(notVipAdapter);
			break;
		case 4:
			room_chat_ts.setVisibility(View.GONE);
			RoomChatListView.setVisibility(View.GONE);
			commListView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(simpleAdapter);
			break;
		}
	}

	@Override
	protected void setWH() {
		// Both dimensions use -1, the value of LayoutParams.MATCH_PARENT.
		this.width = -1;
		this.height = -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	// 初始化主要布局
	private void initBaseView(View layout) {
		root = (FrameLayout) layout.findViewById(com.baidu.gamesdk.lib.R.id.root);

		// 聊天框的背景
		View chat_bg = new View(GameApp.instance().currentAct);
		chat_bg.setBackgroundResource(R.drawable.new_common_chat_bg);
		BaseCommond.setPositionAndWH(root, chat_bg, 809, 512, 235, 99, true);

		// 设置消息记录的标题
		TextView chat_msg_title = new TextView(GameApp.instance().currentAct);
		chat_msg_title.setGravity(Gravity.CENTER);
		chat_msg_title.setPadding(0, 0, 0, 0);
		chat_msg_title.setTextColor(Color.WHITE);
		chat_msg_title.setText("聊天记录");
		BaseCommond.setPositionAndWH(root, chat_msg_title, 195, 50, 542, 100, 30, true);

		// 添加关闭按钮
		roomchat_close = new Button(GameApp.instance().currentAct);
		// These ids must match the onClick cases: the close button uses POP_CLOSE_ID and the send
		// button SEND.
		roomchat_close.setId(POP_CLOSE_ID);
		roomchat_close.setBackgroundResource(R.drawable.pop_close);
		roomchat_close.setOnTouchListener(GameApp.instance().getTouchListener());
		roomchat_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, roomchat_close, 71, 72, 1001, 75, true);

		// 聊天显示内容框背景
		View RoomChatContent = new View(GameApp.instance().currentAct);
		RoomChatContent.setBackgroundResource(R.drawable.new_gameroom_chat_msg_bg);
		BaseCommond.setPositionAndWH(root, RoomChatContent, 639, 349, 385, 149, true);

		// 聊天记录为空提示文字
		room_chat_ts = new TextView(GameApp.instance().currentAct);
		room_chat_ts.setGravity(Gravity.CENTER);
		room_chat_ts.setPadding(0, 0, 0, 0);
		room_chat_ts.setTextColor(Color.argb(255, 41, 45, 132));
		room_chat_ts.setText("暂无消息！");
		BaseCommond.setPositionAndWH(root, room_chat_ts, 195, 50, 550, 300, 25, true);

		// 聊天内容输入框
		text_content = new EditText(GameApp.instance().currentAct);
		text_content.setPadding(4, 0, 0, 0);
		text_content.setTextColor(Color.WHITE);
		text_content.setHint("请输入消息内容，50字内");
		text_content.setHintTextColor(Color.argb(255, 41, 45, 132));
		// setMaxEms bounds the field's width in ems; it does not cap how much text can be typed.
		text_content.setMaxEms(50);
		text_content.setBackgroundResource(R.drawable.new_gameroom_chat_input);
		BaseCommond.setPositionAndWH(root, text_content, 554, 56, 280, 512, 25, true);

		// 发送聊天按钮
		chat_send = new Button(GameApp.instance().currentAct);
		chat_send.setId(SEND);
		chat_send.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		chat_send.setOnTouchListener(GameApp.instance().getTouchListener());
		chat_send.setOnClickListener(this);
		chat_send.setText("发 送");
		chat_send.setPadding(0, 0, 0, 0);
		chat_send.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, chat_send, 167, 61, 857, 510, 25, true);
	}

	// 初始化聊天选项按钮
	private void initRadioGroup(FrameLayout root) {
		// Buttons are set up in the order 11, 13, 14, 15, 16, 17, and the class resets the tabs by
		// checking child 0 of top_group, which must stay the invisible id-11 button that maps to
		// the history view.
		top_group = new RadioGroup(GameApp.instance().currentAct);
		top_group.setOrientation(RadioGroup.VERTICAL);
		top_group.setGravity(Gravity.CENTER_HORIZONTAL);
		top_group.setId(ACT_GROUP);
		BaseCommond.setPositionAndWH(root, top_group, 150, 400, 242, 151, true);

		// 占位
		RadioButton blank_11 = new RadioButton(GameApp.instance().currentAct);
		blank_11.setChecked(true);
		setRadioBtnStyle(blank_11, Color.WHITE, "", View.INVISIBLE);// 按钮的样式
		// setId has to come after setRadioBtnStyle, which overwrites the id with its last argument
		// (View.INVISIBLE here).
		blank_11.setId(11);
		BaseCommond.setPositionAndWH(top_group, blank_11, 0, 0, 0, 0, false);

		// 常用语按钮
		RadioButton comm_chat = new RadioButton(GameApp.instance().currentAct);
		comm_chat.setChecked(true);
		setRadioBtnStyle(comm_chat, Color.WHITE, "", View.INVISIBLE);// 按钮的样式
		comm_chat.setBackgroundResource(R.drawable.new_room_chat_common_select);
		comm_chat.setId(13);
		BaseCommond.setPositionAndWH(top_group, comm_chat, 136, 104, 0, 0, 25, false);

		// 占位
		RadioButton blank_14 = new RadioButton(GameApp.instance().currentAct);
		// Spacer buttons 14 and 16 get no style call and stay invisible; they only separate the
		// visible tabs and are ignored by the tab listener.
		blank_14.setVisibility(View.INVISIBLE);
		blank_14.setId(14);
		BaseCommond.setPositionAndWH(top_group, blank_14, 1, 13, 0, 0, false);

		// 普通表情按钮
		RadioButton normal_chat = new RadioButton(GameApp.instance().currentAct);
		normal_chat.setChecked(true);
		setRadioBtnStyle(normal_chat, Color.WHITE, "", View.INVISIBLE);// 按钮的样式
		normal_chat.setBackgroundResource(R.drawable.new_room_chat_gif_select);
		normal_chat.setId(15);
		BaseCommond.setPositionAndWH(top_group, normal_chat, 136, 104, 0, 0, 25, false);

		// 占位
		RadioButton blank_16 = new RadioButton(GameApp.instance().currentAct);
		blank_16.setVisibility(View.INVISIBLE);
		blank_16.setId(16);
		BaseCommond.setPositionAndWH(top_group, blank_16, 1, 13, 0, 0, false);

		// VIP表情按钮
		RadioButton vip_chat = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(vip_chat, Color.WHITE, "", View.INVISIBLE);// 按钮的样式
		vip_chat.setBackgroundResource(R.drawable.new_room_chat_vip_select);
		vip_chat.setId(17);
		BaseCommond.setPositionAndWH(top_group, vip_chat, 136, 104, 0, 0, 25, false);

	}

	// 初始化内容布局
	private void initContentView(FrameLayout root) {
		// 常用语listview
		commListView = new ListView(GameApp.instance().currentAct);
		// 设置分割线为透明
		commListView.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.transparent));
		// 设置分割线高度
		commListView.setDividerHeight(5);
		commListView.setCacheColorHint(0);
		commListView.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));// 设置被选中某个item时的颜色
		commListView.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, commListView, 631, 341, 389, 153, true);

		// 聊天记录列表
		RoomChatListView = new ListView(GameApp.instance().currentAct);
		// 设置分割线为透明
		RoomChatListView.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.transparent));
		// 设置分割线高度
		RoomChatListView.setDividerHeight(5);
		RoomChatListView.setCacheColorHint(0);
		RoomChatListView.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));// 设置被选中某个item时的颜色
		RoomChatListView.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, RoomChatListView, 631, 341, 389, 153, true);

		// 表情gridview
		gridView = new GridView(GameApp.instance().currentAct);
		// With five columns the 17 normal images fill three full rows plus two, and the 21 VIP
		// images fill four full rows plus one.
		gridView.setNumColumns(5);
		gridView.setCacheColorHint(0);
		gridView.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));// 设置被选中某个item时的颜色
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalSpacing((int) (17 * radio));
		gridView.setVerticalSpacing((int) (17 * radio));
		BaseCommond.setPositionAndWH(root, gridView, 585, 341, 415, 153, true);
	}

	// 设置RadioGroup中的radioButon的样式
	private void setRadioBtnStyle(RadioButton radioBtn, int color, String text, int id) {
		// Removes the radio circle so only the background drawable shows. The last parameter is
		// applied as the view id, so a caller that needs a specific id must set it afterwards.
		radioBtn.setButtonDrawable(android.R.color.transparent);
		radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25.0F);
		radioBtn.setGravity(Gravity.CENTER);
		radioBtn.setTextColor(color);
		radioBtn.setText(text);
		radioBtn.setId(id);
	}

	@Override
	protected void initView(View layout) {
		// Resetting to 0 means the first send after the views are built is never rate limited.
		lastChatTime = 0;

		// Order matters: initBaseView assigns root, which the next two calls take as their parent.
		initBaseView(layout);
		initRadioGroup(root);
		initContentView(root);

		// EditText监听发送消息
		text_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Fires on the IME send action, or on a key event whose key code equals the
				// IME_ACTION_DONE constant; returning false leaves the event to the editor's
				// default handling.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == EditorInfo.IME_ACTION_DONE)) {
					sendMsgChat(null);
					((RadioButton) top_group.getChildAt(0)).setChecked(true);
				}
				return false;
			}
		});
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The passed gravity and offsets are ignored: the base class gets CENTER at 0,0, then pop
		// is shown centered on the room activity's decor view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(room.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case POP_CLOSE_ID:
			this.dismiss();
			((RadioButton) top_group.getChildAt(0)).setChecked(true);
			break;
		case SEND:
			sendMsgChat(null);
			((RadioButton) top_group.getChildAt(0)).setChecked(true);
			break;
		default:
			break;
		}
	}

	// 设置监听器
	private void setListeners() {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 发送聊天
				if (System.currentTimeMillis() - lastChatTime < 3 * 1000) {
					ToastUtil.showMessage("发送过于频繁");
				} else {
					int mmid = 0;
					if (isNormal) {
						// Normal images map to ids from 1000, so position 4 is sent as 1004; VIP
						// images start at 2000, so position 4 becomes 2004, and only when SelfInfo
						// reports vip above 0.
						mmid = position + 1000;
					} else {
						if (SelfInfo.instance().vip <= 0) {
							ToastUtil.showMessage("对不起, 只有VIP用户享有该权利!");
							return;
						} else {
							mmid = position + 2000;
						}
					}
					// The id is handed to room.manager.gifs first, then sendChat goes out with
					// type 1, the id and the raw position; the pop then closes and the tabs return
					// to history.
					room.manager.gifs.addGif(mmid, 4);
					room.event.sendChat(1, mmid, position);

					lastChatTime = System.currentTimeMillis();
					ChatMsgPop.this.dismiss();
					((RadioButton) top_group.getChildAt(0)).setChecked(true);
				}
			}
		});

		commListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 发送聊天
				if (System.currentTimeMillis() - lastChatTime < 3 * 1000) {
					ToastUtil.showMessage("发送过于频繁");
				} else {
					// 要展示在界面上面的字符串
					String str = (String) commListView.getItemAtPosition(position);
					room.event.sendChat(2, position, position);

					room.manager.chatMgr.showChat(4, str);

					lastChatTime = System.currentTimeMillis();
					ChatMsgPop.this.dismiss();
					((RadioButton) top_group.getChildAt(0)).setChecked(true);
				}
			}
		});
	}

	// 清空聊天记录
	public void clearArray() {
		// Skips the refresh when the list is already empty, so repeated calls do nothing extra.
		if (mDataArrays.size() > 0) {
			mDataArrays.clear();
			roomChatMsgAdapter.notifyDataSetChanged();

			room_chat_ts.setVisibility(View.VISIBLE);
		}
	}

	// 添加聊天的消息记录
	public void addMsgRecode(String msg, String name, int vip, int isSelf) {
		// A new entity per message; the uid is always 0 and isSelf lands in croomistatus, where
		// sendMsgChat passes 1 for the local player.
		entity = new RoomChatEntity();
		entity.setCroomuid(0);
		entity.setCroomuname(name);
		entity.setCroomutext(msg);
		entity.setCroomistatus(isSelf);
		entity.setVip(vip);
		mDataArrays.add(entity);
		if (mDataArrays.size() > 0) {
			room_chat_ts.setVisibility(View.GONE);
		} else {
			room_chat_ts.setVisibility(View.VISIBLE);
		}
		// After invalidating, the list aims at index count + 1, beyond the last row, to bring the
		// newest message into view.
		roomChatMsgAdapter.notifyDataSetInvalidated();
		RoomChatListView.setSelection(roomChatMsgAdapter.getCount() + 1);
	}

	// 发送聊天
	private void sendMsgChat(String msg) {
		// Typed messages use a five-second window, longer than the three seconds of the grid and
		// phrase paths; a null msg means the text is read from the input box.
		if (System.currentTimeMillis() - lastChatTime < 5 * 1000) {
			ToastUtil.showMessage("发送过于频繁");
			return;
		}
		if (msg == null) {
			msg = text_content.getText().toString();
		}
		// Empty text only shows a toast and leaves lastChatTime unchanged, so the user can retry
		// at once; a successful send clears the box and records the time.
		if (msg != null && msg.length() > 0) {
			room.event.sendChatMsg(msg);
			room.manager.chatMgr.showChat(4, msg);
			User u = room.manager.seats.getSelf();
			addMsgRecode(msg, u.name, u.vip, 1);
			text_content.setText("");
			lastChatTime = System.currentTimeMillis();
		} else {
			ToastUtil.showMessage("消息不能为空");
		}
	}

	// 整理字符串
	// 去掉要过滤的非法字符，sReprex 是匹配这些字符的正则
	public static String StringFilter(String str) throws PatternSyntaxException {
		// Removes ASCII and full-width punctuation and then trims, so "hi, 你好！" becomes "hi 你好".
		String sReprex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\"]";
		Pattern p = Pattern.compile(sReprex);
		Matcher m = p.matcher(str);
		String resultstr = m.replaceAll("").trim();
		return resultstr;
	}

	@Override
	public void dismiss() {
		// Only delegates to BasePop; the tab reset to history is done by each caller after
		// dismissing.
		super.dismiss();
	}

}
