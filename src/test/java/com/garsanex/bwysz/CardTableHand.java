package com.garsanex.bwysz;

import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import com.teltania.ttznm.entity.SelfInfo;
import com.tortator.surface.CanvasSurfaceView;
import com.tortator.surface.scene.Group;
import com.tortator.surface.scene.Sprite;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import stubs.server.GameServer;

/**
 * The hand of the card-room tests: the taps a user makes on the room's SurfaceView and its
 * pop-ups, and what the screen and the server then hold.
 */
final class CardTableHand {

	static final String READY = "room/button_ready_n.png";
	static final String CHANGE = "room/button_table_change_n.png";

	private CardTableHand() {
	}

	/** Taps the sprite where the room's SurfaceView draws it, as a finger would. */
	static void tap(ActGameLand room, Sprite s) {
		RoomScreen.tap(room, s);
		AppHost.run(150);
	}

	/** The sprite of a group drawn from the asset (the ready and change-table buttons have no field). */
	static Sprite sprite(Group g, String asset) {
		for (Sprite s : g.getChildren())
			if (asset.equals(s.getAsset()))
				return s;
		return null;
	}

	/** Clicks a view as a finger would and lets the app run. */
	static void click(View v) {
		assertTrue("not on screen: " + v, v != null && v.isShown());
		v.performClick();
		AppHost.run(300);
	}

	/** Waits until the text shows; fails otherwise. */
	static TextView waitText(String part, long ms) {
		AppHost.runWhile(() -> OnScreen.topTextContaining(part) == null, ms);
		TextView t = OnScreen.topTextContaining(part);
		assertTrue("never shown: " + part, t != null);
		return t;
	}

	/** Runs the app until the room has the player seated (its 50689 read). */
	static ActGameLand seated(long ms) {
		ActGameLand room = AppHost.runUntil(ActGameLand.class, ms);
		int uid = SelfInfo.instance().getUID();
		AppHost.runWhile(() -> room.event == null || room.manager.seats.getSelf().uid != uid, ms);
		assertTrue("not seated", room.manager.seats.getSelf().uid == uid);
		AppHost.run(300);
		return room;
	}

	/** Another player seated at the table (the first in seat order), or null. */
	static com.teltania.ttznm.game.widget.User other(ActGameLand room) {
		for (com.teltania.ttznm.game.widget.User u : room.manager.seats.users)
			if (!u.isSelf() && u.visiable && u.uid > 0)
				return u;
		return null;
	}

	/** Taps ready and runs until the round is dealt to the player and the buttons show. */
	static void readyAndDeal(ActGameLand room) {
		tap(room, sprite(room.manager.actions, READY));
		AppHost.runWhile(() -> !room.manager.actions.atnGiveUp.visiable, 10000);
		assertTrue("no round dealt", room.manager.actions.atnGiveUp.visiable);
	}

	/** Runs until it is the player's turn. */
	static void myTurn(ActGameLand room) {
		AppHost.runWhile(() -> !room.manager.seats.getSelf().inAction, 10000);
		assertTrue("never my turn", room.manager.seats.getSelf().inAction);
		AppHost.run(200);
	}

	/** What the card room holds for the player who is logged in here (GameServer.cardSeat). */
	static JSONObject seat() {
		try {
			return GameServer.cardSeat(SelfInfo.instance().getUID());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** What the server holds for the player who is logged in here (its login reply). */
	static JSONObject player() {
		try {
			return GameServer.player(SelfInfo.instance().getUID());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * After a test: leaves the room still open, as its back button does, so that its connection
	 * doesn't go on writing the shared SelfInfo while the next test plays.
	 */
	static void leaveRoom() {
		if (AppHost.current() instanceof ActGameLand && !AppHost.current().isFinishing()) {
			ActGameLand room = (ActGameLand) AppHost.current();
			// its surface first goes, as the window's would (exit frees the bitmaps it draws)
			drawThread(room);
			room.exit();
			AppHost.run(700);
		}
	}

	/**
	 * Stops the room's draw thread between two frames and returns what starts it again (the
	 * surface callbacks a device would make).
	 */
	static Runnable drawThread(ActGameLand room) {
		try {
			Field f = CanvasSurfaceView.class.getDeclaredField("mThread");
			f.setAccessible(true);
			Thread t = (Thread) f.get(room.view);
			if (t == null || !t.isAlive())
				return () -> { };
			Field h = t.getClass().getDeclaredField("mSurfaceHolder");
			h.setAccessible(true);
			android.view.SurfaceHolder holder = (android.view.SurfaceHolder) h.get(t);
			Method exit = t.getClass().getDeclaredMethod("requestExitAndWait");
			exit.setAccessible(true);
			exit.invoke(t);
			return () -> room.view.surfaceCreated(holder);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * When a room finishes, Android brings the activity under it back to the front; the host
	 * only follows new activities, so the test does this step for the hall.
	 */
	static void backTo(NewActMain hall) {
		AppHost.runWhile(() -> !AppHost.current().isFinishing(), 5000);
		Instrumentation in = new Instrumentation();
		in.callActivityOnRestart(hall);
		in.callActivityOnStart(hall);
		in.callActivityOnResume(hall);
		AppHost.run(500);
	}

	/**
	 * A PNG of the room with its SurfaceView's frame whole: the draw thread is stopped between
	 * two frames for the shot (it draws into the same bitmap the shot reads) and started again.
	 */
	static void shot(ActGameLand room, String name) {
		if (!AppHost.shots)
			return;
		Runnable again = drawThread(room);
		AppHost.shot(name);
		again.run();
	}
}
