package ch.nornetor.motica.siteserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The wire shapes of the app's DTOs (their @SerializedName names), each field with the value sent
 * when a record lacks it. Gson fills a Kotlin non-null field with null when the JSON omits it, so
 * every non-null field of the app's class has a default here. Fields a handler computes (lists of
 * nested objects, names of linked records) are added by the handler after {@link Shape#of}.
 * Part of the site-server stand-in (see README.md).
 */
final class Shapes {
    private Shapes() { }

    static final class Shape {
        private final Map<String, JsonElement> fields = new LinkedHashMap<>();

        private Shape(Object... pairs) {
            for (int i = 0; i < pairs.length; i += 2) fields.put((String) pairs[i], Json.value(pairs[i + 1]));
        }

        /** The record cut to this shape, missing fields taking their default. */
        JsonObject of(JsonObject record) {
            JsonObject out = new JsonObject();
            fields.forEach((name, fallback) -> {
                JsonElement value = Json.has(record, name) ? record.get(name) : fallback;
                if (!value.isJsonNull()) out.add(name, value.deepCopy());
            });
            return out;
        }

        JsonArray list(Iterable<JsonObject> records) {
            JsonArray out = new JsonArray();
            records.forEach(r -> out.add(of(r)));
            return out;
        }
    }

    private static JsonArray empty() {
        return new JsonArray();
    }

    // ----- site, login, session (app.model2) -----
    static final Shape SITE_INFO = new Shape("DisplayName", "", "FullName", null, "Language", "en", "Version", null,
            "Picture", null, "LicenceType", 0, "LicenceStatus", 0);
    static final Shape CLIENT = new Shape("Id", -1, "DeviceId", null, "Version", null, "Status", 2216, "Type", -1,
            "Comment", null, "DisplayName", null, "Archived", 1, "NotificationId", null, "PhoneNumber", null,
            "GroupIds", empty(), "PersonId", -1, "RoleId", -1, "PictureId", null, "Hash", null,
            "LockscreenDisplayed", null, "CustomText", null);
    static final Shape CLIENT_V2 = new Shape("Id", -1, "DeviceId", null, "Version", null, "Status", 2216, "Type", -1,
            "DisplayName", null, "Archived", 1, "NotificationId", null, "PhoneNumber", null, "Hash", null,
            "LockscreenDisplayed", null, "CustomText", null, "Imei", "", "EnrollmentId", "");
    static final Shape STAFF_STATUS = new Shape("Status", -1, "InCall", null, "ScreenState", 0,
            "NotConfirmedAlarmNotifications", empty(), "NotConfirmedMessageNotifications", empty(),
            "NotConfirmedContactableNotifications", empty(), "NotConfirmedReportNotifications", empty(),
            "NotificationId", null);
    static final Shape STAFF_LOGIN = new Shape("Id", -1, "DisplayName", "", "Type", 2823, "Roles", empty(),
            "Password", null, "CurrentRoleId", -1, "Function", "", "IsLogged", false, "IsInvisible", false);

    // ----- reference data -----
    static final Shape GROUP = new Shape("Id", -1, "DisplayName", "", "CareImagesMail", null, "Type", -1);
    static final Shape ROLE = new Shape("Id", -1, "DisplayName", "", "UseGroups", false, "Type", -1);
    static final Shape RIGHT = new Shape("Id", -1, "DisplayName", "");
    static final Shape ENUM = new Shape("Id", -1, "DisplayName", "", "SiteLanguage", "", "PhoneLanguage", "");
    static final Shape LOCATION = new Shape("Id", -1, "DisplayName", "", "IsRoom", false);
    static final Shape LABEL = new Shape("Id", -1, "DisplayName", "", "ContactsIds", empty(), "Color", null);
    static final Shape RING = new Shape("Id", -1, "DisplayName", "");
    static final Shape HELP_VIDEO = new Shape("Name", "", "Description", "", "Uri", "", "Language", "");
    static final Shape GENERAL_SETTING = new Shape("Id", -1, "DisplayName", "", "Type", "", "Value", "",
            "DefaultValue", "", "ValidationRegex", "");
    static final Shape NOTIFICATION_SETTING = new Shape("Number", 0, "Type", -1, "Volume", 0, "Viber", false,
            "WithTts", false, "RingId", -1);
    static final Shape ALARM_SETTING = new Shape("Id", -1, "Used", false, "IsSensorAlarm", false,
            "IsPersonRequired", false, "DefaultPictureUrl", "", "DisplayName", "");
    static final Shape EMAIL = new Shape("Id", -1, "DisplayName", "", "Email", "");
    static final Shape SMTP = new Shape("Id", -1, "DisplayName", "", "Host", "", "UserName", "", "Password", "",
            "Port", 25, "Ssl", false, "StartTLS", false);
    static final Shape PICTURE = new Shape("Id", -1, "DisplayName", "", "Archived", 1, "Width", 0, "Height", 0,
            "Hash", "", "KeepAspectRatio", false);
    static final Shape REPORT = new Shape("Id", -1, "Uri", "", "StaffId", -1, "DisplayName", "");
    static final Shape COUNTS = new Shape("ActuatorsCount", 0, "ContactsCount", 0, "ResidentsCount", 0,
            "StaffsCount", 0, "VisitorsCount", 0, "TagsCount", 0, "UnassignedTagsCount", 0);

    // ----- persons -----
    static final Shape PERSON = new Shape("Id", -1, "DisplayName", "", "Type", -1, "Picture", "");
    static final Shape STAFF = new Shape("Id", -1, "DisplayName", "", "Picture", null);
    static final Shape VISITOR = STAFF;
    static final Shape RESIDENT = new Shape("Id", -1, "DisplayName", "", "FirstName", "", "LastName", "",
            "RoomNumber", null, "Picture", null, "RoomLocationId", -1);
    static final Shape ADMIN_RESIDENT = new Shape("Id", -1, "FirstName", "", "LastName", "", "DisplayName", "",
            "RoomNumber", "", "IsServiceActivated", false, "IsTamperActivated", false, "RestrictedEscort", false,
            "RealTimeLocation", false, "GroupIds", empty(), "MainPhoneNumber", null, "PhoneNumbers", empty(),
            "MainTagId", -1, "AccessRights", empty(), "PictureId", -1, "Picture", "", "RoomLocationId", null);
    static final Shape ADMIN_STAFF = new Shape("Id", -1, "FirstName", "", "LastName", "", "DisplayName", "",
            "Function", null, "Email", null, "CanEscort", false, "TagUsage", -1, "MainTagId", -1,
            "DalviNix", empty(), "RealTimeLocation", false, "MainPhoneNumber", null, "PhoneNumbers", empty(),
            "GroupIds", empty(), "AccessRights", empty(), "PictureId", -1, "Picture", "");
    static final Shape ADMIN_VISITOR = new Shape("Id", -1, "FirstName", "", "LastName", "", "DisplayName", "",
            "CanEscort", true, "RealTimeLocation", false, "MainPhoneNumber", null, "PhoneNumbers", empty(),
            "PatientIds", empty(), "AccessRights", empty(), "PictureId", -1, "Picture", "");
    static final Shape ADMIN_CONTACT = new Shape("Id", -1, "DisplayName", "", "MainPhoneNumber", null,
            "PhoneNumbers", empty(), "PictureId", -1, "Picture", "", "LabelsIds", empty());
    static final Shape LOCATED_RESIDENT = new Shape("PersonId", -1, "PersonName", "", "PersonPictureUrl", null,
            "GroupIds", empty(), "LocationName", null, "Address", null, "Latitude", null, "Longitude", null,
            "PhoneNumbers", empty(), "DefaultPhoneNumber", null);
    static final Shape CONTACTABLE = new Shape("Id", -1, "DisplayName", "", "Type", -1, "Picture", null,
            "PhoneNumbers", empty(), "MainPhoneId", -1, "IsOnPhone", false, "Status", -1, "Function", null,
            "GroupIds", empty(), "RoleIds", empty(), "CurrentRoleId", -1, "LabelIds", empty(),
            "PreferredContactPosition", -1, "SessionPhoneNumber", null, "Archived", 1, "RealTimeLocation", false,
            "LocationId", null);
    static final Shape SITE_REFERENT = new Shape("Id", -1, "DisplayName", "", "Type", 2826, "Picture", null,
            "MainPhoneId", -1, "PhoneNumbers", empty(), "Email", null, "DalviNix", empty());
    static final Shape ACTUATOR = new Shape("Id", -1, "DisplayName", "", "GroupIds", empty(), "MainTagId", -1,
            "Description", "", "RoomLocationId", -1, "RoomNumber", null, "Picture", "");
    /** AdminActuatorResponse: the app's class is missing, so these names follow its siblings. */
    static final Shape ADMIN_ACTUATOR = new Shape("Id", -1, "AccessRights", empty(), "IsActive", 1,
            "SensorStatuses", -1, "BatteryLevelPercent", -1, "Name", "", "Description", "", "GroupIds", empty(),
            "RoomNumber", "", "RoomLocationId", -1, "MainTagId", -1, "EntersAlarmDelay", 0,
            "PhoneNumbers", empty(), "LeavesAlarmDelay", 0, "Picture", "", "IsMute", false,
            "InternalBatteryPercent", -1, "StrengthLevel", -1, "MainPhoneNumber", null, "Version", -1,
            "DisplayName", "", "RoomName", "", "PictureId", -1);
    static final Shape SMARTWATCH = new Shape("Id", -1, "DisplayName", "", "Status", 0, "PictureId", -1, "Type", 3200,
            "Owner", -1, "Uid", "", "Address", "", "PhoneNumber", "", "UrgencyNumber", "", "Longitude", -1.0,
            "Latitude", -1.0, "HomeLongitude", -1.0, "HomeLatitude", -1.0, "Battery", -1, "IMEI", "",
            "PictureUri", "", "IsLost", false);

    // ----- tags (app.tags5, app.tag.data) -----
    static final Shape TAG = new Shape("Id", -1, "DisplayName", "", "Uid", "", "RadioId", -1, "FirmwareVersion", "",
            "HardwareVersion", "", "LocationId", -1, "OwnerId", -1, "LostTime", "1970-01-01T00:00:00Z",
            "PendingDataCount", 0, "TestMode", 0xd48, "IsUpdating", false, "AlarmType", -1, "BatteryLow", false,
            "Used", false, "Type", -1, "Picture", null, "Status", -1);
    static final Shape TAG_USAGE = new Shape("Id", -1, "DisplayName", "", "Icon", "", "SupportedAlarmTypes", empty(),
            "DefaultAlarmType", -1, "DefaultChoice", false, "ShowTagType", false);

    // ----- alarms, messages, calls -----
    static final Shape ALARM = new Shape("Id", -1, "DisplayName", "", "EscalationLevel", -1, "LocationName", null,
            "Latitude", null, "Longitude", null, "Type", -1, "Status", -1, "PerformerName", null, "PerformerId", -1,
            "IconUrl", "", "OpenTime", "1970-01-01T00:00:00Z", "PriorityLevel", -1, "HasBeenDeviated", false,
            "CanBeClosedbyPhone", false, "CanBeClosedbyLDU", false, "PhoneNumber", null,
            "SourcePersonPictureUrl", null, "Duration", -1, "PersonSourceId", -1, "LocationId", -1);
    static final Shape ALARM_EVENT = new Shape("Id", -1, "AlarmId", -1, "IconUrl", "", "Location", null,
            "Time", "1970-01-01T00:00:00Z", "Type", -1, "SourcePerson", null, "Notifications", empty());
    static final Shape MESSAGE = new Shape("Id", -1, "StaffId", -1, "Content", "", "PictureId", null,
            "PictureUri", "", "Date", "1970-01-01T00:00:00Z", "Duration", -1, "IsPriority", false, "TtsEnabled", false,
            "DestinationGroups", empty(), "DestinationRoles", empty(), "Archived", 1, "Status", -1, "SenderId", -1);
    static final Shape COMMUNICATION = new Shape("Id", -1, "Status", -1, "EmitterId", null, "EmitterName", null,
            "EmitterPhoneNumber", "", "ReceiverId", null, "ReceiverName", null, "ReceiverPhoneNumber", "",
            "StartTime", null, "EndTime", null, "TransferedToId", null);
    static final Shape CALL_LOG_ITEM = new Shape("Id", -1, "DisplayName", "", "Status", -1, "Type", -1,
            "EmitterId", -1, "EmitterName", "", "EmitterPhoneNumber", "", "ReceiverId", -1, "ReceiverName", "",
            "ReceiverPhoneNumber", "", "TransferedToId", -1, "StartTime", "", "EndTime", "");
}
