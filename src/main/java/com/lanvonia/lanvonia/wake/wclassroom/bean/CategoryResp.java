/*
 * Wraps the top-level CategoryItem list, and each node may nest its own children.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class CategoryResp  {
	public List<CategoryItem> wCategoryList;
}
