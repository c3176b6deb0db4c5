package com.pelvador.business.data;

/**
 * Stands in for the Pelvador live SDK's user record.
 */
public class UserInfo {
    public String user_id;
    public String account;
    public String nick_name;
    public String avatar;
}
