/*
 * One exchange-shop product; PRODUCT_ID is a mutable static shared by all products.
 */
package com.teltania.ttznm.entity;

import com.tortator.widget.WebTextView;

public class ExchangeProduct
{
	public static String PRODUCT_ID = "1";
	
	public int productId;
	public WebTextView bitmap = null;
	public String productName;
	public String productImg;
	public int productPrice;
	public int isVip;
}
