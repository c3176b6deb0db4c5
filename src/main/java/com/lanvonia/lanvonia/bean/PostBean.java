/*
 * Builds a post request body from one shared instance; getPostBean overwrites its post id and
 * returns that same object, while site stays fixed.
 */
package com.lanvonia.lanvonia.bean;

public class PostBean {

    public static final PostBean POST_BEAN= new PostBean();
    /**
     * 文章id
     */
    private String post;

    /*
       站点
   */
    private String site = "_2";

    private PostBean() {

    }

    private PostBean setPost(String post) {
        this.post = post;
        return this;
    }

    public static PostBean getPostBean(String id) {
        return POST_BEAN.setPost(id);
    }
}
