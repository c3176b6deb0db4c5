/*
 * Response holding one public string, u_alipay_account_show.
 */
package com.lanvonia.lanvonia.bean.user;

public class SetAlipayResp {

    public String u_alipay_account_show;
}
