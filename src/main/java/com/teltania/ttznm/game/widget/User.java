/*
 * Drives one player's seat on the game table: it shows the player's name, balance, avatar and VIP
 * badge, and runs the seat through a hand. userEnter fills the seat from server data and, when the
 * player already has chips in the pot, restores their look, give-up and turn state. inAction,
 * allInAction, setCmp and setGiveUp pass the turn to the room's action bar when the seat is the
 * local player, and outMoney moves chips from the balance into the bet shown for the seat. The
 * reset methods clear the seat after a round or when the player leaves, and every call works
 * through the shared SeatMgr and its room.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Color;

import com.teltania.ttznm.entity.EnterRoomParse;
import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.SeatMgr;
import com.teltania.ttznm.net.http.HttpConfig;
import com.teltania.ttznm.sound.SoundManager;
import com.teltania.ttznm.utils.UserUtil;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Sprite;
import com.tortator.util.FileUtils;
import com.tortator.widget.WebTextView;
import com.garsanex.bwysz.ActGameLand;
import com.garsanex.bwysz_new.R;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends BaseUser implements IClickListener {

	public User(SeatMgr mgr, int i) {
		super(mgr, i);
	}

	/**
	 * Formats the amount with SelfInfo.money2Thround, measures it in a 113-pixel box and centres
	 * it there; for example, text 73 pixels wide gets an offset of (113 - 73) / 2 = 20.
	 */
	public void setUserMoney(int g) {
		this.coin = g;
		String t = SelfInfo.money2Thround(g);
		money.setMesureText(t, 113);
		float x = (113.0f - money.getTextWidth()) / 2;
		money.setTDelta(x);
		money.setColor(Color.argb(0xff, 234, 211, 116));
	}

	/**
	 * The name colour and badge depend on vip, so vip must be set before this call, as userEnter
	 * does.
	 */
	public void setUserNick(String n) {
		this.name = n;
		nick.setMesureText(n, 113);
		float x = (113.0f - nick.getTextWidth()) / 2;
		nick.setTDelta(x);
		if (vip > 0) {
			vipSprite.visiable = true;
			vipSprite.setDrableId(UserUtil.getBigVipDrawId(vip));
			nick.setColor(Color.RED);
		} else {
			vipSprite.visiable = false;
			nick.setColor(Color.WHITE);
		}
	}

	/**
	 * Shows the default avatar for the player's sex first, so that it stays if the download is
	 * skipped or fails; only icon values longer than 4 characters are fetched into the local icon
	 * file.
	 */
	private void setUserIcon() {
		if (!isSelf()) {
			iconSprite.setBitmap(null);
		}
		iconSprite.setDrableId(sex == 0 ? R.drawable.user_icon_default_m
				: R.drawable.user_icon_default_w);
		try {
			if (this.icon != null && this.icon.length() > 4) {
				String dir = FileUtils.getIconPath(this.icon);
				WebTextView.getNetImage(HttpConfig.iconPre + this.icon, new File(dir),
						iconSprite);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The balance shown starts as balance plus havepour, and outMoney then takes havepour back
	 * off; with balance 500 and havepour 100, the label briefly reads 600 and coin ends at 500.
	 */
	public void userEnter(EnterRoomParse.UserEnterInfo u, int currInAction, int currAllinSeat) {
		boolean ready = (1 == u.isready) ? true : false;
		this.seat = u.serverSeatId;
		this.icon = u.photo;
		this.vip = u.is_vip;
		this.uid = u.uid;
		this.sex = u.sex;
		allInUserAnim.stop();
		setUserNick(u.name);
		setUserMoney(u.balance + u.havepour);
		setUserIcon();
		canAction = false;
		// A non-zero havepour means the player is already in the running hand, so card state and
		// the turn timer are restored; otherwise only the ready flag applies.
		if (u.havepour > 0) {
			canAction = true;
			cards.showUserCards();
			outMoney(u.havepour);
			if (u.is_look == 1) {
				cards.setCardState(UserCards.STATE_LOOK);
				if (isSelf()) {
					this.seatMgr.getRoom().event.cardLook();
				}
			}
			if (u.is_giveup == 1) {
				cards.setCardState(UserCards.STATE_GU);
				mask.visiable = true;
			}
			if (seat == currInAction) {
				if (isSelf()) {
					this.seatMgr.getRoom().manager.actions.setGameStart(true);
					this.seatMgr.getRoom().manager.actions.inAction();
				}
				this.seatMgr.showTimer(this.uIndex);
			}
		} else {
			setReady(ready);
		}
		this.visiable = true;
		showUserSelf(true);
		trans.visiable = false;
		setZhuang(false);
	}

	/**
	 * The seat is left untouched while a match room reports the match as over, so the final table
	 * stays on screen.
	 */
	public void userLogout() {
		ActGameLand room = this.seatMgr.getRoom();
		if (!room.isMatch() || !room.matchOver()) {
			// The shared timer is hidden only when it is counting down this seat.
			if (this.seatMgr.timer.getCurrSeatIndex() == this.uIndex) {
				this.seatMgr.timer.visiable = false;
			}
			reset();
			mask.visiable = false;
			trans.visiable = false;
			cards.reset();
			changes.reset();
			cmps.setDrableId(-1);
			setReady(false);
			setZhuang(false);
			allin.visiable = false;
			outMoneySprite.setText("");
			vipSprite.visiable = false;
		}
	}

	/**
	 * state 1 is what UserGroup.isReady checks, and the ready sound follows the player's sex.
	 */
	public void setReady(boolean rd) {
		if (rd) {
			state = 1;
			ready.visiable = true;
			SoundManager.play(sex == 0 ? "audio/game/m_ready.ogg"
					: "audio/game/f_ready.ogg");
			if (isSelf()) {
			}
		} else {
			state = 0;
			ready.visiable = false;
			if (isSelf()) {
			}
		}
	}

	public void setDeal(boolean isInAction) {
		resetDeal();
		if (isInAction) {
			inAction();
		}
	}

	/**
	 * The amount needed to follow doubles once the local player has looked at their cards; for
	 * example, currMoney 50 requires 100.
	 */
	public void inAction() {
		inAction = true;
		if (isSelf()) {
			Self self = this.seatMgr.getRoom().manager.seats.getSelf();
			int fmoney = this.seatMgr.getRoom().currMoney;
			if (self.cards.isLook()) {
				fmoney = fmoney * 2;
			}
			// When coin is short, payMMS may top up the balance; follow is then disabled if coin
			// is still below the required amount after the call.
			if (this.coin < fmoney) {
				// The robot is reset before payMMS, and the action bar is rebuilt before the
				// second coin check can disable the follow button.
				this.seatMgr.getRoom().manager.table.robot.reset();
				this.seatMgr.getRoom().payMMS();
				this.seatMgr.getRoom().manager.actions.inAction();
				if (this.coin < fmoney) {
					this.seatMgr.getRoom().manager.actions.atnFollow
							.setDisable(true);
				}
			} else {
				this.seatMgr.getRoom().manager.actions.inAction();
			}
		}
		// The timer moves to this seat whether or not it is the local player.
		this.seatMgr.showTimer(this.uIndex);
	}

	public void allInAction() {
		inAction = true;
		if (isSelf()) {
			this.seatMgr.getRoom().manager.actions.allInAction();
		}
		this.seatMgr.showTimer(this.uIndex);
	}

	/**
	 * Passing false marks the seat as having lost a comparison: its cards are masked and the local
	 * player's actions end.
	 */
	public void setCmp(boolean b) {
		canAction = b;
		cards.visiable = true;
		if (!b) {
			cards.setCardState(UserCards.STATE_LOSE);
			mask.visiable = true;
			if (isSelf()) {
				this.seatMgr.getRoom().manager.actions.actionOver(false);
			}
		}
	}

	public void setGiveUp() {
		canAction = false;
		mask.visiable = true;
		cards.setCardState(UserCards.STATE_GU);
		if (isSelf()) {
			this.seatMgr.getRoom().manager.actions.actionOver(false);
		}
	}

	/**
	 * Hidden seats are skipped, so empty places never join the hand.
	 */
	public void resetDeal() {
		if (!this.visiable) {
			return;
		}
		this.inGame = true;
		this.state = 0;
		ready.visiable = false;
		canAction = true;
		if (isSelf()) {
			this.seatMgr.getRoom().manager.actions.setGameStart(this.inGame);
		}
	}

	public void resetOver() {
		canAction = false;
		allInUserAnim.stop();

	}

	/**
	 * The assignment sets outMoney to 0 before the call, which then adds and subtracts 0 and only
	 * redraws the bet label as "0". The shared table is also reset here.
	 */
	public void resetOverChips() {
		this.outMoney(this.outMoney = 0);
		mask.visiable = false;
		cards.gameOver();
		changes.reset();
		toolInfo.reset();
		cmps.setDrableId(-1);
		setZhuang(false);
		allin.visiable = false;
		this.seatMgr.getRoom().manager.table.reset();
	}

	/**
	 * Sets the card state without calling setCardState, so the state bitmap and card values stay
	 * as they are.
	 */
	public void resetOverPop() {
		cards.state = 0;
	}

	public void allIn(int moneyIn) {
		allin.visiable = true;
	}

	/**
	 * Adds m to the bet total for the round and takes the same amount off the balance; for
	 * example, coin 500 and m 100 give coin 400.
	 */
	public void outMoney(int m) {
		outMoney += m;
		coin -= m;
		this.outMoneySprite.setText(this.outMoney + "");
		this.setUserMoney(coin);
	}

	/**
	 * Takes m off the balance without adding it to the bet total.
	 */
	public void updateMoney(int m) {
		coin -= m;
		this.setUserMoney(coin);
	}

	/**
	 * For the local player, the shared gifts JSON is keyed by the gift id as a string; a count of
	 * 3 with inc 2 becomes 5.
	 */
	public void addGiftNum(int gid, int inc) {
		if (this.uExtendInfo != null) {
			uExtendInfo.addGiftNum(gid, inc);
		}
		if (isSelf()) {
			JSONObject rgifts = SelfInfo.instance().gifts;
			if (rgifts != null && rgifts instanceof JSONObject) {
				int pre = rgifts.optInt(gid + "", 0);
				try {
					rgifts.put(gid + "", (pre + inc));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCLick(Sprite s) {
		java.lang.String asset = s.getAsset();
		if (cmp_choose.getAsset().equals(asset)) {
			seatMgr.getEventMgr().actCmp((byte) seat);
			seatMgr.dismissCmp();
		} else if (iconSprite.getAsset().equals(asset)) {
			this.seatMgr.getRoom().showUserPop(this);
		}
	}
}
