/*
 * Plays the full-screen card comparison as a timeline driven by the time accumulated in animTimes.
 * After dimming the table, it slides two backdrop panels and copies of both players to fixed
 * points, grows a PK emblem, then cycles a flash over the loser's side. Just after FLASH_TIME it
 * marks the loser's cards and moves the copies back to their seats. One UserMoveSprite.DEAL_TIME_1
 * later it hides itself and shows the real users again. On the next frame, now hidden, it hands
 * the turn to the next user and records each side's result.
 */
package com.teltania.ttznm.game;

import android.graphics.Canvas;
import android.graphics.Color;

import com.teltania.ttznm.game.data.ResConst;
import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.MoveSprite;
import com.tortator.surface.scene.ScaleSprite;
import com.tortator.surface.scene.Sprite;
import com.tortator.surface.scene.UserMoveSprite;

public class NewCardCmpMgr extends Group {
	/**
	 * BG_MOVE_TIME is the two backdrop movement phases, TOTAL_MOVE_TIME adds the player slide, and
	 * FLASH_TIME runs 0.92 seconds past that.
	 */
	public static float BG_MOVE_TIME = MoveSprite.DEAL_TIME
			+ MoveSprite.DEAL_TIME_1;
	public static float TOTAL_MOVE_TIME = MoveSprite.DEAL_TIME
			+ MoveSprite.DEAL_TIME_1 + UserMoveSprite.DEAL_TIME_1;
	public static final float FLASH_TIME = TOTAL_MOVE_TIME + 0.92f;
	private float animTimes;
	private User u_com, u_be_com, next;
	private boolean overDeal = false;
	private int winnerId;

	/**
	 * Set when the overlay hides itself, so the turn hand-off runs on the following frame through
	 * the hidden branch of drawFrame.
	 */
	private boolean delayFlag;

	private ManagerSurface gm;
	MoveSprite left_com_bg, right_com_bg;

	ScaleSprite pk;

	UserMoveSprite com_user, becom_user;
	private Sprite flash;
	private float detaFlash = 0f;
	private int flashId = 0;
	private boolean soundFlag = false;

	public NewCardCmpMgr(ManagerSurface gm) {
		super(false);
		this.gm = gm;
		visiable = false;
		// The seat timer stays hidden from construction until onAnimFishDelay hands the turn to
		// the next user.
		gm.seats.timer.visiable = false;
		flash = new Sprite(-1);
		left_com_bg = new MoveSprite("room/anim/room_pk_left_bg.png");
		right_com_bg = new MoveSprite("room/anim/room_pk_right_bg.png");
		pk = new ScaleSprite("room/anim/pk.png");
		addSprite(left_com_bg);
		addSprite(right_com_bg);
		// The PK emblem is not a child, so it is placed once here and drawn by hand only during
		// its time window.
		pk.setPosition(520, 248);
		com_user = new UserMoveSprite();
		becom_user = new UserMoveSprite();
		addSprite(com_user);
		addSprite(becom_user);
	}

	public void drawFrame(Canvas canvas, float timeDelta) {
		if (visiable) {
			animTimes += timeDelta;
			canvas.save();
			// Covers the whole table with semi-transparent black before the panels and player
			// copies are drawn.
			canvas.drawColor(Color.argb(125, 0, 0, 0));
			canvas.restore();

			super.drawFrame(canvas, timeDelta);
			if (animTimes > BG_MOVE_TIME && animTimes <= FLASH_TIME) {
				pk.drawFrame(canvas, timeDelta);
			}
			// The flash runs from TOTAL_MOVE_TIME to FLASH_TIME. The first frame past FLASH_TIME
			// calls overDeal once, guarded by overDeal. Once time passes FLASH_TIME plus one more
			// player move, every frame hides the overlay.
			if (animTimes >= TOTAL_MOVE_TIME && animTimes <= FLASH_TIME) {
				flash.setAsset(getFlashId(timeDelta));
				flash.drawFrame(canvas, timeDelta);
			} else if (animTimes > FLASH_TIME && !overDeal) {
				left_com_bg.visiable = false;
				right_com_bg.visiable = false;
				overDeal = true;
				overDeal();
			} else if (animTimes > FLASH_TIME + UserMoveSprite.DEAL_TIME_1) {
				setVisiableFlag(false);
				u_com.visiable = true;
				u_be_com.visiable = true;
				delayFlag = true;
			}
		} else if (delayFlag) {
			onAnimFishDelay();
			delayFlag = false;
		}
	}

	/**
	 * Fills both sides with the user at index 4, starts them from seats 3 and 0, and puts the
	 * flash on the left.
	 */
	public void startCompare() {
		winnerId = 4;
		u_com = gm.seats.getUserByIndex(4);
		u_be_com = gm.seats.getUserByIndex(4);

		initBgPosition(left_com_bg, right_com_bg);

		left_com_bg.move(305, 207, true);
		right_com_bg.move(609, 235, true);
		pk.scale(0.15f);
		becom_user.init(u_be_com);
		com_user.init(u_com);

		initUserPosition(becom_user, 3);
		initUserPosition(com_user, 0);
		// 左移动的
		com_user.move(369, 229, true);
		// 右
		becom_user.move(817, 257, true);
		addFlashes(true);
		if (u_com != null && u_be_com != null)
			overDeal = false;

		setVisiableFlag(true);
		gm.seats.getUserByIndex(4).visiable = false;
		animTimes = 0;
	}

	/**
	 * 开始比牌动画
	 */
	public void startCompare(int w_id, User user_com, User user_be_com,
			User nextUser) {
		winnerId = w_id;
		u_com = user_com;
		u_be_com = user_be_com;
		next = nextUser;
		initBgPosition(left_com_bg, right_com_bg);

		left_com_bg.move(305, 207, true);
		// Both backdrop panels slide in from off screen, left from x -396 and right from x 1280,
		// to fixed points.
		right_com_bg.move(609, 235, true);

		pk.scale(0.15f);
		com_user.init(user_com);
		becom_user.init(user_be_com);

		initUserPosition(com_user, user_com.uIndex);
		initUserPosition(becom_user, user_be_com.uIndex);

		com_user.move(369, 229, true);
		becom_user.move(817, 257, true);

		// The flash goes over the losing side: the left panel when the challenger's seat is not
		// the winner, otherwise the right.
		if (user_com.seat == winnerId) {
			addFlashes(false);
		} else {
			addFlashes(true);
		}
		if (user_com != null && user_be_com != null)
			overDeal = false;

		setVisiableFlag(true);
		// The real seat users are hidden while their moving copies are on screen; resetting
		// animTimes restarts the timeline.
		u_com.visiable = false;
		u_be_com.visiable = false;
		animTimes = 0;
	}

	private void setVisiableFlag(boolean b) {
		visiable = b;
	}

	public void initBgPosition(Sprite left_com, Sprite right_com) {
		left_com.setPosition(-396, 207);
		right_com.setPosition(1280, 207);
		left_com_bg.visiable = true;
		right_com_bg.visiable = true;
	}

	public void initUserPosition(Sprite user, int index) {
		user.setPosition(RoomPos.seat_x[index], RoomPos.seat_y[index]);
	}

	// 比牌动画结束后：轮到下一位行动，并标记双方比牌结果
	private void onAnimFishDelay() {
		if (next != null && gm.room.isPlaying()) {
			next.inAction();
			gm.seats.timer.visiable = true;
		}
		// Each side's compare flag is true only when its seat equals the winner id.
		u_com.setCmp(winnerId == u_com.seat);
		u_be_com.setCmp(winnerId == u_be_com.seat);
	}

	private void addFlashes(final boolean b) {
		if (b)
			flash.setPosition(330.5f, 207);
		else
			flash.setPosition(778.5f, 231.5f);
	}

	/**
	 * Accumulates frame time and advances one image per 0.13 seconds, cycling through 8. For
	 * example, five 0.03-second frames reach 0.15 and move flashId from 0 to 1, and the leftover
	 * time is discarded.
	 */
	private String getFlashId(float timeDelta) {
		detaFlash += timeDelta;
		if (detaFlash >= 0.13f) {
			detaFlash = 0;
			flashId++;
		}
		if (!soundFlag) {
			soundFlag = true;
		}
		return ResConst.COMPARE_FLASH[flashId % 8];
	}

	/**
	 * The loser's cards get state 2. If the loser is the local player, they lose canAction and
	 * hear the lose tip; in every other case the win sound plays.
	 */
	private void overDeal() {
		backToSeat(u_com, u_be_com);
		if (u_com.seat != winnerId) {
			u_com.cards.state = 2;
			if (u_com.isSelf()) {
				u_com.canAction = false;
				SoundManager.play("audio/game/cmp_lose_tip.ogg");
			} else {
				SoundManager.play("audio/game/wrc_s_win.ogg");
			}
		} else {
			u_be_com.cards.state = 2;
			if (u_be_com.isSelf()) {
				u_be_com.canAction = false;
				SoundManager.play("audio/game/cmp_lose_tip.ogg");
			} else {
				SoundManager.play("audio/game/wrc_s_win.ogg");
			}
		}
	}

	public void setNextUser(User nextUser) {
		next = nextUser;
	}

	/**
	 * While visible, returns FLASH_TIME plus 2.5 times TOTAL_MOVE_TIME minus the elapsed time;
	 * when hidden it returns 0.
	 */
	public float getLeftCmpTime() {
		if (visiable)
			return FLASH_TIME + 2.5f * TOTAL_MOVE_TIME - animTimes;
		return 0;
	}

	/**
	 * Hides the overlay and rewinds the flash cycle; animTimes is rewound by the next
	 * startCompare.
	 */
	public void reset() {
		visiable = false;
		flashId = 0;
		soundFlag = false;
	}

	/**
	 * The copies glide back to the positions of each user's uIndex, not their seat number.
	 */
	private void backToSeat(User come, User becom) {
		com_user.move(RoomPos.seat_x[come.uIndex], RoomPos.seat_y[come.uIndex],
				false);
		becom_user.move(RoomPos.seat_x[becom.uIndex],
				RoomPos.seat_y[becom.uIndex], false);
	}
}
