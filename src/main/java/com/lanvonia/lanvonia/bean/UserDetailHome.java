/*
 * Wraps one page of publish posts in a single public PublishRespBean field.
 */
package com.lanvonia.lanvonia.bean;

import com.lanvonia.lanvonia.bean.resp.PublishRespBean;

/**
 * 动态实体类
 */

public class UserDetailHome {
    public PublishRespBean publishes;
}
