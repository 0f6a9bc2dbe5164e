/*
 * Loops five drawable frames at the sprite's position while visible, switching frame once more
 * than 0.25 s of frame time has piled up; start and stop only toggle visibility.
 */
package com.tortator.surface.scene;

import android.graphics.Canvas;

import com.garsanex.bwysz_new.R;

public class AllinUserAnimSprite extends Sprite {
    private float DTIME = 0.25f;
    private float dtime = 0;
    private int index = 0;
    private int[] anim_list = new int[] {
            R.drawable.allin_user_anim01, R.drawable.allin_user_anim02, R.drawable.allin_user_anim03,
            R.drawable.allin_user_anim04, R.drawable.allin_user_anim05
    };

    public AllinUserAnimSprite() {
        visiable = false;
    }

    @Override
    public void drawFrame(Canvas canvas, float deltaTime) {
        if (visiable) {
            if (dtime > DTIME) {
                // Wraps from the last frame back to the first; index and timer are not reset by
                // start, so a restart resumes mid-cycle.
                if (index >= (anim_list.length - 1))
                    index = 0;
                else
                    index++;
                dtime = 0;
            }
            canvas.drawBitmap(getBitmap(anim_list[index]), sX, sY, null);
            dtime += deltaTime;
        }
    }

    public void start() {
        visiable = true;
    }

    public void stop() {
        visiable = false;
    }
}
