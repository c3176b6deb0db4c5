/*
 * Holds one boolean flag that the constructor sets and the setter can change later.
 */
package com.lanvonia.lanvonia.bean.message;

public class CanTsBean {
    private boolean canTs;

    public CanTsBean(boolean canTs) {
        this.canTs = canTs;
    }

    public boolean isCanTs() {
        return canTs;
    }

    public void setCanTs(boolean canTs) {
        this.canTs = canTs;
    }
}
