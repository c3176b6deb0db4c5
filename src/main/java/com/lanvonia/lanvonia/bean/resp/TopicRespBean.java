package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.TopicEntity;

/**
 * A topic page: the topic and one page of its posts.
 */
public class TopicRespBean {
    public TopicEntity topic;
    public PublishRespBean publishes;
}
