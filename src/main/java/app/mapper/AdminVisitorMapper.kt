package app.mapper

import app.data.AdminVisitorBaseInfoData
import app.data.AdminVisitorResidentsListData
import app.data.AdminVisitorSettingsData
import app.model.AdminVisitor
import app.model2.AdminVisitorData
import app.repository.AppPreferences
import app.visitor.AdminVisitorResidentsList
import app.visitor.AdminVisitorSettings
import app.visitor.ContactInfo
import org.koin.core.component.KoinComponent

class AdminVisitorMapper(
    private val phoneNumbersMapper: PhoneNumbersMapper,
    private val tagMapper: TagMapper,
    private val accessRightMapper: AccessRightMapper,
    private val preferencesRepository: AppPreferences
) : KoinComponent {

    /**
     * Null, empty and "System"-prefixed paths yield an empty string. Any other path is appended
     * straight to the base URL, which is read from preferences on each call, so base "B/" and path
     * "v.png" give "B/v.png".
     */
    private fun buildPictureUrl(pictureUrl: String?): String {
        val baseUrl = preferencesRepository.getPictureBaseUrl()
        return when {
            pictureUrl.isNullOrEmpty() -> ""
            pictureUrl.startsWith("System") -> ""
            else -> "${baseUrl}${pictureUrl}"
        }
    }

    /**
     * residentIds is read from PatientIds. A missing tag or accessRights stays null and does not
     * become an empty value.
     */
    fun toDomain(adminVisitorData: AdminVisitorData): AdminVisitor {
        val photoUrl = buildPictureUrl(adminVisitorData.pictureUrl)

        return AdminVisitor(
            id = adminVisitorData.id,
            name = adminVisitorData.displayName,
            firstName = adminVisitorData.firstName,
            lastName = adminVisitorData.lastName,
            canEscort = adminVisitorData.canEscort,
            residentIds = adminVisitorData.residentIds,
            realTimeLocalization = adminVisitorData.realTimeLocalization,
            mainPhone = phoneNumbersMapper.toPhoneNumber(adminVisitorData.mainPhone),
            phoneNumbers = phoneNumbersMapper.toPhoneNumbers(
                adminVisitorData.phoneNumbers
                    .toMutableList()
                    .apply {
                        // Only the first number equal to the main phone is removed, so a duplicate
                        // entry keeps one copy. If the main phone is null the list is left as is,
                        // and a null result from toPhoneNumbers becomes an empty list.
                        adminVisitorData.mainPhone?.let {
                            remove(it)
                        }
                    }
            ) ?: listOf(),
            tag = adminVisitorData.tag?.let { tagMapper.toTag(it) },
            accessRight = adminVisitorData.accessRights?.map(accessRightMapper::toAccessRight),
            pictureId = adminVisitorData.pictureId,
            pictureUrl = photoUrl
        )
    }

    /**
     * The main phone reaches ContactInfo twice: once as mainPhone and once appended last to
     * phoneNumbers, so [a] with main m gives [a, m].
     */
    fun toBaseInfo(adminVisitor: AdminVisitor): ContactInfo {
        return ContactInfo(
            name = adminVisitor.name,
            pictureId = adminVisitor.pictureId,
            firstName = adminVisitor.firstName,
            lastName = adminVisitor.lastName,
            phoneNumbers = adminVisitor.phoneNumbers
                .toMutableList()
                .apply {
                    adminVisitor.mainPhone?.let {
                        add(it)
                    }
                },
            mainPhone = adminVisitor.mainPhone
        )
    }

    /**
     * Each number is converted in list order, and the main phone is converted separately from the
     * list.
     */
    fun fromBaseInfo(adminVisitorBaseInfo: ContactInfo): AdminVisitorBaseInfoData {
        return with(adminVisitorBaseInfo) {
            AdminVisitorBaseInfoData(
                name = name,
                pictureId = pictureId,
                firstName = firstName,
                lastName = lastName,
                phoneNumbers = phoneNumbers.map { phoneNumbersMapper.toPhoneNumberData(it) }.toList(),
                mainPhone = phoneNumbersMapper.toPhoneNumberData(mainPhone)
            )
        }
    }

    /**
     * pictureUrl is passed on exactly as the domain object holds it. A null tag or access-right
     * list stays null.
     */
    fun toData(adminVisitor: AdminVisitor): AdminVisitorData {
        return AdminVisitorData(
            id = adminVisitor.id,
            firstName = adminVisitor.firstName,
            lastName = adminVisitor.lastName,
            displayName = adminVisitor.name,
            canEscort = adminVisitor.canEscort,
            realTimeLocalization = adminVisitor.realTimeLocalization,
            mainPhone = phoneNumbersMapper.toPhoneNumberData(adminVisitor.mainPhone),
            phoneNumbers = adminVisitor.phoneNumbers
                .toMutableList()
                .apply {
                    // After the main phone is added at the end, mapNotNull drops null entries and
                    // any entry for which toPhoneNumberData returns null.
                    adminVisitor.mainPhone?.let { add(it) }
                }
                .mapNotNull { phoneNumber -> phoneNumber?.let { phoneNumbersMapper.toPhoneNumberData(phoneNumber) } },
            residentIds = adminVisitor.residentIds,
            tag = adminVisitor.tag?.let(tagMapper::toTagData),
            accessRights = adminVisitor.accessRight?.map(accessRightMapper::toAccessRightData),
            pictureId = adminVisitor.pictureId,
            pictureUrl = adminVisitor.pictureUrl
        )
    }

    /**
     * Carries only residentIds, and fromResidentsList passes the same list on into the data form.
     */
    fun toResidentsList(adminVisitor: AdminVisitor): AdminVisitorResidentsList {
        return AdminVisitorResidentsList(
            residentIds = adminVisitor.residentIds
        )
    }

    fun fromResidentsList(adminVisitorResidentsList: AdminVisitorResidentsList): AdminVisitorResidentsListData {
        return with(adminVisitorResidentsList) {
            AdminVisitorResidentsListData(residentIds = residentIds)
        }
    }

    /**
     * Only the escort and real-time localization flags are carried, both here and in fromSettings.
     */
    fun toSettings(adminVisitor: AdminVisitor): AdminVisitorSettings {
        return AdminVisitorSettings(
            canEscort = adminVisitor.canEscort,
            realTimeLocalization = adminVisitor.realTimeLocalization
        )
    }

    fun fromSettings(adminVisitorSettings: AdminVisitorSettings): AdminVisitorSettingsData {
        return with(adminVisitorSettings) {
            AdminVisitorSettingsData(
                canEscort = canEscort,
                realTimeLocalization = realTimeLocalization
            )
        }
    }

}
