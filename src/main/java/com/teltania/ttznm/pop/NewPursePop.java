/*
 * Runs a full-screen wallet popup that moves coins between the player's in-hand balance and the
 * wallet balance, both held on SelfInfo. Amounts are typed or stepped in units of 10,000 (the 万
 * label), so every check and request multiplies the field value by 10000. The constructor fills
 * the three balance labels from SelfInfo; the plus/minus buttons clamp the two amount fields; the
 * deposit and withdraw buttons validate locally, then send a request through AsyncTaskNet. On a
 * zero result, the reply's coins and balance overwrite SelfInfo, and both this popup and the main
 * screen refresh.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpPurse;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Every clickable child is wired to this one listener, and onClick routes by the view id each was
 * given.
 */
public class NewPursePop extends BasePop implements View.OnClickListener{
	public FrameLayout root;
	public View bg;
	public TextView name_title;
	public Button pop_close;
	
	private TextView  current_coin;//当前金币：
	private TextView  purse_coin;//钱包金币：
	
	/**
	 * Deposit amount in units of 10,000, checked against SelfInfo coin; the takeout field below is
	 * checked against SelfInfo bank.
	 */
	private EditText purse_coin_save;//存入金额
	private EditText purse_coin_takeout;//取出金额
	
	private Button push_add;
	private Button push_sub;
	
	private Button put_add;
	private Button put_sub;
	
	private Button put_btn;//存入按钮
	private Button purse_help;//帮助按钮
	private Button push_btn;//取出按钮
	
	private TextView total_coin; //总金币
	
	/**
	 * These eight values serve as both the view ids and the onClick switch cases, so they must
	 * stay distinct from one another.
	 */
	public static final int HELP = 0;
	public static final int CLOSE = 1;
	public static final int PUT_ADD = 2;
	public static final int PUT_SUB = 3;
	public static final int PUSH_ADD = 4;
	public static final int PUSH_SUB = 5;
	public static final int PUT = 6;
	public static final int PUSH = 7;
	
	/**
	 * Used as the popup's anchor window and as the context for the tip popups, while the child
	 * views are built from GameApp's currentAct.
	 */
	Activity act;
	public NewPursePop(Activity act) {
		super(false,true);
		this.act = act;
		// setUserInfo writes to current_coin, purse_coin and total_coin, which are created only in
		// initFirstView, so those views must already exist when the constructor reaches this call.
		setUserInfo();
	}
	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		// initBaseView must run first because it assigns root, the container that the other two
		// builders add their views to.
		initBaseView(view);
		initFirstView(root);
		initSecondView(root);
	}
	private void initSecondView(FrameLayout root) {
		purse_coin_save = new EditText(GameApp.instance().currentAct);
		purse_coin_save.setBackgroundResource(R.drawable.new_purse_coin_bg);
		purse_coin_save.setGravity(Gravity.CENTER);
		purse_coin_save.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Five digits cap the field at 99999, and 99999 × 10000 = 999,990,000 still fits in an
		// int, so the multiplications in onClick cannot overflow.
		purse_coin_save.setFilters(new InputFilter[]	{ new InputFilter.LengthFilter(5) });
		purse_coin_save.setText("0");
		purse_coin_save.setTextColor(Color.WHITE);
		purse_coin_save.setPadding(0, 0, 0, 0);
		// The save row's controls share values 351 to 354 in the fourth numeric argument, and the
		// takeout row's share 443 to 447, so a row is moved by changing all of its controls
		// together.
		BaseCommond.setPositionAndWH(root, purse_coin_save, 321, 64, 373, 354, 28, true);
		
		purse_coin_takeout = new EditText(GameApp.instance().currentAct);
		purse_coin_takeout.setBackgroundResource(R.drawable.new_purse_coin_bg);
		purse_coin_takeout.setGravity(Gravity.CENTER);
		purse_coin_takeout.setText("0");
		purse_coin_takeout.setPadding(0, 0, 0, 0);
		purse_coin_takeout.setInputType(InputType.TYPE_CLASS_NUMBER);
		purse_coin_takeout.setTextColor(Color.WHITE);
		purse_coin_takeout.setFilters(new InputFilter[]	{ new InputFilter.LengthFilter(5) });
		BaseCommond.setPositionAndWH(root, purse_coin_takeout, 321, 64, 373, 447, 28, true);
		
		put_add = new Button(GameApp.instance().currentAct);
		put_add.setBackgroundResource(R.drawable.new_common_add);
		// The shared touch listener and the click listener are both set; the click listener is
		// what performs the action.
		put_add.setOnTouchListener(GameApp.instance().getTouchListener());
		put_add.setId(PUT_ADD);
		put_add.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, put_add, 70, 71, 373, 351, true);
		
		put_sub = new Button(GameApp.instance().currentAct);
		put_sub.setBackgroundResource(R.drawable.new_common_sub);
		put_sub.setOnTouchListener(GameApp.instance().getTouchListener());
		put_sub.setId(PUT_SUB);
		put_sub.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, put_sub, 68, 69, 633, 351, true);
		
		push_add = new Button(GameApp.instance().currentAct);
		push_add.setBackgroundResource(R.drawable.new_common_add);
		push_add.setOnTouchListener(GameApp.instance().getTouchListener());
		push_add.setId(PUSH_ADD);
		push_add.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, push_add, 70, 71, 373, 443, true);
		
		push_sub = new Button(GameApp.instance().currentAct);
		push_sub.setBackgroundResource(R.drawable.new_common_sub);
		push_sub.setOnTouchListener(GameApp.instance().getTouchListener());
		push_sub.setId(PUSH_SUB);
		push_sub.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, push_sub, 68, 69, 633, 443, true);
		
		put_btn = new Button(GameApp.instance().currentAct);
		put_btn.setBackgroundResource(R.drawable.new_common_blue_btn_mid);
		put_btn.setText("存  入");
		put_btn.setPadding(0, 0, 0, 0);
		put_btn.setTextColor(Color.WHITE);
		put_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		put_btn.setId(PUT);
		put_btn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, put_btn, 167, 61, 760, 354, 25, true);
		// The 万 label beside each action button shows that both fields count in units of 10,000
		// coins.
		TextView unit1 = new TextView(GameApp.instance().currentAct);
		unit1.setText("万");
		unit1.setGravity(Gravity.CENTER_VERTICAL);
		unit1.setTextColor(Color.WHITE);
		unit1.setSingleLine(true);
		unit1.setEllipsize(TruncateAt.END);
		unit1.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, unit1, 60, 61, 715, 354, 30, true);
		
		push_btn = new Button(GameApp.instance().currentAct);
		push_btn.setBackgroundResource(R.drawable.new_common_blue_btn_mid);
		push_btn.setText("取  出");
		push_btn.setPadding(0, 0, 0, 0);
		push_btn.setTextColor(Color.WHITE);
		push_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		push_btn.setId(PUSH);
		push_btn.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, push_btn, 167, 61, 760, 446, 25, true);
		TextView unit2 = new TextView(GameApp.instance().currentAct);
		unit2.setText("万");
		unit2.setGravity(Gravity.CENTER_VERTICAL);
		unit2.setTextColor(Color.WHITE);
		unit2.setSingleLine(true);
		unit2.setEllipsize(TruncateAt.END);
		unit2.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, unit2, 60, 61, 715, 446, 30, true);
	}
	
	private void initFirstView(FrameLayout root) {
		View purse_icon = new View(GameApp.instance().currentAct);
		purse_icon.setBackgroundResource(R.drawable.new_purse_purse_icon);
		BaseCommond.setPositionAndWH(root, purse_icon, 120, 120, 403, 209, true);
		
		TextView current_coin_label = new TextView(GameApp.instance().currentAct);
		current_coin_label.setText("当前金币:");
		current_coin_label.setGravity(Gravity.CENTER_VERTICAL);
		current_coin_label.setTextColor(Color.WHITE);
		current_coin_label.setSingleLine(true);
		current_coin_label.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, current_coin_label, 133, 35, 559, 213, 25, true);
		
		
		current_coin = new TextView(GameApp.instance().currentAct);
		current_coin.setGravity(Gravity.CENTER_VERTICAL);
		current_coin.setTextColor(Color.argb(255, 255, 236, 134));
		current_coin.setSingleLine(true);
		current_coin.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, current_coin, 160, 35, 680, 213, 25, true);
		
		
		TextView purse_coin_label = new TextView(GameApp.instance().currentAct);
		purse_coin_label.setText("钱包金币:");
		purse_coin_label.setGravity(Gravity.CENTER_VERTICAL);
		purse_coin_label.setTextColor(Color.WHITE);
		purse_coin_label.setSingleLine(true);
		purse_coin_label.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, purse_coin_label, 133, 35, 559, 258, 25, true);
		
		purse_coin = new TextView(GameApp.instance().currentAct);
		purse_coin.setGravity(Gravity.CENTER_VERTICAL);
		purse_coin.setTextColor(Color.argb(255, 255, 236, 134));
		purse_coin.setSingleLine(true);
		purse_coin.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, purse_coin, 160, 35, 680, 258, 25, true);
		
		TextView total_coin_label = new TextView(GameApp.instance().currentAct);
		total_coin_label.setText("总  金  币:");
		total_coin_label.setGravity(Gravity.CENTER_VERTICAL);
		total_coin_label.setTextColor(Color.WHITE);
		total_coin_label.setSingleLine(true);
		total_coin_label.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, total_coin_label, 133, 35, 559, 302, 25, true);

		total_coin = new TextView(GameApp.instance().currentAct);
		total_coin.setGravity(Gravity.CENTER_VERTICAL);
		total_coin.setTextColor(Color.argb(255, 255, 236, 134));
		total_coin.setSingleLine(true);
		total_coin.setEllipsize(TruncateAt.END);
		BaseCommond.setPositionAndWH(root, total_coin, 160, 35, 680, 302, 25, true);

		purse_help = new Button(GameApp.instance().currentAct);
		purse_help.setBackgroundResource(R.drawable.new_purse_help);
		purse_help.setOnTouchListener(GameApp.instance().getTouchListener());
		purse_help.setId(HELP);
		purse_help.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, purse_help, 45, 45, 855, 213, true);
	}
	
	@Override 
	public void showAtLocation(int gravity, int x, int y) { 
		super.showAtLocation(gravity, x, y);
		// After the base call, the popup is shown over the activity's decor view, which the
		// full-screen size from setWH covers entirely.
		pop.showAtLocation(act.getWindow().getDecorView(), gravity, x, y);
	}
	
	@Override
	protected void setWH() {
		// The popup covers the whole screen; the visible panel is only the bg view placed inside
		// root.
		width = ViewGroup.LayoutParams.MATCH_PARENT;
		height = ViewGroup.LayoutParams.MATCH_PARENT;
	}
	private void initBaseView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		bg = new View(GameApp.instance().currentAct);
		bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		// The panel background is added to root before the other views, so it sits beneath them.
		BaseCommond.setPositionAndWH(root, bg, 643, 433, 309, 141, true);
		
		name_title = new TextView(GameApp.instance().currentAct);
		name_title.setText("我的钱包");
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(Color.WHITE);
		name_title.setSingleLine(true);
		name_title.setEllipsize(TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, name_title, 643, 44, 309, 151, 30, true);
		
		pop_close = new Button(GameApp.instance().currentAct);
		pop_close.setId(CLOSE);
		pop_close.setBackgroundResource(R.drawable.pop_close);
		pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
		pop_close.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 895, 131, true);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case HELP:
			NewPurseHelpPop helppop = new NewPurseHelpPop(act);
			helppop.show();
			
			break;
		case CLOSE:
			dismiss();
			break;
		case PUT_ADD://存款增加按钮
			// An empty field is reset to "0" first so that parseInt below always has digits to
			// read.
			if(purse_coin_save.getText().length()<=0){
				purse_coin_save.setText("0");
				purse_coin_save.setSelection(purse_coin_save.getText().length()); //将光标移至EditText文本末尾位置
			}
			String money = purse_coin_save.getText().toString();
			int savemoney_add = Integer.parseInt(money);
			savemoney_add++;
			// The next step is compared in coins. With coin = 35,000 and the field at 3: 4 × 10000
			// = 40,000 > 35,000, so the field is set to 35,000 / 10000 = 3 by integer division. A
			// value typed above the cap, such as 9, is also pulled back down to 3.
			if(savemoney_add*10000 > SelfInfo.instance().coin){
				purse_coin_save.setText(String.valueOf(SelfInfo.instance().coin/10000));
				purse_coin_save.setSelection(purse_coin_save.getText().length()); //将光标移至EditText文本末尾位置
			}else{
				purse_coin_save.setText(String.valueOf(savemoney_add));
				purse_coin_save.setSelection(purse_coin_save.getText().length()); //将光标移至EditText文本末尾位置
			}
			break;
		case PUT_SUB://存款减少按钮
			if(purse_coin_save.getText().length()<=0){
				purse_coin_save.setText("0");
				purse_coin_save.setSelection(purse_coin_save.getText().length()); //将光标移至EditText文本末尾位置
			}
			String money_reduce = purse_coin_save.getText().toString();
			int savemoney_reduce = Integer.parseInt(money_reduce);
			// Decrementing stops at 0; at 0 the field is simply rewritten as "0".
			if(savemoney_reduce>0){
				savemoney_reduce--;
				purse_coin_save.setText(String.valueOf(savemoney_reduce));
				purse_coin_save.setSelection(purse_coin_save.getText().length()); //将光标移至EditText文本末尾位置
			}else{
				purse_coin_save.setText("0");
				purse_coin_save.setSelection(purse_coin_save.getText().length()); //将光标移至EditText文本末尾位置
			}
			break;
		case PUSH_ADD://取款增加按钮
			if(purse_coin_takeout.getText().length()<=0){
				purse_coin_takeout.setText("0");
				purse_coin_takeout.setSelection(purse_coin_takeout.getText().length()); //将光标移至EditText文本末尾位置
			}
			String money_drawadd = purse_coin_takeout.getText().toString();
			int drawmoneyadd = Integer.parseInt(money_drawadd);
			drawmoneyadd++;
			// Same cap as the deposit side, but against bank. With bank = 125,000 and the field at
			// 12, 13 × 10000 exceeds 125,000, so the field stays at 125,000 / 10000 = 12.
			if(drawmoneyadd*10000 > SelfInfo.instance().bank){
				purse_coin_takeout.setText(String.valueOf(SelfInfo.instance().bank/10000));
				purse_coin_takeout.setSelection(purse_coin_takeout.getText().length()); //将光标移至EditText文本末尾位置
			}else{
				purse_coin_takeout.setText(String.valueOf(drawmoneyadd));
				purse_coin_takeout.setSelection(purse_coin_takeout.getText().length()); //将光标移至EditText文本末尾位置
			}
			break;
		case PUSH_SUB://取款减少按钮
			if(purse_coin_takeout.getText().length()<=0){
				purse_coin_takeout.setText("0");
				purse_coin_takeout.setSelection(purse_coin_takeout.getText().length()); //将光标移至EditText文本末尾位置
			}
			String money_drawreduce = purse_coin_takeout.getText().toString();
			int drawmoneyreduce = Integer.parseInt(money_drawreduce);
			if(drawmoneyreduce>0){
				drawmoneyreduce--;
				purse_coin_takeout.setText(String.valueOf(drawmoneyreduce));
				purse_coin_takeout.setSelection(purse_coin_takeout.getText().length()); //将光标移至EditText文本末尾位置
			}else{
				purse_coin_takeout.setText("0");
				purse_coin_takeout.setSelection(purse_coin_takeout.getText().length()); //将光标移至EditText文本末尾位置
			}
			break;
		case PUT://存入
			if(purse_coin_save.getText().length()<=0){
				purse_coin_save.setText("0");
			}
			// Once an empty field has been filled with "0", both empty and zero input reach this
			// prompt and return before any request is sent.
			if((purse_coin_save.getText().length()>0)&&(Integer.parseInt(purse_coin_save.getText().toString())==0)){
				CommTipPop tippop = new CommTipPop(act, "请输入存款金额...", true);
				tippop.show();
				return;
			}
			
			// The check is made in coins: "4" means 40,000, which is refused when coin is 35,000.
			if(Integer.parseInt(purse_coin_save.getText().toString())*10000 > SelfInfo.instance().coin){
				ToastUtil.showMessage("当前金币不足,无法存入,请重新输入...");
				return;
			}else{
				GetMoneySaveTo();
			}
			break;
		case PUSH://取出
			if(purse_coin_takeout.getText().length()<=0){
				purse_coin_takeout.setText("0");
			}
			if((purse_coin_takeout.getText().length()>0)&&(Integer.parseInt(purse_coin_takeout.getText().toString())==0)){
				CommTipPop tippop = new CommTipPop(act, "请输入取款金额...", true);
				tippop.show();
				return;
			}else if(Integer.parseInt(purse_coin_takeout.getText().toString())*10000 > SelfInfo.instance().bank){
				ToastUtil.showMessage("银行存款不足,无法取出,请重新输入...");
				return;
			}else{
				GetMoneyDrawTo();
			}
			break;
		}
	}
	
	/**更新用户金币信息*/
	public void setUserInfo(){
		// All three labels are read from SelfInfo each time, so callers must update SelfInfo
		// before calling this.
		current_coin.setText(new StringBuilder().append(SelfInfo.instance().coin).toString()); //当前金币:
		purse_coin.setText(new StringBuilder().append(SelfInfo.instance().bank).toString()); //钱包金币:
		
		// The total is the sum of the two balances, computed in SelfInfo's field type before being
		// converted to text.
		total_coin.setText(String.valueOf(SelfInfo.instance().coin + SelfInfo.instance().bank)); //总金币
	}
	
	/**存钱请求服务器*/
	private void GetMoneySaveTo() {
		AsyncTaskNet.start(act, R.string.savemoney, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				// The amount is read from the field again when the request runs and sent in coins,
				// along with a MMdd date string and a millisecond timestamp taken from the current
				// clock.
				return HttpPurse.get_purse_in(SelfInfo.instance().getUID(), "wallet", new SimpleDateFormat("MMdd").format(new Date()), Calendar.getInstance().getTimeInMillis(), SelfInfo.instance().token, Integer.parseInt(purse_coin_save.getText().toString())*10000);
			}
			@Override
			public void onAfterUIRun(String res) {
				try {
					// A null reply is treated as a connection failure, and a generic tip is shown.
					if (res == null) {
						CommTipPop pop = new CommTipPop(GameApp.instance().currentAct, "与服务器的连接有问题，请稍后再试！", true);
						pop.show();
						return;
					} else {
						JSONObject saveMoney = new JSONObject(res);
						// A reply without "result" defaults to 3, so it follows the failure
						// branch.
						int result = saveMoney.optInt("result", 3);
						String msg = saveMoney.optString("msg","存钱失败，稍后再试");
						
						if(result == 0){
							// The server's coins and balance replace the local values, or become 0
							// if missing; this comes before setUserInfo so the labels show the new
							// totals.
							SelfInfo.instance().coin = saveMoney.optInt("coins",0);
							SelfInfo.instance().bank = saveMoney.optInt("balance",0);
							
							// The amount in the success message is read from the field at reply
							// time, then converted to coins, e.g. "5" shows 50000.
							int savemoney =  Integer.parseInt(purse_coin_save.getText().toString())*10000;
							
							CommTipPop tippop = new CommTipPop(act, "您已成功存入"+savemoney+"金币",true);
							tippop.show();
							setUserInfo(); //设置用户金币数
							NewActMain.instance.updateUMoney();
						}else if(result != 0){
							// Any nonzero result shows the server's msg, or the fallback text when
							// msg is missing.
							PurseTipPop tippop = new PurseTipPop(act, msg,true);
							tippop.show();
						}
					}
				} catch (Exception e) {
					// A reply that is not valid JSON ends here: only a stack trace is printed, and
					// the user sees no tip.
					e.printStackTrace();
				}
			}
		});
	}
	
	/**取钱请求服务器*/
	private void GetMoneyDrawTo(){
		AsyncTaskNet.start(act, R.string.drawmoney, false, new AsyncTaskNet.AsyncTaskEneity() {
			@Override
			public String onThreadRun() {
				// The withdraw request sends the UID, a timestamp, the token and the amount in
				// coins, without the extra string and date that the deposit sends.
				return HttpPurse.get_purse_to(SelfInfo.instance().getUID(), Calendar.getInstance().getTimeInMillis(), SelfInfo.instance().token, Integer.parseInt(purse_coin_takeout.getText().toString())*10000);
			}
			@Override
			public void onAfterUIRun(String res) {
				try {
					if (res == null) {
						CommTipPop pop = new CommTipPop(GameApp.instance().currentAct, "与服务器的连接有问题，请稍后再试！", true);
						pop.show();
						return;
					} else {
						JSONObject reduceMoney = new JSONObject(res);
						int result = reduceMoney.optInt("result", 3);
						String msg = reduceMoney.optString("msg","取钱失败，稍后再试");
						if(result == 0){
							SelfInfo.instance().coin = reduceMoney.optInt("coins",0);
							// Both balances are replaced from the reply before the two refreshes
							// below read them.
							SelfInfo.instance().bank = reduceMoney.optInt("balance",0);		
							int take_outmoney =  Integer.parseInt(purse_coin_takeout.getText().toString())*10000;
							CommTipPop tippop = new CommTipPop(act, "您已成功取出"+take_outmoney+"金币", true);
							tippop.show();
							// Here the main screen is refreshed before this popup, the reverse of
							// the deposit path; both run only after SelfInfo has been updated.
							NewActMain.instance.updateUMoney();
							setUserInfo(); //设置用户金币数
						}else if(result != 0){
							PurseTipPop tippop = new PurseTipPop(act,msg, true);
							tippop.show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
