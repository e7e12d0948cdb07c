/*
 * Stand-in for the app's server, which can't be had here. Started in-process on 127.0.0.1 by the
 * tests and the start class. It speaks the app's envelope (form or multipart fields, the Signer
 * signature in "S0001", values encrypted with CryptoHelper's scheme), keeps its state in memory
 * (one member account from account.json beside this file, its schedules, stored uploads, banners
 * by type) and answers from that state.
 */
package stub;

import com.quasarix.otoreport.library.CryptoHelper;
import com.quasarix.otoreport.library.Signer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    private static final Path HOME = Paths.get("stubs", "server", "stub");
    private static final int PAGE = 20;

    /** One stored upload of the verification photo. */
    public static class Upload {
        public final String account;
        public final String description;
        public final String caseFoto;
        public final String fileName;
        public final byte[] data;

        Upload(String account, String description, String caseFoto, String fileName, byte[] data) {
            this.account = account;
            this.description = description;
            this.caseFoto = caseFoto;
            this.fileName = fileName;
            this.data = data;
        }
    }

    private final HttpServer http;
    private final JSONObject account;
    private final JSONObject banners;
    private final List<JSONObject> schedules = new ArrayList<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final CryptoHelper crypto = new CryptoHelper();
    private int minimumVersion;
    private String outage;
    private int nextId = 1;

    private StubServer() throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(HOME.resolve("account.json")), StandardCharsets.UTF_8));
        account = data.getJSONObject("account");
        banners = data.getJSONObject("banners");
        minimumVersion = data.getInt("minversion");
        JSONArray stored = data.getJSONArray("schedules");
        for (int i = 0; i < stored.length(); i++) {
            schedules.add(describe(stored.getJSONObject(i), Integer.toString(nextId++)));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() throws IOException, JSONException {
        return new StubServer();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized JSONObject account() {
        return account;
    }

    public synchronized List<JSONObject> schedules() {
        return new ArrayList<>(schedules);
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    public synchronized void setMinimumVersion(int version) {
        minimumVersion = version;
    }

    /** While set, every command is answered with this maintenance notice (code "03"). */
    public synchronized void setOutage(String message) {
        outage = message;
    }

    public synchronized void clearSchedules() {
        schedules.clear();
    }

    /** Adds a schedule as the form would, for tests that need many rows. */
    public synchronized void addSchedule(String product, String destination) throws JSONException {
        JSONObject form = new JSONObject().put("kodeproduk", product).put("tujuan", destination).put("jenis", "2")
                .put("frekuensi", "1").put("jam", "07:00").put("status", "1");
        schedules.add(describe(form, Integer.toString(nextId++)));
    }

    /** Changes the account's figures, as a sale elsewhere would. */
    public synchronized void setBalance(String saldo) throws JSONException {
        account.put("saldo", saldo);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            if (exchange.getRequestMethod().equals("GET")) {
                Path image = HOME.resolve(exchange.getRequestURI().getPath().replaceAll(".*/", ""));
                if (!exchange.getRequestURI().getPath().endsWith(".png") || !Files.exists(image)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                exchange.getResponseHeaders().add("Content-Type", "image/png");
                reply = Files.readAllBytes(image);
            } else {
                Map<String, String> fields = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                Map<String, String> fileNames = new HashMap<>();
                byte[] body = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/form-data")) {
                    parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files, fileNames);
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8), fields);
                }
                synchronized (this) {
                    reply = answer(fields, files, fileNames).toString().getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().add("Content-Type", "application/json");
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = "server error".getBytes(StandardCharsets.UTF_8);
            status = 500;
        }
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private JSONObject answer(Map<String, String> fields, Map<String, byte[]> files, Map<String, String> fileNames) throws Exception {
        String signature = fields.remove("S0001");
        if (signature == null || !signature.equals(Signer.sign(fields))) {
            return expired();
        }
        if (version(fields.get("N0111")) < minimumVersion) {
            return new JSONObject().put("0101", enc("Versi Baru Tersedia", ""))
                    .put("0102", enc("Silakan perbarui aplikasi untuk melanjutkan.", "")).put("0103", enc("Perbarui", ""));
        }
        if (outage != null) {
            return new JSONObject().put("0001", "03").put("0101", enc(outage, "")).put("0102", enc("Coba lagi nanti.", ""));
        }
        String command = fields.getOrDefault("D0001", "");
        String credential = dec(fields.get("1001"), "");
        boolean byMember = command.equals("sldr2") || command.equals("10106");
        if (credential == null || !(credential.equals(account.getString("token"))
                || byMember && credential.equals(account.getString("idmember")))) {
            return expired();
        }
        String salt = account.getString("salt");
        switch (command) {
            case "ceksaldo":
                return figures("00");
            case "sldr2":
                return banners(dec(fields.get("0103"), ""));
            case "jdwl":
                return page(dec(fields.get("0101"), ""), dec(fields.get("0102"), ""));
            case "1001j":
                return saveSchedule(fields, salt);
            case "1001s":
                return scheduleAction(dec(fields.get("0101"), salt), dec(fields.get("k001"), salt));
            case "10106":
                return upload(fields, files, fileNames);
            default:
                return figures("01").put("0101", enc("Perintah tidak dikenal.", ""));
        }
    }

    private JSONObject banners(String type) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray ofType = banners.optJSONArray(type == null ? "" : type);
        for (int i = 0; ofType != null && i < ofType.length(); i++) {
            JSONObject banner = new JSONObject(ofType.getJSONObject(i).toString());
            list.put(banner.put("gambar", url() + banner.getString("gambar")));
        }
        return figures("00").put("0101", list).put("1001", list.length());
    }

    private JSONObject page(String offsetText, String filter) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        String wanted = filter != null && filter.startsWith("tujuan=") ? filter.substring(7) : "";
        for (JSONObject schedule : schedules) {
            if (schedule.getString("tujuan").contains(wanted)) {
                found.add(schedule);
            }
        }
        int offset = offsetText == null || offsetText.isEmpty() ? 0 : Integer.parseInt(offsetText);
        int end = Math.min(found.size(), offset + PAGE);
        JSONArray rows = new JSONArray();
        for (int i = offset; i < end; i++) {
            rows.put(found.get(i));
        }
        return figures("00").put("0101", rows).put("1001", found.size()).put("0110", end)
                .put("0111", "Menampilkan " + end + " dari " + found.size() + " jadwal");
    }

    private JSONObject saveSchedule(Map<String, String> fields, String salt) throws Exception {
        String[][] keys = {{"1101", "kodeproduk"}, {"0101", "tujuan"}, {"1010", "enduser"}, {"0100", "qty"},
                {"3110", "tanggaltxt"}, {"3101", "frekuensi"}, {"3011", "jam"}, {"3001", "hari"}, {"3111", "tgl"},
                {"4001", "descnotujuan"}, {"4010", "textnoenduser"}, {"4110", "textqty"}};
        JSONObject form = new JSONObject().put("jenis", fields.getOrDefault("3010", ""));
        for (String[] key : keys) {
            String value = dec(fields.get(key[0]), salt);
            form.put(key[1], value == null ? "" : value);
        }
        String action = fields.getOrDefault("j101", "");
        JSONObject existing = find(dec(fields.get("k001"), salt));
        if (action.equals("E") && existing == null) {
            return figures("01").put("0101", enc("Jadwal tidak ditemukan.", ""));
        }
        JSONObject merged = existing == null ? form : new JSONObject(existing.toString());
        if (existing != null) {
            for (Iterator<String> it = form.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!form.getString(key).isEmpty()) {
                    merged.put(key, form.getString(key));
                }
            }
        }
        String missing = merged.getString("kodeproduk").isEmpty() ? "produk"
                : merged.getString("tujuan").isEmpty() ? "nomor tujuan"
                : merged.getString("jam").isEmpty() ? "jam"
                : merged.getString("jenis").equals("1") && merged.optString("tanggaltxt").isEmpty() && merged.optString("tanggal").isEmpty() ? "tanggal"
                : !action.equals("B") && !action.equals("E") ? "jenis aksi" : null;
        if (missing != null) {
            return figures("01").put("0101", enc("Data jadwal belum lengkap: " + missing + ".", ""));
        }
        if (existing == null) {
            schedules.add(describe(merged.put("status", "1"), Integer.toString(nextId++)));
        } else {
            schedules.set(schedules.indexOf(existing), describe(merged, existing.getString("id")));
        }
        return figures("00").put("1001", enc("Jadwal Tersimpan", ""))
                .put("0101", enc(action.equals("B") ? "Jadwal baru telah disimpan." : "Jadwal telah diubah.", ""));
    }

    private JSONObject scheduleAction(String action, String id) throws Exception {
        JSONObject schedule = find(id);
        if (schedule == null || action == null || !Arrays.asList("A", "N", "D").contains(action)) {
            return figures("01").put("0101", enc("Jadwal tidak ditemukan.", ""));
        }
        String done;
        if (action.equals("D")) {
            schedules.remove(schedule);
            done = "Jadwal telah dihapus.";
        } else {
            schedule.put("status", action.equals("A") ? "1" : "9");
            done = action.equals("A") ? "Jadwal telah diaktifkan." : "Jadwal telah dinonaktifkan.";
        }
        return figures("00").put("1001", enc("Berhasil", "")).put("0101", enc(done, ""));
    }

    private JSONObject upload(Map<String, String> fields, Map<String, byte[]> files, Map<String, String> fileNames) throws Exception {
        String member = dec(fields.get("1011"), account.getString("nama"));
        if (!account.getString("idmember").equals(member)) {
            return expired();
        }
        if (files.values().stream().allMatch(data -> data.length == 0)) {
            return figures("01").put("0011", enc("Foto belum dikirim.", ""));
        }
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            uploads.add(new Upload(member, fields.getOrDefault("4001", ""), fields.getOrDefault("5001", ""),
                    fileNames.get(file.getKey()), file.getValue()));
        }
        return figures("00").put("0011", enc("Foto telah diterima dan sedang diverifikasi.", ""));
    }

    private JSONObject find(String id) throws JSONException {
        for (JSONObject schedule : schedules) {
            if (schedule.getString("id").equals(id)) {
                return schedule;
            }
        }
        return null;
    }

    /** Completes a schedule with the keys that a row of the list carries. */
    private JSONObject describe(JSONObject form, String id) throws JSONException {
        String[] keys = {"kodeproduk", "namaproduk", "namaprovider", "tujuan", "qty", "enduser", "jenis", "frekuensi",
                "tanggal", "tgl", "hari", "jam", "status", "descnotujuan", "textnoenduser", "textqty"};
        JSONObject row = new JSONObject().put("id", id).put("kode_reseller", account.getString("idmember"));
        for (String key : keys) {
            row.put(key, form.optString(key, ""));
        }
        if (row.getString("namaproduk").isEmpty()) {
            row.put("namaproduk", row.getString("kodeproduk"));
        }
        String date = form.optString("tanggaltxt", "");
        if (!date.isEmpty()) {
            try {
                row.put("tanggal", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                        new SimpleDateFormat("d MMM yyyy", Locale.US).parse(date)) + " " + row.getString("jam") + ":00");
            } catch (java.text.ParseException e) {
                row.put("tanggal", date);
            }
        }
        boolean once = row.getString("jenis").equals("1");
        String[] repeats = {"", "Harian", "Mingguan", "Bulanan"};
        int repeat = row.getString("frekuensi").matches("[1-3]") ? Integer.parseInt(row.getString("frekuensi")) : 0;
        row.put("jenistxt", once ? "Sekali" : "Berulang " + repeats[repeat]);
        row.put("infowaktu", (once ? row.getString("tanggal") : repeats[repeat]) + " jam " + row.getString("jam"));
        row.put("infotujuan", row.getString("namaproduk") + " ke " + row.getString("tujuan"));
        return row;
    }

    private JSONObject figures(String code) throws JSONException {
        JSONObject reply = new JSONObject().put("0001", code);
        for (String key : new String[]{"level", "saldo", "komisi", "poin", "nama", "flashnews"}) {
            reply.put(key, account.getString(key));
        }
        return reply;
    }

    private JSONObject expired() throws JSONException {
        return new JSONObject().put("0001", "04").put("0101", enc("Sesi Berakhir", ""))
                .put("0102", enc("Sesi Anda telah berakhir, silakan login kembali.", ""));
    }

    private String enc(String text, String salt) {
        return CryptoHelper.encodeBase64(crypto.encrypt(text, salt));
    }

    private String dec(String text, String salt) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            return new String(crypto.decrypt(text, salt), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int version(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void parseForm(String body, Map<String, String> fields) throws IOException {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                                       Map<String, byte[]> files, Map<String, String> fileNames) {
        byte[] marker = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int partStart = start + marker.length + 2;
            int next = indexOf(body, marker, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                files.put(name, content);
                fileNames.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
