// Stand-in for the ip-api.com geolocation service: a small HTTP server on this machine answering
// GET /json with the caller's address. Clients reach it as their HTTP proxy (http.proxyHost and
// http.proxyPort), so their own URL stays as it is.
package com.ipapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class IpApiServer {
    private final HttpServer server;

    private IpApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on a free loopback port. */
    public static IpApiServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/json", exchange -> {
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            byte[] body = ("{\"status\":\"success\",\"query\":\"" + caller + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new IpApiServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
