/*
 * Holds one page of live sessions plus the total of unfinished ones; @Keep stops shrinkers from
 * renaming its fields.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

@Keep
public class HomeworksResp {
    public PageObject<AppLive> lives;
    public int unfinishedLivesTotal;
}
