// Stand-in for Hyphenate's com.hyphenate.easeui.EaseUI (chat UI kit entry): only its notifier.
package com.hyphenate.easeui;

import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private final EaseNotifier notifier = new EaseNotifier();

    public static EaseUI getInstance() {
        return instance;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
