/*
 * Carries the newcomer page payload: a banner string, the knowledge entries that
 * YogaProblemListAdapter shows and the lesson entries that NewComerLessonAdapter shows. Getters
 * return the stored lists directly, and they stay null until set.
 */
package com.lanvonia.lanvonia.wake.practice.newcomer.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class NewComerLessonResp {

    private String banner;
    /**
     * Accessor names capitalize the leading w, as in getWIntroductionKnowledgeVOS, while the field
     * keeps it lowercase.
     */
    private List<WIntroductionKnowledgeVOSBean> wIntroductionKnowledgeVOS;
    private List<WPurposeLessonVOSBean> wPurposeLessonVOS;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<WIntroductionKnowledgeVOSBean> getWIntroductionKnowledgeVOS() {
        return wIntroductionKnowledgeVOS;
    }

    public void setWIntroductionKnowledgeVOS(List<WIntroductionKnowledgeVOSBean> wIntroductionKnowledgeVOS) {
        this.wIntroductionKnowledgeVOS = wIntroductionKnowledgeVOS;
    }

    public List<WPurposeLessonVOSBean> getWPurposeLessonVOS() {
        return wPurposeLessonVOS;
    }

    public void setWPurposeLessonVOS(List<WPurposeLessonVOSBean> wPurposeLessonVOS) {
        this.wPurposeLessonVOS = wPurposeLessonVOS;
    }
}
