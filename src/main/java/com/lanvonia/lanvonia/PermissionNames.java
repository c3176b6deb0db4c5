/*
 * Groups the app's custom permission name strings as constants in a nested class, so code can
 * refer to the push and message permissions by field name.
 */
package com.lanvonia.lanvonia;

public final class PermissionNames {
  public static final class Permissions {
    public static final String C2D_MESSAGE_PERMISSION = "com.lanvonia.lanvonia.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE_PERMISSION = "com.lanvonia.lanvonia.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE_PERMISSION = "com.lanvonia.lanvonia.permission.MIPUSH_RECEIVE";

    public static final String PUSH_MESSAGE_PERMISSION = "com.lanvonia.lanvonia.push.permission.MESSAGE";
  }
}
