// Stand-in for the game's pay server (/houtai/Api.php), on loopback: action=pay keeps the posted Statu
// by BillingNo and answers 1; action=Repair answers the kept Statu of the posted BillingNo, or 0.
package houtai;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Api {
	private static final Map<String, String> statu = new ConcurrentHashMap<String, String>();
	private static HttpServer server;
	private static int port;

	// starts the server once, on the port it had before, and gives its base address
	public static synchronized String start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			port = server.getAddress().getPort();
			server.createContext("/houtai/Api.php", Api::handle);
			server.start();
		}
		return "http://127.0.0.1:" + port;
	}

	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	private static Map<String, String> form(String text) {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
					kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return map;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String action = form(exchange.getRequestURI().getRawQuery()).get("action");
		Map<String, String> post = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String answer;
		if ("pay".equals(action)) {
			statu.put(post.get("BillingNo"), post.get("Statu"));
			answer = "1";
		} else if ("Repair".equals(action)) {
			answer = statu.getOrDefault(post.get("BillingNo"), "0");
		} else {
			answer = "-1";
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
