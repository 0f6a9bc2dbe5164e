/*
 * Holds the single result animation sprite, offset 211 px, and passes every startAnim argument to
 * it unchanged, so timing and content of the result display are handled inside that sprite.
 */
package com.garsanex.niuniu.game;

import com.tortator.surface.scene.Group;
import com.garsanex.entity.NiuCoinInfo;
import com.garsanex.entity.NiuUserCardInfo;
import com.garsanex.niuniu.widget.NiuResultAnimSprite;

import java.util.ArrayList;

public class NiuResultAnimMgr extends Group {

    private NiuResultAnimSprite animSprite;
    NiuManagerSurface manager;

    public NiuResultAnimMgr(NiuManagerSurface sur) {
        super(false);
        animSprite = new NiuResultAnimSprite(sur);
        addSprite(animSprite);
        animSprite.setPosition(211, 0);
    }

    public void startAnim(final int self, final float transWait, final NiuCoinInfo coinInfo, final ArrayList<NiuUserCardInfo> userCardInfos) {
        animSprite.startAnim(self, transWait, coinInfo, userCardInfos);
    }
}
