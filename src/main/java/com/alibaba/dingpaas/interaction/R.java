package com.alibaba.dingpaas.interaction;

public final class R {
    private R() {
    }

    /**
     * Holds string values
     */
    public static final class string {
        /**
         * Always a constant value of {@value}
         */
        public static final int app_name = 2131755387;

        private string() {
        }
    }

}
