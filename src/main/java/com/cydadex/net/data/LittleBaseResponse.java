/*
 * Holds the status fields shared by API responses and nests typed responses that add one payload
 * each; StsInfoManager.fetchStsToken reads stsToken from StsTokenResponse.
 */
package com.cydadex.net.data;

import com.cydadex.sts.StsTokenInfo;

public class LittleBaseResponse {
    public int code;
    public String message;
    public String requestId;

    public boolean success;

    /**
     * These are non-static inner classes, so creating one requires an enclosing LittleBaseResponse
     * instance.
     */
    public class LittleUserInfoResponse extends LittleBaseResponse {
        public LittleUserInfo userData;

        @Override
        public String toString() {
            return "LittleUserInfoResponse{" +
                    "userData=" + userData +
                    '}';
        }
    }

    public class LittleMineVideoListResponse extends LittleBaseResponse {
        public LittleMineVideoInfo.VideoListBean videoList;
    }

    public class LittleMineVideoResponse extends LittleBaseResponse {
        public LittleMineVideoInfo mineVideoInfo;
    }

    public class StsTokenResponse extends LittleBaseResponse {
        public StsTokenInfo stsToken;
    }
}
