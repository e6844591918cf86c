// Stand-in for the brinomex push SDK's EventKeyStore (vendor SDK not served): event keys the server blocked and the user properties to send; no analytics server here, so both start empty.
package com.brinomex.privates.push.oth.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EventKeyStore {

    private static EventKeyStore instance;

    private final Set<String> blockedKeys = new HashSet<>();
    private final Map<String, UserProperty.Value> userProperties = new LinkedHashMap<>();

    private EventKeyStore() {
    }

    public static synchronized EventKeyStore getInstance(Context context) {
        if (instance == null) instance = new EventKeyStore();
        return instance;
    }

    public synchronized boolean hasUnEventKey(String eventKey) {
        return blockedKeys.contains(eventKey);
    }

    public synchronized Set<Map.Entry<String, UserProperty.Value>> getAllEntries() {
        return Collections.unmodifiableSet(new LinkedHashMap<>(userProperties).entrySet());
    }
}
