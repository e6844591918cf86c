// Stand-in for the cloud's MQTT broker (its servers can't be reached here). The served broker,
// io.moquette:moquette-broker:0.17, accepts only MQTT 3.1/3.1.1 and refuses the app's HiveMQ
// Mqtt5Client (MQTTConnection answers CONNECTION_REFUSED_UNACCEPTABLE_PROTOCOL_VERSION), so this is
// a small broker on Netty's served MQTT codec (io.netty:netty-codec-mqtt) speaking MQTT 5 and 3.1.1
// over a WebSocket listener (ws://HOST:PORT/mqtt, as lib_service/message/mqtt/MqttMessageProcessor
// connects): CONNECT, SUBSCRIBE/UNSUBSCRIBE with + and # filters, PUBLISH QoS 0/1, PING, DISCONNECT.
package com.garrivik.stubserver;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.MessageToMessageEncoder;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;
import io.netty.handler.codec.http.websocketx.ContinuationWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.handler.codec.mqtt.*;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

public final class MqttBroker {

    private EventLoopGroup boss, workers;
    private Channel server;
    private int port;
    /** channel -> (topic filter -> granted QoS) */
    private final Map<Channel, Map<String, Integer>> subscriptions = new ConcurrentHashMap<>();
    private final Map<Channel, String> clientIds = new ConcurrentHashMap<>();
    private final AtomicInteger packetIds = new AtomicInteger(1);
    /** Optional tap on every routed message (topic, payload), e.g. for logs. */
    public volatile BiConsumer<String, String> tap = (t, p) -> { };

    public synchronized int start(String host, int port, String path) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        ServerBootstrap b = new ServerBootstrap().group(boss, workers).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override protected void initChannel(SocketChannel ch) {
                        ChannelPipeline p = ch.pipeline();
                        p.addLast(new HttpServerCodec());
                        p.addLast(new HttpObjectAggregator(65536));
                        p.addLast(new WebSocketServerProtocolHandler(path, "mqtt,mqttv3.1,mqttv3.1.1", true, 1 << 20));
                        p.addLast(new MessageToMessageDecoder<WebSocketFrame>() {
                            @Override protected void decode(ChannelHandlerContext ctx, WebSocketFrame f, List<Object> out) {
                                if (f instanceof BinaryWebSocketFrame || f instanceof ContinuationWebSocketFrame) out.add(f.content().retain());
                            }
                        });
                        p.addLast(new MessageToMessageEncoder<ByteBuf>() {
                            @Override protected void encode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
                                out.add(new BinaryWebSocketFrame(msg.retain()));
                            }
                        });
                        p.addLast(new MqttDecoder(1 << 20));
                        p.addLast(MqttEncoder.INSTANCE);
                        p.addLast(new Handler());
                    }
                });
        server = b.bind(new InetSocketAddress(host, port)).sync().channel();
        this.port = ((InetSocketAddress) server.localAddress()).getPort();
        return this.port;
    }

    public int port() { return port; }

    public synchronized void stop() {
        if (server != null) server.close().syncUninterruptibly();
        for (Channel c : subscriptions.keySet()) c.close();
        subscriptions.clear();
        if (workers != null) workers.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS);
        if (boss != null) boss.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS);
        server = null;
    }

    /** Publishes from inside the process (the cloud relaying a command) to every matching subscriber. */
    public void publish(String topic, String payload) { route(topic, payload.getBytes(StandardCharsets.UTF_8), null); }

    /**
     * Wildcard filters here also match topics that begin with $, whereas MQTT says a filter whose
     * first level is + or # does not match such topics.
     */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1), t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return true;
            if (i >= t.length) return false;
            if (!f[i].equals("+") && !f[i].equals(t[i])) return false;
        }
        return f.length == t.length;
    }

    private void route(String topic, byte[] payload, Channel from) {
        tap.accept(topic, new String(payload, StandardCharsets.UTF_8));
        for (Map.Entry<Channel, Map<String, Integer>> e : subscriptions.entrySet()) {
            Channel ch = e.getKey();
            if (!ch.isActive()) continue;
            boolean hit = false;
            for (String f : e.getValue().keySet()) if (matches(f, topic)) { hit = true; break; }
            if (!hit) continue;
            // Every copy goes out at QoS 0 with retain cleared, whatever QoS the publisher and the
            // subscription used; MQTT delivers at the lower of the two.
            MqttFixedHeader fh = new MqttFixedHeader(MqttMessageType.PUBLISH, false, MqttQoS.AT_MOST_ONCE, false, 0);
            MqttPublishVariableHeader vh = new MqttPublishVariableHeader(topic, -1, MqttProperties.NO_PROPERTIES);
            ch.writeAndFlush(new MqttPublishMessage(fh, vh, Unpooled.wrappedBuffer(payload)));
        }
    }

    private final class Handler extends SimpleChannelInboundHandler<MqttMessage> {
        @Override protected void channelRead0(ChannelHandlerContext ctx, MqttMessage msg) {
            Channel ch = ctx.channel();
            if (msg.decoderResult().isFailure()) { ch.close(); return; }
            switch (msg.fixedHeader().messageType()) {
                case CONNECT: {
                    MqttConnectMessage c = (MqttConnectMessage) msg;
                    String id = c.payload().clientIdentifier();
                    MqttProperties props = new MqttProperties();
                    if (id == null || id.isEmpty()) {
                        id = "stub-" + packetIds.incrementAndGet();
                        props.add(new MqttProperties.StringProperty(MqttProperties.MqttPropertyType.ASSIGNED_CLIENT_IDENTIFIER.value(), id));
                    }
                    // A second connection with the same client id takes over (the old one is closed).
                    for (Map.Entry<Channel, String> e : clientIds.entrySet()) if (e.getValue().equals(id) && e.getKey() != ch) e.getKey().close();
                    clientIds.put(ch, id);
                    subscriptions.putIfAbsent(ch, new ConcurrentHashMap<>());
                    // No session is kept: a false Clean Start or Clean Session is ignored and
                    // session present is always false, unlike MQTT, where the broker resumes
                    // stored subscriptions for that client id.
                    ch.writeAndFlush(MqttMessageBuilders.connAck().returnCode(MqttConnectReturnCode.CONNECTION_ACCEPTED)
                            .sessionPresent(false).properties(props).build());
                    break;
                }
                case SUBSCRIBE: {
                    MqttSubscribeMessage s = (MqttSubscribeMessage) msg;
                    Map<String, Integer> mine = subscriptions.computeIfAbsent(ch, k -> new ConcurrentHashMap<>());
                    MqttMessageBuilders.SubAckBuilder ack = MqttMessageBuilders.subAck().packetId(s.variableHeader().messageId());
                    for (MqttTopicSubscription t : s.payload().topicSubscriptions()) {
                        MqttQoS q = t.qualityOfService() == MqttQoS.EXACTLY_ONCE ? MqttQoS.AT_LEAST_ONCE : t.qualityOfService();
                        // Only the QoS of each subscription is stored, so MQTT 5 options such as
                        // No Local are ignored and a client's own matching publishes come back to
                        // it.
                        mine.put(t.topicName(), q.value());
                        ack.addGrantedQos(q);
                    }
                    ch.writeAndFlush(ack.build());
                    break;
                }
                case UNSUBSCRIBE: {
                    MqttUnsubscribeMessage u = (MqttUnsubscribeMessage) msg;
                    Map<String, Integer> mine = subscriptions.getOrDefault(ch, new ConcurrentHashMap<>());
                    MqttMessageBuilders.UnsubAckBuilder ack = MqttMessageBuilders.unsubAck().packetId(u.variableHeader().messageId());
                    for (String t : u.payload().topics()) ack.addReasonCode(mine.remove(t) != null ? (short) 0 : (short) 17);
                    ch.writeAndFlush(ack.build());
                    break;
                }
                case PUBLISH: {
                    MqttPublishMessage p = (MqttPublishMessage) msg;
                    byte[] bytes = new byte[p.payload().readableBytes()];
                    p.payload().readBytes(bytes);
                    if (p.fixedHeader().qosLevel() == MqttQoS.AT_LEAST_ONCE)
                        ch.writeAndFlush(MqttMessageBuilders.pubAck().packetId(p.variableHeader().packetId()).reasonCode((byte) 0).build());
                    else if (p.fixedHeader().qosLevel() == MqttQoS.EXACTLY_ONCE)
                        ch.writeAndFlush(new MqttMessage(new MqttFixedHeader(MqttMessageType.PUBREC, false, MqttQoS.AT_MOST_ONCE, false, 0),
                                MqttMessageIdVariableHeader.from(p.variableHeader().packetId())));
                    // The retain flag is ignored and nothing is stored for later subscribers,
                    // whereas an MQTT broker keeps the last retained message per topic and sends
                    // it on SUBSCRIBE.
                    route(p.variableHeader().topicName(), bytes, ch);
                    break;
                }
                case PUBREL:
                    ch.writeAndFlush(new MqttMessage(new MqttFixedHeader(MqttMessageType.PUBCOMP, false, MqttQoS.AT_MOST_ONCE, false, 0),
                            msg.variableHeader()));
                    break;
                // There is no keep-alive check, so an idle client stays connected; MQTT has the
                // server drop a client silent for one and a half keep-alive periods.
                case PINGREQ:
                    ch.writeAndFlush(new MqttMessage(new MqttFixedHeader(MqttMessageType.PINGRESP, false, MqttQoS.AT_MOST_ONCE, false, 0)));
                    break;
                case DISCONNECT:
                    ch.close();
                    break;
                default:
                    break;
            }
        }

        /**
         * A connection closing without DISCONNECT only loses its entries here; the CONNECT's Will
         * message is never published, though MQTT has the broker send it then.
         */
        @Override public void channelInactive(ChannelHandlerContext ctx) {
            subscriptions.remove(ctx.channel());
            clientIds.remove(ctx.channel());
        }

        @Override public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) { ctx.close(); }
    }

    /** The client ids now connected (for logs and checks). */
    public List<String> clients() { return new ArrayList<>(clientIds.values()); }
}
