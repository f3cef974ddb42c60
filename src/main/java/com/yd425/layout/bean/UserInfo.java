/*
 * Mutable record of a logged-in user: ids, display fields, account and password, session token and
 * last login time, all held as strings. Besides getters and setters it has a copy constructor that
 * can leave out the password, and a shallow clone.
 */
package com.yd425.layout.bean;

/**
 * 登录用户信息
 */
public class UserInfo implements Cloneable
{
    private String userId;
    private String account;
    private String userName;
    private String password;
    private String img;
    private String tele;
    private String token;
    /**
     * LoginService writes this as epoch milliseconds turned into text.
     */
    private String lastLoginTime;

    public UserInfo() {
    }

    /**
     * Copies every field from src, which must not be null; with withPassword false the copy's
     * password is null. Sharing the String references is enough because strings are immutable.
     */
    public UserInfo(UserInfo src, boolean withPassword) {
        this.userId = src.userId;
        this.account = src.account;
        this.userName = src.userName;
        this.password = withPassword ? src.password : null;
        this.img = src.img;
        this.tele = src.tele;
        this.token = src.token;
        this.lastLoginTime = src.lastLoginTime;
    }

    /**
     * Makes Object.clone public; the copy is shallow, which is enough because every field is an
     * immutable String.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getTele() { return tele; }
    public void setTele(String tele) { this.tele = tele; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getLastLoginTime() { return lastLoginTime; }
    public void setLastLoginTime(String lastLoginTime) { this.lastLoginTime = lastLoginTime; }
}
