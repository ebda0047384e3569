/*
 * Records a product's price for one date together with its stock counts, an online flag and two
 * identifiers. It implements Serializable so instances can go through Java serialization, and
 * toString shows only the date and the price.
 */
package com.quarerio.laomoney.android.model;

import java.io.Serializable;

public class ProductDatePrice implements Serializable {
    private int id;
    private int limitStock;
    /**
     * Stored as an int with no meaning given to its values by this class.
     */
    private int online;
    /**
     * A double, so decimal amounts may carry binary rounding.
     */
    private double price;
    private String priceDate;
    private int productId;
    private int stock;

    public int getId() {
        return id;
    }

    public int getLimitStock() {
        return limitStock;
    }

    public int getOnline() {
        return online;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceDate() {
        return priceDate;
    }

    public int getProductId() {
        return productId;
    }

    public int getStock() {
        return stock;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimitStock(int limitStock) {
        this.limitStock = limitStock;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceDate(String priceDate) {
        this.priceDate = priceDate;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public String toString() {
        // Joins priceDate and price with one space; %s formats the boxed double with
        // Double.toString, so priceDate "D" and price 12.0 give "D 12.0".
        return String.format("%s %s", priceDate,price);
    }
}
