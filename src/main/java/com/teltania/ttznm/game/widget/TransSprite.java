/*
 * Bitmap sprite that slides in a straight line from its initial position to a target over
 * DEAL_TIME seconds, then holds, removes itself from its parent and runs onDismiss. Motion is
 * driven from drawFrame, so it advances only while the sprite is visible and has a bitmap.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Canvas;

import com.tortator.surface.scene.Sprite;

public class TransSprite extends Sprite {
    public Runnable onDismiss;
    public float DEAL_TIME = 2.0f;
    protected float initX;
    protected float initY;
    private float dealX;
    private float dealY;

    private float dealTime = DEAL_TIME;

    private boolean transFlag = false;
    private float stayTime = 0;

    public TransSprite(int drawId) {
        super(drawId);
        // A negative stay means that after arriving the sprite waits until dealTime drops below
        // -0.5, about 0.5 s, before removal.
        stayTime = -0.5F;
    }

    public void stayTime(float stay) {
        stayTime = stay;
    }

    /**
     * The start point of the slide comes from initX and initY, so this must be set before
     * setDealAnim.
     */
    public void resetPosition(float x, float y) {
        initX = x;
        initY = y;
        setPosition(x, y);
    }

    public void setDealAnim(float x, float y) {
        reset();
        transFlag = true;
        dealX = x;
        dealY = y;
        dealTime = DEAL_TIME;
    }

    public void update(float deltaTime) {

        if (transFlag) {
            dealTime -= deltaTime;
            if (dealTime >= 0) {
                // radio goes from 0 to 1; for example 0.5 s left out of 2 places the sprite three
                // quarters of the way.
                float radio = 1.0f - (dealTime / DEAL_TIME);
                float deltaX = (dealX - initX) * radio;
                float deltaY = (dealY - initY) * radio;
                setPosition(initX + deltaX, initY + deltaY);
            } else if (dealTime < stayTime) {
                setPosition(dealX, dealY);
                initX = dealX;
                initY = dealY;
                transFlag = false;
                // The sprite is removed by its childIndex, so that index must still match its slot
                // in the parent.
                parent.removeSprite(this.childIndex);
                if (onDismiss != null) {
                    onDismiss.run();
                }
            }
        }
    }


    @Override
    public void drawFrame(Canvas g, float deltaTime) {
        if (visiable && bmp != null) {
            update(deltaTime);
            g.drawBitmap(bmp, sX, sY, null);
        }
    }

    public void reset() {
        dealTime = DEAL_TIME;
        transFlag = false;
    }
}
