// Stand-in for the property-management server, written from the app's callers: the records it
// holds, in named collections seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collections of JSON records, each found by its key field ("id" unless the routes name
 * another). Every top-level array of the seed file is one collection. The server runs one
 * request at a time under this object's lock.
 */
public class Store {
    static final Gson GSON = new Gson();

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, String> keys = new HashMap<>();

    Store(Reader seed) {
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(seed).getAsJsonObject().entrySet()) {
            List<JsonObject> records = records(entry.getKey());
            for (JsonElement record : entry.getValue().getAsJsonArray()) {
                records.add(record.getAsJsonObject());
            }
        }
    }

    /** Reads seed.json from the class path, or from stubs/server/ when run from the sources. */
    static Store seeded() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/server/seed.json");
        if (in == null) {
            in = Files.newInputStream(new File("stubs/server/seed.json").toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Store(reader);
        }
    }

    /** The live records of a collection, created empty when the seed has none. */
    List<JsonObject> records(String collection) {
        List<JsonObject> records = collections.get(collection);
        if (records == null) {
            records = new ArrayList<>();
            collections.put(collection, records);
        }
        return records;
    }

    void key(String collection, String field) {
        keys.put(collection, field);
    }

    String key(String collection) {
        String key = keys.get(collection);
        return key == null ? "id" : key;
    }

    JsonObject find(String collection, String id) {
        String key = key(collection);
        for (JsonObject record : records(collection)) {
            if (record.has(key) && text(record.get(key)).equals(id)) {
                return record;
            }
        }
        return null;
    }

    /** Gives the record the next key of its collection and puts it first, as newest. */
    JsonObject insert(String collection, JsonObject record) {
        records(collection).add(0, numbered(collection, record));
        return record;
    }

    /** Gives the record the next key of its collection and puts it last: a log kept in its order. */
    JsonObject append(String collection, JsonObject record) {
        records(collection).add(numbered(collection, record));
        return record;
    }

    private JsonObject numbered(String collection, JsonObject record) {
        String key = key(collection);
        int next = 1;
        for (JsonObject other : records(collection)) {
            if (other.has(key)) {
                next = Math.max(next, other.get(key).getAsInt() + 1);
            }
        }
        record.addProperty(key, next);
        return record;
    }

    /** A value as the app would send it back: a primitive's text, or the JSON of anything else. */
    static String text(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** An array's elements, or the single value, as text; objects give their "userId" or key. */
    static List<String> texts(JsonElement value) {
        List<String> texts = new ArrayList<>();
        if (value == null || value.isJsonNull()) {
            return texts;
        }
        JsonArray array = value.isJsonArray() ? value.getAsJsonArray() : null;
        if (array == null) {
            for (String part : text(value).split(",")) {
                texts.add(part.trim());
            }
            return texts;
        }
        for (JsonElement element : array) {
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                texts.add(text(object.has("userId") ? object.get("userId") : object.get("id")));
            } else {
                texts.add(text(element));
            }
        }
        return texts;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
