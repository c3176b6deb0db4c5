/*
 * A mutable pair of a public int count and a public boolean flag.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

public class CountFlag{
    public int count;
    public boolean flag;

    public CountFlag(int count, boolean flag) {
        this.count = count;
        this.flag = flag;
    }
}
