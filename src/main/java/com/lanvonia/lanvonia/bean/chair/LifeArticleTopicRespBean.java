/*
 * Response wrapper for the article topic list, which may be null.
 */
package com.lanvonia.lanvonia.bean.chair;

import java.util.List;

public class LifeArticleTopicRespBean {

    public List<LifeTopic> articleTopics;
}
