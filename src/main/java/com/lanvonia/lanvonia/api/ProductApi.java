/*
 * Looks up coupons, either for one product or as the user's coupon lists, and redeems a coupon
 * code. The four by-product wrappers funnel into fetchProducts, which uses defaultParams with
 * signAndSerialize on the head() builder. The list and redeem calls use commonParams with
 * encodeSignedBody on post(). A value of -1 marks an unused id slot in fetchProducts.
 */
package com.lanvonia.lanvonia.api;

import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.callback.HttpCallback;

import java.util.Map;

/**
 * 优惠券相关接口
 */
public class ProductApi {

    public static void fetchProductsByCourse(long content,int page,Object tag, HttpCallback callback){
        // Course is productType 2 with the id in the first slot; series uses 3, package 1 and
        // bundle 4, each with its id in its own slot.
        fetchProducts(2,content,-1,-1,-1,page,tag,callback);
    }

    public static void fetchProductsBySeries(long content,int page,Object tag, HttpCallback callback){
        fetchProducts(3,-1,content,-1,-1,page,tag,callback);
    }

    public static void fetchProductsByPackage(long content,int page,Object tag, HttpCallback callback){
        fetchProducts(1,-1,-1,content,-1,page,tag,callback);
    }

    public static void fetchProductsByBundle(long content,int page,Object tag, HttpCallback callback){
        fetchProducts(4,-1,-1,-1,content,page,tag,callback);
    }

    private static void fetchProducts(int productType,long course,long series,long pack,long bundle,
                               int pageNum,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.defaultParams();
        params.put("productType",String.valueOf(productType));
        // Every wrapper fills exactly one slot, and all four checks write the same productId key,
        // so if several were set the last one checked, bundle, would win. For example,
        // fetchProductsBySeries(42, 1) gives productType 3, productId 42, pageNum 1 and pageSize
        // 10. A caller passing -1 as its id gets no productId at all.
        if(course!=-1){
            params.put("productId",String.valueOf(course));
        }
        if(series!=-1){
            params.put("productId",String.valueOf(series));
        }
        if(pack !=-1){
            params.put("productId",String.valueOf(pack));
        }
        if(bundle != -1){
            params.put("productId",String.valueOf(bundle));
        }

        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize",String.valueOf(10));
        String content = RequestParams.signAndSerialize(params);
        HttpClient.head().url(ApiEndpoints.userCouponUrl).content(content).addHeader("Content-Type", "application/json").tag(tag)
                .build().execute(callback);
    }

    /**
     * Each of the four page methods sends only pg, and they differ only in endpoint: all coupons
     * here, then unused, used and expired in the next three.
     */
    public static void fetchCoursePage(int pageNum,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg",String.valueOf(pageNum));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserAllCouponsUrl).content(json).tag(tag).build().execute(callback);
    }

    public static void fetchSeriesPage(int pageNum,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg",String.valueOf(pageNum));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserUnusedCouponsUrl).content(json).tag(tag).build().execute(callback);
    }

    public static void fetchPackagePage(int pageNum,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg",String.valueOf(pageNum));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserUsedCouponsUrl).content(json).tag(tag).build().execute(callback);
    }

    public static void fetchBundlePage(int pageNum,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        params.put("pg",String.valueOf(pageNum));
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.getUserExpiredCouponsUrl).content(json).tag(tag).build().execute(callback);
    }


    public static void fetchByCoupon(String coupon,Object tag, HttpCallback callback){
        Map<String, String> params = RequestParams.commonParams();
        // The coupon code is put as given, so a null code becomes a null map value rather than
        // text.
        params.put("couponc",coupon);
        String json = RequestParams.encodeSignedBody(params);
        HttpClient.post().url(ApiEndpoints2.activateCouponUrl).content(json).tag(tag).build().execute(callback);
    }
}
