/*
 * Activity subclass holding exchange-shop data: JSON key and file-name constants, version numbers,
 * the product list and item maps. products starts null, while items starts empty.
 */
package com.teltania.ttznm.entity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class ExchangeInfo extends Activity
{
	public final static String EXCHANGE_TXT = "exchange.txt";
	public final static String EXCHANGE_INFO = "exchangeinfo";
	public final static String EXCHANGE_VERSION = "version";
	public final static String EXCHANGE_PRODUCTS = "products";
	
	public int goodsNumber;
	public int networkVersion;
	public int goodsVersion;
	public ArrayList<ExchangeProduct> products;
	public ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String,Object>>();
}
