/*
 * Stand-in for the game's notice and push servers (server.example, push.example): one small
 * HTTP server on 127.0.0.1. The app's URLs stay as written; -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=PORT make its HttpURLConnection ask this server. A request whose path ends
 * in notice.php gets the notice file's contents (an empty answer without one); every request's
 * method, URL and form body is printed, and kept for the tests.
 *
 *     java stubs/server/GameServer.java PORT [notice-file]
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameServer {
	public final List<String> requests = new CopyOnWriteArrayList<String>();
	private final HttpServer mServer;

	public GameServer(final int pPort, final String pNotice) throws IOException {
		this.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", pPort), 0);
		this.mServer.createContext("/", exchange -> {
			final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			final String request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
			System.out.println(request);
			this.requests.add(request);
			final byte[] answer = (exchange.getRequestURI().getPath().endsWith("notice.php") ? pNotice : "").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		this.mServer.start();
	}

	public int getPort() {
		return this.mServer.getAddress().getPort();
	}

	public void stop() {
		this.mServer.stop(0);
	}

	public static void main(final String[] pArgs) throws IOException {
		final String notice = pArgs.length > 1 ? Files.readString(Path.of(pArgs[1])) : "";
		System.out.println("listening on 127.0.0.1:" + new GameServer(Integer.parseInt(pArgs[0]), notice).getPort());
	}
}
