/*
 * Builds a full-screen settings popup entirely in code: a vertical tab group on the left shows one
 * of six panels that all share the same spot, and only one panel is visible at a time. The panels
 * are system settings, friend sharing, version update, a help web page, customer service, and
 * feedback. The system panel loads volume and login preferences from SharedPreferenceUtil and
 * writes changes back. The update panel and the manual update button ask the server for its
 * version on a background task and compare it with the local versionCode. The feedback panel posts
 * the typed text and contact to the server. The volume statics carry slider values from the moment
 * they change until the drag ends and they are saved.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.gamesdk.BDGameSDK;
import com.teltania.ttznm.entity.RoomInfo;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpFeedback;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.sound.MusicMgr;
import com.teltania.ttznm.updateGame.UpdateGameBaseAct;
import com.obdeno.activity.BaseCommond;
import com.brinetec.share.ShareInfoPop;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.SharedPreferenceUtil;
import com.garsanex.bwysz.ActBDLogin;
import com.garsanex.bwysz.BaseRoomActivity;
import com.garsanex.bwysz.NewActBaseHall;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import org.json.JSONObject;

/**
 * 游戏设置窗口
 */
public class PlaySettingPop extends BasePop implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, View.OnLongClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Container taken from the inflated layout. Every panel, the tab group, the title images and
	 * the close button are placed into it by initBaseView and initRadioGroup.
	 */
	public FrameLayout root;// 根
	public Button pop_close;// 窗口关闭按钮

	/**
	 * Panel holding the volume sliders, the login check boxes and the account buttons. It is made
	 * visible by switchItem(1).
	 */
	public FrameLayout sys_group;// 系统设置
	/**
	 * These constants act both as view ids set with setId and as the case labels that onClick, the
	 * tab listener and the seek bar callbacks switch on, so their values from 0 to 16 must stay
	 * distinct.
	 */
	public static final int CLOSE = 0;
	public static final int GROUP = 1;
	/**
	 * Ids of the six tab buttons. The group listener maps RADIO_SYS through RADIO_FEEDBACK, values
	 * 2 to 7, onto switchItem indexes 1 to 6.
	 */
	public static final int RADIO_SYS = 2;
	public static final int RADIO_RECOMMEND = 3;
	public static final int RADIO_UPDATE = 4;
	public static final int RADIO_HELP = 5;
	public static final int RADIO_SERVICE = 6;
	public static final int RADIO_FEEDBACK = 7;
	/**
	 * Ids for the buttons and check boxes of the system panel. The two check boxes are handled by
	 * their own change listeners, not by onClick.
	 */
	public static final int BTN_PROTECT = 8;
	public static final int REMEMBER_PWD = 9;
	public static final int AUTO_LOGIN = 10;
	public static final int SHARE = 11;// 分享
	public static final int BTN_UPDATE = 12;// 更新
	public static final int FEEDBACK_SURE = 13;// 反馈
	public static final int BTN_SWITCH = 14;// 切换账号
	public static final int MUSIC = 15;// 音乐大小
	public static final int SOUND = 16;// 音效大小

	/**
	 * Static, so every instance shares these values. onProgressChanged updates them during a drag,
	 * onStopTrackingTouch saves them, and initView first fills them from the saved preferences.
	 */
	public static int musicVolume = 0;
	public static int soundVolume = 0;

	/**
	 * Vertical tab group. Its change listener is attached in the constructor and picks the visible
	 * panel.
	 */
	private RadioGroup set_radiogroup;// 设置的按钮组
	private FrameLayout set_tj;
	private Button invite_share;
	/**
	 * Local version code. getAppVersion fills it each time the update tab opens. It is 0 until
	 * then, and the update button only lives on that tab.
	 */
	public int versionCode;
	private FrameLayout set_update;
	private TextView set_versions;
	private TextView update_text;
	private Button update_ver_btn;
	private FrameLayout set_help;
	/**
	 * Shows the bundled help page. Its long presses go to onLongClick.
	 */
	private WebView webView;
	private FrameLayout set_ser;
	private FrameLayout user_feedback;
	/**
	 * Feedback text, limited to 300 characters by an input filter. onClick refuses to submit while
	 * it is empty.
	 */
	private EditText user_edit_con;// 提交的内容
	private EditText user_call;
	private Button user_feedback_sure;
	private SeekBar play_setting_music_seekbar;
	private SeekBar play_setting_sound_seekbar;
	private CheckBox play_setting_checkbox_automatic_login;
	private CheckBox play_setting_checkbox_remember_pwd;

	private Button play_setting_btn_switch;

	/**
	 * Activity the popup is shown over. It is used to start activities and as the context for tip
	 * popups.
	 */
	private Activity ctx;

	public PlaySettingPop(Activity actx) {
		super(true, true);
		// The popup background is black at alpha 150 of 255, which dims the screen behind it.
		ColorDrawable dw = new ColorDrawable(Color.argb(150, 0, 0, 0));
		pop.setBackgroundDrawable(dw);
		ctx = actx;

		// set_radiogroup must already have been built by initView before this point, or this call
		// throws. Each tab's id is mapped to a panel index. Any exception from switching is
		// printed, so the previously visible panel stays as it was.
		set_radiogroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkrid) {
						switch (checkrid) {
						case RADIO_SYS:
							try {
								switchItem(1);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case RADIO_RECOMMEND:
							try {
								switchItem(2);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case RADIO_UPDATE:
							try {
								switchItem(3);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case RADIO_HELP:// 游戏玩法
							try {
								switchItem(4);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case RADIO_SERVICE:
							try {
								switchItem(5);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						case RADIO_FEEDBACK:
							try {
								switchItem(6);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						default:
							break;
						}
					}
				});
		// The first child is the system settings tab, added first by initRadioGroup. Checking it
		// fires the listener above, so the popup opens on the system panel with sys_group visible.
		RadioButton radio = (RadioButton) set_radiogroup.getChildAt(0);
		radio.setChecked(true);
	}

	/**
	 * 转到某一项
	 */
	private void switchItem(int index) {
		// Shows the panel for index 1 to 6 and hides the other five. Any other index changes
		// nothing. Each case sets all six panels, so the result never depends on which panel was
		// shown before.
		switch (index) {
		case 1:
			sys_group.setVisibility(View.VISIBLE);
			set_help.setVisibility(View.GONE);
			set_tj.setVisibility(View.GONE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.GONE);
			user_feedback.setVisibility(View.GONE);
			break;
		case 2:
			sys_group.setVisibility(View.GONE);
			set_help.setVisibility(View.GONE);
			set_tj.setVisibility(View.VISIBLE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.GONE);
			user_feedback.setVisibility(View.GONE);
			break;
		case 3:
			sys_group.setVisibility(View.GONE);
			set_help.setVisibility(View.GONE);
			set_tj.setVisibility(View.GONE);
			set_update.setVisibility(View.VISIBLE);
			user_feedback.setVisibility(View.GONE);
			set_ser.setVisibility(View.GONE);
			// This first visibility comes from the app-wide flag. getSettingVersion, started two
			// lines below, overrides it once the server replies.
			if (GameApp.update_is) {// 版本更新是否
				update_ver_btn.setVisibility(View.VISIBLE);
			} else {
				update_ver_btn.setVisibility(View.GONE);
			}

			// The order matters here. getAppVersion runs first and stores versionCode as a side
			// effect, and the next line passes that freshly read value to the server check. If
			// getAppVersion fails it returns null, and the label reads "vnull".
			set_versions.setText("v" + getAppVersion(ctx));
			getSettingVersion(versionCode);
			break;
		case 4:
			sys_group.setVisibility(View.GONE);
			set_help.setVisibility(View.VISIBLE);
			webView.setBackgroundColor(200); // 透明
			// The asset page is loaded again every time the help tab is selected.
			webView.loadUrl("file:///android_asset/bangzhu.html");
			set_tj.setVisibility(View.GONE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.GONE);
			user_feedback.setVisibility(View.GONE);
			break;
		case 5:
			sys_group.setVisibility(View.GONE);
			set_help.setVisibility(View.GONE);
			set_tj.setVisibility(View.GONE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.VISIBLE);
			user_feedback.setVisibility(View.GONE);
			break;
		case 6:
			sys_group.setVisibility(View.GONE);
			set_help.setVisibility(View.GONE);
			set_tj.setVisibility(View.GONE);
			set_update.setVisibility(View.GONE);
			set_ser.setVisibility(View.GONE);
			user_feedback.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void setWH() {
		width = ViewGroup.LayoutParams.MATCH_PARENT;
		height = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		// Layout inflated by the base class. initView receives the resulting view.
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// The order is required: initBaseView creates root and the six panel frames, and the later
		// init calls fill those frames. The listener and preference lines below use seek bars and
		// check boxes that initSysView has just created. An exception stops the rest of the setup
		// and is only printed.
		try {
			initBaseView(view);
			initRadioGroup(root);
			initSysView(sys_group);
			initTjView(set_tj);
			initUpdateView(set_update);
			initHelpView(set_help);
			initServiceView(set_ser);
			initFeedBackView(user_feedback);

			// The listener is attached before the saved volume is applied. When the saved value
			// differs from the placeholder 98, setProgress calls onProgressChanged, which updates
			// the static and may restart background music at that volume.
			play_setting_music_seekbar.setOnSeekBarChangeListener(this);
			play_setting_music_seekbar
					.setProgress(musicVolume = SharedPreferenceUtil
							.getYinyueYinLiangValue());
			play_setting_sound_seekbar.setOnSeekBarChangeListener(this);
			play_setting_sound_seekbar
					.setProgress(soundVolume = SharedPreferenceUtil
							.getYinXiaoYinLiangValue());
			// The saved states are applied before the change listeners are attached, so loading
			// them neither writes back to preferences nor triggers the link between the two boxes.
			play_setting_checkbox_automatic_login.// 自动登录
					setChecked(SharedPreferenceUtil.getAutoLogin());
			play_setting_checkbox_remember_pwd.// 记住密码
					setChecked(SharedPreferenceUtil.getPsdRemember());
			// Together with the next listener this keeps the rule that auto-login implies
			// remember-password. Checking auto-login also checks remember-password, whose own
			// listener saves true. Neither listener flips the other back, so the two never loop.
			play_setting_checkbox_automatic_login
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(
								CompoundButton compoundButton, boolean ischeck) {
							SharedPreferenceUtil.setAutoLogin(ischeck);// 保存自动登录的状态
							if (ischeck) {
								play_setting_checkbox_remember_pwd
										.setChecked(true);// 设置记住密码
							}
						}
					});
			// Unchecking remember-password unchecks auto-login. Auto-login's listener then saves
			// false, and because it only acts on true it does nothing more. Checking
			// remember-password leaves auto-login unchanged.
			play_setting_checkbox_remember_pwd
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(
								CompoundButton compoundButton, boolean ischeck) {
							SharedPreferenceUtil.setPsdRemember(ischeck);// 保存密码
							if (!ischeck) {
								play_setting_checkbox_automatic_login
										.setChecked(ischeck);// 设置是否自动登录
							}
						}
					});

			// Tab presses reach the group listener only while the group is enabled.
			set_radiogroup.setEnabled(true);
			// Long presses on the help page go to onLongClick, which consumes them.
			webView.setOnLongClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示反馈
	 * 
	 * @param user_feedback
	 */
	private void initFeedBackView(FrameLayout user_feedback) {
		// Fills the feedback panel with a title, the content box, the contact label and box, and
		// the submit button. The submit button reports to onClick under FEEDBACK_SURE.
		TextView set_feedback = new TextView(GameApp.instance().currentAct);
		set_feedback.setText("用户反馈");
		set_feedback.setGravity(Gravity.CENTER);
		set_feedback.setTextColor(0xffffffff);
		BaseCommond.setPositionAndWH(user_feedback, set_feedback, 200, 40, 292,
				47, 25, false);

		user_edit_con = new EditText(GameApp.instance().currentAct);
		user_edit_con
				.setBackgroundColor(R.drawable.new_hall_set_feedback_input1);
		user_edit_con.setTextColor(0xffffffff);
		user_edit_con.setHintTextColor(Color.argb(255, 72, 73, 185));
		user_edit_con.setHint("请在这里填写反馈内容，不要超过300字");
		// The content is capped at 300 characters, which matches the limit stated in the hint.
		InputFilter[] filter = { new InputFilter.LengthFilter(300) };
		user_edit_con.setFilters(filter);
		user_edit_con.setGravity(Gravity.LEFT);
		BaseCommond.setPositionAndWH(user_feedback, user_edit_con, 702, 210,
				38, 100, 25, false);

		TextView invite_text = new TextView(GameApp.instance().currentAct);
		invite_text.setText("联系方式：");
		invite_text.setGravity(Gravity.LEFT);
		invite_text.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(user_feedback, invite_text, 200, 40, 48,
				330, 25, false);

		user_call = new EditText(GameApp.instance().currentAct);
		user_call.setBackgroundColor(R.drawable.new_hall_set_feedback_input1);
		user_call.setTextColor(0xffffffff);
		user_call.setHintTextColor(Color.argb(255, 72, 73, 200));
		user_call.setHint("请输入联系电话");
		user_call.setGravity(Gravity.CENTER_VERTICAL);
		user_call.setPadding(3, 0, 0, 0);
		user_call.setSingleLine(true);
		// The contact field is single-line and capped at 11 characters.
		InputFilter[] filters = { new InputFilter.LengthFilter(11) };
		user_call.setFilters(filters);
		BaseCommond.setPositionAndWH(user_feedback, user_call, 297, 41, 180,
				330, 25, false);

		user_feedback_sure = new Button(GameApp.instance().currentAct);
		user_feedback_sure.setId(FEEDBACK_SURE);// 提交反馈
		user_feedback_sure
				.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		user_feedback_sure.setOnTouchListener(GameApp.instance()
				.getTouchListener());
		user_feedback_sure.setOnClickListener(this);
		user_feedback_sure.setPadding(0, 0, 0, 0);
		user_feedback_sure.setGravity(Gravity.CENTER);
		user_feedback_sure.setTextColor(0xffffffff);
		user_feedback_sure.setText("提 交");
		BaseCommond.setPositionAndWH(user_feedback, user_feedback_sure, 354,
				70, 217, 400, 25, false);
	}

	/**
	 * 显示客服帮助
	 * 
	 * @param set_ser
	 */
	private void initServiceView(FrameLayout set_ser) {
		// Customer service panel. Its three info lines come from string resources, and it has no
		// interactive views.
		TextView set_service = new TextView(GameApp.instance().currentAct);
		set_service.setText("客服帮助");
		set_service.setGravity(Gravity.CENTER);
		set_service.setTextColor(0xffffffff);
		BaseCommond.setPositionAndWH(set_ser, set_service, 200, 40, 292, 47,
				25, false);

		TextView set_servicelc = new TextView(GameApp.instance().currentAct);
		set_servicelc.setText(R.string.set_serqq);
		set_servicelc.setGravity(Gravity.CENTER);
		set_servicelc.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(set_ser, set_servicelc, 500, 40, 140, 211,
				25, false);

		TextView set_servicelx = new TextView(GameApp.instance().currentAct);
		set_servicelx.setText(R.string.set_sercall);
		set_servicelx.setGravity(Gravity.CENTER);
		set_servicelx.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(set_ser, set_servicelx, 500, 40, 140, 261,
				25, false);

		TextView set_servicetask = new TextView(GameApp.instance().currentAct);
		set_servicetask.setText(R.string.set_djzmission);
		set_servicetask.setGravity(Gravity.CENTER);
		set_servicetask.setTextColor(0xffffffff);
		BaseCommond.setPositionAndWH(set_ser, set_servicetask, 500, 40, 140,
				371, 25, false);
	}

	/**
	 * 游戏玩法
	 * 
	 * @param set_help
	 */
	private void initHelpView(FrameLayout set_help) {
		// Help panel: a title and the WebView that switchItem(4) loads the help asset into.
		TextView set_help_title = new TextView(GameApp.instance().currentAct);
		set_help_title.setText("游戏玩法");
		set_help_title.setGravity(Gravity.CENTER);
		set_help_title.setTextColor(0xffffffff);
		BaseCommond.setPositionAndWH(set_help, set_help_title, 200, 40, 292,
				47, 25, false);

		webView = new WebView(GameApp.instance().currentAct);
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setHorizontalScrollBarEnabled(false);
		BaseCommond.setPositionAndWH(set_help, webView, 731, 375, 24, 110, 25,
				false);
	}

	/**
	 * 版本更新
	 * 
	 * @param data
	 */
	private void initUpdateView(FrameLayout data) {
		// Update panel. set_versions receives the local version name and update_text receives the
		// server comparison, both written when switchItem(3) runs.
		TextView set_update_title = new TextView(GameApp.instance().currentAct);
		set_update_title.setText("版本更新");
		set_update_title.setGravity(Gravity.CENTER);
		set_update_title.setTextColor(0xffffffff);
		BaseCommond.setPositionAndWH(data, set_update_title, 200, 40, 292, 47,
				25, false);

		TextView set_versions_title = new TextView(
				GameApp.instance().currentAct);
		set_versions_title.setText("当前版本:");
		set_versions_title.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(data, set_versions_title, 160, 40, 275,
				197, 25, false);

		set_versions = new TextView(GameApp.instance().currentAct);
		set_versions.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(data, set_versions, 200, 40, 394, 197, 25,
				false);

		update_text = new TextView(GameApp.instance().currentAct);
		update_text.setGravity(Gravity.CENTER);
		update_text.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(data, update_text, 500, 40, 139, 253, 25,
				false);

		// Pressing this button calls getSetVersion, which asks the server again and may open the
		// update activity.
		update_ver_btn = new Button(GameApp.instance().currentAct);// 立即更新
		update_ver_btn.setId(BTN_UPDATE);
		update_ver_btn
				.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		update_ver_btn.setOnTouchListener(GameApp.instance()
				.getTouchListener());
		update_ver_btn.setOnClickListener(this);
		update_ver_btn.setPadding(0, 0, 0, 0);
		update_ver_btn.setGravity(Gravity.CENTER);
		update_ver_btn.setTextColor(0xffffffff);
		update_ver_btn.setText("立即更新");
		BaseCommond.setPositionAndWH(data, update_ver_btn, 354, 70, 212, 330,
				25, false);
	}

	/**
	 * 推荐好友
	 * 
	 * @param content
	 */
	private void initTjView(FrameLayout content) {
		// Sharing panel, holding only one button that opens ShareInfoPop through onClick.
		invite_share = new Button(GameApp.instance().currentAct);
		invite_share.setId(SHARE);
		invite_share
				.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		invite_share.setOnTouchListener(GameApp.instance().getTouchListener());
		invite_share.setOnClickListener(this);
		invite_share.setPadding(0, 0, 0, 0);
		invite_share.setGravity(Gravity.CENTER);
		invite_share.setTextColor(0xffffffff);
		invite_share.setText("赚 金 币");
		BaseCommond.setPositionAndWH(content, invite_share, 354, 70, 279, 391,
				25, false);
	}

	/**
	 * 系统设置
	 * 
	 * @param data
	 *            content
	 */
	private void initSysView(FrameLayout data) {
		// Builds the system panel. The seek bars and check boxes are stored in fields because
		// initView configures them after this method returns.
		TextView set_title = new TextView(GameApp.instance().currentAct);
		set_title.setText("系统设置");
		set_title.setGravity(Gravity.CENTER);
		set_title.setTextColor(0xffffffff);
		BaseCommond.setPositionAndWH(data, set_title, 200, 40, 292, 47, 25,
				false);

		TextView group_title = new TextView(GameApp.instance().currentAct);
		group_title.setText("背景音乐");
		group_title.setGravity(Gravity.CENTER);
		group_title.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(data, group_title, 200, 40, 85, 138, 25,
				false);

		View group_point1 = new View(GameApp.instance().currentAct);
		group_point1.setBackgroundResource(R.drawable.new_hall_set_broadcast_small);
		BaseCommond.setPositionAndWH(data, group_point1, 15, 21, 242, 148.0F,
				false);

		View group_point2 = new View(GameApp.instance().currentAct);
		group_point2.setBackgroundResource(R.drawable.new_hall_set_broadcast_large);
		BaseCommond.setPositionAndWH(data, group_point2, 26, 20, 601, 148.0F,
				false);

		play_setting_music_seekbar = new SeekBar(GameApp.instance().currentAct);
		// The range is 0 to 100. The progress of 98 is only a placeholder until initView applies
		// the saved volume.
		play_setting_music_seekbar.setMax(100);
		play_setting_music_seekbar.setProgress(98);
		// The thumb image is rescaled to 80 times BaseCommond.radio_s in each direction, truncated
		// to int. For example, a factor of 0.5 gives a 40 by 40 pixel thumb.
		play_setting_music_seekbar.setThumb(getNewDrawable(
				GameApp.instance().currentAct,
				R.drawable.new_play_setting_bar_thumb,
				(int) (BaseCommond.radio_s * 80), (int) (BaseCommond.radio_s * 80)));
		play_setting_music_seekbar.setThumbOffset(0);

		// The clip keeps the left part of the progress image horizontally, so the filled length
		// follows the seek bar's level.
		ClipDrawable musicClipDrawable = new ClipDrawable(
				GameApp.instance().currentAct.getResources().getDrawable(
						R.drawable.new_hall_set_progress),
				Gravity.LEFT, ClipDrawable.HORIZONTAL);
		play_setting_music_seekbar
				.setBackgroundResource(R.drawable.new_hall_set_progress_bg);
		play_setting_music_seekbar.setProgressDrawable(musicClipDrawable);
		play_setting_music_seekbar.setId(MUSIC);
		BaseCommond.setPositionAndWH(data, play_setting_music_seekbar, 331, 50,
				263, 134.0F, false);

		TextView sound_title = new TextView(GameApp.instance().currentAct);
		sound_title.setText("游戏音乐");
		sound_title.setGravity(Gravity.CENTER);
		sound_title.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(data, sound_title, 200, 40, 85, 228, 25,
				false);

		View sound_point1 = new View(GameApp.instance().currentAct);
		sound_point1.setBackgroundResource(R.drawable.new_hall_set_broadcast_small);
		BaseCommond.setPositionAndWH(data, sound_point1, 15, 21, 242, 238.0F,
				false);

		View sound_point2 = new View(GameApp.instance().currentAct);
		sound_point2.setBackgroundResource(R.drawable.new_hall_set_broadcast_large);
		BaseCommond.setPositionAndWH(data, sound_point2, 26, 20, 601, 238.0F,
				false);

		play_setting_sound_seekbar = new SeekBar(GameApp.instance()
				.currentAct);
		play_setting_sound_seekbar.setMax(100);
		play_setting_sound_seekbar.setProgress(98);
		play_setting_sound_seekbar.setThumb(getNewDrawable(
				GameApp.instance().currentAct,
				R.drawable.new_play_setting_bar_thumb,
				(int) (BaseCommond.radio_s * 80), (int) (BaseCommond.radio_s * 80)));
		play_setting_sound_seekbar.setThumbOffset(0);
		play_setting_sound_seekbar.setId(SOUND);
		ClipDrawable soundClipDrawable = new ClipDrawable(
				GameApp.instance().currentAct.getResources().getDrawable(
						R.drawable.new_hall_set_progress),
				Gravity.LEFT, ClipDrawable.HORIZONTAL);
		play_setting_sound_seekbar
				.setBackgroundResource(R.drawable.new_hall_set_progress_bg);
		play_setting_sound_seekbar.setProgressDrawable(soundClipDrawable);
		BaseCommond.setPositionAndWH(data, play_setting_sound_seekbar, 331, 50,
				263, 224.0F, false);

		// Both check boxes get their listeners in initView, after their saved states have been
		// applied.
		play_setting_checkbox_automatic_login = new CheckBox(GameApp.instance().currentAct);
		play_setting_checkbox_automatic_login.setId(AUTO_LOGIN);
		play_setting_checkbox_automatic_login.setText("自动登录");
		play_setting_checkbox_automatic_login.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(data, play_setting_checkbox_automatic_login, 200, 50,
				130, 318, 25, false);

		play_setting_checkbox_remember_pwd = new CheckBox(GameApp.instance().currentAct);
		play_setting_checkbox_remember_pwd.setId(REMEMBER_PWD);
		play_setting_checkbox_remember_pwd.setText("记住密码");
		play_setting_checkbox_remember_pwd.setTextColor(Color.argb(255, 72, 73, 185));
		BaseCommond.setPositionAndWH(data, play_setting_checkbox_remember_pwd, 200, 50,
				435, 318, 25, false);

		Button play_setting_btn_protect = new Button(GameApp.instance().currentAct);
		// Opens AccountSecurityPop or ChangePasswordPop depending on SelfInfo's isFast flag. See
		// onClick.
		play_setting_btn_protect.setId(BTN_PROTECT);
		play_setting_btn_protect
				.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		play_setting_btn_protect.setOnTouchListener(GameApp.instance()
				.getTouchListener());
		play_setting_btn_protect.setOnClickListener(this);
		play_setting_btn_protect.setPadding(0, 0, 0, 0);
		play_setting_btn_protect.setGravity(Gravity.CENTER);
		play_setting_btn_protect.setTextColor(0xffffffff);
		play_setting_btn_protect.setText("账号保护");
		BaseCommond.setPositionAndWH(data, play_setting_btn_protect, 167, 61,
				175, 405.0F, false);

		play_setting_btn_switch = new Button(GameApp.instance().currentAct);
		// Logs out and returns to the login activity. The full sequence is in onClick under
		// BTN_SWITCH.
		play_setting_btn_switch.setId(BTN_SWITCH);
		play_setting_btn_switch
				.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		play_setting_btn_switch.setOnTouchListener(GameApp.instance()
				.getTouchListener());
		play_setting_btn_switch.setOnClickListener(this);
		play_setting_btn_switch.setPadding(0, 0, 0, 0);
		play_setting_btn_switch.setGravity(Gravity.CENTER);
		play_setting_btn_switch.setTextColor(0xffffffff);
		play_setting_btn_switch.setText("切换账号");
		BaseCommond.setPositionAndWH(data, play_setting_btn_switch, 167, 61,
				435, 405.0F, false);
	}

	/**
	 * 按钮组
	 * 
	 * @param data
	 *            content
	 */
	private void initRadioGroup(FrameLayout data) {
		// Builds the vertical tab column. Each tab is styled by setRadioBtnStyle, which also makes
		// this popup the listener that recolours the tab's text.
		set_radiogroup = new RadioGroup(GameApp.instance().currentAct);
		set_radiogroup.setOrientation(android.widget.LinearLayout.VERTICAL);
		set_radiogroup.setGravity(Gravity.CENTER_HORIZONTAL);
		set_radiogroup.setId(GROUP);
		BaseCommond.setPositionAndWH(data, set_radiogroup, 179, 505, 161, 124.0F,
				true);

		// Only this tab starts with white text, because it is the one the constructor checks. The
		// others start in the unchecked blue.
		RadioButton hallset_sysradio = new RadioButton(
				GameApp.instance().currentAct);// 系统设置
		// 设置文字
		setRadioBtnStyle(hallset_sysradio, 0xffffffff,
				"", 4);
		hallset_sysradio
				.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		hallset_sysradio.setId(RADIO_SYS);
		hallset_sysradio.setText("系统设置");
		BaseCommond.setPositionAndWH(set_radiogroup, hallset_sysradio, 179, 78,
				0, 0, 25, false);

		// These invisible 1 by 6 radio buttons only add spacing between tabs. Their ids 101 to 105
		// match no case in the group listener, so they could never switch a panel.
		RadioButton gapSys = new RadioButton(GameApp.instance().currentAct);
		gapSys.setVisibility(View.INVISIBLE);
		gapSys.setId(101);
		BaseCommond.setPositionAndWH(set_radiogroup, gapSys, 1, 6, 0, 0.0F, true);// 空白间隔

		RadioButton hallset_recommend = new RadioButton(
				GameApp.instance().currentAct);// 推荐好友
		// 设置文字
		setRadioBtnStyle(hallset_recommend,
				Color.argb(255, 72, 73, 185), "", 4);
		hallset_recommend.setText("推荐好友");
		hallset_recommend
				.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		hallset_recommend.setId(RADIO_RECOMMEND);
		BaseCommond.setPositionAndWH(set_radiogroup, hallset_recommend, 179,
				78, 0, 0, 25, false);

		RadioButton gapRec = new RadioButton(GameApp.instance().currentAct);
		gapRec.setVisibility(View.INVISIBLE);
		gapRec.setId(102);
		BaseCommond.setPositionAndWH(set_radiogroup, gapRec, 1, 6, 0, 0.0F, true);// 空白间隔

		RadioButton hallset_update = new RadioButton(
				GameApp.instance().currentAct);// 版本更新
		setRadioBtnStyle(hallset_update, Color.argb(255, 72, 73, 185), "", 4);
		hallset_update.setText("版本更新");
		hallset_update
				.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		hallset_update.setId(RADIO_UPDATE);
		BaseCommond.setPositionAndWH(set_radiogroup, hallset_update, 179, 78,
				0, 0, 25, false);

		RadioButton gapUp = new RadioButton(GameApp.instance().currentAct);
		gapUp.setVisibility(View.INVISIBLE);
		gapUp.setId(103);
		BaseCommond.setPositionAndWH(set_radiogroup, gapUp, 1, 6, 0, 0.0F, true);// 空白间隔

		RadioButton hallset_helpword = new RadioButton(
				GameApp.instance().currentAct);// 游戏玩法
		// 设置文字
		setRadioBtnStyle(hallset_helpword,
				Color.argb(255, 72, 73, 185), "", 4);
		hallset_helpword.setText("游戏玩法");
		hallset_helpword
				.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		hallset_helpword.setId(RADIO_HELP);
		BaseCommond.setPositionAndWH(set_radiogroup, hallset_helpword, 179, 78,
				0, 0, 25, false);

		RadioButton gapHelp = new RadioButton(GameApp.instance().currentAct);
		gapHelp.setVisibility(View.INVISIBLE);
		gapHelp.setId(104);
		BaseCommond.setPositionAndWH(set_radiogroup, gapHelp, 1, 6, 0, 0.0F, true);// 空白间隔

		RadioButton hallset_service = new RadioButton(
				GameApp.instance().currentAct);// 客服帮助
		// 设置文字
		setRadioBtnStyle(hallset_service,
				Color.argb(255, 72, 73, 185), "", 4);
		hallset_service.setText("客服帮助");
		hallset_service
				.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		hallset_service.setId(RADIO_SERVICE);
		BaseCommond.setPositionAndWH(set_radiogroup, hallset_service, 179, 78,
				0, 0, 25, false);

		RadioButton gapSe = new RadioButton(GameApp.instance().currentAct);
		gapSe.setVisibility(View.INVISIBLE);
		gapSe.setId(105);
		BaseCommond.setPositionAndWH(set_radiogroup, gapSe, 1, 6, 0, 0.0F, true);// 空白间隔

		RadioButton hallset_feedback = new RadioButton(
				GameApp.instance().currentAct);// 用户反馈
		// 设置文字
		setRadioBtnStyle(hallset_feedback,
				Color.argb(255, 72, 73, 185), "", 4);
		hallset_feedback.setText("用户反馈");
		hallset_feedback
				.setBackgroundResource(R.drawable.pop_radiobutton_vertic_seletor);
		hallset_feedback.setId(RADIO_FEEDBACK);
		BaseCommond.setPositionAndWH(set_radiogroup, hallset_feedback, 179, 78,
				0, 0, 25, false);

	}

	/**
	 * 初始化pop底层view
	 * 
	 * @param view
	 */
	private void initBaseView(View view) {
		// root is looked up with an id from the game SDK's resource class. The six content frames
		// created below all share size 779 by 513 at the same position and start hidden.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		View group_frame_bg = new View(GameApp.instance().currentAct);
		group_frame_bg.setBackgroundResource(R.drawable.new_common_pop_bg_big);
		BaseCommond.setPositionAndWH(root, group_frame_bg, 1003, 632, 138, 44.0F,
				true);

		// Every panel starts GONE. The constructor's first-tab check is what makes sys_group
		// visible.
		sys_group = new FrameLayout(GameApp.instance().currentAct);
		sys_group.setVisibility(View.GONE);
		sys_group.setBackgroundResource(R.drawable.new_hall_set_content_bg);
		BaseCommond.setPositionAndWH(root, sys_group, 779, 513, 341, 120.0F, true);

		set_tj = new FrameLayout(GameApp.instance().currentAct);
		set_tj.setBackgroundResource(R.drawable.new_hall_set_tj_bg);
		set_tj.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(root, set_tj, 779, 513, 341, 120.0F, true);

		set_update = new FrameLayout(GameApp.instance().currentAct);
		set_update.setBackgroundResource(R.drawable.new_hall_set_content_bg);
		set_update.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(root, set_update, 779, 513, 341, 120.0F, true);

		set_help = new FrameLayout(GameApp.instance().currentAct);
		set_help.setVisibility(View.GONE);
		set_help.setBackgroundResource(R.drawable.new_hall_set_content_bg);
		BaseCommond.setPositionAndWH(root, set_help, 779, 513, 341, 120.0F, true);

		set_ser = new FrameLayout(GameApp.instance().currentAct);
		set_ser.setBackgroundResource(R.drawable.new_hall_set_content_bg);
		set_ser.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(root, set_ser, 779, 513, 341, 120.0F, true);

		user_feedback = new FrameLayout(GameApp.instance().currentAct);
		user_feedback.setBackgroundResource(R.drawable.new_hall_set_content_bg);
		user_feedback.setVisibility(View.GONE);
		BaseCommond.setPositionAndWH(root, user_feedback, 779, 513, 341, 120.0F,
				true);

		View pop_activity_title = new View(GameApp.instance().currentAct);
		pop_activity_title
				.setBackgroundResource(R.drawable.pop_title_border);
		BaseCommond.setPositionAndWH(root, pop_activity_title, 438, 99, 421,
				22.0F, true);// 遮蔽右斜线图片

		ImageView layout_right_title_img = new ImageView(
				GameApp.instance().currentAct);
		layout_right_title_img
				.setBackgroundResource(R.drawable.new_hall_set_title);
		BaseCommond.setPositionAndWH(root, layout_right_title_img, 173, 102,
				530, 25.0F, true);

		// Id CLOSE routes this button to dismiss in onClick.
		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setId(CLOSE);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 1085, 30.0F, true);
	}

	/**
	 * Runs the base class show step first, then shows the underlying window over the activity's
	 * decor view. A failure in either step is printed and the popup stays hidden.
	 */
	@Override
	public void showAtLocation(int gravity, int x, int y) {
		try {
			super.showAtLocation(gravity, x, y);
			pop.showAtLocation(ctx.getWindow().getDecorView(), // 显示在根上
					gravity, x, y);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			int viewID = v.getId();
			switch (viewID) {
			case CLOSE:
				dismiss();
				break;
			case BTN_PROTECT:
				// Picks the account dialog from SelfInfo.isFast: AccountSecurityPop when it is
				// true, ChangePasswordPop otherwise.
				if (SelfInfo.instance().isFast) {
					new AccountSecurityPop(ctx).show();
				} else {
					new ChangePasswordPop(ctx).show();
				}
				break;
			case SHARE:
				new ShareInfoPop(ctx).show();
				break;
			case BTN_UPDATE:
				getSetVersion(versionCode);
				break;
			case FEEDBACK_SURE:
				// Both fields must contain text. Each missing field shows its own tip and returns
				// before any request is sent.
				if (user_edit_con.getText().length() <= 0) {
					new CommTipPop(ctx, "请输入反馈内容...", true).show();
					return;
				}
				if (user_call.getText().length() <= 0) { // 电话/QQ
					new CommTipPop(ctx, "QQ/电话.", true).show();
					return;
				}

				// 进入反馈逻辑
				PostfeedbackTo();
				break;
			case BTN_SWITCH:
				// Switching accounts runs in this order: close the popup, log out of the SDK,
				// close the room if one is open, leave the hall and lottery connections, free the
				// bitmap cache, finish the hall, then start the login screen and finish this
				// activity. Any failure is logged once and the remaining steps are skipped.
				try {
					dismiss();// 取消当前窗口

					BDGameSDK.logout();// 注销当前账号

					// Only room activities have close() called. In other activities this step is
					// skipped.
					if (ctx instanceof BaseRoomActivity) {
						BaseRoomActivity act = (BaseRoomActivity) ctx;
						act.close();
					}

					// 退出大厅监听
					GameApp.instance().hallSoc.userExit();// 退出
					// Reconnect is turned off right after userExit, so the hall connection is not
					// reopened after the deliberate exit.
					GameApp.instance().hallSoc.isReconnect = false;
					// 退出彩池监听
					GameApp.instance().lotterySoc.exitLottery();

					// 释放缓存
					SurfaceDrawable.BitmapPool.instance().freeAllCache();

					// When ctx is NewActMain the hall activity is left alone. In every other case
					// it is finished here, and ctx itself is finished a few lines below.
					if (!(ctx instanceof NewActMain)) {
						GameApp.instance().Hall.finish();
					}

					// The saved auto-login flag is cleared before the login activity starts.
					SharedPreferenceUtil.setAutoLogin(false);
					Intent intent = new Intent(ctx, ActBDLogin.class);
					ctx.startActivity(intent);
					ctx.finish();

				} catch (Exception e) {
					Log.d("SettingPop", "SettingPop切换帐号出错");
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns type followed by the current time in milliseconds, or the time alone when type is
	 * null.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * 滚动条被拖动中修改数据
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Runs for every progress change, by drag or by code. Music changes take effect at once,
		// sound changes are only stored, and nothing is persisted until onStopTrackingTouch.
		try {
			Log.d("PlaySettingPop", "progress" + progress + " seekBar"
					+ seekBar.getId());
			switch (seekBar.getId()) {
			case MUSIC:
				musicVolume = progress;
				// The music volume is applied live only for hall and room contexts. Any other
				// activity just records the value.
				if (ctx instanceof NewActBaseHall) {// 如果是大厅,播放大厅背景音乐
					MusicMgr.playHall(progress);
				} else if (ctx instanceof RoomInfo) {// 如果是房间,播放房间背景音乐
					MusicMgr.playRoom(progress);
				}
				break;
			case SOUND:
				// The sound effect value is kept in the static for other code to read, and nothing
				// plays here.
				soundVolume = progress;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 滚动条被放手修改相应文件内容
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Saves the value last stored by onProgressChanged when the finger is lifted. This keeps
		// preference writes to one per drag.
		try {
			Log.d("PlaySettingPop", "seekBar" + seekBar.getId());
			switch (seekBar.getId()) {
			case MUSIC:
				SharedPreferenceUtil.saveYinyueYingLiangValue(musicVolume);
				break;
			case SOUND:
				SharedPreferenceUtil.saveYinxiaoYingLiangValue(soundVolume);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing is needed when a drag starts, because values are tracked in onProgressChanged.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * 获取当前应用的版本号
	 */
	public String getAppVersion(Context context) {
		// Returns the version name and also stores the integer version code in versionCode. It
		// returns null if the package lookup fails.
		try {
			PackageManager p_manager = context.getPackageManager();
			PackageInfo p_info;
			// 通过程序包名获取包信息
			try {
				p_info = p_manager.getPackageInfo(context.getPackageName(), 0);
				// This side effect is what getSettingVersion and getSetVersion compare against the
				// server's number.
				versionCode = p_info.versionCode;
				return p_info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 检测版本信息
	 */
	private void getSettingVersion(final int versionCode) {
		// Queries the server version on a background thread through AsyncTaskNet, then updates the
		// update panel on the UI thread. A null response or a nonzero result only shows a tip, and
		// the panel text is left unchanged.
		try {
			// 先检查服务器更新,如果有更新则显示立刻更新按钮
			AsyncTaskNet.start(ctx, "正在检测版本...", false,
					new AsyncTaskNet.AsyncTaskEneity() {
						@Override
						public String onThreadRun() {
							return HttpLogin.getAppUpdteVersion(versionCode);
						}

						@Override
						public void onAfterUIRun(String string) {
							try {
								if (string == null) {
									new CommTipPop(ctx,
											"与服务器的连接有问题，请稍后再试！", true).show();
								} else {
									JSONObject jb = new JSONObject(string);
									// A missing "result" defaults to 3 and so counts as failure. A
									// missing "version" defaults to 0, so the local build is then
									// reported as current.
									int result = jb.optInt("result", 3);
									int Httpversion = jb.optInt("version", 0);// 获取版本号

									if (result == 0) {
										// For example, local 12 and server 13 gives the update
										// prompt and shows the button, while local 13 and server
										// 13 gives the up-to-date message and hides it.
										if (versionCode < Httpversion) {
											update_text
													.setText("系统检测到最新版本,是否立即更新?");
											update_ver_btn
													.setVisibility(View.VISIBLE);
										} else {
											update_text.setText("恭喜您,目前使用版本已经是最新版本!");
											update_ver_btn
													.setVisibility(View.GONE);
										}
									} else if (result != 0) {
										new PurseTipPop(ctx,
												"与服务器的连接有问题，请稍后再试！", true)
												.show();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	/**
	 * 手动更新,再次连接服务器检测版本
	 */
	private void getSetVersion(final int versionCode) {
		try {
			// Manual update check. It uses a different HttpLogin call from getSettingVersion and
			// passes the raw reply to updateOrNo.
			AsyncTaskNet.start(ctx, null, false,
					new AsyncTaskNet.AsyncTaskEneity() {
						@Override
						public String onThreadRun() {
							return HttpLogin.getAppUpdteVersionHand(versionCode);
						}

						@Override
						public void onAfterUIRun(String string) {
							updateOrNo(string);
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 服务器版本较新时进入更新页面
	 * 
	 * @param string
	 */
	public void updateOrNo(String string) {
		// Opens the update activity only when the server version is higher than the local one.
		// Otherwise nothing is shown. A null or non-JSON reply throws inside the JSONObject
		// constructor, is printed, and nothing happens.
		try {
			JSONObject js = new JSONObject(string);
			// 服务器版本
			int httpVersion = js.optInt("version", 0);
			// The url, title and content each fall back to null when missing, and are passed on as
			// they are.
			if (versionCode < httpVersion) {
				String url = js.optString("url", null);
				String title = js.optString("title", null);
				String content = js.optString("content", null);
				// 显示更新提示
				updateGame(url, title, content, 1, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts UpdateGameBaseAct with the download info. The extra keys "url", "title", "content",
	 * "type" and "i" must match what that activity reads.
	 */
	public void updateGame(String url, String title, String content, int type,
			int i) {
		try {
			Intent intent = new Intent(ctx, UpdateGameBaseAct.class);// 进入更新页面
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			intent.putExtra("type", type);
			intent.putExtra("i", i);
			ctx.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交反馈到服务器
	 */
	private void PostfeedbackTo() {
		// Sends the feedback on a background task and reports the outcome with a tip. The input
		// fields are not cleared afterwards, whether the send succeeds or fails.
		try {
			AsyncTaskNet.start(ctx, R.string.tip_wait, false,
					new AsyncTaskNet.AsyncTaskEneity() {
						@Override
						public String onThreadRun() {
							// The request carries the user id and token from SelfInfo along with
							// the current text of both input fields.
							return HttpFeedback.get_feedback_in(
									SelfInfo.instance().getUID(),
									SelfInfo.instance().token,
									user_edit_con.getText().toString(),
									user_call.getText().toString());
						}

						@Override
						public void onAfterUIRun(String string) {
							try {
								if (string == null) {
									new CommTipPop(
											GameApp.instance().currentAct,
											"与服务器的连接有问题，请稍后再试！", true)
											.show();
								} else {
									JSONObject jb = new JSONObject(string);
									// As in the version check, a missing "result" defaults to 3
									// and is reported as a failed submission.
									int result = jb.optInt("result", 3);
									if (result == 0) {
										new CommTipPop(ctx, "反馈成功,我们将在第一时间为您处理.",
												true).show();
									} else if (result != 0) {
										new PurseTipPop(ctx, "反馈失败,请重新提交.",
												true).show();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true so every long press on the help WebView is consumed and no default long-press
	 * handling runs.
	 */
	@Override
	public boolean onLongClick(View v) {
		return true;
	}

	/**
	 * 创建RadioButton
	 */
	private void setRadioBtnStyle(RadioButton radioBtn, int color, String text,
			int id) {
		// The transparent button drawable hides the radio circle, so only the background selector
		// shows. The text and id set here are replaced by the callers right after this call.
		radioBtn.setButtonDrawable(android.R.color.transparent);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the text size is 25 raw pixels.
		radioBtn.setTextSize(0, 25);
		radioBtn.setGravity(Gravity.CENTER);
		radioBtn.setTextColor(color);
		radioBtn.setText(text);
		radioBtn.setId(id);
		radioBtn.setOnCheckedChangeListener(this);
	}

	/**
	 * 标签改变时修改文字颜色
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Listener for every tab button. Checked tabs get white text and unchecked tabs get the
		// blue used for labels, so the colour follows the group's single checked tab.
		if (buttonView.isChecked()) {
			buttonView.setTextColor(0xffffffff);
		} else {
			buttonView.setTextColor(Color.argb(255, 72, 73, 185));
		}
	}

	/**
	 * 按新的大小获取图片
	 */
	public BitmapDrawable getNewDrawable(Activity context, int restId,
			int dstWidth, int dstHeight) {
		// Decodes the resource at its natural size, then makes a filtered copy scaled to exactly
		// dstWidth by dstHeight. The aspect ratio is not preserved.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
				restId);
		bmp = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, true);
		BitmapDrawable d = new BitmapDrawable(bmp);
		return d;
	}
}
