/*
 * Describes one payment option: type, title, hint, enabled flag and an optional dismiss listener.
 */
package com.meizu.flyme.indpay.process.pay;

public class PayOption {
    public Dismissible dismissListener;
    /**
     * Stays true when the no-argument constructor is used.
     */
    public boolean enabled = true;
    public String hint;
    public String title;
    public int type;

    public PayOption(boolean enabled, int type, String title, String hint, Dismissible dismissListener) {
        this.enabled = enabled;
        this.type = type;
        this.title = title;
        this.hint = hint;
        this.dismissListener = dismissListener;
    }

    public PayOption() {
    }
}
