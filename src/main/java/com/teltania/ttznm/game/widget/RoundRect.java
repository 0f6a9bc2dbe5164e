/*
 * Draws a fixed red stroked rounded rectangle that appears to trace itself clockwise: each edge is
 * shown by clipping the full outline to a thin band that grows once per 0.05 s of accumulated
 * frame time. Four progress coordinates move one edge after another (top, right, bottom, left) by
 * 2 px per step and stop when the left edge is complete.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.tortator.surface.scene.Sprite;

public class RoundRect extends Sprite {

    float deta = 0;
    RectF rectF = new RectF();
    /**
     * Half the thickness of each clip band; 3 px on each side of an edge covers the 2 px stroke.
     */
    int up_down = 3;
    Paint paint = new Paint();
    private int time;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int color;
    private int top_left;
    private int left_bottom;
    private int bottom_right;
    private int right_top;

    public RoundRect() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setColor(0xffff0000);
        left = 80;
        top = 160;
        right = 200;
        bottom = 280;
        rectF.set(left, top, right, bottom);
        // Each progress value starts at the corner where its edge begins, so all four clip bands
        // start empty.
        top_left = left;
        left_bottom = bottom;
        bottom_right = right;
        right_top = top;
    }

    @Override
    public void drawFrame(Canvas g, float deltaTime) {
        deta += deltaTime;
        // Only one edge grows per step; for example top_left goes from 80 to 200 in 60 steps, at
        // least 3 s, before right_top starts.
        if (deta > 0.05f) {
            if (top_left < right) {
                top_left += 2;
            } else if (right_top < bottom) {
                right_top += 2;
            } else if (bottom_right > left) {
                bottom_right -= 2;
            } else if (left_bottom > top) {
                left_bottom -= 2;
            }
            deta = 0;
        }
        g.save();
        // The whole rounded rectangle is drawn each time but clipped to the revealed part of one
        // edge; save and restore keep each clip from affecting the next draw.
        g.clipRect(left, top - up_down, top_left, top + up_down);
        g.drawRoundRect(rectF, 10, 10, paint);
        g.restore();

        g.save();
        g.clipRect(left - up_down, left_bottom, left + up_down, bottom);
        g.drawRoundRect(rectF, 10, 10, paint);
        g.restore();

        g.save();
        g.clipRect(right - up_down, top, right + up_down, right_top);
        g.drawRoundRect(rectF, 10, 10, paint);
        g.restore();

        g.save();
        g.clipRect(bottom_right, bottom - up_down, right, bottom + up_down);
        g.drawRoundRect(rectF, 10, 10, paint);
        g.restore();
    }
}
