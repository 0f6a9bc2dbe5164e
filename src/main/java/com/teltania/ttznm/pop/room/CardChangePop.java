/*
 * Shows up to three card faces in a small popup and lets the player pick one to swap in. The card
 * images are loaded from assets in showAtLocation, just before the window appears, not in
 * initView. A tap marks the chosen value on the player's own seat, sends it through
 * room.event.changeCard and closes the popup.
 */
package com.teltania.ttznm.pop.room;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.teltania.ttznm.game.widget.BaseCard;
import com.teltania.ttznm.pop.base.BaseRoomPop;
import com.tortator.GameApp;
import com.tortator.util.IOUtils;
import com.garsanex.bwysz.BaseRoomActivity;
import com.garsanex.bwysz_new.R;

import java.io.InputStream;

public class CardChangePop extends BaseRoomPop implements OnClickListener{
	private int[] cards;
	private ImageView card_1,card_2,card_3;
	
	public CardChangePop(BaseRoomActivity ctx,int[] cards) {
		super(ctx, true, true);
		this.cards = cards;
	}

	@Override
	protected void setWH() {
		width = GameApp.dip2px(280);
		height = GameApp.dip2px(150);
	}

	@Override
	protected int getLayout() {
		return R.layout.pop_card_change;
	}

	@Override
	protected void initView(View view) {
		card_1 = (ImageView)view.findViewById(R.id.card_1);
		card_2 = (ImageView)view.findViewById(R.id.card_2);
		card_3 = (ImageView)view.findViewById(R.id.card_3);
		card_1.setOnClickListener(this);
		card_2.setOnClickListener(this);
		card_3.setOnClickListener(this);
	}
	
	public void showAtLocation(int gravity,int x,int y){
		AssetManager asm = room.getAssets();
		// Only indexes 0 to 2 reach an ImageView; later entries are opened but shown nowhere. A
		// failed asset for one card is logged without stopping the others.
		for(int i=0;i<cards.length;i++){
			InputStream is = null;
			try {
				is = asm.open(BaseCard.getCardAsset(cards[i]));
				Drawable da = Drawable.createFromStream(is, null);
				if(i==0)
					card_1.setBackgroundDrawable(da);
				else if(i==1)
					card_2.setBackgroundDrawable(da);
				else if(i==2)
					card_3.setBackgroundDrawable(da);
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				// Runs whether or not the open succeeded; is stays null when asm.open throws.
				IOUtils.closeQuietly(is);
			}
		}
		super.showAtLocation(gravity, x, y);
		pop.showAtLocation(room.getWindow().getDecorView(), gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		// Stays 0 if a view with any other id reaches this listener.
		int value=0;
		switch (v.getId()) {
		case R.id.card_1:
			// Each slot is read by its index, so cards needs an entry for every slot that can be
			// tapped.
			value = cards[0];
			break;
		case R.id.card_2:
			value = cards[1];
			break;
		case R.id.card_3:
			value = cards[2];
			break;
		}
		// Noted before the request goes out: the reply is read on the socket's thread.
		room.manager.seats.getSelf().selfUseChange(value);
		room.event.changeCard(value);
		dismiss();
	}

}
