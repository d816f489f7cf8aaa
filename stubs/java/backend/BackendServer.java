// Stand-in for the "onlineEduApp" backend server (HTTP side): routes under /onlineEduApp/, uploads and static files.
package backend;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本机后台替身: http://127.0.0.1:端口/onlineEduApp/路由 答复 JSON, 其余路径取数据目录 files/ 下的文件.
 * 用法: java backend.BackendServer [端口] [数据目录]
 */
public class BackendServer {
    private static final String BASE = "onlineEduApp/";
    private final HttpServer server;
    private final Backend backend;
    private final File files;

    private BackendServer(HttpServer server, File dataDir) throws IOException {
        this.server = server;
        backend = new Backend(new File(dataDir, "seed.json"));
        files = new File(dataDir, "files").getCanonicalFile();
    }

    /** 在 127.0.0.1 上启动; port 为 0 时取空闲端口 */
    public static BackendServer start(int port, File dataDir) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer b = new BackendServer(s, dataDir);
        s.createContext("/", b::handle);
        s.start();
        return b;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099, new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Backend listening on http://127.0.0.1:" + b.getPort() + "/" + BASE);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = decode(ex.getRequestURI().getRawPath()).replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String root = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/";
            if (path.startsWith(BASE)) {
                Map<String, String> p = new HashMap<>();
                List<Object[]> up = new ArrayList<>();
                params(ex, p, up);
                Map<String, Object> reply = backend.reply(path.substring(BASE.length()), p, up, root);
                if (reply != null) {
                    send(ex, 200, "application/json;charset=UTF-8",
                            new GsonBuilder().disableHtmlEscaping().create().toJson(reply).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String page = backend.newsPage(path);
                if (page != null) {
                    send(ex, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            byte[] data = backend.uploaded(path);
            File f = new File(files, path).getCanonicalFile();
            if (data == null && f.isFile() && f.getPath().startsWith(files.getPath() + File.separator)) data = Files.readAllBytes(f.toPath());
            if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, type(path), data);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static String type(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": case "gif": case "webp": return "image/" + ext;
            case "jpg": case "jpeg": return "image/jpeg";
            case "html": return "text/html;charset=UTF-8";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    /** 查询串 (不做 URL 编码, 可能带原样的中文) 加上表单或 multipart 请求体 */
    private static void params(HttpExchange ex, Map<String, String> p, List<Object[]> files) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) split(q, p, false);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && b.find()) multipart(body, b.group(1), p, files);
        else if (body.length > 0) split(new String(body, StandardCharsets.UTF_8), p, true);
    }

    private static void split(String s, Map<String, String> p, boolean form) {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.put(form ? formDecode(k) : decode(k), form ? formDecode(v) : decode(v));
        }
    }

    private static String formDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return decode(s);
        }
    }

    /** 宽松解码: 只解 %XX, 其余字符原样 (0-255 的字符当字节), 最后按 UTF-8 读 */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); ) {
            int c = s.codePointAt(i);
            if (c == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
                continue;
            }
            if (c < 256) out.write(c);
            else out.writeBytes(new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8));
            i += Character.charCount(c);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** multipart/form-data: 有 filename 的部分进 files ({字段名, 文件名, 内容}), 其余进 p */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, List<Object[]> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(body, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(h, "name"), file = attr(h, "filename");
            if (file != null) files.add(new Object[]{name, file, content});
            else if (name != null) p.put(name, new String(content, StandardCharsets.UTF_8));
            i = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
