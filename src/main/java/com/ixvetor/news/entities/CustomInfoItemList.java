/*
 * Serializable item with four text fields: id, image URL, order code and text. The two-argument
 * constructor fills only imgUrl and text, leaving customInfoItemId and orderCode null. The
 * no-argument one leaves all four null for the setters to fill.
 */
package com.ixvetor.news.entities;

import java.io.Serializable;

public class CustomInfoItemList implements Serializable{

    public CustomInfoItemList(){}


    public CustomInfoItemList(String imgUrl,String text){
        this.imgUrl = imgUrl;
        this.text = text;
    }

    private String customInfoItemId;
    private String imgUrl;
    /**
     * Held as text, so comparing order codes as strings puts "10" before "9".
     */
    private String orderCode;
    private String text;

    public String getCustomInfoItemId() {
        return customInfoItemId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getText() {
        return text;
    }

    public void setCustomInfoItemId(String customInfoItemId) {
        this.customInfoItemId = customInfoItemId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setText(String text) {
        this.text = text;
    }
}
