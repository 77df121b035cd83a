/*
 * Serves every endpoint from memory, seeded once at construction from the backend/data.json
 * resource: date strings become epoch milliseconds, passwords and profile properties move out of
 * the user objects, songs nested in events and polls are flattened with a parentId, the relations
 * fill the like, vote, follow and block sets, and nextId starts just above the largest seeded id.
 * Each endpoint method reads its Req, finds the viewer through the tokens map filled by login,
 * changes the shared maps and returns deep copies that carry viewer-dependent fields such as
 * liked, following and counts. List results go through page(), whose default page size is 15.
 * sendMessage also pushes the rendered message through Stomp. Changes stay in these maps and are
 * never written back to the resource.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import backend.Backend.ApiError;
import backend.Backend.Req;

/**
 * The in-memory store and what every endpoint does with it. Calls run under the store's monitor
 * (Backend.handle). Objects are kept as JSON with the app's model keys; what depends on the viewer
 * or on other objects (liked, following, counts, the author's name, ...) is added when rendered.
 */
final class Store {

    private static final Set<String> DATE_KEYS = Set.of("date", "dayDate", "startTime", "finishTime", "startDate", "endDate");
    private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9_.]{3,30}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern MENTION = Pattern.compile("@([A-Za-z0-9_.]{3,30})");
    private static final Set<String> GENDERS = Set.of("GENRE_MALE", "GENRE_FEMALE", "GENRE_OTHER");

    private final Media media;
    private final Stomp stomp;
    final JsonObject settings;
    final JsonArray maps;
    private final JsonObject siteMap;
    private final List<String> notificationTypes = new ArrayList<>();

    private final Map<Long, JsonObject> users = new LinkedHashMap<>(), posts = new LinkedHashMap<>(),
            comments = new LinkedHashMap<>(), events = new LinkedHashMap<>(), songs = new LinkedHashMap<>(),
            polls = new LinkedHashMap<>(), artists = new LinkedHashMap<>(), stages = new LinkedHashMap<>(),
            lineups = new LinkedHashMap<>(), categories = new LinkedHashMap<>(), galleries = new LinkedHashMap<>(),
            musics = new LinkedHashMap<>(), ads = new LinkedHashMap<>(), notifications = new LinkedHashMap<>(),
            messages = new LinkedHashMap<>();
    /** object id -> user ids: likes of posts, comments, lineup slots and ads; votes for songs; followers of events. */
    private final Map<Long, Set<Long>> likes = new HashMap<>(), votes = new HashMap<>(), eventFollows = new HashMap<>();
    /** user id -> user ids */
    private final Map<Long, Set<Long>> following = new HashMap<>(), blocked = new HashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    private final Map<Long, Set<String>> notificationConfig = new HashMap<>();
    private final Map<Long, Map<String, String>> publicProps = new HashMap<>(), privateProps = new HashMap<>();
    /** Kept but never read back by the app: reports, push tokens, task results, ad actions, reset requests. */
    final Map<String, List<JsonObject>> records = new HashMap<>();
    private long nextId;

    Store(Media media, Stomp stomp) {
        this.media = media;
        this.stomp = stomp;
        JsonObject d = JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(
                Store.class.getResourceAsStream("/backend/data.json"), "backend/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        dates(d);
        media.placeholders(d);
        settings = d.getAsJsonObject("settings");
        maps = d.getAsJsonArray("maps");
        siteMap = d.getAsJsonObject("siteMap");
        d.getAsJsonArray("notificationTypes").forEach(e -> notificationTypes.add(e.getAsString()));
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("password")) passwords.put(id(u), u.remove("password").getAsString());
            JsonElement props = u.remove("properties");
            if (props != null) props.getAsJsonObject().entrySet().forEach(p -> props(id(u), false).put(p.getKey(), p.getValue().getAsString()));
            users.put(id(u), u);
        }
        Map<String, Map<Long, JsonObject>> tables = Map.ofEntries(Map.entry("posts", posts), Map.entry("comments", comments),
                Map.entry("events", events), Map.entry("polls", polls), Map.entry("artists", artists), Map.entry("stages", stages),
                Map.entry("lineups", lineups), Map.entry("categories", categories), Map.entry("galleries", galleries),
                Map.entry("musics", musics), Map.entry("ads", ads), Map.entry("notifications", notifications),
                Map.entry("messages", messages));
        tables.forEach((k, t) -> {
            if (d.has(k)) d.getAsJsonArray(k).forEach(e -> t.put(id(e.getAsJsonObject()), e.getAsJsonObject()));
        });
        // Songs are written inside their event ("songs") or poll ("votes") and kept flat with a parentId.
        for (Map<Long, JsonObject> t : List.of(events, polls)) {
            for (JsonObject parent : t.values()) {
                JsonElement list = parent.remove(t == events ? "songs" : "votes");
                if (list != null) list.getAsJsonArray().forEach(s -> songs.put(id(put(s.getAsJsonObject(), "parentId", id(parent))), s.getAsJsonObject()));
            }
        }
        JsonObject rel = d.getAsJsonObject("relations");
        Map.of("follows", following, "blocks", blocked, "likes", likes, "votes", votes, "eventFollows", eventFollows).forEach((k, into) -> {
            if (rel.has(k)) rel.getAsJsonObject(k).entrySet().forEach(m -> m.getValue().getAsJsonArray()
                    .forEach(v -> set(into, Long.parseLong(m.getKey())).add(v.getAsLong())));
        });
        nextId = 1 + Stream.concat(Stream.of(users, songs), tables.values().stream()).flatMap(t -> t.keySet().stream())
                .mapToLong(Long::longValue).max().orElse(0);
    }

    /** Dates in data.json are written "2027-07-09" or "2027-07-09T20:00:00Z"; the app wants epoch ms. */
    private static void dates(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(Store::dates);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
            JsonElement v = m.getValue();
            if (DATE_KEYS.contains(m.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                String s = v.getAsString();
                m.setValue(new JsonPrimitive(s.length() == 10 ? LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                        : Instant.parse(s).toEpochMilli()));
            } else {
                dates(v);
            }
        }
    }

    // ================================================================ small helpers

    /** Sets key/value pairs (null, String, Number, Boolean, JsonElement, List, Map) on o and returns o. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], Backend.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject obj(Object... kv) { return put(new JsonObject(), kv); }

    static long id(JsonObject o) { return o.get("id").getAsLong(); }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long opt(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    static long num(JsonObject o, String k) { return opt(o, k) == null ? 0 : opt(o, k); }

    private static boolean flag(JsonObject o, String k) { return o.has(k) && o.get(k).getAsBoolean(); }

    private static Set<Long> set(Map<Long, Set<Long>> m, long k) { return m.computeIfAbsent(k, x -> new LinkedHashSet<>()); }

    private static int count(Map<Long, Set<Long>> m, long k) { return m.getOrDefault(k, Set.of()).size(); }

    private static boolean has(Map<Long, Set<Long>> m, long k, Long v) { return v != null && m.getOrDefault(k, Set.of()).contains(v); }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static boolean contains(String hay, String q) {
        return hay != null && hay.toLowerCase(Locale.ROOT).contains(q.trim().toLowerCase(Locale.ROOT));
    }

    private static ApiError err(int status, String message) { return new ApiError(status, message); }

    private static JsonObject msg(String text) { return obj("message", text); }

    private long newId() { return nextId++; }

    private void record(String kind, JsonObject o) {
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(put(o, "date", System.currentTimeMillis()));
    }

    private static <T> JsonObject page(List<T> all, Integer page, Integer size, Function<T, ? extends JsonElement> render) {
        int sz = size == null || size <= 0 ? 15 : size, pg = page == null || page < 0 ? 0 : page;
        int total = all.size(), pages = (total + sz - 1) / sz;
        JsonArray data = new JsonArray();
        for (int i = pg * sz; i < Math.min(total, (pg + 1) * sz); i++) data.add(render.apply(all.get(i)));
        return obj("data", data, "totalPages", pages, "totalElements", total, "first", pg == 0,
                "last", pg >= pages - 1, "hasNext", pg < pages - 1, "hasPrevious", pg > 0);
    }

    private static JsonObject page(Req r, Stream<JsonObject> all) {
        return page(all.collect(Collectors.toList()), r.integer("page"), r.integer("size"), x -> x);
    }

    // ================================================================ authentication

    /** The signed-in user, or null without a known X-AUTH-TOKEN (saveNewsletter may carry two). */
    Long viewer(Req r) {
        Long found = null;
        for (String t : r.headers("X-AUTH-TOKEN")) if (tokens.containsKey(t)) found = tokens.get(t);
        return found;
    }

    /** The signed-in user; 401 without a token, 403 with a token this server does not know (or no longer). */
    long me(Req r) {
        Long v = viewer(r);
        if (v != null) return v;
        throw r.headers("X-AUTH-TOKEN").isEmpty() ? err(401, "Authentication required") : err(403, "Invalid or expired token");
    }

    private JsonObject login(long userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return obj("token", token, "user", user(users.get(userId), userId, false));
    }

    // ================================================================ users

    private JsonObject userBy(String key, String value) {
        return value == null ? null : users.values().stream().filter(u -> value.trim().equalsIgnoreCase(str(u, key))).findFirst().orElse(null);
    }

    private JsonObject userNamed(String name) { return userBy("userName", name); }

    private JsonObject known(JsonObject u) {
        if (u == null) throw err(404, "User not found");
        return u;
    }

    private int followers(long userId) { return (int) following.values().stream().filter(s -> s.contains(userId)).count(); }

    private boolean blockedEither(long a, long b) { return has(blocked, a, b) || has(blocked, b, a); }

    /** A User as the viewer sees it: e-mail only for oneself, textProperties when asked for. */
    private JsonObject user(JsonObject u, Long viewer, boolean properties) {
        long id = id(u);
        JsonObject o = u.deepCopy();
        if (viewer == null || viewer != id) o.remove("email");
        put(o, "fullName", fullName(u), "following", viewer != null && has(following, viewer, id), "blocked", viewer != null && has(blocked, viewer, id),
                "numberOfFollowers", followers(id), "numberOfFollowing", count(following, id));
        Map<String, String> p = publicProps.getOrDefault(id, Map.of());
        if (properties) put(o, "textProperties", p.isEmpty() ? null : p.entrySet().stream()
                .map(e -> e.getKey() + ": " + e.getValue()).collect(Collectors.joining(", ")));
        return o;
    }

    private static String fullName(JsonObject u) {
        String full = (Objects.toString(str(u, "firstName"), "") + " " + Objects.toString(str(u, "lastName"), "")).trim();
        return full.isEmpty() ? str(u, "userName") : full;
    }

    /** IMUser: id, userName, fullName, photoImage. */
    private JsonObject imUser(long id) {
        JsonObject u = users.get(id);
        return obj("id", id, "userName", str(u, "userName"), "fullName", fullName(u), "photoImage", str(u, "photoImage"));
    }

    /** Adds the author's name, photo and badge to a post or comment. */
    private JsonObject author(JsonObject o, long userId) {
        JsonObject u = users.get(userId);
        return put(o, "userName", str(u, "userName"), "fullName", fullName(u), "userPhoto", str(u, "photoImage"), "verified", flag(u, "verified"));
    }

    private String validUserName(String name, Long self) {
        if (blank(name) || !USERNAME.matcher(name.trim()).matches()) throw err(400, "A user name has 3 to 30 letters, digits, dots or underscores");
        JsonObject other = userNamed(name);
        if (other != null && !Objects.equals(id(other), self)) throw err(409, "This user name is already taken");
        return name.trim();
    }

    private String validEmail(String email, Long self) {
        if (blank(email) || !EMAIL.matcher(email.trim()).matches()) throw err(400, "Please enter a valid e-mail address");
        JsonObject other = userBy("email", email);
        if (other != null && !Objects.equals(id(other), self)) throw err(409, "This e-mail is already registered");
        return email.trim();
    }

    private Map<String, String> props(long userId, boolean secret) {
        return (secret ? privateProps : publicProps).computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    Object checkUsername(Req r) {
        validUserName(r.p("username"), viewer(r));
        return msg("User name is available");
    }

    Object checkEmail(Req r) {
        validEmail(r.p("email"), viewer(r));
        return msg("E-mail is available");
    }

    Object existEmail(Req r) { return obj("exist", userBy("email", r.p("email")) != null); }

    Object suggestUserName(Req r) {
        String base = (Objects.toString(r.p("firstName"), "") + Objects.toString(r.p("lastName"), ""))
                .toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_.]", "");
        base = base.length() < 3 ? base + "user" : base.substring(0, Math.min(24, base.length()));
        String name = base;
        for (int i = 1; userNamed(name) != null; i++) name = base + i;
        return obj("userName", name);
    }

    Object login(Req r) {
        String name = r.p("username"), password = r.p("password");
        if (blank(name) || password == null) throw err(400, "User name and password are required");
        JsonObject u = userNamed(name) != null ? userNamed(name) : userBy("email", name);
        if (u == null || !password.equals(passwords.get(id(u)))) throw err(400, "Invalid username or password");
        return login(id(u));
    }

    /** Facebook/Google: the provider's token cannot be checked here, only that one came; the account is found by e-mail or name. */
    Object loginSocial(Req r, String tokenKey) {
        if (blank(r.p(tokenKey))) throw err(400, "Missing " + tokenKey);
        JsonObject u = userBy("email", r.p("username")) != null ? userBy("email", r.p("username")) : userNamed(r.p("username"));
        if (u == null) throw err(400, "Invalid email or username");
        return login(id(u));
    }

    /** singUpRegister (multipart, password) or singUpFacebook/Google (form or multipart, provider token). */
    Object signUp(Req r, String socialToken) {
        String email = validEmail(r.p("email"), null), name = validUserName(r.p("username"), null), password = r.p("password");
        if (socialToken == null && (password == null || password.trim().length() < 6)) throw err(400, "The password needs at least 6 characters");
        if (socialToken == null && r.has("repeatPassword") && !password.equals(r.p("repeatPassword"))) throw err(400, "Passwords do not match");
        if (socialToken != null && blank(r.p(socialToken))) throw err(400, "Missing " + socialToken);
        JsonObject u = obj("id", newId(), "userName", name, "email", email, "verified", false);
        profileFields(u, r);
        users.put(id(u), u);
        if (socialToken == null) passwords.put(id(u), password);
        return login(id(u));
    }

    /** Fields that sign-up and saveProfile share. monthOfBirth is 1-based (1 = January). */
    private void profileFields(JsonObject u, Req r) {
        for (String k : List.of("firstName", "lastName", "bio", "city")) if (r.has(k)) put(u, k, blank(r.p(k)) ? null : r.p(k).trim());
        if (r.has("country")) {
            String c = r.p("country").trim().toUpperCase(Locale.ROOT);
            if (!c.matches("[A-Z]{2}")) throw err(400, "Country must be a two-letter code");
            put(u, "country", c);
        }
        if (r.has("gender")) {
            if (!GENDERS.contains(r.p("gender"))) throw err(400, "Unknown gender " + r.p("gender"));
            put(u, "gender", r.p("gender"));
        }
        Integer d = r.integer("dayOfBirth"), m = r.integer("monthOfBirth"), y = r.integer("yearOfBirth");
        if (d != null || m != null || y != null) {
            LocalDate born;
            try {
                born = LocalDate.of(y, m, d);
            } catch (RuntimeException e) {
                throw err(400, "Invalid date of birth (day, month 1-12, year)");
            }
            if (born.isAfter(LocalDate.now())) throw err(400, "The date of birth is in the future");
            put(u, "dayOfBirth", d, "monthOfBirth", m, "yearOfBirth", y);
        }
        for (String k : List.of("receiveClientEmails", "receiveSecondScreenEmails")) if (r.has(k)) put(u, k, r.boolOrNull(k));
        if (r.files.containsKey("photo")) {
            put(u, "photoImage", media.store(newId(), r.files.get("photo")));
        } else {
            for (String k : List.of("userPhoto", "photo")) if (r.p(k) != null && r.p(k).matches("https?://.+")) put(u, "photoImage", r.p(k));
        }
        if (r.has("ext")) {
            try {
                JsonParser.parseString(r.p("ext")).getAsJsonObject().entrySet().forEach(e -> props(id(u), false).put(e.getKey(), e.getValue().getAsString()));
            } catch (RuntimeException e) {
                throw err(400, "ext must be a JSON object");
            }
        }
    }

    Object saveProfile(Req r) {
        long me = me(r);
        JsonObject u = users.get(me).deepCopy();
        if (r.has("email")) put(u, "email", validEmail(r.p("email"), me));
        if (r.has("username")) put(u, "userName", validUserName(r.p("username"), me));
        profileFields(u, r);
        users.put(me, u);
        return user(u, me, true);
    }

    Object uploadCover(Req r) {
        long me = me(r);
        Req.Part photo = r.files.get("photo");
        if (photo == null || photo.bytes.length == 0) throw err(400, "No photo was sent");
        return user(put(users.get(me), "coverImage", media.store(newId(), photo)), me, false);
    }

    Object forgotPassword(Req r) {
        JsonObject u = userBy("email", r.p("email"));
        if (u == null) throw err(404, "There is no account with this e-mail");
        record("passwordResets", obj("userId", id(u)));
        return msg("We have sent password reset instructions to " + str(u, "email"));
    }

    Object changePassword(Req r) {
        long me = me(r);
        String old = r.p("old_password"), neu = r.p("new_password");
        if (old == null || !old.equals(passwords.get(me))) throw err(400, "The current password is wrong");
        if (neu == null || neu.trim().length() < 6) throw err(400, "The new password needs at least 6 characters");
        passwords.put(me, neu);
        return msg("Your password has been changed");
    }

    Object savePushToken(Req r) {
        if (blank(r.p("token"))) throw err(400, "Parameter token is required");
        long item = newId();
        record("pushTokens", obj("itemId", item, "token", r.p("token"), "deviceId", r.p("deviceId"), "os", r.p("os"),
                "sandbox", r.bool("sandbox"), "userId", viewer(r)));
        return obj("endpointArn", "stand-in:push:" + r.p("os") + ":" + item, "itemId", item);
    }

    Object loadProperties(Req r) { return publicProps.getOrDefault(id(known(userNamed(r.p("username")))), Map.of()); }

    /** The form's fields become the viewer's properties; private=true keeps them apart from the public ones. */
    Object saveProperties(Req r) {
        Map<String, String> p = props(me(r), r.bool("private"));
        r.params.forEach((k, v) -> {
            if (!k.equals("private")) p.put(k, v.get(0));
        });
        return p;
    }

    Object myProperties(Req r) { return props(me(r), r.bool("private")); }

    Object scanUser(Req r) {
        JsonObject u = known(userNamed(r.p("username")));
        return obj("user", user(u, viewer(r), true), "properties", publicProps.getOrDefault(id(u), Map.of()), "meta", Map.of());
    }

    Object saveNewsletter(Req r) {
        put(users.get(me(r)), "receiveClientEmails", r.bool("receiveClientEmails"), "receiveSecondScreenEmails", r.bool("receiveSecondScreenEmails"));
        return msg("Your e-mail preferences have been saved");
    }

    Object logout(Req r) {
        r.headers("X-AUTH-TOKEN").forEach(tokens::remove);
        return msg("Logged out");
    }

    /** chat=true leaves out oneself and blocked people. */
    Object searchUsers(Req r) {
        Long v = viewer(r);
        String q = r.p("search");
        boolean chat = r.bool("chat"), props = r.bool("properties");
        return page(r, users.values().stream()
                .filter(u -> blank(q) || contains(str(u, "userName"), q) || contains(fullName(u), q))
                .filter(u -> !chat || v == null || (id(u) != v && !blockedEither(v, id(u))))
                .sorted(Comparator.comparing(u -> str(u, "userName").toLowerCase(Locale.ROOT))).map(u -> user(u, v, props)));
    }

    /** Most followed first, then most posts. */
    Object leaderboard(Req r) {
        Long v = viewer(r);
        Map<Long, Long> postCount = posts.values().stream().collect(Collectors.groupingBy(p -> num(p, "userId"), Collectors.counting()));
        return page(r, users.values().stream().sorted(Comparator.comparingInt((JsonObject u) -> -followers(id(u)))
                .thenComparing(u -> -postCount.getOrDefault(id(u), 0L)).thenComparing(u -> str(u, "userName")))
                .map(u -> user(u, v, false)));
    }

    /** followingList: whom user_id follows; else who follows user_id. Without user_id: the viewer's lists. */
    Object follows(Req r, boolean followingList) {
        Long v = viewer(r);
        long who = r.lng("user_id") != null ? id(known(users.get(r.lng("user_id")))) : me(r);
        return page(r, users.values().stream().filter(u -> followingList ? has(following, who, id(u)) : has(following, id(u), who))
                .map(u -> user(u, v, r.bool("properties"))));
    }

    Object profile(Req r) { return user(known(userNamed(r.p("username"))), viewer(r), r.bool("properties")); }

    Object follow(Req r, boolean on) {
        long me = me(r);
        JsonObject other = known(users.get(r.need("user_id")));
        long id = id(other);
        if (id == me) throw err(400, "You cannot follow yourself");
        if (!on) {
            set(following, me).remove(id);
            return msg("You no longer follow @" + str(other, "userName"));
        }
        if (blockedEither(me, id)) throw err(403, "You cannot follow this user");
        if (set(following, me).add(id)) notify(id, me, "FOLLOW_ME", null, null, "started following you");
        return msg("You are now following @" + str(other, "userName"));
    }

    /** Blocking also ends following both ways. */
    Object block(Req r, boolean on) {
        long me = me(r);
        JsonObject other = known(users.get(r.need("user_id")));
        long id = id(other);
        if (id == me) throw err(400, "You cannot block yourself");
        if (!on) {
            set(blocked, me).remove(id);
            return msg("@" + str(other, "userName") + " is unblocked");
        }
        set(blocked, me).add(id);
        set(following, me).remove(id);
        set(following, id).remove(me);
        return msg("@" + str(other, "userName") + " is blocked");
    }

    Object reportUser(Req r) {
        long me = me(r);
        record("userReports", obj("reporterId", me, "userId", id(known(users.get(r.need("user_id")))), "reason", r.p("reason")));
        return msg("Thank you, we will look into it");
    }

    Object likers(Req r) {
        Long v = viewer(r);
        return page(r, likes.getOrDefault(r.need("shareable_id"), Set.of()).stream().map(users::get).filter(Objects::nonNull)
                .map(u -> user(u, v, false)));
    }

    // ================================================================ notifications

    /** Kept when the recipient has the type switched on (all are, to start with). */
    private void notify(long to, long from, String type, Long shareableId, String shareableType, String text) {
        if (to == from || !config(to).contains(type) || blockedEither(to, from)) return;
        JsonObject n = obj("id", newId(), "userId", to, "actorId", from, "type", type, "shareableId", shareableId,
                "shareableType", shareableType, "message", text, "date", System.currentTimeMillis());
        notifications.put(id(n), n);
    }

    private Set<String> config(long userId) {
        return notificationConfig.computeIfAbsent(userId, k -> new LinkedHashSet<>(notificationTypes));
    }

    /** Newest first, with the name and photo of who did it, and the post's picture. */
    Object notifications(Req r) {
        long me = me(r);
        return page(r, notifications.values().stream().filter(n -> num(n, "userId") == me)
                .sorted(Comparator.comparingLong(n -> -num(n, "date"))).map(n -> {
                    JsonObject o = n.deepCopy(), actor = users.get(num(n, "actorId")), post = posts.get(num(n, "shareableId"));
                    o.remove("actorId");
                    put(o, "userName", str(actor, "userName"), "fullName", fullName(actor), "userPhoto", str(actor, "photoImage"));
                    if (post != null && "post".equals(str(n, "shareableType"))) {
                        put(o, "image", str(post, "photoFile") != null ? str(post, "photoFile") : str(post, "thumbnail"));
                    }
                    return o;
                }));
    }

    Object loadConfig(Req r) {
        Set<String> c = config(me(r));
        return notificationTypes.stream().filter(c::contains).collect(Collectors.toList());
    }

    Object saveConfig(Req r) {
        Set<String> c = config(me(r));
        String type = r.p("type");
        if (!notificationTypes.contains(type)) throw err(400, "Unknown notification type " + type);
        if (r.boolOrNull("value") == null) throw err(400, "Parameter value is required");
        if (r.bool("value")) c.add(type);
        else c.remove(type);
        return loadConfig(r);
    }

    // ================================================================ posts, comments, likes

    private JsonObject post(JsonObject p, Long viewer) {
        long id = id(p);
        return put(author(p.deepCopy(), num(p, "userId")), "viewCount", num(p, "viewCount"), "numberOfShares", num(p, "numberOfShares"),
                "numberOfComments", comments.values().stream().filter(c -> num(c, "postId") == id).count(),
                "numberOfLikes", count(likes, id), "liked", has(likes, id, viewer));
    }

    private JsonObject comment(JsonObject c, Long viewer) {
        return put(author(c.deepCopy(), num(c, "userId")), "numberOfLikes", count(likes, id(c)), "liked", has(likes, id(c), viewer));
    }

    private JsonObject postById(Long id) {
        JsonObject p = id == null ? null : posts.get(id);
        if (p == null) throw err(404, "Post not found");
        return p;
    }

    private void mentions(String text, long from, long postId) {
        Matcher m = MENTION.matcher(Objects.toString(text, ""));
        while (m.find()) if (userNamed(m.group(1)) != null) notify(id(userNamed(m.group(1))), from, "MENTION_ME", postId, "post", "mentioned you");
    }

    /** Create (postId null) or edit a post from a multipart body; a new photo replaces a video and the other way round. */
    Object savePost(Req r, Long postId) {
        long me = me(r);
        JsonObject p = postId == null ? obj("id", newId(), "userId", me, "date", System.currentTimeMillis()) : postById(postId).deepCopy();
        if (num(p, "userId") != me) throw err(403, "You can only edit your own posts");
        if (r.has("text")) put(p, "text", r.p("text"));
        String photo = r.files.containsKey("photo_file") ? media.store(newId(), r.files.get("photo_file")) : r.p("photo_url");
        String video = r.files.containsKey("video_file") ? media.store(newId(), r.files.get("video_file")) : r.p("video_url");
        String thumb = r.files.containsKey("thumbnail") ? media.store(newId(), r.files.get("thumbnail")) : r.p("thumbnail_url");
        if (!blank(photo)) {
            put(p, "photoFile", photo).remove("videoFile");
            p.remove("thumbnail");
        } else if (!blank(video)) {
            put(p, "videoFile", video, "thumbnail", thumb).remove("photoFile");
        }
        if (r.lng("event_id") != null) {
            if (!events.containsKey(r.lng("event_id"))) throw err(404, "Event not found");
            put(p, "eventId", r.lng("event_id"));
        }
        if (blank(str(p, "text")) && str(p, "photoFile") == null && str(p, "videoFile") == null) throw err(400, "A post needs text, a photo or a video");
        posts.put(id(p), p);
        mentions(str(p, "text"), me, id(p));
        return post(p, me);
    }

    Object deletePost(Req r) {
        long me = me(r);
        JsonObject p = postById(r.need("post_id"));
        if (num(p, "userId") != me) throw err(403, "You can only delete your own posts");
        posts.remove(id(p));
        comments.values().removeIf(c -> num(c, "postId") == id(p));
        return msg("The post has been deleted");
    }

    private Stream<JsonObject> visiblePosts(Long viewer, Long eventId) {
        return posts.values().stream().filter(p -> viewer == null || !blockedEither(viewer, num(p, "userId")))
                .filter(p -> eventId == null || eventId.equals(opt(p, "eventId")));
    }

    /** Newest first; each filter applies when given (search: in the text or title, e.g. a #tag). */
    Object postList(Req r, Long userId, Long eventId, String search, boolean live) {
        Long v = viewer(r);
        return page(r, visiblePosts(v, eventId).filter(p -> userId == null || num(p, "userId") == userId)
                .filter(p -> blank(search) || contains(str(p, "text"), search) || contains(str(p, "title"), search))
                .filter(p -> !live || flag(p, "live")).sorted(Comparator.comparingLong(p -> -num(p, "date"))).map(p -> post(p, v)));
    }

    /** Most liked, commented, shared and viewed first. */
    Object trending(Req r) {
        Long v = viewer(r);
        return page(r, visiblePosts(v, r.lng("event_id")).map(p -> post(p, v))
                .sorted(Comparator.comparingLong((JsonObject p) -> -(3 * num(p, "numberOfLikes") + 4 * num(p, "numberOfComments")
                        + 5 * num(p, "numberOfShares") + num(p, "viewCount"))).thenComparingLong(p -> -num(p, "date"))));
    }

    Object post(Req r) { return post(postById(r.need("post_id")), viewer(r)); }

    Object incViewCount(Req r) {
        JsonObject p = postById(r.need("post_id"));
        return obj("count", num(put(p, "viewCount", num(p, "viewCount") + 1), "viewCount"));
    }

    Object share(Req r) {
        JsonObject p = postById(r.need("post_id"));
        put(p, "numberOfShares", num(p, "numberOfShares") + 1);
        if (viewer(r) != null) notify(num(p, "userId"), viewer(r), "SHARED_MY_POST", id(p), "post", "shared your post");
        return obj("count", num(p, "numberOfShares"));
    }

    Object reportPost(Req r) {
        long me = me(r), post = id(postById(r.need("post_id")));
        if (blank(r.p("issues"))) throw err(400, "Please choose what is wrong with the post");
        record("postReports", obj("reporterId", me, "postId", post, "issues", r.p("issues")));
        return msg("Thank you for your report");
    }

    /** Newest first (the app reverses each page). */
    Object comments(Req r) {
        Long v = viewer(r);
        long postId = id(postById(r.need("shareable_id")));
        return page(r, comments.values().stream().filter(c -> num(c, "postId") == postId)
                .filter(c -> v == null || !blockedEither(v, num(c, "userId")))
                .sorted(Comparator.comparingLong(c -> -num(c, "date"))).map(c -> comment(c, v)));
    }

    Object createComment(Req r) {
        long me = me(r);
        JsonObject p = postById(r.need("post_id"));
        if (blank(r.p("comment"))) throw err(400, "The comment is empty");
        JsonObject c = obj("id", newId(), "postId", id(p), "userId", me, "date", System.currentTimeMillis(), "text", r.p("comment").trim());
        comments.put(id(c), c);
        notify(num(p, "userId"), me, "COMMENT_MY_POST", id(p), "post", "commented on your post");
        mentions(str(c, "text"), me, id(p));
        return comment(c, me);
    }

    /** By its author or by the post's author. */
    Object deleteComment(Req r) {
        long me = me(r);
        JsonObject c = comments.get(r.need("comment_id"));
        if (c == null) throw err(404, "Comment not found");
        if (num(c, "userId") != me && num(posts.get(num(c, "postId")), "userId") != me) throw err(403, "You can only delete your own comments");
        comments.remove(id(c));
        return msg("The comment has been deleted");
    }

    /** Toggles the viewer's like of a post, comment, lineup slot or ad. */
    Object like(Req r) {
        long me = me(r), id = r.need("shareable_id");
        if (Stream.of(posts, comments, lineups, ads).noneMatch(t -> t.containsKey(id))) throw err(404, "Nothing to like with id " + id);
        Set<Long> s = set(likes, id);
        boolean liked = !s.remove(me) && s.add(me);
        if (liked && posts.containsKey(id)) notify(num(posts.get(id), "userId"), me, "LIKE_MY_POST", id, "post", "liked your post");
        return obj("hasLike", liked, "count", s.size());
    }

    // ================================================================ polls, events

    private JsonArray songsOf(long parentId, Long viewer) {
        JsonArray a = new JsonArray();
        songs.values().stream().filter(s -> num(s, "parentId") == parentId)
                .forEach(s -> a.add(put(s.deepCopy(), "numberOfLikes", count(votes, id(s)), "liked", has(votes, id(s), viewer))));
        return a;
    }

    /** One vote per poll (or event): voting moves the viewer's vote to this song; voting again takes it back. */
    Object vote(Req r) {
        long me = me(r);
        JsonObject song = songs.get(r.need("shareable_id"));
        if (song == null) throw err(404, "Song not found");
        boolean had = has(votes, id(song), me);
        songs.values().stream().filter(s -> num(s, "parentId") == num(song, "parentId")).forEach(s -> set(votes, id(s)).remove(me));
        if (!had) set(votes, id(song)).add(me);
        return obj("hasLike", !had, "count", count(votes, id(song)));
    }

    Object polls(Req r) {
        Long v = viewer(r);
        return page(r, polls.values().stream().map(p -> put(p.deepCopy(), "votes", songsOf(id(p), v))));
    }

    private JsonObject event(JsonObject e, Long viewer) {
        return put(e.deepCopy(), "numberOfTracking", count(eventFollows, id(e)), "following", has(eventFollows, id(e), viewer),
                "songs", songsOf(id(e), viewer));
    }

    /** type "past": ended (latest first); "upcoming": not ended; another: events of that type; none or "all": all. user_id: events that user follows. */
    Object events(Req r) {
        Long v = viewer(r), userId = r.lng("user_id");
        String type = r.p("type");
        long now = System.currentTimeMillis();
        boolean past = "past".equals(type);
        Predicate<JsonObject> ofType = e -> blank(type) || type.equals("all") || (past ? num(e, "endDate") < now
                : type.equals("upcoming") ? num(e, "endDate") >= now : type.equals(str(e, "type")));
        return page(r, events.values().stream().filter(ofType).filter(e -> userId == null || has(eventFollows, id(e), userId))
                .sorted(Comparator.comparingLong(e -> (past ? -1 : 1) * num(e, "startDate"))).map(e -> event(e, v)));
    }

    Object event(Req r, long id) {
        if (!events.containsKey(id)) throw err(404, "Event not found");
        return event(events.get(id), viewer(r));
    }

    /** maxNumberFollowers > 0 caps how many may follow. */
    Object followEvent(Req r, boolean on) {
        long me = me(r);
        JsonObject e = events.get(r.need("event_id"));
        if (e == null) throw err(404, "Event not found");
        Set<Long> s = set(eventFollows, id(e));
        if (!on) {
            s.remove(me);
            return msg("You no longer follow " + str(e, "name"));
        }
        if (!s.contains(me) && num(e, "maxNumberFollowers") > 0 && s.size() >= num(e, "maxNumberFollowers")) throw err(400, "This event is full");
        s.add(me);
        return msg("You are following " + str(e, "name"));
    }

    Object eventSongs(Req r) {
        long id = r.need("event_id");
        if (!events.containsKey(id)) throw err(404, "Event not found");
        List<JsonObject> list = new ArrayList<>();
        songsOf(id, viewer(r)).forEach(s -> list.add(s.getAsJsonObject()));
        return page(r, list.stream());
    }

    // ================================================================ lineup, artists

    /** A slot as the lineup screens read it: start and finish as the time of day (ms after midnight UTC) on its dayDate. */
    private JsonObject slot(JsonObject l) {
        JsonObject o = l.deepCopy();
        o.remove("stageId");
        for (String k : List.of("startTime", "finishTime")) o.addProperty(k, Math.floorMod(num(l, k), 86_400_000L));
        JsonArray a = new JsonArray();
        JsonElement ids = o.remove("artistIds");
        if (ids != null) ids.getAsJsonArray().forEach(i -> a.add(listed(artists.get(i.getAsLong()))));
        return put(o, "artists", a);
    }

    /** An artist as lists carry it: the bio as plain text (only the artist's own page has its HTML). */
    private JsonObject listed(JsonObject artist) {
        JsonObject o = artist.deepCopy();
        if (o.has("bio")) o.addProperty("bio", str(o, "bio").replaceAll("<[^>]*>", ""));
        return o;
    }

    private JsonObject stage(JsonObject s, List<JsonObject> slots) {
        JsonArray a = new JsonArray();
        slots.forEach(l -> a.add(slot(l)));
        return put(s.deepCopy(), "lineups", a);
    }

    Object artists(Req r) {
        String q = r.p("search");
        return page(r, artists.values().stream().filter(a -> blank(q) || contains(str(a, "name"), q))
                .sorted(Comparator.comparing(a -> str(a, "name").toLowerCase(Locale.ROOT))).map(this::listed));
    }

    Object artist(long id) {
        if (!artists.containsKey(id)) throw err(404, "Artist not found");
        return artists.get(id);
    }

    Object lineupDates() { return lineups.values().stream().map(l -> num(l, "dayDate")).distinct().sorted().collect(Collectors.toList()); }

    /** The stages (in their order) that have slots on that day, the slots sorted by start time, ASC or DESC. */
    Object lineups(Req r) {
        long date = r.need("date");
        boolean desc = "DESC".equalsIgnoreCase(r.p("sortOrder"));
        JsonArray out = new JsonArray();
        for (JsonObject s : stages.values()) {
            List<JsonObject> slots = lineups.values().stream().filter(l -> num(l, "stageId") == id(s) && num(l, "dayDate") == date)
                    .sorted(Comparator.comparingLong(l -> (desc ? -1 : 1) * num(l, "startTime"))).collect(Collectors.toList());
            if (!slots.isEmpty()) out.add(stage(s, slots));
        }
        return out;
    }

    /** The slot's stage with the slot as its only lineup. */
    Object lineup(long id) {
        if (!lineups.containsKey(id)) throw err(404, "Lineup not found");
        return stage(stages.get(num(lineups.get(id), "stageId")), List.of(lineups.get(id)));
    }

    // ================================================================ info sections

    /** The categories of a type at one level: top level without parentId, else that category's children. */
    Object categories(Req r) {
        String type = r.p("type");
        Long parent = r.lng("parentId");
        return page(r, categories.values().stream().filter(c -> type == null || type.equals(str(c, "type")))
                .filter(c -> Objects.equals(opt(c, "parentId"), parent)).map(c -> put(c.deepCopy(), "numberOfChildren",
                        categories.values().stream().filter(x -> num(x, "parentId") == id(c)).count())));
    }

    Object galleries(Req r, Long parent) {
        if (parent != null && !galleries.containsKey(parent)) throw err(404, "Gallery not found");
        return page(r, galleries.values().stream().filter(g -> Objects.equals(opt(g, "parentId"), parent)).map(g -> put(g.deepCopy(),
                "numberOfPhotos", galleries.values().stream().filter(x -> num(x, "parentId") == id(g)).count())));
    }

    /** google=true adds the bounds for laying the image over a map; otherwise the image alone. */
    Object siteMap(Req r) { return r.bool("google") ? siteMap : obj("url", siteMap.get("url")); }

    Object musics(Req r) { return page(r, musics.values().stream()); }

    /** q in names and titles; type one of artists, events, users, lineups, or none for all. */
    Object search(Req r) {
        String q = Objects.toString(r.p("q"), ""), type = r.p("type");
        Long v = viewer(r);
        List<JsonObject> out = new ArrayList<>();
        if (type == null || type.equals("artists")) {
            artists.values().stream().filter(a -> contains(str(a, "name"), q)).forEach(a -> out.add(hit(a, "artists", str(a, "name"), null, str(a, "photoFile"))));
        }
        if (type == null || type.equals("events")) {
            events.values().stream().filter(e -> contains(str(e, "name"), q) || contains(str(e, "venue"), q)).forEach(e -> out.add(put(
                    hit(e, "events", str(e, "name"), str(e, "venue"), str(e, "photoImage")), "startTime", num(e, "startDate"), "finishTime", num(e, "endDate"))));
        }
        if (type == null || type.equals("users")) {
            users.values().stream().filter(u -> v == null || !blockedEither(v, id(u)))
                    .filter(u -> contains(str(u, "userName"), q) || contains(fullName(u), q)).forEach(u -> {
                        String props = str(user(u, v, r.bool("properties")), "textProperties");
                        out.add(put(hit(u, "users", fullName(u), props != null ? props : "@" + str(u, "userName"), str(u, "photoImage")),
                                "userName", str(u, "userName")));
                    });
        }
        if (type == null || type.equals("lineups")) {
            for (JsonObject l : lineups.values()) {
                JsonArray acts = slot(l).getAsJsonArray("artists");
                List<String> names = new ArrayList<>();
                acts.forEach(a -> names.add(str(a.getAsJsonObject(), "name")));
                String title = !blank(str(l, "title")) ? str(l, "title") : String.join(", ", names), stage = str(stages.get(num(l, "stageId")), "title");
                if (!contains(title, q) && names.stream().noneMatch(n -> contains(n, q)) && !contains(stage, q)) continue;
                String photo = str(l, "photoFile") != null || names.size() != 1 ? str(l, "photoFile") : str(acts.get(0).getAsJsonObject(), "photoFile");
                out.add(put(hit(l, "lineups", title, String.join(", ", names), photo), "startTime", num(l, "startTime"), "finishTime",
                        num(l, "finishTime"), "tags", List.of(LocalDate.ofEpochDay(num(l, "dayDate") / 86_400_000L).toString(), stage)));
            }
        }
        return page(r, out.stream());
    }

    private static JsonObject hit(JsonObject of, String type, String title, String subTitle, String photo) {
        return obj("id", id(of), "type", type, "title", title, "subTitle", subTitle, "photo", photo);
    }

    // ================================================================ chat

    private JsonObject message(JsonObject m) {
        return obj("id", id(m), "date", num(m, "date"), "message", str(m, "message"), "readFlag", flag(m, "readFlag"),
                "sender", imUser(num(m, "senderId")), "recipient", imUser(num(m, "recipientId")));
    }

    /** One row per person the viewer has messages with, latest conversation first, with the unread count. */
    Object chats(Req r) {
        long me = me(r);
        Map<Long, Long> latest = new HashMap<>(), unread = new HashMap<>();
        for (JsonObject m : messages.values()) {
            long s = num(m, "senderId"), t = num(m, "recipientId");
            if (s != me && t != me) continue;
            latest.merge(s == me ? t : s, num(m, "date"), Math::max);
            if (t == me && !flag(m, "readFlag")) unread.merge(s, 1L, Long::sum);
        }
        return page(r, latest.keySet().stream().sorted(Comparator.comparingLong(o -> -latest.get(o)))
                .map(o -> obj("user", imUser(o), "unreadMessages", unread.getOrDefault(o, 0L))));
    }

    /** The conversation with recipient, newest first; lastTime pages back to older messages. */
    Object messages(Req r) {
        long me = me(r), other = id(known(userNamed(r.p("recipient"))));
        Long before = r.lng("lastTime");
        List<JsonObject> list = messages.values().stream()
                .filter(m -> (num(m, "senderId") == me && num(m, "recipientId") == other) || (num(m, "senderId") == other && num(m, "recipientId") == me))
                .filter(m -> before == null || num(m, "date") < before)
                .sorted(Comparator.comparingLong(m -> -num(m, "date"))).collect(Collectors.toList());
        return put(page(list, 0, r.integer("size"), this::message), "first", before == null, "hasPrevious", before != null);
    }

    Object markRead(Req r) {
        long me = me(r);
        int n = 0;
        for (String s : r.all("ids")) {
            JsonObject m = s.trim().matches("\\d+") ? messages.get(Long.parseLong(s.trim())) : null;
            if (m != null && num(m, "recipientId") == me) {
                put(m, "readFlag", true);
                n++;
            }
        }
        return msg(n + " message(s) marked as read");
    }

    /** Keeps a message (REST send or STOMP SEND) and pushes it to the recipient's STOMP channel. */
    JsonObject sendMessage(Req unused, long me, String toName, String text) {
        long to = id(known(userNamed(toName)));
        if (to == me) throw err(400, "You cannot message yourself");
        if (blockedEither(me, to)) throw err(403, "You cannot message this user");
        if (blank(text)) throw err(400, "The message is empty");
        long last = messages.values().stream().mapToLong(m -> num(m, "date")).max().orElse(0);
        JsonObject m = obj("id", newId(), "date", Math.max(System.currentTimeMillis(), last + 1), "message", text,
                "readFlag", false, "senderId", me, "recipientId", to);
        messages.put(id(m), m);
        JsonObject out = message(m);
        stomp.deliver(to, out);
        return out;
    }

    // ================================================================ background work, ads

    Object tasks(Req r) {
        if (r.body == null || !r.body.isJsonArray()) throw err(400, "A JSON array of task results is expected");
        Long v = viewer(r);
        r.body.getAsJsonArray().forEach(e -> record("tasks", obj("userId", v, "result", e)));
        return msg("Saved " + r.body.getAsJsonArray().size() + " result(s)");
    }

    /** Ads whose targeting (countries, genders, minAge, maxAge) fits; an untargeted ad fits everyone. */
    Object ads(Req r) {
        String country = r.p("country"), gender = r.p("gender");
        Integer age = r.integer("age"), size = r.integer("size");
        JsonArray out = new JsonArray();
        for (JsonObject a : ads.values()) {
            if (a.has("countries") && !a.getAsJsonArray("countries").contains(new JsonPrimitive(Objects.toString(country)))) continue;
            if (a.has("genders") && !a.getAsJsonArray("genders").contains(new JsonPrimitive(Objects.toString(gender)))) continue;
            if ((a.has("minAge") || a.has("maxAge")) && (age == null || age < num(a, "minAge") || (a.has("maxAge") && age > num(a, "maxAge")))) continue;
            if (size != null && out.size() >= size) break;
            out.add(obj("id", id(a), "user", a.get("user"), "content", a.get("content"), "link", a.get("link"),
                    "thumbnail", a.get("thumbnail"), "image", a.get("image"), "video", a.get("video")));
        }
        return out;
    }

    /** Counts an action on an ad campaign: each ad is its own campaign, named by the ad's id. */
    Object adAction(Req r) {
        long campaign = r.need("campaign");
        if (!ads.containsKey(campaign)) throw err(404, "Unknown campaign " + campaign);
        if (blank(r.p("actionType"))) throw err(400, "Parameter actionType is required");
        JsonObject o = obj("id", newId(), "campaign", campaign, "actionType", r.p("actionType"));
        record("adActions", put(o.deepCopy(), "userId", viewer(r)));
        return o;
    }
}
