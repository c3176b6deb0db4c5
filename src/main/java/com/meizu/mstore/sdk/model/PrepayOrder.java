package com.meizu.mstore.sdk.model;

import java.util.Map;

/**
 * The prepay order the Meizu store server answers (stands in for the missing class of that
 * name); orderInfo is handed on to the pay process as JSON.
 */
public class PrepayOrder {

    public Map<String, Object> orderInfo;

    @Override
    public String toString() {
        return "PrepayOrder{orderInfo=" + orderInfo + "}";
    }
}
