package com.garrivik.stubserver;

import java.util.List;
import java.util.Map;

/** Tests read and seed the cloud stand-in's in-memory store (package access). */
public final class CloudTables {
    private CloudTables() { }

    public static List<Map<String, Object>> table(String name) { return StubServers.cloud().t(name); }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> seed(String key) { return (Map<String, Object>) StubServers.cloud().seed.get(key); }
}
