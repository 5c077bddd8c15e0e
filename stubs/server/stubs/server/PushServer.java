/*
 * Stand-in for the push service of the web sign-in (a sign-in service, which can't be had here): a
 * small WebSocket server on this machine speaking just enough of the Pusher protocol for the app's
 * Pusher client. It accepts the connection (pusher:connection_established), confirms each channel
 * subscription (pusher_internal:subscription_succeeded), answers pings, and pushes an event to a
 * channel's subscribers when trigger() is called. It serves wss with a self-signed certificate for
 * localhost that keytool makes in keystore(); a client trusts it through that file.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.SSLParametersWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

public class PushServer extends WebSocketServer {
    public static final String PASSWORD = "changeit";
    private final Map<String, Set<WebSocket>> channels = new ConcurrentHashMap<>();
    private final AtomicInteger sockets = new AtomicInteger();

    public PushServer(int port) {
        super(new InetSocketAddress(port));
        setReuseAddr(true);
    }

    /** Starts the server on the port, serving wss with the keystore's certificate. */
    public static PushServer start(int port, File keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        PushServer server = new PushServer(port);
        // TLS 1.2: Java-WebSocket's server channel loses TLS 1.3 connections after the first one.
        javax.net.ssl.SSLParameters params = ssl.getDefaultSSLParameters();
        params.setProtocols(new String[] {"TLSv1.2"});
        server.setWebSocketFactory(new SSLParametersWebSocketServerFactory(ssl, params));
        server.start();
        return server;
    }

    /** A PKCS12 keystore with a self-signed certificate for localhost, made by keytool once. */
    public static File keystore(File dir) throws Exception {
        File file = new File(dir, "push-stand-in.p12");
        if (!file.exists()) {
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "push", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", file.getPath(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        return file;
    }

    /** Pushes the event with its data (a JSON text) to the channel's subscribers; returns how many. */
    public int trigger(String channel, String event, String data) {
        Set<WebSocket> subscribers = channels.getOrDefault(channel, Set.of());
        for (WebSocket socket : subscribers) {
            socket.send(message(event, channel, data));
        }
        return subscribers.size();
    }

    public boolean isSubscribed(String channel) {
        return !channels.getOrDefault(channel, Set.of()).isEmpty();
    }

    private static String message(String event, String channel, String data) {
        JsonObject o = new JsonObject();
        o.addProperty("event", event);
        if (channel != null) o.addProperty("channel", channel);
        o.addProperty("data", data);
        return o.toString();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String socketId = sockets.incrementAndGet() + "." + System.nanoTime() % 100000;
        conn.send(message("pusher:connection_established", null,
                "{\"socket_id\":\"" + socketId + "\",\"activity_timeout\":120}"));
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
        String event = o.get("event").getAsString();
        if (event.equals("pusher:ping")) {
            conn.send(message("pusher:pong", null, "{}"));
        } else if (event.equals("pusher:subscribe") || event.equals("pusher:unsubscribe")) {
            JsonObject data = o.get("data").isJsonObject() ? o.getAsJsonObject("data")
                    : JsonParser.parseString(o.get("data").getAsString()).getAsJsonObject();
            String channel = data.get("channel").getAsString();
            if (event.equals("pusher:unsubscribe")) {
                channels.getOrDefault(channel, Set.of()).remove(conn);
                return;
            }
            channels.computeIfAbsent(channel, c -> ConcurrentHashMap.newKeySet()).add(conn);
            conn.send(message("pusher_internal:subscription_succeeded", channel, "{}"));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        for (Set<WebSocket> subscribers : channels.values()) subscribers.remove(conn);
    }

    /** A socket whose closing handshake has begun gets no more events (the wss close itself can lag). */
    @Override
    public void onClosing(WebSocket conn, int code, String reason, boolean remote) {
        onClose(conn, code, reason, remote);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }

    /** java ... stubs.server.PushServer [port]: serves on the port (443 by default) until its input ends. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        File keystore = keystore(new File(System.getProperty("java.io.tmpdir")));
        PushServer server = start(port, keystore);
        System.out.println("push stand-in on wss://localhost:" + port + ", certificate in " + keystore);
        // Each input line "<channel> <event> <data>" pushes that event, e.g. the web sign-in's
        // "DemoStudio<device id> App/Events/Senddatatoapp {"token":"..."}".
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] parts = line.trim().split(" ", 3);
            if (parts.length == 3) System.out.println("pushed to " + server.trigger(parts[0], parts[1], parts[2]));
        }
    }
}
