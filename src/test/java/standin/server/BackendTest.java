/*
 * Runs the HTTP and WebSocket backend in-process and checks, over OkHttp, the rules the app relies
 * on: single-session log-in, token refresh, friend requests with notifications, and chat delivery.
 * call sends any request, parses the JSON reply, and leaves the status in code for the next
 * assertion. signUp creates a user and returns its access token. Users get ids in sign-up order,
 * and the tests rely on that: the first user is 1 and the second is 2.
 */
package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server rules that the app's sign-in, friendship and chat jobs rest on. */
public class BackendTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own backend and starts
     * from empty.
     */
    private final Backend backend = new Backend();
    private final OkHttpClient client = new OkHttpClient();
    private String base;
    /**
     * This holds the status of the latest call; each test reads it right after the call it checks.
     */
    private int code;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port. The returned base URL is the prefix for every
        // path.
        base = backend.start(0);
    }

    @After
    public void stop() throws Exception {
        backend.stop();
    }

    private JsonObject call(String method, String path, String token, String body) throws Exception {
        // A GET without a body sends none. Every other method gets a JSON body, empty when body is
        // null, because OkHttp rejects a POST without one.
        Request.Builder b = new Request.Builder().url(base + path)
                .method(method, body == null && method.equals("GET") ? null : RequestBody.create(body == null ? "" : body, MediaType.get("application/json")));
        // The token is sent raw, with no scheme prefix: in X-TOKEN for any path containing
        // refresh, and in Authorization otherwise.
        if (token != null) b.header(path.contains("refresh") ? "X-TOKEN" : "Authorization", token);
        try (Response r = client.newCall(b.build()).execute()) {
            code = r.code();
            // The whole reply is parsed as one JSON object, so a reply that is not JSON fails the
            // test here.
            return new Gson().fromJson(r.body().string(), JsonObject.class);
        }
    }

    private String signUp(String name) throws Exception {
        // Every user gets the password pw and the same birth date; the display name is the
        // username plus " X".
        return call("POST", "auth/v1/signup", null, "{\"username\":\"" + name + "\",\"password\":\"pw\",\"dob\":\"2000-01-01\",\"name\":\"" + name + " X\"}")
                .getAsJsonObject("data").get("accessToken").getAsString();
    }

    @Test
    public void logInElsewhereConflictsUntilThatSessionLogsOutAndRefreshNeedsItsToken() throws Exception {
        String first = signUp("ann");
        // Logging in while the first session is live gives 409 and hands back that session's
        // access token.
        JsonObject conflict = call("POST", "auth/v1/login", null, "{\"entity\":\"ann\",\"password\":\"pw\"}");
        assertEquals(409, code);
        assertEquals(first, conflict.getAsJsonObject("data").get("accessToken").getAsString());
        call("POST", "auth/v1/logout", first, null);
        JsonObject auth = call("POST", "auth/v1/login", null, "{\"entity\":\"ann\",\"password\":\"pw\"}").getAsJsonObject("data");
        assertEquals(422, code); // signed in, but the profile set-up (a photo) is still pending
        String access = auth.get("accessToken").getAsString();
        // After logout, the first token gets 401.
        call("GET", "profile/v1/entities", first, null);
        assertEquals(401, code);
        JsonObject refreshed = call("POST", "auth/v1/refresh", auth.get("refreshToken").getAsString(), null).getAsJsonObject("data");
        // Refreshing issues a different access token, and the one from the log-in stops working.
        assertNotEquals(access, refreshed.get("accessToken").getAsString());
        call("GET", "profile/v1/entities", access, null);
        assertEquals(401, code);
        assertEquals("ann", call("GET", "profile/v1/entities", refreshed.get("accessToken").getAsString(), null)
                .getAsJsonObject("data").get("username").getAsString());
        // An unknown refresh token gives 403, not 401.
        call("POST", "auth/v1/refresh", "wrong", null);
        assertEquals(403, code);
    }

    @Test
    public void friendRequestNotifiesTheTargetAndAcceptingMakesFriends() throws Exception {
        String ann = signUp("ann"), bob = signUp("bob");
        call("POST", "network/v1/friend/request/2", ann, null);
        assertEquals(200, code);
        // A repeated request while the first is still pending gives 405.
        call("POST", "network/v1/friend/request/2", ann, null);
        assertEquals(405, code);
        // The target's newest notification comes first; its type and source uid are compared as
        // numbers.
        JsonObject note = call("GET", "notification/v1", bob, null).getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(2, note.get("type").getAsInt());
        assertEquals(1, note.getAsJsonObject("source").get("uid").getAsLong());
        // User 2 accepts by posting to the path that carries user 1's id.
        call("POST", "network/v1/friend/1", bob, null);
        assertEquals(8, call("GET", "network/v1/profile/2", ann, null).getAsJsonObject("data").getAsJsonObject("relation").get("status").getAsInt());
        assertEquals(4, call("GET", "notification/v1", ann, null).getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void chatMessageIsAckedToTheSenderAndDeliveredToTheFriendsSocket() throws Exception {
        String ann = signUp("ann"), bob = signUp("bob");
        call("POST", "network/v1/friend/request/2", ann, null);
        call("POST", "network/v1/friend/1", bob, null);
        // Each socket's text frames are queued so the test thread can wait on them with a timeout.
        LinkedBlockingQueue<String> annFrames = new LinkedBlockingQueue<>(), bobFrames = new LinkedBlockingQueue<>();
        WebSocket annSocket = socket(ann, annFrames);
        socket(bob, bobFrames);
        // A fixed pause stands in for waiting on onOpen; both sockets must be open before the
        // message is sent.
        Thread.sleep(300); // both sockets open
        // The digest is the sender's own id for the message and comes back in the ack; target is
        // the recipient's user id.
        annSocket.send("{\"schema\":{\"type\":2,\"digest\":\"local-1\",\"target\":2},\"fragments\":[{\"type\":1,\"content\":\"hi\",\"encoding\":\"utf-8\"}]}");
        // poll gives null after 5 seconds without a frame, Gson then returns null, and the first
        // field read fails the test.
        JsonObject ack = new Gson().fromJson(annFrames.poll(5, TimeUnit.SECONDS), JsonObject.class);
        JsonObject push = new Gson().fromJson(bobFrames.poll(5, TimeUnit.SECONDS), JsonObject.class);
        assertEquals("local-1", ack.getAsJsonObject("schema").get("digest").getAsString());
        assertEquals(2, push.getAsJsonObject("schema").get("type").getAsInt());
        assertEquals(1, push.getAsJsonObject("schema").get("src").getAsLong());
        assertEquals("hi", push.getAsJsonObject("thread").get("content").getAsString());
        // The ack and the push carry the same server-side id.
        assertEquals(ack.getAsJsonObject("schema").get("id"), push.getAsJsonObject("schema").get("id"));
    }

    private WebSocket socket(String token, LinkedBlockingQueue<String> frames) {
        // The token travels in the Sec-WebSocket-Protocol header, after a chat-1 entry and a
        // comma.
        Request request = new Request.Builder().url(base + "im/v1/ws").header("Sec-WebSocket-Protocol", "chat-1," + token).build();
        return client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                frames.add(text);
            }
        });
    }
}
