/*
 * Builds and drives one player's seat in the room: the constructor positions the group from the
 * RoomPos tables by seat index, and init creates the child sprites, adds them to the group and
 * lays them out per seat. Later calls toggle parts of the seat, set the transport image, and apply
 * comparison or card-change tools. Each tool call plays a clip chosen by sex and, on the player's
 * own seat, lowers a SelfInfo tool count and refreshes the table's tool numbers.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Bitmap;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.entity.UserToolInfo;
import com.teltania.ttznm.game.SeatMgr;
import com.teltania.ttznm.game.TransMgr;
import com.teltania.ttznm.game.data.ResConst;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.AllinUserAnimSprite;
import com.tortator.surface.scene.PaintButton;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;

import java.util.ArrayList;

public abstract class BaseUser extends UserGroup implements IClickListener {

	/* 0-4 */
	public int uIndex;
	protected Sprite bg;
	protected IconSprite iconSprite;
	protected TextSprite money;

	protected ChangeCardGroup changes;
	protected Sprite ready;
	protected TextSprite nick;
	protected Sprite zhuang;
	protected Sprite cmps;
	protected Sprite vipSprite;
	protected SeatMgr seatMgr;
	public UserCards cards;
	public OutMoneyText outMoneySprite;
	public Sprite mask;
	protected PaintButton cmp_choose;
	protected Sprite allin;
	public PaintButton trans;
	public TransMgr transGif;
	public AllinUserAnimSprite allInUserAnim;

	/**
	 * Per-seat tool state, read by canBeCmp and written by the tool methods.
	 */
	public UserToolInfo toolInfo = new UserToolInfo();

	/**
	 * seatMgr must be set before init, since init builds TransMgr from seatMgr.getRoom(). init
	 * runs inside this constructor, so a subclass override runs before that subclass's own field
	 * initializers. _u_index indexes every RoomPos table.
	 */
	public BaseUser(SeatMgr seatMgr, int _u_index) {
		super(true);
		this.seatMgr = seatMgr;
		visiable = false;
		uIndex = _u_index;
		setPosition(RoomPos.seat_x[uIndex], RoomPos.seat_y[uIndex]);
		init();
	}

	protected void init() {
		bg = new Sprite("room/userseat.png");
		mask = new Sprite("room/userseat.png");
		mask.visiable = false;
		iconSprite = new IconSprite(uIndex, R.drawable.user_icon_default_w);
		money = new TextSprite("", 18, R.color.jb);
		outMoneySprite = new OutMoneyText("room/money_out_bg.png", 36, 20);
		nick = new TextSprite("", 18, -1);
		cards = new UserCards(uIndex);
		ready = new Sprite("room/prepare_user.png");
		cmp_choose = new PaintButton("room/cmp_choose.png");
		trans = new PaintButton(R.drawable.motoring1);

		changes = new ChangeCardGroup(false);
		cmps = new Sprite(-1);

		zhuang = new Sprite("room/game_zhuang.png");
		vipSprite = new Sprite(-1);
		allin = new Sprite("room/allin_text.png");

		allInUserAnim = new AllinUserAnimSprite();

		transGif = new TransMgr(seatMgr.getRoom());

		addSprite(transGif);
		addSprite(bg);
		addSprite(iconSprite);
		addSprite(nick);
		addSprite(money);
		addSprite(vipSprite);
		addSprite(outMoneySprite);
		addSprite(cmp_choose);
		addSprite(cards);
		addSprite(ready);
		addSprite(changes);
		addSprite(cmps);
		addSprite(zhuang);
		addSprite(allin);
		addSprite(trans);
		addSprite(mask);
		addSprite(allInUserAnim);

		transGif.touchable = false;

		trans.setPosition(RoomPos.user_trans_x[uIndex],
				RoomPos.user_trans_y[uIndex]);

		trans.visiable = false;

		changes.setPosition(RoomPos.user_card_change_x[uIndex],
				RoomPos.user_card_change_y[uIndex]);
		// Creates the three mini card slots that addMiniCard fills later.
		changes.initChild();

		cmp_choose.visiable = false;
		cmp_choose.setClickListener(this);
		iconSprite.setClickListener(this);
		// 设置渲染子精灵的位置
		if (uIndex == 4) {
			nick.setPosition(RoomPos.user_nick_x, RoomPos.user_nick_y);
			money.setPosition(RoomPos.user_money_x, RoomPos.user_money_y);
			iconSprite.setPosition(RoomPos.user_icon_x, RoomPos.user_icon_y);
			vipSprite.setPosition(RoomPos.user_icon_x - 18,
					RoomPos.user_icon_y - 15);
			cmp_choose.setPosition(0, 0);
		} else {
			nick.setPosition(RoomPos.user_nick_x, RoomPos.user_nick_y);
			money.setPosition(RoomPos.user_money_x, RoomPos.user_money_y);
			iconSprite.setPosition(RoomPos.user_icon_x, RoomPos.user_icon_y);
			vipSprite.setPosition(RoomPos.user_icon_x - 18,
					RoomPos.user_icon_y - 15);
			cmp_choose.setPosition(0, 0);
		}
		// Offsets for the out-money box per seat; any other index leaves it where it was.
		switch (uIndex) {
		case 0:
			outMoneySprite.setPosition(-85, 127);
			break;
		case 1:
			outMoneySprite.setPosition(-85, 195);
			break;
		case 2:
			outMoneySprite.setPosition(154, 195);
			break;
		case 3:
			outMoneySprite.setPosition(154, 127);
			break;
		case 4:
			outMoneySprite.setPosition(34, -14);
			break;
		}

		cards.setPosition(RoomPos.deal_x[uIndex], RoomPos.deal_y[uIndex]);
		cards.init();

		allin.setPosition(RoomPos.allin_x[uIndex], RoomPos.allin_y[uIndex]);
		allInUserAnim.setPosition(-4, -4);
		ready.setPosition(RoomPos.ready_x[uIndex], RoomPos.ready_y[uIndex]);

		allin.visiable = false;
		ready.visiable = false;
		vipSprite.visiable = false;

		zhuang.setPosition(RoomPos.user_zhuang_x[uIndex],
				RoomPos.user_zhuang_y[uIndex]);
		cmps.setPosition(RoomPos.user_tool_cmp_x[uIndex],
				RoomPos.user_tool_cmp_y[uIndex]);
	}

	public void setZhuang(boolean iszhuang) {
		zhuang.visiable = iszhuang;
	}

	public boolean getIsAllin() {
		return allin.visiable;
	}

	/**
	 * The VIP badge follows isshow only when vip is above zero, and the transport button stays
	 * hidden in tool rooms whatever isshow is.
	 */
	public void showUserSelf(boolean isshow) {
		iconSprite.visiable = isshow;
		bg.visiable = isshow;
		nick.visiable = isshow;
		money.visiable = isshow;
		outMoneySprite.visiable = isshow;
		if (vip <= 0) {
			vipSprite.visiable = false;
		} else {
			vipSprite.visiable = isshow;
		}
		if (seatMgr.getRoom().isTool()) {
			trans.visiable = false;
		} else {
			trans.visiable = isshow;
		}
	}

	/**
	 * tranId is 1-based: 0 or less is ignored, as are tool rooms. The +1 undoes the decrement, so
	 * setTrans(3) uses TRANS_TING_ASSETS[3].
	 */
	public void setTrans(int tranId) {
		tranId -= 1;
		if (tranId < 0 || seatMgr.getRoom().isTool())
			return;
		if (vip <= 0) {
			vipSprite.visiable = false;
		}
		trans.setDrawAsset(ResConst.TRANS_TING_ASSETS[tranId + 1]);
		trans.visiable = true;
	}

	public void setReady(boolean flag) {
		ready.visiable = flag;
	}

	/**
	 * A seat can be picked only while visible and able to act, and then only if its tools allow it
	 * or the caller passes is_cmperson true.
	 */
	public boolean canBeCmp(boolean is_cmperson) {
		return visiable && canAction && (toolInfo.canBeCMP() || is_cmperson);
	}

	public void showCmp(boolean isshow) {
		cmp_choose.visiable = isshow;
	}

	/**
	 * Sets both the used and in-use flags; jinbiOver later clears only useCMPNO, so usedCMPNO
	 * stays set. The own seat spends tool 3.
	 */
	public void toolNoCMP() {
		SoundManager.play(sex == 0 ? "audio/game/tool_m_no.ogg"
				: "audio/game/tool_f_no.ogg");
		toolInfo.usedCMPNO = true;
		toolInfo.useCMPNO = true;
		cmps.setAsset("room/tools/card_cmp_no.png");
		if (this.isSelf()) {
			SelfInfo.instance().addToolNum(3, -1);
			seatMgr.getRoom().manager.table.tools.setToolNumber();
		}
	}

	public void jinbiOver() {
		SoundManager.play("audio/game/chest_tip.ogg");
		toolInfo.useCMPNO = false;
		cmps.setDrableId(-1);
	}

	/**
	 * Shares the cmps slot with the no-compare badge and replaces it; the own seat spends tool 5.
	 */
	public void toolCMP6() {
		toolInfo.usedCMP6 = true;
		cmps.setAsset("room/tools/card_cmp_6.png");
		SoundManager.play(sex == 0 ? "audio/game/tool_m_5.ogg"
				: "audio/game/tool_f_5.ogg");
		if (this.isSelf()) {
			SelfInfo.instance().addToolNum(5, -1);
			seatMgr.getRoom().manager.table.tools.setToolNumber();
		}
	}

	/**
	 * On the own seat, the first card at positions 0, 1, 2 whose value equals changes.lastValue
	 * has that value moved into a mini card and takes old_first_value; with no match, only the
	 * tool 1 count drops. Other seats just show old_first_value as a mini card.
	 */
	public void toolChange(int old_first_value) {
		SoundManager.play(sex == 0 ? "audio/game/tool_m_change.ogg"
				: "audio/game/tool_f_change.ogg");
		if (this.isSelf()) {
			int cidx = -1;
			if (cards.getCard(0).getCardValue() == changes.lastValue) {
				cidx = 0;
			} else if (cards.getCard(1).getCardValue() == changes.lastValue) {
				cidx = 1;
			} else if (cards.getCard(2).getCardValue() == changes.lastValue) {
				cidx = 2;
			}
			if (cidx >= 0) {
				addMiniCard(cards.getCard(cidx).getCardValue());
				cards.getCard(cidx).setCardValue(old_first_value);
			}
			SelfInfo.instance().addToolNum(1, -1);
			seatMgr.getRoom().manager.table.tools.setToolNumber();
		} else {
			addMiniCard(old_first_value);
		}
	}

	public Bitmap getIconBmp() {
		return iconSprite.getBitmap();
	}

	/**
	 * Fills the first child of the change group that has no bitmap; once all three are filled, the
	 * value is dropped.
	 */
	private void addMiniCard(int old_first_value) {
		ArrayList<Sprite> ccards = changes.getChildren();
		for (Sprite s : ccards) {
			if (s.getBitmap() == null) {
				s.setAsset(Card.getCardAsset(old_first_value));
				break;
			}
		}
	}

	/**
	 * Returns false here; the tool methods branch on it to decide whether to change SelfInfo
	 * counts and swap real card values.
	 */
	public boolean isSelf() {
		return false;
	}

}
