/*
 * Keeps one process-wide on/off flag: setMode maps an integer mode onto it, and isEnabled reads
 * it.
 */
package com.meizu.flyme.indpay.process.base.util;

public class ModeSwitch {
    /**
     * The flag is static, so one value is shared by every caller of this class.
     */
    private static boolean enabled;  //默认不启用

    // 模式 1 和 3 启用，其余不启用
    public static void setMode(int newMode) {
        switch (newMode) {
            case 0:
                enabled = false;
                break;
            case 1:
                enabled = true;
                break;

            case 2:
                enabled = false;
                break;
            case 3:
                enabled = true;
                break;

            // Negative and out-of-range modes also turn the flag off.
            default:
                enabled = false;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
