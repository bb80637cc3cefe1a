/*
 * Stand-in for the game's update server (a game server, not rebuilt here): a small HTTP server on
 * 127.0.0.1. POST /v4/getkb.jsp answers 200 (the client's probe). POST /bbx/update_v7.2.jsp reads
 * the client's user id, product id, channel id and client version (four UTF strings) and answers
 * with the channels that channels.txt holds for that product id, in the client's channel record
 * format, each expiring the given number of days from now.
 * Usage: UpdateHost <port>
 */
package updatehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class UpdateHost {

    private UpdateHost() {
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("update host on 127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v4/getkb.jsp", exchange -> answer(exchange, new byte[0]));
        server.createContext("/bbx/update_v7.2.jsp", exchange -> {
            DataInputStream in = new DataInputStream(exchange.getRequestBody());
            in.readUTF(); // user id
            String productId = in.readUTF();
            in.readUTF(); // channel id
            in.readUTF(); // client version
            answer(exchange, channels(productId));
        });
        server.start();
        return server;
    }

    /** Lines of channels.txt: product id, then the channel's fields, tab-separated. */
    static byte[] channels(String productId) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                UpdateHost.class.getResourceAsStream("channels.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null;) {
                String[] row = line.split("\t", -1);
                if (!line.startsWith("#") && row[0].equals(productId)) {
                    rows.add(row);
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(rows.size());
        for (String[] row : rows) {
            out.writeUTF(row[1]); // code
            out.writeUTF(row[2]); // provider
            out.writeUTF(row[3]); // contact
            out.writeUTF(row[4]); // region
            out.writeInt(Integer.parseInt(row[5])); // sms count
            out.writeUTF(row[6]); // keyword
            out.writeLong(System.currentTimeMillis() + Long.parseLong(row[7]) * 86400000L);
            out.writeUTF(row[8]); // title
            out.writeInt(Integer.parseInt(row[9])); // fee
            out.writeUTF(row[10]); // hotline
            out.writeInt(Integer.parseInt(row[11])); // tariff type
            out.writeUTF(row[12]); // notice
            out.writeInt(Integer.parseInt(row[13])); // status
        }
        return bytes.toByteArray();
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
