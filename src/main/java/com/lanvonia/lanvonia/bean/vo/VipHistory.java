/*
 * Plain record of a history entry: text fields plus a flag for givingName.
 */
package com.lanvonia.lanvonia.bean.vo;

public class VipHistory {
    public String type;
    public String title;
    public String time1;
    public String time2;

    public String givingName;
    public boolean hasGivingName;
}
