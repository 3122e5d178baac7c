// Stand-in for the app's backend server: an in-memory HTTP server on ports 80 and 903 of the address stubs/hosts gives (127.0.0.1), for the tests and the start example.
package com.zalbenor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
	public interface Handler { Object handle(Req q) throws Exception; }

	/** A call for the member of the param "token". */
	interface MemberHandler { Object handle(Member m, Req q) throws Exception; }

	/** A reply sent as it is, not as JSON. */
	static class Raw {
		final String type; final byte[] bytes;
		Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
	}

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static StandInServer server;

	private final Map<String, Handler> routes = new HashMap<String, Handler>();
	private final Map<String, Handler> tails = new HashMap<String, Handler>();
	private final Store store = new Store();
	final JsonObject data;
	private JsonObject offered;

	public static synchronized StandInServer start() {
		if (server == null) {
			try {
				server = new StandInServer();
			} catch (Exception e) {
				throw new IllegalStateException("stand-in server did not start", e);
			}
		}
		return server;
	}

	private StandInServer() throws Exception {
		data = JsonParser.parseReader(new InputStreamReader(
				StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		offered = data.getAsJsonObject("version");
		StartRoutes.register(this);
		ListingRoutes.register(this);
		MemberRoutes.register(this);
		AccountRoutes.register(this);
		CommunityRoutes.register(this);
		// Binds where the hosts file (-Djdk.net.hosts.file) points the app: port 80, and 903 that the help pages name.
		for (int port : new int[] { 80, 903 }) {
			HttpServer http = HttpServer.create(new InetSocketAddress(java.net.InetAddress.getByName("www.truck-freight.example"), port), 0);
			http.createContext("/", this::serve);
			http.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stand-in-server");
				t.setDaemon(true);
				return t;
			}));
			// Started from a daemon thread, so that its dispatcher thread is a daemon too and never keeps the JVM alive.
			Thread starter = new Thread(http::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
		}
	}

	public Store store() { return store; }

	/** Forgets everything held and offers data.json's version again: each test starts from the server as started. */
	public void reset() {
		store.reset();
		synchronized (this) {
			offered = data.getAsJsonObject("version");
		}
	}

	/** A path ending in "{id}" matches any last segment, handed over as the param "id". Returns the handler replaced, if any. */
	public Handler route(String path, Handler h) {
		return path.endsWith("{id}") ? tails.put(path.substring(0, path.length() - 4), h) : routes.put(path, h);
	}

	/** A route refused with badToken unless its param "token" is a member's. */
	void signedIn(String path, MemberHandler h) {
		route(path, q -> {
			Member m = store.byToken(q.p("token"));
			return m == null ? badToken() : h.handle(m, q);
		});
	}

	public synchronized void setOfferedVersion(int code, String name, String updateContent) {
		JsonObject v = new JsonObject();
		v.addProperty("apk_version_code", code);
		v.addProperty("apk_version_name", name);
		v.addProperty("apk_url", "http://app.example/apk/truck-" + code + ".apk");
		v.addProperty("update_content", updateContent);
		offered = v;
	}

	synchronized JsonObject offered() { return offered; }

	JsonArray boards() { return data.getAsJsonArray("boards"); }

	JsonObject board(int id) {
		for (JsonElement b : boards()) if (b.getAsJsonObject().get("id").getAsInt() == id) return b.getAsJsonObject();
		return null;
	}

	/** Level number (from 1) reached with this much experience. */
	int level(int exp) {
		int n = 0;
		for (JsonElement t : data.getAsJsonArray("levels")) if (exp >= t.getAsInt()) n++;
		return n;
	}

	int levelThreshold(int level) {
		JsonArray l = data.getAsJsonArray("levels");
		return level < l.size() ? l.get(level).getAsInt() : -1;
	}

	static Map<String, Object> ok(Object data) { return ok("操作成功", data); }

	static Map<String, Object> ok(String message, Object data) {
		Map<String, Object> m = fail(1, message);
		if (data != null) m.put("data", data);
		return m;
	}

	/** The reply with the beans of the call (community.GetKBeans) as its "extra", when there are any. */
	static Map<String, Object> extra(Map<String, Object> m, Map<String, Object> beans) {
		if (beans != null) m.put("extra", beans);
		return m;
	}

	static Map<String, Object> fail(int code, String message) { return map("success", code, "message", message); }

	/** The older envelope of api/apk/*: a boolean success and messageContent. */
	static Map<String, Object> checked(boolean success, Object content) { return map("success", success, "messageContent", content); }

	static Map<String, Object> badToken() { return withData(fail(0, "请先登录")); }

	/** A failure that still carries an empty data object: JoinCarsStatusHttpRequset reads data on every reply. */
	static Map<String, Object> withData(Map<String, Object> failure) {
		failure.put("data", new LinkedHashMap<String, Object>());
		return failure;
	}

	/** One page of a list, by the params page (from 1) and rows. */
	static Map<String, Object> page(List<?> all, Req q) {
		int page = Math.max(1, q.i("page", 1)), rows = Math.max(1, q.i("rows", 10));
		int from = Math.min(all.size(), (page - 1) * rows);
		return map("pagination", map("pageNumber", page, "pageSize", rows, "total", all.size()),
				"content", all.subList(from, Math.min(all.size(), from + rows)));
	}

	static Raw raw(String type, byte[] bytes) { return new Raw(type, bytes); }

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String str(JsonObject o, String key) {
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
	}

	/** Where the upload route serves a picture. */
	static String picUrl(String uuid) { return "/upload/" + uuid + ".jpg"; }

	private Handler find(String path, Req q) {
		Handler h = routes.get(path);
		int cut = path.lastIndexOf('/') + 1;
		if (h == null && cut > 0 && cut < path.length() && (h = tails.get(path.substring(0, cut))) != null)
			q.params.put("id", path.substring(cut));
		return h;
	}

	private void serve(HttpExchange ex) {
		int status = 200;
		Object out;
		try {
			Req q = new Req(ex);
			Handler h = find(q.path, q);
			synchronized (store) {
				out = h == null ? null : h.handle(q);
			}
			if (out == null) {
				status = 404;
				out = fail(404, "没有这个接口: " + q.path);
			}
		} catch (Exception e) {
			status = 500;
			out = fail(500, String.valueOf(e));
		}
		byte[] b = out instanceof Raw ? ((Raw) out).bytes
				: (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
		String type = out instanceof Raw ? ((Raw) out).type
				: out instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
		try (OutputStream os = ex.getResponseBody()) {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(status, b.length);
			os.write(b);
		} catch (Exception e) {
			ex.close();
		}
	}
}
