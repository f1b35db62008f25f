package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The HTTP/1.1 server under the stand-in back ends (standin.loyalty, standin.aws): one request per
 * connection on loopback. The JDK's own HttpServer cannot serve here: it refuses, before any handler
 * runs, request lines whose query holds the characters OkHttp leaves unencoded ({, }, [, ], |),
 * which the app's JSON-valued parameters carry.
 */
public final class LoopbackHttp {

    /** A parsed request; header names are lower case. */
    public static final class Request {
        public final String method, path, query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String target, Map<String, String> headers, byte[] body) {
            int q = target.indexOf('?');
            this.method = method;
            this.path = q < 0 ? target : target.substring(0, q);
            this.query = q < 0 ? "" : target.substring(q + 1);
            this.headers = headers;
            this.body = body;
        }
    }

    /** An answer: status, content type, body and any further headers. */
    public static final class Response {
        final int code;
        final String type;
        final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    private final ServerSocket socket;

    public LoopbackHttp(int port, String name, Handler handler) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket connection = socket.accept();
                    Thread t = new Thread(() -> serve(connection, handler), name);
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, name);
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() throws IOException {
        socket.close();
    }

    private static void serve(Socket connection, Handler handler) {
        try (Socket s = connection) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.US), h.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream chunks = new ByteArrayOutputStream();
                for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in))
                    chunks.write(readFully(in, size));
                body = chunks.toByteArray();
            } else {
                body = readFully(in, headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0);
            }
            Request request = new Request(line[0], line.length > 1 ? line[1] : "/", headers, body);
            Response response;
            try {
                response = handler.handle(request);
            } catch (RuntimeException e) {
                response = new Response(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            boolean noBody = "HEAD".equals(request.method) || response.code == 204;
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.code).append(' ').append(reason(response.code)).append("\r\n");
            if (response.type != null) head.append("Content-Type: ").append(response.type).append("\r\n");
            if (!response.headers.containsKey("Content-Length") && response.code != 204)
                head.append("Content-Length: ").append(response.body.length).append("\r\n");
            for (Map.Entry<String, String> h : response.headers.entrySet()) head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            if (!noBody) out.write(response.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away; nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        for (int at = 0, n; at < length; at += n)
            if ((n = in.read(data, at, length - at)) < 0) throw new IOException("connection closed");
        return data;
    }

    private static String reason(int code) {
        switch (code) {
            case 100: return "Continue";
            case 200: return "OK";
            case 204: return "No Content";
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            default: return "Error";
        }
    }
}
