// Stand-in of the app's server for local runs and tests: the JDK's HTTP server on 127.0.0.1.
// JSON calls: POST /Quan/service/supe/savehuman {"req_method": name, "req_body": {...}}, one
// Endpoint per name. Uploads: multipart POST /Quan/picUpload, one Endpoint per form field "type".
// Stored uploads are served back under /pic/ (the app turns "C:\pic\x.jpg" into host + "/pic/x.jpg").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One server call: the request's fields (req_body, or the multipart string fields) and any file parts. */
    public interface Endpoint {
        JsonObject call(JsonObject body, List<FilePart> files);
    }

    public static final class FilePart {
        public final String field, fileName;
        public final byte[] bytes;

        FilePart(String field, String fileName, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    private static final Gson GSON = new Gson();
    private final Store store = new Store();
    /** The PK battle socket (Java-WebSocket's server), started and stopped with this server. */
    private final BattleSocket socket = new BattleSocket(store);
    private final Map<String, Endpoint> methods = new HashMap<>();
    private final Map<String, Endpoint> uploads = new HashMap<>();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        AccountHandlers.addTo(this);
        MineHandlers.addTo(this);
        LearnHandlers.addTo(this);
        ExerciseHandlers.addTo(this);
        ExamHandlers.addTo(this);
        IssueHandlers.addTo(this);
        BattleHandlers.addTo(this);
        BagHandlers.addTo(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/Quan/service/supe/savehuman", this::json);
        http.createContext("/Quan/picUpload", this::upload);
        http.createContext("/pic/", this::pic);
        http.start();
        socket.start(port == 0 ? 0 : port + 1);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String host() { return "http://127.0.0.1:" + port(); }

    public Store store() { return store; }

    public void stop() { http.stop(0); socket.stop(); }

    /** The battle socket's base address, the value of the system property hcqq.websocket. */
    public String websocket() { return "ws://127.0.0.1:" + socket.port() + "/Quan/websocket/"; }

    BattleSocket socket() { return socket; }

    /** Adds the handler of a req_method name and returns the one it replaces. */
    public Endpoint method(String name, Endpoint endpoint) { return methods.put(name, endpoint); }

    /** Adds the handler of an upload, chosen by its "type" form field. */
    public void upload(String type, Endpoint endpoint) { uploads.put(type, endpoint); }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("-Dhcqq.host=" + server.host());
        System.out.println("-Dhcqq.websocket=" + server.websocket());
    }

    // ---- replies and field access for the handlers ----

    public static JsonObject reply(int status, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        return o;
    }

    /** A field as a string, "" when absent or null. */
    public static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- HTTP ----

    private void json(HttpExchange ex) throws IOException {
        JsonObject req;
        try {
            req = GSON.fromJson(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            req = null;
        }
        if (req == null) {
            send(ex, reply(1, "请求格式错误"));
            return;
        }
        JsonObject body = req.has("req_body") && req.get("req_body").isJsonObject()
                ? req.getAsJsonObject("req_body") : new JsonObject();
        dispatch(ex, methods.get(str(req, "req_method")), body, new ArrayList<FilePart>());
    }

    private void upload(HttpExchange ex) throws IOException {
        JsonObject fields = new JsonObject();
        List<FilePart> files = new ArrayList<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        parseMultipart(readAll(ex.getRequestBody()), type == null ? "" : type, fields, files);
        dispatch(ex, uploads.get(str(fields, "type")), fields, files);
    }

    private void dispatch(HttpExchange ex, Endpoint endpoint, JsonObject body, List<FilePart> files) throws IOException {
        if (endpoint == null) {
            send(ex, reply(1, "未知接口"));
            return;
        }
        JsonObject out;
        try {
            synchronized (store) {
                out = endpoint.call(body, files);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        send(ex, out);
    }

    private void pic(HttpExchange ex) throws IOException {
        byte[] bytes = store.files().get("C:" + ex.getRequestURI().getPath().replace('/', '\\'));
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
        ex.close();
    }

    private static void send(HttpExchange ex, JsonObject out) throws IOException {
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- multipart/form-data (as httpmime's MultipartEntity writes it) ----

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    static void parseMultipart(byte[] body, String contentType, JsonObject fields, List<FilePart> files) {
        Matcher b = BOUNDARY.matcher(contentType);
        if (!b.find()) return;
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it: search from a virtual CRLF.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start += 2;
            int next = indexOf(data, delim, start);
            int h = indexOf(data, headEnd, start);
            if (next < 0 || h < 0 || h > next) break;
            String headers = new String(data, start, h - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, h + 4, next);
            Matcher n = NAME.matcher(headers);
            Matcher f = FILENAME.matcher(headers);
            if (n.find()) {
                if (f.find()) files.add(new FilePart(n.group(1), f.group(1), content));
                else fields.addProperty(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}
