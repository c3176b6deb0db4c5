/*
 * Callback handing over a changed string together with an integer result code.
 */
package com.lanvonia.lanvonia.listener;

public interface ValueListener {
    void onValueChange(String s, int resultCode);
}
