// Stand-in for the Alibaba YW IM SDK advice base (not served by any registry): keeps the pointcut an advice class was created for.
package com.alibaba.mobileim.aop;

public abstract class BaseAdvice {
    protected final Pointcut pointcut;

    public BaseAdvice(Pointcut pointcut) {
        this.pointcut = pointcut;
    }
}
