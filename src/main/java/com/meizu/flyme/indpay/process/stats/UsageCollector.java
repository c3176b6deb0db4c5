package com.meizu.flyme.indpay.process.stats;

import java.util.Map;

/**
 * usage collector interface
 */
public interface UsageCollector {

    /**
     * 记录页面起始
     * @param page
     */
    public void onPageStart(String page);

    /**
     * 记录页面终点
     * @param page
     */
    public void onPageEnd(String page) ;


    /**
     * 记录行为
     * @param action
     * @param page
     * @param params
     */
    public void onEvent(String action, String page, Map<String, String> params);
}
