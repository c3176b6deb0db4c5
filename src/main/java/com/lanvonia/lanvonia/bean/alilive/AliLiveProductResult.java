/*
 * Paged response carrying one page of live-stream products.
 */
package com.lanvonia.lanvonia.bean.alilive;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.List;

public class AliLiveProductResult extends PageResponse {

    public List<AliLIveProductBean> liveProducts;
}
