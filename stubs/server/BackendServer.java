/*
 * Stand-in for the app's backend, a sign-in and billing service that is not rebuilt here.
 * JDK only, accounts in memory; nobody is ever VIP. Run: java stubs/server/BackendServer.java [port]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Long> created = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final HttpServer server;
    /** The release offered for download. */
    static final String RELEASE = "3.1.0";

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + backend.server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String token = String.valueOf(exchange.getRequestHeaders().getFirst("token"));
        String account = tokens.get(token);
        String name = form.get("account");
        String body;
        switch (exchange.getRequestURI().getPath()) {
            case "/api/user/register":
                if (name == null || passwords.putIfAbsent(name, form.get("password")) != null) body = result(0, "账号已存在");
                else body = signIn(name);
                break;
            case "/api/user/login":
                String password = passwords.get(String.valueOf(name));
                if (password == null) body = result(404, "账号不存在");
                else body = password.equals(form.get("password")) ? signIn(name) : result(0, "密码错误");
                break;
            case "/api/user/info":
                body = account == null ? user(401, "登录已失效", null, null) : user(1, "ok", account, null);
                break;
            case "/api/user/logout":
                tokens.remove(token);
                body = result(1, "已退出登录");
                break;
            case "/api/group/index":
                String pay = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pay";
                body = String.format("{\"code\":1,\"data\":[{\"name\":\"月卡\",\"url\":\"%s?group=1\"},"
                        + "{\"name\":\"年卡\",\"url\":\"%s?group=2\"}]}", pay, pay);
                break;
            case "/api/order/query":
                body = result(0, "订单未支付");
                break;
            case "/pay":
                body = "<p>支付演示</p>";
                break;
            case "/api/app/version":
                body = String.format("{\"code\":1,\"data\":{\"version\":\"%s\",\"url\":\"http://%s/update.apk\"}}",
                        RELEASE, exchange.getRequestHeaders().getFirst("Host"));
                break;
            case "/update.apk":
                body = "release " + RELEASE + "\n".repeat(64 * 1024);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (body.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String signIn(String account) {
        created.putIfAbsent(account, System.currentTimeMillis() / 1000);
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return user(1, "登录成功", account, token);
    }

    /** The user answer; with no VIP the end time is the creation time and the remainder is 0. */
    private String user(int code, String msg, String account, String token) {
        String data = account == null ? "null" : String.format("{\"token\":%s,\"user\":{\"account\":\"%s\",\"remainder\":0},"
                + "\"vip\":{\"nickName\":\"%s\",\"avatar\":\"\",\"createTime\":%d,\"endTime\":%d},\"messages\":[{\"content\":\"欢迎使用\"}]}",
                token == null ? "null" : "\"" + token + "\"", account, account, created.get(account), created.get(account));
        return String.format("{\"code\":%d,\"msg\":\"%s\",\"time\":\"%d\",\"memberValidity\":\"0\",\"data\":%s}",
                code, msg, System.currentTimeMillis() / 1000, data);
    }

    private static String result(int code, String msg) {
        return String.format("{\"code\":%d,\"msg\":\"%s\"}", code, msg);
    }

    private static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        return form;
    }
}
