/*
 * Plain holder for one user's identity, profile, timestamp and token values. Every field, ids and
 * timestamps included, is kept as a String with no parsing.
 */
package com.cydadex.net.data;

public class LittleUserInfo {
    /**
     * id and userId are separate string fields, and nothing in this class links or converts one to
     * the other.
     */
    private String id;
    private String userId;
    private String nickName;
    private String avatarUrl;
    /**
     * gmtCreate and gmtModified are stored as raw text; no date parsing or format check happens
     * here.
     */
    private String gmtCreate;
    private String gmtModified;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Builds a one-line dump of all seven fields, each quoted. A null field appears as the text
     * null inside the quotes. For example, an unset nickName prints as nickName='null', so an
     * empty string and null can be told apart in logs.
     */
    @Override
    public String toString() {
        return "LittleUserInfo{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", gmtCreate='" + gmtCreate + '\'' +
                ", gmtModified='" + gmtModified + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
