/*
 * Stands in for the school's server in tests: answers the app's scripts (http on port 80, https on
 * 443, at -Dstub.ip) from the records in stubs/data.json, which a write script changes in memory.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each entry of "scripts" (by URL path) says what the script does ("do", default "list"), which
 * parameter keys its rows ("by", default student_id; android_id stands for the bound parent) and,
 * for writes, which rows it changes ("table", "match" against parameter id, template "set").
 */
public class SchoolServer implements HttpHandler {

    private static final String KEY = "stub.server";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private final File dir;
    private JSONObject data, scripts, parent;
    private int seq;

    private SchoolServer(File dir) {
        this.dir = dir;
    }

    /** Starts the server once per JVM; the handle sits in the system properties for every class loader. */
    public static void start() {
        Properties props = System.getProperties();
        synchronized (props) {
            if (props.get(KEY) != null) {
                return;
            }
            try {
                File ks = new File(System.getProperty("javax.net.ssl.trustStore", "stubs/keystore.jks"));
                final SchoolServer s = new SchoolServer(ks.getParentFile());
                s.load();
                char[] pw = "changeit".toCharArray();
                KeyStore store = KeyStore.getInstance("JKS");
                try (InputStream in = new FileInputStream(ks)) {
                    store.load(in, pw);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(store, pw);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                String ip = System.getProperty("stub.ip", "127.0.0.1");
                HttpServer http = HttpServer.create(new InetSocketAddress(ip, 80), 0);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(tls));
                for (HttpServer h : new HttpServer[] {http, https}) {
                    h.createContext("/", s);
                    h.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, KEY);
                        t.setDaemon(true);
                        return t;
                    }));
                    h.start();
                }
                props.put(KEY, new Object[] {http, https, (Runnable) s::load});
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server: " + e, e);
            }
        }
    }

    /** Reloads the records from the data file. */
    public static void reset() {
        start();
        ((Runnable) ((Object[]) System.getProperties().get(KEY))[2]).run();
    }

    private synchronized void load() {
        try {
            data = new JSONObject(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), "UTF-8"));
            scripts = data.getJSONObject("scripts");
            parent = data.getJSONObject("parent");
            seq = 900;
            for (Iterator<String> it = scripts.keys(); it.hasNext(); ) {
                JSONObject s = scripts.getJSONObject(it.next());
                if (s.has("rows")) {
                    s.put("rows", fill(s.get("rows"), null, null));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stubs/data.json: " + e, e);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws java.io.IOException {
        String path = ex.getRequestURI().getPath();
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String type = "application/json; charset=utf-8";
        int code = 200;
        byte[] body;
        try {
            Map<String, String> p = params(ex);
            synchronized (this) {
                JSONObject files = data.getJSONObject("files");
                if (files.has(host + path)) {
                    body = files.getString(host + path).getBytes("UTF-8");
                    type = "text/plain";
                } else if (path.toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png)")) {
                    body = PNG;
                    type = "image/png";
                } else if (scripts.has(path)) {
                    body = answer(path, scripts.getJSONObject(path), p).toString().getBytes("UTF-8");
                } else {
                    code = 404;
                    body = "Not Found".getBytes("UTF-8");
                    type = "text/plain";
                }
            }
        } catch (Exception e) {
            code = 500;
            body = String.valueOf(e).getBytes("UTF-8");
            type = "text/plain";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** The query and the form body, with the aliases of the data file filled in ("respond" is also "answer"...). */
    private Map<String, String> params(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        String all = (q == null ? "" : q) + "&" + new String(ex.getRequestBody().readAllBytes(), "UTF-8");
        for (String pair : all.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        JSONObject aliases = data.getJSONObject("aliases");
        for (Iterator<String> it = aliases.keys(); it.hasNext(); ) {
            String name = it.next();
            JSONArray others = aliases.getJSONArray(name);
            for (int i = 0; i < others.length() && !p.containsKey(name); i++) {
                if (p.containsKey(others.getString(i))) {
                    p.put(name, p.get(others.getString(i)));
                }
            }
        }
        return p;
    }

    private Object answer(String path, JSONObject s, Map<String, String> p) throws Exception {
        String by = s.optString("by", "student_id");
        String key = String.valueOf(p.get(by));
        JSONArray devices = parent.getJSONArray("devices");
        boolean bound = false;
        for (int i = 0; i < devices.length(); i++) {
            bound |= devices.getString(i).equals(p.get("android_id"));
        }
        if (by.equals("android_id")) {
            key = bound ? parent.getString("email") : "-";
        }
        JSONArray out = new JSONArray();
        switch (s.optString("do", "list")) {
            case "login":
                if (!parent.getString("email").equals(p.get("email")) || !parent.getString("password").equals(p.get("password"))) {
                    return new JSONObject().put("error", true).put("error_msg", "Incorrect email or password");
                }
                if (p.containsKey("android_id") && !bound) {
                    devices.put(p.get("android_id"));
                }
                return new JSONObject().put("error", false);
            case "choose":
            case "setting":
                JSONArray kids = data.getJSONArray("children");
                boolean choose = s.getString("do").equals("choose");
                if (choose ? parent.getString("email").equals(p.get("email")) : bound) {
                    for (int i = 0; i < kids.length(); i++) {
                        JSONObject c = kids.getJSONObject(i);
                        out.put(choose ? c : new JSONObject().put("parent_name", parent.getString("name"))
                                .put("parent_email", parent.getString("email")).put("child_name", c.getString("child_name"))
                                .put("child_class", c.getString("child_class")).put("android_id", p.get("android_id")));
                    }
                }
                return new JSONObject().put("result", out);
            case "list":
                return list(s, p, rows(s.optString("table", path), key));
            default:
                return write(s, p, key);
        }
    }

    /** The rows that pass every given "filter" parameter (param: field), or else "where" (field: value). */
    private Object list(JSONObject s, Map<String, String> p, JSONArray rows) throws Exception {
        JSONObject filter = s.optJSONObject("filter") == null ? new JSONObject() : s.getJSONObject("filter");
        JSONObject test = new JSONObject();
        for (Iterator<String> it = filter.keys(); it.hasNext(); ) {
            String param = it.next();
            if (p.get(param) != null && !p.get(param).isEmpty()) {
                test.put(filter.getString(param), p.get(param));
            }
        }
        if (test.length() == 0 && s.has("where")) {
            test = s.getJSONObject("where");
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            boolean ok = true;
            for (Iterator<String> it = test.keys(); it.hasNext(); ) {
                String field = it.next();
                ok &= test.getString(field).equals(rows.getJSONObject(i).optString(field));
            }
            if (ok) {
                out.put(rows.getJSONObject(i));
            }
        }
        return s.optBoolean("array") ? out : new JSONObject().put("result", out);
    }

    /** add / set / move / clear: changes the rows of "table" under the same key as the request. */
    private JSONObject write(JSONObject s, Map<String, String> p, String key) throws Exception {
        String table = s.getString("table");
        JSONArray rows = rows(table, key);
        JSONObject ref = null;
        int at = -1;
        for (int i = 0; s.has("match") && i < rows.length() && ref == null; i++) {
            if (rows.getJSONObject(i).optString(s.getString("match")).equals(p.get("id"))) {
                ref = rows.getJSONObject(i);
                at = i;
            }
        }
        if (s.has("match") && ref == null) {
            return new JSONObject().put("error", true).put("message", "Not found");
        }
        if (s.has("values") && p.containsKey("answer")) {
            p.put("answer", s.getJSONObject("values").optString(p.get("answer"), p.get("answer")));
        }
        JSONObject set = (JSONObject) fill(s.optJSONObject("set") == null ? new JSONObject() : s.getJSONObject("set"), p, ref);
        switch (s.getString("do")) {
            case "add":
                rows.put(set);
                break;
            case "clear":
                scripts.getJSONObject(table).getJSONObject("rows").put(key, new JSONArray());
                break;
            default:
                for (Iterator<String> it = set.keys(); it.hasNext(); ) {
                    String k = it.next();
                    ref.put(k, set.get(k));
                }
                if (s.has("to")) {
                    rows.remove(at);
                    rows(s.getString("to"), key).put(ref);
                }
        }
        return new JSONObject().put("error", false).put("message", s.optString("msg", "Saved"));
    }

    private JSONArray rows(String table, String key) throws Exception {
        JSONObject s = scripts.getJSONObject(table);
        if (!s.has("rows")) {
            s.put("rows", new JSONObject());
        }
        JSONObject all = s.getJSONObject("rows");
        if (!all.has(key)) {
            all.put(key, new JSONArray());
        }
        return all.getJSONArray(key);
    }

    /** A copy of v with "$date:pattern" (today), "$new" (a fresh id), "$ref.field" and "$param" filled in. */
    private Object fill(Object v, Map<String, String> p, JSONObject ref) throws Exception {
        if (v instanceof JSONObject) {
            JSONObject o = new JSONObject();
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                o.put(k, fill(((JSONObject) v).get(k), p, ref));
            }
            return o;
        }
        if (v instanceof JSONArray) {
            JSONArray a = new JSONArray();
            for (int i = 0; i < ((JSONArray) v).length(); i++) {
                a.put(fill(((JSONArray) v).get(i), p, ref));
            }
            return a;
        }
        String t = v instanceof String ? (String) v : "";
        if (t.startsWith("$date:")) {
            return new SimpleDateFormat(t.substring(6), Locale.US).format(new Date());
        }
        if (p == null || !t.startsWith("$")) {
            return v;
        }
        if (t.equals("$new")) {
            return String.valueOf(++seq);
        }
        Object r = t.startsWith("$ref.") ? ref.opt(t.substring(5)) : p.get(t.substring(1));
        return r == null ? "" : r;
    }
}
