/*
 * Stand-in for the broker's servers (sign-in, REST, GraphQL, Socket.IO), which can't be had here.
 * One small HTTP server on a port of this machine: the app's own network code reaches it when the
 * settings point the endpoints here (README, Settings). Each area's calls are registered by a class
 * of this folder (see AREAS); every answer is computed from the server's State: the data file it
 * ships (data.json) and what the app sent before. Codes that a real server would send by SMS go to
 * the server's log.
 *
 * Run: mvn -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer -Dexec.args=8080
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public final class BackendServer {

    /** A request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;
        /** The groups of the route's pattern that matched the path. */
        public final List<String> groups;

        Call(String method, String path, Map<String, String> query, Map<String, String> headers, String body, List<String> groups) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.groups = groups;
        }

        /** A header by its name in any case, or null. */
        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public JSONObject json() throws org.json.JSONException {
            return body.isEmpty() ? new JSONObject() : new JSONObject(body);
        }

        /** The body's form fields (application/x-www-form-urlencoded), decoded. */
        public Map<String, String> form() {
            return query(body);
        }
    }

    /** An answer: status, content type, body and extra headers. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(Object json) {
            return json(200, json);
        }

        public static Answer json(int status, Object json) {
            return new Answer(status, "application/json; charset=utf-8", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Answer text(int status, String text) {
            return new Answer(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** A plain placeholder picture: a small PNG of one solid colour (0xRRGGBB). */
        public static Answer png(int rgb) throws IOException {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) {
                for (int x = 0; x < 64; x++) {
                    image.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", bytes);
            return new Answer(200, "image/png", bytes.toByteArray());
        }

        public Answer header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public interface Handler {
        Answer handle(Call call) throws Exception;
    }

    /** A GraphQL operation: its data from the variables. */
    public interface Operation {
        Object data(JSONObject variables, Call call) throws Exception;
    }

    /** An area's calls: each registers its routes and operations on the server. */
    public interface Area {
        void register(BackendServer server);
    }

    /** The areas whose calls the server answers. */
    static final List<Area> AREAS = List.of(new StartCalls(), new SignInCalls(), new RegistrationCalls(), new PinCalls(),
            new SocketCalls(), new PortfolioCalls(), new TariffCalls(), new InstrumentCalls(), new MarketCalls(),
            new ChatCalls(), new ForecastCalls(), new PushSettingsCalls(), new IpoCalls(), new PromotionsCalls(), new HistoryCalls(), new FeedCalls(), new WithdrawCalls(), new TradeCalls(), new ResearchCalls(), new NotificationCalls(), new TransferCalls(), new FavoritesCalls(), new PriceAlertCalls(), new MeetingCalls(), new MarginCalls(), new IboCalls(), new InvestIdeaCalls(), new CollectionCalls(), new CorpPayoutsCalls(), new AgreementCalls(), new SelectionCalls(), new CorpActionsCalls(), new DepoReportCalls(), new WelsariaCalls(), new BuybackCalls(), new TutorialCalls(), new IssuerCalls(), new UpdateCalls(), new PromoCalls());

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    public final State state;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final Map<String, Operation> operations = new LinkedHashMap<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final List<Runnable> stops = new CopyOnWriteArrayList<>();
    private HttpServer http;

    public BackendServer(State state) {
        this.state = state;
        route("POST", ".*/graphql", this::graphql);
        for (Area area : AREAS) {
            area.register(this);
        }
    }

    /** Answers method calls on paths that match the regular expression (the whole path). */
    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    /** Answers the GraphQL operation of this name. */
    public void operation(String name, Operation operation) {
        operations.put(name, operation);
    }

    /** Runs when the server stops (a second listener, such as the socket server, closes here). */
    public void onStop(Runnable stop) {
        stops.add(stop);
    }

    /** Writes a line to the server's log (printed, and kept for log()). */
    public void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    public List<String> log() {
        return Collections.unmodifiableList(log);
    }

    /** Starts listening on the loopback address; port 0 takes a free one. */
    public BackendServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        log("listening on http://localhost:" + port());
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** host:port, the value of the inv.environment.host setting that points the app here. */
    public String host() {
        return "localhost:" + port();
    }

    public void stop() {
        for (Runnable stop : stops) {
            stop.run();
        }
        http.stop(0);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            body = bytes.toString(StandardCharsets.UTF_8);
        }
        Answer answer;
        try {
            answer = dispatch(method, path, query(exchange.getRequestURI().getRawQuery()), headers, body);
        } catch (Exception e) {
            e.printStackTrace();
            answer = Answer.json(500, JSONObject.quote(String.valueOf(e)));
        }
        log(method + " " + path + " -> " + answer.status);
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        answer.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private Answer dispatch(String method, String path, Map<String, String> query, Map<String, String> headers, String body) throws Exception {
        String decoded = URLDecoder.decode(path, StandardCharsets.UTF_8);
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(decoded);
            if (route.method.equals(method) && matcher.matches()) {
                List<String> groups = new ArrayList<>();
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    groups.add(matcher.group(i));
                }
                return route.handler.handle(new Call(method, decoded, query, headers, body, groups));
            }
        }
        return Answer.json(404, JSONObject.quote("no call " + method + " " + decoded));
    }

    /** One POST for every operation: the operation's name picks its data, built from the variables. */
    private Answer graphql(Call call) throws Exception {
        JSONObject request = call.json();
        String name = request.optString("operationName");
        Operation operation = operations.get(name);
        if (operation == null) {
            return Answer.json(new JSONObject().put("errors",
                    new org.json.JSONArray().put(new JSONObject().put("message", "unknown operation " + name))));
        }
        JSONObject variables = request.optJSONObject("variables");
        Object data = operation.data(variables == null ? new JSONObject() : variables, call);
        return Answer.json(new JSONObject().put("data", data));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Starts the server on the port given (8080 unless told), with the data file that State reads. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new BackendServer(State.load()).start(port);
        System.out.println("Point the app here: -Dinv.environment.host=localhost:" + port + " -Dinv.environment.scheme=http"
                + " -Dinv.environment.socketHost=localhost:" + SocketCalls.port());
        Thread.currentThread().join();
    }
}
