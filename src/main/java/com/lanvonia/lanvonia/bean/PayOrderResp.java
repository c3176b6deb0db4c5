/*
 * Holds a pay order reply: the created order's id and serial, plus wx_prepay_order and
 * alipay_prepay_order groups of signing values, all kept as strings.
 */
package com.lanvonia.lanvonia.bean;

public class PayOrderResp {
  public Order order;
  public WxPrepayOrder wx_prepay_order;
  public AlipayPrepayOrder alipay_prepay_order;

  public static class Order {
    public long id;
    public String order_sn;
  }

  public static class WxPrepayOrder {
    public String partnerid;
    public String nonce_str;
    public String prepay_id;
    public String timestamp;
    public String sign;
  }

  public static class AlipayPrepayOrder {
    public String sign;
    public String subject;
    public String notify_url;
    public String sign_source;
  }
}
