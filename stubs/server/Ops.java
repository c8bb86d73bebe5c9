// Stand-in for the property-management server, written from the app's callers: the operations a
// path can run on the collections, each answering in the JSON shape the app's beans read.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Factories of the operations the route table maps paths to. Answers carry "code" as the
 * string "200" (the app compares it as text) and the fields each bean reads: "object" for one
 * record or a page, "rows" for a plain list.
 */
public final class Ops {

    /** What a path does with the collections; it returns the whole answer. */
    public interface Operation {
        JsonObject answer(Request request, Store store);
    }

    /** The work-order collection of each module code ("cood") the app sends. */
    static final Map<String, String> ORDERS = new LinkedHashMap<>();
    /** The collection a message's detailsId points into, by its messageType. */
    static final Map<String, String> MESSAGE_TYPES = new HashMap<>();

    static {
        ORDERS.put("BXMK", "repair");
        ORDERS.put("RWLB", "task");
        ORDERS.put("SBWX", "maintain");
        ORDERS.put("BSTS", "complaint");
        MESSAGE_TYPES.put("1", "repair");
        MESSAGE_TYPES.put("2", "task");
        MESSAGE_TYPES.put("3", "maintain");
        MESSAGE_TYPES.put("4", "inspection");
        MESSAGE_TYPES.put("6", "patrol");
        MESSAGE_TYPES.put("7", "complaint");
        MESSAGE_TYPES.put("8", "lookRoom");
    }

    private Ops() {
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "200");
        answer.addProperty("msg", "操作成功");
        return answer;
    }

    static JsonObject fail(String code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    static JsonObject ok(JsonElement object) {
        JsonObject answer = ok();
        answer.add("object", object);
        return answer;
    }

    /** The collections a request means: the fixed one, else the one of its cood, else all orders. */
    static List<String> collections(String collection, Request request) {
        if (collection != null) {
            return Arrays.asList(collection);
        }
        String cood = request.get("cood");
        return ORDERS.containsKey(cood) ? Arrays.asList(ORDERS.get(cood)) : new ArrayList<>(ORDERS.values());
    }

    // ---------------------------------------------------------------- reading

    /** A list of a collection (null: the orders of the request's cood), narrowed by the request. */
    public static Lister list(String collection) {
        return new Lister(collection);
    }

    /** Counts of the selected records per group of statuses, e.g. as("status1", "1,2"). */
    public static Counter count(String collection) {
        return new Counter(collection);
    }

    /**
     * One record by the key the request names (null collection: by cood), as "object", with
     * "date" (its creation date unless it has one) and, when sections are given, "result": the
     * detail rows the task screens draw, built from its fields now, so a change shows at once.
     */
    public static Detail one(String collection, String idParam) {
        return new Detail(collection, idParam);
    }

    /** A record as "object"; see {@link #one}. */
    public static class Detail implements Operation {
        private final String collection;
        private final String idParam;
        private final List<String[]> sections = new ArrayList<>();
        private String field;

        Detail(String collection, String idParam) {
            this.collection = collection;
            this.idParam = idParam;
        }

        /** Finds the record by this field instead of its key. */
        public Detail by(String field) {
            this.field = field;
            return this;
        }

        /**
         * One section of rows "label=field other", the content being the fields' texts joined by a
         * space ("label=@field" for a photo row). Rows with nothing to show are left out.
         */
        public Detail section(String... rows) {
            sections.add(rows);
            return this;
        }

        @Override
        public JsonObject answer(Request request, Store store) {
            for (String name : collections(collection, request)) {
                JsonObject record = field == null ? store.find(name, request.get(idParam)) : null;
                for (JsonObject other : field == null ? new ArrayList<JsonObject>() : store.records(name)) {
                    if (record == null && Store.text(other.get(field)).equals(request.get(idParam))) {
                        record = other;
                    }
                }
                if (record != null) {
                    JsonObject object = view(record);
                    if (!object.has("date")) {
                        object.add("date", record.get("createDate"));
                    }
                    if (!sections.isEmpty()) {
                        object.add("result", result(record));
                    }
                    return ok(object);
                }
            }
            return fail("500", "记录不存在");
        }

        private JsonArray result(JsonObject record) {
            JsonArray result = new JsonArray();
            for (String[] rows : sections) {
                JsonArray section = new JsonArray();
                for (String row : rows) {
                    String[] parts = row.split("=", 2);
                    boolean photo = parts[1].startsWith("@");
                    List<String> texts = new ArrayList<>();
                    for (String field : parts[1].replace("@", "").split(" ")) {
                        String text = Store.text(record.get(field));
                        if (!text.isEmpty()) {
                            texts.add(text);
                        }
                    }
                    if (!texts.isEmpty()) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", parts[0]);
                        item.addProperty("content", photo ? "" : String.join(" ", texts));
                        item.addProperty("photo", photo ? String.join(",", texts) : "");
                        section.add(item);
                    }
                }
                if (section.size() > 0) {
                    result.add(section);
                }
            }
            return result;
        }
    }

    /** Selection shared by lists and counts: the filters a request may narrow the records by. */
    public static class Query<T extends Query<T>> {
        private final String collection;
        private final List<String[]> filters = new ArrayList<>();
        private final List<String[]> fixed = new ArrayList<>();
        private final List<String> filled = new ArrayList<>();
        private final List<String> searches = new ArrayList<>();
        private final List<String[]> ranges = new ArrayList<>();
        private final List<String[]> months = new ArrayList<>();
        private final Map<String, String> meanings = new HashMap<>();
        private boolean join;
        private String[] sort;

        Query(String collection) {
            this.collection = collection;
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        /** Keeps records whose field (same name as the parameter) holds one of the sent values ("1,2"). */
        public T where(String param) {
            return where(param, param);
        }

        public T where(String param, String field) {
            filters.add(new String[]{param, field});
            return self();
        }

        /** A tab code the app sends that stands for several values, e.g. status "1" for "1,2,3". */
        public T means(String param, String value, String values) {
            meanings.put(param + "=" + value, values);
            return self();
        }

        /** Keeps records whose field holds one of the given values, whatever the request says. */
        public T is(String field, String values) {
            fixed.add(new String[]{field, values});
            return self();
        }

        /** Keeps records whose field has a text, e.g. the orders that name a building. */
        public T filled(String field) {
            filled.add(field);
            return self();
        }

        /** Keeps records with a text field containing the parameter's text. */
        public T search(String param) {
            searches.add(param);
            return self();
        }

        /** Keeps records whose field (a date text) lies from one parameter's date to the other's. */
        public T range(String field, String fromParam, String toParam) {
            ranges.add(new String[]{field, fromParam, toParam});
            return self();
        }

        /** Keeps records whose field (a month "2024-06" or a date) lies in the month of the parameter's date. */
        public T month(String field, String param) {
            months.add(new String[]{field, param});
            return self();
        }

        /** Messages: gives each its order's live status, executor and operator first. */
        public T joined() {
            join = true;
            return self();
        }

        /** Orders the records by the field, as the request's "sort" says ("asc" or "desc"). */
        public T sorted(String field) {
            return sorted(field, null, "sort");
        }

        /**
         * Orders the records by the field the request's fieldParam names (by field when it names
         * none), numbers by value, as orderParam says ("asc" or "desc"; any other leaves the order).
         */
        public T sorted(String field, String fieldParam, String orderParam) {
            sort = new String[]{field, fieldParam, orderParam};
            return self();
        }

        List<JsonObject> select(Request request, Store store) {
            List<JsonObject> selected = new ArrayList<>();
            for (String name : collections(collection, request)) {
                for (JsonObject stored : store.records(name)) {
                    JsonObject record = stored.deepCopy();
                    if (join) {
                        joinOrder(record, store);
                    }
                    if (matches(record, request)) {
                        selected.add(record);
                    }
                }
            }
            String order = sort == null ? "" : request.get(sort[2]);
            if (order.equals("asc") || order.equals("desc")) {
                final String field = sort[1] != null && request.has(sort[1]) ? request.get(sort[1]) : sort[0];
                Comparator<JsonObject> byField = new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        String x = Store.text(a.get(field));
                        String y = Store.text(b.get(field));
                        try {
                            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
                        } catch (NumberFormatException e) {
                            return x.compareTo(y);
                        }
                    }
                };
                selected.sort(order.equals("asc") ? byField : byField.reversed());
            }
            return selected;
        }

        private boolean matches(JsonObject record, Request request) {
            for (String[] filter : filters) {
                String sent = request.get(filter[0]);
                String meant = meanings.get(filter[0] + "=" + sent);
                if (!sent.isEmpty() && !holds(record, filter[1], meant == null ? sent : meant)) {
                    return false;
                }
            }
            for (String[] filter : fixed) {
                if (!holds(record, filter[0], filter[1])) {
                    return false;
                }
            }
            for (String field : filled) {
                if (Store.text(record.get(field)).isEmpty()) {
                    return false;
                }
            }
            for (String param : searches) {
                if (request.has(param) && !mentions(record, request.get(param))) {
                    return false;
                }
            }
            for (String[] month : months) {
                // the app writes some days without padding ("2024-6-01"): the month is "2024-06"
                Matcher day = Pattern.compile("(\\d{4})-(\\d{1,2})").matcher(request.get(month[1]));
                if (day.lookingAt() && !Store.text(record.get(month[0]))
                        .startsWith(String.format("%s-%02d", day.group(1), Integer.parseInt(day.group(2))))) {
                    return false;
                }
            }
            for (String[] range : ranges) {
                String date = Store.text(record.get(range[0]));
                String from = request.get(range[1]);
                String to = request.get(range[2]);
                if (!from.isEmpty() && date.compareTo(from) < 0
                        || !to.isEmpty() && date.substring(0, Math.min(date.length(), to.length())).compareTo(to) > 0) {
                    return false;
                }
            }
            return true;
        }

        private static boolean holds(JsonObject record, String field, String values) {
            List<String> have = Store.texts(record.get(field));
            for (String value : values.split(",")) {
                if (have.contains(value.trim())) {
                    return true;
                }
            }
            return false;
        }

        private static boolean mentions(JsonObject record, String text) {
            for (Map.Entry<String, JsonElement> entry : record.entrySet()) {
                if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsString().contains(text)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** A message takes its order's current status, executor ids ("101,102") and operator. */
    static void joinOrder(JsonObject message, Store store) {
        String collection = MESSAGE_TYPES.get(Store.text(message.get("messageType")));
        JsonObject order = collection == null ? null
                : store.find(collection, Store.text(message.get("detailsId")));
        if (order == null) {
            return;
        }
        message.add("status", order.get("status"));
        message.addProperty("executor", String.join(",", Store.texts(order.get("executor"))));
        String operator = Store.text(order.get("operateUserId"));
        message.addProperty("operateUserId", operator.equals("0") ? "" : operator);
        if (order.has("code")) {
            message.add("code", order.get("code"));
        }
    }

    /** A list answered as a page ("object": records, total, pages), as rows, or grouped. */
    public static class Lister extends Query<Lister> implements Operation {
        private String shape = "page";
        private String groupField;
        private String groupKey;
        private String groupList;

        Lister(String collection) {
            super(collection);
        }

        /** Answers {"rows": [...], "total": n} instead of a page. */
        public Lister rows() {
            shape = "rows";
            return this;
        }

        /** Answers the first selected record as "object" (an empty object when none). */
        public Lister first() {
            shape = "first";
            return this;
        }

        /** Answers the first selected record as "object", or no "object" when none. */
        public Lister firstOrNone() {
            shape = "firstOrNone";
            return this;
        }

        /** Answers rows of groups: {key: the field's value, list: [the records with it]}. */
        public Lister grouped(String field, String key, String list) {
            shape = "grouped";
            groupField = field;
            groupKey = key;
            groupList = list;
            return this;
        }

        @Override
        public JsonObject answer(Request request, Store store) {
            List<JsonObject> selected = select(request, store);
            for (int i = 0; i < selected.size(); i++) {
                selected.set(i, view(selected.get(i)));
            }
            JsonObject answer = ok();
            if (shape.equals("first")) {
                return ok(selected.isEmpty() ? new JsonObject() : selected.get(0));
            }
            if (shape.equals("firstOrNone")) {
                return selected.isEmpty() ? answer : ok(selected.get(0));
            }
            if (shape.equals("grouped")) {
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonObject record : selected) {
                    String value = Store.text(record.get(groupField));
                    JsonObject group = groups.get(value);
                    if (group == null) {
                        group = new JsonObject();
                        group.add(groupKey, record.get(groupField));
                        group.add(groupList, new JsonArray());
                        groups.put(value, group);
                    }
                    group.getAsJsonArray(groupList).add(record);
                    group.addProperty("totalCount", group.getAsJsonArray(groupList).size());
                }
                answer.add("rows", array(new ArrayList<>(groups.values())));
                answer.addProperty("total", groups.size());
                return answer;
            }
            int page = number(request, "pageNum", "page", 1);
            int size = number(request, "pageSize", "rows", Math.max(1, selected.size()));
            int from = Math.min(selected.size(), (page - 1) * size);
            List<JsonObject> shown = selected.subList(from, Math.min(selected.size(), from + size));
            if (shape.equals("rows")) {
                answer.add("rows", array(shown));
                answer.addProperty("total", selected.size());
                return answer;
            }
            JsonObject object = new JsonObject();
            object.add("records", array(shown));
            object.addProperty("total", selected.size());
            object.addProperty("size", size);
            object.addProperty("current", page);
            object.addProperty("pages", (selected.size() + size - 1) / size);
            answer.add("object", object);
            return answer;
        }
    }

    /** Counts of the selected records, one named count per group of statuses. */
    public static class Counter extends Query<Counter> implements Operation {
        private final Map<String, String> groups = new LinkedHashMap<>();

        Counter(String collection) {
            super(collection);
        }

        /** A count named name of the records whose status is one of the values ("1,2"). */
        public Counter as(String name, String values) {
            groups.put(name, values);
            return this;
        }

        @Override
        public JsonObject answer(Request request, Store store) {
            List<JsonObject> selected = select(request, store);
            JsonObject object = new JsonObject();
            for (Map.Entry<String, String> group : groups.entrySet()) {
                List<String> values = Arrays.asList(group.getValue().split(","));
                int count = 0;
                for (JsonObject record : selected) {
                    if (values.contains(Store.text(record.get("status")))) {
                        count++;
                    }
                }
                object.addProperty(group.getKey(), count);
            }
            return ok(object);
        }
    }

    // ---------------------------------------------------------------- changing

    /** A new record from the request's parameters (first in its collection, dated now). */
    public static Changer add(String collection) {
        return new Changer(collection, null);
    }

    /** Writes the request's parameters onto the record the id parameter names. */
    public static Changer update(String collection, String idParam) {
        return new Changer(collection, idParam);
    }

    /** Adds or updates a record; renames say which field a parameter fills, sets what the action implies. */
    public static class Changer implements Operation {
        private final String collection;
        private final String idParam;
        private final Map<String, String> renames = new HashMap<>();
        private final Map<String, Object> sets = new LinkedHashMap<>();
        private final List<String> dates = new ArrayList<>();
        private final List<String[]> whens = new ArrayList<>();
        private final Map<String, String> fromUser = new LinkedHashMap<>();
        private final List<String> people = new ArrayList<>();
        private final List<String> users = new ArrayList<>();
        private final List<String> joiners = new ArrayList<>();
        private final Map<String, String> names = new LinkedHashMap<>();
        private Object[] notice;
        private String[] fileFields = new String[0];
        private String scoreParam;
        private String[] scoreFileFields;
        private String codePrefix;
        private String[] codeFields;
        private boolean monthly;

        Changer(String collection, String idParam) {
            this.collection = collection;
            this.idParam = idParam;
        }

        /** The parameter's value goes into this field instead of one of its own name. */
        public Changer rename(String param, String field) {
            renames.put(param, field);
            return this;
        }

        /** A new record starts with this value, which the request's parameters may fill; an update sets it whatever they say. */
        public Changer set(String field, Object value) {
            sets.put(field, value);
            return this;
        }

        /** The field takes the time of the request. */
        public Changer now(String field) {
            dates.add(field);
            return this;
        }

        /** When the parameter was sent with this value (null: any value), the field takes setValue. */
        public Changer when(String param, String value, String field, Object setValue) {
            whens.add(new String[]{param, value, field, Store.GSON.toJson(setValue)});
            return this;
        }

        /** The field takes the signed-in user's userField, e.g. ("userName", "realName"). */
        public Changer fromUser(String field, String userField) {
            fromUser.put(field, userField);
            return this;
        }

        /** The fields take the names of the request's uploaded files ("upload/a.jpg,upload/b.jpg"). */
        public Changer files(String... fields) {
            fileFields = fields;
            return this;
        }

        /** When the request carries the parameter (a score), its uploaded files go into these fields instead. */
        public Changer scoreFiles(String param, String... fields) {
            scoreParam = param;
            scoreFileFields = fields;
            return this;
        }

        /** A new record's fields take the prefix and its key, e.g. ("EQ", "code") gives "EQ0005". */
        public Changer code(String prefix, String... fields) {
            codePrefix = prefix;
            codeFields = fields;
            return this;
        }

        /**
         * A new order's "code": the prefix, the year and month it is made and its key in three
         * digits, e.g. ("BX") gives "BX202406015", as the seeded orders are numbered.
         */
        public Changer orderCode(String prefix) {
            monthly = true;
            return code(prefix, "code");
        }

        /** The field takes the signed-in user's id (who dispatched, who reviewed...). */
        public Changer byUser(String field) {
            users.add(field);
            return this;
        }

        /** The signed-in user's id joins the field's list of ids ("102" becomes "102,101"). */
        public Changer joinUser(String field) {
            joiners.add(field);
            return this;
        }

        /** namesField takes the real names of the users whose ids the field holds. */
        public Changer named(String field, String namesField) {
            names.put(field, namesField);
            return this;
        }

        /**
         * Pushes a message about the record (unread, dated now) to the property's managers and to
         * its executors, each of them once: what the app's message list and cards show.
         */
        public Changer notify(int messageType, String cood, String title) {
            notice = new Object[]{messageType, cood, title};
            return this;
        }

        /** The field's user ids ("102,103") become [{userId, name, status: 0}] of those users. */
        public Changer people(String field) {
            people.add(field);
            return this;
        }

        @Override
        public JsonObject answer(Request request, Store store) {
            JsonObject record;
            if (idParam == null) {
                record = new JsonObject();
            } else {
                record = null;
                for (String name : collections(collection, request)) {
                    record = record != null ? record : store.find(name, request.get(idParam));
                }
                if (record == null) {
                    return fail("500", "记录不存在");
                }
            }
            if (idParam == null) {
                applySets(record);
            }
            for (Map.Entry<String, JsonElement> param : request.json().entrySet()) {
                if (!param.getKey().equals(idParam)) {
                    String field = renames.get(param.getKey());
                    record.add(field == null ? param.getKey() : field, param.getValue());
                }
            }
            if (idParam != null) {
                applySets(record);
            }
            for (String field : dates) {
                record.addProperty(field, Store.now());
            }
            for (String field : request.files.isEmpty() ? new String[0] : request.has(scoreParam) ? scoreFileFields : fileFields) {
                record.addProperty(field, "upload/" + String.join(",upload/", request.files));
            }
            for (String[] when : whens) {
                if (request.has(when[0]) && (when[1] == null || when[1].equals(request.get(when[0])))) {
                    record.add(when[2], Store.GSON.fromJson(when[3], JsonElement.class));
                }
            }
            JsonObject user = PropertyServer.user(request, store);
            for (Map.Entry<String, String> field : fromUser.entrySet()) {
                record.add(field.getKey(), user.get(field.getValue()));
            }
            for (String field : users) {
                record.add(field, user.get("id"));
            }
            for (String field : joiners) {
                List<String> ids = new ArrayList<>(Store.texts(record.get(field)));
                ids.remove("");
                if (!ids.contains(Store.text(user.get("id")))) {
                    ids.add(Store.text(user.get("id")));
                }
                record.addProperty(field, String.join(",", ids));
            }
            for (Map.Entry<String, String> field : names.entrySet()) {
                List<String> realNames = new ArrayList<>();
                for (String id : Store.texts(record.get(field.getKey()))) {
                    JsonObject staff = store.find("users", id);
                    if (staff != null) {
                        realNames.add(Store.text(staff.get("realName")));
                    }
                }
                record.addProperty(field.getValue(), String.join(",", realNames));
            }
            for (String field : people) {
                if (record.has(field) && record.get(field).isJsonPrimitive()) {
                    JsonArray persons = new JsonArray();
                    for (String id : Store.texts(record.get(field))) {
                        JsonObject person = new JsonObject();
                        JsonObject staff = store.find("users", id);
                        person.addProperty("userId", Integer.parseInt(id));
                        person.add("name", staff == null ? null : staff.get("realName"));
                        person.addProperty("status", 0);
                        persons.add(person);
                    }
                    record.add(field, persons);
                }
            }
            if (idParam == null) {
                if (!record.has("createDate")) {
                    record.addProperty("createDate", Store.now());
                }
                store.insert(collections(collection, request).get(0), record);
                int key = record.get(store.key(collections(collection, request).get(0))).getAsInt();
                String month = Store.text(record.get("createDate")).replace("-", "");
                for (String field : codePrefix == null ? new String[0] : codeFields) {
                    record.addProperty(field, monthly ? String.format("%s%.6s%03d", codePrefix, month, key)
                            : String.format("%s%04d", codePrefix, key));
                }
            }
            if (notice != null) {
                notify(record, store);
            }
            return ok();
        }

        private void applySets(JsonObject record) {
            for (Map.Entry<String, Object> set : sets.entrySet()) {
                record.add(set.getKey(), Store.GSON.toJsonTree(set.getValue()));
            }
        }

        private void notify(JsonObject record, Store store) {
            String detailsId = Store.text(record.get(store.key(collection)));
            List<String> recipients = new ArrayList<>(Store.texts(record.get("executor")));
            for (JsonObject user : store.records("users")) {
                if (Store.text(user.get("characterType")).equals("1")) {
                    recipients.add(Store.text(user.get("id")));
                }
            }
            List<JsonObject> messages = store.records("message");
            for (String userId : recipients) {
                boolean sent = userId.isEmpty();
                for (JsonObject message : messages) {
                    sent |= Store.text(message.get("userId")).equals(userId)
                            && Store.text(message.get("messageType")).equals(String.valueOf(notice[0]))
                            && Store.text(message.get("detailsId")).equals(detailsId);
                }
                if (!sent) {
                    JsonObject message = new JsonObject();
                    message.addProperty("userId", Integer.parseInt(userId));
                    message.add("propertyId", record.get("propertyId"));
                    message.addProperty("messageType", (Integer) notice[0]);
                    message.addProperty("cood", (String) notice[1]);
                    message.addProperty("detailsId", Integer.parseInt(detailsId));
                    message.addProperty("title", (String) notice[2]);
                    message.addProperty("content", Store.text(record.has("sRemark") ? record.get("sRemark") : record.get("code")));
                    message.addProperty("createDate", Store.now());
                    message.addProperty("userType", 1);
                    message.add("urgentTypeCount", record.has("urgentType") ? record.get("urgentType") : new JsonPrimitive(1));
                    message.addProperty("readStatus", 0);
                    store.insert("message", message);
                }
            }
        }
    }

    /** Deletes the record the id parameter names. */
    public static Operation remove(final String collection, final String idParam) {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                JsonObject record = store.find(collection, request.get(idParam));
                if (record == null) {
                    return fail("500", "记录不存在");
                }
                store.records(collection).remove(record);
                return ok();
            }
        };
    }

    /** One path, two uses: the first operation when the parameter was sent, else the other. */
    public static Operation ifSent(final String param, final Operation then, final Operation otherwise) {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                return request.has(param) ? then.answer(request, store) : otherwise.answer(request, store);
            }
        };
    }

    /** Picture upload: "object" names the uploaded files, comma-separated, as the app stores them. */
    public static Operation uploaded() {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                JsonObject answer = ok();
                answer.addProperty("object", request.files.isEmpty() ? "" : "upload/" + String.join(",upload/", request.files));
                return answer;
            }
        };
    }

    // ---------------------------------------------------------------- users, menu, messages

    /**
     * Log-in: a user whose phone (or work code) and password match gets a fresh token; the one
     * before is kept in "formerToken" (a log-in elsewhere).
     */
    public static Operation login() {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                for (JsonObject user : store.records("users")) {
                    boolean named = Store.text(user.get("phone")).equals(request.get("userName"))
                            || Store.text(user.get("workCode")).equals(request.get("userName"));
                    if (named && Store.text(user.get("password")).equals(request.get("password"))) {
                        JsonObject former = new JsonObject();
                        former.add("token", user.get("token"));
                        store.records("formerToken").add(former);
                        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                        JsonObject object = view(user);
                        object.add("token", user.get("token"));
                        return ok(object);
                    }
                }
                return fail("400", "账号或密码错误");
            }
        };
    }

    /** "Sends" a check code to a phone: a fresh 6-digit code kept in "checkCode" for that phone. */
    public static Operation checkCode() {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                List<JsonObject> codes = store.records("checkCode");
                for (JsonObject code : new ArrayList<>(codes)) {
                    if (Store.text(code.get("phone")).equals(request.get("phone"))) {
                        codes.remove(code);
                    }
                }
                JsonObject code = new JsonObject();
                code.addProperty("phone", request.get("phone"));
                code.addProperty("checkCode", String.valueOf(100000 + new Random().nextInt(900000)));
                codes.add(code);
                return ok();
            }
        };
    }

    /**
     * Writes the request's field (the password, or the new phone) on the user it names (by "id",
     * else by phone) once the check code last sent to the request's phone (without one, to the
     * user's phone) matches. Without the field it only checks the code.
     */
    public static Operation withCheckCode(final String field) {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                JsonObject user = request.has("id") ? store.find("users", request.get("id"))
                        : userByPhone(request.get("phone"), store);
                String phone = request.has("phone") || user == null ? request.get("phone") : Store.text(user.get("phone"));
                JsonObject sent = null;
                for (JsonObject code : store.records("checkCode")) {
                    if (Store.text(code.get("phone")).equals(phone)) {
                        sent = code;
                    }
                }
                if (sent == null || !Store.text(sent.get("checkCode")).equals(request.get("checkCode"))) {
                    return fail("500", "验证码错误");
                }
                if (user == null) {
                    return fail("500", "手机号未注册");
                }
                store.records("checkCode").remove(sent);
                if (request.has(field)) {
                    user.addProperty(field, request.get(field));
                }
                return ok();
            }
        };
    }

    private static JsonObject userByPhone(String phone, Store store) {
        for (JsonObject user : store.records("users")) {
            if (Store.text(user.get("phone")).equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The signed-in user (the server checks the token before any route). */
    public static Operation currentUser() {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                return ok(view(PropertyServer.user(request, store)));
            }
        };
    }

    /** A record as the app may see it: a user's password and token stay on the server. */
    static JsonObject view(JsonObject record) {
        JsonObject view = record.deepCopy();
        view.remove("password");
        view.remove("token");
        return view;
    }

    /**
     * The permission menu: "menuNodes" as seeded. A module entry with "countOf" (a collection)
     * and "countStatus" gets "count", the number of its records in those statuses now. A
     * "menuRole" record (jobId, code, permission) gives the request's job its own permission for
     * a module or one of its rights.
     */
    public static Operation menu() {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                JsonArray nodes = new JsonArray();
                for (JsonObject stored : store.records("menu")) {
                    JsonObject node = stored.deepCopy();
                    for (JsonElement child : node.getAsJsonArray("menuChildList")) {
                        JsonObject module = child.getAsJsonObject();
                        List<JsonObject> entries = new ArrayList<>();
                        entries.add(module);
                        if (module.has("menuChildList")) {
                            for (JsonElement right : module.getAsJsonArray("menuChildList")) {
                                entries.add(right.getAsJsonObject());
                            }
                        }
                        for (JsonObject entry : entries) {
                            for (JsonObject role : store.records("menuRole")) {
                                if (Store.text(role.get("jobId")).equals(request.get("jobId"))
                                        && Store.text(role.get("code")).equals(Store.text(entry.get("code")))) {
                                    entry.add("permission", role.get("permission"));
                                }
                            }
                        }
                        if (module.has("countOf")) {
                            List<String> statuses = Arrays.asList(Store.text(module.remove("countStatus")).split(","));
                            int count = 0;
                            for (JsonObject record : store.records(Store.text(module.remove("countOf")))) {
                                if (statuses.contains(Store.text(record.get("status")))) {
                                    count++;
                                }
                            }
                            module.addProperty("count", String.valueOf(count));
                        }
                    }
                    nodes.add(node);
                }
                JsonObject object = new JsonObject();
                object.add("menuNodes", nodes);
                return ok(object);
            }
        };
    }

    /** The number of the user's unread messages, as "object". */
    public static Operation unread() {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                int count = 0;
                for (JsonObject message : store.records("message")) {
                    if (Store.text(message.get("userId")).equals(request.get("userId"))
                            && Store.text(message.get("readStatus")).equals("0")) {
                        count++;
                    }
                }
                JsonObject answer = ok();
                answer.addProperty("object", count);
                return answer;
            }
        };
    }

    /** Marks all the user's messages read. */
    public static Operation readAll() {
        return new Operation() {
            @Override
            public JsonObject answer(Request request, Store store) {
                for (JsonObject message : store.records("message")) {
                    if (Store.text(message.get("userId")).equals(request.get("userId"))) {
                        message.addProperty("readStatus", 1);
                    }
                }
                return ok();
            }
        };
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    private static int number(Request request, String name, String other, int otherwise) {
        String value = request.has(name) ? request.get(name) : request.get(other);
        try {
            int number = Integer.parseInt(value);
            return number > 0 ? number : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
