#!/usr/bin/python3
# Frame-by-frame animations: writes res/anim/<name>.xml (an <animation-list>) for each R.anim that
# the Java code casts to AnimationDrawable, and the frame pictures they name under res/drawable/
# as plain placeholder shapes (no real art: one solid shape a frame, frames of a sequence in
# visibly different colours so the animation shows).
# Run with Debian's python3 (it has PIL):  /usr/bin/python3 src/main/make_frames.py
# (kept beside res/, not in it: aapt refuses a plain file at the top of res/)
#
# Nothing already there is overwritten unless this script wrote it (PNG text chunk / XML comment
# marker below). Frames that reuse an existing drawable (dice areas) are only named.
import colorsys, os, sys
from PIL import Image, ImageDraw
from PIL.PngImagePlugin import PngInfo

MAIN = os.path.dirname(os.path.abspath(__file__))          # src/main
RES = os.path.join(MAIN, 'res')
DRAW = os.path.join(RES, 'drawable')
ANIM = os.path.join(RES, 'anim')
MARK = 'make_frames.py'
XML_MARK = '<!-- placeholder frames, written by src/main/make_frames.py -->'

# ------------------------------------------------------------------ the animation-lists
# name: (oneshot, [(drawable, ms), ...])   -- why each repeats or not is noted from its Java use
def seq(fmt, n, ms, start=1):
    return [(fmt % i, ms) for i in range(start, start + n)]

# A frame is a drawable's name, or lit(name): that drawable tinted in place (an inline <bitmap>
# with a multiply tint; its clear parts stay clear), so a lit frame needs no drawable of its own.
LIT = '#ffffaa00'   # multiply: make_placeholders' light 'betarea' shape turns amber, its dark word stays

def lit(name):
    return ('lit', name)

def blink(area):     # dice win-area highlight: rest frame = the area (shape and word), then lit
    return [(area, 200), (lit(area), 200)]

ANIMS = {
    # NewActBaseDic: started on the winning areas, stopped by stopAreaAnim re-setting the
    # background (so frame 1 is the resting look: the area as the table shows it) -> blinks until then
    'dice_wt1': (False, blink('wt1')), 'dice_wt2': (False, blink('wt2')),
    'dice_wt3': (False, blink('wt3')), 'dice_wt4': (False, blink('wt4')),
    'dice_wt5': (False, blink('wt5')), 'dice_wt6': (False, blink('wt6')),
    'dice_wt_all': (False, blink('wt_all')),
    'dice_da': (False, blink('da')), 'dice_xiao': (False, blink('xiao')),
    'dice_three': (False, blink('area_three')), 'dice_four': (False, blink('area_four')),
    'dice_five': (False, blink('area_five')), 'dice_six': (False, blink('area_six')),
    'dice_seven': (False, blink('area_seven')), 'dice_eight': (False, blink('area_eight')),
    'dice_nine': (False, blink('area_nine')), 'dice_ten': (False, blink('area_ten')),
    'dice_eleven': (False, blink('area_eleven')),
    # NewActMain.startAnima/stopAnima: hall ambience, runs while the hall shows
    'hall_eye_anim': (False, [('hall_eye01', 200), ('hall_eye02', 100), ('hall_eye03', 100), ('hall_eye02', 100)]),
    'hall_fast_anim': (False, seq('hall_fast_%03d', 11, 100)),
    'hall_jd_anim': (False, seq('hall_jd_%03d', 15, 100)),
    'hall_shop_anim': (False, seq('hall_shop_%03d', 14, 100)),
    'hall_yl_anim': (False, seq('hall_yl_%03d', 13, 100)),
    'niuniu_start': (False, seq('niuniu_anim%02d', 18, 100)),   # started/stopped with the loops above
    # NewResultPop: runs until dismiss() stops it ("does not keep the title frames running")
    'win_anim': (False, seq('new_gameroom_resultpop_win%02d', 14, 100)),
    'lose_anim': (False, seq('new_gameroom_resultpop_lose%02d', 13, 100)),
    # NewDropCoinPop: spins while each coin falls (1100 ms), stopped at the fall's end
    'drop_coin_anim': (False, seq('dropcoin%02d', 6, 100)),
    # NewDayLoginRewardPop: started on show, stopped on dismiss
    'daylogin_reward_border': (False, [('daylogin_reward_anim1', 200), ('daylogin_reward_anim2', 200)]),
    # RoomLotteryPop: winning bet area blinks until the next round resets it (frame 1 = rest)
    'lottery_btn_anim': (False, [('new_lottery_bet_btn_off', 150), ('new_lottery_bet_btn_on', 150)]),
    'new_lottery_title_anim': (False, seq('new_lottery_title_anim%02d', 6, 150)),
    # NewDayLoginRewardPop / NewCirclePop: lights flash 1.5 s after the wheel stops, then stop()
    'lucky_light_anim': (False, [('lucky_light_red', 150), ('lucky_point_large', 150)]),
    # NewMoneytreePop: ready-to-harvest tree and title loop until stopped; the rock is started
    # once after a harvest and never stopped -> one shake, ends on the upright tree (its rest look)
    'new_moneytree_tree_anim': (False, seq('new_moneytree_tree%02d', 10, 100)),
    'new_moneytree_tree_rock_anim': (True, [('new_moneytree_tree', 150), ('new_moneytree_ltree', 150),
                                            ('new_moneytree_tree', 150), ('new_moneytree_rtree', 150),
                                            ('new_moneytree_tree', 150), ('new_moneytree_ltree', 150),
                                            ('new_moneytree_tree', 150), ('new_moneytree_rtree', 150),
                                            ('new_moneytree_tree', 150)]),
    'new_moneytree_tree_title_anim': (False, seq('new_moneytree_title%02d', 6, 150)),
    # ShareInfoPop: "the looping drawable", stopped on dismiss
    'new_share_anim': (False, seq('new_share_title_anim%02d', 6, 150)),
}

# ------------------------------------------------------------------ the frame pictures
# Sized to the box the code draws the animating view at (design units).
#   fill  : solid rounded rectangle          ring : hollow rectangle (overlay on another view)
#   oval  : solid ellipse, height x k (eye)   coin : solid ellipse, width x k (spinning)
#   tri   : solid triangle, apex shifted by k (tree rocking)   diamond : solid diamond
# (prefix, count or names, w, h, shape, hue, per-frame parameter list or None)
def hues(h0, h1, n):
    return [h0 + (h1 - h0) * i / max(1, n - 1) for i in range(n)]

def rgb(h, s=0.75, v=0.95):
    return tuple(int(c * 255) for c in colorsys.hsv_to_rgb(h % 1.0, s, v))

FRAMES = []   # (name, w, h, shape, colour, k)
def add(names, w, h, shape, cols, ks=None):
    for i, n in enumerate(names):
        FRAMES.append((n, w, h, shape, cols[i], ks[i] if ks else 1.0))

def names(fmt, n, start=1):
    return [fmt % i for i in range(start, start + n)]

# hall: eye over the girl picture (90x58) -- open, half, shut
add(names('hall_eye%02d', 3), 90, 58, 'oval', [rgb(0.60, 0.6, 0.9), rgb(0.60, 0.7, 0.7), rgb(0.60, 0.8, 0.45)], [1.0, 0.5, 0.15])
# hall: glow overlays drawn over the entry buttons (boxes from NewActBaseHall)
add(names('hall_fast_%03d', 11), 484, 155, 'ring', [rgb(h) for h in hues(0.08, 0.55, 11)])
add(names('hall_jd_%03d', 15), 526, 148, 'ring', [rgb(h) for h in hues(0.00, 0.80, 15)])
add(names('hall_shop_%03d', 14), 122, 130, 'ring', [rgb(h) for h in hues(0.12, 0.90, 14)])
add(names('hall_yl_%03d', 13), 495, 156, 'ring', [rgb(h) for h in hues(0.30, 1.05, 13)])
# hall: the niuniu entry button itself (152x127)
add(names('niuniu_anim%02d', 18), 152, 127, 'fill', [rgb(h, 0.7, 0.85) for h in hues(0.95, 1.60, 18)])
# result pop: title-border overlays (517x136) -- win warm, lose cold/grey
add(names('new_gameroom_resultpop_win%02d', 14), 517, 136, 'ring', [rgb(h, 0.85, 1.0) for h in hues(0.0, 0.17, 14)])
add(names('new_gameroom_resultpop_lose%02d', 13), 517, 136, 'ring',
    [rgb(0.6, 0.2 + 0.5 * i / 12, 0.55 + 0.45 * i / 12) for i in range(13)])
# falling coin (55x55): ellipse narrows and widens
add(names('dropcoin%02d', 6), 55, 55, 'coin', [rgb(0.13, 0.85, v) for v in (1.0, 0.9, 0.75, 0.6, 0.75, 0.9)],
    [1.0, 0.7, 0.35, 0.1, 0.35, 0.7])
# day-login pop border overlay (1197x648)
add(['daylogin_reward_anim1', 'daylogin_reward_anim2'], 1197, 648, 'ring', [rgb(0.14, 0.9, 1.0), rgb(0.02, 0.9, 0.9)])
# lottery: bet-area button background (160x177), dim at rest, lit when winning
add(['new_lottery_bet_btn_off', 'new_lottery_bet_btn_on'], 160, 177, 'fill', [rgb(0.92, 0.6, 0.45), rgb(0.13, 0.85, 1.0)])
# lottery: the pop's title (450x115)
add(names('new_lottery_title_anim%02d', 6), 450, 115, 'fill', [rgb(h, 0.7, 0.9) for h in hues(0.05, 0.75, 6)])
# lucky wheel lights (drawn at 218x297 and 174x237): red light ring / large pointer
add(['lucky_light_red'], 218, 297, 'ring', [rgb(0.0, 0.9, 1.0)])
add(['lucky_point_large'], 218, 297, 'diamond', [rgb(0.15, 0.9, 1.0)])
# money tree (569x594): ready-to-harvest tree, and upright/left/right trees for the rock
add(names('new_moneytree_tree%02d', 10), 569, 594, 'oval', [rgb(h, 0.75, 0.8) for h in hues(0.22, 0.45, 10)])
add(['new_moneytree_tree', 'new_moneytree_ltree', 'new_moneytree_rtree'], 569, 594, 'tri',
    [rgb(0.33, 0.7, 0.6), rgb(0.30, 0.8, 0.75), rgb(0.38, 0.8, 0.75)], [0.5, 0.2, 0.8])
# money tree title overlay (498x139, over the still title)
add(names('new_moneytree_title%02d', 6), 498, 139, 'ring', [rgb(h, 0.8, 1.0) for h in hues(0.10, 0.60, 6)])
# share pop title (597x119)
add(names('new_share_title_anim%02d', 6), 597, 119, 'fill', [rgb(h, 0.7, 0.9) for h in hues(0.50, 0.95, 6)])


def picture(w, h, shape, col, k):
    im = Image.new('RGBA', (w, h), (0, 0, 0, 0))
    d = ImageDraw.Draw(im)
    c = col + (255,)
    if shape == 'fill':
        d.rounded_rectangle([0, 0, w - 1, h - 1], radius=max(2, min(w, h) // 8), fill=c)
    elif shape == 'ring':
        t = max(4, min(24, min(w, h) // 10))
        d.rectangle([0, 0, w - 1, h - 1], outline=c, width=t)
    elif shape == 'oval':
        my = int(h * (1 - k) / 2)
        d.ellipse([0, my, w - 1, h - 1 - my], fill=c)
    elif shape == 'coin':
        mx = int(w * (1 - k) / 2)
        d.ellipse([mx, 0, w - 1 - mx, h - 1], fill=c)
    elif shape == 'tri':
        d.polygon([(w * k, 0), (w - 1, h - 1), (0, h - 1)], fill=c)
    elif shape == 'diamond':
        d.polygon([(w / 2, 0), (w - 1, h / 2), (w / 2, h - 1), (0, h / 2)], fill=c)
    else:
        raise ValueError(shape)
    return im


def ours_png(path):
    try:
        with Image.open(path) as im:
            return im.info.get('Software') == MARK
    except Exception:
        return False


def existing(name):
    for ext in ('.png', '.9.png', '.jpg', '.gif', '.xml'):
        p = os.path.join(DRAW, name + ext)
        if os.path.exists(p):
            return p
    return None


def write_png(name, im):
    p = existing(name)
    if p and not (p.endswith('.png') and ours_png(p)):
        return False
    info = PngInfo()
    info.add_text('Software', MARK)
    im.save(os.path.join(DRAW, name + '.png'), optimize=True, pnginfo=info)
    return True


def write_anim(name, oneshot, frames):
    path = os.path.join(ANIM, name + '.xml')
    if os.path.exists(path) and XML_MARK not in open(path, encoding='utf-8').read():
        return False
    out = ['<?xml version="1.0" encoding="utf-8"?>', XML_MARK,
           '<animation-list xmlns:android="http://schemas.android.com/apk/res/android"',
           '    android:oneshot="%s">' % ('true' if oneshot else 'false')]
    for d, ms in frames:
        if isinstance(d, tuple):
            out += ['    <item android:duration="%d">' % ms,
                    '        <bitmap android:src="@drawable/%s" android:tint="%s" android:tintMode="multiply" />'
                    % (d[1], LIT),
                    '    </item>']
        else:
            out.append('    <item android:drawable="@drawable/%s" android:duration="%d" />' % (d, ms))
    out.append('</animation-list>')
    open(path, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
    return True


if __name__ == '__main__':
    os.makedirs(DRAW, exist_ok=True)
    os.makedirs(ANIM, exist_ok=True)
    made, kept = [], []
    for name, w, h, shape, col, k in FRAMES:
        (made if write_png(name, picture(w, h, shape, col, k)) else kept).append(name)
    anims, anims_kept = [], []
    for name, (oneshot, frames) in sorted(ANIMS.items()):
        (anims if write_anim(name, oneshot, frames) else anims_kept).append(name)
    drawn = {f[0] for f in FRAMES}
    named = {d[1] if isinstance(d, tuple) else d for _, fr in ANIMS.values() for d, _ in fr}
    unresolved = sorted(d for d in named if d not in drawn and not existing(d))
    print('frames: %d written, %d left as they were%s' % (len(made), len(kept), (': ' + ' '.join(kept)) if kept else ''))
    print('anims: %d written, %d left as they were%s' % (len(anims), len(anims_kept), (': ' + ' '.join(anims_kept)) if anims_kept else ''))
    if unresolved:
        print('frames named but not present:', ' '.join(unresolved))
        sys.exit(1)
