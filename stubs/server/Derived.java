// Stand-in for the property-management server, written from the app's callers: values the server
// derives on a record after an add or an update (review chains, names looked up, joined texts),
// and lists of one field's values.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation followed by derivations on the record it touched: the newest record of the
 * collection after an add (idParam null), else the one the request's idParam names. The
 * derivations run only when the operation answered code "200".
 */
public final class Derived implements Ops.Operation {

    private interface Step {
        void apply(JsonObject record, Request request, Store store);
    }

    private final Ops.Operation operation;
    private final String collection;
    private final String idParam;
    private final List<Step> steps = new ArrayList<>();

    private Derived(Ops.Operation operation, String collection, String idParam) {
        this.operation = operation;
        this.collection = collection;
        this.idParam = idParam;
    }

    /** Derivations on the record the operation adds to (idParam null) or updates in the collection. */
    public static Derived after(Ops.Operation operation, String collection, String idParam) {
        return new Derived(operation, collection, idParam);
    }

    /**
     * The review chain: field lists one entry per user id of the parameter ("101,103,"):
     * {userId, name: role, userName: the user's real name, date: "", status, rejection: ""}.
     */
    public Derived chain(final String param, final String field, final String role, final int status) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                JsonArray entries = record.has(field) && record.get(field).isJsonArray()
                        ? record.getAsJsonArray(field) : new JsonArray();
                for (String id : request.get(param).split(",")) {
                    JsonObject user = store.find("users", id.trim());
                    if (user != null) {
                        JsonObject entry = new JsonObject();
                        entry.add("userId", user.get("id"));
                        entry.addProperty("name", role);
                        entry.add("userName", user.get("realName"));
                        entry.addProperty("date", "");
                        entry.addProperty("status", status);
                        entry.addProperty("rejection", "");
                        entries.add(entry);
                    }
                }
                record.add(field, entries);
            }
        });
        return this;
    }

    /** The signed-in user's entry of the chain takes the status, "date" now and the "rejection" sent. */
    public Derived mark(final String field, final int status) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                String userId = Store.text(PropertyServer.user(request, store).get("id"));
                if (!record.has(field) || !record.get(field).isJsonArray()) {
                    return;
                }
                for (JsonElement element : record.getAsJsonArray(field)) {
                    JsonObject entry = element.getAsJsonObject();
                    if (Store.text(entry.get("userId")).equals(userId)) {
                        entry.addProperty("status", status);
                        entry.addProperty("date", Store.now());
                        if (request.has("rejection")) {
                            entry.addProperty("rejection", request.get("rejection"));
                        }
                    }
                }
            }
        });
        return this;
    }

    /** namesField takes the "name" of the record of the other collection whose key the field holds. */
    public Derived named(final String field, final String other, final String namesField) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                JsonObject named = store.find(other, Store.text(record.get(field)));
                if (named != null) {
                    record.add(namesField, named.get("name"));
                }
            }
        });
        return this;
    }

    /** The field takes the texts of the other fields joined by the separator, e.g. "from 至 to". */
    public Derived joined(final String field, final String separator, final String... fields) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                List<String> texts = new ArrayList<>();
                for (String other : fields) {
                    texts.add(Store.text(record.get(other)));
                }
                record.addProperty(field, String.join(separator, texts));
            }
        });
        return this;
    }

    @Override
    public JsonObject answer(Request request, Store store) {
        JsonObject answer = operation.answer(request, store);
        if (Store.text(answer.get("code")).equals("200")) {
            JsonObject record = idParam == null ? store.records(collection).get(0)
                    : store.find(collection, request.get(idParam));
            for (Step step : steps) {
                step.apply(record, request, store);
            }
        }
        return answer;
    }

    /** The rows of a list, each replaced by one field's value, each value once: e.g. building numbers. */
    public static Ops.Operation values(final Ops.Operation rows, final String field) {
        return new Ops.Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                JsonObject answer = rows.answer(request, store);
                JsonArray values = new JsonArray();
                for (JsonElement row : answer.getAsJsonArray("rows")) {
                    JsonElement value = row.getAsJsonObject().get(field);
                    if (!values.contains(value)) {
                        values.add(value);
                    }
                }
                answer.add("rows", values);
                answer.addProperty("total", values.size());
                return answer;
            }
        };
    }
}
