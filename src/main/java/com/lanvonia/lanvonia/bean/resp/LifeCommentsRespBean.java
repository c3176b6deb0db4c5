/*
 * Response holder that adds one page's list of comments to the paging fields it inherits from
 * PagedRespBean.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.PagedRespBean;
import com.lanvonia.lanvonia.bean.chair.LifeModelComment;

import java.util.List;

public class LifeCommentsRespBean extends PagedRespBean {
    public List<LifeModelComment> list;
}
