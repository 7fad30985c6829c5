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
        route("/ydhHomePage/ScanBarCode", r -> goodsVos(r, where(arr(r.shop(), "goods"), g -> s(g, "barcode").equals(r.need("_barcode")))));
        route("/ydhHomePage/GetImageListPage", r -> {
            JsonObject link = link(r, r.i("_detailid"));
            JsonArray imgs = new JsonArray();
            for (JsonElement u : arr(link, "images")) imgs.add(obj("FValue", u));
            return obj("FTitle", s(link, "FPageTitle"), "FImageList", imgs);
        });
        route("/ydhHomePage/GetRichTextPage", r -> {
            JsonObject link = link(r, r.i("_detailid"));
            return obj("FValue1", s(link, "FPageTitle"), "FValue2", s(link, "html"), "FValue3", "");
        });
        // 分类
        route("/ydhgoodsgroup/GetGoodsGroup", r -> tree(r.shop(), 0, 9));
        route("/ydhgoodsgroup/GetGoodsGroupLevel1", r -> {
            JsonObject shop = r.shop();
            JsonArray out = new JsonArray();
            for (JsonObject g : children(shop, r.i("_parentid"))) {
                JsonArray child = tree(shop, i(g, "FGroupID"), 1);
                out.add(obj("FValue1", i(g, "FGroupID"), "FValue2", s(g, "FGroupName"), "FValue3", s(g, "FImageUrl"),
                        "FChildLevel", child.size() == 0 ? 0 : depth(shop, i(g, "FGroupID")), "FChild", child));
            }
            return out;
        });
        route("/ydhgoodsgroup/GetGoodsGroupLevel2", r -> {
            JsonObject shop = r.shop();
            int top = r.i("_topparentid");
            if (top != 0) group(shop, top);
            return obj("FValue1", top, "FValue2", tree(shop, top, Math.max(1, r.i("_depth"))));
        });
        route("/ydhgoodsgroup/GoodsGroupCase2", r -> {
            JsonObject shop = r.shop();
            JsonArray out = new JsonArray();
            for (JsonObject g : children(shop, r.i("_parentid")))
                out.add(obj("FGroupID", i(g, "FGroupID"), "FGroupName", s(g, "FGroupName"), "FImageUrl", s(g, "FImageUrl"),
                        "FHasChild", children(shop, i(g, "FGroupID")).isEmpty() ? 0 : 1, "FParentID", i(g, "parent")));
            return out;
        });
        route("/ydhgoodsgroup/getgoodspp", r -> {
            JsonArray out = new JsonArray();
            for (String b : values(inGroup(r.shop(), r.i("_groupid")), "FBrand"))
                out.add(obj("FGroupID", 0, "FGroupName", b, "FValue1", b, "FValue2", b));
            return out;
        });
        route("/ydhgoodsgroup/getgoodsattrib", r -> {
            JsonObject shop = r.shop();
            List<JsonObject> goods = search(inGroup(shop, Math.max(0, r.i("_groupid"))), r.s("_searchvalue"));
            JsonArray out = new JsonArray();
            for (String field : shop.getAsJsonObject("attrCaptions").keySet()) {
                JsonArray vals = new JsonArray();
                for (String v : values(goods, field)) vals.add(obj("FValue", v));
                if (vals.size() > 0) out.add(obj("FCaption", s(shop.getAsJsonObject("attrCaptions"), field), "FFieldName", field, "FChildrenList", vals));
            }
            return out;
        });
        route("/ydhgoodsgroup/getmaxgrouplevel", r -> {
            r.user();
            return depth(r.shop(), 0);
        });
        route("/ydhgoodsgroup/QuickOrder", Shop::quickOrder);
        // 商品
        route("/ydhgoodsinfo/getgoodsinfo", Shop::getGoodsDetails);
        route("/ydhGoodsInfo/HandleCollect", r -> {
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid");
            int item = i(goods(shop, r.i("_itemid")), "FItemID");
            JsonArray collects = arr(shop, "collects");
            JsonObject c = null;
            for (JsonObject o : list(collects)) if (orgaid.equals(s(o, "orgaid")) && i(o, "FItemID") == item) c = o;
            if (r.i("_del") == 1) {
                if (c == null) throw new Fail("该商品未收藏");
                collects.remove(c);
                r.msg = "移除收藏成功";
            } else if (c == null) {
                collects.add(obj("orgaid", orgaid, "FItemID", item));
                r.msg = "添加收藏成功";
            }
            return null;
        });
        route("/ydhGoodsInfo/savegoods", Shop::addCart);
        route("/ydhgoodsgroup/GetSearchkeyWords", r -> {
            JsonObject shop = r.shop();
            String orgaid = s(r.user(), "orgaid");
            for (String k : r.s("_searchkeylist").split(",")) keyword(shop, orgaid, k);
            JsonArray his = new JsonArray(), hot = new JsonArray();
            for (JsonObject k : list(arr(shop, "searchKeys"))) if (orgaid.equals(s(k, "orgaid"))) his.add(obj("FValue", s(k, "key")));
            java.util.Collections.reverse(his.asList());
            for (JsonElement k : arr(shop, "hotKeys")) hot.add(obj("FValue", k));
            return obj("FHisKeyWords", his, "FHotKeyWords", hot);
        });
        route("/ydhgoodsgroup/ClearSearchKeyWords", r -> {
            String orgaid = s(r.user(), "orgaid");
            for (JsonObject k : where(arr(r.shop(), "searchKeys"), k -> orgaid.equals(s(k, "orgaid")))) arr(r.shop(), "searchKeys").remove(k);
            return null;
        });
        route("/ydhgoodsgroup/getgoodslist", Shop::listGoods);
        route("/ydhgoodsgroup/GetMuliAttrib", r -> {
            JsonObject g = goods(r.shop(), r.i("_itemid"));
            return goodsVos(r, arr(g, "variants").size() > 0 ? list(arr(g, "variants")) : List.of(g));
        });
        route("/ydhgoodsgroup/GetHomePageGoodsGroupList", r -> goodsVos(r, r.page(inGroup(r.shop(), r.i("_groupid")))));
        route("/ydhgoodsinfo/GetUnitList", r -> {
            JsonObject shop = r.shop();
            JsonObject g = goods(shop, r.i("_itemid"));
            int current = i(unitOf(shop, s(r.user(), "orgaid"), g), "FUnitEntryID");
            JsonArray out = new JsonArray();
            for (JsonObject u : list(arr(g, "units"))) out.add(unitVo(g, u, current));
            return out;
        });
        route("/ydhgoodsgroup/ChangeUnitName", r -> {
            JsonObject shop = r.shop();
            JsonObject g = goods(shop, r.i("_itemid"));
            return goodsVo(shop, s(r.user(), "orgaid"), g, unit(g, r.i("_unitentryid")));
        });
        route("/ydhGoodsInfo/getsamegoods", r -> {
            JsonObject shop = r.shop();
            JsonObject g = goods(shop, r.i("_itemid"));
            return goodsVos(r, sameOrMatch(shop, g, r.i("_typeid")));
        });
        route("/ydhgoodsgroup/NewGoods", r -> goodsVos(r, r.page(where(arr(r.shop(), "goods"), g -> i(g, "new") == 1))));
        route("/ydhgoodsgroup/replenishment", r -> goodsVos(r, r.page(bought(r, r.i("_typeid")))));
        route("/ydhgoodsgroup/CollectHistory", r -> goodsVos(r, r.page(collected(r, r.i("_typeid")))));
        route("/ydhgoodsgroup/CollectHistoryClear", r -> {
            String orgaid = s(r.user(), "orgaid");
            JsonArray a = arr(r.shop(), r.i("_typeid") == 2 ? "collects" : "history");
            List<String> ids = List.of(r.s("_itemidlist").split(","));
            for (JsonObject o : where(a, o -> orgaid.equals(s(o, "orgaid")) && (r.s("_itemidlist").isEmpty() || ids.contains(s(o, "FItemID"))))) a.remove(o);
            return null;
        });
        route("/ydhgoodsgroup/SaveHistoryOrder", r -> {
            // 收藏排序: the ids in their new order
            String orgaid = s(r.user(), "orgaid");
            JsonArray a = arr(r.shop(), "collects");
            for (String id : r.need("_itemidlist").split(",")) {
                JsonObject c = null;
                for (JsonObject o : list(a)) if (orgaid.equals(s(o, "orgaid")) && id.trim().equals(s(o, "FItemID"))) c = o;
                if (c == null) throw new Fail("商品未收藏");
                a.remove(c);
                a.add(c);
            }
            return null;
        });
        route("/ydhgoodsinfo/GetGoodsIntroduce", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement u : arr(goods(r.shop(), r.i("_itemid")), "images"))
                out.add(obj("FImageUrl", u, "FVideoUrl", "", "FWidth", 750, "FHeight", 750));
            return out;
        });
        route("/xcxshared/sharedgoods", r -> {
            JsonObject g = goods(r.shop(), r.i("_goodsid"));
            return r.server.url + "/img/share_goods_" + i(g, "FItemID") + ".png";
        });
        route("/xcxshared/sharedteam", r -> obj("FValue1", r.server.url + "/img/share_team_" + r.need("_recommerid") + ".png",
                "FValue2", s(Central.supplier(r, r.need("_ydhid")), "FName"), "FValue3", ""));
        // 品牌
        route("/ydhgoodsgroup/GetPpGroupData", r -> {
            JsonObject shop = r.shop();
            String brand = r.need("_pp");
            List<JsonObject> goods = where(arr(shop, "goods"), g -> brand.equals(s(g.getAsJsonObject("attrs"), "FBrand")));
            if (goods.isEmpty()) throw new Fail("没有该品牌");
            JsonArray tops = new JsonArray();
            for (JsonObject top : children(shop, 0)) {
                JsonArray subs = new JsonArray();
                for (JsonObject sub : children(shop, i(top, "FGroupID")))
                    if (goods.stream().anyMatch(inGroup(shop, i(sub, "FGroupID"))::contains)) subs.add(obj("FValue1", i(sub, "FGroupID"), "FValue2", s(sub, "FGroupName"), "FValue3", new JsonArray()));
                if (subs.size() > 0) tops.add(obj("FValue1", i(top, "FGroupID"), "FValue2", s(top, "FGroupName"), "FValue3", subs));
            }
            return obj("FImageUrl", r.server.url + "/img/brand_" + i(goods.get(0), "FItemID") + ".png", "FGoodsGroup", tops);
        });
        route("/ydhgoodsgroup/getpppagedata", r -> {
            JsonObject shop = r.shop();
            int group = r.i("_group2id") != 0 ? r.i("_group2id") : r.i("_group1id");
            String brand = r.s("_pp");
            return goodsVos(r, r.page(search(inGroup(shop, group), r.s("_searchvalue")).stream()
                    .filter(g -> brand.isEmpty() || brand.equals(s(g.getAsJsonObject("attrs"), "FBrand"))).toList()));
        });
        // 新品推送
        route("/ydhhomepage/GetNewGoodsGroup", r -> {
            JsonObject shop = r.shop();
            JsonArray groups = new JsonArray();
            for (JsonObject top : children(shop, 0))
                if (inGroup(shop, i(top, "FGroupID")).stream().anyMatch(g -> i(g, "new") == 1))
                    groups.add(obj("FValue1", s(top, "FGroupID"), "FValue2", s(top, "FGroupName")));
            return obj("FImageUrl", r.server.url + "/img/new_push.png", "FGroupList", groups);
        });
        route("/ydhhomepage/GetGoodsGroup", r -> {
            JsonArray out = new JsonArray();
            for (String b : values(where(arr(r.shop(), "goods"), g -> i(g, "new") == 1 && inGroup(r.shop(), r.i("_value")).contains(g)), "FBrand"))
                out.add(obj("FValue1", b, "FValue2", b));
            return out;
        });
        route("/ydhhomepage/getnewgoods", r -> {
            String brand = r.s("_pp");
            return goodsVos(r, r.page(inGroup(r.shop(), r.i("_groupid")).stream()
                    .filter(g -> i(g, "new") == 1 && (brand.isEmpty() || brand.equals(s(g.getAsJsonObject("attrs"), "FBrand")))).toList()));
        });
        route("/ydhgoodsgroup/gethomepagegoodsgroup", r -> {
            JsonObject shop = r.shop();
            JsonObject link = link(r, r.i("_detailid"));
            int parent = r.i("_parentid");
            JsonArray groups = new JsonArray();
            for (JsonObject g : children(shop, parent)) groups.add(obj("FValue1", s(g, "FGroupID"), "FValue2", s(g, "FGroupName"), "FValue3", ""));
            return obj("FTitle", parent == 0 ? s(link, "FPageTitle") : s(group(shop, parent), "FGroupName"), "FImageUrl", s(link, "FImageUrl"), "FGroupList", groups);
        });
        route("/ydhgoodsgroup/getgoodslistpage", r -> {
            JsonObject link = link(r, r.i("_detailid"));
            List<JsonObject> goods = linkGoods(r.shop(), link);
            return obj("FTitle", s(link, "FPageTitle"), "FGoodsList", goodsVos(r, r.page(goods == null ? new ArrayList<>() : goods)));
        });
    }

    // ---- groups ----

    static JsonObject group(JsonObject shop, int id) {
        JsonObject g = find(arr(shop, "groups"), "FGroupID", String.valueOf(id));
        if (g == null) throw new Fail("商品分类不存在");
        return g;
    }

    static List<JsonObject> children(JsonObject shop, int parent) {
        if (parent != 0) group(shop, parent);
        return where(arr(shop, "groups"), g -> i(g, "parent") == parent);
    }

    /** levels of groups below a group (0 for the root) */
    static int depth(JsonObject shop, int parent) {
        int d = 0;
        for (JsonObject g : where(arr(shop, "groups"), g -> i(g, "parent") == parent)) d = Math.max(d, 1 + depth(shop, i(g, "FGroupID")));
        return d;
    }

    /** ClassTreeVo children of a group, down to depth levels */
    static JsonArray tree(JsonObject shop, int parent, int depth) {
        JsonArray out = new JsonArray();
        for (JsonObject g : children(shop, parent)) {
            JsonArray child = depth > 1 ? tree(shop, i(g, "FGroupID"), depth - 1) : new JsonArray();
            out.add(obj("FGroupID", i(g, "FGroupID"), "FGroupName", s(g, "FGroupName"), "FImageUrl", s(g, "FImageUrl"),
                    "FValue1", s(g, "FGroupID"), "FValue2", s(g, "FImageUrl"), "FValue3", s(g, "FGroupName"),
                    "FChildLevel", child.size() == 0 ? 0 : 1, "FChild", child));
        }
        return out;
    }

    /** the distinct values of an attribute ("FBrand"...) among goods */
    static List<String> values(List<JsonObject> goods, String field) {
        List<String> l = new ArrayList<>();
        for (JsonObject g : goods) {
            String v = s(g.getAsJsonObject("attrs"), field);
            if (!v.isEmpty() && !l.contains(v)) l.add(v);
        }
        return l;
    }

    /** goods whose name, barcode or brand contains the key */
    static List<JsonObject> search(List<JsonObject> goods, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods)
            if (s(g, "FName").contains(key) || s(g, "barcode").contains(key) || s(g.getAsJsonObject("attrs"), "FBrand").contains(key)) l.add(g);
        return l;
    }

    /** a home page link (any page) by its FDetailID */
    static JsonObject link(Req r, int detailId) {
        JsonObject pages = r.shop().getAsJsonObject("pages");
        r.user();
        if (pages != null)
            for (String p : pages.keySet())
                for (JsonObject row : list(pages.getAsJsonArray(p)))
                    for (JsonObject l : list(arr(row, "FLinkContext"))) if (i(l, "FDetailID") == detailId) return l;
        throw new Fail("页面不存在");
    }

    /** 浏览历史: the goods goes (back) to the end of the customer's history */
    static void viewed(JsonObject shop, String orgaid, int item) {
        JsonArray history = arr(shop, "history");
        for (JsonObject h : list(history)) if (orgaid.equals(s(h, "orgaid")) && i(h, "FItemID") == item) history.remove(h);
        history.add(obj("orgaid", orgaid, "FItemID", item));
    }

    static void keyword(JsonObject shop, String orgaid, String key) {
        key = key.trim();
        if (key.isEmpty()) return;
        JsonArray keys = arr(shop, "searchKeys");
        for (JsonObject k : list(keys)) if (orgaid.equals(s(k, "orgaid")) && key.equals(s(k, "key"))) keys.remove(k);
        keys.add(obj("orgaid", orgaid, "key", key));
    }

    static Object listGoods(Req r) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid"), key = r.s("_searchvalue");
        keyword(shop, orgaid, key);
        // _searchrange 2: a keyword is looked for in every group
        int group = r.i("_searchrange") == 2 && !key.isEmpty() ? 0 : Math.max(0, r.i("_groupid"));
        List<JsonObject> goods = search(inGroup(shop, group), key);
        double min = r.d("_minprice"), max = r.d("_maxprice");
        goods.removeIf(g -> price(shop, g, unitOf(shop, orgaid, g)) < min || (max > 0 && price(shop, g, unitOf(shop, orgaid, g)) > max));
        String cond = r.s("_condition");
        if (!cond.isEmpty() && !cond.equals("[]")) {
            for (JsonElement c : com.google.gson.JsonParser.parseString(cond).getAsJsonArray()) {
                String field = s(c.getAsJsonObject(), "FFieldName");
                List<String> allowed = List.of(s(c.getAsJsonObject(), "FValue").split(","));
                goods.removeIf(g -> !allowed.contains(s(g.getAsJsonObject("attrs"), field)));
            }
        }
        switch (r.i("_orderby")) {
            case 1 -> goods.sort((a, b) -> i(b, "sales") - i(a, "sales"));
            case 2 -> goods.sort((a, b) -> Double.compare(price(shop, a, unitOf(shop, orgaid, a)), price(shop, b, unitOf(shop, orgaid, b))));
            case 3 -> goods.sort((a, b) -> Double.compare(price(shop, b, unitOf(shop, orgaid, b)), price(shop, a, unitOf(shop, orgaid, a))));
            default -> { }
        }
        return goodsVos(r, r.page(goods));
    }

    /** the unit a goods is in the customer's cart, else its default unit */
    static JsonObject unitOf(JsonObject shop, String orgaid, JsonObject g) {
        for (JsonObject c : list(arr(shop, "cart")))
            if (orgaid.equals(s(c, "orgaid")) && i(c, "FItemID") == i(g, "FItemID")) return unit(g, i(c, "FUnitEntryID"));
        return unit(g, 0);
    }

    static JsonObject unitVo(JsonObject g, JsonObject u, int current) {
        String base = s(unit(g, 0), "FUnitName");
        String packages = d(u, "FExchange") == 1 ? "" : "(" + qty(d(u, "FExchange")) + base + ")";
        return obj("FUnitEntryID", i(u, "FUnitEntryID"), "FUnitName", s(u, "FUnitName"), "FExchange", d(u, "FExchange"),
                "FSel", i(u, "FUnitEntryID") == current ? 1 : 0, "FPackages", packages, "FText", s(u, "FUnitName") + packages);
    }

    /** typeId 1: 相似 (same group), 2: 配套 (the goods' matching goods) */
    static List<JsonObject> sameOrMatch(JsonObject shop, JsonObject g, int typeId) {
        if (typeId == 2) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement id : arr(g, "match")) l.add(goods(shop, id.getAsInt()));
            return l;
        }
        return where(arr(shop, "goods"), o -> i(o, "group") == i(g, "group") && i(o, "FItemID") != i(g, "FItemID"));
    }

    /** typeId 1: goods of the last order; 2: goods ordered before, most often first */
    static List<JsonObject> bought(Req r, int typeId) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        List<JsonObject> orders = where(arr(shop, "orders"), o -> orgaid.equals(s(o, "orgaid")));
        orders.sort((a, b) -> s(b, "FOrderTime").compareTo(s(a, "FOrderTime")));
        if (typeId == 1) orders = orders.isEmpty() ? orders : orders.subList(0, 1);
        java.util.Map<Integer, Integer> times = new java.util.LinkedHashMap<>();
        for (JsonObject o : orders) for (JsonObject l : list(arr(o, "lines"))) if (i(l, "presend") == 0) times.merge(i(l, "FItemID"), 1, Integer::sum);
        List<Integer> ids = new ArrayList<>(times.keySet());
        ids.sort((a, b) -> times.get(b) - times.get(a));
        List<JsonObject> goods = new ArrayList<>();
        for (int id : ids) goods.add(goods(shop, id));
        return goods;
    }

    /** typeId 1: 浏览历史 (latest first); 2: 收藏 */
    static List<JsonObject> collected(Req r, int typeId) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject o : where(arr(shop, typeId == 2 ? "collects" : "history"), o -> orgaid.equals(s(o, "orgaid"))))
            goods.add(typeId == 2 ? goods.size() : 0, goods(shop, i(o, "FItemID")));
        return goods;
    }

    static Object getGoodsDetails(Req r) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        JsonObject g = goods(shop, r.i("_itemid"));
        int item = i(g, "FItemID");
        // a goods with attributes: the variant the chosen values name answers its price, stock and units
        String[] chosen = {r.s("_usrdef1"), r.s("_usrdef2")};
        JsonObject v = variant(g, chosen[0], chosen[1]);
        if (v == null) v = g;
        JsonObject u = r.i("_unitentryid") > 0 ? unit(v, r.i("_unitentryid")) : unitOf(shop, orgaid, v);
        JsonObject vo = goodsVo(shop, orgaid, v, u);
        viewed(shop, orgaid, item);
        JsonArray imgs = new JsonArray(), units = new JsonArray(), paras = new JsonArray(), cx = new JsonArray(), steps = new JsonArray(), defs = new JsonArray();
        for (JsonElement img : arr(g, "images")) imgs.add(obj("FValue", img));
        for (JsonObject o : list(arr(v, "units"))) units.add(unitVo(v, o, i(u, "FUnitEntryID")));
        for (JsonElement st : arr(v, "steps"))
            steps.add(obj("FExchange", st.getAsJsonArray().get(0), "FPrice", money(st.getAsJsonArray().get(1).getAsDouble()), "FBzkPrice", money(d(unit(v, 0), "bzk")), "FUnitName", s(unit(v, 0), "FUnitName")));
        // _getusrdeftype 1 / 2: the values of that level only, that go with the other level's choice; 0: every level
        for (int n = 0; n < arr(g, "usrdef").size(); n++) {
            JsonArray children = new JsonArray(), caption = arr(g, "usrdef").get(n).getAsJsonArray();
            for (String value : usrDefValues(g, n, chosen[1 - n])) children.add(obj("FValue1", value, "FValue2", value.equals(chosen[n]) ? "1" : "0"));
            if (r.i("_getusrdeftype") == 0 || r.i("_getusrdeftype") == n + 1) defs.add(obj("FCaption", caption.get(0), "FFieldName", caption.get(1), "FChildrenList", children));
        }
        for (JsonElement p : arr(g, "params")) paras.add(obj("FValue1", p.getAsJsonArray().get(0), "FValue2", p.getAsJsonArray().get(1)));
        JsonObject p = promotion(shop, g);
        if (p != null) cx.add(obj("FValue", s(p, "FSubject"), "FValue1", s(p, "FCxType"), "FValue2", s(p, "id"), "FCxType", s(p, "FCxType"), "FSubject", s(p, "FSubject")));
        boolean collect = false;
        for (JsonObject c : list(arr(shop, "collects"))) collect |= orgaid.equals(s(c, "orgaid")) && i(c, "FItemID") == item;
        String stock = s(vo, "FStockQtyCheck");
        vo.addProperty("FStockQtyCheck", Double.parseDouble(stock));
        vo.addProperty("FStockQty", "库存" + stock + s(u, "FUnitName"));
        vo.addProperty("FShoppingQty", s(vo, "FShoppingQtyV"));
        vo.addProperty("FShoppingQtyMinUnit", qty(Double.parseDouble(s(vo, "FShoppingQtyV")) * d(u, "FExchange")));
        vo.addProperty("FBuyAmount", s(vo, "FAmount"));
        vo.addProperty("FBaseUnitName", s(unit(v, 0), "FUnitName"));
        vo.addProperty("FCxtypeID", i(vo, "FCxTypeID"));
        vo.addProperty("FUseHisPrice", 0);
        vo.addProperty("FUseAuxPriceCacu", 1);
        vo.add("FPriceDistance", steps);
        vo.addProperty("FPriceMemo", p == null ? "" : s(p, "FSubject"));
        vo.add("FImageList", imgs);
        vo.addProperty("FVideoUrl", s(g, "video"));
        vo.add("FUnitList", units);
        vo.add("FGoodsParaList", paras);
        vo.add("FUsrDefInfo", defs);
        vo.add("FCxInfoList", cx);
        vo.addProperty("FInCollect", collect ? 1 : 0);
        vo.addProperty("FExistsPara", paras.size() > 0 ? 1 : 0);
        vo.addProperty("FExistsDetail", imgs.size() > 0 ? 1 : 0);
        vo.addProperty("FExistsMatch", sameOrMatch(shop, g, 2).isEmpty() ? 0 : 1);
        vo.addProperty("FExistsSame", sameOrMatch(shop, g, 1).isEmpty() ? 0 : 1);
        vo.addProperty("FShowQuickInput", 1);
        vo.addProperty("FShowPriceAndAmount", 1);
        vo.addProperty("FRetailprice", "");
        for (String k : new String[]{"FImageUrl", "FBuyUnit", "FBuyUnitDesc", "FUnitEntryID", "FExchange", "FEditUnit", "FQty", "FQtyMemo", "FAmount", "FSelected",
                "FPurchaseingImage", "FNewGoodsImage", "FMuliAttrib", "FSaleInfo", "FStartChar", "FUseHisprice", "FCxImage", "FCxTypeID"}) vo.remove(k);
        return vo;
    }

    /** 加入购物车: sets the customer's quantity of a goods in a unit (0 removes it) */
    static Object addCart(Req r) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        JsonObject g = variant(goods(shop, r.i("_itemid")), r.s("_usrdef1"), r.s("_usrdef2"));
        if (g == null) throw new Fail("请先选择规格");
        JsonObject u = unit(g, r.i("_unitentryid"));
        double qty = r.d("_qty");
        if (qty < 0) throw new Fail("数量不正确");
        if (qty * d(u, "FExchange") > d(g, "stock")) throw new Fail("库存不足，最多可订" + qty(Math.floor(d(g, "stock") / d(u, "FExchange"))) + s(u, "FUnitName"));
        JsonArray cart = arr(shop, "cart");
        int at = -1;   // a goods already in the cart keeps its place
        for (int n = 0; n < cart.size(); n++)
            if (orgaid.equals(s(cart.get(n).getAsJsonObject(), "orgaid")) && i(cart.get(n).getAsJsonObject(), "FItemID") == i(g, "FItemID")) at = n;
        JsonObject line = obj("orgaid", orgaid, "FItemID", i(g, "FItemID"), "FUnitEntryID", i(u, "FUnitEntryID"), "qty", qty,
                "memo", r.s("_usermemo"), "qtyMemo", r.s("_qtymemo"), "sel", 1);
        if (qty == 0 && at >= 0) cart.remove(at);
        else if (qty > 0 && at >= 0) cart.set(at, line);
        else if (qty > 0) cart.add(line);
        double price = price(shop, g, u, qty), sum = Orders.cartSum(shop, orgaid, false);
        r.msg = qty > 0 ? "已加入购物车" : "已移出购物车";
        return obj("FUnit", "/" + s(u, "FUnitName"), "FPrice", money(price), "FCount", where(cart, c -> orgaid.equals(s(c, "orgaid"))).size(),
                "FSumAmount", money(sum), "FSumAmountV", money(sum), "FUpdatePrice", Math.abs(price - r.d("_price")) > 0.001 ? 1 : 0);
    }

    /** 快捷下单: goods by group or search, with the cart's count and sums */
    static Object quickOrder(Req r) {
        JsonObject shop = r.shop();
        String orgaid = s(r.user(), "orgaid");
        // _typeid 1 常购, 2 收藏, 3 分类 (_groupid); _searchvalue narrows each
        List<JsonObject> goods = search(switch (r.i("_typeid")) {
            case 1 -> bought(r, 2);
            case 2 -> collected(r, 2);
            default -> inGroup(shop, r.i("_groupid"));
        }, r.s("_searchvalue"));
        double sum = Orders.orderAmount(shop, orgaid);
        return obj("FMinOrderAmount", money(d(shop, "minOrderAmount")), "FSumAmount", money(sum), "FSumAmountV", money(sum),
                "FCount", String.valueOf(Orders.cart(shop, orgaid, true).size()), "FGoodsList", goodsVos(r, r.page(goods)));
    }

    // ---- goods as the app reads them (GoodsVo) ----

    static JsonObject goods(JsonObject shop, int itemId) {
        JsonObject g = find(arr(shop, "goods"), "FItemID", String.valueOf(itemId));
        for (JsonObject o : list(arr(shop, "goods"))) if (g == null) g = find(arr(o, "variants"), "FItemID", String.valueOf(itemId));
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    /**
     * the variant of a goods with attributes ("usrdef": [[caption, field] of its two levels]; "variants": goods each with "values": [its two values])
     * that the chosen values name, null when none; a goods without attributes is its own
     */
    static JsonObject variant(JsonObject g, String value1, String value2) {
        if (arr(g, "variants").size() == 0) return g;
        for (JsonObject v : list(arr(g, "variants")))
            if (arr(v, "values").get(0).getAsString().equals(value1) && arr(v, "values").get(1).getAsString().equals(value2)) return v;
        return null;
    }

    /** the values of an attribute level (0, 1) among the goods' variants that go with the other level's choice ("": any) */
    static List<String> usrDefValues(JsonObject g, int level, String other) {
        List<String> l = new ArrayList<>();
        for (JsonObject v : list(arr(g, "variants"))) {
            String value = arr(v, "values").get(level).getAsString();
            if ((other.isEmpty() || other.equals(arr(v, "values").get(1 - level).getAsString())) && !l.contains(value)) l.add(value);
        }
        return l;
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

    /** the price of a unit for a quantity of it: the goods' price steps ("steps": [[from base qty, price per base unit]...]) set it from their quantity on */
    static double price(JsonObject shop, JsonObject g, JsonObject unit, double qty) {
        double price = price(shop, g, unit);
        for (JsonElement st : arr(g, "steps"))
            if (qty * d(unit, "FExchange") >= st.getAsJsonArray().get(0).getAsDouble()) price = st.getAsJsonArray().get(1).getAsDouble() * d(unit, "FExchange");
        return price;
    }

    static String qty(double q) {
        return q == Math.floor(q) ? String.valueOf((long) q) : String.valueOf(q);
    }

    /** a goods as GoodsVo in a unit (null: the unit it is in the customer's cart, else its default unit) */
    static JsonObject goodsVo(JsonObject shop, String orgaid, JsonObject g, JsonObject unit) {
        int item = i(g, "FItemID");
        if (unit == null)
            for (JsonObject c : list(arr(shop, "cart"))) if (orgaid.equals(s(c, "orgaid")) && i(c, "FItemID") == item) unit = unit(g, i(c, "FUnitEntryID"));
        if (unit == null) unit = unit(g, 0);
        JsonObject line = cartLine(shop, orgaid, item, i(unit, "FUnitEntryID"));
        JsonObject p = promotion(shop, g);
        double price = price(shop, g, unit, line == null ? 0 : d(line, "qty")), exchange = d(unit, "FExchange");
        double stock = Math.floor(d(g, "stock") / exchange);
        List<JsonObject> units = list(arr(g, "units"));
        String desc = "";
        for (JsonObject u : units) if (d(u, "FExchange") != 1) desc += (desc.isEmpty() ? "" : " ") + "1" + s(u, "FUnitName") + "=" + qty(d(u, "FExchange")) + s(units.get(0), "FUnitName");
        boolean hide = false;   // a customer who may not see prices gets no 标准价 either
        for (JsonObject u : list(arr(shop, "users"))) if (orgaid.equals(s(u, "orgaid"))) hide = i(u, "hidePrice") == 1;
        return obj("FItemID", item, "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FMemo", s(g, "memo"),
                "FUnit", "/" + s(unit, "FUnitName"), "FBuyUnit", s(unit, "FUnitName"), "FBuyUnitDesc", desc,
                "FUnitEntryID", i(unit, "FUnitEntryID"), "FExchange", exchange, "FEditUnit", units.size() > 1 ? 1 : 0,
                "FPrice", money(price), "FPriceV", price, "FBzkPrice", hide ? "" : money(d(unit, "bzk")), "FBzkPriceV", d(unit, "bzk"),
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
        if (group != 0) group(shop, group);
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
                if (link.has("limitBuy")) {
                    // 倒计时: today's session of the special-price promotions' goods, ending at 23:59:59
                    List<JsonObject> limited = new ArrayList<>();
                    for (JsonObject p : where(arr(shop, "promotions"), p -> i(p, "FCxType") == 1)) for (JsonElement item : arr(p, "items")) limited.add(goods(shop, item.getAsInt()));
                    link.addProperty("FPageTitle", java.time.LocalDate.now() + " 23:59:59");
                    link.add("FLimitBuyGoodsList", goodsVos(r, limited));
                }
                for (String internal : new String[]{"items", "group", "newGoods", "images", "html", "limitBuy"}) link.remove(internal);
            }
            out.add(row);
        }
        return out;
    }
}
