/*
 * Builds full request URLs for the central login server: supplier list, trial application, version
 * check, package download, and adding or deleting a supplier. Every method passes its default host
 * through base, where the JVM property ordergoods.server can replace it, then appends a fixed path
 * and query. getSupplierOne defaults to the backup host, while all the others default to the
 * primary one.
 */
package com.oblania.ordergoods.api;

public class BaseAPI {
    /**
     * 中心服务器地址(供应商列表、申请体验); 设置了 JVM 属性 ordergoods.server 时用它
     */
    private static final String SERVER = "https://login.example";
    /**
     * 备用中心服务器地址
     */
    private static final String SERVER_BAK = "https://login-bak.example";

    /**
     * Returns the property with one trailing slash removed, so the "/"-prefixed paths don't
     * produce a double slash. For example, "h/" becomes "h" and the request becomes
     * "h/Login/ApplyTry". A missing or empty property falls back to own.
     */
    private static String base(String own) {
        String server = System.getProperty("ordergoods.server");
        if (server != null && !server.equals("")) {
            return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        }
        return own;
    }

    /**
     * 本机的供应商列表(备用服务器)
     *
     * @param _machineid 设备唯一标识码
     * @return
     */
    public static String getSupplierOne(String _machineid) {
        return base(SERVER_BAK) + "/Login/GetSupplierList?_machineid=" + _machineid;
    }

    /**
     * 本机的供应商列表
     *
     * @param _machineid 设备唯一标识码
     * @return
     */
    public static String getSupplierTwo(String _machineid) {
        return base(SERVER) + "/Login/GetSupplierList?_machineid=" + _machineid;
    }

    /**
     * 申请体验(体验账号)
     *
     * @return
     */
    public static String applyTry() {
        return base(SERVER) + "/Login/ApplyTry";
    }

    /**
     * 检测更新(最新版本号、是否强制更新)
     *
     * @return
     */
    public static String checkVersion() {
        return base(SERVER) + "/Login/CheckVersion?_device=A";
    }

    /**
     * 下载最新的安装包
     *
     * @return
     */
    public static String downloadApk() {
        return base(SERVER) + "/Login/DownloadApk?_device=A";
    }

    /**
     * 添加供应商(按名称)
     */
    public static String addSupplier(String _machineid, String _suppliername) {
        // Only the supplier name is URL-encoded, with the platform default charset. The machine id
        // is appended unencoded.
        return base(SERVER) + "/Login/AddSupplier?_machineid=" + _machineid + "&_suppliername=" + java.net.URLEncoder.encode(_suppliername);
    }

    /**
     * 删除本机的供应商
     */
    public static String deleteSupplier(String _machineid, String _supplierid) {
        return base(SERVER) + "/Login/DeleteSupplier?_machineid=" + _machineid + "&_supplierid=" + _supplierid;
    }
}
