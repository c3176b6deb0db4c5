/*
 * Response wrapper whose only field, tags, holds a LiveTag list.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.LiveTag;

import java.util.List;

public class LiveTagResp {
    public List<LiveTag> tags;
}
