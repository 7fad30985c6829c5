// Stand-in for a supplier's own ordering service: home page, categories, goods, units, collect/history, search.
// Part of StandInServer; answers computed from the shop's data in store.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.StandInServer.*;

class Shop {

    static void register() {
        route("/ydhHomePage/GetBanner", r -> {
            r.user();
            return arr(r.shop(), "nav");
        });
        route("/ydhHomePage/GetPage", Shop::listMain);
    }

    // ---- goods as the app reads them (GoodsVo) ----

    static JsonObject goods(JsonObject shop, int itemId) {
        JsonObject g = find(arr(shop, "goods"), "FItemID", String.valueOf(itemId));
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    /** the unit of a goods by id, or its default unit when 0 */
    static JsonObject unit(JsonObject g, int unitEntryId) {
        List<JsonObject> units = list(arr(g, "units"));
        for (JsonObject u : units) if (unitEntryId == 0 ? i(u, "sel") == 1 : i(u, "FUnitEntryID") == unitEntryId) return u;
        if (unitEntryId != 0) throw new Fail("商品单位不存在");
        return units.get(0);
    }

    /** the customer's cart line of a goods in a unit (null when none) */
    static JsonObject cartLine(JsonObject shop, String orgaid, int itemId, int unitEntryId) {
        for (JsonObject c : list(arr(shop, "cart")))
            if (orgaid.equals(s(c, "orgaid")) && i(c, "FItemID") == itemId && i(c, "FUnitEntryID") == unitEntryId) return c;
        return null;
    }

    /** the promotion on a goods today (null when none) */
    static JsonObject promotion(JsonObject shop, JsonObject g) {
        for (JsonObject p : list(arr(shop, "promotions")))
            for (JsonElement id : arr(p, "items")) if (id.getAsInt() == i(g, "FItemID")) return p;
        return null;
    }

    /** the price of a unit for a customer: a special-price promotion lowers it */
    static double price(JsonObject shop, JsonObject g, JsonObject unit) {
        JsonObject p = promotion(shop, g);
        double price = d(unit, "price");
        if (p != null && i(p, "FCxType") == 1) price = Math.round(price * d(p, "rate") * 100) / 100.0;
        return price;
    }

    static String qty(double q) {
        return q == Math.floor(q) ? String.valueOf((long) q) : String.valueOf(q);
    }

    static JsonObject goodsVo(JsonObject shop, String orgaid, JsonObject g, JsonObject unit) {
        if (unit == null) unit = unit(g, 0);
        int item = i(g, "FItemID");
        JsonObject line = cartLine(shop, orgaid, item, i(unit, "FUnitEntryID"));
        JsonObject p = promotion(shop, g);
        double price = price(shop, g, unit), exchange = d(unit, "FExchange");
        double stock = Math.floor(d(g, "stock") / exchange);
        List<JsonObject> units = list(arr(g, "units"));
        String desc = "";
        for (JsonObject u : units) if (d(u, "FExchange") != 1) desc += (desc.isEmpty() ? "" : " ") + "1" + s(u, "FUnitName") + "=" + qty(d(u, "FExchange")) + s(units.get(0), "FUnitName");
        return obj("FItemID", item, "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "Fmemo", s(g, "memo"),
                "FBarcode", s(g, "barcode"), "FUnit", "/" + s(unit, "FUnitName"), "FBuyUnit", s(unit, "FUnitName"), "FBuyUnitDesc", desc,
                "FUnitEntryID", i(unit, "FUnitEntryID"), "FExchange", exchange, "FEditUnit", units.size() > 1 ? 1 : 0,
                "FPrice", money(price), "FPriceV", price, "FBzkPrice", money(d(unit, "bzk")), "FBzkPriceV", d(unit, "bzk"),
                "FShoppingQtyV", line == null ? "0" : qty(d(line, "qty")), "FQty", line == null ? "0" : qty(d(line, "qty")),
                "FUserMemo", line == null ? "" : s(line, "memo"), "FQtyMemo", line == null ? "" : s(line, "qtyMemo"),
                "FAmount", line == null ? "0.00" : money(price * d(line, "qty")), "FSelected", line == null ? 0 : i(line, "sel"),
                "FStockQtyCheck", qty(stock), "FOverQtyActionText", "库存不足，最多可订" + qty(stock) + s(unit, "FUnitName"),
                "FPurchaseingImage", stock <= 0 ? 1 : 0, "FNewGoodsImage", i(g, "new"), "FMuliAttrib", arr(g, "variants").size() > 0 ? 1 : 0,
                "FSaleInfo", "已售" + i(g, "sales"), "FStartChar", 0, "FUseHisprice", 0,
                "FCxImage", p == null ? 0 : i(p, "FCxImage"), "FCxTypeID", p == null ? 0 : i(p, "FCxType"), "FSdyhBillID", p == null ? 0 : i(p, "id"));
    }

    static JsonArray goodsVos(Req r, List<JsonObject> goods) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) out.add(goodsVo(shop, orgaid, g, null));
        return out;
    }

    /** the goods of a group and of its sub groups */
    static List<JsonObject> inGroup(JsonObject shop, int group) {
        List<Integer> ids = new ArrayList<>();
        ids.add(group);
        for (int n = 0; n < ids.size(); n++)
            for (JsonObject gr : list(arr(shop, "groups"))) if (i(gr, "parent") == ids.get(n)) ids.add(i(gr, "FGroupID"));
        return where(arr(shop, "goods"), g -> group == 0 || ids.contains(i(g, "group")));
    }

    // ---- home page ----

    /** the goods a home page link names: "items" (ids), "group" or "newGoods" */
    static List<JsonObject> linkGoods(JsonObject shop, JsonObject link) {
        if (link.has("items")) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : arr(link, "items")) l.add(goods(shop, id.getAsInt()));
            return l;
        }
        if (link.has("group")) return inGroup(shop, i(link, "group"));
        if (link.has("newGoods")) return where(arr(shop, "goods"), g -> i(g, "new") == 1);
        return null;
    }

    static Object listMain(Req r) {
        JsonObject shop = r.shop();
        r.user();
        JsonObject pages = shop.getAsJsonObject("pages");
        String id = String.valueOf(r.i("_pageid"));
        if (pages == null || !pages.has(id)) throw new Fail("页面不存在");
        int after = r.i("_prevrowid");
        JsonArray out = new JsonArray();
        for (JsonObject row : list(pages.getAsJsonArray(id))) {
            if (i(row, "FRowID") <= after || out.size() >= PAGE_SIZE) continue;
            row = row.deepCopy();
            for (JsonObject link : list(arr(row, "FLinkContext"))) {
                List<JsonObject> goods = linkGoods(shop, link);
                if (goods != null) link.add("FLinkContext", goodsVos(r, goods));
                link.remove("items");
                link.remove("group");
                link.remove("newGoods");
            }
            out.add(row);
        }
        return out;
    }
}
