/*
 * Wraps one AliPlayInfo in a Serializable bean. Serializing it also needs AliPlayInfo to be
 * serializable.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AliPlayInfo;

import java.io.Serializable;

@Keep
public class HealthManagerPlanInfoBean implements Serializable{
	public AliPlayInfo videoVO;
}
