/*
 * Static helpers turn counters into level indexes by scanning threshold tables, and setGameLevel
 * writes a formatted level string into a TextView.
 */
package com.teltania.ttznm.frags.adapter;

import android.widget.TextView;

import com.tortator.GameApp;
import com.garsanex.bwysz_new.R;

public class LevelUtil {
    public static void setGameLevel(int gameLevel,TextView level_txt) {
        // The user_lelel string resource is formatted with gameLevel as its argument.
        level_txt.setText(GameApp.instance().getString(R.string.user_lelel, gameLevel));
    }

    public static final int[] mLevel = { Integer.MIN_VALUE, 20000, 40000, 60000, 100000, 300000, 1000000, 
		2000000, 3500000, 6000000, 10000000, 20000000, 35000000, 60000000, 100000000, 
		200000000, 500000000, 1000000000, 1800000000, 2000000000
	};
	
	public static final int ONE = 10000;

    public static final int[] level = { Integer.MIN_VALUE, 0, 75, 150, 250, 400, 600, 850, 1150, 1500, 1900, 2350, 2850, 3400
        , 3950, 4550, 5200, 6000, 6900, 8000, 9000, 10000, 12000, 15000, 20000 };
    
	public static String[] moneyLevel = {
		"包身工","短工","长工","佃户","贫农","渔夫","猎人","中农", "富农", "掌柜", "商人", "衙役", "小财主", "大财主",
		"知县","知府","巡抚","总督","丞相","帝王"
	};

    /**
     * Returns the i where level[i]*4 <= totalTimes < level[i+1]*4. For example, 500 lies in [300,
     * 600), so it returns 2. Counts of 80000 or more match no pair and return 24.
     */
    public static int getGameLevel(int totalTimes) {
        int length = LevelUtil.level.length;
        for (int i = 0; i < length - 1; i++) {
            if (totalTimes >= LevelUtil.level[i] * 4
                    && totalTimes < LevelUtil.level[i + 1] * 4) {
                return i;
            }
        }
        return length - 1;
    }

    /**
     * Uses the same table scaled by 2: 500 lies in [500, 800) and returns 4, and 40000 or more
     * returns 24.
     */
    public static int getPowerLevel(int winTimes) {
        int length = LevelUtil.level.length;
        for (int i = 0; i < length - 1; i++) {
            if (winTimes >= LevelUtil.level[i] * 2
                    && winTimes < LevelUtil.level[i + 1] * 2) {
                return i;
            }
        }
        return length - 1;
    }
    
    /**
     * Uses the unscaled mLevel. For example, 50000 lies in [40000, 60000) and returns 2, and
     * 2000000000 or more returns 19. So results run from 0 to 19, matching the 20 names in
     * moneyLevel.
     */
    public static int getMoneyLevel(int money) {
        int length = LevelUtil.mLevel.length;
        for (int i = 0; i < length - 1; i++) {
            if (money >= LevelUtil.mLevel[i]
                    && money < LevelUtil.mLevel[i + 1]) {
                return i;
            }
        }
        return length - 1;
    }
}
