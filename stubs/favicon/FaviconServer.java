package favicon;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the favicon service that FaviconTask names, which this machine can't reach: an HTTP
 * server on loopback answering /s2/favicons?domain=DOMAIN-OR-URL with that site's icon from a
 * folder (stubs/favicons/HOST.png), and with the default icon (default.png, the same bytes as the
 * app's asset default_google_fav.png) for a site it has none for. The url in FaviconTask stays: a
 * run or test points the JVM's http.proxyHost and http.proxyPort at this server.
 */
public final class FaviconServer {

	private FaviconServer() {
	}

	/** Starts the server on a free loopback port; getAddress().getPort() tells which. */
	public static HttpServer start(final File icons) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/s2/favicons", exchange -> answer(exchange, icons));
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, File icons) throws IOException {
		String domain = "";
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : (query == null ? "" : query).split("&")) {
			if (pair.startsWith("domain=")) {
				domain = URLDecoder.decode(pair.substring("domain=".length()), StandardCharsets.UTF_8);
			}
		}
		// Logins ask by domain, bookmarks by their whole url.
		String host = domain.contains("://") ? URI.create(domain).getHost() : domain;
		File icon = new File(icons, host + ".png");
		byte[] body = Files.readAllBytes((icon.isFile() ? icon : new File(icons, "default.png")).toPath());
		exchange.getResponseHeaders().set("Content-Type", "image/png");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
