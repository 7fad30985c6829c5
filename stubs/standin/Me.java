// Stand-in for a supplier's own ordering service: the "me" pages (account, password, recharge, bills and settlement,
// integral, coupons, messages, settings, shared files), the team/distribution pages and the promotion pages.
// Part of StandInServer.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.*;

class Me {
    static final String[] MSG_TYPES = {"", "订单消息", "通知公告", "促销活动", "优惠券"};
    static final List<String> LEVELS = List.of("", "直接推广", "间接推广");

    static void register() {
        route("/ydhaboutme/aboutmeinfo", Me::mePage);
        route("/ydhaboutme/checkpassword", r -> {
            if (!s(r.user(), "pwd").equals(r.s("_pwd"))) throw new Fail("密码错误");
            return null;
        });
        route("/ydhAboutMe/ModifyPassword", r -> {
            JsonObject u = r.user();
            String pwd = r.need("_newpwd");
            if (r.i("_findpwd") != 1 && !s(u, "pwd").equals(r.s("_oldpwd"))) throw new Fail("原密码错误");
            if (pwd.length() < 6) throw new Fail("密码不能少于6位");
            u.addProperty("pwd", pwd);
            u.addProperty("mustModifyPwd", 0);
            r.msg = "密码修改成功";
            return null;
        });
        // 充值
        route("/ydhaboutme/czhistory", r -> {
            String orgaid = s(r.user(), "orgaid");
            JsonArray out = new JsonArray();
            for (JsonObject c : where(arr(r.shop(), "recharges"), c -> orgaid.equals(s(c, "orgaid")) && i(c, "paid") == 1))
                out.add(obj("FPayID", i(c, "FPayID"), "FCzAmount", money(d(c, "cz")), "FSumAmount", money(d(c, "cz") + d(c, "zs")), "FCreateTime", s(c, "date")));
            return out;
        });
        route("/ydhaboutme/CzGetSet", r -> {
            JsonObject shop = r.shop();
            JsonObject u = r.user();
            JsonObject rule = shop.getAsJsonObject("recharge");
            JsonArray amounts = new JsonArray(), rates = new JsonArray();
            for (JsonElement a : arr(rule, "amounts")) {
                double cz = a.getAsDouble(), zs = gift(rule, cz);
                amounts.add(obj("FMainText", "充" + Shop.qty(cz) + "元", "FSlaveText", zs > 0 ? "送" + money(zs) + "元" : "", "FSumAmount", money(cz), "FZsAmount", money(zs)));
            }
            for (JsonElement x : arr(rule, "rates")) rates.add(obj("FValue1", money(x.getAsJsonArray().get(0).getAsDouble()), "FValue2", x.getAsJsonArray().get(1).getAsString() + "%"));
            return obj("FAmountList", amounts, "FRule", s(rule, "rule"), "FBal", money(d(u, "bal")), "FSkr", s(Central.supplier(r, r.need("_ydhid")), "FName"),
                    "FMinValue", money(d(rule, "min")), "FMaxValue", money(d(rule, "max")), "FFixedValue", s(rule, "fixed"), "FFreeCzRate", rates, "FFreeCzMemo", s(rule, "memo"));
        });
        route("/ydhaboutme/czSave", r -> {
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid");
            JsonObject rule = shop.getAsJsonObject("recharge");
            double cz = r.d("_czamount");
            if (cz < d(rule, "min") || cz > d(rule, "max")) throw new Fail("充值金额须在" + money(d(rule, "min")) + "至" + money(d(rule, "max")) + "元之间");
            if (Math.abs(gift(rule, cz) - r.d("_zsamount")) > 0.005) throw new Fail("赠送金额不正确");
            int id = nextId(r.store, "pay");
            arr(shop, "recharges").add(obj("FPayID", id, "orgaid", orgaid, "cz", cz, "zs", gift(rule, cz), "date", Orders.now(), "paid", 0));
            return String.valueOf(id);
        });
        // 交货、结算、对账
        route("/ydhaboutme/jhlist", Me::goodsRecords);
        route("/ydhaboutme/fklist", Me::payRecords);
        route("/ydhaboutme/dzdlist", Me::billRecords);
        route("/ydhaboutme/billdetail", Me::billDetails);
        route("/ydhaboutme/UnSettleMxbPayMode", r -> {
            r.user();
            return Orders.payTypeVo(r.shop());
        });
        route("/ydhaboutme/UnSettleMxb", Me::unsettled);
        route("/ydhaboutme/UnSettleMxbSave", Me::saveUnsettled);
        // 积分、优惠券
        route("/ydhaboutme/jfmxb", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = where(arr(r.shop(), "jfRecords"), o -> s(u, "orgaid").equals(s(o, "orgaid")));
            int in = 0, out = 0;
            for (JsonObject o : l) if (i(o, "value") > 0) in += i(o, "value"); else out -= i(o, "value");
            java.util.Collections.reverse(l);
            JsonArray data = new JsonArray();
            for (JsonObject o : r.page(l))
                data.add(obj("FType", i(o, "value") > 0 ? "收入" : "支出", "FDate", s(o, "date"), "FSource", s(o, "source"), "FValue", String.valueOf(i(o, "value")),
                        "FEndVal", String.valueOf(i(o, "end")), "FMemo", s(o, "memo")));
            return obj("FEndVal", String.valueOf(i(u, "jf")), "FInVal", String.valueOf(in), "FOutVal", String.valueOf(out), "FData", data);
        });
        route("/ydhaboutme/couponlist", r -> {
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid"), today = LocalDate.now().toString();
            List<JsonObject> mine = where(arr(shop, "coupons"), c -> orgaid.equals(s(c, "orgaid")));
            List<JsonObject> inUse = new ArrayList<>(), over = new ArrayList<>(), used = new ArrayList<>();
            for (JsonObject c : mine) (i(c, "used") == 1 ? used : s(c, "limitDate").compareTo(today) < 0 ? over : inUse).add(c);
            int type = r.i("_gettype");
            if (type < 1 || type > 3) throw new Fail("参数_gettype不正确");
            List<JsonObject> shown = type == 1 ? inUse : type == 2 ? over : used;
            double total = 0;
            for (JsonObject c : inUse) total += d(c, "value");
            return obj("FInUseCount", inUse.size(), "FOvertimeCount", over.size(), "FUsedCount", used.size(), "FTotal", money(total),
                    "FData", array(shown.stream().map(Orders::couponVo).toList()));
        });
        // 消息
        route("/ydhHomePage/MessageCenter", r -> {
            String orgaid = s(r.user(), "orgaid");
            JsonArray out = new JsonArray();
            for (int t = 1; t < MSG_TYPES.length; t++) {
                final int type = t;
                List<JsonObject> l = where(arr(r.shop(), "messages"), m -> i(m, "typeId") == type && (s(m, "orgaid").isEmpty() || orgaid.equals(s(m, "orgaid"))));
                JsonObject last = l.isEmpty() ? null : l.get(l.size() - 1);
                out.add(obj("FTypeID", t, "FTitle", MSG_TYPES[t], "FText", last == null ? "暂无消息" : s(last, "FText"), "FDate", last == null ? "" : s(last, "FDate"),
                        "FNewCount", (int) l.stream().filter(m -> !read(m, orgaid)).count()));
            }
            return out;
        });
        route("/ydhHomePage/MessageCenterDetail", r -> {
            String orgaid = s(r.user(), "orgaid");
            int type = r.i("_typeid");
            List<JsonObject> l = where(arr(r.shop(), "messages"), m -> i(m, "typeId") == type && (s(m, "orgaid").isEmpty() || orgaid.equals(s(m, "orgaid"))));
            java.util.Collections.reverse(l);
            List<JsonObject> page = r.page(l);
            JsonArray out = array(page.stream().map(m -> msgVo(m, orgaid)).toList());
            // the app never calls MessageRead: the messages it lists are read from then on
            for (JsonObject m : page) if (!read(m, orgaid)) arr(m, "readBy").add(orgaid);
            return out;
        });
        route("/ydhHomePage/MessageRead", r -> {
            String orgaid = s(r.user(), "orgaid");
            JsonObject m = find(arr(r.shop(), "messages"), "FMsgID", String.valueOf(r.i("_msgid")));
            if (m == null || !(s(m, "orgaid").isEmpty() || orgaid.equals(s(m, "orgaid")))) throw new Fail("消息不存在");
            if (!read(m, orgaid)) arr(m, "readBy").add(orgaid);
            return null;
        });
        route("/ydhHomePage/MessagePush", r -> {
            // the messages not yet pushed to this device (_guid)
            String orgaid = s(r.user(), "orgaid"), guid = r.need("_guid");
            JsonArray out = new JsonArray();
            for (JsonObject m : where(arr(r.shop(), "messages"), m -> s(m, "orgaid").isEmpty() || orgaid.equals(s(m, "orgaid")))) {
                boolean pushed = false;
                for (JsonElement g : arr(m, "pushedTo")) pushed |= g.getAsString().equals(guid);
                if (pushed || read(m, orgaid)) continue;
                arr(m, "pushedTo").add(guid);
                out.add(obj("FTile", s(m, "FTitle"), "FText", s(m, "FText"), "typeId", i(m, "typeId"), "promotionId", i(m, "promotionId"), "id", i(m, "id")));
            }
            return obj("FValue1", out.size(), "FValue2", out);
        });
        // 设置、分享、文件
        route("/ydhaboutme/GetMySet", r -> {
            JsonObject u = r.user();
            JsonObject set = u.has("settings") ? u.getAsJsonObject("settings") : new JsonObject();
            return obj("FValue", s(u, "FName"), "FValue1", set.has("1") ? s(set, "1") : "1", "FValue2", s(u, "phone"));
        });
        route("/ydhaboutme/SetMySet", r -> {
            JsonObject u = r.user();
            if (!u.has("settings")) u.add("settings", new JsonObject());
            if (r.i("_type") <= 0) throw new Fail("参数_type不正确");
            u.getAsJsonObject("settings").addProperty(String.valueOf(r.i("_type")), r.s("_value"));
            return null;
        });
        route("/ydhaboutme/SetReadOk", r -> {
            // _typeid 1: 新加入的伙伴 (_objectid = its orgaid), 2: 团队订单
            String orgaid = s(r.user(), "orgaid");
            JsonArray a = arr(r.shop(), r.i("_typeid") == 1 ? "team" : "teamOrders");
            JsonObject o = find(a, r.i("_typeid") == 1 ? "FOrgaID" : "FInterID", String.valueOf(r.i("_objectid")));
            if (o == null || !orgaid.equals(s(o, "leader"))) throw new Fail("记录不存在");
            o.addProperty("FRead", 1);
            return null;
        });
        route("/ydhaboutme/SharedMe", r -> {
            JsonObject u = r.user();
            JsonObject s = Central.supplier(r, r.need("_ydhid"));
            return obj("FEwmImageUrl", r.server.url + "/img/qr_" + s(u, "orgaid") + ".png", "FTitle", s(s, "FName"), "FAttacher", s(u, "FName"),
                    "FText", "扫码下载订货App，向" + s(s, "FName") + "订货", "FSharedImageUrl", s(s, "FLogoImageUrl"),
                    "FLinkPageUrl", r.server.url + "/share?ydhid=" + s(s, "FSupplierID") + "&recommer=" + s(u, "orgaid"));
        });
        route("/ydhaboutme/SharedFiles", r -> {
            r.user();
            int parent = r.i("_parentid");
            String key = r.s("_searchvalue");
            List<JsonObject> l = where(arr(r.shop(), "docs"), o -> key.isEmpty() ? i(o, "parent") == parent : s(o, "FName").contains(key));
            JsonArray out = new JsonArray();
            for (JsonObject o : l) {
                JsonObject d = o.deepCopy();
                d.remove("parent");
                out.add(d);
            }
            return out;
        });
        // 团队
        route("/ydhaboutme/MyTeam", Me::teamInfo);
        route("/ydhaboutme/MyTeamPp", r -> {
            JsonArray out = new JsonArray();
            for (String b : brands(r)) out.add(obj("FValue", b, "FValue1", b, "FValue2", b));
            return out;
        });
        route("/ydhaboutme/MyTeamPerson", Me::teamMembers);
        route("/ydhaboutme/MyTeamOrderMx", Me::teamOrderDetails);
        route("/ydhaboutme/MyTeamDisPp", r -> brands(r).size() > 1 ? 1 : 0);
        route("/ydhaboutme/GetMycertificate", r -> {
            JsonObject u = r.user();
            JsonArray pp = new JsonArray();
            for (String b : brands(r)) pp.add(obj("FValue1", b, "FValue2", myLevel(members(r, b, 0).size()), "FValue3", s(u, "joinDate")));
            if (pp.size() == 0) throw new Fail("您还不是分销商");
            return obj("FPhoto", r.server.url + "/img/photo_" + s(u, "orgaid") + ".png", "FBackImage", r.server.url + "/img/certificate_bg.png",
                    "FID", "FX" + s(u, "orgaid"), "FName", s(u, "FName"), "FPhone", s(u, "phone"), "FAddress", s(u, "address"), "FPPList", pp);
        });
        route("/ydhaboutme/MyTeamBuyList", Me::memberGoodsRecords);
        route("/ydhaboutme/MyTeamNewJoin", Me::memberJoin);
        route("/ydhaboutme/MyTeamScore", Me::count);
        route("/ydhaboutme/myteamorderlist", r -> {
            String key = r.s("_searchvalue");
            int type = r.i("_typeid");
            List<JsonObject> l = where(arr(r.shop(), "teamOrders"), o -> s(o, "leader").equals(s(r.user(), "orgaid"))
                    && (type == 2 ? i(o, "done") == 1 : i(o, "done") == 0)
                    && (member(r, o).get("FName").getAsString().contains(key) || s(o, "FBillNo").contains(key)));
            return array(r.page(l).stream().map(o -> {
                JsonObject m = member(r, o);
                return obj("FInterID", i(o, "FInterID"), "FName", s(m, "FName"), "FPhone", s(m, "FPhone"), "FHy", s(o, "express"),
                        "FHyNo", s(o, "expressNo"), "FOrderAmount", money(d(o, "amount")), "FDate", s(o, "FDate"), "FBillNo", s(o, "FBillNo"),
                        "FJf", String.valueOf(i(o, "jf")), "FIncome", money(d(o, "income")), "FPayMentID", i(o, "paid"), "FRead", i(o, "FRead"),
                        "FStatus", i(o, "done") == 1 ? "已完成" : "未完成");
            }).toList());
        });
        // 促销
        route("/ydhcxpage/GetCxGroup", r -> {
            int type = r.i("_cxtype");
            List<JsonObject> l = where(arr(r.shop(), "promotions"), p -> (type == 0 || i(p, "FCxType") == type) && (r.i("_cxbillid") == 0 || i(p, "id") == r.i("_cxbillid")));
            if (l.isEmpty()) throw new Fail("促销活动不存在");
            JsonArray tabs = new JsonArray();
            for (JsonObject p : l) tabs.add(obj("FValue1", s(p, "id"), "FValue2", s(p, "FSubject"), "FValue3", s(p, "FDateRange")));
            return obj("FValue1", s(l.get(0), "memo"), "FValue2", tabs);
        });
        route("/ydhcxpage/GetCxList", r -> {
            r.user();
            JsonArray out = new JsonArray();
            String[] captions = {"", "打折促销", "买赠", "多品买赠", "", "多品满减", "整单买赠", "整单满减", "满送券"};
            for (int t = 1; t < captions.length; t++) {
                final int type = t;
                List<JsonObject> l = where(arr(r.shop(), "promotions"), p -> i(p, "FCxType") == type);
                if (!l.isEmpty()) out.add(obj("FTypeID", t, "FCaption", captions[t], "FCount", l.size(), "FDateRange", s(l.get(0), "FDateRange"), "FMemo", s(l.get(0), "memo")));
            }
            return out;
        });
        route("/ydhcxpage/neworgacoupon", r -> {
            JsonObject shop = r.shop();
            JsonObject u = r.user();
            JsonArray mine = new JsonArray();
            for (JsonObject c : list(arr(shop, "newCoupons")))
                mine.add(obj("FValue", money(d(c, "value")), "FValue1", money(d(c, "value")), "FValue2", "满" + Shop.qty(d(c, "minBuy")) + "元可用",
                        "FSubject", c.get("days").getAsInt() + "天内有效", "FCxType", i(u, "newCouponTaken") == 1 ? "已领取" : "未领取"));
            // 平台优惠券: shown till the customer has taken them (with the shop's, one 领取)
            JsonArray platform = new JsonArray();
            for (JsonObject c : list(arr(shop, "platformCoupons"))) platform.add(couponTypeVo(c, d(c, "minBuy")));
            return obj("FValue1", mine, "FValue2", platform, "FValue3", platform.size() > 0 && i(u, "newCouponTaken") == 0 ? 1 : 0);
        });
        route("/ydhcxpage/fullreducecoupon", r -> {
            JsonObject p = promotion(r, r.need("_interid"));
            JsonArray out = new JsonArray();
            if (p.has("coupon")) {
                JsonObject c = p.getAsJsonObject("coupon");
                out.add(couponTypeVo(c, d(p, "minAmount")));
            }
            return out;
        });
        route("/ydhcxpage/NewOrgaCouponSave", r -> {
            JsonObject shop = r.shop();
            JsonObject u = r.user();
            if (i(u, "temp") == 1) throw new Fail("请先登录");
            if (i(u, "newCouponTaken") == 1) throw new Fail("您已领取过新人优惠券");
            List<JsonObject> taken = list(arr(shop, "newCoupons"));
            for (JsonObject c : list(arr(shop, "platformCoupons"))) for (int k = 0; k < i(c, "qty"); k++) taken.add(c);
            for (JsonObject c : taken)
                arr(shop, "coupons").add(obj("FCouponID", nextId(r.store, "coupon"), "orgaid", s(u, "orgaid"), "value", d(c, "value"), "minBuy", d(c, "minBuy"),
                        "limitDate", LocalDate.now().plusDays(i(c, "days")).toString(), "used", 0));
            u.addProperty("newCouponTaken", 1);
            r.msg = "领取成功";
            return null;
        });
        route("/ydhcxpage/dazenggoods", r -> {
            JsonObject shop = r.shop();
            r.user();
            List<JsonObject> ps = where(arr(shop, "promotions"), p -> i(p, "FCxType") == 2 && (r.s("_interid").isEmpty() || s(p, "id").equals(r.s("_interid"))));
            JsonArray out = new JsonArray();
            for (JsonObject p : ps)
                for (JsonElement id : arr(p, "items")) {
                    JsonObject g = Shop.goods(shop, id.getAsInt());
                    JsonArray gifts = new JsonArray();
                    for (JsonObject gift : list(arr(p, "gifts"))) {
                        JsonObject gg = Shop.goods(shop, i(gift, "FItemID"));
                        gifts.add(obj("FItemID", i(gg, "FItemID"), "FName", s(gg, "FName"), "FImageUrl", s(gg, "FImageUrl"), "FPrice", money(d(Shop.unit(gg, i(gift, "FUnitEntryID")), "price")),
                                "FZsQty", i(gift, "qty") + s(Shop.unit(gg, i(gift, "FUnitEntryID")), "FUnitName")));
                    }
                    out.add(obj("FItemID", i(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FPrice", money(Shop.price(shop, g, Shop.unit(g, 0))), "FZsgoods", gifts));
                }
            return array(r.page(StandInServer.list(out)));
        });
        route("/ydhcxpage/fullbillreduceamount", r -> {
            List<JsonObject> l = where(arr(r.shop(), "promotions"), p -> i(p, "FCxType") == 7);
            if (l.isEmpty()) throw new Fail("促销活动不存在");
            JsonArray levels = new JsonArray();
            for (JsonObject p : l) levels.add(obj("FValue1", "满" + Shop.qty(d(p, "minAmount")) + "元", "FValue2", "减" + Shop.qty(d(p, "reduce")) + "元", "FValue3", s(p, "id")));
            return obj("FValue1", s(l.get(0), "memo"), "FValue2", levels);
        });
        route("/ydhcxpage/fullreducegetqty", r -> {
            int[] sets = sets(r.shop(), promotion(r, r.need("_interid")), s(r.user(), "orgaid"));
            return obj("FStockQty", sets[0], "FBuyQty", sets[1]);
        });
        route("/ydhcxpage/fullreducesetqty", r -> {
            // _buyqty: the number of sets; each goods of the promotion goes into the cart as sets x its quantity per set
            JsonObject shop = r.shop();
            JsonObject p = promotion(r, r.need("_interid"));
            String orgaid = s(r.user(), "orgaid");
            int n = r.i("_buyqty"), stock = sets(shop, p, orgaid)[0];
            if (n < 1 || n > stock) throw new Fail("购买套数须在1至" + stock + "套之间");
            for (int k = 0; k < arr(p, "items").size(); k++) {
                JsonObject g = Shop.goods(shop, arr(p, "items").get(k).getAsInt());
                JsonObject c = Shop.cartLine(shop, orgaid, i(g, "FItemID"), i(Shop.unit(g, 0), "FUnitEntryID"));
                if (c == null) {
                    c = obj("orgaid", orgaid, "FItemID", i(g, "FItemID"), "FUnitEntryID", i(Shop.unit(g, 0), "FUnitEntryID"), "qty", 0, "memo", "", "qtyMemo", "", "sel", 1);
                    arr(shop, "cart").add(c);
                }
                c.addProperty("qty", n * arr(p, "setQty").get(k).getAsDouble());
            }
            return null;
        });
        route("/ydhcxpage/sdyhgoods", r -> promotionGoods(r, 1, r.s("_cxbillid")));
        route("/ydhcxpage/fullreducegoods", r -> promotionGoods(r, r.i("_cxtypeid"), r.s("_interid")));
        route("/ydhcxpage/fullbillreducegoods", r -> {
            // 整单买赠: the gift goods
            JsonObject p = promotion(r, r.need("_interid"));
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject gift : list(arr(p, "gifts"))) goods.add(Shop.goods(r.shop(), i(gift, "FItemID")));
            return Shop.goodsVos(r, goods);
        });
        route("/ydhcxpage/NewOrgaGoods", r -> {
            // 新品推荐给本店: goods this customer has not ordered yet
            List<JsonObject> bought = Shop.bought(r, 2);
            return Shop.goodsVos(r, r.page(where(arr(r.shop(), "goods"), g -> !bought.contains(g))));
        });
        // 积分商城
        route("/ydhcxpage/jfexgoodsgetgroup", r -> {
            JsonObject u = r.user();
            JsonArray groups = new JsonArray();
            for (JsonObject g : Shop.children(r.shop(), 0)) groups.add(obj("FValue1", s(g, "FGroupID"), "FValue2", s(g, "FGroupName")));
            return obj("FValue1", String.valueOf(i(u, "jf")), "FValue2", "积分可兑换商品，兑换后不退还", "FValue3", groups);
        });
        route("/ydhcxpage/jfexgoods", r -> {
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid");
            JsonArray out = new JsonArray();
            for (JsonObject g : r.page(where(arr(shop, "goods"), g -> i(g, "jf") > 0 && Shop.inGroup(shop, r.i("_groupid")).contains(g)))) {
                JsonObject u = Shop.unit(g, 0);
                JsonObject c = jfLine(shop, orgaid, i(g, "FItemID"));
                out.add(obj("FItemID", i(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FUnitname", s(u, "FUnitName"),
                        "FUnitEntryID", i(u, "FUnitEntryID"), "FExchange", d(u, "FExchange"), "FJf", jfPrice(g), "FQty", c == null ? 0 : i(c, "qty"),
                        "FPriceTxt", jfPrice(g) + "积分/" + s(u, "FUnitName"), "FPrice", d(u, "price"), "FShoppingQtyV", c == null ? "0" : String.valueOf(i(c, "qty")),
                        "FStockQtyCheck", Shop.qty(Math.floor(d(g, "stock") / d(u, "FExchange"))), "FOverQtyActionText", "库存不足"));
            }
            return out;
        });
        route("/ydhcxpage/JfExGoodsChangeQty", r -> {
            JsonObject shop = r.shop();
            JsonObject u = r.user();
            String orgaid = s(u, "orgaid");
            JsonObject g = Shop.goods(shop, r.i("_itemid"));
            if (i(g, "jf") <= 0) throw new Fail("该商品不能用积分兑换");
            int qty = r.i("_qty");
            if (qty < 0 || qty * d(Shop.unit(g, r.i("_unitentryid")), "FExchange") > d(g, "stock")) throw new Fail("库存不足");
            JsonObject c = jfLine(shop, orgaid, i(g, "FItemID"));
            int before = c == null ? 0 : i(c, "qty");
            if (jfUsed(shop, orgaid) + (qty - before) * jfPrice(g) > i(u, "jf")) throw new Fail("积分不足");
            if (c != null) arr(shop, "jfCart").remove(c);
            if (qty > 0) arr(shop, "jfCart").add(obj("orgaid", orgaid, "FItemID", i(g, "FItemID"), "FUnitEntryID", i(Shop.unit(g, r.i("_unitentryid")), "FUnitEntryID"), "qty", qty));
            return obj("FValue1", String.valueOf(jfUsed(shop, orgaid)), "FValue2", String.valueOf(i(u, "jf") - jfUsed(shop, orgaid)),
                    "FValue3", String.valueOf(where(arr(shop, "jfCart"), x -> orgaid.equals(s(x, "orgaid"))).size()));
        });
        route("/ydhcxpage/JfExGoodsBillSave", r -> {
            JsonObject shop = r.shop();
            JsonObject u = r.user();
            String orgaid = s(u, "orgaid");
            List<JsonObject> lines = where(arr(shop, "jfCart"), x -> orgaid.equals(s(x, "orgaid")));
            if (lines.isEmpty()) throw new Fail("请选择要兑换的商品");
            int jf = jfUsed(shop, orgaid);
            if (jf > i(u, "jf")) throw new Fail("积分不足");
            JsonArray ol = new JsonArray();
            for (JsonObject c : lines) {
                ol.add(obj("FItemID", i(c, "FItemID"), "FUnitEntryID", i(c, "FUnitEntryID"), "qty", d(c, "qty"), "price", 0, "presend", 0, "memo", "积分兑换"));
                arr(shop, "jfCart").remove(c);
            }
            return jfOrder(r, shop, u, ol, jf);
        });
    }

    /** a kind of coupon given (CouponVo): its type, value, quantity, minimum buy and days of validity */
    static JsonObject couponTypeVo(JsonObject c, double minBuy) {
        return obj("FCouponTypeID", i(c, "type"), "FValue", money(d(c, "value")), "FQty", i(c, "qty"), "FMinBuy", money(minBuy), "FLimitDays", i(c, "days") + "天");
    }

    // ---- me ----

    static Object mePage(Req r) {
        JsonObject shop = r.shop();
        JsonObject u = r.user();
        String orgaid = s(u, "orgaid");
        int[] n = Orders.statusCounts(shop, orgaid);
        double income = 0;
        int newJoin = 0, teamOrders = 0;
        for (JsonObject o : where(arr(shop, "teamOrders"), o -> orgaid.equals(s(o, "leader")))) {
            income += d(o, "income");
            if (i(o, "FRead") == 0) teamOrders++;
        }
        for (JsonObject m : where(arr(shop, "team"), m -> orgaid.equals(s(m, "leader")))) if (i(m, "FRead") == 0) newJoin++;
        return obj("FBackGroundImage", r.server.url + "/img/me_bg.png", "FShowMyFinance", i(u, "temp") == 1 ? 0 : 1,
                "FShowMyGroup", brands(r).isEmpty() ? 0 : 1, "FShowCz", shop.has("recharge") ? 1 : 0, "FMyPhoto", r.server.url + "/img/photo_" + orgaid + ".png",
                "FOrderCountdsl", n[1], "FOrderCountdsh", n[2], "FOrderCounteval", n[3], "FYfBal", money(d(u, "bal")),
                "FCouponBal", String.valueOf(Orders.usableCoupons(shop, orgaid).size()), "FJfBal", String.valueOf(i(u, "jf")),
                "FSharedIncome", money(income), "FJhCount", (int) bills(r, 2222).stream().filter(b -> i(b, "new") == 1).count(),
                "FFkCount", (int) bills(r, 2323).stream().filter(b -> i(b, "new") == 1).count(), "FNewJoinCount", newJoin,
                "FMyTeamOrderCount", teamOrders, "FPhone", s(Central.supplier(r, r.need("_ydhid")), "FPhone"));
    }

    /** 充值赠送: the rate of the highest step reached */
    static double gift(JsonObject rule, double cz) {
        double rate = 0;
        for (JsonElement x : arr(rule, "rates")) if (cz >= x.getAsJsonArray().get(0).getAsDouble()) rate = x.getAsJsonArray().get(1).getAsDouble();
        return Math.round(cz * rate) / 100.0;
    }

    static void jfRecord(JsonObject shop, String orgaid, String source, int value, int end) {
        arr(shop, "jfRecords").add(obj("orgaid", orgaid, "date", Orders.now(), "source", source, "value", value, "end", end, "memo", ""));
    }

    /** 积分兑换: the lines leave the stock and make a paid order; the customer's jf pays it. Answers the order number */
    static String jfOrder(Req r, JsonObject shop, JsonObject u, JsonArray lines, int jf) {
        String orgaid = s(u, "orgaid");
        for (JsonObject l : list(lines)) {
            JsonObject g = Shop.goods(shop, i(l, "FItemID"));
            g.addProperty("stock", d(g, "stock") - d(l, "qty") * d(Shop.unit(g, i(l, "FUnitEntryID")), "FExchange"));
        }
        int id = nextId(r.store, "order");
        String no = "JF" + LocalDate.now().toString().replace("-", "") + id;
        arr(shop, "orders").add(obj("FInterID", id, "orgaid", orgaid, "FOrderNo", no, "FOrderTime", Orders.now(), "status", 1, "lines", lines,
                "FRemark", "积分兑换", "FDeliveryStyle", "送货上门", "payMode", "", "paid", 1, "jf", jf, "device", r.s("_device")));
        u.addProperty("jf", i(u, "jf") - jf);
        jfRecord(shop, orgaid, "积分兑换" + no, -jf, i(u, "jf"));
        r.msg = "兑换成功";
        return no;
    }

    // ---- bills: 2222 进货(交货), 2224 退货, 2323 付款; amounts from their lines ----

    static List<JsonObject> bills(Req r, int trantype) {
        String orgaid = s(r.user(), "orgaid");
        return where(arr(r.shop(), "bills"), b -> orgaid.equals(s(b, "orgaid")) && (trantype == 0 || i(b, "trantype") == trantype)
                && !(i(b, "trantype") == 2323 && i(b, "paid") == 0));
    }

    static JsonObject bill(Req r, int trantype, int id) {
        for (JsonObject b : bills(r, trantype)) if (i(b, "FInterID") == id) return b;
        throw new Fail("单据不存在");
    }

    static double billAmount(JsonObject b) {
        if (i(b, "trantype") == 2323) return d(b, "amount");
        double sum = 0;
        for (JsonObject l : list(arr(b, "lines"))) sum += Math.round(d(l, "qty") * d(l, "price") * 100) / 100.0;
        return sum;
    }

    /** a bill's quantity in its lines' units and in base units */
    static double[] billQty(JsonObject shop, JsonObject b) {
        double q = 0, a = 0;
        for (JsonObject ln : list(arr(b, "lines"))) {
            q += d(ln, "qty");
            a += d(ln, "qty") * d(Shop.unit(Shop.goods(shop, i(ln, "FItemID")), i(ln, "FUnitEntryID")), "FExchange");
        }
        return new double[]{q, a};
    }

    /** what a delivery or return bill still has unsettled (payments allocated to it subtracted) */
    static double unsettled(JsonObject shop, JsonObject b) {
        double left = billAmount(b);
        for (JsonObject p : where(arr(shop, "bills"), p -> i(p, "trantype") == 2323 && i(p, "paid") == 1))
            for (JsonObject a : list(arr(p, "allocs"))) if (i(a, "FInterID") == i(b, "FInterID")) left -= d(a, "FAmount");
        return Math.round(left * 100) / 100.0;
    }

    /** what a payment has not allocated to bills (its allocations against return bills count negative) */
    static double unallocated(JsonObject shop, JsonObject p) {
        double left = d(p, "amount");
        for (JsonObject a : list(arr(p, "allocs"))) left -= allocated(shop, a);
        return Math.round(left * 100) / 100.0;
    }

    /** a return bill counts negative */
    static int sign(JsonObject b) {
        return i(b, "trantype") == 2224 ? -1 : 1;
    }

    /** a payment's allocation to a bill, signed as its bill */
    static double allocated(JsonObject shop, JsonObject a) {
        return d(a, "FAmount") * sign(find(arr(shop, "bills"), "FInterID", s(a, "FInterID")));
    }

    static String typeName(int trantype) {
        return trantype == 2222 ? "进货" : trantype == 2224 ? "退货" : trantype == 2323 ? "付款" : "其他";
    }

    static Object goodsRecords(Req r) {
        JsonObject shop = r.shop();
        int type = r.i("_gettype");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : bills(r, 0)) {
            int t = i(b, "trantype");
            if (t != 2323 && (type == 0 || (type == 1 && t == 2222) || (type == 2 && t == 2224) || (type == 3 && t != 2222 && t != 2224))) l.add(b);
        }
        l.sort((a, b) -> s(b, "FDate").compareTo(s(a, "FDate")));
        double qty = 0, aux = 0, sum = 0;
        for (JsonObject b : l) {
            sum += sign(b) * billAmount(b);
            double[] x = billQty(shop, b);
            qty += sign(b) * x[0];
            aux += sign(b) * x[1];
        }
        JsonArray data = new JsonArray();
        for (JsonObject b : r.page(l)) {
            double[] x = billQty(shop, b);
            data.add(obj("FLinkMxb", 1, "FInterID", i(b, "FInterID"), "FBillNo", s(b, "FBillNo"), "FDate", s(b, "FDate"), "FAmount", money(sign(b) * billAmount(b)),
                    "FQty", Shop.qty(sign(b) * x[0]), "FAuxQty", Shop.qty(sign(b) * x[1]), "FType", typeName(i(b, "trantype")), "FJf", i(b, "jf"), "FTrantype", i(b, "trantype"), "FNew", i(b, "new")));
        }
        return obj("FData", data, "FCount", String.valueOf(l.size()), "FSumQty", Shop.qty(qty), "FSumAuxQty", Shop.qty(aux), "FSumAmount", money(sum), "FMemo", "");
    }

    static Object payRecords(Req r) {
        JsonObject shop = r.shop();
        List<JsonObject> l = bills(r, 2323);
        l.sort((a, b) -> s(b, "FDate").compareTo(s(a, "FDate")));
        double sum = 0, odd = 0, left = 0;
        for (JsonObject p : l) {
            sum += d(p, "amount");
            odd += d(p, "oddment");
            left += unallocated(shop, p);
        }
        JsonArray data = new JsonArray();
        for (JsonObject p : r.page(l))
            data.add(obj("FInterID", i(p, "FInterID"), "FBillNo", s(p, "FBillNo"), "FDate", s(p, "FDate"), "FAmount", money(d(p, "amount")),
                    "FOddMent", money(d(p, "oddment")), "FAcctDesc", s(p, "acct"), "FType", "付款", "FTrantype", 2323, "FNew", i(p, "new")));
        return obj("FSettleAmount", money(left), "FData", data, "FCount", l.size(), "FSumAmount", money(sum), "FSumOddMent", money(odd), "FMemo", "");
    }

    static Object billRecords(Req r) {
        List<JsonObject> l = bills(r, 0);
        l.sort((a, b) -> s(a, "FDate").compareTo(s(b, "FDate")));
        double jh = 0, fk = 0, odd = 0;
        int jhCount = 0, fkCount = 0;
        JsonArray data = new JsonArray();
        for (JsonObject b : l) {
            int t = i(b, "trantype");
            double amount = billAmount(b);
            if (t == 2323) {
                fk += amount;
                odd += d(b, "oddment");
                fkCount++;
            } else {
                jh += t == 2224 ? -amount : amount;
                jhCount++;
            }
            data.add(obj("FLinkMxb", 1, "FDate", s(b, "FDate"), "FBillNo", s(b, "FBillNo"), "FOddMent", money(d(b, "oddment")), "FAmount", money(t == 2222 ? amount : -amount),
                    "FType", typeName(t), "FBillID", i(b, "FInterID"), "FTrantype", t, "FRemark", s(b, "FRemark")));
        }
        JsonObject shop = r.shop();
        return obj("FQkEndDate", "账期到期日：" + LocalDate.now().plusDays(i(shop, "creditDays")), "FData", data, "FJhCount", String.valueOf(jhCount),
                "FFkCount", String.valueOf(fkCount), "FSumJh", money(jh), "FSumFk", money(fk), "FQkBal", money(jh - fk - odd), "FMemo", "", "FSumOddMent", money(odd));
    }

    static Object billDetails(Req r) {
        JsonObject shop = r.shop();
        int type = r.i("_trantype"), id = r.i("_billid");
        JsonArray lines;
        String remark;
        if (type == 2221) {
            // the user's own order, or a team member's (MemberGoodsRecordAct; its remark is "remark")
            JsonObject o = find(arr(shop, "teamOrders"), "FInterID", String.valueOf(id)) != null ? teamOrder(r, id) : Orders.order(r, id);
            lines = arr(o, "lines");
            remark = s(o, "FRemark") + s(o, "remark");
        } else {
            JsonObject b = bill(r, type, id);
            remark = s(b, "FRemark");
            if (type == 2323) {
                JsonArray out = new JsonArray();
                for (JsonObject a : list(arr(b, "allocs")))
                    out.add(obj("FName", s(a, "FBillNo"), "FImageUrl", "", "FQty", "", "FPrice", "", "FAmount", money(allocated(shop, a)), "FMemo", "", "FCheckMemo", "", "FIsPresend", 0));
                return obj("FData", out, "FCount", String.valueOf(out.size()), "FSumQty", "", "FSumAuxQty", "", "FSumAmount", money(d(b, "amount")), "FRemark", remark);
            }
            lines = arr(b, "lines");
        }
        JsonArray out = new JsonArray();
        double qty = 0, aux = 0, sum = 0;
        for (JsonObject l : list(lines)) {
            JsonObject g = Shop.goods(shop, i(l, "FItemID"));
            JsonObject u = Shop.unit(g, i(l, "FUnitEntryID"));
            qty += d(l, "qty");
            aux += d(l, "qty") * d(u, "FExchange");
            sum += d(l, "qty") * d(l, "price");
            out.add(obj("FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FQty", Shop.qty(d(l, "qty")) + s(u, "FUnitName"), "FPrice", money(d(l, "price")),
                    "FAmount", money(d(l, "qty") * d(l, "price")), "FMemo", s(l, "memo"), "FCheckMemo", s(l, "checkMemo"), "FIsPresend", i(l, "presend")));
        }
        return obj("FData", out, "FCount", String.valueOf(out.size()), "FSumQty", Shop.qty(qty), "FSumAuxQty", Shop.qty(aux), "FSumAmount", money(sum), "FRemark", remark);
    }

    /** 未结算单据; with _paymentbillid the bills of that (unpaid) settlement */
    static Object unsettled(Req r) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        int payId = r.i("_paymentbillid");
        JsonObject pay = null;
        if (payId != 0) {
            pay = find(arr(shop, "bills"), "FInterID", String.valueOf(payId));
            if (pay == null || !orgaid.equals(s(pay, "orgaid")) || i(pay, "trantype") != 2323) throw new Fail("结算单不存在");
        }
        JsonArray data = new JsonArray();
        double jh = 0;
        for (JsonObject b : bills(r, 0)) {
            int t = i(b, "trantype");
            if (t == 2323) continue;
            double left = unsettled(shop, b);
            if (Math.abs(left) < 0.005) continue;
            boolean chosen = false;
            if (pay != null) for (JsonObject a : list(arr(pay, "allocs"))) chosen |= i(a, "FInterID") == i(b, "FInterID");
            if (pay != null && !chosen) continue;
            double signed = t == 2224 ? -left : left;
            jh += signed;
            data.add(obj("FTrantype", t, "FInterID", i(b, "FInterID"), "FBillNo", s(b, "FBillNo"), "FType", typeName(t), "FDate", s(b, "FDate"),
                    "FAmount", money(t == 2224 ? -billAmount(b) : billAmount(b)), "FAmountUnCpl", money(signed), "FAmountUnCplV", money(signed),
                    "FRemark", s(b, "FRemark"), "isSelect", pay != null));
        }
        double fk = 0;
        for (JsonObject p : bills(r, 2323)) fk += unallocated(shop, p);
        return obj("FRemark", "请选择要结算的单据", "FCount", String.valueOf(data.size()), "FShowBal", 1, "FJhAmount", money(jh), "FFkAmount", money(fk),
                "FBal", money(jh - fk), "FUsePayMent", 1, "FData", data);
    }

    /** 结算: keeps an unpaid settlement (payment bill) of the chosen bills; answers its id for the payment */
    static Object saveUnsettled(Req r) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        JsonArray allocs = new JsonArray();
        double sum = 0;
        for (JsonElement e : JsonParser.parseString(r.need("_data")).getAsJsonArray()) {
            JsonObject x = e.getAsJsonObject();
            JsonObject b = null;
            for (JsonObject o : bills(r, i(x, "FTrantype"))) if (i(o, "FInterID") == i(x, "FInterID")) b = o;
            if (b == null || i(b, "trantype") == 2323) throw new Fail("单据不存在");
            double left = unsettled(shop, b) * (i(b, "trantype") == 2224 ? -1 : 1);
            if (Math.abs(d(x, "FAmount") - left) > 0.005) throw new Fail(s(b, "FBillNo") + "结算金额不正确");
            allocs.add(obj("FInterID", i(b, "FInterID"), "FBillNo", s(b, "FBillNo"), "FAmount", d(x, "FAmount") * (i(b, "trantype") == 2224 ? -1 : 1)));
            sum += d(x, "FAmount");
        }
        if (allocs.size() == 0) throw new Fail("请选择要结算的单据");
        if (sum <= 0) throw new Fail("结算金额须大于0");
        int id = nextId(r.store, "bill");
        arr(shop, "bills").add(obj("FInterID", id, "orgaid", orgaid, "trantype", 2323, "FBillNo", "FK" + LocalDate.now().toString().replace("-", "") + id,
                "FDate", LocalDate.now().toString(), "amount", Math.round(sum * 100) / 100.0, "oddment", 0, "acct", "在线支付", "allocs", allocs, "paid", 0, "new", 1));
        return id;
    }

    // ---- messages ----

    static boolean read(JsonObject m, String orgaid) {
        for (JsonElement e : arr(m, "readBy")) if (e.getAsString().equals(orgaid)) return true;
        return false;
    }

    static JsonObject msgVo(JsonObject m, String orgaid) {
        return obj("FMsgID", i(m, "FMsgID"), "FDate", s(m, "FDate"), "FTitle", s(m, "FTitle"), "FText", s(m, "FText"), "FRead", read(m, orgaid) ? 1 : 0,
                "typeId", i(m, "typeId"), "promotionId", i(m, "promotionId"), "id", i(m, "id"));
    }

    // ---- team: members ("team": leader, level 1 直接 / 2 间接, brand) and their orders ("teamOrders") ----

    static List<String> brands(Req r) {
        String orgaid = s(r.user(), "orgaid");
        List<String> l = new ArrayList<>();
        for (JsonObject m : where(arr(r.shop(), "team"), m -> orgaid.equals(s(m, "leader")))) if (!l.contains(s(m, "brand"))) l.add(s(m, "brand"));
        return l;
    }

    static JsonObject member(Req r, JsonObject order) {
        JsonObject m = find(arr(r.shop(), "team"), "FOrgaID", s(order, "member"));
        if (m == null) throw new Fail("团队成员不存在");
        return m;
    }

    static List<JsonObject> members(Req r, String brand, int level) {
        String orgaid = s(r.user(), "orgaid");
        return where(arr(r.shop(), "team"), m -> orgaid.equals(s(m, "leader")) && (brand.isEmpty() || "全部".equals(brand) || brand.equals(s(m, "brand")))
                && (level == 0 || i(m, "level") == level));
    }

    /** buy amount, times, jf and income of a member's orders */
    static double[] sums(Req r, JsonObject m) {
        return Legacy.sums(where(arr(r.shop(), "teamOrders"), o -> s(o, "member").equals(s(m, "FOrgaID"))));
    }

    /** the same, added up over some members */
    static double[] sums(Req r, List<JsonObject> members) {
        double[] t = new double[4];
        for (JsonObject m : members) {
            double[] x = sums(r, m);
            for (int k = 0; k < 4; k++) t[k] += x[k];
        }
        return t;
    }

    /** a member's own members (下级): those whose parent it is */
    static List<JsonObject> children(Req r, JsonObject m) {
        return where(arr(r.shop(), "team"), c -> s(c, "parent").equals(s(m, "FOrgaID")));
    }

    /** the user's own level in a team (or a brand's part of it) of so many members */
    static String myLevel(int persons) {
        return persons >= 3 ? "金牌推广员" : "推广员";
    }

    static Object teamInfo(Req r) {
        String brand = r.s("_pp");
        JsonArray data = new JsonArray();
        double jf = 0, income = 0;
        int persons = 0;
        for (int level = 1; level <= 2; level++) {
            List<JsonObject> l = members(r, brand, level);
            double[] t = sums(r, l);
            persons += l.size();
            jf += t[2];
            income += t[3];
            data.add(obj("FLevel", LEVELS.get(level), "FPersons", String.valueOf(l.size()), "FBuyAmount", money(t[0]),
                    "FBuyTimes", Shop.qty(t[1]), "FJf", Shop.qty(t[2]), "FIncome", money(t[3])));
        }
        if (persons == 0 && brands(r).isEmpty()) throw new Fail("您还没有团队");
        return obj("MyLevel", myLevel(persons), "FPersons", String.valueOf(persons), "FJf", Shop.qty(jf), "FInCome", money(income), "FData", data);
    }

    static Object teamMembers(Req r) {
        List<JsonObject> l = new ArrayList<>();
        String key = r.s("_searchvalue");
        // _level: a level's name as MyTeam answers it (TeamInfoFra), or empty for all
        int level = LEVELS.indexOf(r.s("_level"));
        if (level < 0) throw new Fail("参数_level不正确");
        for (JsonObject m : members(r, r.s("_pp"), level)) if (s(m, "FName").contains(key) || s(m, "FPhone").contains(key)) l.add(m);
        if (r.i("_orderby") == 1) l.sort((a, b) -> Double.compare(sums(r, b)[0], sums(r, a)[0]));
        else l.sort((a, b) -> s(b, "joinTime").compareTo(s(a, "joinTime")));
        double jf = 0, income = 0;
        JsonArray data = new JsonArray();
        for (JsonObject m : l) {
            double[] x = sums(r, m);
            jf += x[2];
            income += x[3];
        }
        for (JsonObject m : r.page(l)) {
            // 1: the member's own orders, 2: its own members' (下级)
            List<JsonObject> children = children(r, m);
            double[] x = sums(r, m), y = sums(r, children);
            data.add(obj("FItemID", i(m, "FOrgaID"), "FName", s(m, "FName"), "FJoinTime", s(m, "joinTime"), "FAddress", s(m, "FAddress"), "FPhone", s(m, "FPhone"),
                    "FLastTradeDate", s(m, "lastTrade"), "FTradeTimes", Shop.qty(x[1]), "FBuyAmount1", money(x[0]), "FJf1", Shop.qty(x[2]),
                    "FInCome1", money(x[3]), "FBuyAmount2", money(y[0]), "FJf2", Shop.qty(y[2]),
                    "FInCome2", money(y[3]), "FPersons", children.size()));
        }
        return obj("FPersons", l.size(), "FInCome", money(income), "FJf", Shop.qty(jf), "FData", data);
    }

    static JsonObject teamOrder(Req r, int id) {
        JsonObject o = find(arr(r.shop(), "teamOrders"), "FInterID", String.valueOf(id));
        if (o == null || !s(o, "leader").equals(s(r.user(), "orgaid"))) throw new Fail("订单不存在");
        return o;
    }

    static Object teamOrderDetails(Req r) {
        JsonObject shop = r.shop();
        JsonObject o = teamOrder(r, r.i("_billid"));
        JsonObject m = member(r, o);
        JsonArray lines = new JsonArray();
        double amount = d(o, "amount");
        for (JsonObject l : list(arr(o, "lines"))) {
            JsonObject g = Shop.goods(shop, i(l, "FItemID"));
            double a = d(l, "qty") * d(l, "price"), share = amount == 0 ? 0 : a / amount;
            lines.add(obj("FImageUrl", s(g, "FImageUrl"), "FItemName", s(g, "FName"), "FQty", Shop.qty(d(l, "qty")), "FAmount", money(a),
                    "FJf", Shop.qty(Math.round(i(o, "jf") * share)), "FInCome", money(d(o, "income") * share)));
        }
        return obj("FName", s(m, "FName"), "FPhone", s(m, "FPhone"), "FStatus", i(o, "done") == 1 ? "已完成" : "未完成", "FHy", s(o, "express"),
                "FHyNo", s(o, "expressNo"), "FOrderNo", s(o, "FBillNo"), "FOrderAmount", money(amount), "FJf", String.valueOf(i(o, "jf")), "FInCome", money(d(o, "income")),
                "FAddress", s(m, "FAddress"), "FRemark", s(o, "remark"), "FDate", s(o, "FDate"), "FPaymentID", i(o, "paid"), "FDetail", lines);
    }

    static Object memberGoodsRecords(Req r) {
        JsonObject shop = r.shop();
        String key = r.s("_searchvalue");
        int buyer = r.i("_buyorgaid");
        List<JsonObject> l = where(arr(shop, "teamOrders"), o -> s(o, "leader").equals(s(r.user(), "orgaid")) && (buyer == 0 || i(o, "member") == buyer)
                && (s(o, "FBillNo").contains(key) || member(r, o).get("FName").getAsString().contains(key)));
        double jf = 0, income = 0;
        for (JsonObject o : l) {
            jf += i(o, "jf");
            income += d(o, "income");
        }
        JsonArray data = new JsonArray();
        for (JsonObject o : r.page(l)) {
            JsonArray imgs = new JsonArray();
            for (JsonObject ln : list(arr(o, "lines"))) imgs.add(obj("FValue", s(Shop.goods(shop, i(ln, "FItemID")), "FImageUrl")));
            data.add(obj("FInterID", i(o, "FInterID"), "FOrderNO", s(o, "FBillNo"), "FName", s(member(r, o), "FName"), "FTrantype", 2221, "FDate", s(o, "FDate"),
                    "FAddress", s(member(r, o), "FAddress"), "FJf", String.valueOf(i(o, "jf")), "FIncome", money(d(o, "income")),
                    "FSettleAmount", money(d(o, "amount")), "FGoodsList", imgs));
        }
        return obj("FCount", l.size(), "FInCome", money(income), "FJf", Shop.qty(jf), "FData", data);
    }

    /** _typeid 1 全部, 2 直接推广, 3 间接推广 */
    static Object memberJoin(Req r) {
        int type = r.i("_typeid");
        if (type < 1 || type > 3) throw new Fail("参数_typeid不正确");
        List<JsonObject> all = members(r, "", 0);
        List<JsonObject> l = members(r, "", type - 1);
        l.sort((a, b) -> s(b, "joinTime").compareTo(s(a, "joinTime")));
        JsonArray data = new JsonArray();
        for (JsonObject m : r.page(l)) {
            double[] x = sums(r, m);
            data.add(obj("FName", s(m, "FName"), "FPhone", s(m, "FPhone"), "FAddress", s(m, "FAddress"), "FWxNo", s(m, "wx"), "FPhotoUrl", r.server.url + "/img/photo_" + s(m, "FOrgaID") + ".png",
                    "FFirstTime", s(m, "joinTime"), "FLastTime", s(m, "lastTrade"), "FLoginTimes", String.valueOf(i(m, "logins")), "FBuyTimes", Shop.qty(x[1]),
                    "FOrgaID", i(m, "FOrgaID"), "FRead", i(m, "FRead")));
        }
        return obj("FValue1", obj("FValue1", String.valueOf(all.size()), "FValue2", String.valueOf(members(r, "", 1).size()), "FValue3", String.valueOf(members(r, "", 2).size())),
                "FValue2", data);
    }

    /** 业绩统计 between _fromdate and _todate: a title row, then one row per _group (成员, 日期 or 月份); FValue2 积分, FValue3 收入 */
    static Object count(Req r) {
        String from = r.s("_fromdate"), to = r.s("_todate"), group = r.s("_group").isEmpty() ? "成员" : r.s("_group");
        if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) > 0) throw new Fail("开始日期不能晚于结束日期");
        java.util.Map<String, double[]> rows = new java.util.TreeMap<>();
        double jf = 0, income = 0;
        for (JsonObject o : where(arr(r.shop(), "teamOrders"), o -> s(o, "leader").equals(s(r.user(), "orgaid"))
                && (from.isEmpty() || s(o, "FDate").compareTo(from) >= 0) && (to.isEmpty() || s(o, "FDate").compareTo(to + " 99") <= 0))) {
            String key = "日期".equals(group) ? s(o, "FDate").substring(0, 10) : "月份".equals(group) ? s(o, "FDate").substring(0, 7) : s(member(r, o), "FName");
            double[] x = rows.computeIfAbsent(key, k -> new double[4]);
            x[0] += d(o, "amount");
            x[1]++;
            x[2] += i(o, "jf");
            x[3] += d(o, "income");
            jf += i(o, "jf");
            income += d(o, "income");
        }
        JsonArray data = new JsonArray();
        data.add(obj("FCol1", group, "FCol2", "进货金额", "FCol3", "单数", "FCol4", "积分", "FCol5", "收入", "FCol6", ""));
        for (var e : rows.entrySet())
            data.add(obj("FCol1", e.getKey(), "FCol2", money(e.getValue()[0]), "FCol3", Shop.qty(e.getValue()[1]), "FCol4", Shop.qty(e.getValue()[2]),
                    "FCol5", money(e.getValue()[3]), "FCol6", ""));
        return obj("FValue1", data, "FValue2", Shop.qty(jf), "FValue3", money(income));
    }

    // ---- promotions ----

    static JsonObject promotion(Req r, String id) {
        return Legacy.promotion(r.shop(), id);
    }

    /** the goods of a promotion (id), or of every promotion of a type when no id is given */
    static Object promotionGoods(Req r, int type, String id) {
        List<JsonObject> goods = new ArrayList<>();
        List<JsonObject> ps = id.isEmpty() ? where(arr(r.shop(), "promotions"), p -> i(p, "FCxType") == type) : List.of(promotion(r, id));
        for (JsonObject p : ps)
            for (JsonElement g : arr(p, "items")) if (!goods.contains(Shop.goods(r.shop(), g.getAsInt()))) goods.add(Shop.goods(r.shop(), g.getAsInt()));
        return Shop.goodsVos(r, r.page(goods));
    }

    /** a multi-buy promotion's sets ("setQty": each of its "items" per set, in its selling unit) that the stock allows, and that the cart holds */
    static int[] sets(JsonObject shop, JsonObject p, String orgaid) {
        if (i(p, "FCxType") != 3 && i(p, "FCxType") != 5) throw new Fail("该活动不能按套购买");
        int[] sets = {Integer.MAX_VALUE, Integer.MAX_VALUE};
        for (int k = 0; k < arr(p, "items").size(); k++) {
            JsonObject g = Shop.goods(shop, arr(p, "items").get(k).getAsInt());
            double per = arr(p, "setQty").get(k).getAsDouble() * d(Shop.unit(g, 0), "FExchange"), inCart = 0;
            for (JsonObject c : Orders.cart(shop, orgaid, false))
                if (i(c, "FItemID") == i(g, "FItemID")) inCart += d(c, "qty") * d(Shop.unit(g, i(c, "FUnitEntryID")), "FExchange");
            sets[0] = Math.min(sets[0], (int) Math.floor(d(g, "stock") / per));
            sets[1] = Math.min(sets[1], (int) Math.floor(inCart / per));
        }
        return sets;
    }

    static int jfPrice(JsonObject g) {
        return i(g, "jf") * 100;
    }

    static JsonObject jfLine(JsonObject shop, String orgaid, int item) {
        for (JsonObject c : list(arr(shop, "jfCart"))) if (orgaid.equals(s(c, "orgaid")) && i(c, "FItemID") == item) return c;
        return null;
    }

    static int jfUsed(JsonObject shop, String orgaid) {
        int jf = 0;
        for (JsonObject c : where(arr(shop, "jfCart"), c -> orgaid.equals(s(c, "orgaid")))) jf += i(c, "qty") * jfPrice(Shop.goods(shop, i(c, "FItemID")));
        return jf;
    }
}
