/*
 * Carries one purchase's description, price and buyType; startPay reads all three fields.
 */
package com.teltania.ttznm.pay;

/**
 * 支付参数
 */
public class PayEntity {
    public String desc;
    /**
     * Every constructor stores the price as double, so a float 6.5f or an int 6 becomes 6.5 or
     * 6.0.
     */
    public double price;
    public int buyType;//购买种类：0代表无，1代表直接购买金币,2为钻石，

    public PayEntity(String desc, float price, int buytype) {
        this.desc = desc;
        this.price = price;
        this.buyType = buytype;
    }

    public PayEntity(String desc, double price, int buytype) {
        this.desc = desc;
        this.price = price;
        this.buyType = buytype;
    }

    public PayEntity(String desc, int price, int buytype) {
        this.desc = desc;
        this.price = price;
        this.buyType = buytype;
    }
}
