/*
 * Draws a 15-second turn timer: a ring image clipped to a shrinking sector, with the seconds left
 * shown as digit images, and a tick sound each second in the last quarter of the sweep. start()
 * resets the counters and shows the sprite. Each drawFrame then adds the frame's deltaTime to time
 * and subtracts it from total_time, turning the sector and stepping count_time once per second
 * through getNumImg. When isComplete is set, the frame shows a background with a text countdown
 * instead. Once total_time reaches zero the sprite hides and, unless isComplete was set, calls
 * selfJudgeComplete on the cards of users[0] in the room's seat manager.
 */
package com.garsanex.niuniu.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;

import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;
import com.garsanex.niuniu.NiuRoomActivity;

public class NiuScanSprite extends Sprite {

	private float time = 0;
	/**
	 * Length of the countdown in seconds; it also sets the sweep rate, 360 / 15 = 24 degrees per
	 * second.
	 */
	private int TOATL_TIME = 15;
	/**
	 * total_time holds the float seconds left and ends the timer; count_time is the whole-second
	 * value shown as digits; time collects deltaTime until a full second has passed.
	 */
	private float total_time = TOATL_TIME;
	private int count_time = TOATL_TIME;
	/**
	 * When true, drawFrame shows the waiting text instead of the ring, and the timeout does not
	 * call selfJudgeComplete; the timeout clears the flag.
	 */
	boolean isComplete = false;
	public Sprite warnning, bg, complete_bg, num, num_1, num_2;
	public int startDegree;//底座的角度
	public float endDegree;//结束角度
	public float currentDegree;//当前角度
	NiuRoomActivity room;
	/**
	 * Angle where the uncovered sector begins, equal to startDegree plus currentDegree; it climbs
	 * from -90 (top of the ring) toward 270 over the countdown.
	 */
	float degree;

	public NiuScanSprite(int drawId, NiuRoomActivity room) {
		super(drawId);
		visiable = false;
		startDegree = -90;
		endDegree = 180 + 90;
		warnning = new Sprite(R.drawable.niu_progress_warnning);
		bg = new Sprite(R.drawable.niu_progress_bg);
		complete_bg = new Sprite(R.drawable.niu_comtip_bg);
		num = new Sprite();
		num_1 = new Sprite(R.drawable.niu_progress_green_1);
		num_2 = new Sprite(R.drawable.niu_progress_green_3);
		this.room = room;
		warnning.visiable = false;
	}

	public void start() {
		visiable = true;
		isComplete = false;
		time = 0;
		total_time = TOATL_TIME;
		count_time = TOATL_TIME;
		currentDegree = 0;
		degree = startDegree;
		// Sets the digit images for 15 before the first frame draws them.
		getNumImg(count_time);
		paint.setTextSize(25);
	}

	@Override
	public void drawFrame(Canvas canvas, float deltaTime) {
		if (visiable) {
			if (total_time <= 0) {
				visiable = false;
				if(isComplete == false){
					room.manager.seatMgr.users[0].cards.selfJudgeComplete();
				}else{
					isComplete = false;
				}
			} else {
				if ((isComplete == true)) {
					paint.setColor(Color.WHITE);
					paint.setTextSize(25);
					canvas.drawBitmap(complete_bg.bmp, 446, 340, null);
					canvas.drawText("有人还在苦思冥想: " + count_time, 446 + 75, 340 + 30,
							paint);
					if (time >= 1) {
						count_time--;
						time = 0;
					}
					time += deltaTime;
					total_time -= deltaTime;
				} else {
					canvas.drawBitmap(bg.bmp, sX, sY, null);
					// Tests the angle left from the previous frame; past 270 the sweep stops
					// growing, but total_time still ends the timer.
					if (degree <= 180) {
						currentDegree += (deltaTime / TOATL_TIME) * (360);
					} else if (degree <= 270) {
						currentDegree += (deltaTime / TOATL_TIME) * (360);
						// Plays the tick on the frame where a full second has gathered, just
						// before that second is counted down below.
						if (time >= 1) {
							SoundManager.play("audio/game/self_time.ogg");
						}
					}
					degree = startDegree + currentDegree;
					// The normal ring image is clipped up to 175 degrees and the warning image
					// after that. Example: at 11 seconds degree is -90 + 11 * 24 = 174, still the
					// normal ring; at 11.1 seconds it is 176.4 and the warning image shows.
					if (degree <= 180 - 5) {
						canvas.save();
						canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
								Paint.ANTI_ALIAS_FLAG
										| Paint.FILTER_BITMAP_FLAG));
						// Clips to the sector from degree to 270 around the image centre; the
						// radius reaches 20 px past half the height so the clip covers the ring's
						// edge.
						getSectorClip(canvas, sX + bmp.getWidth() / 2,
								sY + bmp.getHeight() / 2,
								bmp.getHeight() / 2 + 20, degree, 270);
						canvas.drawBitmap(bmp, sX, sY, null);
						canvas.restore();
					} else if (degree <= 270) {
						canvas.save();
						canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
								Paint.ANTI_ALIAS_FLAG
										| Paint.FILTER_BITMAP_FLAG));
						getSectorClip(canvas, sX + warnning.bmp.getWidth() / 2,
								sY + warnning.bmp.getHeight() / 2,
								warnning.bmp.getHeight() / 2 + 20, degree, 270);
						canvas.drawBitmap(warnning.bmp, sX, sY, null);
						canvas.restore();
					}
					// Counts down once a full second has gathered; resetting time to 0 rather than
					// subtracting 1 drops the fraction beyond that second.
					if (time >= 1) {
						count_time--;
						time = 0;
						getNumImg(count_time);
					}
					// Two digits are drawn for 10 and up, one for 0 to 9, and none once count_time
					// goes negative.
					if (count_time >= 10) {
						canvas.drawBitmap(num_1.bmp, sX + 33, sY + 42, null);
						canvas.drawBitmap(num_2.bmp, sX + 59, sY + 42, null);
					} else if(count_time>=0){
						canvas.drawBitmap(num.bmp, sX + 47, sY + 42, null);
					}
					time += deltaTime;
					total_time -= deltaTime;
				}

			}

		}
	}

	/*
	 * center_x:扇形圆心x的坐标 center_y：扇形圆心y的坐标 r：扇形半径 startAngle : 起始角度的获取
	 * sweepAngle：终止角度的获取
	 */
	private void getSectorClip(Canvas canvas, float center_X, float center_Y,
			float r, float startAngle, float sweepAngle) {

		// The path is a triangle from the centre to the points at startAngle and sweepAngle, plus
		// the arc between them. sweepAngle is used as an end angle, so the arc spans sweepAngle -
		// startAngle degrees. Example: startAngle 90 and sweepAngle 270 give a 180-degree arc over
		// the left half, because Android angles run clockwise from the 3 o'clock direction.
		Path path = new Path();
		path.moveTo(center_X, center_Y);

		path.lineTo((float) (center_X + r
				* Math.cos(startAngle * Math.PI / 180)), (float) (center_Y + r
				* Math.sin(startAngle * Math.PI / 180)));
		path.lineTo((float) (center_X + r
				* Math.cos(sweepAngle * Math.PI / 180)), (float) (center_Y + r
				* Math.sin(sweepAngle * Math.PI / 180)));
		path.close();
		RectF rectF = new RectF(center_X - r, center_Y - r, center_X + r,
				center_Y + r);
		path.addArc(rectF, startAngle, sweepAngle - startAngle);

		// Intersects the canvas clip with the path, so the caller's save and restore must wrap
		// this call to undo it.
		canvas.clipPath(path);
	}

	public void getNumImg(int num_) {
		// Values of 10 and up set a tens image in num_1 and a units image in num_2. The tens
		// switch has cases only for 1 to 3, so any other tens digit leaves num_1 unchanged.
		// Example: 15 gives tens 1 and units 5.
		if (num_ >= 10) {
			switch (num_ / 10) {
			case 1:
				num_1.setDrableId(R.drawable.niu_progress_green_1);
				break;
			case 2:
				num_1.setDrableId(R.drawable.niu_progress_green_2);
				break;
			case 3:
				num_1.setDrableId(R.drawable.niu_progress_green_3);
				break;
			}
			switch (num_ % 10) {
			case 0:
				num_2.setDrableId(R.drawable.niu_progress_green_0	);
				break;
			case 1:
				num_2.setDrableId(R.drawable.niu_progress_green_1);
				break;
			case 2:
				num_2.setDrableId(R.drawable.niu_progress_green_2);
				break;
			case 3:
				num_2.setDrableId(R.drawable.niu_progress_green_3);
				break;
			case 4:
				num_2.setDrableId(R.drawable.niu_progress_green_4);
				break;
			case 5:
				num_2.setDrableId(R.drawable.niu_progress_green_5);
				break;
			case 6:// 绿色倒计时
				num_2.setDrableId(R.drawable.niu_progress_green_6);
				break;
			case 7:
				num_2.setDrableId(R.drawable.niu_progress_green_7);
				break;
			case 8:
				num_2.setDrableId(R.drawable.niu_progress_green_8);
				break;
			case 9:
				num_2.setDrableId(R.drawable.niu_progress_green_9);
				break;
			}
		} else {
			// Values 0 to 9 set the single image in num: 0 to 5 use the red images and 6 to 9 the
			// green ones. Other values change nothing.
			switch (num_) {
			case 0:
				num.setDrableId(R.drawable.niu_progress_red_0);
				break;
			case 1:
				num.setDrableId(R.drawable.niu_progress_red_1);
				break;
			case 2:
				num.setDrableId(R.drawable.niu_progress_red_2);
				break;
			case 3:
				num.setDrableId(R.drawable.niu_progress_red_3);
				break;
			case 4:
				num.setDrableId(R.drawable.niu_progress_red_4);
				break;
			case 5:
				num.setDrableId(R.drawable.niu_progress_red_5);
				break;
			case 6:
				num.setDrableId(R.drawable.niu_progress_green_6);
				break;
			case 7:
				num.setDrableId(R.drawable.niu_progress_green_7);
				break;
			case 8:
				num.setDrableId(R.drawable.niu_progress_green_8);
				break;
			case 9:
				num.setDrableId(R.drawable.niu_progress_green_9);
				break;
			}
		}
	}

}
