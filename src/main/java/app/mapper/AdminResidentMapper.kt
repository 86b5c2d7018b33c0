/*
 * Maps residents between admin API data and the Resident model, and derives the smaller base-info
 * and settings objects sent back for edits. Groups, tags, smartwatches, access rights and phones
 * go through their own injected mappers. On reading, the main phone is taken out of the model's
 * phone list. Both base-info and data writes append it to the end of the list again, so a read
 * followed by a write sends the main phone in the list once more. Picture segments become full
 * URLs built from the preferences' base URL.
 */
package app.mapper

import app.admin.AdminResidentBaseInfo
import app.admin.AdminResidentSettings
import app.model.Resident
import app.model2.AdminResidentData
import app.repository.AppPreferences
import org.koin.core.component.KoinComponent
import resident.ResidentBaseInfo
import resident.ResidentSettings

class AdminResidentMapper(
    private val groupMapper: GroupMapper,
    private val phoneNumbersMapper: PhoneNumbersMapper,
    private val tagMapper: TagMapper,
    private val smartwatchMapper: SmartwatchMapper,
    private val accessRightMapper: AccessRightMapper,
    private val preferencesRepository: AppPreferences,
) : KoinComponent {
    // Empty and system pictures get no URL
    private fun buildPictureUrl(pictureLastSegment: String?): String {
        val pictureUrl = preferencesRepository.picturesBaseUrl + pictureLastSegment
        return if (pictureLastSegment.isNullOrEmpty() || pictureLastSegment.startsWith("System")) "" else pictureUrl
    }

    fun toAdminResident(adminResidentData: AdminResidentData): Resident {
        val pictureUrl = buildPictureUrl(adminResidentData.pictureUrl)
        // Only the first entry equal to mainPhone is removed, as decided by the phone type's
        // equals; any second copy of it stays in phoneNumbers.
        val residentPhoneNumbers = adminResidentData.phoneNumbers.toMutableList().apply {
            adminResidentData.mainPhone?.let { remove(it) }
        }.toList()

        return Resident(
            id = adminResidentData.id,
            firstName = adminResidentData.firstName,
            lastName = adminResidentData.lastName,
            name = adminResidentData.displayName,
            roomNumber = adminResidentData.roomName,
            serviceCall = adminResidentData.serviceCall,
            tamperAlarm = adminResidentData.tamperAlarm,
            limitedEscort = adminResidentData.limitedEscort,
            realTimeLocalization = adminResidentData.realTimeLocalization,
            groups = adminResidentData.groups.map { groupMapper.toGroup(it) },
            groupIds = adminResidentData.groupIds,
            mainPhone = phoneNumbersMapper.toPhoneNumber(adminResidentData.mainPhone),
            phoneNumbers = phoneNumbersMapper.toPhoneNumbers(residentPhoneNumbers) ?: emptyList(),
            mainTagId = adminResidentData.mainTagId,
            tags = adminResidentData.tags.map { tagMapper.toTag(it) },
            smartwatches = adminResidentData.smartwatches.map { smartwatchMapper.toSmartwatch(it) },
            accessRights = adminResidentData.accessRights?.map {
                accessRightMapper.toAccessRight(it)
            },
            pictureId = adminResidentData.pictureId,
            pictureUrl = pictureUrl,
            roomLocationId = adminResidentData.roomLocationId ?: -1
        )
    }

    /**
     * Unlike toAdminContactData, this path appends the main phone to phoneNumbers without checking
     * isMainPhoneSeparate, and also keeps it as mainPhone.
     */
    fun toAdminResidentBaseInfo(adminResident: Resident): AdminResidentBaseInfo {
        val allPhoneNumbers = adminResident.phoneNumbers.toMutableList().apply {
            adminResident.mainPhone?.let { add(it) }
        }
        return AdminResidentBaseInfo(
            name = adminResident.name,
            pictureId = adminResident.pictureId,
            firstName = adminResident.firstName,
            lastName = adminResident.lastName,
            roomNumber = adminResident.roomNumber ?: "",
            phoneNumbers = allPhoneNumbers,
            mainPhone = adminResident.mainPhone,
            roomLocationId = adminResident.roomLocationId
        )
    }

    /**
     * Converts the model-side base info into the ResidentBaseInfo sent to the server; phones that
     * the phone mapper turns into null are dropped.
     */
    fun toAdminResidentBaseInfoData(adminResidentBaseInfo: AdminResidentBaseInfo): ResidentBaseInfo {
        return ResidentBaseInfo(
            name = adminResidentBaseInfo.name,
            pictureId = adminResidentBaseInfo.pictureId,
            firstName = adminResidentBaseInfo.firstName,
            lastName = adminResidentBaseInfo.lastName,
            roomNumber = adminResidentBaseInfo.roomNumber,
            phoneNumbers = adminResidentBaseInfo.phoneNumbers.mapNotNull { phoneNumbersMapper.toPhoneNumberData(it) },
            mainPhone = phoneNumbersMapper.toPhoneNumberData(adminResidentBaseInfo.mainPhone),
            roomLocationId = adminResidentBaseInfo.roomLocationId,
        )
    }

    /**
     * Example: a resident with phoneNumbers [A] and mainPhone B sends phoneNumbers [A, B] and
     * mainPhone B; with no main phone, the list is sent as [A].
     */
    fun toAdminResidentData(adminResident: Resident): AdminResidentData {
        val allPhoneNumbers = adminResident.phoneNumbers.toMutableList().apply {
            adminResident.mainPhone?.let { add(it) }
        }
        return AdminResidentData(
            id = adminResident.id,
            firstName = adminResident.firstName,
            lastName = adminResident.lastName,
            displayName = adminResident.name,
            roomName = adminResident.roomNumber ?: "",
            serviceCall = adminResident.serviceCall,
            tamperAlarm = adminResident.tamperAlarm,
            limitedEscort = adminResident.limitedEscort,
            realTimeLocalization = adminResident.realTimeLocalization,
            groups = adminResident.groups.map { groupMapper.toGroupData(it) },
            groupIds = adminResident.groupIds,
            mainPhone = phoneNumbersMapper.toPhoneNumberData(adminResident.mainPhone),
            phoneNumbers = allPhoneNumbers.mapNotNull { phoneNumbersMapper.toPhoneNumberData(it) },
            mainTagId = adminResident.mainTagId,
            tags = adminResident.tags.map { tagMapper.toTagData(it) },
            smartwatches = adminResident.smartwatches.map { smartwatchMapper.toSmartwatchData(it) },
            accessRights = adminResident.accessRights?.map { accessRightMapper.toAccessRightData(it) },
            pictureId = adminResident.pictureId,
            pictureUrl = adminResident.pictureUrl,
            roomLocationId = adminResident.roomLocationId
        )
    }

    /**
     * Copies only the four settings flags; toAdminResidentSettingsData then converts them to
     * ResidentSettings field for field.
     */
    fun toAdminResidentSettings(adminResident: Resident): AdminResidentSettings {
        return AdminResidentSettings(
            serviceCall = adminResident.serviceCall,
            tamperAlarm = adminResident.tamperAlarm,
            limitedEscort = adminResident.limitedEscort,
            realTimeLocalization = adminResident.realTimeLocalization
        )
    }

    fun toAdminResidentSettingsData(adminResidentSettings: AdminResidentSettings): ResidentSettings {
        return ResidentSettings(
            serviceCall = adminResidentSettings.serviceCall,
            tamperAlarm = adminResidentSettings.tamperAlarm,
            limitedEscort = adminResidentSettings.limitedEscort,
            realTimeLocalization = adminResidentSettings.realTimeLocalization
        )
    }
}
