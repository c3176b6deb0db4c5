/*
 * Verifies a JSON response by rebuilding its signed content and checking it against the sign field
 * with a per-device key. verify reads the envelope's code, and for code 200 takes the value
 * object, reads its sign and passes value to buildSignContent, which joins the other fields in
 * name order through ParamsBuilder. The key comes from CredentialStore through the overridable
 * getSignKey. verify uses the context stored by setContext for both the key lookup and
 * Signer.checkSign.
 */
package com.meizu.flyme.indpay.process.base.request.handler;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.flyme.indpay.credential.CredentialStore;
import com.meizu.flyme.indpay.credential.DeviceCredentials;
import com.meizu.flyme.indpay.log.AppLogger;
import com.meizu.flyme.indpay.params.ParamsBuilder;
import com.meizu.flyme.indpay.process.base.request.api.ResponseHandler;
import com.meizu.flyme.indpay.secure.Signer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SignedResponseHandler<T> implements ResponseHandler<T> {
    private static final int SUCCESS_CODE = 200;
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean verify(String response) {
        boolean verify = true;
        String sign = "";
        String signContent = "";
        // The key is looked up before parsing; missing credentials give an empty key, which makes
        // verify return false further down.
        String key = getSignKey(this.context);
        try {
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            String message = json.getString("message");
            // Any code other than 200 logs the message and returns true without a signature check,
            // so a code 500 response passes.
            if (code != 200) {
                AppLogger.log("check sign : error code not check !!! msg : " + message);
                return true;
            }
            // A missing code, message, value or sign field throws JSONException, which makes
            // verify return false.
            String value = getJsonField(response, "value");
            sign = getJsonField(value, "sign");
            signContent = buildSignContent(value);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // An empty key or empty sign fails verification without calling Signer.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(sign)) {
            verify = false;
        } else {
            verify = Signer.checkSign(this.context, signContent, sign, key);
        }
        return verify;
    }

    // Joins all fields except the signature ones, sorted by name, into the signed content.
    private String buildSignContent(String value) throws JSONException {
        JSONObject json = new JSONObject(value);
        List<String> nameList = new ArrayList<>();
        JSONArray array = json.names();
        // names() is null for an object with no fields, so an empty value yields empty signed
        // content.
        if (array == null) {
            return "";
        }
        for (int i = 0; i < array.length(); i++) {
            String name = array.getString(i);
            // sign and sign_type are left out; e.g. {"b":"2","a":"1","sign":"x"} contributes only
            // a and b, appended as a then b after sorting.
            if (!(name.equals("sign") || name.equals("sign_type"))) {
                nameList.add(array.getString(i));
            }
        }
        Collections.sort(nameList);
        ParamsBuilder builder = ParamsBuilder.create();
        for (String name2 : nameList) {
            // optString gives each value as text, so numbers and nested objects join in their
            // string form.
            builder.append(name2, json.optString(name2));
        }
        return builder.build();
    }

    /**
     * Returns the empty string when no credentials exist, which makes verify fail; subclasses can
     * override to supply another key.
     */
    protected String getSignKey(Context context) {
        DeviceCredentials credentials = CredentialStore.getCredentials(context);
        if (credentials != null) {
            return credentials.getSignKey();
        }
        return "";
    }

    protected String getJsonField(String json, String key) throws JSONException {
        return new JSONObject(json).getString(key);
    }
}
