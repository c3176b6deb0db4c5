// Stand-in for the Alibaba YW IM SDK Pointcut (not served by any registry): the hook point a UI advice class is attached to.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
