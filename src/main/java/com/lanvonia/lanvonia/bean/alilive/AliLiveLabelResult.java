/*
 * Response carrying the list of live label entries.
 */
package com.lanvonia.lanvonia.bean.alilive;

import com.lanvonia.lanvonia.bean.BaseResponse;

import java.util.List;

public class AliLiveLabelResult extends BaseResponse {

    public List<AliLiveLabelBean> list;
}
