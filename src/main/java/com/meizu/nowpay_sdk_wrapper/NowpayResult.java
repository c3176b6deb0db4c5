/*
 * Classifies a payment response by its respCode and reports it through one of the three Result
 * callbacks, choosing a display message. "00" means success and "02" means cancel. "01" and "03"
 * are errors whose text is pulled out of respMsg by regex. Any other code, null included, becomes
 * an unknown error. errorCode only matters for one special-cased message.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.indpay.process.R;
import com.meizu.pay_base_channel.PayChannelLoger;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NowpayResult {

    public interface Result {
        void onNowPaySuccess(String message);
        void onNowPayCanceled();
        void onNowPayError(String code, String error);
    }

    private static final String TAG = "NowpayResult";

    private String mRespCode;
    private String mRespMsg;
    private String mErrorCode;

    public NowpayResult(String respCode, String respMsg, String errorCode) {
        mRespCode = respCode;
        mRespMsg = respMsg;
        mErrorCode = errorCode;
        PayChannelLoger.w(TAG, "respCode:" + mRespCode + ", respMsg:" + mRespMsg + ", errorCode:" + mErrorCode);
    }

    // 异常信息映射
    private String mapErrorMsg(String inputMsg, String defMapMsg) {
        // Group 1 is the digit code and group 2 the text after any run of dots, commas or spaces.
        // For example, "[7, limit 500]" yields code "7" and text "limit 500".
        ArrayList<String> regList = regPatternParse(inputMsg, "\\[([0-9]+)[\\.,，．\\s]*(.+)\\]");

        // A match always fills three entries (the whole match plus two groups), so a size above 2
        // means respMsg had the bracketed form. Otherwise the default text is returned.
        if (regList.size() > 2) {
            String errCode = regList.get(1);
            String errMsg = regList.get(2);

            // For errorCode "E004" with code 7, the first digit run becomes the amount in a fixed
            // limit message. For example, 500 gives a message saying payment may not exceed 500
            // yuan.
            if ("E004".equals(mErrorCode) && "7".equals(errCode)) {
                ArrayList<String> regExpList = regPatternParse(errMsg, "[0-9]+");

                if (regExpList.size() > 0) {
                    errMsg = "当前支付不允许超过" + regExpList.get(0) + "元，请使用其他支付方式";
                }
            }

            return errMsg;
        }

        return defMapMsg;
    }

    /**
     * Only the first match is used. The list holds groups 0 through groupCount, or is empty when
     * nothing matches.
     */
    private ArrayList<String> regPatternParse(String inputMsg, String regex) {
        ArrayList<String> regexResults = new ArrayList<>();

        Matcher matcherAur = Pattern.compile(regex).matcher(inputMsg);

        if (matcherAur.find()) {
            for (int i = 0; i <= matcherAur.groupCount(); i++) {
                regexResults.add(matcherAur.group(i));
            }
        }

        return regexResults;
    }

    public void parseResult(Context context, Result result) {
        Context appContext = context.getApplicationContext();
        if ("00".equals(mRespCode)) {
            result.onNowPaySuccess(appContext.getString(R.string.pay_base_channel_pay_success));
        } else if ("02".equals(mRespCode)) {
            result.onNowPayCanceled();
        } else if ("01".equals(mRespCode) || "03".equals(mRespCode)) {
            result.onNowPayError(mRespCode, TextUtils.isEmpty(mRespMsg)
                    ? appContext.getString(R.string.pay_base_channel_pay_fail)
                    : mapErrorMsg(mRespMsg, appContext.getString(R.string.pay_base_channel_pay_unknown_error)));

        } else {
            result.onNowPayError(mRespCode, appContext.getString(R.string.pay_base_channel_pay_unknown_error));
        }
        PayChannelLoger.e(TAG, "respCode:" + mRespCode + ", respMsg:" + mRespMsg + ", errorCode:" + mErrorCode);
    }

}
