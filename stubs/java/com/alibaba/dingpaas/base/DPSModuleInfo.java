/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSModuleInfo): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public class DPSModuleInfo {
    public String moduleName;

    public DPSModuleInfo(String moduleName) {
        this.moduleName = moduleName;
    }
}
