/*
 * Converts between chip denominations and chip image resource paths, in two image sets: plain
 * paths and paths with a trailing underscore before ".png". getChipRes and getChipRes_ turn an
 * amount into a path: a switch finds the denomination's index, and that index, plus an optional
 * offset, selects from chip_draw or chip_draw_. getChipMoney and getChipMoney_ do the reverse,
 * scanning the matching array for the path and reading the value at the same index in chip_money.
 * All three arrays share one ascending order, so that shared index is what ties an image to its
 * value.
 */
package com.teltania.ttznm.game.data;

/**
 * Only static members are declared, so the class is used through its name rather than through
 * instances.
 */
public abstract class ChipData {

    /**
     * Plain image paths, one per denomination from 10 to 1000000 in ascending order.
     */
    public final static String CHIP_10 = "room/chips/chip_10.png";
    public final static String CHIP_20 = "room/chips/chip_20.png";
    public final static String CHIP_50 = "room/chips/chip_50.png";
    public final static String CHIP_80 = "room/chips/chip_80.png";
    public final static String CHIP_100 = "room/chips/chip_100.png";
    public final static String CHIP_200 = "room/chips/chip_200.png";
    public final static String CHIP_500 = "room/chips/chip_500.png";
    public final static String CHIP_800 = "room/chips/chip_800.png";
    public final static String CHIP_1000 = "room/chips/chip_1000.png";
    public final static String CHIP_2000 = "room/chips/chip_2000.png";
    public final static String CHIP_5000 = "room/chips/chip_5000.png";
    public final static String CHIP_8000 = "room/chips/chip_8000.png";
    public final static String CHIP_10000 = "room/chips/chip_10000.png";
    public final static String CHIP_20000 = "room/chips/chip_20000.png";
    public final static String CHIP_50000 = "room/chips/chip_50000.png";
    public final static String CHIP_80000 = "room/chips/chip_80000.png";
    public final static String CHIP_100000 = "room/chips/chip_100000.png";
    public final static String CHIP_200000 = "room/chips/chip_200000.png";
    public final static String CHIP_500000 = "room/chips/chip_500000.png";
    public final static String CHIP_800000 = "room/chips/chip_800000.png";
    public final static String CHIP_1000000 = "room/chips/chip_1000000.png";

    /**
     * Underscore-suffixed image paths for the same denominations, in the same order as the plain
     * set above.
     */
    public final static String CHIP_10_ = "room/chips/chip_10_.png";
    public final static String CHIP_20_ = "room/chips/chip_20_.png";
    public final static String CHIP_50_ = "room/chips/chip_50_.png";
    public final static String CHIP_80_ = "room/chips/chip_80_.png";
    public final static String CHIP_100_ = "room/chips/chip_100_.png";
    public final static String CHIP_200_ = "room/chips/chip_200_.png";
    public final static String CHIP_500_ = "room/chips/chip_500_.png";
    public final static String CHIP_800_ = "room/chips/chip_800_.png";
    public final static String CHIP_1000_ = "room/chips/chip_1000_.png";
    public final static String CHIP_2000_ = "room/chips/chip_2000_.png";
    public final static String CHIP_5000_ = "room/chips/chip_5000_.png";
    public final static String CHIP_8000_ = "room/chips/chip_8000_.png";
    public final static String CHIP_10000_ = "room/chips/chip_10000_.png";
    public final static String CHIP_20000_ = "room/chips/chip_20000_.png";
    public final static String CHIP_50000_ = "room/chips/chip_50000_.png";
    public final static String CHIP_80000_ = "room/chips/chip_80000_.png";
    public final static String CHIP_100000_ = "room/chips/chip_100000_.png";
    public final static String CHIP_200000_ = "room/chips/chip_200000_.png";
    public final static String CHIP_500000_ = "room/chips/chip_500000_.png";
    public final static String CHIP_800000_ = "room/chips/chip_800000_.png";
    public final static String CHIP_1000000_ = "room/chips/chip_1000000_.png";

    /**
     * The two largest denominations, in both sets, declared apart from the others; both arrays
     * still place them last, at indices 21 and 22.
     */
    public final static String CHIP_2000000 = "room/chips/chip_2000000.png";
    public final static String CHIP_2000000_ = "room/chips/chip_2000000_.png";
    public final static String CHIP_5000000 = "room/chips/chip_5000000.png";
    public final static String CHIP_5000000_ = "room/chips/chip_5000000_.png";

    /**
     * Plain paths in ascending denomination order, 23 entries (indices 0 to 22); chip_money holds
     * each entry's value at the same index.
     */
    public final static String chip_draw[] = new String[]{
        CHIP_10, CHIP_20, CHIP_50, CHIP_80,
        CHIP_100, CHIP_200, CHIP_500, CHIP_800,
        CHIP_1000, CHIP_2000,CHIP_5000, CHIP_8000,
        CHIP_10000, CHIP_20000, CHIP_50000, CHIP_80000,
        CHIP_100000, CHIP_200000, CHIP_500000, CHIP_800000,
        CHIP_1000000, CHIP_2000000, CHIP_5000000
    };

    /**
     * Same order and length as chip_draw, so one index names the same denomination in both sets.
     */
    public final static String chip_draw_[] = new String[]{
        CHIP_10_, CHIP_20_, CHIP_50_, CHIP_80_,
        CHIP_100_, CHIP_200_, CHIP_500_, CHIP_800_,
        CHIP_1000_, CHIP_2000_,CHIP_5000_, CHIP_8000_,
        CHIP_10000_, CHIP_20000_, CHIP_50000_, CHIP_80000_,
        CHIP_100000_, CHIP_200000_, CHIP_500000_, CHIP_800000_,
        CHIP_1000000_, CHIP_2000000_, CHIP_5000000_
    };

    // Parallel to chip_draw / chip_draw_
    public final static int chip_money[] = new int[]{
        10, 20, 50, 80,
        100, 200, 500, 800,
        1000, 2000,5000, 8000,
        10000, 20000, 50000, 80000,
        100000, 200000, 500000, 800000,
        1000000, 2000000, 5000000
    };

    /**
     * Passes an offset of 0, so the result is the plain image of the given amount itself, e.g. 500
     * gives index 6, CHIP_500.
     */
    public static String getChipRes(int money) {
        return getChipRes(money, 0);
    }

    /**
     * Passes an offset of 0, so the result is the underscore image of the given amount itself,
     * e.g. 20 gives index 1, CHIP_20_.
     */
    public static String getChipRes_(int money) {
        return getChipRes_(money, 0);
    }

    /**
     * The switch maps the amount to its ascending index, and add then moves that many places along
     * the array. For example, money 1000 with add 2 gives 8 + 2 = 10, which is CHIP_5000_. If the
     * sum leaves 0 to 22 (money 5000000 with add 1 gives 23), the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getChipRes_(int money, int add) {
        // Every branch, default included, assigns res, so this starting value is never returned.
        String res = "";
        switch (money) {
            case 10:
                res = chip_draw_[add + 0];
                break;
            case 20:
                res = chip_draw_[add + 1];
                break;
            case 50:
                res = chip_draw_[add + 2];
                break;
            case 80:
                res = chip_draw_[add + 3];
                break;
            case 100:
                res = chip_draw_[add + 4];
                break;
            case 200:
                res = chip_draw_[add + 5];
                break;
            case 500:
                res = chip_draw_[add + 6];
                break;
            case 800:
                res = chip_draw_[add + 7];
                break;
            case 1000:
                res = chip_draw_[add + 8];
                break;
            case 2000:
                res = chip_draw_[add + 9];
                break;
            case 5000:
                res = chip_draw_[add + 10];
                break;
            case 8000:
                res = chip_draw_[add + 11];
                break;
            case 10000:
                res = chip_draw_[add + 12];
                break;
            case 20000:
                res = chip_draw_[add + 13];
                break;
            case 50000:
                res = chip_draw_[add + 14];
                break;
            case 80000:
                res = chip_draw_[add + 15];
                break;
            case 100000:
                res = chip_draw_[add + 16];
                break;
            case 200000:
                res = chip_draw_[add + 17];
                break;
            case 500000:
                res = chip_draw_[add + 18];
                break;
            case 800000:
                res = chip_draw_[add + 19];
                break;
            case 1000000:
                res = chip_draw_[add + 20];
                break;
            case 2000000:
                res = chip_draw_[add + 21];
                break;
            case 5000000:
                res = chip_draw_[add + 22];
                break;
            // Any amount not in the list, such as 0, 30 or a negative number, lands here; add is
            // ignored and the smallest underscore chip is returned.
            default:
                res = CHIP_10_;
                break;
        }
        return res;
    }

    /**
     * Mirrors getChipRes_ over chip_draw. The amount picks its index and add shifts it, e.g. money
     * 80 with add 4 gives 3 + 4 = 7, CHIP_800. An index outside 0 to 22 throws.
     */
    public static String getChipRes(int money, int add) {
        String res = "";
        switch (money) {
            case 10:
                res = chip_draw[add + 0];
                break;
            case 20:
                res = chip_draw[add + 1];
                break;
            case 50:
                res = chip_draw[add + 2];
                break;
            case 80:
                res = chip_draw[add + 3];
                break;
            case 100:
                res = chip_draw[add + 4];
                break;
            case 200:
                res = chip_draw[add + 5];
                break;
            case 500:
                res = chip_draw[add + 6];
                break;
            case 800:
                res = chip_draw[add + 7];
                break;
            case 1000:
                res = chip_draw[add + 8];
                break;
            case 2000:
                res = chip_draw[add + 9];
                break;
            case 5000:
                res = chip_draw[add + 10];
                break;
            case 8000:
                res = chip_draw[add + 11];
                break;
            case 10000:
                res = chip_draw[add + 12];
                break;
            case 20000:
                res = chip_draw[add + 13];
                break;
            case 50000:
                res = chip_draw[add + 14];
                break;
            case 80000:
                res = chip_draw[add + 15];
                break;
            case 100000:
                res = chip_draw[add + 16];
                break;
            case 200000:
                res = chip_draw[add + 17];
                break;
            case 500000:
                res = chip_draw[add + 18];
                break;
            case 800000:
                res = chip_draw[add + 19];
                break;
            case 1000000:
                res = chip_draw[add + 20];
                break;
            case 2000000:
                res = chip_draw[add + 21];
                break;
            case 5000000:
                res = chip_draw[add + 22];
                break;
            // Unlisted amounts fall back to the 10 image without applying add, so passing this
            // result to getChipMoney yields 10, not the amount originally given.
            default:
                res = CHIP_10;
                break;
        }
        return res;
    }

    /**
     * Linear search using String.equals, where the first match wins. If nothing matches it returns
     * 0, and that includes underscore paths and null, since equals(null) is false.
     */
    public static int getChipMoney(String res) {
        int money = 0;
        for (int i = 0; i < chip_draw.length; i++) {
            if (chip_draw[i].equals(res)) {
                // This relies on chip_money being parallel to chip_draw: same length, same order.
                money = chip_money[i];
                break;
            }
        }
        return money;
    }

    /**
     * Underscore-set counterpart of getChipMoney. A plain path finds no match here and yields 0,
     * so each path must go to the lookup for its own set.
     */
    public static int getChipMoney_(String res) {
        int money = 0;
        for (int i = 0; i < chip_draw_.length; i++) {
            if (chip_draw_[i].equals(res)) {
                // The index is shared because chip_draw_ follows the same order as chip_money,
                // e.g. index 9 gives 2000 for CHIP_2000_.
                money = chip_money[i];
                break;
            }
        }
        return money;
    }

}
