/*
 * A BaseResponse carrying watermark groups, each a WaterMarkTypeItem with its own image list.
 */
package com.lanvonia.lanvonia.bean.publish;

import com.lanvonia.lanvonia.bean.BaseResponse;

import java.util.List;

public class WaterMarkList extends BaseResponse {

    public List<WaterMarkTypeItem> watermakeTypeVoList;
}
