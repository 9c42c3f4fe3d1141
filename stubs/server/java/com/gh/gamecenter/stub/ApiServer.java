// API stand-in: not the app's server. A local HTTP server that answers each request from JSON files in a data folder.
package com.gh.gamecenter.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers {@code METHOD /a/b/c?k=v} with the file {@code <data>/METHOD/a/b/c.json} (200, application/json),
 * or with {@code <data>/METHOD/a/b/c@k=v.json} when the request has that query parameter with that value
 * (the first such file in query order wins); the rest of the query string is ignored. No file: 404 with {}.
 * An array's answer carries the header {@code Total} with its number of items, as the app's server sends.
 * Each request is printed with its body and the status answered as {@code [api] METHOD /path?query body 200}.
 * It has no data of its own. Standalone: {@code java ApiServer.java <data-dir> [port]}; the app reaches it
 * through the system property {@code api.host} (see app.config.ApiConfig), e.g. http://127.0.0.1:port/.
 */
public final class ApiServer {

  /** Requests being answered now, by every stand-in of this process (the device stand-in waits for none). */
  private static final AtomicInteger OPEN = new AtomicInteger();

  private final HttpServer server;
  private final File data;

  private ApiServer(File data, int port) throws IOException {
    this.data = data;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::answer);
    server.start();
  }

  /** Starts the server on the port (0: any free port) answering from the data folder. */
  public static ApiServer start(File data, int port) throws IOException {
    return new ApiServer(data, port);
  }

  /** The host to put in the system property api.host, ending in '/'. */
  public String host() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  /** How many requests are being answered now. */
  public static int open() {
    return OPEN.get();
  }

  private void answer(HttpExchange exchange) throws IOException {
    OPEN.incrementAndGet();
    try {
      reply(exchange);
    } finally {
      OPEN.decrementAndGet();
    }
  }

  private void reply(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getRawPath();
    String query = exchange.getRequestURI().getRawQuery();
    byte[] body;
    try (InputStream in = exchange.getRequestBody()) {
      body = in.readAllBytes();
    }
    File file = find(method, exchange.getRequestURI().getPath(), query);
    System.out.println("[api] " + method + " " + path + (query == null ? "" : "?" + query)
        + (body.length == 0 ? "" : " " + new String(body, StandardCharsets.UTF_8)) + (file == null ? " 404" : " 200"));
    byte[] answer = file == null ? "{}".getBytes(StandardCharsets.UTF_8) : Files.readAllBytes(file.toPath());
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    // a list's answer says how many items the list holds, as the app's server does
    int total = count(answer);
    if (total >= 0) exchange.getResponseHeaders().set("Total", String.valueOf(total));
    exchange.sendResponseHeaders(file == null ? 404 : 200, answer.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(answer);
    }
  }

  /** The number of items of a JSON array (top-level commas outside strings and nesting); -1 when not an array. */
  static int count(byte[] json) {
    String text = new String(json, StandardCharsets.UTF_8).trim();
    if (!text.startsWith("[")) return -1;
    int depth = 0, items = 0;
    boolean inString = false, any = false;
    for (int i = 1; i < text.length() - 1; i++) {
      char c = text.charAt(i);
      if (inString) {
        if (c == '\\') i++;
        else if (c == '"') inString = false;
        continue;
      }
      if (c == '"') inString = true;
      else if (c == '[' || c == '{') depth++;
      else if (c == ']' || c == '}') depth--;
      else if (c == ',' && depth == 0) items++;
      if (!Character.isWhitespace(c)) any = true;
    }
    return any ? items + 1 : 0;
  }

  private File find(String method, String path, String query) {
    String base = path.replaceAll("/+$", "");
    if (base.isEmpty() || base.contains("..")) return null;
    File dir = new File(data, method);
    if (query != null) {
      for (String pair : query.split("&")) {
        File file = new File(dir, base + "@" + pair + ".json");
        if (file.isFile()) return file;
      }
    }
    File file = new File(dir, base + ".json");
    return file.isFile() ? file : null;
  }

  public static void main(String[] args) throws IOException {
    ApiServer server = start(new File(args.length > 0 ? args[0] : "."), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
    System.out.println("[api] answering from " + server.data.getAbsolutePath() + " at " + server.host());
  }
}
