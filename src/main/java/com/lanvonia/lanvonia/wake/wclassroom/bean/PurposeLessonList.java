/*
 * A PageResponse page whose entries are SubjectItemBean items in wPurposeLessonVoList.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.vo.PageResponse;

import java.util.ArrayList;

@Keep
public class PurposeLessonList extends PageResponse{
public ArrayList<SubjectItemBean> wPurposeLessonVoList;
}
