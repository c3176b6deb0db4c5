// Stand-in for Huawei HMS Api (not served by any registry): names an HMS API a client is built with.
package com.huawei.hms.api;

public class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
