/*
 * Wraps the list of recently practiced lessons returned together.
 */
package com.lanvonia.lanvonia.wake.search.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class RecentPracticeResp {
    public List<RecentPracticeLessonBean> lessons;
}
