/*
 * Stand-in for the app's backend, which cannot be had: a small working replacement, written from
 * the calls the app makes (NetworkService, its resources and SocketService), over in-memory state.
 * It serves the REST endpoints, the presigned uploads and their files, the GIF search and, through
 * Chat, the chat websocket at im/v1/ws. Bound to 127.0.0.1 only. The media files are served over TLS
 * on a second port, with the key in stubs/server/standin.jks, which the test JVMs trust.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * One instance dispatches for both servers, the REST one and the HTTPS media one. Because dispatch
 * is synchronized, every handler reads and changes the shared maps and counters one request at a
 * time. The per-request fields req, me and arg are set during that call and must only be read
 * inside it.
 */
public final class Backend extends Dispatcher {

    /**
     * A user is signed in while access is non-null. Clearing access and refresh ends every
     * session, because bearer and refresh only look users up by these tokens. A null photo means
     * set-up is pending, which logIn and refresh report with status 422.
     */
    static final class User {
        long uid;
        String username, password, name, dob, email, iso, mobile, supid, fcmToken, access, refresh;
        String bio, languages, hometown, school, work, relationship, link;
        boolean emailVerified, mobileVerified, deactivated;
        long accessAt;
        Media photo;
        List<Media> tiles = new ArrayList<>();
        Map<String, String> prefs = new HashMap<>();
        Double lat, lng;
    }

    /**
     * The key is a random token that forms the last path segment of url, which points at the media
     * server. The bytes stay null until the PUT to that url arrives, so file and uploaded ignore a
     * Media until then.
     */
    static final class Media {
        int id;
        long owner;
        String key, url, type;
        byte[] bytes;
    }

    /**
     * The type is the number passed to notify: 1 for a profile view, 2 for a friend request, 3 for
     * a photo like and 4 for an accepted request. The from field is always the user signed in when
     * the note was made.
     */
    static final class Note {
        int id, type;
        long to, from;
        Media tile;
        String content, createdAt;
        boolean seen;
    }

    /**
     * Kilometres, compared in near with the great-circle distance.
     */
    static final double NEARBY_KM = 10;
    /**
     * Writes six fraction digits and an offset in the form +00:00, since now() always formats in
     * UTC.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSxxx");
    static final String[] RELATIONSHIPS = {"Single", "In a relationship", "Engaged", "Married", "It's complicated"};
    /**
     * The first string of each row is the category and the rest are its reasons. reportOptions
     * numbers the reasons from 1 across both rows in order, so Fake profile is 1 and Hate speech
     * is 6. A block made with a report stores that number.
     */
    static final String[][] REPORT_REASONS = {{"Profile", "Fake profile", "Inappropriate photos", "Underage user"},
            {"Behaviour", "Harassment", "Spam", "Hate speech"}};

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    /**
     * Insertion order is sign-up order, so the linear scans in holder, logIn, refresh and bearer
     * return the earliest matching user.
     */
    final Map<Long, User> users = new LinkedHashMap<>();
    /**
     * Kept symmetric: every add and remove is made on both uids' sets, through friendsOf and
     * unfriend.
     */
    final Map<Long, Set<Long>> friends = new HashMap<>();
    final Set<String> requests = new HashSet<>();      // "from>to"
    final Map<String, Integer> blocks = new HashMap<>(); // "by>whom" -> report reason id, 0 for none
    /**
     * Appended in creation order; notifications walks the list backwards so that the newest come
     * first.
     */
    final List<Note> notes = new ArrayList<>();
    final Map<String, Media> media = new HashMap<>();  // upload key -> media
    final Set<String> likes = new HashSet<>();         // "uid>tileId"
    final List<String> feedback = new ArrayList<>();
    final List<String> recoveries = new ArrayList<>();
    final Chat chat = new Chat(this);
    long nextUid = 1;
    /**
     * One counter serves both media and note ids, so a tile id never equals a notification id.
     */
    int nextId = 1;
    /** How long an access token is accepted before a refresh is needed. */
    public long accessTtlMillis = TimeUnit.HOURS.toMillis(1);

    private final MockWebServer server = new MockWebServer();
    private final MockWebServer mediaServer = new MockWebServer();
    private RecordedRequest req;
    private final List<String> arg = new ArrayList<>();
    private User me;

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL, ending in '/'. */
    public String start(int port) throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), port);
        mediaServer.setDispatcher(this);
        mediaServer.useHttps(tls().getSocketFactory(), false);
        mediaServer.start(InetAddress.getByName("127.0.0.1"), 0);
        return url();
    }

    /** The key that the media files are served with: the same keystore is the test JVMs' trust store. */
    private static SSLContext tls() throws IOException {
        // The path is relative, so it resolves against the JVM's working directory. The same
        // password opens both the store and its key.
        try (FileInputStream in = new FileInputStream("stubs/server/standin.jks")) {
            KeyStore keys = KeyStore.getInstance("JKS");
            keys.load(in, "standin".toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "standin".toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            // Null trust managers and random source make the context use the JDK defaults; only
            // the server side presents a key here.
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void stop() throws IOException {
        // Chat connections are closed before the servers shut down.
        chat.closeAll();
        server.shutdown();
        mediaServer.shutdown();
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend();
        // An optional first argument gives the port; otherwise 0, which picks a free one. The
        // printed URL lets a caller find the server.
        System.out.println(backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        // Joining the current thread never returns, so the process serves until it is killed.
        Thread.currentThread().join();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        try { // the server queues every request for takeRequest(); this one never takes them
            // Each drain uses a zero timeout, so it stops at the first empty poll. This keeps the
            // recorded-request queues of both servers from growing for the life of the process.
            while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) { }
            while (mediaServer.takeRequest(0, TimeUnit.MILLISECONDS) != null) { }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        req = request;
        // Cleared so that a user found for an earlier request is never seen by public routes.
        me = null;
        try {
            return route();
        } catch (RuntimeException e) {
            // Any unchecked failure in a handler becomes a 400 carrying the exception message, or
            // the text "null" when it has none. Examples are a non-numeric uid in parseLong,
            // malformed JSON, or an unknown entity in holder.
            return error(400, String.valueOf(e.getMessage()));
        }
    }

    private MockResponse route() {
        String p = req.getRequestUrl().encodedPath();
        // Matched on the path suffix alone, with any method and any prefix.
        if (p.endsWith("gifs/search") || p.endsWith("gifs/trending")) return gifs();
        if (on("GET gifs/img/*")) return gifImage(arg.get(0));
        if (on("GET media/files/*")) return file(arg.get(0));
        if (on("PUT media/files/*")) return upload(arg.get(0));
        if (on("POST auth/v1/signup")) return signUp(body());
        if (on("POST auth/v1/login")) return logIn(body());
        if (on("POST auth/v1/logout")) return logOut();
        if (on("POST auth/v1/refresh")) return refresh();
        if (on("GET profile/v1/available/*/*")) {
            // Returns 409 naming the entity if someone already holds the value, otherwise 200 with
            // an empty object.
            return holder(arg.get(0), arg.get(1), query("iso")) != null ? conflict(arg.get(0)) : ok(new JsonObject());
        }
        if (on("GET profile/v1/countryCodes")) return countryCodes();
        if (on("POST profile/v1/recover/*/*")) {
            User u = holder(arg.get(0), arg.get(1), query("iso"));
            if (u == null) return error(404, "no account with this " + arg.get(0));
            recoveries.add(u.uid + " " + arg.get(0)); // a mail or text would be sent from here
            return ok(new JsonObject());
        }
        if (on("GET profile/v1/relationshipPreferences")) return ok(gson.toJsonTree(RELATIONSHIPS));
        if (on("GET profile/v1/reportOptions")) return reportOptions();

        // The whole Authorization header is compared with the stored access token, so no scheme
        // prefix is stripped. An expired token gives null here.
        me = bearer(req.getHeader("Authorization"), true);
        // Checked before the 401 test, so a websocket upgrade reaches chat.upgrade even when no
        // valid user was found.
        if (req.getHeader("Upgrade") != null && p.equals("/im/v1/ws")) return chat.upgrade(req);
        if (me == null) return error(401, "not authorised");
        return routeSignedIn();
    }

    /**
     * Reached only with me non-null. Path arguments come from pathSegments and are already
     * percent-decoded, so a segment of Jane%20Doe is stored as "Jane Doe".
     */
    private MockResponse routeSignedIn() {
        JsonObject a;
        if (on("PUT profile/v1/dob/*")) { me.dob = arg.get(0); return ok(new JsonObject()); }
        if (on("PUT profile/v1/fullName/*")) { me.name = arg.get(0); return ok(new JsonObject()); }
        if (on("PUT profile/v1/username/*")) {
            User u = holder("username", arg.get(0), null);
            // holder ignores case, so a user may re-case their own username. A match on anyone
            // else is a conflict.
            if (u != null && u != me) return conflict("username");
            me.username = arg.get(0);
            return ok(new JsonObject());
        }
        if (on("PUT profile/v1/password")) {
            a = body();
            // A wrong or missing current password gets status 405, and the password is left
            // unchanged.
            if (!me.password.equals(str(a, "currentPassword"))) return error(405, "wrong current password");
            String next = str(a, "newPassword");
            if (next == null || next.isEmpty()) return error(400, "no new password");
            me.password = next;
            return ok(new JsonObject());
        }
        if (on("POST profile/v1/verify/*/*")) {
            // No mail or text can go out from here, so the entity counts as verified at once.
            User u = holder(arg.get(0), arg.get(1), query("iso"));
            // Re-verifying a value the caller already holds is allowed; a value held by another
            // user gives 409.
            if (u != null && u != me) return conflict(arg.get(0));
            if (arg.get(0).equals("email")) { me.email = arg.get(1); me.emailVerified = true; }
            else if (arg.get(0).equals("mobile")) { me.iso = query("iso"); me.mobile = arg.get(1); me.mobileVerified = true; }
            else return error(400, "unknown entity");
            return ok(new JsonObject());
        }
        if (on("PUT notification/v1/register")) { me.fcmToken = query("token"); return ok(new JsonObject()); }
        if (on("GET profile/v1/entities") || on("GET profile/v1/verified")) return ok(entities(me));
        // The misspelt path segment is matched literally.
        if (on("PUT profile/v1/prefrences")) {
            for (Map.Entry<String, JsonElement> e : body().entrySet()) {
                // JSON null values are skipped, so they keep the stored preference. A nested
                // object or array makes getAsString throw, which ends as a 400.
                if (!e.getValue().isJsonNull()) me.prefs.put(e.getKey(), e.getValue().getAsString());
            }
            return ok(new JsonObject());
        }
        if (on("PUT profile/v1/account")) {
            // Deactivation clears both tokens, which ends the session, and hides the user through
            // visible. The next successful logIn clears the flag and reports isReactivated.
            me.deactivated = true;
            me.access = me.refresh = null;
            chat.drop(me.uid);
            return ok(new JsonObject());
        }
        if (on("DELETE profile/v1/account")) { delete(me); return ok(new JsonObject()); }
        if (on("POST profile/v1/feedback")) { feedback.add(me.uid + ": " + str(body(), "feedback")); return ok(new JsonObject()); }
        if (on("PUT profile/v1/me")) {
            a = body();
            // Every profile field is overwritten, so a key left out of the body becomes null.
            me.bio = str(a, "bio"); me.languages = str(a, "languages"); me.hometown = str(a, "hometown");
            me.school = str(a, "school"); me.work = str(a, "work");
            me.relationship = str(a, "relationshipPreference"); me.link = str(a, "link");
            return ok(new JsonObject());
        }
        if (on("POST media/v1/urls")) return mediaUrls(body());
        if (on("POST media/v1/upload")) return mediaCallback(body());
        if (on("GET network/v1/profile/*")) return profile(arg.get(0));
        // Friends that are deactivated, deleted or blocked in either direction are left out by
        // visible.
        if (on("GET network/v1/friends")) return page(friendsOf(me.uid).stream().map(users::get).filter(this::visible).collect(Collectors.toList()));
        if (on("GET network/v1/friends/blocked")) {
            // Lists only the users that the caller blocked, not those who blocked the caller.
            return page(users.values().stream().filter(u -> blocks.containsKey(me.uid + ">" + u.uid)).collect(Collectors.toList()));
        }
        if (on("GET network/v1/friends/*/common")) {
            long other = Long.parseLong(arg.get(0));
            // other is not checked to exist; for an unknown uid, friendsOf creates an empty set
            // and the list is empty.
            return page(friendsOf(me.uid).stream().filter(friendsOf(other)::contains).map(users::get).filter(this::visible)
                    .collect(Collectors.toList()));
        }
        if (on("GET im/v1/thread/search/*")) {
            String q = arg.get(0).toLowerCase(Locale.ROOT);
            return page(friendsOf(me.uid).stream().map(users::get).filter(u -> visible(u)
                    && (u.username.toLowerCase(Locale.ROOT).contains(q) || (u.name != null && u.name.toLowerCase(Locale.ROOT).contains(q))))
                    .collect(Collectors.toList()));
        }
        if (on("POST network/v1/block/*")) {
            User u = users.get(Long.parseLong(arg.get(0)));
            if (u == null || u == me) return error(404, "no such user");
            String reason = query("reason");
            // The reason number is stored only when report=1 and reason is given, otherwise 0.
            // Blocking again overwrites the stored entry.
            blocks.put(me.uid + ">" + u.uid, "1".equals(query("report")) && reason != null ? Integer.parseInt(reason) : 0);
            // Blocking ends any friendship and drops pending requests in both directions.
            unfriend(me.uid, u.uid);
            requests.remove(me.uid + ">" + u.uid);
            requests.remove(u.uid + ">" + me.uid);
            return ok(new JsonObject());
        }
        if (on("DELETE network/v1/block/*")) {
            // The key is built from the raw path segment, so "07" does not unblock uid 7.
            return blocks.remove(me.uid + ">" + arg.get(0)) == null ? error(404, "not blocked") : ok(new JsonObject());
        }
        if (on("POST network/v1/friend/request/*")) return sendRequest(Long.parseLong(arg.get(0)));
        if (on("DELETE network/v1/friend/request/*")) {
            long to = Long.parseLong(arg.get(0));
            if (!requests.remove(me.uid + ">" + to)) return error(404, "no request");
            // Withdrawing a request also removes the type-2 note it created for the receiver.
            notes.removeIf(n -> n.type == 2 && n.from == me.uid && n.to == to);
            return ok(new JsonObject());
        }
        if (on("POST network/v1/friend/*")) {
            long from = Long.parseLong(arg.get(0));
            // Only a request sent to the caller can be accepted; the key is from>caller.
            if (!requests.remove(from + ">" + me.uid)) return error(404, "no request");
            notes.removeIf(n -> n.type == 2 && n.from == from && n.to == me.uid);
            friendsOf(me.uid).add(from);
            friendsOf(from).add(me.uid);
            // The note goes to the requester. Its type is 4, which notify filters by the
            // notify.friendRequest preference.
            notify(from, 4, "accepted your friend request", null);
            return ok(new JsonObject());
        }
        if (on("DELETE network/v1/friend/*")) {
            return unfriend(me.uid, Long.parseLong(arg.get(0))) ? ok(new JsonObject()) : error(404, "not friends");
        }
        if (on("GET notification/v1")) return notifications();
        if (on("PUT notification/v1") || on("DELETE notification/v1")) {
            Set<Integer> ids = new HashSet<>();
            // The body must hold a notifications array of ids. Only ids of notes addressed to the
            // caller are touched.
            body().getAsJsonArray("notifications").forEach(e -> ids.add(e.getAsInt()));
            Predicate<Note> mine = n -> n.to == me.uid && ids.contains(n.id);
            if (req.getMethod().equals("PUT")) notes.stream().filter(mine).forEach(n -> n.seen = true);
            else { // a deleted friend request notification declines that request
                // Each declined request is removed before its notes are, because the filter needs
                // n.from and n.to.
                notes.stream().filter(mine.and(n -> n.type == 2)).forEach(n -> requests.remove(n.from + ">" + n.to));
                notes.removeIf(mine);
            }
            return ok(new JsonObject());
        }
        if (on("POST notification/v1/react/*")) return react(Integer.parseInt(arg.get(0)));
        if (on("POST discovery/v1/init") || on("POST discovery/v1/refresh") || on("POST discovery/v1/fallback")) {
            return discovery(body());
        }
        if (on("GET im/v1/thread/*")) {
            User u = users.get(Long.parseLong(arg.get(0)));
            if (u == null || u == me) return error(404, "no such user");
            // The thread is looked up through Chat with true as its third argument and written
            // from the caller's side.
            return ok(chat.threadJson(chat.thread(me.uid, u.uid, true), me.uid));
        }
        return error(404, "no such endpoint");
    }

    // ---- accounts

    private MockResponse signUp(JsonObject a) {
        // A missing, null or empty username or password fails before any conflict check.
        String username = str(a, "username"), password = str(a, "password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return error(400, "username and password are needed");
        }
        if (holder("username", username, null) != null) return conflict("username");
        String email = str(a, "email"), mobile = str(a, "subscriberNumber"), iso = str(a, "iso");
        if (email != null && holder("email", email, null) != null) return conflict("email");
        // The mobile check takes the given iso into account, so the same number under another
        // country is allowed.
        if (mobile != null && holder("mobile", mobile, iso) != null) return conflict("mobile");
        User u = new User();
        u.uid = nextUid++;
        u.username = username;
        u.password = password;
        u.name = str(a, "name");
        u.dob = str(a, "dob");
        u.email = email;
        u.mobile = mobile;
        // The iso is kept only when a mobile number was given.
        u.iso = mobile == null ? null : iso;
        // The supid is the uid in base 36 followed by six URL-safe Base64 characters; uid 37, for
        // example, starts it with "11".
        u.supid = Long.toString(u.uid, 36) + token().substring(0, 6);
        users.put(u.uid, u);
        newSession(u);
        // The new account has tokens, but the status is 422 because photo is still null.
        return json(422, auth(u, false)); // set-up pending: a new user has no profile photo yet
    }

    private MockResponse logIn(JsonObject a) {
        String entity = str(a, "entity");
        // Username and email match without regard to case, and mobile matches exactly; the
        // earliest sign-up wins.
        User u = entity == null ? null : users.values().stream().filter(x -> entity.equalsIgnoreCase(x.username)
                || entity.equalsIgnoreCase(x.email) || entity.equals(x.mobile)).findFirst().orElse(null);
        if (u == null || !u.password.equals(str(a, "password"))) return error(400, "incorrect login details");
        // A user who is already signed in gets no new tokens. The 409 carries the live access
        // token, and the session must be ended through logout before a retry can succeed.
        if (u.access != null) {
            JsonObject data = new JsonObject();
            data.addProperty("accessToken", u.access); // the app logs this session out, then retries
            return json(409, data);
        }
        boolean reactivated = u.deactivated;
        u.deactivated = false;
        newSession(u);
        return json(u.photo == null ? 422 : 200, auth(u, reactivated));
    }

    private MockResponse logOut() {
        // fresh is false here, so an expired access token can still end its session.
        User u = bearer(req.getHeader("Authorization"), false);
        if (u == null) return error(401, "not authorised");
        u.access = u.refresh = null;
        chat.drop(u.uid);
        return ok(new JsonObject());
    }

    private MockResponse refresh() {
        // The refresh token comes in the X-TOKEN header. Only the access token is renewed, and the
        // same refresh token keeps working.
        String token = req.getHeader("X-TOKEN");
        User u = token == null ? null : users.values().stream().filter(x -> token.equals(x.refresh)).findFirst().orElse(null);
        if (u == null) return error(403, "bad refresh token");
        u.access = token();
        u.accessAt = System.currentTimeMillis();
        // Set-up pending (no profile photo yet) is told by 422, with the new auth all the same.
        return json(u.photo == null ? 422 : 200, auth(u, false));
    }

    private void newSession(User u) {
        u.access = token();
        u.refresh = token();
        u.accessAt = System.currentTimeMillis();
    }

    private String token() {
        // 24 random bytes encode to 32 Base64 characters without padding.
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    /** The user of an access token; with fresh, only while the token has not expired. */
    User bearer(String token, boolean fresh) {
        if (token == null) return null;
        for (User u : users.values()) {
            if (token.equals(u.access)) {
                // With the one-hour default, a token issued 59 minutes ago passes and one issued
                // 61 minutes ago gives null. Without fresh, age is not checked.
                return !fresh || System.currentTimeMillis() - u.accessAt < accessTtlMillis ? u : null;
            }
        }
        return null;
    }

    /** The user who holds an entity value (username, email or mobile), or null. */
    private User holder(String entity, String value, String iso) {
        for (User u : users.values()) {
            if (entity.equals("username") && value.equalsIgnoreCase(u.username)
                    || entity.equals("email") && value.equalsIgnoreCase(u.email)
                    || entity.equals("mobile") && value.equals(u.mobile) && (iso == null || iso.isEmpty() || iso.equalsIgnoreCase(u.iso))) {
                return u;
            }
        }
        // Reached only when no user matched. An entity other than the three never matches, so it
        // always throws here, which dispatch turns into a 400.
        if (!Set.of("username", "email", "mobile").contains(entity)) throw new IllegalArgumentException("unknown entity");
        return null;
    }

    private void delete(User u) {
        users.remove(u.uid);
        // Iterates over a copy, since unfriend removes from this same set.
        for (Long f : new ArrayList<>(friendsOf(u.uid))) unfriend(u.uid, f);
        String id = String.valueOf(u.uid);
        // The '>' delimiter keeps uid 1 from matching the keys of uid 11: "11>5" does not start
        // with "1>".
        requests.removeIf(k -> k.startsWith(id + ">") || k.endsWith(">" + id));
        blocks.keySet().removeIf(k -> k.startsWith(id + ">") || k.endsWith(">" + id));
        // Only likes made by the user are removed.
        likes.removeIf(k -> k.startsWith(id + ">"));
        notes.removeIf(n -> n.to == u.uid || n.from == u.uid);
        media.values().removeIf(m -> m.owner == u.uid);
        chat.drop(u.uid);
    }

    private JsonObject auth(User u, boolean reactivated) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", u.access);
        o.addProperty("refreshToken", u.refresh);
        o.addProperty("isReactivated", reactivated);
        o.add("profile", profileJson(u));
        return o;
    }

    private JsonObject entities(User u) {
        JsonObject email = new JsonObject();
        email.addProperty("value", u.email == null ? "" : u.email);
        email.addProperty("verified", u.emailVerified);
        email.addProperty("have", u.email != null);
        JsonObject mobile = new JsonObject();
        JsonObject code = new JsonObject();
        String printable = "";
        if (u.mobile != null) {
            // country supplies cc, iso and name, and the real subscriber number then replaces its
            // empty one.
            code = country(u.iso);
            code.addProperty("subscriberNumber", u.mobile);
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            try {
                printable = util.format(util.parse(u.mobile, u.iso), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            } catch (Exception e) {
                // If libphonenumber cannot parse the number, the printable form falls back to the
                // calling code, a space and the raw number.
                printable = code.get("cc").getAsString() + " " + u.mobile;
            }
        }
        // When there is no mobile, value is an empty object and printable is "".
        mobile.add("value", code);
        mobile.addProperty("verified", u.mobileVerified);
        mobile.addProperty("printable", printable);
        mobile.addProperty("have", u.mobile != null);
        JsonObject o = new JsonObject();
        o.add("email", email);
        o.add("mobile", mobile);
        o.addProperty("username", u.username);
        o.addProperty("fullName", u.name);
        o.addProperty("dob", u.dob);
        return o;
    }

    private JsonObject country(String iso) {
        String region = iso == null ? "" : iso.toUpperCase(Locale.ROOT);
        JsonObject o = new JsonObject();
        // libphonenumber gives 0 for a region it does not know, including the empty one used for a
        // null iso, so cc becomes "+0".
        o.addProperty("cc", "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(region));
        o.addProperty("iso", region);
        o.addProperty("name", new Locale("", region).getDisplayCountry(Locale.ENGLISH));
        o.addProperty("subscriberNumber", "");
        return o;
    }

    private MockResponse countryCodes() {
        JsonArray items = new JsonArray();
        PhoneNumberUtil.getInstance().getSupportedRegions().stream()
                .sorted(Comparator.comparing(r -> new Locale("", r).getDisplayCountry(Locale.ENGLISH)))
                .forEach(r -> items.add(country(r)));
        JsonObject o = new JsonObject();
        o.add("items", items);
        return ok(o);
    }

    private MockResponse reportOptions() {
        JsonArray items = new JsonArray();
        int id = 1;
        for (String[] category : REPORT_REASONS) {
            JsonObject c = new JsonObject();
            c.addProperty("category", category[0]);
            JsonArray reasons = new JsonArray();
            for (int i = 1; i < category.length; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("reason", category[i]);
                // The counter runs on across categories, so ids are unique over the whole list.
                r.addProperty("id", id++);
                reasons.add(r);
            }
            c.add("reasons", reasons);
            items.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return ok(o);
    }

    // ---- profiles and media

    JsonObject profileJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("username", u.username);
        o.addProperty("fullName", u.name);
        o.addProperty("supid", u.supid);
        o.addProperty("hometown", u.hometown);
        o.addProperty("languages", u.languages);
        o.addProperty("school", u.school);
        o.addProperty("work", u.work);
        o.addProperty("relationshipPreference", u.relationship);
        o.addProperty("link", u.link);
        o.addProperty("bio", u.bio);
        // A blank full name falls back to the username.
        String name = u.name == null || u.name.isBlank() ? u.username : u.name;
        // Takes the first letter of at most the first two words, upper-cased; "ada byron king"
        // gives "AB".
        o.addProperty("initials", Arrays.stream(name.trim().split("\\s+")).limit(2)
                .map(w -> w.substring(0, 1).toUpperCase(Locale.ROOT)).collect(Collectors.joining()));
        if (u.photo != null) o.add("profilePhoto", photoJson(u.photo));
        return o;
    }

    private JsonObject photoJson(Media m) {
        JsonObject url = new JsonObject();
        // One stored file serves every size, so all three URLs are the same.
        url.addProperty("large", m.url);
        url.addProperty("medium", m.url);
        url.addProperty("small", m.url);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.add("url", url);
        return o;
    }

    private MockResponse profile(String uid) {
        // A non-numeric uid is treated like a missing user, not as a parse error.
        User u = uid.matches("\\d+") ? users.get(Long.parseLong(uid)) : null;
        // The caller can always see their own profile, even while deactivated or blocked.
        if (u == null || u != me && !visible(u)) return error(404, "no such user");
        JsonObject relation = new JsonObject();
        if (friendsOf(me.uid).contains(u.uid)) {
            relation.addProperty("status", 8);
        } else if (requests.contains(me.uid + ">" + u.uid) || requests.contains(u.uid + ">" + me.uid)) {
            // The source is the uid that sent the pending request, whichever direction it went.
            relation.addProperty("source", requests.contains(me.uid + ">" + u.uid) ? me.uid : u.uid);
            relation.addProperty("status", 4);
        } else {
            relation.addProperty("status", 0);
        }
        JsonArray tiles = new JsonArray();
        u.tiles.forEach(t -> tiles.add(photoJson(t)));
        JsonObject o = new JsonObject();
        o.add("profile", profileJson(u));
        o.add("relation", relation);
        o.add("tiles", tiles);
        o.addProperty("commonFriends", friendsOf(me.uid).stream().filter(friendsOf(u.uid)::contains).count());
        // Only a view marked fromDiscovery=1 notifies, and never for one's own profile.
        if ("1".equals(query("fromDiscovery")) && u != me) notify(u.uid, 1, "viewed your profile", null);
        return ok(o);
    }

    private MockResponse mediaUrls(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String kind : new String[]{"profilePhoto", "tiles"}) {
            JsonArray list = new JsonArray();
            if (a.has(kind) && a.get(kind).isJsonArray()) {
                for (JsonElement path : a.getAsJsonArray(kind)) {
                    Media m = new Media();
                    m.id = nextId++;
                    m.owner = me.uid;
                    m.key = token();
                    // The URL targets the HTTPS media server, and its last segment is the key that
                    // upload and file look up.
                    m.url = "https://127.0.0.1:" + mediaServer.getPort() + "/media/files/" + m.key;
                    // Only a .png ending gives image/png; every other path is assumed JPEG until
                    // the upload's content-type replaces it.
                    m.type = path.getAsString().toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
                    media.put(m.key, m);
                    JsonObject headers = new JsonObject();
                    headers.add("content-type", gson.toJsonTree(new String[]{m.type}));
                    headers.add("x-amz-meta-src", gson.toJsonTree(new String[]{kind.equals("tiles") ? "tile" : "profile"}));
                    // Each header is sent as an array of one value. The uid header must come back
                    // on the PUT, because upload checks it against the owner.
                    headers.add("x-amz-meta-uid", gson.toJsonTree(new String[]{String.valueOf(me.uid)}));
                    JsonObject entry = new JsonObject();
                    entry.addProperty("url", m.url);
                    entry.add("headers", headers);
                    list.add(entry);
                }
            }
            o.add(kind, list);
        }
        return ok(o);
    }

    private MockResponse upload(String key) {
        Media m = media.get(key);
        // The caller is not authenticated here. The key together with a matching x-amz-meta-uid
        // header stands in for a presigned URL.
        if (m == null || !String.valueOf(m.owner).equals(req.getHeader("x-amz-meta-uid"))) return error(403, "not a valid upload URL");
        m.bytes = req.getBody().readByteArray();
        if (req.getHeader("content-type") != null) m.type = req.getHeader("content-type");
        return new MockResponse();
    }

    private MockResponse file(String key) {
        Media m = media.get(key);
        // Gives 404 until bytes have been uploaded, even for a key that mediaUrls issued.
        if (m == null || m.bytes == null) return error(404, "no such file");
        return new MockResponse().setHeader("Content-Type", m.type).setBody(new Buffer().write(m.bytes));
    }

    /** The upload callback: the new profile photo, and the tiles in order, as ids kept or URLs uploaded. */
    private MockResponse mediaCallback(JsonObject a) {
        String photo = str(a, "profilePhoto");
        if (photo != null) {
            // The photo is given by its URL and must already have been uploaded by the caller;
            // otherwise the whole callback fails with 400.
            Media m = uploaded(photo);
            if (m == null) return error(400, "profile photo not uploaded");
            me.photo = m;
        }
        if (a.has("tiles") && a.get("tiles").isJsonArray()) {
            List<Media> tiles = new ArrayList<>();
            for (JsonElement e : a.getAsJsonArray("tiles")) {
                if (e.isJsonNull()) continue;
                String t = e.getAsString();
                // An all-digit string keeps an existing tile with that id, and anything else is
                // looked up as an uploaded URL. For example, ["12", url] keeps tile 12 and adds
                // the new upload after it.
                Media m = t.matches("\\d+") ? me.tiles.stream().filter(x -> x.id == Integer.parseInt(t)).findFirst().orElse(null) : uploaded(t);
                if (m != null) tiles.add(m); // a tile whose upload failed is left out
            }
            // The list replaces all tiles, so existing tiles that are not named are dropped. A
            // body without tiles leaves them as they are.
            me.tiles = tiles;
        }
        // Returns the same tokens with the updated profile.
        return ok(auth(me, false));
    }

    private Media uploaded(String url) {
        for (Media m : media.values()) if (m.url.equals(url) && m.owner == me.uid && m.bytes != null) return m;
        return null;
    }

    // ---- social

    Set<Long> friendsOf(long uid) {
        // Creates and stores an empty set for any uid asked about, including unknown ones.
        return friends.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private boolean unfriend(long a, long b) {
        boolean was = friendsOf(a).remove(b);
        friendsOf(b).remove(a);
        // Reports only whether a had b; b's side is removed regardless.
        return was;
    }

    /** Whether the signed-in user may see u: u exists, is active, and neither has blocked the other. */
    private boolean visible(User u) {
        return visible(me.uid, u);
    }

    boolean visible(long viewer, User u) {
        return u != null && users.containsKey(u.uid) && !u.deactivated
                && !blocks.containsKey(viewer + ">" + u.uid) && !blocks.containsKey(u.uid + ">" + viewer);
    }

    private MockResponse sendRequest(long to) {
        User u = users.get(to);
        if (u == null || u == me || !visible(u)) return error(404, "no such user");
        JsonObject status = new JsonObject();
        if (friendsOf(me.uid).contains(to)) status.addProperty("status", 8);
        else if (requests.contains(me.uid + ">" + to) || requests.contains(to + ">" + me.uid)) status.addProperty("status", 4);
        // Status 405 with status 8 means already friends, and 4 means a request is pending in
        // either direction.
        if (status.has("status")) return json(405, status);
        requests.add(me.uid + ">" + to);
        notify(to, 2, "sent you a friend request", null);
        return ok(new JsonObject());
    }

    /** Adds a notification from the signed-in user, unless the receiver turned that kind off. */
    private void notify(long to, int type, String content, Media tile) {
        // Types 2 and 4 both fall under notify.friendRequest. Only the value "off" suppresses a
        // note, and a missing preference allows it.
        String pref = type == 1 ? "notify.view" : type == 3 ? "notify.like" : "notify.friendRequest";
        User u = users.get(to);
        if (u == null || "off".equals(u.prefs.get(pref))) return;
        Note n = new Note();
        n.id = nextId++;
        n.type = type;
        n.to = to;
        // Uses me, so this must run inside a signed-in request.
        n.from = me.uid;
        n.tile = tile;
        n.content = content;
        n.createdAt = now();
        notes.add(n);
    }

    private MockResponse notifications() {
        List<JsonObject> list = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            Note n = notes.get(i);
            // Notes from senders who are now hidden are skipped but kept, and they show again if
            // the sender becomes visible.
            if (n.to != me.uid || !visible(users.get(n.from))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("createdAt", n.createdAt);
            o.addProperty("id", n.id);
            o.addProperty("seen", n.seen);
            o.addProperty("type", n.type);
            o.addProperty("content", n.content);
            o.add("source", profileJson(users.get(n.from)));
            if (n.tile != null) o.add("tile", photoJson(n.tile));
            list.add(o);
        }
        return ok(paged(list));
    }

    private MockResponse react(int tileId) {
        // Scans every user's tiles, because a tile id alone does not say whose tile it is.
        for (User u : users.values()) {
            for (Media t : u.tiles) {
                if (t.id != tileId || u != me && !visible(u)) continue;
                // Toggles the like: a second react removes it, along with the like note it made,
                // matched by tile identity.
                if (likes.remove(me.uid + ">" + tileId)) {
                    notes.removeIf(n -> n.type == 3 && n.from == me.uid && n.tile == t);
                } else {
                    likes.add(me.uid + ">" + tileId);
                    // Liking one's own tile records the like without a note.
                    if (u != me) notify(u.uid, 3, "liked your photo", t);
                }
                return ok(new JsonObject());
            }
        }
        return error(404, "no such photo");
    }

    /** Stores the caller's location; items are the users near it, fallbackResults those of the supids seen. */
    private MockResponse discovery(JsonObject a) {
        JsonObject loc = a.getAsJsonObject("loc");
        if (loc != null) {
            // The location is stored on the user and used by later calls that omit loc.
            me.lat = loc.get("lat").getAsDouble();
            me.lng = loc.get("lng").getAsDouble();
        }
        Set<String> supids = new HashSet<>();
        if (a.has("supids") && a.get("supids").isJsonArray()) a.getAsJsonArray("supids").forEach(s -> supids.add(s.getAsString()));
        // str gives null when discoveries has no supid; null matches no user, because every user
        // has a supid.
        if (a.has("discoveries") && a.get("discoveries").isJsonObject()) supids.add(str(a.getAsJsonObject("discoveries"), "supid"));
        boolean fallback = req.getRequestUrl().encodedPath().endsWith("fallback");
        JsonArray items = new JsonArray(), found = new JsonArray();
        for (User u : users.values()) {
            // Users without a profile photo, or with the ble preference "off", are never offered.
            if (u == me || !visible(u) || u.photo == null || "off".equals(u.prefs.get("ble"))) continue;
            // The fallback endpoint skips the nearby list and returns only the users whose supids
            // were sent.
            if (!fallback && near(me, u)) items.add(profileJson(u));
            if (supids.contains(u.supid)) found.add(profileJson(u));
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.add("fallbackResults", found);
        return ok(o);
    }

    private static boolean near(User a, User b) {
        if (a.lat == null || a.lng == null || b.lat == null || b.lng == null) return false;
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        // This is the haversine distance with an Earth radius of 6371 km. Points 0.08° of latitude
        // apart are about 8.9 km apart and count as near; 0.09° is about 10.01 km and does not.
        return 2 * 6371 * Math.asin(Math.sqrt(h)) <= NEARBY_KM;
    }

    private MockResponse page(List<User> list) {
        List<JsonObject> items = new ArrayList<>();
        for (User u : list) {
            JsonObject o = new JsonObject();
            // Each user is wrapped under "profile", the shape that friends, blocked, common and
            // search all return.
            o.add("profile", profileJson(u));
            items.add(o);
        }
        return ok(paged(items));
    }

    /** One page of items from pageCursor (an offset), with the cursor of the next page or "". */
    private JsonObject paged(List<JsonObject> all) {
        String cursor = query("pageCursor");
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        String size = query("pageSize");
        // With 45 items and no pageSize, cursor "" returns 0 to 19 with next "20", and cursor "40"
        // returns 40 to 44 with next "". A cursor past the end gives no items and "".
        int to = Math.min(all.size(), from + (size == null ? 20 : Integer.parseInt(size)));
        JsonArray items = new JsonArray();
        for (int i = from; i < to; i++) items.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("nextCursor", to < all.size() ? String.valueOf(to) : "");
        return o;
    }

    // ---- GIF search

    private MockResponse gifs() {
        String q = query("q") == null ? "trending" : query("q");
        int limit = query("limit") == null ? 25 : Integer.parseInt(query("limit"));
        int offset = query("offset") == null ? 0 : Integer.parseInt(query("offset"));
        // The result set is always 50 items. With offset 40 and limit 25, only ids q-40 to q-49
        // are returned.
        int total = 50;
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(total, offset + limit); i++) {
            JsonObject original = new JsonObject();
            original.addProperty("url", HttpUrl.get(url()).newBuilder().addPathSegments("gifs/img").addPathSegment(q + "-" + i).toString());
            JsonObject images = new JsonObject();
            images.add("original", original);
            JsonObject gif = new JsonObject();
            gif.add("images", images);
            gif.addProperty("id", q + "-" + i);
            data.add(gif);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_count", total);
        pagination.addProperty("offset", offset);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("pagination", pagination);
        // This body has only data and pagination, without the error and requestId fields that json
        // adds.
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(o));
    }

    /** A small image in a colour taken from the GIF's id. */
    private MockResponse gifImage(String id) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        // The hue comes from the low eight bits of the id's hash, so the same id always gets the
        // same colour.
        g.setColor(new Color(Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.6f, 0.9f)));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "gif", out);
        } catch (IOException e) {
            return error(500, e.getMessage());
        }
        return new MockResponse().setHeader("Content-Type", "image/gif").setBody(new Buffer().write(out.toByteArray()));
    }

    // ---- helpers

    /** Matches "METHOD a/b/*" against the request; each * is captured into arg. */
    private boolean on(String pattern) {
        String[] mp = pattern.split(" ");
        // The method must match exactly. The segment count must then be equal before arg is
        // cleared, so a failed match can leave arg holding earlier captures.
        if (!req.getMethod().equals(mp[0])) return false;
        List<String> have = req.getRequestUrl().pathSegments();
        String[] want = mp[1].split("/");
        if (have.size() != want.length) return false;
        arg.clear();
        for (int i = 0; i < want.length; i++) {
            // A star accepts any one segment, including an empty one.
            if (want[i].equals("*")) arg.add(have.get(i));
            else if (!want[i].equals(have.get(i))) return false;
        }
        return true;
    }

    private String query(String name) {
        // Gives the decoded value of the first parameter with that name, or null when it is
        // absent.
        return req.getRequestUrl().queryParameter(name);
    }

    private JsonObject body() {
        // Reading consumes the buffer, so a second call in the same request sees an empty body and
        // returns an empty object.
        String text = req.getBody().readUtf8();
        return text.isEmpty() ? new JsonObject() : gson.fromJson(text, JsonObject.class);
    }

    static String str(JsonObject o, String key) {
        // A key that is missing or JSON null gives null. An object or array value makes
        // getAsString throw.
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    MockResponse ok(JsonElement data) {
        return json(200, data);
    }

    private MockResponse json(int code, JsonElement data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("error", "");
        // Every response made here carries a new random requestId and an empty error.
        o.addProperty("requestId", UUID.randomUUID().toString());
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(o));
    }

    private MockResponse conflict(String entity) {
        JsonObject data = new JsonObject();
        data.addProperty("conflict", entity);
        return json(409, data);
    }

    MockResponse error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        // Errors carry only the error field, with no data or requestId.
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(o));
    }
}
