/*
 * Holds the role and server details the game reports through BelbeTorPlatform.submitExtraData,
 * which reaches the user plugin only if the plugin supports that method. dataType says what kind
 * of report this is, but its value is never checked here. moneyNum, roleCreateTime,
 * roleLevelUpTime and vip can be set but not read back through this class.
 */
package com.belbetor.sdk;

public class BelbeTorUserExtraData {
    private int dataType;
    private int moneyNum;
    private long roleCreateTime;
    private String roleID;
    private String roleName;
    /**
     * roleLevel is text here, while BelbeTorPayParams stores roleLevel as an int.
     */
    private String roleLevel;
    private long roleLevelUpTime;
    /**
     * serverID is an int here, while BelbeTorPayParams stores serverId as a String.
     */
    private int serverID;
    private String serverName;
    private String vip;

    public int getDataType() { return dataType; }
    public void setDataType(int dataType) { this.dataType = dataType; }
    public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
    public void setRoleCreateTime(long roleCreateTime) { this.roleCreateTime = roleCreateTime; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public void setRoleLevelUpTime(long roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setVip(String vip) { this.vip = vip; }
}
