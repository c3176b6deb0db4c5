/*
 * Holds data only, with no behavior. Every field is a reference type, including the boxed Integer
 * useraction, so any of them may be null.
 */
package com.lanvonia.lanvonia.bean.banner;

import java.io.Serializable;
import java.util.List;

public class AdmasterJDNewVO implements Serializable {


    public List<Tracking> ad_trackings;
    public String deepLink;
    public List<String> exp_track;
    public List<String> clk_track;
    public String apkPkgname;
    public Integer useraction;
    public List<String> deepLinkFollowUrl;


}
