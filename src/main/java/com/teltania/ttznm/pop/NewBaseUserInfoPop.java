/*
 * Builds a full-screen pop-up that shows a user's profile under four tabs: a hand-built info panel
 * and three four-column grids fed by adapters. initView runs initBaseView first, which finds root;
 * then the tab strip, the info panel and the three grids are all added into root. Every view is
 * placed in design units through setPositionAndWH, which scales sizes and margins by radio and
 * shifts root children by deltaX and deltaY. The constructor checks the first tab, and the group
 * listener's setGroupVisiable then keeps exactly one of the four views visible. Clickable controls
 * share one touch listener from GameApp and carry the id constants below.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.InputType;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.teltania.ttznm.adapters.InfoGiftAdapter;
import com.teltania.ttznm.adapters.UserMotoringAdapter;
import com.teltania.ttznm.adapters.UserToolAdapter;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz_new.R;

/**
 * Implements the compound-button listener so each tab button recolors its own label, separately
 * from the RadioGroup listener that swaps the visible panel.
 */
public class NewBaseUserInfoPop extends BasePop implements OnCheckedChangeListener {
	public Activity act;
	public FrameLayout root;

	public View bg;
	public TextView name_title;
	public Button pop_close;
	/**
	 * Holds the four tab buttons with ids 0 to 3; those ids are the checkedId values that
	 * setGroupVisiable switches on.
	 */
	public RadioGroup radio_group;

	/** 用户信息 */
	public FrameLayout userInfoPanel;
	public View icon_border;
	public WebTextView icon;
	public View icon_edit;
	public ImageView vip;
	public TextView tv_uid;
	public TextView title;
	public TextView tree;
	public TextView sex;
	/**
	 * Starts invisible, and its rectangle overlaps the sex text, so showing it covers that label's
	 * area.
	 */
	public CheckBox u_sex;
	public TextView coin;
	public TextView gem;
	public TextView ticket;
	public EditText sign;
	public EditText contact;
	public TextView addr;
	public EditText name;
	public TextView history;
	public Button edit_btn;
	public Button gift_btn;
	public Button trans_btn;
	public Button kick_btn;
	public Button friend_btn;

	/** 礼物组 */
	public GridView gift_gridView;
	public InfoGiftAdapter giftAdapter;

	/** 道具信息 */
	public GridView tool_gridView;
	public UserToolAdapter toolAdapter;

	/** 坐骑信息 */
	public GridView trans_gridView;
	public UserMotoringAdapter motoringAdapter;

	/**
	 * These ids are set with setId on the icon and buttons so each clickable control has its own
	 * view id; none of them equals a tab id 0 to 3.
	 */
	public static final int EDIT_SUBMIT = 6;
	public static final int ICON = 7;
	public static final int CLOSE = 8;
	public static final int GIFT = 9;
	public static final int TRAN = 10;
	public static final int KICK = 11;
	public static final int FRIEND = 12;

	public NewBaseUserInfoPop(Activity act) {
		super(false, true);
		this.act = act;
		// radio_group is assigned only in initHorizonGroup, which is reached through initView, so
		// the view tree must already be built by the time super returns, or this throws
		// NullPointerException.
		RadioButton radioButton = (RadioButton) radio_group.getChildAt(0);
		// Checking the first tab fires the group listener, which calls setGroupVisiable(0) to show
		// the info panel and hide the three grids, and also fires onCheckedChanged, which turns
		// its label white. Without this, all four views stay visible, with the grids drawn on top
		// because they were added later.
		radioButton.setChecked(true);
	}

	@Override
	protected void setWH() {
		// The pop-up fills the screen; content is positioned by margins inside root, not by the
		// pop-up's own size.
		width = LayoutParams.MATCH_PARENT;
		height = LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	/**
	 * initBaseView must run first because it assigns root, which the rest read; initHorizonGroup
	 * uses the field and not its parameter. Add order also sets stacking in the FrameLayout: later
	 * children draw above earlier ones, so the grids sit over the panel and everything sits over
	 * bg.
	 */
	@Override
	protected void initView(View view) {
		initBaseView(view);
		initHorizonGroup(view);
		initUserInfoGroup(root);
		initTransGroup(root);
		initGiftGroup(root);
		initToolGroup(root);
	}

	/**
	 * The three grid builders differ only in adapter and field. Each grid is 857x435 at design
	 * 231,205, so all three share one rectangle and only setGroupVisiable keeps them from
	 * overlapping on screen.
	 */
	private void initToolGroup(FrameLayout root) {
		toolAdapter = new UserToolAdapter(GameApp.instance()
				.currentAct);
		tool_gridView = new GridView(GameApp
				.instance().currentAct);
		// A zero cache color hint and a transparent selector stop the grid from painting a solid
		// background while scrolling or a highlight behind a pressed cell.
		tool_gridView.setCacheColorHint(0);
		tool_gridView.setSelector(GameApp
				.instance().currentAct
				.getResources()
				.getDrawable(R.color.transparent));
		tool_gridView.setNumColumns(4);
		// Spacing is scaled like everything else; with radio 1.5, 18 becomes 27 px. With no
		// horizontal spacing, the four columns split the width, about 214 units each at radio 1.
		tool_gridView
				.setVerticalSpacing((int) (18 * radio));
		tool_gridView.setHorizontalSpacing(0);
		tool_gridView.setVerticalScrollBarEnabled(false);
		setPositionAndWH(root, tool_gridView, 857, 435,
				231, 205 , true);
		// The adapter is attached only after the grid has been placed in root.
		tool_gridView.setAdapter(toolAdapter);
	}

	private void initGiftGroup(FrameLayout root) {
		giftAdapter = new InfoGiftAdapter(GameApp
				.instance().currentAct);
		gift_gridView = new GridView(GameApp
				.instance().currentAct);
		gift_gridView.setCacheColorHint(0);
		gift_gridView.setSelector(GameApp.instance()
				.currentAct.getResources()
				.getDrawable(R.color.transparent));
		gift_gridView.setNumColumns(4);
		gift_gridView.setVerticalSpacing((int) (18 * radio));
		gift_gridView.setHorizontalSpacing(0);
		gift_gridView.setVerticalScrollBarEnabled(false);
		setPositionAndWH(root, gift_gridView, 857, 435, 231, 205 , true);
		gift_gridView.setAdapter(giftAdapter);
	}

	private void initTransGroup(FrameLayout root) {
		motoringAdapter = new UserMotoringAdapter(GameApp
				.instance().currentAct);
		trans_gridView = new GridView(GameApp
				.instance().currentAct);
		trans_gridView.setCacheColorHint(0);
		trans_gridView.setSelector(GameApp
				.instance().currentAct
				.getResources()
				.getDrawable(R.color.transparent));
		trans_gridView.setNumColumns(4);
		trans_gridView
				.setVerticalSpacing((int) (18 * radio));
		trans_gridView.setHorizontalSpacing(0);
		trans_gridView.setVerticalScrollBarEnabled(false);
		setPositionAndWH(root, trans_gridView, 857, 435, 231, 205 , true);
		trans_gridView.setAdapter(motoringAdapter);
	}

	/**
	 * The panel takes the same 1003x632 rectangle at 138,44 as bg. Every field below is added to
	 * the panel with isRoot false, so hiding the panel hides all of them together.
	 */
	private void initUserInfoGroup(FrameLayout root) {
		userInfoPanel = new FrameLayout(GameApp.instance().currentAct);
		setPositionAndWH(root, userInfoPanel, 1003, 632, 138, 44, true);
		// 头像
		icon = new WebTextView(GameApp.instance().currentAct);
		icon.setBackgroundResource(R.drawable.icon_test);
		icon.setId(ICON);
		BaseCommond.setPositionAndWH(userInfoPanel, icon, 92, 92,110, 163 , false);
		// 头像icon_edit
		icon_edit = new View(GameApp.instance().currentAct);
		icon_edit.setBackgroundResource(R.drawable.new_userinfo_info_edit);
		// Spans design y 227 to 251, inside the icon's bottom edge at 255. It is added before the
		// border, so the border draws over it.
		BaseCommond.setPositionAndWH(userInfoPanel, icon_edit, 82, 24,115, 227 , false);
		// 头像框
		icon_border = new View(GameApp.instance().currentAct);
		icon_border.setBackgroundResource(R.drawable.new_userinfo_info_icon_border);
		// The 100x100 border at 106,159 frames the 92x92 icon at 110,163 with 4 units on every
		// side (106+100 = 206 = 110+92+4).
		BaseCommond.setPositionAndWH(userInfoPanel, icon_border, 100, 100,106,  159 , false);
		// vip
		vip = new ImageView(GameApp.instance().currentAct);
		vip.setBackgroundResource(R.drawable.vip);
		// Added after the border, so it draws above it, overlapping the icon's top-left corner at
		// 95,147.
		BaseCommond.setPositionAndWH(userInfoPanel, vip, 52, 44,95, 147 , false);
		// uid
		tv_uid = new TextView(GameApp.instance().currentAct);
		tv_uid.setText("UID:12345678");
		tv_uid.setGravity(Gravity.CENTER);
		tv_uid.setTextColor(Color.WHITE);
		tv_uid.setBackgroundResource(R.drawable.new_userinfo_info_uid);
		tv_uid.setSingleLine(true);
		tv_uid.setEllipsize(TruncateAt.END);
		// Uses text size 20, smaller than the 25 used by the other fields.
		BaseCommond.setPositionAndWH(userInfoPanel, tv_uid, 164, 38,75,  249 ,20, false);
		// 称号
		View title_bg = new View(GameApp.instance().currentAct);
		title_bg.setBackgroundResource(R.drawable.new_userinfo_info_bg1);
		// Each stat cell has three layers: a 206x44 background, an icon near its left edge, and a
		// 151-wide text after the icon. For the title, the background spans 243 to 449 and the
		// text spans 284 to 435, so the text stays inside.
		BaseCommond.setPositionAndWH(userInfoPanel, title_bg, 206, 44,243, 163 , false);
		View title_icon = new View(GameApp.instance().currentAct);
		title_icon.setBackgroundResource(R.drawable.new_userinfo_info_title_icon);
		BaseCommond.setPositionAndWH(userInfoPanel, title_icon, 29, 34,249, 169 , false);
		title = new TextView(GameApp.instance().currentAct);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setTextColor(Color.WHITE);
		title.setSingleLine(true);
		title.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, title, 151, 44, 284, 163 ,25, false);
		// 树
		View tree_bg = new View(GameApp.instance().currentAct);
		tree_bg.setBackgroundResource(R.drawable.new_userinfo_info_bg1);
		BaseCommond.setPositionAndWH(userInfoPanel, tree_bg, 206, 44,469, 163 , false);
		View tree_icon = new View(GameApp.instance().currentAct);
		tree_icon.setBackgroundResource(R.drawable.new_userinfo_info_tree_icon);
		BaseCommond.setPositionAndWH(userInfoPanel, tree_icon, 40, 40,477,167 , false);
		tree = new TextView(GameApp.instance().currentAct);
		tree.setGravity(Gravity.CENTER_VERTICAL);
		tree.setTextColor(Color.WHITE);
		tree.setSingleLine(true);
		tree.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, tree, 151, 44, 525, 163 ,25, false);
		// 性别
		View sex_bg = new View(GameApp.instance().currentAct);
		sex_bg.setBackgroundResource(R.drawable.new_userinfo_info_bg1);
		BaseCommond.setPositionAndWH(userInfoPanel, sex_bg, 206, 44,698, 163 , false);
		View sex_icon = new View(GameApp.instance().currentAct);
		sex_icon.setBackgroundResource(R.drawable.new_userinfo_info_sex_icon);
		BaseCommond.setPositionAndWH(userInfoPanel, sex_icon, 40, 40,707, 164 , false);

		sex = new TextView(GameApp.instance().currentAct);
		sex.setGravity(Gravity.CENTER_VERTICAL);
		sex.setTextColor(Color.WHITE);
		sex.setSingleLine(true);
		sex.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, sex, 151, 44, 750, 163 ,25, false);

		u_sex = new CheckBox(GameApp.instance().currentAct);
		u_sex.setButtonDrawable(R.drawable.user_sex_checkbox);
		u_sex.setVisibility(View.INVISIBLE);
		BaseCommond.setPositionAndWH(userInfoPanel, u_sex, 134, 42, 770, 164 , false);
		// 金币
		View coin_bg = new View(GameApp.instance().currentAct);
		coin_bg.setBackgroundResource(R.drawable.new_userinfo_info_bg1);
		BaseCommond.setPositionAndWH(userInfoPanel, coin_bg, 206, 44,243, 231 , false);
		View coin_icon = new View(GameApp.instance().currentAct);
		coin_icon.setBackgroundResource(R.drawable.new_common_coin);
		BaseCommond.setPositionAndWH(userInfoPanel, coin_icon, 36, 38,249, 234 , false);
		coin = new TextView(GameApp.instance().currentAct);
		coin.setGravity(Gravity.CENTER_VERTICAL);
		coin.setTextColor(Color.WHITE);
		coin.setSingleLine(true);
		coin.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, coin, 151, 44, 288, 231 ,25, false);
		// 钻石
		View gem_bg = new View(GameApp.instance().currentAct);
		gem_bg.setBackgroundResource(R.drawable.new_userinfo_info_bg1);
		BaseCommond.setPositionAndWH(userInfoPanel, gem_bg, 206, 44,469, 231 , false);
		View gem_icon = new View(GameApp.instance().currentAct);
		gem_icon.setBackgroundResource(R.drawable.new_common_gem);
		BaseCommond.setPositionAndWH(userInfoPanel, gem_icon, 36, 36,477, 234 , false);
		gem = new TextView(GameApp.instance().currentAct);
		gem.setGravity(Gravity.CENTER_VERTICAL);
		gem.setTextColor(Color.WHITE);
		gem.setSingleLine(true);
		gem.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, gem, 151, 44, 525, 231 ,25, false);
		// 奖券
		View ticket_bg = new View(GameApp.instance().currentAct);
		ticket_bg.setBackgroundResource(R.drawable.new_userinfo_info_bg1);
		BaseCommond.setPositionAndWH(userInfoPanel, ticket_bg, 206, 44,695, 231 , false);
		View ticket_icon = new View(GameApp.instance().currentAct);
		ticket_icon.setBackgroundResource(R.drawable.hall_exchage_card);
		BaseCommond.setPositionAndWH(userInfoPanel, ticket_icon, 36, 36,705, 234 , false);
		ticket = new TextView(GameApp.instance().currentAct);
		ticket.setGravity(Gravity.CENTER_VERTICAL);
		ticket.setTextColor(Color.WHITE);
		ticket.setSingleLine(true);
		ticket.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, ticket, 151, 44, 750, 231 ,25, false);
		// 个性签名
		TextView sign_label = new TextView(GameApp.instance().currentAct);
		sign_label.setText("个性签名:");
		sign_label.setTextColor(Color.WHITE);
		sign_label.setSingleLine(true);
		sign_label.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, sign_label, 140, 39,110,  300 ,25, false);
		// A transparent background and zero padding make the editable text line up with its label.
		// The field is 660 wide, running to design x 903.
		sign = new EditText(GameApp.instance().currentAct);
		sign.setTextColor(Color.WHITE);
		sign.setSingleLine(true);
		sign.setBackgroundResource(R.drawable.transparent);
		sign.setEllipsize(TruncateAt.END);
		sign.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(userInfoPanel, sign, 660, 38 ,243, 300, 25, false);
		// 联系方式
		TextView contact_label = new TextView(GameApp.instance().currentAct);
		contact_label.setText("联系方式:");
		contact_label.setTextColor(Color.WHITE);
		contact_label.setSingleLine(true);
		contact_label.setEllipsize(TruncateAt.END);
		contact_label.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(userInfoPanel, contact_label,
				127, 39, 110, 345 ,25, false);
		contact = new EditText(GameApp.instance().currentAct);
		// Shows a numeric keyboard, and LengthFilter caps the text at 12 characters; input past
		// that, typed or pasted, is cut off.
		contact.setInputType(InputType.TYPE_CLASS_NUMBER);
		contact.setFilters(new InputFilter[] { new LengthFilter(12) });
		contact.setTextColor(Color.WHITE);
		contact.setSingleLine(true);
		contact.setBackgroundResource(R.drawable.transparent);
		contact.setEllipsize(TruncateAt.END);
		contact.setPadding(0, 0, 0, 0);
		BaseCommond.setPositionAndWH(userInfoPanel, contact, 270, 38 ,243, 345, 25, false);
		// 地址
		TextView addr_label = new TextView(GameApp.instance().currentAct);
		addr_label.setText("常住地址:");
		addr_label.setTextColor(Color.WHITE);
		addr_label.setSingleLine(true);
		addr_label.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, addr_label, 127, 39, 570,  345 ,25, false);
		// Address and history are plain TextViews, so they are read-only, while sign, contact and
		// name are EditTexts.
		addr = new TextView(GameApp.instance().currentAct);
		addr.setTextColor(Color.WHITE);
		addr.setSingleLine(true);
		addr.setPadding(0, 0, 0, 0);
		addr.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, addr, 190, 38, 700, 345 ,25, false);
		// 昵称
		TextView name_label = new TextView(GameApp.instance().currentAct);
		name_label.setText("用户昵称:");
		name_label.setTextColor(Color.WHITE);
		name_label.setSingleLine(true);
		name_label.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, name_label, 127, 39, 570,  390 ,25, false);
		name = new EditText(GameApp.instance().currentAct);
		name.setTextColor(Color.WHITE);
		name.setSingleLine(true);
		name.setBackgroundResource(R.drawable.transparent);
		name.setPadding(0, 0, 0, 0);
		name.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, name, 200, 38, 700, 390 ,25, false);
		// 历史战绩
		TextView his_label = new TextView(GameApp.instance().currentAct);
		his_label.setText("历史战绩:");
		his_label.setTextColor(Color.WHITE);
		his_label.setSingleLine(true);
		his_label.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, his_label, 127, 39, 110,  390 ,25, false);
		history = new TextView(GameApp.instance().currentAct);
		history.setTextColor(Color.WHITE);
		history.setSingleLine(true);
		history.setPadding(0, 0, 0, 0);
		history.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(userInfoPanel, history, 300, 38,  247, 390 ,25, false);
		// 分割线
		View line = new View(GameApp.instance().currentAct);
		line.setBackgroundResource(R.drawable.divider);
		// The divider sits at y 435, just under the last text row, which ends at 390+38 = 428, and
		// above the buttons at 451.
		BaseCommond.setPositionAndWH(userInfoPanel, line, 775, 3, 110,  435 , false);
		// 礼物按钮
		gift_btn = new Button(GameApp.instance().currentAct);
		gift_btn.setBackgroundResource(R.drawable.new_userinfo_info_gift);
		// Every button gets the same shared touch listener; the ids set below are what distinguish
		// them.
		gift_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		gift_btn.setId(GIFT);
		BaseCommond.setPositionAndWH(userInfoPanel, gift_btn, 157, 108, 110,  451 , false);
		// 坐骑按钮
		trans_btn = new Button(GameApp.instance().currentAct);
		trans_btn.setBackgroundResource(R.drawable.new_userinfo_info_trans);
		trans_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		trans_btn.setId(TRAN);
		BaseCommond.setPositionAndWH(userInfoPanel, trans_btn, 157, 108, 301,  451 , false);
		// 踢出
		kick_btn = new Button(GameApp.instance().currentAct);
		kick_btn.setBackgroundResource(R.drawable.new_common_blue_btn_mid);
		kick_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		kick_btn.setPadding(0, 0, 0, 0);
		kick_btn.setTextColor(Color.WHITE);
		kick_btn.setId(KICK);
		kick_btn.setText("踢出房间");
		// The bottom row sits at y 491 and is 61 high; kick spans 535 to 702 and friend spans 725
		// to 892.
		BaseCommond.setPositionAndWH(userInfoPanel, kick_btn, 167, 61, 535,  491 ,25, false);
		// 加为好友
		friend_btn = new Button(GameApp.instance().currentAct);
		friend_btn.setBackgroundResource(R.drawable.new_common_blue_btn_mid);
		friend_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		friend_btn.setPadding(0, 0, 0, 0);
		friend_btn.setTextColor(Color.WHITE);
		friend_btn.setText("加为好友");
		friend_btn.setId(FRIEND);
		BaseCommond.setPositionAndWH(userInfoPanel, friend_btn, 167, 61, 725,  491 ,25, false);
		// 编辑
		edit_btn = new Button(GameApp.instance().currentAct);
		edit_btn.setBackgroundResource(R.drawable.new_common_blue_btn_mid);
		edit_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		edit_btn.setPadding(0, 0, 0, 0);
		edit_btn.setTextColor(Color.WHITE);
		edit_btn.setText("编辑资料");
		// Starts invisible, so it cannot be seen or tapped until its visibility is changed.
		edit_btn.setVisibility(View.INVISIBLE);
		edit_btn.setId(EDIT_SUBMIT);
		BaseCommond.setPositionAndWH(userInfoPanel, edit_btn, 167, 61, 420,  491 ,25, false);
	}

	private void initHorizonGroup(View view) {
		View pop_horizon_btn_bg = new View(GameApp.instance().currentAct);
		pop_horizon_btn_bg.setBackgroundResource(R.drawable.pop_horizon_btn_bg);
		// The strip background is 772x65 at 258,122; the group on top of it is offset 4 units
		// right and 1 down.
		setPositionAndWH(root, pop_horizon_btn_bg, 772, 65, 258, 122, true);

		radio_group = new RadioGroup(GameApp.instance().currentAct);
		radio_group.setOrientation(LinearLayout.HORIZONTAL);
		radio_group.setGravity(Gravity.CENTER_VERTICAL);
		setPositionAndWH(root, radio_group, 772, 64, 262, 123, true);
		RadioButton personal_info = new RadioButton(
				GameApp.instance().currentAct);
		// Each tab is 191 wide, so the four fill 764 of the group's 772 design units.
		setRadioBtnStyle(personal_info, Color.argb(255, 72, 73, 185), "个人信息",
				0);
		personal_info
				.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		// Zero margins because the horizontal group lays its buttons out in add order; that order
		// is the tab order, and index 0 is what the constructor checks.
		setPositionAndWH(radio_group, personal_info, 191, 59, 0, 0,25, true);
		RadioButton trans = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(trans, Color.argb(255, 72, 73, 185), "座驾", 1);
		trans.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		setPositionAndWH(radio_group, trans,  191, 59, 0, 0, 25,true);
		RadioButton gift = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(gift, Color.argb(255, 72, 73, 185), "礼物", 2);
		gift.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		setPositionAndWH(radio_group, gift,  191, 59, 0, 0,25, true);
		RadioButton pros = new RadioButton(GameApp.instance().currentAct);
		setRadioBtnStyle(pros, Color.argb(255, 72, 73, 185), "道具", 3);
		pros.setBackgroundResource(R.drawable.pop_radiobutton_horizon_seletor);
		setPositionAndWH(radio_group, pros, 191, 59, 0, 0,25 , true);
		// The group passes the checked button's id; because the ids were set to 0 to 3 in add
		// order, the id equals the tab index.
		radio_group
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						setGroupVisiable(checkedId);
					}
				});
	}

	private void initBaseView(View view) {
		// root is looked up by id in the inflated layout and must be a FrameLayout, or the cast
		// throws. If the id is absent, findViewById returns null, and the addView calls that
		// follow fail.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

		bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		// The same rectangle is reused for userInfoPanel, so the panel lines up exactly with this
		// background.
		setPositionAndWH(root, bg, 1003, 632, 138, 44, true);

		name_title = new TextView(GameApp.instance().currentAct);
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(Color.WHITE);
		name_title.setSingleLine(true);
		name_title.setEllipsize(TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		// The title spans the full pop-up width, centered, with text size 30 scaled by radio.
		BaseCommond.setPositionAndWH(root, name_title, 1003, 44, 138, 55 ,30, true);

		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setId(CLOSE);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		// bg's right edge is 138+1003 = 1141, so the close button spans 1085 to 1156 and starts at
		// y 30, above bg's top at 44; it sticks out past the corner.
		setPositionAndWH(root, pop_close, 71, 72, 1085, 30, true);
	}

	public void show() {
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		// The gravity argument is ignored: the base class is shown centered with zero offsets,
		// then pop is shown on the current activity's decor view, centered, with the caller's x
		// and y.
		super.showAtLocation(Gravity.CENTER, 0, 0);
		pop.showAtLocation(GameApp.instance().currentAct.getWindow()
				.getDecorView(), Gravity.CENTER, x, y);
	}

	/**
	 * Converts design units to pixels by multiplying by radio, and the int cast truncates: with
	 * radio 1.5, width 857 becomes 1285 and leftMargin 231 becomes 346, plus deltaX when isRoot is
	 * true.
	 */
	public void setPositionAndWH(ViewGroup container, View view, int w, int h,
			int leftMargin, int topMargin, Boolean isRoot) {
		LayoutParams layoutParams = new LayoutParams((int) (w * radio),
				(int) (h * radio));
		// isRoot is a boxed Boolean, so passing null would throw NullPointerException when it is
		// unboxed here.
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}
		container.addView(view, layoutParams);
	}

	/**
	 * Same placement as the overload above, plus optional text sizing applied before the view is
	 * added.
	 */
	public void setPositionAndWH(ViewGroup container, View view, int w, int h,
			int leftMargin, int topMargin, int textSize, Boolean isRoot) {
		LayoutParams layoutParams = new LayoutParams((int) (w * radio),
				(int) (h * radio));
		if (isRoot) {
			layoutParams.leftMargin = (int) (leftMargin * radio) + deltaX;
			layoutParams.topMargin = (int) (topMargin * radio) + deltaY;
		} else {
			layoutParams.leftMargin = (int) (leftMargin * radio);
			layoutParams.topMargin = (int) (topMargin * radio);
		}
		// A textSize of zero or less skips text styling. Sizes are raw pixels, so 25 at radio 1.2
		// becomes 30 px. A RadioButton is a TextView, so tabs take the first branch and are also
		// made bold.
		if (textSize > 0) {
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX , textSize * radio);
				((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			} else if (view instanceof RadioButton) {
				((RadioButton) view).setTextSize(TypedValue.COMPLEX_UNIT_PX , textSize * radio);
			}
		}
		container.addView(view, layoutParams);
	}
	
	private void setRadioBtnStyle(RadioButton radioBtn, int color, String text,
			int id) {
		// Hides the radio circle so the background selector alone shows which tab is selected.
		radioBtn.setButtonDrawable(android.R.color.transparent);
		// This unscaled 25 px is overwritten when setPositionAndWH is later called for the button
		// with textSize 25.
		radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX , 25);
		radioBtn.setGravity(Gravity.CENTER);
		radioBtn.setTextColor(color);
		radioBtn.setText(text);
		// The id becomes the checkedId that the group reports, so it must match a case in
		// setGroupVisiable.
		radioBtn.setId(id);
		radioBtn.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Fires for both the newly checked and the previously checked button on each switch, so
		// only the selected tab's label is white; the rest go back to the color set in
		// setRadioBtnStyle.
		if (buttonView.isChecked()) {
			buttonView.setTextColor(Color.WHITE);
		} else {
			buttonView.setTextColor(Color.argb(255, 72, 73, 185));
		}
	}

	/**
	 * Needs all four views built by initView. Each case shows one view and sets the other three to
	 * GONE. Ids outside 0 to 3, such as -1 when the group is cleared, fall to default and leave
	 * visibility unchanged.
	 */
	public void setGroupVisiable(int checkedId) {
		switch (checkedId) {
		case 0:
			userInfoPanel.setVisibility(View.VISIBLE);
			trans_gridView.setVisibility(View.GONE);
			gift_gridView.setVisibility(View.GONE);
			tool_gridView.setVisibility(View.GONE);
			break;
		case 1:
			userInfoPanel.setVisibility(View.GONE);
			trans_gridView.setVisibility(View.VISIBLE);
			gift_gridView.setVisibility(View.GONE);
			tool_gridView.setVisibility(View.GONE);
			break;
		case 2:
			userInfoPanel.setVisibility(View.GONE);
			trans_gridView.setVisibility(View.GONE);
			gift_gridView.setVisibility(View.VISIBLE);
			tool_gridView.setVisibility(View.GONE);
			break;
		case 3:
			userInfoPanel.setVisibility(View.GONE);
			trans_gridView.setVisibility(View.GONE);
			gift_gridView.setVisibility(View.GONE);
			tool_gridView.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

}
