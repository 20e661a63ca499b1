/*
 * Unlike the public services it imitates, it listens on loopback only, lists two fixed test
 * servers, and serves HTTPS with a self-signed certificate valid for two days, which no client
 * trusts until it is added, as trustInThisProcess does for this JVM.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the services the app calls, on 127.0.0.1 only: the IP look-up (/json answers the
 * caller's own address), the speed-test configuration and server list (plain HTTP), and the test
 * servers' download files and upload endpoint (HTTPS, as the app asks for them, with a
 * certificate made at start). Every answer is computed from the request.
 *
 * Run: java stubs/stubserver/StubServer.java [port]   (HTTPS listens on port + 1)
 */
public final class StubServer {
    public static final String PASSWORD = "stubserver";

    public final HttpServer http;
    public final HttpsServer https;
    public final SSLContext sslContext;

    public StubServer(int port) throws Exception {
        sslContext = selfSigned();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", port == 0 ? 0 : port + 1), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        // The public IP look-up's /json also returns location and provider fields such as country,
        // city and isp; this answer carries only status and query, the query being the loopback
        // caller.
        http.createContext("/json", ex -> send(ex, "application/json",
                "{\"status\":\"success\",\"query\":\"" + ex.getRemoteAddress().getAddress().getHostAddress() + "\"}"));
        // The client sits at latitude and longitude 0, and no provider or test settings come with
        // it as they do from the public configuration.
        http.createContext("/speedtest-config.php", ex -> send(ex, "text/xml",
                "<settings><client ip=\"" + ex.getRemoteAddress().getAddress().getHostAddress()
                        + "\" lat=\"0.0\" lon=\"0.0\"/></settings>"));
        http.createContext("/speedtest-servers-static.php", ex -> send(ex, "text/xml", "<settings><servers>"
                + server(1, "near", "Near Town", 1.0, 1.0) + server(2, "far", "Far City", 40.0, 40.0) + "</servers></settings>"));
        https.createContext("/", StubServer::speedTest);
        http.start();
        https.start();
    }

    String server(int id, String path, String name, double lat, double lon) {
        String host = "127.0.0.1:" + https.getAddress().getPort();
        return "<server url=\"http://" + host + "/" + path + "/upload.php\" lat=\"" + lat + "\" lon=\"" + lon
                + "\" name=\"" + name + "\" country=\"Loopback\" sponsor=\"stub\" id=\"" + id + "\" host=\"" + host + "\"/>";
    }

    /** /PATH/randomNxN.jpg sends N*N bytes; POST /PATH/upload.php counts the bytes it gets. */
    static void speedTest(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/upload.php")) {
            long count = 0;
            byte[] buffer = new byte[65536];
            try (InputStream in = ex.getRequestBody()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    count += n;
                }
            }
            send(ex, "text/plain", "size=" + count);
        } else if (path.matches(".*/random\\d+x\\d+\\.jpg")) {
            String[] size = path.replaceAll(".*/random(\\d+)x(\\d+)\\.jpg", "$1 $2").split(" ");
            long length = Long.parseLong(size[0]) * Long.parseLong(size[1]);
            byte[] block = new byte[65536];
            new Random(length).nextBytes(block);
            ex.sendResponseHeaders(200, length);
            try (OutputStream out = ex.getResponseBody()) {
                for (long left = length; left > 0; left -= block.length) {
                    out.write(block, 0, (int) Math.min(block.length, left));
                }
            }
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        }
    }

    static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A key pair for 127.0.0.1, made by the JDK's keytool. */
    static SSLContext selfSigned() throws Exception {
        File store = File.createTempFile("stubserver", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getPath(), "-storepass", PASSWORD, "-keypass", PASSWORD)
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        store.delete();
        KeyManagerFactory km = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        km.init(keys, PASSWORD.toCharArray());
        TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tm.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(km.getKeyManagers(), tm.getTrustManagers(), null);
        return context;
    }

    /** Lets this JVM's HTTPS clients trust the stub's certificate. */
    public void trustInThisProcess() {
        HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
    }

    /** The plain-HTTP base URL, e.g. http://127.0.0.1:8080 */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + stub.baseUrl() + " (HTTPS on port " + stub.https.getAddress().getPort() + ")");
    }
}
