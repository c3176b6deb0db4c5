/*
 * A PagedRespBean response whose list field carries the PublishBean items of one page.
 */
package com.lanvonia.lanvonia.bean.publish;

import com.lanvonia.lanvonia.bean.PagedRespBean;

import java.util.List;

public class PublishRespBean extends PagedRespBean {

    public List<PublishBean> list;
}
