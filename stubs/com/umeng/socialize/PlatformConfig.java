// Stand-in for Umeng's com.umeng.socialize.PlatformConfig (share platform keys): keeps the keys in memory.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/** 分享平台的 appId / appKey, 只记在内存里 */
public class PlatformConfig {
    private static final Map<String, String[]> configs = new HashMap<String, String[]>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put("WEIXIN", new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put("QQ", new String[]{appId, appKey});
    }
}
