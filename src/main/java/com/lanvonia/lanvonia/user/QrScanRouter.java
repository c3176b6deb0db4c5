/*
 * Routes scanned QR text to one of two screens. JSON whose type is 1 and whose sign is non-empty
 * opens CaptureResultActivity in mode 1, and JSON that fails those checks or the object read goes
 * to QRScanningResultActivity. Text that is not JSON is then tried as a URL.
 */
package com.lanvonia.lanvonia.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lanvonia.lanvonia.utils.zxing.library.android.CaptureResultActivity;
import com.lanvonia.lanvonia.wake.mine.QRScanningResultActivity;

import okhttp3.HttpUrl;

public class QrScanRouter {

    public static void routeScanResult(Context context,String qrContent) {
        if (isJsonPayload(qrContent)) {
            try {
                // JsonParser accepts lenient input, so isJsonPayload can be true for text that is
                // not an object; getAsJsonObject then throws, and the catch sends it to
                // QRScanningResultActivity.
                JsonObject asJsonObject = new JsonParser()
                        .parse(qrContent)
                        .getAsJsonObject();
                // A missing "type" or "sign" makes get return null, and the resulting exception
                // falls into the catch below.
                int type = asJsonObject.get("type").getAsInt();
                String sign = asJsonObject.get("sign").getAsString();
                if (type == 1 && !TextUtils.isEmpty(sign)) {
                    CaptureResultActivity.start(context, qrContent, 1);
                } else {
                    QRScanningResultActivity.start(context,qrContent);
                }
            }catch (Exception e) {
                //解析出错， 直接扫描解析结果
                QRScanningResultActivity.start(context,qrContent);
            }
            return;
        }
        // HttpUrl.parse returns null for anything that is not an http or https URL. On the
        // lanvonia host, only paths containing qrcodeScanningLogin are handled, passing the "p"
        // parameter with mode 2. Other paths on that host do nothing.
        HttpUrl parse = HttpUrl.parse(qrContent);
        // Going by the indentation, the first else pairs with the host check and the second with
        // this null check.
        if (parse != null)// 正常的url
            if (TextUtils.equals(parse.host(), "h5.app.lanvonia.com")
                    && parse.pathSegments() != null
                    && parse.pathSegments().size() != 0) {
                if (parse.pathSegments().contains("qrcodeScanningLogin")) {
                    String loginParam = parse.queryParameter("p");
                    com.orhanobut.logger.Logger.d(loginParam);
                    // When "p" is absent, queryParameter returns null, and that null is passed on
                    // as the login parameter.
                    CaptureResultActivity.start(context, loginParam, 2);
                }
            } else {
                QRScanningResultActivity.start(context,qrContent);
            }
        else { // 解析错误，直接扫描解析结果
            QRScanningResultActivity.start(context,qrContent);
        }
    }

    public static boolean isJsonPayload(String input) {
        try {
            new JsonParser().parse(input);
            return true;
        } catch (JsonParseException e) {
            return false;
        }
    }

}
