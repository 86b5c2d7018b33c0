package ch.nornetor.motica.siteserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the care site's server, which can't be had here: it serves over HTTPS on this
 * machine the endpoints that the app's Retrofit interfaces declare (table in {@link Routes}) and the
 * files that ApiClient.fetchBytes downloads, each working on an in-memory state seeded from
 * seed.json. It is not the product's server; see README.md.
 * <p>
 * {@code start(0)} picks a free port and returns it. The TLS certificate is made at the first start
 * (JDK keytool, into the TLS folder) and its trust store, {@link #trustStore()}, is what a run gives
 * the app's JVM as {@code javax.net.ssl.trustStore}.
 */
public final class SiteServer {
    public static final String TRUST_STORE_TYPE = "PKCS12";
    private static final String STORE_PASSWORD = "site-server";
    private static final Gson GSON = new GsonBuilder().create();

    private final Path tlsDir;
    private final Path seedFile;
    private HttpsServer server;
    private ExecutorService executor;
    private Store store;
    private Sessions sessions;
    private Router router;
    private MailHost mail;

    /** A server on the bundled seed, with its certificate in a new temporary folder. */
    public SiteServer() throws IOException {
        this(Files.createTempDirectory("site-server-tls"), null);
    }

    /**
     * @param tlsDir   folder of site-server.p12 (key) and site-server-trust.p12 (trust store); an
     *                 existing pair there is used again, so a run can name the trust store up front
     * @param seedFile a seed file in the form of seed.json, or null for the bundled one
     */
    public SiteServer(Path tlsDir, Path seedFile) {
        this.tlsDir = tlsDir;
        this.seedFile = seedFile;
    }

    /** Starts on 127.0.0.1 and the port given (0: a free one) and returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        try (InputStream seed = seedFile == null ? null : Files.newInputStream(seedFile)) {
            store = Store.load(seed);
        }
        sessions = new Sessions();
        router = Routes.table(store, sessions);
        SSLContext tls = sslContext();
        startMailHost(tls);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::exchange);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        mail.stop();
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The mail host stand-in that the site's SMTP settings name, started with the server. */
    public MailHost mailHost() {
        return mail;
    }

    /** The PKCS12 trust store holding the server's certificate, for javax.net.ssl.trustStore. */
    public Path trustStore() {
        return tlsDir.resolve("site-server-trust.p12");
    }

    public String trustStorePassword() {
        return STORE_PASSWORD;
    }

    /** Starts the stand-in alone: {@code [port] [tls folder] [seed file]}. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        Path tls = Path.of(args.length > 1 ? args[1] : "target/site-server-tls");
        SiteServer server = new SiteServer(tls, args.length > 2 ? Path.of(args[2]) : null);
        int bound = server.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Site server stand-in on https://127.0.0.1:" + bound + "/");
        System.out.println("port " + bound);
        System.out.println("Mail host stand-in on smtp://127.0.0.1:" + server.mailHost().port());
        System.out.println("trust store " + server.trustStore().toAbsolutePath()
                + " (type " + TRUST_STORE_TYPE + ", password " + server.trustStorePassword() + ")");
        Thread.currentThread().join();
    }

    /**
     * Starts the mail host with the TLS and login of the site's SMTP settings (the first, which the
     * app uses) and points each of those settings at it: this machine and the port it got.
     */
    private void startMailHost(SSLContext tls) {
        JsonObject smtp = store.all("smtp").stream().findFirst().orElseGet(JsonObject::new);
        mail = new MailHost(tls, Json.bool(smtp, "Ssl"), Json.bool(smtp, "StartTLS"), Json.str(smtp, "UserName", ""),
                Json.str(smtp, "Password", ""));
        mail.start();
        for (JsonObject settings : store.all("smtp")) {
            settings.addProperty("Host", "127.0.0.1");
            settings.addProperty("Port", mail.port());
        }
    }

    // ----- TLS -----

    private SSLContext sslContext() throws IOException {
        Path keyStore = tlsDir.resolve("site-server.p12");
        try {
            if (!Files.exists(keyStore) || !Files.exists(trustStore())) makeCertificate(keyStore);
            KeyStore keys = KeyStore.getInstance(TRUST_STORE_TYPE);
            try (InputStream in = Files.newInputStream(keyStore)) {
                keys.load(in, STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, STORE_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException("TLS set-up failed", e);
        }
    }

    /** A self-signed certificate for localhost and 127.0.0.1 (keytool), and its trust store. */
    private void makeCertificate(Path keyStore) throws IOException, GeneralSecurityException {
        Files.createDirectories(tlsDir);
        Files.deleteIfExists(keyStore);
        Path keytool = Path.of(System.getProperty("java.home"), "bin", "keytool");
        Process process = new ProcessBuilder(keytool.toString(), "-genkeypair", "-alias", "site-server",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", TRUST_STORE_TYPE,
                "-keystore", keyStore.toString(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) throw new IOException("keytool failed: " + output);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("keytool interrupted", e);
        }
        KeyStore keys = KeyStore.getInstance(TRUST_STORE_TYPE);
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance(TRUST_STORE_TYPE);
        trust.load(null, null);
        trust.setCertificateEntry("site-server", keys.getCertificate("site-server"));
        try (OutputStream out = Files.newOutputStream(trustStore())) {
            trust.store(out, STORE_PASSWORD.toCharArray());
        }
    }

    // ----- HTTP -----

    private void exchange(HttpExchange exchange) throws IOException {
        int status;
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        try (exchange) {
            try {
                Object result = dispatch(exchange);
                if (result == Req.NO_CONTENT) {
                    exchange.sendResponseHeaders(204, -1);
                    return;
                }
                status = 200;
                if (result instanceof Req.Bytes file) {
                    contentType = file.contentType();
                    body = file.data();
                } else if (result instanceof Json.IsoDates iso) {
                    body = GSON.toJson(iso.element()).getBytes(StandardCharsets.UTF_8);
                } else {
                    body = GSON.toJson(Json.wireDates(GSON.toJsonTree(result))).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Req.HttpError e) {
                status = e.status;
                JsonObject error = new JsonObject();
                error.addProperty("Message", e.getMessage());
                body = error.toString().getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                status = 500;
                body = ("{\"Message\":\"server error\"}").getBytes(StandardCharsets.UTF_8);
                e.printStackTrace();
            }
            exchange.getResponseHeaders().set("Content-Type", contentType);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
        }
    }

    private Object dispatch(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String[] segments = rawPath.replaceAll("^/+|/+$", "").split("/");
        for (int i = 0; i < segments.length; i++) segments[i] = decode(segments[i].replace("+", "%2B"));
        Router.Match match = router.match(exchange.getRequestMethod(), segments);
        if (match == null) throw Req.notFound("endpoint " + rawPath);
        byte[] raw = exchange.getRequestBody().readAllBytes();
        Sessions.Session session = null;
        int signedStaffId = -1;
        synchronized (store) {
            session = sessions.find(exchange.getRequestHeaders().getFirst("Session"));
            switch (match.route().access()) {
                case SESSION -> {
                    if (session == null) throw new Req.HttpError(401, "no session");
                }
                case SIGNED -> signedStaffId = signedStaff(exchange, raw);
                case PUBLIC -> { }
            }
            Req request = new Req(exchange.getRequestMethod(), match.values(), query(exchange.getRequestURI().getRawQuery()),
                    raw, exchange.getRequestHeaders().getFirst("Content-Type"), session, signedStaffId);
            return match.route().handler().handle(request);
        }
    }

    /** The staff member whose password signed the request, or 401. */
    private int signedStaff(HttpExchange exchange, byte[] body) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String keyId = Signature.keyId(header);
        JsonObject staff = null;
        try {
            staff = keyId == null ? null : store.find("persons", Integer.parseInt(keyId));
        } catch (NumberFormatException ignored) {
            // not a staff id
        }
        String url = ("https://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()))
                .toLowerCase(Locale.US);
        if (staff == null || Json.num(staff, "Type", -1) != Persons.STAFF || Json.bool(staff, "Archived")
                || !Signature.verify(header, exchange.getRequestMethod(), url, Json.str(staff, "Password", null), body)) {
            throw new Req.HttpError(401, "user or password refused");
        }
        return Json.num(staff, "Id", -1);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            values.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return values;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }
}
