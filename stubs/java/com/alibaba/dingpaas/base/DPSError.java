/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.base.DPSError): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.base;

public class DPSError {
    public DPSErrClientCode code;
    public String reason;

    public DPSError(DPSErrClientCode code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "DPSError{code=" + (code == null ? "null" : code.name() + "(" + code.getValue() + ")") + ", reason='" + reason + "'}";
    }
}
