// Stand-in of the app's server for local runs and tests: the PK battle socket (Java-WebSocket's
// server) at /Quan/websocket/{room}/{uid}/{identity}. It keeps the rooms that createRoom opens,
// tells the members who joined, hands the same questions to every member once and ranks the
// scores they save with savePKResult. Clients write single-quoted pseudo-JSON such as
// {'type':'startPK'} (savePKRange is strict JSON), read here leniently.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static stubserver.StubServer.str;

final class BattleSocket {

    /** The most questions one battle hands out. */
    private static final int QUESTIONS = 10;

    static final class Room {
        final String no;
        /** uid of the host (the first to connect with identity 1). */
        String host = "";
        boolean started;
        /** open connection → uid, in joining order. */
        final Map<WebSocket, String> members = new LinkedHashMap<>();
        /** every uid that was in the room when the battle started or before. */
        final Set<String> joined = new LinkedHashSet<>();
        final List<String> units = new ArrayList<>();
        /** The battle's questions, fixed at startPK for every member. */
        JsonArray questions = new JsonArray();
        /** Connections that received the questions. */
        final Set<WebSocket> served = new HashSet<>();
        /** uid → saved {score, seconds}. */
        final Map<String, int[]> results = new LinkedHashMap<>();

        Room(String no) {
            this.no = no;
        }
    }

    private final Store store;
    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<WebSocket, Room> roomOf = new HashMap<>();
    private final Random random = new Random();
    private WebSocketServer server;

    BattleSocket(Store store) {
        this.store = store;
    }

    void start(int port) {
        server = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                synchronized (store) {
                    open(conn, handshake.getResourceDescriptor());
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                synchronized (store) {
                    close(conn);
                }
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                synchronized (store) {
                    message(conn, message);
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                ex.printStackTrace();
            }
        };
        server.start();
        long end = System.currentTimeMillis() + 5000;
        while (server.getPort() <= 0 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    int port() {
        return server.getPort();
    }

    void stop() {
        try {
            server.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A new room with a five-digit number (no leading 0) that no room uses. */
    String createRoom() {
        String no;
        do {
            no = String.valueOf(10000 + random.nextInt(90000));
        } while (rooms.containsKey(no));
        rooms.put(no, new Room(no));
        return no;
    }

    Room room(String no) {
        return rooms.get(no);
    }

    /** The path ends in room/uid/identity; an unknown room or a running battle is refused. */
    private void open(WebSocket conn, String path) {
        String[] parts = path.split("/");
        Room room = parts.length >= 3 ? rooms.get(parts[parts.length - 3]) : null;
        if (room == null) {
            conn.send("房间号不存在");
            return;
        }
        String uid = parts[parts.length - 2];
        if (room.started && !room.joined.contains(uid)) {
            conn.send("pk进行中，无法加入房间");
            return;
        }
        if ("1".equals(parts[parts.length - 1]) && room.host.isEmpty()) room.host = uid;
        room.members.values().remove(uid);
        room.members.put(conn, uid);
        room.joined.add(uid);
        roomOf.put(conn, room);
        if (!room.started) broadcast(room, state(room));
    }

    /** The host leaving a room that has not started dissolves it; a member leaving is told to the rest. */
    private void close(WebSocket conn) {
        Room room = roomOf.remove(conn);
        if (room == null || room.members.remove(conn) == null || room.started) return;
        if (room.members.values().contains(room.host)) {
            broadcast(room, state(room));
            return;
        }
        rooms.remove(room.no);
        for (WebSocket other : room.members.keySet()) {
            roomOf.remove(other);
            other.send("房间解散");
        }
        room.members.clear();
    }

    private void message(WebSocket conn, String text) {
        Room room = roomOf.get(conn);
        if (room == null) {
            conn.send("房间号不存在");
            return;
        }
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        boolean host = room.host.equals(room.members.get(conn));
        switch (str(m, "type")) {
            case "":
                conn.send(state(room));
                break;
            case "savePKRange":
                if (host && !room.started) {
                    room.units.clear();
                    JsonElement ids = m.get("units_id");
                    if (ids != null && ids.isJsonArray()) {
                        for (JsonElement id : ids.getAsJsonArray()) {
                            if (!store.seed("units", "unit_id", id.getAsString()).isEmpty()) room.units.add(id.getAsString());
                        }
                    }
                    broadcast(room, state(room));
                }
                break;
            case "startPK":
                if (host && !room.started && !room.units.isEmpty()) {
                    room.started = true;
                    room.questions = pick(room.units);
                    broadcast(room, state(room));
                } else {
                    conn.send(state(room));
                }
                break;
            case "getPK10Questions":
                if (!room.started) {
                    conn.send(state(room));
                } else if (room.served.add(conn)) {
                    JsonObject list = new JsonObject();
                    list.add("list", room.questions);
                    JsonObject out = new JsonObject();
                    out.addProperty("isPKReady", true);
                    out.add("pkQuestionsList", list);
                    conn.send(out.toString());
                }
                break;
            case "getPKResult":
                conn.send(results(room).toString());
                break;
            default:
                break;
        }
    }

    /** Keeps a member's score and tells the whole room the new ranking. */
    void saveResult(Room room, String uid, int score, int seconds) {
        room.results.put(uid, new int[]{score, seconds});
        broadcast(room, results(room).toString());
    }

    private void broadcast(Room room, String message) {
        for (WebSocket conn : room.members.keySet()) {
            if (conn.isOpen()) conn.send(message);
        }
    }

    private String state(Room room) {
        JsonObject out = new JsonObject();
        out.addProperty("isPKReady", room.started);
        JsonArray users = new JsonArray();
        for (String uid : new LinkedHashSet<>(room.members.values())) {
            Store.User u = store.user(uid);
            JsonObject o = new JsonObject();
            o.addProperty("uname", u == null ? "" : u.name);
            o.addProperty("uphone", u == null ? "" : u.phone);
            users.add(o);
        }
        out.add("userList", users);
        JsonArray units = new JsonArray();
        for (String id : room.units) {
            JsonObject o = new JsonObject();
            o.addProperty("unit_name", str(store.seed("units", "unit_id", id).get(0), "unit_name"));
            units.add(o);
        }
        out.add("pkList", units);
        out.addProperty("units_id", String.join(",", room.units));
        return out.toString();
    }

    /** The first ten one-answer questions of the range's cards, unit by unit, card by card. */
    private JsonArray pick(List<String> units) {
        JsonArray out = new JsonArray();
        for (String unit : units) {
            for (JsonObject card : store.seed("cards", "unit_id", unit)) {
                for (JsonObject q : store.seed("questions", "card_id", str(card, "id"))) {
                    if (out.size() < QUESTIONS && BattleHandlers.oneAnswer(q)) out.add(q);
                }
            }
        }
        return out;
    }

    /** The ranking: higher score first, then less time; a sole best of two or more wins the prize. */
    private JsonObject results(Room room) {
        List<Map.Entry<String, int[]>> rows = new ArrayList<>(room.results.entrySet());
        rows.sort((a, b) -> a.getValue()[0] != b.getValue()[0]
                ? b.getValue()[0] - a.getValue()[0] : a.getValue()[1] - b.getValue()[1]);
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            Store.User u = store.user(rows.get(i).getKey());
            int[] r = rows.get(i).getValue();
            JsonObject o = new JsonObject();
            o.addProperty("uname", BattleHandlers.nameOf(u));
            o.addProperty("uimage", u == null ? "" : u.head);
            o.addProperty("score", String.valueOf(r[0]));
            o.addProperty("seconds", String.valueOf(r[1]));
            boolean won = i == 0 && rows.size() > 1 && !Arrays.equals(r, rows.get(1).getValue());
            o.addProperty("prize", won ? "冠军" : "");
            list.add(o);
        }
        JsonObject pk = new JsonObject();
        pk.add("list", list);
        JsonObject out = new JsonObject();
        out.add("pkResults", pk);
        return out;
    }
}
