// Stand-in for the ESP WiFi board, a device that is not here: a small HTTP server on loopback that
// holds the on/off state of four devices. GET /<n>/on and /<n>/off switch device n (1 to 4) and
// answer its new state in one line; any other path gets 404.
// Start: java stubs/EspBoard.java <port>, then type 127.0.0.1:<port> as the setup screen's address.
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class EspBoard {
	
	public static void main(String[] _args) throws Exception {
		final boolean[] devices = new boolean[4];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(_args[0])), 0);
		server.createContext("/", exchange -> {
			// "/2/on" splits into "", "2" and "on".
			String[] path = exchange.getRequestURI().getPath().split("/");
			int code = 404;
			String answer = "No such switch\n";
			if (path.length == 3 && path[1].matches("[1-4]") && path[2].matches("on|off")) {
				int n = Integer.parseInt(path[1]);
				devices[n - 1] = path[2].equals("on");
				code = 200;
				answer = "Device " + n + " is " + (devices[n - 1] ? "ON" : "OFF") + "\n";
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("ESP board stand-in at 127.0.0.1:" + _args[0]);
	}
}
