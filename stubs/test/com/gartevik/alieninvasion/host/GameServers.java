// Stand-in for the game's own servers (stats.example: events and install referrers;
// games.example: error reports, cross ads and the promotion page). It answers on this machine:
// stubs/hosts, given to the JVM as -Djdk.net.hosts.file, points those host names at 127.0.0.1.
// Every request is recorded; the event reply is made of the key=value pairs the run configures.
package com.gartevik.alieninvasion.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class GameServers {

	/** A request as it arrived. */
	public static final class Request {
		public final String host, method, uri, body;

		Request(String host, String method, String uri, String body) {
			this.host = host;
			this.method = method;
			this.uri = uri;
			this.body = body;
		}

		@Override
		public String toString() {
			return method + " " + host + uri + (body.isEmpty() ? "" : " [" + body + "]");
		}
	}

	private static HttpServer server;

	public static final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

	/** What the event server answers, as key=value pairs joined by '&'. */
	public static final Map<String, String> eventReply = Collections.synchronizedMap(new LinkedHashMap<String, String>());

	private GameServers() {
	}

	/** Starts the servers once and forgets earlier requests and replies. */
	public static synchronized void start() throws IOException {
		requests.clear();
		eventReply.clear();
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", GameServers::answer);
		server.start();
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String body;
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			body = bytes.toString(StandardCharsets.UTF_8);
		}
		String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
		String uri = exchange.getRequestURI().toString();
		String reply = "";
		if (uri.startsWith("/ios/event.php")) {
			StringBuilder pairs = new StringBuilder();
			synchronized (eventReply) {
				for (Map.Entry<String, String> e : eventReply.entrySet()) {
					pairs.append(pairs.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
				}
			}
			reply = pairs.toString();
		} else if (uri.startsWith("/ios/cross_ads.php") || uri.startsWith("/ios/promotion")) {
			reply = "<html><body>" + host + uri + "</body></html>";
		}
		requests.add(new Request(host, exchange.getRequestMethod(), uri, body));
		byte[] out = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	/** Waits up to five seconds for a request whose URI starts with the given path. */
	public static Request await(String path) throws InterruptedException {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
		while (System.nanoTime() < end) {
			synchronized (requests) {
				for (Request r : requests) {
					if (r.uri.startsWith(path)) {
						return r;
					}
				}
			}
			Thread.sleep(20);
		}
		return null;
	}
}
