/*
 * Builds one player's seat: a background, avatar, nickname, money text, a hidden dealer marker, a
 * rate image and the seat's card row, all laid out by seat index. The constructor stores the seat
 * and places the group from RoomPos before init builds the children, because init reads seat for
 * every layout choice. Tapping the avatar opens a user info popup filled from player fields held
 * by the parent group.
 */
package com.garsanex.niuniu.widget;

import com.teltania.ttznm.game.data.RoomPos;
import com.teltania.ttznm.game.widget.TextSprite;
import com.teltania.ttznm.pop.NewUserInfoPop;
import com.tortator.surface.interfaces.IClickListener;
import com.tortator.surface.scene.Sprite;
import com.garsanex.bwysz_new.R;
import com.garsanex.niuniu.game.NiuManagerSurface;

public class NiuBaseUser extends NiuUserGroup implements IClickListener {
    protected Sprite bg;
    protected TextSprite t_nick;
    protected TextSprite t_money;
    protected NiuIconSprite s_icon;
    public NiuZhuangAnimSprite zhuang;
    protected Sprite s_vip;
    public NiuUserCards cards;
    NiuManagerSurface manager;
    public Sprite s_ratio;

    public NiuBaseUser(int uIndex, NiuManagerSurface manager) {
        super(true);
        this.manager = manager;
        this.seat = uIndex;
        // uIndex indexes the RoomPos seat arrays, so it must be within their length.
        this.setPosition(RoomPos.niu_seat_x[uIndex], RoomPos.niu_seat_y[uIndex]);
        init();
    }

    private void init() {
        s_icon = new NiuIconSprite(seat,  R.drawable.user_icon_default_w);
        t_money = new TextSprite();
        t_money.setSize(22);
        zhuang = new NiuZhuangAnimSprite(manager);
        zhuang.visiable = false;
        s_vip  = new Sprite();
        t_nick = new TextSprite();
        t_nick.setSize(22);
        // 座位1和4使用竖版背景
        if (seat == 1 || seat == 4) {
            bg = new Sprite(R.drawable.new_niu_seat_bg_potrit);
        } else {
            bg = new Sprite(R.drawable.new_niu_seat_land);
        }
        s_ratio = new Sprite(R.drawable.niu_ratio_10);

        addSprite(bg);
        addSprite(s_icon);
        addSprite(s_vip);
        addSprite(t_nick);
        addSprite(t_money);
        addSprite(zhuang);
        addSprite(s_ratio);
        // Seats 1 and 4 stack the nickname and money below the avatar; the other seats put them to
        // its right at x 118.
        if (seat == 1 || seat == 4) {
            zhuang.setPosition(-19,-7);
            s_icon.setPosition(22, 25);
            s_vip.setPosition(0,5);
            t_nick.setPosition(0,140);
            t_money.setPosition(0, 170);
        }else{
            zhuang.setPosition(-23f, -11f);
            s_icon.setPosition(20,20);
            s_vip.setPosition(0,5);
            t_nick.setPosition(118f, 43f);
            t_money.setPosition(118f,91f);
        }
        bg.setPosition(1f,10f);

        // The card row is placed at the seat's deal coordinates and is added after the other
        // children.
        cards = new NiuUserCards(seat, manager);
        cards.setPosition(RoomPos.niu_deal_x[seat], RoomPos.niu_deal_y[seat]);
        addSprite(cards);
        setRadioPosition(seat,s_ratio);
        s_icon.setClickListener(this);
    }

    /**
     * Places the rate image for seats 0 to 4; for any other seat this method leaves its position
     * unchanged.
     */
    private void setRadioPosition(int seat,Sprite s) {
        switch (seat){
            case 0:
                s.setPosition(150, -30);
                break;
            case 1:
                s.setPosition(157, 10);
                break;
            case 2:
                s.setPosition(247, 30);
                break;
            case 3:
                s.setPosition(247, 30);
                break;
            case 4:
                s.setPosition(-85, 10);
                break;
        }
    }

    @Override
    public void onCLick(Sprite s) {
        // The clicked sprite is matched by asset string; NiuIconSprite sets its asset to its tag
        // plus the seat, so the avatar is recognised by that value.
        String name = s.getAsset();
        if (name.equals(s_icon.getAsset())) {
            NewUserInfoPop userPop = new NewUserInfoPop(manager.room);
            // Player data comes from fields inherited from the parent group; the two zeros are
            // passed as they stand.
            userPop.showNiuUser(icon, this.name, uid, sex, vip,0, 0);
            userPop.show();
            return;
        }
    }
}
