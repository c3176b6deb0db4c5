/*
 * Holds an order status reply: the order's status code and the user's id, vip flag and vip expiry
 * time.
 */
package com.lanvonia.lanvonia.bean;

public class OrderStatusResp {
  public Order order;
  public User user;

  public static class Order {
    public int order_status;
  }

  public static class User {
    public long user_id;
    public int is_vip;
    public long u_vip_expire_at;
  }

  /**
   * Codes 0 to 4 to compare against Order.order_status.
   */
  public static final int STATUS_NOT_NONE = 0;
  public static final int STATUS_NOT_PAID = 1;
  public static final int STATUS_PROCESSING = 2;
  public static final int STATUS_FAILED = 3;
  public static final int STATUS_SUCCESS = 4;
}
