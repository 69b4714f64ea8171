/*
 * Holds the details of one purchase as plain strings. Each field is set and read through a
 * matching setter and getter, with no checks or conversions in between. Being Serializable, a
 * filled instance can go through Java serialization as one object.
 */
package com.sdk.openapi.bean;

import java.io.Serializable;

/**
 * 游戏支付所需信息类
 */
public class GameSdkOrderInfo implements Serializable {
    private String productId;          //商品Id
    private String productName;        //商品名称
    /**
     * Kept as text, so this class neither parses nor range-checks the amount.
     */
    private String amount;             //商品金额
    private String cpOrderId;          //cp 生成订单号
    private String extrasParams;      //透传参数

    public String getAmount() {
        return amount;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so an unset field prints as productId='null'.
        return "GameSdkOrderInfo{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", amount='" + amount + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", extrasParams='" + extrasParams + '\'' +
                '}';
    }
}
