/*
 * Base with a result flag and message; Serializable, so subclasses are too.
 */
package com.lanvonia.lanvonia.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public boolean result;
    public String message;
}
