/*
 * Checks the signature on a JSON payment response. checkSign reads the top-level code, takes the
 * nested value object and its sign, rebuilds the signed string from value's other fields, and
 * hands both to Signer with the client sign key from stored device info. initSecure must run
 * before checkSign, since the key lookup and Signer use its context.
 */
package com.meizu.flyme.indpay.process.base.request.response;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.indpay.log.Loger;
import com.meizu.flyme.indpay.process.base.request.entry.IPayResponseListener;
import com.meizu.flyme.indpay.secure.Signer;
import com.meizu.flyme.indpay.sign.ParamBuilder;
import com.meizu.flyme.indpay.storage.ServerDeviceInfo;
import com.meizu.flyme.indpay.storage.StorageManager;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IndPayResponseListener<T> implements IPayResponseListener<T> {

    private static final int REQUEST_RESPONSE_CODE_SUCCESS = 200;

    private Context mContext;

    @Override
    public boolean checkSign(String response) {
        String clientSignKey = getClientSignKey(mContext);
        String responseSign = "";
        String bizContent = "";

        try {
            JSONObject obj = new JSONObject(response);
            int code = obj.getInt("code");
            String msg = obj.getString("message");

            // Responses whose code is not 200 are reported as passing without a signature check.
            if (code != REQUEST_RESPONSE_CODE_SUCCESS) {
                Loger.e("check sign : error code not check !!! msg : " + msg);
                return true;
            }

            // value holds its own JSON object as a string, so sign is read from inside it and not
            // from the top level.
            String value = parseJsonValue(response, "value");
            responseSign = parseJsonValue(value, "sign");

            bizContent = transModelStr2BaseStr(value);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty key fails at once, so without stored server info no success response passes.
        if (TextUtils.isEmpty(clientSignKey) || !Signer.checkSign(mContext, bizContent, responseSign, clientSignKey)) {
            return false;
        }
        return true;
    }

    /**
     * Adds every key except sign and sign_type to ParamBuilder in sorted order, each with its
     * value as text. For example, keys {b, sign, a} become a then b. An object with no keys gives
     * an empty string.
     */
    private String transModelStr2BaseStr(String bizContent) throws JSONException {
        JSONObject obj = new JSONObject(bizContent);

        ArrayList<String> list = new ArrayList<String>();
        JSONArray keys = obj.names();
        if (keys == null) {
            return "";
        }
        for (int i = 0; i < keys.length(); i++) {
            String data = keys.getString(i);
            if (!data.equals("sign") && !data.equals("sign_type")) {
                list.add(keys.getString(i));
            }
        }
        Collections.sort(list);

        ParamBuilder builder = ParamBuilder.getInstance();
        for (String key : list) {
            builder.param(key, obj.optString(key));
        }

        return builder.build();
    }

    protected String parseJsonValue(String json, String key) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String value = jsonObject.getString(key);
        return value;
    }

    protected String getClientSignKey(Context context) {
        ServerDeviceInfo serverDeviceInfo = StorageManager.getServerDeviceInfo(context);
        if (serverDeviceInfo != null) {
            return serverDeviceInfo.getClientSignKey();
        }
        // Returned when no server device info is stored.
        return "";
    }

    public void initSecure(Context context) {
        mContext = context;
    }
}
