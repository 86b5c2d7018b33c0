package ch.nornetor.motica.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Radio tags and smartwatches: the tag admin list and search, tag creation and settings, and which
 * person owns which tag (a tag record's OwnerId). Radio ids travel as 8-digit hex strings in paths
 * and queries (the app's TagMapper.formatRadioId) and as numbers in bodies.
 * Part of the site-server stand-in (see README.md).
 */
final class Tags {
    private final Store store;
    private final Persons persons;

    Tags(Store store, Persons persons) {
        this.store = store;
        this.persons = persons;
    }

    static long radioId(String text) {
        if (text == null) throw Req.badRequest("radioId is missing");
        try {
            return Long.parseLong(text.replace(":", "").replace("-", "").trim(), 16);
        } catch (NumberFormatException e) {
            throw Req.badRequest("radioId is not hexadecimal: " + text);
        }
    }

    private static boolean lost(JsonObject tag) {
        return Json.has(tag, "LostTime");
    }

    private List<JsonObject> active() {
        return store.where("tags", t -> !Json.bool(t, "Archived"));
    }

    private JsonObject byRadio(long radioId) {
        return active().stream().filter(t -> Json.longNum(t, "RadioId", -1) == radioId).findFirst()
                .orElseThrow(() -> Req.notFound(String.format("tag %08X", radioId)));
    }

    private JsonObject byUid(String uid) {
        return active().stream().filter(t -> Json.str(t, "Uid", "").equalsIgnoreCase(uid)).findFirst()
                .orElseThrow(() -> Req.notFound("tag " + uid));
    }

    private String ownerName(JsonObject tag) {
        JsonObject owner = store.find("persons", Json.num(tag, "OwnerId", -1));
        return owner == null ? null : Json.str(owner, "DisplayName", "");
    }

    JsonObject tagData(JsonObject tag) {
        JsonObject out = Shapes.TAG.of(tag);
        out.addProperty("Used", Json.num(tag, "OwnerId", -1) > 0);
        return out;
    }

    JsonArray tagsOf(JsonObject person) {
        int id = Json.num(person, "Id", -1);
        JsonArray out = new JsonArray();
        active().stream().filter(t -> Json.num(t, "OwnerId", -1) == id).forEach(t -> out.add(tagData(t)));
        return out;
    }

    /**
     * Makes the listed tags (TagData, found by Id, RadioId or Uid; new radio ids become new tags)
     * the person's tags and frees the ones no longer listed. A tag another person holds is refused.
     */
    void assign(JsonObject person, JsonArray listed) {
        int ownerId = Json.num(person, "Id", -1);
        Set<Integer> kept = new HashSet<>();
        for (JsonElement e : listed) {
            if (e.isJsonNull()) continue;
            JsonObject wanted = e.getAsJsonObject();
            JsonObject tag = store.find("tags", Json.num(wanted, "Id", -1));
            long radio = Json.longNum(wanted, "RadioId", -1);
            if (tag == null && radio > 0) tag = active().stream().filter(t -> Json.longNum(t, "RadioId", -1) == radio).findFirst().orElse(null);
            if (tag == null && Json.has(wanted, "Uid") && !Json.str(wanted, "Uid", "").isEmpty()) {
                tag = active().stream().filter(t -> Json.str(t, "Uid", "").equals(Json.str(wanted, "Uid", ""))).findFirst().orElse(null);
            }
            if (tag == null) {
                if (radio <= 0) throw Req.badRequest("tag without Id or RadioId");
                JsonObject created = wanted.deepCopy();
                created.remove("Id");
                created.remove("LostTime");
                if (Json.str(created, "DisplayName", "").isEmpty()) created.addProperty("DisplayName", String.format("%08X", radio));
                if (Json.num(created, "Type", -1) == -1) created.addProperty("Type", typeOf(radio));
                tag = store.insert("tags", created);
            }
            int holder = Json.num(tag, "OwnerId", -1);
            if (holder > 0 && holder != ownerId) {
                throw new Req.HttpError(409, "tag " + Json.num(tag, "Id", -1) + " belongs to person " + holder);
            }
            tag.addProperty("OwnerId", ownerId);
            kept.add(Json.num(tag, "Id", -1));
        }
        store.where("tags", t -> Json.num(t, "OwnerId", -1) == ownerId && !kept.contains(Json.num(t, "Id", -1)))
                .forEach(t -> t.addProperty("OwnerId", -1));
        if (!kept.contains(Json.num(person, "MainTagId", -1))) {
            person.addProperty("MainTagId", kept.isEmpty() ? -1 : kept.iterator().next());
        }
    }

    /** TagAssignmentData: a radio id can be given to a person when no one holds it yet. */
    Object canAssign(Req q) {
        long radio = radioId(q.query.get("radioId"));
        boolean held = active().stream().anyMatch(t -> Json.longNum(t, "RadioId", -1) == radio && Json.num(t, "OwnerId", -1) > 0);
        return Json.obj("IsTagAssignmentPossible", !held);
    }

    // ----- resident, visitor and staff tags -----

    /** Smartwatch fields as the app's Smartwatch class names them (it has no wire names). */
    JsonArray smartwatchesOf(JsonObject person, boolean appNames) {
        int id = Json.num(person, "Id", -1);
        JsonArray out = new JsonArray();
        for (JsonObject watch : store.where("smartwatches", w -> Json.num(w, "Owner", -1) == id)) {
            JsonObject shaped = Shapes.SMARTWATCH.of(watch);
            if (!appNames) {
                out.add(shaped);
                continue;
            }
            JsonObject renamed = new JsonObject();
            for (String field : shaped.keySet()) {
                String name = field.equals("IMEI") ? "imei" : Character.toLowerCase(field.charAt(0)) + field.substring(1);
                renamed.add(name, shaped.get(field));
            }
            out.add(renamed);
        }
        return out;
    }

    private JsonObject residentTags(JsonObject resident) {
        return Json.obj("MainTagId", Json.num(resident, "MainTagId", -1), "Tags", tagsOf(resident),
                "Smartwatches", smartwatchesOf(resident, true));
    }

    Object residentTags(Req q) {
        return residentTags(persons.get(q.id(), Persons.RESIDENT));
    }

    Object saveResidentTags(Req q) {
        JsonObject resident = persons.get(q.id(), Persons.RESIDENT);
        JsonObject body = q.bodyObject();
        assign(resident, Json.has(body, "Tags") ? body.getAsJsonArray("Tags") : new JsonArray());
        int main = Json.num(body, "MainTagId", -1);
        if (main > 0 && Json.num(store.get("tags", main), "OwnerId", -1) == q.id()) resident.addProperty("MainTagId", main);
        if (Json.has(body, "Smartwatches")) {
            Set<Integer> watches = new HashSet<>();
            for (JsonObject w : Json.objects(body.getAsJsonArray("Smartwatches"))) {
                JsonObject watch = store.get("smartwatches", Json.num(w, "id", Json.num(w, "Id", -1)));
                watch.addProperty("Owner", q.id());
                watches.add(Json.num(watch, "Id", -1));
            }
            store.where("smartwatches", w -> Json.num(w, "Owner", -1) == q.id() && !watches.contains(Json.num(w, "Id", -1)))
                    .forEach(w -> w.addProperty("Owner", -1));
        }
        return residentTags(resident);
    }

    /** PersonTagData: the person's tag (the first one) and tag usage. */
    private JsonObject personTag(JsonObject person) {
        JsonArray own = tagsOf(person);
        JsonObject out = Json.obj("TagUsage", Json.num(person, "TagUsage", -1));
        if (own.size() > 0) out.add("Tag", own.get(0));
        return out;
    }

    Object personTag(Req q) {
        return personTag(store.get("persons", q.id()));
    }

    Object savePersonTag(Req q) {
        JsonObject person = store.get("persons", q.id());
        JsonObject body = q.bodyObject();
        JsonArray listed = new JsonArray();
        if (Json.has(body, "Tag")) listed.add(body.get("Tag"));
        assign(person, listed);
        if (Json.has(body, "TagUsage")) person.add("TagUsage", body.get("TagUsage"));
        return personTag(person);
    }

    // ----- TagApi -----

    Object editableTags(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject t : active()) {
            out.add(Json.obj("Id", Json.num(t, "Id", -1), "RadioId", (int) Json.longNum(t, "RadioId", -1),
                    "Usage", Json.num(t, "Usage", -1), "AlarmType", Json.num(t, "AlarmType", -1), "IsLost", lost(t),
                    "IsBatteryLow", Json.bool(t, "BatteryLow"), "Status", Json.num(t, "Status", -1)));
        }
        return out;
    }

    /** TagCreationRequestData: a new, unassigned tag; a radio id in use is refused. */
    Object createTag(Req q) {
        JsonObject body = q.bodyObject();
        long radio = Json.longNum(body, "RadioId", -1);
        if (radio <= 0) throw Req.badRequest("RadioId is missing");
        if (active().stream().anyMatch(t -> Json.longNum(t, "RadioId", -1) == radio)) {
            throw new Req.HttpError(409, String.format("tag %08X exists", radio));
        }
        store.insert("tags", Json.obj("DisplayName", String.format("%08X", radio), "RadioId", radio,
                "Uid", Json.str(body, "Uid", ""), "Usage", Json.num(body, "Usage", -1),
                "AlarmType", Json.num(body, "AlarmType", -1), "Type", typeOf(radio), "OwnerId", -1, "Status", 1));
        return Req.NO_CONTENT;
    }

    /** The tag type the radio id's first byte names (the app's TagUtil.radioIdToCode). */
    private static int typeOf(long radio) {
        return switch ((int) (radio >>> 24) & 0xff) {
            case 0x01 -> 2933;
            case 0x02 -> 2930;
            case 0x03 -> 2708;
            case 0x04 -> 2713;
            case 0x05 -> 2939;
            case 0x06 -> 2940;
            case 0x07 -> 2938;
            case 0x10, 0x18 -> 2943;
            default -> -1;
        };
    }

    Object tag(Req q) {
        return tagData(store.get("tags", q.id()));
    }

    /** TagCreationInput: new uid, usage and alarm type of a tag. */
    Object updateTag(Req q) {
        JsonObject tag = store.get("tags", q.id());
        JsonObject body = q.bodyObject();
        for (String field : new String[] {"Uid", "Usage", "AlarmType"}) {
            if (Json.has(body, field)) tag.add(field, body.get(field));
        }
        return Req.NO_CONTENT;
    }

    /** Find me: the tag is told to signal where it is; it stays as it was (the count of requests is kept). */
    Object findTag(Req q) {
        JsonObject tag = store.get("tags", q.id());
        tag.addProperty("FindMeRequests", Json.num(tag, "FindMeRequests", 0) + 1);
        return Req.NO_CONTENT;
    }

    /** Puts the tag to sleep; with archive=true it is also archived and leaves its owner. */
    Object sleepTag(Req q) {
        JsonObject tag = store.get("tags", q.id());
        boolean archived = q.boolQuery("archive");
        JsonObject owner = archived ? store.find("persons", Json.num(tag, "OwnerId", -1)) : null;
        tag.addProperty("IsAsleep", true);
        if (archived) tag.addProperty("Archived", true);
        if (owner != null) {
            tag.addProperty("OwnerId", -1);
            assign(owner, tagsOf(owner));
        }
        return Req.NO_CONTENT;
    }

    /** A restart wakes the tag and clears its lost state. */
    Object restartTag(Req q) {
        JsonObject tag = store.get("tags", q.id());
        tag.remove("LostTime");
        tag.addProperty("IsAsleep", false);
        tag.addProperty("LastRestartType", q.intQuery("type", -1));
        return Req.NO_CONTENT;
    }

    Object tagByRadio(Req q) {
        return tagData(byRadio(radioId(q.text("radioId"))));
    }

    Object tagByUid(Req q) {
        return tagData(byUid(q.text("uid")));
    }

    /** TagToDeleteData: who holds the tag, before deleting it. */
    Object tagOwner(Req q) {
        JsonObject tag = byRadio(radioId(q.text("radioId")));
        return Json.obj("Id", Json.num(tag, "Id", -1), "Owner", ownerName(tag) == null ? "" : ownerName(tag));
    }

    Object scannedTag(Req q) {
        JsonObject tag = byRadio(radioId(q.text("radioId")));
        return Json.obj("Id", Json.num(tag, "Id", -1), "Owner", ownerName(tag) == null ? "" : ownerName(tag),
                "Usage", Json.num(tag, "Usage", -1), "AlarmType", Json.num(tag, "AlarmType", -1));
    }

    private JsonObject tagV2(JsonObject tag) {
        JsonObject usage = store.find("tagUsages", Json.num(tag, "Usage", -1));
        return Json.obj("RadioId", (int) Json.longNum(tag, "RadioId", -1),
                "Icon", usage == null ? "" : Json.str(usage, "Icon", ""),
                "Usage", usage == null ? null : Json.str(usage, "DisplayName", ""), "Owner", ownerName(tag),
                "Type", Json.num(tag, "Type", -1), "AlarmType", Json.num(tag, "AlarmType", -1),
                "LocationId", Json.num(tag, "LocationId", -1), "IsLost", lost(tag),
                "IsBatteryLow", Json.bool(tag, "BatteryLow"), "IsAsleep", Json.bool(tag, "IsAsleep"));
    }

    Object tagSettings(Req q) {
        return tagV2(byRadio(radioId(q.text("radioId"))));
    }

    Object radioIds(Req q) {
        JsonArray out = new JsonArray();
        active().forEach(t -> out.add(Json.obj("Id", Json.num(t, "Id", -1), "RadioId", (int) Json.longNum(t, "RadioId", -1))));
        return out;
    }

    /** TagSearchResultData: one page (numbered from 0) of the tags that pass every filter given. */
    Object search(Req q) {
        Integer usage = q.intQuery("usage");
        List<JsonObject> found = active().stream()
                .filter(t -> !q.boolQuery("unassignedOnly") || Json.num(t, "OwnerId", -1) <= 0)
                .filter(t -> !q.boolQuery("onlyBatteries") || Json.bool(t, "BatteryLow"))
                .filter(t -> !q.boolQuery("onlyLost") || lost(t))
                .filter(t -> !q.boolQuery("onlyAsleep") || Json.bool(t, "IsAsleep"))
                .filter(t -> usage == null || Json.num(t, "Usage", -1) == usage)
                .toList();
        int size = Math.max(1, q.intQuery("pageSize", 50));
        int page = Math.max(0, q.intQuery("page", 0));
        JsonArray tags = new JsonArray();
        found.stream().skip((long) page * size).limit(size).forEach(t -> tags.add(tagV2(t)));
        return Json.obj("Tags", tags, "TotalCount", found.size());
    }

    Object usageNames(Req q) {
        JsonArray out = new JsonArray();
        store.all("tagUsages").forEach(u -> out.add(Json.obj("Id", Json.num(u, "Id", -1), "DisplayName", Json.str(u, "DisplayName", ""))));
        return out;
    }

    /** AlarmSourceToastInfoData: what the tag that raised something is and who holds it. */
    Object sourceInfo(Req q) {
        JsonObject tag = byUid(q.text("uid"));
        return Json.obj("DisplayName", Json.str(tag, "DisplayName", ""), "Type", Json.num(tag, "Type", -1),
                "BatteryLow", Json.bool(tag, "BatteryLow"), "IsLost", lost(tag), "OwnerName", ownerName(tag));
    }

    // ----- TagUsageApi, SmartwatchService -----

    Object tagUsages(Req q) {
        Integer type = q.intPath("type");
        return Shapes.TAG_USAGE.list(store.where("tagUsages", u -> type == null || Json.ints(u, "TagTypes").contains(type)));
    }

    Object smartwatch(Req q) {
        String uid = q.text("uid");
        return store.all("smartwatches").stream().filter(w -> Json.str(w, "Uid", "").equalsIgnoreCase(uid)).findFirst()
                .map(Shapes.SMARTWATCH::of).orElseThrow(() -> Req.notFound("smartwatch " + uid));
    }
}
