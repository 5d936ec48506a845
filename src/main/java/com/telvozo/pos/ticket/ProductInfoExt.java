/*
 * Mutable product bean holding a name, a position, a sale price, a colour and two flags, with a
 * getter and setter for each.
 */
package com.telvozo.pos.ticket;

public class ProductInfoExt {

    private String name;
    private int order_item;
    private double priceSell;
    private String color; // "r,g,b"
    private boolean different_price;
    private boolean many_size;

    /**
     * A new instance has a null name and colour, 0 position and price, and both flags false.
     */
    public ProductInfoExt() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder_item() {
        return order_item;
    }

    public void setOrder_item(int order_item) {
        this.order_item = order_item;
    }

    public double getPriceSell() {
        return priceSell;
    }

    public void setPriceSell(double priceSell) {
        this.priceSell = priceSell;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Boolean getters use the is prefix, as JavaBeans property tools expect.
     */
    public boolean isDifferent_price() {
        return different_price;
    }

    public void setDifferent_price(boolean different_price) {
        this.different_price = different_price;
    }

    public boolean isMany_size() {
        return many_size;
    }

    public void setMany_size(boolean many_size) {
        this.many_size = many_size;
    }
}
