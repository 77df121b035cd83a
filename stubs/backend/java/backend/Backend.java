/*
 * STAND-IN, not the real service. One local HTTP server that takes the place of every server the
 * app talks to:
 *   - the festival API        (base URL given in MyApplication.initAppComponents)  -> /api/...
 *   - the ads host            (IAdvertisingApi.URL, https://ads.festival-app.example/api/ads) -> /api/ads
 *   - the chat's STOMP socket (MessagesViewModel, https://api.chatservice.example/ws/websocket) -> /ws/websocket
 *   - the image/file CDN      (ImageUrlUtils.URL, https://media.imagecdn.example) -> /<file>, /w80|w200|w320|w800|w1280/<file>
 * Each host's paths are kept as the app names them; only the host differs. Everything lives in
 * memory (Store), starting from resources/backend/data.json; file URLs it hands out are on the CDN
 * host, so the app's host setting must send that host here too.
 * In tests: Backend b = Backend.start(0); ... b.url() ... b.shutdown(). As a process: main [port].
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class Backend {

    /** The CDN host of ImageUrlUtils.URL: every file URL this server hands out starts with it. */
    public static final String CDN = "https://media.imagecdn.example";
    /** Path of the chat websocket (MessagesViewModel's URL on this server). */
    public static final String WS_PATH = "/ws/websocket";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static volatile boolean log;
    /** MockWebServer logs every request at INFO; kept strongly so the level holds. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        SERVER_LOG.setLevel(Level.WARNING);
    }

    private final MockWebServer server = new MockWebServer();
    private final List<Route> routes = new ArrayList<>();
    final Media media = new Media();
    final Stomp stomp = new Stomp(this);
    final Store store = new Store(media, stomp);
    private int port;

    /** Starts the stand-in on 127.0.0.1; port 0 picks any free port. */
    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.port = b.server.getPort();
        return b;
    }

    /** Base URL ending in "/", e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    /** Drops every issued token, as if they all expired; the app's next call gets 403. */
    public void expireTokens() {
        synchronized (store) {
            store.tokens.clear();
        }
    }

    /** What the app sent that it never reads back (reports, ad actions, ...), of one kind, as JSON. */
    public String records(String kind) {
        synchronized (store) {
            return String.valueOf(store.records.getOrDefault(kind, List.of()));
        }
    }

    /** Whether a chat socket of that user has subscribed to its channel, so a message sent now reaches it. */
    public boolean chatSubscribed(long userId) {
        return stomp.subscribed(userId);
    }

    public static void main(String[] args) throws Exception {
        log = true;
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(b::shutdown));
        System.out.println("Backend stand-in on " + b.url() + "  (api /api/..., ads /api/ads, websocket "
                + WS_PATH + ", cdn /<file> and /w<size>/<file>)");
        new CountDownLatch(1).await();
    }

    private Backend() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        Store s = store;
        // users
        on("GET", "/api/users/checkUsername", s::checkUsername);
        on("GET", "/api/users/checkEmail", s::checkEmail);
        on("GET", "/api/users/existEmail", s::existEmail);
        on("GET", "/api/users/suggest/username", s::suggestUserName);
        on("POST", "/api/users/login", s::login);
        on("POST", "/api/users/loginFacebook", r -> s.loginSocial(r, "fb_token"));
        on("POST", "/api/users/loginGoogle", r -> s.loginSocial(r, "google_token"));
        on("POST", "/api/users/singUpRegister", r -> s.signUp(r, null));
        on("POST", "/api/users/singUpFacebook", r -> s.signUp(r, "fb_token"));
        on("POST", "/api/users/singUpGoogle", r -> s.signUp(r, "google_token"));
        on("POST", "/api/users/forgotPassword", s::forgotPassword);
        on("POST", "/api/users/changePassword", s::changePassword);
        on("POST", "/api/users/save_push_token", s::savePushToken);
        on("POST", "/api/users/properties", s::loadProperties);
        on("POST", "/api/users/saveProperties", s::saveProperties);
        on("POST", "/api/users/properties/me", s::myProperties);
        on("POST", "/api/users/saveNewsletter", s::saveNewsletter);
        on("POST", "/api/users/logout", s::logout);
        on("POST", "/api/users/search", s::searchUsers);
        on("POST", "/api/users/leaderboard", s::leaderboard);
        on("POST", "/api/users/following", r -> s.follows(r, true));
        on("POST", "/api/users/followers", r -> s.follows(r, false));
        on("POST", "/api/users/profileByUsername", s::profile);
        on("POST", "/api/users/saveProfile", s::saveProfile);
        on("POST", "/api/nh/user", s::scanUser);
        on("POST", "/api/users/followUser", r -> s.follow(r, true));
        on("POST", "/api/users/unFollowUser", r -> s.follow(r, false));
        on("POST", "/api/users/block", r -> s.block(r, true));
        on("POST", "/api/users/unblock", r -> s.block(r, false));
        on("POST", "/api/users/report", s::reportUser);
        on("POST", "/api/users/uploadCoverPhoto", s::uploadCover);
        on("POST", "/api/users/listlikes", s::likers);
        // posts, comments, likes, polls
        on("POST", "/api/posts/create", r -> s.savePost(r, null));
        on("POST", "/api/posts/V2/{}", r -> s.savePost(r, r.argLong(0)));
        on("POST", "/api/posts/delete", s::deletePost);
        on("POST", "/api/posts/discover/trending", s::trending);
        on("POST", "/api/posts/discover/everything", r -> s.postList(r, null, null, null, false));
        on("POST", "/api/posts/inc_view_count", s::incViewCount);
        on("POST", "/api/posts/post", s::post);
        on("POST", "/api/posts/posts", r -> s.postList(r, r.lng("user_id"), r.lng("event_id"), r.p("search"), false));
        on("POST", "/api/posts/report", s::reportPost);
        on("POST", "/api/posts/share", s::share);
        on("POST", "/api/posts/livestreams", r -> s.postList(r, null, null, null, true));
        on("POST", "/api/comments/comments2", s::comments);
        on("POST", "/api/comments/createPostComment", s::createComment);
        on("POST", "/api/comments/delete", s::deleteComment);
        on("POST", "/api/likes/like", s::like);
        on("POST", "/api/polls/vote", s::vote);
        on("POST", "/api/polls", s::polls);
        // events, lineup, artists
        on("POST", "/api/events/events", s::events);
        on("GET", "/api/events/{}", r -> s.event(r, r.argLong(0)));
        on("POST", "/api/events/followEvent", r -> s.followEvent(r, true));
        on("POST", "/api/events/unFollowEvent", r -> s.followEvent(r, false));
        on("POST", "/api/events/songs", s::eventSongs);
        on("GET", "/api/artists", s::artists);
        on("GET", "/api/artists/{}", r -> s.artist(r.argLong(0)));
        on("GET", "/api/v2/lineups/dates", r -> s.lineupDates());
        on("GET", "/api/v2/lineups/{}", r -> s.lineup(r.argLong(0)));
        on("GET", "/api/v2/lineups", s::lineups);
        // info sections
        on("POST", "/api/categories", s::categories);
        on("GET", "/api/galleries2/items", r -> s.galleries(r, r.lng("gallery_id")));
        on("GET", "/api/galleries2", r -> s.galleries(r, null));
        on("GET", "/api/maps", r -> s.maps);
        on("GET", "/api/siteMap/getSiteMap", s::siteMap);
        on("GET", "/api/search", s::search);
        on("GET", "/api/domains/settings", r -> s.settings);
        on("POST", "/api/musics", s::musics);
        on("GET", "/api/musics", s::musics);
        on("POST", "/api/notifications/notifications", s::notifications);
        on("POST", "/api/notifications/load_config", s::loadConfig);
        on("POST", "/api/notifications/save_config", s::saveConfig);
        // chat
        on("GET", "/api/messages/v2/chats", s::chats);
        on("POST", "/api/messages/v2/markRead", s::markRead);
        on("GET", "/api/messages/v2", s::messages);
        on("POST", "/api/messages/v2/{}", r -> s.sendMessage(r, s.me(r), r.arg(0), r.json("message")));
        // background work
        on("POST", "/api/tasks", s::tasks);
        // ads host (IAdvertisingApi.URL)
        on("GET", "/api/ads", s::ads);
        on("POST", "/api/ads", s::adAction);
    }

    // ---------------------------------------------------------------- routing

    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        List<String> match(String[] path) {
            if (path.length != segments.length) return null;
            List<String> args = new ArrayList<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].equals("{}") && !path[i].isEmpty()) args.add(path[i]);
                else if (!segments[i].equals(path[i])) return null;
            }
            return args;
        }
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private MockResponse handle(RecordedRequest rr) {
        drainRecorded();
        try {
            Req r = new Req(rr);
            if (log) System.out.println(r.method + " " + rr.getPath());
            if (r.path.equals(WS_PATH)) return stomp.upgrade(r);
            String[] segs = r.path.split("/");
            boolean pathKnown = false;
            // Literal routes win over "{}" ones (e.g. /api/v2/lineups/dates over /api/v2/lineups/{}).
            for (int pass = 0; pass < 2; pass++) {
                for (Route route : routes) {
                    if ((pass == 0) == Arrays.asList(route.segments).contains("{}")) continue;
                    List<String> args = route.match(segs);
                    if (args == null) continue;
                    pathKnown = true;
                    if (!route.method.equals(r.method)) continue;
                    r.args = args;
                    Object out;
                    synchronized (store) {
                        out = route.handler.handle(r);
                    }
                    return json(200, out);
                }
            }
            if (pathKnown) throw new ApiError(405, "Method " + r.method + " not allowed on " + r.path);
            if (r.method.equals("GET")) {
                MockResponse file = media.serve(r.path);
                if (file != null) return file;
            }
            throw new ApiError(404, "No such endpoint or file: " + r.path);
        } catch (ApiError e) {
            return error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return error(500, String.valueOf(e));
        }
    }

    /** MockWebServer keeps every request for takeRequest(); nothing reads them, so drop them. */
    private void drainRecorded() {
        try {
            while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                // discard
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static MockResponse json(int status, Object body) {
        String text = body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(text);
    }

    static MockResponse error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", REASONS.getOrDefault(status, "Error"));
        o.addProperty("message", message);
        return json(status, o);
    }

    private static final Map<Integer, String> REASONS = Map.of(400, "Bad Request", 401, "Unauthorized",
            403, "Forbidden", 404, "Not Found", 405, "Method Not Allowed", 409, "Conflict",
            500, "Internal Server Error");

    /** An error answered as ErrorResponse JSON {status, error, message}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---------------------------------------------------------------- requests

    /** One request: query, form, multipart and JSON parameters in one place. */
    static final class Req {
        final String method;
        final String path;
        final Headers headers;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonElement body;
        List<String> args = new ArrayList<>();

        static final class Part {
            final String filename, contentType;
            final byte[] bytes;

            Part(String filename, String contentType, byte[] bytes) {
                this.filename = filename;
                this.contentType = contentType;
                this.bytes = bytes;
            }
        }

        Req(RecordedRequest rr) {
            method = rr.getMethod();
            headers = rr.getHeaders();
            String full = rr.getPath();
            int q = full.indexOf('?');
            path = q < 0 ? full : full.substring(0, q);
            if (q >= 0) form(full.substring(q + 1));
            byte[] bytes = rr.getBody().readByteArray();
            String type = rr.getHeader("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(bytes, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(rr.getHeader("Content-Type"));
                if (!m.find()) throw new ApiError(400, "Multipart body without boundary");
                multipart(bytes, m.group(1));
            } else if (type.startsWith("application/json") && bytes.length > 0) {
                try {
                    body = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    throw new ApiError(400, "Malformed JSON body");
                }
            }
        }

        private void form(String text) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) throw new ApiError(400, "Malformed multipart body");
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher ctype = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                if (name.find()) {
                    if (file.find()) {
                        files.put(name.group(1), new Part(file.group(1),
                                ctype.find() ? ctype.group(1).trim() : "application/octet-stream", content));
                    } else {
                        params.computeIfAbsent(name.group(1), x -> new ArrayList<>())
                                .add(new String(content, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        boolean has(String k) {
            return params.containsKey(k);
        }

        /** First value of a query/form/multipart parameter, or null. */
        String p(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String k) {
            return params.getOrDefault(k, List.of());
        }

        Long lng(String k) {
            String v = p(k);
            if (v == null || v.isEmpty() || v.equals("null")) return null;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Parameter " + k + " must be a number");
            }
        }

        long need(String k) {
            Long v = lng(k);
            if (v == null) throw new ApiError(400, "Parameter " + k + " is required");
            return v;
        }

        Integer integer(String k) {
            Long v = lng(k);
            return v == null ? null : v.intValue();
        }

        boolean bool(String k) {
            return "true".equalsIgnoreCase(p(k));
        }

        Boolean boolOrNull(String k) {
            String v = p(k);
            return v == null || v.isEmpty() ? null : Boolean.valueOf(v.trim());
        }

        String arg(int i) {
            return args.get(i);
        }

        long argLong(int i) {
            try {
                return Long.parseLong(args.get(i));
            } catch (NumberFormatException e) {
                throw new ApiError(404, "Not found: " + path);
            }
        }

        /** A string member of the JSON body object, or null. */
        String json(String k) {
            if (body == null || !body.isJsonObject()) return null;
            JsonElement e = body.getAsJsonObject().get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        List<String> headers(String name) {
            return headers.values(name);
        }
    }
}
