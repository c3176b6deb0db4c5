package com.lanvonia.lanvonia.utils;

import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.net.callback.ApiErrorHandler;
import com.lanvonia.lanvonia.net.callback.ApiSigner;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

/**
 * Reads a raw server reply: the decrypted data when the code is 200, otherwise "-" after the
 * error has been reported the way ApiCallback reports it.
 */
public class ResponseUtils {
    public static final String FAILED = "-";

    public static String parse(String json) {
        ApiResp resp = null;
        try {
            resp = GsonHolder.GSON.fromJson(json, ApiResp.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (resp == null) {
            ToastUtils.show("当前网络环境不稳定，请稍后重试");
            return FAILED;
        }
        if (resp.isOk()) {
            String data = ApiSigner.decrypt(resp.message);
            return data == null ? "" : data;
        }
        ApiErrorHandler.handle(resp.code, resp.message);
        return FAILED;
    }

    public static String getData(String json) {
        return parse(json);
    }

    public static String parseData(String json) {
        return parse(json);
    }

    public static String extractData(String json) {
        return parse(json);
    }
}
