/*
 * Wraps the default EventBus instance. register and unregister check isRegistered first, so a
 * repeated or unmatched call is skipped instead of reaching EventBus, which rejects a second
 * registration; sendEvent posts an EventBase to its subscribers.
 */
package com.oblania.ordergoods.utils.yzfutils.eventbus;

import de.greenrobot.event.EventBus;

public class EventBusManager {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEvent(EventBase event) {
        EventBus.getDefault().post(event);
    }
}
