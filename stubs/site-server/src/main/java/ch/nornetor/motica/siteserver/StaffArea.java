package ch.nornetor.motica.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Staff members, site referents and actuators: the persons the admin screens manage beside
 * residents, visitors and contacts. Creating staff obeys the licence's MaxUsers.
 * Part of the site-server stand-in (see README.md).
 */
final class StaffArea {
    private final Store store;
    private final Sessions sessions;
    private final Persons persons;
    private final Tags tags;

    StaffArea(Store store, Sessions sessions, Persons persons, Tags tags) {
        this.store = store;
        this.sessions = sessions;
        this.persons = persons;
        this.tags = tags;
    }

    JsonArray rolesOf(JsonObject staff) {
        JsonArray roles = new JsonArray();
        for (int id : Json.ints(staff, "RoleIds")) {
            JsonObject role = store.find("roles", id);
            if (role != null) roles.add(Shapes.ROLE.of(role));
        }
        return roles;
    }

    // ----- StaffApi -----

    Object allStaff(Req q) {
        JsonArray out = new JsonArray();
        persons.active(Persons.STAFF).forEach(p -> out.add(persons.shaped(Shapes.STAFF, p)));
        return out;
    }

    Object staff(Req q) {
        return persons.shaped(Shapes.STAFF, persons.get(q.id(), Persons.STAFF));
    }

    JsonObject adminStaff(JsonObject staff) {
        JsonObject out = persons.shaped(Shapes.ADMIN_STAFF, staff);
        out.add("Roles", rolesOf(staff));
        out.add("Tags", tags.tagsOf(staff));
        return out;
    }

    Object adminStaff(Req q) {
        return adminStaff(persons.get(q.id(), Persons.STAFF));
    }

    /** The staff member's rights on groups (AccessRightData). */
    Object groupRights(Req q) {
        JsonObject staff = persons.get(q.id(), Persons.STAFF);
        return Json.has(staff, "AccessRights") ? staff.get("AccessRights") : new JsonArray();
    }

    Object createStaff(Req q) {
        int maxUsers = Json.num(store.licence, "MaxUsers", 0);
        if (persons.active(Persons.STAFF).size() >= maxUsers) {
            throw new Req.HttpError(403, "the licence allows " + maxUsers + " users");
        }
        JsonObject body = q.bodyObject();
        if (Json.str(body, "Password", "").isEmpty()) throw Req.badRequest("a new staff member needs a password");
        JsonObject staff = persons.create(Persons.STAFF, body);
        if (Json.has(body, "Roles")) staff.add("RoleIds", roleIds(body.getAsJsonArray("Roles")));
        return adminStaff(staff);
    }

    Object changePassword(Req q) {
        JsonObject staff = persons.get(q.id(), Persons.STAFF);
        JsonObject body = q.bodyObject();
        if (!Json.str(body, "OldPassword", "").equals(Json.str(staff, "Password", null))) {
            throw new Req.HttpError(403, "the old password is wrong");
        }
        String password = Json.str(body, "Password", "");
        if (password.isEmpty()) throw Req.badRequest("the new password is empty");
        staff.addProperty("Password", password);
        return Req.NO_CONTENT;
    }

    Object deleteStaff(Req q) {
        JsonObject staff = persons.get(q.id(), Persons.STAFF);
        JsonObject answer = adminStaff(staff);
        tags.assign(staff, new JsonArray());
        store.delete("persons", q.id());
        endSession(q.id());
        return answer;
    }

    Object archiveStaff(Req q) {
        JsonObject staff = persons.get(q.id(), Persons.STAFF);
        persons.archive(staff);
        endSession(q.id());
        return adminStaff(staff);
    }

    private void endSession(int staffId) {
        Sessions.Session session = sessions.ofStaff(staffId);
        if (session != null) sessions.close(session);
    }

    private JsonArray roleIds(JsonArray roles) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject role : Json.objects(roles)) ids.add(Json.num(store.get("roles", Json.num(role, "Id", -1)), "Id", -1));
        return Json.intArray(ids);
    }

    Object roles(Req q) {
        return rolesOf(persons.get(q.id(), Persons.STAFF));
    }

    Object saveRoles(Req q) {
        JsonObject staff = persons.get(q.id(), Persons.STAFF);
        staff.add("RoleIds", roleIds(q.bodyArray()));
        return rolesOf(staff);
    }

    // ----- site referents -----

    private JsonArray referents() {
        JsonArray out = new JsonArray();
        for (JsonObject p : store.where("persons", p -> Json.bool(p, "IsReferent") && !Json.bool(p, "Archived"))) {
            JsonObject referent = persons.shaped(Shapes.SITE_REFERENT, p);
            JsonObject main = Json.has(p, "MainPhoneNumber") ? p.getAsJsonObject("MainPhoneNumber") : null;
            referent.addProperty("MainPhoneId", main == null ? -1 : Json.num(main, "Id", -1));
            out.add(referent);
        }
        return out;
    }

    Object getReferents(Req q) {
        return referents();
    }

    /** Makes the listed persons the site's referents, with their responsibilities (DalviNix). */
    Object saveReferents(Req q) {
        Set<Integer> listed = new HashSet<>();
        List<JsonObject> body = Json.objects(q.bodyArray());
        for (JsonObject referent : body) {
            JsonObject person = store.get("persons", Json.num(referent, "Id", -1));
            listed.add(Json.num(person, "Id", -1));
            person.addProperty("IsReferent", true);
            person.add("DalviNix", Json.intArray(Json.ints(referent, "DalviNix")));
        }
        store.all("persons").stream().filter(p -> !listed.contains(Json.num(p, "Id", -1)))
                .forEach(p -> p.addProperty("IsReferent", false));
        return referents();
    }

    // ----- ActuatorApi -----

    private JsonObject actuator(JsonObject p) {
        JsonObject out = persons.shaped(Shapes.ACTUATOR, p);
        if (!Json.has(p, "DisplayName") && Json.has(p, "Name")) out.add("DisplayName", p.get("Name"));
        return out;
    }

    Object actuators(Req q) {
        JsonArray out = new JsonArray();
        persons.active(Persons.ACTUATOR).forEach(p -> out.add(actuator(p)));
        return out;
    }

    Object actuator(Req q) {
        return actuator(persons.get(q.id(), Persons.ACTUATOR));
    }

    Object archiveActuator(Req q) {
        JsonObject actuator = persons.get(q.id(), Persons.ACTUATOR);
        persons.archive(actuator);
        return actuator(actuator);
    }

    JsonObject adminActuator(JsonObject p) {
        JsonObject out = persons.shaped(Shapes.ADMIN_ACTUATOR, p);
        out.add("Tags", tags.tagsOf(p));
        JsonArray labels = new JsonArray();
        for (int id : Json.ints(p, "LabelsIds")) {
            JsonObject label = store.find("labels", id);
            if (label != null) labels.add(Shapes.LABEL.of(label));
        }
        out.add("Labels", labels);
        JsonObject room = store.find("locations", Json.num(p, "RoomLocationId", -1));
        out.addProperty("RoomName", room == null ? "" : Json.str(room, "DisplayName", ""));
        return out;
    }

    Object adminActuator(Req q) {
        return adminActuator(persons.get(q.id(), Persons.ACTUATOR));
    }

    Object createActuator(Req q) {
        JsonObject body = q.bodyObject();
        JsonObject actuator = persons.create(Persons.ACTUATOR, body);
        if (Json.has(body, "Labels")) {
            List<Integer> ids = new ArrayList<>();
            Json.objects(body.getAsJsonArray("Labels")).forEach(l -> ids.add(Json.num(l, "Id", -1)));
            actuator.add("LabelsIds", Json.intArray(ids));
        }
        return adminActuator(actuator);
    }

    /** AdminActuatorTagsResponse: the actuator's tags, main tag and room location. */
    private JsonObject actuatorTags(JsonObject p) {
        return Json.obj("Tags", tags.tagsOf(p), "MainTagId", Json.num(p, "MainTagId", -1),
                "RoomLocationId", Json.num(p, "RoomLocationId", -1));
    }

    Object actuatorTags(Req q) {
        return actuatorTags(persons.get(q.id(), Persons.ACTUATOR));
    }

    Object saveActuatorTags(Req q) {
        JsonObject actuator = persons.get(q.id(), Persons.ACTUATOR);
        JsonObject body = q.bodyObject();
        if (Json.has(body, "Tags")) tags.assign(actuator, body.getAsJsonArray("Tags"));
        for (String field : new String[] {"MainTagId", "RoomLocationId"}) {
            if (Json.has(body, field)) actuator.add(field, body.get(field));
        }
        return actuatorTags(actuator);
    }
}
