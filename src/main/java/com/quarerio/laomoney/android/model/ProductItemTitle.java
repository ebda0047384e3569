/*
 * Holds the text for a product heading, namely a product type string, a title and a subtitle, each
 * stored and returned as given. It is Serializable and has no logic of its own.
 */
package com.quarerio.laomoney.android.model;

import java.io.Serializable;

public class ProductItemTitle implements Serializable {
    private String productType;
    private String subTitle;
    private String title;
    
    public String getProductType() {
        return productType;
    }
    
    public String getSubTitle() {
        return subTitle;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setProductType(String productType) {
        this.productType = productType;
    }
    
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }


}
