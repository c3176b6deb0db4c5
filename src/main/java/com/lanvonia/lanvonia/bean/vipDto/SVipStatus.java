/*
 * Names three int codes for a user's SVIP state as interface constants.
 */
package com.lanvonia.lanvonia.bean.vipDto;

public interface SVipStatus {
    int NEVER = 0;
    int IS_SVIP = 1;
    int HAS_BEEN_SVIP = 2;
}
