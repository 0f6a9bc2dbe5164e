/*
 * Shows the current player's own profile popup, reusing NewUserInfoPop with the actions aimed at
 * other players hidden and an edit button and clickable avatar added. showSelf fills the view from
 * the SelfInfo singleton, then asks the server for extended info and stores it back in SelfInfo.
 * The edit button switches between a read-only view and an editable form through showEditBg, and a
 * second press submits the form. After a successful submit the values are written into SelfInfo
 * and the main activity is refreshed. A new avatar arrives through updateIcon(Drawable), which
 * shows it, uploads it as Base64 JPEG and keeps the returned path.
 */
package com.teltania.ttznm.pop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.entity.UserExtendInfo;
import com.teltania.ttznm.net.http.HttpLogin;
import com.teltania.ttznm.net.http.HttpUser;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.teltania.ttznm.utils.UserUtil;
import com.tortator.GameApp;
import com.tortator.net.AsyncTaskNet;
import com.tortator.util.Base64Coder;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz.EditTextFilter;
import com.garsanex.bwysz.NewActMain;
import com.garsanex.bwysz_new.R;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

public class NewSelfInfoPop extends NewUserInfoPop {

	/**
	 * Hides the transfer, gift, friend and kick buttons, which only apply to another player, and
	 * wires the avatar and edit button to this class's onClick.
	 */
	public NewSelfInfoPop(Activity act) {
		super(act);
		trans_btn.setVisibility(View.GONE);
		gift_btn.setVisibility(View.GONE);
		friend_btn.setVisibility(View.GONE);
		kick_btn.setVisibility(View.GONE);
		
		edit_btn.setVisibility(View.VISIBLE);
		icon.setOnClickListener(this);
		icon.setOnTouchListener(GameApp.instance().getTouchListener());	
		edit_btn.setOnClickListener(this);
	}
	
	/**
	 * Sex 0 is shown as 男 with u_sex checked; any other value is shown as 女, matching the mapping
	 * submitUInfo uses when reading u_sex back.
	 */
	public void showSelf(){
		uid = SelfInfo.instance().getUID();
		if(SelfInfo.instance().sex == 0){
			sex.setText("男");
			u_sex.setChecked(true);
		}else{
			sex.setText("女");
			u_sex.setChecked(false);
		}
		
		initPop(SelfInfo.instance().icon, SelfInfo.instance().name, SelfInfo.instance().getUID(), SelfInfo.instance().coin, SelfInfo.instance().zuan,
				SelfInfo.instance().sex, SelfInfo.instance().vip, SelfInfo.instance().accu);
		UserUtil.setVip(vip);
		// Always opens in read-only mode, even if the popup was closed while editing.
		showEditBg(false);
		getSelfInfo();
		((RadioButton)radio_group.getChildAt(0)).setChecked(true);
		show();
	}

	/**
	 * true turns name, contact and signature into editable, framed fields and swaps the sex label
	 * for the u_sex control; false clears the hints and makes everything read-only again.
	 */
	public void showEditBg(boolean flag){
		if (flag){
			name.setBackgroundResource(R.drawable.new_common_text_bg);
			contact.setBackgroundResource(R.drawable.new_common_text_bg);
			sign.setBackgroundResource(R.drawable.new_common_text_bg);
			contact.setEnabled(flag);
			name.setEnabled(flag);
			sign.setEnabled(flag);
			edit_btn.setText("提交资料");
		}
		else{
			name.setBackgroundResource(R.drawable.transparent);
			contact.setBackgroundResource(R.drawable.transparent);
			sign.setBackgroundResource(R.drawable.transparent);
			name.setHint("");
			contact.setHint("");
			sign.setHint("");
			contact.setEnabled(flag);
			name.setEnabled(flag);
			sign.setEnabled(flag);
			edit_btn.setText("编辑资料");
		}
		if(flag){
			u_sex.setVisibility(View.VISIBLE);
			sex.setVisibility(View.GONE);
		}else{
			u_sex.setVisibility(View.GONE);
			sex.setVisibility(View.VISIBLE);
		}
		u_sex.setEnabled(flag?true:false);
	}
	
	/**
	 * Runs without a wait dialog; on a null result it shows a connection error tip and leaves
	 * SelfInfo unchanged.
	 */
	protected void getSelfInfo() {
		AsyncTaskNet.start(act, null, false, new AsyncTaskNet.AsyncTaskEneity(){

			public String onThreadRun() {
				return HttpUser.getUserPartInfo(SelfInfo.instance().getUID());
			}

			public void onAfterUIRun(String result) {
				try {
					if(result == null){
						new CommTipPop(GameApp.instance().currentAct,"与服务器的连接有问题，请稍后再试！",true).show();
						return;
					}
					UserExtendInfo ui = new UserExtendInfo();
					ui.parse(result, uid);
					
					// The parsed info replaces the cached extended info, and its coin value
					// overwrites the coin count shown earlier by initPop.
					SelfInfo.instance().selfInfo = ui;
					SelfInfo.instance().coin = ui.getCoin();
					
					updateUserExtendInfo(ui);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case ICON:
			selectPic();
			break;
		case EDIT_SUBMIT:
			// The button's current label, compared with the info_edit and info_submit strings,
			// decides whether this click opens the form or submits it.
			String bt_str = edit_btn.getText().toString();
			if(act.getString(R.string.info_edit).equals(bt_str))
			{// edit info
				showEditBg(true);
				
				if (name.getText().toString().equals("")){
					name.setHint("请输入呢称...");
				}
				if(sign.getText().toString().equals("")){
					sign.setHint("请输入个人签名...");
				}
				if(contact.getText().toString().equals("")){
					contact.setHint("请输入联系方式...");
				}
			}
			else if(act.getString(R.string.info_submit).equals(bt_str))
			{// submit info
				submitUInfo();
			}
			break;
		case CLOSE:
			showEditBg(false);
			dismiss();
			break;
		}
	}

	/**
	 * A nickname that is empty after filtering and space removal is sent as 无名小卒, so "a b" becomes
	 * "ab" and "  " becomes the default.
	 */
	protected void submitUInfo() {
		String nick = name.getText().toString();
		final String contact = this.contact.getText().toString();
		final String addr = this.addr.getText().toString();
		final String qianming = sign.getText().toString();
		nick = EditTextFilter.StringFilter(nick);
		nick = nick.replaceAll(" ", "");

		if(nick == "" || nick.length()<=0)
		{
			nick = "无名小卒";
		}
		if(addr.equals(""))
		{
			this.addr.setHint("");
		}
		if(qianming.equals(""))
		{
			sign.setHint("");
		}
		
		// Checked u_sex means 0 and unchecked means 1, the same mapping showSelf uses for display.
		final int sex = u_sex.isChecked()?0:1;
		
		final String u_nick = nick;
		// The request carries nickname, sex, signature and contact; the address is only used in
		// the local update after success.
		AsyncTaskNet.start(act, R.string.tip_wait, true, new AsyncTaskNet.AsyncTaskEneity(){

			public String onThreadRun() {
				return HttpLogin.modifyUInfo(u_nick, sex, qianming,contact);
			}

			public void onAfterUIRun(String result) {
				try {
					if(result == null){
						new CommTipPop(GameApp.instance().currentAct,"与服务器的连接有问题，请稍后再试！",true).show();
						return;
					}
					
					JSONObject jo = new JSONObject(result);
					int err = jo.optInt("result", -1);
					// A result of 0 means success, and a missing or non-numeric result counts as
					// -1, so it is treated as a failure and shows the server's msg or a default
					// text.
					if( err == 0 )
					{
						showEditBg(false);
						updateInfo(u_nick, sex, addr, qianming,contact);
						setNewUserIcon();
						((NewActMain) act).updataNewsUserIcon();
						String ok_show = jo.optString("msg", "提交成功");
						ToastUtil.showMessage(ok_show);
						
					}
					else
					{
						String err_str = jo.optString("msg", "提交失败");
						CommTipPop pop = new CommTipPop(act,err_str,true);
						pop.show();
					}
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
		});

	}
	
	/**
	 * Writes the submitted name and sex into SelfInfo before refreshing the labels, so other
	 * screens read the new values.
	 */
	private void updateInfo(String u_nick, int u_sex2, String addr2, String qianming,String contact){
		
		SelfInfo.instance().name = u_nick;
		SelfInfo.instance().sex = u_sex2;
		if(SelfInfo.instance().sex == 0){
			sex.setText("男");
			u_sex.setChecked(true);
		}else{
			sex.setText("女");
			u_sex.setChecked(false);
		}
		((NewActMain) act).updateUMoney();
		name.setText(u_nick);
		name_title.setText(u_nick);
		this.contact.setText(contact);
		addr.setText(addr2);
		sign.setText(qianming);
		
		if (name.getText().toString().equals("")){
			name.setHint(null);
		}
		if(sign.getText().toString().equals("")){
			sign.setHint(null);
		}
		if(this.contact.getText().toString().equals("")){
			this.contact.setHint(null);
		}
	}
	
	/**
	 * Holds the Base64 JPEG text from the most recent avatar upload.
	 */
	public String uIcon;
	
	public void setNewUserIcon(){
		//未修改头像情况下
		if(SelfInfo.instance().icon.length()<=0){
			if(SelfInfo.instance().sex == 0){
				icon.setBackgroundResource(R.drawable.user_icon_default_m);
			}else{
				icon.setBackgroundResource(R.drawable.user_icon_default_w);
			}
		}
		
	}
	
	public void selectPic(){
		if(act instanceof NewActMain){
			((NewActMain)act).showPickDialog();
		}
	}
	
	private void updateIcon(){
		AsyncTaskNet.start(act, R.string.tip_loading, true, new AsyncTaskNet.AsyncTaskEneity(){

			@Override
			public String onThreadRun() {
				// The avatar background must be a BitmapDrawable here, or the cast throws before
				// any upload.
				Bitmap bmp = ((BitmapDrawable)icon.getBackground()).getBitmap();
				ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
				// JPEG quality 80, then Base64-encoded into uIcon, which is the value sent to the
				// server.
				bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
				byte[] byteArr = baos.toByteArray();
				uIcon = new String(Base64Coder.encode(byteArr));
				return HttpLogin.modifyUIcon(uIcon);
			}

			@Override
			public void onAfterUIRun(String result) {
				if (result != null) {
					try {
						JSONObject jo = new JSONObject(result);
						int err = jo.optInt("result", -1);
						String path = jo.optString("path", "");
						// On success the server's path becomes the stored icon, but only when the
						// popup belongs to NewActMain; other activities get no update.
						if (err == 0 ) {
							if (act instanceof NewActMain) {
								SelfInfo.instance().icon = path;
								((NewActMain) act).updateUIcon(icon.getBackground());
								NewActMain.setUIcon(icon, path);
								NewTaskPop.setSystem1();
							}
						} else {
							String err_str = jo.optString("msg", "上传头像失败");
							new CommTipPop(act, err_str, false).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		});
	}
	
	public void updateIcon(Drawable drawable){
		if (icon.equals("")){
			icon.setBackgroundResource(R.drawable.user_icon_default_m);
		}
		else{
			icon.setBackgroundDrawable(drawable);
		}
		// The upload reads the image back from the avatar view's background, so the drawable has
		// to be set on the view first.
		updateIcon();
	}
	
}
