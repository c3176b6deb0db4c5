/*
 * Plain data holder pairing a numeric id with a name; unlike the other beans here, it is not
 * Serializable.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

/**
 * class describe：  医馆账号实体类
 */
@Keep
public class WHealthManager {
    public int id;
    public String name;
}
