/*
 * Paged response that carries one UserCommentVO in its public commentVO field.
 */
package com.lanvonia.lanvonia.wake.everydayidea.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

@Keep
public class AddCommentBean extends PageResponse {
    public UserCommentVO commentVO;
}
