/*
 * Applies JSON packets from the million room's socket to a MillionRoomActivity. Each public method
 * reads one DataPacket's content string, parses it with org.json and writes the result into the
 * room's managers (seats, table, cards, results, chips, chat, gifs), the SelfInfo singleton's coin
 * count, and the room's labels and popups. The activity's own labels and popups are changed inside
 * room.runOnUiThread, but many manager widgets are set directly on the calling thread. State
 * passes between handlers through the room: millionLookCard fills resultMgr.cardtypes, which
 * broadcastAward reads for the result popup, and broadcastAward sets roomStatus to 2, which makes
 * broadcastSBetting drop refunds. Most handlers catch parse errors and log or ignore them, so a
 * bad packet keeps whatever it had already applied.
 */
package com.tortator.net.socket.millionroom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.game.ManagerEvent;
import com.teltania.ttznm.net.socket.hall.HallSockerPro;
import com.teltania.ttznm.pop.CommTipPop;
import com.teltania.ttznm.pop.base.MillionResultPop;
import com.teltania.ttznm.pop.room.FriendAdd;
import com.teltania.ttznm.sound.SoundManager;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.tortator.util.ToastUtil;
import com.garsanex.bwysz_new.R;
import com.garsanex.entity.MillionBankerInfo;
import com.garsanex.entity.MillionEnterRoomParse;
import com.garsanex.entity.MillionResultRankInfo;
import com.garsanex.entity.MillionResultSelfInfo;
import com.garsanex.millionroom.MillionRoomActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every handler uses the room reference without a null check, so it needs a live activity before
 * any packet is dispatched.
 */
public class MillionRoomReaderPro {

    public static final String TAG = MillionRoomReaderPro.class.getSimpleName();
    /**
     * Set once by the constructor; every handler reads and writes this activity's state.
     */
    private MillionRoomActivity room = null;

    public MillionRoomReaderPro(MillionRoomActivity room) {
        this.room = room;
    }

    /**
     * reset() runs before MillionEnterRoomParse applies the login JSON, so seats and table state
     * from an earlier session are cleared first. The parser object is not kept. Unlike the other
     * handlers there is no try block here.
     */
    public void roomLoginResult(DataPacket dp) {
        String json = dp.readContentString();
        room.reset();
        new MillionEnterRoomParse(room, json);

    }

    /**
     * Reveals the round's hands. 'mcard' is the banker's hand and 'cards' holds four area hands.
     * Each is one int packed as four bytes: the top byte is the hand type and the lower three are
     * card values. 'res' holds four per-area results that go to the win animation and to
     * resultMgr.
     */
    public void millionLookCard(DataPacket dp){
    	String data=dp.readContentString();
    	int[] result=null;
    	try{
    		// Slots 0 to 3 hold the four area hands and slot 4 holds the banker, matching
    		// resultMgr.cardtypes.
    		int[] card_Types=new int[5];
    		JSONObject js=new JSONObject(data);
    		int master_Card=js.optInt("mcard");
        	// Masking keeps one byte in place, and the shifts further down move it to the low end.
        	// For example, 0x05112233 gives type 5 and cards 0x11, 0x22 and 0x33. A top byte of
        	// 0x80 or more comes out negative, because >> keeps the sign.
        	int master_cardsType=master_Card&0xff000000;
        	int master_card1= master_Card&0x00ff0000;
    		int master_card2= master_Card&0x0000ff00;
    		int master_card3= master_Card&0x000000ff;
    		
    		// If 'res' or 'cards' is missing or has fewer than four entries, getInt throws and the
    		// empty catch below drops the rest of the packet silently.
    		JSONArray res=js.optJSONArray("res");
    		result=new int[4];
    		
    		for(int r=0;r<result.length;r++){
    			result[r]=res.getInt(r);
    		}
    		
    		// The win animation starts before any card face is set.
    		room.manager.tableMgr.showWinAnim(result);
    		// tableCard[0] is the banker's card group, so the area hands further down go to index
    		// i+1.
    		room.manager.tableCardMgr.tableCard[0].setCardValue(master_card1>>16, master_card2>>8, master_card3);
            

    		JSONArray cards=js.optJSONArray("cards");
    		// The banker's type is stored in slot 4 of both the local array and
    		// resultMgr.cardtypes. broadcastAward later reads slot 4 as the master type.
    		card_Types[4]= master_cardsType>>24;
    		room.manager.resultMgr.cardtypes[4]=card_Types[4];
    		
    		// Area i is drawn on tableCard[i+1] and its type goes to cardtypes[i]. broadcastAward
    		// pairs cardtypes[i] with the self result for the same area.
    		for(int i=0;i<4;i++){
    			int cardsType=(cards.getInt(i))&0xff000000;
    			card_Types[i]=cardsType>>24;
    			room.manager.resultMgr.cardtypes[i]= cardsType>>24;
    			int card1= (cards.getInt(i))&0x00ff0000;
        		int card2= (cards.getInt(i))&0x0000ff00;
        		int card3= (cards.getInt(i))&0x000000ff;
        		
        		room.manager.tableCardMgr.tableCard[i+1].setCardValue(card1>>16, card2>>8, card3);
    
    		}
    		// setCardType gets all five types at once, after the loop has filled every slot.
    		room.manager.resultMgr.setCardType(card_Types);
    		room.manager.resultMgr.setResultValue(result);
    	}
    	catch(Exception e){
    		
    	}
    }
    
    
    /**
     * 
     * 功能描述：<其他用户进入>
     */
    public void broadcastOtherUserIn(DataPacket dp) {
        // Only 'standnum' is used. It is shown as a bare number, while the other handlers that
        // write others_num add the 人 suffix.
        try{
            String data=dp.readContentString();
            JSONObject js=new JSONObject(data);
            final int others_num=js.optInt("standnum");
            room.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    room.others_num.setText(others_num+"");
                    
                }
            });
        }
        catch(Exception e){
            
        }
    }
    
    
    /**
     * 
     * 功能描述：<广播本桌用户下注>
     */
    public void broadcastSBetting(DataPacket dp){
        // 'code' selects between two packet shapes. A non-zero code is a refund of the local
        // player's stake for one 'area'. Code 0 carries the table totals for all four areas plus a
        // per-seat bet breakdown.
        try{
            String data=dp.readContentString();
            JSONObject js=new JSONObject(data);
            int code=js.optInt("code", 0);
            if(code!=0){
                
                // roomStatus becomes 2 in broadcastAward after settlement, so a refund that
                // arrives after the award is ignored completely.
                if(room.roomStatus!=2){
                    final int area=js.optInt("area",-1);//0 1 2 3
                    final int coin=js.optInt("coins",0);
                    final String msg=js.optString("msg");
                    final SelfInfo info=SelfInfo.instance();
                    // The -1 default means a refund without an area changes nothing at all, not
                    // even the coin count.
                    if(area>-1){
                        int selfSeat= room.manager.seatMgr.selfSeat;
                        // The coin is added on the calling thread. The UI runnable reads info.coin
                        // later, so the money label shows the updated total.
                        SelfInfo.instance().coin+= coin;
                        room.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only a positive refund disables betting and shows the toast. A
                                // zero refund still refreshes the money label.
                                if(coin>0){//归还金币
                                    room.setCanBet(false);
                                    Toast.makeText(room, msg+"，"+coin+"金币已归还", Toast.LENGTH_LONG).show();
                                }
                                room.money.setText(SelfInfo.money2Thround(info.coin));
                                
                            }
                        });
                        // The seat is updated only when selfSeat is set and that seat's uid is
                        // still the local player's. This keeps a stale seat index from crediting
                        // someone else.
                        if(selfSeat>-1&&room.manager.seatMgr.users[selfSeat].uid==SelfInfo.instance().getUID()){
                            room.manager.seatMgr.users[selfSeat].coin+=coin;
                            // Seat labels switch to 万 units only above 10000 and truncate: 25300
                            // shows "2万", and exactly 10000 shows "10000".
                            if(room.manager.seatMgr.users[selfSeat].coin>10000){
                                room.manager.seatMgr.users[selfSeat].money.setText(room.manager.seatMgr.users[selfSeat].coin
                                        /10000+"万");
                            }else{
                                room.manager.seatMgr.users[selfSeat].money.setText(room.manager.seatMgr.users[selfSeat].coin+"");
                            }
                        }
                        // The refund is taken off both the area's total label and that area's
                        // outMoneySprite. These labels use 万 at every size, so a remaining 5000
                        // shows "0万".
                        switch(area){
                        case 0:
                            room.manager.tableMgr.area_bet_coins1.coins-=coin;
                            room.manager.tableMgr.area_bet_coins1.setText(room.manager.tableMgr.area_bet_coins1.coins/10000+"万");
                            room.manager.tableMgr.outMoneySprite1.coins-=coin;
                            room.manager.tableMgr.outMoneySprite1.setText(room.manager.tableMgr.outMoneySprite1.coins/10000+"万");
                            break;
                        case 1:
                            room.manager.tableMgr.area_bet_coins2.coins-=coin;
                            room.manager.tableMgr.area_bet_coins2.setText(room.manager.tableMgr.area_bet_coins2.coins/10000+"万");
                            room.manager.tableMgr.outMoneySprite2.coins-=coin;
                            room.manager.tableMgr.outMoneySprite2.setText(room.manager.tableMgr.outMoneySprite2.coins/10000+"万");
                            break;
                        case 2:
                            room.manager.tableMgr.area_bet_coins3.coins-=coin;
                            room.manager.tableMgr.area_bet_coins3.setText(room.manager.tableMgr.area_bet_coins3.coins/10000+"万");
                            room.manager.tableMgr.outMoneySprite3.coins-=coin;
                            room.manager.tableMgr.outMoneySprite3.setText(room.manager.tableMgr.outMoneySprite3.coins/10000+"万");
                            break;
                        case 3:
                            room.manager.tableMgr.area_bet_coins4.coins-=coin;
                            room.manager.tableMgr.area_bet_coins4.setText(room.manager.tableMgr.area_bet_coins4.coins/10000+"万");
                            room.manager.tableMgr.outMoneySprite4.coins-=coin;
                            room.manager.tableMgr.outMoneySprite4.setText(room.manager.tableMgr.outMoneySprite4.coins/10000+"万");
                            break;
                        }
                    }
                }
            }else{
                // In this branch the four area totals replace the running coins values instead of
                // adding to them. 'areas' must have at least four entries, or getInt throws into
                // the catch below.
                JSONArray js_areas=js.optJSONArray("areas");//统计下注
                room.manager.tableMgr.area_bet_coins1.setText((js_areas.getInt(0)/10000)+"万");
                room.manager.tableMgr.area_bet_coins2.setText((js_areas.getInt(1)/10000)+"万");
                room.manager.tableMgr.area_bet_coins3.setText((js_areas.getInt(2)/10000)+"万");
                room.manager.tableMgr.area_bet_coins4.setText((js_areas.getInt(3)/10000)+"万");
                
                room.manager.tableMgr.area_bet_coins1.coins=js_areas.getInt(0);
                room.manager.tableMgr.area_bet_coins2.coins=js_areas.getInt(1);
                room.manager.tableMgr.area_bet_coins3.coins=js_areas.getInt(2);
                room.manager.tableMgr.area_bet_coins4.coins=js_areas.getInt(3);
                // Each 'detail' entry is one seat's bets split across the areas.
                JSONArray jsa=js.optJSONArray("detail");//明细
                for(int i=0;i<jsa.length();i++){
                    JSONObject jso=jsa.optJSONObject(i);
                    int seatId=jso.optInt("seatid");//座位号
                    JSONArray jsaa=jso.optJSONArray("coins");//下注的
                    // There are four slots, so a 'coins' array longer than four throws
                    // ArrayIndexOutOfBoundsException, and the catch stops processing the remaining
                    // seats.
                    int areas[]=new int[4];
                    int betcoins=0;
                    for(int j=0;j<jsaa.length();j++){
                        areas[j]=jsaa.optInt(j);
                        betcoins+=areas[j];
                    }
                    // The seat's displayed coins drop by the sum of its bets. For example, [1000,
                    // 0, 2000, 0] lowers the balance by 3000.
                    room.manager.seatMgr.users[seatId].coin-=betcoins;
                    if(room.manager.seatMgr.users[seatId].coin>10000){
                        room.manager.seatMgr.users[seatId].money.setText(room.manager.seatMgr.users[seatId].coin/10000+"万");
                    }else{
                        room.manager.seatMgr.users[seatId].money.setText(room.manager.seatMgr.users[seatId].coin+"");
                    }
                    // Chip animations are drawn from the seat's position into each area, using the
                    // per-area amounts.
                    room.manager.chips.othersChipIn(areas, seatId);
                }
            }
            
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
    
    
    /**
     * 
     * 功能描述：<广播其他用户下注>
     */
    public void broadcastOtherBetting(DataPacket dp){
        // Adds bets placed by players who are not on a numbered seat. Unlike the code-0 branch of
        // broadcastSBetting, the amounts are added to the running area totals rather than
        // replacing them. For example, a total of 30000 plus 5000 becomes 35000, shown as "3万".
        try{
            String data=dp.readContentString();

            JSONObject js=new JSONObject(data);
            final int standnum=js.optInt("standnum", 0);//围观人数
            final int upnum=js.optInt("upnum", 0);//排队人数
            // Bets are applied only while roomStatus is 0. The crowd and queue counts below are
            // updated in every status.
            if(room.roomStatus==0){
                JSONArray js_areas=js.optJSONArray("areas");
                
                if(js_areas!=null){
                    // Any slot the packet's array does not fill stays 0, so a short 'areas' array
                    // adds nothing to the missing areas.
                    int[] areas=new int[4];
                    for(int i=0;i<js_areas.length();i++){
                        areas[i]=js_areas.optInt(i);
                    }
                    // Seat index 9 is passed to the chip animation for these bets.
                    room.manager.chips.othersChipIn(areas, 9);
                    room.manager.tableMgr.area_bet_coins1.coins+=areas[0];
                    room.manager.tableMgr.area_bet_coins2.coins+=areas[1];
                    room.manager.tableMgr.area_bet_coins3.coins+=areas[2];
                    room.manager.tableMgr.area_bet_coins4.coins+=areas[3];
                    
                    room.manager.tableMgr.area_bet_coins1.setText(room.manager.tableMgr.area_bet_coins1.coins/10000+"万");
                    room.manager.tableMgr.area_bet_coins2.setText(room.manager.tableMgr.area_bet_coins2.coins/10000+"万");
                    room.manager.tableMgr.area_bet_coins3.setText(room.manager.tableMgr.area_bet_coins3.coins/10000+"万");
                    room.manager.tableMgr.area_bet_coins4.setText(room.manager.tableMgr.area_bet_coins4.coins/10000+"万");
                }
                
            }
            
            room.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    room.others_num.setText(standnum+"人");
                    
                }
            });
            // users[8] is the banker seat, and its banker_num label shows the queue length. This
            // label is set directly, not through runOnUiThread.
            room.manager.seatMgr.users[8].banker_num.setText("排队人数："+upnum);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * 
     * 功能描述：<广播其他用户离开房间>
     */
    public void broadcastOtherLeaveRoom(DataPacket dp) {
        // 'code' defaults to -1, so a packet without it goes to the error popup. With code 0 there
        // are three cases: the local player's own uid closes the room, 'master' 1 hands the banker
        // seat back to the system, and anything else clears the given seat.
        try {
            
            String data = dp.readContentString();
            JSONObject js = new JSONObject(data);
            int code = js.optInt("code", -1);
            if (code == 0) {
                int uid = js.optInt("uid", -1);
                if (uid == SelfInfo.instance().getUID()) {
                    room.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            room.exit();
                        }
                    });
                } else {
                    int isSys = js.optInt("master", 0);
                    if (isSys == 1) {// 系统换庄
                        // The system banker is seated with uid 0. broadcastAward relies on this
                        // and skips the banker coin update when users[8].uid is 0.
                        room.manager.seatMgr.seat(8, 1, "sys", "系 统", 0, -1, 0);
                    } else {// 某人登出座位
                        int seatId = js.optInt("seatid");
                        if (seatId >= 0) {
                            room.manager.seatMgr.initSeat(seatId);
                        }
                    }
                }
            } else {// 错误的包
                // The server's message is shown in a CommTipPop on the UI thread.
                final String msg = js.optString("msg");
                room.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new CommTipPop(room, msg, false).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * 
     * 功能描述：庄家<广播，换庄与上座可以用>
     */
    public void broadcastBanker(DataPacket dp){
        // Puts the new banker into seat 8 from the 'master' object. If sys is 1, the system banker
        // is shown. Otherwise a player either comes up from the crowd (seatid 9) or leaves a
        // numbered seat first. If 'master' is absent, jsa is null and the resulting exception is
        // logged.
        try {
            String data=dp.readContentString();
            JSONObject js=new JSONObject(data);
            JSONObject jsa =js.optJSONObject("master");
            int isSys=jsa.optInt("sys", -1);
            if(isSys==1){
                // The banker widgets are set directly before seat() records the occupant with uid
                // 0. That uid makes broadcastAward leave the system banker's money label as "系 统".
                room.manager.seatMgr.users[8].iconSprite.setSystIcon();
                room.manager.seatMgr.users[8].nick.setText("百万大赢家");
                room.manager.seatMgr.users[8].money.setText("系 统");
                room.manager.seatMgr.users[8].vipSprite.setvip(-1);
                room.manager.seatMgr.seat(8, 0, "sys", "百万大赢家", 0, 0, 0);
            }else{
                final int seatId = jsa.optInt("seatid");
                final String nickName = jsa.optString("nickname");
                final String icon = jsa.optString("icon");
                int coins = jsa.optInt("coins");
                int sex = jsa.optInt("sex");
                // A missing vip becomes -1, the same value the system banker is given elsewhere.
                int vip = jsa.optInt("vip", -1);
                int upnum=jsa.optInt("upnum", 0);
                int uid= jsa.optInt("uid", -1);
                final int standnum = jsa.optInt("standnum");
                if (seatId == 9) {// 围观玩家上庄
                    room.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            room.others_num.setText(standnum+"人");
                            
                        }
                    });
                    room.manager.seatMgr.users[8].banker_num.setText("排队人数："+upnum);
                    room.manager.seatMgr.seat(8, sex, icon, nickName, coins, vip, uid);
                } else {//上庄了，下座
                    // The player's old seat is cleared before seat 8 is filled, so they do not
                    // appear in two seats at once.
                    room.manager.seatMgr.initSeat(seatId);
                    room.manager.seatMgr.seat(8, sex, icon, nickName, coins, vip, uid);
                    room.manager.seatMgr.users[8].banker_num.setText("排队人数："+upnum);
                }
            }
        } catch (Exception e) {
            Log.i("millionroom_debug","正常换庄数据异常"+e.toString());
            e.printStackTrace();
        }
    }
    
    
    /**
     * 功能描述：<取消上座结果(只有下座上座结果要处理东西)>
     */
    @SuppressLint("DefaultLocale")
    public void reciveDownBankerResult(DataPacket dp){
        // Reads the result of the local player's request to stop banking or leave the queue. The
        // packet is read outside the try, and only JSONException is caught. The server's msg is
        // shown whatever the code is.
        String data=dp.readContentString();
        try {
            JSONObject js=new JSONObject(data);
            int code=js.optInt("code", -1);
            String msg=js.optString("msg");
            if(code==0){
                // This check has to come before isBanking is cleared two lines down. Only a player
                // who was actually banking loses selfSeat and isSelfSeat. A player who was only
                // queued keeps their seat.
                if(room.manager.seatMgr.isBanking){
                    room.manager.seatMgr.selfSeat=-1;
                    room.manager.seatMgr.isSelfSeat=false;
                }
                room.manager.seatMgr.isBanker=false;
                room.manager.seatMgr.isBanking=false;
                int upnum=js.optInt("upnum");
                room.manager.seatMgr.users[8].banker_num.setText("排队人数："+upnum);
            }
            showPop(msg);
        } catch (JSONException e) {
            
            e.printStackTrace();
        }
    }
    
    
    /**
     * 
     * 功能描述：<广播开奖>
     */
    public void broadcastAward(DataPacket dp){
        // Settles the round. It builds the rank list and the local player's per-area results, sets
        // absolute coin values for the banker, the local player and the seated players, queues the
        // result popup, then marks the room as settled.
        try
        {
            String data=dp.readContentString();
            JSONObject js=new JSONObject(data);
            JSONArray ranks=js.optJSONArray("rank");
            final ArrayList<MillionResultRankInfo> resultInfo=new ArrayList<MillionResultRankInfo>();
            final ArrayList<MillionResultSelfInfo> selfInfo=new ArrayList<MillionResultSelfInfo>();
            if(ranks!=null){
                for(int i=0;i<ranks.length();i++){
                    JSONObject rank=ranks.getJSONObject(i);
                    int coins=rank.optInt("coins");
                    // Rank amounts switch to 万 only at 1000000 or more: 1234567 shows "123万" and
                    // 999999 shows "999999". Seat labels switch at 10000 instead.
                    resultInfo.add(new MillionResultRankInfo(coins >= 1000000 ? coins/10000 + "万" : coins + "",rank.optString("nickname")));
                }
            }
            final JSONObject master=js.optJSONObject("master");//庄家
            // A uid of 0 marks the system banker (see the seat() calls with uid 0), whose money
            // label stays "系 统". Only a player banker's coins are overwritten.
            if(room.manager.seatMgr.users[8].uid!=0){
                int master_coins=master.optInt("coins",0);
                room.manager.seatMgr.users[8].coin=master_coins;
                if(room.manager.seatMgr.users[8].coin>10000){
                    room.manager.seatMgr.users[8].money.setText(room.manager.seatMgr.users[8].coin/10000+"万");
                }else{
                    room.manager.seatMgr.users[8].money.setText(room.manager.seatMgr.users[8].coin+"");
                }
            }
            final JSONObject self=js.optJSONObject("self");//自己
            int totalcoins=0;
            if(self!=null){
                // The four per-area results are read with optInt, so missing entries count as 0.
                // Their sum becomes the popup total: [2000, -1000, 0, 500] gives 1500.
                JSONArray index=self.optJSONArray("area");
                JSONArray res=self.optJSONArray("res");
                if(index!=null&&res!=null){
                    for(int i=0;i<4;i++){
                        totalcoins+=res.optInt(i);
                        // Each area's hand type comes from resultMgr.cardtypes, which
                        // millionLookCard fills. That handler must run first in the round, or the
                        // previous round's types are shown.
                        selfInfo.add(new MillionResultSelfInfo(res.optInt(i),0,room.manager.resultMgr.cardtypes[i],index.optInt(i)));
                    }
                }
                int self_coin=self.optInt("coin",0);
                // The server's balance replaces the local one instead of being added to it, so any
                // earlier local adjustments such as refunds are overwritten.
                SelfInfo.instance().coin=self_coin;
                room.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        room.money.setText(SelfInfo.money2Thround(SelfInfo.instance().coin));
                    }
                });
                int self_seat=room.manager.seatMgr.selfSeat;
                // The same uid check as in broadcastSBetting keeps a stale selfSeat from receiving
                // the local balance.
                if(self_seat>-1&&room.manager.seatMgr.users[self_seat].uid==SelfInfo.instance().getUID()){
                    room.manager.seatMgr.users[self_seat].coin=self_coin;
                    if(self_coin>10000){
                        room.manager.seatMgr.users[self_seat].money.setText(self_coin/10000+"万");
                    }else{
                        room.manager.seatMgr.users[self_seat].money.setText(self_coin+"");
                    }
                }
            }
            JSONArray sitplayers=js.optJSONArray("sitplayers");
            if(sitplayers!=null){
                for(int i=0;i<sitplayers.length();i++){
                    JSONObject sitplayer=sitplayers.optJSONObject(i);
                    int uid=sitplayer.optInt("uid",-1);
                    int seatid=sitplayer.optInt("seatid",-1);
                    int coins=sitplayer.optInt("coins",0);
                    // A seat is updated only when its current occupant's uid matches the packet's
                    // uid. Entries for players who have already left are skipped.
                    if(seatid>-1&&room.manager.seatMgr.users[seatid].uid==uid){
                        room.manager.seatMgr.users[seatid].coin=coins;
                        if(room.manager.seatMgr.users[seatid].coin>10000){
                            room.manager.seatMgr.users[seatid].money.setText(coins/10000+"万");
                        }else{
                            room.manager.seatMgr.users[seatid].money.setText(coins+"");
                        }
                    }
                }
            }
            // The total is copied into a final local so the UI runnable can capture it.
            final int total=totalcoins;
            room.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showResultPop(resultInfo, room, selfInfo, total,room.manager.resultMgr.cardtypes[4]);
                    room.manager.millionActionMgr.conutTime(10000,1000);
                }
            });
            // roomStatus 2 is set on the socket thread right after the popup is queued. From then
            // on, broadcastOtherBetting stops adding bets and broadcastSBetting ignores refunds
            // until something else changes the status. The chips are cleared at the same point.
            room.roomStatus=2;
            room.manager.chips.reset();
        }catch(Exception e){
            Log.i("millionroom_debug", "广播开奖结果数据异常"+e.toString());
        }
    }
    
    
    /**
     * 功能描述：<广播有人坐下>
     */
    public void broadcastSitDown(DataPacket dp){
        // The code defaults to 0, so a packet without 'code' counts as a successful sit-down. The
        // player fields come from the nested 'players' object, but standnum comes from the top
        // level.
        try{
            String data=dp.readContentString();
            JSONObject js=new JSONObject(data);
            int code=js.optInt("code",0);
            if(code==0){
                JSONObject jso=js.optJSONObject("players");
                int seatId=jso.optInt("seatid");
                int sex=jso.optInt("sex");
                int uid=jso.optInt("uid");
                int vip=jso.optInt("vip");
                int coins=jso.optInt("coins");
                final int standnum=js.optInt("standnum");
                String nickname=jso.optString("nickname");
                String icon=jso.optString("icon");
                room.manager.seatMgr.seat(seatId, sex, icon, nickname, coins,vip, uid);
                room.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        room.others_num.setText(standnum+"人");
                        
                    }
                });
            }else{
                String msg=js.optString("msg");
                showPop(msg);
            }
        }catch(Exception e){
            Log.i("millionroom_debug", "广播坐下数据异常"+e.toString());
        }
    }
    
    /**
     * 
     * 功能描述：<广播站起>
     */
    public void broadcastStand(DataPacket dp) {
        // The code defaults to -1, so a failed or unlabelled stand packet does nothing and shows
        // nothing. Only JSONException is caught here.
        try {
            String data=dp.readContentString();
            JSONObject js=new JSONObject(data);
            int code=js.optInt("code",-1);
            if(code==0){
                int seatid=js.optInt("seatid");
                final int standnum=js.optInt("standnum");
                room.manager.seatMgr.initSeat(seatid);
                room.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        room.others_num.setText(standnum+"人");
                        
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
  //上庄列表
    public void reciveBankerlist(DataPacket dp){
        // Each entry is read with the strict getString and getInt, so one entry without nickname
        // or coins throws and the whole list is discarded and logged. Coins are passed on as an
        // unformatted string.
        try
        {
            String data=dp.readContentString();
            JSONObject js=new JSONObject(data);
            int code=js.optInt("code",-1);
            if(code==0){
                JSONArray jsa=js.optJSONArray("players");
                final ArrayList<MillionBankerInfo> bankerInfo=new ArrayList<MillionBankerInfo>();
                if(jsa!=null){
                    for(int i=0;i<jsa.length();i++){
                        bankerInfo.add(new MillionBankerInfo(jsa.getJSONObject(i).getString("nickname"),jsa.getJSONObject(i).getInt("coins")+""));
                    }
                }
                room.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //刷新弹框里的信息
                        if(room.bankerPop!=null){
                            // The list is applied only if the banker popup is currently open.
                            // Otherwise this packet has no visible effect.
                            room.bankerPop.refresh(bankerInfo);
                        }
                        
                    }
                });
            }
        }
        catch(Exception e){
            Log.i("millionroom_debug", "接收上庄列表数据异常"+e.toString());
        }
    }
    
    //上庄排队结果
    public void reciveBankerResult(DataPacket dp){
        // On success, isBanker is set on the calling thread and a toast confirms the request. On
        // failure the server's message is shown in a popup. The packet is read outside the try.
        String data=dp.readContentString();
        try {
            JSONObject js=new JSONObject(data);
            int code=js.optInt("code",-1);
            if(code==0){//成功
                room.manager.seatMgr.isBanker=true;
                room.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(room, "上庄成功！", Toast.LENGTH_LONG).show();
                    }
                });
            }
            else{//失败
                String msg=js.optString("msg");
                showPop(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds a CommTipPop on the UI thread, so handlers running on the socket thread can show a
     * message safely.
     */
    public void showPop(final String msg){
        room.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CommTipPop(room, msg, false).show();
                
            }
        });
    }
    /**
     * Creates the popup directly, so the caller must already be on the UI thread. broadcastAward
     * calls it from inside runOnUiThread.
     */
    public void showResultPop(ArrayList<MillionResultRankInfo> resultInfo,Activity ctx,final ArrayList<MillionResultSelfInfo> selfInfo,int totalcoins,int masterType){
        new MillionResultPop(ctx, resultInfo, selfInfo, totalcoins,masterType).show();
    }
    
    /**
     * 
     * 功能描述：<广播聊天>
     */
    public void broadcastCommonMsg(DataPacket dp){
        // 'type' selects the kind of chat: 1 is an animated gif id, 2 is an index into the
        // common_language string array, and 3 is free text. For types 1 and 2, a sender whose uid
        // matches the banker's is shown at seat 8 instead of the packet's seatid. A non-numeric
        // msg for types 1 and 2 throws NumberFormatException, which is caught and logged.
        String data=dp.readContentString();
        try{
            JSONObject jso=new JSONObject(data);
            int type=jso.optInt("type");
            final int seatid=jso.optInt("seatid");
            final String msg=jso.optString("msg");
            final int uid=jso.optInt("uid");
            final String nickname=jso.optString("nickname");
            final int sex=jso.optInt("sex", 0);
                switch(type){
                case 1:
                    if(uid == room.manager.seatMgr.users[8].uid) {
                        room.manager.gifs.millionAddGif(Integer.parseInt(msg),8);
                    }else {
                        room.manager.gifs.millionAddGif(Integer.parseInt(msg),seatid);
                    }
                    int msgId=Integer.parseInt(msg);
                   // Ids from 1000 to 1999 are reduced by 1000 to get the sound index, and any
                   // other id is reduced by 2000. So 1005 gives 5 and 2003 gives 3.
                   if((msgId>=1000) & (msgId<2000)){
                       ManagerEvent.showChatSound(type, msgId, msgId-1000,sex);
                   }else{
                       ManagerEvent.showChatSound(type, msgId, msgId-2000,sex);
                  }   
                    break;
                case 2:
                    int postion=Integer.parseInt(msg);
                    String[] ss = GameApp.instance().getResources().getStringArray(R.array.common_language);
                    // An index outside the phrase array shows no bubble, but the sound on the next
                    // line still plays with that index.
                    if(postion>=0&&postion<ss.length){
                        if(uid == room.manager.seatMgr.users[8].uid) {
                            room.manager.chatMgr.showChat(8,ss[postion]);
                        }else {
                             room.manager.chatMgr.showChat(seatid, ss[postion]);
                         }
                    }
                   ManagerEvent.showChatSound(type, postion, postion,sex);
                    break;
                case 3://用户输入  
                    // The text message is posted through whichever activity GameApp currently
                    // holds, not through room, but the runnable still works on room's chat pop and
                    // managers.
                    Activity act=GameApp.instance().currentAct;
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isSelf stays 0, because only messages from other players reach
                            // addMsgRecode.
                            int isSelf = 0;
                            if(uid != SelfInfo.instance().getUID())
                               room.getChatPop().addMsgRecode(msg, nickname, 0,isSelf);
                            if(uid == room.manager.seatMgr.users[8].uid) {
                                room.manager.chatMgr.showChat(8,msg);
                            }else {
                                // Seat 9 has no bubble position, so for messages from there the
                                // room shows the red chat marker instead. Only messages from other
                                // players trigger it. The message sound plays for every type-3
                                // message.
                                if(seatid == 9){
                                    if(uid != SelfInfo.instance().getUID())
                                       room.showChatRed(true);
                                }else{
                                    room.manager.chatMgr.showChat(seatid, msg);
                                }
                             }
                            SoundManager.play("audio/mess_sound.mp3");
                        }
                    });
                    break;
                }
        }catch(Exception e){
            Log.i("millionroom_debug", "广播聊天数据异常"+e.toString());
        }
    }
    
    
    /*广播踢人结果*/
    public void kickUserResult(DataPacket dp) {
        // The code defaults to 0. A non-zero code shows the server's error. Otherwise the toast
        // wording depends on whether 'kuid', the player who was kicked, is the local player.
        try {
            String data = dp.readContentString();
            JSONObject js = new JSONObject(data);
            int code = js.optInt("code", 0);
            if (code != 0) {
                String msg = js.optString("msg");
                
                showPop(msg);
            } else {
                String nickname = js.optString("nickname");
                String knickname = js.optString("knickname");
                final String msg;
                int kuid = js.optInt("kuid");
                if (kuid == SelfInfo.instance().getUID()) {
                    msg = "你被玩家【" + nickname + "】狠狠的踢下了座位！";
                } else {
                    msg = "【" + nickname + "】把【" + knickname + "】狠狠的踢下了座位！";
                }
                room.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtil.showMessage(msg);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    
    /**
     * 
     * 功能描述：<玩家申请添加好友包>
     */
    public void reciveAddFriend(DataPacket dp){
            // A non-zero code shows the server's message as a toast. A request with code 0 opens
            // FriendAdd only when uid is positive and the nickname is non-empty. The
            // non-short-circuit & evaluates both tests, which is harmless here.
            try {
                String data=dp.readContentString();
                JSONObject js=new JSONObject(data);
                int code=js.optInt("code", 0);
                if(code!=0){
                    final String msg=js.optString("msg");
                    room.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(room, msg, Toast.LENGTH_LONG).show();
                        }
                    });
                }else{
                    final int uid=js.optInt("uid", 0);
                    final String name=js.optString("nickname", "");
                    final String msg="["+name+"] 请求添加您为好友";
                    if(uid>0&!name.equals("")){
                        room.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new FriendAdd(room,msg,uid).show();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
    
    /**
     * 
     * 功能描述：<添加好友广播 结果>
     */
    public void broadcastAddFriendRep(DataPacket dp){
        // Shows how the other player answered a friend request. A 'res' of 1 means accepted and
        // also calls the hall socket's addFriend, if a hall socket exists. Any other value shows
        // the refusal text. An empty nickname suppresses the popup entirely, including the
        // addFriend call.
        String data=dp.readContentString();
        try {
            JSONObject jsc=new JSONObject(data);
            int code=jsc.optInt("code", 0);
            if(code!=0){
                final String msg=jsc.optString("msg");
                room.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(room, msg, Toast.LENGTH_LONG).show();
                    }
                });
            }else{
                final int friend_uid=jsc.optInt("uid", 0);
                final String name=jsc.optString("nickname", "");
                final int status=jsc.optInt("res", 0);
                if(!name.equals("")){
                    room.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg="";
                            if(status==1){
                                msg="["+name+"] 同意添加您为好友";
                                HallSockerPro hallPro=GameApp.instance().hallSoc;    
                                if (hallPro != null) {
                                    hallPro.addFriend(friend_uid,0,0);
                                }
                            }else{
                                msg="["+name+"] 拒绝添加您为好友";
                            }
                            new CommTipPop(room, msg, false).show();
                        }
                    });
                }
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
