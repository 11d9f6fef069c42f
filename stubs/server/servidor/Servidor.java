// Stands in for the company's server (not the real one): takes the export, serves each seller's load
// as a zip, answers the newest app version and serves the package. Run: java Servidor.java <port> <dataDir>
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Servidor {
    public static void main(String[] args) throws IOException {
        HttpServer s = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Servidor em http://127.0.0.1:" + s.getAddress().getPort() + "/");
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.createContext("/", ex -> {
            try {
                handle(ex, data);
            } catch (Exception e) {
                send(ex, 500, "text/plain", "Erro: " + e);
            } finally {
                ex.close();
            }
        });
        s.start();
        return s;
    }

    static synchronized void handle(HttpExchange ex, Path data) throws IOException {
        String path = ex.getRequestURI().getPath(), name = path.substring(path.lastIndexOf('/') + 1);
        if (!path.equals("/" + name)) {
            send(ex, 404, "text/plain", "Nao encontrado");
        } else if (name.equals("exportacao-2024052401.php")) {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!auth(data, f)) {
                send(ex, 401, "text/plain", "Vendedor ou senha invalidos");
                return;
            }
            Path dir = Files.createDirectories(data.resolve("recebidos"));
            Path out;
            for (int n = 1; Files.exists(out = dir.resolve(f.get("vendedor") + "-" + n + ".txt")); n++) { }
            StringBuilder sb = new StringBuilder();
            for (String k : List.of("quantidadepedidos", "aprovacao", "dados", "visitas"))
                if (f.containsKey(k)) sb.append(k).append('=').append(f.get(k)).append('\n');
            Files.writeString(out, sb);
            send(ex, 200, "text/plain", "OK");
        } else if (name.equals("importacao-2024052401.php")) {
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            if (!auth(data, f)) {
                send(ex, 401, "text/plain", "Vendedor ou senha invalidos");
                return;
            }
            Path carga = data.resolve(f.get("vendedor") + ".txt");
            if (!Files.isRegularFile(carga)) {
                send(ex, 404, "text/plain", "Carga nao encontrada");
                return;
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(b)) {
                z.putNextEntry(new ZipEntry(f.get("vendedor") + ".txt"));
                z.write(Files.readAllBytes(carga));
                z.closeEntry();
            }
            send(ex, 200, "application/zip", b.toByteArray());
        } else if (name.equals("VerificarVersao.php")) {
            String best = null;
            try (Stream<Path> st = Files.list(data)) {
                for (Path p : (Iterable<Path>) st::iterator) {
                    String n = p.getFileName().toString();
                    if (version(n) >= 0 && (best == null || version(n) > version(best))) best = n;
                }
            }
            if (best == null) send(ex, 404, "text/plain", "Nenhuma versao");
            else send(ex, 200, "text/plain", best);
        } else if (name.endsWith(".apk") && Files.isRegularFile(data.resolve(name))) {
            send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(data.resolve(name)));
        } else {
            send(ex, 404, "text/plain", "Nao encontrado");
        }
    }

    static double version(String name) {
        try {
            return name.endsWith(".apk") ? Double.parseDouble(name.substring(0, name.length() - 4)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Map<String, String> form(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        if (text == null) return m;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            String v = pair.substring(i + 1);
            try {
                v = URLDecoder.decode(v, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
            }
            m.put(pair.substring(0, i), v);
        }
        return m;
    }

    static boolean auth(Path data, Map<String, String> f) throws IOException {
        String v = f.get("vendedor"), s = f.get("senha");
        if (v == null || s == null) return false;
        for (String line : Files.readAllLines(data.resolve("vendedores.txt"))) {
            String[] p = line.trim().split(";", 2);
            if (p.length == 2 && p[0].equals(v) && p[1].equals(s)) return true;
        }
        return false;
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
