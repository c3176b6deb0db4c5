package com.meizu.statsapp.v3;

/**
 * The package type a usage-stats instance is started for (stands in for a missing class of
 * the stats SDK; the store SDK starts it as APP).
 */
public enum PkgType {
    APP,
    GAME
}
