/*
 * Shows a centered prompt popup with a message, a close button and two answer buttons, and sends
 * the player's reply to a friend request over the current room's socket. Built with a message and
 * a uid, its left and right buttons are captioned 拒绝 (refuse) and 同意 (agree), and clicking them
 * sends status 0 or 1 for that uid. Built with a message and a Runnable, it instead runs that
 * Runnable whenever the popup closes. initView builds the views, showAtLocation fills in the text
 * and shows the window, and onClick routes taps by the view ids it assigned.
 */
package com.teltania.ttznm.pop.room;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltania.ttznm.pop.base.BasePop;
import com.teltania.ttznm.recode.SystemMsgRecode;
import com.obdeno.activity.BaseCommond;
import com.tortator.GameApp;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz_new.R;
import com.garsanex.millionroom.MillionRoomActivity;

import org.json.JSONException;

public class FriendAdd extends BasePop implements View.OnClickListener {
      private TextView msgUpdate;
	    private Button noticeLbutton;
	    private Button noticeRbutton;
	    /**
	     * Id of the requesting user, passed unchanged to sendAddFriendStatus with the reply.
	     */
	    private int uid;
	    private Activity ctx;
	    private Button msg_close;
	    /**
	     * Button captions; when either is null, showAtLocation leaves that button's text unset.
	     */
	    private String rbutton;
	    private String lbutton;
	    private String value;
	    /**
	     * Callback for the second constructor, run by the popup's dismiss listener.
	     */
	    private Runnable onDismiss;
	    
	    /**
	     * Reply form: stores the requester's uid and fixes the captions to refuse (left, NO) and
	     * agree (right, YES).
	     */
	    public FriendAdd(Activity activity, String msg, int uid) {
	            super(false,true);
	            this.ctx = activity;
	            this.uid = uid;
	            this.value = msg;
	            this.lbutton ="拒绝";
	            this.rbutton = "同意";
	    }
	    
	    
	    /**
	     * This form never sets uid or the button labels, so button clicks send nothing; onDismiss
	     * must be non-null or dismissal throws.
	     */
	    public FriendAdd(Activity activity, String msg, final Runnable onDismiss) {
	        super(true,true);
	        this.ctx = activity;
	        this.value = msg;
	        this.onDismiss = onDismiss;
	        // Registered once here, so the callback runs on every close, whichever button or path
	        // caused it.
	        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
	            @Override
	            public void onDismiss() {
	                FriendAdd.this.onDismiss.run();
	            }
	        });
	    }

	@Override
	protected void setWH() {
		width = ViewGroup.LayoutParams.MATCH_PARENT;
	    height = ViewGroup.LayoutParams.MATCH_PARENT;
	}


	@Override
	protected int getLayout() {
		  return R.layout.new_pop_layout;
	}


	@Override
	protected void initView(View view) {
		  root = (FrameLayout) view.findViewById(R.id.root);
		  // Views are created with GameApp's current activity, not with ctx, which is only used
		  // for showing the window and for choosing a socket.
		  View bg = new View(GameApp.instance().currentAct);
		  bg.setBackgroundResource(R.drawable.new_common_pop_bg_small);
		  BaseCommond.setPositionAndWH(root, bg, 643, 433, 309, 141, true);
		  TextView name_title = new TextView(GameApp.instance().currentAct);
		    name_title.setText("提  示");
		    name_title.setGravity(Gravity.CENTER);
		    name_title.setTextColor(0xffffffff);
		    name_title.setSingleLine(true);
		    name_title.setEllipsize(TextUtils.TruncateAt.END);
		    name_title.setTypeface(Typeface.DEFAULT_BOLD);
		    BaseCommond.setPositionAndWH(root, name_title, 643, 60, 309, 151,
		            40, true);
		    msg_close = new Button(GameApp.instance().currentAct);
		    // CLOSE, NO and YES ids are what onClick switches on, so each button must keep its id.
		    msg_close.setId(CLOSE);
		    msg_close.setBackgroundResource(R.drawable.pop_close);
		    msg_close.setOnTouchListener(GameApp.instance().getTouchListener());
		    msg_close.setOnClickListener(this);
		    BaseCommond.setPositionAndWH(root, msg_close, 71, 72, 895, 131, true);
		    msgUpdate = new TextView(GameApp.instance().currentAct);
		    msgUpdate.setGravity(Gravity.CENTER);
		    msgUpdate.setTextColor(0xffffffff);
		    BaseCommond.setPositionAndWH(root, msgUpdate, 590, 180, 340, 250, 30,
		            true);
		    noticeLbutton = new Button(GameApp.instance().currentAct);
		    noticeLbutton.setId(NO);
		    noticeLbutton
		            .setBackgroundResource(R.drawable.new_common_blue_btn_short);
		    noticeLbutton.setOnTouchListener(GameApp.instance().getTouchListener());
		    noticeLbutton.setOnClickListener(this);
		    noticeLbutton.setTextColor(0xffffffff);
		    noticeLbutton.setPadding(0, 0, 0, 0);
		    BaseCommond.setPositionAndWH(root, noticeLbutton, 167, 61, 418, 441,
		            25, true);
		    noticeRbutton = new Button(GameApp.instance().currentAct);
		    noticeRbutton.setId(YES);
		    noticeRbutton
		            .setBackgroundResource(R.drawable.new_common_blue_btn_short);
		    noticeRbutton.setOnTouchListener(GameApp.instance().getTouchListener());
		    noticeRbutton.setOnClickListener(this);
		    noticeRbutton.setPadding(0, 0, 0, 0);
		    noticeRbutton.setTextColor(0xffffffff);
		    BaseCommond.setPositionAndWH(root, noticeRbutton, 167, 61, 694, 441,
		            25, true);

		
	}
	 /**
	  * Calls BasePop first, then fills the message and captions before the window appears; this is
	  * where the text is applied, so it has to be called after initView has created the views.
	  */
	 public void showAtLocation(int gravity, int x, int y) {
         super.showAtLocation(gravity, x, y);
         if (value != null) {
             // The message is recorded on every call, so showing the same popup twice records it
             // twice.
             SystemMsgRecode.Put(value);

             // The message is prefixed with four spaces and left-aligned, so "abc" appears as "
             // abc".
             msgUpdate.setText("    " + value);
             msgUpdate.setGravity(Gravity.LEFT);
         }
         if (lbutton != null) {
             noticeLbutton.setText(lbutton);
             noticeLbutton.setGravity(Gravity.CENTER);
         }
         if (rbutton != null) {
             noticeRbutton.setText(rbutton);
             noticeRbutton.setGravity(Gravity.CENTER);
         }
         // The gravity argument is not used here; the window is always centered on ctx's decor
         // view, offset by x and y.
         pop.showAtLocation(ctx.getWindow().getDecorView(), Gravity.CENTER, x,
                 y);

     }

	@Override
	public void dismiss() {
		super.dismiss();
	}



	public FrameLayout root;
	/**
	 * View ids for the close, refuse and agree buttons; they are compile-time constants, so they
	 * can serve as switch cases in onClick.
	 */
	public final int CLOSE=0;
	public final int NO=1;
	public final int YES=2;
	public int eventId;

	@Override
	public void onClick(View v) {
		int viewid = v.getId();
	    switch (viewid) {
	    case NO:
	        // Refuse only acts inside these two activities; elsewhere the tap does nothing and the
	        // popup stays open.
	        if (ctx instanceof ActGameLand||ctx instanceof MillionRoomActivity) {
	            try {
	                // The popup is dismissed before sending, so a JSONException from the send is
	                // only printed and the window is already closed.
	                this.dismiss();
	                if(ctx instanceof ActGameLand)
	                	((ActGameLand) ctx).socket.sendAddFriendStatus(0, uid);
	                else if(ctx instanceof MillionRoomActivity)
	                	((MillionRoomActivity) ctx).socket.sendAddFriendStatus(0, uid);
	            
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        }
	        break;
	    // Unlike NO, agree is not gated on the activity type: the popup closes in any activity,
	    // and status 1 is sent only in the two socket-owning ones.
	    case YES:
	    	try {
                this.dismiss();
              
                if(ctx instanceof ActGameLand)
                	((ActGameLand) ctx).socket.sendAddFriendStatus(1, uid);
                else if(ctx instanceof MillionRoomActivity)
                	((MillionRoomActivity) ctx).socket.sendAddFriendStatus(1, uid);
            
            } catch (JSONException e) {
                e.printStackTrace();
            }
	        break;
	    // Close sends no reply at all; it only dismisses, which still triggers the onDismiss
	    // callback when one is set.
	    case CLOSE:
	        this.dismiss();
	        break;
	    default:
	        break;
	    }
	}
}
