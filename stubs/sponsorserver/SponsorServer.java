/*
 * Stand-in for the sponsor server, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) that answers POST /sponsor/submit. It decrypts the form field "data"
 * with the private key matching RsaEncryptor's public key, reads type, order_no and serial, and
 * answers an ApiResponse JSON: a new order number of type 1 or 2 is accepted (code 0), one already
 * submitted is refused (code 2), anything it cannot read is refused (code 3).
 *
 * Start: java -cp target/classes sponsorserver.SponsorServer [port]   (default 8080), then run the
 * app with -Dapi.base_url=http://127.0.0.1:PORT/
 */
package sponsorserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

public class SponsorServer {

    private static final String PRIVATE_KEY =
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQCpYTTWFuptDfR83dvEYZmh8w4P"
            + "secN4H6B12+FzZI0mW3cw9V/9pvh88F2IjslPZwh8DKMejHI8cAD6YbTc/gchzy1qIcwEyimWXVA"
            + "WTqMqKSDZtdP/WeHJsrnzYMZ+CKDr5R2o7yX1HQACETRb+CsixH3V0Ur37RNrOdd9y/HqXwFUn7t"
            + "K/qIy/NDABCDU+oF+231TwCR2wETJxOqIJb6emXA7Z+PfxbEv/9TFCNvoaT6sDPcjvDG9toQH/1j"
            + "EODArG5d7B+XECoVIwvWO7auwwvmSzSbqJ8qurCQbS6s6GpCG3rTtklDBz4RV/3TXo5TZWuHXNLX"
            + "9ecAuogW5giFAgMBAAECggEABijySUJfhVapurn0jLT0jEM+pNANONbVQvuZEP5jyRukgFkqWNx0"
            + "RtrTuBC1ffODp0O/5SiOymHE8oQMQFxuxY0er4gHy7846YYho8u/hMqfmi6j3foAtwNL3vNq/lCA"
            + "dWht3BdHMtwXtQrhFdX46vIT1cOL41CW3F6ajcVvB/s+xkhzX9S60lr+6TmFSmo0OXZW85XU6eZy"
            + "7xrSHrJy43faLEcI0PGMT2wfee0AHhP4auGYOfnYLtGZ0hH9GkRU3u0oaiWsyZC7PP62m+jryoWb"
            + "ulT9Dq/DfM24OU4l3Hj4LoCGqPjP0dhMluKX61VyX4vk039d9Evj7tUeiZhRcQKBgQDgoh3cy+nF"
            + "foPlH+orjE8QloIA0sVlx8MoVzr1etTvfD/p5+Jy6skh5kMdHasb+kt5mRJtDUpzetjCFjA051XZ"
            + "W/cEUvjSPig8iWdIT1jKYH4R4CCanKzafQgU9PJBCt7aBZVl1Bj6vxl/QT0mRvUrxi+7WPn3anfv"
            + "HwOF11Dr/wKBgQDBB/YJJnbj0KNeo4+UI7GV1bJ2MiprAZWUAo/cWWZd4ZvlRzT6EmGs1P1HMqiU"
            + "WrCdiqUdZWqt1gW4U4FFqcr04ElXFz8nnwS/8SmrbmLsrCW9c8TIXrQXyEREESEKUjCW+7Il5nIT"
            + "AIJxoL+0O/wi2/UUmLr1y1J9RDu9tN9bewKBgQC7th04PdoK5A75r7KyU1xaozrdz0OPKuAlXMdz"
            + "DQLVYUHTh6eOmi4bOtzIfttW1NCvOz/PizS0zWpGvd3ox4vQx+3iWid9IN3kwHljTpMHAp02+NCm"
            + "Atja93KCeLHbsmbJT7MpVZTOLFT1JyIfU1pbCxEmAFNZ8klos8Tw2h3QJwKBgC2RYoxwbxqCkz5x"
            + "ICDZeD+lzdZHK2pNWnExVaKv3BGHg9TRRXlPQ42YTh4zoEY9TnoyU54n5dIZtwn3dInsdkPueoG7"
            + "tCX3TRi+ppaYnXO/g71AihC/AoamuS7UWFdmZaAO1NRLnVxM/34xc2/pxTC5ehado20IzXVS2UOE"
            + "YkHnAoGBAI8+VoucR1GBv5oOPZ/2nUc2y1X7hV1SnhXkRPmw4+VoVMJ5StDnlcKOftZIbJgr/VWd"
            + "2mDmintByQkeULNitK+2M5mDYZ1quUG3mD8BFv+SLpgV0mGHk2MOUFN7Eg7cblS9R3s0z+N1PbE9"
            + "PNVK8PXGfuobLyuyg57777V+2QOK";

    private final Set<String> orderNumbers = new HashSet<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("sponsor server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        SponsorServer sponsors = new SponsorServer();
        server.createContext("/sponsor/submit", sponsors::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String json;
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        try {
            Map<String, String> form = parse(readAll(exchange.getRequestBody()));
            Map<String, String> order = parse(decrypt(form.get("data")));
            String orderNo = order.get("order_no");
            String type = order.get("type");
            if (orderNo == null || orderNo.isEmpty() || !("1".equals(type) || "2".equals(type))) {
                json = reply(3, "单号无效");
            } else if (!register(orderNo)) {
                json = reply(2, "该单号已提交");
            } else {
                json = reply(0, "ok");
            }
        } catch (Exception e) {
            json = reply(3, "数据无法解析");
        }
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized boolean register(String orderNo) {
        return orderNumbers.add(orderNo);
    }

    private static String reply(int code, String message) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":null}";
    }

    private static String decrypt(String base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
