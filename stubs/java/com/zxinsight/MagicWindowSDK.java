// Stand-in for MagicWindow MagicWindowSDK (not served by any registry): keeps the configuration and hands out the one MLink router.
package com.zxinsight;

public class MagicWindowSDK {
    private static MWConfiguration configuration;

    public static void initSDK(MWConfiguration config) {
        configuration = config;
        MLink.getInstance(config.context);
    }

    public static MLink getMLink() {
        return MLink.getInstance(configuration != null ? configuration.context : null);
    }
}
