/*
 * Names the asset paths of the game's sound effects, grouped by game and purpose, in the form
 * SoundManager.play and checkFile open through the asset manager. Three lookups choose a path from
 * string-array resources by gender and index.
 */
package com.teltania.ttznm.sound;

import android.content.res.Resources;

import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class SoundConst {

	/**
	 * Paths are relative to the assets folder; the directory part groups them by game.
	 */
	public static final String MESSAGE_SOUND = "audio/mess_sound.mp3";

	/**
	 * Effects for the niuniu table: start, coin drops, card clicks and the end-of-hand results.
	 */
	public final static String NIU_START = "audio/niuniu/niustart.mp3";
	public final static String NEW_DROP_COIN = "audio/niuniu/new_drop_coin.mp3";
	public final static String NIU_CARD_CLICK = "audio/niuniu/niu_card_click.mp3";
	public static final String NIU_CLICK = "audio/niuniu/bx_openbox.mp3";
	public final static String NIU_COMPLETE = "audio/niuniu/niu_complete.mp3";
	public final static String NIU_FAIL = "audio/niuniu/niu_fail.mp3";
	public final static String NIU_WIN = "audio/niuniu/niu_win.mp3";
	public final static String NIU_DROP_COIN = "audio/niuniu/niu_drop_coin.mp3";

	/**
	 * Dice-game effects; the shake and start-bell clips are ogg while the rest are mp3.
	 */
	public final static String DICE_SHAKE = "audio/dice/3shakedice.ogg";
	public static final String DICE_START = "audio/dice/dnc_start.mp3";
	public static final String DICE_START_DANG = "audio/dice/lottery_xz_start.ogg";
	public static final String DICE_OVER = "audio/dice/pkwin.mp3";

	/**
	 * Male voice clips numbered 0 to 10 in both field and file name; no array links a number to
	 * its field, so a caller picks the field directly.
	 */
	public static final String MAN_BULL0 = "audio/niuniu/manbull0.mp3";
	public static final String MAN_BULL1 = "audio/niuniu/manbull1.mp3";
	public static final String MAN_BULL2 = "audio/niuniu/manbull2.mp3";
	public static final String MAN_BULL3 = "audio/niuniu/manbull3.mp3";
	public static final String MAN_BULL4 = "audio/niuniu/manbull4.mp3";
	public static final String MAN_BULL5 = "audio/niuniu/manbull5.mp3";
	public static final String MAN_BULL6 = "audio/niuniu/manbull6.mp3";
	public static final String MAN_BULL7 = "audio/niuniu/manbull7.mp3";
	public static final String MAN_BULL8 = "audio/niuniu/manbull8.mp3";
	public static final String MAN_BULL9 = "audio/niuniu/manbull9.mp3";
	public static final String MAN_BULL10 = "audio/niuniu/manbull10.mp3";
	/**
	 * The remaining male clips are the special hands, stored apart from the numbered set.
	 */
	public static final String MAN_BOMB = "audio/niuniu/man4bomb.mp3";
	public static final String MAN_FLOWER = "audio/niuniu/man5flowerbull.mp3";
	public static final String MAN_LITTLE = "audio/niuniu/man5littlebull.mp3";

	/**
	 * Female counterparts of the male set, with matching numbers and special-hand names, so
	 * swapping the MAN_ prefix for WOMEN_ picks the same call in the other voice.
	 */
	public static final String WOMEN_BULL0 = "audio/niuniu/womanbull0.mp3";
	public static final String WOMEN_BULL1 = "audio/niuniu/womanbull1.mp3";
	public static final String WOMEN_BULL2 = "audio/niuniu/womanbull2.mp3";
	public static final String WOMEN_BULL3 = "audio/niuniu/womanbull3.mp3";
	public static final String WOMEN_BULL4 = "audio/niuniu/womanbull4.mp3";
	public static final String WOMEN_BULL5 = "audio/niuniu/womanbull5.mp3";
	public static final String WOMEN_BULL6 = "audio/niuniu/womanbull6.mp3";
	public static final String WOMEN_BULL7 = "audio/niuniu/womanbull7.mp3";
	public static final String WOMEN_BULL8 = "audio/niuniu/womanbull8.mp3";
	public static final String WOMEN_BULL9 = "audio/niuniu/womanbull9.mp3";
	public static final String WOMEN_BULL10 = "audio/niuniu/womanbull10.mp3";
	public static final String WOMEN_BOMB = "audio/niuniu/woman4bomb.mp3";
	public static final String WOMEN_FLOWER = "audio/niuniu/woman5flowerbull.mp3";
	public static final String WOMEN_LITTLE = "audio/niuniu/woman5littlebull.mp3";

	/**
	 * Voiced table actions come in pairs, M_ for male and F_ for female, both under the game
	 * folder.
	 */
	public static final String M_WATCH = "audio/game/m_watch.ogg";
	public static final String F_WATCH = "audio/game/f_watch.ogg";
	public static final String M_GIVE_UP = "audio/game/m_giveup.ogg";
	public static final String F_GIVE_UP = "audio/game/f_giveup.ogg";
	public static final String M_FOLLOW_1 = "audio/game/m_follow1.ogg";
	public static final String F_FOLLOW_1 = "audio/game/f_follow1.ogg";
	public static final String M_FOLLOW_2 = "audio/game/m_follow2.ogg";
	public static final String F_FOLLOW_2 = "audio/game/f_follow2.ogg";
	public static final String M_FOLLOW_3 = "audio/game/m_follow3.ogg";
	public static final String F_FOLLOW_3 = "audio/game/f_follow3.ogg";
	public static final String M_CHIP_ADD = "audio/game/m_add.ogg";
	public static final String F_CHIP_ADD = "audio/game/f_add.ogg";
	public static final String M_CMP = "audio/game/m_cmp.ogg";
	public static final String F_CMP = "audio/game/f_cmp.ogg";
	/**
	 * Gender-neutral cue; it has no voice pair.
	 */
	public static final String CMP_LIGHT = "audio/game/g_cmp_light.ogg";
	/**
	 * The all-in pair marks the female clip with W_ rather than F_.
	 */
	public static final String M_ALL_IN = "audio/game/act_allin_man.ogg";
	public static final String W_ALL_IN = "audio/game/act_allin_woman.ogg";
	public static final String M_READY = "audio/game/m_ready.ogg";
	public static final String F_READY = "audio/game/f_ready.ogg";
	/**
	 * Effects from here to HAPPY_SOUND are table cues and prompts with no voiced pair.
	 */
	public static final String CHIP_IN = "audio/game/g_addchip.ogg";
	public static final String GOLD_IN = "audio/game/g_static_gold.ogg";
	public static final String FA_PAI = "audio/game/g_deal.ogg";
	public static final String CMP_SUCC = "audio/game/wrc_s_win.ogg";
	public static final String CMP_LOSE_TIP = "audio/game/cmp_lose_tip.ogg";
	public static final String KICK_USER_TIP = "audio/game/kick_tip.ogg";
	public static final String CHEST_TIP = "audio/game/chest_tip.ogg";
	public static final String WAIT_TIME_TIP = "audio/game/wait_time_tip.ogg";
	public static final String SELF_ACTION_TIP = "audio/game/self_time.ogg";
	public static final String WINNER_TIP = "audio/game/winner_tip.ogg";
	public static final String HAPPY_SOUND = "audio/game/g_win.ogg";

	/**
	 * Tool announcements, again paired by gender with M_ and F_ prefixes.
	 */
	public static final String TOOL_M_CHANGE = "audio/game/tool_m_change.ogg";
	public static final String TOOL_F_CHANGE = "audio/game/tool_f_change.ogg";
	public static final String TOOL_M_NO = "audio/game/tool_m_no.ogg";
	public static final String TOOL_F_NO = "audio/game/tool_f_no.ogg";
	public static final String TOOL_M_5 = "audio/game/tool_m_5.ogg";
	public static final String TOOL_F_5 = "audio/game/tool_f_5.ogg";
	public static final String TOOL_M_10 = "audio/game/tool_m_10.ogg";
	public static final String TOOL_F_10 = "audio/game/tool_f_10.ogg";

	/**
	 * Market item effects, one clip per item, shared by both genders.
	 */
	public static final String MARKET_FLOWER = "audio/game/market_flower.ogg";
	public static final String MARKET_EGG = "audio/game/market_egg.ogg";
	public static final String MARKET_SHIP = "audio/game/market_ship.ogg";
	public static final String MARKET_PLANE = "audio/game/market_plane.ogg";
	public static final String MARKET_CAR = "audio/game/market_car.ogg";

	/**
	 * Vehicle effects read from a separate trans folder.
	 */
	public static final String TRAN_MOTO = "audio/trans/tran_moto.ogg";
	public static final String TRAN_PLAN = "audio/trans/tran_plan.ogg";
	public static final String TRAN_XCAR = "audio/trans/tran_xcar.ogg";
	public static final String TRAN_DCAR = "audio/trans/tran_dcar.ogg";

	/**
	 * Gift effects; GIFT_OTHER is the single clip for any gift without its own file.
	 */
	public static final String GIFT_ZHADAN = "audio/gift/explosion.ogg";
	public static final String GIFT_EGG = "audio/gift/egg.ogg";
	public static final String GIFT_OTHER = "audio/gift/othergifts.ogg";

	/**
	 * Loads both arrays on every call, then indexes the one matching the gender; with isMan true
	 * and msgId 3 it returns element 3 of audio_msgs_m.
	 */
	public static String getCommonMsgSoundId(boolean isMan, int msgId) {
		Resources res = GameApp.instance().getResources();
		String[] assets_f = res.getStringArray(R.array.audio_msgs_f);
		String[] assets_m = res.getStringArray(R.array.audio_msgs_m);
		// Only an out-of-range index is caught and turned into null; resource lookups above the
		// try throw to the caller. The one-argument SoundManager.play ignores a null path.
		try {
			return isMan ? assets_m[msgId] : assets_f[msgId];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Works like getCommonMsgSoundId, but indexes the ordinary gift arrays by gift id.
	 */
	public static String getCommonGifSoundId(boolean isMan, int gifId) {
		Resources res = GameApp.instance().getResources();
		String[] assets_f = res.getStringArray(R.array.audio_gif_normal_f);
		String[] assets_m = res.getStringArray(R.array.audio_gif_normal_m);

		try {
			return isMan ? assets_m[gifId] : assets_f[gifId];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Works like getCommonGifSoundId, but indexes the VIP gift arrays.
	 */
	public static String getVIPGifSoundId(boolean isMan, int gifId) {
		Resources res = GameApp.instance().getResources();
		String[] assets_f = res.getStringArray(R.array.audio_gif_vip_f);
		String[] assets_m = res.getStringArray(R.array.audio_gif_vip_m);

		try {
			return isMan ? assets_m[gifId] : assets_f[gifId];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
