package com.ixsavio.webui;

import com.sun.net.httpserver.HttpServer;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/** Serves stubs/webapp on localhost:8000, where the sample settings point, once per test JVM. */
public class StubWebApp {

	static HttpServer server;

	/**
	 * The null check under synchronized gives one server per JVM even when several test classes
	 * call this.
	 */
	public static synchronized void start() throws Exception {
		if (server != null)
			return;
		try {
			server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
		} catch (BindException e) {
			return; // already served, as the README serves it for a run
		}
		server.createContext("/", exchange -> {
			// The request path resolves under stubs/webapp in the working directory.
			Path page = Path.of("stubs/webapp", exchange.getRequestURI().getPath());
			byte[] body = Files.isRegularFile(page) ? Files.readAllBytes(page) : new byte[0];
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			// -1 sends a 404 with no body, and writing the empty array then adds nothing.
			exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}
}
