package com.meizu.statsapp.v3;

/**
 * The package type a usage-stats instance is started for (stands in for the missing obfuscated
 * class com.meizu.statsapp.v3.e; the store SDK starts it as APP).
 */
public enum e {
    APP,
    GAME
}
