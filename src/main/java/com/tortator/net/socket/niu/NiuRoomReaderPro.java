/*
 * Turns the server's room broadcasts into updates on the room's managers. Each handler reads the
 * packet body as one JSON string. It converts server seat numbers into client seats relative to
 * the local player's seat in seatMgr.users[0], and converts card pairs with translateCard. The
 * results go to the seat, deal, action and tip managers. gameStart clears seatMgr.selfInGame, and
 * the ratio, deal, complete and open-card handlers do nothing while it is false. JSON errors are
 * caught and logged or printed, never rethrown.
 */
package com.tortator.net.socket.niu;

import com.teltania.ttznm.entity.SelfInfo;
import com.teltania.ttznm.pop.CommTipPop;
import com.tortator.GameApp;
import com.tortator.net.socket.coder.DataPacket;
import com.garsanex.entity.NiuCoinInfo;
import com.garsanex.entity.NiuEnterRoomInfo;
import com.garsanex.entity.NiuUserCardInfo;
import com.garsanex.niuniu.NiuLogUtil;
import com.garsanex.niuniu.NiuRoomActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NiuRoomReaderPro {
	public static final String TAG = NiuRoomReaderPro.class.getSimpleName();

	public NiuRoomReaderPro(NiuRoomActivity room) {
	}

	/**
	 * 登录房间结果
	 * 
	 * @param dp
	 */
	public void roomLoginResult(DataPacket dp, NiuRoomActivity room) {// c602

		// All parsing and error handling for the reply is left to enterRoomParse.
		String data = dp.readContentString();
		NiuLogUtil.showLOG("niuniu", "进入房间后接收到的服务器数据：" + data);

		enterRoomParse(data, room);

	}

	/**
	 * 其他人进入房间
	 * 
	 * @param dp
	 */
	public void othersEnterRoom(DataPacket dp, NiuRoomActivity room) {// c621
		try {

			String data = dp.readContentString();
			NiuLogUtil.showLOG("niuniu", "其他玩家进入房间后接收到的服务器数据：" + data);

			JSONObject seat = new JSONObject(data);
			NiuEnterRoomInfo userInfo = new NiuEnterRoomInfo();

			userInfo.seat_status = seat.optInt("status");
			userInfo.vip = seat.optInt("vip", 0);
			userInfo.name = seat.optString("name");
			userInfo.coin = seat.optInt("balance", 0);
			userInfo.serverSeat = seat.optInt("seat", 0);
			userInfo.sex = seat.optInt("sex", 0);
			userInfo.photo = seat.optString("photo");
			userInfo.uid = seat.optInt("id", 0);
			userInfo.calc = seat.optBoolean("calc");

			JSONArray userCards = seat.optJSONArray("cards");

			// Cards are stored only when exactly five arrive; any other count leaves cards unset
			// here. getInt throws on a non-integer entry, which aborts the whole entry before the
			// player is added.
			if (null != userCards && userCards.length() == 5) {
				userInfo.cards = new int[5];
				for (int j = 0; j < userCards.length(); j++) {
					userInfo.cards[j] = userCards.getInt(j);
				}
			}

			// The local player's server seat is passed as the reference point. -1 takes the place
			// of the banker that enterRoomParse passes.
			room.manager.seatMgr.userEnterRoom(
					room.manager.seatMgr.users[0].server_seat,
					userInfo.serverSeat, userInfo, -1);

		} catch (JSONException e) {
			NiuLogUtil.showLOG("niuniu", "其他玩家进入房间数据解析失败：" + e.toString());
		}

	}

	/**
	 * 其他玩家离开房间
	 * 
	 * @param dp
	 */
	public void othersLeaveRoom(DataPacket dp, NiuRoomActivity room) {// c603

		try {
			String data = dp.readContentString();
			NiuLogUtil.showLOG("niuniu", "其他玩家离开房间后接收到的服务器数据：" + data);

			JSONObject js = new JSONObject(data);
			int seat = js.optInt("seat");

			// Only the seat number is used. It is passed with the local player's server seat, as
			// in the enter handlers.
			room.manager.seatMgr.userLeaveRoom(
					room.manager.seatMgr.users[0].server_seat, seat);

		} catch (JSONException e) {
			NiuLogUtil.showLOG("niuniu", "其他玩家离开房间数据解析失败：" + e.toString());
		}

	}

	/**
	 * 广播开始游戏
	 * 
	 * @param dp
	 */
	public void gameStart(DataPacket dp, NiuRoomActivity room) {// c622

		NiuLogUtil.showLOG("niuniu", "广播开始游戏 cmd=0xc622");

		// With this flag cleared, the ratio, deal, complete and open-card handlers ignore packets
		// until it is set true again.
		room.manager.seatMgr.selfInGame = false;

		room.manager.comtipMgr.comtip.dismiss();
		room.manager.actionMgr.showStartAnim();
	}

	/**
	 * 广播换庄
	 * 
	 * @param dp
	 */
	public void changeBanker(DataPacket dp, NiuRoomActivity room) {// c623

		try {
			String data = dp.readContentString();
			NiuLogUtil.showLOG("niuniu", "广播换庄接收的数据 cmd=0xc623:" + data);

			JSONObject banker_info = new JSONObject(data);

			int banker = banker_info.optInt("banker");
			int bType = banker_info.optInt("btype");

			JSONArray seatArray = banker_info.optJSONArray("seat");
			// seatArray must be present. optJSONArray yields null for a missing key, and the
			// NullPointerException that follows is not caught by the JSONException handler.
			int[] seats = new int[seatArray.length()];

			// join_seat is rebuilt on every banker change. It is cleared, then addSeat is called
			// for each listed seat and last for the banker. For example, seat [1,3] with banker 4
			// gives calls for 1, 3, 4. dealCard later passes this list to the deal manager.
			room.manager.seatMgr.join_seat.clear();

			for (int i = 0; i < seatArray.length(); i++) {
				seats[i] = seatArray.optInt(i);
				room.manager.seatMgr.addSeat(seatArray.optInt(i));
			}

			room.manager.seatMgr.addSeat(banker);

			room.manager.actionMgr.showBankerAnim(banker, bType, seats);

		} catch (JSONException e) {
			NiuLogUtil.showLOG("niuniu", "广播换庄接收的数据异常：" + e.toString());
		}

	}

	/**
	 * 广播选倍数
	 * 
	 * @param room
	 */
	public void selectRatio(NiuRoomActivity room) {// c624

		NiuLogUtil.showLOG("niuniu", "广播选倍数 cmd=0xc624");

		// A player outside the current round gets neither the tip nor the panel.
		if (room.manager.seatMgr.selfInGame) {
			// 如果自己为庄家，需要等待其他玩家押注
			if (room.manager.seatMgr.selfIsBanker) {
				room.manager.comtipMgr.showComtip("等待其他玩家选择倍数", false);
			} else {

				// 显示选倍数面板
				room.manager.actionMgr.showRatioPane();
			}
		}
	}

	/**
	 * 广播发牌
	 * 
	 * @param dp
	 */
	public void dealCard(DataPacket dp, NiuRoomActivity room) {// c626

		try {
			// The body is read only while in the round; otherwise the packet is dropped unread.
			if (room.manager.seatMgr.selfInGame) {
				String data = dp.readContentString();
				NiuLogUtil.showLOG("niuniu", "广播发牌的数据 cmd=0xc626:" + data);

				JSONObject deal_card_info = new JSONObject(data);

				int cType = deal_card_info.optInt("ctype", 0);

				JSONArray self_cards = deal_card_info.optJSONArray("cards");
				// 只处理完整的五张牌数据
				if (null != self_cards && self_cards.length() == 5) {
					int[] cards = new int[5];

					for (int j = 0; j < self_cards.length(); j++) {
						// Each card arrives as a JSON array. Element 0 is read as the point value
						// and element 2 as the suit; index 1 is skipped.
						int num1 = self_cards.optJSONArray(j).optInt(0);
						int num2 = self_cards.optJSONArray(j).optInt(2);
						cards[j] = translateCard(num1, num2);
					}

					room.manager.dealMgr.startDealCard(cards,
							room.manager.seatMgr.join_seat);

					// 保存自己的牌型
					room.manager.seatMgr.selfIsNiu = cType;
				}
			}

		} catch (JSONException e) {
			NiuLogUtil.showLOG("niuniu", "广播发牌数据异常：" + e.toString());
		}
	}

	/**
	 * 广播开牌
	 * 
	 * @param dp
	 */
	public void openCard(DataPacket dp, NiuRoomActivity room) {// c628
		try {
			if (room.manager.seatMgr.selfInGame) {

				// These overlays close before parsing starts, so they close even if parsing then
				// fails or result is nonzero.
				room.manager.actionMgr.dismissComplete();

				room.manager.niuProgressMgr.dismiss();

				String data = dp.readContentString();
				NiuLogUtil.showLOG("niuniu", "广播开牌的数据 cmd=0xc628:" + data);

				JSONObject open_card_info = new JSONObject(data);

				int res = open_card_info.optInt("result");

				// A nonzero result skips everything below and shows nothing.
				if (0 == res) { // 获取开牌信息
					JSONObject open_card = open_card_info.optJSONObject("data");

					int banker = open_card.optInt("banker");// 庄家位置

					int banker_coin = open_card.optInt("bresult");// 庄家过程输赢值

					JSONArray win_seats = open_card.optJSONArray("winseat");// 赢钱门座位列表

					JSONArray fail_seats = open_card.optJSONArray("failseat");// 输钱门座位列表

					JSONArray win_coins = open_card.optJSONArray("wresult");// 赢钱门下注值列表

					JSONArray fail_coins = open_card
							.optJSONArray("fresult");// 输钱门下注值列表

					JSONArray seats = open_card.optJSONArray("seat");// 存放了房间内所有玩家牌型，金币的变化，所有人的座位号

					int self = open_card.optInt("self");

					// 赢钱门
					int[] win_seats_ = null;
					// Each of the four arrays stays null when its JSON list is empty, so
					// NiuCoinInfo receives null rather than a zero-length array. A missing list
					// throws a NullPointerException, which the broad catch below logs.
					int[] fail_seats_ = null;
					int[] win_coins_ = null;
					int[] fail_coins_ = null;

					// A, B 赢钱门
					if (win_seats.length() > 0) {
						win_seats_ = new int[win_seats.length()];

						for (int l = 0; l < win_seats.length(); l++) {
							// Winner and loser seats are converted to client seats. The coin lists
							// keep their server order and values.
							win_seats_[l] = getOtherClientSeatId(
									room.manager.seatMgr.users[0].server_seat,
									win_seats.optInt(l));
						}
					}
					// A, B 输钱门
					if (fail_seats.length() > 0) {
						fail_seats_ = new int[fail_seats.length()];

						for (int m = 0; m < fail_seats.length(); m++) {
							fail_seats_[m] = getOtherClientSeatId(
									room.manager.seatMgr.users[0].server_seat,
									fail_seats.optInt(m));
						}
					}

					// 赢钱门下注列表
					if (win_coins.length() > 0) {
						win_coins_ = new int[win_coins.length()];

						for (int n = 0; n < win_coins.length(); n++) {
							win_coins_[n] = win_coins.optInt(n);
						}
					}

					// 输钱门下注列表
					if (fail_coins.length() > 0) {
						fail_coins_ = new int[fail_coins.length()];

						for (int o = 0; o < fail_coins.length(); o++) {
							fail_coins_[o] = fail_coins.optInt(o);
						}
					}

					ArrayList<NiuUserCardInfo> infos = new ArrayList<NiuUserCardInfo>();
					// 遍历所有玩家信息
					for (int i = 0; i < seats.length(); i++) {
						// Empty seats come as JSON null. optString renders that as the text
						// "null", which the second test filters out.
						if ((null != seats.get(i))
								&& (!seats.optString(i).equals("null"))) {

							JSONObject seat = seats.optJSONObject(i);

							int balance = seat.optInt("balance"); // 玩家结算后的金额
							int cType = seat.optInt("ctype");// 牌型的值
							int server_seat = seat.optInt("seat");// 玩家座位号
							JSONArray user_cards = seat.optJSONArray("cards"); // 存放所有牌的花色、牌点信息

							// 获取牌点信息
							int[] cards = new int[5];
							// cards has five slots. Fewer entries leave trailing zeros, and more
							// than five throw an index exception, caught below, which abandons the
							// whole result display.
							for (int j = 0; j < user_cards.length(); j++) {
								int num1 = user_cards.optJSONArray(j).optInt(0);
								int num2 = user_cards.optJSONArray(j).optInt(2);
								cards[j] = translateCard(num1, num2);
							}

							int user_seat = getOtherClientSeatId(
									room.manager.seatMgr.users[0].server_seat,
									server_seat);

							// Client seat 0 is the local player, since getOtherClientSeatId
							// returns 0 for equal seats. Its balance goes into SelfInfo, and the
							// hall refresh is posted with runOnUiThread.
							if (user_seat == 0) {
								SelfInfo.instance().coin = balance;
								room.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										GameApp.instance().Hall.updateUMoney();// 更新大厅页面金额
									}
								});
							}

							NiuUserCardInfo userCardInfo = new NiuUserCardInfo(
									user_seat, cards, false, cType, balance);
							infos.add(userCardInfo);
						}
					}

					banker = getOtherClientSeatId(
							room.manager.seatMgr.users[0].server_seat, banker);

					NiuCoinInfo coinInfo = new NiuCoinInfo(banker, win_seats_,
							fail_seats_, banker_coin, win_coins_, fail_coins_);

					room.manager.actionMgr.showUserCardsAndType(infos, self,
							coinInfo);

				}
			}
		} catch (Exception e) {
			NiuLogUtil.showLOG("niuniu", "广播开牌数据异常：" + e.toString());
		}
	}

	/**
	 * 广播其他玩家完成选牌。
	 * 
	 * @param dp
	 */
	public void othersComplete(DataPacket dp, NiuRoomActivity room) {// c627

		try {
			if (room.manager.seatMgr.selfInGame) {
				String data = dp.readContentString();
				NiuLogUtil.showLOG("niuniu", "广播其他玩家完成选牌的数据 cmd=0xc627:"
						+ data);

				JSONObject complete_info = new JSONObject(data);
				int serverSeat = complete_info.optInt("seat");

				int seat = getOtherClientSeatId(
						room.manager.seatMgr.users[0].server_seat, serverSeat);

				// Guards users[seat] against a seat outside the array. For example, self seat 1
				// and reported seat 9 give 8, which is rejected if users is shorter.
				if (seat < 0 || seat >= room.manager.seatMgr.users.length) {
					NiuLogUtil.showLOG("niuniu", "广播其他玩家完成选牌的座位号无效：" + serverSeat);
					return;
				}

				room.manager.seatMgr.users[seat].cards.JudgeComplete();
			}
		} catch (JSONException e) {
			NiuLogUtil.showLOG("niuniu", "广播其他玩家完成选牌的数据异常：" + e.toString());
		}
	}

	/**
	 * 广播选择倍数
	 * 
	 * @param dp
	 */
	public void reciveOthersRatio(DataPacket dp, NiuRoomActivity room) {// c625

		try {

			if (room.manager.seatMgr.selfInGame) {

				String data = dp.readContentString();
				NiuLogUtil.showLOG("niuniu", "广播其他玩家选择的倍数的数据 cmd=0xc625:"
						+ data);

				JSONObject other_ratio_info = new JSONObject(data);

				int server_seat = other_ratio_info.optInt("seat");
				// betx is that player's chosen ratio. It is applied to their client seat after the
				// same bounds check as othersComplete.
				int ratio = other_ratio_info.optInt("betx");

				// 判断其他玩家座位号
				int seat = getOtherClientSeatId(
						room.manager.seatMgr.users[0].server_seat, server_seat);

				if (seat < 0 || seat >= room.manager.seatMgr.users.length) {
					NiuLogUtil.showLOG("niuniu", "广播其他玩家选择倍数的座位号无效：" + server_seat);
					return;
				}

				room.manager.seatMgr.users[seat].setUserRatio(ratio);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 金币不足
	 * 
	 * @param dp
	 */
	public void poorMoney(DataPacket dp, NiuRoomActivity room) {// c629

		NiuLogUtil.showLOG("niuniu", "金币不足");
		try {
			String data = dp.readContentString();
			JSONObject poor_info = new JSONObject(data);
			// The fallback text is shown when the body has no msg.
			String msg = poor_info.optString("msg", "房间数据异常，请重新进入。");

			// 弹出提示框，确认后退出房间
			new CommTipPop(room, msg, false, new Runnable() {

				@Override
				public void run() {
					room.exit();
				}
			}).show();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Handles the enter-room reply. A nonzero result shows a popup that exits the room on confirm.
	 * Otherwise each occupied seat in room.seat is added through the seat manager, and the room's
	 * status tip is shown.
	 */
	private void enterRoomParse(String data, final NiuRoomActivity room) {
		try {
			JSONObject js = new JSONObject(data);
			// A missing result counts as 0, which is success.
			int result = js.optInt("result", 0); // 0表示房间可用

			if (result != 0) {

				final String msg_ = js.optString("msg");

				room.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						new CommTipPop(room, msg_, true, new Runnable() {

							@Override
							public void run() {
								room.exit();
							}
						}).show();
					}
				});

			} else {
				NiuEnterRoomInfo new_info;

				// room and its seat array must be present. A missing one gives null and a
				// NullPointerException that the JSONException catch does not handle.
				JSONObject roomInfo = js.optJSONObject("room");

				int room_status = roomInfo.optInt("status", 0); // 房间状态
				int banker = roomInfo.optInt("banker", -1); // 庄家(默认-1)
				int roomId = roomInfo.optInt("id", 0); // 房间ID
				int selfSeat = roomInfo.optInt("selfseat", 0); // 我的座位号

				JSONArray seatInfo = roomInfo.optJSONArray("seat");

				for (int i = 0; i < seatInfo.length(); i++) {
					// The "null" default makes a JSON null entry count as empty, so only real seat
					// objects are parsed.
					if ((null != seatInfo.get(i))
							&& (!seatInfo.optString(i, "null").equals("null"))) {
						JSONObject seat = seatInfo.getJSONObject(i);
						new_info = new NiuEnterRoomInfo();

						new_info.seat_status = seat.optInt("status"); // 座位状态
						new_info.vip = seat.optInt("vip", 0); // VIP等级
						new_info.betx = seat.optInt("betx", 1);
						new_info.name = seat.optString("name");
						new_info.coin = seat.optInt("balance", 0);
						new_info.serverSeat = seat.optInt("seat", 0);
						new_info.sex = seat.optInt("sex", 0);
						new_info.photo = seat.optString("photo");
						new_info.uid = seat.optInt("id", 0);

						JSONArray userCards = seat.optJSONArray("cards");

						// Any card list gets five slots. Extra entries stop at the k < 5 bound and
						// missing ones stay 0, whereas othersEnterRoom requires exactly five.
						if (userCards != null) {
							new_info.cards = new int[5];

							for (int k = 0; k < userCards.length()
									&& k < new_info.cards.length; k++) {
								int num1 = userCards.optJSONArray(k).optInt(0);
								int num2 = userCards.optJSONArray(k).optInt(2);
								new_info.cards[k] = translateCard(num1, num2);
							}

						}

						// selfSeat from the reply is the reference point here, not
						// users[0].server_seat as in the broadcast handlers. banker, defaulting to
						// -1, is passed unchanged for each seat.
						room.manager.seatMgr.userEnterRoom(selfSeat,
								new_info.serverSeat, new_info, banker);

						// Room id, status and tip are set again for every occupied seat. With no
						// occupied seat, none of them change and no tip appears.
						room.roomId = roomId;
						room.roomStatus = room_status;
						// Status 0 shows the waiting tip; 1, 2 and 3 share the game-in-progress
						// tip; any other value shows nothing.
						switch (room_status) {
						case 0: // 正在等待其他玩家加入

							room.manager.comtipMgr.showComtip("正在等待其他玩家加入",
									true);
							break;
						case 1:

							room.manager.comtipMgr.showComtip("游戏正在进行中，请等待下一局...",
									true);
							break;
						case 2:

							room.manager.comtipMgr.showComtip("游戏正在进行中，请等待下一局...",
									true);
							break;
						case 3:

							room.manager.comtipMgr.showComtip("游戏正在进行中，请等待下一局...",
									true);
							break;
						default:
							break;
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			NiuLogUtil.showLOG("niuniu", "进入房间后接收到的数据解析异常" + e.toString());
		}
	}

	/**
	 * 将服务器的牌点、花色转换为客户端牌值
	 * 
	 * @param num1 牌点
	 * @param num2 花色
	 * @return 客户端牌值
	 */
	public int translateCard(int num1, int num2) {

		// ORs a point code into the low four bits and a suit code into the bits above. For
		// example, num1 = 1 and num2 = 2 give 0x0e | 0x40 = 0x4e, and 10 and 3 give 0x0a | 0x10 =
		// 0x1a. An input outside its listed cases adds nothing, so two unknown inputs return 0.
		int num = 0;

		// 牌点转换
		switch (num1) {
		// Point 1 maps to 0x0e, above 13's 0x0d; points 2 to 13 keep their own value.
		case 1:
			num |= 0x0e;
			break;
		case 2:
			num |= 0x02;
			break;
		case 3:
			num |= 0x03;
			break;
		case 4:
			num |= 0x04;
			break;
		case 5:
			num |= 0x05;
			break;
		case 6:
			num |= 0x06;
			break;
		case 7:
			num |= 0x07;
			break;
		case 8:
			num |= 0x08;
			break;
		case 9:
			num |= 0x09;
			break;
		case 10:
			num |= 0x0a;
			break;
		case 11:
			num |= 0x0b;
			break;
		case 12:
			num |= 0x0c;
			break;
		case 13:
			num |= 0x0d;
			break;
		default:
			break;
		}
		// 花色转换
		switch (num2) {
		case 1:
			num |= 0x30;
			break;
		case 2:
			num |= 0x40;
			break;
		case 3:
			num |= 0x10;
			break;
		case 4:
			num |= 0x20;
			break;
		default:
			break;
		}

		return num;
	}

	/**
	 * 依据服务器座位号计算其他玩家的客户端座位号
	 * 
	 * @param selfServerSeat 自己的服务器座位号
	 * @param otherServerSeat 其他玩家的服务器座位号
	 * @return 客户端座位号
	 */
	public int getOtherClientSeatId(int selfServerSeat, int otherServerSeat) {
		// Counts how many seats the other player sits after the local one, wrapping with the
		// constant 5. Self 3 and other 4 give 1, and self 3 and other 1 give 5 - 3 + 1 = 3. Equal
		// seats give 0, the local player's own client seat.
		if (otherServerSeat > selfServerSeat) {
			return otherServerSeat - selfServerSeat;
		} else if (otherServerSeat < selfServerSeat) {
			return 5 - selfServerSeat + otherServerSeat;
		} else
			return 0;
	}
}
