/*
 * Draws a countdown ring at a seat. The bitmap is clipped to a growing pie slice that sweeps a
 * full turn over the time read from the room. It switches to a warning bitmap for the last quarter
 * and then blinks that bitmap. While the Self seat is in action and can act, it plays one sound
 * and later a tip sound, at most three times each and more than one unit of frame time apart.
 * start must run first, since it sets the seat, the time and the counters.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.Self;
import com.teltania.ttznm.sound.SoundManager;
import com.garsanex.bwysz.ActGameLand;

public class ScanSprite extends Sprite {

	float degree;
	public float currentDegree;
	public int startDegree;
	public float endDegree;
	Sprite warnning;
	ActGameLand room;
	private int cid;
	private int time;
	// 设置计时音效声音
	private float have_wait_time = 0f;
	private int self_time_action = 4;
	private int wait_time_count = 3;

	public ScanSprite(String asset, ActGameLand room) {
		super(asset);
		visiable = false;
		this.room = room;
		startDegree = -90;
		endDegree = 360;

		warnning = new Sprite("room/room_counttime_bg_yellow.png");
		warnning.visiable = false;
	}

	/**
	 * Takes room.wtimes as the full sweep time, places the ring at the seat's coordinates offset
	 * by 11 on each axis, and resets both sound counters to three.
	 */
	public void start(int cid) {
		this.cid = cid;
		time = room.wtimes;

		float x = RoomPos.seat_x[cid] - 11;
		float y = RoomPos.seat_y[cid] - 11;
		setPosition(x, y);
		// 设置计时音效声音
		self_time_action = 3;
		wait_time_count = 3;
		have_wait_time = 0;

		visiable = true;
		currentDegree = 0;
		degree = startDegree;
	}

	public int getCurrSeatIndex() {
		return visiable ? cid : -1;
	}

	public void drawFrame(Canvas canvas, float frameTime) {
		if (!visiable) {
			return;
		}
		Self self = room.manager.seats.getSelf();

		// currentDegree grows by 360 over time units. With time 10 and frameTime 0.05, each frame
		// adds 1.8, so degree reaches 90 after 5, 180 after 7.5 and 270 after 10. Past 270 no
		// branch adds to it, so the sweep stops.
		if (degree <= 90) {
			currentDegree += (frameTime / time) * endDegree;
		} else if (degree <= 135) {
			currentDegree += (frameTime / time) * endDegree;
			// 设置计时音效声音
			if (self.inAction && self.canAction) {
				if (have_wait_time > 1 && self_time_action > 0) {
					have_wait_time = 0;
					self_time_action--;
					SoundManager.play("audio/game/self_time.ogg");
				}
			}
		} else if (degree <= 270) {
			currentDegree += (frameTime / time) * endDegree;
		} else if (degree > 270 && self.inAction && self.canAction) {
			// 最后阶段，播放等待提示音
			if (have_wait_time > 1 && wait_time_count > 0) {
				have_wait_time = 0;
				wait_time_count--;
				SoundManager.play("audio/game/wait_time_tip.ogg");
			}
		}
		degree = startDegree + currentDegree;

		if (degree <= 180) {
			canvas.save();
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			getSectorClip(canvas, sX + bmp.getWidth() / 2, sY + bmp.getHeight()
					/ 2, bmp.getHeight() / 2 + 20, startDegree, degree);
			canvas.drawBitmap(bmp, sX, sY, null);
			canvas.restore();
		} else if (degree <= 270) {
			canvas.save();
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
			getSectorClip(canvas, sX + warnning.bmp.getWidth() / 2, sY
					+ warnning.bmp.getHeight() / 2,
					warnning.bmp.getHeight() / 2 + 20, startDegree, degree);
			canvas.drawBitmap(warnning.bmp, sX, sY, null);
			canvas.restore();
		} else {
			// Blinks the warning bitmap: hidden until 0.25, shown until 0.5, hidden until 0.75,
			// shown until 1.1. Each tip sound resets have_wait_time and restarts the cycle. Once
			// the tips run out, nothing more is drawn after 1.1.
			if (have_wait_time < 0.250f) {
				canvas.save();
				canvas.drawColor(Color.TRANSPARENT);
				canvas.restore();

			} else if (have_wait_time < 0.500f) {
				canvas.save();
				canvas.drawBitmap(warnning.bmp, sX, sY, null);
				canvas.restore();
			} else if (have_wait_time < 0.750f) {
				canvas.save();
				canvas.drawColor(Color.TRANSPARENT);
				canvas.restore();

			} else if (have_wait_time < 1.1f) {
				canvas.save();
				canvas.drawBitmap(warnning.bmp, sX, sY, null);
				canvas.restore();
			}
		}
		have_wait_time += frameTime;
	}

	/**
	 * Clips to a pie slice made of a triangle from the center to the points at both angles, plus
	 * the arc between them. sweepAngle acts as an end angle, and angles are in degrees from the
	 * positive x axis, so -90 points straight up on screen.
	 */
	private void getSectorClip(Canvas canvas, float center_X, float center_Y,
			float r, float startAngle, float sweepAngle) {
		Path path = new Path();
		path.moveTo(center_X, center_Y);
		path.lineTo(
				(float) (center_X + r * Math.cos(startAngle * Math.PI / 180)),
				(float) (center_Y + r * Math.sin(startAngle * Math.PI / 180)));
		path.lineTo(
				(float) (center_X + r * Math.cos(sweepAngle * Math.PI / 180)),
				(float) (center_Y + r * Math.sin(sweepAngle * Math.PI / 180)));
		path.close();

		RectF rectF = new RectF(center_X - r, center_Y - r, center_X + r,
				center_Y + r);
		path.addArc(rectF, startAngle, (sweepAngle - startAngle));
		canvas.clipPath(path);
	}

}
