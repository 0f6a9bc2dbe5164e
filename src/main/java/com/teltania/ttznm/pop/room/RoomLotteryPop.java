/*
 * Shows a full-screen betting popup over a room activity: the player picks one of six result
 * areas, stakes a multiplier of chips, and watches the round's totals, countdown and three-card
 * draw. The constructor asks the lottery socket for current data. The public refresh methods
 * updataLottery, updataStart, updataBtnImg and updataResult each read the shared
 * GameApp.instance().lotteryInfo and redraw from it. Counts are drawn as digit bitmaps cut from
 * one ten-digit strip held in a static list. Static fields sum, nums and onTrueClick carry bet
 * state across popup instances, and dismissal cancels the countdown and clears the room's
 * reference to this popup.
 */
package com.teltania.ttznm.pop.room;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.widget.BaseCard;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.base.BaseGrayPop;
import com.teltania.ttznm.utils.MoneyToType;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.surface.scene.SurfaceDrawable;
import com.tortator.util.LogUtil;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.BaseRoomActivity;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the click listener for every button it creates, and onClick tells them apart by the ids
 * assigned with setId while the views are built.
 */
public class RoomLotteryPop extends BaseGrayPop implements View.OnClickListener {
	MyCountDownTimer myc;
	public View pop_title_border_anim;
	public AnimationDrawable title_anim;
	/**
	 * Recomputed in setMoneyImg as the sum of all down_list counts times two, and zeroed in
	 * updataStart. onClick compares it with 1000 before any bet is allowed. Being static, it
	 * outlives a single popup.
	 */
	private static long sum = 0;//当前押注的总钱数
	/**
	 * Ten digit bitmaps, indices 0 to 9, built lazily by getBitmapNum and shared by every instance
	 * until destoryBitmap clears it.
	 */
	private static ArrayList<Bitmap> bitmapList;
	public FrameLayout root;//占据了屏幕的布局
	public BaseRoomActivity ctx;
	private MyCount mc;// 时间
	/**
	 * Each id is assigned to its button in the init methods, partly as the literals 1 to 7, so
	 * changing a constant without changing the matching setId call breaks the dispatch in onClick.
	 */
	private final int CHIP_NUM_SELECT_BTN = 1;//赌注倍数选择的按钮
	private final int LOTTERY_BG_1 = 2;//赌博的1
	private final int LOTTERY_BG_2 = 3;//赌博的2
	private final int LOTTERY_BG_3 = 4;//赌博的3
	private final int LOTTERY_BG_4 = 5;//赌博的4
	private final int LOTTERY_BG_5 = 6;//赌博的5
	private final int LOTTERY_BG_6 = 7;//赌博的6
	private final int CLOSE = 8;//关闭
	private final int TREND = 9;//历史信息
	public Button lottery_btn_num;
	private Button lottery_bg_1;//赌博的1
	private Button lottery_bg_2;//赌博的2
	private Button lottery_bg_3;//赌博的3
	private Button lottery_bg_4;//赌博的4
	private Button lottery_bg_5;//赌博的5
	private Button lottery_bg_6;//赌博的6
	private Button lottery_close;//关闭
	public Button trend;
	private Button reward_area;//中奖区域
	private TextView lottery_time;//时间
	private TextView lottery_win_text;//你的奖励...
	private TextView lottery_old;//上一局信息
	private TextView lottery_reward;//本轮奖金
	private TextView lottery_peoples;//本轮人数
	private TextView lottery_all;//本轮总金额
	private ImageView lottery_card_1;//发到的牌1
	private ImageView lottery_card_2;
	private ImageView lottery_card_3;
	private ImageView lottery_money1;//总金额
	private ImageView lottery_money2;
	private ImageView lottery_money3;
	private ImageView lottery_now_1_1;//押注信息
	private ImageView lottery_now_1_2;
	private ImageView lottery_now_2_1;
	private ImageView lottery_now_2_2;
	private ImageView lottery_now_3_1;
	private ImageView lottery_now_3_2;
	private ImageView lottery_now_4_1;
	private ImageView lottery_now_4_2;
	private ImageView lottery_now_5_1;
	private ImageView lottery_now_5_2;
	private ImageView lottery_now_6_1;
	private ImageView lottery_now_6_2;

	/**
	 * Chips sent per bet click. The selector button only ever moves it among 1, 5, 10 and 99, and
	 * initView forces any other value back to 1. It is static, so the last choice carries over to
	 * the next popup.
	 */
	public static int nums;
	/**
	 * Cleared by booleanToPour when it approves a bet. After that, every later bet is refused
	 * without a message until the constructor sets it back to true.
	 */
	public static boolean onTrueClick = true;
	TextPaint tp;
	AlphaAnimation textAnim;
	/**
	 * Labels indexed by area number minus one, so area 1 reads index 0. Both the previous result
	 * and the winning area are looked up here.
	 */
	public static final String[] last_area ={"AAA","豹子","顺金","金花","顺子","对子","散牌"};
	public ArrayList<Bitmap> cards = new ArrayList<Bitmap>();
	Animation animation;
	Animation animation1;
	/**
	 * currentAct is set before the views are built because every init method creates its views
	 * with GameApp.instance().currentAct as the context. Resetting lastChatTime to 0 lets the
	 * first history request go through at once.
	 */
	public RoomLotteryPop(BaseRoomActivity actx) {
		super(false,true);
		ctx = actx;
		GameApp.instance().currentAct = actx;
		GameApp.instance().lotterySoc.getLotteryData();
		onTrueClick = true;  
		lastChatTime = 0;
	}
	/**
	 * Time in milliseconds of the last history request, used in onClick to allow at most one
	 * request per 4 seconds.
	 */
	private long lastChatTime;
	/**
	 * Frame animation on the winning area's background, set by setAnimDrawable. updataStart checks
	 * it to decide whether a previous winner needs resetting.
	 */
	AnimationDrawable animationDrawable;
	@Override
	protected void setWH() {
		width = -1;
		height = -1;
	}
	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// initBaseView must run first because it assigns root, which the other init methods
		// receive and add their views to.
		initBaseView(view);
		initTopView(root);  
		initCenterView(root);
		initBottomView1(root);
		initBottomView2(root);

		// Guards against a stale or unset static value, for example the default 0, so the button
		// label and bet size are always one of the four steps.
		if(nums !=5 && nums !=10 && nums != 99)
			nums = 1;
		lottery_btn_num.setText("X " + nums +"注");
		setViewText(lottery_reward,"0");
		setViewText(lottery_peoples,"0");
		setViewText(lottery_all,"0");
	}

	@Override
	public void showAtLocation(int grvity, int x,int y) {
		super.showAtLocation(grvity, x, y);
		// The popup is anchored to the activity's decor view. The title frame animation starts
		// only after the popup is shown.
		pop.showAtLocation(ctx.getWindow().getDecorView(), grvity, x,y);
		title_anim.start();
	}

	@Override
	public void onClick(View v){
		int id = v.getId();
		try {
			switch (id) {
			case CHIP_NUM_SELECT_BTN://点击赌注倍数选择按钮
				LogUtil.d("lottery"," 点击了按钮：nums=" + nums);
				// Cycles 1 to 5 to 10 to 99 and back to 1. A value outside these four matches no
				// case and is left as it is.
				switch (nums) {
				case 5:
					nums = 10;
					break;
				case 1:
					nums = 5;
					break;
				case 10:
					nums = 99;
					break;
				case 99:
					nums = 1;
					break;
				}

				lottery_btn_num.setText("X " + nums +"注");
				LogUtil.d("lottery"," 当前一次投多少注：" + nums);
				break;

				//点击选择的赌注按钮
			case LOTTERY_BG_1:
				// The bet's chips count double toward the limit. For example, with sum 980 and
				// nums 10, 980 + 20 = 1000, which meets the limit and is rejected. A balance under
				// 100000 is then rejected. Otherwise, area 1's current count at index 0 goes to
				// booleanToPour, and a true result sends nums for area 1.
				if((sum + nums*2) >= 1000){
					new CommTipPop(ctx,"亲，您投注的金额已达到上限，请选择小额注数进行投注！",false).show();
					return;
				}else if(SelfInfo.instance().coin < 100000){
					new CommTipPop(ctx,"亲，金币达到10万才能进行投注哦！",false).show();
					return;
				}else if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(0))){
					ctx.socket.roomLotterySoc(nums,1);
				}
				break;
			// Same three checks as area 1. Area n always reads index n - 1 of down_list and sends
			// n as the area.
			case LOTTERY_BG_2:
				if((sum + nums*2) >= 1000){
					new CommTipPop(ctx,"亲，您投注的金额已达到上限，请选择小额注数进行投注！",false).show();
					return;
				}else if(SelfInfo.instance().coin < 100000){
					new CommTipPop(ctx,"亲，金币达到10万才能进行投注哦！",false).show();
					return;
				}else if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(1))){
					ctx.socket.roomLotterySoc(nums,2);
				}
				break;
			case LOTTERY_BG_3:
				if((sum + nums*2) >= 1000){
					new CommTipPop(ctx,"亲，您投注的金额已达到上限，请选择小额注数进行投注！",false).show();
					return;
				}else if(SelfInfo.instance().coin < 100000){
					new CommTipPop(ctx,"亲，金币达到10万才能进行投注哦！",false).show();
					return;
				}else if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(2))){
					ctx.socket.roomLotterySoc(nums,3);
				}
				break;
			case LOTTERY_BG_4:
				if((sum + nums*2) >= 1000){
					new CommTipPop(ctx,"亲，您投注的金额已达到上限，请选择小额注数进行投注！",false).show();
					return;
				}else if(SelfInfo.instance().coin < 100000){
					new CommTipPop(ctx,"亲，金币达到10万才能进行投注哦！",false).show();
					return;
				}else if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(3))){
					ctx.socket.roomLotterySoc(nums,4);
				}
				break;
			case LOTTERY_BG_5:
				if((sum + nums*2) >= 1000){
					new CommTipPop(ctx,"亲，您投注的金额已达到上限，请选择小额注数进行投注！",false).show();
					return;
				}else if(SelfInfo.instance().coin < 100000){
					new CommTipPop(ctx,"亲，金币达到10万才能进行投注哦！",false).show();
					return;
				}else if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(4))){
					ctx.socket.roomLotterySoc(nums,5);
				}
				break;
			case LOTTERY_BG_6:
				if((sum + nums*2) >= 1000){
					new CommTipPop(ctx,"亲，您投注的金额已达到上限，请选择小额注数进行投注！",false).show();
					return;
				}else if(SelfInfo.instance().coin < 100000){
					new CommTipPop(ctx,"亲，金币达到10万才能进行投注哦！",false).show();
					return;
				}else if(booleanToPour(GameApp.instance().lotteryInfo.down_list.getInt(5))){
					ctx.socket.roomLotterySoc(nums,6);
				}
				break;

			case CLOSE:
				dismiss();
				break;
			case TREND:
				// Throttles history requests. A click at t + 3000 ms after a request at t only
				// shows the loading toast, while a click at t + 4500 ms sends a new request and
				// restarts the window.
				if(System.currentTimeMillis() - lastChatTime < 4 * 1000){
					ToastUtil.showMessage("正在加载历史数据...");
					return;
				}
				GameApp.instance().lotterySoc.getTrendLottery();
				lastChatTime = System.currentTimeMillis();
				break;
			}
		} catch (Exception e) {
			LogUtil.d("lottery","点击按钮出错:" + e.getLocalizedMessage());
		}
	}

	public void setViewText(TextView view,String content){
		view.setText(content);
	}
	/**
	 * Builds the digit list on first use. i must be 0 to 9, or get throws.
	 */
	public Bitmap getBitmapNum(int i) {
		if (bitmapList == null) {
			getBitmapNum(ctx,i);
		}
		return bitmapList.get(i);
	}


	@SuppressWarnings("unused")
	private void getBitmapNum(Activity act,int num) {
		if (bitmapList == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(
					act.getResources(),
					R.drawable.wrslot_num_time);
			int bitHeight = bitmap.getHeight();
			int bitWidth = bitmap.getWidth() / 10;
			bitmapList = new ArrayList<Bitmap>();
			Bitmap mBitmap;
			for (int i = 0; i < 10; i++) {
				mBitmap = Bitmap.createBitmap(bitmap, i * bitWidth, 0,
						bitWidth, bitHeight);
				bitmapList.add(mBitmap);
			}
		} 
	}
	/**
	 * 销毁图片
	 */
	public static void destoryBitmap() {
		// Static, so it frees the digits for all instances. The next getBitmapNum call rebuilds
		// them from the resource.
		if (null != bitmapList) {
			bitmapList.clear();
			bitmapList = null;
		}
	}


	/**
	 * Splits a count into digits, most significant first. For example, 7 gives [7], 10 gives [1,
	 * 0] because the second slot keeps its default 0, 42 gives [4, 2], and 256 gives [2, 5, 6] by
	 * taking one-character substrings at positions 0, 1 and 2.
	 */
	private static int[] getNumbers(int num){
		String strBase = null;
		int ones = 0;
		int tens = 0;
		int hums = 0;
		int[] res;//拆分出的各位数字
		//设置押注的数值
		if(num < 10){
			res = new int[1];
			ones = num;
			res[0] = ones;
		}else if(num  == 10){
			res = new int[2];
			res[0] = 1;
		}else if(10 < num && num <100){
			res = new int[2];
			strBase = new StringBuilder(String.valueOf(num)).toString();
			tens = num/10;
			ones = Integer.parseInt(strBase.substring(strBase.length()-1));
			res[0] = tens;
			res[1] = ones;
		}else if(num >= 100){
			res = new int[3];
			strBase = new StringBuilder(String.valueOf(num)).toString();
			hums = Integer.parseInt(strBase.substring(0, strBase.length()-2));
			tens = Integer.parseInt(strBase.substring(1, strBase.length()-1));
			ones = Integer.parseInt(strBase.substring(2, strBase.length()+0));
			res[0] = hums;
			res[1] = tens;
			res[2] = ones;
		}else
		{
			LogUtil.d("lottery","d8");
			res = null;//返回
		}
		return res;
	}

	/**
	 * Returns true only if all checks pass. The balance must be at least nums * 20000, so 150000
	 * coins with nums 10 fails against 200000 and opens the quick-buy popup. The area's count plus
	 * nums must not exceed 99, so 95 + 5 = 100 is refused. The round must not be in all-in state.
	 * onTrueClick must still be true, and now_status must not be 1. On success, onTrueClick is
	 * cleared so only one bet passes per gate reset.
	 */
	private boolean booleanToPour(int nowNum){
		int curcoin = ctx.manager.seats.getSelf().coin;
		boolean bool = false;
		LogUtil.d("lottery","curcoin:"+curcoin);
		if(curcoin < nums * 20000){
			LogUtil.d("lottery","当前的投注状态：" + GameApp.instance().lotteryInfo.now_status);
			ToastUtil.showMessage("您的金币小于您的投注额,不能进行投注");
			new FastBuyGoldPop(ctx,false).show();
		} else if((nums + nowNum) > 99){
			ToastUtil.showMessage("当前投注会超过封顶,请选择更小的投注数或下一轮再进行投注");
		} else  if(GameApp.instance().lotteryInfo.isAllIn){
			LogUtil.d("lottery","全压状态下。。。不能进行投注-------------");
			ToastUtil.showMessage("全压状态下,不能进行投注");
		} else if(onTrueClick){
			if(GameApp.instance().lotteryInfo.now_status == 1){
				ToastUtil.showMessage("当前不能投注,请稍后再试");
			}else{
				onTrueClick = false;
				bool = true;
			}
			
		}
		return bool;
	}


	/**
	 * 更新各种试图的文本显示信息
	 */
	public void updataViewText(){
		// People count is shown as a plain number, and the total amount is shown with the
		// ten-thousand unit suffix appended.
		setViewText(lottery_peoples,new StringBuilder(String.valueOf(GameApp.instance().lotteryInfo.now_peoples)).toString());
		setViewText(lottery_all,new StringBuilder(String.valueOf(GameApp.instance().lotteryInfo.now_moneys)).append("万").toString());
	}

	/**
	 * numFirst is the right-hand view and numSecond the left one, so for [4, 2] the 4 goes left
	 * and the 2 right. A single digit only updates numFirst and leaves numSecond showing its
	 * previous image. Only the first two digits of a longer array are drawn.
	 */
	public void setNumImg(ImageView numFirst,ImageView numSecond,int[] num){
		int one,two;
		if(num.length < 2){
			one = num[0];
			numFirst.setImageBitmap(getBitmapNum(one));
		}else{
			one = num[0];two = num[1];
			numSecond.setImageBitmap(getBitmapNum(one));
			numFirst.setImageBitmap(getBitmapNum(two));
		}
	}

	/**
	 * Total stake is the sum of every area's count times two. For example, down_list [3, 0, 5, 0,
	 * 0, 1] gives 9 * 2 = 18, so money1 (rightmost) shows 8 and money2 shows 1. An entry that
	 * fails to parse is skipped. Higher-digit views not reached by the digit count keep their old
	 * image.
	 */
	public void setMoneyImg(){
		LogUtil.d("lottery","设置了总金额----------");
		JSONArray pourlist = GameApp.instance().lotteryInfo.down_list;
		int lenght = pourlist.length();
		int money = 0;
		int num ;
		for(int i = 0;i < lenght;i++){
			try {
				num = pourlist.getInt(i);//总注数
				money = money + (num * 2);//总金额
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtil.d("lottery","RoomLotteryPop.setMoney()解析json出错");
			}
		}
		sum = money;
		// sum is stored before drawing, so the onClick limit check uses this total even if drawing
		// fails.
		if(0 <= money){
			int[] moneyStr = getNumbers(money);
			int at = moneyStr.length;
			int one,two,three;
			if(at<2){
				one = moneyStr[0];
				lottery_money1.setImageBitmap(getBitmapNum(one));
			}else if(at<3){
				one = moneyStr[0];two = moneyStr[1];
				lottery_money1.setImageBitmap(getBitmapNum(two));
				lottery_money2.setImageBitmap(getBitmapNum(one));
			}else if(at<4){
				one = moneyStr[0];two = moneyStr[1];three = moneyStr[2];
				lottery_money1.setImageBitmap(getBitmapNum(three));
				lottery_money2.setImageBitmap(getBitmapNum(two));
				lottery_money3.setImageBitmap(getBitmapNum(one));
			}
		}
	}

	/**
	 * Full refresh for the current round. Status 1 shows the drawn cards and a waiting message,
	 * while any other status starts a countdown. Any exception, including a last_area outside 1 to
	 * 7, is logged and the remaining steps are skipped.
	 */
	public void updataLottery(){
		lottery_win_text.setVisibility(View.GONE);
		try {
			updataViewText();//更新人数和总金额的字体信息

			//更新各个区域的押注
			updataBtnImg();
			setViewText(lottery_reward,new StringBuilder(String.valueOf(GameApp.instance().lotteryInfo.last_bouns)).append("万").toString());
			//更新时间Time
			if(GameApp.instance().lotteryInfo.now_status == 1){
				setCards();
				lottery_time.setText("稍后开始投注...");
			}else{
				// Server seconds become milliseconds with a one-second tick. For example,
				// count_down 25 runs 25000 ms and the first tick shows about 24 or 25.
				mc = new MyCount(GameApp.instance().lotteryInfo.count_down*1000, 1000);
				mc.start();
			}
			lottery_old.setText(last_area[GameApp.instance().lotteryInfo.last_area - 1]);
		} catch (Exception e) {
			LogUtil.d("lottery","设置请求的彩票信息出错============================" + e.getLocalizedMessage());
		}

	}

	/**
	 * 更新各个区域的押注
	 */
	public void updataBtnImg(){
		// Areas are read in order from index 0 to 5. A JSONException on any index stops the
		// remaining areas and also skips the total refresh in setMoneyImg.
		JSONArray pourList = GameApp.instance().lotteryInfo.down_list;
		try {
			//更新各个区域的押注
			int[] AAA = getNumbers(pourList.getInt(0));
			setNumImg(lottery_now_1_1,lottery_now_1_2,AAA);
			int[] BZ = getNumbers(pourList.getInt(1));
			setNumImg(lottery_now_2_1,lottery_now_2_2,BZ);
			int[] SJ = getNumbers(pourList.getInt(2));
			setNumImg(lottery_now_3_1,lottery_now_3_2,SJ);
			int[] JH = getNumbers(pourList.getInt(3));
			setNumImg(lottery_now_4_1,lottery_now_4_2,JH);
			int[] SZ = getNumbers(pourList.getInt(4));
			setNumImg(lottery_now_5_1,lottery_now_5_2,SZ);
			int[] DZ = getNumbers(pourList.getInt(5));
			setNumImg(lottery_now_6_1,lottery_now_6_2,DZ);
			//更新总金钱
			setMoneyImg();
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.d("lottery","响应投注更新图片失败："+e.getLocalizedMessage());
		}
	}

	/**
	 * 更新结果的时候触发
	 */
	public void updataResult(){
		// A win shows the formatted amount and fades it with repeat count 3 in reverse mode, so it
		// plays in, out, in, out over four seconds. A loss shows a fixed message with no
		// animation.
		if(GameApp.instance().lotteryInfo.win_coins > 0){
			lottery_win_text.setText(new StringBuffer("喜中")
			.append(MoneyToType.money2W(GameApp.instance().lotteryInfo.win_coins)).append("金币"));
			if(tp == null)
				tp = lottery_win_text.getPaint();
			tp.setFakeBoldText(true);
			lottery_win_text.setVisibility(View.VISIBLE);
			if(textAnim == null){
				textAnim=new AlphaAnimation(0.0f,1.0f);
				textAnim.setDuration(1000);
				textAnim.setFillAfter(false);
				textAnim.setRepeatCount(3);
				textAnim.setRepeatMode(Animation.REVERSE);
			}
			lottery_win_text.startAnimation(textAnim);
		}else{
			lottery_win_text.setText(new StringBuffer("很遗憾,没有中奖"));
			if(tp == null)
				tp = lottery_win_text.getPaint();
			tp.setFakeBoldText(true);
			lottery_win_text.setVisibility(View.VISIBLE);
		}
		lottery_time.setText("稍后开始投注...");

			// Both animations are loaded once and reused. Only the first card's animation has a
			// listener, so the card faces are drawn by setCards when card 1 finishes. Cards 2 and
			// 3 share animation1.
			if(animation == null){
				animation = AnimationUtils.loadAnimation(ctx, R.anim.lottery_anim_cards);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						setCards();
					}
				});

				animation1 = AnimationUtils.loadAnimation(ctx, R.anim.lottery_anim_cards);
			}
			lottery_card_1.startAnimation(animation);

			lottery_card_2.startAnimation(animation1);
			lottery_card_3.startAnimation(animation1);

			// win_area is 1-based, like last_area, so index win_area - 1. Values outside 1 to 6
			// match no case below, and no area is highlighted.
			lottery_old.setText(last_area[GameApp.instance().lotteryInfo.win_area -1]);

			int bzsj = GameApp.instance().lotteryInfo.win_area;

			//这里是将结果的区域设置成动画
			switch (bzsj) {
			case 1:
				LogUtil.d("lottery","开奖结果是1");
				setAnimDrawable(lottery_bg_1);
				break;

			case 2:
				LogUtil.d("lottery","开奖结果是2");
				setAnimDrawable(lottery_bg_2);
				break;

			case 3:
				LogUtil.d("lottery","开奖结果是3");
				setAnimDrawable(lottery_bg_3);
				break;

			case 4:
				LogUtil.d("lottery","开奖结果是4");
				setAnimDrawable(lottery_bg_4);
				break;

			case 5:
				LogUtil.d("lottery","开奖结果是5");
				setAnimDrawable(lottery_bg_5);
				break;

			case 6:
				LogUtil.d("lottery","开奖结果是6");
				setAnimDrawable(lottery_bg_6);
				break;
			}
	}
	/**
	 * 更新状态，开始下注
	 */
	public void updataStart(){
		//更新人数和总金额的字体信息
		setViewText(lottery_all,"0");
		// Starts a new betting round from the current lotteryInfo values.
		setViewText(lottery_reward,new StringBuffer(new StringBuilder(String.valueOf(GameApp.instance().lotteryInfo.last_bouns)).toString()).append("万").toString());

		LogUtil.d("lottery","updataStart() 收到开始投注的请求,更新界面-----------");
		lottery_win_text.setVisibility(View.GONE);
		// Replaces the previous winner's running background with a fresh copy of the same
		// animation resource, left unstarted. animationDrawable then points at the new copy.
		if(animationDrawable!=null && reward_area!=null){
			reward_area.setBackgroundDrawable(null);
			reward_area.setBackgroundResource(R.anim.lottery_btn_anim);
			animationDrawable=(AnimationDrawable) reward_area.getBackground();
		}
		// Zeroing sum and every down_list entry makes the 1000 limit in onClick and the 99 cap in
		// booleanToPour count from zero for the new round.
		sum = 0;
		int count = GameApp.instance().lotteryInfo.down_list.length();
		for(int i = 0;i < count;i++){
			try {
				GameApp.instance().lotteryInfo.down_list.put(i,0);
			} catch (JSONException e) {
				e.printStackTrace();
				LogUtil.d("lottery","updataStart() 收到开始投注的请求，清空上盘结果出错");
			}
		}

		//更新时间
		mc = new MyCount(GameApp.instance().lotteryInfo.pour_time*1000, 1000);
		mc.start();
		lottery_money3.setImageBitmap(getBitmapNum(0));
		lottery_money2.setImageBitmap(getBitmapNum(0));
		lottery_money1.setImageBitmap(getBitmapNum(0));

		// A new int[2] is [0, 0], so each area's two digit views both show 0.
		setNumImg(lottery_now_1_1,lottery_now_1_2,new int[2]);
		setNumImg(lottery_now_2_1,lottery_now_2_2,new int[2]);
		setNumImg(lottery_now_3_1,lottery_now_3_2,new int[2]);
		setNumImg(lottery_now_4_1,lottery_now_4_2,new int[2]);
		setNumImg(lottery_now_5_1,lottery_now_5_2,new int[2]);
		setNumImg(lottery_now_6_1,lottery_now_6_2,new int[2]);

		// The previous draw's faces are replaced by card backs until the next result.
		updataSetCardVoid();
	}

	/**
	 * 显示开奖结果
	 */
	public void setCards(){
		int cardscount = GameApp.instance().lotteryInfo.cards.length();
		for (int i = 0; i < cardscount; i++) {
			try {
				String asset = BaseCard.getCardAsset(GameApp.instance().lotteryInfo.cards.getInt(i));
				cards.add(i, SurfaceDrawable.getBitmap(asset));
				LogUtil.d("lottery","获取游戏结果的图片:"+asset);
			} catch (JSONException e) {
				LogUtil.d("lottery","获取游戏结果的图片出错");
				e.printStackTrace();
			}
		}
		lottery_card_1.setImageBitmap(cards.get(0));
		lottery_card_2.setImageBitmap(cards.get(1));
		lottery_card_3.setImageBitmap(cards.get(2));
	}

	/**
	 * Loads the same card-back asset for all three positions.
	 */
	public void updataSetCardVoid(){
		lottery_card_1.setImageBitmap(SurfaceDrawable.getBitmap("room/card/new_lottery_card_back.png"));
		lottery_card_2.setImageBitmap(SurfaceDrawable.getBitmap("room/card/new_lottery_card_back.png"));
		lottery_card_3.setImageBitmap(SurfaceDrawable.getBitmap("room/card/new_lottery_card_back.png"));
	}

	/**
	 * Remembers the button in reward_area so updataStart can replace its animated background at
	 * the start of the next round.
	 */
	public void setAnimDrawable(Button button){
		button.setBackgroundResource(R.anim.lottery_btn_anim);
		animationDrawable = (AnimationDrawable) button.getBackground();
		animationDrawable.start();
		reward_area = button;
	}

	@Override
	public void onListenerDismiss(){
		super.onListenerDismiss();
		if(mc!=null){
			mc.cancel();
			mc = null;
		}
		title_anim.stop();
		ctx.manager.room.lotteryPop = null;
	}

	/**
	 * Countdown shown during betting and waiting. onTick shows whole seconds truncated, so 24500
	 * ms left shows 24. onFinish leaves the last text in place.
	 */
	class MyCount extends CountDownTimer{
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {
		}
		@Override
		public void onTick(long millisUntilFinished) {
			lottery_time.setText(new StringBuffer("倒计时: ").append((int)(millisUntilFinished / 1000)).append(" 秒"));
		}
	}
	
	/**
	 * Countdown whose ticks show the seconds until betting starts and whose finish clears the time
	 * text.
	 */
	class MyCountDownTimer extends CountDownTimer {  
	    /** 
	     * millisInFuture       倒计时的总时长，以毫秒为单位 
	     * countDownInterval    调用 onTick 的间隔，以毫秒为单位 
	     */  
	    public MyCountDownTimer(long millisInFuture, long countDownInterval) {  
	        super(millisInFuture, countDownInterval);  
	    }  
	    @Override  
	    public void onFinish() {  
	    	lottery_time.setText((""));  
	    }  
	    @Override  
	    public void onTick(long millisUntilFinished) {  
	    	Log.i("MainActivity", millisUntilFinished+"");
	        lottery_time.setText((millisUntilFinished / 1000) + "秒后开始投注");  
	    }  
	} 

	/**
	 * Builds the background, the animated title and the history and close buttons on root.
	 * title_anim is taken from the title view's background here, started in showAtLocation and
	 * stopped in onListenerDismiss.
	 */
	private void initBaseView(View view) {
		root = (FrameLayout)view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		View bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_lottery_bg);
		BaseCommond.setPositionAndWH(root, bg, 1280, 720, 0, 0.0f, true);
		pop_title_border_anim = new View(GameApp.instance().currentAct);
		pop_title_border_anim.setBackgroundResource(R.anim.new_lottery_title_anim);
		title_anim = (AnimationDrawable) pop_title_border_anim.getBackground();
		BaseCommond.setPositionAndWH(root,pop_title_border_anim, 450, 115, 412, 0.0f, true);
		//点击查看信息
		trend = new Button(GameApp.instance().currentAct);
		trend.setBackgroundResource(R.drawable.new_lottery_trend);
		trend.setOnTouchListener(GameApp.instance().getTouchListener());
		trend.setId(TREND);
		trend.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, trend, 65, 69, 115, 80.0f, true);
		
		//关闭按钮
		lottery_close = new Button(GameApp.instance().currentAct);
		lottery_close.setBackgroundResource(R.drawable.new_lottery_close);
		lottery_close.setOnTouchListener(GameApp.instance().getTouchListener());
		lottery_close.setId(this.CLOSE);
		lottery_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root,lottery_close, 71, 72, 1160, 54.0f, true);
	}
	/**
	 * Creates the time, win, previous-result, bonus, people and total text views. lottery_time and
	 * lottery_win_text sit on the same row, so updataLottery and updataStart hide the win text
	 * rather than overlap it.
	 */
	private void initTopView(FrameLayout root){
		//时间的设置
		lottery_time = new TextView(GameApp.instance().currentAct);
		lottery_time.setTextColor(Color.argb(255, 240, 235, 105));
		lottery_time.setPadding(0, 0, 0, 0);
		lottery_time.setSingleLine(true);
		lottery_time.setEllipsize(TextUtils.TruncateAt.END);
		lottery_time.setGravity(Gravity.CENTER_VERTICAL);
		BaseCommond.setPositionAndWH(root,lottery_time, 241, 35, 890, 142,30, true);

		lottery_win_text = new TextView(GameApp.instance().currentAct);
		lottery_win_text.setTextColor(Color.argb(255, 240, 235, 105));
		lottery_win_text.setPadding(0, 0, 0, 0);
		lottery_win_text.setSingleLine(true);
		lottery_win_text.setEllipsize(TextUtils.TruncateAt.END);
		lottery_win_text.setGravity(Gravity.CENTER);
		BaseCommond.setPositionAndWH(root,lottery_win_text, 500, 35, 390, 142,30, true);

		//上盘结果
		lottery_old = new TextView(GameApp.instance().currentAct);
		lottery_old.setTextColor(Color.argb(255, 240, 235, 105));
		lottery_old.setPadding(0, 0, 0, 0);
		lottery_old.setSingleLine(true);
		lottery_old.setEllipsize(TextUtils.TruncateAt.END);
		lottery_old.setGravity(Gravity.CENTER_VERTICAL);
		BaseCommond.setPositionAndWH(root,lottery_old, 200, 35, 320, 142,30, true);


		//本轮奖金
		lottery_reward = new TextView(GameApp.instance().currentAct);
		lottery_reward.setTextColor(Color.argb(255, 254, 250, 143));
		lottery_reward.setPadding(0, 0, 0, 0);
		lottery_reward.setSingleLine(true);
		lottery_reward.setEllipsize(TextUtils.TruncateAt.END);
		lottery_reward.setGravity(Gravity.CENTER_VERTICAL);
		BaseCommond.setPositionAndWH(root,lottery_reward, 180, 35, 1045, 205,26, true);

		//本轮人数
		lottery_peoples = new TextView(GameApp.instance().currentAct);
		lottery_peoples.setTextColor(Color.argb(255, 254, 250, 143));
		lottery_peoples.setPadding(0, 0, 0, 0);
		lottery_peoples.setSingleLine(true);
		lottery_peoples.setEllipsize(TextUtils.TruncateAt.END);
		lottery_peoples.setGravity(Gravity.CENTER_VERTICAL);
		BaseCommond.setPositionAndWH(root,lottery_peoples, 180, 35, 1045, 245,26, true);

		//本轮总金额
		lottery_all = new TextView(GameApp.instance().currentAct);
		lottery_all.setTextColor(Color.argb(255, 254, 250, 143));
		lottery_all.setPadding(0, 0, 0, 0);
		lottery_all.setSingleLine(true);
		lottery_all.setEllipsize(TextUtils.TruncateAt.END);
		lottery_all.setGravity(Gravity.CENTER_VERTICAL);
		BaseCommond.setPositionAndWH(root,lottery_all, 180, 35, 1045, 280,26, true);
	}

	/**
	 * Places the three card slots and the three total-digit views, with money3, money2 and money1
	 * from left to right, so money1 holds the ones digit as setMoneyImg expects. The multiplier
	 * button gets id 1, which is CHIP_NUM_SELECT_BTN in onClick.
	 */
	private void initCenterView(FrameLayout root){
		lottery_card_1 = new ImageView(GameApp.instance().currentAct);
		lottery_card_1.setImageResource(R.drawable.new_lottery_card_back);
		BaseCommond.setPositionAndWH(root,lottery_card_1, 115, 157,437, 187.0f, true);

		lottery_card_2 = new ImageView(GameApp.instance().currentAct);
		lottery_card_2.setImageResource(R.drawable.new_lottery_card_back);
		BaseCommond.setPositionAndWH(root,lottery_card_2, 115, 157,569, 187.0f, true);

		lottery_card_3 = new ImageView(GameApp.instance().currentAct);
		lottery_card_3.setImageResource(R.drawable.new_lottery_card_back);
		BaseCommond.setPositionAndWH(root,lottery_card_3, 115, 157,699, 187.0f, true);

		lottery_money1 = new ImageView(GameApp.instance().currentAct);
		lottery_money1.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_money1, 26, 33,815, 387.0f, true);

		lottery_money2 = new ImageView(GameApp.instance().currentAct);
		lottery_money2.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_money2, 26, 33,789, 387.0f, true);

		lottery_money3 = new ImageView(GameApp.instance().currentAct);
		lottery_money3.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_money3, 26, 33,763, 387.0f, true);

		lottery_btn_num = new Button(GameApp.instance().currentAct);
		lottery_btn_num.setBackgroundResource(R.drawable.new_lottery_btn);
		lottery_btn_num.setPadding(0, 0, 0, 0);
		lottery_btn_num.setTextColor(Color.WHITE);
		lottery_btn_num.setId(1);
		lottery_btn_num.setOnClickListener(this);
		lottery_btn_num.setOnTouchListener(GameApp.instance().getTouchListener());
		BaseCommond.setPositionAndWH(root,lottery_btn_num, 231, 72,925, 361, 25,true);
	}

	/**
	 * Creates the six area buttons with ids 2 to 7, matching LOTTERY_BG_1 to LOTTERY_BG_6. Each
	 * button is followed by a label view added after it, so the label draws on top of the button.
	 * Click listeners are attached last, and these buttons get no touch listener, unlike the other
	 * buttons.
	 */
	private void initBottomView1(FrameLayout root){
		lottery_bg_1 = new Button(GameApp.instance().currentAct);
		lottery_bg_1.setBackgroundResource(R.drawable.new_lottery_select);
		lottery_bg_1.setId(2);
		BaseCommond.setPositionAndWH(root,lottery_bg_1, 160, 177,125, 463.0f, true);

		View bg_1 = new View(GameApp.instance().currentAct);
		bg_1.setBackgroundResource(R.drawable.new_lottery_aaa_bg);
		BaseCommond.setPositionAndWH(root,bg_1, 95, 36,155, 513.0f, true);

		lottery_bg_2 = new Button(GameApp.instance().currentAct);
		lottery_bg_2.setBackgroundResource(R.drawable.new_lottery_select);
		lottery_bg_2.setId(3);
		BaseCommond.setPositionAndWH(root,lottery_bg_2, 160, 177,300, 463.0f, true);

		View bg_2 = new View(GameApp.instance().currentAct);
		bg_2.setBackgroundResource(R.drawable.new_lottery_baozi_bg);
		BaseCommond.setPositionAndWH(root,bg_2, 95, 36,330, 513.0f, true);

		lottery_bg_3 = new Button(GameApp.instance().currentAct);
		lottery_bg_3.setBackgroundResource(R.drawable.new_lottery_select);
		lottery_bg_3.setId(4);
		BaseCommond.setPositionAndWH(root,lottery_bg_3, 160, 177,475, 463.0f, true);

		View bg_3 = new View(GameApp.instance().currentAct);
		bg_3.setBackgroundResource(R.drawable.new_lottery_shunjin_bg);
		BaseCommond.setPositionAndWH(root,bg_3, 95, 36,505, 513.0f, true);

		lottery_bg_4 = new Button(GameApp.instance().currentAct);
		lottery_bg_4.setBackgroundResource(R.drawable.new_lottery_select);
		lottery_bg_4.setId(5);
		BaseCommond.setPositionAndWH(root,lottery_bg_4, 160, 177,650, 463.0f, true);

		View bg_4 = new View(GameApp.instance().currentAct);
		bg_4.setBackgroundResource(R.drawable.new_lottery_jinhua_bg);
		BaseCommond.setPositionAndWH(root,bg_4, 95, 36,680, 513.0f, true);

		lottery_bg_5 = new Button(GameApp.instance().currentAct);
		lottery_bg_5.setBackgroundResource(R.drawable.new_lottery_select);
		lottery_bg_5.setId(6);
		BaseCommond.setPositionAndWH(root,lottery_bg_5, 160, 177,825, 463.0f, true);

		View bg_5 = new View(GameApp.instance().currentAct);
		bg_5.setBackgroundResource(R.drawable.new_lottery_shunzi_bg);
		BaseCommond.setPositionAndWH(root,bg_5, 95, 36,855, 513.0f, true);

		lottery_bg_6 = new Button(GameApp.instance().currentAct);
		lottery_bg_6.setBackgroundResource(R.drawable.new_lottery_select);
		lottery_bg_6.setId(7);
		BaseCommond.setPositionAndWH(root,lottery_bg_6, 160, 177,1000, 463.0f, true);

		View bg_6 = new View(GameApp.instance().currentAct);
		bg_6.setBackgroundResource(R.drawable.new_lottery_duizi_bg);
		BaseCommond.setPositionAndWH(root,bg_6, 95, 36,1030, 513.0f, true);

		lottery_bg_1.setOnClickListener(this);
		lottery_bg_2.setOnClickListener(this);
		lottery_bg_3.setOnClickListener(this);
		lottery_bg_4.setOnClickListener(this);
		lottery_bg_5.setOnClickListener(this);
		lottery_bg_6.setOnClickListener(this);
	}

	/**
	 * Each area gets a left view (_2) and a right view (_1) 25 units apart. setNumImg writes the
	 * tens digit to _2 and the ones digit to _1.
	 */
	private void initBottomView2(FrameLayout root){

		lottery_now_1_2 = new ImageView(GameApp.instance().currentAct);
		lottery_now_1_2.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_1_2, 26, 33,165, 584.0f, true);

		lottery_now_1_1 = new ImageView(GameApp.instance().currentAct);
		lottery_now_1_1.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_1_1, 26, 33,190, 584.0f, true);

		lottery_now_2_2 = new ImageView(GameApp.instance().currentAct);
		lottery_now_2_2.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_2_2, 26, 33,339, 584.0f, true);

		lottery_now_2_1 = new ImageView(GameApp.instance().currentAct);
		lottery_now_2_1.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_2_1, 26, 33,364, 584.0f, true);

		lottery_now_3_2 = new ImageView(GameApp.instance().currentAct);
		lottery_now_3_2.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_3_2, 26, 33,513, 584.0f, true);

		lottery_now_3_1 = new ImageView(GameApp.instance().currentAct);
		lottery_now_3_1.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_3_1, 26, 33,538, 584.0f, true);

		lottery_now_4_2 = new ImageView(GameApp.instance().currentAct);
		lottery_now_4_2.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_4_2, 26, 33,687, 584.0f, true);

		lottery_now_4_1 = new ImageView(GameApp.instance().currentAct);
		lottery_now_4_1.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_4_1, 26, 33,712, 584.0f, true);

		lottery_now_5_2 = new ImageView(GameApp.instance().currentAct);
		lottery_now_5_2.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_5_2, 26, 33,861, 584.0f, true);

		lottery_now_5_1 = new ImageView(GameApp.instance().currentAct);
		lottery_now_5_1.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_5_1, 26, 33,886, 584.0f, true);

		lottery_now_6_2 = new ImageView(GameApp.instance().currentAct);
		lottery_now_6_2.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_6_2, 26, 33,1035, 584.0f, true);

		lottery_now_6_1 = new ImageView(GameApp.instance().currentAct);
		lottery_now_6_1.setBackgroundResource(R.drawable.new_lottery_0_off);
		BaseCommond.setPositionAndWH(root,lottery_now_6_1, 26, 33,1060, 584.0f, true);

	}
}
