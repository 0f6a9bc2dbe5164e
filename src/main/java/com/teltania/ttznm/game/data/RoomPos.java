/*
 * Holds screen layout coordinates, sizes and timings for the game room, as public static fields
 * that other code reads directly. Most positions come as parallel X and Y arrays indexed by seat
 * or area, so entry i of each pair describes the same spot, and both arrays must keep the same
 * length and order. A few values are derived from base fields during class initialization, in
 * declaration order. Because the fields are not final, assigning a base field later does not move
 * values already derived from it.
 */
package com.teltania.ttznm.game.data;

public class RoomPos {

	/**
	 * Vertical shift added to several lower-screen positions below; with 18, BOTTOM_Y becomes 406
	 * and ACTIONS_Y becomes 424. It must stay declared above those fields, since Java rejects a
	 * static initializer that reads a later-declared field by its simple name.
	 */
	private static int myself_move_down = 18;

	public static int million_user_nick_x = 32;
	public static int million_user_nick_y = 19;
	/**
	 * Base offset for MILLION_TABLE_Y (58 + 75 = 133) and MILLION_PROGRESS_Y (58 + 118 = 176);
	 * both are fixed once the class is initialized.
	 */
	public static int TABLE_OFFSET_Y = 58;

	// 发牌点
	public static int DEAL_CARD_ORGIN_X = 595;
	public static int DEAL_CARD_ORGIN_Y = 10;
	public static int DEAL_CARD_Y = 302;
	public static float DEAL_CARD_DOWN_TIME = 0.2f;
	public static float DEAL_CARD_TIME = 0.03f;

	// 百人台面
	public static int MILLION_TABLE_X = 48;
	public static int MILLION_TABLE_Y = TABLE_OFFSET_Y + 75;
	
	// 飞金币飞池子的起始位置
	public static int[] CHIPS_START_X = { 567, 647, 707, 717, 50, 20, 80, 160,365, 1007};
	public static int[] CHIPS_START_Y = { 60, 110, 230, 350, 350, 230, 110, 60,10, 637};
	
	// 飞自己筹码的起始位置
	public static int[] SELF_CHIPS_START_X = { 331, 475, 619, 763, 907};
	public static int SELF_CHIPS_START_Y = 603;

	// 百人牌点
	public static int[] tablecard_x = { 570, 221, 463, 689, 917 };
	public static int[] tablecard_y = { 160, 480, 480, 480, 480 };
	public static int[] card_type_x = { 221, 463, 689, 917, 570};
	public static int[] card_type_y = { 480, 480, 480, 480 ,160};
	
	public static int MILLION_ADD_ACTION_S_X = 162;
	public static int MILLION_ADD_ACTION_S_Y = 410;
	public static int MILLION_CHAT_S_X = 715;
	public static int MILLION_CHAT_S_Y = 415;

	public static int million_user_money_x = 35;
	public static int million_user_money_y = 93;
	public static int MILLION_OTHERS_X = 634;
	public static int MILLION_OTHERS_Y = 410;

	// 其他玩家位置
	/**
	 * =================================== 0 1 2 3 4 5 =================================
	 * 6 7 8 9
	 * */

	public static int[] million_seat_x = { 1109, 1091, 991, 801, 367, 189, 79, 81, 525, 1007};
	public static int[] million_seat_y = { 447, 269, 131, 93, 93, 131, 269, 447, 53,637 };
	
	// 聊天气泡位置
	public static int[] million_chat_x = { 567, 667, 727, 697, 30, 0, 60, 160, 385, 634};
	public static int[] million_chat_y = { 40, 65, 185, 305, 305, 185, 65, 40, 55, 375};

	
	public static int FULL_W = 1280;
	public static int FULL_H = 720;

	// 筹码池子
	public static int[] MILLION_CHIP_AREA_X_BG = { 217, 425, 643, 850 };
	public static int MILLION_CHIP_AREA_Y_BG = 281;

	public static int MILLION_PROGRESS_X = 347;
	public static int MILLION_PROGRESS_Y = TABLE_OFFSET_Y + 118;

	// 存放百人中 飞筹码的偏移
	public static int MILLION_CHIP_IN_X_MARGIN = 218;
	public static int[] MILLION_CHIP_IN_X_BASE = { 257, 465, 668, 870 };
	public static int MILLION_CHIP_IN_Y_BASE = 306;

	// 自己退出 人像 帮助相关
	public static int MILLION_TOP_RIGHT_BASE_X = 780;
	public static int MILLION_TOP_RIGHT_BASE_Y = 10;
	public static int MILLION_HELP_X = MILLION_TOP_RIGHT_BASE_X - 10;
	public static int MILLION_HELP_Y = MILLION_TOP_RIGHT_BASE_Y;
	public static int MILLION_RECHARGE_X = MILLION_TOP_RIGHT_BASE_X - 80;
	public static int MILLION_RECHARGE_Y = MILLION_TOP_RIGHT_BASE_Y;
	public static int MILLION_TREND_X = MILLION_TOP_RIGHT_BASE_X - 150;
	public static int MILLION_TREND_Y = MILLION_TOP_RIGHT_BASE_Y;
	public static int MILLION_BACK_X = MILLION_TOP_RIGHT_BASE_X - 775;
	public static int MILLION_BACK_Y = MILLION_TOP_RIGHT_BASE_Y;
	//走马灯
	public static int MILLION_BROADCAST_LINE_X = MILLION_TOP_RIGHT_BASE_X - 520;
	public static int MILLION_BROADCAST_LINE_Y = MILLION_TOP_RIGHT_BASE_Y;

	// 庄家相关
	public static int MILLION_BANKER_X = 467;
	public static int MILLION_BANKER_Y = 40;

	// 结果相关
	public static int[] MILLION_RESULT_X = { 281, 483, 705, 907 };
	public static int MILLION_RESULT_Y = 320;

	// 玩家座位 位置/////////////////////////////////////////////
	/**
	 * =================================== 0 1 2 3 4 ================================
	 */
	public static int[] niu_seat_x = { 105, 15, 311, 733, 1107 };
	public static int[] niu_seat_y = { 583, 295, 45, 45, 295 };

	public static int[] niu_coin_x = { 161, 85, 409, 837, 1181 };
	public static int[] niu_coin_y = { 643, 383, 105, 105, 381 };

	public static int[] niu_deal_x = { 393, 197, 321, 717, 850 };
	public static int[] niu_deal_y = { 560, 340, 173, 173, 340 };

	/******************************** 牛相关 *********************************/
	public static int BACK_X = (13);
	public static int BACK_Y = (3);
	public static int BACTERY_X = (73);
	public static int BACTERY_Y = (8);
	public static int BACK_CAOZUO_X = (90);
	public static int BACK_CAOZUO_Y = (myself_move_down + 182);
	public static int TIME_TEXT_X = (72);
	public static int TIME_TEXT_Y = (myself_move_down + 34);
	public static int HORN_X = (244);
	public static int HORN_Y = (6);
	// 台布
	public static int TABLE_W = (629);
	public static int TABLE_H = (277);

	public static int TOP_H = (76);
	public static int BOTTOM_H = (74);

	public static int TABLE_X = (85);
	/**
	 * Evaluates to 80.
	 */
	public static int TABLE_Y = (84 - 4);
	public static int TOP_X = (178);
	public static int TOP_Y = (0);
	public static int BOTTOM_X = (0);
	public static int BOTTOM_Y = (myself_move_down + 388);

	// 账目
	public static int TOTAL_X = (300);
	public static int TOTAL_Y = (15);
	public static int BASE_X = (215);
	public static int BASE_Y = (20);
	public static int NOW_Y = (55);
	public static int MIN_TURN_X = (475);
	public static int MIN_TURN_Y = (20);
	public static int MAX_TURN_Y = (55);

	// GIF
	public static int GIF_X = (215);

	// 聊天
	public static int CHAT_X = (209);
	public static int CHAT_Y = (myself_move_down + 345);

	// 表情
	public static int TOOL_L_X = (440);
	public static int TOOL_L_Y = (520);

	// 房间

	public static int ROOM_BG_X = (45);
	public static int ROOM_BG_Y = (111);
	public static int MEINV_X = (320);
	public static int MEINV_Y = (10);
	public static int DIANDANG_BT_X = (670);
	public static int DIANDANG_BT_Y = (15);
	public static int ROOM_BUY_X = (740);
	public static int ROOM_BUY_Y = (15);

	// 宝箱
	public static int CHEST_X = (1194);
	public static int CHEST_Y = (203);
	public static int LOTTERY_BT_X = (538);
	public static int LOTTERY_BT_Y = (363);
	public static int LOTTERY_TIME_X = (1211);
	public static int LOTTERY_TIME_Y = (435);

	public static int ROBOT_BT_X = (667);
	public static int ROBOT_BT_Y = (647);
	
	public static int BTN_TO_RIGHT_X = (0);
	public static int BTN_TO_RIGHT_Y = (60);


	// 比牌 成功 失败 同荣俱荣
	public static int[] cmp_bg_x_y = { 337, 150 };// 用于全部对比弹角，全部对比结果
	public static int[] is_compare = { 337, 345 };// 用于是否对比
	public static int[] be_compared = { 720, 345 };// 被比牌的人
	public static int[] flash_x_y = { 480, 345 };// 特效中心位置
	// 对比结果
	public static int result_bg_x = 7;
	public static int result_bg_y = 20;
	public static int[] result_item_x = { 0, 140, 280, 420, 560 };

	// 筹码
	public static int[] over_chip_x = { -10, -10, 10, 10, 50 };
	public static int[] over_chip_y = { 50, 50, 50, 50, 0 };

	// 发牌
	public static int[] deal_x = { -100, -100, 124, 124, 134 };
	public static int[] deal_y = { 48, 115, 115, 48, myself_move_down + 10 };

	// 叫号
	public static int[] gif_x = { -95, -95, 95, 95, 10 };
	public static int[] gif_y = { 10, 30, 30, 10, myself_move_down - 93 };

	// 准备
	public static int[] ready_x = { -73, -73, 124, 124, 124 };
	public static int[] ready_y = { 70, 107, 107, 70, 107 };

	// allin
	public static int[] allin_x = { -175, -175, 225, 225, 285 };
	public static int[] allin_y = { 55, 117, 117, 55, 77 };

	// 表情 比牌
	public static int[] user_tool_cmp_x = { 0, 0, 0, 0, -45 };
	public static int[] user_tool_cmp_y = { 160, 160, 160, 160, 100 };

	// 庄
	public static int[] user_zhuang_x = { -42, -123, 210, 128, -41 };
	public static int[] user_zhuang_y = { 15, 90, 90, 15, 0 };

	// 换牌
	public static int[] user_card_change_x = { -100, -95, 120, 120, 190 };
	public static int[] user_card_change_y = { -20, 25, 25, -20, -35 };

	// 头像
	public static int[] seat_x = { 1071, 989, 169, 87, 589 };
	public static int[] seat_y = { 317, 85, 85, 317, 463 };
	public static int[] tran_x = { 1031, 980, 169, 45, 591 };
	public static int[] tran_y = { 325, 100, 100, 325, 419 };
	// 飞金币起点位置
	public static int[] user_trans_x = { -95, -95, 115, 115, -105 };
	public static int[] user_trans_y = { 120, 30, 30, 120, 5 };

	// 发牌偏移
	public static int deal_delta_user_x = 28;
	public static int deal_delta_self_x = 30;
	public static int deal_delta_user_y = 0;
	public static int deal_delta_self_y = 0;

	public static int user_icon_w_h = 85;

	// 头像
	public static int user_icon_x = (8);
	public static int user_icon_y = (28);
	// 金币
	public static int user_money_x = (0);
	public static int user_money_y = (143);

	// 名称
	public static int user_nick_x = (0);
	public static int user_nick_y = (19);

	// 今日输赢
	public static int user_out_money_x = (30);
	/**
	 * Evaluates to 153.
	 */
	public static int user_out_money_y = (143 + 10);

	// 自己信息
	public static int self_nick_x = (95);
	public static int self_nick_y = (20);
	public static int self_money_x = (95);
	public static int self_money_y = (45);

	/**
	 * Evaluates to 125, with self_out_money_y at 80.
	 */
	public static int self_out_money_x = (95 + 30);
	public static int self_out_money_y = (45 + 35);
	public static int self_icon_x = (8);
	public static int self_icon_y = (27);

	// 牛牛状态
	public static int user_card_state_x = (10);
	public static int user_card_state_y = (7);
	public static int self_card_state_x = (40);
	public static int self_card_state_y = (30);

	// //////////////////////////////////////////////////自己//////////////////////////////////////////////////////////
	// 操作
	public static int ACTIONS_Y = myself_move_down + 406;
	public static int ACTION_ALLIN_X = (1076);
	public static int ACTION_FOLLOW_X = (862);
	public static int ACTION_ADD_X = (1076);

	public static int ACTION_LOOK_X = (713);
	public static int ACTION_CMP_X = (433);
	public static int ACTION_GU_X = (648);
	public static int ACTION_ALLIN_Y = (531);
	public static int ACTION_FOLLOW_Y = (631);
	public static int ACTION_ADD_Y = (631);
	public static int ACTION_LOOK_Y = (522);
	public static int ACTION_CMP_Y = (631);
	public static int ACTION_GU_Y = (631);

	public static int ACTION_CHANGE_X = (676);

	public static int ACTION_READY_X = (422);
	public static int ACTION_READY_Y = (295);
	public static int ACTION_READY_DOWN_Y = (myself_move_down + 415 - 6);

	public static int ADD_ACTION_S_X = (570);
	public static int ADD_ACTION_S_Y = (myself_move_down + 457);

	/**
	 * Five X values spaced 124 apart, from 26 to 522.
	 */
	public static int ADD_ACTION_1 = (26);
	public static int ADD_ACTION_2 = (150);
	public static int ADD_ACTION_3 = (274);
	public static int ADD_ACTION_4 = (398);
	public static int ADD_ACTION_5 = (522);

	// 飞筹码
	public static int CHIP_IN_X_BASE = (460);
	public static int CHIP_IN_X_RADOM = (310);
	public static int CHIP_IN_Y_BASE = (250);
	public static int CHIP_IN_Y_RADOM = (120);

	// 发牌位置
	public static float DEAL_INIT_X = 500;
	public static float DEAL_INIT_Y = 6;

	public static float DEAL_ANGLE = 30;

}
