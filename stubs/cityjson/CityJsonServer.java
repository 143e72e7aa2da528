/*
 * Stand-in for the public IP/city lookup that DeviceUtil.getNetIp asks. It answers GET /cityjson
 * with the caller's own address and a city from the table below, in the text shape the app parses.
 * Run: java stubs/cityjson/CityJsonServer.java PORT, and point the app at it with
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
package cityjson;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class CityJsonServer {
    /** Address prefix, city id, city name: the first matching row wins. */
    private static final String[][] CITIES = {
            {"127.", "127000", "Localhost"},
            {"", "00", "Unknown"},
    };

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/cityjson", exchange -> {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            String[] city = CITIES[CITIES.length - 1];
            for (String[] row : CITIES) {
                if (ip.startsWith(row[0])) {
                    city = row;
                    break;
                }
            }
            byte[] body = String.format("var returnCitySN = {\"cip\": \"%s\", \"cid\": \"%s\", \"cname\": \"%s\"};",
                    ip, city[1], city[2]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/javascript; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("CityJsonServer on 127.0.0.1:" + server.getAddress().getPort());
    }
}
