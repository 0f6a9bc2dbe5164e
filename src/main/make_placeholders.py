#!/usr/bin/python3
# Makes the placeholder art: every R.drawable that the Java code names (and every @drawable that
# res/ XML or the manifest names) as a small solid PNG under res/drawable/, the state selectors,
# and every asset picture/page the code opens under src/main/assets/.
# Run with Debian's python3 (it has PIL):  /usr/bin/python3 src/main/make_placeholders.py
# (or ... make_placeholders.py REGEX...: remakes only the drawables whose names match, nothing else)
# Nothing here is real art: one plain shape per picture, coloured by kind of thing, and a word
# where a button or a text picture would otherwise be blank.
import collections, glob, os, re, shutil, sys
from PIL import Image, ImageDraw, ImageFont

# (kept beside res/, not in it: aapt refuses a plain file at the top of res/)
MAIN = os.path.dirname(os.path.abspath(__file__))          # src/main
HERE = os.path.join(MAIN, 'res')                            # src/main/res
JAVA = os.path.join(MAIN, 'java')
DRAW = os.path.join(HERE, 'drawable')
ASSETS = os.path.join(MAIN, 'assets')
FONT = '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'
KEEP = {'icon'}            # drawables that were there before (launcher icon): left alone

# ---------------------------------------------------------------- colours, one per kind of thing
WHITE, BLACK = (255, 255, 255), (20, 20, 20)
KIND = {
    # kind:        fill,            shape,     text colour,    border
    'clear':     (None,             'rect',    None,           None),
    'screen':    ((27, 36, 48),     'rect',    WHITE,          None),          # full-screen backgrounds
    'table':     ((30, 90, 58),     'round',   WHITE,          (20, 60, 40)),  # game tables (felt)
    'pop':       ((42, 47, 69),     'round',   WHITE,          (120, 130, 170)),  # popup panels
    'panel':     ((52, 64, 90),     'round',   WHITE,          None),          # inner panels, item bgs
    'bar':       ((58, 51, 70),     'rect',    WHITE,          None),          # strips / bars
    'input':     ((16, 21, 28),     'rect',    WHITE,          (110, 120, 140)),  # text fields
    'divider':   ((128, 144, 160),  'rect',    None,           None),
    'bubble':    ((48, 56, 72),     'round',   WHITE,          (90, 100, 120)),   # chat bubbles
    'tab_on':    ((74, 58, 154),    'round',   WHITE,          None),          # checked tab (white text)
    'tab_off':   ((211, 216, 228),  'round',   (72, 73, 185),  None),          # unchecked tab (blue text)
    'button':    ((47, 111, 191),   'round',   WHITE,          (20, 60, 120)),
    'button_on': ((240, 170, 40),   'round',   BLACK,          (140, 90, 10)),  # pressed/checked state
    'green':     ((46, 139, 87),    'round',   WHITE,          (20, 80, 50)),
    'gray':      ((107, 114, 128),  'round',   WHITE,          (60, 64, 72)),
    'close':     ((192, 57, 43),    'circle',  WHITE,          (110, 30, 20)),
    'title':     ((122, 90, 20),    'round',   (255, 236, 134), (70, 50, 10)),  # text pictures / titles
    'card':      ((244, 239, 225),  'round',   BLACK,          (60, 60, 60)),   # card faces
    'cardback':  ((139, 30, 45),    'round',   (240, 220, 180), (240, 220, 180)),
    'chip':      ((212, 165, 32),   'circle',  (40, 25, 0),    (120, 80, 10)),  # chips with values
    'coin':      ((230, 180, 34),   'circle',  (60, 40, 0),    (150, 110, 10)),
    'gem':       ((43, 181, 201),   'diamond', BLACK,          (10, 100, 120)),
    'seat':      ((43, 110, 115),   'round',   WHITE,          (20, 60, 62)),   # player seats
    'avatar_m':  ((79, 124, 172),   'round',   WHITE,          None),
    'avatar_w':  ((181, 100, 127),  'round',   WHITE,          None),
    'dicearea':  ((125, 46, 70),    'round',   (255, 230, 230), (80, 20, 40)),  # bet areas (million room), the dice cup's ground
    # dice-table bet areas: a light shape with a dark word at rest; the lit frame of their dice_*
    # anim is the same picture tinted (multiply, make_frames.py LIT), so the word stays dark on it
    'betarea':   ((238, 226, 196),  'round',   (110, 22, 44),  (110, 22, 44)),
    'die':       ((240, 240, 240),  'round',   (180, 20, 20),  (120, 120, 120)),
    'icon':      ((217, 130, 43),   'round',   WHITE,          None),           # generic icons
    'vip':       ((126, 79, 181),   'round',   (255, 240, 200), None),
    'tool':      ((176, 71, 107),   'round',   WHITE,          None),           # item cards / tools
    'car':       ((93, 127, 46),    'round',   WHITE,          None),           # mounts (zuojia)
    'gift':      ((200, 80, 150),   'round',   WHITE,          None),
    'digit':     ((30, 30, 40),     'round',   WHITE,          None),           # number pictures
    'digit_win': ((30, 30, 40),     'round',   (255, 215, 0),  None),
    'digit_lose':((30, 30, 40),     'round',   (120, 190, 255), None),
    'digit_green':((30, 30, 40),    'round',   (90, 220, 120), None),
    'digit_red': ((30, 30, 40),     'round',   (255, 90, 90),  None),
    'track':     ((42, 42, 42),     'round',   None,           (90, 90, 90)),   # progress track
    'fill':      ((60, 179, 113),   'round',   None,           None),           # progress fill
    'warn':      ((217, 83, 79),    'round',   WHITE,          None),
    'frame':     ((255, 140, 0),    'hollow',  None,           None),           # overlay frames
    'avframe':   ((214, 175, 55),   'ring',    None,           None),           # frame over an avatar
    'chipring':  ((90, 230, 255),   'hollow',  None,           None),           # ring over the chosen chip
    'glow':      ((255, 220, 80),   'circle',  None,           None),           # translucent glows
    'dim':       ((0, 0, 0),        'rect',    None,           None),
    'up':        ((60, 200, 90),    'up',      None,           None),
    'down':      ((220, 60, 60),    'down',    None,           None),
}

# ---------------------------------------------------------------- drawables: rules by name
# Each line: regex | kind | WxH (or -) | label (regex groups allowed, - for none).  First match wins.
# A size given here is a guess on the 1280x720 design; a size the code fixes (getBitmapRes(id,w,h),
# Sprite(id,w,h)) or sets on the view that shows it (setPositionAndWH) wins over it.
RULES = r'''
transparent$                         | clear    | 8x8     | -
new_room_back$                       | panel    | 243x258 | -
rule_title$                          | title    | 313x61  | -
touming$                             | dim      | 1280x720| -
# frame sequences: one picture a frame
allin_anim0(\d)$                     | frame    | 215x95  | -
allin_user_anim0(\d)$                | frame    | 120x180 | -
burnning0(\d)$                       | frame    | 1280x720| -
niu_zhuang_anim_potrait_(\d+)$       | frame    | 120x160 | -
niu_zhuang_land_(\d+)$               | frame    | 200x110 | -
new_million_bet_area\d_anim$         | frame    | 200x220 | -
niu_start_(\d+)$                     | title    | 400x150 | START
niu_win(\d+)$                        | title    | 300x120 | WIN
niu_fail(\d+)$                       | title    | 300x120 | LOSE
niu_jiangyou(\d+)$                   | title    | 300x120 | PASS
new_diceing_0(\d)$                   | die      | 100x100 | ?
dice_jinbi__(\d+)$                   | coin     | 40x40   | -
dice_xuanzhuan.*                     | glow     | 400x400 | -
baobei_(\d+)$                        | gift     | 100x100 | B\1
normal_gif_(\d+)$                    | icon     | 100x100 | G\1
# frames that animation-lists (res/anim, written beside this) may name; drawn only if something names them
hall_fast_(\d+)$                     | button   | 478x137 | Fast
hall_jd_(\d+)$                       | button   | 520x140 | Classic
hall_shop_(\d+)$                     | button   | 122x130 | Shop
hall_yl_(\d+)$                       | button   | 496x147 | YuLe
niuniu_anim(\d+)$                    | button   | 152x127 | NiuNiu
faststart(\d+)$                      | green    | 264x87  | Start
hall_eye(\d+)$                       | icon     | 60x40   | -
dropcoin(\d+)$                       | coin     | 55x55   | -
new_moneytree_(tree\d*|ltree|rtree)$ | green    | 300x300 | Tree
new_moneytree_title(\d+)$            | frame    | 498x139 | -
new_lottery_title_anim(\d+)$         | frame    | 438x99  | -
new_share_title_anim(\d+)$           | frame    | 438x99  | -
daylogin_reward_anim(\d+)$           | frame    | 475x70  | -
new_gameroom_resultpop_win(\d+)$     | title    | 517x136 | Win
new_gameroom_resultpop_lose(\d+)$    | gray     | 517x136 | Lose
new_lottery_bet_btn_on$              | button_on| 231x72  | Bet
new_lottery_bet_btn(_off)?$          | button   | 231x72  | Bet
# numbers
(zero|one|two|three|four|five|six|seven|eight|nine)$ | digit | 43x64 | #\1
match_user_info(\d)$                 | digit    | 20x28   | \1
wrslot_num_time$                     | digit    | 300x40  | STRIP
wrslot_num_time_(\d+)$               | digit    | 18x26   | N\1
new_lottery_0_off$                   | digit    | 26x33   | 0
niu_add_0?(\d)$                      | digit_win | 26x36  | \1
niu_add$                             | digit_win | 26x36  | +
niu_add_wan$                         | digit_win | 26x36  | w
niu_sub_(\d)$                        | digit_lose| 26x36  | \1
niu_sub$                             | digit_lose| 26x36  | −
niu_sub_wan$                         | digit_lose| 26x36  | w
niu_jisuan_(\d)$                     | digit    | 30x40   | \1
niu_progress_green_(\d)$             | digit_green | 20x28 | \1
niu_progress_red_(\d)$               | digit_red | 20x28  | \1
new_dice_(one|two|three|four|five|six)$ | die   | 110x110 | #\1
# dice-table bet areas (the code fixes each size; each one's shape and place: DICE_AREAS)
wt(\d)$                              | betarea  | -       | Triple \1
wt_all$                              | betarea  | -       | Any Triple
da$                                  | betarea  | -       | Big
xiao$                                | betarea  | -       | Small
area_(\w+)$                          | betarea  | -       | #\1
new_dice_dice_bg$                    | dicearea | -       | -
new_dice_table$                      | table    | -       | -
# chips with a value (dice chips, pinyin names of the value)
yiqian$                              | chip     | 100x100 | 1K
wuqian$                              | chip     | 100x100 | 5K
yiwan$                               | chip     | 100x100 | 10K
liangwan$                            | chip     | 100x100 | 20K
wuwan$                               | chip     | 100x100 | 50K
shiwan$                              | chip     | 100x100 | 100K
wushiwan$                            | chip     | 100x100 | 500K
yibaiwan$                            | chip     | 100x100 | 1M
wubaiwan$                            | chip     | 100x100 | 5M
new_million_chip_on$                 | chipring | 100x100 | -
# cards
new_lottery_card_back$               | cardback | 115x157 | -
rank_pook$                           | card     | 30x40   | -
million_cardtype_(\d)$               | title    | 110x40  | Type\1
million_win_result$                  | title    | 110x40  | Win
million_lose_result$                 | title    | 110x40  | Lose
niu_niu(\d)$                         | title    | 120x50  | Niu\1
niu_niuniu$                          | title    | 120x50  | NiuNiu
niu_meiniu0?$                        | title    | 120x50  | MeiNiu
niu_sizha$                           | title    | 120x50  | SiZha
niu_wuhuaniu$                        | title    | 120x50  | WuHua
niu_wuxiaoniu$                       | title    | 120x50  | WuXiao
niu_ratio_(\d+)$                     | title    | 56x30   | x\1
# seats and avatars
user_icon_default_m$                 | avatar_m | 96x96   | M
user_icon_default_w$                 | avatar_w | 96x96   | W
icon_test$                           | avatar_m | 92x92   | -
new_sys$                             | avatar_m | 96x96   | SYS
friend_gender_nan$                   | avatar_m | 30x30   | M
friend_gender_nv$                    | avatar_w | 30x30   | W
new_userinfo_sex_man$                | avatar_m | 134x42  | Man
new_userinfo_sex_women$              | avatar_w | 134x42  | Woman
new_niu_seat_bg_potrit$              | seat     | 120x160 | -
new_niu_seat_land$                   | seat     | 200x110 | -
new_million_seat_bg$                 | seat     | 87x87   | -
# avatar frames: the code lays each *icon_border / icon_boeder over the avatar picture, and the
# result pop's icon_bg_border (a winner's slot) over its user_bg: an outline, the middle clear.
# user_bg lies under the picture: filled.
.*(icon_border|icon_boeder|icon_bg_border)$ | avframe | 100x100 | -
.*user_bg$                           | seat     | 100x100 | -
# progress bars
niu_progress_bg$                     | track    | 420x24  | -
niu_progress_front$                  | fill     | 420x24  | -
niu_progress_warnning$               | warn     | 420x24  | -
.*progress(bar)?_?(bg|background|behind)$ | track | 331x40 | -
.*progress(bar)?_?front$             | fill     | 331x40  | -
new_hall_set_progress$               | fill     | 331x50  | -
new_play_setting_bar_thumb$          | button_on| 80x80   | -
jindu_bg$                            | track    | 331x40  | -
# arrows / rank moves
new_rank_rise$                       | up       | 20x24   | -
new_rank_drop$                       | down     | 20x24   | -
rank_still$                          | gray     | 20x24   | =
new_trading_down_icon$               | down     | 19x35   | -
new_room_left$                       | button   | 24x39   | <
new_gameroom_right$                  | button   | 24x39   | >
new_room_btn_to_left$                | bar      | 151x522 | <
# vip
new_hall_vip_vip(\d+)$               | vip      | 55x21   | VIP\1
new_rank_vip(\d+)$                   | vip      | 55x21   | V\1
vip_level_big_icon_(\d+)$            | vip      | 40x40   | V\1
vip_level_big_icon$                  | vip      | 40x40   | VIP
vip$                                 | vip      | 52x44   | VIP
hall_bottom_vip$                     | vip      | 52x44   | VIP
new_hall_vip_jinka$                  | vip      | 118x85  | Gold
new_hall_vip_yingka$                 | vip      | 118x85  | Silver
new_hall_vip_tongka$                 | vip      | 118x85  | Bronze
vip_card(\d)$                        | vip      | 120x80  | Card\1
new_hall_vip_vip_bg$                 | panel    | 129x120 | -
daylogin_reward_vipbg$               | panel    | 475x70  | -
# item cards, mounts, gifts, exchange goods, shop packs
tool_broad$                          | tool     | 100x100 | Horn
tool_fan6$                           | tool     | 100x100 | x6
tool_huanpai$                        | tool     | 100x100 | Swap
tool_jin5$                           | tool     | 100x100 | Ban5
tool_tiren$                          | tool     | 100x100 | Kick
market_tool_fan6$                    | tool     | 100x100 | x6
market_tool_huan$                    | tool     | 100x100 | Swap
market_tool_jin5$                    | tool     | 100x100 | Ban5
market_tool_laba$                    | tool     | 100x100 | Horn
market_tool_ti$                      | tool     | 100x100 | Kick
hall_exchage_card$                   | tool     | 42x39   | -
hall_exchange_broadcard$             | tool     | 120x120 | Horn
hall_exchange_kick_card$             | tool     | 120x120 | Kick
hall_exchange_coin_(\w+)$            | coin     | 120x120 | \1
hall_exchange_huafei_(\d+)$          | icon     | 120x120 | Tel\1
hall_exchange_iphone6s$              | icon     | 120x120 | iPhone
hall_exchange_sumsung6$              | icon     | 120x120 | Galaxy
duihuanquan_big$                     | tool     | 200x120 | Ticket
motoring(\d+)$                       | car      | 80x50   | Car\1
new_motoring(\d+)$                   | car      | 160x100 | Car\1
new_userinfo_info_trans$             | car      | 157x108 | Car
new_animal(\d+)$                     | car      | 133x128 | Pet
new_gift_(\d+)$                      | gift     | 133x128 | Gift\1
new_userinfo_info_gift$              | gift     | 157x108 | Gift
shop_jingbi_(\d+)$                   | coin     | 120x100 | -
shop_zuanshi_(\d+)$                  | gem      | 120x100 | -
new_common_gem$|new_shop_gem$        | gem      | 36x36   | -
.*(coin|dropcoin)$                   | coin     | 40x40   | -
dice_jinbi_many$                     | coin     | 200x120 | -
first_place$                         | title    | 120x60  | 1st
shop_first$                          | title    | 55x43   | 1st
new_shop_hot$                        | warn     | 53x51   | Hot
tishi$                               | title    | 74x49   | Tip
new_rank_no1$                        | coin     | 40x40   | -
new_rank_no2$                        | gray     | 40x40   | -
new_rank_no3$                        | icon     | 40x40   | -
new_common_red_ball$                 | close    | 20x20   | -
prifield_roomopen$                   | green    | 36x37   | -
prifield_roomclose$                  | gray     | 36x37   | -
reward_bg_yes$                       | button_on| 134x148 | -
reward_bg_no$                        | panel    | 134x148 | -
lucky_btn$                           | button_on| 181x181 | Spin
lucky_btn_off$                       | gray     | 181x181 | Spin
lucky_light$                         | frame    | 174x237 | -
lucky_point$                         | warn     | 174x237 | -
new_lucky_bg$|lucky_panel_bg$        | pop      | 496x496 | -
reward_img$                          | gift     | 110x75  | -
hall_right_gril$|new_gameroom_gril$  | panel    | 175x200 | Girl
new_gameroom_battery$                | green    | 84x44   | -
new_hall_set_broadcast_large$        | icon     | 26x20   | -
new_hall_set_broadcast_small$        | icon     | 15x21   | -
new_userinfo_info_(sex|tree|title)_icon$ | icon | 40x40  | -
new_purse_purse_icon$                | coin     | 120x120 | -
new_login_load$                      | glow     | 84x84   | -
new_hall_dayreward_verifycode_img$   | input    | 184x47  | Code
room$                                | icon     | 56x52   | Room
friends_msgbg$                       | close    | 35x35   | -
# logos and text pictures
.*logo$|hall_mptop$                  | title    | 300x100 | Logo
.*_title$|.*_title_(win|lose|dn|jd|ylc)$ | title | 200x100 | TITLE
.*title_border$                      | frame    | 438x99  | -
new_room_(chuji|zhongji|gaoji|rich|private|tool)$ | title | 69x23 | \1
(niu_)?(primary|middle|mid|high|rich)$ | title  | 130x45  | \2
hall_(million|qianwang|private)$     | title    | 300x100 | \1
new_common_maiding$                  | title    | -       | Closed
new_common_xiazhu$                   | title    | -       | Bet
new_million_wait_result$             | title    | 360x60  | Wait
new_million_wait_next_game$          | title    | 360x60  | Next
niu_complete_bg$                     | green    | 100x40  | Done
niu_comtip_bg$                       | bar      | 388x38  | -
# buttons (a word each: what the name says it does)
pop_close$|new_lottery_close$|adds_close$ | close | 70x70   | X
.*(_back|_back_change)$              | button   | 72x65   | Back
new_common_add$                      | button   | 65x69   | Add
new_common_sub$                      | button   | 65x69   | Less
new_common_help$|new_purse_help$     | button   | 65x69   | Help
new_common_history_record$           | button   | 65x69   | History
new_common_refresh$                  | button   | 65x69   | Refresh
new_common_search$                   | button   | 65x69   | Search
new_gameroom_chat$                   | button   | 64x69   | Chat
new_gameroom_diandang$               | button   | 65x69   | Pawn
new_gameroom_lottery$                | button   | 89x91   | Lottery
new_gameroom_recharge$               | button   | 65x69   | Pay
new_lottery_trend$                   | button   | 65x69   | Trend
new_lottery_btn$                     | button   | 231x72  | -
new_million_activity$                | button   | 65x69   | Events
new_million_oters$                   | button   | 64x69   | Others
new_million_banker_btn$              | button   | 120x50  | Banker
new_room_friend$                     | button   | 51x51   | Friend
new_room_paihang$                    | button   | 50x45   | Rank
new_room_rule$                       | button   | 53x51   | Rule
new_room_setting$                    | button   | 49x49   | Set
new_room_shop$                       | button   | 54x48   | Shop
hall_bottom_friend$                  | button   | 51x80   | Friends
hall_bottom_more$                    | button   | 47x56   | More
hall_bottom_shop$                    | button   | 122x130 | Shop
hall_bottom_task$                    | button   | 46x80   | Tasks
hall_bottom_transcation$             | button   | 75x81   | Trade
hall_bottom_wallet$                  | button   | 49x80   | Wallet
hall_left_activity$                  | button   | 99x82   | Events
hall_left_moneytree$                 | button   | 81x90   | Tree
hall_jd_btn$|new_hall_jd$            | button   | 354x123 | Classic
hall_yl_btn$|new_hall_yl$            | button   | 354x123 | YuLe
new_hall_circle_btn$                 | button   | 354x123 | Wheel
new_hall_fast$                       | button   | 478x137 | Fast
new_hall_fast_start$                 | green    | 264x87  | Start
new_hall_private_btn$                | button   | 355x126 | Private
new_hall_more_help$                  | button   | 50x81   | Help
new_hall_more_rank$                  | button   | 50x78   | Rank
new_hall_more_set$                   | button   | 49x81   | Set
new_hall_more_vip$                   | button   | 68x77   | VIP
new_hall_share$                      | button   | 84x68   | Share
friends_syservices$                  | button   | 100x100 | Service
niu_youniu_btn$                      | button   | 180x70  | Bull
niu_meiniu_btn$                      | gray     | 180x70  | NoBull
new_userinfo_info_edit$              | button   | 82x24   | Edit
new_common_green_btn.*               | green    | 167x61  | -
new_common_gray_btn.*                | gray     | 167x61  | -
new_common_blue_btn_long_press$      | button_on| 354x70  | -
new_common_blue_btn.*|shop_buy_btn$|upgrade_vip_btn$|pop_btn$ | button | 167x61 | -
# state pictures that the selectors use
new_room_back_hall_on$               | button_on | 243x86  | Hall
new_room_back_hall_off$              | button   | 243x86  | Hall
new_room_back_ylc_on$                | button_on | 243x86  | YuLe
new_room_back_ylc_off$               | button   | 243x86  | YuLe
new_room_back_help_on$               | button_on | 243x86  | Help
new_room_back_help_off$              | button   | 243x86  | Help
new_room_back_huanzhuo_on$           | button_on | 243x86  | Change
new_room_back_huanzhuo_off$          | button   | 243x86  | Change
new_gameroom_chat_chat_on$           | button_on | 136x104 | Chat
new_gameroom_chat_chat_off$          | button   | 136x104 | Chat
new_gameroom_chat_gif_on$            | button_on | 136x104 | GIF
new_gameroom_chat_gif_off$           | button   | 136x104 | GIF
new_gameroom_chat_vip_on$            | button_on | 136x104 | VIP
new_gameroom_chat_vip_off$           | button   | 136x104 | VIP
niu_ratio(\d+)_check$                | button_on | 169x69  | x\1
niu_ratio(\d+)_uncheck$              | button   | 169x69  | x\1
new_private_room_model_left$         | button_on| 218x49  | Capped
new_private_room_model_right$        | button   | 218x49  | Blind
# backgrounds
new_(gameroom|million|niu_room)_bg$|new_hall_bg$|new_dice_bg$|shop_bg$|new_loading_bg$|new_moneytree_bg$|new_lottery_bg$|new_share_bg$|pop_dayloginreward_bg$|new_fast_buygold$ | screen | 128x72 | -
.*_table$                            | table    | 1066x525| -
new_common_pop_bg_(big|small)$|new_private_room_title_bg$|shop_border$ | pop | 643x433 | -
.*(chat_left_bg|chat_right_bg|left_chat_bg|right_chat_bg|chat_text_bg|chat_msg_bg|common_chat_bg|friend_chat_bg)$ | bubble | 300x60 | -
.*(divider\d*)$                      | divider  | 775x3   | -
.*(input\d*|edit_bg|edittext|_combox|text_bg)$ | input | 344x49 | -
new_gameroom_wait_next_bg$           | bar      | 437x42  | -
.*(bottom_bg|broad_bg|name_bg|_num_bg|bottom_text|horizon_btn_bg|rank_share_bg|total_chip_bg|xiazhu_bg|gem_bg|money_bg|count_down_bg|coin_bg|banker_border|_rewardbg|_uid)$ | bar | 200x40 | -
.*(_bg\d*|_panel|_box|_content|_introduce|_rule|_record|_bg_win)$ | panel | 400x240 | -
.*count_down$                        | glow     | 80x80   | -
new_million_bet_area1$               | dicearea | 200x220 | ♠
new_million_bet_area2$               | dicearea | 200x220 | ♥
new_million_bet_area3$               | dicearea | 200x220 | ♣
new_million_bet_area4$               | dicearea | 200x220 | ♦
private_time$                        | bar      | 140x40  | -
'''

def parse_rules():
    out = []
    for line in RULES.strip().splitlines():
        if not line.strip() or line.lstrip().startswith('#'):
            continue
        rx, kind, size, label = [p.strip() for p in line.rsplit('|', 3)]
        out.append((re.compile(rx + ('' if rx.endswith('$') else '')), kind,
                    None if size == '-' else tuple(int(v) for v in size.split('x')),
                    None if label == '-' else label))
    return out

NUMWORD = {'zero': '0', 'one': '1', 'two': '2', 'three': '3', 'four': '4', 'five': '5', 'six': '6',
           'seven': '7', 'eight': '8', 'nine': '9', 'ten': '10', 'eleven': '11'}

# ---------------------------------------------------------------- selectors (pressed/checked states)
# name -> list of (states, drawable or inline colour kind); last item is the default state.
SELECTORS = {
    'new_room_back_hall_selector':   [('pressed', 'new_room_back_hall_on'), ('selected', 'new_room_back_hall_on'), ('', 'new_room_back_hall_off')],
    'new_room_back_ylc_selector':    [('pressed', 'new_room_back_ylc_on'), ('selected', 'new_room_back_ylc_on'), ('', 'new_room_back_ylc_off')],
    'new_room_back_help_selector':   [('pressed', 'new_room_back_help_on'), ('selected', 'new_room_back_help_on'), ('', 'new_room_back_help_off')],
    'new_room_back_change_selector': [('pressed', 'new_room_back_huanzhuo_on'), ('selected', 'new_room_back_huanzhuo_on'), ('', 'new_room_back_huanzhuo_off')],
    'new_room_back_huanzhuo_selector': [('pressed', 'new_room_back_huanzhuo_on'), ('selected', 'new_room_back_huanzhuo_on'), ('', 'new_room_back_huanzhuo_off')],
    'new_room_chat_common_select':   [('checked', 'new_gameroom_chat_chat_on'), ('pressed', 'new_gameroom_chat_chat_on'), ('', 'new_gameroom_chat_chat_off')],
    'new_room_chat_gif_select':      [('checked', 'new_gameroom_chat_gif_on'), ('pressed', 'new_gameroom_chat_gif_on'), ('', 'new_gameroom_chat_gif_off')],
    'new_room_chat_vip_select':      [('checked', 'new_gameroom_chat_vip_on'), ('pressed', 'new_gameroom_chat_vip_on'), ('', 'new_gameroom_chat_vip_off')],
    'niu_ratio1_seletor':            [('checked', 'niu_ratio1_check'), ('pressed', 'niu_ratio1_check'), ('', 'niu_ratio1_uncheck')],
    'niu_ratio2_seletor':            [('checked', 'niu_ratio2_check'), ('pressed', 'niu_ratio2_check'), ('', 'niu_ratio2_uncheck')],
    'niu_ratio5_seletor':            [('checked', 'niu_ratio5_check'), ('pressed', 'niu_ratio5_check'), ('', 'niu_ratio5_uncheck')],
    'niu_ratio10_seletor':           [('checked', 'niu_ratio10_check'), ('pressed', 'niu_ratio10_check'), ('', 'niu_ratio10_uncheck')],
    'new_common_blue_btn_selector':  [('-enabled', 'new_common_gray_btn_short'), ('pressed', 'new_common_blue_btn_long_press'), ('', 'new_common_blue_btn_long')],
    'new_private_room_selector':     [('checked', 'new_private_room_model_left'), ('', 'new_private_room_model_right')],
    'user_sex_checkbox':             [('checked', 'new_userinfo_sex_man'), ('', 'new_userinfo_sex_women')],
    # tabs: white text when checked, blue text when not (the code switches the text colour)
    'pop_radiobutton_horizon_seletor':       [('checked', '#tab_on'), ('pressed', '#button_on'), ('', '#tab_off')],
    'pop_radiobutton_horizon_share_seletor': [('checked', '#tab_on'), ('pressed', '#button_on'), ('', '#tab_off')],
    'pop_radiobutton_vertic_seletor':        [('checked', '#tab_on'), ('pressed', '#button_on'), ('', '#tab_off')],
    'shop_radiobutton_vertic_seletor':       [('checked', '#tab_on'), ('pressed', '#button_on'), ('', '#tab_off')],
    'new_lottery_select':            [('pressed', '#button_on'), ('selected', '#button_on'), ('', '#dicearea')],
    'friend_radiobutton':            [('checked', '#green:40'), ('', '#gray:40')],
}

# ---------------------------------------------------------------- scanning the code
def java_sources():
    for f in sorted(glob.glob(JAVA + '/**/*.java', recursive=True)):
        if os.path.basename(f) == 'R.java':
            continue
        s = open(f, encoding='utf-8', errors='replace').read()
        yield f, re.sub(r'com\.garsanex\.bwysz_new\.R\.', 'R.', s)

def scan_java():
    names, sizes = set(), collections.defaultdict(list)
    for f, s in java_sources():
        names |= set(re.findall(r'\bR\.drawable\.(\w+)', s))
        for m in re.finditer(r'(?:getBitmapRes|Sprite)\(\s*R\.drawable\.(\w+)\s*,\s*(\d+)\s*,\s*(\d+)', s):
            sizes[m.group(1)].append((0, int(m.group(2)), int(m.group(3))))
        pos = collections.defaultdict(list)
        for m in re.finditer(r'set(?:Float)?PositionAndWH\(\s*[\w.]+\s*,\s*(\w+)\s*,\s*(\d+)\s*,\s*(\d+)', s):
            pos[m.group(1)].append((int(m.group(2)), int(m.group(3))))
        for m in re.finditer(r'(\w+)\s*\.\s*(?:setBackgroundResource|setImageResource|setButtonDrawable)\(\s*R\.drawable\.(\w+)', s):
            for w, h in pos.get(m.group(1), []):
                sizes[m.group(2)].append((1, w, h))
    return names, sizes

def scan_res():
    names = set()
    files = glob.glob(HERE + '/**/*.xml', recursive=True) + [os.path.join(MAIN, 'AndroidManifest.xml')]
    for f in files:
        if os.path.dirname(f) == DRAW and os.path.basename(f)[:-4] in SELECTORS:
            continue
        if os.path.exists(f):
            names |= set(re.findall(r'@drawable/(\w+)', open(f, encoding='utf-8', errors='replace').read()))
    return names

def r_names(kind):
    r = open(os.path.join(JAVA, 'com/garsanex/bwysz_new/R.java'), encoding='utf-8').read()
    m = re.search(r'class %s \{(.*?)\n    \}' % kind, r, re.S)
    return set(re.findall(r'int (\w+)\s*=', m.group(1))) if m else set()

def pick_size(name, rule_size):
    got = SIZES.get(name)
    if got:
        fixed = [(w, h) for k, w, h in got if k == 0 and min(w, h) >= 16]   # Sprite(id,10,10): a hit box, not the drawn size
        if fixed:
            return fixed[0]
        c = collections.Counter((w, h) for k, w, h in got if k == 1)
        if c:
            return max(c, key=lambda wh: (c[wh], wh[0] * wh[1]))
    return rule_size or (64, 64)

# ---------------------------------------------------------------- drawing
_fonts = {}
def font(px):
    px = max(6, int(px))
    if px not in _fonts:
        _fonts[px] = ImageFont.truetype(FONT, px)
    return _fonts[px]

def fit_text(draw, text, w, h):
    px = min(h * 0.6, 200)
    while px > 6:
        bb = draw.textbbox((0, 0), text, font=font(px))
        if bb[2] - bb[0] <= w * 0.86 and bb[3] - bb[1] <= h * 0.7:
            break
        px -= 1
    return font(px)

def shade(c, f):
    return tuple(max(0, min(255, int(v * f))) for v in c)

def picture(w, h, kind, label=None, frame=0, alpha=255):
    fill, shape, tcol, border = KIND[kind]
    im = Image.new('RGBA', (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(im)
    if fill is not None:
        if frame:   # frames of a sequence differ in shade
            fill = shade(fill, (0.55, 0.75, 1.0, 1.2, 0.9, 0.65)[frame % 6])
        col = fill + (alpha,)
        bw = max(1, min(w, h) // 24) if border else 0
        box = [0, 0, w - 1, h - 1]
        r = max(1, min(w, h) // 6)
        if shape == 'rect':
            d.rectangle(box, fill=col, outline=(border + (alpha,)) if border else None, width=bw)
        elif shape == 'round':
            d.rounded_rectangle(box, radius=r, fill=col, outline=(border + (alpha,)) if border else None, width=bw)
        elif shape == 'circle':
            if frame and kind == 'coin':   # spinning coin frames: the ellipse narrows and widens
                k = (1.0, 0.7, 0.35, 0.7, 1.0, 0.85)[frame % 6]
                mx = int(w * (1 - k) / 2)
                box = [mx, 0, w - 1 - mx, h - 1]
            d.ellipse(box, fill=col, outline=(border + (alpha,)) if border else None, width=bw)
        elif shape == 'diamond':
            d.polygon([(w / 2, 0), (w - 1, h / 2), (w / 2, h - 1), (0, h / 2)], fill=col, outline=border)
        elif shape in ('hollow', 'ring'):   # a ring is thinner: covers the picture under it only at its edge
            t = max(3, min(w, h) // (14 if shape == 'hollow' else 20))
            d.rectangle(box, outline=col, width=t)
        elif shape == 'up':
            d.polygon([(w / 2, 0), (w - 1, h - 1), (0, h - 1)], fill=col)
        elif shape == 'down':
            d.polygon([(0, 0), (w - 1, 0), (w / 2, h - 1)], fill=col)
    if label and tcol:
        f = fit_text(d, label, w, h)
        bb = d.textbbox((0, 0), label, font=f)
        x = (w - (bb[2] - bb[0])) / 2 - bb[0]
        y = (h - (bb[3] - bb[1])) / 2 - bb[1]
        d.text((x, y), label, font=f, fill=tcol + (255,))
    return im

# ---------------------------------------------------------------- dice table
# NewActBaseDic.initArea lays the bet areas as views whose boxes overlap; each view shows its
# picture (the rest frame of its dice_* anim) and takes a tap only where that picture is opaque
# (AbnormityView). So each picture is one rounded shape at its place below (1280x720 design),
# inside its view's box and clear of the other areas' shapes, over the spot where NewDiceChipInfo
# drops that area's chips; the rest of the box stays clear. The boxes are read from NewActBaseDic.
DICE_AREAS = {
    'xiao': (141, 209, 261, 332),        'wt1': (266, 244, 348, 420),
    'wt2': (353, 244, 436, 456),         'wt3': (443, 244, 535, 470),
    'wt_all': (544, 244, 727, 475),      'wt4': (732, 244, 830, 470),
    'wt5': (842, 244, 930, 456),         'wt6': (935, 244, 1017, 420),
    'da': (1022, 209, 1144, 332),
    'area_three': (127, 339, 250, 429),  'area_four': (214, 434, 330, 524),
    'area_five': (335, 463, 439, 568),   'area_six': (449, 480, 566, 594),
    'area_seven': (572, 482, 700, 598),  'area_eight': (706, 480, 831, 597),
    'area_nine': (836, 463, 952, 575),   'area_ten': (958, 435, 1072, 531),
    'area_eleven': (1036, 339, 1155, 430),
}

def dice_boxes():
    """Area drawable -> its view's box (x, y, w, h) on the design, from NewActBaseDic.initArea."""
    s = open(glob.glob(JAVA + '/**/NewActBaseDic.java', recursive=True)[0], encoding='utf-8').read()
    boxes = {}
    for m in re.finditer(r'(\w+) = new AbnormityView\(this\);(.*?)getBitmapRes\(R\.drawable\.(\w+)', s, re.S):
        b = re.search(r'setPositionAndWH\(root, %s, (\d+), (\d+), (\d+), (\d+)' % m.group(1), m.group(2))
        w, h, x, y = (int(v) for v in b.groups())
        boxes[m.group(3)] = (x, y, w, h)
    # each shape inside its box, and 4 px or more from every other area's shape
    assert set(boxes) == set(DICE_AREAS), sorted(set(boxes) ^ set(DICE_AREAS))
    for n, (x0, y0, x1, y1) in DICE_AREAS.items():
        x, y, w, h = boxes[n]
        assert x <= x0 < x1 <= x + w and y <= y0 < y1 <= y + h, n
        for o, (a0, b0, a1, b1) in DICE_AREAS.items():
            assert o == n or x1 + 4 <= a0 or a1 + 4 <= x0 or y1 + 4 <= b0 or b1 + 4 <= y0, (n, o)
    return boxes

def dice_area_picture(name, w, h, label):
    x, y, bw, bh = DICE_BOXES[name]
    x0, y0, x1, y1 = DICE_AREAS[name]
    x0, y0, x1, y1 = (x0 - x) * w // bw, (y0 - y) * h // bh, (x1 - x) * w // bw - 1, (y1 - y) * h // bh - 1
    fill, _, tcol, border = KIND['betarea']
    im = Image.new('RGBA', (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(im)
    sw, sh = x1 - x0 + 1, y1 - y0 + 1
    d.rounded_rectangle([x0, y0, x1, y1], radius=min(sw, sh) // 6, fill=fill + (255,),
                        outline=border + (255,), width=3)
    # one word a line: a number as large as its share of the shape allows, the words alike
    words = label.split()
    lh = sh / len(words)
    fits = [fit_text(d, word, sw, lh * (1.3 if len(words) > 1 else 1)) for word in words]
    least = min((f for f, word in zip(fits, words) if not word.isdigit()), key=lambda f: f.size, default=None)
    for i, word in enumerate(words):
        f = fits[i] if word.isdigit() else least
        bb = d.textbbox((0, 0), word, font=f)
        cx, cy = x0 + sw / 2, y0 + lh * (i + 0.5)
        if len(words) > 1:              # the lines close up towards the middle
            cy += (len(words) - 1 - 2 * i) * lh * 0.12
        d.text((cx - (bb[2] + bb[0]) / 2, cy - (bb[3] + bb[1]) / 2), word, font=f, fill=tcol + (255,))
    return im

def save_png(im, path):
    if os.path.exists(path) and Image.open(path).info.get('Software') == 'make_frames.py':
        return                              # animation frames belong to make_frames.py
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if im.getextrema()[3][0] == 255:        # opaque: plain palette PNG
        im = im.convert('RGB').quantize(colors=16, method=Image.Quantize.MEDIANCUT)
    else:
        im = im.quantize(colors=16, method=Image.Quantize.FASTOCTREE)
    im.save(path, optimize=True)

def strip_picture(w, h, n, kind, labels):
    # a row of n equal cells, one per frame/glyph, each a shade apart
    im = Image.new('RGBA', (w, h), (0, 0, 0, 0))
    cw = w // n
    for i in range(n):
        im.paste(picture(cw, h, kind, labels[i] if labels else None, frame=i + 1 if not labels else 0), (i * cw, 0))
    return im

def sheet_picture(cw, ch, rows, cols, kind, tag):
    im = Image.new('RGBA', (cw * cols, ch * rows), (0, 0, 0, 0))
    for r in range(rows):
        for c in range(cols):
            i = r * cols + c
            im.paste(picture(cw, ch, kind, '%s %d' % (tag, i + 1) if tag else None, frame=i + 1), (c * cw, r * ch))
    return im

# ---------------------------------------------------------------- drawables
def drawable_spec(name):
    for rx, kind, size, label in RULES_P:
        m = rx.match(name)
        if not m:
            continue
        if label:
            label = m.expand(label) if '\\' in label else label
            if label.startswith('#'):
                label = NUMWORD.get(label[1:], label[1:])
            if label == 'TITLE':
                label = title_word(name)
            if label == '?':
                label = None
            if label and name.startswith('wrslot_num_time_'):
                label = str(int(label[1:]) - 1)     # TablePrivateTime: wrslot_num_time_01 is the 0 glyph
            if label and label.islower() and label.isalpha():
                label = label.capitalize()
        frame = 0
        fm = re.search(r'_?(\d+)$', name)
        if kind in ('frame', 'coin', 'glow') and fm and re.search(r'(anim|burnning|zhuang|jinbi__|xuanzhuan|area\d_anim)', name):
            frame = int(fm.group(1))
        if fm and re.search(r'(niu_start_|niu_win|niu_fail|niu_jiangyou|hall_(fast|jd|shop|yl)_|niuniu_anim|faststart|'
                            r'hall_eye|dropcoin|moneytree_(tree|title)|title_anim|reward_anim|resultpop_(win|lose))\d+$', name):
            frame = int(fm.group(1))
        if kind == 'die' and name.startswith('new_diceing_'):
            frame = int(fm.group(1))
        return kind, size, label, frame
    return 'icon', (64, 64), None, 0

TITLE_WORDS = {'friend': 'Friends', 'help': 'Help', 'rank': 'Rank', 'set': 'Settings', 'private_room': 'Private',
               'share_record': 'Record', 'task': 'Tasks', 'trading': 'Market', 'pop_activity': 'Events',
               'dayloginreward': 'Daily', 'monetree': 'MoneyTree', 'jiesuan': 'Result', 'win': 'Win', 'lose': 'Lose',
               'dn': 'DouNiu', 'jd': 'Classic', 'ylc': 'YuLe', 'lucky': 'Lucky', 'rule': 'Rules'}

def title_word(name):
    for k, v in TITLE_WORDS.items():
        if k in name:
            return v
    return name.split('_')[-2].capitalize()

def make_drawables(names):
    made = []
    for name in sorted(names):
        if name in KEEP or name in SELECTORS:
            continue
        kind, rsize, label, frame = drawable_spec(name)
        w, h = pick_size(name, rsize)
        alpha = 255
        if kind == 'dim':
            alpha = 128
        if kind == 'glow':
            alpha = 110
        if name == 'wrslot_num_time':
            im = strip_picture(w, h, 10, 'digit', [str(i) for i in range(10)])
        elif name in DICE_AREAS:
            im = dice_area_picture(name, w, h, label)
        else:
            im = picture(w, h, kind, label, frame, alpha)
        for ext in ('.xml', '.9.png', '.jpg'):
            if os.path.exists(os.path.join(DRAW, name + ext)):
                os.remove(os.path.join(DRAW, name + ext))
        save_png(im, os.path.join(DRAW, name + '.png'))
        made.append(name)
    return made

def make_selectors(names):
    made = []
    for name, items in SELECTORS.items():
        if name not in names:
            continue
        lines = ['<?xml version="1.0" encoding="utf-8"?>',
                 '<!-- placeholder selector: each state a different colour -->',
                 '<selector xmlns:android="http://schemas.android.com/apk/res/android">']
        for states, target in items:
            attrs = ''
            if states:
                neg = states.startswith('-')
                attrs = ' android:state_%s="%s"' % (states.lstrip('-'), 'false' if neg else 'true')
            if target.startswith('#'):
                kind, _, px = target[1:].partition(':')
                fill = KIND[kind][0]
                size = '<size android:width="%sdp" android:height="%sdp"/>' % (px, px) if px else ''
                shp = 'oval' if px else 'rectangle'
                lines.append('    <item%s><shape android:shape="%s"><solid android:color="#ff%02x%02x%02x"/>%s%s</shape></item>'
                             % (attrs, shp, fill[0], fill[1], fill[2], '' if px else '<corners android:radius="8dp"/>', size))
            else:
                lines.append('    <item%s android:drawable="@drawable/%s"/>' % (attrs, target))
        lines.append('</selector>')
        for ext in ('.png',):
            if os.path.exists(os.path.join(DRAW, name + ext)):
                os.remove(os.path.join(DRAW, name + ext))
        open(os.path.join(DRAW, name + '.xml'), 'w').write('\n'.join(lines) + '\n')
        made.append(name)
    return made

def selector_parts(names):
    parts = set()
    for name, items in SELECTORS.items():
        if name in names:
            parts |= {t for _, t in items if not t.startswith('#')}
    return parts

# ---------------------------------------------------------------- assets
def java_constants():
    """String constants of ResConst and ChipData plus every literal asset path in the code."""
    paths = set()
    for f, s in java_sources():
        for m in re.finditer(r'"((?:room|gif|trans)/[\w/.-]+\.(?:png|jpg))"', s):
            paths.add(m.group(1))
    return paths

def resconst_sheets():
    """GIF sprite sheets: asset -> packed data (rows<<8 | cols<<4 | plays), from ResConst's parallel arrays."""
    s = open(glob.glob(JAVA + '/**/ResConst.java', recursive=True)[0], encoding='utf-8').read()
    consts = dict(re.findall(r'String (\w+)\s*=\s*"([^"]+)"', s))
    def arr(n, strings):
        body = re.search(r'%s\s*=\s*(?:new \w+\[\]\s*)?\{(.*?)\}' % n, s, re.S).group(1)
        items = [x.strip() for x in body.split(',') if x.strip()]
        return [consts.get(x, x.strip('"')) for x in items] if strings else [int(x) for x in items]
    out = {}
    for a, d, cell in (('GIF_ASSETS_NORMAL', 'GIF_DATA_NORMAL', (125, 125)), ('GIF_ASSETS_VIP', 'GIF_DATA_VIP', (125, 125)),
                       ('GIFT_ASSETS', 'GIFT_DATA', (125, 125)), ('ENTER_GIF_ASSETS', 'ENTER_GIF_DATA', (169, 108))):
        for p, v in zip(arr(a, True), arr(d, False)):
            out[p] = (v >> 8, (v >> 4) & 15, cell)
    return out

SUIT_SIGN = {'hearts': '\u2665', 'diamonds': '\u2666', 'spades': '\u2660', 'clubs': '\u2663'}
CHIP_WORD = lambda v: ('%dM' % (v // 1000000)) if v >= 1000000 else ('%dK' % (v // 1000)) if v >= 1000 else str(v)

ASSET_RULES = r'''
room/card/card_back\.png            | cardback | 96x130  | -
room/card/card_lose\.png            | gray     | 96x130  | -
room/card/new_lottery_card_back\.png| cardback | 115x157 | -
room/action_add\.png                | button   | 200x84  | Raise
room/action_giveup\.png             | gray     | 200x84  | Fold
room/action_follow\.png             | green    | 200x84  | Call
room/action_look\.png               | button   | 200x84  | Look
room/action_allin\.png              | close    | 200x84  | AllIn
room/action_cmp\.png                | button   | 200x84  | Compare
room/button_ready_n\.png            | green    | 200x84  | Ready
room/button_table_change_n\.png     | button   | 200x84  | Change
room/back/back_cancel\.png          | gray     | 243x86  | Cancel
room/back/back_hall\.png            | button   | 243x86  | Hall
room/back/back_play\.png            | green    | 243x86  | Play
room/adds_close\.png                | close    | 50x50   | X
room/back_change\.png               | button   | 60x60   | Change
room/room_back\.png                 | button   | 60x60   | Back
room/help\.png                      | button   | 60x60   | Help
room/chat_quick_text_btn\.png       | button   | 64x64   | Chat
room/chat_gif_btn\.png              | button   | 64x64   | GIF
room/friend_msg\.png                | icon     | 40x40   | Msg
room/money_out_bg\.png              | bar      | 120x30  | -
room/million_bet_self\.png          | bar      | 120x30  | -
room/room_top\.png                  | bar      | 924x76  | -
room/room_counttime_bg\.png         | frame    | 101x170 | -
room/room_counttime_bg_yellow\.png  | frame    | 101x170 | -
room/new_chipgroup_bg\.png          | panel    | 650x130 | -
room/millionroom_add_bg\.png        | panel    | 650x130 | -
room/horn(\d)\.png                  | icon     | 40x40   | -
room/room_chest(\d)\.png            | coin     | 70x70   | -
room/new_gameroom_chest_close\.png  | icon     | 70x70   | Chest
room/new_gameroom_chest_open\.png   | coin     | 70x70   | Open
room/new_gameroom_robot_off\.png    | gray     | 90x60   | Auto
room/new_gameroom_robot_on(_0\d)?\.png | green | 90x60   | Auto
room/game_zhuang\.png               | title    | 40x40   | Z
room/cmp_choose\.png                | frame    | 101x170 | -
room/prepare_user\.png              | title    | 80x30   | Ready
room/touxiang_nan\.png              | avatar_m | 85x85   | M
room/touxiang_nv\.png               | avatar_w | 85x85   | W
room/userseat\.png                  | seat     | 101x170 | -
room/userselfseat\.png              | seat     | 101x170 | -
room/card_user_lose\.png            | title    | 80x30   | Lose
room/card_user_look\.png            | title    | 80x30   | Look
room/card_user_giveup\.png          | title    | 80x30   | Fold
room/room_battery(\d)\.png          | green    | 30x15   | -
room/allin_text\.png                | warn     | 100x30  | ALLIN
room/tools/card_cmp_6\.png          | tool     | 80x80   | x6
room/tools/card_cmp_no\.png         | tool     | 80x80   | NoCmp
room/tools/tool_huanpai\.png        | tool     | 80x80   | Swap
room/tools/tool_show_number\.png    | tool     | 80x80   | Count
room/anim/cmp_vs_bg\.png            | pop      | 606x420 | -
room/anim/game_lightning(\d)\.png   | frame    | 200x200 | -
room/anim/room_pk_left_bg\.png      | button   | 640x300 | -
room/anim/room_pk_right_bg\.png     | close    | 640x300 | -
room/anim/pk\.png                   | title    | 200x150 | PK
room/anim/game_tx_coin(\d)\.png     | coin     | 40x40   | -
room/anim/game_tx_purse(\d)\.png    | coin     | 80x80   | -
room/anim/exchange_duihuanjuan\.png | tool     | 80x80   | Ticket
room/anim/disconnect_bg\.png        | pop      | 400x120 | -
room/anim/disconnect_(\d)\.png      | frame    | 40x40   | -
trans/ting(\d+)\.png                | car      | 80x50   | Car\1
'''

def make_assets():
    rules = []
    for line in ASSET_RULES.strip().splitlines():
        rx, kind, size, label = [p.strip() for p in line.rsplit('|', 3)]
        rules.append((re.compile(rx + '$'), kind, tuple(int(v) for v in size.split('x')), None if label == '-' else label))
    sheets = resconst_sheets()
    paths = java_constants()
    # card faces: BaseCard.getCardAsset builds every suit x rank; chips: both styles of every value
    ranks = [str(i) for i in range(2, 11)] + ['j', 'q', 'k', 'a']
    for suit in SUIT_SIGN:
        for r in ranks:
            paths.add('room/card/card_%s_%s.png' % (suit, r))
    chip_values = [10, 20, 50, 80, 100, 200, 500, 800, 1000, 2000, 5000, 8000, 10000, 20000, 50000, 80000,
                   100000, 200000, 500000, 800000, 1000000, 2000000, 5000000]
    for v in chip_values:
        paths.add('room/chips/chip_%d.png' % v)
        paths.add('room/chips/chip_%d_.png' % v)
    paths |= set(sheets)
    made, unknown = [], []
    for p in sorted(paths):
        m = re.match(r'room/card/card_(hearts|diamonds|spades|clubs)_(\w+)\.png$', p)
        c = re.match(r'room/chips/chip_(\d+)(_?)\.png$', p)
        if m:
            im = picture(96, 130, 'card', m.group(2).upper() + SUIT_SIGN[m.group(1)])
            if m.group(1) in ('hearts', 'diamonds'):   # red suits: red letters
                im = picture(96, 130, 'card', None)
                d = ImageDraw.Draw(im)
                lab = m.group(2).upper() + SUIT_SIGN[m.group(1)]
                f = fit_text(d, lab, 96, 130)
                bb = d.textbbox((0, 0), lab, font=f)
                d.text(((96 - bb[2] + bb[0]) / 2 - bb[0], (130 - bb[3] + bb[1]) / 2 - bb[1]), lab, font=f, fill=(200, 20, 30, 255))
        elif c:
            px = 110 if c.group(2) else 50
            im = picture(px, px, 'chip', CHIP_WORD(int(c.group(1))))
        elif p in sheets:
            rows, cols, (cw, ch) = sheets[p]
            kind = 'car' if p.startswith('trans/') else 'gift' if 'baobei' in p or 'gift_' in p else 'icon'
            im = sheet_picture(cw, ch, max(rows, 1), max(cols, 1), kind, None)
        else:
            for rx, kind, (w, h), label in rules:
                mm = rx.match(p)
                if mm:
                    lab = mm.expand(label) if label and '\\' in label else label
                    fr = int(mm.group(1).strip('_')) + 1 if kind in ('frame', 'coin', 'green') and mm.groups() and mm.group(1) and mm.group(1).strip('_').isdigit() else 0
                    if p.startswith('room/room_battery'):   # battery levels: the fill grows
                        lvl = int(mm.group(1))
                        im = picture(w, h, 'track')
                        ImageDraw.Draw(im).rectangle([2, 2, 2 + (w - 5) * lvl // 6, h - 3], fill=(60, 179, 113, 255))
                    else:
                        im = picture(w, h, kind, lab, fr)
                    break
            else:
                unknown.append(p)
                im = picture(64, 64, 'icon')
        dst = os.path.join(ASSETS, p)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        if p.endswith('.jpg'):
            im.convert('RGB').save(dst, quality=60, optimize=True)
        else:
            save_png(im, dst)
        made.append(p)
    return made, unknown

PAGES = {
    # page: (title, rules the code itself states)
    'bangzhu.html': ('帮助', []),
    'bull_help.html': ('牛牛', []),
    # MillionBaseUser's welcome line states how to bet
    'millionroomrule.html': ('百万大赢家', ['在投注时间内，点击 ♠ ♥ ♣ ♦ 即可投注。']),
}

def make_pages():
    for page, (title, rules) in PAGES.items():
        body = ''.join('<p>%s</p>\n' % r for r in rules)
        html = ('<!DOCTYPE html>\n<html><head><meta charset="utf-8"><title>%s</title></head>\n'
                '<body style="color:#ffffff;background:transparent">\n<h1>%s</h1>\n%s</body></html>\n') % (title, title, body)
        open(os.path.join(ASSETS, page), 'w', encoding='utf-8').write(html)
    return list(PAGES)

# ---------------------------------------------------------------- main
if __name__ == '__main__':
    RULES_P = parse_rules()
    java_names, SIZES = scan_java()
    res_names = scan_res()
    wanted = java_names | res_names
    wanted |= selector_parts(wanted)
    DICE_BOXES = dice_boxes()
    only = sys.argv[1:]
    if only:    # names given: remake only the drawables of those names (regexes), nothing else
        names = {n for n in wanted if any(re.fullmatch(rx, n) for rx in only)}
        print('drawables remade:', ' '.join(sorted(make_drawables(names))))
        sys.exit(0)
    os.makedirs(DRAW, exist_ok=True)
    os.makedirs(ASSETS, exist_ok=True)
    sel = make_selectors(wanted)
    pngs = make_drawables(wanted)
    assets, unknown = make_assets()
    pages = make_pages()
    missing_r = sorted(n for n in wanted if n not in r_names('drawable'))
    print('drawables: %d png, %d selector xml (%d names wanted: %d from Java, %d from res XML/manifest)'
          % (len(pngs), len(sel), len(wanted), len(java_names), len(res_names)))
    print('assets: %d pictures, %d pages' % (len(assets), len(pages)))
    if unknown:
        print('asset paths drawn with the generic rule:', unknown)
    if missing_r:
        print('drawables named in code/res but not in R:', missing_r)
