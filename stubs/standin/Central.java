// Stand-in for the app's central service (supplier directory, each machine's saved suppliers, test accounts, login,
// registration, error log) and the login/registration calls of the supplier services. Part of StandInServer.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static standin.StandInServer.*;

class Central {
    static final Random RANDOM = new Random();

    static void register() {
        route("/YdhLogin/getsupplierlist", Central::listSupplier);
        route("/YdhLogin/addSupplier", Central::addSupplier);
        route("/YdhLogin/delsupplier", Central::delSupplier);
        route("/ydhlogin/foundsupplierlist", Central::listSupplierFind);
        route("/ydhlogin/getsupplierprovince", r -> values(new ArrayList<>(r.store.getAsJsonObject("regions").keySet())));
        route("/ydhlogin/getsuppliercity", Central::listCity);
        route("/ydhlogin/GetSupplierTrade", r -> {
            List<String> trades = new ArrayList<>();
            for (var t : r.store.getAsJsonArray("trades")) trades.add(t.getAsString());
            return values(trades);
        });
        route("/YdhLogin/GetTestAccountingList", Central::listTestSupplier);
        route("/YdhLogin/companybaseinfo", Central::getSupplierInfo);
        route("/YdhLogin/companycertificate", r -> {
            JsonArray out = new JsonArray();
            for (var c : arr(supplier(r, r.need("_ydhid")), "certificates"))
                out.add(obj("FValue", c.getAsJsonArray().get(1), "FValue1", c.getAsJsonArray().get(0)));
            return out;
        });
        route("/YdhLogin/CheckLogin", Central::checkLogin);
        route("/YdhLogin/register", Central::registerCompany);
        route("/ydhhomepage/writeerrorlog", r -> {
            arr(r.store, "errorLogs").add(obj("device", r.s("_device"), "model", r.s("_devicemodel"), "ydhid", r.s("_ydhid"),
                    "loginname", r.s("_loginname"), "errmsg", r.need("_errmsg"), "url", r.s("_url")));
            return null;
        });
        route("/YdhLogin/SendPwd", Central::sendCode);
        route("/YdhLogin/CheckOrgaExists", r -> {
            JsonObject shop = r.shop();
            String phone = checkCode(r);
            return find(arr(shop, "users"), "phone", phone) == null ? "0" : "1";
        });
        route("/YdhLogin/NewUser", Central::newUser);
    }

    /** the directory record of a supplier */
    static JsonObject supplier(Req r, String id) {
        JsonObject s = find(r.store.getAsJsonArray("suppliers"), "FSupplierID", id);
        if (s == null) throw new Fail("供应商不存在");
        return s;
    }

    /** [{"FValue":"全部"}, {"FValue":v}...] as the search bar lists them */
    static JsonArray values(List<String> list) {
        JsonArray out = new JsonArray();
        out.add(obj("FValue", "全部"));
        for (String v : list) out.add(obj("FValue", v));
        return out;
    }

    /** a supplier as SupplierVo; saved = this machine's saved login for it (or null); distance from the gps given */
    static JsonObject supplierVo(JsonObject s, JsonObject saved, String gpsx, String gpsy) {
        JsonObject o = obj("FSupplierID", s(s, "FSupplierID"), "FName", s(s, "FName"), "FServerAddress", s(s, "FServerAddress"),
                "FAddress", s(s, "FAddress"), "FPhone", s(s, "FPhone"), "FScope", s(s, "FScope"), "FGrant", s(s, "FGrant"),
                "FImageUrl", s(s, "FImageUrl"), "FLoginImageUrl", s(s, "FLoginImageUrl"), "FLogoImageUrl", s(s, "FLogoImageUrl"),
                "FUserName", saved == null ? "" : s(saved, "FUserName"), "FPassword", saved == null ? "" : s(saved, "FPassword"),
                "FRemainPwd", saved == null ? 0 : i(saved, "FRemainPwd"), "FDistance", "");
        String[] at = s(s, "gps").split(",");
        try {
            double lng = Double.parseDouble(gpsx), lat = Double.parseDouble(gpsy);
            double dx = (Double.parseDouble(at[0]) - lng) * 111.32 * Math.cos(Math.toRadians(lat)), dy = (Double.parseDouble(at[1]) - lat) * 110.57;
            o.addProperty("FDistance", String.format("%.1fkm", Math.sqrt(dx * dx + dy * dy)));
        } catch (RuntimeException ignored) {
            // no position given
        }
        return o;
    }

    /** the suppliers saved by a machine: [{FSupplierID, FUserName, FPassword, FRemainPwd}] (a missing id is machine "") */
    static JsonArray saved(Req r) {
        JsonObject machines = r.store.getAsJsonObject("machines");
        String id = r.s("_machineid");
        if (!machines.has(id)) machines.add(id, new JsonArray());
        return machines.getAsJsonArray(id);
    }

    static Object listSupplier(Req r) {
        JsonArray saved = saved(r);
        String special = r.s("_specialsupplier");
        if (!special.isEmpty() && find(saved, "FSupplierID", special) == null
                && find(r.store.getAsJsonArray("suppliers"), "FSupplierID", special) != null) {
            saved.add(obj("FSupplierID", special, "FUserName", "", "FPassword", "", "FRemainPwd", 0));
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : list(saved)) out.add(supplierVo(supplier(r, s(m, "FSupplierID")), m, "", ""));
        return out;
    }

    static Object addSupplier(Req r) {
        String name = r.need("_suppliername");
        JsonObject s = null;
        for (JsonObject o : list(r.store.getAsJsonArray("suppliers")))
            if (name.equals(s(o, "FName")) || name.equals(s(o, "FSupplierID"))) s = o;
        if (s == null) throw new Fail("未找到该供应商，请确认名称");
        JsonArray saved = saved(r);
        if (find(saved, "FSupplierID", s(s, "FSupplierID")) != null) throw new Fail("该供应商已添加");
        JsonObject m = obj("FSupplierID", s(s, "FSupplierID"), "FUserName", "", "FPassword", "", "FRemainPwd", 0);
        saved.add(m);
        r.msg = "添加成功";
        return supplierVo(s, m, "", "");
    }

    static Object delSupplier(Req r) {
        JsonArray saved = saved(r);
        JsonObject m = find(saved, "FSupplierID", r.need("_supplierid"));
        if (m == null) throw new Fail("没有添加该供应商");
        saved.remove(m);
        r.msg = "删除成功";
        return null;
    }

    static Object listSupplierFind(Req r) {
        List<String> trades = new ArrayList<>(Arrays.asList(r.s("_trade").split(",")));
        trades.removeIf(String::isEmpty);
        if (trades.contains("全部")) trades.clear();
        String province = all(r.s("_province")), city = all(r.s("_city"));
        JsonArray out = new JsonArray();
        for (JsonObject s : list(r.store.getAsJsonArray("suppliers"))) {
            if ((trades.isEmpty() || trades.contains(s(s, "trade")))
                    && (province.isEmpty() || province.equals(s(s, "province")))
                    && (city.isEmpty() || city.equals(s(s, "city")))
                    && s(s, "FAddress").contains(all(r.s("_address")))
                    && s(s, "FScope").contains(all(r.s("_scope")))
                    && s(s, "FName").contains(all(r.s("_name")))) {
                out.add(supplierVo(s, find(saved(r), "FSupplierID", s(s, "FSupplierID")), r.s("_gpsx"), r.s("_gpsy")));
            }
        }
        return out;
    }

    /** "全部" (all) filters nothing */
    static String all(String v) {
        return "全部".equals(v) ? "" : v;
    }

    static Object listCity(Req r) {
        String province = r.need("_province");
        JsonObject regions = r.store.getAsJsonObject("regions");
        List<String> cities = new ArrayList<>();
        if (!"全部".equals(province)) {
            if (!regions.has(province)) throw new Fail("没有该省份");
            for (var c : regions.getAsJsonArray(province)) cities.add(c.getAsString());
        }
        return values(cities);
    }

    static Object listTestSupplier(Req r) {
        JsonArray out = new JsonArray();
        for (JsonObject t : list(r.store.getAsJsonArray("testAccounts"))) {
            JsonObject s = supplier(r, s(t, "ydhid"));
            JsonObject u = find(arr(shop(r, s(t, "ydhid")), "users"), "account", s(t, "account"));
            out.add(obj("FName", s(t, "FName"), "FImageUrl", s(t, "FImageUrl"), "FYdhID", s(s, "FSupplierID"),
                    "FServerUrl", s(s, "FServerAddress"), "FOrgaID", s(u, "orgaid"), "FOrgaName", s(u, "FName"),
                    "FTempUser", i(u, "temp"), "FGroupType", Math.max(1, i(u, "groupType")),
                    "FLogoImageUrl", s(s, "FLogoImageUrl"), "FXcxProgID", s(s, "xcxProgId")));
        }
        return out;
    }

    /** the supplier's own service data (an empty one for a directory supplier that has none yet) */
    static JsonObject shop(Req r, String id) {
        supplier(r, id);
        JsonObject shops = r.store.getAsJsonObject("shops");
        if (!shops.has(id)) shops.add(id, new JsonObject());
        return shops.getAsJsonObject(id);
    }

    static Object getSupplierInfo(Req r) {
        JsonObject s = supplier(r, r.need("_ydhid"));
        int type = r.i("_gettype");
        JsonArray rows = new JsonArray();
        if (type == 1) {
            for (var kv : arr(s, "info")) rows.add(obj("FValue1", kv.getAsJsonArray().get(0), "FValue2", kv.getAsJsonArray().get(1)));
            return obj("FValue1", s(s, "intro"), "FValue2", rows);
        } else if (type == 2) {
            rows.add(obj("FValue1", "企业名称", "FValue2", s(s, "FName")));
            for (var kv : arr(s, "contacts")) rows.add(obj("FValue1", kv.getAsJsonArray().get(0), "FValue2", kv.getAsJsonArray().get(1)));
            rows.add(obj("FValue1", "地址", "FValue2", s(s, "FAddress")));
            return obj("FValue1", s(s, "gps"), "FValue2", rows);
        }
        throw new Fail("参数_gettype不正确");
    }

    static Object checkLogin(Req r) {
        String ydhid = r.need("_ydhid");
        JsonObject s = supplier(r, ydhid);
        JsonObject shop = shop(r, ydhid);
        String account = r.s("_username"), pwd = r.s("_pwd");
        JsonObject u;
        if (account.isEmpty()) {
            if (i(s, "allowGuest") != 1) {
                r.msg = "请登录";
                return obj("loginhome", 0, "orgaid", "", "isTempUser", 0, "FAppVer", r.store.get("appVersion"));
            }
            // 游客: one temporary customer per machine
            u = guest(r, s, shop, r.s("_machineid"));
        } else {
            u = account(shop, account);
            if (u == null || !pwd.equals(s(u, "pwd"))) throw new Fail("用户名或密码错误");
            // the machine keeps the account, and the password when it is to be remembered
            JsonObject m = find(saved(r), "FSupplierID", ydhid);
            if (m != null) {
                m.addProperty("FUserName", account);
                m.addProperty("FPassword", r.i("_remainpwd") == 1 ? pwd : "");
                m.addProperty("FRemainPwd", r.i("_remainpwd"));
            }
            u.addProperty("logins", i(u, "logins") + 1);
        }
        r.msg = "登录成功";
        return obj("loginhome", 1, "orgaid", s(u, "orgaid"), "name", s(u, "FName"), "supplierId", ydhid,
                "serviceUrl", s(s, "FServerAddress"), "FGroupType", Math.max(1, i(u, "groupType")), "isTempUser", i(u, "temp"),
                "FLogoImageUrl", s(s, "FLogoImageUrl"), "FXcxProgID", s(s, "xcxProgId"),
                "FUseTableInput", i(shop, "useTableInput"), "InputQtyBtnVisible", i(shop, "inputQtyBtnVisible"),
                "FHidePrice", i(u, "hidePrice"), "FMustModifyPwd", i(u, "mustModifyPwd"), "FAppVer", r.store.get("appVersion"));
    }

    /** the temporary customer (游客) of a machine at a supplier, made at its first visit */
    static JsonObject guest(Req r, JsonObject s, JsonObject shop, String machine) {
        JsonObject u = null;
        for (JsonObject o : list(arr(shop, "users")))
            if (i(o, "temp") == 1 && machine.equals(s(o, "machine"))) u = o;
        if (u == null) {
            u = obj("orgaid", String.valueOf(nextId(r.store, "orga")), "account", "", "pwd", "", "FName", "游客", "phone", "",
                    "temp", 1, "machine", machine, "hidePrice", i(s, "guestHidePrice"));
            arr(shop, "users").add(u);
        }
        return u;
    }

    /** the (not temporary) customer whose account or phone this is, or null */
    static JsonObject account(JsonObject shop, String account) {
        JsonObject u = null;
        for (JsonObject o : list(arr(shop, "users")))
            if (i(o, "temp") == 0 && (account.equals(s(o, "account")) || account.equals(s(o, "phone")))) u = o;
        return u;
    }

    /** 企业注册申请: kept for the supplier to review */
    static Object registerCompany(Req r) {
        JsonObject shop = shop(r, r.need("_ydhid"));
        String name = r.need("_companyname"), phone = phone(r);
        if (find(arr(shop, "users"), "phone", phone) != null) throw new Fail("该手机号已注册");
        for (JsonObject a : list(arr(shop, "applications")))
            if (phone.equals(s(a, "phone"))) throw new Fail("该手机号已提交申请，请等待审核");
        int id = nextId(r.store, "application");
        arr(shop, "applications").add(obj("id", id, "name", name, "phone", phone, "address", r.s("_address"),
                "attacher", r.s("_attacher"), "images", r.s("_imagelist"), "gps", r.s("_gpsaddress"), "remark", r.s("_remark"),
                "recommer", r.s("_recommerno"), "machine", r.s("_machineid")));
        r.msg = "提交成功，请等待审核";
        return obj("FValue1", String.valueOf(id), "FValue2", "提交成功，请等待审核", "FValue3", name);
    }

    static String phone(Req r) {
        String phone = r.need("_phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号码格式不正确");
        return phone;
    }

    /** 发送验证码: no SMS goes out; the code is kept (StandInServer.sentCode reads it) */
    static Object sendCode(Req r) {
        r.shop();
        String phone = phone(r);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        r.store.getAsJsonObject("smsCodes").addProperty(phone, code);
        arr(r.store, "sms").add(obj("phone", phone, "type", r.i("_type"), "device", r.s("_device"), "text", "您的验证码是" + code));
        r.msg = "验证码已发送";
        return null;
    }

    /** the phone, after checking the code sent to it */
    static String checkCode(Req r) {
        String phone = phone(r);
        JsonObject codes = r.store.getAsJsonObject("smsCodes");
        if (!codes.has(phone) || !codes.get(phone).getAsString().equals(r.need("_checkpwd")))
            throw new Fail("验证码错误");
        return phone;
    }

    static Object newUser(Req r) {
        JsonObject shop = r.shop();
        String name = r.need("_name");
        String phone = checkCode(r);
        String pwd = r.need("_pwd");
        if (find(arr(shop, "users"), "phone", phone) != null) throw new Fail("该手机号已注册");
        String id = String.valueOf(nextId(r.store, "orga"));
        arr(shop, "users").add(obj("orgaid", id, "account", phone, "pwd", pwd, "FName", name, "phone", phone,
                "address", r.s("_gpsaddress"), "temp", 0, "machine", r.s("_machineid")));
        r.store.getAsJsonObject("smsCodes").remove(phone);
        r.msg = "注册成功";
        return id;
    }
}
