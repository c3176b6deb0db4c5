/*
 * Wraps a single PublishRespBean in the publishes field and holds nothing else.
 */
package com.lanvonia.lanvonia.bean.user;

import com.lanvonia.lanvonia.bean.publish.PublishRespBean;

public class UserDetailHome {
    public PublishRespBean publishes;
}
