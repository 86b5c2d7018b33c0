package ch.nornetor.motica.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

/** Small helpers for the JSON records of the site-server stand-in. */
final class Json {
    private Json() { }

    /** Dates go out as UTC ISO-8601, the form the app parses for call times (MessageMapper). */
    static String date(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    static String now() {
        return date(new Date());
    }

    /** Query dates come as yyyy/MM/dd HH:mm:ss in UTC (AlarmDataRepository, ActivityRepository). */
    static String queryDate(String value) {
        if (value == null || value.isEmpty()) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return date(format.parse(value));
        } catch (java.text.ParseException e) {
            throw Req.badRequest("date must be yyyy/MM/dd HH:mm:ss: " + value);
        }
    }

    /** Fields the app reads as java.util.Date (Gson with its DateTypeAdapter: yyyy/MM/dd HH:mm:ss, UTC). */
    private static final Set<String> DATE_FIELDS =
            Set.of("OpenTime", "Time", "StartTime", "EndTime", "LostTime", "ExpiryDate", "Date");

    /** A body whose dates stay ISO strings, for DTOs that hold them as String (CallLogItemData). */
    record IsoDates(JsonElement element) { }

    /** Rewrites the stored ISO dates of {@link #DATE_FIELDS} into the form the app's DateTypeAdapter reads. */
    static JsonElement wireDates(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) wireDates(item);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : object.keySet()) {
                JsonElement value = object.get(key);
                if (DATE_FIELDS.contains(key) && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
                    object.addProperty(key, appDate(value.getAsString()));
                } else {
                    wireDates(value);
                }
            }
        }
        return element;
    }

    private static String appDate(String iso) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat out = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT);
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return out.format(in.parse(iso));
        } catch (java.text.ParseException e) {
            return iso;
        }
    }

    static boolean has(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    static int num(JsonObject o, String field, int fallback) {
        return has(o, field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsInt() : fallback;
    }

    static long longNum(JsonObject o, String field, long fallback) {
        return has(o, field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsLong() : fallback;
    }

    static String str(JsonObject o, String field, String fallback) {
        return has(o, field) && o.get(field).isJsonPrimitive() ? o.get(field).getAsString() : fallback;
    }

    static boolean bool(JsonObject o, String field) {
        return has(o, field) && o.get(field).isJsonPrimitive() && o.get(field).getAsBoolean();
    }

    static List<Integer> ints(JsonObject o, String field) {
        List<Integer> list = new ArrayList<>();
        if (has(o, field) && o.get(field).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(field)) list.add(e.getAsInt());
        }
        return list;
    }

    static JsonArray intArray(Collection<Integer> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    static JsonArray array(Collection<? extends JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            if (!e.isJsonObject()) throw Req.badRequest("list items must be JSON objects");
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], value(pairs[i + 1]));
        return o;
    }

    static JsonElement value(Object v) {
        if (v == null) return com.google.gson.JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(v.toString());
    }

    /** Copies the changed fields into the record, except the ones it must keep. */
    static void merge(JsonObject record, JsonObject changes, Set<String> keep) {
        for (String field : changes.keySet()) {
            if (!keep.contains(field)) record.add(field, changes.get(field).deepCopy());
        }
    }
}
