/*
 * Adapts a title string to CustomTabEntity so CommonTabLayout can show a text tab.
 */
package com.lanvonia.lanvonia.bean.publish;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One text-only tab of a CommonTabLayout.
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * 0 is never a valid Android resource id, so the tab has neither a selected nor an unselected
     * icon.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
