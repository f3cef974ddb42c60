/*
 * Stand-in for the outside servers the app talks to, on this machine (127.0.0.1:18780): the login
 * kit's account server (Api/login), the channel SDK's verify server (user/verify,
 * user/alipayPwdRed, user/pushToken) and the voice IM server (im/login, im/send, im/poll,
 * im/logout, im/notify). Accounts are added with addAccount; a login ticket is checked by verify,
 * and verify's token by the red-packet request. The IM part queues each user's packets: a send is
 * acknowledged to its sender with a new seq id and delivered to its receiver, whom poll hands them.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class StubServer {
    public static final int PORT = 18780;
    private static HttpServer server;
    /** account → password */
    private static final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** account → uid */
    private static final Map<String, String> uids = new ConcurrentHashMap<>();
    /** uid → login ticket */
    private static final Map<String, String> tickets = new ConcurrentHashMap<>();
    /** SDK userID → token */
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** SDK userID → red-packet password */
    private static final Map<String, String> redPasswords = new ConcurrentHashMap<>();
    /** SDK userID → push device token */
    private static final Map<String, String> deviceTokens = new ConcurrentHashMap<>();
    /** IM uid → waiting packets, for each logged-in user */
    private static final Map<String, BlockingQueue<String>> queues = new ConcurrentHashMap<>();
    private static final AtomicLong seq = new AtomicLong();
    private static final Random random = new Random();

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public static void addAccount(String account, String password) {
        passwords.put(account, password);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            body = bytes.toString("UTF-8");
        }
        String answer;
        int status = 200;
        try {
            answer = route(ex.getRequestURI().getPath(), body);
        } catch (JSONException | RuntimeException e) {
            answer = e.toString();
            status = 400;
        }
        if (answer == null) {
            answer = "not found";
            status = 404;
        }
        byte[] out = answer.getBytes("UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String route(String path, String body) throws JSONException {
        switch (path) {
            case "/Api/login":
                return accountLogin(form(body));
            case "/user/verify":
                return verify(form(body));
            case "/user/alipayPwdRed":
                return alipayPwdRed(form(body));
            case "/user/pushToken":
                return pushToken(form(body));
            case "/im/login":
                return imLogin(new JSONObject(body));
            case "/im/send":
                return imSend(new JSONObject(body));
            case "/im/poll":
                return imPoll(new JSONObject(body));
            case "/im/logout":
                queues.remove(new JSONObject(body).getString("uid"));
                return ret(0);
            case "/im/notify":
                new JSONObject(body).getString("title");
                return ret(0);
            default:
                return null;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return fields;
    }

    private static String accountLogin(Map<String, String> f) throws JSONException {
        String account = f.get("account");
        String password = passwords.get(account == null ? "" : account);
        if (password == null || !password.equals(f.get("password"))) {
            return new JSONObject().put("code", 0).put("msg", "wrong account or password").toString();
        }
        String uid = uids.computeIfAbsent(account, a -> String.valueOf(100000 + uids.size()));
        String ticket = UUID.randomUUID().toString();
        tickets.put(uid, ticket);
        return new JSONObject().put("code", 1).put("msg", "ok").put("data",
                new JSONObject().put("uid", uid).put("username", account).put("token", ticket)).toString();
    }

    private static String state(int code, String msg, JSONObject data) throws JSONException {
        JSONObject obj = new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg));
        return (data == null ? obj : obj.put("data", data)).toString();
    }

    /** The channel's login result must carry a uid and the ticket the account server gave it. */
    private static String verify(Map<String, String> f) throws JSONException {
        String appID = f.get("appID");
        if (appID == null || appID.isEmpty() || f.get("extension") == null) {
            return state(0, "missing appID or extension", null);
        }
        JSONObject ext = new JSONObject(f.get("extension"));
        String uid = ext.optString("uid");
        String ticket = tickets.get(uid);
        if (ticket == null || !ticket.equals(ext.optString("ticket"))) {
            return state(0, "invalid ticket", null);
        }
        String userID = appID + "_" + uid;
        String token = UUID.randomUUID().toString();
        tokens.put(userID, token);
        return state(1, "ok", new JSONObject().put("userID", userID).put("sdkUserID", uid)
                .put("token", token).put("appID", appID));
    }

    private static boolean tokenValid(Map<String, String> f) {
        String token = tokens.get(String.valueOf(f.get("userID")));
        return token != null && token.equals(f.get("token"));
    }

    private static String alipayPwdRed(Map<String, String> f) throws JSONException {
        if (!tokenValid(f)) {
            return state(0, "invalid token", null);
        }
        String pwd = redPasswords.computeIfAbsent(f.get("userID"),
                u -> String.format("%08d", random.nextInt(100000000)));
        return state(1, "ok", new JSONObject().put("alipaypwdred", pwd));
    }

    private static String pushToken(Map<String, String> f) throws JSONException {
        String userID = f.get("userID");
        if (userID == null || userID.isEmpty() || f.get("deviceToken") == null) {
            return state(0, "missing userID or deviceToken", null);
        }
        deviceTokens.put(userID, f.get("deviceToken"));
        return state(1, "ok", null);
    }

    private static String ret(int code) throws JSONException {
        return new JSONObject().put("ret", code).toString();
    }

    private static String imLogin(JSONObject req) throws JSONException {
        String uid = req.optString("uid");
        if (uid.isEmpty() || req.optString("token").isEmpty()) {
            return ret(1);
        }
        queues.putIfAbsent(uid, new LinkedBlockingQueue<>());
        return ret(0);
    }

    private static String packet(int cmd, JSONObject content) throws JSONException {
        return new JSONObject().put("cmd", cmd).put("serviceType", 1).put("content", content.toString()).toString();
    }

    /** The sender must be logged in; the message gets a seq id and the server's time. */
    private static String imSend(JSONObject msg) throws JSONException {
        BlockingQueue<String> senderQueue = queues.get(msg.optString("from"));
        if (senderQueue == null) {
            return ret(2);
        }
        long seqid = seq.incrementAndGet();
        long time = System.currentTimeMillis();
        msg.put("seqid", seqid).put("sendTime", time);
        senderQueue.add(packet(2, new JSONObject().put("cmsgid", msg.getString("cmsgid"))
                .put("seqid", seqid).put("sendTime", time)));
        BlockingQueue<String> receiverQueue = queues.get(msg.optString("to"));
        if (receiverQueue != null) {
            receiverQueue.add(packet(1, msg));
        }
        return ret(0);
    }

    /** Waits up to a second for the user's packets. */
    private static String imPoll(JSONObject req) throws JSONException {
        BlockingQueue<String> queue = queues.get(req.optString("uid"));
        if (queue == null) {
            return ret(3);
        }
        JSONArray packets = new JSONArray();
        try {
            String first = queue.poll(1, TimeUnit.SECONDS);
            if (first != null) {
                packets.put(first);
                for (String p; (p = queue.poll()) != null; ) {
                    packets.put(p);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return new JSONObject().put("ret", 0).put("packets", packets).toString();
    }
}
