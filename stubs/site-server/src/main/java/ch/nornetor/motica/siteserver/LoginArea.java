package ch.nornetor.motica.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;

/**
 * Site check, device registration, login and session, staff status, licence answers.
 * A login needs a request signed with the staff member's seeded password (see Signature) and
 * gives a session id; the licence endpoints answer from the seeded limits only.
 * Part of the site-server stand-in (see README.md).
 */
final class LoginArea {
    /** Registration statuses of ClientData(V2): unregistered, ready, already connected, blocked. */
    static final int UNREGISTERED = 2216;
    static final int READY = 2217;
    static final int CONNECTED = 2218;
    static final int BLOCKED = 2219;
    /** The client type the app registers with; other types are partners'. */
    static final int APP_CLIENT = 2631;
    private static final Set<String> CLIENT_FIELDS = Set.of("DeviceId", "Version", "Type", "Comment", "DisplayName",
            "NotificationId", "PhoneNumber", "GroupIds", "PersonId", "RoleId", "Imei", "EnrollmentId");

    private final Store store;
    private final Sessions sessions;
    private final Persons persons;
    private final StaffArea staff;
    private final SecureRandom random = new SecureRandom();

    LoginArea(Store store, Sessions sessions, Persons persons, StaffArea staff) {
        this.store = store;
        this.sessions = sessions;
        this.persons = persons;
        this.staff = staff;
    }

    Object ping(Req q) {
        return "Pong"; // the answer the app's PingWorker takes for a reachable site
    }

    /** SiteInfoData, the first call of the app's site check. */
    Object siteInfo(Req q) {
        return Shapes.SITE_INFO.of(store.site);
    }

    // ----- device registration -----

    private JsonObject register(JsonObject body) {
        JsonObject client = store.find("clients", Json.num(body, "Id", -1));
        if (client == null && Json.has(body, "DeviceId")) {
            client = store.all("clients").stream()
                    .filter(c -> Json.str(c, "DeviceId", "").equals(Json.str(body, "DeviceId", null)))
                    .findFirst().orElse(null);
        }
        if (client == null) {
            client = new JsonObject();
            client.addProperty("Hash", HexFormat.of().formatHex(random.generateSeed(16)));
            client.addProperty("Status", READY);
            client.addProperty("Archived", Persons.ACTIVE);
            client = store.insert("clients", client);
        } else if (Json.has(body, "Hash") && !Json.str(body, "Hash", "").equals(Json.str(client, "Hash", ""))) {
            JsonObject refused = client.deepCopy();
            refused.addProperty("Status", UNREGISTERED);
            refused.remove("Hash");
            return refused;
        }
        for (String field : CLIENT_FIELDS) {
            if (Json.has(body, field)) client.add(field, body.get(field));
        }
        JsonObject answer = client.deepCopy();
        int id = Json.num(client, "Id", -1);
        boolean connected = sessions.all().stream().anyMatch(s -> s.clientId == id);
        if (Json.num(client, "Status", READY) != BLOCKED && connected) answer.addProperty("Status", CONNECTED);
        return answer;
    }

    Object registerDevice(Req q) {
        return Shapes.CLIENT.of(register(q.bodyObject()));
    }

    Object registerDeviceV2(Req q) {
        return Shapes.CLIENT_V2.of(register(q.bodyObject()));
    }

    Object client(Req q) {
        return Shapes.CLIENT_V2.of(store.get("clients", q.id()));
    }

    // ----- staff selection and login -----

    /**
     * StaffLoginData of the active staff holding a role of the type asked for, or of every active staff member for
     * 2901 (the type that the app's RoleChecker lets see every role, and the one the login asks for); never a password.
     */
    Object staffList(Req q) {
        Integer roleType = q.intQuery("roleType");
        JsonArray out = new JsonArray();
        for (JsonObject member : persons.active(Persons.STAFF)) {
            JsonArray roles = staff.rolesOf(member);
            boolean fits = roleType == null || roleType == 2901;
            for (int i = 0; i < roles.size(); i++) {
                fits |= Json.num(roles.get(i).getAsJsonObject(), "Type", -1) == roleType;
            }
            if (!fits) continue;
            JsonObject login = Shapes.STAFF_LOGIN.of(member);
            login.add("Roles", roles);
            login.remove("Password");
            Sessions.Session session = sessions.ofStaff(Json.num(member, "Id", -1));
            login.addProperty("IsLogged", session != null);
            login.addProperty("CurrentRoleId", session != null ? session.roleId
                    : roles.isEmpty() ? -1 : Json.num(roles.get(0).getAsJsonObject(), "Id", -1));
            out.add(login);
        }
        return out;
    }

    /** Answered only to a request signed with the right password; the app then saves the login. */
    Object testRunning(Req q) {
        return Json.str(store.get("persons", q.signedStaffId), "DisplayName", "");
    }

    Object login(Req q) {
        JsonObject body = q.bodyObject();
        return open(q.signedStaffId, Json.num(body, "RoleId", -1), Json.ints(body, "GroupIds"),
                Json.num(body, "ClientId", -1), Json.str(body, "ClientHash", null));
    }

    Object loginV2(Req q) {
        JsonObject body = q.bodyObject();
        long id = open(q.signedStaffId, Json.num(body, "RoleId", -1), Json.ints(body, "CareUnitsId"),
                Json.num(body, "ClientId", -1), Json.str(body, "ClientHash", null));
        JsonObject client = store.find("clients", Json.num(body, "ClientId", -1));
        if (client != null && Json.has(body, "FirebaseToken")) client.add("NotificationId", body.get("FirebaseToken"));
        return id;
    }

    private long open(int staffId, int roleId, List<Integer> groupIds, int clientId, String clientHash) {
        JsonObject member = store.get("persons", staffId);
        List<Integer> roles = Json.ints(member, "RoleIds");
        if (roleId <= 0) roleId = roles.isEmpty() ? -1 : roles.get(0);
        if (!roles.contains(roleId)) throw new Req.HttpError(403, "role " + roleId + " is not the user's");
        JsonObject client = store.find("clients", clientId);
        if (client != null && (Json.num(client, "Status", READY) == BLOCKED
                || clientHash != null && !clientHash.equals(Json.str(client, "Hash", "")))) {
            throw new Req.HttpError(403, "device " + clientId + " refused");
        }
        if (partner(client)) {
            if (partnerSessions(staffId) >= Json.num(store.licence, "MaxSessionsPartner", 0)) {
                throw new Req.HttpError(403, "the licence's partner sessions are all in use");
            }
        } else if (sessions.countOthers(staffId) >= Json.num(store.licence, "MaxSessions", 0)) {
            throw new Req.HttpError(403, "the licence's sessions are all in use");
        }
        List<Integer> groups = new ArrayList<>();
        for (int id : groupIds) if (store.find("groups", id) != null) groups.add(id);
        return sessions.open(staffId, roleId, groups, client == null ? -1 : clientId).id;
    }

    private static boolean partner(JsonObject client) {
        return client != null && Json.num(client, "Type", APP_CLIENT) != APP_CLIENT;
    }

    private int partnerSessions(int exceptStaffId) {
        return (int) sessions.all().stream()
                .filter(s -> s.staffId != exceptStaffId && partner(store.find("clients", s.clientId))).count();
    }

    Object logout(Req q) {
        sessions.close(q.session);
        return Req.NO_CONTENT;
    }

    /** setStaffStatus, staffStatus and the keep-alive staffStatusCall: stores and echoes the status. */
    Object staffStatus(Req q) {
        JsonObject body = q.bodyObject();
        if (Json.has(body, "Status")) q.session.status = Json.num(body, "Status", -1);
        JsonObject client = store.find("clients", q.session.clientId);
        if (client != null && Json.has(body, "NotificationId")) client.add("NotificationId", body.get("NotificationId"));
        JsonObject answer = Shapes.STAFF_STATUS.of(Json.obj("Status", q.session.status,
                "InCall", body.get("InCall"), "ScreenState", body.get("ScreenState")));
        return answer;
    }

    Object phoneScreen(Req q) {
        q.session.phoneScreen = q.boolQuery("enabled");
        return Req.NO_CONTENT;
    }

    // ----- LicenceApi: true only while the seeded limit is not reached -----

    Object maxUsers(Req q) {
        return persons.active(Persons.STAFF).size() < Json.num(store.licence, "MaxUsers", 0);
    }

    Object maxSessions(Req q) {
        int own = q.session == null ? -1 : q.session.staffId;
        return sessions.countOthers(own) < Json.num(store.licence, "MaxSessions", 0);
    }

    Object maxSessionsPartner(Req q) {
        int own = q.session == null ? -1 : q.session.staffId;
        return partnerSessions(own) < Json.num(store.licence, "MaxSessionsPartner", 0);
    }
}
