package com.brinetec.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpShare;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.NewDropCoinPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.pop.hall.RankPop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.SharedPreferenceUtil;
import com.tortator.util.ToastUtil;
import com.tortator.widget.ScrollTextView;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen share and invite panel. The constructor fires the friend-count and reward requests,
 * then loads the rank after 200 ms.
 */
public class ShareInfoPop extends BasePop implements View.OnClickListener {

    /**
     * These values double as view ids, and onClick dispatches on them.
     */
    public static final int CLOSE = 0;
    public static final int HELP = 1;
    public static final int LOOK_RECORD = 2;
    public static final int LOOK_FRIEND = 3;
    public static final int GET_REWARD = 4;
    public static final int INVIT_FRIEND = 5;
	private Button bt_share_select_record;
	private Button bt_share_friend_rank;
	private Button bt_share_get_coin;
	private Button bt_share_invite;
	private ScrollTextView scrolltv_share_rank;
	private TextView tv_share_invite_num;
	private TextView tv_share_add_num;
	private TextView tv_share_total_reward;
	private TextView tv_share_ad_reward;
	private long lastGetRewardTime;
	
	public Button pop_close;
	private Button help;

	public FrameLayout root;
	public View bg;
	public View name_title;
	public AnimationDrawable title_anim;

	private ColorDrawable mask = new ColorDrawable(Color.BLACK);

	private Context context;
	public Context getContext() {
		return context;
	}
	
	public ShareInfoPop(Context context) {
		super(false, true);
		// Views are built before this line, since scrolltv_share_rank and title_anim are used just
		// after it and would be null otherwise.
		pop.setBackgroundDrawable(mask);
		this.context = context;
		
		lastGetRewardTime = 0;
		
		get_Friend_Num(SelfInfo.instance().getUID());
		get_Invite_Award(SelfInfo.instance().getUID());
		
		// The delay lets the popup settle before the title animation starts and the rank text
		// loads.
		scrolltv_share_rank.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				title_anim.start();
				get_Invite_Rank();
			}
		}, 200);
	}

	@Override
	protected void setWH() {
		this.width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.height = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		initBaseView(view);
		initContent(root);
		
	}
	private void initContent(FrameLayout root) {
		
		scrolltv_share_rank = new ScrollTextView(GameApp.instance().currentAct);
		BaseCommond.setPositionAndWH(root,scrolltv_share_rank, 509, 390, 251, 170, 22, true);
		
		tv_share_invite_num = new TextView(GameApp.instance().currentAct);
		tv_share_invite_num.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tv_share_invite_num.setTextColor(Color.argb(255, 0xff, 0xec, 0x86));
		tv_share_invite_num.setSingleLine(true);
		tv_share_invite_num.setEllipsize(TextUtils.TruncateAt.END);// 从末尾 开始省略
		BaseCommond.setPositionAndWH(root, tv_share_invite_num, 407, 69, 1002, 189, 23, true);
		
		tv_share_add_num = new TextView(GameApp.instance().currentAct);
		tv_share_add_num.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tv_share_add_num.setTextColor(Color.argb(255, 0xff, 0xec, 0x86));
		tv_share_add_num.setSingleLine(true);
		tv_share_add_num.setEllipsize(TextUtils.TruncateAt.END);// 从末尾 开始省略
		BaseCommond.setPositionAndWH(root, tv_share_add_num, 407, 69, 1002, 271, 23, true);
		
		tv_share_total_reward = new TextView(GameApp.instance().currentAct);
		tv_share_total_reward.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tv_share_total_reward.setTextColor(Color.argb(255, 0xff, 0xec, 0x86));
		tv_share_total_reward.setSingleLine(true);
		tv_share_total_reward.setEllipsize(TextUtils.TruncateAt.END);// 从末尾 开始省略
		BaseCommond.setPositionAndWH(root, tv_share_total_reward, 407, 69, 1002, 358, 23, true);
		
		tv_share_ad_reward = new TextView(GameApp.instance().currentAct);
		tv_share_ad_reward.setGravity(android.view.Gravity.CENTER_VERTICAL);
		tv_share_ad_reward.setTextColor(Color.argb(255, 0xff, 0xec, 0x86));
		tv_share_ad_reward.setSingleLine(true);
		tv_share_ad_reward.setEllipsize(TextUtils.TruncateAt.END);// 从末尾 开始省略
		BaseCommond.setPositionAndWH(root, tv_share_ad_reward, 407, 69, 1002, 445, 23, true);
		
		bt_share_select_record = new Button(GameApp.instance().currentAct);
		bt_share_select_record.setId(LOOK_RECORD);
		bt_share_select_record.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		bt_share_select_record.setOnTouchListener(GameApp.instance().getTouchListener());
		bt_share_select_record.setOnClickListener(this);
		bt_share_select_record.setText("查看记录");
		bt_share_select_record.setPadding(0, 0, 0, 0);
		bt_share_select_record.setTextColor(-1);
		BaseCommond.setPositionAndWH(root, bt_share_select_record, 167, 61, 281, 621, 23, true);
		
		bt_share_friend_rank = new Button(GameApp.instance().currentAct);
		bt_share_friend_rank.setId(LOOK_FRIEND);
		bt_share_friend_rank.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		bt_share_friend_rank.setOnTouchListener(GameApp.instance().getTouchListener());
		bt_share_friend_rank.setOnClickListener(this);
		bt_share_friend_rank.setText("查看结义榜");
		bt_share_friend_rank.setPadding(0, 0, 0, 0);
		bt_share_friend_rank.setTextColor(-1);
		BaseCommond.setPositionAndWH(root, bt_share_friend_rank, 167, 61, 545, 621, 23, true);
		
		bt_share_get_coin = new Button(GameApp.instance().currentAct);
		bt_share_get_coin.setId(GET_REWARD);
		bt_share_get_coin.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		bt_share_get_coin.setOnTouchListener(GameApp.instance().getTouchListener());
		bt_share_get_coin.setOnClickListener(this);
		bt_share_get_coin.setText("领取金币");
		bt_share_get_coin.setPadding(0, 0, 0, 0);
		bt_share_get_coin.setTextColor(-1);
		BaseCommond.setPositionAndWH(root, bt_share_get_coin, 167, 61, 815, 621, 23, true);
		
		bt_share_invite = new Button(GameApp.instance().currentAct);
		bt_share_invite.setId(INVIT_FRIEND);
		bt_share_invite.setBackgroundResource(R.drawable.new_common_blue_btn_short);
		bt_share_invite.setOnTouchListener(GameApp.instance().getTouchListener());
		bt_share_invite.setOnClickListener(this);
		bt_share_invite.setText("邀请好友");
		bt_share_invite.setPadding(0, 0, 0, 0);
		bt_share_invite.setTextColor(-1);
		BaseCommond.setPositionAndWH(root, bt_share_invite, 167, 61, 1063, 621, 23, true);
	}

	private void initBaseView(View view) {
		// The root id is taken from the game SDK's resource class, so the layout must declare that
		// id.
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);

		bg = new View(GameApp.instance().currentAct); // 背景
		bg.setBackgroundResource(R.drawable.new_share_bg);
		BaseCommond.setPositionAndWH(root, bg, 1280, 720, 0, 0f, true);

		name_title = new View(GameApp.instance().currentAct); // 分享好友
		name_title.setBackgroundResource(R.anim.new_share_anim);
		BaseCommond.setPositionAndWH(root, name_title, 597, 119, 355, 0f, true);
		title_anim = (AnimationDrawable) name_title.getBackground();
		
		pop_close = new Button(GameApp.instance().currentAct); //关闭按钮
		pop_close.setId(CLOSE);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 1197, 9f, true);
		
		help = new Button(GameApp.instance().currentAct); //规则按钮
		help.setId(HELP);
		help.setBackgroundResource(R.drawable.new_common_help);
		help.setOnTouchListener(GameApp.instance().getTouchListener());
		help.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, help, 65, 69, 1100, 9f, true);
	}
	
	/**
	 * Both the base class and the popup are shown here, anchored to the activity's decor view;
	 * context must be an Activity.
	 */
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(((Activity) context).getWindow().getDecorView(),
				gravity, x, y);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case CLOSE:
			dismiss();
			break;
		case HELP:
			new ShareRule((Activity) context).show();
			break;
		case LOOK_RECORD:
			new ShareLookRecordPop(false, true,context).show();
			break;
		case LOOK_FRIEND:
			new RankPop((Activity) context,true).show();
			break;
		case GET_REWARD:
			// Reward claims are throttled: a tap within 6000 ms of the last accepted one only
			// shows a toast.
			if(System.currentTimeMillis()-lastGetRewardTime<6000){
				ToastUtil.showMessage("点击过于频繁，请稍后再试！");
			}else{
				lastGetRewardTime = System.currentTimeMillis();
				draw_Invite_Award(SelfInfo.instance().getUID());
			}
			break;
		case INVIT_FRIEND:
			HttpShare.getShareInfoAndShowShare(context);
			break;

		default:
			break;
		}
	}

	/**
	 * 获取邀请排行榜(优先读SP缓存显示, 否则读取网络)
	 */
	private void get_Invite_Rank() {
		// The cached ranking is used unless whetherGold(3) is true; in that case, or with no
		// cache, the network is queried and the cache refreshed.
		if (!RankPop.whetherGold(3)) {
			final String content = SharedPreferenceUtil.getPeshareTotalRanking();
			if (content != null) {
				try {
					handlePeshare(content);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return;
			}
		}
		AsyncTaskNet.start(context, null, false, new AsyncTaskNet.AsyncTaskEneity() {

            @Override
            public String onThreadRun() {
                String s = null;
                try {
                    s = HttpShare.get_Invite_Rank();
                } catch (JSONException e) {
                }
                return s;
            }

            @Override
            public void onAfterUIRun(String res) {
                if(res != null){
					try {
						SharedPreferenceUtil.setPeshareTotalRanking(res);
						handlePeshare(res);
					} catch (JSONException e) {
						e.printStackTrace();
					}
                }
            }
        });
	}

	/**
	 * 解析邀请榜的协议
	 * 
	 * @param content
	 * @throws JSONException
	 */
	private void handlePeshare(String content) throws JSONException {
		JSONArray array = new JSONArray(content);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			String nickName = json.optString("nickname", "无名氏");
			int coin1 = json.optInt("award1", 0);
			int coin2 = json.optInt("award2", 0);
			// The bracket and dots are masked with '*' so a nickname cannot close the surrounding
			// 【】 or look like a sentence break.
			if (nickName.contains("】")||nickName.contains(".")) {
				nickName = nickName.replace('】','*');
				nickName = nickName.replace('.', '*');
            }
			// Example: nickname "a.b", award1 100, award2 50 gives 【a*b】 and the total 150
			// formatted by money2Thround.
			builder.append("【").append(nickName).append("】")
					.append("通过邀请好友加入游戏,已经获得了 ")
					.append(SelfInfo.money2Thround(coin1+coin2)+" 金币奖励.");
		}

		scrolltv_share_rank.setScrollText(builder.toString());
	}

	/**
	 * 获取朋友数量(邀请好友)
	 */
	private void get_Friend_Num(final int uid) {
		AsyncTaskNet.start(context, null, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				String s = null;
				try {
					s = HttpShare.get_Friend_Num(uid);
				} catch (JSONException e) {
				}
				return s;
			}

			@Override
			public void onAfterUIRun(String res) {
				if (res != null) {
					try {
						JSONArray array = new JSONArray(res);
						StringBuilder builder_totalInviteNum = new StringBuilder(); // 总邀请人数
						StringBuilder builder_weekInviteNum = new StringBuilder(); // 周邀请人数
						// Only a two-element array is shown, as [total, this week]; any other
						// length leaves the text unchanged.
						if (array.length() == 2) {
							int totalInviteNum = array.optInt(0, 0);
							int weekInviteNum = array.optInt(1, 0);
							builder_totalInviteNum.append(String.valueOf(totalInviteNum));
							builder_totalInviteNum.append(" 人");
							builder_weekInviteNum.append(String.valueOf(weekInviteNum));
							builder_weekInviteNum.append(" 人");
							tv_share_invite_num.setText(builder_totalInviteNum);
							tv_share_add_num.setText(builder_weekInviteNum);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * 获取总邀请金币额(邀请好友)
	 */
	private void get_Invite_Award(final int uid){
		AsyncTaskNet.start(context, null, false, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				String s = null;
				try {
					s = HttpShare.get_Invite_Award(uid);
				} catch (JSONException e) {
				}
				return s;
			}

			@Override
			public void onAfterUIRun(String res) {
				if (res != null) {
					try {
						JSONArray array = new JSONArray(res);
						StringBuilder builder_totalInviteReward = new StringBuilder(); // 总邀请奖励
						StringBuilder builder_weekAddReward = new StringBuilder(); // 周新增奖励
						// Expects [total reward, weekly added reward]; other shapes are ignored
						// silently.
						if (array.length() == 2) {
							int totalInviteReward = array.optInt(0, 0);
							int weekAddReward = array.optInt(1, 0);
							builder_totalInviteReward.append(String.valueOf(totalInviteReward));
							builder_totalInviteReward.append(" 金币");
							builder_weekAddReward.append(String.valueOf(weekAddReward));
							builder_weekAddReward.append(" 金币");
							tv_share_total_reward.setText(builder_totalInviteReward);
							tv_share_ad_reward.setText(builder_weekAddReward);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * 领取邀请好友奖励
	 */
	private void draw_Invite_Award(final int uid) {
		// This is the only request that shows a blocking progress dialog, because it grants coins.
		AsyncTaskNet.start(context, "请稍后...", true, new AsyncTaskNet.AsyncTaskEneity() {

			@Override
			public String onThreadRun() {
				String s = null;
				try {
					s = HttpShare.draw_Invite_Award(uid);
				} catch (JSONException e) {
				}
				return s;
			}

			@Override
			public void onAfterUIRun(String res) {
				if (res != null) {
					try {
						JSONObject json = new JSONObject(res);
						// Only result 0 counts as success; other results, or a missing field (-1),
						// show nothing.
						int result = json.optInt("result", -1);//result, 0：成功
						int coin = json.optInt("coin", 0);
						if(result == 0){
							if(coin > 0){
								// The local coin balance is updated only when hosted by
								// NewActMain; the coin animation shows in any activity.
								if((Activity)context instanceof NewActMain){
									SelfInfo.instance().coin+=coin;
									((NewActMain)context).updateUMoney();
								}
								new NewDropCoinPop((Activity)context,null).show();
								tv_share_ad_reward.setText("可领取奖励        0        金币");
							}else{
								new CommTipPop((Activity) context, "您没有可领取的奖励，赶紧去邀请好友吧！", true,false,CommTipPop.SHARE).show();
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	@Override
    public void dismiss() {
	    // The title animation is stopped first so the looping drawable does not keep running after
	    // the popup closes.
	    this.title_anim.stop();
        super.dismiss();
    }
	
	/**
	 * Scales design-size width and height by BaseCommond.radio1; the view must already have layout
	 * params.
	 */
	public static void setViewWH(View view,float w,float h) {
		ViewGroup.LayoutParams para;
		para = view.getLayoutParams();
		para.width = (int) (BaseCommond.radio1 * w);
		para.height = (int) (BaseCommond.radio1 * h);
		view.setLayoutParams(para);
	}
}
