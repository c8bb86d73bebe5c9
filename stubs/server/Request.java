// Stand-in for the property-management server, written from the app's callers
// (utils/http/HttpUtil.java and HttpRequestUtil.java): what one request carried.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * One request as the app sends it: the path under the root, the token header, and every
 * parameter in one map whatever way it came (query string for GET, a JSON body for send, form
 * fields for send02, multipart fields for upload). Every value is text, as the app sends it.
 */
public class Request {
    public final String path;
    public final String token;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Names of the files of a multipart body, in the order they came. */
    public final List<String> files = new ArrayList<>();

    Request(String path, String token, String query, String contentType, byte[] body) {
        this.path = path;
        this.token = token == null ? "" : token;
        readForm(query);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else if (text.startsWith("--")) {
            readMultipart(contentType, body);
        } else {
            readForm(text);
        }
    }

    /** The parameter's text, or "" when it is absent or the app sent a null as "null". */
    public String get(String name) {
        String value = params.get(name);
        return value == null || value.equals("null") ? "" : value;
    }

    public boolean has(String name) {
        return !get(name).isEmpty();
    }

    /** The parameters as a JSON object, for storing them on a record. */
    JsonObject json() {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getValue().equals("null")) {
                object.addProperty(entry.getKey(), entry.getValue());
            }
        }
        return object;
    }

    private void readForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
    }

    private void readMultipart(String contentType, byte[] body) {
        // ISO-8859-1 keeps one char per byte, so a part's bytes can be taken back out of the text.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = contentType != null && contentType.contains("boundary=")
                ? "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")
                : text.substring(0, text.indexOf("\r\n"));
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.add(fileName);
            } else if (name != null) {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int start = headers.indexOf(key);
        if (start < 0) {
            key = ";" + name + "=\"";
            start = headers.indexOf(key);
        }
        if (start < 0) {
            return null;
        }
        start += key.length();
        return new String(headers.substring(start, headers.indexOf('"', start)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
