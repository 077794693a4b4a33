/*
 * Serves twitter4j's OAuth sign-in and photo-tweet calls over plain HTTP on a loopback port and
 * keeps what it issues in memory. Unlike Twitter, its authorize step shows no sign-in page and
 * approves at once with a redirect.
 */
package com.twitter.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for Twitter's API, which can't be reached here. It serves, on 127.0.0.1, the calls
 * twitter4j makes to sign in with OAuth 1.0a (request_token, authorize, access_token) and to post
 * a status with an image (1.1/statuses/update_with_media.json). Tokens are made up as they are
 * issued and checked when used; posted statuses are kept in memory. Signatures are not checked.
 * Point twitter4j at it with the system properties twitter4j.oauth.requestTokenURL,
 * twitter4j.oauth.authorizationURL, twitter4j.oauth.accessTokenURL and twitter4j.restBaseURL.
 */
public class TwitterStandIn {
	/** A posted status: its text and its image's size in bytes. */
	public static class Posted {
		public final String text;
		public final int imageSize;

		Posted(String text, int imageSize) {
			this.text = text;
			this.imageSize = imageSize;
		}
	}

	private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	// The server's one dispatcher thread is the only one to touch these maps.
	private final Map<String, String> callbacks = new HashMap<>(), verifiers = new HashMap<>();
	private final Set<String> accessTokens = new HashSet<>();
	private final List<Posted> statuses = new CopyOnWriteArrayList<>();

	private TwitterStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/oauth/request_token", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String token = newToken();
				callbacks.put(token, params(ex).get("oauth_callback"));
				reply(ex, 200, "oauth_token=" + token + "&oauth_token_secret=" + newToken() + "&oauth_callback_confirmed=true");
			}
		});
		server.createContext("/oauth/authorize", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				String token = form(ex.getRequestURI().getRawQuery()).get("oauth_token");
				String callback = callbacks.get(token);
				if (callback == null) {
					reply(ex, 401, "unknown request token");
					return;
				}
				String verifier = newToken();
				verifiers.put(token, verifier);
				// Twitter would first show the user a page to approve the app. Here the callback
				// redirect is sent at once for any request token that is known.
				ex.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?") + "oauth_token=" + token + "&oauth_verifier=" + verifier);
				reply(ex, 302, "");
			}
		});
		server.createContext("/oauth/access_token", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				Map<String, String> params = params(ex);
				String token = params.get("oauth_token"), verifier = params.get("oauth_verifier");
				if (verifier == null || !verifier.equals(verifiers.get(token))) {
					reply(ex, 401, "invalid request token or verifier");
					return;
				}
				verifiers.remove(token);
				callbacks.remove(token);
				String access = newToken();
				accessTokens.add(access);
				reply(ex, 200, "oauth_token=" + access + "&oauth_token_secret=" + newToken() + "&user_id=1&screen_name=standin");
			}
		});
		server.createContext("/1.1/statuses/update_with_media.json", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				if (!accessTokens.contains(oauth(ex).get("oauth_token"))) {
					reply(ex, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
					return;
				}
				String text = null;
				int imageSize = -1;
				// ISO-8859-1 keeps one char per byte, so the parts can be cut out as strings.
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
				String boundary = ex.getRequestHeaders().getFirst("Content-Type").replaceFirst(".*boundary=", "");
				for (String part : body.split(Pattern.quote("--" + boundary))) {
					int start = part.indexOf("\r\n\r\n");
					if (start < 0 || part.startsWith("--")) {
						continue;
					}
					String head = part.substring(0, start), data = part.substring(start + 4, part.length() - 2);
					if (head.contains("name=\"status\"")) {
						text = new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
					} else if (head.contains("name=\"media[]\"")) {
						imageSize = data.length();
					}
				}
				if (text == null || imageSize < 0) {
					reply(ex, 400, "{\"errors\":[{\"code\":44,\"message\":\"status and media[] are required.\"}]}");
					return;
				}
				statuses.add(new Posted(text, imageSize));
				String date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(new Date());
				// The status id is the running count of posts, starting at one, unlike Twitter's
				// large generated ids.
				reply(ex, 200, "{\"id\":" + statuses.size() + ",\"text\":\"" + json(text) + "\",\"created_at\":\"" + date
						+ "\",\"user\":{\"id\":1,\"name\":\"Stand-in\",\"screen_name\":\"standin\",\"created_at\":\"" + date + "\"}}");
			}
		});
	}

	public static TwitterStandIn start(int port) throws IOException {
		TwitterStandIn standIn = new TwitterStandIn(port);
		standIn.server.start();
		return standIn;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public List<Posted> getStatuses() {
		return statuses;
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println("http://127.0.0.1:" + start(Integer.parseInt(args[0])).getPort() + "/");
	}

	private String newToken() {
		return new java.math.BigInteger(128, random).toString(36);
	}

	/** The OAuth parameters of the Authorization header. */
	private static Map<String, String> oauth(HttpExchange ex) {
		Map<String, String> params = new HashMap<>();
		String header = ex.getRequestHeaders().getFirst("Authorization");
		for (Matcher m = OAUTH_PARAM.matcher(header == null ? "" : header); m.find();) {
			params.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
		}
		return params;
	}

	/** The OAuth parameters, which twitter4j sends partly in the header and partly in the form body. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> params = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		params.putAll(oauth(ex));
		return params;
	}

	private static Map<String, String> form(String query) {
		Map<String, String> params = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static String json(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return b.toString();
	}

	private static void reply(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		OutputStream out = ex.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
