/*
 * Shows a full-screen popup that lists private game rooms, with buttons for creating a room and
 * for finding one by owner name. The views are built in code on the root FrameLayout through
 * initView, and the buttons route back to onClick by their view ids. Each show() fetches the room
 * list over HTTP on a worker thread, then parses the JSON on the UI thread into entityList. The
 * adapter, the search step and the room limits in onClick all read that same list, so it holds the
 * rooms from the last successful fetch.
 */
package com.teltania.ttznm.game.privateroom;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpPurse;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriRoomPop extends BasePop implements View.OnClickListener {
	private Activity ctx;
	private Button closebtn;
	public PriRoomAdapter priRoomAdapter;
	private ListView priroomlist;
	public FrameLayout root;
	private Button prifield_creroom;
	private Button search;
	private EditText hostname;
	/**
	 * These constants serve as view ids for the three buttons, and onClick switches on them to
	 * pick the action.
	 */
	public final int CLOSE = 0;
	public final int CREATE_ROOM = 1;
	public final int SEARCH = 2;

	public PriRoomPop(Activity act) {
		super(false, true);
		ctx = act;
		entityList = new ArrayList<PriRoomEntity>();
		priRoomAdapter = new PriRoomAdapter(ctx, entityList, this);
		// priroomlist is only assigned in initListTitle, which runs from initView, so the base
		// constructor must have built the views before this line. The adapter keeps the same list
		// instance that GerPriRoom later clears and refills.
		priroomlist.setAdapter(priRoomAdapter);
	}

	@Override
	protected void setWH() {
		// Both dimensions fill the parent, so the popup covers the whole window, and its dimmed
		// panel is drawn as child views.
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// The order matters: initBaseView assigns root, and the next two calls add their views
		// into it.
		initBaseView(view);
		initListTitle(root);
		initBottomView(root);
	}

	private void initBottomView(FrameLayout root) {
		prifield_creroom = new Button(GameApp.instance().currentAct);
		prifield_creroom.setId(CREATE_ROOM);
		prifield_creroom
				.setBackgroundResource(R.drawable.new_common_green_btn);
		prifield_creroom.setOnTouchListener(GameApp.instance().getTouchListener());
		prifield_creroom.setOnClickListener(this);
		prifield_creroom.setTextColor(Color.WHITE);
		prifield_creroom.setPadding(0, 0, 0, 0);
		prifield_creroom.setText("创建房间");
		BaseCommond.setPositionAndWH(root, prifield_creroom, 167, 61, 193, 569,
				25, true);

		search = new Button(GameApp.instance().currentAct);
		search.setId(SEARCH);
		search.setBackgroundResource(R.drawable.new_common_blue_btn_mid);
		search.setOnTouchListener(GameApp.instance().getTouchListener());
		search.setOnClickListener(this);
		search.setTextColor(Color.WHITE);
		search.setPadding(0, 0, 0, 0);
		search.setText("查询");
		BaseCommond.setPositionAndWH(root, search, 167, 61, 959, 569, 25,
				true);

		hostname = new EditText(GameApp.instance().currentAct);
		hostname.setBackgroundResource(R.drawable.new_hall_dayreward_verifycode_input);
		hostname.setGravity(Gravity.CENTER);
		hostname.setSingleLine(true);
		hostname.setTextColor(Color.WHITE);
		hostname.setHint("输入玩家名称");
		hostname.setPadding(0, 0, 0, 0);
		// Player names longer than 15 characters are cut off at input, so a search can only match
		// names of that length or shorter.
		hostname.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
		BaseCommond.setPositionAndWH(root, hostname, 275, 49, 665, 575, 25,
				true);
	}

	/**
	 * 列表标题栏及房间列表
	 * 
	 * @param root
	 */
	private void initListTitle(FrameLayout root) {
		// title
		View title = new View(GameApp.instance().currentAct);
		// 新的title
		title.setBackgroundResource(R.drawable.new_private_room_title_bg);
		BaseCommond.setPositionAndWH(root, title, 921, 46, 179, 113.0f, true);

		// list
		priroomlist = new ListView(GameApp.instance().currentAct);
		// A transparent cache hint keeps the list from filling with a solid colour while it
		// scrolls over the panel background.
		priroomlist.setCacheColorHint(0x0000000);
		priroomlist.setSelector(GameApp.instance().currentAct.getResources()
				.getDrawable(R.color.transparent));
		priroomlist.setVerticalScrollBarEnabled(false);
		priroomlist.setDivider(GameApp.instance().currentAct.getResources().getDrawable(
				R.drawable.divider));
		BaseCommond.setPositionAndWH(root, priroomlist, 911, 387, 184, 160.0f,
				true);

		TextView l0 = new TextView(GameApp.instance().currentAct);
		l0.setGravity(Gravity.CENTER_VERTICAL);
		l0.setTextColor(Color.argb(0xff, 0x48, 0x49, 0xB9));
		l0.setEllipsize(TruncateAt.END);
		l0.setSingleLine();
		l0.setText("房间名称");
		BaseCommond.setPositionAndWH(root, l0, 200, 50, 187, 112, 25, true);

		TextView l00 = new TextView(GameApp.instance().currentAct);
		l00.setGravity(Gravity.CENTER_VERTICAL);
		l00.setTextColor(Color.argb(0xff, 0x48, 0x49, 0xB9));
		l00.setEllipsize(TruncateAt.END);
		l00.setSingleLine();
		l00.setText("房主");
		BaseCommond.setPositionAndWH(root, l00, 200, 50, 370, 112, 25, true);

		TextView l1 = new TextView(GameApp.instance().currentAct);
		l1.setGravity(Gravity.CENTER_VERTICAL);
		l1.setTextColor(Color.argb(0xff, 0x48, 0x49, 0xB9));
		l1.setEllipsize(TruncateAt.END);
		l1.setSingleLine();
		l1.setText("底注/身价/闷牌");
		BaseCommond.setPositionAndWH(root, l1, 200, 50, 550, 112, 25, true);

		TextView l2 = new TextView(GameApp.instance().currentAct);
		l2.setGravity(Gravity.CENTER);
		l2.setTextColor(Color.argb(0xff, 0x48, 0x49, 0xB9));
		l2.setEllipsize(TruncateAt.END);
		l2.setSingleLine();
		l2.setText("人数");
		BaseCommond.setPositionAndWH(root, l2, 200, 50, 705, 112, 25, true);

		TextView ln = new TextView(GameApp.instance().currentAct);
		ln.setGravity(Gravity.CENTER);
		ln.setTextColor(Color.argb(0xff, 0x48, 0x49, 0xB9));
		ln.setEllipsize(TruncateAt.END);
		ln.setSingleLine();
		ln.setText("房间类型");
		BaseCommond.setPositionAndWH(root, ln, 200, 50, 830, 112, 25, true);

		TextView l3 = new TextView(GameApp.instance().currentAct);
		l3.setGravity(Gravity.CENTER);
		l3.setTextColor(Color.argb(0xff, 0x48, 0x49, 0xB9));
		l3.setEllipsize(TruncateAt.END);
		l3.setSingleLine();
		l3.setText("密码");
		BaseCommond.setPositionAndWH(root, l3, 200, 50, 958, 112, 25, true);
	}

	private void initBaseView(View view) {
		// The root id comes from the R class of another package, so the layout returned by
		// getLayout must contain a view with that id.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		BaseCommond.setPositionAndWH(root, bg, 1003, 632, 138, 44f, true);

		// title的左右边框
		View pop_title_border = new View(GameApp.instance().currentAct);
		pop_title_border.setBackgroundResource(R.drawable.pop_title_border);
		BaseCommond.setPositionAndWH(root, pop_title_border, 438, 99, 421,
				30.0f, true);

		// 中间的标题
		View pop_activity_title = new View(GameApp.instance().currentAct);
		pop_activity_title
				.setBackgroundResource(R.drawable.new_private_room_title);
		BaseCommond.setPositionAndWH(root, pop_activity_title, 183, 97, 522,
				28.0f, true);
		// 关闭
		closebtn = new Button(GameApp.instance().currentAct);
		closebtn.setId(CLOSE);
		closebtn.setBackgroundResource(R.drawable.pop_close);
		closebtn.setOnTouchListener(GameApp.instance().getTouchListener());
		closebtn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, closebtn, 71, 72, 1085, 30.0f, true);
	}

	@Override
	public void show() {
		super.show();
		// The room list is fetched again each time the popup is shown, which replaces the previous
		// contents of entityList.
		GerPriRoom();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity and offsets passed in are ignored, and the popup is always centred on the
		// activity's decor view.
		super.showAtLocation(17, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case CLOSE:
			dismiss();
			break;
		case CREATE_ROOM:
			// There are two limits: 200 rooms in the list as a whole, and 10 rooms owned by the
			// current user, as counted by getPriUidNum.
			if (entityList.size() >= 200) {
				new CommTipPop(ctx, "私人房数量达到上限，请稍后再创建！", true).show();
				return;
			}
			if (getPriUidNum(SelfInfo.instance().getUID(), entityList) >= 10) {
				new CommTipPop(ctx, "您的私人房间数量达到上限！", true).show();
				return;
			}
			new PriCreateRoomPop(ctx, this).show();
			break;
		case SEARCH:
			// index follows the position of the current item, so a match scrolls that row to 10
			// pixels below the top. The tip appears only when the last item is reached without a
			// match, and an empty list shows no tip at all.
			int index = -1;
			hostname.getText().toString();
			for (PriRoomEntity item : entityList) {
				index++;
				if (item.getUsername().equals(hostname.getText().toString())) {
					priroomlist.setSelectionFromTop(index, 10);
					break;
				}
				if (index == entityList.size() - 1) {
					new CommTipPop(ctx, "未搜索到您要查询的房间！", true).show();
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	private ArrayList<PriRoomEntity> entityList;

	/**
	 * The fetch runs on a worker thread through HttpPurse.get_pri_room, and the result is handled
	 * on the UI thread. A null response means the request failed and only shows a tip, leaving the
	 * old list in place.
	 */
	public void GerPriRoom() {
		AsyncTaskNet.start(ctx, R.string.getpriroom, false,
				new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpPurse.get_pri_room();
					}

					@Override
					public void onAfterUIRun(String res) {
						if (null == res) {
							// 访问失败
							new CommTipPop(GameApp.instance().currentAct, "与服务器的连接有问题，请稍后再试！",
									true).show();
						} else {
							try {
								JSONObject json = new JSONObject(res);
								if (entityList.size() > 0) {
									// The list is cleared before the rooms are added, so a refresh
									// replaces the entries and does not add duplicates.
									entityList.clear();
								}
								JSONArray roomlist = json.optJSONArray("roomlist");
								// If the response has no roomlist array, this line throws inside
								// the try and the exception is caught. The list stays cleared and
								// the adapter is not notified.
								for (int i = 0; i < roomlist.length(); i++) {
									JSONObject jitem = roomlist.getJSONObject(i);
									PriRoomEntity roomentity = new PriRoomEntity();
									parseItem(roomentity, jitem);
									entityList.add(roomentity);
								}
								// The adapter shares entityList, so this call is all it needs to
								// redraw the changed rows.
								priRoomAdapter.notifyDataSetInvalidated();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	private void parseItem(PriRoomEntity item, JSONObject jitem) {
		// Each missing key falls back to 0 or an empty string, so a partial JSON item still
		// produces a room entity. Note that the password comes from the key "pw".
		item.supre = jitem.optInt("supre", 0);
		item.vip = jitem.optInt("vip", 0);
		item.bp = jitem.optInt("bp", 0);
		item.username = jitem.optString("username", "");
		item.expense = jitem.optInt("expense", 0);
		item.rid = jitem.optInt("rid", 0);
		item.status = jitem.optInt("status", 0);
		item.name = jitem.optString("name", "");
		item.password = jitem.optString("pw", "");
		item.addr = jitem.optString("addr", "");
		item.number = jitem.optInt("number", 0);
		item.carry = jitem.optInt("carry", 0);
		item.wlook = jitem.optInt("wlook", 0);
	}

	/**
	 * Requests rent income through HttpPurse.get_pri_rent. A result of 0 credits the returned
	 * coins locally and shows the server message. When the fields are missing, result defaults to
	 * 3 and the message defaults to a failure text, which is shown alone.
	 */
	private void pri_myrent() {
		AsyncTaskNet.start(ctx, R.string.getrent, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpPurse.get_pri_rent();
			}

			@Override
			public void onAfterUIRun(String res) {
				if (null == res) {
					// 访问失败
					new CommTipPop(GameApp.instance().currentAct, "与服务器的连接有问题，请稍后再试！", true)
							.show();
				} else {
					try {
						JSONObject json = new JSONObject(res);
						String msg = json.optString("msg", "收取失败,请稍后再试!");
						int result = json.optInt("result", 3);
						if (result == 0) {
							int coins = json.optInt("coins", 0);
							// The local coin total is raised by the amount the server returns, and
							// the main activity is then asked to refresh its display of the
							// balance.
							SelfInfo.instance().coin += coins;
							NewActMain.instance.updateUMoney();
							new CommTipPop(ctx, msg, true).show();
						} else {
							new CommTipPop(ctx, msg, true).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 获取私人房当前用户房数
	 * 
	 * @param uid
	 * @param ids
	 * @return 该用户的房间数
	 */
	public int getPriUidNum(int uid, ArrayList<PriRoomEntity> ids) {
		int num = 0;
		// The uid is turned into a string and compared with each room's username. For example, uid
		// 1234 counts the rooms whose username is "1234", and an empty list returns 0.
		for (PriRoomEntity prientity : ids) {
			if (prientity.getUsername().equals(uid + "")) {
				num++;
			}
		}
		return num;
	}
}
