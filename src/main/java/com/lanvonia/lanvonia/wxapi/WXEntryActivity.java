package com.lanvonia.lanvonia.wxapi;

import com.umeng.socialize.i.b.a_2;

/**
 * Adds no members of its own; all behaviour comes from the superclass.
 */
public class WXEntryActivity extends a_2 {
}
