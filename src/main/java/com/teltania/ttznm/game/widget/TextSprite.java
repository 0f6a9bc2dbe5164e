/*
 * Draws one line of text in one of three modes chosen on each frame: a waiting line whose three
 * dots fill one per 0.4 s when loading is set, a marquee when paomadeng is set, and otherwise
 * plain text with an optional bitmap in front. One static Paint is shared by every instance and is
 * reset and reconfigured before each draw. The marquee keeps its progress in public fields (index,
 * subStringStart, subStringEnd, textLength, narrowCharCount), which setText resets in part.
 */
package com.teltania.ttznm.game.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tortator.surface.scene.Sprite;
import com.tortator.util.LogUtil;

import java.util.regex.Pattern;

public class TextSprite extends Sprite {

    public String text = "";
    protected int size = 17;
    protected boolean isBold;
    protected int color = 0xff000000;
    /**
     * Static and shared across instances; created by the first constructor call.
     */
    public static Paint paint;
    public float tDelta = 0;

    /**
     * Thresholds of the dot animation, 0.4 s apart; once dtime passes DTIME4, a frame draws empty
     * dots and resets dtime to 0.
     */
    private float DTIME4 = 1.6f;
    private float DTIME3 = 1.2f;
    private float DTIME2 = 0.8f;
    private float DTIME1 = 0.4f;
    private float dtime = 0f;
    public boolean paomadeng = false;
    public boolean loading = false;

    public float textX;
    public float textY;
    public int btmWidth;
    private float width;

    public boolean start = true;

    public TextSprite() {
        if (paint == null) paint = new Paint();
    }
 
    public TextSprite(String text, int size, int color) {
        this();
        this.size = size;
        this.text = text;
        this.color = color;
        narrowCharCount = 0;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
        this.mtext = text;
        visiable = true;
        textStrlength = text == null ? 0 : text.length();
        // 9 is above the limit of 8, so the next marquee frame advances at once instead of
        // waiting.
        index = 9;
        narrowCharCount = 0;
    }

    public void setTDelta(float delta) {
        this.tDelta = delta;
    }

    /**
     * Trims text to the longest prefix of at least 5 characters whose measured width fits
     * maxWidth. For example, with 12 characters it tries prefixes of 12, 11 … 5 and keeps the
     * first that fits. If none fits, or the text has 5 characters or fewer, the text is kept
     * whole. The result's width is cached for getTextWidth().
     */
    public void setMesureText(String text, int maxWidth) {
        paint.setFakeBoldText(isBold);
        paint.setTextSize(size);
        if (text != null) {
            // This local shadows the size field and holds only the character count.
            int size = text.length();
            if (size>5){
                for (int i = size;i>=5;i--){
                    float w = paint.measureText(text,0,i);
                    if(w <=maxWidth){
                        text = text.substring(0,i);
                        break;
                    }
                }
            }

            width = paint.measureText(text);
        } else {
            width = 0;
        }
        setText(text);
    }

    /**
     * Measures any string with the current bold and size settings, unlike getTextWidth() with no
     * arguments, which returns the width cached by setMesureText.
     */
    public float getTextWidth(String text) {
        paint.setFakeBoldText(isBold);
        paint.setTextSize(size);
        return paint.measureText(text);
    }
    public float getTextWidth() {
        return width;
    }

    public String getText() {
        return text;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void drawFrame(Canvas g, float deltaTime) {
        if (paomadeng || loading) {
            if (loading) {
                if (visiable) {
                    // The loading line ignores the left bitmap and always starts at sX.
                    textX = sX;
                    textY = sY;
                    paint.reset();
                    paint.setFakeBoldText(isBold);
                    paint.setTextSize(size);
                    paint.setColor(color);
                    paint.setAntiAlias(true);
                    if (dtime < DTIME1) {
                        g.drawText("正在等待下一局开始 ○ ○ ○", textX + tDelta, textY, paint);
                        dtime += deltaTime;
                    } else if (dtime < DTIME2) {
                        g.drawText("正在等待下一局开始 ● ○ ○", textX + tDelta, textY, paint);
                        dtime += deltaTime;
                    } else if (dtime < DTIME3) {
                        g.drawText("正在等待下一局开始 ● ● ○", textX + tDelta, textY, paint);
                        dtime += deltaTime;
                    } else if (dtime < DTIME4) {
                        g.drawText("正在等待下一局开始 ● ● ●", textX + tDelta, textY, paint);
                        dtime += deltaTime;
                    } else {
                        g.drawText("正在等待下一局开始 ○ ○ ○", textX + tDelta, textY, paint);
                        dtime = 0;
                    }
                }
            } else {
                //公告跑马灯
                if (visiable) {
                    textX = sX;
                    textY = sY;
                    if (left != null){
                        g.drawBitmap(left,sX,sY,null);
                        // With a bitmap, text starts at the bitmap's width alone, not at sX plus
                        // that width.
                        textX = left.getWidth();
                    }
                    paint.reset();
                    paint.setFakeBoldText(isBold);
                    paint.setTextSize(size);
                    paint.setColor(color);
                    paint.setAntiAlias(true);
                    if (text != null) {

                        // The marquee advances once every 9 frames; index counts from 0 to 8
                        // between steps.
                        if (index > 8) {

                            index = 0;
                            // Reveal phase: each step appends one more character of text to mtext.
                            if (subStringEnd < textStrlength) {
                                mtext = text.substring(0, subStringEnd + 1);
                                mTextEnd = mtext.substring(mtext.length()-1,mtext.length());
                                // digits and latin letters are drawn narrower than the text size
                                if  (pattern.matcher(mTextEnd).matches() || mTextEnd.matches("^[A-Za-z]+$"))
                                {
                                    narrowCharCount++;

                                }
                                // Width estimate: text size per character minus 7 px per narrow
                                // character; for example size 17, 10 characters and 2 digits gives
                                // 170 − 14 = 156.
                                textLength = paint.getTextSize() * mtext.length()-narrowCharCount* 7;

                                // Once the estimate exceeds btmWidth, leading characters are
                                // dropped from subStringStart on, so the visible window slides
                                // along the text.
                                if (textLength > btmWidth) {
                                    mtext = mtext.substring(subStringStart );

                                    subStringStart++;
                                    mTextEnd = mtext.substring(mtext.length()-1,mtext.length());
                                    if (pattern.matcher(mTextEnd).matches() || mTextEnd.matches("^[A-Za-z]+$")){
                                            narrowCharCount++;
                                    }textLength = paint.getTextSize() * mtext.length()-narrowCharCount * 7 ;
                                    LogUtil.d("trading",btmWidth+textLength+"====="+paint.getTextScaleX()+"  ---"+paint.getTextSkewX());
                                }else {
                                    subStringStart = 1;
                                }




                                subStringEnd++;
                            } else {
                                // After every character is shown, textLength grows by 5 per step,
                                // moving the text left, until it reaches btmWidth; then
                                // subStringEnd = 1 restarts the reveal.
                                if (textLength < btmWidth ) {
                                    textLength+= 5;
                                }else {
                                    subStringEnd = 1;
                                    narrowCharCount = 0;
                                }

                            }
                        }else {
                            index++;
                        }
                        // The estimated right end of the text sits 5 px inside btmWidth, so a
                        // larger textLength moves the text further left.
                        g.drawText(mtext, textX + tDelta +btmWidth - textLength-5, textY, paint);
                    }
                }
            }
        } else {
            //只是文本而已
            if (visiable) {
                textX = sX;
                textY = sY;
                if (left != null){
                    g.drawBitmap(left,sX,sY,null);
                    textX = left.getWidth();
                }
                paint.reset();
                paint.setFakeBoldText(isBold);
                paint.setTextSize(size);
                paint.setColor(color);
                paint.setAntiAlias(true);
                if (text != null) {
                    g.drawText(text, textX + tDelta, textY, paint);
                }
            }
        }
    }
    public Bitmap left;
    public int index = 0;
    public float textLength = 0f;
    public String mtext;
    String mTextEnd;
    public int textStrlength;
    public int subStringEnd = 1;
    public int nowLenght = 1;
    public int subStringStart = 1;
    /**
     * Matched against one character at a time, so it accepts a single digit.
     */
    Pattern pattern = Pattern.compile("[0-9]*");
    public float mdelta;
    public int narrowCharCount = 0;

    @Override
    public void recycle() {
        // Also recycles the left bitmap, so that bitmap must not be used elsewhere afterwards.
        super.recycle();
        if (left != null){
            left.recycle();
        }
    }
}
