// Stand-in for a supplier's own ordering service: cart, promotions in the cart, order submit, orders by state,
// receipt and assessment, payment requests (answered unpaid: only paid() marks an order paid), addresses, cards.
// Part of StandInServer.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.*;

class Orders {
    static final String[] STATUS = {"已取消", "待处理", "配送中", "已完成"};
    /** the suppliers' Alipay signing key (PKCS8, Base64), made once a run: the app signs the payment order with it */
    static final String ALIPAY_KEY = alipayKey();

    static String alipayKey() {
        try {
            java.security.KeyPairGenerator g = java.security.KeyPairGenerator.getInstance("RSA");
            g.initialize(1024);
            return java.util.Base64.getEncoder().encodeToString(g.generateKeyPair().getPrivate().getEncoded());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register() {
        route("/ydhshoppingcar/OrderTotal", r -> {
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid");
            List<JsonObject> lines = cart(shop, orgaid, true);
            double base = 0;
            for (JsonObject c : lines) base += d(c, "qty") * d(Shop.unit(Shop.goods(shop, i(c, "FItemID")), i(c, "FUnitEntryID")), "FExchange");
            JsonArray out = new JsonArray();
            out.add(obj("FValue1", "商品种类", "FValue2", String.valueOf(lines.size())));
            out.add(obj("FValue1", "商品数量(最小单位)", "FValue2", Shop.qty(base)));
            out.add(obj("FValue1", "商品金额", "FValue2", money(cartSum(shop, orgaid, true))));
            out.add(obj("FValue1", "优惠金额", "FValue2", money(promotionYh(shop, orgaid))));
            return out;
        });
        route("/ydhshoppingcar/getorderdata", r -> cartVo(r, false));
        route("/ydhshoppingcar/getordereditdata", r -> cartVo(r, true));
        route("/ydhshoppingcar/GetOrderAmount", r -> {
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid");
            double sum = orderAmount(shop, orgaid);
            return obj("FValue1", money(sum), "FValue2", money(sum), "FValue3", String.valueOf(cart(shop, orgaid, true).size()));
        });
        route("/ydhshoppingcar/getcxbillzp", r -> {
            JsonObject shop = r.shop();
            JsonObject p = Legacy.promotion(shop, String.valueOf(r.i("_cxbillid")));
            JsonArray out = new JsonArray();
            for (JsonObject gift : list(arr(p, "gifts"))) {
                JsonObject g = Shop.goods(shop, i(gift, "FItemID"));
                JsonObject u = Shop.unit(g, i(gift, "FUnitEntryID"));
                out.add(obj("FGroupID", i(p, "id"), "FItemID", i(g, "FItemID"), "FImageUrl", s(g, "FImageUrl"), "FName", s(g, "FName"),
                        "FPrice", d(u, "price"), "FUnit", s(u, "FUnitName"), "FQty", 0, "FZsQty", "0", "FUseAuxUnitCacu", 0));
            }
            return out;
        });
        route("/ydhshoppingcar/HandleGoods", r -> {
            // _handle 1 删除, 2 选中, 3 取消选中; an empty _itemidlist means every line
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid");
            List<String> ids = List.of(r.s("_itemidlist").split(","));
            int handle = r.i("_handle");
            if (handle < 1 || handle > 3) throw new Fail("参数_handle不正确");
            for (JsonObject c : cart(shop, orgaid, false)) {
                if (!r.s("_itemidlist").isEmpty() && !ids.contains(s(c, "FItemID"))) continue;
                if (handle == 1) arr(shop, "cart").remove(c);
                else c.addProperty("sel", handle == 2 ? 1 : 0);
            }
            return null;
        });
        route("/ydhshoppingcar/addresslist", r -> {
            String orgaid = s(r.user(), "orgaid");
            return array(where(arr(r.shop(), "addresses"), a -> orgaid.equals(s(a, "orgaid"))).stream().map(Orders::addressVo).toList());
        });
        route("/ydhshoppingcar/saveaddress", Orders::saveAddress);
        route("/ydhshoppingcar/deladdress", r -> {
            JsonObject a = address(r, r.i("_id"));
            arr(r.shop(), "addresses").remove(a);
            r.msg = "删除成功";
            return null;
        });
        route("/ydhshoppingcar/paymentownerlist", r -> {
            String orgaid = s(r.user(), "orgaid");
            JsonArray out = new JsonArray();
            for (JsonObject c : where(arr(r.shop(), "cards"), c -> orgaid.equals(s(c, "orgaid")))) out.add(obj("FValue1", s(c, "id"), "FValue2", s(c, "owner"), "FValue3", ""));
            return out;
        });
        route("/ydhshoppingcar/paymentowneradd", r -> {
            String orgaid = s(r.user(), "orgaid"), owner = r.need("_owner");
            JsonArray cards = arr(r.shop(), "cards");
            for (JsonObject c : list(cards)) if (orgaid.equals(s(c, "orgaid")) && owner.equals(s(c, "owner"))) throw new Fail("该付款人已存在");
            cards.add(obj("id", nextId(r.store, "card"), "orgaid", orgaid, "owner", owner, "bank", ""));
            return null;
        });
        route("/ydhshoppingcar/paymentownerdel", r -> {
            String orgaid = s(r.user(), "orgaid"), owner = r.need("_owner");
            JsonArray cards = arr(r.shop(), "cards");
            for (JsonObject c : list(cards))
                if (orgaid.equals(s(c, "orgaid")) && owner.equals(s(c, "owner"))) {
                    cards.remove(c);
                    return null;
                }
            throw new Fail("该付款人不存在");
        });
        route("/ydhshoppingcar/saveordercheck", r -> {
            check(r.shop(), s(r.user(), "orgaid"));
            return null;
        });
        route("/ydhshoppingcar/couponlist", r -> {
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid");
            double amount = cartSum(shop, orgaid, true) - promotionYh(shop, orgaid);
            JsonArray out = new JsonArray();
            for (JsonObject c : couponsFor(shop, orgaid, amount)) out.add(couponVo(c));
            return obj("FCouponList", out, "FMaxAmount", money(amount), "FMuliUse", i(shop, "couponMultiUse"));
        });
        route("/ydhshoppingcar/VirtualMoney", r -> {
            JsonObject u = r.user();
            // 100 积分 = 1 元, at most the amount given
            int jf = Math.min(i(u, "jf"), (int) Math.floor(r.d("_maxamount") * 100));
            return obj("FVRMoney", jf, "FExAmount", money(jf / 100.0));
        });
        route("/ydhshoppingcar/OrderConfirmInfo", Orders::orderSubmitData);
        route("/ydhshoppingcar/confirmordercheck", r -> {
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid");
            double amount = check(shop, orgaid);
            if (r.d("_couponamount") + r.d("_vrmoneyexamount") > amount) throw new Fail("优惠金额不能大于订单金额");
            if (!r.s("_paymode").isEmpty() && !payModes(shop).contains(r.s("_paymode"))) throw new Fail("不支持该支付方式");
            return null;
        });
        route("/ydhshoppingcar/SaveOrder", Orders::submitOrder);
        route("/ydhshoppingcar/OrderTrace", r -> orderVo(r.shop(), order(r, r.i("_orderbillid"))));
        route("/ydhshoppingcar/ordermodify", Orders::editOrder);
        route("/ydhshoppingcar/ordercancel", r -> {
            JsonObject o = order(r, r.i("_billid"));
            if (i(o, "status") != 1) throw new Fail("订单已处理，不能取消");
            cancel(r.shop(), o, r.s("_memo"));
            r.msg = "订单已取消";
            return null;
        });
        route("/ydhaboutme/ordertracedsl", r -> records(r, 1, 0, false));
        route("/ydhaboutme/ordertracedsh", r -> records(r, 2, r.i("_billid"), false));
        route("/ydhaboutme/ordertraceywg", r -> records(r, 3, r.i("_billid"), true));
        route("/ydhaboutme/orderprepareeval", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : (JsonArray) records(r, 3, 0, false))
                if (!order(r, i(e.getAsJsonObject(), "FInterID")).has("assess")) out.add(e);
            return out;
        });
        route("/ydhaboutme/OrderConfirm", r -> {
            JsonObject o = order(r, r.i("_billid"));
            if (i(o, "status") != 2) throw new Fail("订单不在配送中，不能确认收货");
            o.addProperty("status", 3);
            o.addProperty("confirmTime", now());
            o.addProperty("confirmMemo", r.s("_memo"));
            JsonArray photos = new JsonArray();
            for (String img : r.s("_imagelist").split(",")) if (!img.isEmpty()) photos.add(obj("FValue", img));
            o.add("confirmPhotos", photos);
            r.msg = "已确认收货";
            return null;
        });
        route("/ydhaboutme/readorderconfirm", r -> {
            JsonObject shop = r.shop();
            JsonObject o = order(r, r.i("_billid"));
            JsonArray goods = new JsonArray();
            double sum = 0, aux = 0;
            int n = 0;
            for (JsonObject l : list(arr(o, "lines"))) {
                JsonObject g = Shop.goods(shop, i(l, "FItemID"));
                JsonObject u = Shop.unit(g, i(l, "FUnitEntryID"));
                sum += d(l, "qty");
                aux += d(l, "qty") * d(u, "FExchange");
                goods.add(obj("FOrder", ++n, "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FBarcode", s(g, "barcode"),
                        "FQty", Shop.qty(d(l, "qty")) + s(u, "FUnitName"), "FMemo", s(l, "memo"), "FPreSend", i(l, "presend"),
                        "FCheckMemo", s(l, "checkMemo"), "FCheckOk", i(l, "checkOk")));
            }
            return obj("FBillNo", s(o, "FOrderNo"), "FRemark", s(o, "FRemark"), "FCount", String.valueOf(n), "FSumQty", Shop.qty(sum),
                    "FSumAuxQty", Shop.qty(aux), "FGoodsList", goods);
        });
        route("/ydhaboutme/setgoodscheck", r -> {
            JsonObject l = orderLine(r);
            l.addProperty("checkOk", r.i("_status"));
            return null;
        });
        route("/ydhaboutme/setgoodscheckmemo", r -> {
            JsonObject l = orderLine(r);
            l.addProperty("checkMemo", r.s("_memo"));
            return null;
        });
        route("/ydhaboutme/OrderEvalGet", r -> {
            JsonObject o = order(r, r.i("_interid"));
            if (i(o, "status") != 3) throw new Fail("订单未完成，不能评价");
            return obj("FDate", s(o, "FOrderTime"), "FOrderNo", s(o, "FOrderNo"), "FOrderAmount", money(amount(o)),
                    "FVRMoney", String.valueOf((int) Math.floor(amount(o) / 10)));
        });
        route("/ydhaboutme/OrderEvalSet", r -> {
            JsonObject o = order(r, r.i("_interid"));
            if (i(o, "status") != 3) throw new Fail("订单未完成，不能评价");
            if (o.has("assess")) throw new Fail("该订单已评价");
            if (r.d("_buyscore") <= 0 || r.d("_shscore") <= 0) throw new Fail("请评分");
            o.add("assess", obj("buyScore", r.d("_buyscore"), "buyEval", r.s("_buyeval"), "shScore", r.d("_shscore"), "shEval", r.s("_sheval"), "suggest", r.s("_suggest")));
            // 评价送积分: 每10元1分
            JsonObject u = r.user();
            int jf = (int) Math.floor(amount(o) / 10);
            u.addProperty("jf", i(u, "jf") + jf);
            Me.jfRecord(r.shop(), s(u, "orgaid"), "评价订单" + s(o, "FOrderNo"), jf, i(u, "jf"));
            r.msg = "评价成功";
            return null;
        });
        // 支付: answers what the payment needs; the order stays unpaid until paid() (the payment platform's notice)
        route("/ydhShoppingCar/postwxconfirmpay", r -> {
            String id = payable(r);
            // The prepay id here is only the order id after "wx", and the sign is a fixed text. In
            // WeChat Pay the prepay id comes from its unified order, and the app payment checks a
            // sign computed over these fields with the merchant key. Nothing is created with
            // WeChat, and the order's paid flag is left as it was.
            return obj("appid", "wx_standin", "partnerid", "1900000109", "prepayid", "wx" + id, "package", "Sign=WXPay",
                    "noncestr", "n" + id, "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "standin");
        });
        route("/ydhshoppingcar/PayMentInfoAliPay", r -> {
            payable(r);
            JsonObject s = Central.supplier(r, r.need("_ydhid"));
            // The private key is a new RSA key made each run, and the partner id is a fixed
            // number. Alipay checks an app's signed payment order against the public key the
            // merchant registered, which no key made here can match.
            return obj("FCompanyKey", s(s, "FSupplierID"), "FAliPayPID", "2088000000000000", "FAliPayAccting", "pay@standin.example",
                    "FAliPayPrivate", ALIPAY_KEY, "FAliPayPublic", "standin", "FCallUrl", r.server.url + "/ydhshoppingcar/alipaynotify");
        });
        route("/ydhybpay/YbCashierPay", r -> {
            String id = payable(r);
            String orgaid = s(r.user(), "orgaid");   // one of the customer's own cards, as paymentownerlist lists them
            if (where(arr(r.shop(), "cards"), c -> orgaid.equals(s(c, "orgaid")) && r.s("_bankid").equals(s(c, "id"))).isEmpty()) throw new Fail("请选择付款人");
            return r.server.url + "/ydhybpay/cashier?billid=" + id + "&amount=" + r.s("_paymentamount");
        });
    }

    // ---- cart ----

    static List<JsonObject> cart(JsonObject shop, String orgaid, boolean selectedOnly) {
        return where(arr(shop, "cart"), c -> orgaid.equals(s(c, "orgaid")) && (!selectedOnly || i(c, "sel") == 1));
    }

    /**
     * the price of a cart line in its unit; a line of part boxes kept in the base unit ("priceUnit": the box unit it was bought in, FUseAuxPriceCacu)
     * is charged the box's price per base unit, as the legacy details show it
     */
    static double linePrice(JsonObject shop, JsonObject c) {
        JsonObject g = Shop.goods(shop, i(c, "FItemID")), u = Shop.unit(g, i(c, "FUnitEntryID"));
        JsonObject by = c.has("priceUnit") ? Shop.unit(g, i(c, "priceUnit")) : u;
        double ex = d(by, "FExchange") / d(u, "FExchange");
        return Shop.price(shop, g, by, d(c, "qty") / ex) / ex;
    }

    static double lineAmount(JsonObject shop, JsonObject c) {
        return Math.round(linePrice(shop, c) * d(c, "qty") * 100) / 100.0;
    }

    static double cartSum(JsonObject shop, String orgaid, boolean selectedOnly) {
        double sum = 0;
        for (JsonObject c : cart(shop, orgaid, selectedOnly)) sum += lineAmount(shop, c);
        return sum;
    }

    /** the promotions the selected cart lines reach */
    static List<JsonObject> reached(JsonObject shop, String orgaid) {
        return reached(shop, cart(shop, orgaid, true));
    }

    /**
     * the promotions lines (cart or order lines) reach: {p, times, yh, gifts:[{FItemID,FUnitEntryID,qty}], coupons}.
     * A promotion's "items" (empty = all the lines) must reach "minQty" (base units) or "minAmount"; a whole order's gifts or coupon come last,
     * for what the lines come to after the reductions: the amount the cart charges (and the legacy gift choice, CxZpGoods, is sent).
     */
    static List<JsonObject> reached(JsonObject shop, List<JsonObject> lines) {
        List<JsonObject> out = new ArrayList<>(), ps = list(arr(shop, "promotions"));
        ps.sort(Comparator.comparing(Orders::wholeGift));
        double yh = 0;
        for (JsonObject p : ps) {
            if (i(p, "FCxType") == 1) continue;
            double qty = 0, amount = 0;
            for (JsonObject c : lines) {
                boolean in = arr(p, "items").size() == 0;
                for (JsonElement id : arr(p, "items")) in |= id.getAsInt() == i(c, "FItemID");
                if (!in) continue;
                JsonObject g = Shop.goods(shop, i(c, "FItemID"));
                qty += d(c, "qty") * d(Shop.unit(g, i(c, "FUnitEntryID")), "FExchange");
                amount += lineAmount(shop, c);
            }
            if (wholeGift(p)) amount = Math.round((amount - yh) * 100) / 100.0;
            int times = times(p, qty, amount);
            if (times <= 0) continue;
            yh += d(p, "reduce") * times;
            JsonArray gifts = new JsonArray();
            for (JsonObject gift : list(arr(p, "gifts")))
                if (i(p, "allowSel") == 0) gifts.add(obj("FItemID", i(gift, "FItemID"), "FUnitEntryID", i(gift, "FUnitEntryID"), "qty", i(gift, "qty") * times));
            out.add(obj("p", p, "times", times, "yh", d(p, "reduce") * times, "gifts", gifts));
        }
        return out;
    }

    /** a promotion that gives gifts or a coupon for the whole order */
    static boolean wholeGift(JsonObject p) {
        return arr(p, "items").size() == 0 && !p.has("reduce");
    }

    /** how often a promotion is reached by a quantity (base units) or an amount ("once": at most once) */
    static int times(JsonObject p, double qty, double amount) {
        int times = p.has("minQty") ? (int) Math.floor(qty / d(p, "minQty")) : (int) Math.floor(amount / d(p, "minAmount"));
        return i(p, "once") == 1 ? Math.min(times, 1) : times;
    }

    /** what the selected cart lines come to after their promotions: the total that the cart's footers show */
    static double orderAmount(JsonObject shop, String orgaid) {
        return cartSum(shop, orgaid, true) - promotionYh(shop, orgaid);
    }

    static double promotionYh(JsonObject shop, String orgaid) {
        double yh = 0;
        for (JsonObject x : reached(shop, orgaid)) yh += d(x, "yh");
        return yh;
    }

    static JsonObject cartVo(Req r, boolean edit) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        JsonArray goods = new JsonArray(), zp = new JsonArray();
        double bzk = 0;
        int selected = 0;
        for (JsonObject c : cart(shop, orgaid, false)) {
            JsonObject g = Shop.goods(shop, i(c, "FItemID"));
            JsonObject u = Shop.unit(g, i(c, "FUnitEntryID"));
            JsonObject vo = Shop.goodsVo(shop, orgaid, g, u);
            double price = linePrice(shop, c);
            vo.addProperty("FPrice", money(price));
            vo.addProperty("FAmount", money(lineAmount(shop, c)));
            vo.addProperty("FQty", Shop.qty(d(c, "qty")) + s(u, "FUnitName"));
            vo.addProperty("FAuxQty", d(u, "FExchange") == 1 ? "" : "(" + Shop.qty(d(c, "qty") * d(u, "FExchange")) + s(Shop.unit(g, 0), "FUnitName") + ")");
            vo.addProperty("FYhAmount", price < d(u, "bzk") ? money((d(u, "bzk") - price) * d(c, "qty")) : "");
            vo.addProperty("FInvalid", d(g, "stock") <= 0 ? 1 : 0);
            vo.addProperty("FPreSend", 0);
            vo.addProperty("FDisDel", 0);
            if (!edit) vo.remove("FShoppingQtyV");
            if (i(c, "sel") == 1) {
                selected++;
                bzk += d(u, "bzk") * d(c, "qty");
            }
            goods.add(vo);
        }
        double sum = cartSum(shop, orgaid, true), yh = 0;
        for (JsonObject x : reached(shop, orgaid)) {
            JsonObject p = x.getAsJsonObject("p");
            yh += d(x, "yh");
            JsonArray gifts = new JsonArray(), coupons = new JsonArray();
            for (JsonObject gift : list(arr(x, "gifts"))) {
                JsonObject g = Shop.goods(shop, i(gift, "FItemID"));
                JsonObject u = Shop.unit(g, i(gift, "FUnitEntryID"));
                gifts.add(obj("FGroupID", i(p, "id"), "FItemID", i(g, "FItemID"), "FImageUrl", s(g, "FImageUrl"), "FName", s(g, "FName"),
                        "FPrice", 0.0, "FUnit", s(u, "FUnitName"), "FQty", i(gift, "qty"), "FZsQty", String.valueOf(i(gift, "qty")), "FUseAuxUnitCacu", 0));
                // 赠品 also show among the cart's goods
                JsonObject vo = Shop.goodsVo(shop, orgaid, g, u);
                vo.addProperty("FPreSend", 1);
                vo.addProperty("FPrice", "0.00");
                vo.addProperty("FQty", i(gift, "qty") + s(u, "FUnitName"));
                vo.addProperty("FAuxQty", "");
                vo.addProperty("FAmount", "0.00");
                vo.addProperty("FYhAmount", "");
                vo.addProperty("FInvalid", 0);
                vo.addProperty("FDisDel", 1);
                vo.addProperty("FSelected", 0);
                vo.remove("FShoppingQtyV");
                goods.add(vo);
            }
            if (p.has("coupon")) coupons.add(obj("FCouponTypeID", i(p.getAsJsonObject("coupon"), "type"), "FQty", i(p.getAsJsonObject("coupon"), "qty") * i(x, "times")));
            zp.add(obj("FGroupID", i(p, "id"), "FCxtype", s(p, "FCxtype"), "FTitle", s(p, "FSubject"), "FYhAmount", d(x, "yh") > 0 ? money(d(x, "yh")) : "",
                    "FAllowSelZp", i(p, "allowSel"), "FZpList", gifts, "FMaxZsQty", i(p, "maxZsQty") * i(x, "times"), "FCouponList", coupons));
        }
        double pay = sum - yh;
        return obj("FGoodsList", goods, "FZpList", zp, "FItemsCount", selected, "FSumAmount", money(pay), "FSumAmountdbl", money(pay),
                "FSumBzkAmountdbl", money(bzk), "FOrderAmount", money(pay), "FOrderAmountV", money(pay), "FSumYh", yh > 0 ? money(yh) : "",
                "FMinOrderAmount", money(d(shop, "minOrderAmount")), "FLimitTime", 0, "FZpMustSelect", i(shop, "zpMustSelect"));
    }

    /** the selected cart can be ordered: answers its amount after promotions */
    static double check(JsonObject shop, String orgaid) {
        List<JsonObject> lines = cart(shop, orgaid, true);
        if (lines.isEmpty()) throw new Fail("请选择要结算的商品");
        for (JsonObject c : lines) {
            JsonObject g = Shop.goods(shop, i(c, "FItemID"));
            if (d(c, "qty") * d(Shop.unit(g, i(c, "FUnitEntryID")), "FExchange") > d(g, "stock")) throw new Fail(s(g, "FName") + "库存不足");
        }
        double amount = cartSum(shop, orgaid, true) - promotionYh(shop, orgaid);
        if (amount < d(shop, "minOrderAmount")) throw new Fail("订单金额未满" + money(d(shop, "minOrderAmount")) + "元起送金额");
        return amount;
    }

    static List<String> payModes(JsonObject shop) {
        List<String> l = new ArrayList<>();
        for (JsonElement m : arr(shop, "payModes")) l.add(m.getAsString());
        return l;
    }

    static JsonObject payTypeVo(JsonObject shop) {
        List<String> m = payModes(shop);
        return obj("FUseOffline", m.contains("线下支付") ? 1 : 0, "FUseWechat", m.contains("微信支付") ? 1 : 0,
                "FUseAlipay", m.contains("支付宝支付") ? 1 : 0, "FUseUnionpay", m.contains("银联支付") ? 1 : 0);
    }

    static List<JsonObject> usableCoupons(JsonObject shop, String orgaid) {
        String today = LocalDate.now().toString();
        return where(arr(shop, "coupons"), c -> orgaid.equals(s(c, "orgaid")) && i(c, "used") == 0 && s(c, "limitDate").compareTo(today) >= 0);
    }

    /** the usable coupons an order amount reaches */
    static List<JsonObject> couponsFor(JsonObject shop, String orgaid, double amount) {
        List<JsonObject> l = usableCoupons(shop, orgaid);
        l.removeIf(c -> d(c, "minBuy") > amount);
        return l;
    }

    static JsonObject couponVo(JsonObject c) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(s(c, "limitDate")));
        return obj("FCouponID", i(c, "FCouponID"), "FValue", i(c, "value"), "FMinBuy", money(d(c, "minBuy")),
                "FRemainDays", (int) Math.max(0, days), "FLimitDate", s(c, "limitDate"));
    }

    static Object orderSubmitData(Req r) {
        JsonObject shop = r.shop();
        JsonObject u = r.user();
        String orgaid = s(u, "orgaid");
        double amount = check(shop, orgaid);
        JsonArray buy = new JsonArray(), delivery = new JsonArray();
        for (JsonObject c : cart(shop, orgaid, true)) {
            JsonObject g = Shop.goods(shop, i(c, "FItemID"));
            buy.add(obj("FValue", s(g, "FImageUrl"), "FValue1", s(g, "FName"), "FValue2", Shop.qty(d(c, "qty"))));
        }
        for (JsonElement m : arr(shop, "deliveryModes")) delivery.add(obj("FValue", m));
        JsonObject a = defaultAddress(shop, orgaid);
        int coupons = couponsFor(shop, orgaid, amount).size();
        return obj("FbuyGoodsList", buy, "FDeliverAttacher", a == null ? "" : s(a, "FAttacher"), "FDeliverPhone", a == null ? "" : s(a, "FPhone"),
                "FDeliverAddress", a == null ? "" : s(a, "FAddress"), "FUseAdd", 1, "FUseDelivery", 1, "FUsePayMent", 1, "FUseDeliveryTime", 0,
                "FDeliveryTime", "", "FDeliveryMode", delivery.size() > 0 ? delivery.get(0).getAsJsonObject().get("FValue").getAsString() : "",
                "FPayMode", payModes(shop).isEmpty() ? "" : payModes(shop).get(0), "FUseCoupon", 1, "FUseVRMoney", 1, "FUseBal", 1,
                "FDerateRate", "0", "FPayList", payTypeVo(shop), "FDeliveryList", delivery, "FBal", money(d(u, "bal")),
                "FVRMoneyBal", i(u, "jf"), "FCouponBal", coupons + "张可用");
    }

    static Object submitOrder(Req r) {
        JsonObject shop = r.shop();
        JsonObject u = r.user();
        String orgaid = s(u, "orgaid");
        double amount = check(shop, orgaid);
        String payMode = r.s("_paymode");
        if (!payMode.isEmpty() && !payModes(shop).contains(payMode)) throw new Fail("不支持该支付方式");
        if (r.s("_deliveryaddress").isEmpty()) throw new Fail("请添加收货方式");
        // 优惠券
        List<JsonObject> coupons = new ArrayList<>();
        double couponAmount = 0;
        for (String id : r.s("_couponidlist").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject c = null;
            for (JsonObject o : usableCoupons(shop, orgaid)) if (id.trim().equals(s(o, "FCouponID"))) c = o;
            if (c == null || d(c, "minBuy") > amount) throw new Fail("优惠券不可用");
            coupons.add(c);
            couponAmount += d(c, "value");
        }
        if (coupons.size() > 1 && i(shop, "couponMultiUse") == 0) throw new Fail("每单只能使用一张优惠券");
        if (Math.abs(couponAmount - r.d("_couponamount")) > 0.005) throw new Fail("优惠券金额不正确");
        int jf = r.i("_usevrmoneyvalue");
        double jfAmount = r.d("_vrmoneyexamount");
        if (jf > i(u, "jf") || Math.abs(jf / 100.0 - jfAmount) > 0.005) throw new Fail("积分不足");
        double bal = r.d("_balpayment");
        if (bal > d(u, "bal") + 0.005) throw new Fail("余额不足");
        double due = Math.round((amount - couponAmount - jfAmount - bal) * 100) / 100.0;
        if (due < -0.005) throw new Fail("抵扣金额大于订单金额");
        // 可选赠品 (_presendlist: the chosen CartPromotionGoodsVo, FQty each) of reached promotions that let the customer choose, at most FMaxZsQty
        JsonArray chosen = new JsonArray();
        List<JsonObject> reached = reached(shop, orgaid);
        String presend = r.s("_presendlist");
        if (!presend.isEmpty() && !presend.equals("[]")) {
            for (JsonElement e : com.google.gson.JsonParser.parseString(presend).getAsJsonArray()) {
                JsonObject z = e.getAsJsonObject();
                JsonObject p = find(arr(shop, "promotions"), "id", s(z, "FGroupID"));
                JsonObject gift = p == null ? null : find(arr(p, "gifts"), "FItemID", s(z, "FItemID"));
                int n = i(z, "FQty");
                // the fixed gifts of the cart's promotions come along too: they are added with the order's lines
                if (n <= 0 || p != null && i(p, "allowSel") == 0) continue;
                JsonObject x = reached.stream().filter(y -> y.getAsJsonObject("p") == p).findFirst().orElse(null);
                if (gift == null || i(p, "allowSel") != 1 || x == null) throw new Fail("赠品不可选");
                x.addProperty("chosen", i(x, "chosen") + n);
                if (i(x, "chosen") > i(p, "maxZsQty") * i(x, "times")) throw new Fail("已超出最大赠品数");
                chosen.add(obj("FItemID", i(gift, "FItemID"), "FUnitEntryID", i(gift, "FUnitEntryID"), "qty", n, "price", 0, "presend", 1, "memo", "赠品"));
            }
        }
        // 下单
        JsonArray lines = new JsonArray();
        List<JsonObject> bought = cart(shop, orgaid, true);
        for (JsonObject c : bought) {
            JsonObject g = Shop.goods(shop, i(c, "FItemID"));
            JsonObject un = Shop.unit(g, i(c, "FUnitEntryID"));
            lines.add(obj("FItemID", i(g, "FItemID"), "FUnitEntryID", i(un, "FUnitEntryID"), "qty", d(c, "qty"), "price", linePrice(shop, c),
                    "presend", 0, "memo", s(c, "memo")));
        }
        double yh = 0;
        for (JsonObject x : reached) {
            yh += d(x, "yh");
            for (JsonObject gift : list(arr(x, "gifts")))
                lines.add(obj("FItemID", i(gift, "FItemID"), "FUnitEntryID", i(gift, "FUnitEntryID"), "qty", i(gift, "qty"), "price", 0, "presend", 1, "memo", "赠品"));
        }
        lines.addAll(chosen);
        stock(shop, lines, -1);
        for (JsonObject c : bought) {
            JsonObject g = Shop.goods(shop, i(c, "FItemID"));
            g.addProperty("sales", i(g, "sales") + (int) d(c, "qty"));
            arr(shop, "cart").remove(c);
        }
        int id = nextId(r.store, "order");
        for (JsonObject c : coupons) c.addProperty("used", 1);
        if (jf > 0) {
            u.addProperty("jf", i(u, "jf") - jf);
            Me.jfRecord(shop, orgaid, "订单抵扣", -jf, i(u, "jf"));
        }
        u.addProperty("bal", d(u, "bal") - bal);
        JsonObject o = obj("FInterID", id, "orgaid", orgaid, "FOrderNo", "DD" + LocalDate.now().toString().replace("-", "") + id, "FOrderTime", now(),
                "status", 1, "lines", lines, "FRemark", r.s("_remark"), "FDeliveryStyle", r.s("_deliverystyle"), "FDeliveryTime", r.s("_deliverytime"),
                "FDeliveryAddress", r.s("_deliveryaddress"), "FDeliveryPhone", r.s("_deliveryphone"), "FDeliveryAttacher", r.s("_deliveryattacher"),
                "payMode", payMode, "yh", yh, "coupon", couponAmount, "couponIds", r.s("_couponidlist"), "jf", jf, "vrMoney", jfAmount, "bal", bal,
                "paid", due <= 0.005 ? 1 : 0, "device", r.s("_device"));
        arr(shop, "orders").add(o);
        r.msg = "订单提交成功";
        return String.valueOf(id);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    // ---- orders ----

    /** the customer's orders to accept (1), to receive (2) and to evaluate (3, delivered and not yet assessed), counted */
    static int[] statusCounts(JsonObject shop, String orgaid) {
        int[] n = new int[4];
        for (JsonObject o : where(arr(shop, "orders"), o -> orgaid.equals(s(o, "orgaid"))))
            if (i(o, "status") > 0 && (i(o, "status") < 3 || !o.has("assess"))) n[i(o, "status")]++;
        return n;
    }

    /** the customer's order by id */
    static JsonObject order(Req r, int id) {
        String orgaid = s(r.user(), "orgaid");
        JsonObject o = find(arr(r.shop(), "orders"), "FInterID", String.valueOf(id));
        if (o == null || !orgaid.equals(s(o, "orgaid"))) throw new Fail("订单不存在");
        return o;
    }

    /** goods amount of an order, after its promotions */
    static double amount(JsonObject o) {
        double sum = 0;
        for (JsonObject l : list(arr(o, "lines"))) sum += Math.round(d(l, "qty") * d(l, "price") * 100) / 100.0;
        return sum - d(o, "yh");
    }

    /** still to pay */
    static double due(JsonObject o) {
        return i(o, "paid") == 1 ? 0 : Math.max(0, Math.round((amount(o) - d(o, "coupon") - d(o, "vrMoney") - d(o, "bal")) * 100) / 100.0);
    }

    /** how a paid order was paid, as PayHelper.getPayImg reads it: 1 微信 2 支付宝 3 银联 4 其他; 0 unpaid */
    static int payCode(JsonObject o) {
        if (i(o, "paid") != 1) return 0;
        return switch (s(o, "payMode")) {
            case "微信支付" -> 1;
            case "支付宝支付" -> 2;
            case "银联支付" -> 3;
            default -> 4;
        };
    }

    static boolean online(JsonObject o) {
        return !s(o, "payMode").isEmpty() && !"线下支付".equals(s(o, "payMode"));
    }

    static JsonObject orderVo(JsonObject shop, JsonObject o) {
        JsonArray goods = new JsonArray();
        for (JsonObject l : list(arr(o, "lines"))) {
            JsonObject g = Shop.goods(shop, i(l, "FItemID"));
            JsonObject u = Shop.unit(g, i(l, "FUnitEntryID"));
            goods.add(obj("FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FQty", Shop.qty(d(l, "qty")) + s(u, "FUnitName"),
                    "FPrice", money(d(l, "price")), "FAmount", money(d(l, "qty") * d(l, "price")), "FMemo", s(l, "memo"),
                    "FCheckMemo", s(l, "checkMemo"), "FIsPresend", i(l, "presend")));
        }
        int status = i(o, "status");
        return obj("FStatus", STATUS[status] + (status != 0 && due(o) > 0 && online(o) ? "(未支付)" : ""), "FOrderNo", s(o, "FOrderNo"), "FPaymentID", payCode(o),
                "FOrderAmount", money(amount(o)), "FOrderTime", s(o, "FOrderTime"), "FDeliveryStyle", s(o, "FDeliveryStyle"),
                "FDeliveryTime", s(o, "FDeliveryTime"), "FDeliveryAddress", s(o, "FDeliveryAddress"),
                "FDeliveryPhone", s(o, "FDeliveryAttacher") + " " + s(o, "FDeliveryPhone"), "FPayMentAmount", money(due(o)), "FDerate", "",
                "FRemark", s(o, "FRemark"), "FCoupon", money(d(o, "coupon")), "FVRMoney", money(d(o, "vrMoney")), "FBalPayMent", money(d(o, "bal")),
                "FYfBal", money(due(o)), "FDeleted", status == 0 ? 1 : 0, "FPaymentMode", payTypeVo(shop), "FGoodsList", goods,
                "FEditButtonVisible", status == 1 ? 1 : 0, "FPayButtonVisible", status != 0 && online(o) && due(o) > 0 ? 1 : 0, "FCopyButtonVisible", status == 1 ? 0 : 1);
    }

    static JsonObject recordVo(JsonObject shop, JsonObject o) {
        JsonArray imgs = new JsonArray();
        int kinds = 0;
        for (JsonObject l : list(arr(o, "lines"))) {
            if (i(l, "presend") == 1) continue;
            kinds++;
            imgs.add(obj("FValue", s(Shop.goods(shop, i(l, "FItemID")), "FImageUrl")));
        }
        JsonObject express = o.has("express") ? o.getAsJsonObject("express").deepCopy() : null;
        if (express != null) express.addProperty("FBillNo", s(o, "FOrderNo"));
        return obj("FInterID", i(o, "FInterID"), "FOrderNo", s(o, "FOrderNo"), "FOrderDate", s(o, "FOrderTime").split(" ")[0],
                "FOrderTime", s(o, "FOrderTime"), "FOrderAmount", money(amount(o)), "FSettleAmount", money(due(o)), "FGoodsCount", kinds,
                "FGoodsList", imgs, "FCheckTime", s(o, "checkTime"), "FOutTime", s(o, "outTime"), "FConfirmTime", s(o, "confirmTime"),
                "FDeliveryStyle", s(o, "FDeliveryStyle"), "FPaymentID", payCode(o), "FOutStock", express,
                "FconfirmMemo", s(o, "confirmMemo"), "FConfirmPhoto", arr(o, "confirmPhotos"), "FShowConfirmButton", i(o, "status") == 2 ? 1 : 0);
    }

    /** the customer's orders in a state (latest first), or the one given by billId */
    static Object records(Req r, int status, int billId, boolean paged) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        List<JsonObject> l = where(arr(shop, "orders"), o -> orgaid.equals(s(o, "orgaid")) && i(o, "status") == status
                && (billId == 0 || i(o, "FInterID") == billId));
        l.sort((a, b) -> s(b, "FOrderTime").compareTo(s(a, "FOrderTime")));
        if (paged) l = r.page(l);
        return array(l.stream().map(o -> recordVo(shop, o)).toList());
    }

    /** an order's lines, bought and gifts alike, leave the stock (-1: each goods at most its stock, all of its lines together) or go back (1) */
    static void stock(JsonObject shop, JsonArray lines, int sign) {
        Map<Integer, Double> base = new LinkedHashMap<>();
        for (JsonObject l : list(lines))
            base.merge(i(l, "FItemID"), d(l, "qty") * d(Shop.unit(Shop.goods(shop, i(l, "FItemID")), i(l, "FUnitEntryID")), "FExchange"), Double::sum);
        for (Map.Entry<Integer, Double> e : base.entrySet()) {
            JsonObject g = Shop.goods(shop, e.getKey());
            if (sign < 0 && e.getValue() > d(g, "stock")) throw new Fail(s(g, "FName") + "库存不足");
        }
        base.forEach((item, q) -> Shop.goods(shop, item).addProperty("stock", d(Shop.goods(shop, item), "stock") + sign * q));
    }

    static void cancel(JsonObject shop, JsonObject o, String memo) {
        o.addProperty("status", 0);
        o.addProperty("cancelMemo", memo);
        stock(shop, arr(o, "lines"), 1);
        for (String id : s(o, "couponIds").split(",")) {
            JsonObject c = find(arr(shop, "coupons"), "FCouponID", id.trim());
            if (c != null) c.addProperty("used", 0);
        }
        JsonObject u = find(arr(shop, "users"), "orgaid", s(o, "orgaid"));
        if (u != null) {
            u.addProperty("jf", i(u, "jf") + i(o, "jf"));
            u.addProperty("bal", d(u, "bal") + d(o, "bal"));
        }
    }

    /** _handle 1: 修改订单 (the order goes back to the cart and is cancelled), 2: 再次购买 (its goods are added to the cart); _trantype 2222: a bill's */
    static Object editOrder(Req r) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        JsonObject o = r.i("_trantype") == 2222 ? Me.bill(r, 2222, r.i("_billid")) : order(r, r.i("_billid"));
        int handle = r.i("_handle");
        if (handle == 1 && i(o, "status") != 1) throw new Fail("订单已处理，不能修改");
        if (handle != 1 && handle != 2) throw new Fail("参数_handle不正确");
        if (handle == 1) cancel(shop, o, "修改订单");
        for (JsonObject l : list(arr(o, "lines"))) {
            if (i(l, "presend") == 1) continue;
            JsonObject c = Shop.cartLine(shop, orgaid, i(l, "FItemID"), i(l, "FUnitEntryID"));
            if (c != null) c.addProperty("qty", d(c, "qty") + d(l, "qty"));
            else {
                for (JsonObject other : where(arr(shop, "cart"), x -> orgaid.equals(s(x, "orgaid")) && i(x, "FItemID") == i(l, "FItemID"))) arr(shop, "cart").remove(other);
                arr(shop, "cart").add(obj("orgaid", orgaid, "FItemID", i(l, "FItemID"), "FUnitEntryID", i(l, "FUnitEntryID"), "qty", d(l, "qty"),
                        "memo", s(l, "memo"), "qtyMemo", "", "sel", 1));
            }
        }
        r.msg = "已加入购物车";
        return null;
    }

    /** a line of a delivered order: _salebillid (the order) and _entryid (line number from 1) */
    static JsonObject orderLine(Req r) {
        JsonObject o = order(r, r.i("_salebillid"));
        JsonArray lines = arr(o, "lines");
        int n = r.i("_entryid");
        if (n < 1 || n > lines.size()) throw new Fail("单据明细不存在");
        return lines.get(n - 1).getAsJsonObject();
    }

    /** an order (or a recharge) that can be paid online now: answers its id */
    static String payable(Req r) {
        String id = r.need("_orderbillid");
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        JsonObject cz = find(arr(shop, "recharges"), "FPayID", id);
        if (cz != null && s(cz, "orgaid").equals(orgaid)) {
            if (i(cz, "paid") == 1) throw new Fail("该充值已支付");
            return id;
        }
        JsonObject fk = find(arr(shop, "bills"), "FInterID", id);
        if (fk != null && s(fk, "orgaid").equals(orgaid) && i(fk, "trantype") == 2323) {
            if (i(fk, "paid") == 1) throw new Fail("该结算单已支付");
            return id;
        }
        if (!id.matches("\\d{1,9}")) throw new Fail("订单不存在");
        JsonObject o = order(r, Integer.parseInt(id));
        if (i(o, "status") == 0) throw new Fail("订单已取消");
        if (due(o) <= 0) throw new Fail("订单已支付");
        return id;
    }

    // ---- addresses ----

    static JsonObject addressVo(JsonObject a) {
        return obj("FID", i(a, "FID"), "FAddress", s(a, "FAddress"), "FPhone", s(a, "FPhone"), "FAttacher", s(a, "FAttacher"), "FDefault", i(a, "FDefault"));
    }

    /** the customer's default address (else its first; null when it has none) */
    static JsonObject defaultAddress(JsonObject shop, String orgaid) {
        JsonObject a = null;
        for (JsonObject o : where(arr(shop, "addresses"), o -> orgaid.equals(s(o, "orgaid")))) if (a == null || i(o, "FDefault") == 1) a = o;
        return a;
    }

    static JsonObject address(Req r, int id) {
        String orgaid = s(r.user(), "orgaid");
        JsonObject a = find(arr(r.shop(), "addresses"), "FID", String.valueOf(id));
        if (a == null || !orgaid.equals(s(a, "orgaid"))) throw new Fail("收货地址不存在");
        return a;
    }

    static Object saveAddress(Req r) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        JsonObject a = r.i("_id") > 0 ? address(r, r.i("_id")) : obj("FID", nextId(r.store, "address"), "orgaid", orgaid);
        String phone = r.need("_phone");
        if (!phone.matches("[0-9-]{7,13}")) throw new Fail("电话号码格式不正确");
        a.addProperty("FAddress", r.need("_address"));
        a.addProperty("FPhone", phone);
        a.addProperty("FAttacher", r.need("_attacher"));
        List<JsonObject> mine = where(arr(shop, "addresses"), o -> orgaid.equals(s(o, "orgaid")));
        boolean isDefault = r.i("_default") == 1 || mine.isEmpty() || (mine.size() == 1 && mine.get(0) == a);
        if (isDefault) for (JsonObject o : mine) o.addProperty("FDefault", 0);
        a.addProperty("FDefault", isDefault ? 1 : i(a, "FDefault"));
        if (r.i("_id") == 0) arr(shop, "addresses").add(a);
        r.msg = "保存成功";
        return null;
    }
}
