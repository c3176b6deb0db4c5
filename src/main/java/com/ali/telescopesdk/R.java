package com.ali.telescopesdk;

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

    /**
     * Holds the {@code bool} constant
     */
    public static final class bool {
        public static final int alihacore_test = 2131034118;
        public static final int tbrest_test = 2131034125;

        private bool() {
        }
    }

}
