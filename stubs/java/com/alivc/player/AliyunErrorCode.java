// Stand-in for the Aliyun player AliyunErrorCode (not served by any registry): the error codes the stand-in player reports.
package com.alivc.player;

public enum AliyunErrorCode {
    ALIVC_ERROR_NO_INPUTFILE(4003),
    ALIVC_ERROR_LOADING_TIMEOUT(4008);

    private final int code;

    AliyunErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
