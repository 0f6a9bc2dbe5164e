/*
 * Formats an amount in units of 10000 with the suffix 万. A magnitude from 10000 up to below
 * 1000000 is rounded half up to two decimals, so 12345 becomes 1.23万. Larger magnitudes truncate
 * toward zero, so 1234567 becomes 123万, and smaller ones stay plain.
 */
package com.teltania.ttznm.utils;

import java.math.BigDecimal;

public class MoneyToType {
	public static String money2W(int user_moneys) {
		String money = null;
		if(user_moneys >= 10000 && user_moneys < 1000000){
			BigDecimal b = new BigDecimal((user_moneys/(float)10000));
			float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();  
			money = f1+"万";
		}else if(user_moneys >= 1000000){
			money = (user_moneys/10000)+"万";
		}else if(user_moneys <= -10000 && user_moneys > -1000000){
			BigDecimal b = new BigDecimal((user_moneys/(float)10000));
			float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();  
			money = f1+"万";
		}else if(user_moneys <= -1000000){
			money = (user_moneys/10000)+"万";
		}else{
			money = user_moneys+"";
		}
		return money;
	}
}
