/*
 * Holds fixed build constants for the app: a release, non-debug build of the wake app for the
 * wakeIr channel, with its ID, version code and version name.
 */
package com.lanvonia.lanvonia;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvonia.lanvonia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_APP = "wake";
  public static final String FLAVOR_CHANNEL = "wakeIr";
  public static final String FLAVOR_SHORT = "ir";
  public static final int VERSION_CODE = 325;
  public static final String VERSION_NAME = "7.9.4";
  public static final int MIN_SDK_TIER = 2;
}
