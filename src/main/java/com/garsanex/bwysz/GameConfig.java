/*
 * Central table of constants shared across the game: message and network types, sex, room and site
 * ids, entry thresholds, 0/1 flags, tool and mini-game position ids, gift data and zuojia data.
 * The int arrays hold Android drawable ids from R, so entries map to images. zuojiaName,
 * rewardName and zuojiaImg each hold twelve entries read by the same index, where index id minus
 * one matches a MOTORING id from 1 to 11 and the twelfth entry has no id. getSiteName turns a site
 * id into the label shown to players.
 */
package com.garsanex.bwysz;

import com.garsanex.bwysz_new.R;

/**
 * 游戏配置
 */
public class GameConfig {

	/** 消息类型 */
	public static final byte MESSAGE_GIF = 1;
	public static final byte MESSAGE_COMMOM = 2;
	public static final byte MESSAGE_STRING = 3;

	/** 网络状态 */
	public static final byte NET_STATE_WIFI = 1;
	public static final byte NET_STATE_2G = 2;
	public static final byte NET_STATE_3G = 3;
	public static final byte NET_STATE_4G = 4;

	/** 性别常量 */
	public static final int SEX_MAN = 0;
	/**
	 * SEX_MAN is 0, so code that tests only against SEX_MAN, as setUserIcon in
	 * MillionEnterRoomParse does, treats every other value as female.
	 */
	public static final int SEX_WOMAN = 1;

	/** 房间类型 */
	public static final int ROOM_TYPE_WAIT = 0;
	public static final int ROOM_TYPE_PLAY = 1;

	/* 道具 */
	public static final int ROOM_TOOL_1 = 11;
	/**
	 * Tool rooms use ids 11 to 13 and the normal sites below use 1 to 4, so the two ranges stay
	 * distinct inside getSiteName's switch.
	 */
	public static final int ROOM_TOOL_2 = 12;
	public static final int ROOM_TOOL_3 = 13;

	public static final int NORMAL_SITE_1 = 1;
	public static final int NORMAL_SITE_2 = 2;
	public static final int NORMAL_SITE_3 = 3;
	public static final int NORMAL_SITE_4 = 4;
	/* 娱乐 */
	public static final int ROOM_YULE_1 = 21;

	/* 私人场 */
	public static final int ROOM_PRIVATE_1 = 31;

	/* 比赛场 */
	public static final int ROOM_BISAI_1 = 41;
	
	/* 彩票房间 */
	public static final int ROOM_CAIPIAO = 51;
	
	/* 百万大赢家房间 */
	public static final int MILLION_ROOM_CAIPIAO = 81;

	/** 进入普通场限制 */
	public static final int LIMIT_ROOM_NORMAL_1 = 100;
	/**
	 * Entry limits rise per tier, from 100 for the first normal tier up to 1000000 for the fourth;
	 * the tool and leisure limits use the same scale.
	 */
	public static final int LIMIT_ROOM_NORMAL_2 = 100000;
	public static final int LIMIT_ROOM_NORMAL_3 = 500000;
	public static final int LIMIT_ROOM_NORMAL_4 = 1000000;

	/** 进入能量场限制 */
	public static final int LIMIT_ROOM_TOOL_1 = 100;
	public static final int LIMIT_ROOM_TOOL_2 = 100000;
	public static final int LIMIT_ROOM_TOOL_3 = 500000;

	/** 进入娱乐场限制 */
	public static final int LIMIT_ROOM_YULE_1 = 100000;

	/** vip开通面板 */
	public static final int vipbuy_con1 = 1;
	public static final int vipbuy_con2 = 2;
	public static final int vipbuy_con3 = 3;
	public static final int vipbuy_con4 = 4;
	public static final int vipbuy_con5 = 5;
	public static final int vipbuy_con6 = 6;
	public static final int vipbuy_con7 = 7;
	public static final int vipbuy_con8 = 8;
	public static final int vipbuy_con9 = 9;
	public static final int vipbuy_con10 = 10;

	/** 未准备 */
	public static final int NOREADY = 0;
	// 准备
	public static final int READY = 1;

	// 不是新回合
	public static final int NOT_NEWTURN = 0;
	// 是新回合
	public static final int NEWTURN = 1;

	/** 金花牌型 */
	public static final byte CARD_JINHUA = 1;

	/** 顺金牌型 */
	public static final byte CARD_SHUNJIN = 2;

	/** 豹子牌型 */
	public static final byte CARD_BAOZHI = 3;

	/** 看牌 */
	public static final int IS_LOOK = 1;

	/** 不看牌 */
	public static final int IS_NO_LOOK = 0;

	/** VIP */
	public static final int IS_VIP = 1;

	/** 不是VIP */
	public static final int IS_NO_VIP = 0;

	/** 弃牌 */
	public static final int IS_GIVEUP = 1;

	/** 不弃牌 */
	public static final int IS_NO_GIVEUP = 0;

	/** json解析是否成功 */
	public static final int JSON_OK = 0;
	// 道具位置id
	public static final int TOOL_CHANGE_ID = 1;
	/**
	 * Tool position ids run 1 to 5 and are separate from the ROOM_TOOL room ids 11 to 13.
	 */
	public static final int TOOL_KICK_ID = 2;
	public static final int TOOL_CMPNO_ID = 3;
	public static final int TOOL_BROAD_ID = 4;
	public static final int TOOL_CMP6_ID = 5;
	// 消息是否有问题
	public static final int MSG_NOT = 0;
	/**
	 * MSG_OK is 1 while JSON_OK above is 0, so a success check must use the constant of the
	 * matching kind.
	 */
	public static final int MSG_OK = 1;

	/** 显示用户信息 */
	public static final int USER_INFO_SHOW = 0x1;

	/** 摩托赛车等小游戏连接的位置ID **/
	public static final int TRAN_ID_1 = 1;
	public static final int TRAN_ID_2 = 2;
	public static final int TRAN_ID_3 = 3;
	public static final int TRAN_ID_4 = 4;
	public static final int TRAN_ID_5 = 5;
	public static final int TRAN_ID_6 = 6;
	public static final int TRAN_ID_7 = 7;
	public static final int TRAN_ID_8 = 8;
	public static final int TRAN_ID_9 = 9;
	public static final int TRAN_ID_10 = 10;
	public static final int TRAN_ID_11 = 11;

	/** 摩托赛车进行多余游戏的类型 **/
	public static final int MOTORING_MOTUO = 2;
	// 水上摩托
	public static final int MOTORING_SHUISMOYUO = 1;
	// 奇瑞QQ
	public static final int MOTORING_QIRUI = 3;
	// 大众迈腾
	public static final int MOTORING_DAZHONG = 4;
	// 奔驰S600
	public static final int MOTORING_BENCHI = 5;
	// 保时捷911
	public static final int MOTORING_BAOSHIJIE = 6;
	// 游艇
	public static final int MOTORING_YOUTINF = 7;
	// 游艇
	public static final int MOTORING_YIWYOUTING = 8;
	// 兰博基尼
	public static final int MOTORING_LBJN = 9;
	// 法拉利
	public static final int MOTORING_FLL = 10;
	// 黄金跑车
	public static final int MOTORING_HJPC = 11;

	/**
	 * 座驾名称
	 */
	public static final String[] zuojiaName = { "水上摩托", "时尚摩托", "奇瑞QQ", "大众迈腾",
			"奔驰S600", "保时捷911", "千万游艇", "贵宾专机", "兰博基尼", "法拉利", "黄金跑车",
			"敬请期待！" };

	/**
	 * 
	 * 座驾奖励
	 */
	public static final String[] rewardName = { "踢人卡", "时尚摩托", "喇叭卡", "踢人卡",
			"10元话费", "600万金币", "50元话费", "1300万金币", "100元话费", "300元话费", "三星 S6",
			"iPhone 6S" };

	/**
	 * vip礼物ID
	 */
	public static final int GIFT_XIANHUA = 1;
	/**
	 * Gift ids run 1 to 5, so a gift's slot in the three arrays below is its id minus one.
	 */
	public static final int GIFT_JIDAN = 2;
	public static final int GIFT_ZHADAN = 3;
	public static final int GIFT_ZUANJIE = 4;
	public static final int GIFT_CHENGBAO = 5;
	
	/**
	 * GiftIds, GiftDrawIDs and GiftMoneys are parallel: index 3 holds GIFT_ZUANJIE (4), its
	 * drawable new_gift_04 and its price 60000.
	 */
	public static int[] GiftIds = { GIFT_XIANHUA, GIFT_JIDAN, GIFT_ZHADAN, GIFT_ZUANJIE, GIFT_CHENGBAO };
	public static int[] GiftDrawIDs = { R.drawable.new_gift_01,
			R.drawable.new_gift_02, R.drawable.new_gift_03,
			R.drawable.new_gift_04, R.drawable.new_gift_05 };
	public static int[] GiftMoneys = { 3000, 3000, 10000, 60000, 300000 };
	

	/**
	 * 座驾图片
	 */
	public static final int[] zuojiaImg = { R.drawable.new_motoring1,
			R.drawable.new_motoring2, R.drawable.new_motoring3,
			R.drawable.new_motoring4, R.drawable.new_motoring5,
			R.drawable.new_motoring6, R.drawable.new_motoring7,
			R.drawable.new_motoring8, R.drawable.new_motoring9,
			R.drawable.new_motoring10, R.drawable.new_motoring11,

			R.drawable.new_animal01 };
	

	/*　根据位置　得到位置的名字　*/
	public static String getSiteName(int site) {

		// Starts empty, so an unlisted id such as ROOM_BISAI_1 (41), ROOM_CAIPIAO (51) or
		// MILLION_ROOM_CAIPIAO (81) falls through the switch and returns an empty string.
		String siteName = "";
		// Example: getSiteName(12) matches ROOM_TOOL_2 and returns the mid-level tool room label,
		// while getSiteName(2) matches NORMAL_SITE_2.
		switch (site) {
		case ROOM_TOOL_1:
			siteName = "初级场(千王)";
			break;
		case ROOM_TOOL_2:
			siteName = "中级场(千王)";
			break;
		case ROOM_TOOL_3:
			siteName = "高级场(千王)";
			break;
		case ROOM_YULE_1:
			siteName = "摇骰子";
			break;
		case NORMAL_SITE_1:
			siteName = "初级场(普通)";
			break;
		case NORMAL_SITE_2:
			siteName = "中级场(普通)";
			break;
		case NORMAL_SITE_3:
			siteName = "高级场(普通)";
			break;
		case NORMAL_SITE_4:
			siteName = "富豪场(普通)";
			break;
		case ROOM_PRIVATE_1:
			siteName = "私人场";
			break;
		}
		return siteName;

	}
}
