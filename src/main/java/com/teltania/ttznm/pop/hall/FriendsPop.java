/*
 * Shows a full-screen pop-up with two tabs, friends and enemies, each a ListView built in code
 * over its own entity list and adapter. The friend tab loads its list over HTTP through
 * AsyncTaskNet, sorts online players first, puts a fixed support entry on top, then fills names
 * and details from the FriendRecode file cache or, when they are missing or stale, from a per-user
 * request. The enemy tab reads uid-to-score pairs from EmyRecode, sorts them by score, trims the
 * list, and fills status and details the same way. Both tabs share the FriendRecode cache and the
 * no_tip label, and network results reach the views only in onAfterUIRun callbacks.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltania.ttznm.frags.adapter.EmyListAdapter;
import com.teltania.ttznm.frags.adapter.FriendListAdapter;
import com.teltania.ttznm.net.http.HttpUser;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.recode.EmyRecode;
import com.teltania.ttznm.recode.FriendRecode;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the close, search and refresh buttons, and as the
 * checked-change listener that recolors the tab buttons' text.
 */
public class FriendsPop extends BasePop implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * These ids are matched in onClick and in the tab listener; MY_FRIEND and MY_ENIMY end up as
	 * the two radio buttons' ids.
	 */
	public final int CLOSE = 0;
	public final int REFRESH = 1;
	public final int ADD_FRIEND = 2;
	public final int MY_FRIEND = 3;
	public final int MY_ENIMY = 4;
	public FrameLayout root;
	public Button pop_close;
	private Button friend_refresh, add_fri;
	private RadioGroup radio_group;

	private ListView friend_list;
	private ListView emy_list; // 仇人列表
	private TextView no_tip;
	private Activity ctx;
	/**
	 * Backing rows for friendadapter; after each successful load, index 0 holds the support entry.
	 */
	private ArrayList<FriendEntity> items;
	/**
	 * Backing rows for emyAdapter; emyGetList rebuilds it from EmyRecode.
	 */
	private ArrayList<EnemyEntity> emyitems;
	public FriendListAdapter friendadapter;
	public EmyListAdapter emyAdapter;

	/**
	 * One friend row: uid, bid, addr, pg and status come from the list response through parseItem,
	 * and the display fields are filled later by parseItemInfo.
	 */
	public static class FriendEntity {
		public int uid;
		public int bid;
		public String addr;
		public int pg;
		public int status; // 是否在线
		public String icon;
		public String name;
		public int sex;
		public String remark;
		public String info;
		public int acct;
		public int vip;
		public int vt;
		public int coin;
		public int nmsg;
	}

	/**
	 * One enemy row: uid and emy come from EmyRecode, addr, pg and status from a status request,
	 * and the display fields from the shared info cache.
	 */
	public static class EnemyEntity {
		public int uid;
		public int bid;
		public String addr;
		public int pg;
		public int status; // 是否在线

		public String icon;
		public String name;
		public int sex;
		public String remark;
		public String info;
		public int emy;
		public int acct;
		public int vip;
		public int vt;
		public int coin;
		public int nmsg;

		public int getEmy() {
			return this.emy;
		}

		/**
		 * Only reads emy, like getEmy; it changes nothing.
		 */
		public int SetEmy() {
			return this.emy;
		}
	}

	/**
	 * Hides the search button when the host is ActGameLand, then wires both adapters to the lists
	 * declared above.
	 */
	public FriendsPop(Activity act) {
		super(false, true);
		ctx = act;
		if (ctx instanceof ActGameLand) {
			add_fri.setVisibility(View.GONE);
		}
		items = new ArrayList<FriendEntity>();
		emyitems = new ArrayList<EnemyEntity>();

		// The loaders clear and refill items and emyitems in place and then notify, so these
		// adapters keep seeing the same list objects.
		friendadapter = new FriendListAdapter(ctx, items, this);
		emyAdapter = new EmyListAdapter(ctx, emyitems);

		emy_list.setVisibility(View.GONE);
		friend_list.setVisibility(View.VISIBLE);
		friend_list.setAdapter(friendadapter);

		// Replaces the listener set in initRadioGroup, because a RadioGroup keeps only one; every
		// tab switch reloads the chosen list, and checking the first tab right after this already
		// starts a friend load.
		radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case MY_FRIEND:
					switchItem(1);
					break;
				case MY_ENIMY:
					switchItem(2);
					break;
				default:
					break;
				}
			}
		});
		((RadioButton) radio_group.getChildAt(0)).setChecked(true);
	}

	/**
	 * A value of 1 shows friends with the refresh button and 2 shows enemies without it; any other
	 * value does nothing.
	 */
	private void switchItem(int item) {
		switch (item) {
		case 1: // 好友列表
			emy_list.setVisibility(View.GONE);
			friend_list.setVisibility(View.VISIBLE);
			friend_refresh.setVisibility(View.VISIBLE);
			getFriendList();
			break;
		case 2: // 仇人列表
			friend_list.setVisibility(View.GONE);
			emy_list.setVisibility(View.VISIBLE);
			friend_refresh.setVisibility(View.GONE);
			emyGetList();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setWH() {
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	public void show() {
		// Each plain show also starts a new friend list request.
		super.show();
		getFriendList();
	}

	/**
	 * site 0 reloads friends. Any other value targets the enemy tab: if that tab is already
	 * checked the list reloads directly, otherwise checking it lets the tab listener call
	 * switchItem(2). Errors are dropped, and the pop-up is shown either way.
	 */
	public void show(int site) {
		try {
			if (site == 0) {
				getFriendList();
			} else if (radio_group.getCheckedRadioButtonId() == MY_ENIMY) {
				emyGetList();
			} else {
				radio_group.check(MY_ENIMY);
			}
		} catch (Exception e) {
		}
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The arguments are ignored, so the pop-up is always centered on the activity's decor
		// view.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
	}

	private void initBaseView(View view) {
		// root is the container that every view below is placed into.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

		// 弹窗背景
		View viewBlack = new View(GameApp.instance().currentAct);
		viewBlack.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		BaseCommond.setPositionAndWH(root, viewBlack, 1003, 632, 138, 44f, true);

		// 标题边框
		View view1 = new View(GameApp.instance().currentAct);
		view1.setBackgroundResource(R.drawable.pop_title_border);
		BaseCommond.setPositionAndWH(root, view1, 438, 99, 421, 30f, true);

		View view2 = new View(GameApp.instance().currentAct);
		view2.setBackgroundResource(R.drawable.new_hall_friend_title);
		BaseCommond.setPositionAndWH(root, view2, 176, 93, 523, 32f, true);

		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setId(CLOSE);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 1085, 30f, true);
	}

	@Override
	protected void initView(View view) {
		initBaseView(view);

		initButtonAndTextview(root);

		// 初始化Listview
		initListView(root);
		// 初始化RadioGroup单选按钮
		initRadioGroup(root);
	}

	// 初始化Listview
	private void initListView(FrameLayout root) {
		// Both lists share the same styling and bounds, so only the visibility set by switchItem
		// decides which one is seen.
		friend_list = new ListView(GameApp.instance().currentAct);
		friend_list.setCacheColorHint(0);
		friend_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		friend_list.setVerticalScrollBarEnabled(false);
		friend_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		BaseCommond.setPositionAndWH(root, friend_list, 923, 455, 178, 197f, true);

		emy_list = new ListView(GameApp.instance().currentAct);
		emy_list.setCacheColorHint(0);
		emy_list.setSelector(GameApp.instance().currentAct.getResources().getDrawable(R.color.transparent));
		emy_list.setVerticalScrollBarEnabled(false);
		emy_list.setDivider(GameApp.instance().currentAct.getResources().getDrawable(R.drawable.divider));
		BaseCommond.setPositionAndWH(root, emy_list, 923, 455, 178, 197f, true);
	}

	// 初始化RadioGroup单选按钮
	private void initRadioGroup(FrameLayout root) {
		View viewLine = new View(GameApp.instance().currentAct);
		viewLine.setBackgroundResource(R.drawable.pop_horizon_btn_bg);
		BaseCommond.setPositionAndWH(root, viewLine, 680, 64, 262, 123f, true);

		radio_group = new RadioGroup(GameApp.instance().currentAct);

		radio_group.setOrientation(LinearLayout.HORIZONTAL);
		radio_group.setGravity(Gravity.CENTER_VERTICAL);
		radio_group.setOnCheckedChangeListener(this);
		BaseCommond.setPositionAndWH(root, radio_group, 680, 64, 265, 123f, true);

		RadioButton my_friend = new RadioButton(GameApp.instance().currentAct);
		// The id 1 passed here is overwritten two lines below by MY_FRIEND, so the tab listener
		// sees ids 3 and 4.
		setRadioBtnStyle(my_friend, Color.argb(255, 72, 73, 185), "我的好友", 1);
		my_friend.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		my_friend.setId(MY_FRIEND);
		BaseCommond.setPositionAndWH(radio_group, my_friend, 191, 59, 0, 0, 25, true);

		RadioButton my_enimy = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(my_enimy, Color.argb(255, 72, 73, 185), "我的仇人", 2);
		my_enimy.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		my_enimy.setId(MY_ENIMY);
		BaseCommond.setPositionAndWH(radio_group, my_enimy, 191, 59, 0, 0, 25, true);
	}

	private void initButtonAndTextview(FrameLayout root) {
		add_fri = new Button(GameApp.instance().currentAct);
		add_fri.setId(ADD_FRIEND);
		add_fri.setBackgroundResource(R.drawable.new_common_search);
		add_fri.setOnTouchListener(GameApp.instance().getTouchListener());
		add_fri.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, add_fri, 65, 69, 1051, 120f, true);

		friend_refresh = new Button(GameApp.instance().currentAct);
		friend_refresh.setId(REFRESH);
		friend_refresh.setBackgroundResource(R.drawable.new_common_refresh);
		friend_refresh.setOnTouchListener(GameApp.instance().getTouchListener());
		friend_refresh.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, friend_refresh, 65, 69, 970, 120f, true);

		no_tip = new TextView(GameApp.instance().currentAct);
		no_tip.setGravity(Gravity.CENTER_VERTICAL);
		no_tip.setTextColor(Color.WHITE);
		no_tip.setEllipsize(TextUtils.TruncateAt.END);
		no_tip.setText("您还未添加好友！");
		no_tip.setSingleLine();
		BaseCommond.setPositionAndWH(root, no_tip, 210, 43, 535, 361, 25, false);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == CLOSE) {
			dismiss();
		} else if (id == ADD_FRIEND) {
			addFriend();
		} else if (id == REFRESH) { // 刷新好友列表
			// The spin is cleared again in getFriendInfos once the list response has been handled.
			RotateAni();
			getFriendList();
		}
	}

	private void RotateAni() {
		// Spins around the button's center at 500 ms per turn; 10 repeats allow up to 11 turns,
		// about 5.5 s, unless cleared earlier.
		RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setFillAfter(true);
		animation.setDuration(500);
		animation.setRepeatCount(10);
		animation.setInterpolator(new LinearInterpolator());
		friend_refresh.startAnimation(animation);
	}

	private void addFriend() {
		new FriendsAddPop(ctx, this).show();
	}

	// 获取好友列表
	public void getFriendList() {
		// The request runs off the UI thread, and parsing and view updates happen in onAfterUIRun;
		// a null result leaves the current rows and views unchanged.
		AsyncTaskNet.start(ctx, R.string.tip_wait, true, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				return HttpUser.getFriends();
			}

			@Override
			public void onAfterUIRun(String result) {
				if (result != null) {
					try {
						JSONArray json = new JSONArray(result);
						// If the body is not a JSON array, the old rows stay; a failure partway
						// through keeps the rows parsed so far.
						if (items.size() > 0) {
							items.clear();
						}
						for (int i = 0; i < json.length(); i++) {
							FriendEntity item = new FriendEntity();
							JSONObject jitem = json.getJSONObject(i);
							parseItem(item, jitem);
							items.add(item);
						}
						Collections.sort(items, comparator);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The tip is decided before the support entry goes in at index 0, so it
					// reflects real friends only, while the list itself never ends up empty.
					if (items.isEmpty()) {
						no_tip.setVisibility(View.VISIBLE);
					} else {
						no_tip.setVisibility(View.GONE);
					}
					items.add(0, addSystemService());

					friendadapter.notifyDataSetInvalidated();
					friend_list.setAdapter(friendadapter);
					// Looks up details for every row, the support entry included.
					getFriendInfos();
				}
			}
		});
	};

	/**
	 * Sorts by status in descending order: status 1 (online) comes before 0. The sort is stable,
	 * so ties keep the response order.
	 */
	Comparator<FriendEntity> comparator = new Comparator<FriendEntity>() {
		@Override
		public int compare(FriendEntity f1, FriendEntity f2) {
			return f2.status - f1.status;
		}
	};

	/**
	 * Fills the row from FriendRecode when its stored timestape is at most 36,000 s (10 h) old.
	 * Both times are the millisecond clock cut to int; e.g. stored 1,000,000 and now 37,000,000
	 * give 36,000 s, so the cache is still used.
	 */
	private FriendEntity getFileCache(int index) {
		FriendEntity item = items.get(index);
		// 查询文件缓存，10小时之内的不需要刷新
		try {
			JSONObject uinfo = FriendRecode.Get(item.uid);
			if (uinfo != null) {
				int timeStape = uinfo.optInt("timestape", 0);
				int curTimeS = (int) System.currentTimeMillis();
				int timeDiff = (curTimeS - timeStape) / 1000;
				if (timeDiff <= ((60 * 60 * 10)))
				{
					parseItemInfo(item, uinfo);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;

	}

	/**
	 * A row whose name is still blank after the cache check gets an info request. The response is
	 * stamped with the current time, stored in FriendRecode for later cache hits, and parsed into
	 * the same row object the callback captured.
	 */
	private void getFriendInfos() {
		for (int i = 0, len = items.size(); i < len; i++) {
			FriendEntity item = getFileCache(i);
			if (item.name == null || "".equals(item.name.trim())) {
				AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpUser.getFriendInfo(item.uid, item.bid);
					}

					@Override
					public void onAfterUIRun(String content) {
						if (content != null) {
							try {
								JSONObject jitem = new JSONObject(content);
								// 更新文件缓存
								jitem.put("timestape", (int) System.currentTimeMillis());
								FriendRecode.Put(item.uid, jitem);
								// 再解析，，更新视图
								parseItemInfo(item, jitem);
								friendadapter.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			} else {
				friendadapter.notifyDataSetChanged();
			}
			// Stops the refresh spin; because the support entry is always present, the loop body
			// runs at least once.
			friend_refresh.clearAnimation();
		}
	}

	/**
	 * Missing fields fall back to 0 or empty, and a non-empty addr forces status to 1 whatever the
	 * response said.
	 */
	private void parseItem(FriendEntity item, JSONObject jitem) {

		item.uid = jitem.optInt("uid", 0);
		item.bid = jitem.optInt("bid", 0);
		item.addr = jitem.optString("addr", "");
		item.pg = jitem.optInt("pg", 0);
		item.status = jitem.optInt("status", 0);
		if (item.addr != null && !"".equals(item.addr)) {
			item.status = 1;
		}
	}

	/**
	 * Fills only the display fields; the identity and online fields set by parseItem stay as they
	 * are.
	 */
	private void parseItemInfo(FriendEntity item, JSONObject jitem) {
		item.icon = jitem.optString("photo", "");
		item.name = jitem.optString("name", "");
		item.sex = jitem.optInt("sex", 0);
		item.remark = jitem.optString("remark", "");
		item.info = jitem.optString("info", "");
		item.vip = jitem.optInt("vip", 0);
		item.vt = jitem.optInt("vt", 0);
		item.coin = jitem.optInt("coin", 0);
		item.nmsg = jitem.optInt("nmsg", 0); // 消息个数
	}

	/**
	 * Builds the fixed support entry, marked online with status 1, that getFriendList puts first
	 * in every loaded list.
	 */
	private FriendEntity addSystemService() {
		FriendEntity item = new FriendEntity();
		item.uid = 10000;
		item.bid = 0;
		item.addr = "";
		item.pg = 0;
		item.status = 1;
		item.icon = "";
		item.name = "系统客服";
		item.sex = 1;
		item.info = "有问题可以留言,我们会尽快给您回复!";
		item.vip = 0;
		item.vt = 0;
		return item;
	}

	// 仇人列表
	private void emyGetList() {
		try {
			Map<String, ?> map = EmyRecode.emyGet();
			if (map.size() > 0) {
				if (map.size() > 0) {
					emyitems.clear();
				}
				for (Map.Entry<String, ?> entry : map.entrySet()) {
					EnemyEntity item = new EnemyEntity();
					JSONObject jitem = new JSONObject();
					jitem.put("uid", String.valueOf(entry.getKey()));
					jitem.put("emy", entry.getValue());
					emyParseItem(item, jitem);
					emyitems.add(item);
				}
				// Highest emy first, so the trimming in emyGetInfos keeps the top scores.
				Collections.sort(emyitems, emyComparator);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		emyAdapter.notifyDataSetInvalidated();
		// The tip is hidden in both branches, so the enemy tab never shows it.
		if (emyitems.isEmpty()) {
			no_tip.setVisibility(View.GONE);
		} else {
			no_tip.setVisibility(View.GONE);
		}
		try {
			emyGetInfos();
		} catch (Exception e) {
			System.out.println("仇人出错了");
		}
	}

	// 仇人信息缓存
	private EnemyEntity getEmyFileCache(final int index) {
		EnemyEntity item = emyitems.get(index);
		// 查询文件缓存，5小时之内的不需要刷新
		try {
			JSONObject uinfo = FriendRecode.Get(item.uid);
			if (uinfo != null) {
				int timeStape = uinfo.optInt("timestape", 0);
				int curTimeS = (int) System.currentTimeMillis();
				int timeDiff = (curTimeS - timeStape) / 1000;
				if (timeDiff <= ((60 * 60 * 5))) {// 5小时
					emyParseItemInfo(item, uinfo);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	private void emyGetInfos() {

		// 查询前几个仇人的在线状态，其余的移除
		for (int i = 0; i < emyitems.size(); i++) {
			final EnemyEntity item = emyitems.get(i);
			// Keeps indices 0 to 10, so at most 11 enemies survive; later rows, and rows with uid
			// 0, are removed from both the list and EmyRecode. For example, 15 valid rows lose
			// indices 11 to 14.
			if (i <= 10 && item.uid != 0) {
				if (item.name == null || "".equals(item.name.trim())) {
					// Requests only the online fields and shows the wait tip, unlike the silent
					// info request below.
					AsyncTaskNet.start(ctx, R.string.tip_wait, true, new AsyncTaskNet.AsyncTaskEneity() {
						@Override
						public String onThreadRun() {
							return HttpUser.getUserStatus(item.uid);
						}

						@Override
						public void onAfterUIRun(String content) {
							if (content != null) {
								try {
									JSONObject jitem = new JSONObject(content);
									emyParseItemStatus(item, jitem);
									emyAdapter.notifyDataSetChanged();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					});
				}
			} else {
				emyitems.remove(i);
				EmyRecode.emyRemove(String.valueOf(item.uid));
				// 移除后下一项移到当前位置
				i--;
			}

		}

		// The second pass runs over the trimmed list and fills display fields from the cache or an
		// info request, with the same flow as getFriendInfos.
		for (int i = 0; i < emyitems.size(); i++) {
			EnemyEntity item = getEmyFileCache(i);
			if (item.name == null || "".equals(item.name.trim())) {

				AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity() {
					@Override
					public String onThreadRun() {
						return HttpUser.getFriendInfo(item.uid, item.bid);
					}

					@Override
					public void onAfterUIRun(String content) {
						if (content != null) {
							try {
								JSONObject jitem = new JSONObject(content);
								// 更新文件缓存
								jitem.put("timestape", (int) System.currentTimeMillis());
								FriendRecode.Put(item.uid, jitem);
								// 再解析，，更新视图
								emyParseItemInfo(item, jitem);
								emyAdapter.notifyDataSetChanged();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			}
		}
		// The adapter is attached after the requests start; their callbacks notify it as each one
		// finishes.
		emy_list.setAdapter(emyAdapter);
	}

	/**
	 * pg defaults to 1 here, where parseItem uses 0.
	 */
	private void emyParseItem(EnemyEntity emyitems, JSONObject jitem) {
		emyitems.uid = jitem.optInt("uid", 0);
		emyitems.bid = jitem.optInt("bid", 0);
		emyitems.addr = jitem.optString("addr", "");
		emyitems.pg = jitem.optInt("pg", 1);
		emyitems.status = jitem.optInt("status", 0); // 不在线
		emyitems.emy = jitem.optInt("emy", 0); // 仇恨值;
	}

	/**
	 * photo, remark and info use optString without a default, which gives an empty string when
	 * missing, and sex gives 0.
	 */
	private void emyParseItemInfo(EnemyEntity emyitems, JSONObject jitem) {
		emyitems.icon = jitem.optString("photo");
		emyitems.name = jitem.optString("name", "");
		emyitems.sex = jitem.optInt("sex");
		emyitems.remark = jitem.optString("remark");
		emyitems.coin = jitem.optInt("coin", 0);
		emyitems.info = jitem.optString("info");
		emyitems.vip = jitem.optInt("vip", 0);
		emyitems.vt = jitem.optInt("vt", 0);
		emyitems.nmsg = jitem.optInt("nmsg", 0);
	}

	/**
	 * Same online rule as parseItem: a non-empty addr sets status to 1.
	 */
	private void emyParseItemStatus(EnemyEntity emyitems, JSONObject jitem) {
		emyitems.addr = jitem.optString("addr", "");
		emyitems.pg = jitem.optInt("pg", 1);
		emyitems.status = jitem.optInt("status", 0); // 不在线
		if (emyitems.addr != null && !"".equals(emyitems.addr)) {
			emyitems.status = 1;// 在线
		}
	}

	/**
	 * Descending by emy; e.g. 30 and 5 give 5 - 30 = -25, so 30 sorts first.
	 */
	Comparator<EnemyEntity> emyComparator = new Comparator<EnemyEntity>() {
		@Override
		public int compare(EnemyEntity f1, EnemyEntity f2) {
			return f2.emy - f1.emy;// 从大到小拍排序;
		}
	};

	/**
	 * Reloads friends on the activity's UI thread, so it can be called from any thread; isOk is
	 * not read.
	 */
	public void tipAddOk(int isOk) {
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getFriendList();
			}
		});
	}

	/**
	 * Same as tipAddOk: isOk is ignored and friends reload on the UI thread.
	 */
	public void tipDelOk(int isOk) {
		ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getFriendList();
			}
		});
	}

	/**
	 * Registered in initRadioGroup, but the constructor's listener replaces it, so tab switching
	 * is handled there.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
	}

	/**
	 * Hides the radio circle, sets 25 px centered text, and attaches this as the listener so
	 * checked text turns white; the caller overwrites the id set here.
	 */
	private void setRadioBtnStyle(RadioButton radioBtn, int color, String text, int id) {
		radioBtn.setButtonDrawable(android.R.color.transparent);
		radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
		radioBtn.setGravity(Gravity.CENTER);
		radioBtn.setTextColor(color);
		radioBtn.setText(text);
		radioBtn.setId(id);
		radioBtn.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.isChecked()) {
			buttonView.setTextColor(Color.WHITE);
		} else {
			buttonView.setTextColor(Color.argb(255, 72, 73, 185));
		}
	}

}
