package standin.aws;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.LoopbackHttp;

/**
 * Stand-in for Amazon S3 and Amazon Cognito Identity, as the served AWS Android SDK (2.6.0) speaks
 * to them from utils/amazon: one plain HTTP server on loopback. Cognito (JSON 1.1, X-Amz-Target)
 * answers GetId with a new identity and GetCredentialsForIdentity with temporary credentials; S3
 * (path-style) stores, returns and deletes the objects it is sent, for requests signed with a key
 * that Cognito issued, and returns a stored object to an unsigned GET too, as a public-read bucket
 * does (the app's pictures); the back end stores its own objects through put(). start() writes a
 * regions file that maps the region the app names to this server and sets the SDK's regions
 * override property to it.
 */
public final class AwsStandIn {

    public static final String REGIONS_PROPERTY = "com.amazonaws.regions.RegionUtils.fileOverride";
    private static final String REGION = "ap-south-1";
    private static final long CREDENTIAL_SECONDS = 3600;

    private static LoopbackHttp server;
    private static final Map<String, byte[]> objects = new HashMap<>();
    private static final Map<String, String> types = new HashMap<>();
    private static final Set<String> identities = new HashSet<>();
    private static final Map<String, Long> accessKeys = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private AwsStandIn() {
    }

    /** Starts the server on a free loopback port unless it runs, points the SDK at it and returns its URL. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = new LoopbackHttp(0, "aws-standin", AwsStandIn::handle);
            // The SDK drops what comes before the first "://" of a region's hostname and then uses a
            // URL that carries its own scheme as it is, so the second scheme keeps the calls on http.
            String endpoint = "standin://" + url();
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<XML><Regions><Region><Name>")
                    .append(REGION).append("</Name><Domain>amazonaws.com</Domain>");
            for (String service : new String[]{"s3", "cognito-identity"})
                xml.append("<Endpoint><ServiceName>").append(service).append("</ServiceName><Http>true</Http><Https>false</Https><Hostname>")
                        .append(endpoint).append("</Hostname></Endpoint>");
            File regions = File.createTempFile("standin-regions", ".xml");
            regions.deleteOnExit();
            Files.write(regions.toPath(), xml.append("</Region></Regions></XML>\n").toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty(REGIONS_PROPERTY, regions.getAbsolutePath());
        }
        return url();
    }

    public static synchronized String url() {
        return "http://127.0.0.1:" + server.port();
    }

    /** Stores an object as the back end does, under "bucket/key". */
    public static synchronized void put(String path, String type, byte[] data) {
        objects.put(path, data);
        types.put(path, type);
    }

    private static synchronized LoopbackHttp.Response handle(LoopbackHttp.Request request) throws IOException {
        String target = request.headers.get("x-amz-target");
        return target != null ? cognito(target.substring(target.indexOf('.') + 1), new String(request.body, StandardCharsets.UTF_8)) : s3(request);
    }

    private static LoopbackHttp.Response cognito(String operation, String json) {
        JsonObject request = json.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
        JsonObject answer = new JsonObject();
        int code = 200;
        if ("GetId".equals(operation) && request.has("IdentityPoolId")) {
            String pool = request.get("IdentityPoolId").getAsString();
            String identity = (pool.contains(":") ? pool.substring(0, pool.indexOf(':')) : REGION) + ":" + hex(16);
            identities.add(identity);
            answer.addProperty("IdentityId", identity);
        } else if ("GetCredentialsForIdentity".equals(operation) && request.has("IdentityId")
                && identities.contains(request.get("IdentityId").getAsString())) {
            String key = "ASIA" + hex(8).toUpperCase();
            long expires = System.currentTimeMillis() / 1000 + CREDENTIAL_SECONDS;
            accessKeys.put(key, expires);
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", key);
            credentials.addProperty("SecretKey", hex(20));
            credentials.addProperty("SessionToken", hex(32));
            credentials.addProperty("Expiration", expires);
            answer.addProperty("IdentityId", request.get("IdentityId").getAsString());
            answer.add("Credentials", credentials);
        } else {
            code = 400;
            answer.addProperty("__type", "GetCredentialsForIdentity".equals(operation) ? "ResourceNotFoundException" : "InvalidParameterException");
            answer.addProperty("message", "Cannot handle " + operation + " for this request");
        }
        return new LoopbackHttp.Response(code, "application/x-amz-json-1.1", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static LoopbackHttp.Response s3(LoopbackHttp.Request request) throws IOException {
        String path = URLDecoder.decode(request.path.replace("+", "%2B"), "UTF-8").replaceFirst("^/+", "");
        String authorization = request.headers.get("authorization");
        String key = authorization == null ? "" : authorization.replaceFirst("^.*Credential=([^/,]+).*$", "$1");
        Long expires = accessKeys.get(key);
        if ((authorization != null || !"GET".equals(request.method)) && (expires == null || expires < System.currentTimeMillis() / 1000))
            return s3Error(403, "InvalidAccessKeyId", "The access key was not issued by the identity service or has expired");
        LoopbackHttp.Response answer;
        if ("PUT".equals(request.method)) {
            String sha = request.headers.get("x-amz-content-sha256");
            byte[] data = sha != null && sha.startsWith("STREAMING-") ? unchunk(request.body) : request.body;
            put(path, request.headers.containsKey("content-type") ? request.headers.get("content-type") : "application/octet-stream", data);
            answer = new LoopbackHttp.Response(200, null, new byte[0]);
        } else if ("DELETE".equals(request.method)) {
            objects.remove(path);
            types.remove(path);
            return new LoopbackHttp.Response(204, null, new byte[0]);
        } else if (!objects.containsKey(path)) {
            return s3Error(404, "NoSuchKey", "The specified key does not exist.");
        } else {
            answer = new LoopbackHttp.Response(200, types.get(path), objects.get(path));
            answer.headers.put("Content-Length", String.valueOf(objects.get(path).length));
        }
        answer.headers.put("ETag", "\"" + md5(objects.get(path)) + "\"");
        return answer;
    }

    /** Decodes an aws-chunked body: "<hex size>;chunk-signature=...\r\n<data>\r\n" until size 0. */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int end = at;
            while (end + 1 < body.length && !(body[end] == '\r' && body[end + 1] == '\n')) end++;
            String header = new String(body, at, end - at, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(header.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(body, end + 2, size);
            at = end + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static LoopbackHttp.Response s3Error(int code, String error, String message) {
        return new LoopbackHttp.Response(code, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + error
                + "</Code><Message>" + message + "</Message><RequestId>" + hex(8) + "</RequestId><HostId>standin</HostId></Error>").getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder out = new StringBuilder();
        for (byte x : b) out.append(String.format("%02x", x));
        return out.toString();
    }
}
