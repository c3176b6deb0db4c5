/*
 * Part of the stand-in for the app's backend (test scope): the methods of the shop jobs, i.e.
 * prepare an order, create it, the pay parameters of each pay path and the Meizu store's prepay
 * order (the pay stand-ins answer unpaid, so an order stays unpaid), order list / detail /
 * delete / refund, the coupon lists, code redemption and the coupons usable for a product, and
 * the download URLs of lesson files.
 */
package com.lanvonia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopMethods {

    /** Unpaid orders close after this many seconds (order_expire_at). */
    static final long ORDER_TTL = 30 * 60;

    public static void install(Map<String, Handler> handlers) {
        handlers.put("lanvonia.app.order.info.prepare", ShopMethods::prepareOrder);
        handlers.put("lanvonia.app.order.add", ShopMethods::addOrder);
        handlers.put("lanvonia.app.third.unified.order.add", ShopMethods::payParams);
        handlers.put("lanvonia.app.order.status.get", ShopMethods::orderStatus);
        handlers.put("lanvonia.app.xiaomi.session.verify.get", ShopMethods::xiaomiSessionVerify);
        handlers.put("pay/order/place", ShopMethods::meizuPlaceOrder);
        handlers.put("lanvonia.app.user.orders.get", ShopMethods::userOrders);
        handlers.put("lanvonia.app.user.order.detail.get", ShopMethods::orderDetail);
        handlers.put("lanvonia.app.user.order.del", ShopMethods::deleteOrder);
        handlers.put("lanvonia.app.user.order.refund", ShopMethods::refundOrder);
        handlers.put("lanvonia.app.user.order.share", ShopMethods::shareOrder);
        handlers.put("lanvonia.app.user.all.coupons.get", call -> coupons(call, 0));
        handlers.put("lanvonia.app.user.unused.coupons.get", call -> coupons(call, 1));
        handlers.put("lanvonia.app.user.used.coupons.get", call -> coupons(call, 2));
        handlers.put("lanvonia.app.user.expired.coupons.get", call -> coupons(call, 3));
        handlers.put("lanvonia.app.coupon.activate", ShopMethods::activateCoupon);
        handlers.put("lanvonia.app.svip.sales.get", ShopMethods::svipSales);
        handlers.put("lanvonia.app.lesson.status.get", ShopMethods::lessonStatus);
        handlers.put("lanvonia.app.user.coupon.get", ShopMethods::productCoupons);
        handlers.put("lanvonia.app.meditation.lesson.audio.get", ShopMethods::downloadUrl);
        handlers.put("lanvonia.app.comprehensive2.lesson.vedio.get", ShopMethods::downloadUrl);
        handlers.put("lanvonia.app.trainingplan.vedio.get", ShopMethods::downloadUrl);
        handlers.put("lanvonia.app.lecture.lesson.audio.get", ShopMethods::downloadUrl);
        handlers.put("lanvonia.app.down.load.video.play.info.get", call -> fileUrl(call, "definition"));
        handlers.put("lanvonia.app.app.asanas.vedio.get", call -> fileUrl(call, "fileName"));
    }

    /** A money amount in yuan with two decimals, as orders carry it. */
    static BigDecimal yuan(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String text(JsonObject row, String key, String fallback) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    static double number(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    /**
     * The product of a source type as PrepareOrderHelper reads it: 1 SVIP, 2 lesson, 3 live,
     * 4 training camp, 5 health plan (6 a live tip). A wrong id gets 4006.
     */
    static JsonObject product(ApiCall call, int type, long id) {
        JsonObject row;
        JsonObject product = new JsonObject();
        switch (type) {
            case 1:
                row = call.store.byId("svipProducts", id);
                if (row == null && !call.store.list("svipProducts").isEmpty()) {
                    row = call.store.list("svipProducts").get(0);
                }
                if (row != null) {
                    product.addProperty("name", text(row, "name", ""));
                    product.addProperty("desc", text(row, "desc", ""));
                    product.addProperty("pic", text(row, "picUrl", ""));
                    product.addProperty("price", number(row, "price"));
                }
                break;
            case 2:
                row = call.store.byId("lessons", id);
                if (row != null) {
                    // The picture is the one the lesson's classroom rows show.
                    JsonObject shown = call.store.byId("classroomLessons", id);
                    product.addProperty("name", text(row, "title", ""));
                    product.addProperty("desc", text(row, "title", ""));
                    product.addProperty("pic", shown == null ? "" : text(shown, "lessonMediumUrl", ""));
                    product.addProperty("price", number(row, "price"));
                    product.addProperty("category", (int) number(row, "lesson_category"));
                }
                break;
            case 3:
                row = call.store.byId("lives", id);
                if (row != null) {
                    product.addProperty("name", text(row, "title", ""));
                    product.addProperty("desc", text(row, "title", ""));
                    product.addProperty("pic", text(row, "picUrl", ""));
                    product.addProperty("price", number(row, "price"));
                }
                break;
            case 4:
                row = call.store.byId("camps", id);
                if (row != null) {
                    product.addProperty("name", text(row, "name", ""));
                    product.addProperty("desc", text(row, "phase", ""));
                    product.addProperty("pic", text(row, "publicityImg", ""));
                    // The price the camp page shows: svipPrice for an SVIP, else a non-zero activityPrice, else orgPrice.
                    double activityPrice = number(row, "activityPrice");
                    product.addProperty("price", call.user != null && "1".equals(text(call.user, "is_svip", "0")) ? number(row, "svipPrice")
                            : activityPrice != 0 ? activityPrice : number(row, "orgPrice"));
                }
                break;
            case 5:
                row = call.store.byId("healthManagers", id);
                if (row != null) {
                    product.addProperty("name", text(row, "name", text(row, "title", "")));
                    product.addProperty("desc", text(row, "name", text(row, "title", "")));
                    product.addProperty("pic", text(row, "picUrl", ""));
                    // The plan's price is the sale price that its detail page shows.
                    product.addProperty("price", number(row, "svipPrice"));
                }
                break;
            case 6:
                // A tip in a live room (AwardFragment): the viewer names the amount.
                row = call.store.byId("lives2", id);
                if (row != null) {
                    double amount = Double.parseDouble(call.required("orderAmount"));
                    if (amount <= 0) {
                        throw new ApiError(4002, "打赏金额错误");
                    }
                    product.addProperty("name", "打赏：" + text(row, "live2_title", ""));
                    product.addProperty("desc", text(row, "live2_title", ""));
                    product.addProperty("pic", text(row, "live2_home_list_pic_url", ""));
                    product.addProperty("price", amount);
                }
                break;
            default:
                row = null;
        }
        if (row == null) {
            throw new ApiError(4006, "商品不存在");
        }
        product.addProperty("id", row.get("id").getAsLong());
        product.addProperty("type", type);
        return product;
    }

    /** The user's coupons (userCoupons joined with couponDefs) in the app's Coupon shape. */
    static List<JsonObject> userCoupons(ApiCall call, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject owned : call.store.where("userCoupons", "userId", userId)) {
            // Channel coupons (CoreMethods) name their coupon by a channel code, not a couponDefs id.
            JsonObject def = call.store.first("couponDefs", "id", owned.get("couponId").getAsString());
            if (def == null) {
                continue;
            }
            long expireAt = (long) number(owned, "expireAt");
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", def.get("id").getAsLong());
            coupon.addProperty("coupon2user_id", owned.get("id").getAsLong());
            coupon.addProperty("coupon_type", (int) number(def, "type"));
            coupon.addProperty("coupon_title", text(def, "title", ""));
            coupon.addProperty("coupon_category", (int) number(def, "category"));
            coupon.addProperty("coupon_value", (int) number(def, "value"));
            coupon.addProperty("coupon2user_start_at", (long) number(owned, "startAt"));
            coupon.addProperty("coupon2user_expire_at", expireAt);
            coupon.addProperty("coupon2user_status", owned.has("status") ? owned.get("status").getAsInt() : 1);
            coupon.addProperty("coupon2product_type", (int) number(def, "productType"));
            coupon.addProperty("product_id", (long) number(def, "productId"));
            coupon.addProperty("expired", expireAt > 0 && expireAt < now());
            coupon.addProperty("hasExpired", expireAt > 0 && expireAt < now() ? 1 : 0);
            coupon.addProperty("canBeUsed", coupon.get("coupon2user_status").getAsInt() == 1
                    && coupon.get("hasExpired").getAsInt() == 0 ? 1 : 0);
            out.add(coupon);
        }
        return out;
    }

    /** Whether an unused, unexpired coupon applies to a product (coupon2product_type: 1 lesson, 3 live, 5 SVIP). */
    static boolean applies(JsonObject coupon, int productType, long productId) {
        if (coupon.get("coupon2user_status").getAsInt() != 1 || coupon.get("expired").getAsBoolean()) {
            return false;
        }
        int target = coupon.get("coupon2product_type").getAsInt();
        long targetId = coupon.get("product_id").getAsLong();
        boolean typeMatches = (target == 1 && productType == 2) || (target == 3 && productType == 3)
                || (target == 5 && productType == 1) || target == 0;
        return typeMatches && (targetId == 0 || targetId == productId);
    }

    static Object prepareOrder(ApiCall call) {
        JsonObject user = call.requireUser();
        int type = (int) call.longParam("sourceType", 0);
        long id = call.longParam("sourceId", 0);
        JsonObject product = product(call, type, id);
        int usable = 0;
        for (JsonObject coupon : userCoupons(call, user.get("id").getAsString())) {
            if (applies(coupon, type, id)) {
                usable++;
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("productId", id);
        resp.addProperty("productName", product.get("name").getAsString());
        resp.addProperty("productType", type);
        resp.addProperty("productDesc", product.get("desc").getAsString());
        resp.addProperty("productUrl", product.get("pic").getAsString());
        resp.addProperty("productPrice", product.get("price").getAsDouble());
        resp.addProperty("isHMS", call.longParam("isHMS", 0));
        resp.addProperty("expireAt", now() + ORDER_TTL);
        resp.addProperty("couponAmount", usable);
        resp.addProperty("subGroupBookingID", call.longParam("subGroupBookingID", 0));
        if (product.has("category")) {
            resp.addProperty("lessonCategory", product.get("category").getAsInt());
        }
        return resp;
    }

    /**
     * addOrderSourceType as PrepareOrderHelper sends it (1 SVIP, 4 lesson, 2 live, 11 camp, 12
     * health plan; 3 a live tip from LiveApiHelper.createLiveOrder) mapped to the product type of
     * prepareOrder (6 for a tip).
     */
    static int productTypeOfAddSource(int addOrderSourceType) {
        switch (addOrderSourceType) {
            case 1: return 1;
            case 4: return 2;
            case 2: return 3;
            case 3: return 6;
            case 11: return 4;
            case 12: return 5;
            default: throw new ApiError(4002, "参数错误: addOrderSourceType");
        }
    }

    /** order_source_type of OrderInfo2 for a product type. */
    static int orderSourceType(int productType, JsonObject product) {
        switch (productType) {
            case 1: return 11;
            case 3: return 6;
            case 4: return 18;
            case 5: return 20;
            case 6: return 8;
            default:
                int category = product.has("category") ? product.get("category").getAsInt() : 0;
                return category == 2 ? 21 : category == 4 ? 12 : category == 0 ? 27 : 10;
        }
    }

    static List<JsonObject> ordersOf(ApiCall call, JsonObject user) {
        return call.store.where("shopOrders", "user_id", user.get("id").getAsString());
    }

    /** Closes the user's unpaid orders whose time has run out. */
    static void expire(List<JsonObject> orders) {
        for (JsonObject order : orders) {
            if (order.get("order_status").getAsInt() == 1 && order.get("order_expire_at").getAsLong() < now()) {
                order.addProperty("order_status", 3);
            }
        }
    }

    /** Creates an unpaid order; a still open order for the same product gets 4055 (a tip, type 6, is new each time), a used coupon 4054. */
    static Object addOrder(ApiCall call) {
        JsonObject user = call.requireUser();
        int productType = productTypeOfAddSource((int) call.longParam("addOrderSourceType", 0));
        long sourceId = call.longParam("sourceId", 0);
        JsonObject product = product(call, productType, sourceId);
        List<JsonObject> orders = ordersOf(call, user);
        expire(orders);
        for (JsonObject order : orders) {
            if (productType != 6 && order.get("order_status").getAsInt() == 1 && order.get("product_type").getAsInt() == productType
                    && order.get("source_id").getAsLong() == sourceId) {
                throw new ApiError(4055, "您已经创建了该订单");
            }
        }
        double price = product.get("price").getAsDouble();
        double amount = price;
        long coupon2UserId = call.longParam("coupon2userID", 0);
        if (coupon2UserId != 0) {
            JsonObject chosen = null;
            for (JsonObject coupon : userCoupons(call, user.get("id").getAsString())) {
                if (coupon.get("coupon2user_id").getAsLong() == coupon2UserId) {
                    chosen = coupon;
                }
            }
            if (chosen == null) {
                throw new ApiError(4006, "优惠券不存在");
            }
            if (chosen.get("coupon2user_status").getAsInt() != 1) {
                throw new ApiError(4054, "优惠券已使用");
            }
            if (!applies(chosen, productType, sourceId)) {
                throw new ApiError(4006, "优惠券不可用于该商品");
            }
            // coupon_value as the app's Coupon reads it: a discount in tenths of 折 (80 = 8折), cash in fen.
            int value = chosen.get("coupon_value").getAsInt();
            amount = chosen.get("coupon_category").getAsInt() == 1 ? price * value / 100.0 : Math.max(0, price - value / 100.0);
        }
        long created = now();
        JsonObject order = new JsonObject();
        order.addProperty("user_id", user.get("id").getAsLong());
        order.addProperty("order_name", product.get("name").getAsString());
        order.addProperty("order_amount", yuan(amount));
        order.addProperty("order_original_amount", yuan(price));
        order.addProperty("order_status", 1);
        order.addProperty("order_source_type", orderSourceType(productType, product));
        order.addProperty("product_type", productType);
        order.addProperty("source_id", sourceId);
        order.addProperty("order_pay_path", 0);
        order.addProperty("order_create_at", created);
        order.addProperty("order_paid_at", 0);
        order.addProperty("order_expire_at", created + ORDER_TTL);
        order.addProperty("coupon2user_id", coupon2UserId);
        order.addProperty("isRefunding", 0);
        call.store.insert("shopOrders", order);
        order.addProperty("order_sn", "WK" + order.get("id").getAsLong());
        JsonObject resp = new JsonObject();
        resp.addProperty("id", order.get("id").getAsLong());
        resp.addProperty("orderSn", order.get("order_sn").getAsString());
        resp.addProperty("orderAmount", yuan(amount));
        resp.addProperty("orderExpireAt", order.get("order_expire_at").getAsLong());
        resp.addProperty("orderOriginalAmount", yuan(price));
        return resp;
    }

    static JsonObject ownOrder(ApiCall call, String param) {
        JsonObject user = call.requireUser();
        JsonObject order = call.store.byId("shopOrders", call.longParam(param, 0));
        if (order == null || order.get("user_id").getAsLong() != user.get("id").getAsLong()) {
            throw new ApiError(4006, "订单不存在");
        }
        List<JsonObject> one = new ArrayList<>();
        one.add(order);
        expire(one);
        return order;
    }

    /**
     * The parameters of one pay path for an unpaid order. They name the order but carry no
     * credentials; the pay stand-ins answer unpaid, so the order keeps status 1. An order whose
     * time ran out gets 4057.
     */
    static Object payParams(ApiCall call) {
        JsonObject order = ownOrder(call, "orderId");
        int status = order.get("order_status").getAsInt();
        if (status == 3) {
            throw new ApiError(4057, "订单已过期");
        }
        if (status != 1) {
            throw new ApiError(4006, "订单状态不可支付");
        }
        String payPath = call.required("payPath");
        order.addProperty("order_pay_path", Integer.parseInt(payPath));
        String sn = order.get("order_sn").getAsString();
        String amount = order.get("order_amount").getAsString();
        String name = order.get("order_name").getAsString();
        JsonObject p = new JsonObject();
        switch (payPath) {
            case "3":
                p.addProperty("orderStr", "out_trade_no=" + sn + "&total_amount=" + amount + "&subject=" + name);
                break;
            case "4":
                p.addProperty("appId", "WECHAT_APP_ID");
                p.addProperty("partnerId", "stand-in");
                p.addProperty("prepayId", "prepay_" + sn);
                p.addProperty("nonceStr", Long.toHexString(order.get("id").getAsLong() * 7919));
                p.addProperty("timeStamp", String.valueOf(now()));
                p.addProperty("paySign", "");
                break;
            case "15":
                p.addProperty("productName", name);
                p.addProperty("productDesc", name);
                p.addProperty("amount", amount);
                p.addProperty("requestId", sn);
                p.addProperty("merchantName", "stand-in");
                p.addProperty("merchantId", "stand-in");
                p.addProperty("applicationID", "stand-in");
                p.addProperty("serviceCatalog", "X6");
                p.addProperty("sdkChannel", "1");
                p.addProperty("url", "");
                p.addProperty("sign", "");
                break;
            case "17":
                p.addProperty("cp_trade_no", sn);
                p.addProperty("createTime", order.get("order_create_at").getAsLong());
                p.addProperty("productId", order.get("source_id").getAsString());
                p.addProperty("productName", name);
                p.addProperty("productBody", name);
                p.addProperty("productUnit", "个");
                p.addProperty("buyAmount", 1);
                p.addProperty("perPrice", order.get("order_amount").getAsDouble());
                p.addProperty("totalFee", order.get("order_amount").getAsDouble());
                p.addProperty("attach", String.valueOf(order.get("id").getAsLong()));
                break;
            case "18":
            case "20":
            case "24":
                p.addProperty("orderAmount", amount);
                p.addProperty("storeOrder", sn);
                p.addProperty("orderTitle", name);
                p.addProperty("orderDesc", name);
                p.addProperty("notifyUrl", "");
                p.addProperty("orderTime", String.valueOf(order.get("order_create_at").getAsLong()));
                break;
            default:
                throw new ApiError(4002, "不支持的支付方式");
        }
        JsonObject resp = new JsonObject();
        resp.add("payParam", p);
        return resp;
    }

    /**
     * The Meizu store server's place order (the Meizu SDK's pay/order/place): the prepay order of
     * the unpaid order that pay path 17's parameters named (cp_trade_no, total_price), as
     * ResultModel's value; another order state gets 4006, another amount 4002.
     */
    static Object meizuPlaceOrder(ApiCall call) {
        JsonObject order = call.store.first("shopOrders", "order_sn", call.required("cp_trade_no"));
        if (order != null) {
            expire(List.of(order));
        }
        if (order == null || order.get("order_status").getAsInt() != 1) {
            throw new ApiError(4006, "订单状态不可支付");
        }
        if (order.get("order_amount").getAsDouble() != Double.parseDouble(call.required("total_price"))) {
            throw new ApiError(4002, "订单金额不符");
        }
        JsonObject info = new JsonObject();
        info.addProperty("order_id", "MZ" + order.get("id").getAsLong());
        info.addProperty("app_id", call.param("app_id", ""));
        info.addProperty("cp_trade_no", order.get("order_sn").getAsString());
        info.addProperty("product_subject", call.param("product_subject", ""));
        info.addProperty("total_price", call.required("total_price"));
        JsonObject prepay = new JsonObject();
        prepay.add("orderInfo", info);
        JsonObject resp = new JsonObject();
        resp.add("value", prepay);
        return resp;
    }

    /** Xiaomi sign-in check of the pay page (payPath 24): true only for a session the store holds for that Xiaomi uid. */
    static Object xiaomiSessionVerify(ApiCall call) {
        String session = call.param("session", "");
        JsonObject known = call.store.first("xiaomiSessions", "uid", call.param("userId", ""));
        JsonObject resp = new JsonObject();
        resp.addProperty("verified", !session.isEmpty() && known != null && session.equals(known.get("session").getAsString()));
        return resp;
    }

    static JsonObject orderInfo(JsonObject order) {
        JsonObject info = order.deepCopy();
        info.addProperty("hasExpired", order.get("order_status").getAsInt() == 3 ? 1 : 0);
        return info;
    }

    /** The product of an order as the bean the screens read (lesson / live / camp). */
    static void addProduct(ApiCall call, JsonObject order, JsonObject resp) {
        int type = order.get("product_type").getAsInt();
        long id = order.get("source_id").getAsLong();
        if (type == 2) {
            JsonObject lesson = call.store.byId("lessons", id);
            if (lesson != null) {
                JsonObject bean = PracticeLessonMethods.lessonBean(call, lesson);
                JsonObject shown = call.store.byId("classroomLessons", id);
                bean.addProperty("lesson_big_url", shown == null ? "" : text(shown, "lessonMediumUrl", "")); // the prepare page's picture
                resp.add("lesson", bean);
            }
        } else if (type == 3) {
            JsonObject live = call.store.byId("lives", id);
            if (live != null) {
                live = live.deepCopy();
                live.addProperty("live2_detail_top_pic_url", text(live, "picUrl", "")); // AppLive's picture, as the order screens read it
                resp.add("live", live);
            }
        } else if (type == 4) {
            JsonObject camp = call.store.byId("camps", id);
            if (camp != null) {
                camp = camp.deepCopy();
                int items = call.store.where("campItems", "campId", String.valueOf(id)).size();
                camp.addProperty("itemNum", items); // OrderStatusResp.CampInfo; the order list and detail read item_num
                camp.addProperty("item_num", items);
                camp.addProperty("orderImg", text(camp, "publicityImg", "")); // the prepare page's picture; the list and detail read order_img
                camp.addProperty("order_img", text(camp, "publicityImg", ""));
                resp.add("camp", camp);
            }
        }
    }

    /** The order after paying: PayActivity reads the status (still 1 after a stand-in pay). */
    static Object orderStatus(ApiCall call) {
        JsonObject order = ownOrder(call, "orderId");
        JsonObject resp = new JsonObject();
        resp.add("order", orderInfo(order));
        addProduct(call, order, resp);
        resp.add("coupons", new JsonArray());
        return resp;
    }

    /** odltp as MyOrderPagerAdapter sends it: 1 all ("全部"), 3 paid ("已支付"); 0 all, 2 waiting for pay. 10 a page, newest first. */
    static Object userOrders(ApiCall call) {
        JsonObject user = call.requireUser();
        int listType = (int) call.longParam("odltp", 0);
        int pg = (int) Math.max(1, call.longParam("pg", 1));
        List<JsonObject> orders = ordersOf(call, user);
        expire(orders);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject order = orders.get(i);
            int status = order.get("order_status").getAsInt();
            boolean keep = listType == 0 || listType == 1 || (listType == 2 && status == 1)
                    || (listType == 3 && status == 4);
            if (keep) {
                rows.add(order);
            }
        }
        int size = 10;
        JsonArray list = new JsonArray();
        for (int i = (pg - 1) * size; i < Math.min(rows.size(), pg * size); i++) {
            JsonObject item = new JsonObject();
            item.add("order", orderInfo(rows.get(i)));
            addProduct(call, rows.get(i), item);
            if (item.has("camp")) {
                item.add("wActivityCamp", item.remove("camp")); // MyOrder reads the camp as wActivityCamp
            }
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pages", (rows.size() + size - 1) / size);
        page.addProperty("current", pg);
        page.addProperty("total", rows.size());
        page.add("list", list);
        JsonObject resp = new JsonObject();
        resp.add("orders", page);
        return resp;
    }

    static Object orderDetail(ApiCall call) {
        JsonObject order = ownOrder(call, "odi");
        JsonObject resp = new JsonObject();
        resp.add("order", orderInfo(order));
        addProduct(call, order, resp);
        long coupon2UserId = order.get("coupon2user_id").getAsLong();
        if (coupon2UserId != 0) {
            for (JsonObject coupon : userCoupons(call, order.get("user_id").getAsString())) {
                if (coupon.get("coupon2user_id").getAsLong() == coupon2UserId) {
                    resp.add("coupon", coupon);
                }
            }
        }
        return resp;
    }

    /** Only an order that is not paid can be deleted. */
    static Object deleteOrder(ApiCall call) {
        JsonObject order = ownOrder(call, "odi");
        if (order.get("order_status").getAsInt() == 4) {
            throw new ApiError(4006, "已支付的订单不能删除");
        }
        call.store.delete("shopOrders", order.get("id").getAsLong());
        JsonObject resp = new JsonObject();
        resp.addProperty("msg", "删除成功");
        return resp;
    }

    /** A paid order is marked refunding. */
    static Object refundOrder(ApiCall call) {
        JsonObject order = ownOrder(call, "odi");
        if (order.get("order_status").getAsInt() != 4) {
            throw new ApiError(4006, "该订单不能退款");
        }
        order.addProperty("isRefunding", 1);
        JsonObject resp = new JsonObject();
        resp.addProperty("msg", "退款申请已提交");
        return resp;
    }

    /** After a paid order was shared (OrderResultActivity): the order is marked shared and its share text answered. */
    static Object shareOrder(ApiCall call) {
        JsonObject order = ownOrder(call, "odi");
        if (order.get("order_status").getAsInt() != 4) {
            throw new ApiError(4006, "订单未支付");
        }
        order.addProperty("shared", 1);
        JsonObject resp = new JsonObject();
        resp.addProperty("sharedDesc", "你已分享「" + order.get("order_name").getAsString() + "」");
        return resp;
    }

    /** filter: 0 all, 1 unused, 2 used, 3 expired; CouponsResp, 10 a page (pg from 1). */
    static Object coupons(ApiCall call, int filter) {
        JsonObject user = call.requireUser();
        int pg = (int) Math.max(1, call.longParam("pg", 1));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : userCoupons(call, user.get("id").getAsString())) {
            boolean expired = coupon.get("expired").getAsBoolean();
            int status = coupon.get("coupon2user_status").getAsInt();
            boolean keep = filter == 0 || (filter == 1 && status == 1 && !expired) || (filter == 2 && status == 2)
                    || (filter == 3 && status == 1 && expired);
            if (keep) {
                rows.add(coupon);
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("coupons", page(rows, pg, 10));
        return resp;
    }

    static JsonObject page(List<JsonObject> rows, int pg, int size) {
        JsonArray list = new JsonArray();
        for (int i = (pg - 1) * size; i < Math.min(rows.size(), pg * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pages", (rows.size() + size - 1) / size);
        page.addProperty("current", pg);
        page.addProperty("total", rows.size());
        page.add("list", list);
        return page;
    }

    /** The SVIP offers (svipProducts) as SVipSalesResp, for the buy prompt on lesson and live pages. */
    static Object svipSales(ApiCall call) {
        JsonArray sales = new JsonArray();
        for (JsonObject row : call.store.list("svipProducts")) {
            JsonObject sale = new JsonObject();
            sale.addProperty("id", row.get("id").getAsLong());
            sale.addProperty("svip_sale_title", text(row, "name", ""));
            sale.addProperty("svip_sale_desc", text(row, "desc", ""));
            sale.addProperty("svip_sale_price", yuan(number(row, "price")).toPlainString());
            sale.addProperty("svip_sale_show_price", yuan(number(row, "price")).toPlainString());
            sales.add(sale);
        }
        JsonObject resp = new JsonObject();
        resp.add("sVipSales", sales);
        resp.addProperty("notice", "");
        return resp;
    }

    /**
     * Whether a downloaded lesson (lssi) may still be played with check-in: lesson_status 0 while
     * it is on sale, lesson_canplay 1 when it is free, bought (a paid order) or the user is SVIP.
     * A lesson that is gone gets 4027.
     */
    static Object lessonStatus(ApiCall call) {
        JsonObject user = call.requireUser();
        long lssi = call.longParam("lssi", 0);
        JsonObject lesson = call.store.byId("lessons", lssi);
        if (lesson == null) {
            throw new ApiError(4027, "课程已下架");
        }
        boolean canPlay = number(lesson, "price") == 0 || "1".equals(text(user, "is_svip", "0"));
        for (JsonObject order : ordersOf(call, user)) {
            if (order.get("product_type").getAsInt() == 2 && order.get("source_id").getAsLong() == lssi
                    && order.get("order_status").getAsInt() == 4) {
                canPlay = true;
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("lesson_status", 0);
        resp.addProperty("lesson_canplay", canPlay ? 1 : 0);
        return resp;
    }

    /** Redeems an exchange code (couponc) once per user; an unknown code gets 4006. */
    static Object activateCoupon(ApiCall call) {
        JsonObject user = call.requireUser();
        String code = call.required("couponc");
        JsonObject def = null;
        for (JsonObject row : call.store.list("couponDefs")) {
            if (!text(row, "code", "").isEmpty() && code.equalsIgnoreCase(text(row, "code", ""))) {
                def = row;
            }
        }
        if (def == null) {
            throw new ApiError(4006, "兑换码无效");
        }
        String userId = user.get("id").getAsString();
        for (JsonObject owned : call.store.where("userCoupons", "userId", userId)) {
            if (owned.get("couponId").getAsString().equals(def.get("id").getAsString()) && owned.has("code")) {
                throw new ApiError(4007, "该兑换码已使用");
            }
        }
        JsonObject owned = new JsonObject();
        owned.addProperty("userId", user.get("id").getAsLong());
        owned.addProperty("couponId", def.get("id").getAsLong());
        owned.addProperty("status", 1);
        owned.addProperty("startAt", now());
        owned.addProperty("expireAt", now() + 30L * 24 * 3600);
        owned.addProperty("code", code);
        call.store.insert("userCoupons", owned);
        JsonObject resp = new JsonObject();
        resp.addProperty("msg", "兑换成功");
        return resp;
    }

    /** The user's unused coupons that apply to a product (ChooseCouponActivity), as CouponNewResp. */
    static Object productCoupons(ApiCall call) {
        JsonObject user = call.requireUser();
        int productType = (int) call.longParam("productType", 0);
        long productId = call.longParam("productId", 0);
        int pageNum = (int) Math.max(1, call.longParam("pageNum", 1));
        int pageSize = (int) Math.max(1, call.longParam("pageSize", 10));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject coupon : userCoupons(call, user.get("id").getAsString())) {
            if (applies(coupon, productType, productId)) {
                rows.add(coupon);
            }
        }
        JsonObject page = page(rows, pageNum, pageSize);
        JsonObject resp = new JsonObject();
        resp.add("couponList", page.get("list"));
        resp.addProperty("pages", page.get("pages").getAsInt());
        resp.addProperty("pageNum", pageNum);
        resp.addProperty("pageSize", pageSize);
        resp.addProperty("total", rows.size());
        return resp;
    }

    /**
     * The URL of a file named by the given parameter: a lesson video in each definition its lesson offers (definition +
     * videoId, as the lesson's play info answers it: 4036 when the user may not play it); asanas: fileName.
     */
    static Object fileUrl(ApiCall call, String param) {
        String file = call.required(param);
        if ("definition".equals(param) && PracticeLessonMethods.DEFINITIONS.contains(file)) {
            return PracticeLessonMethods.videoPlayInfo(call);
        }
        for (JsonObject row : call.store.where("downloadFiles", "file", file)) {
            JsonObject resp = new JsonObject();
            resp.addProperty("url", text(row, "url", ""));
            return resp;
        }
        throw new ApiError(4006, "文件不存在");
    }

    /** The URL of a lesson file (file, lssi) that the server serves; an unknown file gets 4006. */
    static Object downloadUrl(ApiCall call) {
        String file = call.required("file");
        for (JsonObject row : call.store.where("downloadFiles", "file", file)) {
            JsonObject resp = new JsonObject();
            resp.addProperty("url", text(row, "url", ""));
            return resp;
        }
        throw new ApiError(4006, "文件不存在");
    }
}
