// Stand-in for wlfcolin FileDownloader 0.3.x (not on Maven Central): why an operation failed (a type string and the original cause).
package org.wlf.filedownloader.base;

public class FailReason extends Exception {
    public static final String TYPE_UNKNOWN = "FailReason_TYPE_UNKNOWN";
    public static final String TYPE_NETWORK_DENIED = "FailReason_TYPE_NETWORK_DENIED";
    public static final String TYPE_URL_ILLEGAL = "FailReason_TYPE_URL_ILLEGAL";
    public static final String TYPE_FILE_NOT_DETECT = "FailReason_TYPE_FILE_NOT_DETECT";
    public static final String TYPE_FILE_NOT_EXIST = "FailReason_TYPE_FILE_NOT_EXIST";

    private final String type;

    public FailReason(String detailMessage, String type) {
        super(detailMessage);
        this.type = type;
    }

    public FailReason(Throwable throwable) {
        super(throwable);
        this.type = TYPE_UNKNOWN;
    }

    public String getType() {
        return type;
    }

    public Throwable getOriginalCause() {
        return getCause() != null ? getCause() : this;
    }
}
