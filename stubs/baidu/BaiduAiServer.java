// Stand-in for Baidu's AI server, which can't be reached here: a small HTTP server on 127.0.0.1
// with the token and colourize endpoints. The colouring is a plain tint computed from the input's
// brightness, not the AI. Start it with the port as argument and point rxhttp.domain at it.
package baidu;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Runs an HTTP server on the loopback address with two JSON endpoints. The token endpoint reads
 * its query string and issues a random token, storing its expiry in memory. The colourize endpoint
 * reads a form body, checks that token, decodes the base64 image and returns a base64 PNG of its
 * tinted pixels. Both handlers build a map and write it through answer with status 200, errors
 * included.
 */
public final class BaiduAiServer {
    private static final long EXPIRES_IN = 2592000;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Issued tokens and the time, in ms, at which each expires. */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final HttpServer server;

    private BaiduAiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/2.0/token", exchange -> answer(exchange, token(params(exchange.getRequestURI().getRawQuery()))));
        server.createContext("/rest/2.0/image-process/v1/colourize",
                exchange -> answer(exchange, colourize(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))));
        server.start();
    }

    /** Starts a server on the port (0 for any free one). */
    public static BaiduAiServer start(int port) throws IOException {
        return new BaiduAiServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BaiduAiServer server = start(Integer.parseInt(args[0]));
        System.out.println("Baidu AI stand-in on http://127.0.0.1:" + server.getPort());
    }

    private Map<String, Object> token(Map<String, String> params) {
        // This only checks grant_type and ignores client_id and client_secret, while the real
        // token endpoint rejects unknown credentials.
        if (!"client_credentials".equals(params.get("grant_type"))) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("error", "unsupported_grant_type");
            error.put("error_description", "The authorization grant type is not supported");
            return error;
        }
        String token = String.format("24.%016x%016x.%d", RANDOM.nextLong(), RANDOM.nextLong(), EXPIRES_IN);
        tokens.put(token, System.currentTimeMillis() + EXPIRES_IN * 1000);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("expires_in", EXPIRES_IN);
        return answer;
    }

    private Map<String, Object> colourize(Map<String, String> params) throws IOException {
        long logId = RANDOM.nextLong() & Long.MAX_VALUE;
        Long expiry = tokens.get(String.valueOf(params.get("access_token")));
        if (expiry == null || expiry < System.currentTimeMillis()) {
            return error(logId, 110, "Access token invalid or no longer valid");
        }
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(String.valueOf(params.get("image")))));
        } catch (IllegalArgumentException e) {
            image = null;
        }
        if (image == null) {
            return error(logId, 216201, "image format error");
        }
        BufferedImage coloured = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                coloured.setRGB(x, y, tint(image.getRGB(x, y)));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(coloured, "png", png);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("log_id", logId);
        answer.put("image", Base64.getEncoder().encodeToString(png.toByteArray()));
        return answer;
    }

    /** A warm tint of the pixel's brightness: dark stays dark, light turns to a sandy colour. */
    static int tint(int rgb) {
        int grey = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
        int red = Math.min(255, grey * 5 / 4);
        int blue = grey * 3 / 4;
        return (red << 16) | (grey << 8) | blue;
    }

    private static Map<String, Object> error(long logId, int code, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("log_id", logId);
        answer.put("error_code", code);
        answer.put("error_msg", message);
        return answer;
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, Map<String, Object> json) throws IOException {
        byte[] body = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

}
