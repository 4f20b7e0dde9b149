// Stand-in for the app's files host: a small static file server that serves the files under a
// folder (stubs/www) by request path. It also answers requests sent to it as an HTTP proxy, so the
// JVM settings http.proxyHost/http.proxyPort point the app's reads at this machine.
package filesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FilesServer {

	/** Serves root on the loopback address at port (0 picks a free one). */
	public static HttpServer start(int port, final Path root) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				Path file = root.resolve("." + exchange.getRequestURI().getPath()).normalize();
				boolean found = file.startsWith(root) && Files.isRegularFile(file);
				byte[] body = found ? Files.readAllBytes(file) : "Not found\n".getBytes("UTF-8");
				exchange.sendResponseHeaders(found ? 200 : 404, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	/** Arguments: [port] [folder]; by default 8080 and stubs/www. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path root = Paths.get(args.length > 1 ? args[1] : "stubs/www").toAbsolutePath().normalize();
		HttpServer server = start(port, root);
		System.out.println("Serving " + root + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
