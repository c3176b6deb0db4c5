/*
 * Wraps one page of SearchMoreBean rows in a PageObject under the contents field.
 */
package com.lanvonia.lanvonia.wake.search.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;

import java.io.Serializable;

@Keep
public class SearchMoreListResp implements Serializable {
  public PageObject<SearchMoreBean> contents;
}
