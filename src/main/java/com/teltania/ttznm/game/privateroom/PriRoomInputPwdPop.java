/*
 * Shows a dialog that asks for a private room's password and enters the room when the typed text
 * matches. BasePop drives construction through getLayout, setWH and initView, and initBaseView
 * adds the background, title, close button, six-character input field and confirm button into the
 * root frame. Both buttons share this class as their click listener and are told apart by the view
 * ids CLOSE and SURE. On confirm, CheckPwd compares the input with the password given to the
 * constructor. A match enters the room with the stored address and id, a mismatch shows a 密码错误
 * tip, and the popup closes either way.
 */
package com.teltania.ttznm.game.privateroom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.base.BasePop;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

//私人房间密码输入弹窗
public class PriRoomInputPwdPop extends BasePop implements
		android.view.View.OnClickListener {

	public Button pop_close;

	/**
	 * These are set as view ids so that onClick can switch on them; any other view with id 0 or 1
	 * using this listener would take the same branch.
	 */
	private final int CLOSE = 0;
	private final int SURE = 1;
	private Activity ctx;
	public FrameLayout root;
	private EditText intputpwd_edit;
	private Button sure_pwd;
	private String pwd;
	private int roomid;
	private String addr;

	public PriRoomInputPwdPop(Activity act, String addr, String pwd, int rid) {
		super(false, true);
		ctx = act;
		this.pwd = pwd;
		this.roomid = rid;
		this.addr = addr;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case CLOSE:
			this.dismiss();
			break;
		case SURE:
			CheckPwd();
			// The popup closes after either outcome, so after a wrong password the user has to tap
			// the room in the list again.
			this.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void setWH() {
		// -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so both dimensions match the
		// parent.
		width = -1;
		height = -1;
	}

	@Override
	protected int getLayout() {
		return R.layout.new_pop_layout;
	}

	@Override
	protected void initView(View view) {
		initBaseView(view);
	}

	private void initBaseView(View view) {
		root = (FrameLayout) view.findViewById(com.baidu.gamesdk.lib.R.id.root);
		{// bg
			View bg = new View(GameApp.instance().currentAct);
			bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
			BaseCommond.setPositionAndWH(root, bg, 643, 433, 309, 141, true);
		}
		{// title name
			TextView name_title = new TextView(GameApp.instance().currentAct);
			name_title.setText("房间密码");
			name_title.setGravity(Gravity.CENTER);
			name_title.setTextColor(Color.WHITE);
			name_title.setSingleLine(true);
			name_title.setEllipsize(TruncateAt.END);
			name_title.setTypeface(Typeface.DEFAULT_BOLD);
			BaseCommond.setPositionAndWH(root, name_title, 643, 44, 309, 151,
					30, true);
		}
		{// close button
			pop_close = new Button(GameApp.instance().currentAct);
			pop_close.setId(CLOSE);
			pop_close.setBackgroundResource(R.drawable.pop_close);
			pop_close.setOnTouchListener(GameApp.instance().getTouchListener());
			pop_close.setOnClickListener(this);
			BaseCommond.setPositionAndWH(root, pop_close, 71, 72, 895, 131,
					true);
		}
		{// 输入密码
			intputpwd_edit = new EditText(GameApp.instance().currentAct);
			intputpwd_edit
					.setBackgroundResource(R.drawable.new_hall_dayreward_verifycode_input);
			intputpwd_edit.setGravity(Gravity.CENTER);
			intputpwd_edit.setSingleLine(true);
			intputpwd_edit.setTextColor(Color.WHITE);
			intputpwd_edit.setHint("请输入6位有效密码");
			intputpwd_edit.setPadding(0, 0, 0, 0);
			// The filter only caps input at six characters; shorter input is still accepted and
			// compared as typed.
			intputpwd_edit.setFilters(new InputFilter[] { new LengthFilter(6) });
			BaseCommond.setPositionAndWH(root, intputpwd_edit, 275, 49, 502,
					300, 25, true);
		}

		{// 确定
			sure_pwd = new Button(GameApp.instance().currentAct);
			sure_pwd.setId(SURE);
			sure_pwd.setBackgroundResource(R.drawable.new_common_blue_btn_long);
			sure_pwd.setOnTouchListener(GameApp.instance().getTouchListener());
			sure_pwd.setOnClickListener(this);
			sure_pwd.setTextColor(Color.WHITE);
			sure_pwd.setPadding(0, 0, 0, 0);
			sure_pwd.setText("确 定");
			BaseCommond.setPositionAndWH(root, sure_pwd, 354, 70, 463, 440, 25,
					true);
		}
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void showAtLocation(int gravity, int x, int y) {
		super.showAtLocation(gravity, x, y);
		// Shows BasePop's pop on the activity's decor view, after the superclass call has run,
		// using the same gravity and offsets.
		pop.showAtLocation(ctx.getWindow().getDecorView(), gravity, x, y);
	}

	public void CheckPwd() {
		// The comparison is exact and case-sensitive, with no trimming, so stray spaces make it
		// fail.
		String password = intputpwd_edit.getText().toString();
		if (password.equals(pwd)) {//验证成功，进入房间
			// Uses the same call and the same 31 argument as the open-room path in PriRoomAdapter.
			NewActMain.toRoom(ctx, addr, 31, roomid);
		} else {
			new CommTipPop(ctx, "密码错误", true).show();
		}
	}
}
