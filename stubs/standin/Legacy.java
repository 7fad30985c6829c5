// Stand-in for the calls of the legacy screens (ui.**, adapter, bean), built by api.BaseAPI, UserAPI, HomeAPI, ClassificationAPI,
// ShopingCarAPI, OrderAPI and PersonalAPI: the same store as the szx answers, in the legacy envelope
// {"success":"1","message":...,"result":...} (success "0" with a message on wrong input). Part of StandInServer.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.*;

class Legacy {

    static void register() {
        login();
        home();
        classes();
        goods();
        cart();
        orders();
        personal();
        team();
    }

    // ---- shared helpers ----

    /** the customer named by _orgaid (the team pages name it _userid) */
    static JsonObject me(Req r) {
        if (r.s("_orgaid").isEmpty() && !r.s("_userid").isEmpty()) r.p.put("_orgaid", r.s("_userid"));
        return r.user();
    }

    static String oid(Req r) {
        return s(me(r), "orgaid");
    }

    /** a list the screens take as "no data" when it is null */
    static JsonElement opt(JsonArray a) {
        return a.size() == 0 ? JsonNull.INSTANCE : a;
    }

    /** an image url relative to the service address (for the screens that prepend it) */
    static String rel(Req r, String url) {
        return url.startsWith(r.server.url) ? url.substring(r.server.url.length()) : url;
    }

    /** "全部", "" and "0" filter nothing */
    static boolean any(String v) {
        return v.isEmpty() || v.equals("0") || v.equals("全部");
    }

    /** a group named by id or by name */
    static JsonObject groupOf(JsonObject shop, String v) {
        for (JsonObject g : list(arr(shop, "groups"))) if (v.equals(s(g, "FGroupID")) || v.equals(s(g, "FGroupName"))) return g;
        throw new Fail("商品分类不存在");
    }

    /** the goods of a group named by id or name ("全部"/""/"0" = every goods) */
    static List<JsonObject> inGroup(JsonObject shop, String v) {
        return any(v) ? list(arr(shop, "goods")) : Shop.inGroup(shop, i(groupOf(shop, v), "FGroupID"));
    }

    /** the top level group of a goods */
    static JsonObject top(JsonObject shop, JsonObject g) {
        JsonObject gr = Shop.group(shop, i(g, "group"));
        while (i(gr, "parent") != 0) gr = Shop.group(shop, i(gr, "parent"));
        return gr;
    }

    /** the second level group of a goods (its own group when it sits at the top) */
    static JsonObject sub(JsonObject shop, JsonObject g) {
        JsonObject gr = Shop.group(shop, i(g, "group"));
        while (i(gr, "parent") != 0 && i(Shop.group(shop, i(gr, "parent")), "parent") != 0) gr = Shop.group(shop, i(gr, "parent"));
        return gr;
    }

    /** a goods' base unit (exchange 1; else its default unit) */
    static JsonObject baseUnit(JsonObject g) {
        JsonObject b = Shop.unit(g, 0);
        for (JsonObject x : list(arr(g, "units"))) if (d(x, "FExchange") == 1) b = x;
        return b;
    }

    /** promotions of the given store types (1 特价, 2/3 买赠, 5 多品满减, 6 整单满送, 7 整单满减, 8 满送券) */
    static List<JsonObject> promotions(JsonObject shop, int... types) {
        return where(arr(shop, "promotions"), p -> {
            for (int t : types) if (i(p, "FCxType") == t) return true;
            return false;
        });
    }

    static JsonObject promotion(JsonObject shop, String id) {
        JsonObject p = find(arr(shop, "promotions"), "id", id);
        if (p == null) throw new Fail("促销活动不存在");
        return p;
    }

    static List<JsonObject> items(JsonObject shop, JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : arr(p, "items")) l.add(Shop.goods(shop, id.getAsInt()));
        return l;
    }

    /** the legacy promotion mark of a goods: 0 none, 2 满减, 3 满赠, 4 特价 */
    static int mark(JsonObject p) {
        if (p == null) return 0;
        return switch (i(p, "FCxType")) {
            case 1 -> 4;
            case 2, 3 -> 3;
            case 5 -> 2;
            default -> 0;
        };
    }

    static JsonObject cartLine(JsonObject shop, String orgaid, int item) {
        for (JsonObject c : list(arr(shop, "cart"))) if (orgaid.equals(s(c, "orgaid")) && i(c, "FItemID") == item) return c;
        return null;
    }

    /** the pieces a gift promotion gives each time its quantity is reached */
    static int giftQty(JsonObject p) {
        int n = 0;
        for (JsonObject g : list(arr(p, "gifts"))) n += i(g, "qty");
        return n;
    }

    /** a goods as the legacy lists read it (HomeDivideData, ResultBean, TopDatas, BuyCutGoods, ManCut FValue2...) */
    static JsonObject item(JsonObject shop, JsonObject u, JsonObject g, String subClass, int total) {
        return item(shop, u, g, subClass, total, Shop.promotion(shop, g));
    }

    /** a goods listed under a promotion p (null: none): its figures are p's */
    static JsonObject item(JsonObject shop, JsonObject u, JsonObject g, String subClass, int total, JsonObject p) {
        String orgaid = s(u, "orgaid");
        JsonObject unit = Shop.unitOf(shop, orgaid, g), line = cartLine(shop, orgaid, i(g, "FItemID"));
        double price = Shop.price(shop, g, unit), bzk = d(unit, "bzk"), stock = d(g, "stock");
        boolean hide = i(u, "hidePrice") == 1;
        double pack = 1;
        for (JsonObject x : list(arr(g, "units"))) pack = Math.max(pack, d(x, "FExchange"));
        String bought = line == null ? "" : Shop.qty(d(line, "qty")) + s(Shop.unit(g, i(line, "FUnitEntryID")), "FUnitName");
        return obj("FItemID", i(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "Fmemo", s(g, "memo"), "FMemo", s(g, "memo"),
                "FPrice", hide ? "" : money(price), "FBzkPrice", hide || bzk <= price ? "" : money(bzk), "FUnit", "/" + s(unit, "FUnitName"),
                "FHasBuy", line == null ? 0 : 1, "FHasQty", stock > 0 ? 1 : 0, "FBuyQtyDesc", line != null ? bought : stock <= 0 ? "暂时缺货" : "",
                "FBuyQty", line == null ? "" : Shop.qty(d(line, "qty")), "FCxtype", mark(p), "FCxTypeID", p == null ? 0 : i(p, "FCxType"),
                "FSdyhBillID", p == null ? 0 : i(p, "id"), "FCxBuyAmount", p == null ? 0 : (int) d(p, p.has("minQty") ? "minQty" : "minAmount"), "FCxRtnAmount", p == null ? 0 : p.has("minQty") ? giftQty(p) : (int) d(p, "reduce"),
                "FnewGoods", i(g, "new"), "FNewGoods", i(g, "new"), "FSubClass", subClass, "FItemsCount", total, "FItemCount", total,
                "FIsImage", 0, "FIsPreSend", 0, "FPreSendList", null, "FPackage", pack, "FSalePrice", hide ? 0 : price, "FSaleBzkPrice", bzk,
                "FAllowSaleQty", Math.floor(stock / d(unit, "FExchange")), "FSaleDesc", "已售" + i(g, "sales"));
    }

    /** goods as legacy list items; sub: the FSubClass of each (null: none) */
    static JsonArray items(Req r, List<JsonObject> goods, java.util.function.Function<JsonObject, String> sub, int total) {
        JsonObject shop = r.shop(), u = me(r);
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) out.add(item(shop, u, g, sub == null ? "" : sub.apply(g), total));
        return out;
    }

    /** a page (_pageno from 0) of goods as legacy list items */
    static JsonArray page(Req r, List<JsonObject> goods, java.util.function.Function<JsonObject, String> sub) {
        return items(r, r.page(goods), sub, goods.size());
    }

    /** sort goods: orderby 1 综合 (sales), 2 价格, 3 人气 (sales), 4 新品; asc 1 rising */
    static void sort(JsonObject shop, String orgaid, List<JsonObject> goods, int orderby, boolean asc) {
        Comparator<JsonObject> c = switch (orderby) {
            case 2 -> Comparator.comparingDouble(g -> Shop.price(shop, g, Shop.unitOf(shop, orgaid, g)));
            case 4 -> Comparator.comparingInt(g -> i(g, "new"));
            default -> Comparator.comparingInt(g -> i(g, "sales"));
        };
        goods.sort(orderby == 1 || orderby == 0 ? c.reversed() : asc ? c : c.reversed());
    }

    /** a multipart form's text fields (the upload handlers); files are kept by name with their size */
    static Map<String, String> form(Req r) {
        Map<String, String> out = new HashMap<>(r.p);
        int at = r.type.indexOf("boundary=");
        if (at < 0) return out;
        String boundary = "--" + r.type.substring(at + 9).replace("\"", "").trim();
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = part.substring(0, head), v = part.substring(head + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(h);
            if (!m.find()) continue;
            if (h.contains("filename=")) out.put(m.group(1).toLowerCase(), "file:" + v.length());
            else out.put(m.group(1).toLowerCase(), new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return out;
    }

    static Raw json(Object o) {
        return new Raw("application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    // ---- central service and login (LoginSintoyuActivity, ApplyInitQituoActivity, ChangePassword...) ----

    static void login() {
        legacy("/Login/GetSupplierList", r -> {
            // 本机的供应商: those the machine saved (the szx screens add them), with the account last logged in
            JsonArray out = new JsonArray();
            for (JsonObject m : list(Central.saved(r))) {
                JsonObject s = Central.supplier(r, s(m, "FSupplierID"));
                String image = !s(s, "FLoginImageUrl").isEmpty() ? s(s, "FLoginImageUrl") : !s(s, "FImageUrl").isEmpty() ? s(s, "FImageUrl") : s(s, "FLogoImageUrl");
                out.add(obj("FSupplierID", s(s, "FSupplierID"), "FName", s(s, "FName"), "FServerAddress", s(s, "FServerAddress"), "FImageUrl", image,
                        "FLogoImageUrl", s(s, "FLogoImageUrl"), "FAddress", s(s, "FAddress"), "FPhone", s(s, "FPhone"),
                        "FUserName", s(m, "FUserName"), "FPwd", s(m, "FPwd")));
            }
            return opt(out);
        });
        legacy("/Login/AddSupplier", r -> {
            // 添加供应商 (MySupplierActivity): _suppliername = its exact name or id
            JsonObject vo = (JsonObject) szx(r, "/YdhLogin/addSupplier");
            return obj("logourl", s(vo, "FLogoImageUrl"), "imageurl", s(vo, "FImageUrl"));
        });
        legacy("/Login/DeleteSupplier", r -> {
            szx(r, "/YdhLogin/delsupplier");
            return r.s("_supplierid");
        });
        legacy("/Login/ApplyTry", r -> {
            // 申请体验: the first trade's test account
            JsonArray tests = r.store.getAsJsonArray("testAccounts");
            if (tests.size() == 0) throw new Fail("暂无体验账号");
            JsonObject t = tests.get(0).getAsJsonObject();
            JsonObject s = Central.supplier(r, s(t, "ydhid"));
            JsonObject u = find(arr(Central.shop(r, s(t, "ydhid")), "users"), "account", s(t, "account"));
            return obj("FServerUrl", s(s, "FServerAddress"), "FYdhID", s(s, "FSupplierID"), "FOrgaID", s(u, "orgaid"), "FOrgaName", s(u, "FName"));
        });
        legacy("/Login/CheckVersion", r -> {
            JsonObject v = r.store.getAsJsonObject("appVersion");
            return obj("Code", i(v, "FAndriodMax"), "IsMust", i(v, "FAndriodMin") >= i(v, "FAndriodMax") ? 1 : 0,
                    "Url", s(v, "FAndriodInstallFileUrl"), "Memo", s(v, "FAndriodUpdateTxt"));
        });
        legacy("/Login/CheckLogin", r -> {
            String ydhid = r.need("_ydhid");
            JsonObject shop = Central.shop(r, ydhid);
            String account = r.need("_username");
            JsonObject u = Central.account(shop, account);
            if (r.i("_logintype") == 2) {
                // 忘记密码: the account's phone, where the code goes
                if (u == null) throw new Fail("账号不存在");
                if (s(u, "phone").isEmpty()) throw new Fail("该账号未绑定手机，请联系供应商");
                return s(u, "phone");
            }
            if (u == null || !r.s("_pwd").equals(s(u, "pwd"))) throw new Fail("用户名或密码错误");
            JsonObject m = find(Central.saved(r), "FSupplierID", ydhid);
            if (m != null) {
                m.addProperty("FUserName", account);
                m.addProperty("FPwd", r.s("_pwd"));
            }
            u.addProperty("logins", i(u, "logins") + 1);
            r.msg = "登录成功";
            // 在线客服: the customer's chat account and the supplier's service account ("" for a customer without one)
            JsonObject chat = shop.has("chat") ? shop.getAsJsonObject("chat") : obj("customers", new JsonObject());
            String chatId = s(chat.getAsJsonObject("customers"), s(u, "orgaid"));
            return obj("FOrgaID", s(u, "orgaid"), "FOrgaName", s(u, "FName"), "FEasemobID", chatId, "FEasemobName", chatId.isEmpty() ? "" : s(u, "FName"),
                    "FEasemobServiceID", chatId.isEmpty() ? "" : s(chat, "service"), "FEasemobServiceName", chatId.isEmpty() ? "" : s(chat, "serviceName"));
        });
        legacy("/Login/AllowVisitor", r -> {
            JsonObject s = Central.supplier(r, r.need("_ydhid"));
            if (i(s, "allowGuest") != 1) return obj("FAllow", "0", "FActionText", "", "FOrgaID", "", "FOrgaName", "");
            // the service's 游客 (one temporary customer of the shop for the legacy screens)
            JsonObject u = Central.guest(r, s, r.shop(), "legacy");
            return obj("FAllow", "1", "FActionText", i(s, "guestHidePrice") == 1 ? "游客可浏览商品，价格登录后可见" : "游客可浏览商品和价格，注册登录后可订货",
                    "FOrgaID", s(u, "orgaid"), "FOrgaName", s(u, "FName"));
        });
        legacy("/Login/IsSendTryAccount", r -> i(Central.supplier(r, r.need("_ydhid")), "allowGuest") == 1 ? "1" : "0");
        legacy("/Login/ApplyTryAccount", r -> {
            // 试用账号: a customer whose account is the phone; its password goes out by SMS (kept in the store's sms)
            JsonObject shop = r.shop();
            if (i(Central.supplier(r, r.need("_ydhid")), "allowGuest") != 1) throw new Fail("该供应商暂不开放试用");
            String name = r.need("_organame"), phone = Central.phone(r);
            if (find(arr(shop, "users"), "phone", phone) != null) throw new Fail("该手机号已注册");
            String pwd = String.format("%06d", Central.RANDOM.nextInt(1000000));
            arr(shop, "users").add(obj("orgaid", String.valueOf(nextId(r.store, "orga")), "account", phone, "pwd", pwd, "FName", name, "phone", phone, "temp", 0));
            arr(r.store, "sms").add(obj("phone", phone, "type", 9, "text", "您的试用账号" + phone + "，密码" + pwd));
            r.msg = "申请成功";
            return "试用账号已发送到" + phone + "，请查收短信";
        });
        legacy("/Login/ApplyJoin", r -> {
            JsonObject s = Central.supplier(r, r.need("_ydhid"));
            JsonObject shop = r.shop();
            String name = r.need("_name"), phone = Central.phone(r);
            if (find(arr(shop, "users"), "phone", phone) != null) throw new Fail("该手机号已注册");
            for (JsonObject a : list(arr(shop, "applications"))) if (phone.equals(s(a, "phone"))) throw new Fail("该手机号已提交申请，请等待审核");
            arr(shop, "applications").add(obj("id", nextId(r.store, "application"), "name", name, "phone", phone, "address", r.s("_address"),
                    "gps", r.s("_gpsaddress"), "images", r.s("_imagelist"), "recommer", r.s("_recommerno"),
                    "levels", r.s("_qtlevel") + "," + r.s("_wzlevel") + "," + r.s("_kklevel") + "," + r.s("_mslevel")));
            r.msg = "提交成功，请等待审核";
            return obj("logourl", s(s, "FLogoImageUrl"), "imageurl", s(s, "FImageUrl"));
        });
        legacy("/HttpHandler/CustomerImageHandler.ashx", r -> {
            // the upload handler answers its own JSON: {"error":"0","url":relative url}
            Map<String, String> f = form(r);
            String file = null;
            for (var e : f.entrySet()) if (e.getValue().startsWith("file:")) file = e.getValue();
            if (file == null || file.equals("file:0")) return json(obj("error", "1", "url", "", "message", "没有上传图片"));
            int n = nextId(r.store, "upload");
            arr(r.store, "uploads").add(obj("id", n, "size", file.substring(5)));
            return json(obj("error", "0", "url", "/img/upload_" + n + ".png"));
        });
        legacy("/Login/ForgetPwd", r -> {
            JsonObject u = find(arr(r.shop(), "users"), "phone", r.need("_phone"));
            if (u == null) throw new Fail("该手机号未注册");
            String pwd = r.need("_newpwd");
            if (pwd.length() < 6) throw new Fail("密码不能少于6位");
            u.addProperty("pwd", pwd);
            r.msg = "密码修改成功";
            return null;
        });
        legacy("/Login/SaveJpushID", r -> {
            JsonObject u = me(r);
            u.addProperty("jpushId", r.s("_regid"));
            u.addProperty("jpushMachine", r.s("_machineid"));
            return "";
        });
        legacy("/Customer/AskJoinSelData", r -> {
            // 申请加入的等级选项: FValue1 1 乔拓 2 旺仔 3 空空 4 麻酥 (the shop's "joinLevels")
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.shop(), "joinLevels")) {
                JsonArray vals = new JsonArray();
                for (JsonElement v : e.getAsJsonArray().get(1).getAsJsonArray()) vals.add(obj("FValue", v));
                out.add(obj("FValue1", e.getAsJsonArray().get(0), "FValue2", vals));
            }
            return out;
        });
    }

    // ---- home (HomeFragment, HomeAPI) ----

    /** the home page's banner link as the legacy link types read it (1 商品, 3 图片页, 8 常购, 0 纯图片) */
    static JsonObject banner(JsonObject link) {
        int type = i(link, "FLinkType");
        String value = arr(link, "FLinkContext").size() > 0 ? s(arr(link, "FLinkContext").get(0).getAsJsonObject(), "FValue1") : "";
        String legacyType = type == 1 ? "1" : type == 3 ? "3" : type == 8 ? "8" : "0";
        return obj("FBillID", i(link, "FDetailID"), "FKey", s(link, "FDetailID"), "FImageUrl", s(link, "FImageUrl"), "FLinkType", legacyType,
                "FLinkID", type == 3 ? s(link, "FDetailID") : value, "FCaption", s(link, "FPageTitle"), "FValue", s(link, "FPageTitle"), "FVideoUrl", null);
    }

    /** the entries of a "legacyHome" image list */
    static JsonArray entries(JsonObject home, String k) {
        JsonArray out = new JsonArray();
        for (JsonObject e : list(arr(home, k)))
            out.add(obj("FBillID", i(e, "FBillID"), "FKey", s(e, "FLinkType"), "FImageUrl", s(e, "FImageUrl"), "FLinkType", s(e, "FLinkType"),
                    "FLinkID", s(e, "FLinkID"), "FCaption", s(e, "FCaption"), "FValue", s(e, "FCaption"), "FVideoUrl", null));
        return out;
    }

    /** the goods of the home page's goods rows (page 0), each with its link (FPageTitle: the row's title) */
    static List<JsonObject[]> recommended(JsonObject shop) {
        List<JsonObject[]> l = new ArrayList<>();
        JsonObject pages = shop.getAsJsonObject("pages");
        if (pages == null || !pages.has("0")) return l;
        for (JsonObject row : list(pages.getAsJsonArray("0")))
            for (JsonObject link : list(arr(row, "FLinkContext"))) {
                List<JsonObject> goods = Shop.linkGoods(shop, link);
                if (goods != null) for (JsonObject g : goods) l.add(new JsonObject[]{g, link});
            }
        return l;
    }

    /** 限时抢购 sessions: the special-price promotions with their date ranges */
    static String session(JsonObject p) {
        String[] range = s(p, "FDateRange").split("至");
        String today = LocalDate.now().toString();
        return range.length == 2 && today.compareTo(range[1]) > 0 ? "已结束" : range.length == 2 && today.compareTo(range[0]) < 0 ? "即将开抢" : "抢购中";
    }

    static void home() {
        legacy("/homepage/HomePageImage", r -> {
            JsonObject shop = r.shop();
            me(r);
            JsonObject s = Central.supplier(r, r.need("_ydhid"));
            JsonObject home = shop.has("legacyHome") ? shop.getAsJsonObject("legacyHome") : new JsonObject();
            JsonArray turns = new JsonArray(), groups = new JsonArray();
            JsonObject pages = shop.getAsJsonObject("pages");
            if (pages != null && pages.has("0"))
                for (JsonObject row : list(pages.getAsJsonArray("0")))
                    if (i(row, "FRowType") == 1) for (JsonObject link : list(arr(row, "FLinkContext"))) turns.add(banner(link));
            for (JsonObject g : Shop.children(shop, 0))
                groups.add(obj("FBillID", i(g, "FGroupID"), "FKey", s(g, "FGroupID"), "FImageUrl", s(g, "FImageUrl"), "FLinkType", "0", "FLinkID", s(g, "FGroupID"),
                        "FCaption", s(g, "FGroupName"), "FValue", s(g, "FGroupName"), "FVideoUrl", null));
            return obj("FTurnsImage", turns, "FLimitBuyTime", "", "FGoodsListInputQty", Math.max(1, i(home, "goodsListInputQty")),
                    "FLogoImage", s(s, "FLogoImageUrl"), "FFourImageList", opt(entries(home, "four")), "FThreeImageList", opt(entries(home, "three")),
                    "FVerticalImageList", opt(entries(home, "vertical")), "FGroupList", opt(groups));
        });
        legacy("/homepage/TopTen", r -> {
            JsonObject shop = r.shop();
            List<JsonObject> goods = list(arr(shop, "goods"));
            goods.sort((a, b) -> i(b, "sales") - i(a, "sales"));
            JsonArray top = items(r, goods.subList(0, Math.min(10, goods.size())), null, goods.size());
            return obj("FCaption", "热销排行", "FGoodsList", opt(top));
        });
        legacy("/homepage/GoodsIntroduce", r -> {
            // 推荐: the goods of the home page's goods rows, each under its row's title
            JsonObject shop = r.shop();
            List<JsonObject[]> rec = recommended(shop);
            List<JsonObject> goods = new ArrayList<>();
            Map<JsonObject, String> title = new HashMap<>();
            for (JsonObject[] x : rec) {
                if (title.containsKey(x[0])) continue;
                goods.add(x[0]);
                title.put(x[0], s(x[1], "FPageTitle"));
            }
            return opt(page(r, goods, title::get));
        });
        legacy("/homepage/GoodsDivide", r -> {
            // 分类: the goods of a top group (by name or id), under their sub groups
            JsonObject shop = r.shop();
            List<JsonObject> goods = inGroup(shop, r.need("_groupid"));
            goods.sort(Comparator.comparingInt(g -> i(sub(shop, g), "FGroupID")));
            return opt(page(r, goods, g -> s(sub(shop, g), "FGroupName")));
        });
        legacy("/homepage/VideoGroup", r -> {
            List<String> names = new ArrayList<>();
            for (JsonObject v : list(arr(r.shop(), "videos"))) if (!names.contains(s(v, "group"))) names.add(s(v, "group"));
            JsonArray out = new JsonArray();
            for (int n = 0; n < names.size(); n++) out.add(obj("FGroupID", String.valueOf(n + 1), "FGroupCaption", names.get(n), "FValue", names.get(n)));
            return out;
        });
        legacy("/homepage/VideoList", r -> {
            String group = r.s("_classname");
            JsonArray out = new JsonArray();
            for (JsonObject v : list(arr(r.shop(), "videos")))
                if (any(group) || group.equals(s(v, "group"))) {
                    JsonObject o = v.deepCopy();
                    o.remove("group");
                    out.add(o);
                }
            return opt(out);
        });
        legacy("/homepage/NewGoodsGroup", r -> {
            JsonObject shop = r.shop();
            JsonArray out = new JsonArray();
            for (JsonObject g : Shop.children(shop, 0))
                if (Shop.inGroup(shop, i(g, "FGroupID")).stream().anyMatch(x -> i(x, "new") == 1))
                    out.add(obj("FGroupID", s(g, "FGroupID"), "FGroupCaption", s(g, "FGroupName"), "FValue", s(g, "FGroupName")));
            return out;
        });
        legacy("/homepage/NewGoods", r -> {
            JsonObject shop = r.shop();
            List<JsonObject> goods = inGroup(shop, r.s("_classname"));
            goods.removeIf(g -> i(g, "new") != 1);
            return opt(page(r, goods, g -> s(sub(shop, g), "FGroupName")));
        });
        legacy("/goodsgroup/OftenBuy", r -> {
            // 常购清单: goods ordered before, most often first, of a top group (_classname)
            JsonObject shop = r.shop();
            List<JsonObject> in = inGroup(shop, r.s("_classname"));
            List<JsonObject> goods = Shop.bought(r, 2);
            goods.removeIf(g -> !in.contains(g));
            return opt(page(r, goods, g -> s(top(shop, g), "FGroupName")));
        });
        // 促销
        legacy("/cxpages/CxGroup", r -> {
            // the promotions of a kind as tabs: 7 特价, 6 and 1 买赠, others 满减
            JsonObject shop = r.shop();
            int t = r.i("_cxtype");
            List<JsonObject> ps = t == 7 ? promotions(shop, 1) : t == 6 || t == 1 ? promotions(shop, 2, 3) : promotions(shop, 5);
            JsonArray out = new JsonArray();
            for (JsonObject p : ps) out.add(obj("FGroupID", s(p, "id"), "FGroupCaption", s(p, "FSubject"), "FValue", s(p, "FSubject")));
            return out;
        });
        legacy("/cxpages/SpecialGoods", r -> {
            JsonObject shop = r.shop();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject p : any(r.s("_groupid")) ? promotions(shop, 1) : List.of(promotion(shop, r.s("_groupid"))))
                for (JsonObject g : items(shop, p)) if (!goods.contains(g)) goods.add(g);
            return opt(page(r, goods, g -> s(top(shop, g), "FGroupName")));
        });
        legacy("/cxpages/DaZengGoods", r -> {
            // 买赠: each goods with the gifts it brings (FPreSendList)
            JsonObject shop = r.shop(), u = me(r);
            List<JsonObject[]> rows = new ArrayList<>();
            for (JsonObject p : any(r.s("_billid")) ? promotions(shop, 2, 3) : List.of(promotion(shop, r.s("_billid"))))
                for (JsonObject g : items(shop, p)) rows.add(new JsonObject[]{g, p});
            JsonArray out = new JsonArray();
            for (JsonObject[] x : r.page(rows)) {
                JsonObject o = item(shop, u, x[0], s(x[1], "FSubject"), rows.size(), x[1]);
                JsonArray gifts = new JsonArray();
                for (JsonObject gift : list(arr(x[1], "gifts"))) {
                    JsonObject gg = item(shop, u, Shop.goods(shop, i(gift, "FItemID")), "", 0);
                    gg.addProperty("FIsPreSend", 1);
                    gg.addProperty("FBuyQtyDesc", "满" + Shop.qty(d(x[1], "minQty")) + s(Shop.unit(x[0], 0), "FUnitName") + "赠" + i(gift, "qty")
                            + s(Shop.unit(Shop.goods(shop, i(gift, "FItemID")), i(gift, "FUnitEntryID")), "FUnitName"));
                    gifts.add(gg);
                }
                o.add("FPreSendList", gifts);
                out.add(o);
            }
            return out;
        });
        legacy("/cxpages/ManCut", r -> {
            // 满减: the levels and the goods they cover
            JsonObject shop = r.shop();
            JsonArray levels = new JsonArray();
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject p : promotions(shop, 5, 7)) {
                levels.add(obj("FBuyAmount", Shop.qty(d(p, "minAmount")), "FRtnAmount", Shop.qty(d(p, "reduce"))));
                for (JsonObject g : items(shop, p)) if (!goods.contains(g)) goods.add(g);
            }
            return obj("FValue1", r.i("_pageno") == 0 ? levels : new JsonArray(), "FValue2", page(r, goods, g -> s(top(shop, g), "FGroupName")));
        });
        legacy("/cxpages/FullReduceList", r -> buyCut(r, r.s("_type"), ""));
        legacy("/cxpages/FullReduceGoods", r -> buyCut(r, r.s("_type"), r.s("_groupid")));
        legacy("/cxpages/FullReduceSendGoods", r -> {
            JsonObject shop = r.shop(), p = promotion(shop, r.need("_interid"));
            JsonArray out = new JsonArray();
            for (JsonObject gift : list(arr(p, "gifts"))) {
                JsonObject g = Shop.goods(shop, i(gift, "FItemID"));
                JsonObject u = Shop.unit(g, i(gift, "FUnitEntryID"));
                out.add(obj("FItemID", i(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "Fmemo", s(g, "memo"), "FPrice", money(d(u, "price")),
                        "FBzkPrice", "", "FUnit", "/" + s(u, "FUnitName"), "FIsPreSend", 1, "FBuyQtyDesc", "赠" + i(gift, "qty") + s(u, "FUnitName"), "FHasQty", d(g, "stock") > 0 ? 1 : 0));
            }
            return opt(out);
        });
        legacy("/cxpages/FullReduceGetQty", r -> {
            // 均等购买: how many sets (one of each goods) the cart holds
            JsonObject shop = r.shop(), p = promotion(shop, r.need("_interid"));
            String orgaid = oid(r);
            int sets = Integer.MAX_VALUE, stock = Integer.MAX_VALUE;
            for (JsonObject g : items(shop, p)) {
                JsonObject c = Shop.cartLine(shop, orgaid, i(g, "FItemID"), i(Shop.unit(g, 0), "FUnitEntryID"));
                sets = Math.min(sets, c == null ? 0 : (int) d(c, "qty"));
                stock = Math.min(stock, (int) Math.floor(d(g, "stock") / d(Shop.unit(g, 0), "FExchange")));
            }
            return obj("FBuyQty", sets == Integer.MAX_VALUE ? 0 : sets, "FStockQty", stock == Integer.MAX_VALUE ? 0 : stock);
        });
        legacy("/cxpages/FullReduceSetQty", r -> {
            JsonObject shop = r.shop(), p = promotion(shop, r.need("_interid"));
            String orgaid = oid(r);
            int qty = r.i("_qty");
            if (qty < 0) throw new Fail("数量不正确");
            for (JsonObject g : items(shop, p)) {
                JsonObject u = Shop.unit(g, 0);
                if (qty * d(u, "FExchange") > d(g, "stock")) throw new Fail(s(g, "FName") + "库存不足");
            }
            for (JsonObject g : items(shop, p)) {
                JsonObject u = Shop.unit(g, 0);
                JsonObject c = cartLine(shop, orgaid, i(g, "FItemID"));
                if (c != null) arr(shop, "cart").remove(c);
                if (qty > 0) arr(shop, "cart").add(obj("orgaid", orgaid, "FItemID", i(g, "FItemID"), "FUnitEntryID", i(u, "FUnitEntryID"), "qty", qty,
                        "memo", "", "qtyMemo", "", "sel", 1));
            }
            r.msg = "保存成功";
            return obj("FBuyQty", qty, "FStockQty", 0);
        });
        legacy("/cxpages/BuyTimeGroup", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : promotions(r.shop(), 1)) {
                String[] range = s(p, "FDateRange").split("至");
                // a session runs from 00:00 of its first day to 23:59 of its last; the time axis shows its start time (HH:mm)
                out.add(obj("FInterID", s(p, "id"), "FBegTime", range[0] + " 00:00", "FEndTime", range.length > 1 ? range[1] + " 23:59" : "", "FStatus", session(p),
                        "FMemo", s(p, "memo"), "FBegTimeShort", "00:00"));
            }
            return out;
        });
        legacy("/cxpages/BuyTimeGoods", r -> {
            JsonObject shop = r.shop(), u = me(r), p = promotion(shop, r.need("_classname"));
            JsonArray out = new JsonArray();
            for (JsonObject g : items(shop, p)) {
                JsonObject o = item(shop, u, g, s(p, "FSubject"), 0);
                double sold = i(g, "sales"), all = sold + d(g, "stock");
                out.add(obj("FItemID", s(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FUnit", s(o, "FUnit"), "FPrice", s(o, "FPrice"),
                        "FBzkPrice", s(o, "FBzkPrice"), "FCaption", s(p, "FSubject"), "FMemo", s(p, "memo"), "FBegtime", s(p, "FDateRange").split("至")[0],
                        "FStatus", session(p), "FCplRate", all == 0 ? 1 : Math.round(sold / all * 100) / 100.0, "FEnabled", d(g, "stock") > 0 && session(p).equals("抢购中") ? "1" : "0"));
            }
            return opt(out);
        });
        legacy("/cxpages/SendCoupon", r -> {
            // 满送券
            JsonArray out = new JsonArray();
            for (JsonObject p : promotions(r.shop(), 8)) {
                JsonObject c = p.getAsJsonObject("coupon");
                JsonArray coupons = new JsonArray();
                coupons.add(obj("FValue", Shop.qty(d(c, "value")), "FQty", String.valueOf(i(c, "qty")), "FMinBuy", Shop.qty(d(p, "minAmount")),
                        "FLimitDays", i(c, "days") + "天", "FRemark1", s(p, "FSubject"), "FRemark2", s(p, "memo")));
                out.add(obj("FBuyAmount", Shop.qty(d(p, "minAmount")), "FQtys", String.valueOf(i(c, "qty")), "FYhAmount", Shop.qty(d(c, "value") * i(c, "qty")), "FCouponList", coupons));
            }
            return opt(out);
        });
        legacy("/cxpages/ZhengDan", r -> {
            // 整单满送: the amount to reach and the gifts to choose from
            JsonObject shop = r.shop(), u = me(r);
            JsonArray out = new JsonArray();
            for (JsonObject p : promotions(shop, 6)) {
                JsonArray gifts = new JsonArray();
                String unit = "";
                for (JsonObject gift : list(arr(p, "gifts"))) {
                    JsonObject g = Shop.goods(shop, i(gift, "FItemID"));
                    unit = s(Shop.unit(g, i(gift, "FUnitEntryID")), "FUnitName");
                    gifts.add(item(shop, u, g, s(p, "FSubject"), arr(p, "gifts").size()));
                }
                out.add(obj("FBuyAmount", (int) d(p, "minAmount"), "FZsItemsCount", i(p, "maxZsQty"), "FZpUnit", unit, "FGoodsList", gifts));
            }
            return opt(out);
        });
    }

    /** 满立赠 (_type 1: the gift promotions) or 满立减 (else: the 满减 promotions), all or one (_groupid = promotion id) */
    static Object buyCut(Req r, String type, String id) {
        JsonObject shop = r.shop(), u = me(r);
        boolean gift = type.equals("1");
        JsonArray out = new JsonArray();
        for (JsonObject p : gift ? promotions(shop, 2, 3) : promotions(shop, 5)) {
            if (!any(id) && !id.equals(s(p, "id"))) continue;
            List<JsonObject> covered = items(shop, p);
            JsonArray goods = new JsonArray();
            for (JsonObject g : covered) goods.add(item(shop, u, g, s(p, "FSubject"), 0, p));
            String base = covered.isEmpty() ? "" : s(Shop.unit(covered.get(0), 0), "FUnitName");
            out.add(obj("FInterID", s(p, "id"), "FSubject", s(p, "FSubject"), "FCxBuyAmount", Shop.qty(d(p, "minAmount")), "FCxRtnAmount", Shop.qty(d(p, "reduce")),
                    "FBuyQty", Shop.qty(d(p, "minQty")), "FZsItemsCount", String.valueOf(arr(p, "gifts").size()),
                    "FJoinText", gift ? "满" + Shop.qty(d(p, "minQty")) + base + "送" : "满" + Shop.qty(d(p, "minAmount")) + "元减" + Shop.qty(d(p, "reduce")) + "元",
                    "FEqually", gift && arr(p, "items").size() > 1 ? "1" : "0", "FGoodsList", goods));
        }
        return out;
    }

    // ---- classification (ClassificationFragment and the other class pages, search) ----

    static void classes() {
        legacy("/goodsgroup/GoodsGroupCaseType", r -> {
            // 分类页样式 1 左右分类 2 二级分类 3 分组分类(图) 4 逐级展开
            JsonObject shop = r.shop();
            return String.valueOf(Math.max(1, i(shop, "classCase")));
        });
        legacy("/goodsgroup/GoodsGroup", r -> {
            JsonObject shop = r.shop();
            me(r);
            JsonArray out = new JsonArray();
            for (JsonObject g : Shop.children(shop, 0)) {
                JsonArray child = new JsonArray(), pp = new JsonArray();
                for (JsonObject c : Shop.children(shop, i(g, "FGroupID"))) {
                    List<String> names = new ArrayList<>();
                    for (JsonObject cc : Shop.children(shop, i(c, "FGroupID"))) names.add(s(cc, "FGroupName"));
                    child.add(obj("FGroupID", i(c, "FGroupID"), "FGroupName", s(c, "FGroupName"), "FChild", String.join(",", names),
                            "FPpList", String.join(",", Shop.values(Shop.inGroup(shop, i(c, "FGroupID")), "FBrand"))));
                }
                for (String b : Shop.values(Shop.inGroup(shop, i(g, "FGroupID")), "FBrand")) pp.add(obj("FValue", b));
                out.add(obj("FGroupID", i(g, "FGroupID"), "FGroupName", s(g, "FGroupName"), "FImageUrl", s(g, "FImageUrl"), "FChild", child, "FPpList", pp));
            }
            return out;
        });
        legacy("/goodsgroup/goodspplist", r -> {
            JsonArray out = new JsonArray();
            for (String b : Shop.values(Shop.inGroup(r.shop(), r.i("_groupid")), "FBrand")) out.add(obj("FValue", b));
            return opt(out);
        });
        legacy("/goodsgroup/GroupGoods", r -> {
            // _orderby 1 综合 2 价格 3 人气, _asc 1 升序; _pp 品牌
            JsonObject shop = r.shop();
            String orgaid = oid(r), brand = r.s("_pp");
            List<JsonObject> goods = inGroup(shop, r.need("_groupid"));
            goods.removeIf(g -> !brand.isEmpty() && !brand.equals(s(g.getAsJsonObject("attrs"), "FBrand")));
            sort(shop, orgaid, goods, r.i("_orderby"), r.i("_asc") == 1);
            return opt(page(r, goods, g -> s(Shop.group(shop, i(g, "group")), "FGroupName")));
        });
        legacy("/goodsgroup/GoodsGroupCase2", r -> {
            // one level of groups under _parentid (0: the top); a group with children also lists itself as "(全部)" first
            JsonObject shop = r.shop();
            int parent = r.i("_parentid");
            JsonArray out = new JsonArray();
            if (parent != 0 && !Shop.children(shop, parent).isEmpty()) {
                JsonObject self = Shop.group(shop, parent);
                out.add(obj("FGroupID", parent, "FGroupName", s(self, "FGroupName") + "(全部)", "FParentID", parent, "FImageUrl", s(self, "FImageUrl"),
                        "FChildrenDesc", "", "FHasChild", 0));
            }
            for (JsonObject g : Shop.children(shop, parent)) {
                List<String> names = new ArrayList<>();
                for (JsonObject c : Shop.children(shop, i(g, "FGroupID"))) names.add(s(c, "FGroupName"));
                out.add(obj("FGroupID", i(g, "FGroupID"), "FGroupName", s(g, "FGroupName"), "FParentID", i(g, "parent"), "FImageUrl", s(g, "FImageUrl"),
                        "FChildrenDesc", String.join(" ", names), "FHasChild", names.isEmpty() ? 0 : 1));
            }
            return opt(out);
        });
        legacy("/goodsgroup/GoodsGroupCase4", r -> {
            // 分组分类: the second level groups with their images
            JsonObject shop = r.shop();
            JsonArray out = new JsonArray();
            for (JsonObject top : Shop.children(shop, 0))
                for (JsonObject g : Shop.children(shop, i(top, "FGroupID")))
                    out.add(obj("FGroupID", s(g, "FGroupID"), "FGroupName", s(g, "FGroupName"), "FImageUrl", s(g, "FImageUrl")));
            return opt(out);
        });
        legacy("/goodsgroup/SearchPage", r -> {
            JsonObject shop = r.shop();
            String orgaid = oid(r);
            JsonArray his = new JsonArray(), hot = new JsonArray();
            for (JsonObject k : list(arr(shop, "searchKeys"))) if (orgaid.equals(s(k, "orgaid"))) his.add(obj("FValue", s(k, "key")));
            java.util.Collections.reverse(his.asList());
            for (JsonElement k : arr(shop, "hotKeys")) hot.add(obj("FValue", k));
            // 每日必购: the best sellers
            List<JsonObject> goods = list(arr(shop, "goods"));
            goods.sort((a, b) -> i(b, "sales") - i(a, "sales"));
            return obj("FHistoryWord", opt(his), "FHotWord", opt(hot), "FGoodsList", opt(items(r, goods.subList(0, Math.min(4, goods.size())), null, goods.size())));
        });
        legacy("/goodsgroup/ClearSearchHistory", r -> {
            String orgaid = oid(r);
            JsonArray keys = arr(r.shop(), "searchKeys");
            for (JsonObject k : where(keys, k -> orgaid.equals(s(k, "orgaid")))) keys.remove(k);
            return null;
        });
        legacy("/goodsgroup/SearchGoods", r -> {
            // _orderby 1 默认 2 价格 3 热销 4 新品, _desc 1 降序; the key is kept as a search history word
            JsonObject shop = r.shop();
            String orgaid = oid(r), key = r.s("_searchvalue");
            Shop.keyword(shop, orgaid, key);
            List<JsonObject> goods = Shop.search(inGroup(shop, r.s("_goodsgroupid")), key);
            sort(shop, orgaid, goods, r.i("_orderby"), r.i("_desc") != 1);
            return opt(page(r, goods, g -> s(Shop.group(shop, i(g, "group")), "FGroupName")));
        });
    }

    // ---- goods details (ProductDetailActivity, OrderUpFragmentPage...), collect, buying ----

    /**
     * a goods as ProductDetailData: quantities in its base unit, the aux unit = the unit it is bought in (cart's, else default), priced as the cart
     * charges it (FUseAuxPriceCacu 1: the aux unit's price, its steps as ranges of base quantities); a goods with attributes: its levels, the chosen
     * values (_usrdef1, _usrdef2) selected
     */
    static JsonObject detail(Req r, JsonObject g) {
        JsonObject shop = r.shop(), u = me(r);
        String orgaid = s(u, "orgaid");
        JsonObject base = baseUnit(g), aux = Shop.unitOf(shop, orgaid, g), line = cartLine(shop, orgaid, i(g, "FItemID"));
        if (line == null) for (JsonObject x : list(arr(g, "units"))) if (d(x, "FExchange") > d(aux, "FExchange")) aux = x;
        if (line != null && line.has("priceUnit")) aux = Shop.unit(g, i(line, "priceUnit"));
        JsonObject p = Shop.promotion(shop, g);
        double price = Shop.price(shop, g, aux), baseQty = line == null ? 0 : d(line, "qty") * d(Shop.unit(g, i(line, "FUnitEntryID")), "FExchange");
        boolean hide = i(u, "hidePrice") == 1, collect = false;
        for (JsonObject c : list(arr(shop, "collects"))) collect |= orgaid.equals(s(c, "orgaid")) && i(c, "FItemID") == i(g, "FItemID");
        JsonArray images = new JsonArray(), big = new JsonArray(), cx = new JsonArray(), steps = arr(g, "steps"), dist = new JsonArray();
        JsonArray defs = arr(g, "usrdef").size() == 0 ? null : new JsonArray();
        if (g.has("video")) images.add(obj("FImageUrl", s(g, "FImageUrl"), "FVideoUrl", s(g, "video")));
        for (JsonElement img : arr(g, "images")) {
            images.add(obj("FImageUrl", img, "FVideoUrl", null));
            big.add(obj("FValue", img, "FSelected", "0"));
        }
        if (p != null) cx.add(obj("FCxType", mark(p) == 4 ? "特价" : mark(p) == 3 ? "买赠" : "满减", "FSubject", s(p, "FSubject")));
        String unitDesc = "/" + s(aux, "FUnitName");
        for (int n = -1; n < steps.size() && steps.size() > 0; n++) {
            double from = n < 0 ? 0 : steps.get(n).getAsJsonArray().get(0).getAsDouble(), to = n + 1 < steps.size() ? steps.get(n + 1).getAsJsonArray().get(0).getAsDouble() : 999999;
            double at = n < 0 ? price : steps.get(n).getAsJsonArray().get(1).getAsDouble() * d(aux, "FExchange");
            dist.add(obj("FMinQty", (int) from, "FMaxQty", (int) to, "FPrice", at, "FBzkPrice", d(aux, "bzk"), "FPriceDesc", "¥" + money(at), "FPriceUnit", unitDesc));
        }
        for (int n = 0; n < arr(g, "usrdef").size(); n++) {
            JsonArray children = new JsonArray(), caption = arr(g, "usrdef").get(n).getAsJsonArray();
            for (String value : Shop.usrDefValues(g, n, "")) children.add(obj("FValue", value, "FSelected", value.equals(r.s("_usrdef" + (n + 1))) ? "1" : "0"));
            defs.add(obj("FName", caption.get(1), "FCaption", caption.get(0), "FDistPrice", "1", "FChildrenList", children));
        }
        return obj("FItemID", s(g, "FItemID"), "FName", s(g, "FName"), "FMemo", s(g, "memo"), "FImageUrlList", images, "FBigImageUrlList", big,
                "FLimitTime", p != null && i(p, "FCxType") == 1 && session(p).equals("抢购中") ? "23:59" : null, "FLimitTimeBuyOk", "1", "FCxInfoList", opt(cx), "FUsrDefInfo", defs, "FNewGoods", String.valueOf(i(g, "new")),
                "FUseAuxUnitInput", d(aux, "FExchange") != 1 ? "1" : "0", "FUseAuxPriceCacu", 1, "FXsBillAutoApplyPrice", 0,
                "FPrice", hide ? 0 : price, "FBzkPrice", hide ? 0 : d(aux, "bzk"), "FPriceDesc", hide ? "登录后可见" : "¥" + money(price), "FPriceUnit", unitDesc,
                "FMarketPrice", hide ? "" : money(d(base, "bzk")), "FMarketPriceDesc", hide ? "" : "¥" + money(d(base, "bzk")), "FPriceDistance", hide ? new JsonArray() : dist,
                "FSdyhBillID", p == null ? 0 : i(p, "id"), "FCxTypeID", p == null ? 0 : i(p, "FCxType"),
                "FStockQty", d(g, "stock"), "FDisZeroStock", 1, "FLimitBuyQty", 999999, "FLimitBuyQtyDesc", "超出限购数量",
                "FUnitEntryID", s(aux, "FUnitEntryID"), "FExchange", d(aux, "FExchange"), "FUnitName", s(base, "FUnitName"), "FBuyAuxUnit", s(aux, "FUnitName"),
                "FBuyQty", line == null ? "" : Shop.qty(baseQty), "FBuyAuxQty", line == null || d(aux, "FExchange") == 1 ? "" : Shop.qty(Math.floor(baseQty / d(aux, "FExchange"))),
                "FBuyAmount", line == null ? "" : money(Orders.lineAmount(shop, line)), "FDisEditBaseUnit", "0", "FReReadImage", "0", "FInCollect", collect ? 1 : 0,
                "FWqHisPrice", 0, "FWqUnderPrice", 0, "FWqBuyDesc", "", "FSameGoodsList", null, "FMatingGoodsList", null);
    }

    /** the customer's cart of a goods as its base-unit quantity, set to qty (0 removes it) */
    static void setBase(JsonObject shop, String orgaid, JsonObject g, JsonObject unit, double baseQty) {
        if (baseQty < 0) throw new Fail("数量不正确");
        if (baseQty > d(g, "stock")) throw new Fail("库存不足，最多可订" + Shop.qty(d(g, "stock")) + s(Shop.unit(g, 0), "FUnitName"));
        JsonObject c = cartLine(shop, orgaid, i(g, "FItemID"));
        if (c != null) arr(shop, "cart").remove(c);
        if (baseQty == 0) return;
        double ex = d(unit, "FExchange");
        boolean whole = ex != 1 && Math.abs(baseQty / ex - Math.rint(baseQty / ex)) < 1e-9;
        JsonObject in = whole ? unit : baseUnit(g);
        JsonObject line = obj("orgaid", orgaid, "FItemID", i(g, "FItemID"), "FUnitEntryID", i(in, "FUnitEntryID"), "qty", baseQty / d(in, "FExchange"),
                "memo", c == null ? "" : s(c, "memo"), "qtyMemo", "", "sel", 1);
        // part boxes bought in the box unit: kept in the base unit, priced as the box (Orders.linePrice)
        if (in != unit) line.addProperty("priceUnit", i(unit, "FUnitEntryID"));
        arr(shop, "cart").add(line);
    }

    static double baseQty(JsonObject shop, String orgaid, JsonObject g) {
        JsonObject c = cartLine(shop, orgaid, i(g, "FItemID"));
        return c == null ? 0 : d(c, "qty") * d(Shop.unit(g, i(c, "FUnitEntryID")), "FExchange");
    }

    static void goods() {
        legacy("/goodsinfo/goodsinfo", r -> {
            JsonObject shop = r.shop();
            String orgaid = oid(r);
            JsonObject g = Shop.goods(shop, r.i("_itemid"));
            Shop.viewed(shop, orgaid, i(g, "FItemID"));
            return detail(r, g);
        });
        legacy("/goodsinfo/GoodsAttribData", r -> {
            // the chosen values' variant, once both are chosen
            JsonObject g = Shop.goods(r.shop(), r.i("_itemid")), v = Shop.variant(g, r.s("_usrdef1"), r.s("_usrdef2"));
            return detail(r, v == null ? g : v);
        });
        legacy("/goodsinfo/SetUsrDefEnable", r -> {
            // the values of the other attribute level that go with the clicked one (_clicktype 1: a value of the first level)
            JsonArray out = new JsonArray();
            for (String value : Shop.usrDefValues(Shop.goods(r.shop(), r.i("_itemid")), r.i("_clicktype") == 1 ? 1 : 0, r.s("_clickvalue"))) out.add(obj("FValue", value));
            return out;
        });
        legacy("/goodsinfo/goodsgetstockqty", r -> Shop.qty(d(Shop.goods(r.shop(), r.i("_itemid")), "stock")));
        legacy("/goodsinfo/samegoods", r -> {
            JsonObject shop = r.shop(), g = Shop.goods(shop, r.i("_itemid"));
            JsonObject o = detail(r, g);
            o.add("FSameGoodsList", opt(items(r, Shop.sameOrMatch(shop, g, 1), null, 0)));
            o.add("FMatingGoodsList", opt(items(r, Shop.sameOrMatch(shop, g, 2), null, 0)));
            return o;
        });
        legacy("/goodsinfo/GetUnitList", r -> {
            JsonObject g = Shop.goods(r.shop(), r.i("_itemid"));
            me(r);
            String base = s(baseUnit(g), "FUnitName");
            JsonArray out = new JsonArray();
            for (JsonObject x : list(arr(g, "units")))
                out.add(obj("FAuxUnit", s(x, "FUnitName"), "FExchange", d(x, "FExchange"), "FUnitName", base, "FUnitEntryID", s(x, "FUnitEntryID")));
            return out;
        });
        legacy("/goodsinfo/GoodsIntroduce", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement img : arr(Shop.goods(r.shop(), r.i("_itemid")), "images"))
                out.add(obj("FImageUrl", rel(r, img.getAsString()), "FWidth", "750", "FHeight", "750"));
            return opt(out);
        });
        legacy("/goodsinfo/GetUsrDefDataList", r -> {
            // 已订明细: a title row, the goods' line (no attributes: one line), 小计
            JsonObject shop = r.shop(), g = Shop.goods(shop, r.i("_itemid"));
            double q = baseQty(shop, oid(r), g);
            JsonArray out = new JsonArray();
            if (q == 0) return out;
            String unit = s(Shop.unit(g, 0), "FUnitName");
            out.add(obj("FUsrDef1", "规格", "FUsrDef2", "", "FQty", "数量(" + unit + ")", "FAllowEdit", "0"));
            out.add(obj("FUsrDef1", "默认", "FUsrDef2", "", "FQty", Shop.qty(q), "FAllowEdit", "1"));
            out.add(obj("FUsrDef1", "小计", "FUsrDef2", "", "FQty", Shop.qty(q), "FAllowEdit", "0"));
            return out;
        });
        Handler delete = r -> {
            JsonObject shop = r.shop(), g = Shop.goods(shop, r.i("_itemid"));
            JsonObject c = cartLine(shop, oid(r), i(g, "FItemID"));
            if (c == null) throw new Fail("购物车中没有该商品");
            arr(shop, "cart").remove(c);
            r.msg = "删除成功";
            return null;
        };
        legacy("/goodsinfo/DeleteGoods", delete);
        legacy("/goodsinfo/DelGoodsAttrib", delete);
        legacy("/goodsinfo/SaveQty", r -> {
            JsonObject shop = r.shop(), g = Shop.goods(shop, r.i("_itemid"));
            String orgaid = oid(r);
            JsonObject c = cartLine(shop, orgaid, i(g, "FItemID"));
            setBase(shop, orgaid, g, c == null ? Shop.unit(g, 0) : Shop.unit(g, i(c, "FUnitEntryID")), r.d("_qty"));
            r.msg = "保存成功";
            return obj("FBuyQty", (int) baseQty(shop, orgaid, g), "FStockQty", (int) d(g, "stock"));
        });
        legacy("/goodsinfo/GetQty", r -> {
            JsonObject shop = r.shop(), g = Shop.goods(shop, r.i("_itemid"));
            return obj("FBuyQty", (int) baseQty(shop, oid(r), g), "FStockQty", (int) d(g, "stock"));
        });
        legacy("/others/AddToCollect", r -> {
            JsonObject shop = r.shop(), g = Shop.goods(shop, r.i("_itemid"));
            String orgaid = oid(r);
            if (where(arr(shop, "collects"), c -> orgaid.equals(s(c, "orgaid")) && i(c, "FItemID") == i(g, "FItemID")).isEmpty())
                arr(shop, "collects").add(obj("orgaid", orgaid, "FItemID", i(g, "FItemID")));
            r.msg = "收藏成功";
            return null;
        });
        legacy("/others/ClearCollectHistory", r -> {
            // _typeid 1 浏览历史, 2 收藏; the goods _itemid
            JsonObject shop = r.shop();
            String orgaid = oid(r), item = r.need("_itemid");
            JsonArray a = arr(shop, r.i("_typeid") == 1 ? "history" : "collects");
            List<JsonObject> l = where(a, o -> orgaid.equals(s(o, "orgaid")) && item.equals(s(o, "FItemID")));
            if (l.isEmpty()) throw new Fail(r.i("_typeid") == 1 ? "浏览记录不存在" : "该商品未收藏");
            for (JsonObject o : l) a.remove(o);
            r.msg = "已取消";
            return null;
        });
        legacy("/goodsinfo/savegoods", r -> {
            // _qtylist: [{FUsrDef1, FUsrDef2, FUnitEntryID, FAuxQty, FQty (base unit), FExchange, FPrice...}]
            JsonObject shop = r.shop(), g = Shop.goods(shop, r.i("_itemid"));
            String orgaid = oid(r);
            double q = 0;
            JsonArray lines;
            try {
                lines = JsonParser.parseString(r.need("_qtylist")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("参数_qtylist格式不正确");
            }
            // a line for each chosen variant (one line for a goods without attributes)
            for (JsonObject l : list(lines)) {
                JsonObject v = Shop.variant(g, s(l, "FUsrDef1"), s(l, "FUsrDef2"));
                if (v == null) throw new Fail("请先选择属性");
                q += d(l, "FQty");
                setBase(shop, orgaid, v, Shop.unit(v, s(l, "FUnitEntryID").isEmpty() ? 0 : i(l, "FUnitEntryID")), d(l, "FQty"));
            }
            r.msg = q > 0 ? "已加入购物车" : "已移出购物车";
            return null;
        });
        legacy("/GoodsInfo/SavebuyQty", r -> {
            // the lists' quick buy: _qty in the goods' unit of the list (its cart unit, else its default unit)
            JsonObject shop = r.shop(), g = Shop.goods(shop, r.i("_itemid"));
            String orgaid = oid(r);
            JsonObject unit = Shop.unitOf(shop, orgaid, g);
            setBase(shop, orgaid, g, unit, r.d("_qty") * d(unit, "FExchange"));
            r.msg = r.d("_qty") > 0 ? "已加入购物车" : "已移出购物车";
            return Shop.qty(r.d("_qty")) + s(unit, "FUnitName");
        });
        // 新客专享
        legacy("/Others/NewOrgaCoupon", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : list(arr(r.shop(), "newCoupons")))
                out.add(obj("FValue", Shop.qty(d(c, "value")), "FMinBuy", Shop.qty(d(c, "minBuy")), "FLimitDays", i(c, "days") + "天",
                        "FDisabledSdyhGoods", "0", "FDisabledSpecialGoods", "0"));
            return opt(out);
        });
        legacy("/Others/NewOrgaGoodsClass", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : Shop.children(r.shop(), 0)) out.add(obj("FGroupID", s(g, "FGroupID"), "FGroupCaption", s(g, "FGroupName"), "FValue", s(g, "FGroupName")));
            return out;
        });
        legacy("/Others/NewOrgaCouponSave", r -> szx(r, "/ydhcxpage/NewOrgaCouponSave"));
        legacy("/Others/NewOrgaGoods", r -> {
            // goods for a new customer: those it never ordered, of a top group (_class)
            JsonObject shop = r.shop();
            List<JsonObject> bought = Shop.bought(r, 2), in = inGroup(shop, r.s("_class"));
            in.removeIf(bought::contains);
            return opt(page(r, in, g -> s(top(shop, g), "FGroupName")));
        });
        legacy("/others/PageImageList", r -> {
            // 图片页: a home page link's images (_typeid = its FDetailID), or a page of the shop's "imagePages" (-1 优惠券规则)
            JsonObject shop = r.shop();
            String id = r.need("_typeid");
            JsonObject pages = shop.has("imagePages") ? shop.getAsJsonObject("imagePages") : new JsonObject();
            String caption;
            JsonArray urls;
            if (pages.has(id)) {
                caption = s(pages.getAsJsonObject(id), "FCaption");
                urls = arr(pages.getAsJsonObject(id), "images");
            } else {
                JsonObject link = null;
                for (JsonObject x : links(shop)) if (s(x, "FDetailID").equals(id)) link = x;
                if (link == null || arr(link, "images").size() == 0) throw new Fail("页面不存在");
                caption = s(link, "FPageTitle");
                urls = arr(link, "images");
            }
            JsonArray images = new JsonArray();
            for (JsonElement u : urls) images.add(obj("FImageUrl", u, "FVideoUrl", "", "FWidth", "750", "FHeight", "750"));
            return obj("FCaption", caption, "FImageList", images);
        });
    }

    /** every link of the shop's pages */
    static List<JsonObject> links(JsonObject shop) {
        List<JsonObject> l = new ArrayList<>();
        JsonObject pages = shop.getAsJsonObject("pages");
        if (pages != null)
            for (String p : pages.keySet())
                for (JsonObject row : list(pages.getAsJsonArray(p)))
                    l.addAll(list(arr(row, "FLinkContext")));
        return l;
    }

    // ---- cart (GoodsFragment, ShopCarPop, ShopCarZpPop) ----

    static void cart() {
        legacy("/OrderGoods/ShoppingCar", r -> {
            JsonObject shop = r.shop(), u = me(r);
            String orgaid = s(u, "orgaid");
            JsonArray goods = new JsonArray(), zp = new JsonArray();
            double bzk = 0, yh = 0, cost = 0;
            for (JsonObject c : Orders.cart(shop, orgaid, false)) {
                JsonObject g = Shop.goods(shop, i(c, "FItemID")), unit = Shop.unit(g, i(c, "FUnitEntryID")), p = Shop.promotion(shop, g);
                double price = Orders.linePrice(shop, c);
                bzk += d(unit, "bzk") * d(c, "qty");
                cost += price * d(c, "qty");
                goods.add(obj("FItemID", s(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FUsrdef1", "", "FUsrdef2", "",
                        "FQty", Shop.qty(d(c, "qty")) + s(unit, "FUnitName"), "FPrice", money(price), "FAmount", money(Orders.lineAmount(shop, c)),
                        "FCxType", mark(p) == 4 ? "特价" : mark(p) == 3 ? "买赠" : mark(p) == 2 ? "满减" : "", "FPreSend", 0, "FInvalid", d(c, "qty") * d(unit, "FExchange") > d(g, "stock") ? 1 : 0,
                        "FYhAmount", price < d(unit, "bzk") ? money((d(unit, "bzk") - price) * d(c, "qty")) : "", "FNewGoods", String.valueOf(i(g, "new")),
                        "FSdyhBillID", p == null ? 0 : i(p, "id"), "FOneKeyBuyCxID", 0, "FOneKeyCxTitle", "是否删除" + s(g, "FName") + "？"));
            }
            for (JsonObject x : Orders.reached(shop, orgaid)) {
                JsonObject p = x.getAsJsonObject("p");
                yh += d(x, "yh");
                JsonArray gifts = new JsonArray();
                for (JsonObject gift : list(arr(x, "gifts"))) {
                    JsonObject g = Shop.goods(shop, i(gift, "FItemID")), unit = Shop.unit(g, i(gift, "FUnitEntryID"));
                    gifts.add(obj("FGroupID", i(p, "id"), "FItemID", i(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FUnit", s(unit, "FUnitName"),
                            "FPrice", "0.00", "FQty", i(gift, "qty"), "FZsQty", String.valueOf(i(gift, "qty")), "FUseAuxUnitCacu", 0));
                    goods.add(obj("FItemID", s(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FUsrdef1", "", "FUsrdef2", "",
                            "FQty", i(gift, "qty") + s(unit, "FUnitName"), "FPrice", "0.00", "FAmount", "0.00", "FCxType", "3", "FPreSend", 1, "FInvalid", 0,
                            "FYhAmount", "", "FNewGoods", String.valueOf(i(g, "new")), "FSdyhBillID", i(p, "id"), "FOneKeyBuyCxID", 0, "FOneKeyCxTitle", ""));
                }
                zp.add(obj("FGroupID", i(p, "id"), "FCxtype", s(p, "FCxtype"), "FTitle", s(p, "FSubject"), "FYhAmount", d(x, "yh") > 0 ? money(d(x, "yh")) : "0",
                        "FAllowSelZp", i(p, "allowSel"), "FMaxZsQty", i(p, "maxZsQty") * i(x, "times"), "FZpList", i(p, "allowSel") == 1 ? gifts : opt(gifts)));
            }
            double sum = Orders.cartSum(shop, orgaid, true);
            JsonArray favorite = new JsonArray();
            if (goods.size() == 0) {
                // 空购物车: the customer's collects, else the best sellers
                List<JsonObject> fav = Shop.collected(r, 2);
                if (fav.isEmpty()) {
                    fav = list(arr(shop, "goods"));
                    fav.sort((a, b) -> i(b, "sales") - i(a, "sales"));
                }
                favorite = items(r, fav.subList(0, Math.min(6, fav.size())), null, fav.size());
            }
            return obj("FGoodsList", opt(goods), "FZpList", opt(zp), "FFavorite", opt(favorite), "FSumAmount", money(sum - yh), "FSumBzkAmount", money(bzk),
                    "FSumYh", yh > 0 || bzk > sum ? money(bzk - sum + yh) : "0", "FItemsCount", String.valueOf(Orders.cart(shop, orgaid, true).size()),
                    "FLimitTime", null, "FSumProfit", "", "FZpMustSelect", String.valueOf(i(shop, "zpMustSelect")), "FMinOrderAmount", money(d(shop, "minOrderAmount")));
        });
        legacy("/OrderGoods/DeleteShoppingCarGoods", r -> {
            JsonObject shop = r.shop();
            JsonObject c = cartLine(shop, oid(r), r.i("_itemid"));
            if (c == null) throw new Fail("购物车中没有该商品");
            arr(shop, "cart").remove(c);
            r.msg = "删除成功";
            return null;
        });
        legacy("/OrderGoods/ClearShoppingCar", r -> {
            JsonObject shop = r.shop();
            List<JsonObject> l = Orders.cart(shop, oid(r), false);
            if (l.isEmpty()) throw new Fail("购物车是空的");
            for (JsonObject c : l) arr(shop, "cart").remove(c);
            r.msg = "已清空";
            return null;
        });
        legacy("/OrderGoods/CxZpGoods", r -> {
            // 可选赠品 of a promotion (_groupid) the amount (_amount: what the cart charges) reaches, by the cart's rule (Orders.reached)
            JsonObject shop = r.shop(), p = promotion(shop, r.need("_groupid"));
            if (p.has("minAmount") && Orders.times(p, 0, r.d("_amount")) <= 0) throw new Fail("未达到活动金额" + money(d(p, "minAmount")) + "元");
            JsonArray out = new JsonArray();
            for (JsonObject gift : list(arr(p, "gifts"))) {
                JsonObject g = Shop.goods(shop, i(gift, "FItemID")), unit = Shop.unit(g, i(gift, "FUnitEntryID"));
                out.add(obj("FGroupID", i(p, "id"), "FItemID", i(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FUnit", s(unit, "FUnitName"),
                        "FPrice", money(d(unit, "price")), "FQty", 0, "FZsQty", "0", "FUseAuxUnitCacu", 0));
            }
            if (out.size() == 0) throw new Fail("该活动没有可选赠品");
            return out;
        });
    }

    // ---- orders (CofirmOrderDetailActivity, AllOrderActivity, OrderDetailActivity, payment) ----

    /** the order (or bill, recharge) named by a parameter; a call without _orgaid acts for its customer */
    static JsonObject owner(Req r, String k) {
        JsonObject shop = r.shop();
        String id = r.need(k);
        JsonObject o = find(arr(shop, "orders"), "FInterID", id);
        if (o == null) o = find(arr(shop, "bills"), "FInterID", id);
        if (o == null) o = find(arr(shop, "recharges"), "FPayID", id);
        if (o == null) throw new Fail("订单不存在");
        if (r.s("_orgaid").isEmpty()) r.p.put("_orgaid", s(o, "orgaid"));
        else if (!r.s("_orgaid").equals(s(o, "orgaid"))) throw new Fail("订单不存在");
        return o;
    }

    /** an order as AllOrderData (the order lists) */
    static JsonObject orderItem(JsonObject shop, JsonObject o) {
        JsonObject rec = Orders.recordVo(shop, o);
        int status = i(o, "status");
        JsonArray trace = new JsonArray();
        trace.add(obj("FValue1", s(o, "FOrderTime"), "FValue2", "订单已提交"));
        if (!s(o, "checkTime").isEmpty()) trace.add(obj("FValue1", s(o, "checkTime"), "FValue2", "订单已受理"));
        if (!s(o, "outTime").isEmpty()) trace.add(obj("FValue1", s(o, "outTime"), "FValue2", "订单已发货"));
        if (!s(o, "confirmTime").isEmpty() && status == 3) trace.add(obj("FValue1", s(o, "confirmTime"), "FValue2", "已确认收货"));
        if (status == 0) trace.add(obj("FValue1", "", "FValue2", "订单已取消"));
        JsonElement out = rec.get("FOutStock");
        if (out != null && out.isJsonObject()) {
            out.getAsJsonObject().addProperty("FX", 0);
            out.getAsJsonObject().addProperty("FY", 0);
        }
        boolean pay = status != 0 && Orders.online(o) && Orders.due(o) > 0;
        return obj("FInterID", s(o, "FInterID"), "FOrderNo", s(o, "FOrderNo"), "FOrderAmount", money(Orders.amount(o)),
                "FStatus", Orders.STATUS[status] + (pay ? "(未支付)" : ""), "FPayMentButtonVisible", pay ? "1" : "0", "FConfirmButtonVisible", status == 2 ? "1" : "0",
                "FOrderDate", s(rec, "FOrderDate"), "FOrderTime", s(o, "FOrderTime"), "FSettleAmount", money(Orders.due(o)), "FDerate", "", "FPayMentAmount", Orders.due(o),
                "FGoodsList", rec.get("FGoodsList"), "FOutStock", out, "FCheck", s(o, "checkTime").isEmpty() ? "" : "已受理 " + s(o, "checkTime"),
                "FCplRate", status == 3 ? 1 : status == 2 ? 0.5 : 0, "FDeliveryStyle", s(o, "FDeliveryStyle"), "FConfirmTime", s(o, "confirmTime"),
                "FOutTime", s(o, "outTime"), "FCheckTime", s(o, "checkTime"), "FTraceList", trace);
    }

    /** the customer's orders in a state (0: every state), latest first */
    static JsonArray orderItems(Req r, int status, boolean paged, boolean unassessed) {
        JsonObject shop = r.shop();
        String orgaid = oid(r);
        List<JsonObject> l = where(arr(shop, "orders"), o -> orgaid.equals(s(o, "orgaid")) && (status < 0 || i(o, "status") == status)
                && !(unassessed && o.has("assess")));
        l.sort((a, b) -> s(b, "FOrderTime").compareTo(s(a, "FOrderTime")));
        JsonArray out = new JsonArray();
        for (JsonObject o : paged ? r.page(l) : l) out.add(orderItem(shop, o));
        return out;
    }

    /** a szx route's answer for a legacy call */
    static Object szx(Req r, String path) {
        return ROUTES.get(path.toLowerCase()).handle(r);
    }

    /** a legacy call on one of the customer's orders (named by parameter k) that a szx route answers */
    static void ownerSzx(String path, String k, String szxPath) {
        legacy(path, r -> {
            owner(r, k);
            return szx(r, szxPath);
        });
    }

    static void orders() {
        legacy("/ordergoods/saveordercheck", r -> {
            // "0": may go on; "1": may not (the message says why)
            try {
                Orders.check(r.shop(), oid(r));
                return "0";
            } catch (Fail f) {
                r.msg = f.getMessage();
                return "1";
            }
        });
        legacy("/ydhshoppingcar/OrderConfirmInfo", r -> {
            JsonObject shop = r.shop(), u = me(r);
            String orgaid = s(u, "orgaid");
            double amount = Orders.check(shop, orgaid);
            JsonArray buy = new JsonArray(), delivery = new JsonArray();
            for (JsonObject c : Orders.cart(shop, orgaid, true)) buy.add(obj("FValue", s(Shop.goods(shop, i(c, "FItemID")), "FImageUrl")));
            for (JsonElement m : arr(shop, "deliveryModes")) delivery.add(obj("FValue", m));
            int coupons = Orders.couponsFor(shop, orgaid, amount).size();
            List<String> modes = Orders.payModes(shop);
            return obj("FPayMode", modes.isEmpty() ? "" : modes.get(0), "FDeliveryMode", delivery.size() > 0 ? s(delivery.get(0).getAsJsonObject(), "FValue") : "",
                    "FVRMoneyBal", String.valueOf(i(u, "jf")), "FCouponBal", coupons + "张可用", "FBal", d(u, "bal"), "FDerateRate", 0,
                    "FbuyGoodsList", buy, "FPayList", Orders.payTypeVo(shop), "FDeliveryList", delivery, "FOrderAmount", money(amount));
        });
        legacy("/OrderGoods/VirtualMoney", r -> {
            me(r);
            return szx(r, "/ydhshoppingcar/VirtualMoney");
        });
        legacy("/OrderGoods/couponlist", r -> {
            JsonObject shop = r.shop();
            String orgaid = oid(r);
            double amount = Orders.cartSum(shop, orgaid, true) - Orders.promotionYh(shop, orgaid);
            JsonArray out = new JsonArray();
            for (JsonObject c : Orders.couponsFor(shop, orgaid, amount)) out.add(coupon(c));
            return obj("FCouponList", opt(out), "FMaxAmount", amount, "FMuliUse", i(shop, "couponMultiUse"));
        });
        legacy("/ordergoods/SaveOrder", r -> {
            // 提交订单: delivered to the customer's default address; _paymode "支付宝" etc. as the service names them
            JsonObject shop = r.shop(), u = me(r);
            String orgaid = s(u, "orgaid");
            JsonObject a = Orders.defaultAddress(shop, orgaid);
            r.p.put("_deliveryaddress", a != null ? s(a, "FAddress") : s(u, "address"));
            r.p.put("_deliveryphone", a != null ? s(a, "FPhone") : s(u, "phone"));
            r.p.put("_deliveryattacher", a != null ? s(a, "FAttacher") : s(u, "attacher"));
            for (String m : Orders.payModes(shop)) if (!r.s("_paymode").isEmpty() && m.startsWith(r.s("_paymode"))) r.p.put("_paymode", m);
            if (r.s("_usevrmoneyvalue").isEmpty()) r.p.put("_usevrmoneyvalue", "0");
            return Orders.submitOrder(r);
        });
        legacy("/OrderGoods/GetPayMentModeList", r -> Orders.payTypeVo(r.shop()));
        ownerSzx("/OrderGoods/PayMentInfoAliPay", "_orderbillid", "/ydhshoppingcar/PayMentInfoAliPay");
        ownerSzx("/OrderGoods/PayMentInfoWechat", "_orderbillid", "/ydhShoppingCar/postwxconfirmpay");
        ownerSzx("/api/ApiWxPay/PostWxConfirmPay", "_orderbillid", "/ydhShoppingCar/postwxconfirmpay");
        legacy("/ordergoods/orderpayment", r -> {
            JsonObject shop = r.shop(), o = owner(r, "_orderbillid");
            if (!o.has("lines")) throw new Fail("订单不存在");
            JsonObject vo = Orders.orderVo(shop, o);
            int status = i(o, "status");
            JsonArray goods = new JsonArray();
            for (JsonObject g : list(vo.getAsJsonArray("FGoodsList"))) {
                g.addProperty("FIsPreSend", s(g, "FIsPresend"));
                goods.add(g);
            }
            return obj("FGoodsList", goods, "FCoupon", s(vo, "FCoupon"), "FVRMoney", s(vo, "FVRMoney"), "FDeliveryStyle", s(o, "FDeliveryStyle"),
                    "FOrderAmount", s(vo, "FOrderAmount"), "FOrderNo", s(o, "FOrderNo"), "FStatus", s(vo, "FStatus"), "FRemark", s(o, "FRemark"),
                    "FBalPayMent", s(vo, "FBalPayMent"), "FYfBal", s(vo, "FYfBal"), "FDerate", "0", "FOrderTime", s(o, "FOrderTime"),
                    "FCancelButtonVisible", status == 1 ? "1" : "0", "FPayButtonVisible", i(vo, "FPayButtonVisible") == 1 ? "1" : "0",
                    "FPayMentAmount", s(vo, "FPayMentAmount"), "FPayMode", s(o, "payMode"));
        });
        legacy("/aboutme/OrderPushTrace", r -> {
            JsonObject shop = r.shop(), o = owner(r, "_orderbillid");
            if (!o.has("lines")) throw new Fail("订单不存在");
            JsonObject it = orderItem(shop, o), vo = Orders.orderVo(shop, o);
            return obj("FOrderNo", s(o, "FOrderNo"), "FOrderAmount", s(it, "FOrderAmount"), "FQkAmount", money(Orders.due(o)), "FOrderTime", s(o, "FOrderTime"),
                    "FDeliveryStyle", s(o, "FDeliveryStyle"), "FCheck", s(it, "FCheck"), "FConfirmButtonVisible", s(it, "FConfirmButtonVisible"),
                    "FCplRate", it.get("FCplRate"), "FOutStock", it.get("FOutStock"), "FGoodsList", vo.get("FGoodsList"));
        });
        legacy("/Aboutme/ordercancel", r -> {
            JsonObject o = owner(r, "_billid");
            if (!o.has("lines")) throw new Fail("订单不存在");
            if (i(o, "status") != 1) throw new Fail("订单已处理，不能取消");
            Orders.cancel(r.shop(), o, r.s("_memo"));
            r.msg = "订单已取消";
            return null;
        });
        legacy("/Aboutme/ordertrace", r -> {
            // 已完成订单 (paged); _gettype 1 待处理 2 配送中 3 已完成
            return opt(orderItems(r, r.s("_gettype").isEmpty() ? 3 : r.i("_gettype"), true, false));
        });
        legacy("/aboutme/ordertracedsl", r -> opt(orderItems(r, 1, false, false)));
        legacy("/aboutme/ordertracedsh", r -> opt(orderItems(r, 2, false, false)));
        legacy("/Aboutme/orderprepareeval", r -> opt(orderItems(r, 3, false, true)));
        ownerSzx("/Aboutme/OrderConfirm", "_billid", "/ydhaboutme/OrderConfirm");
        ownerSzx("/Aboutme/OrderEvalGet", "_interid", "/ydhaboutme/OrderEvalGet");
        ownerSzx("/Aboutme/OrderEvalSet", "_interid", "/ydhaboutme/OrderEvalSet");
    }

    static JsonObject coupon(JsonObject c) {
        JsonObject o = Orders.couponVo(c);
        o.addProperty("FRemark1", "满" + Shop.qty(d(c, "minBuy")) + "元可用");
        o.addProperty("FRemark2", "有效期至" + s(c, "limitDate"));
        return o;
    }

    // ---- me (MeFragment, messages, bills, coupons, settings, suggestions) ----

    /** the store's message type of a legacy message type: 1 订单, 2 付款(优惠券到账), 3 促销, 4 公告 */
    static final int[] MSG = {0, 1, 4, 3, 2};

    static List<JsonObject> messages(Req r, String orgaid, int legacyType) {
        int type = legacyType >= 1 && legacyType <= 4 ? MSG[legacyType] : 0;
        if (type == 0) throw new Fail("参数_gettype不正确");
        return where(arr(r.shop(), "messages"), m -> i(m, "typeId") == type && (s(m, "orgaid").isEmpty() || orgaid.equals(s(m, "orgaid"))));
    }

    /** the unread counts per legacy message type */
    static JsonObject unread(Req r, String orgaid) {
        String[] n = new String[5];
        for (int t = 1; t <= 4; t++) n[t] = String.valueOf(messages(r, orgaid, t).stream().filter(m -> !Me.read(m, orgaid)).count());
        return obj("FOrderInfoCount", n[1], "FSkInfoCount", n[2], "FCxInfoCount", n[3], "FNoticeCount", n[4]);
    }

    /** a bill list of Me with the legacy row fields added */
    static JsonObject bills(JsonObject o) {
        for (JsonObject b : list(arr(o, "FData"))) {
            if (!b.has("FBillID")) b.addProperty("FBillID", s(b, "FInterID"));
            if (!b.has("FInterID")) b.addProperty("FInterID", i(b, "FBillID"));
            b.addProperty("FShowDetailButton", i(b, "FTrantype") == 2323 && !b.has("FLinkMxb") ? "0" : "1");
            for (String k : new String[]{"FQty", "FAuxQty", "FOddMent", "FAcctDesc"}) if (!b.has(k)) b.addProperty(k, "");
        }
        return o;
    }

    static void personal() {
        legacy("/Aboutme/AboutMeInfo", r -> {
            JsonObject shop = r.shop(), u = me(r);
            String orgaid = s(u, "orgaid");
            int[] counts = Orders.statusCounts(shop, orgaid);
            JsonObject n = unread(r, orgaid);
            int news = 0;
            for (String k : n.keySet()) news += i(n, k);
            JsonObject s = Central.supplier(r, r.need("_ydhid"));
            double bal = d(u, "bal");
            return obj("FImageUrl", "/img/photo_" + orgaid + ".png", "FCompanyName", i(u, "temp") == 1 ? "" : s(u, "FName"),
                    "FQkCaption", bal >= 0 ? "账户余额" : "欠款金额", "FQkBal", money(Math.abs(bal)), "FVRMoney", String.valueOf(i(u, "jf")),
                    "FOrder_wsl", String.valueOf(counts[1]), "FOrder_dsh", String.valueOf(counts[2]), "FOrder_dpj", String.valueOf(counts[3]), "FNewMessage", String.valueOf(news),
                    "FPhone", s(s, "FPhone"));
        });
        legacy("/aboutme/GetMyInfo", r -> {
            JsonObject u = me(r);
            return obj("FAddress", s(u, "address"), "FPhone", s(u, "phone"), "FAttacher", s(u, "attacher"), "FName", s(u, "FName"));
        });
        legacy("/Aboutme/SetMyInfo", r -> {
            // _type 1 地址 2 电话 3 联系人
            JsonObject u = me(r);
            String v = r.need("_value");
            switch (r.i("_type")) {
                case 1 -> u.addProperty("address", v);
                case 2 -> {
                    if (!v.matches("[0-9-]{7,13}")) throw new Fail("电话号码格式不正确");
                    u.addProperty("phone", v);
                }
                case 3 -> u.addProperty("attacher", v);
                default -> throw new Fail("参数_type不正确");
            }
            r.msg = "保存成功";
            return null;
        });
        legacy("/ywqitemdata/setgpspositionydh", r -> {
            // the shop's position (lng _x, lat _y) as the customer placed it
            JsonObject u = me(r);
            double x = r.d("_x"), y = r.d("_y");
            if (x < -180 || x > 180 || y < -90 || y > 90 || (x == 0 && y == 0)) throw new Fail("定位不正确");
            u.addProperty("gps", r.s("_x") + "," + r.s("_y"));
            r.msg = "保存成功";
            return "";
        });
        legacy("/aboutme/checkpwd", r -> {
            // 显示价格前验证登录密码
            if (!s(me(r), "pwd").equals(r.s("_pwd"))) throw new Fail("密码错误");
            return null;
        });
        legacy("/AboutMe/ModifyPassword", r -> szx(r, "/ydhAboutMe/ModifyPassword"));
        legacy("/aboutme/MyMessageCount", r -> unread(r, oid(r)));
        legacy("/aboutme/MyMessageList", r -> {
            String orgaid = oid(r);
            List<JsonObject> l = messages(r, orgaid, r.i("_gettype"));
            java.util.Collections.reverse(l);
            JsonArray out = new JsonArray();
            for (JsonObject m : r.page(l)) {
                JsonObject p = find(arr(r.shop(), "promotions"), "id", s(m, "promotionId"));
                // CxMessageActivity's branch per store type: 特价 7 (its billid), 买赠 1, 满减 2, 整单满送 3, 满送券 5, else 4 (none)
                out.add(obj("FMsgID", s(m, "FMsgID"), "FCxTypeID", p == null ? "0" : String.valueOf(new int[]{4, 7, 1, 1, 4, 2, 3, 4, 5}[i(p, "FCxType")]),
                        "FBillID", s(m, "id"), "FTitle", s(m, "FTitle"), "Ftext", s(m, "FText"), "FTime", s(m, "FDate"),
                        "FDateRange", p == null ? "" : s(p, "FDateRange"), "FRead", Me.read(m, orgaid) ? "1" : "0"));
            }
            return opt(out);
        });
        legacy("/aboutme/MyMessageSetRead", r -> {
            JsonObject shop = r.shop(), m = find(arr(shop, "messages"), "FMsgID", r.need("_msgid"));
            if (m == null) throw new Fail("消息不存在");
            String orgaid = !r.s("_orgaid").isEmpty() ? r.s("_orgaid") : s(m, "orgaid");
            // a notice to every customer is read by each of them (the call names none)
            for (JsonObject u : list(arr(shop, "users")))
                if ((orgaid.isEmpty() || orgaid.equals(s(u, "orgaid"))) && !Me.read(m, s(u, "orgaid"))) arr(m, "readBy").add(s(u, "orgaid"));
            return unread(r, orgaid);
        });
        legacy("/Bulletin", r -> {
            // 公告: the message as a page
            JsonObject m = find(arr(r.shop(), "messages"), "FMsgID", r.need("_msgid"));
            if (m == null) throw new Fail("公告不存在");
            if (!r.s("_orgaid").isEmpty() && !Me.read(m, r.s("_orgaid"))) arr(m, "readBy").add(r.s("_orgaid"));
            String html = "<html><body><h3>" + s(m, "FTitle") + "</h3><p>" + s(m, "FDate") + "</p><p>" + s(m, "FText") + "</p></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        legacy("/aboutme/PushInfoOneGoods", r -> obj("FImageUrl", s(Shop.goods(r.shop(), r.i("_goodsid")), "FImageUrl")));
        legacy("/cxpages/GetZsCoupon", r -> {
            // 满送券 of a promotion (_billid)
            JsonObject p = promotion(r.shop(), r.need("_billid"));
            if (!p.has("coupon")) throw new Fail("该活动不送优惠券");
            JsonObject c = p.getAsJsonObject("coupon");
            JsonArray list = new JsonArray();
            list.add(obj("FRemainDays", String.valueOf(i(c, "days")), "FQty", String.valueOf(i(c, "qty")), "FValue", Shop.qty(d(c, "value")),
                    "FMinBuy", Shop.qty(d(p, "minAmount")), "FLimitDate", LocalDate.now().plusDays(i(c, "days")).toString(), "FRemark1", s(p, "FSubject"), "FRemark2", s(p, "memo")));
            return obj("FQtys", String.valueOf(i(c, "qty")), "FYhAmount", Shop.qty(d(c, "value") * i(c, "qty")), "FCouponList", list);
        });
        legacy("/cxpages/GetOverTimeCoupon", r -> {
            // coupons not used that end within 7 days
            String orgaid = oid(r), soon = LocalDate.now().plusDays(7).toString();
            JsonArray out = new JsonArray();
            for (JsonObject c : Orders.usableCoupons(r.shop(), orgaid))
                if (s(c, "limitDate").compareTo(soon) <= 0) {
                    JsonObject o = coupon(c);
                    o.addProperty("FQty", "1");
                    out.add(o);
                }
            return opt(out);
        });
        legacy("/aboutme/couponlist", r -> {
            r.p.put("_orgaid", oid(r));
            JsonObject o = (JsonObject) szx(r, "/ydhaboutme/couponlist");
            JsonObject shop = r.shop();
            JsonArray data = new JsonArray();
            for (JsonObject c : list(arr(o, "FData"))) data.add(coupon(find(arr(shop, "coupons"), "FCouponID", s(c, "FCouponID"))));
            o.add("FData", data);
            return o;
        });
        legacy("/aboutme/VRMoneyMxb", r -> {
            JsonObject o = (JsonObject) szx(r, "/ydhaboutme/jfmxb");
            o.addProperty("FTeam", "");
            return o;
        });
        legacy("/ydhaboutme/jhlist", r -> bills((JsonObject) Me.goodsRecords(r)));
        legacy("/aboutme/fklist", r -> bills((JsonObject) Me.payRecords(r)));
        legacy("/aboutme/dzdlist", r -> {
            JsonObject shop = r.shop(), o = (JsonObject) Me.billRecords(r);
            // 进货/退货 rows show 数量 (in the lines' units) and 件数 (base units)
            for (JsonObject b : list(arr(o, "FData"))) {
                if (i(b, "FTrantype") == 2323) continue;
                double[] x = Me.billQty(shop, find(arr(shop, "bills"), "FInterID", s(b, "FBillID")));
                b.addProperty("FQty", Shop.qty(x[0]));
                b.addProperty("FAuxQty", Shop.qty(x[1]));
            }
            bills(o);
            String first = "";
            for (JsonObject b : list(arr(o, "FData"))) if (first.isEmpty()) first = s(b, "FDate");
            o.addProperty("FQkBegDate", first.isEmpty() ? "" : "账期开始日：" + first);
            o.addProperty("FCount", arr(o, "FData").size());
            return o;
        });
        legacy("/aboutme/billdetail", r -> {
            // _type 1: an order, 2: a bill (delivery, return or payment)
            owner(r, "_billid");
            JsonObject o = find(arr(r.shop(), "bills"), "FInterID", r.s("_billid"));
            r.p.put("_trantype", r.i("_type") == 1 || o == null ? "2221" : s(o, "trantype"));
            return Me.billDetails(r);
        });
        legacy("/aboutme/aboutme", r -> s(Central.supplier(r, r.need("_ydhid")), "FLogoImageUrl"));
        legacy("/aboutme/SharedMe", r -> {
            // no customer in the call: the supplier's own share page
            JsonObject s = Central.supplier(r, r.need("_ydhid"));
            return obj("FEwmImageUrl", r.server.url + "/img/qr_" + s(s, "FSupplierID") + ".png", "FTitle", s(s, "FName"), "FAttacher", s(s, "FName"),
                    "FText", "扫码下载订货App，向" + s(s, "FName") + "订货", "FSharedImageUrl", s(s, "FLogoImageUrl"),
                    "FLinkPageUrl", r.server.url + "/share?ydhid=" + s(s, "FSupplierID"));
        });
        legacy("/HttpHandler/SuggestHandler.ashx", r -> {
            // 意见反馈: the text (txtValue) and an image, kept for the supplier
            Map<String, String> f = form(r);
            String text = f.getOrDefault("txtvalue", "").trim(), orgaid = f.getOrDefault("txtorgaid", "");
            r.p.put("_ydhid", f.getOrDefault("_ydhid", ""));
            JsonObject shop = r.shop();
            if (find(arr(shop, "users"), "orgaid", orgaid) == null) throw new Fail("用户不存在，请重新登录");
            if (text.isEmpty()) throw new Fail("请填写反馈内容");
            int images = 0;
            for (String v : f.values()) if (v.startsWith("file:")) images++;
            arr(shop, "suggestions").add(obj("orgaid", orgaid, "text", text, "images", images, "date", Orders.now()));
            r.msg = "提交成功";
            return "";
        });
        // 积分商城
        legacy("/cxpages/jfexgoods", r -> {
            JsonObject shop = r.shop(), u = me(r);
            JsonArray out = new JsonArray();
            for (JsonObject g : r.page(where(arr(shop, "goods"), g -> i(g, "jf") > 0))) {
                JsonObject unit = Shop.unit(g, 0);
                out.add(obj("FItemID", i(g, "FItemID"), "FName", s(g, "FName"), "FImageUrl", s(g, "FImageUrl"), "FUnitname", s(unit, "FUnitName"),
                        "FUseAuxUnit", d(unit, "FExchange") != 1 ? 1 : 0, "FExchange", d(unit, "FExchange"), "FJf", Me.jfPrice(g), "FPrice", d(unit, "price"),
                        "FPriceTxt", Me.jfPrice(g) + "积分/" + s(unit, "FUnitName")));
            }
            return obj("FValue1", i(u, "jf"), "FValue2", out);
        });
        legacy("/cxpages/jfexgoodssave", r -> {
            // _data: [{FItemID, FUseAuxUnit, FExchange, FQty, FJf, FPrice}] -> a 积分兑换 order
            JsonObject shop = r.shop(), u = me(r);
            JsonArray data;
            try {
                data = JsonParser.parseString(r.need("_data")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("参数_data格式不正确");
            }
            JsonArray lines = new JsonArray();
            int jf = 0;
            for (JsonObject x : list(data)) {
                if (i(x, "FQty") <= 0) continue;
                JsonObject g = Shop.goods(shop, i(x, "FItemID")), unit = Shop.unit(g, 0);
                if (i(g, "jf") <= 0) throw new Fail(s(g, "FName") + "不能用积分兑换");
                if (i(x, "FQty") * d(unit, "FExchange") > d(g, "stock")) throw new Fail(s(g, "FName") + "库存不足");
                jf += i(x, "FQty") * Me.jfPrice(g);
                lines.add(obj("FItemID", i(g, "FItemID"), "FUnitEntryID", i(unit, "FUnitEntryID"), "qty", i(x, "FQty"), "price", 0, "presend", 0, "memo", "积分兑换"));
            }
            if (lines.size() == 0) throw new Fail("请选择要兑换的商品");
            if (jf > i(u, "jf")) throw new Fail("积分不足");
            return Me.jfOrder(r, shop, u, lines, jf);
        });
    }

    // ---- team (MyTeamActivity, MyTeamNewActivity, OneTeam/TwoTeam, BuyDetailActivity...), collects ----

    /** the team leader: _userid (the team pages), else _orgaid */
    static JsonObject leader(Req r) {
        String id = !r.s("_userid").isEmpty() ? r.s("_userid") : r.need("_orgaid");
        JsonObject u = find(arr(r.shop(), "users"), "orgaid", id);
        if (u == null) throw new Fail("用户不存在，请重新登录");
        return u;
    }

    static List<JsonObject> team(Req r, int level, String key) {
        String id = s(leader(r), "orgaid");
        return where(arr(r.shop(), "team"), m -> id.equals(s(m, "leader")) && (level == 0 || i(m, "level") == level)
                && (s(m, "FName").contains(key) || s(m, "FPhone").contains(key)));
    }

    static List<JsonObject> teamOrders(Req r, String member, String month) {
        String id = s(leader(r), "orgaid");
        List<JsonObject> l = where(arr(r.shop(), "teamOrders"), o -> id.equals(s(o, "leader")) && (member.isEmpty() || member.equals(s(o, "member")))
                && s(o, "FDate").startsWith(month));
        l.sort((a, b) -> s(b, "FDate").compareTo(s(a, "FDate")));
        return l;
    }

    /** _year/_month as "yyyy-MM" ("" when not given) */
    static String month(Req r) {
        return r.i("_year") == 0 ? "" : String.format("%04d-%02d", r.i("_year"), Math.max(1, r.i("_month")));
    }

    /** a member's orders: amount, times, jf, income */
    static double[] sums(List<JsonObject> orders) {
        double[] x = new double[4];
        for (JsonObject o : orders) {
            x[0] += d(o, "amount");
            x[1]++;
            x[2] += i(o, "jf");
            x[3] += d(o, "income");
        }
        return x;
    }

    /** the rows of a BuyDetailBeanl list */
    static JsonObject summary(Req r, List<JsonObject> rows, String caption, double total) {
        return obj("FValue1", caption + money(total), "FValue2", array(r.page(rows)));
    }

    /** team orders as BuyDetailBeanl rows, under their income's total */
    static JsonObject buyList(Req r, List<JsonObject> orders, String caption) {
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject o : orders) {
            rows.add(orderRow(r, o));
            total += d(o, "income");
        }
        return summary(r, rows, caption, total);
    }

    static JsonObject orderRow(Req r, JsonObject o) {
        JsonObject m = Me.member(r, o);
        double qty = 0;
        for (JsonObject l : list(arr(o, "lines"))) qty += d(l, "qty");
        return obj("FOrgaID", s(m, "FOrgaID"), "FInterID", s(o, "FInterID"), "FSettleAmount", money(d(o, "amount")), "FDate", s(o, "FDate"),
                "FBuyAmount", money(d(o, "amount")), "FInCome", money(d(o, "income")), "FBuyQty", Shop.qty(qty), "FOrgaName", s(m, "FName"),
                "FMemo", s(o, "FBillNo") + (i(o, "done") == 1 ? " 已完成" : " 未完成"));
    }

    static JsonObject memberRow(Req r, JsonObject m) {
        // 下级: the members whose parent is this one (as the szx MyTeamPerson answers)
        List<JsonObject> children = Me.children(r, m);
        double[] x = sums(teamOrders(r, s(m, "FOrgaID"), "")), y = Me.sums(r, children);
        return obj("FOrgaID", i(m, "FOrgaID"), "FName", s(m, "FName"), "FBuyAmount", money(x[0]), "FbuyTimes", Shop.qty(x[1]), "FInCome", money(x[3]),
                "FRate", x[0] == 0 ? 0 : Math.round(x[3] / x[0] * 1000) / 10.0, "FLastDate", s(m, "lastTrade"), "Fchildcount", String.valueOf(children.size()),
                "FChildBuyAmount", money(y[0]), "FChildInCome", money(y[3]), "FSumInCome", money(x[3] + y[3]),
                "FPhone", s(m, "FPhone"), "FAddress", s(m, "FAddress"), "FJoinTime", s(m, "joinTime"));
    }

    static JsonObject level(Req r, int level) {
        List<JsonObject> l = team(r, level, r.s("_searchvalue"));
        double[] all = new double[4];
        for (JsonObject m : l) {
            double[] x = sums(teamOrders(r, s(m, "FOrgaID"), ""));
            for (int k = 0; k < 4; k++) all[k] += x[k];
        }
        JsonArray data = new JsonArray();
        for (JsonObject m : r.page(l)) data.add(memberRow(r, m));
        return obj("FPersons", String.valueOf(l.size()), "FBuyTimes", Shop.qty(all[1]), "FBuyAmount", money(all[0]), "FInComes", money(all[3]), "FData", data);
    }

    /** the leader's own bills of a kind in a month, as BuyDetailBeanl rows */
    static JsonObject ownBills(Req r, int trantype, String caption) {
        String id = s(leader(r), "orgaid"), month = month(r);
        List<JsonObject> rows = new ArrayList<>();
        double total = 0;
        for (JsonObject b : where(arr(r.shop(), "bills"), b -> id.equals(s(b, "orgaid")) && i(b, "trantype") == trantype && s(b, "FDate").startsWith(month)
                && !(trantype == 2323 && i(b, "paid") == 0))) {
            double amount = Me.billAmount(b);
            total += amount;
            double qty = 0;
            for (JsonObject l : list(arr(b, "lines"))) qty += d(l, "qty");
            rows.add(obj("FOrgaID", id, "FInterID", s(b, "FInterID"), "FSettleAmount", money(amount), "FDate", s(b, "FDate"), "FBuyAmount", money(amount),
                    "FInCome", "", "FBuyQty", Shop.qty(qty), "FOrgaName", s(b, "FBillNo"), "FMemo", trantype == 2323 ? s(b, "acct") : s(b, "FRemark")));
        }
        return summary(r, rows, caption, total);
    }

    static void team() {
        legacy("/aboutme/myteam", r -> {
            JsonObject u = leader(r);
            List<JsonObject> members = team(r, 0, "");
            double[] all = sums(teamOrders(r, "", ""));
            JsonArray data = new JsonArray();
            for (JsonObject m : members) {
                double[] x = sums(teamOrders(r, s(m, "FOrgaID"), ""));
                data.add(obj("FMemberID", s(m, "FOrgaID"), "FMember", s(m, "FName"), "FRate", String.valueOf(x[0] == 0 ? 0 : Math.round(x[3] / x[0] * 1000) / 1000.0),
                        "FInDate", s(m, "joinTime"), "FTimes", Shop.qty(x[1]), "FInCome", money(x[3]), "FLastDate", s(m, "lastTrade")));
            }
            return obj("FOrgaName", s(u, "FName"), "FMembers", String.valueOf(members.size()), "FSumTimes", Shop.qty(all[1]), "Ftimes", Shop.qty(all[1]),
                    "FSumIncome", money(all[3]), "FSumVRMoney", Shop.qty(all[2]), "FData", data);
        });
        legacy("/aboutme/MyTeamMxb", r -> {
            String id = r.need("_memberid");
            JsonObject m = find(arr(r.shop(), "team"), "FOrgaID", id);
            if (m == null || !s(m, "leader").equals(s(leader(r), "orgaid"))) throw new Fail("团队成员不存在");
            List<JsonObject> orders = teamOrders(r, id, "");
            double[] x = sums(orders);
            JsonArray data = new JsonArray();
            for (JsonObject o : orders)
                data.add(obj("FBillNo", s(o, "FBillNo"), "FDate", s(o, "FDate"), "FAmount", money(d(o, "amount")), "FVRMoney", String.valueOf(i(o, "jf")),
                        "FInCome", money(d(o, "income"))));
            return obj("FOrgaName", s(m, "FName"), "Ftimes", Shop.qty(x[1]), "FSumTimes", Shop.qty(x[1]), "FSumVRMoney", Shop.qty(x[2]),
                    "FSumIncome", money(x[3]), "FMembers", "1", "FData", data);
        });
        legacy("/Myteams/myteamsscore", r -> {
            JsonObject u = leader(r);
            String id = s(u, "orgaid"), month = LocalDate.now().toString().substring(0, 7);
            double jh = 0, pay = 0;
            for (JsonObject b : where(arr(r.shop(), "bills"), b -> id.equals(s(b, "orgaid")))) {
                if (i(b, "trantype") == 2222) jh += Me.billAmount(b);
                if (i(b, "trantype") == 2224) jh -= Me.billAmount(b);
                if (i(b, "trantype") == 2323 && i(b, "paid") == 1) pay += Me.billAmount(b);
            }
            return obj("FVipNo", "FX" + id, "FMonthIncome", money(sums(teamOrders(r, "", month))[3]), "FSumIncome", money(sums(teamOrders(r, "", ""))[3]),
                    "FSumJh", money(jh), "FSumPay", money(pay), "FBal", money(jh - pay),
                    "FLevel1Persons", String.valueOf(team(r, 1, "").size()), "FLevel2Persons", String.valueOf(team(r, 2, "").size()));
        });
        legacy("/Myteams/MyTeamsLevel1", r -> level(r, 1));
        legacy("/Myteams/MyTeamsLevel2", r -> level(r, 2));
        legacy("/Myteams/MyTeamsBuyList", r -> buyList(r, teamOrders(r, "", ""), "累计分销收益："));
        legacy("/Myteams/MyTeamsbuyMx", r -> {
            // _orgaid: the member; _userid: the leader
            String member = r.need("_orgaid");
            if (find(arr(r.shop(), "team"), "FOrgaID", member) == null) throw new Fail("团队成员不存在");
            return buyList(r, teamOrders(r, member, ""), "分销收益：");
        });
        legacy("/Myteams/MyTeamsMonthBuyList", r -> buyList(r, teamOrders(r, "", month(r)), "本月分销收益："));
        legacy("/Myteams/MyTeamsFkList", r -> ownBills(r, 2323, "付款合计："));
        legacy("/Myteams/MyTeamsJhList", r -> ownBills(r, 2222, "进货合计："));
        legacy("/Myteams/billdetail", r -> {
            JsonObject shop = r.shop();
            JsonObject o = find(arr(shop, "teamOrders"), "FInterID", r.need("_billid"));
            // else one of the leader's own bills (进货记录)
            if (o == null) o = find(arr(shop, "bills"), "FInterID", r.need("_billid"));
            if (o == null || !s(leader(r), "orgaid").equals(s(o, o.has("leader") ? "leader" : "orgaid"))) throw new Fail("订单不存在");
            JsonArray data = new JsonArray();
            double qty = 0, amount = o.has("amount") ? d(o, "amount") : Me.billAmount(o);
            for (JsonObject l : list(arr(o, "lines"))) {
                JsonObject g = Shop.goods(shop, i(l, "FItemID"));
                double a = d(l, "qty") * d(l, "price");
                qty += d(l, "qty");
                data.add(obj("FIsPreSend", "0", "FImageUrl", s(g, "FImageUrl"), "FName", s(g, "FName"), "FQty", Shop.qty(d(l, "qty")), "FPrice", money(d(l, "price")),
                        "FAmount", money(a), "FRecommerAmount", money(amount == 0 ? 0 : d(o, "income") * a / amount)));
            }
            // GoodsDetailActivity shows FSumAuxQty as 收入
            return obj("FCount", String.valueOf(data.size()), "FSumQty", Shop.qty(qty), "FSumAuxQty", money(d(o, "income")), "FSumAmount", money(amount), "FData", data);
        });
        // 收藏、浏览历史 (the same paths as the szx screens: both envelopes answer)
        legacy("/ydhgoodsgroup/CollectHistory", r -> {
            JsonObject shop = r.shop();
            List<JsonObject> goods = Shop.collected(r, r.i("_typeid"));
            return opt(page(r, goods, g -> s(Shop.group(shop, i(g, "group")), "FGroupName")));
        });
        legacy("/ydhgoodsgroup/CollectHistoryClear", r -> unread(r, oid(r)));
    }
}
