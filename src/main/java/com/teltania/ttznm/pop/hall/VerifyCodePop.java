/*
 * Shows a full-screen dimmed popup where the player types the numeric code drawn in an image to
 * claim a sign-in bonus. The constructor receives the first image and its code, and initView
 * builds the frame, title, close button, input field, image and submit button on the layout's
 * root. Tapping the image asks the server for a new code through change_Verify, which redraws the
 * image and replaces the stored code, at most once every three seconds. submit compares the typed
 * text with the stored code. On a match it writes the code to SelfInfo, calls
 * NewDayLoginRewardPop.dayReward and then closes.
 */
package com.teltania.ttznm.pop.hall;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.net.http.HttpMarket;
import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.verifycode.MyVerifyCode;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodePop extends BasePop implements OnClickListener {
	private EditText verify_text;
	private ImageView verify_img;
	private Button verify_submit;

	public FrameLayout root;

	private TextView body;
	public TextView name_title;

	private Button v_close_btn;
	private ColorDrawable mask = new ColorDrawable(0x66000000);

	/**
	 * These ids are given to the views with setId, and onClick matches them to pick the action.
	 */
	public final int CLOSE = 0;
	public final int SUBMIT = 1;
	public final int IMG = 2;

	private Activity ctx;
	private long lastChatTime;

	/**
	 * Because this field is static, every instance shares one expected code, and the constructor
	 * and each refresh overwrite it.
	 */
	private static String code;

	public VerifyCodePop(Activity ctx,Bitmap bp,String code) {
		super(true, true);
		// verify_img is used just below, and it is created by initView, so the views must already
		// exist once the super call returns.
		pop.setBackgroundDrawable(mask);
		this.ctx = ctx;
		verify_img.setImageBitmap(bp);
		this.code=code;
		// Starting at zero lets the first image tap pass the three-second check, because the
		// current time minus zero is far above 3000.
		lastChatTime = 0;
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

	private void initBaseView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		View bg_1 = new View(GameApp.instance().currentAct);
		bg_1.setBackgroundResource(R.drawable.new_common_pop_bg_small);

		BaseCommond.setPositionAndWH(root, bg_1, 643, 433, 309, 141, true);

		name_title = new TextView(GameApp.instance().currentAct);
		name_title.setText("今日好兆头");
		name_title.setGravity(Gravity.CENTER);
		name_title.setTextColor(Color.WHITE);
		name_title.setSingleLine(true);
		name_title.setEllipsize(TruncateAt.END);
		name_title.setTypeface(Typeface.DEFAULT_BOLD);
		BaseCommond.setPositionAndWH(root, name_title, 643, 44, 309, 151, 30,
				true);

		body = new TextView(GameApp.instance().currentAct);
		body.setGravity(Gravity.CENTER);
		body.setTextColor(Color.WHITE);
		BaseCommond.setPositionAndWH(root, body, 590, 107, 345, 235, 25, true);

		v_close_btn = new Button(GameApp.instance().currentAct);
		v_close_btn.setId(CLOSE);
		v_close_btn.setBackgroundResource(R.drawable.pop_close);
		v_close_btn.setOnTouchListener(GameApp.instance().getTouchListener());
		v_close_btn.setOnClickListener(VerifyCodePop.this);

		BaseCommond.setPositionAndWH(root, v_close_btn, 71, 72, 895, 131, true);

	}

	private void initContentView(FrameLayout root) {
		verify_submit = new Button(GameApp.instance().currentAct);
		verify_submit.setBackgroundResource(R.drawable.new_common_blue_btn_long);
		verify_submit.setText("领取奖励");
		verify_submit.setPadding(0, 0, 0, 0);
		verify_submit.setTextColor(Color.WHITE);
		verify_submit.setOnTouchListener(GameApp.instance().getTouchListener());
		verify_submit.setId(SUBMIT);
		verify_submit.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, verify_submit, 354, 70, 463, 447,
				25, true);
		
		verify_text = new EditText(GameApp.instance().currentAct);
		verify_text.setBackgroundResource(R.drawable.new_hall_dayreward_verifycode_input);
		verify_text.setGravity(Gravity.CENTER);
		verify_text.setInputType(InputType.TYPE_CLASS_NUMBER);
		verify_text.setSingleLine(true);
		verify_text.setTextColor(Color.WHITE);
		verify_text.setPadding(0, 0, 0, 0);
		// Caps typed input at six characters; together with TYPE_CLASS_NUMBER the field accepts a
		// short numeric code.
		InputFilter[] filters = { new InputFilter.LengthFilter(6) };  
		verify_text.setFilters(filters);
		BaseCommond.setPositionAndWH(root, verify_text, 275, 49, 385, 341, 25, true);
		
		verify_img = new ImageView(GameApp.instance().currentAct);
		verify_img.setId(IMG);
		verify_img.setBackgroundResource(R.drawable.new_hall_dayreward_verifycode_img);
		verify_img.setOnClickListener(this);
		BaseCommond.setPositionAndWH(root, verify_img, 184, 47, 688, 341, true);
	}

	@Override
	protected void initView(View view) {
		initBaseView(view);
		// initContentView adds its views to root, so initBaseView must run first to set root.
		initContentView(root);
		String html = "签到奖励额外增加<font color='#f0e22a'><big><bold>  20%  </bold></big></font>金币,请输入验证码领取！<p>";
		Spanned spanned = Html.fromHtml(html);
		body.setText(spanned);
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case SUBMIT:
			submit();
			break;
		case CLOSE:
			dismiss();
			break;
		case IMG:
			change_Verify();
		}
	}
	
	private void change_Verify(){
		// Example: a tap 5,000 ms after start, following a refresh that began at 3,000 ms, gives
		// 2,000, which is below 3,000, so only the toast is shown.
		if(System.currentTimeMillis()-lastChatTime<3000){
			Toast.makeText(ctx, "刷新过于频繁", Toast.LENGTH_SHORT).show();
		}else{
			// Clears any code already saved in SelfInfo before the new one is fetched.
			SelfInfo.instance().code="";
			AsyncTaskNet.start(ctx, null, true, new AsyncTaskNet.AsyncTaskEneity() {
				@Override
				public String onThreadRun() {
					return HttpMarket.dayReward();
				}

				@Override
				public void onAfterUIRun(String res) {
					try {
						JSONObject ret = new JSONObject(res);
						// A missing result becomes -1 and a missing code becomes "0". Only results
						// 11, 12 and 13 replace the image and code; any other reply leaves both as
						// they were.
						int result = ret.optInt("result", -1);
						String code = ret.optInt("code", 0) + "";
						if(result == 12||result == 13||result ==11){
							final Bitmap bp = new MyVerifyCode().createVerifyCode(33, code, 27, 30, 5, 5);
							verify_img.setImageBitmap(bp);
							// Writes the shared static field that submit reads.
							VerifyCodePop.code=code+"";
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			// The stamp is taken when the request starts, not when it answers, so the three-second
			// wait counts from the tap.
			lastChatTime = System.currentTimeMillis();
		}
	}

	private void submit() {
		// The trimmed input must equal the stored code and must not be empty. If either check
		// fails, a toast is shown and the popup stays open.
		if (!verify_text.getText().toString().trim().equals(code) || verify_text.getText().toString().trim().equals("")) {
			Toast.makeText(ctx, "亲，你输入的验证码错误，请重新输入！", Toast.LENGTH_LONG).show();
			return;
		} else {
			// The code is saved to SelfInfo before dayReward runs. ctx is cast to NewActMain, so
			// this popup must be created from that activity.
			SelfInfo.instance().code=code;
			NewDayLoginRewardPop.dayReward((NewActMain)ctx);
			dismiss();
		}

	}
}
