/*
 * Serializable holder for one period's list of SheetItem rows and the largest total time among
 * them, both settable with chained calls. Nothing here computes maxTotalTime from the list, so
 * callers must keep the two in step.
 */
package com.lanvonia.lanvonia.wake.practice.history.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*** function:日/月/周 练习历史汇总 */
@Keep
public class Sheet implements Serializable{
    //本表中的练习历史中最长的时间
    private double maxTotalTime=0f;

    private List<SheetItem> sheetItemList=new ArrayList<>();

    public double getMaxTotalTime() {
        return maxTotalTime;
    }

    public Sheet setMaxTotalTime(double maxTotalTime) {
        this.maxTotalTime = maxTotalTime;
        return this;
    }

    public List<SheetItem> getSheetItemList() {
        return sheetItemList;
    }

    public Sheet setSheetItemList(List<SheetItem> sheetItemList) {
        this.sheetItemList = sheetItemList;
        return this;
    }
}
