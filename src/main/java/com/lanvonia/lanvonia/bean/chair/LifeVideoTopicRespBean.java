/*
 * Response wrapper for the video topic list, which may be null.
 */
package com.lanvonia.lanvonia.bean.chair;

import java.util.List;

public class LifeVideoTopicRespBean {
    public List<LifeTopic> vedioTopics;

}
