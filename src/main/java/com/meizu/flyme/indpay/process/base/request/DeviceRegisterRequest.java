/*
 * Builds the device registration request. It reads the device's IMEI, serial number and MAC
 * address and signs them with a client key. The key goes out as the x_req_k parameter, and the
 * signed fields plus the sign go out as headers. The handler is set up to receive the response
 * parsed as SecureInfo.
 */
package com.meizu.flyme.indpay.process.base.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.meizu.flyme.indpay.process.base.request.api.Callback2;
import com.meizu.flyme.indpay.process.base.request.api.RequestBuilder2;
import com.meizu.flyme.indpay.process.base.request.api.RequestBuilderFactory;
import com.meizu.flyme.indpay.process.base.request.data.SecureInfo;
import com.meizu.flyme.indpay.process.base.request.handler.SignedResponseHandler;
import com.meizu.flyme.indpay.process.base.util.DeviceInfo;
import com.meizu.flyme.indpay.params.ParamsBuilder;
import com.meizu.flyme.indpay.secure.KeyManager;
import com.meizu.flyme.indpay.secure.Signer;

public class DeviceRegisterRequest extends BaseRequest {

    protected static final String BASE_URL = "https://pay.example";
    protected static final String REGISTER_URL = BASE_URL + "/api/device/register";

    public DeviceRegisterRequest(Context context, RequestBuilderFactory client) {
        super(context, client);
    }

    public Callback2 registerDevice(SignedResponseHandler<SecureInfo> handler) {
        handler.setContext(context);
        String imei = DeviceInfo.getImei(context);
        String sysSerial = DeviceInfo.getSerialNumber(context);
        String mac = DeviceInfo.getMacAddress(context);
        // The same client key both signs the content and travels with the request as the x_req_k
        // parameter.
        String xRequestKey = KeyManager.clientKey(context);

        // The signed string covers exactly the four values that are later sent as headers. If a
        // header's name or value changes without the same change here, the sign header no longer
        // matches what is sent.
        String signContent = ParamsBuilder.create()
                .add("version", "1.0")
                .add("imei", imei)
                .add("sn", sysSerial)
                .add("mac", mac)
                .build();
        String sign = Signer.sign(context, signContent, xRequestKey);
        RequestBuilder2 request = createRequest()
                .withUrl(REGISTER_URL)
                .withParam("x_req_k", xRequestKey)
                .withTypeToken(new TypeToken<SecureInfo>() {
                })
                .withHandler(handler)
                .withHeader("version", "1.0")
                .withHeader("imei", imei)
                .withHeader("sn", sysSerial)
                .withHeader("mac", mac)
                .withHeader("sign", sign);

        // This method only assembles the request; whatever the builder returns is handed straight
        // back to the caller.
        return request.build();
    }

}
