/*
 * Response holding a list of LifeTopic entries under vedioTopics.
 */
package com.lanvonia.lanvonia.bean.resp;

import com.lanvonia.lanvonia.bean.chair.LifeTopic;

import java.util.List;

public class LifeVideoTopicRespBean {
    public List<LifeTopic> vedioTopics;
}
