/*
 * Holds the image locations the card-table screen draws from, as constants in an interface so any
 * class can read them by name or by implementing it. Nearly all entries are relative path strings
 * grouped by folder (room, gif, trans); one array instead holds Android drawable resource ids from
 * the imported R class. Several groups come as arrays built from those paths, and some sit beside
 * an int array or a name array of the same count: 17 and 17, 21 and 21, 8, 8 and 8, 11 and 11. No
 * methods exist; nothing is loaded here, and every field is assigned once when the interface is
 * initialised.
 */
package com.teltania.ttznm.game.data;

import com.garsanex.bwysz_new.R;

/**
 * Fields of an interface are implicitly public, static and final, so the explicit modifiers add
 * nothing; for the array fields final fixes only the reference, and their elements stay writable
 * and shared by every reader.
 */
public interface ResConst {

	// 房间资源
	public static final String CARD_BACK = "room/card/card_back.png";

	// 准备
	public static final String ATN_CHANGE = "room/button_table_change_n.png";
	public static final String ATN_READY = "room/button_ready_n.png";

	// 加注，跟注
	public static final String ATN_ADD = "room/action_add.png";
	/**
	 * Action buttons for a betting turn, one image file each under room/, unlike the ready and
	 * change buttons above which use the _n file suffix.
	 */
	public static final String ATN_GIVEUP = "room/action_giveup.png";
	public static final String ATN_FOLLOW = "room/action_follow.png";
	public static final String ATN_LOOK = "room/action_look.png";
	public static final String ATN_ALL_IN = "room/action_allin.png";
	public static final String ATN_CMP = "room/action_cmp.png";
	public static final String OUT_BG = "room/money_out_bg.png";

	/**
	 * Chip images come in two spellings per value: names and files ending in an underscore, and
	 * plain ones without it. Every underscore constant has a plain twin, e.g. CHIP_500_ loads
	 * chip_500_.png and CHIP_500 loads chip_500.png, so the two sets are separate files and
	 * renaming one does not touch the other.
	 */
	public static final String CHIP_10_ = "room/chips/chip_10_.png";
	public static final String CHIP_50_ = "room/chips/chip_50_.png";
	public static final String CHIP_100_ = "room/chips/chip_100_.png";
	public static final String CHIP_500_ = "room/chips/chip_500_.png";
	public static final String CHIP_1000_ = "room/chips/chip_1000_.png";
	public static final String CHIP_5000_ = "room/chips/chip_5000_.png";
	public static final String CHIP_10000_ = "room/chips/chip_10000_.png";
	public static final String CHIP_50000_ = "room/chips/chip_50000_.png";
	public static final String CHIP_100000_ = "room/chips/chip_100000_.png";

	public static final String CHIP_200000_ = "room/chips/chip_200000_.png";
	public static final String CHIP_500000_ = "room/chips/chip_500000_.png";
	public static final String CHIP_800000_ = "room/chips/chip_800000_.png";
	public static final String CHIP_1000000_ = "room/chips/chip_1000000_.png";
	public static final String CHIP_2000000_ = "room/chips/chip_2000000_.png";
	public static final String CHIP_5000000_ = "room/chips/chip_5000000_.png";

	/**
	 * Denominations 20, 200, 2000, 20000, 80, 800, 8000 and 80000 keep both spellings side by
	 * side, while the plain twins of the groups above sit lower down, after the room-back entries.
	 */
	public static final String CHIP_20_ = "room/chips/chip_20_.png";
	public static final String CHIP_200_ = "room/chips/chip_200_.png";
	public static final String CHIP_20 = "room/chips/chip_20.png";
	public static final String CHIP_200 = "room/chips/chip_200.png";

	public static final String CHIP_2000_ = "room/chips/chip_2000_.png";
	public static final String CHIP_2000 = "room/chips/chip_2000.png";

	public static final String CHIP_20000_ = "room/chips/chip_20000_.png";
	public static final String CHIP_20000 = "room/chips/chip_20000.png";

	public static final String CHIP_80_ = "room/chips/chip_80_.png";
	public static final String CHIP_800_ = "room/chips/chip_800_.png";
	public static final String CHIP_8000_ = "room/chips/chip_8000_.png";
	public static final String CHIP_80 = "room/chips/chip_80.png";
	public static final String CHIP_800 = "room/chips/chip_800.png";
	public static final String CHIP_8000 = "room/chips/chip_8000.png";

	public static final String CHIP_80000 = "room/chips/chip_80000.png";
	public static final String CHIP_80000_ = "room/chips/chip_80000_.png";



	// 扑克
	public static final String CARD_2_HEART = "room/card/card_hearts_2.png";
	/**
	 * Together with the heart two just above, each suit block lists ranks 2 to 10 then J, Q, K, A,
	 * giving 13 per suit and 52 in all; files use the lowercase suit word and lowercase face
	 * letters, e.g. CARD_Q_CLUBS loads card_clubs_q.png.
	 */
	public static final String CARD_3_HEART = "room/card/card_hearts_3.png";
	public static final String CARD_4_HEART = "room/card/card_hearts_4.png";
	public static final String CARD_5_HEART = "room/card/card_hearts_5.png";
	public static final String CARD_6_HEART = "room/card/card_hearts_6.png";
	public static final String CARD_7_HEART = "room/card/card_hearts_7.png";
	public static final String CARD_8_HEART = "room/card/card_hearts_8.png";
	public static final String CARD_9_HEART = "room/card/card_hearts_9.png";
	public static final String CARD_10_HEART = "room/card/card_hearts_10.png";
	public static final String CARD_J_HEART = "room/card/card_hearts_j.png";
	public static final String CARD_Q_HEART = "room/card/card_hearts_q.png";
	public static final String CARD_K_HEART = "room/card/card_hearts_k.png";
	public static final String CARD_A_HEART = "room/card/card_hearts_a.png";

	public static final String CARD_2_CLUBS = "room/card/card_clubs_2.png";
	public static final String CARD_3_CLUBS = "room/card/card_clubs_3.png";
	public static final String CARD_4_CLUBS = "room/card/card_clubs_4.png";
	public static final String CARD_5_CLUBS = "room/card/card_clubs_5.png";
	public static final String CARD_6_CLUBS = "room/card/card_clubs_6.png";
	public static final String CARD_7_CLUBS = "room/card/card_clubs_7.png";
	public static final String CARD_8_CLUBS = "room/card/card_clubs_8.png";
	public static final String CARD_9_CLUBS = "room/card/card_clubs_9.png";
	public static final String CARD_10_CLUBS = "room/card/card_clubs_10.png";
	public static final String CARD_J_CLUBS = "room/card/card_clubs_j.png";
	public static final String CARD_Q_CLUBS = "room/card/card_clubs_q.png";
	public static final String CARD_K_CLUBS = "room/card/card_clubs_k.png";
	public static final String CARD_A_CLUBS = "room/card/card_clubs_a.png";

	/**
	 * The diamond names shorten the suit to DIAM while the file names spell out diamonds, so the
	 * constant name cannot be turned into the path by simple text rules.
	 */
	public static final String CARD_2_DIAM = "room/card/card_diamonds_2.png";
	public static final String CARD_3_DIAM = "room/card/card_diamonds_3.png";
	public static final String CARD_4_DIAM = "room/card/card_diamonds_4.png";
	public static final String CARD_5_DIAM = "room/card/card_diamonds_5.png";
	public static final String CARD_6_DIAM = "room/card/card_diamonds_6.png";
	public static final String CARD_7_DIAM = "room/card/card_diamonds_7.png";
	public static final String CARD_8_DIAM = "room/card/card_diamonds_8.png";
	public static final String CARD_9_DIAM = "room/card/card_diamonds_9.png";
	public static final String CARD_10_DIAM = "room/card/card_diamonds_10.png";
	public static final String CARD_J_DIAM = "room/card/card_diamonds_j.png";
	public static final String CARD_Q_DIAM = "room/card/card_diamonds_q.png";
	public static final String CARD_K_DIAM = "room/card/card_diamonds_k.png";
	public static final String CARD_A_DIAM = "room/card/card_diamonds_a.png";

	public static final String CARD_2_SPADE = "room/card/card_spades_2.png";
	public static final String CARD_3_SPADE = "room/card/card_spades_3.png";
	public static final String CARD_4_SPADE = "room/card/card_spades_4.png";
	public static final String CARD_5_SPADE = "room/card/card_spades_5.png";
	public static final String CARD_6_SPADE = "room/card/card_spades_6.png";
	public static final String CARD_7_SPADE = "room/card/card_spades_7.png";
	public static final String CARD_8_SPADE = "room/card/card_spades_8.png";
	public static final String CARD_9_SPADE = "room/card/card_spades_9.png";
	public static final String CARD_10_SPADE = "room/card/card_spades_10.png";
	public static final String CARD_J_SPADE = "room/card/card_spades_j.png";
	public static final String CARD_Q_SPADE = "room/card/card_spades_q.png";
	public static final String CARD_K_SPADE = "room/card/card_spades_k.png";
	public static final String CARD_A_SPADE = "room/card/card_spades_a.png";

	/**
	 * A separate file from CARD_LOSE_STATE further down, which points at room/card_user_lose.png
	 * outside the card folder.
	 */
	public static final String CARD_LOSE = "room/card/card_lose.png";

	// 比牌
	public static final String COMPARE_BG = "room/anim/cmp_vs_bg.png";
	/**
	 * Seven lightning frames numbered 0 to 6 in array order, so walking indexes 0 to length minus
	 * one gives them in file order; appending a new frame keeps every earlier index on the same
	 * image.
	 */
	public static final String[] COMPARE_FLASH = { "room/anim/game_lightning0.png", "room/anim/game_lightning1.png",
			"room/anim/game_lightning2.png", "room/anim/game_lightning3.png", "room/anim/game_lightning4.png",
			"room/anim/game_lightning5.png", "room/anim/game_lightning6.png" };
	/**
	 * Left and right compare backgrounds are distinct files, paired with the shared PK image and
	 * COMPARE_BG above.
	 */
	public static final String LEFT_COMPARE_BG = "room/anim/room_pk_left_bg.png";
	public static final String RIGHT_COMPARE_BG = "room/anim/room_pk_right_bg.png";
	public static final String PK = "room/anim/pk.png";

	public static final String ROOM_TOP = "room/room_top.png";
	public static final String COUNT_TIME_BG = "room/room_counttime_bg.png";

	public static final String BTN_TO_RIGHT = "room/room_btn_to_right";
	public static final String BTN_TO_LIGHT = "room/room_btn_to_left";
	public static final String ADD_BG = "room/new_chipgroup_bg.png";
	public static final String MILLION_ADD_BG = "room/millionroom_add_bg.png";
	public static final String Million_OUT_BG = "room/million_bet_self.png";
	
	/**
	 * Unlike the paths around it, these are int resource ids from the generated R class, resolved
	 * through Android resources rather than by file path; R is imported from a different package
	 * from this interface, so the import must follow wherever that class is generated.
	 */
	public static final int[] LIGHT_BITMAP = { R.drawable.dice_xuanzhuan1, R.drawable.dice_xuanzhuan_2 };

	// room back
	public static final String BACK_CALCEL = "room/back/back_cancel.png";
	public static final String BACK_HALL = "room/back/back_hall.png";
	public static final String BACK_PLAY = "room/back/back_play.png";
	public static final String ADD_CLOSE = "room/adds_close.png";

	/**
	 * Plain-name chip twins of the underscore set declared near the top, covering 10 up to
	 * 5000000.
	 */
	public static final String CHIP_10 = "room/chips/chip_10.png";
	public static final String CHIP_50 = "room/chips/chip_50.png";
	public static final String CHIP_100 = "room/chips/chip_100.png";
	public static final String CHIP_500 = "room/chips/chip_500.png";
	public static final String CHIP_1000 = "room/chips/chip_1000.png";
	public static final String CHIP_5000 = "room/chips/chip_5000.png";
	public static final String CHIP_10000 = "room/chips/chip_10000.png";
	public static final String CHIP_50000 = "room/chips/chip_50000.png";
	public static final String CHIP_100000 = "room/chips/chip_100000.png";

	public static final String CHIP_200000 = "room/chips/chip_200000.png";
	public static final String CHIP_500000 = "room/chips/chip_500000.png";
	public static final String CHIP_800000 = "room/chips/chip_800000.png";
	public static final String CHIP_1000000 = "room/chips/chip_1000000.png";
	public static final String CHIP_2000000 = "room/chips/chip_2000000.png";
	public static final String CHIP_5000000 = "room/chips/chip_5000000.png";

	// room top
	public static final String BACK_CHANGE = "room/back_change.png";
	public static final String ROOM_BACK = "room/room_back.png";

	// room user
	public static final String horn2 = "room/horn2.png";
	public static final String horn1 = "room/horn1.png";
	public static final String room_chest1 = "room/room_chest1.png";
	public static final String room_chest3 = "room/room_chest3.png";
	public static final String room_chest2 = "room/room_chest2.png";
	/**
	 * Closed and open chest states are two files; room_chest1 to room_chest3 above are three more,
	 * listed out of numeric order in source but each named by its own number.
	 */
	public static final String CHEST_CLOSE = "room/new_gameroom_chest_close.png";
	public static final String CHEST_OPEN = "room/new_gameroom_chest_open.png";

	/**
	 * ROBOT points at the off image and ROBOT1 at the on image; ROBOT2 to ROBOT5 map to files
	 * suffixed 01 to 04, so each constant's number runs one ahead of its file suffix.
	 */
	public static final String ROBOT = "room/new_gameroom_robot_off.png";
	public static final String ROBOT1 = "room/new_gameroom_robot_on.png";
	public static final String ROBOT2 = "room/new_gameroom_robot_on_01.png";
	public static final String ROBOT3 = "room/new_gameroom_robot_on_02.png";
	public static final String ROBOT4 = "room/new_gameroom_robot_on_03.png";
	public static final String ROBOT5 = "room/new_gameroom_robot_on_04.png";

	public static final String USER_ZHUANG = "room/game_zhuang.png";
	public static final String USER_CMP = "room/cmp_choose.png";

	// 结果资源
	public static final String RESULT_GOLD[] = { "room/anim/game_tx_coin1.png", "room/anim/game_tx_coin2.png" };
	/**
	 * RESULT_GOLD holds two coin frames in order, while the purse images stay as two separate
	 * named constants rather than an array.
	 */
	public static final String RESULT_BOX_1 = "room/anim/game_tx_purse1.png";
	public static final String RESULT_BOX_2 = "room/anim/game_tx_purse2.png";
	public static final String RESULT_PROP1 = "room/anim/exchange_duihuanjuan.png";

	public static final String READY_TEXT = "room/prepare_user.png";

	// disconnet
	public static final String DISCONNETC_BG = "room/anim/disconnect_bg.png";
	/**
	 * Four disconnect frames numbered 0 to 3 beside a background; the DISCONNETC spelling is part
	 * of these names and must be used as it stands.
	 */
	public static final String DISCONNETC_0 = "room/anim/disconnect_0.png";
	public static final String DISCONNETC_1 = "room/anim/disconnect_1.png";
	public static final String DISCONNETC_2 = "room/anim/disconnect_2.png";
	public static final String DISCONNETC_3 = "room/anim/disconnect_3.png";

	/**
	 * Male and female avatar images, chosen by name; nothing here links them to seat images.
	 */
	public static final String ENTER_MAN = "room/touxiang_nan.png";
	public static final String ENTER_WOMAN = "room/touxiang_nv.png";

	// user
	public static final String SEAT_OTHER_BG = "room/userseat.png";
	public static final String SEAT_SELF_BG = "room/userselfseat.png";
	public static final String ROOM_HELP = "room/help.png";
	/**
	 * CARD_LOSE_STATE, CARD_LOOK and CARD_GU are per-seat status marks under room/, not images in
	 * the card folder.
	 */
	public static final String CARD_LOSE_STATE = "room/card_user_lose.png";
	public static final String CARD_LOOK = "room/card_user_look.png";
	public static final String CARD_GU = "room/card_user_giveup.png";

	// 电池
	public static final String DIANCHI_5 = "room/room_battery1.png";
	/**
	 * The number in each battery name differs from the file number, e.g. DIANCHI_5 loads
	 * room_battery1.png and DIANCHI_100 loads room_battery6.png, six steps in all.
	 */
	public static final String DIANCHI_20 = "room/room_battery2.png";
	public static final String DIANCHI_40 = "room/room_battery3.png";
	public static final String DIANCHI_60 = "room/room_battery4.png";
	public static final String DIANCHI_80 = "room/room_battery5.png";
	public static final String DIANCHI_100 = "room/room_battery6.png";
	// gif normal
	public static final String GIF_1 = "gif/normal_gif_1.png";
	/**
	 * Seventeen normal GIF paths, numbered 1 to 17 in both name and file.
	 */
	public static final String GIF_2 = "gif/normal_gif_2.png";
	public static final String GIF_3 = "gif/normal_gif_3.png";
	public static final String GIF_4 = "gif/normal_gif_4.png";
	public static final String GIF_5 = "gif/normal_gif_5.png";
	public static final String GIF_6 = "gif/normal_gif_6.png";
	public static final String GIF_7 = "gif/normal_gif_7.png";
	public static final String GIF_8 = "gif/normal_gif_8.png";
	public static final String GIF_9 = "gif/normal_gif_9.png";
	public static final String GIF_10 = "gif/normal_gif_10.png";
	public static final String GIF_11 = "gif/normal_gif_11.png";
	public static final String GIF_12 = "gif/normal_gif_12.png";
	public static final String GIF_13 = "gif/normal_gif_13.png";
	public static final String GIF_14 = "gif/normal_gif_14.png";
	public static final String GIF_15 = "gif/normal_gif_15.png";
	public static final String GIF_16 = "gif/normal_gif_16.png";
	public static final String GIF_17 = "gif/normal_gif_17.png";

	/**
	 * Lists the 17 normal GIF constants in order, so index i holds GIF_(i+1); it copies
	 * references, so the strings are the same objects as the named constants.
	 */
	public static final String[] GIF_ASSETS_NORMAL = { GIF_1, GIF_2, GIF_3, GIF_4, GIF_5, GIF_6, GIF_7, GIF_8, GIF_9,
			GIF_10, GIF_11, GIF_12, GIF_13, GIF_14, GIF_15, GIF_16, GIF_17 };

	/**
	 * Holds 17 ints, one per GIF_ASSETS_NORMAL entry at the same index, e.g. index 2 gives 339 for
	 * normal_gif_3.png; adding or removing an asset needs the matching change here to keep both
	 * lengths equal.
	 */
	public static final int[] GIF_DATA_NORMAL = new int[] { 296, 296, 339, 309, 324, 324, 324, 324, 309, 309, 309, 324,
			296, 296, 296, 324, 309 };

	
	/**
	 * VIP files skip numbers 14 and 18, so past index 12 the index no longer equals file number
	 * minus one: index 13 loads gif_baobei_15.png and index 16 loads gif_baobei_19.png, 21 entries
	 * in all.
	 */
	public static final String[] GIF_ASSETS_VIP = { "gif/gif_baobei_1.png", "gif/gif_baobei_2.png", "gif/gif_baobei_3.png",
		"gif/gif_baobei_4.png", "gif/gif_baobei_5.png", "gif/gif_baobei_6.png", "gif/gif_baobei_7.png",
		"gif/gif_baobei_8.png", "gif/gif_baobei_9.png", "gif/gif_baobei_10.png", "gif/gif_baobei_11.png",
		"gif/gif_baobei_12.png", "gif/gif_baobei_13.png", "gif/gif_baobei_15.png", "gif/gif_baobei_16.png",
		"gif/gif_baobei_17.png", "gif/gif_baobei_19.png", "gif/gif_baobei_20.png", "gif/gif_baobei_21.png",
		"gif/gif_baobei_22.png", "gif/gif_baobei_23.png"};

	/**
	 * Twenty-one ints paired by index with GIF_ASSETS_VIP, e.g. index 4 gives 386 for
	 * gif_baobei_5.png and index 13 gives 296 for gif_baobei_15.png.
	 */
	public static final int[] GIF_DATA_VIP = new int[] { 296, 296, 296, 324, 386, 370, 339, 386, 296, 296, 324, 324,
			355, 296, 370, 296, 296, 296, 309, 309, 324 };
	
	
	// gif trans
	public static final String TRANS_1 = "trans/1.jpg";
	/**
	 * Transport images 1, 7 and 8 are JPEG files and the rest PNG, so each entry keeps its own
	 * extension rather than one built from the number.
	 */
	public static final String TRANS_2 = "trans/2.png";
	public static final String TRANS_3 = "trans/3.png";
	public static final String TRANS_4 = "trans/4.png";
	public static final String TRANS_5 = "trans/5.png";
	public static final String TRANS_6 = "trans/6.png";
	public static final String TRANS_7 = "trans/7.jpg";
	public static final String TRANS_8 = "trans/8.jpg";
	public static final String TRANS_9 = "trans/9.png";
	public static final String TRANS_10 = "trans/10.png";
	public static final String TRANS_11 = "trans/11.png";

	/**
	 * Only the first eight transport paths go in this array; TRANS_9 to TRANS_11 appear in no
	 * array here, though ENTER_GIF_ASSETS repeats their paths as literals.
	 */
	public static final String[] TRANS_ASSETS = { TRANS_1, TRANS_2, TRANS_3, TRANS_4, TRANS_5, TRANS_6, TRANS_7,
			TRANS_8 };

	/**
	 * Eight display names, index-matched to TRANS_ASSETS, so TRANS_NAMES[0] labels trans/1.jpg and
	 * TRANS_NAMES[7] labels trans/8.jpg.
	 */
	public static final String[] TRANS_NAMES = { "水上摩托", "时尚摩托 ", "奇瑞QQ", "大众迈腾", "奔驰S600", "保时捷911", "千万游艇",
			"贵宾专机" };

	/**
	 * Eight ints, one per TRANS_ASSETS entry, all equal to 337, so every index returns the same
	 * value.
	 */
	public static final int[] TRANS_DATA = new int[] { 337, 337, 337, 337, 337, 337, 337, 337 };

	
	// gift gif
	public static final String GIFT_GIF_1 = "gif/gift_01.png";
	public static final String GIFT_GIF_2 = "gif/gift_02.png";
	public static final String GIFT_GIF_3 = "gif/gift_03.png";
	public static final String GIFT_GIF_4 = "gif/gift_04.png";
	public static final String GIFT_GIF_5 = "gif/gift_05.png";
	/**
	 * Five gift paths in order 1 to 5, so index i holds gift_0(i+1).png.
	 */
	public static final String[] GIFT_ASSETS = { GIFT_GIF_1, GIFT_GIF_2, GIFT_GIF_3, GIFT_GIF_4, GIFT_GIF_5 };

	public static final int[] GIFT_DATA = new int[] { 322, 322, 322, 322, 322, 322, 322, 322 };
	/**
	 * Five message templates in the same order as GIFT_ASSETS; each has two %s slots in
	 * java.util.Formatter syntax, so formatting needs two arguments in order, and the charm change
	 * lives only in the text, e.g. index 1 reports a loss of 10000.
	 */
	public static final String[] GIFT_NAMES = { "【%s】获得【%s】一朵【鲜花】,增加3000 魅力值",
			"【%s】被【%s】砸了一个【臭鸡蛋】,减少10000 魅力值", "【%s】被【%s】一个颗【炸弹】,减少20000 魅力值",
			"【%s】获得【%s】一个【大钻戒】,增加 60000 魅力值", "【%s】获得【%s】一个【私人别墅】,增加300000 魅力值" };


	 /**
	  * Repeats the eleven paths of TRANS_1 to TRANS_11 in the same order, but as string literals
	  * rather than references, so editing a TRANS_ constant does not change this array.
	  */
	 public static final String[] ENTER_GIF_ASSETS = { "trans/1.jpg", "trans/2.png", "trans/3.png", "trans/4.png",
			 	"trans/5.png", "trans/6.png", "trans/7.jpg", "trans/8.jpg", "trans/9.png", "trans/10.png", "trans/11.png" };


	/**
	 * Eleven ints paired by index with ENTER_GIF_ASSETS, e.g. index 2 gives 497 for trans/3.png
	 * and index 6 gives 385 for trans/7.jpg.
	 */
	public static final int[] ENTER_GIF_DATA = new int[] { 385, 401, 497, 497, 497, 481, 385, 385, 497, 497, 497 };

	

	/**
	 * Eleven ting images numbered 1 to 11, the same count as ENTER_GIF_ASSETS.
	 */
	public static final String TRANS_TING_1 = "trans/ting1.png";
	public static final String TRANS_TING_2 = "trans/ting2.png";
	public static final String TRANS_TING_3 = "trans/ting3.png";
	public static final String TRANS_TING_4 = "trans/ting4.png";
	public static final String TRANS_TING_5 = "trans/ting5.png";
	public static final String TRANS_TING_6 = "trans/ting6.png";
	public static final String TRANS_TING_7 = "trans/ting7.png";
	public static final String TRANS_TING_8 = "trans/ting8.png";
	public static final String TRANS_TING_9 = "trans/ting9.png";
	public static final String TRANS_TING_10 = "trans/ting10.png";
	public static final String TRANS_TING_11 = "trans/ting11.png";
	/**
	 * Yellow variant of COUNT_TIME_BG, a separate file under room/ despite sitting among the trans
	 * constants.
	 */
	public static final String COUNT_TIME_BG_YELLOW = "room/room_counttime_bg_yellow.png";

	/**
	 * Lists TRANS_TING_1 to TRANS_TING_11 in order, so index i holds ting(i+1).png; no int array
	 * is paired with it here.
	 */
	public static final String[] TRANS_TING_ASSETS = { TRANS_TING_1, TRANS_TING_2, TRANS_TING_3, TRANS_TING_4,
			TRANS_TING_5, TRANS_TING_6, TRANS_TING_7, TRANS_TING_8, TRANS_TING_9, TRANS_TING_10, TRANS_TING_11 };

	/** 聊天 */
	public static final String TABLE_CHAT = "room/chat_quick_text_btn.png";

	/** 动画 */
	public static final String TABLE_GIF = "room/chat_gif_btn.png";

	/** 工具 */
	public static final String TOOL_CMP_6 = "room/tools/card_cmp_6.png";
	/** 工具 */
	public static final String TOOL_CMP_NO = "room/tools/card_cmp_no.png";
	/** 工具 */
	public static final String TOOL_HUANPAI = "room/tools/tool_huanpai.png";
	/** 工具 */
	public static final String TOOL_FAN_6 = "room/tools/card_cmp_6.png";
	/** 工具 */
	public static final String TOOL_JINBI = "room/tools/card_cmp_no.png";
	/** 工具 */
	public static final String TOOL_NUMBER = "room/tools/tool_show_number.png";

	/** 好友消息 */
	public static final String FRIEND_ADD = "room/friend_msg.png";

}
