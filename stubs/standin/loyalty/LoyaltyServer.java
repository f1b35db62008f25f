package standin.loyalty;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.LoopbackHttp;
import standin.aws.AwsStandIn;

/**
 * Stand-in for the app's loyalty REST server (the one ApiClient reaches at its base URL): a small
 * HTTP server on loopback that answers every call of the app's Retrofit interfaces, from query
 * parameters or form fields, with the JSON its response models read, and getStaticWebPage, which
 * the app's web view opens, with an HTML page. LoyaltyStore holds the rules
 * and the state. Calls other than login, OTP, registration, pin codes and token refresh need the
 * "Authorization: Bearer <access token>" header that login issued, and get HTTP 401 without it.
 * Tests and the start call start() in their own JVM; main() runs it alone.
 */
public final class LoyaltyServer {

    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(
            "getAccessToken", "getOtp", "loginCustomer", "registerCustomer", "getPincode"));

    private static LoopbackHttp server;
    private static LoyaltyStore store;
    private static boolean printSms;

    private LoyaltyServer() {
    }

    /** Starts the server on a free loopback port (or the given one) unless it runs; returns its base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            store = new LoyaltyStore(new JsonParser().parse(new InputStreamReader(catalogue(), StandardCharsets.UTF_8)).getAsJsonObject());
            server = new LoopbackHttp(port, "loyalty-standin", LoyaltyServer::handle);
        }
        return baseUrl();
    }

    public static String start() throws IOException {
        return start(0);
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /** The SMS texts the server would have sent (OTPs), oldest first. */
    public static synchronized List<LoyaltyStore.Sms> outbox() {
        return store.outbox();
    }

    public static synchronized void stop() throws IOException {
        if (server != null) server.stop();
        server = null;
        store = null;
    }

    /** Runs the loyalty server and the S3/Cognito stand-in alone, the former on port -Dstandin.port or a free one. */
    public static void main(String[] args) throws IOException, InterruptedException {
        printSms = true;
        System.out.println("Loyalty API stand-in: " + start(Integer.getInteger("standin.port", 0)));
        System.out.println("S3/Cognito stand-in: " + AwsStandIn.start() + " (regions file: "
                + System.getProperty(AwsStandIn.REGIONS_PROPERTY) + ")");
        Thread.currentThread().join();
    }

    private static InputStream catalogue() throws IOException {
        InputStream in = LoyaltyServer.class.getResourceAsStream("catalogue.json");
        return in != null ? in : new FileInputStream(new File("stubs/standin/loyalty/catalogue.json"));
    }

    private static LoopbackHttp.Response handle(LoopbackHttp.Request request) throws IOException {
        String name = request.path.replaceAll("^/+|/+$", "");
        Map<String, String> params = new HashMap<>();
        parse(request.query, params);
        if (String.valueOf(request.headers.get("content-type")).startsWith("application/x-www-form-urlencoded"))
            parse(new String(request.body, StandardCharsets.UTF_8), params);
        String authorization = request.headers.get("authorization");
        String token = authorization == null ? "" : authorization.replaceFirst("^\\s*\\S+\\s+", "").trim();
        int code = 200;
        JsonObject answer;
        LoyaltyStore current;
        synchronized (LoyaltyServer.class) {
            current = store;
        }
        if ("getStaticWebPage".equals(name)) {
            // The app's web view opens these pages with a plain GET, without a token.
            String page = current.staticWebPage(params);
            return new LoopbackHttp.Response(page == null ? 404 : 200, "text/html; charset=utf-8",
                    (page == null ? "<html><body><h1>Page not found</h1></body></html>" : page).getBytes(StandardCharsets.UTF_8));
        }
        synchronized (current) {
            Method call = null;
            try {
                call = LoyaltyStore.class.getMethod(name, Map.class);
            } catch (NoSuchMethodException e) {
                // answered as 404 below
            }
            String customer = current.session(token);
            if (call == null) {
                code = 404;
                answer = LoyaltyStore.fail(404, "Unknown call " + name);
            } else if (customer == null && !PUBLIC.contains(name)) {
                code = 401;
                answer = LoyaltyStore.fail(401, "Your session has expired. Please log in again.");
            } else {
                params.put("_customer", customer == null ? "" : customer);
                try {
                    answer = (JsonObject) call.invoke(current, params);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    code = 500;
                    answer = LoyaltyStore.fail(500, "The server could not handle " + name + ": " + e.getCause());
                }
                if (answer == null) {
                    code = 400;
                    answer = LoyaltyStore.obj("error", "invalid_grant");
                }
            }
        }
        if (printSms && "getOtp".equals(name) && "Success".equals(LoyaltyStore.s(answer, "status"))) {
            List<LoyaltyStore.Sms> sent = current.outbox();
            System.out.println("SMS to " + sent.get(sent.size() - 1).mobile + ": " + sent.get(sent.size() - 1).text);
        }
        return new LoopbackHttp.Response(code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Adds URL-encoded pairs; a literal '+' stays a plus, as Retrofit leaves it in query values. */
    private static void parse(String encoded, Map<String, String> params) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key.replace("+", "%2B"), "UTF-8"), URLDecoder.decode(value.replace("+", "%2B"), "UTF-8"));
        }
    }
}
