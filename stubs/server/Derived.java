// Stand-in for the property-management server, written from the app's callers: values the server
// derives on a record after an add or an update (review chains, names looked up, joined texts,
// an order's progress rows), and lists of one field's values.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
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
        return from(field, other, null, namesField + "=name");
    }

    /**
     * Copies "to=from" from the record of the other collection whose otherField (its key when
     * null) holds the field's value, e.g. ("buildingId", "building", null, "buildingName=unitName").
     * Nothing is copied when none does, and no copy whose source field it lacks.
     */
    public Derived from(final String field, final String other, final String otherField, final String... copies) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                String value = Store.text(record.get(field));
                String match = otherField == null ? store.key(other) : otherField;
                for (JsonObject source : store.records(other)) {
                    if (!value.isEmpty() && Store.text(source.get(match)).equals(value)) {
                        for (String copy : copies) {
                            String[] names = copy.split("=");
                            if (source.has(names[1])) {
                                record.add(names[0], source.get(names[1]));
                            }
                        }
                        return;
                    }
                }
            }
        });
        return this;
    }

    /** nameField takes the name of the typeCode's dictionary entry whose number (as the app sends) the field holds. */
    public Derived dictionary(final String field, final String typeCode, final String nameField) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                for (JsonObject entry : store.records("dictionary")) {
                    if (record.has(field) && Store.text(entry.get("typeCode")).equals(typeCode)
                            && Store.text(entry.get("number")).equals(Store.text(record.get(field)))) {
                        record.add(nameField, entry.get("name"));
                    }
                }
            }
        });
        return this;
    }

    /** The other fields take the field's value: one text under each name the app's screens read. */
    public Derived copied(final String field, final String... others) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                for (String other : record.has(field) ? others : new String[0]) {
                    record.add(other, record.get(field));
                }
            }
        });
        return this;
    }

    /**
     * The owner certified for the house the field names gives the order's name (their real name
     * on that house), phone, buildingId and address (building name and house number).
     */
    public Derived owner(final String houseField) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                String houseId = Store.text(record.get(houseField));
                for (JsonObject owner : store.records("owners")) {
                    for (JsonElement element : owner.getAsJsonArray("houseCertificationList")) {
                        JsonObject house = element.getAsJsonObject();
                        if (!houseId.isEmpty() && Store.text(house.get("houseId")).equals(houseId)) {
                            record.add("name", house.get("realName"));
                            record.add("phone", owner.get("phone"));
                            record.add("buildingId", house.get("buildingId"));
                            record.addProperty("address",
                                    Store.text(house.get("buildingName")) + Store.text(house.get("houseNum")));
                        }
                    }
                }
            }
        });
        return this;
    }

    /**
     * What every new work order takes to show as the seeded ones do: its text under each name the
     * lists read, its type as title, the urgency's name, the building's name, the address as
     * addressInfo, and, unless an owner named it, the submitter's name and phone.
     */
    public Derived order() {
        copied("sRemark", "remark", "content").copied("sType", "title").copied("address", "addressInfo");
        dictionary("urgentType", "JJCDLX", "urgentTypeName");
        from("buildingId", "building", null, "buildingName=unitName");
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                JsonObject user = PropertyServer.user(request, store);
                if (!record.has("name")) {
                    record.add("name", user.get("realName"));
                    record.add("phone", user.get("phone"));
                }
            }
        });
        return this;
    }

    /**
     * A row of the repair order's progress ("schedule", listed by repairServiceId) when the
     * request asks for it: when is null (always), a parameter (sent) or "param=value". The row
     * has the status and remark given, the signed-in user's name and phone, the text of
     * textParam (none when null) as userRemark, the photos (the uploaded files, else the
     * "photos" the request names) and the score the request gave: stars, total, and the system
     * items and standards its systemScoreIds and taskScoreIds name.
     */
    public Derived progress(final String when, final String status, final String remark, final String textParam) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                String[] condition = when == null ? new String[0] : when.split("=");
                if (condition.length > 0 && (!request.has(condition[0])
                        || condition.length > 1 && !condition[1].equals(request.get(condition[0])))) {
                    return;
                }
                JsonObject user = PropertyServer.user(request, store);
                JsonObject row = new JsonObject();
                row.add("repairServiceId", record.get(store.key(collection)));
                row.addProperty("status", status);
                row.addProperty("remark", remark);
                row.add("userName", user.get("realName"));
                row.add("userPhone", user.get("phone"));
                row.addProperty("userRemark", textParam == null ? "" : request.get(textParam));
                row.addProperty("date", Store.now());
                row.addProperty("photos", request.files.isEmpty() ? request.get("photos")
                        : "upload/" + String.join(",upload/", request.files));
                row.addProperty("evaluationStarLevel", request.has("evaluationStarLevel")
                        ? Double.parseDouble(request.get("evaluationStarLevel")) : 0);
                row.addProperty("totalScoreDetail", request.get("totalScore"));
                List<String> systemIds = Arrays.asList(request.get("systemScoreIds").split(","));
                List<String> standardIds = Arrays.asList(request.get("taskScoreIds").split(","));
                JsonArray system = new JsonArray();
                for (JsonObject item : store.records("systemScore")) {
                    if (systemIds.contains(Store.text(item.get("id")))) {
                        system.add(scored("remark", item));
                    }
                }
                JsonArray standards = new JsonArray();
                for (JsonObject standard : store.records("scoreStandard")) {
                    for (JsonElement item : standard.getAsJsonArray("details")) {
                        if (standardIds.contains(Store.text(item.getAsJsonObject().get("id")))) {
                            standards.add(scored("name", item.getAsJsonObject()));
                        }
                    }
                }
                row.add("systemScore", system);
                row.add("taskScoreDetails", standards);
                store.append("schedule", row);
            }
        });
        return this;
    }

    /** A score item as a progress row lists it: {nameField, score, status: 1 (given)}. */
    private static JsonObject scored(String nameField, JsonObject item) {
        JsonObject scored = new JsonObject();
        scored.add(nameField, item.get(nameField));
        scored.add("score", item.get("score"));
        scored.addProperty("status", 1);
        return scored;
    }

    /**
     * A device sign-in as the device's inspection info shows it: otherInFo, one card with the
     * signed-in user's name, the photos and the checks the parameter sent as JSON; orderInFo, no
     * repair order raised from it yet.
     */
    public Derived signInCard(final String checksParam) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                JsonObject card = new JsonObject();
                card.add("name", PropertyServer.user(request, store).get("realName"));
                card.addProperty("photos", request.get("photos"));
                card.add("situationList", request.has(checksParam)
                        ? JsonParser.parseString(request.get(checksParam)) : new JsonArray());
                JsonArray cards = new JsonArray();
                cards.add(card);
                record.add("otherInFo", cards);
                record.add("orderInFo", new JsonArray());
            }
        });
        return this;
    }

    /**
     * A device sign-in marks its device in the inspection its inspectionDetailsId names:
     * situationStatus 2 (abnormal) when any check the parameter sent is 2, else 1 (normal). The
     * inspection's schedule then reads "signed/all" devices, and inspectionSchedule that fraction.
     */
    public Derived inspected(final String checksParam) {
        steps.add(new Step() {
            @Override
            public void apply(JsonObject record, Request request, Store store) {
                JsonObject inspection = store.find("inspection", Store.text(record.get("inspectionDetailsId")));
                if (inspection == null) {
                    return;
                }
                int status = 1;
                for (JsonElement check : request.has(checksParam)
                        ? JsonParser.parseString(request.get(checksParam)).getAsJsonArray() : new JsonArray()) {
                    if (Store.text(check.getAsJsonObject().get("situationStatus")).equals("2")) {
                        status = 2;
                    }
                }
                JsonArray devices = inspection.getAsJsonArray("equipmentInFo");
                int signed = 0;
                for (JsonElement element : devices) {
                    JsonObject device = element.getAsJsonObject();
                    if (Store.text(device.get("code")).equals(Store.text(record.get("code")))) {
                        device.addProperty("situationStatus", status);
                    }
                    signed += Store.text(device.get("situationStatus")).equals("0") ? 0 : 1;
                }
                inspection.addProperty("schedule", signed + "/" + devices.size());
                inspection.addProperty("inspectionSchedule",
                        String.valueOf((double) signed / devices.size()).replaceAll("\\.0$", ""));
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
