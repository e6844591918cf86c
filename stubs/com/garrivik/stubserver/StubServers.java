// Stand-in for the app's servers and printers, started together on loopback: the cloud API
// (CloudApi), the MQTT broker (MqttBroker, ws://127.0.0.1:8083/mqtt as the app connects) and the
// printers (PrinterStandIn). main() runs them until stopped; start()/stop() run them inside tests.
package com.garrivik.stubserver;

public final class StubServers {

    private static CloudApi cloud;
    private static MqttBroker broker;
    private static PrinterStandIn printers;

    private StubServers() { }

    /** Starts all three (HTTP on httpPort, 0 = any free port; MQTT over WebSocket on mqttPort). */
    public static synchronized String start(int httpPort, int mqttPort) throws Exception {
        if (cloud != null) return cloud.baseUrl();
        // any loopback address (stub.host) lets several test runs on one machine each have port 8083
        String host = System.getProperty("stub.host", "127.0.0.1");
        broker = new MqttBroker();
        int mp = broker.start(host, mqttPort, "/mqtt");
        cloud = new CloudApi();
        cloud.mqttHost = host;
        cloud.mqttPort = mp;
        cloud.mqttPublish = broker::publish;
        String base = cloud.start(httpPort);
        printers = new PrinterStandIn(cloud, host, mp);
        cloud.onBind = printers::attach;
        cloud.onUnbind = printers::detach;
        return base;
    }

    /** Starts on a free HTTP port and the app's MQTT port 8083. */
    public static String start() throws Exception { return start(0, 8083); }

    public static synchronized void stop() {
        if (printers != null) printers.stop();
        if (cloud != null) cloud.stop();
        if (broker != null) broker.stop();
        printers = null; cloud = null; broker = null;
    }

    public static CloudApi cloud() { return cloud; }
    public static MqttBroker broker() { return broker; }
    public static PrinterStandIn printers() { return printers; }

    /** Base URL of the cloud API, or null when not started. */
    public static String baseUrl() { return cloud == null ? null : cloud.baseUrl(); }

    public static void main(String[] args) throws Exception {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int mqtt = args.length > 1 ? Integer.parseInt(args[1]) : 8083;
        String base = start(http, mqtt);
        System.out.println("cloud API:   " + base);
        System.out.println("MQTT broker: ws://127.0.0.1:" + broker.port() + "/mqtt");
        System.out.println("printers (serial numbers to bind): " + printers.serialNumbers());
        Runtime.getRuntime().addShutdownHook(new Thread(StubServers::stop));
        Thread.currentThread().join();
    }
}
