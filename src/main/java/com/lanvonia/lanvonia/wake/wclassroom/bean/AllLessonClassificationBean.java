/*
 * Holds five lists of CategoryDetailListBean entries, each with a getter and setter and no logic.
 * @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class AllLessonClassificationBean {

    /**
     * Each list stays null until its setter runs, so readers must check for null before iterating.
     */
    private List<CategoryDetailListBean> categoryDetailVoLList;
    /**
     * All five lists share one element type. Only the field a list is stored in tells it apart
     * from the others, so a setter call with the wrong list is not caught by the compiler.
     */
    private List<CategoryDetailListBean> categoryDetailVoTimeList;
    private List<CategoryDetailListBean> categoryDetailVoTagList;
    private List<CategoryDetailListBean> categoryDetailVoSectList;
    private List<CategoryDetailListBean> categoryDetailVoOrderList;

    public List<CategoryDetailListBean> getCategoryDetailVoLList() {
        return categoryDetailVoLList;
    }

    public void setCategoryDetailVoLList(List<CategoryDetailListBean> categoryDetailVoLList) {
        this.categoryDetailVoLList = categoryDetailVoLList;
    }

    public List<CategoryDetailListBean> getCategoryDetailVoTimeList() {
        return categoryDetailVoTimeList;
    }

    public void setCategoryDetailVoTimeList(List<CategoryDetailListBean> categoryDetailVoTimeList) {
        this.categoryDetailVoTimeList = categoryDetailVoTimeList;
    }

    public List<CategoryDetailListBean> getCategoryDetailVoTagList() {
        return categoryDetailVoTagList;
    }

    public void setCategoryDetailVoTagList(List<CategoryDetailListBean> categoryDetailVoTagList) {
        this.categoryDetailVoTagList = categoryDetailVoTagList;
    }

    public List<CategoryDetailListBean> getCategoryDetailVoSectList() {
        return categoryDetailVoSectList;
    }

    public void setCategoryDetailVoSectList(List<CategoryDetailListBean> categoryDetailVoSectList) {
        this.categoryDetailVoSectList = categoryDetailVoSectList;
    }

    public List<CategoryDetailListBean> getCategoryDetailVoOrderList() {
        return categoryDetailVoOrderList;
    }

    public void setCategoryDetailVoOrderList(List<CategoryDetailListBean> categoryDetailVoOrderList) {
        this.categoryDetailVoOrderList = categoryDetailVoOrderList;
    }
}
