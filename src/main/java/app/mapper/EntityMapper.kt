/*
 * Converts data-layer records (contactable details, residents, staff, visitors, site referents and
 * staff logins) into the app's UI models, and maps a few models back into data objects. Every
 * picture field goes through toPicturePath, so a missing picture arrives as an empty string. Phone
 * lists go through the injected PhoneNumbersMapper before a preferred number is picked by
 * mainPhoneId. Staff status codes become Choice2 values in toStaffStatus, which reads the
 * logged-in user id from AppPreferences, and toCallStatus turns Choice2 back into codes. All
 * collaborators are resolved lazily through Koin, so a Koin graph providing them must be running
 * before any method is called.
 */
package app.mapper

import android.content.Context
import ch.nornetor.motica.care.R
import app.model.Choice2
import app.model.Contact
import app.model.ContactBase
import app.model.ContactableDetails
import app.model.Label
import app.model.LocatedResident
import app.model.Mode
import app.model.Person
import app.model.PhoneNumber
import app.model.Resident2
import app.model.ResidentContact
import app.model.Role
import app.model.SiteReferent
import app.model.Staff
import app.model.StaffContact
import app.model.StaffLogin
import app.model.Visitor
import app.model.VisitorContact
import app.model2.ContactableDataDetails
import app.model2.LocatedResidentDataDetails
import app.model2.PersonData
import app.model2.ResidentData
import app.model2.RoleData
import app.model2.SiteReferentData
import app.model2.StaffData
import app.model2.StaffLoginData
import app.model2.StaffStatusData
import app.model2.VisitorData
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.usecase3.ContactDisplayName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds no state of its own beyond the injected dependencies; each method builds new models from
 * its argument.
 */
class EntityMapper : KoinComponent {
    /**
     * Used only to fetch the localized R.string.session label for the session phone in toDetail.
     */
    private val context: Context by inject()
    /**
     * Supplies the picture base URL for toPicturePath and the current user id for toStaffStatus.
     */
    private val session: AppPreferences by inject()
    private val people: ContactDisplayName by inject()// :TODO : to remove ?
    /**
     * Used for toGroup on every group list in this mapper.
     */
    private val itemMapper: GroupMapper by inject()
    private val staffMapper: RoleMapper by inject()
    private val pictureMapper: LocationMapper by inject()
    private val slotMapper: LabelMapper by inject()
    /**
     * Provides the device names used as label text and, in toAppointmentState, as the staff role
     * display name.
     */
    private val resources: DeviceRepository by inject()
    /**
     * Provides toPhoneNumbers; its result is handled as nullable everywhere, with an empty list as
     * the fallback.
     */
    private val groupRepository: PhoneNumbersMapper by inject()
    /**
     * Returns "" for a null, empty or "System"-containing segment, so callers can test for no
     * picture with isEmpty(). Otherwise the segment is appended to the base from session.getPictureBaseUrl().
     */
    private fun toPicturePath(pictureLastSegment: String?): String {
        // The concatenation runs before the checks, but the result is discarded whenever the
        // segment is null, empty or contains "System".
        val fullPicturePath = session.getPictureBaseUrl() + pictureLastSegment
        return if (pictureLastSegment == null ||
            pictureLastSegment.isEmpty() ||
            pictureLastSegment.contains("System")
        ) {
            ""
        } else {
            fullPicturePath
        }
    }
    /**
     * Builds the full StaffContact for a detail view. Unlike the 2823 branch of
     * toAppointmentState, it sorts groups by displayName, uses the localized session label, and
     * passes isOnPhone into the status. The preferred phone has no fallback to the first number,
     * so it is null when mainPhoneId matches no phone.
     */
    fun toDetail(data: ContactableDataDetails): StaffContact {
        val phones =
            data.contactableData.phoneNumbers.let { groupRepository.toPhoneNumbers(it) }
        // Fallback role when currentRoleId matches none of data.roles. For example, roles with ids
        // [3, 5] and currentRoleId 7 yield this "No role" entry, which still goes through
        // staffMapper.toRole.
        val defaultRole = RoleData(-1, "No role", false, 2902)
        val activeRoleData = data.roles.firstOrNull { it.id == data.contactableData.currentRoleId } ?: defaultRole
        val activeRole = staffMapper.toRole(activeRoleData)
        return StaffContact(
            id = data.contactableData.id,
            pictureUrl = toPicturePath(data.contactableData.picture),
            function = data.contactableData.function,
            name = data.contactableData.displayName,
            role = activeRole,
            roles = data.roles.map {
                // Roles keep the input order, and the active role also appears in this list when
                // it matched.
                staffMapper.toRole(it)
            },
            phoneNumbers = phones ?: listOf(),
            preferredPhoneNumber = phones?.firstOrNull { it.id == data.contactableData.mainPhoneId },
            status = toStaffStatus(data.contactableData.status, data.contactableData.id, data.contactableData.isOnPhone),
            groups = data.groups.sortedBy { it.displayName }
                .map { itemMapper.toGroup(it) },
            sessionPhone = if (data.contactableData.sessionPhoneNumber != "")
                PhoneNumber(
                    number = data.contactableData.sessionPhoneNumber ?: "",
                    description = context.getString(R.string.session),
                    visibility = 22070
                )
            else null,
            locationName = data.location?.name,
            located = data.contactableData.located ?: false,
            type = data.contactableData.type ?: -1
        )
    }
    /**
     * Builds the list-level ContactBase in three steps: device-name labels, then the mapped data
     * labels, then a concrete subtype chosen by contact type. All device-name labels use id 0.
     */
    fun toAppointmentState(data: ContactableDataDetails): ContactBase {
        val slots = mutableListOf<Label>()
        // If any phone has visibility 22071, the first label is the device name for 22071. A
        // second label with the device name for the contact type is added only when some other
        // phone has a different visibility. For example, visibilities [22071, 22070] give two
        // labels, [22071] gives one, and [] gives only the type label.
        if (data.contactableData.phoneNumbers.filter{it.visibility == 22071}.isNotEmpty()) {
            slots.add(Label(0, resources.getDeviceName(22071), null))
            if (data.contactableData.phoneNumbers.filter{it.visibility != 22071}.isNotEmpty()) {
                slots.add(Label(0, resources.getDeviceName(data.contactableData.type), null))
            }
        } else {
            slots.add(Label(0, resources.getDeviceName(data.contactableData.type), null))
        }
        // Data labels follow the device labels and keep their own order.
        slots.addAll(data.labels.map { slotMapper.toLabel(it) })
        val phones = data.contactableData.phoneNumbers.let { groupRepository.toPhoneNumbers(it) }
        if (data.contactableData.displayName == "Special For Tests") {
            val testRoleId = data.roles.firstOrNull { it.id == data.contactableData.currentRoleId }?.id ?: -1
            RoleMapper.create(testRoleId)
        }
        fun getKind() = data.contactableData.type
        // Type 2823 builds a StaffContact, 2822 a ResidentContact and 2824 a VisitorContact. Any
        // other value, including null, falls back to a plain Contact.
        val result = when (getKind()) {
            2823 -> {
                // The role here is built directly from currentRoleId, not through staffMapper. Its
                // type comes from the matching role's type, or -1 if none matches, and its name
                // comes from the device repository. The status ignores isOnPhone, groups are left
                // unsorted, and the preferred phone falls back to the first phone.
                StaffContact(
                    role = Role(
                        id = data.contactableData.currentRoleId,
                        type = RoleMapper.create(
                            data.roles.firstOrNull { it.id == data.contactableData.currentRoleId }?.type ?: -1
                        ),
                        displayName = resources.getDeviceName(data.contactableData.currentRoleId),
                        useGroups = true
                    ),
                    preferredPhoneNumber = phones?.firstOrNull { it.id == data.contactableData.mainPhoneId } ?: phones?.firstOrNull(),
                    status = toStaffStatus(data.contactableData.status, data.contactableData.id, false),
                    roles = data.roles.map { staffMapper.toRole(it) },
                    sessionPhone = if (data.contactableData.sessionPhoneNumber != "")
                        PhoneNumber(-1, data.contactableData.sessionPhoneNumber ?: "", "Session", 22070) else null,
                    id = data.contactableData.id,
                    name = data.contactableData.displayName,
                    groups = data.groups.map { itemMapper.toGroup(it) },
                    phoneNumbers = phones ?: listOf(),
                    pictureUrl = toPicturePath(data.contactableData.picture),
                    function = data.contactableData.function,
                    labels = slots,
                    locationName = data.location?.name,
                    located = data.contactableData.located ?: false,
                    type = data.contactableData.type ?: -1
                )
            }
            // Residents carry no status, roles or session phone; the preferred phone falls back to
            // the first phone.
            2822 -> {
                ResidentContact(
                    id = data.contactableData.id,
                    name = data.contactableData.displayName,
                    pictureUrl = toPicturePath(data.contactableData.picture),
                    phoneNumbers = phones ?: listOf(),
                    groups = data.groups.map { itemMapper.toGroup(it) },
                    preferredPhoneNumber = phones?.firstOrNull { it.id == data.contactableData.mainPhoneId } ?: phones?.firstOrNull(),
                    labels = slots,
                    locationName = data.location?.name,
                    located = data.contactableData.located ?: false,
                    type = data.contactableData.type ?: -1
                )
            }
            // Visitors carry no groups.
            2824 -> {
                VisitorContact(
                    id = data.contactableData.id,
                    name = data.contactableData.displayName,
                    pictureUrl = toPicturePath(data.contactableData.picture),
                    phoneNumbers = phones ?: listOf(),
                    preferredPhoneNumber = phones?.firstOrNull { it.id == data.contactableData.mainPhoneId } ?: phones?.firstOrNull(),
                    locationName = data.location?.name,
                    located = data.contactableData.located ?: false,
                    type = data.contactableData.type ?: -1,
                    labels = slots,
                )
            }
            else -> {
                // If any label has id -1, the raw picture segment is kept without the base URL or
                // the empty/"System" filtering, so it may be null. Device labels use id 0, so only
                // labels from slotMapper can trigger this.
                Contact(
                id = data.contactableData.id,
                name = data.contactableData.displayName,
                pictureUrl = if (slots.any { it.id == -1 }) {
                    data.contactableData.picture
                } else toPicturePath(data.contactableData.picture),
                phoneNumbers = phones ?: listOf(),
                preferredPhoneNumber = phones?.firstOrNull { it.id == data.contactableData.mainPhoneId } ?: phones?.firstOrNull(),
                labels = slots,
                locationName = data.location?.name,
            )}
        }
        return result
    }
    /**
     * Wraps the toAppointmentState result together with separately mapped groups, roles, location
     * and labels. The top-level labels hold only the mapped data labels, while contactable.labels
     * also starts with the device-name labels.
     */
    fun toScreenModel(data: ContactableDataDetails): ContactableDetails {
        val appointment = toAppointmentState(data)
        val myGroups = data.groups.map {
            itemMapper.toGroup(it)
        }
        val availableRoles = data.roles.map {
            staffMapper.toRole(it)
        }
        // A null location stays null.
        val pictures = data.location?.let {
            pictureMapper.toLocation(it)
        }
        val slots = data.labels.map {
            slotMapper.toLabel(it)
        }
        return ContactableDetails(
            contactable = appointment,
            groups = myGroups,
            roles = availableRoles,
            labels = slots,
            location = pictures
        )
    }
    /**
     * Groups are sorted by displayName before mapping, and a missing default phone number becomes
     * "".
     */
    fun toPerson(data: LocatedResidentDataDetails): LocatedResident {
        return LocatedResident(
            id = data.residentData.id,
            name = data.residentData.personName,
            pictureUrl = toPicturePath(data.residentData.personPictureUrl),
            groups = data.groups.sortedBy { it.displayName }.map { it.let { itemMapper.toGroup(it) } },
            locationName = data.residentData.locationName,
            locationDescription = data.residentData.address,
            latitude = data.residentData.latitude,
            longitude = data.residentData.longitude,
            phoneNumber = data.residentData.defaultPhoneNumber.orEmpty(),
        )
    }
    /**
     * Copies id, name and type, and normalizes the picture through toPicturePath.
     */
    fun toPersonSummary(personData: PersonData): Person {
        return Person(
            id = personData.id,
            name = personData.displayName,
            pictureUrl = toPicturePath(personData.picture),
            type = personData.type
        )
    }
    /**
     * Carries the first and last names and the room fields unchanged; only the picture is
     * normalized.
     */
    fun toContact(data: ResidentData): Resident2 {
        return Resident2(
            personId = data.id,
            personName = data.displayName,
            firstName = data.firstName,
            lastName = data.lastName,
            personPictureUrl = toPicturePath(data.pictureUrl),
            roomName = data.roomName,
            roomLocationId = data.roomLocationId,
        )
    }
    /**
     * The preferred phone is the one matching mainPhoneId, otherwise the first phone, or null when
     * there are no phones.
     */
    fun toSiteRecord(data: SiteReferentData): SiteReferent {
        val phones = data.phoneNumbers.let { groupRepository.toPhoneNumbers(it) }
        return SiteReferent(
            responsibilities = data.responsibilities,
            email = data.email,
            id = data.id,
            name = data.displayName,
            pictureUrl = toPicturePath(data.picture),
            phoneNumbers = phones ?: listOf(),
            preferredPhoneNumber = phones?.firstOrNull { it.id == data.mainPhoneId } ?: phones?.firstOrNull(),
        )
    }
    /**
     * The reverse mapping carries only id and responsibilities; no other SiteReferent field is
     * copied back.
     */
    fun toSiteData(siteReferent: SiteReferent) : SiteReferentData {
        return SiteReferentData(
            id = siteReferent.id,
            responsibilities = siteReferent.responsibilities
        )
    }
    /**
     * Keeps only id, display name and the normalized picture.
     */
    fun toGroup(data: StaffData): Staff {
        return Staff(
            personId = data.id,
            personName = data.displayName,
            personPictureUrl = toPicturePath(data.pictureUrl),
        )
    }
    /**
     * selectedPhones, selectedGroups and selectedLang are always null in the returned StaffLogin.
     */
    fun toStaffList(staffData: StaffLoginData): StaffLogin {
        // Every mapped role gets useTelephony = false, whatever the source data holds.
        val availableRoles = staffData.roles.map { roleData ->
            Role(
                id = roleData.id,
                type = roleData.type.let { RoleMapper.create(it) },
                displayName = roleData.displayName,
                useGroups = roleData.useGroups,
                useTelephony = false
            )
        }
        // With no roles, a placeholder role with id -1 and Mode.Busy becomes current. Otherwise
        // the role matching currentRoleId is used, or the first role if none matches. For example,
        // roles [4, 9] with currentRoleId 9 give role 9, and with currentRoleId 2 give role 4.
        val activeRole = if (availableRoles.isEmpty()) {
            Role(
                -1,
                Mode.Busy(),
                "",
                false,
                false
            )
        } else {
            availableRoles.firstOrNull { itRole -> itRole.id == staffData.currentRoleId } ?: availableRoles[0]
        }
        // isSmart and isPartner look at all available roles, not just the active one.
        return StaffLogin(
            id = staffData.id,
            name = staffData.displayName,
            currentRole = activeRole,
            roles = availableRoles,
            selectedPhones = null,
            selectedGroups = null,
            selectedLang = null,
            function = staffData.function,
            isLogged = staffData.isLogged,
            isInvisible = staffData.isInvisible,
            isSmart = availableRoles.any { it.type is Mode.Ready || it.type is Mode.Idle },
            isPartner = availableRoles.any { it.type is Mode.Standby }
        )
    }
    /**
     * Being on the phone overrides every status except 2244. Status 2243 is OpenChoice only for
     * the staff id equal to session.getUserId(); any other staff sees ClosedChoice. Unknown codes also
     * map to ClosedChoice.
     */
    fun toStaffStatus(intStatus: Int, staffId: Int, isOnPhone: Boolean = false): Choice2 {
        // For example, status 2243 for the current user while on the phone gives HiddenChoice, but
        // status 2244 on the phone still gives DefaultChoice.
        if (isOnPhone && intStatus != 2244)
            return Choice2.HiddenChoice()
        return when (intStatus) {
            2241 -> Choice2.EmptyChoice()
            2242 -> Choice2.LockedChoice()
            // The user id is read from session on every call, so the result follows whoever is
            // logged in at that moment.
            2243 -> if (session.getUserId() == staffId) {
                Choice2.OpenChoice()
            } else {
                Choice2.ClosedChoice()
            }
            2244 -> Choice2.DefaultChoice()
            else -> Choice2.ClosedChoice()
        }
    }
    /**
     * Roughly the inverse of toStaffStatus, except that ClosedChoice and every other value,
     * including HiddenChoice, become 2245. So a 2243 status seen by another staff member maps back
     * to 2245, not 2243. The incall list is passed through as given.
     */
    fun toCallStatus(staffStatus: Choice2, incall: List<String>?): StaffStatusData {
        return when (staffStatus) {
            is Choice2.ClosedChoice -> StaffStatusData(2245, incall)
            is Choice2.EmptyChoice -> StaffStatusData(2241, incall)
            is Choice2.LockedChoice -> StaffStatusData(2242, incall)
            is Choice2.OpenChoice -> StaffStatusData(2243, incall)
            is Choice2.DefaultChoice -> StaffStatusData(2244, incall)
            else -> StaffStatusData(2245, incall)
        }
    }
    /**
     * Maps a VisitorData to a Visitor using the same three fields as the StaffData mapping.
     */
    fun toGroupSummary(data: VisitorData): Visitor {
        return Visitor(
            personId = data.id,
            personName = data.displayName,
            personPictureUrl = toPicturePath(data.pictureUrl),
        )
    }
}
