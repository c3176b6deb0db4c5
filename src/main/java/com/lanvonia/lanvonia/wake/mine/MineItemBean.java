/*
 * Holds one MineItemAdapter row: a type code that picks its styling, an icon resource, a title, an
 * intro and a red-hint flag.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.Keep;

@Keep
public class MineItemBean {
    public int type;
    public int drawableResource;
    public String title;
    public String intro;
    public boolean showRedHint;
}
