package ch.nornetor.motica.siteserver;

import static ch.nornetor.motica.siteserver.Router.Access.PUBLIC;
import static ch.nornetor.motica.siteserver.Router.Access.SESSION;
import static ch.nornetor.motica.siteserver.Router.Access.SIGNED;

/**
 * The routing table of the site-server stand-in, all in one place: each endpoint of the app's
 * Retrofit interfaces (api/*.kt), the paths chosen here for the interfaces the app calls but does
 * not declare (LoginApi, AlarmApi, StaffApi, TagApi, ...; survey section X1.2, path style
 * Smart/Area/Action), and the file downloads of ApiClient.fetchBytes and Glide.
 * Access: PUBLIC needs nothing; SIGNED needs an Authorization header signed with the staff member's
 * password (see Signature); SESSION needs the Session header of a login. To rename a path, change it
 * here.
 */
final class Routes {
    private Routes() { }

    static Router table(Store store, Sessions sessions) {
        Persons persons = new Persons(store, sessions);
        Tags tags = new Tags(store, persons);
        persons.tags = tags;
        StaffArea staff = new StaffArea(store, sessions, persons, tags);
        LoginArea login = new LoginArea(store, sessions, persons, staff);
        AlarmArea alarms = new AlarmArea(store, persons);
        SiteArea site = new SiteArea(store, persons);
        Router r = new Router();

        // PingApi, SiteConfigApi (fetchSites, getSiteConfig)
        r.add("GET", "Smart/Util/Ping", PUBLIC, login::ping);
        r.add("GET", "Smart/Site/Info", PUBLIC, login::siteInfo);
        r.add("GET", "Smart/Site/Config", PUBLIC, login::siteInfo);
        // LoginApi
        r.add("POST", "Smart/Clients/Register", PUBLIC, login::registerDevice);
        r.add("POST", "Smart/Clients/V2/Register", PUBLIC, login::registerDeviceV2);
        r.add("GET", "Smart/Clients/V2/{id}", SESSION, login::client);                        // emailStatus
        r.add("GET", "Smart/Staffs/Login", PUBLIC, login::staffList);                  // ?language=&roleType=
        r.add("GET", "Smart/Login/TestRunning", SIGNED, login::testRunning);
        r.add("POST", "Smart/Login", SIGNED, login::login);
        r.add("POST", "Smart/Login/V2", SIGNED, login::loginV2);
        r.add("GET", "Smart/Logout", SESSION, login::logout);                     // ?remote=
        r.add("PUT", "Smart/Staffs/Status", SESSION, login::staffStatus);                 // setStaffStatus, staffStatus, staffStatusCall
        r.add("PUT", "Smart/Clients/PhoneScreenStatus", SESSION, login::phoneScreen);            // ?enabled=
        // LicenceApi
        r.add("GET", "Smart/Licence/MaxUsers", PUBLIC, login::maxUsers);
        r.add("GET", "Smart/Licence/MaxSessionsPartner", PUBLIC, login::maxSessionsPartner);
        r.add("GET", "Smart/Licence/MaxSessions", PUBLIC, login::maxSessions);

        // EnumApi, GroupApi, AccessRightApi, RoleApi
        r.add("GET", "Smart/Enums", PUBLIC, site::enums);                                  // ?phoneLanguage=
        r.add("GET", "Smart/LoginGroups", PUBLIC, site::loginGroups);
        r.add("GET", "Smart/Groups", SESSION, site::groups);
        r.add("GET", "Smart/AccessRights", SESSION, site::accessRights);
        r.add("GET", "Smart/Roles", SESSION, site::roles);                                 // ?used= (getRoles, getRolesLiveData)
        r.add("GET", "Smart/Roles/{id}/Rights", SESSION, site::roleRights);
        // LocationApi
        r.add("GET", "Smart/Locations", SESSION, site::locations);
        r.add("GET", "Smart/Locations/{id}", SESSION, site::location);
        r.add("GET", "Smart/Locations/AvailableRooms/{id}", SESSION, site::availableRooms);
        r.add("GET", "Smart/Locations/History", SESSION, site::locationHistory);
        // MessageApi
        r.add("GET", "Smart/Messages", SESSION, site::messages);
        r.add("POST", "Smart/Messages", SESSION, site::createMessage);
        r.add("DELETE", "Smart/Messages/{id}/Archive", SESSION, site::archiveMessage);
        // ContactApi labels, HelpVideoApi, RingApi
        r.add("GET", "Smart/Labels", SESSION, site::labels);
        r.add("GET", "Smart/HelpVideos", PUBLIC, site::helpVideos);
        r.add("GET", "Smart/Rings", SESSION, site::rings);
        // SettingsApi, NotificationSettingsApi, EmailSettingsApi, AlarmSettingsApi
        r.add("GET", "Smart/Settings/General", SESSION, site::generalSettings);
        r.add("GET", "Smart/Settings/Notifications", SESSION, site::notificationSettings);
        r.add("GET", "Smart/Settings/Emails", SESSION, site::emails);
        r.add("GET", "Smart/Settings/Smtp", SESSION, site::smtp);
        r.add("GET", "Smart/AlarmSettings", SESSION, site::usedAlarmSettings);               // getAlarmSettings, alarmSettingsLiveData
        r.add("GET", "Smart/AlarmSettings/All", SESSION, site::alarmSettings);          // alarmSettingsListLiveData: archived too
        // CountApi, PictureApi
        r.add("GET", "Smart/Admin/Counts", SESSION, site::counts);
        r.add("GET", "Smart/Pictures/Partner", PUBLIC, site::partnerPicture);
        r.add("GET", "Smart/Pictures/{id}", SESSION, site::picture);
        r.add("POST", "Smart/Pictures/Upload", SESSION, site::uploadPicture);              // ?keepAspectRatio=&keepOriginalSize=
        // Files (ApiClient.fetchBytes, Glide through ApiClient's client)
        r.add("GET", "Files/Images/{name}", PUBLIC, site::image);
        r.add("GET", "Files/Reports/{name}", PUBLIC, site::report);
        r.add("GET", "Files/Rings/{name}", PUBLIC, site::ring);

        // PersonApi, ContactableApi, person groups and access rights (ResidentApi, VisitorApi)
        r.add("GET", "Smart/Persons", SESSION, persons::persons);                          // ?archived=
        r.add("GET", "Smart/Persons/History", SESSION, persons::personHistory);
        r.add("GET", "Smart/Persons/{id}", SESSION, persons::person);
        r.add("GET", "Smart/Persons/exists", SESSION, persons::nameExists);                // ?displayname=
        r.add("GET", "Smart/Persons/{displayname}/exists", SESSION, persons::nameExists);
        r.add("GET", "Smart/Persons/exists/{displayname}", SESSION, persons::nameExists);
        r.add("DELETE", "Smart/Persons/DeletePicture", SESSION, persons::deleteOwnPicture);
        r.add("GET", "Smart/Persons/{id}/Groups", SESSION, persons::groups);
        r.add("PUT", "Smart/Persons/{id}/Groups", SESSION, persons::saveGroups);
        r.add("GET", "Smart/Persons/{id}/AccessRights", SESSION, persons::accessRights);
        r.add("PUT", "Smart/Persons/{id}/AccessRights", SESSION, persons::saveAccessRights);
        r.add("GET", "Smart/Persons/Contactable", SESSION, persons::contactables);
        r.add("GET", "Smart/Persons/Contactable/{contactableId}", SESSION, persons::contactable);
        // ResidentApi
        r.add("GET", "Smart/Patients", SESSION, persons::residents);
        r.add("GET", "Smart/Patients/V2/Locations", SESSION, persons::residentLocations);
        r.add("GET", "Smart/Patients/{id}", SESSION, persons::adminResident);
        r.add("GET", "Smart/Admin/Resident/{id}", SESSION, persons::adminResident);
        r.add("PUT", "Smart/Patients/{id}", SESSION, persons::updateResident);
        r.add("PUT", "Smart/Admin/Resident/{id}", SESSION, persons::updateResident);
        r.add("DELETE", "Smart/Patients/{id}/Archive", SESSION, persons::archiveResident);
        r.add("POST", "Smart/Admin/Resident", SESSION, persons::createResident);
        r.add("GET", "Smart/Patients/{id}/Tags", SESSION, tags::residentTags);
        r.add("PUT", "Smart/Patients/{id}/Tags", SESSION, tags::saveResidentTags);
        r.add("GET", "Smart/Patients/CanAssignTag", SESSION, tags::canAssign);             // ?radioId=
        r.add("PUT", "Smart/Admin/Resident/{id}/BaseInfos", SESSION, persons::updatePart);
        r.add("PUT", "Smart/Admin/Patients/{id}/Settings", SESSION, persons::updatePart);
        // VisitorApi
        r.add("GET", "Smart/Visitors", SESSION, persons::visitors);
        r.add("GET", "Smart/Visitors/{id}", SESSION, persons::adminVisitor);
        r.add("GET", "Smart/Admin/Visitor/{id}", SESSION, persons::adminVisitor);
        r.add("POST", "Smart/Admin/Visitor", SESSION, persons::createVisitor);             // createAdminVisitor, addVisitor
        r.add("PUT", "Smart/Visitors/{id}", SESSION, persons::updateVisitor);
        r.add("PUT", "Smart/Admin/Visitor/{id}", SESSION, persons::updateVisitor);
        r.add("DELETE", "Smart/Visitors/{id}/Archive", SESSION, persons::archiveVisitor);
        r.add("PUT", "Smart/Admin/Visitors/{id}/VisitedResidents", SESSION, persons::visitedResidents);
        r.add("GET", "Smart/Visitors/{id}/Tags", SESSION, tags::personTag);
        r.add("PUT", "Smart/Visitors/{id}/Tags", SESSION, tags::savePersonTag);
        r.add("GET", "Smart/Visitors/CanAssignTag", SESSION, tags::canAssign);             // ?radioId=
        r.add("PUT", "Smart/Admin/Visitor/{id}/BaseInfos", SESSION, persons::updatePart);
        r.add("PUT", "Smart/Admin/Visitors/{id}/Settings", SESSION, persons::updatePart);
        // ContactApi
        r.add("GET", "Smart/Contacts", SESSION, persons::contacts);
        r.add("GET", "Smart/Contacts/{id}", SESSION, persons::adminContact);
        r.add("GET", "Smart/Admin/Contact/{id}", SESSION, persons::adminContact);
        r.add("PUT", "Smart/Contacts/{id}", SESSION, persons::updateContact);
        r.add("PUT", "Smart/Admin/Contact/{id}", SESSION, persons::updateContact);
        r.add("DELETE", "Smart/Contacts/{id}/Archive", SESSION, persons::archiveContact);
        r.add("POST", "Smart/Admin/Contact", SESSION, persons::createContact);
        r.add("DELETE", "Smart/Contacts/{id}", SESSION, persons::deleteContact);           // deleteContact
        r.add("DELETE", "Smart/Admin/Contact/{id}", SESSION, persons::deleteContact);      // deleteAdminContact
        // GdprApi
        r.add("GET", "Smart/GDPR/{id}/Data", SESSION, alarms::gdprData);
        r.add("GET", "Smart/GDPR/{id}/Forget", SESSION, alarms::forget);
        r.add("GET", "Smart/Reports/AlarmHistory", SESSION, alarms::alarmHistoryReport);   // ?maxItems&startDate&endDate&personId&alarmType&originalLocationId

        // StaffApi
        r.add("GET", "Smart/Staffs", SESSION, staff::allStaff);                             // getAllStaffs
        r.add("GET", "Smart/Staffs/{id}", SESSION, staff::staff);
        r.add("GET", "Smart/Staffs/{id}/Tags", SESSION, tags::personTag);                    // getStaffDetails
        r.add("GET", "Smart/Staff/{id}/Groups", SESSION, staff::groupRights);              // getStaffGroups
        r.add("GET", "Smart/Staffs/CanAssignTag", SESSION, tags::canAssign);                // isStaffRadio ?radioId=
        r.add("GET", "Smart/Staffs/Functions", SESSION, site::responsibilities);     // getStaffTags
        r.add("GET", "Smart/Staffs/Referents", SESSION, staff::getReferents);               // getStaffReferents
        r.add("PUT", "Smart/Staffs/Referents", SESSION, staff::saveReferents);              // getStaffByReferents
        r.add("GET", "Smart/Admin/Staff/{id}", SESSION, staff::adminStaff);                // getStaffAlerts
        r.add("GET", "Smart/Admin/Staffs/{id}", SESSION, staff::adminStaff);               // observeStaff
        r.add("POST", "Smart/Admin/Staff", SESSION, staff::createStaff);
        r.add("PUT", "Smart/Admin/Staff/{id}/Password", SESSION, staff::changePassword);
        r.add("DELETE", "Smart/Admin/Staff/{id}", SESSION, staff::deleteStaff);
        r.add("DELETE", "Smart/Admin/Staff/{id}/Archive", SESSION, staff::archiveStaff);
        r.add("GET", "Smart/Staffs/{id}/Roles", SESSION, staff::roles);               // getStaffRoles
        r.add("PUT", "Smart/Staffs/{id}/Roles", SESSION, staff::saveRoles);           // setStaffRoles
        r.add("PUT", "Smart/Admin/Staff/{id}/BaseInfos", SESSION, persons::updatePart);    // updateStaff
        r.add("PUT", "Smart/Admin/Staffs/{id}/Settings", SESSION, persons::updatePart);     // setStaffSettings
        r.add("PUT", "Smart/Admin/Staffs/{id}/Picture", SESSION, persons::setPicture);      // setStaffPicture
        r.add("PUT", "Smart/Admin/Staff/{id}/AccessRights", SESSION, persons::saveAccessRights);
        r.add("PUT", "Smart/Staffs/{id}/Tags", SESSION, tags::savePersonTag);          // setStaffTag
        // ActuatorApi
        r.add("GET", "Smart/Actuators", SESSION, staff::actuators);
        r.add("GET", "Smart/Actuators/{id}", SESSION, staff::actuator);
        r.add("DELETE", "Smart/Actuators/{id}/Archive", SESSION, staff::archiveActuator);     // getActuator: the archive flow
        r.add("GET", "Smart/Actuators/CanAssignTag", SESSION, tags::canAssign);            // isActuatorRadio ?radioId=
        r.add("PUT", "Smart/Actuators/{id}/Groups", SESSION, persons::saveGroups);
        r.add("GET", "Smart/Admin/Actuator/{id}", SESSION, staff::adminActuator);          // get
        r.add("POST", "Smart/Admin/Actuator", SESSION, staff::createActuator);
        r.add("PUT", "Smart/Admin/Actuator/{id}/BaseInfos", SESSION, persons::updatePart); // updateActuatorInfo
        r.add("GET", "Smart/Admin/Actuator/{id}/Tags", SESSION, staff::actuatorTags);      // getActuatorInfo
        r.add("PUT", "Smart/Admin/Actuator/{id}/Tags", SESSION, staff::saveActuatorTags);  // updateActuatorTags

        // TagApi, TagUsageApi, SmartwatchService
        r.add("GET", "Smart/Tags", SESSION, tags::editableTags);                           // actuatorList
        r.add("POST", "Smart/Tags", SESSION, tags::createTag);                             // createActuatorTag
        r.add("GET", "Smart/Tags/{id}", SESSION, tags::tag);                               // getActuatorById
        r.add("PUT", "Smart/Tags/{id}", SESSION, tags::updateTag);                         // updateActuatorTag
        r.add("PUT", "Smart/Tags/{id}/FindMe", SESSION, tags::findTag);                    // deleteActuatorById (find me)
        r.add("PUT", "Smart/Tags/{id}/Sleep", SESSION, tags::sleepTag);                    // archiveActuator ?archive=
        r.add("PUT", "Smart/Tags/{id}/Restart", SESSION, tags::restartTag);                // restartActuator ?type=
        r.add("GET", "Smart/Tags/Radio/{radioId}", SESSION, tags::tagByRadio);           // getActuatorByRadio
        r.add("GET", "Smart/Tags/Uid/{uid}", SESSION, tags::tagByUid);                   // getActuatorByUid
        r.add("GET", "Smart/Tags/Radio/{radioId}/Status", SESSION, tags::tagOwner);              // getActuatorStatus
        r.add("GET", "Smart/Tags/Scanned/{radioId}", SESSION, tags::scannedTag);           // actuatorTag
        r.add("GET", "Smart/Tags/V2/Radio/{radioId}", SESSION, tags::tagSettings);         // getActuatorSettings
        r.add("GET", "Smart/Tags/Types", SESSION, tags::radioIds);                      // actuatorTypes
        r.add("GET", "Smart/Tags/Search", SESSION, tags::search);                          // getFilteredTags ?page&pageSize&unassignedOnly&onlyBatteries&onlyLost&onlyAsleep&usage
        r.add("GET", "Smart/Tags/Usages", SESSION, tags::usageNames);                      // getActuatorTagList
        r.add("GET", "Smart/Tags/Uid/{uid}/SourceInfo", SESSION, tags::sourceInfo);            // getSourceInfo
        r.add("GET", "Smart/Tags/Usages/{type}", SESSION, tags::tagUsages);                         // getTagsByType ?tagType=
        r.add("GET", "Smart/Smartwatches/{uid}", SESSION, tags::smartwatch);               // getSmartwatch

        // AlarmApi
        r.add("GET", "Smart/Alarms", SESSION, alarms::alarms);                             // fetchAlarms
        r.add("GET", "Smart/Alarms/Active", SESSION, alarms::active);                      // getActiveAlarms
        r.add("GET", "Smart/Alarms/History", SESSION, alarms::search);                      // searchAlarms ?page&pageSize&startDate&endDate&personId&alarmType&originalLocationId
        r.add("GET", "Smart/Alarms/{id}", SESSION, alarms::alarm);                         // getAlarm, fetchAlarm
        r.add("GET", "Smart/Alarms/{id}/Events", SESSION, alarms::alarmWithEvents);        // fetchAlarmWithEvents
        r.add("PUT", "Smart/Alarms/{id}/Handle", SESSION, alarms::handle);                 // fetchAlarmByPerformer
        r.add("PUT", "Smart/Alarms/{id}/Accept", SESSION, alarms::unhandle);             // fetchAlarmForPerformer
        r.add("PUT", "Smart/Alarms/{id}/Close", SESSION, alarms::close);                   // fetchAlarmClosedBy
        // CommunicationApi, CallLogApi
        r.add("PUT", "Smart/Communications/Transfer", SESSION, alarms::transferCalls);
        r.add("POST", "Smart/Communications/Open", SESSION, alarms::openCall);
        r.add("PUT", "Smart/Communications/Close", SESSION, alarms::closeCall);
        r.add("GET", "Smart/Communications/CloseAll/{id}", SESSION, alarms::closeAllCalls);
        r.add("GET", "Smart/CallLogs/{contactId}", SESSION, alarms::callLog);                      // getCallLogItems ?page&pageSize
        // NotificationConfirmApi
        r.add("PUT", "Smart/Notifications/alarm/{id}/Confirm", SESSION, q -> alarms.confirm("alarm", q));
        r.add("PUT", "Smart/Notifications/message/{id}/Confirm", SESSION, q -> alarms.confirm("message", q));
        r.add("PUT", "Smart/Notifications/contactable/{id}/Confirm", SESSION, q -> alarms.confirm("contactable", q));
        r.add("PUT", "Smart/Notifications/report/{id}/Confirm", SESSION, q -> alarms.confirm("report", q));
        r.add("PUT", "Smart/Notifications/V2/{id}/Confirm", SESSION, alarms::confirmV2);
        return r;
    }
}
