package locationserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zennoza.android.sdk.androidbase.common.BaseRequest;
import com.zennoza.android.sdk.base.ApiKeyConfigurations;
import com.zennoza.android.sdk.common.internal.serialize.CoreSerializationType;
import com.zennoza.android.sdk.common.internal.serialize.ICoreDataSerializer;
import com.zennoza.android.sdk.common.internal.utils.BaseContextUtils;
import com.zennoza.android.sdk.common.internal.utils.MathUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the location SDK's server, which cannot be had here: HTTPS on this machine (its certificate,
 * location-server.crt, is trusted by the SDK through the run's setting focus.local.certificate), speaking the
 * SDK's own serialization of its request and response classes on the resources of ApiKeyConfigurations.
 * It registers the client app under the client key it is started with, and devices (each gets a udcm code) and
 * their user; it answers with the user and client configurations and its time; it predicts a location by
 * matching the Wi-Fi, GPS and cell readings it is sent against places.json, and answers for the location keys it
 * gave out. State is kept in memory. Run alone: {@code mvn -q compile exec:java@location-server
 * [-Dexec.args="port clientKey"]} (port 8443 and the manifest's focusKey by default).
 */
public class LocationServer implements HttpHandler {

    public static final String DIRECTORY = "stubs/locationserver/";
    public static final String CERTIFICATE = DIRECTORY + "location-server.crt";

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
            .create();

    private final HttpsServer server;
    private final String clientKey;
    private final JsonObject settings;
    private String clientPackage;
    private final Map<String, Device> devicesByIdentifier = new HashMap<>();
    private final Map<String, Device> devicesByUdcmCode = new HashMap<>();
    /** The location keys given out, with their place (null when no place matched the scan) */
    private final Map<String, JsonObject> locationKeys = new HashMap<>();
    private int scans;

    private static class Device {
        String udcmCode;
        String userServiceLevel = "ALL_SERVICES_ON";
        JsonObject details;
        JsonObject user;
        final Map<String, JsonElement> eventParams = new HashMap<>();
        final Map<String, Integer> served = new HashMap<>();
    }

    /**
     * Starts serving on this machine.
     *
     * @param port      0 for any free one
     * @param clientKey the client key of the app it serves
     */
    public LocationServer(int port, String clientKey) throws Exception {
        this.clientKey = clientKey;
        settings = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DIRECTORY + "places.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(DIRECTORY + "location-server.p12")) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(keyStore, "changeit".toCharArray());
        SSLContext sslContext;
        try {
            // Robolectric makes Conscrypt the first security provider once it starts, and the JDK's own TLS then
            // fails its handshakes: where Conscrypt is on the class path, the server speaks TLS through it
            sslContext = SSLContext.getInstance("TLS", (Provider) Class.forName("org.conscrypt.OpenSSLProvider").newInstance());
        } catch (ClassNotFoundException e) {
            sslContext = SSLContext.getInstance("TLS");
        }
        sslContext.init(keyManagerFactory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext));
        server.createContext("/", this);
        server.start();
    }

    public String getUrl() {
        return "https://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * @return the user registered under the identifier, as last sent, null when none is
     */
    public synchronized JsonObject getUser(String clientUserIdentifier) {
        for (Device device : devicesByUdcmCode.values()) {
            if (device.user != null && clientUserIdentifier.equals(string(device.user, "clientUserIdentifier"))) {
                return device.user.deepCopy();
            }
        }
        return null;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String resource = exchange.getRequestURI().getPath().substring(1);
        Class<? extends BaseRequest> requestClass = null;
        for (Map.Entry<Class<? extends BaseRequest>, String> api : ApiKeyConfigurations.requestClassToApiKeyMap.entrySet()) {
            if (api.getValue().equals(resource)) {
                requestClass = api.getKey();
            }
        }
        byte[] body = read(exchange.getRequestBody());
        int status = 200;
        byte[] answer = new byte[0];
        if (requestClass == null || !"POST".equals(exchange.getRequestMethod())) {
            status = 404;
        } else {
            try {
                // The format the SDK picks: Gson below JRE 7, Protostuff otherwise
                ICoreDataSerializer serializer = (BaseContextUtils.getJreVersion() < 7 ? CoreSerializationType.GsonSerialize
                        : CoreSerializationType.ProtostuffSerialize).getSerializer().newInstance();
                JsonObject request = GSON.toJsonTree(serializer.inflate(requestClass, body)).getAsJsonObject();
                JsonObject response = answer(resource, exchange.getRequestHeaders(), request);
                Class<?> responseClass = Class.forName(requestClass.getName().replaceAll("Request$", "Response"));
                answer = serializer.serialize(GSON.fromJson(response, responseClass));
            } catch (Exception e) {
                status = 500;
                answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    synchronized JsonObject answer(String api, Headers headers, JsonObject request) {
        if (!clientKey.equals(headers.getFirst("focusKey"))) {
            return status("1.ICK.ECK", "Unknown client key");
        }
        if (clientPackage == null) {
            clientPackage = headers.getFirst("packageName");
        } else if (!clientPackage.equals(headers.getFirst("packageName"))) {
            return status("1.ICK.CAR", "The client key is registered to another app");
        }
        if (api.equals("registerService/v0")) {
            String deviceIdentifier = string(request, "deviceIdentifier");
            if (deviceIdentifier == null) {
                return status("1.IR.DI", "No device identifier");
            }
            Device device = devicesByIdentifier.get(deviceIdentifier);
            if (device == null) {
                device = new Device();
                device.udcmCode = "udcm-" + (devicesByIdentifier.size() + 1) + "-" + Integer.toHexString(deviceIdentifier.hashCode());
                devicesByIdentifier.put(deviceIdentifier, device);
                devicesByUdcmCode.put(device.udcmCode, device);
            }
            device.details = request;
            JsonObject response = configurations(device);
            response.addProperty("shouldToggleWifi", settings.get("shouldToggleWifi").getAsBoolean());
            return response;
        }
        Device device = devicesByUdcmCode.get(headers.getFirst("appIdentifier"));
        if (device == null) {
            return status("1.IR.UDCM", "Unknown device: register the service again");
        }
        switch (api) {
            case "updateDeviceConfiguration/v0":
                device.details = request;
                return configurations(device);
            case "registerUser/v0":
                JsonObject user = request.getAsJsonObject("user");
                if (user == null || string(user, "clientUserIdentifier") == null) {
                    return status("1.U.ID", "No client user identifier");
                }
                device.user = user;
                device.userServiceLevel = "ALL_SERVICES_ON";
                return configurations(device);
            case "updateUserInfo/v0":
                JsonObject newUserInfo = request.getAsJsonObject("newUserInfo");
                String id = newUserInfo == null ? null : string(newUserInfo, "clientUserIdentifier");
                if (device.user == null || !string(device.user, "clientUserIdentifier").equals(id)) {
                    return status("1.U.NR", "User not registered");
                }
                for (Map.Entry<String, JsonElement> field : newUserInfo.entrySet()) {
                    device.user.add(field.getKey(), field.getValue());
                }
                return configurations(device);
            case "unregisterUser/v0":
                device.user = null;
                device.userServiceLevel = "ALL_SERVICES_OFF";
                return configurations(device);
            case "predictLocation/v1":
                return predict(request);
            case "getLocationDataByClient/v0":
            case "servedLocationDetailsByCache/v0":
            case "associateLocationParams/v0":
                return answerForLocationKey(api, device, request);
            default:
                return status("1.API.NS", "Not served here: " + api);
        }
    }

    /**
     * The location a key stands for, the record that the app served it from its cache, or the app's event
     * parameters for it.
     */
    private JsonObject answerForLocationKey(String api, Device device, JsonObject request) {
        String locationKey = string(request, "locationKey");
        if (!locationKeys.containsKey(locationKey)) {
            return status("1.LK.NF", "Unknown location key");
        }
        JsonObject place = locationKeys.get(locationKey);
        JsonObject response = status(place == null ? "0.FALNF" : "0", place == null ? "No known place" : "Success");
        response.add("nextTrackTimeInSeconds", (place == null ? settings : place).get("nextTrackTimeInSeconds"));
        if (api.equals("getLocationDataByClient/v0")) {
            response.add("locationObject", place == null ? null : place.get("location"));
            response.add("readTime", request.get("readTime"));
        } else if (api.equals("servedLocationDetailsByCache/v0")) {
            Integer served = device.served.get(locationKey);
            device.served.put(locationKey, served == null ? 1 : served + 1);
        } else {
            device.eventParams.put(locationKey, request.get("eventParams"));
        }
        return response;
    }

    /**
     * The place that the readings match best: each known access point seen counts 3, a GPS fix within the
     * place's radius (both radii in km) counts up to 2, the nearer the more, and the serving cell counts 1.
     */
    private JsonObject predict(JsonObject request) {
        JsonObject gps = request.getAsJsonObject("gpsReading");
        JsonObject cell = request.getAsJsonObject("gsmReading");
        Set<String> bssids = new HashSet<>();
        JsonObject wifi = request.getAsJsonObject("wifiReading");
        for (JsonElement accessPoint : array(wifi, "accessPointsList")) {
            bssids.add(string(accessPoint.getAsJsonObject(), "bssid").toLowerCase(Locale.US));
        }
        JsonObject best = null;
        double bestScore = 0;
        for (JsonElement element : array(settings, "places")) {
            JsonObject place = element.getAsJsonObject();
            double score = 0;
            for (JsonElement bssid : array(place, "wifi")) {
                score += bssids.contains(bssid.getAsString().toLowerCase(Locale.US)) ? 3 : 0;
            }
            JsonObject centre = place.getAsJsonObject("location").getAsJsonObject("gpsReading");
            if (gps != null && gps.has("latitude") && gps.has("longitude")) {
                double km = MathUtils.calculateHaversineDistance(gps.get("latitude").getAsDouble(), gps.get("longitude").getAsDouble(),
                        centre.get("latitude").getAsDouble(), centre.get("longitude").getAsDouble()) / 1000;
                double reach = centre.get("locationRadius").getAsDouble() + (gps.has("locationRadius") ? gps.get("locationRadius").getAsDouble() : 0);
                score += km <= reach ? 2 - km / reach : 0;
            }
            for (JsonElement known : array(place, "cells")) {
                JsonObject knownCell = known.getAsJsonObject();
                boolean same = cell != null;
                for (String field : new String[]{"mcc", "mnc", "lac", "cid"}) {
                    same = same && cell.has(field) && cell.get(field).getAsInt() == knownCell.get(field).getAsInt();
                }
                score += same ? 1 : 0;
            }
            if (score > bestScore) {
                best = place;
                bestScore = score;
            }
        }
        String locationKey = best == null ? "scan-" + ++scans : best.get("key").getAsString();
        locationKeys.put(locationKey, best);
        JsonObject response = status(best == null ? "0.FALNF" : "0", best == null ? "No known place" : "Success");
        response.addProperty("locationKey", locationKey);
        response.add("readTime", request.has("scanEndTime") ? request.get("scanEndTime") : new JsonPrimitive(System.currentTimeMillis()));
        response.add("nextTrackTimeInSeconds", (best == null ? settings : best).get("nextTrackTimeInSeconds"));
        response.addProperty("nextBleScanNeeded", false);
        response.add("gpsReading", gps);
        response.add("location", best == null ? null : best.get("location"));
        return response;
    }

    /**
     * The device's user configuration, the app's client configuration and the server's time.
     */
    private JsonObject configurations(Device device) {
        JsonObject userConfiguration = new JsonObject();
        userConfiguration.addProperty("udcmCode", device.udcmCode);
        userConfiguration.add("userDefaultTrackingDuration", settings.get("userDefaultTrackingDuration"));
        userConfiguration.addProperty("userServiceLevel", device.userServiceLevel);
        JsonObject response = status("0", "Success");
        response.add("userConfiguration", userConfiguration);
        response.add("clientConfiguration", settings.get("clientConfiguration"));
        response.addProperty("serverTime", System.currentTimeMillis());
        return response;
    }

    private static JsonObject status(String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("message", message);
        return response;
    }

    private static String string(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray array(JsonObject object, String field) {
        return object == null || !object.has(field) ? new JsonArray() : object.getAsJsonArray(field);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        String clientKey = args.length > 1 ? args[1] : null;
        if (clientKey == null) {
            Matcher focusKey = Pattern.compile("android:name=\"focusKey\"\\s+android:value=\"([^\"]*)\"")
                    .matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8));
            clientKey = focusKey.find() ? focusKey.group(1) : "";
        }
        LocationServer server = new LocationServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443, clientKey);
        System.out.println("Location server at " + server.getUrl() + "; point the SDK at it with -D"
                + "focus.local.url=" + server.getUrl() + " -Dfocus.local.certificate=" + CERTIFICATE);
    }
}
