/*
 * Runs the end-of-round sequence on the frame clock. start queues timed steps that drawFrame fires
 * once the time since start reaches each step's time. overBegin first sends the table chips to the
 * winner. chipEnd then clears the seats' round chips and either plays the win animation for the
 * local player or records the loss and opens the results popup. startFlag gates the timers, and
 * reset or showPopRes stops them.
 */
package com.teltania.ttznm.game;

import android.graphics.Canvas;

import com.teltania.ttznm.entity.GameResult;
import com.teltania.ttznm.game.anim.GameWinAnim;
import com.teltania.ttznm.game.widget.User;
import com.teltania.ttznm.pop.hall.NewTaskPop;
import com.teltania.ttznm.recode.EmyRecode;
import com.tortator.overide.TimerRunnable;
import com.tortator.surface.scene.Group;
import com.tortator.util.LogUtil;

import java.util.ArrayList;

/**
 * 游戏结束界面处理类
 */
public class GameResultMgr extends Group {
	private ManagerSurface gm;
	private ArrayList<TimerRunnable> timers;
	private boolean startFlag = false;
	private float delta = 0;
	private GameWinAnim winAnim;
	private GameResult result;
	private int roomType;

	public GameResultMgr(ManagerSurface gm) {
		super(true);
		this.gm = gm;
		timers = new ArrayList<TimerRunnable>();
		winAnim = new GameWinAnim(this);
		addSprite(winAnim);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		super.drawFrame(canvas, deltaTime);
		// Timers are checked only between start and reset or showPopRes, using time accumulated in
		// the same units as deltaTime.
		if (startFlag) {
			delta += deltaTime;
			TimerRunnable timer;
			int size = timers.size();
			// Walks forward in insertion order; the index steps back after a removal so none is skipped.
			for (int i = 0; i < size; i++) {
				timer = timers.get(i);
				if (timer != null && (delta >= timer.time)) {
					timer.run();
					timers.remove(i);
					i--;
					size--;
				}
			}
		}
	}

	/**
	 * 开始处理游戏结束
	 */
	public void start(final String game_result, int roomType, float wait) {
		result = null;
		this.roomType = roomType;
		timers.clear();
		// When wait is positive, the result is parsed only when its timer fires, so result stays
		// null until then.
		if (wait > 0) {
			timers.add(new TimerRunnable(wait) {
				public void run() {
					result = new GameResult(game_result, gm.seats);
					overBegin();
				};
			});
		}else {
			result = new GameResult(game_result, gm.seats);
			overBegin();
		}
		// chipEnd is due one time unit after overBegin. Because it was added later, it also runs
		// after overBegin when both become due in the same frame. For example, a wait of 0.5 gives
		// overBegin at 0.5 and chipEnd at 1.5.
		timers.add(new TimerRunnable(1 + wait) {
			public void run() {
				chipEnd();// 筹码移动结束处理
			};
		});
		startFlag = true;
		delta = 0;
	}

	/**
	 * 游戏结束 比牌结束后开始将筹码移动到赢家
	 */
	private void overBegin() {
		LogUtil.i("游戏结束,比牌结束,筹码开始移动");
		int winSid = result.getWinnerSid();
		// A winner id of -1 means there is no winner, so no chips move.
		if (winSid != -1) {
			gm.chips.gameOver(winSid);
		}
	}

	/**
	 * 筹码移动结束，重置玩家筹码，播放赢家动画或弹出结果
	 */
	private void chipEnd() {
		// 筹码结束移动,判断赢家时候是我 是我开始移动赢钱
		int winSid = result.getWinnerSid();
		User[] users = gm.seats.users;
		boolean isWin = false;
		User u;
		for (int i = 0, len = users.length; i < len; i++) {
			u = users[i];
			// Every seat's round chips are reset, whether or not it won.
			u.resetOverChips();
		}
		u = gm.seats.getSelf();
		// The local player wins when their seat equals the winner id. A winner id of -1 matches no
		// seat and takes the else branch.
		if (u.seat == winSid) {
			// 是我 开始移动筹码
			isWin = true;
			winAnim.start(result.accu, result.propid,
					ManagerSurface.windowWidth, ManagerSurface.windowHigh);
		} else {
			// 他人
			addEmyRecode(winSid, u);
			// 弹出结果
			showPopRes();
		}
		// The day task is updated only when the local player took part, with 1 for a win and 0
		// otherwise.
		if (result.selfPlayFlag) {
			NewTaskPop.setDayTask(roomType, isWin ? 1 : 0, result.cardType);
		}
	}

	private void addEmyRecode(int winSid, User u) {
		try {
			// The non-short-circuit | still evaluates both tests. Either a missing user or a
			// negative winner id skips recording.
			if (u == null | winSid < 0) {
				return;
			}
			if (result.selfPlayFlag) {
				int uid = gm.seats.getUserByServerId(winSid).uid;
				if (uid > 0) {
					// The result list holds the round's seats in seat order; the own entry's loss
					// is recorded as a positive number under the winner's uid.
					for (GameResult.UserGameResult r : result.getResultList()) {
						if (r.serverSid == u.seat) {
							EmyRecode.emyPut(String.valueOf(uid), Math.abs(r.winMoney));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示结算报告Pop
	 */
	public void showPopRes() {
		// Stopping startFlag here means any timers still queued do not fire.
		startFlag = false;
		gm.chips.clear();
		gm.actions.showReady(true, true, false);
		User[] users = gm.seats.users;
		for (User u : users) {
			u.resetOverPop();
		}
		gm.room.showResultPop(result);
	}

	/**
	 * The timer list is left as it is. start clears it before queuing new steps.
	 */
	public void reset() {
		startFlag = false;
		delta = 0;
	}
}
