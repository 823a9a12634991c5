// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase Cloud Messaging), which can't
// be had here: a received push message, its sender and its data payload.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender id or topic ("from" key). */
    public String getFrom() {
        return bundle.getString("from");
    }

    /** The data payload: every string entry of the message but its "from". */
    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!"from".equals(key) && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return Collections.unmodifiableMap(data);
    }
}
