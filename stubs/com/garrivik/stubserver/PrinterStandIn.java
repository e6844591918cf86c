// Stand-in for the app's printers (no printer can be had here): one plain printer per model the app
// knows (SZDeviceType values, listed under "printers" in cloud-data.json). A printer bound through
// the cloud stand-in connects to the broker with the served HiveMQ client, listens on its device
// topic (gTopic) for the commands lib_service/message/MessageSender sends ({"cmd":..,"args":..}),
// changes its state and publishes it as a printer does: {"eventType":"device_action","payload":
// {"action_type":"device_status","data":<SZDeviceDetailModel>}} on the same topic.
package com.garrivik.stubserver;

import com.hivemq.client.mqtt.MqttGlobalPublishFilter;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt5.Mqtt5AsyncClient;
import com.hivemq.client.mqtt.mqtt5.Mqtt5Client;
import com.hivemq.client.mqtt.mqtt5.message.publish.Mqtt5Publish;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PrinterStandIn {

    /** One simulated printer. */
    final class Printer {
        final Map<String, Object> spec;
        final Map<String, Object> state = new LinkedHashMap<>();
        String deviceId, gTopic;
        Mqtt5AsyncClient client;
        long jobSeconds, jobElapsed;
        int shutdownAfter = -1;
        long materialRun;

        Printer(Map<String, Object> spec) {
            this.spec = spec;
            int nozzles = CloudApi.i(spec.getOrDefault("nozzleCount", 1));
            state.putAll(CloudApi.M("sn", spec.get("sn"), "status", "ready", "printerName", spec.get("name"), "nozzleModel", "0.4mm",
                    "nozzleCount", nozzles, "nozzleTemps", new int[nozzles], "nozzleTargetTemps", new int[nozzles],
                    "leftTemperature", 25, "leftTargetTemperature", 0, "rightTemperature", 25, "rightTargetTemperature", 0,
                    "platformCurTemperature", 25, "platformTargetTemperature", 0, "chamberTemp", 25, "chamberTargetTemp", 0,
                    "light", "open", "clearFan", "close", "coolingFan", 0, "chamberFan", 0, "coolingLeftFan", 0,
                    "currentSpeed", 100, "entiretySpeed", 100, "zAxisCompensation", 0.0, "progress", 0.0, "printLayer", 0, "targetLayer", 0,
                    "estimateTime", 0, "duration", 0, "fileName", "", "jobID", "", "location", "", "errorCode", "", "door", "close",
                    "camera", 0, "lidar", 0, "tvoc", 0, "firmwareVersion", spec.getOrDefault("firmwareVersion", "1.0.0"),
                    "ipAddress", "127.0.0.1", "mac", "00:00:00:00:00:00", "protocolVersion", "2", "remainMemory", 8.0,
                    "cumulativePrintTime", 0, "cumulativeFilament", 0.0, "delayClose", "close", "delayTime", 0,
                    "hasMs", CloudApi.bool(spec.get("hasMs")), "hasRightFilament", true, "hasLeftFilement", true,
                    "excludeObjects", new ArrayList<>(), "excludeObjectEnable", true, "excludeGcodeEnable", true,
                    "leftFilamentType", "PLA", "rightFilamentType", "PLA", "internal", "open", "external", "close",
                    "levelingDetection", "open", "vibrationCompensation", "open"));
            if (CloudApi.bool(spec.get("hasMs"))) {
                List<Object> slots = new ArrayList<>();
                String[][] seed = {{"PLA", "#FFFFFF"}, {"PLA", "#161616"}, {"PETG", "#FF8800"}, {"", ""}};
                for (int k = 0; k < 4; k++) slots.add(CloudApi.M("slotId", k + 1, "hasFilament", !seed[k][0].isEmpty(), "materialName", seed[k][0], "materialColor", seed[k][1]));
                state.put("matlStationInfo", CloudApi.M("slotCnt", 4, "currentSlot", 1, "currentLoadSlot", 0, "stateAction", 0, "stateStep", 0, "slotInfos", slots));
            }
            state.put("indepMatlInfo", CloudApi.M("stateAction", 0, "stateStep", 0, "filament", true, "materialName", "PLA", "materialColor", "#FFFFFF"));
        }

        void publish() {
            state.put("deviceID", deviceId);
            Map<String, Object> msg = CloudApi.M("eventType", "device_action", "payload", CloudApi.M("action_type", "device_status", "data", state));
            cloud.updateDeviceState(deviceId, new LinkedHashMap<>(state));
            if (client != null && client.getState().isConnected())
                client.publishWith().topic(gTopic).qos(MqttQos.AT_MOST_ONCE).payload(CloudApi.GSON.toJson(msg).getBytes(StandardCharsets.UTF_8)).send();
        }

        /** Handles one command as a printer would. */
        synchronized void command(Map<String, Object> m) {
            String cmd = CloudApi.str(m.get("cmd"));
            Map<String, Object> args = m.get("args") instanceof Map ? (Map) m.get("args") : new HashMap<>();
            switch (cmd) {
                case "deviceUpdateDetail_cmd": break;
                case "jobCtl_cmd": {
                    String a = CloudApi.str(args.get("action")), st = CloudApi.str(state.get("status"));
                    if ("pause".equals(a) && "printing".equals(st)) state.put("status", "pause");
                    else if ("continue".equals(a) && "pause".equals(st)) state.put("status", "printing");
                    else if ("cancel".equals(a) && ("printing".equals(st) || "pause".equals(st) || "heating".equals(st))) endJob("cancel");
                    break;
                }
                case "temperatureCtl_cmd": {
                    // a heater's -100 (the field cleared or 0) turns it off; in "nozzles", -100 leaves that nozzle as it is
                    if (args.containsKey("platform")) state.put("platformTargetTemperature", target(args.get("platform")));
                    if (args.containsKey("chamber")) state.put("chamberTargetTemp", target(args.get("chamber")));
                    if (args.containsKey("leftNozzle")) state.put("leftTargetTemperature", target(args.get("leftNozzle")));
                    if (args.containsKey("rightNozzle")) state.put("rightTargetTemperature", target(args.get("rightNozzle")));
                    if (args.get("nozzles") instanceof List) {
                        List<Object> n = (List) args.get("nozzles"); int[] old = (int[]) state.get("nozzleTargetTemps"), t = new int[n.size()];
                        for (int k = 0; k < t.length; k++) t[k] = CloudApi.i(n.get(k)) == -100 && k < old.length ? old[k] : target(n.get(k));
                        state.put("nozzleTargetTemps", t);
                    } else if (args.containsKey("leftNozzle")) {
                        int[] t = ((int[]) state.get("nozzleTargetTemps")).clone(); if (t.length > 0) t[0] = target(args.get("leftNozzle")); state.put("nozzleTargetTemps", t);
                    }
                    break;
                }
                case "printerCtl_cmd":
                    if (args.containsKey("speed")) { state.put("entiretySpeed", CloudApi.i(args.get("speed"))); state.put("currentSpeed", CloudApi.i(args.get("speed"))); }
                    for (String k : List.of("chamberFan", "coolingFan", "coolingLeftFan")) if (args.containsKey(k)) state.put(k, CloudApi.i(args.get(k)));
                    if (args.containsKey("zAxisCompensation")) state.put("zAxisCompensation", CloudApi.num(args.get("zAxisCompensation")));
                    break;
                case "lightControl_cmd": state.put("light", CloudApi.str(args.get("status"))); break;
                case "clearFan_cmd": state.put("clearFan", CloudApi.str(args.get("status"))); break;
                case "circulateCtl_cmd": state.put("internal", CloudApi.str(args.getOrDefault("internal", state.get("internal"))));
                    state.put("external", CloudApi.str(args.getOrDefault("external", state.get("external")))); break;
                case "reName_cmd": state.put("printerName", CloudApi.str(args.get("name"))); break;
                case "reLocation_cmd": state.put("location", CloudApi.str(args.get("location"))); break;
                case "calibration_cmd":
                    state.put("levelingDetection", args.get("levelingDetection")); state.put("vibrationCompensation", args.get("vibrationCompensation"));
                    state.put("status", "calibrate_doing"); publish();
                    timer.schedule(() -> { synchronized (this) { state.put("status", "ready"); publish(); } }, 3, TimeUnit.SECONDS);
                    break;
                case "delayClose_cmd":
                    state.put("delayClose", CloudApi.str(args.get("automaticShutdown"))); state.put("delayTime", CloudApi.i(args.get("shutdownAfterTime")));
                    shutdownAfter = "open".equals(state.get("delayClose")) ? CloudApi.i(args.get("shutdownAfterTime")) : -1;
                    break;
                case "msConfig_cmd": {
                    Map<String, Object> ms = (Map) state.get("matlStationInfo");
                    if (ms != null) { int slot = CloudApi.i(args.get("slot")); List<Object> slots = (List) ms.get("slotInfos");
                        if (slot >= 1 && slot <= slots.size()) { Map<String, Object> s = (Map) slots.get(slot - 1);
                            s.put("materialName", CloudApi.str(args.get("mt"))); s.put("materialColor", "#" + CloudApi.str(args.get("rgb")).replace("#", "")); s.put("hasFilament", true); } }
                    break;
                }
                case "ms_cmd": {
                    Map<String, Object> ms = (Map) state.get("matlStationInfo");
                    if (ms != null) { int action = CloudApi.i(args.get("action")), slot = CloudApi.i(args.get("slot"));
                        if (action != 2) { ms.put("currentLoadSlot", slot); ms.put("currentSlot", action == 0 ? slot : 0); }
                        material(ms, action); }
                    break;
                }
                case "ipdMsConfig_cmd": { Map<String, Object> ip = (Map) state.get("indepMatlInfo");
                    ip.put("materialName", CloudApi.str(args.get("mt"))); ip.put("materialColor", "#" + CloudApi.str(args.get("rgb")).replace("#", "")); break; }
                case "ipdMs_cmd": { Map<String, Object> ip = (Map) state.get("indepMatlInfo"); int action = CloudApi.i(args.get("action"));
                    if (action != 2) { ip.put("filament", action == 0); state.put("hasRightFilament", action == 0); }
                    material(ip, action); break; }
                case "excludeObjects_cmd": {
                    List<Object> ex = (List) state.get("excludeObjects");
                    for (Object o : (List) args.getOrDefault("objects", List.of())) if (!ex.contains(o)) ex.add(o);
                    break;
                }
                case "stateCtrl_cmd":
                    if ("setClearPlatform".equals(args.get("action")) && List.of("completed", "cancel", "error").contains(state.get("status"))) state.put("status", "ready");
                    break;
                case "newJob_cmd": {
                    if (!List.of("ready", "idle", "completed", "cancel").contains(state.get("status"))) break;
                    Map<String, Object> job = args;
                    // MessageSender.printCloudJob: the job's id and file come in jobInfo [[sn, jobID, filepath]]
                    List<Object> info = m.get("jobInfo") instanceof List && !((List) m.get("jobInfo")).isEmpty() ? (List) ((List) m.get("jobInfo")).get(0) : List.of();
                    state.put("jobID", CloudApi.str(info.size() > 1 ? info.get(1) : job.getOrDefault("jobID", job.getOrDefault("jobId", "job" + System.currentTimeMillis()))));
                    state.put("fileName", CloudApi.str(job.getOrDefault("fileName", job.getOrDefault("filename", "model.gcode"))));
                    // the running job's file, as device detail reads it (resolvedFileDetail().storageUrl) to skip objects
                    state.put("fileDetail", CloudApi.M("fileName", state.get("fileName"), "storageUrl", CloudApi.str(job.getOrDefault("filepath", info.size() > 2 ? info.get(2) : ""))));
                    state.put("status", "printing"); state.put("progress", 0.0); state.put("printLayer", 0); state.put("targetLayer", 100);
                    ((List) state.get("excludeObjects")).clear();
                    jobSeconds = 60; jobElapsed = 0; state.put("estimateTime", (int) jobSeconds);
                    state.put("platformTargetTemperature", 60); state.put("leftTargetTemperature", 210);
                    int[] t = new int[((int[]) state.get("nozzleTargetTemps")).length]; Arrays.fill(t, 210); state.put("nozzleTargetTemps", t);
                    break;
                }
                case "upload_log_cmd": state.put("lastLogUpload", System.currentTimeMillis()); break;
                case "deviceUnregister_cmd": state.put("status", "ready"); break;
                case "userProfile_cmd": state.put("user", args); break;
                case "streamCtrl_cmd": state.put("stream", CloudApi.str(args.getOrDefault("action", "open"))); break;
                case "plateDetectControl_cmd": case "firstLayerDetectControl_cmd":
                    if ("continue".equals(args.get("action")) && "pause".equals(state.get("status"))) state.put("status", "printing");
                    break;
                default: return;
            }
            publish();
        }

        /** A target temperature as sent: below 0 (the app's -100) is off. */
        int target(Object v) { return Math.max(0, CloudApi.i(v)); }

        /** A material load (action 0) or unload (1) as the filament screen reads it: stateAction 1 loading or 2 unloading
         *  through its steps (stateStep, one a second), then 0; action 2 cancels. */
        void material(Map<String, Object> info, int action) {
            long run = ++materialRun;
            if (action == 2) { info.put("stateAction", 0); info.put("stateStep", 0); return; }
            int[] steps = action == 0 ? new int[]{1, 2, 3, 6} : new int[]{1, 4, 5, 6};
            info.put("stateAction", action + 1); info.put("stateStep", steps[0]);
            for (int k = 1; k <= steps.length; k++) { final int n = k;
                timer.schedule(() -> { synchronized (this) { if (run != materialRun) return;
                    info.put("stateAction", n < steps.length ? action + 1 : 0); info.put("stateStep", n < steps.length ? steps[n] : 0); publish(); } }, k, TimeUnit.SECONDS); }
        }

        void endJob(String how) {
            state.put("status", how);
            state.put("cumulativePrintTime", CloudApi.i(state.get("cumulativePrintTime")) + (int) jobElapsed);
            state.put("platformTargetTemperature", 0); state.put("leftTargetTemperature", 0);
            state.put("nozzleTargetTemps", new int[((int[]) state.get("nozzleTargetTemps")).length]);
            if ("completed".equals(how) && shutdownAfter >= 0) timer.schedule(() -> { synchronized (this) { state.put("status", "offline"); publish(); } }, Math.max(1, shutdownAfter), TimeUnit.SECONDS);
        }

        /** One second passes: temperatures move toward their targets, a running job advances. */
        synchronized void tick() {
            boolean changed = false;
            changed |= approach("platformCurTemperature", "platformTargetTemperature");
            changed |= approach("chamberTemp", "chamberTargetTemp");
            changed |= approach("leftTemperature", "leftTargetTemperature");
            changed |= approach("rightTemperature", "rightTargetTemperature");
            int[] cur = (int[]) state.get("nozzleTemps"), tgt = (int[]) state.get("nozzleTargetTemps");
            for (int k = 0; k < cur.length && k < tgt.length; k++) { int to = Math.max(25, tgt[k]); if (cur[k] != to) { cur[k] += Integer.signum(to - cur[k]) * Math.min(20, Math.abs(to - cur[k])); changed = true; } }
            if ("printing".equals(state.get("status"))) {
                jobElapsed += Math.max(1, CloudApi.i(state.get("entiretySpeed")) / 100);
                double p = Math.min(1.0, jobElapsed / (double) jobSeconds);
                state.put("progress", p); state.put("printLayer", (int) (p * 100)); state.put("estimateTime", (int) Math.max(0, jobSeconds - jobElapsed));
                state.put("duration", (int) jobElapsed);
                if (p >= 1.0) endJob("completed");
                changed = true;
            }
            if (changed) publish();
        }

        private boolean approach(String curKey, String targetKey) {
            int cur = CloudApi.i(state.get(curKey)), to = Math.max(25, CloudApi.i(state.get(targetKey)));
            if (cur == to) return false;
            state.put(curKey, cur + Integer.signum(to - cur) * Math.min(20, Math.abs(to - cur)));
            return true;
        }
    }

    private final CloudApi cloud;
    private final String brokerHost;
    private final int brokerPort;
    private final Map<String, Printer> printers = new ConcurrentHashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "stub-printers"); t.setDaemon(true); return t; });

    public PrinterStandIn(CloudApi cloud, String brokerHost, int brokerPort) {
        this.cloud = cloud;
        this.brokerHost = brokerHost;
        this.brokerPort = brokerPort;
        for (Map<String, Object> spec : cloud.t("printers")) printers.put(CloudApi.str(spec.get("sn")), new Printer(spec));
        timer.scheduleAtFixedRate(() -> { for (Printer p : printers.values()) if (p.deviceId != null) try { p.tick(); } catch (Exception e) { e.printStackTrace(); } },
                1, 1, TimeUnit.SECONDS);
    }

    /** The serial numbers of the printers (what their QR codes carry). */
    public Set<String> serialNumbers() { return new TreeSet<>(printers.keySet()); }

    /** A printer's current state (what it last published). */
    public Map<String, Object> state(String sn) { Printer p = printers.get(sn); return p == null ? null : new LinkedHashMap<>(p.state); }

    /** The cloud bound a printer: it comes online on its device topic. */
    public void attach(Map<String, Object> device) {
        Printer p = printers.get(CloudApi.str(device.get("sn")));
        if (p == null) return;
        // bound again (its cloud record was dropped without an unbind): the earlier connection goes
        if (p.client != null) p.client.disconnect();
        p.deviceId = CloudApi.str(device.get("deviceID"));
        p.gTopic = CloudApi.str(device.get("gTopic"));
        p.state.put("printerName", device.get("name"));
        p.client = Mqtt5Client.builder().identifier("printer_" + p.spec.get("sn")).serverHost(brokerHost).serverPort(brokerPort)
                .webSocketConfig().serverPath("mqtt").applyWebSocketConfig().automaticReconnectWithDefaultConfig().buildAsync();
        p.client.publishes(MqttGlobalPublishFilter.ALL, onMessage(p));
        p.client.connectWith().cleanStart(true).send()
                .thenCompose(ack -> p.client.subscribeWith().topicFilter(p.gTopic).qos(MqttQos.AT_LEAST_ONCE).send())
                .whenComplete((ack, err) -> {
                    if (err != null) System.err.println("[stub-printer] " + p.spec.get("sn") + " could not connect: " + err);
                    else p.publish();
                });
        cloud.updateDeviceState(p.deviceId, new LinkedHashMap<>(p.state));
    }

    private java.util.function.Consumer<Mqtt5Publish> onMessage(Printer p) {
        return pub -> {
            try {
                String body = new String(pub.getPayloadAsBytes(), StandardCharsets.UTF_8);
                Map<String, Object> m = CloudApi.GSON.fromJson(body, Map.class);
                if (m != null && m.get("cmd") != null && m.get("eventType") == null) p.command(m);
            } catch (Exception e) {
                System.err.println("[stub-printer] bad command: " + e);
            }
        };
    }

    /** The cloud unbound a printer: it leaves the broker. */
    public void detach(Map<String, Object> device) {
        Printer p = printers.get(CloudApi.str(device.get("sn")));
        if (p == null || p.client == null) return;
        p.client.disconnect();
        p.client = null;
        p.deviceId = null;
    }

    public void stop() {
        timer.shutdownNow();
        for (Printer p : printers.values()) if (p.client != null) try { p.client.disconnect(); } catch (Exception ignored) { }
    }
}
