/*
 * Turn timer drawn as a yellow rounded outline around a seat that is erased edge by edge as time
 * passes. start places it at the RoomPos seat coordinates, takes room.wtimes as the duration and
 * makes it visible. Each frame shrinks one edge in the order top, right, bottom, left, each over a
 * quarter of the duration. While the local player can act, reminder sounds play at least 1 s
 * apart: at most 3 on the right edge and 10 on the left edge.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz.ActGameLand;

public class TimerRect extends Sprite {

    private RectF rectF = new RectF();
    private int up_down = 3;
    private float left, top, right, bottom;
    ActGameLand room;
    Paint paint;
    private int cid;
    private int time;
    private float top_left, left_bottom, bottom_right, right_top;
    private float have_wait_time = 0;
    private int self_time_action = 4;
    private int wait_time_count = 10;

    public TimerRect(ActGameLand room) {
        this.room = room;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0f);
        paint.setColor(0xffffff00);
        visiable = false;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // The outline reaches 3 px beyond the position on the top and left, 116 px to the right
        // and 154 px down, so width is 119 and height is 157.
        top = sY - 3;
        left = sX - 3;
        bottom = sY + 154;
        right = sX + 116;
        width = right - left;
        height = bottom - top;
        rectF.set(left, top, right, bottom);
    }

    public void start(int cid) {
        this.cid = cid;
        // Duration is in the same units as deltaTime; with time 20, each edge takes 5 s and the
        // top edge shrinks by 119 / 5 = 23.8 px per second.
        this.time = room.wtimes;
        float x = RoomPos.seat_x[cid] + 2;
        float y = RoomPos.seat_y[cid];
        this.setPosition(x, y);
        top_left = left;
        left_bottom = bottom;
        bottom_right = right;
        right_top = top;
        // Per-turn caps on reminder sounds: 3 on the right edge and 10 on the left edge.
        self_time_action = 3;
        wait_time_count = 10;
        have_wait_time = 0;
        visiable = true;
    }

    public int getCurrSeatIndex() {
        // Gives -1 while hidden, so seat comparisons made by callers find no match.
        return this.visiable ? cid : -1;
    }

    @Override
    public void drawFrame(Canvas g, float deltaTime) {
        if (visiable) {
            Self self = room.manager.seats.getSelf();
            if (top_left < right) {
                top_left += width * deltaTime / (time / 4f);
            } else if (right_top < bottom) {
                right_top += height * deltaTime / (time / 4f);
                // have_wait_time is cleared on each sound, so sounds are at least 1 s apart.
                if (self.inAction && self.canAction && have_wait_time > 1 && self_time_action > 0) {
                    have_wait_time = 0;
                    self_time_action--;
                    SoundManager.play("audio/game/self_time.ogg");
                }
            } else if (bottom_right > left) {
                bottom_right -= width * deltaTime / (time / 4f);
            } else if (left_bottom > top) {
                if (self.inAction && self.canAction && have_wait_time > 1 && wait_time_count > 0) {
                    have_wait_time = 0;
                    wait_time_count--;
                    SoundManager.play("audio/game/wait_time_tip.ogg");
                }
                left_bottom -= height * deltaTime / (time / 4f);
            }
            g.save();
            // The clip runs from top_left to right, so the top edge disappears from left to right.
            g.clipRect(top_left, top - up_down, right, top + up_down);
            g.drawRoundRect(rectF, 10, 10, paint);
            g.restore();

            g.save();
            g.clipRect(left - up_down, top, left + up_down, left_bottom);
            g.drawRoundRect(rectF, 10, 10, paint);
            g.restore();

            g.save();
            g.clipRect(right - up_down, right_top, right + up_down, bottom);
            g.drawRoundRect(rectF, 10, 10, paint);
            g.restore();

            g.save();
            g.clipRect(left, bottom - up_down, bottom_right, bottom + up_down);
            g.drawRoundRect(rectF, 10, 10, paint);
            g.restore();

            // Accumulates only while the timer is visible.
            have_wait_time += deltaTime;
        }
    }

}
