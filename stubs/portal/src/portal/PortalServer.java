// A small stand-in for the document portal that the SkyDoc app calls (user, devices, documents, downloads, manual),
// written for this project. State is loaded from a data folder; changes live in memory only.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PortalServer {

    static final String APP = "SkyDoc", PLATFORM = "Android";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern MANUAL = Pattern.compile("/pdf/skydoc-android/doc-([0-9A-Za-z._-]+)\\.pdf");
    private static final Pattern MANUAL_FILE = Pattern.compile("doc-(.+)\\.pdf");
    private static final Pattern DEVICE = Pattern.compile("/api/device/([^/]+)");
    private static final Pattern DOWNLOAD = Pattern.compile("/api/documents/file/download/([^/]+)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{1,18})-(\\d{0,18})");

    static class Company { int id; String name, fullName, supportEmail; }

    static class Device { int id; String model, uid, platform; List<String> applications; }

    static class User {
        int id;
        String username, password, email, firstName, lastName;
        Company company;
        Map<String, Integer> maxInstallation;
        List<Device> devices;
    }

    static class DocFile { String uuid, name, extension; long size; String start_date, final_date; transient byte[] bytes; }

    static class Part { String uuid, name; List<DocFile> files; }

    static class DocType { String uuid, name; }

    static class Document { String uuid, name; DocType type; List<Part> parts; }

    private final List<User> users;
    private final List<Document> documents;
    private final Map<String, DocFile> files = new HashMap<>();
    private final Map<String, byte[]> manuals = new HashMap<>();
    private final ExecutorService executor;
    private final HttpServer server;
    private int lastDeviceId;

    private PortalServer(File dir, int port) throws IOException {
        users = read(new File(dir, "users.json"), new TypeToken<List<User>>() {}.getType());
        documents = read(new File(dir, "documents.json"), new TypeToken<List<Document>>() {}.getType());
        for (User u : users) {
            if (u.devices == null) u.devices = new ArrayList<>();
            for (Device d : u.devices) lastDeviceId = Math.max(lastDeviceId, d.id);
        }
        for (Document d : documents) for (Part p : d.parts) for (DocFile f : p.files) {
            f.start_date = date(f.start_date);
            f.final_date = f.final_date == null ? null : date(f.final_date);
            f.bytes = Files.readAllBytes(new File(dir, "files/" + f.uuid + "." + f.extension).toPath());
            f.size = f.bytes.length;
            files.put(f.uuid, f);
        }
        File[] list = new File(dir, "manual").listFiles();
        if (list != null) for (File f : list) {
            Matcher m = MANUAL_FILE.matcher(f.getName());
            if (m.matches()) manuals.put(m.group(1), Files.readAllBytes(f.toPath()));
        }
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "portal");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static PortalServer start(File dataDir, int port) throws IOException {
        return new PortalServer(dataDir, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        PortalServer s = start(new File(args.length > 0 ? args[0] : "stubs/portal/data"),
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private static <T> T read(File file, Type type) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(r, type);
        }
    }

    private static String date(String s) throws IOException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        f.setLenient(false);
        try {
            return f.format(f.parse(s));
        } catch (ParseException | NullPointerException e) {
            throw new IOException("bad date: " + s);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            Matcher m;
            if ((m = MANUAL.matcher(path)).matches() && method.equals("GET")) {
                serve(ex, manuals.get(m.group(1)), "application/pdf");
                return;
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "{}");
                return;
            }
            User user = authenticate(ex.getRequestHeaders().getFirst("Authorization"));
            if (user == null) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"portal\"");
                send(ex, 401, "{}");
            } else if (method.equals("GET") && path.equals("/api/user")) {
                send(ex, 200, userJson(user));
            } else if (method.equals("POST") && path.equals("/api/device/add")) {
                Map<String, String> form = form(ex.getRequestBody());
                addDevice(ex, user, form.get("model"), form.get("uid"));
            } else if (method.equals("DELETE") && (m = DEVICE.matcher(path)).matches()) {
                send(ex, removeDevice(user, m.group(1)) ? 200 : 404, "{}");
            } else if (method.equals("GET") && path.equals("/api/documents")) {
                send(ex, 200, GSON.toJson(Collections.singletonMap("documents", documents)));
            } else if (method.equals("GET") && (m = DOWNLOAD.matcher(path)).matches()) {
                DocFile f = files.get(m.group(1));
                boolean pdf = f != null && "pdf".equalsIgnoreCase(f.extension);
                serve(ex, f == null ? null : f.bytes, pdf ? "application/pdf" : "application/octet-stream");
            } else {
                send(ex, 404, "{}");
            }
        } catch (Exception e) {
            send(ex, 500, "{}");
        } finally {
            ex.close();
        }
    }

    private User authenticate(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String s;
        try {
            s = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int i = s.indexOf(':');
        if (i < 0) return null;
        for (User u : users) {
            if (u.username.equals(s.substring(0, i)) && u.password.equals(s.substring(i + 1))) return u;
        }
        return null;
    }

    private synchronized String userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.add("company", GSON.toJsonTree(u.company));
        o.add("devices", GSON.toJsonTree(u.devices));
        o.add("maxInstallation", GSON.toJsonTree(u.maxInstallation == null ? Collections.emptyMap() : u.maxInstallation));
        JsonObject root = new JsonObject();
        root.add("user", o);
        return GSON.toJson(root);
    }

    private static int seats(User u) {
        Integer n = u.maxInstallation == null ? null : u.maxInstallation.get(APP);
        return n == null ? 0 : n;
    }

    // The devices the app counts: Android platform (any case) listing the SkyDoc application.
    private static int appDevices(User u) {
        int n = 0;
        for (Device d : u.devices) {
            if (PLATFORM.equalsIgnoreCase(d.platform) && d.applications != null && d.applications.contains(APP)) n++;
        }
        return n;
    }

    private static Device find(User u, String uid) {
        for (Device d : u.devices) if (uid.equalsIgnoreCase(d.uid)) return d;
        return null;
    }

    private synchronized void addDevice(HttpExchange ex, User u, String model, String uid) throws IOException {
        if (model == null || uid == null || model.isEmpty() || uid.isEmpty()) {
            send(ex, 400, "{}");
            return;
        }
        if (find(u, uid) != null) {
            send(ex, 200, "{}");
            return;
        }
        for (User other : users) {
            if (other != u && find(other, uid) != null) {
                send(ex, 403, GSON.toJson(Collections.singletonMap("login", other.username)));
                return;
            }
        }
        if (appDevices(u) >= seats(u)) {
            send(ex, 403, "{}");
            return;
        }
        Device d = new Device();
        d.id = ++lastDeviceId;
        d.model = model;
        d.uid = uid;
        d.platform = PLATFORM;
        d.applications = new ArrayList<>(Collections.singletonList(APP));
        u.devices.add(d);
        send(ex, 200, "{}");
    }

    private synchronized boolean removeDevice(User u, String uid) {
        Device d = find(u, uid);
        return d != null && u.devices.remove(d);
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        Map<String, String> map = new HashMap<>();
        for (String pair : new String(out.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static void serve(HttpExchange ex, byte[] data, String type) throws IOException {
        if (data == null) {
            send(ex, 404, "{}");
            return;
        }
        int from = 0, to = data.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m != null && m.matches()) {
            long start = Long.parseLong(m.group(1));
            long end = m.group(2).isEmpty() ? to : Math.min(Long.parseLong(m.group(2)), to);
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            from = (int) start;
            to = (int) end;
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int length = to - from + 1;
        ex.sendResponseHeaders(code, length == 0 ? -1 : length);
        if (length > 0) ex.getResponseBody().write(data, from, length);
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }
}
