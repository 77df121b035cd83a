/*
 * Keeps one Session per open socket and parses STOMP frames; a CONNECT or STOMP token replaces the
 * user taken from the upgrade request. SEND goes to the store's sendMessage, not to the
 * destination's subscribers, and deliver() then pushes MESSAGE frames to the recipient's
 * subscribed sockets.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * The chat's STOMP broker over a websocket at Backend.WS_PATH. Frames are
 * "COMMAND\nname:value\n...\n\nbody\0" (STOMP 1.1). A socket belongs to the user whose X-AUTH-TOKEN
 * came with the upgrade request (or with CONNECT). Each user's channel is
 * CHANNEL + userId, the form RxStompClient's comment gives; a chat message goes out as a MESSAGE
 * frame to the recipient's own sockets subscribed to that channel.
 */
final class Stomp {

    static final String CHANNEL = "/user/exchange/amq.direct/notify.";

    private final Backend backend;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong messageIds = new AtomicLong();

    Stomp(Backend backend) {
        this.backend = backend;
    }

    MockResponse upgrade(Backend.Req r) {
        if (!"websocket".equalsIgnoreCase(r.headers.get("Upgrade"))) {
            throw new Backend.ApiError(400, "WebSocket upgrade expected on " + Backend.WS_PATH);
        }
        Long user;
        synchronized (backend.store) {
            user = backend.store.viewer(r);
        }
        return new MockResponse().withWebSocketUpgrade(new Session(user));
    }

    /** Sends an IMMessage JSON to every socket of recipientId subscribed to its channel. */
    void deliver(long recipientId, JsonObject message) {
        String channel = CHANNEL + recipientId;
        String body = Backend.GSON.toJson(message);
        for (Session s : sessions) {
            if (s.userId == null || s.userId != recipientId) continue;
            for (Map.Entry<String, String> sub : s.subscriptions.entrySet()) {
                if (!sub.getValue().equals(channel)) continue;
                s.ws.send(frame("MESSAGE", body, "destination", channel, "subscription", sub.getKey(),
                        "message-id", String.valueOf(messageIds.incrementAndGet()),
                        "content-type", "application/json;charset=UTF-8"));
            }
        }
    }

    boolean subscribed(long userId) {
        return sessions.stream().anyMatch(s -> s.userId != null && s.userId == userId
                && s.subscriptions.containsValue(CHANNEL + userId));
    }

    /** Header values are escaped as STOMP 1.1 says, except in CONNECTED. */
    static String frame(String command, String body, String... headers) {
        StringBuilder sb = new StringBuilder(command).append('\n');
        for (int i = 0; i < headers.length; i += 2) {
            String v = headers[i + 1];
            if (!command.equals("CONNECTED")) v = v.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
            sb.append(headers[i]).append(':').append(v).append('\n');
        }
        return sb.append('\n').append(body == null ? "" : body).append('\0').toString();
    }

    private static String unescape(String v) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c != '\\' || i + 1 == v.length()) {
                sb.append(c);
                continue;
            }
            char n = v.charAt(++i);
            sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n == 'c' ? ':' : n);
        }
        return sb.toString();
    }

    private final class Session extends WebSocketListener {
        volatile WebSocket ws;
        volatile Long userId;
        volatile boolean connected;
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();

        Session(Long userId) {
            this.userId = userId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            sessions.add(this);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // One websocket message may hold several frames, and bare newlines are heart-beats.
            for (String raw : text.split("\0")) {
                // The body runs to the first NUL and content-length is never read, whereas STOMP
                // 1.1 uses content-length when given.
                String f = raw.replaceFirst("^[\r\n]+", "");
                if (!f.isEmpty()) handle(f);
            }
        }

        private void handle(String f) {
            int headEnd = f.indexOf("\n\n");
            String head = headEnd < 0 ? f : f.substring(0, headEnd);
            String body = headEnd < 0 ? "" : f.substring(headEnd + 2);
            String[] lines = head.split("\r?\n");
            String command = lines[0].trim();
            Map<String, String> h = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int c = lines[i].indexOf(':');
                boolean raw = command.equals("CONNECT") || command.equals("STOMP");
                if (c > 0) h.putIfAbsent(lines[i].substring(0, c), raw ? lines[i].substring(c + 1) : unescape(lines[i].substring(c + 1)));
            }
            if (!command.equals("CONNECT") && !command.equals("STOMP") && !connected) {
                fail("Send CONNECT first");
                return;
            }
            switch (command) {
                case "CONNECT":
                case "STOMP":
                    String token = h.containsKey("X-AUTH-TOKEN") ? h.get("X-AUTH-TOKEN") : h.get("passcode");
                    if (token != null) {
                        synchronized (backend.store) {
                            userId = backend.store.tokens.get(token);
                        }
                        if (userId == null) {
                            fail("Invalid token");
                            return;
                        }
                    }
                    connected = true;
                    // accept-version is ignored and 1.1 is always answered, whereas STOMP 1.1 has
                    // the server pick a shared version or send ERROR.
                    ws.send(frame("CONNECTED", null, "version", "1.1", "heart-beat", "0,0", "server", "backend-stand-in"));
                    break;
                case "SUBSCRIBE":
                    if (h.get("id") == null || h.get("destination") == null) {
                        fail("SUBSCRIBE needs id and destination");
                        return;
                    }
                    subscriptions.put(h.get("id"), h.get("destination"));
                    break;
                case "UNSUBSCRIBE":
                    subscriptions.remove(String.valueOf(h.get("id")));
                    break;
                case "SEND":
                    if (!send(h, body)) return;
                    break;
                case "DISCONNECT":
                    receipt(h);
                    ws.close(1000, "Bye");
                    return;
                default:
                    fail("Unknown command " + command);
                    return;
            }
            if (!command.equals("CONNECT") && !command.equals("STOMP")) receipt(h);
        }

        /** SEND to a destination whose last segment is the recipient's user name; body {"message": "..."} or text. */
        private boolean send(Map<String, String> h, String body) {
            String dest = h.getOrDefault("destination", "");
            String recipient = h.containsKey("recipient") ? h.get("recipient") : dest.substring(dest.lastIndexOf('/') + 1);
            String text = body;
            try {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                if (o.has("message")) text = o.get("message").getAsString();
            } catch (RuntimeException notJson) {
                // plain text body
            }
            if (userId == null) {
                fail("Not authenticated");
                return false;
            }
            try {
                synchronized (backend.store) {
                    backend.store.sendMessage(null, userId, recipient, text);
                }
                return true;
            } catch (Backend.ApiError e) {
                fail(e.getMessage());
                return false;
            }
        }

        private void receipt(Map<String, String> h) {
            if (h.containsKey("receipt")) ws.send(frame("RECEIPT", null, "receipt-id", h.get("receipt")));
        }

        private void fail(String message) {
            // The socket stays open after ERROR, whereas STOMP 1.1 has the server close the
            // connection right after sending it.
            ws.send(frame("ERROR", message, "message", message, "content-type", "text/plain"));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            sessions.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            sessions.remove(this);
        }
    }
}
