package ch.nornetor.motica.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Persons of the site (residents, visitors, contacts, and what all persons share: groups, access
 * rights, names, pictures, contactables). Staff and actuators are persons too (StaffArea).
 * Every person is one record of the "persons" table with its Type and the admin DTO's fields;
 * its tags are the records of "tags" whose OwnerId is the person's Id.
 * Part of the site-server stand-in (see README.md).
 */
final class Persons {
    static final int CONTACT = 2821;
    static final int RESIDENT = 2822;
    static final int STAFF = 2823;
    static final int VISITOR = 2824;
    static final int ACTUATOR = 2826;
    /** Int "Archived" fields of DTOs: 1 in use, 2 archived (ClientDataV2.archived == 2). */
    static final int ACTIVE = 1;
    static final int ARCHIVED = 2;
    /** Fields a client's update never overwrites: identity, state kept elsewhere, derived values. */
    private static final Set<String> KEEP = Set.of("Id", "Type", "Archived", "Password", "Picture", "Tags", "Tag",
            "Groups", "Roles", "Smartwatches", "Labels", "RoomName", "IsReferent");

    private final Store store;
    private final Sessions sessions;
    Tags tags;

    Persons(Store store, Sessions sessions) {
        this.store = store;
        this.sessions = sessions;
    }

    // ----- shared by every kind of person -----

    JsonObject get(int id, int type) {
        JsonObject person = store.get("persons", id);
        if (Json.num(person, "Type", -1) != type) throw Req.notFound("person " + id + " of type " + type);
        return person;
    }

    List<JsonObject> active(int type) {
        return store.where("persons", p -> Json.num(p, "Type", -1) == type && !Json.bool(p, "Archived"));
    }

    /** The last segment of the person's picture URL (the app adds Files/Images/), or "". */
    String picture(JsonObject person) {
        JsonObject picture = store.find("pictures", Json.num(person, "PictureId", -1));
        return picture == null ? "" : Json.str(picture, "DisplayName", "");
    }

    JsonObject shaped(Shapes.Shape shape, JsonObject person) {
        JsonObject out = shape.of(person);
        out.addProperty("Picture", picture(person));
        return out;
    }

    JsonArray groupsOf(JsonObject person) {
        JsonArray groups = new JsonArray();
        for (int id : Json.ints(person, "GroupIds")) {
            JsonObject group = store.find("groups", id);
            if (group != null) groups.add(Shapes.GROUP.of(group));
        }
        return groups;
    }

    /** Creates a person of the type from an admin DTO. */
    JsonObject create(int type, JsonObject body) {
        JsonObject person = new JsonObject();
        update(person, body);
        person.remove("Id");
        person.addProperty("Type", type);
        person.addProperty("Archived", false);
        if (Json.has(body, "Password")) person.add("Password", body.get("Password"));
        JsonObject created = store.insert("persons", person);
        if (body.has("Tags") && body.get("Tags").isJsonArray()) tags.assign(created, body.getAsJsonArray("Tags"));
        return created;
    }

    /** Applies an admin DTO or a part of one (base infos, settings) to a person. */
    void update(JsonObject person, JsonObject body) {
        Json.merge(person, body, KEEP);
        // The resident DTO carries both; the app edits Groups and sends GroupIds as it was loaded.
        if (Json.has(body, "Groups")) {
            List<Integer> ids = new ArrayList<>();
            body.getAsJsonArray("Groups").forEach(g -> ids.add(Json.num(g.getAsJsonObject(), "Id", -1)));
            person.add("GroupIds", Json.intArray(ids));
        }
        if (Json.has(body, "Name") && !Json.has(body, "DisplayName")) person.add("DisplayName", body.get("Name"));
        numberPhones(person);
    }

    /** Gives new phone numbers an Id; the main number is the listed one with the same number. */
    private void numberPhones(JsonObject person) {
        if (!Json.has(person, "PhoneNumbers")) return;
        JsonObject main = Json.has(person, "MainPhoneNumber") ? person.getAsJsonObject("MainPhoneNumber") : null;
        for (JsonElement e : person.getAsJsonArray("PhoneNumbers")) {
            JsonObject phone = e.getAsJsonObject();
            if (Json.num(phone, "Id", -1) <= 0) phone.addProperty("Id", store.nextId());
            if (main != null && Json.str(main, "DisplayName", "").equals(Json.str(phone, "DisplayName", null))) {
                main.add("Id", phone.get("Id"));
            }
        }
        if (main != null && Json.num(main, "Id", -1) <= 0) main.addProperty("Id", store.nextId());
    }

    void archive(JsonObject person) {
        person.addProperty("Archived", true);
        tags.assign(person, new JsonArray());
    }

    // ----- PersonApi -----

    Object persons(Req q) {
        boolean archived = q.boolQuery("archived");
        return Shapes.PERSON.list(store.where("persons", p -> Json.bool(p, "Archived") == archived)
                .stream().map(p -> withPicture(p)).toList());
    }

    Object personHistory(Req q) {
        return Shapes.PERSON.list(store.all("persons").stream().map(this::withPicture).toList());
    }

    Object person(Req q) {
        return Shapes.PERSON.of(withPicture(store.get("persons", q.id())));
    }

    private JsonObject withPicture(JsonObject person) {
        JsonObject copy = person.deepCopy();
        copy.addProperty("Picture", picture(person));
        return copy;
    }

    /** Whether an active person already has the display name (ignoring case). */
    Object nameExists(Req q) {
        String name = q.text("displayname");
        if (name == null) throw Req.badRequest("displayname is missing");
        return store.all("persons").stream().anyMatch(p -> !Json.bool(p, "Archived")
                && Json.str(p, "DisplayName", "").equalsIgnoreCase(name.trim()));
    }

    /** Removes the logged-in staff member's own picture. */
    Object deleteOwnPicture(Req q) {
        store.get("persons", q.staffId()).addProperty("PictureId", -1);
        return Req.NO_CONTENT;
    }

    Object setPicture(Req q) {
        JsonObject person = store.get("persons", q.id());
        int pictureId = Json.num(q.bodyObject(), "PictureId", -1);
        if (pictureId > 0) store.get("pictures", pictureId);
        person.addProperty("PictureId", pictureId);
        return Req.NO_CONTENT;
    }

    Object groups(Req q) {
        return groupsOf(store.get("persons", q.id()));
    }

    Object saveGroups(Req q) {
        JsonObject person = store.get("persons", q.id());
        List<Integer> ids = new ArrayList<>();
        for (JsonObject group : Json.objects(q.bodyArray())) ids.add(Json.num(store.get("groups", Json.num(group, "Id", -1)), "Id", -1));
        person.add("GroupIds", Json.intArray(ids));
        return groupsOf(person);
    }

    Object accessRights(Req q) {
        JsonObject person = store.get("persons", q.id());
        return Json.has(person, "AccessRights") ? person.get("AccessRights") : new JsonArray();
    }

    Object saveAccessRights(Req q) {
        JsonObject person = store.get("persons", q.id());
        person.add("AccessRights", q.bodyArray().deepCopy());
        return person.get("AccessRights");
    }

    /** Updates base infos or settings of any kind of person (PUT with a Void answer). */
    Object updatePart(Req q) {
        JsonObject person = store.get("persons", q.id());
        JsonObject body = q.bodyObject();
        update(person, body);
        String password = Json.str(body, "Password", "");
        if (!password.isEmpty()) person.addProperty("Password", password);
        return Req.NO_CONTENT;
    }

    // ----- ContactableApi -----

    JsonObject contactable(JsonObject person) {
        JsonObject out = Shapes.CONTACTABLE.of(person);
        out.addProperty("Picture", picture(person));
        JsonObject main = Json.has(person, "MainPhoneNumber") ? person.getAsJsonObject("MainPhoneNumber") : null;
        out.addProperty("MainPhoneId", main == null ? -1 : Json.num(main, "Id", -1));
        out.add("RoleIds", person.has("RoleIds") ? person.get("RoleIds") : new JsonArray());
        out.add("LabelIds", person.has("LabelsIds") ? person.get("LabelsIds") : new JsonArray());
        out.addProperty("Archived", Json.bool(person, "Archived") ? ARCHIVED : ACTIVE);
        int id = Json.num(person, "Id", -1);
        out.addProperty("IsOnPhone", store.all("communications").stream().anyMatch(c -> !Json.has(c, "EndTime")
                && (Json.num(c, "EmitterId", -1) == id || Json.num(c, "ReceiverId", -1) == id)));
        Sessions.Session session = sessions.ofStaff(id);
        if (Json.num(person, "Type", -1) == STAFF) {
            out.addProperty("Status", session == null ? 2245 : session.status);
            out.addProperty("CurrentRoleId", session == null ? -1 : session.roleId);
            JsonObject client = session == null ? null : store.find("clients", session.clientId);
            if (client != null) out.add("SessionPhoneNumber", client.get("PhoneNumber"));
            if (session != null && !session.groupIds.isEmpty()) out.add("GroupIds", Json.intArray(session.groupIds));
        }
        return out;
    }

    Object contactables(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.all("persons")) {
            int type = Json.num(p, "Type", -1);
            if (!Json.bool(p, "Archived") && type != ACTUATOR) out.add(contactable(p));
        }
        return out;
    }

    Object contactable(Req q) {
        JsonObject person = store.get("persons", q.intPath("contactableId"));
        if (Json.num(person, "Type", -1) == ACTUATOR) throw Req.notFound("contactable " + q.intPath("contactableId"));
        return contactable(person);
    }

    // ----- ResidentApi -----

    Object residents(Req q) {
        return active(RESIDENT).stream().map(p -> shaped(Shapes.RESIDENT, p)).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    Object residentLocations(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject p : active(RESIDENT)) {
            JsonObject located = Shapes.LOCATED_RESIDENT.of(p);
            located.add("PersonId", p.get("Id"));
            located.add("PersonName", p.get("DisplayName"));
            located.addProperty("PersonPictureUrl", picture(p));
            int locationId = Json.num(p, "LocationId", Json.num(p, "RoomLocationId", -1));
            JsonObject location = store.find("locations", locationId);
            if (location != null) {
                located.add("LocationName", location.get("DisplayName"));
                for (String f : new String[] {"Address", "Latitude", "Longitude"}) {
                    if (!Json.has(p, f) && Json.has(location, f)) located.add(f, location.get(f));
                }
            }
            if (Json.has(p, "MainPhoneNumber")) located.add("DefaultPhoneNumber", p.getAsJsonObject("MainPhoneNumber").get("DisplayName"));
            out.add(located);
        }
        return out;
    }

    JsonObject adminResident(JsonObject p) {
        JsonObject out = shaped(Shapes.ADMIN_RESIDENT, p);
        out.add("Groups", groupsOf(p));
        out.add("Tags", tags.tagsOf(p));
        out.add("Smartwatches", tags.smartwatchesOf(p, false));
        return out;
    }

    Object adminResident(Req q) {
        return adminResident(get(q.id(), RESIDENT));
    }

    Object createResident(Req q) {
        return adminResident(create(RESIDENT, q.bodyObject()));
    }

    Object updateResident(Req q) {
        JsonObject person = get(q.id(), RESIDENT);
        update(person, q.bodyObject());
        return adminResident(person);
    }

    Object archiveResident(Req q) {
        JsonObject person = get(q.id(), RESIDENT);
        archive(person);
        return shaped(Shapes.RESIDENT, person);
    }

    // ----- VisitorApi -----

    Object visitors(Req q) {
        return active(VISITOR).stream().map(p -> shaped(Shapes.VISITOR, p)).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    JsonObject adminVisitor(JsonObject p) {
        JsonObject out = shaped(Shapes.ADMIN_VISITOR, p);
        JsonArray own = tags.tagsOf(p);
        if (own.size() > 0) out.add("Tag", own.get(0));
        return out;
    }

    Object adminVisitor(Req q) {
        return adminVisitor(get(q.id(), VISITOR));
    }

    Object createVisitor(Req q) {
        JsonObject body = q.bodyObject();
        JsonObject visitor = create(VISITOR, body);
        if (Json.has(body, "Tag")) tags.assign(visitor, Json.array(List.of(body.get("Tag"))));
        return adminVisitor(visitor);
    }

    Object updateVisitor(Req q) {
        JsonObject person = get(q.id(), VISITOR);
        update(person, q.bodyObject());
        return adminVisitor(person);
    }

    Object archiveVisitor(Req q) {
        JsonObject person = get(q.id(), VISITOR);
        archive(person);
        return shaped(Shapes.VISITOR, person);
    }

    /** AdminVisitorResidentsListData: the residents the visitor may visit. */
    Object visitedResidents(Req q) {
        JsonObject person = get(q.id(), VISITOR);
        JsonObject body = q.bodyObject();
        List<Integer> ids = Json.ints(body, Json.has(body, "ResidentIds") ? "ResidentIds" : "PatientIds");
        for (int id : ids) get(id, RESIDENT);
        person.add("PatientIds", Json.intArray(ids));
        return Req.NO_CONTENT;
    }

    // ----- ContactApi -----

    JsonObject adminContact(JsonObject p) {
        return shaped(Shapes.ADMIN_CONTACT, p);
    }

    Object contacts(Req q) {
        return active(CONTACT).stream().map(this::adminContact).collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    Object adminContact(Req q) {
        return adminContact(get(q.id(), CONTACT));
    }

    Object createContact(Req q) {
        return adminContact(create(CONTACT, q.bodyObject()));
    }

    Object updateContact(Req q) {
        JsonObject person = get(q.id(), CONTACT);
        update(person, q.bodyObject());
        return adminContact(person);
    }

    Object archiveContact(Req q) {
        JsonObject person = get(q.id(), CONTACT);
        archive(person);
        return adminContact(person);
    }

    Object deleteContact(Req q) {
        JsonObject person = get(q.id(), CONTACT);
        tags.assign(person, new JsonArray());
        store.delete("persons", q.id());
        return adminContact(person);
    }
}
