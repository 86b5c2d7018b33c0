package ch.nornetor.motica.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * The site's own data: enums, groups, roles and rights, locations, messages, labels, settings,
 * rings, help videos, pictures and the downloadable files, and the admin counts.
 * Part of the site-server stand-in (see README.md).
 */
final class SiteArea {
    private final Store store;
    private final Persons persons;

    SiteArea(Store store, Persons persons) {
        this.store = store;
        this.persons = persons;
    }

    private static JsonArray list(Shapes.Shape shape, List<JsonObject> records) {
        return shape.list(records);
    }

    // ----- EnumApi, staff responsibilities -----

    private JsonObject enumData(JsonObject record, String phoneLanguage) {
        JsonObject names = record.getAsJsonObject("Names");
        String site = Json.str(store.site, "Language", "en");
        String fallback = names.keySet().isEmpty() ? "" : names.get(names.keySet().iterator().next()).getAsString();
        String siteName = Json.str(names, site, fallback);
        String phoneName = Json.str(names, phoneLanguage, siteName);
        return Json.obj("Id", Json.num(record, "Id", -1), "DisplayName", phoneName, "SiteLanguage", siteName,
                "PhoneLanguage", phoneName);
    }

    /** Every enum, named in the site's language and in the phone's. */
    Object enums(Req q) {
        String language = q.query.getOrDefault("phoneLanguage", Json.str(store.site, "Language", "en"));
        JsonArray out = new JsonArray();
        store.all("enums").forEach(e -> out.add(enumData(e, language)));
        return out;
    }

    /** The responsibilities a site referent can hold (StaffApi.getStaffTags). */
    Object responsibilities(Req q) {
        JsonArray out = new JsonArray();
        store.where("enums", e -> "Responsibility".equals(Json.str(e, "Category", ""))).forEach(e -> out.add(enumData(e, "")));
        return out;
    }

    // ----- groups, roles, rights -----

    Object loginGroups(Req q) {
        return list(Shapes.GROUP, store.where("groups", g -> Json.bool(g, "LoginSelectable")));
    }

    Object groups(Req q) {
        return list(Shapes.GROUP, store.all("groups"));
    }

    /** The access rights that can be given on persons (AccessRightData). */
    Object accessRights(Req q) {
        JsonArray out = new JsonArray();
        store.all("accessRights").forEach(r -> {
            JsonObject copy = r.deepCopy();
            copy.remove("Id");
            out.add(copy);
        });
        return out;
    }

    /** All roles, or with used=true those that an active staff member holds. */
    Object roles(Req q) {
        boolean used = q.boolQuery("used");
        return list(Shapes.ROLE, store.where("roles", r -> !used || persons.active(Persons.STAFF).stream()
                .anyMatch(s -> Json.ints(s, "RoleIds").contains(Json.num(r, "Id", -1)))));
    }

    Object roleRights(Req q) {
        JsonArray out = new JsonArray();
        for (int id : Json.ints(store.get("roles", q.id()), "Rights")) {
            JsonObject right = store.find("rights", id);
            if (right != null) out.add(Shapes.RIGHT.of(right));
        }
        return out;
    }

    // ----- LocationApi -----

    Object locations(Req q) {
        return list(Shapes.LOCATION, store.where("locations", l -> !Json.bool(l, "Archived")));
    }

    Object location(Req q) {
        return Shapes.LOCATION.of(store.get("locations", q.id()));
    }

    Object locationHistory(Req q) {
        return list(Shapes.LOCATION, store.all("locations"));
    }

    /** Rooms no active resident lives in, and the room given (the one being edited). */
    Object availableRooms(Req q) {
        String given = q.path.get("id");
        int keep = given != null && given.matches("-?\\d+") ? Integer.parseInt(given) : -1;
        List<JsonObject> residents = persons.active(Persons.RESIDENT);
        return list(Shapes.LOCATION, store.where("locations", l -> Json.bool(l, "IsRoom") && !Json.bool(l, "Archived")
                && (Json.num(l, "Id", -1) == keep
                    || residents.stream().noneMatch(r -> Json.num(r, "RoomLocationId", -1) == Json.num(l, "Id", -1)))));
    }

    // ----- MessageApi -----

    private boolean visible(JsonObject message, Sessions.Session session) {
        List<Integer> groups = Json.ints(message, "DestinationGroups");
        List<Integer> roles = Json.ints(message, "DestinationRoles");
        return Json.num(message, "SenderId", -1) == session.staffId
                || (groups.isEmpty() && roles.isEmpty())
                || roles.contains(session.roleId)
                || groups.stream().anyMatch(session.groupIds::contains);
    }

    private JsonObject messageData(JsonObject message, Sessions.Session session) {
        JsonObject out = Shapes.MESSAGE.of(message);
        out.addProperty("isRead", Json.num(message, "SenderId", -1) == session.staffId
                || Json.ints(message, "ReadBy").contains(session.staffId));
        return out;
    }

    /** The active messages sent to the caller's groups or role, or by the caller, newest first. */
    Object messages(Req q) {
        JsonArray out = new JsonArray();
        store.where("messages", m -> Json.num(m, "Archived", Persons.ACTIVE) != Persons.ARCHIVED && visible(m, q.session))
                .stream().sorted(Comparator.comparing((JsonObject m) -> Json.str(m, "Date", "")).reversed())
                .forEach(m -> out.add(messageData(m, q.session)));
        return out;
    }

    Object createMessage(Req q) {
        JsonObject body = q.bodyObject();
        if (Json.str(body, "Content", "").isBlank() && !Json.has(body, "PictureId")) throw Req.badRequest("empty message");
        for (int id : Json.ints(body, "DestinationGroups")) store.get("groups", id);
        for (int id : Json.ints(body, "DestinationRoles")) store.get("roles", id);
        JsonObject message = Shapes.MESSAGE.of(body);
        message.remove("Id");
        message.addProperty("StaffId", q.staffId());
        message.addProperty("SenderId", q.staffId());
        message.addProperty("Date", Json.now());
        message.addProperty("Archived", Persons.ACTIVE);
        message.addProperty("Status", 1);
        JsonObject picture = store.find("pictures", Json.num(body, "PictureId", -1));
        if (picture != null) message.add("PictureUri", picture.get("DisplayName"));
        return messageData(store.insert("messages", message), q.session);
    }

    Object archiveMessage(Req q) {
        JsonObject message = store.get("messages", q.id());
        message.addProperty("Archived", Persons.ARCHIVED);
        return messageData(message, q.session);
    }

    // ----- labels, help videos, settings, rings -----

    Object labels(Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject label : store.all("labels")) {
            int id = Json.num(label, "Id", -1);
            JsonObject data = Shapes.LABEL.of(label);
            data.add("ContactsIds", Json.intArray(persons.active(Persons.CONTACT).stream()
                    .filter(c -> Json.ints(c, "LabelsIds").contains(id)).map(c -> Json.num(c, "Id", -1)).toList()));
            out.add(data);
        }
        return out;
    }

    Object helpVideos(Req q) {
        return list(Shapes.HELP_VIDEO, store.all("helpVideos"));
    }

    Object generalSettings(Req q) {
        return list(Shapes.GENERAL_SETTING, store.all("generalSettings"));
    }

    Object notificationSettings(Req q) {
        return list(Shapes.NOTIFICATION_SETTING, store.all("notificationSettings"));
    }

    Object emails(Req q) {
        return list(Shapes.EMAIL, store.all("emails"));
    }

    Object smtp(Req q) {
        return list(Shapes.SMTP, store.all("smtp"));
    }

    Object alarmSettings(Req q) {
        return list(Shapes.ALARM_SETTING, store.all("alarmSettings"));
    }

    Object usedAlarmSettings(Req q) {
        return list(Shapes.ALARM_SETTING, store.where("alarmSettings", s -> Json.bool(s, "Used")));
    }

    Object rings(Req q) {
        return list(Shapes.RING, store.all("rings"));
    }

    /** AdminCountsData, counted from the records. */
    Object counts(Req q) {
        List<JsonObject> tags = store.where("tags", t -> !Json.bool(t, "Archived"));
        return Json.obj("ActuatorsCount", persons.active(Persons.ACTUATOR).size(),
                "ContactsCount", persons.active(Persons.CONTACT).size(),
                "ResidentsCount", persons.active(Persons.RESIDENT).size(),
                "StaffsCount", persons.active(Persons.STAFF).size(),
                "VisitorsCount", persons.active(Persons.VISITOR).size(), "TagsCount", tags.size(),
                "UnassignedTagsCount", tags.stream().filter(t -> Json.num(t, "OwnerId", -1) <= 0).count());
    }

    // ----- PictureApi and files -----

    Object partnerPicture(Req q) {
        return Shapes.PICTURE.of(store.get("pictures", Json.num(store.site, "PartnerPictureId", -1)));
    }

    Object picture(Req q) {
        return Shapes.PICTURE.of(store.get("pictures", q.id()));
    }

    /** Multipart: "dto" (PictureData JSON), "file" and "picture" (the image, with its file name). */
    Object uploadPicture(Req q) {
        Map<String, Part> parts = multipart(q);
        Part image = parts.containsKey("picture") ? parts.get("picture") : parts.get("file");
        if (image == null || image.data.length == 0) throw Req.badRequest("no picture in the upload");
        JsonObject dto = parts.containsKey("dto")
                ? JsonParser.parseString(new String(parts.get("dto").data, StandardCharsets.UTF_8)).getAsJsonObject()
                : new JsonObject();
        int width = Json.num(dto, "Width", 0);
        int height = Json.num(dto, "Height", 0);
        try {
            BufferedImage read = ImageIO.read(new ByteArrayInputStream(image.data));
            if (read != null) {
                width = read.getWidth();
                height = read.getHeight();
            }
        } catch (IOException e) {
            // not an image the JDK reads: keep the sizes the client gave
        }
        int id = store.nextId();
        String name = image.fileName;
        String extension = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
        String fileName = "upload-" + id + extension.replaceAll("[^.A-Za-z0-9]", "");
        store.putFile("Images", fileName, image.contentType == null ? "application/octet-stream" : image.contentType, image.data);
        JsonObject picture = store.insert("pictures", Json.obj("Id", id, "DisplayName", fileName,
                "Archived", Json.num(dto, "Archived", Persons.ACTIVE), "Width", width, "Height", height,
                "Hash", Store.sha1(image.data), "KeepAspectRatio", q.boolQuery("keepAspectRatio")));
        return Shapes.PICTURE.of(picture);
    }

    private record Part(String fileName, String contentType, byte[] data) { }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static Map<String, Part> multipart(Req q) {
        Matcher boundary = BOUNDARY.matcher(q.contentType == null ? "" : q.contentType);
        if (!boundary.find()) throw Req.badRequest("not multipart/form-data");
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = q.rawBody;
        Map<String, Part> parts = new HashMap<>();
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) break;
            byte[] crlf2 = {'\r', '\n', '\r', '\n'};
            int headersEnd = indexOf(body, crlf2, headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            String type = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (name.find()) {
                parts.put(name.group(1), new Part(fileName.find() ? fileName.group(1) : null, type,
                        Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2))));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    Object image(Req q) {
        return store.file("Images", q.text("name"));
    }

    Object report(Req q) {
        return store.file("Reports", q.text("name"));
    }

    Object ring(Req q) {
        return store.file("Rings", q.text("name"));
    }
}
