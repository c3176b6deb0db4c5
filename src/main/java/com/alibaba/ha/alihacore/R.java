package com.alibaba.ha.alihacore;

public final class R {
    private R() {
    }

    /**
     * Holds the {@code bool} constant
     */
    public static final class bool {
        public static final int alihacore_test = 2131034118;
        public static final int alihaprotocol_test = 2131034119;

        private bool() {
        }
    }

}
