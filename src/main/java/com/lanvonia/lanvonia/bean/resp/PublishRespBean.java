/*
 * Paged publish response: PagedRespBean paging data plus a PublishBean list.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.PagedRespBean;
import com.lanvonia.lanvonia.bean.publish.PublishBean;

import java.util.List;

public class PublishRespBean extends PagedRespBean {
    public List<PublishBean> list;
}
