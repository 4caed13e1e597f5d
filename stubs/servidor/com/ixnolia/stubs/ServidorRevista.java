/*
 * Stand-in for the magazine's web server, www.revista.example: serves the files of a folder on
 * 127.0.0.1, the file named by the request's path, followed by "?" and its query when it has one.
 * The app reaches it through the JVM's http.proxyHost / http.proxyPort settings (usarComoProxy),
 * so no URL in the app changes. A file that is not there gets a 404.
 */
package com.ixnolia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServidorRevista {
	/** Path and query of every request, in the order they came. */
	public final List<String> m_peticiones = new CopyOnWriteArrayList<String>();
	private final File m_carpeta;
	private final HttpServer m_servidor;

	public ServidorRevista(File carpeta) throws IOException {
		m_carpeta = carpeta;
		m_servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		m_servidor.createContext("/", this::atender);
		m_servidor.start();
	}

	/** Points the JVM's HTTP connections at this server. */
	public void usarComoProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(m_servidor.getAddress().getPort()));
	}

	public void parar() {
		m_servidor.stop(0);
	}

	private void atender(HttpExchange intercambio) throws IOException {
		URI uri = intercambio.getRequestURI();
		String nombre = uri.getPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
		m_peticiones.add(nombre);
		File fichero = new File(m_carpeta, nombre);
		if (!fichero.isFile()) {
			intercambio.sendResponseHeaders(404, -1);
			intercambio.close();
			return;
		}
		byte[] datos = Files.readAllBytes(fichero.toPath());
		String tipo = URLConnection.guessContentTypeFromName(uri.getPath());
		if (tipo != null)
			intercambio.getResponseHeaders().set("Content-Type", tipo);
		intercambio.sendResponseHeaders(200, datos.length);
		OutputStream salida = intercambio.getResponseBody();
		salida.write(datos);
		salida.close();
	}
}
