/*
 * Wraps the JPush client: init turns off debug logging and starts it with the application context.
 * addTags registers tags and an alias for the device, and clearTags removes the tags.
 */
package com.oblania.ordergoods.szx.component;

import cn.jpush.android.api.JPushInterface;

import com.oblania.ordergoods.szx.App;
import com.jalrovex.common.utils.PhoneUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class Jpush {
    public static void init() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(App.getInstance());
    }

    public static void addTags(String... tags) {
        // A LinkedHashSet drops repeated tags and keeps the order in which they were passed.
        Set<String> set = new LinkedHashSet<>();
        for (String tag : tags) {
            set.add(tag);
        }
        JPushInterface.setTags(App.getInstance(), 1000, set);
        // The alias is reset on every call and is built from the machine id with each hyphen
        // turned into an underscore.
        JPushInterface.setAlias(App.getInstance(), 1, PhoneUtils.getMachineId().replace("-", "_"));
    }

    public static void clearTags() {
        // Uses the same sequence number 1000 that addTags passes to setTags.
        JPushInterface.cleanTags(App.getInstance(), 1000);
    }
}
