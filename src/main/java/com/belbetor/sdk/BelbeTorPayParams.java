/*
 * Carries one purchase request from the game to the pay plugin. BelbeTorPlatform.pay passes it to
 * BelbeTorPay, and BelbeTorPay hands it to the channel's IJHToolsPay.pay. Nothing is checked or
 * defaulted here, so unset strings stay null and unset ints stay 0. Several fields can be written
 * but not read back through this class: buyNum, coinNum, extension, productId, roleLevel and vip.
 */
package com.belbetor.sdk;

public class BelbeTorPayParams {
    /**
     * This is one of the few fields with both a getter and a setter, so the pay plugin can read
     * back an order id the game filled in.
     */
    private String orderID;
    private int buyNum;
    private int coinNum;
    private String extension;
    /**
     * This is a plain int with no range check and no unit conversion. It is 0 until setPrice is
     * called.
     */
    private int price;
    private String productId;
    private String productName;
    private String productDesc;
    private String roleId;
    private int roleLevel;
    private String roleName;
    private String serverId;
    private String serverName;
    private String vip;
    private String orderCreateTime;

    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
    public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
    public void setExtension(String extension) { this.extension = extension; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getProductDesc() { return productDesc; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setVip(String vip) { this.vip = vip; }
    public String getOrderCreateTime() { return orderCreateTime; }
}
