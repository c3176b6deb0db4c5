package com.meizu.mstore.sdk.pay.api;

import com.meizu.mstore.sdk.model.PrepayOrder;
import com.meizu.mstore.sdk.model.ResultModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The Meizu store pay API (stands in for the missing interface of that name): places an order
 * and answers its prepay order.
 */
public interface PayApi {

    @FormUrlEncoded
    @POST("pay/order/place")
    Call<ResultModel<PrepayOrder>> placeOrder(@FieldMap Map<String, String> params);
}
