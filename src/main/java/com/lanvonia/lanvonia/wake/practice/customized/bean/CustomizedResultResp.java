/*
 * Wraps the questionnaire result in wbody, and is itself Serializable, so the whole result can be
 * passed on in one piece.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 答题结果
 */
@Keep
public class CustomizedResultResp  implements Serializable {

    public CustomizedBodyResult wbody;
}
