// Stand-in for the app's backend server: one request, with query, form and JSON body params in one map.
package com.zalbenor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
	/** The path with '//' collapsed and no leading '/'. */
	public final String path;
	public final Map<String, String> params = new HashMap<String, String>();
	/** The body as JSON when it is a JSON object, else null. */
	public final JsonObject json;
	/** The body as sent (multipart uploads). */
	public final byte[] bytes;

	Req(HttpExchange ex) throws Exception {
		URI u = ex.getRequestURI();
		// "//api/.." parses as an authority, so take the path from the raw text unless the URI is absolute.
		String raw = u.getScheme() != null ? u.getRawPath() : u.toString().replaceFirst("[?#].*", "");
		path = raw.replaceAll("/{2,}", "/").replaceFirst("^/", "");
		form(u.getRawQuery());
		bytes = read(ex.getRequestBody());
		String body = new String(bytes, StandardCharsets.UTF_8);
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		json = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : null;
		if (json != null) {
			for (Map.Entry<String, JsonElement> e : json.entrySet())
				if (!e.getValue().isJsonNull())
					params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
		} else if (!type.startsWith("multipart/")) {
			form(body);
		}
	}

	public String p(String name) { return params.get(name); }

	public int i(String name, int dflt) {
		try {
			return Integer.parseInt(params.get(name).trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	private void form(String s) throws Exception {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
		return out.toByteArray();
	}
}
