package app.mapper

import app.admin2.AdminStaffBaseInfo
import app.admin2.AdminStaffSettings
import app.data.AdminStaffBaseInfoData
import app.data.AdminStaffSettingsData
import app.model.AdminStaff
import app.model2.AdminStaffData
import app.repository.AppPreferences
import org.koin.core.component.KoinComponent

class AdminStaffMapper(
    private val phoneNumbersMapper: PhoneNumbersMapper,
    private val tagMapper: TagMapper,
    private val roleMapper: RoleMapper,
    private val accessRightMapper: AccessRightMapper,
    private val preferencesRepository: AppPreferences
) : KoinComponent {

    /**
     * Returns an empty string for a null or empty path and for any path starting with "System".
     * Any other path is appended directly to the base URL with no separator added, so base "B/"
     * and path "p.png" give "B/p.png". The base is read from preferences on every call, so a
     * changed preference takes effect on the next mapping.
     */
    private fun buildPictureUrl(pictureUrl: String?): String {
        val baseUrl = preferencesRepository.getPictureBaseUrl()
        return when {
            pictureUrl.isNullOrEmpty() -> ""
            pictureUrl.startsWith("System") -> ""
            else -> "${baseUrl}${pictureUrl}"
        }
    }

    fun toDomain(adminStaffData: AdminStaffData): AdminStaff {
        val photoUrl = buildPictureUrl(adminStaffData.pictureUrl)

        return AdminStaff(
            id = adminStaffData.id,
            name = adminStaffData.displayName,
            firstName = adminStaffData.firstName,
            lastName = adminStaffData.lastName,
            password = "",
            function = adminStaffData.function,
            email = adminStaffData.email,
            canEscort = adminStaffData.canEscort,
            tagVariant = tagMapper.toUsage(adminStaffData.tagUsage),
            mainTagId = adminStaffData.mainTagId,
            responsibilities = adminStaffData.responsibilities,
            realTimeLocalization = adminStaffData.realTimeLocalization,
            mainPhone = phoneNumbersMapper.toPhoneNumber(adminStaffData.mainPhone),
            phoneNumbers = phoneNumbersMapper.toPhoneNumbers(
                adminStaffData.phoneNumbers
                    .toMutableList()
                    .apply {
                        // remove drops only the first element equal to the main phone, so a number
                        // listed twice keeps one copy, and a null main phone leaves the list
                        // untouched. A null result from toPhoneNumbers becomes an empty list.
                        adminStaffData.mainPhone?.let {
                            remove(it)
                        }
                    }
            ) ?: listOf(),
            groupIds = adminStaffData.groupIds,
            roles = adminStaffData.roles.map(roleMapper::toRole),
            tags = adminStaffData.tags.map(tagMapper::toTag),
            accessRight = adminStaffData.accessRights?.map(accessRightMapper::toAccessRight),
            pictureId = adminStaffData.pictureId,
            pictureUrl = photoUrl
        )
    }

    /**
     * Null function and email become empty strings here. The main phone is both passed as
     * mainPhone and appended after the other numbers, so [a, b] with main m yields [a, b, m].
     */
    fun toBaseInfo(adminStaff: AdminStaff): AdminStaffBaseInfo {
        return AdminStaffBaseInfo(
            name = adminStaff.name,
            pictureId = adminStaff.pictureId,
            firstName = adminStaff.firstName,
            lastName = adminStaff.lastName,
            password = adminStaff.password,
            function = adminStaff.function.orEmpty(),
            email = adminStaff.email.orEmpty(),
            phoneNumbers = adminStaff.phoneNumbers
                .toMutableList()
                .apply {
                    adminStaff.mainPhone?.let {
                        add(it)
                    }
                },
            mainPhone = adminStaff.mainPhone
        )
    }

    /**
     * All fields are copied as they are except the phones. Each number goes through the phone
     * mapper in list order, and the main phone is converted again on its own, so it appears twice
     * in the result when the list came from toBaseInfo.
     */
    fun fromBaseInfo(adminStaffBaseInfo: AdminStaffBaseInfo): AdminStaffBaseInfoData {
        return with(adminStaffBaseInfo) {
            AdminStaffBaseInfoData(
                name = name,
                pictureId = pictureId,
                firstName = firstName,
                lastName = lastName,
                password = password,
                function = function,
                email = email,
                phoneNumbers = phoneNumbers.map { phoneNumbersMapper.toPhoneNumberData(it) }.toList(),
                mainPhone = phoneNumbersMapper.toPhoneNumberData(mainPhone)
            )
        }
    }

    /**
     * An empty password becomes null and any other value is sent unchanged. pictureUrl is passed
     * on exactly as the domain object holds it.
     */
    fun toData(adminStaff: AdminStaff): AdminStaffData {
        return AdminStaffData(
            id = adminStaff.id,
            firstName = adminStaff.firstName,
            lastName = adminStaff.lastName,
            displayName = adminStaff.name,
            password = if (adminStaff.password == "") null else adminStaff.password,
            function = adminStaff.function,
            email = adminStaff.email,
            canEscort = adminStaff.canEscort,
            tagUsage = tagMapper.toUsageCode(adminStaff.tagVariant),
            mainTagId = adminStaff.mainTagId,
            responsibilities = adminStaff.responsibilities,
            realTimeLocalization = adminStaff.realTimeLocalization,
            mainPhone = phoneNumbersMapper.toPhoneNumberData(adminStaff.mainPhone),
            phoneNumbers = adminStaff.phoneNumbers
                .toMutableList()
                .apply {
                    // Once the main phone is appended, mapNotNull drops null entries in the list
                    // and any entry for which toPhoneNumberData returns null.
                    adminStaff.mainPhone?.let { add(it) }
                }
                .mapNotNull { it?.let { phoneNumber -> phoneNumbersMapper.toPhoneNumberData(phoneNumber) } },
            groupIds = adminStaff.groupIds,
            roles = adminStaff.roles.map { roleMapper.toRoleData(it) },
            tags = adminStaff.tags.map { tagMapper.toTagData(it) },
            accessRights = adminStaff.accessRight?.map { accessRightMapper.toAccessRightData(it) },
            pictureId = adminStaff.pictureId,
            pictureUrl = adminStaff.pictureUrl,
        )
    }

    /**
     * Only the real-time localization and escort flags are carried, both here and in fromSettings.
     */
    fun toSettings(adminStaff: AdminStaff): AdminStaffSettings {
        return AdminStaffSettings(
            realTimeLocalization = adminStaff.realTimeLocalization,
            canEscort = adminStaff.canEscort
        )
    }

    fun fromSettings(adminStaffSettings: AdminStaffSettings): AdminStaffSettingsData {
        return with(adminStaffSettings) {
            AdminStaffSettingsData(
                realTimeLocalization = realTimeLocalization,
                canEscort = canEscort
            )
        }
    }

}
