package ch.nornetor.motica.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Alarms and what they lead to: handling, history, reports (alarm history, GDPR), calls and the
 * call log, notification confirmations. Alarm statuses: 2201 open, 2202 handled, 2203 closed.
 * Part of the site-server stand-in (see README.md).
 */
final class AlarmArea {
    static final int OPEN = 2201;
    static final int HANDLED = 2202;
    static final int CLOSED = 2203;
    /** The alarm event types the app's timeline reads (AlarmMapper): reopened, closed, handled. */
    static final int EVENT_REOPENED = 2601, EVENT_CLOSED = 2602, EVENT_HANDLED = 2610;

    private final Store store;
    private final Persons persons;

    AlarmArea(Store store, Persons persons) {
        this.store = store;
        this.persons = persons;
    }

    private String personName(int id) {
        JsonObject person = store.find("persons", id);
        return person == null ? null : Json.str(person, "DisplayName", "");
    }

    JsonObject alarmData(JsonObject alarm, boolean withEvents) {
        JsonObject out = Shapes.ALARM.of(alarm);
        JsonObject location = store.find("locations", Json.num(alarm, "LocationId", -1));
        if (location != null && !Json.has(alarm, "LocationName")) out.add("LocationName", location.get("DisplayName"));
        JsonObject source = store.find("persons", Json.num(alarm, "PersonSourceId", -1));
        if (source != null && !persons.picture(source).isEmpty()) out.addProperty("SourcePersonPictureUrl", persons.picture(source));
        Instant opened = Instant.parse(Json.str(out, "OpenTime", "1970-01-01T00:00:00Z"));
        Instant until = Json.has(alarm, "ClosedTime") ? Instant.parse(Json.str(alarm, "ClosedTime", "")) : Instant.now();
        out.addProperty("Duration", Math.max(0, Duration.between(opened, until).getSeconds()));
        if (withEvents) {
            int id = Json.num(alarm, "Id", -1);
            out.add("Events", Shapes.ALARM_EVENT.list(store.where("alarmEvents", e -> Json.num(e, "AlarmId", -1) == id)));
        }
        return out;
    }

    private JsonArray list(Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        store.all("alarms").stream().filter(test)
                .sorted(Comparator.comparing((JsonObject a) -> Json.str(a, "OpenTime", "")).reversed())
                .forEach(a -> out.add(alarmData(a, false)));
        return out;
    }

    // ----- AlarmApi -----

    /** Every alarm, closed ones included (the app clears those itself). */
    Object alarms(Req q) {
        return list(a -> true);
    }

    Object active(Req q) {
        return list(a -> Json.num(a, "Status", -1) != CLOSED);
    }

    Object alarm(Req q) {
        return alarmData(store.get("alarms", q.id()), false);
    }

    Object alarmWithEvents(Req q) {
        return alarmData(store.get("alarms", q.id()), true);
    }

    /** The alarms that pass the filters given, newest first, one page numbered from 1 (the history asks page 1 first). */
    Object search(Req q) {
        List<JsonObject> found = history(q);
        int size = Math.max(1, q.intQuery("pageSize", 20));
        int page = Math.max(1, q.intQuery("page", 1));
        JsonArray out = new JsonArray();
        found.stream().skip((long) (page - 1) * size).limit(size).forEach(a -> out.add(alarmData(a, false)));
        return out;
    }

    private List<JsonObject> history(Req q) {
        String start = Json.queryDate(q.query.get("startDate"));
        String end = Json.queryDate(q.query.get("endDate"));
        Integer person = q.intQuery("personId");
        Integer type = q.intQuery("alarmType");
        Integer location = q.intQuery("originalLocationId");
        return store.all("alarms").stream()
                .filter(a -> start == null || Json.str(a, "OpenTime", "").compareTo(start) >= 0)
                .filter(a -> end == null || Json.str(a, "OpenTime", "").compareTo(end) <= 0)
                .filter(a -> person == null || Json.num(a, "PersonSourceId", -1) == person)
                .filter(a -> type == null || Json.num(a, "Type", -1) == type)
                .filter(a -> location == null || Json.num(a, "LocationId", -1) == location)
                .sorted(Comparator.comparing((JsonObject a) -> Json.str(a, "OpenTime", "")).reversed())
                .toList();
    }

    /** Handle, unhandle or close, by the person in AlarmPerformerData (or the caller). */
    private Object act(Req q, int from, int to) {
        JsonObject alarm = store.get("alarms", q.id());
        int status = Json.num(alarm, "Status", -1);
        if (status == CLOSED || (from != 0 && status != from)) {
            throw new Req.HttpError(409, "alarm " + q.id() + " has status " + status);
        }
        JsonObject body = q.body().isJsonObject() ? q.bodyObject() : new JsonObject();
        int performer = Json.num(body, "PersonId", q.staffId());
        alarm.addProperty("Status", to);
        if (to == OPEN) {
            alarm.addProperty("PerformerId", -1);
            alarm.remove("PerformerName");
        } else {
            alarm.addProperty("PerformerId", performer);
            alarm.addProperty("PerformerName", personName(performer));
        }
        if (to == CLOSED) {
            alarm.addProperty("ClosedTime", Json.now());
            alarm.addProperty("CloseKind", Json.num(body, "CloseKind", -1));
        }
        store.insert("alarmEvents", Json.obj("AlarmId", q.id(), "IconUrl", Json.str(alarm, "IconUrl", ""),
                "Location", Json.str(alarmData(alarm, false), "LocationName", null), "Time", Json.now(), "Type", to == OPEN ? EVENT_REOPENED : to == HANDLED ? EVENT_HANDLED : EVENT_CLOSED,
                "SourcePerson", personName(performer)));
        return alarmData(alarm, false);
    }

    Object handle(Req q) {
        return act(q, OPEN, HANDLED);
    }

    Object unhandle(Req q) {
        return act(q, HANDLED, OPEN);
    }

    Object close(Req q) {
        return act(q, 0, CLOSED);
    }

    // ----- reports (GdprApi) -----

    private JsonObject report(Req q, String kind, StringBuilder csv) {
        int id = store.nextId();
        String name = kind + "-" + id + ".csv";
        store.putFile("Reports", name, "text/csv", csv.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject report = store.insert("reports", Json.obj("Id", id, "Uri", "Files/Reports/" + name,
                "StaffId", q.staffId(), "DisplayName", name));
        return Shapes.REPORT.of(report);
    }

    private static String cell(JsonElement value) {
        String text = value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }

    private static void row(StringBuilder csv, JsonObject record, String... fields) {
        for (int i = 0; i < fields.length; i++) csv.append(i == 0 ? "" : ",").append(cell(record.get(fields[i])));
        csv.append('\n');
    }

    private static final String[] ALARM_COLUMNS = {"Id", "OpenTime", "DisplayName", "Type", "Status",
        "LocationName", "PerformerName", "Duration"};

    Object alarmHistoryReport(Req q) {
        StringBuilder csv = new StringBuilder(String.join(",", ALARM_COLUMNS)).append('\n');
        history(q).stream().limit(Math.max(0, q.intQuery("maxItems", Integer.MAX_VALUE)))
                .forEach(a -> row(csv, alarmData(a, false), ALARM_COLUMNS));
        return report(q, "AlarmHistory", csv);
    }

    /** Everything the site holds on a person: the record, its tags, the alarms it raised. */
    private StringBuilder personData(JsonObject person) {
        StringBuilder csv = new StringBuilder("Field,Value\n");
        for (String field : person.keySet()) {
            if (!field.equals("Password")) csv.append(cell(new com.google.gson.JsonPrimitive(field))).append(',')
                    .append(cell(person.get(field))).append('\n');
        }
        int id = Json.num(person, "Id", -1);
        csv.append('\n').append(String.join(",", ALARM_COLUMNS)).append('\n');
        store.where("alarms", a -> Json.num(a, "PersonSourceId", -1) == id).forEach(a -> row(csv, alarmData(a, false), ALARM_COLUMNS));
        return csv;
    }

    Object gdprData(Req q) {
        return report(q, "PersonData", personData(store.get("persons", q.id())));
    }

    /** Reports what the site held, then blanks the person's identity and archives it. */
    Object forget(Req q) {
        JsonObject person = store.get("persons", q.id());
        JsonObject report = report(q, "Forgotten", personData(person));
        for (String field : new String[] {"FirstName", "LastName", "Email", "Function", "Address"}) {
            if (person.has(field)) person.addProperty(field, "");
        }
        person.addProperty("DisplayName", "#" + q.id());
        person.add("PhoneNumbers", new JsonArray());
        person.remove("MainPhoneNumber");
        person.addProperty("PictureId", -1);
        persons.archive(person);
        return report;
    }

    // ----- CommunicationApi, CallLogApi -----

    private JsonObject named(JsonObject call) {
        for (String side : new String[] {"Emitter", "Receiver"}) {
            String name = personName(Json.num(call, side + "Id", -1));
            if (name != null && !Json.has(call, side + "Name")) call.addProperty(side + "Name", name);
        }
        return call;
    }

    Object openCall(Req q) {
        JsonObject call = q.bodyObject().deepCopy();
        call.remove("Id");
        call.remove("EndTime");
        call.addProperty("StartTime", Json.now());
        if (!Json.has(call, "Status")) call.addProperty("Status", 1);
        JsonObject open = Shapes.COMMUNICATION.of(store.insert("communications", named(call)));
        // The answer carries both dates the app reads (CommunicationMapper): an open call ends, so far, at its start.
        open.add("EndTime", open.get("StartTime"));
        return open;
    }

    private JsonObject end(JsonObject call, JsonObject body) {
        if (!Json.has(call, "EndTime")) call.addProperty("EndTime", Json.now());
        if (body != null && Json.has(body, "Status")) call.add("Status", body.get("Status"));
        return call;
    }

    Object closeCall(Req q) {
        JsonObject body = q.bodyObject();
        return Shapes.COMMUNICATION.of(end(store.get("communications", Json.num(body, "Id", -1)), body));
    }

    /**
     * Moves each listed call to its TransferedToId (a transferred call ends for its receiver). Calls listed
     * without one, as the app sends its current and pending call (OngoingCallViewModel.startConference), end
     * and their other ends are put through to each other, as a new call from the first one's to the second one's.
     */
    Object transferCalls(Req q) {
        JsonObject last = null;
        List<JsonObject> joined = new ArrayList<>();
        for (JsonObject item : Json.objects(q.bodyArray())) {
            JsonObject call = store.get("communications", Json.num(item, "Id", -1));
            if (!Json.has(item, "TransferedToId")) {
                joined.add(last = end(call, item));
                continue;
            }
            int to = Json.num(item, "TransferedToId", -1);
            persons.get(to, Persons.STAFF);
            call.addProperty("TransferedToId", to);
            last = end(call, item);
            store.insert("communications", named(Json.obj("Status", Json.num(call, "Status", 1),
                    "EmitterId", call.get("EmitterId"), "EmitterPhoneNumber", call.get("EmitterPhoneNumber"),
                    "ReceiverId", to, "ReceiverPhoneNumber", "", "StartTime", Json.now())));
        }
        if (last == null) throw Req.badRequest("no call to transfer");
        if (joined.size() == 2) {
            String from = otherEnd(joined.get(0), q.staffId()), to = otherEnd(joined.get(1), q.staffId());
            return Shapes.COMMUNICATION.of(store.insert("communications", named(Json.obj("Status", Json.num(last, "Status", 1),
                    "EmitterId", joined.get(0).get(from + "Id"), "EmitterPhoneNumber", joined.get(0).get(from + "PhoneNumber"),
                    "ReceiverId", joined.get(1).get(to + "Id"), "ReceiverPhoneNumber", joined.get(1).get(to + "PhoneNumber"),
                    "StartTime", Json.now()))));
        }
        return Shapes.COMMUNICATION.of(last);
    }

    /** The side of the call that isn't the staff member. */
    private static String otherEnd(JsonObject call, int staff) {
        return Json.num(call, "EmitterId", -1) == staff ? "Receiver" : "Emitter";
    }

    Object closeAllCalls(Req q) {
        int staff = q.id();
        store.where("communications", c -> !Json.has(c, "EndTime")
                && (Json.num(c, "EmitterId", -1) == staff || Json.num(c, "ReceiverId", -1) == staff))
                .forEach(c -> end(c, null));
        return true;
    }

    /** CallLogItemData of the calls a contact took part in, newest first, pages numbered from 1. */
    Object callLog(Req q) {
        int contact = q.intPath("contactId") > 0 ? q.intPath("contactId") : q.staffId();
        int size = Math.max(1, q.intQuery("pageSize", 50));
        int page = Math.max(1, q.intQuery("page", 1));
        JsonArray out = new JsonArray();
        store.where("communications", c -> Json.num(c, "EmitterId", -1) == contact || Json.num(c, "ReceiverId", -1) == contact)
                .stream().sorted(Comparator.comparing((JsonObject c) -> Json.str(c, "StartTime", "")).reversed())
                .skip((long) (page - 1) * size).limit(size).forEach(c -> {
                    JsonObject item = Shapes.CALL_LOG_ITEM.of(c);
                    boolean outgoing = Json.num(c, "EmitterId", -1) == contact;
                    item.addProperty("Type", outgoing ? 1 : 2);
                    item.addProperty("DisplayName", Json.str(c, outgoing ? "ReceiverName" : "EmitterName", ""));
                    item.addProperty("EndTime", Json.str(c, "EndTime", Json.now()));
                    out.add(item);
                });
        // CallLogItemData holds its times as strings, which MessageMapper parses as ISO.
        return new Json.IsoDates(out);
    }

    // ----- NotificationConfirmApi -----

    /** Records that the caller confirmed a notification; a message one marks the message read. */
    Object confirm(String kind, Req q) {
        long id;
        try {
            id = Long.parseLong(q.path.get("id"));
        } catch (NumberFormatException e) {
            throw Req.badRequest("notification id is not a number");
        }
        store.insert("confirmations", Json.obj("Kind", kind, "NotificationId", id, "StaffId", q.staffId(), "Time", Json.now()));
        JsonObject message = "message".equalsIgnoreCase(kind) ? store.find("messages", (int) id) : null;
        if (message != null) {
            JsonArray readBy = message.has("ReadBy") ? message.getAsJsonArray("ReadBy") : new JsonArray();
            readBy.add(q.staffId());
            message.add("ReadBy", readBy);
        }
        return Req.NO_CONTENT;
    }

    Object confirmV2(Req q) {
        JsonObject notification = q.bodyObject();
        store.insert("confirmations", Json.obj("Kind", "V2", "NotificationId", q.path.get("id"), "StaffId", q.staffId(),
                "Time", Json.now()));
        return notification;
    }
}
