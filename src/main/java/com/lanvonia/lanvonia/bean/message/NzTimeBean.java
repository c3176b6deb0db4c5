/*
 * Holds one flag per weekday for the practice reminder; the constructor sets all seven at once and
 * each setter changes one day.
 */
package com.lanvonia.lanvonia.bean.message;

/**
 * The weekdays (Monday cb1 ... Sunday cb7) on which the practice reminder rings, stored as JSON.
 */
public class NzTimeBean {
    /**
     * A true flag means the reminder rings on that day; with all seven false it rings on no day.
     */
    private boolean cb1;
    private boolean cb2;
    private boolean cb3;
    private boolean cb4;
    private boolean cb5;
    private boolean cb6;
    private boolean cb7;

    /**
     * The arguments go in weekday order, Monday first, so swapping two of them moves the reminder
     * to other days.
     */
    public NzTimeBean(boolean cb1, boolean cb2, boolean cb3, boolean cb4, boolean cb5, boolean cb6, boolean cb7) {
        this.cb1 = cb1;
        this.cb2 = cb2;
        this.cb3 = cb3;
        this.cb4 = cb4;
        this.cb5 = cb5;
        this.cb6 = cb6;
        this.cb7 = cb7;
    }

    public boolean isCb1() {
        return cb1;
    }

    /**
     * Changing one day leaves the other six as they were.
     */
    public void setCb1(boolean cb1) {
        this.cb1 = cb1;
    }

    public boolean isCb2() {
        return cb2;
    }

    public void setCb2(boolean cb2) {
        this.cb2 = cb2;
    }

    public boolean isCb3() {
        return cb3;
    }

    public void setCb3(boolean cb3) {
        this.cb3 = cb3;
    }

    public boolean isCb4() {
        return cb4;
    }

    public void setCb4(boolean cb4) {
        this.cb4 = cb4;
    }

    public boolean isCb5() {
        return cb5;
    }

    public void setCb5(boolean cb5) {
        this.cb5 = cb5;
    }

    public boolean isCb6() {
        return cb6;
    }

    public void setCb6(boolean cb6) {
        this.cb6 = cb6;
    }

    public boolean isCb7() {
        return cb7;
    }

    public void setCb7(boolean cb7) {
        this.cb7 = cb7;
    }
}
