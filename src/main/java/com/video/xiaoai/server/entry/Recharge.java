/*
 * Immutable value of one recharge product, set once through the constructor; the getters only read
 * the four fields back, so a changed price needs a new instance.
 */
package com.video.xiaoai.server.entry;

/**
 * A recharge product: the pay type, its name, the price in yuan and the diamonds it gives.
 */
public class Recharge {
    private int pay_type;
    private String name;
    /**
     * An int, so a price holds whole yuan only: 6 yuan is stored as 6, and a fractional price
     * cannot be kept.
     */
    private int price;
    private int count;

    public Recharge(int pay_type, String name, int price, int count) {
        this.pay_type = pay_type;
        this.name = name;
        this.price = price;
        this.count = count;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }
}
