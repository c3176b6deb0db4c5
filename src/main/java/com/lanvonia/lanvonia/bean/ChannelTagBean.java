/*
 * Holds a list of topic entries, each with a title, a description, small and large image URLs and
 * an integer topic number. Each getter and setter only copies one value in or out, with no checks.
 */
package com.lanvonia.lanvonia.bean;

import java.util.List;

public class ChannelTagBean {

    /**
     * Null until setTopics is given a list; getTopics hands back that same reference, not a copy.
     */
    private List<TopicsEntity> topics;

    public List<TopicsEntity> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicsEntity> topics) {
        this.topics = topics;
    }

    /**
     * One topic entry; its fields are independent and never checked against each other.
     */
    public static class TopicsEntity {
        private String publish_topic_desc;
        private String publish_topic_small_image_url;
        private String publish_topic_title;
        private String publish_topic_large_image_url;
        /**
         * The only numeric field, which reads 0 until it is set.
         */
        private int publish_topic;

        public String getPublish_topic_desc() {
            return publish_topic_desc;
        }

        public void setPublish_topic_desc(String publish_topic_desc) {
            this.publish_topic_desc = publish_topic_desc;
        }

        public String getPublish_topic_small_image_url() {
            return publish_topic_small_image_url;
        }

        public void setPublish_topic_small_image_url(String publish_topic_small_image_url) {
            this.publish_topic_small_image_url = publish_topic_small_image_url;
        }

        public String getPublish_topic_title() {
            return publish_topic_title;
        }

        public void setPublish_topic_title(String publish_topic_title) {
            this.publish_topic_title = publish_topic_title;
        }

        public String getPublish_topic_large_image_url() {
            return publish_topic_large_image_url;
        }

        public void setPublish_topic_large_image_url(String publish_topic_large_image_url) {
            this.publish_topic_large_image_url = publish_topic_large_image_url;
        }

        public int getPublish_topic() {
            return publish_topic;
        }

        public void setPublish_topic(int publish_topic) {
            this.publish_topic = publish_topic;
        }

    }
}
