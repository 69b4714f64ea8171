/*
 * Serializable order record that PayMoudle.getSDKPayInfo receives as the reply to SDKModel.order.
 * PayMoudle chooses what to do with a pending order from status and effectiveTime. For status 0 it
 * copies productName, productId, rtype and totalMoney into that PayOrder. Most fields are private
 * with getter and setter pairs. status, is_success, effectiveTime and the content and currency
 * fields are also public, so callers can read them directly, as PayMoudle does with status and
 * effectiveTime.
 */
package com.sdk.module.pay;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description :支付订单信息实体类
 */
public class PayInfo implements Serializable {

    private String orderid;//平台订单号
    private String gameorder;//游戏订单号
    /**
     * pmoney and totalMoney are separate BigDecimal amounts; only totalMoney is read in PayMoudle.
     */
    private BigDecimal pmoney;//支付总金额
    /**
     * PayMoudle reports this through intValue, which drops the fraction, so 6.50 becomes 6.
     */
    private BigDecimal totalMoney;//支付金额
    /**
     * Boxed Long, so it can be null when not filled, unlike the primitive fields that default to
     * 0.
     */
    private Long ordertime;//订单时间戳
    /**
     * Kept as a String, though PayMoudle still turns it into text with + "".
     */
    private String productId;//产品id
    private String roleID;//游戏角色
    private String productName;//产品名称
    private String pdesc;//产品描述
    /**
     * serverID is a boxed Long, while areaId below is a primitive long that defaults to 0.
     */
    private Long serverID;//服务器号
    private String roleName;//游戏角色名称
    private long areaId;//区服
    /**
     * PayMoudle converts this with + "", so a null value is reported as the text "null".
     */
    private Short rtype;//元宝类型
    private String cdk;//CDK码
    /**
     * PayMoudle handles 0 (order valid, report it), 1 (kept while effectiveTime is positive,
     * removed otherwise), 2 (left untouched) and 4 (no such order, removed). Any other value is
     * ignored.
     */
    public int status;//订单状态
    private int releLevel;//玩家级别
    /**
     * Defaults to false; its getter follows the field name as isIs_success.
     */
    public boolean is_success;//支付状态

    /**
     * Only tested for being greater than 0 in PayMoudle; zero or a negative value means the order
     * is treated as expired.
     */
    public int effectiveTime;//查询时间(秒)
    /**
     * The content and currency fields below have getters and setters but are not read in
     * PayMoudle.
     */
    public int content_num;//道具数量
    /**
     * int amount, so any fractional balance cannot be held here.
     */
    public int currency_amount;                         /* 当前玩家货币余额推荐博CP自行根据情况获取 */
    public String currency;
    public String payment_channel;
    public String content_id;
    public String content_type;
    public String content_name;

    public long getAreaId() {
        return areaId;
    }

    public String getCdk() {
        return cdk;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getContent_name() {
        return content_name;
    }

    public int getContent_num() {
        return content_num;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getCurrency() {
        return currency;
    }

    public int getCurrency_amount() {
        return currency_amount;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public String getGameorder() {
        return gameorder;
    }

    public String getOrderid() {
        return orderid;
    }

    public Long getOrdertime() {
        return ordertime;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public String getPdesc() {
        return pdesc;
    }

    public BigDecimal getPmoney() {
        return pmoney;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getReleLevel() {
        return releLevel;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public Short getRtype() {
        return rtype;
    }

    public Long getServerID() {
        return serverID;
    }

    public int getStatus() {
        return status;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public boolean isIs_success() {
        return is_success;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setContent_name(String content_name) {
        this.content_name = content_name;
    }

    public void setContent_num(int content_num) {
        this.content_num = content_num;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrency_amount(int currency_amount) {
        this.currency_amount = currency_amount;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setGameorder(String gameorder) {
        this.gameorder = gameorder;
    }

    public void setIs_success(boolean is_success) {
        this.is_success = is_success;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setOrdertime(Long ordertime) {
        this.ordertime = ordertime;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    public void setPdesc(String pdesc) {
        this.pdesc = pdesc;
    }

    public void setPmoney(BigDecimal pmoney) {
        this.pmoney = pmoney;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReleLevel(int releLevel) {
        this.releLevel = releLevel;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRtype(Short rtype) {
        this.rtype = rtype;
    }

    public void setServerID(Long serverID) {
        this.serverID = serverID;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }
}
