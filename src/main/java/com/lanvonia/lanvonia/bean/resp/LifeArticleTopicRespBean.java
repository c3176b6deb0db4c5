/*
 * Response holding a list of LifeTopic entries under articleTopics.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.chair.LifeTopic;

import java.util.List;

public class LifeArticleTopicRespBean {
    public List<LifeTopic> articleTopics;
}
