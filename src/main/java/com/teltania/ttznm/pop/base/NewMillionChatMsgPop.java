/*
 * Builds a full-screen chat popup for a MillionRoomActivity entirely in code, where a vertical tab
 * column switches one content area between the room's chat record, a list of stock phrases, a grid
 * of normal emotes and a grid of VIP emotes. The constructor creates the data and adapters, wires
 * the tab and item listeners, and checks the first tab, so the views created by initView must
 * already exist by then. Typed text, phrases and emotes all go out through room.event, and a
 * single lastChatTime stamp throttles all three. Incoming and own messages are appended with
 * addMsgRecode and wiped with clearArray.
 */
package com.teltania.ttznm.pop.base;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.teltania.ttznm.pop.chat.ChatGifNormalAdapter;
import com.teltania.ttznm.pop.chat.ChatMsgAdapter;
import com.teltania.ttznm.pop.chat.RoomChatEntity;
import com.teltania.ttznm.pop.chat.RoomChatMsgAdapter;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NewMillionChatMsgPop extends BasePop implements View.OnClickListener {
	/**
	 * View ids that onClick compares against: SEND marks the send button and POP_CLOSE_ID (0) the
	 * close button, while ACT_GROUP is given to the tab group.
	 */
	private static final int SEND = 1;
	private final static int ACT_GROUP = 2;
	public FrameLayout root;
	private EditText text_content;
	//定义TextView对象   
    private TextView room_chat_ts;
	private Button chat_send;
	private ChatMsgAdapter commAdapter;//常用语适配器
	private ChatGifNormalAdapter notVipAdapter;//普通表情适配器
	/**
	 * Backing list for roomChatMsgAdapter; its size also decides whether the empty hint
	 * room_chat_ts is shown.
	 */
	private ArrayList<RoomChatEntity> mDataArrays;//聊天对象
	/**
	 * Emote drawables for simpleAdapter; the constructor copies all 21 of them into imagelist.
	 */
	public int[] image = null;             //定义图片数组
	private GridView gridView;
	private static final int POP_CLOSE_ID = 0;
	private Button roomchat_close;
	private ListView RoomChatListView;//聊天记录
	private RoomChatEntity entity;
	private RoomChatMsgAdapter roomChatMsgAdapter;//新聊天适配器
	private RadioGroup top_group;
	private ListView commListView;//常用语口语
	/**
	 * True while the normal emote tab is active and false on the VIP tab; the grid click handler
	 * uses it to choose the 1000 or 2000 offset.
	 */
	private boolean isNormal = true;
	private ArrayList<HashMap<String, Object>> imagelist;//表情集合
	private SimpleAdapter simpleAdapter;//表情适配器
	private MillionRoomActivity room;
	/**
	 * Time of the last successful send in milliseconds, shared by typed text, phrases and emotes,
	 * so a send of any kind delays the other kinds too.
	 */
	private long lastChatTime;

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}
	

	
	/**
	 * Shows one content view for the chosen tab and attaches its adapter: 1 is the chat record, 2
	 * the phrases, 3 the normal emotes and 4 the VIP emotes. Cases 3 and 4 reuse the same gridView
	 * and only swap its adapter, and any other value changes nothing.
	 */
	private void switchItem(int item) {
		switch(item) {
		case 1:
			// The empty hint belongs only to the chat record tab; every other tab hides it.
			if(mDataArrays.size()>0){
				room_chat_ts.setVisibility(View.GONE);
			}else {
				room_chat_ts.setVisibility(View.VISIBLE);
			}
			System.out.println("mDataArrays"+mDataArrays.size());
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
			gridView.setAdapter(notVipAdapter);
			break;
		case 4:
			room_chat_ts.setVisibility(View.GONE);
			RoomChatListView.setVisibility(View.GONE);
			commListView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(simpleAdapter);
			
			break;
			default:
				break;
		
		}
		
	}
	
	/**
	 * Data and adapters are built before the tabs are wired, because checking the first tab at the
	 * end runs switchItem at once, and that needs roomChatMsgAdapter and the content views.
	 */
	public NewMillionChatMsgPop(MillionRoomActivity room)
	{
		super(true, true);
		this.room = room;
		mDataArrays = new ArrayList<RoomChatEntity>();
		roomChatMsgAdapter = new RoomChatMsgAdapter(room,mDataArrays);
		commAdapter = new ChatMsgAdapter();
		notVipAdapter = new ChatGifNormalAdapter();
		imagelist = new ArrayList<HashMap<String, Object>>();
		image=new int[]{R.drawable.baobei_1,R.drawable.baobei_2,R.drawable.baobei_3,
				R.drawable.baobei_4,R.drawable.baobei_5,R.drawable.baobei_6,
    			R.drawable.baobei_7,R.drawable.baobei_8,R.drawable.baobei_9,
    			R.drawable.baobei_10,R.drawable.baobei_11,R.drawable.baobei_12,
    			R.drawable.baobei_13,R.drawable.baobei_15,R.drawable.baobei_16,
    			R.drawable.baobei_17,R.drawable.baobei_19,R.drawable.baobei_20,
    			R.drawable.baobei_21,R.drawable.baobei_22,R.drawable.baobei_23};
			// The bound 21 must match the length of image. Each entry is a one-key map that
			// SimpleAdapter binds to the icon view of chat_gif_item.
			for(int i = 0;i < 21;i++){
				HashMap<String, Object> map = new HashMap<String, Object>();            
			    map.put("image", image[i]);            
			    imagelist.add(map);        
		}
    	simpleAdapter = new SimpleAdapter(room,imagelist, R.layout.chat_gif_item, new String[]{"image"}, new int[]{com.baidu.gamesdk.lib.R.id.icon});
		// Checking child 0 right after this fires the listener with id 11, so the popup opens on
		// the chat record.
		top_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the tab ids set in initRadioGroup to switchItem cases; the spacer ids 14
				// and 16 fall through to default.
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
		setListeners();
	}


	/**
	 * Creates the fixed parts of the panel on root, which is looked up in the inflated view: the
	 * background, title, close button, content frame, empty hint, input box and send button. The
	 * close and send buttons carry ids 0 and SEND so that the shared onClick can tell them apart.
	 */
	private void initBaseView(View view)
	{
		
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_chat_bg);
		BaseCommond.setPositionAndWH(root, bg, 809, 512, 235, 99, true);

		
		TextView title = new TextView(GameApp.instance().currentAct);
		title.setGravity(Gravity.CENTER);
		title.setPadding(0, 0, 0, 0);
		title.setTextColor(Color.WHITE);
		title.setText("聊天记录");
		BaseCommond.setPositionAndWH(root, title, 195, 50, 542, 100, 30, true);
		
		roomchat_close = new Button(GameApp.instance().currentAct);
		roomchat_close.setId(POP_CLOSE_ID);
		roomchat_close.setBackgroundResource(R.drawable.pop_close);
		roomchat_close.setOnTouchListener(GameApp.instance().getTouchListener());
		roomchat_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, roomchat_close, 71, 72,1001, 75, true);
		
		View content_bg = new View(GameApp.instance().currentAct);
		content_bg.setBackgroundResource(R.drawable.new_gameroom_chat_msg_bg);
		BaseCommond.setPositionAndWH(root,content_bg,639,349,385,149,true);
		
		room_chat_ts = new TextView(GameApp.instance().currentAct);
		room_chat_ts.setGravity(Gravity.CENTER);
		room_chat_ts.setPadding(0, 0, 0, 0);
		room_chat_ts.setTextColor(Color.argb(255, 41, 45, 132));
		room_chat_ts.setText("暂无消息！");
		BaseCommond.setPositionAndWH(root, room_chat_ts, 195, 50,550, 300, 25, true);
		
		text_content = new EditText(GameApp.instance().currentAct);
		text_content.setPadding(4, 0, 0, 0);
		text_content.setTextColor(Color.WHITE);
		text_content.setHint("请输入消息内容，50字内");
		text_content.setHintTextColor(Color.argb(255, 41, 45, 132));
		text_content.setMaxEms(50);
		text_content.setBackgroundResource(R.drawable.new_gameroom_chat_input);
		BaseCommond.setPositionAndWH(root, text_content, 554, 56,280, 512, 25, true);
		
		chat_send = new Button(GameApp.instance().currentAct);
		chat_send.setId(SEND);//设置ID
		chat_send.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		chat_send.setOnTouchListener(GameApp.instance().getTouchListener());
		chat_send.setOnClickListener(this);
		chat_send.setText("发 送");
		chat_send.setPadding(0, 0, 0, 0);
		chat_send.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, chat_send, 167, 61, 857, 510, 25, true);
	
		
	}
	
	/**
	 * Builds the tab column. The chat-record tab (id 11) has no background drawable and is laid
	 * out with all-zero arguments, so it is selected by code, for instance after each send or
	 * close. The phrase, normal emote and VIP tabs (13, 15, 17) use drawables as backgrounds, and
	 * the invisible buttons 14 and 16 only add spacing between them.
	 */
	private void initRadioGroup(FrameLayout root){
		top_group = new RadioGroup(GameApp.instance().currentAct);
		top_group.setOrientation(RadioGroup.VERTICAL);
		top_group.setGravity(Gravity.CENTER_HORIZONTAL);
		top_group.setId(ACT_GROUP);
		BaseCommond.setPositionAndWH(root, top_group, 150, 400, 242, 151, true);

  		RadioButton radio_chat = new RadioButton(GameApp.instance().currentAct);
  		radio_chat.setChecked(true);
  		setRadioBtnStyle(radio_chat, Color.WHITE,"",View.INVISIBLE);
  		radio_chat.setId(11);
  		BaseCommond.setPositionAndWH(top_group, radio_chat, 0, 0,0, 0, false);

  		RadioButton radio_comm = new RadioButton(GameApp.instance().currentAct);
  		radio_comm.setChecked(true);
  		setRadioBtnStyle(radio_comm, Color.WHITE,"",View.INVISIBLE);
  		radio_comm.setBackgroundResource(R.drawable.new_room_chat_common_select);
  		radio_comm.setId(13);
		BaseCommond.setPositionAndWH(top_group, radio_comm, 136, 104, 0, 0, 25, false);
  		
  		RadioButton gap2 = new RadioButton(GameApp.instance().currentAct);
  		gap2.setVisibility(View.INVISIBLE);
  		gap2.setId(14);
		BaseCommond.setPositionAndWH(top_group, gap2, 1, 13, 0, 0, false);
  		
  		RadioButton radio_gif = new RadioButton(GameApp.instance().currentAct);
  		radio_gif.setChecked(true);
  		setRadioBtnStyle(radio_gif, Color.WHITE,"",View.INVISIBLE);
  		radio_gif.setBackgroundResource(R.drawable.new_room_chat_gif_select);
  		radio_gif.setId(15);
		BaseCommond.setPositionAndWH(top_group, radio_gif, 136, 104, 0, 0, 25, false);
  		
  		RadioButton gap3 = new RadioButton(GameApp.instance().currentAct);
  		gap3.setVisibility(View.INVISIBLE);
  		gap3.setId(16);
		BaseCommond.setPositionAndWH(top_group, gap3, 1, 13, 0, 0, false);
  		
  		RadioButton radio_vip = new RadioButton(GameApp.instance().currentAct);
  		setRadioBtnStyle(radio_vip, Color.WHITE,"",View.INVISIBLE);
  		radio_vip.setBackgroundResource(R.drawable.new_room_chat_vip_select);
  		radio_vip.setId(17);
		BaseCommond.setPositionAndWH(top_group, radio_vip, 136, 104, 0, 0, 25, false);
	}
	
	/**
	 * The phrase list and the chat list share the same frame, and switchItem keeps only one of
	 * them visible; the emote grid is a little narrower and shows five columns.
	 */
	private void initContentView(FrameLayout root){
		commListView = new ListView(GameApp.instance().currentAct);
		commListView.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.transparent));
		commListView.setDividerHeight(5);
		commListView.setCacheColorHint(0);
		commListView.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		commListView.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, commListView, 631, 341, 389, 153, true);
		
		RoomChatListView = new ListView(GameApp.instance().currentAct);
		RoomChatListView.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.transparent));
		RoomChatListView.setDividerHeight(5);
		RoomChatListView.setCacheColorHint(0);
		RoomChatListView.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		RoomChatListView.setVerticalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(root, RoomChatListView, 631, 341, 389, 153, true);
		
		gridView = new GridView(GameApp.instance().currentAct);
		gridView.setNumColumns(5);
		gridView.setCacheColorHint(0);
		gridView.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		gridView.setVerticalScrollBarEnabled(false);
		gridView.setHorizontalSpacing((int) (17*radio));
		gridView.setVerticalSpacing((int) (17*radio));
		BaseCommond.setPositionAndWH(root, gridView, 585, 341, 415, 153, true);
		
	}
	
	/**
	 * The last argument becomes the view id. Every caller passes View.INVISIBLE there and sets the
	 * real tab id on the next line, so the tab ids come from those later setId calls.
	 */
	private void setRadioBtnStyle(RadioButton radioBtn, int color,String text,int id){ 
		radioBtn.setButtonDrawable(android.R.color.transparent);
		radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
		radioBtn.setGravity(Gravity.CENTER);
		radioBtn.setTextColor(color);
		radioBtn.setText(text);
		radioBtn.setId(id);
	}

	@Override
	protected void initView(View view)
	{
		lastChatTime = 0;
		initBaseView(view);
		initRadioGroup(root);
		initContentView(root);
		text_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Sends on the keyboard's send action or an end-call key, then returns to the chat
                // record tab. Returning false leaves the event unconsumed, so default handling
                // still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENDCALL)) {
        			sendMsgChat(null);
        			((RadioButton) top_group.getChildAt(0)) .setChecked(true);
                }
                return false;
            }
        });
	}

	@Override
	public void showAtLocation(int gravity, int x, int y)
	{
		super.showAtLocation(Gravity.CENTER,0,0);
		pop.showAtLocation(room.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		room.showChatRed(false);
	}

	@Override
	public void onClick(View v)
	{
		// Close (id 0) and send both reselect the chat record tab afterwards, so the next opening
		// starts there.
		switch (v.getId())
		{
		case 0:
			dismiss();
			((RadioButton) top_group.getChildAt(0)) .setChecked(true);
			break;
		case SEND:
			sendMsgChat(null);
			((RadioButton) top_group.getChildAt(0)) .setChecked(true);
			break;
		default:
			break;
		}
	}
	
	private void setListeners(){
		//表情
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Only a seated player may send emotes, and after that the 3 second throttle
				// applies.
				if(!room.manager.seatMgr.isSelfSeat){
					ToastUtil.showMessage("亲们,只有座位上的玩家才可以发送表情！");
					return;
				}
				if (System.currentTimeMillis() - lastChatTime < 3000) {
					ToastUtil.showMessage("发送过于频繁");
					return;
				}
				// The sent index encodes the emote set. Position 3 on the normal tab goes out as
				// 1003, and on the VIP tab as 2003, which is allowed only when vip is above 0. The
				// raw position is sent as well.
				int index = position;
				if(isNormal){
					
					index += 1000;
				}else {
					
					if(SelfInfo.instance().vip > 0){
						index += 2000;
					}else{
						ToastUtil.showMessage("对不起, 只有VIP用户享有该权利!");
						return;
					}
				}
				
				// On success the stamp is updated, the popup closes and the chat record tab is
				// reselected.
				room.event.sendChat(1,index,position);
				lastChatTime = System.currentTimeMillis();
				dismiss(); 
				((RadioButton) top_group.getChildAt(0)) .setChecked(true);
			}
		});
		//常用语
		commListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if(!room.manager.seatMgr.isSelfSeat){
					ToastUtil.showMessage("亲们,只有座位上的玩家才可以发送常用语！");
					return;
				}
				if (System.currentTimeMillis() - lastChatTime < 3000) {
					ToastUtil.showMessage("发送过于频繁");
					return;
				}
				String msgString = (String) commListView.getItemAtPosition(position);
				// Phrases go out as type 2 with the row position in both arguments, while emotes
				// use type 1.
				room.event.sendChat(2,position, position);
				lastChatTime = System.currentTimeMillis();
				dismiss(); 
				((RadioButton) top_group.getChildAt(0)) .setChecked(true);
			}
		});
        
	}
	
	/**
	 * Does nothing when the record is already empty; otherwise it empties the record, refreshes
	 * the adapter and shows the empty hint.
	 */
	public void clearArray(){
		if(mDataArrays.size()>0){
			mDataArrays.clear();
			roomChatMsgAdapter.notifyDataSetChanged();
			room_chat_ts.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Appends one chat line to the record and refreshes the list. isSelf becomes the entity's
	 * status, and the uid is always 0. sendMsgChat passes 1 here to echo the player's own message.
	 */
	public void addMsgRecode(String msg, String name, int vip, int isSelf){
		entity = new RoomChatEntity();
		entity.setCroomuid(0);
		entity.setCroomuname(name);
		entity.setCroomutext(msg);
		entity.setCroomistatus(isSelf);
		entity.setVip(vip);
		mDataArrays.add(entity);
		// Right after an add the list is never empty, so this branch always hides the hint.
		if(mDataArrays.size()>0){room_chat_ts.setVisibility(View.GONE);}else {room_chat_ts.setVisibility(View.VISIBLE);}
		roomChatMsgAdapter.notifyDataSetInvalidated();
		// Selects a position past the last row, aiming the list at the newest line.
		RoomChatListView.setSelection(roomChatMsgAdapter.getCount()+1);
	}
	
	/**
	 * Sends typed text, where a null msg means the input box is read. The 5 second check comes
	 * first, so even an empty box within that window shows the frequency message. On success the
	 * text goes to room.event and is echoed locally, then the box is cleared and the stamp set.
	 */
	private void sendMsgChat(String msg) {
		if (System.currentTimeMillis() - lastChatTime < 5000) {
			ToastUtil.showMessage("发送过于频繁");
			return;
		}
		if (msg == null) {
			msg = text_content.getText().toString();
		}
		if (msg==null || msg.length()<=0) {
			ToastUtil.showMessage("消息不能为空");
			return;
		}
		room.event.sendChatMsg(msg);
		addMsgRecode(msg, SelfInfo.instance().name, SelfInfo.instance().vip, 1);
        //发送完消息后清空编辑框中的消息
		text_content.setText("");
		lastChatTime = System.currentTimeMillis();
	}
	
	/**
	 * Deletes every ASCII and full-width punctuation mark in the character class, then trims; for
	 * example, "a!b，c " becomes "abc". Letters and digits are kept, and so are spaces inside the
	 * text.
	 */
	public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx="[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\"]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
	
	@Override
	public void dismiss() {
		super.dismiss();
	}

}
