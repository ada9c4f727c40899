/*
 * Stand-in for the app's backend, which cannot be had: the chat part. The websocket at im/v1/ws
 * (the access token in Sec-WebSocket-Protocol "chat-1,<token>") carries the frames that
 * SocketService sends and answers with the acks and pushes that SocketMessageHandler reads, between
 * the connected users, over in-memory threads and messages. State is guarded by the Backend's lock.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Handles each user's chat socket: upgrade takes the token after the comma in the protocol header,
 * and every text frame is handled under the backend's lock only while that user still holds an
 * access token. Schema type 2 stores a message, acks the sender and pushes it to the target; type
 * 4 is relayed to the peer. Actions 2 and 3 unsend or toggle a like. Actions 4 to 11 read or
 * change a thread and answer with a type 3 frame echoing the digest, or 404. History pages by
 * message id, thread lists by index sorted newest first. drop takes no lock itself; closeAll calls
 * it under the lock.
 */
final class Chat {

    static final class Thread {
        int id;
        long a, b;
        String last;
        final Set<Long> muted = new HashSet<>(), unread = new HashSet<>();
        final Map<Long, Integer> clearedUpTo = new HashMap<>();
    }

    static final class Message {
        int id;
        Thread thread;
        long src, target;
        String time, digest;
        JsonArray fragments;
        boolean unsent;
        final Set<Long> likedBy = new HashSet<>();
    }

    private final Backend backend;
    private final List<Thread> threads = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Long, Set<WebSocket>> sockets = new HashMap<>();
    private int nextThread = 1, nextMessage = 1;

    Chat(Backend backend) {
        this.backend = backend;
    }

    MockResponse upgrade(RecordedRequest req) {
        String protocol = req.getHeader("Sec-WebSocket-Protocol");
        Backend.User user = protocol == null ? null : backend.bearer(protocol.substring(protocol.indexOf(',') + 1).trim(), true);
        if (user == null) return backend.error(401, "not authorised");
        long uid = user.uid;
        return new MockResponse().setHeader("Sec-WebSocket-Protocol", "chat-1").withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (backend) {
                    sockets.computeIfAbsent(uid, k -> new HashSet<>()).add(ws);
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                synchronized (backend) {
                    Backend.User me = backend.users.get(uid);
                    if (me == null || me.access == null) ws.close(1000, "signed out");
                    else handle(uid, ws, backend.gson.fromJson(text, JsonObject.class));
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                forget(uid, ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                forget(uid, ws);
            }
        });
    }

    private void forget(long uid, WebSocket ws) {
        synchronized (backend) {
            Set<WebSocket> set = sockets.get(uid);
            if (set != null) set.remove(ws);
        }
    }

    /** Closes the sockets of a user who signed out or left. */
    void drop(long uid) {
        Set<WebSocket> set = sockets.remove(uid);
        if (set != null) set.forEach(ws -> ws.close(1000, "signed out"));
    }

    void closeAll() {
        synchronized (backend) {
            new ArrayList<>(sockets.keySet()).forEach(this::drop);
        }
    }

    private void handle(long uid, WebSocket ws, JsonObject frame) {
        JsonObject schema = frame.has("schema") ? frame.getAsJsonObject("schema") : new JsonObject();
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        String digest = Backend.str(schema, "digest");
        int type = integer(schema, "type", 0);
        int action = integer(frame, "action", 0);
        if (type == 2) {
            send(uid, ws, id(schema, "target", 0), digest, frame.getAsJsonArray("fragments"));
        } else if (type == 4) {
            long to = id(schema, "target", 0);
            Thread t = thread(uid, to, false);
            if (t != null && !frozen(t)) {
                JsonObject s = schema(4, null);
                s.addProperty("src", uid);
                s.addProperty("target", to);
                push(to, frame(s));
            }
        } else if (action == 2 || action == 3) {
            Message m = message(uid, integer(schema, action == 2 ? "id" : "reaction", 0));
            if (m == null || action == 2 && m.src != uid) return;
            boolean liked = false;
            if (action == 2) m.unsent = true;
            else if (!m.likedBy.remove(uid)) liked = m.likedBy.add(uid);
            JsonObject s = schema(1, null);
            s.addProperty("id", m.id);
            s.addProperty("reaction", liked ? 1 : 0); // the other user's like, added or taken back
            JsonObject out = frame(s);
            out.addProperty("action", action);
            push(other(m.thread, uid), out);
        } else {
            Thread t = mine(uid, integer(schema, "id", 0));
            JsonObject s = schema(3, digest);
            s.addProperty("id", t == null ? 0 : t.id);
            JsonObject reply = frame(s);
            if (action == 4 && t != null) {
                t.unread.remove(uid);
                return;
            } else if (action == 5 && t != null) {
                reply.add("data", history(t, uid, Backend.str(data, "pageCursor"), integer(data, "pageSize", 20)));
            } else if (action == 6) {
                JsonObject d = new JsonObject();
                JsonArray list = new JsonArray();
                if (t != null && backend.users.containsKey(other(t, uid))) list.add(threadJson(t, uid));
                d.add("threads", list);
                reply.add("data", d);
            } else if (action == 7 || action == 8) {
                reply.add("data", threads(uid, action == 8, Backend.str(data, "pageCursor"), integer(data, "pageSize", 20)));
            } else if ((action == 9 || action == 10) && t != null) {
                if (action == 9) t.muted.add(uid);
                else t.muted.remove(uid);
            } else if (action == 11 && t != null) {
                t.clearedUpTo.put(uid, nextMessage - 1);
                t.unread.remove(uid);
            } else {
                reply.addProperty("code", 404);
                reply.addProperty("error", "no such thread or action");
            }
            ws.send(backend.gson.toJson(reply));
        }
    }

    private void send(long uid, WebSocket ws, long to, String digest, JsonArray fragments) {
        Thread t = backend.users.containsKey(to) && to != uid ? thread(uid, to, true) : null;
        JsonObject ack = schema(3, digest);
        if (t == null || frozen(t) || fragments == null || fragments.size() == 0) {
            JsonObject reply = frame(ack);
            reply.addProperty("code", 403);
            reply.addProperty("error", "this chat is closed");
            ws.send(backend.gson.toJson(reply));
            return;
        }
        Message m = new Message();
        m.id = nextMessage++;
        m.thread = t;
        m.src = uid;
        m.target = to;
        m.time = Backend.now();
        m.digest = digest;
        m.fragments = fragments;
        messages.add(m);
        t.last = m.time;
        t.unread.add(to);
        ack.addProperty("id", m.id);
        ack.addProperty("timestamp", m.time);
        ack.addProperty("src", uid);
        ack.addProperty("target", to);
        ws.send(backend.gson.toJson(frame(ack)));
        push(to, messageJson(m, to));
    }

    private void push(long uid, JsonObject frame) {
        for (WebSocket ws : sockets.getOrDefault(uid, Set.of())) ws.send(backend.gson.toJson(frame));
    }

    /** The thread of two users, made when create is set. */
    Thread thread(long a, long b, boolean create) {
        for (Thread t : threads) if (t.a == a && t.b == b || t.a == b && t.b == a) return t;
        if (!create) return null;
        Thread t = new Thread();
        t.id = nextThread++;
        t.a = a;
        t.b = b;
        threads.add(t);
        return t;
    }

    private Thread mine(long uid, int id) {
        for (Thread t : threads) if (t.id == id && (t.a == uid || t.b == uid)) return t;
        return null;
    }

    private Message message(long uid, int id) {
        for (Message m : messages) if (m.id == id && !m.unsent && (m.thread.a == uid || m.thread.b == uid)) return m;
        return null;
    }

    private static long other(Thread t, long uid) {
        return t.a == uid ? t.b : t.a;
    }

    /** A chat is frozen once the two are no longer friends, one has blocked the other, or one has left. */
    private boolean frozen(Thread t) {
        Backend.User a = backend.users.get(t.a), b = backend.users.get(t.b);
        return a == null || b == null || !backend.visible(t.a, b) || !backend.friendsOf(t.a).contains(t.b);
    }

    private List<Message> visible(Thread t, long viewer) {
        int cleared = t.clearedUpTo.getOrDefault(viewer, 0);
        List<Message> list = new ArrayList<>();
        for (Message m : messages) if (m.thread == t && !m.unsent && m.id > cleared) list.add(m);
        return list;
    }

    /** The page of messages before the cursor (a message id), oldest first, with the next cursor or "". */
    private JsonObject history(Thread t, long viewer, String cursor, int size) {
        List<Message> list = visible(t, viewer);
        if (cursor != null && !cursor.isEmpty()) list.removeIf(m -> m.id >= Integer.parseInt(cursor));
        int from = Math.max(0, list.size() - size);
        JsonArray page = new JsonArray();
        for (Message m : list.subList(from, list.size())) page.add(messageJson(m, viewer));
        JsonObject d = new JsonObject();
        d.add("messages", page);
        d.addProperty("nextCursor", from > 0 ? String.valueOf(list.get(from).id) : "");
        return d;
    }

    private JsonObject threads(long uid, boolean frozen, String cursor, int size) {
        List<Thread> list = new ArrayList<>();
        for (Thread t : threads) {
            if ((t.a == uid || t.b == uid) && backend.users.containsKey(other(t, uid))
                    && frozen(t) == frozen && !visible(t, uid).isEmpty()) list.add(t);
        }
        list.sort(Comparator.comparing((Thread t) -> t.last).reversed());
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor), to = Math.min(list.size(), from + size);
        JsonArray page = new JsonArray();
        for (Thread t : list.subList(Math.min(from, to), to)) page.add(threadJson(t, uid));
        JsonObject d = new JsonObject();
        d.addProperty("haveFriends", !backend.friendsOf(uid).isEmpty());
        d.add("threads", page);
        d.addProperty("pageSize", size);
        d.addProperty("nextCursor", to < list.size() ? String.valueOf(to) : "");
        return d;
    }

    JsonObject threadJson(Thread t, long viewer) {
        List<Message> list = visible(t, viewer);
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("lastActivityAt", t.last == null ? Backend.now() : t.last);
        o.addProperty("isUnreadThread", t.unread.contains(viewer));
        o.addProperty("muted", t.muted.contains(viewer));
        o.addProperty("isFrozen", frozen(t));
        o.add("target", backend.profileJson(backend.users.get(other(t, viewer))));
        if (!list.isEmpty()) o.add("message", list.get(list.size() - 1).fragments.get(0));
        return o;
    }

    private JsonObject messageJson(Message m, long viewer) {
        boolean mine = m.likedBy.contains(viewer), theirs = m.likedBy.contains(other(m.thread, viewer));
        JsonObject s = schema(2, m.digest);
        s.addProperty("timestamp", m.time);
        s.addProperty("id", m.id);
        s.addProperty("src", m.src);
        s.addProperty("target", m.target);
        s.addProperty("reaction", (mine ? 1 : 0) + (theirs ? 2 : 0)); // none, you, friend, both
        s.addProperty("hasAudio", false);
        JsonObject thread = new JsonObject();
        thread.addProperty("id", m.thread.id);
        JsonElement content = m.fragments.get(0).getAsJsonObject().get("content");
        thread.addProperty("content", content == null ? "" : content.getAsString());
        JsonObject o = frame(s);
        o.add("fragments", m.fragments);
        o.addProperty("action", 1);
        o.add("thread", thread);
        return o;
    }

    private static JsonObject schema(int type, String digest) {
        JsonObject s = new JsonObject();
        s.addProperty("version", "1.0.0");
        s.addProperty("type", type);
        if (digest != null) s.addProperty("digest", digest);
        return s;
    }

    private static JsonObject frame(JsonObject schema) {
        JsonObject o = new JsonObject();
        o.add("schema", schema);
        o.addProperty("code", 200);
        return o;
    }

    private static int integer(JsonObject o, String key, int otherwise) {
        return (int) id(o, key, otherwise);
    }

    private static long id(JsonObject o, String key, long otherwise) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : otherwise;
    }
}
