/* Stand-in for the host SDK's pay request: the fields the channel sets. */
package com.xzgame.supersdk.model.params;

public class PayParams {
    private String username;
    private String gameServerId;
    private String gameServerName;
    private double amount;
    private String rolename;
    private String rolenid;
    private String orderid;
    private String productname;
    private String productDesc;
    private String orderTime;
    private String extra;

    public void setUsername(String username) { this.username = username; }
    public void setGameServerId(String gameServerId) { this.gameServerId = gameServerId; }
    public void setGameServerName(String gameServerName) { this.gameServerName = gameServerName; }
    public void setAmount(double amount) { this.amount = amount; }
    public double getAmount() { return amount; }
    public void setRolename(String rolename) { this.rolename = rolename; }
    public void setRolenid(String rolenid) { this.rolenid = rolenid; }
    public void setOrderid(String orderid) { this.orderid = orderid; }
    public void setProductname(String productname) { this.productname = productname; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setOrderTime(String orderTime) { this.orderTime = orderTime; }
    public void setExtra(String extra) { this.extra = extra; }
}
