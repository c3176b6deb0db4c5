/*
 * Response wrapper holding a list of LiveTag items; the list may be null.
 */
package com.lanvonia.lanvonia.bean.chair;

import com.lanvonia.lanvonia.bean.LiveTag;

import java.util.List;

public class LiveTagResp {

    public List<LiveTag> tags;

}
