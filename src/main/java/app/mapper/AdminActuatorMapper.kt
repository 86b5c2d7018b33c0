/*
 * Translates actuators between the admin API forms (full response, base info and tag response) and
 * the app models. Both directions hand nested items to the injected tag, access-right, label and
 * phone-number mappers, so a change in one of those mappers affects every actuator field holding
 * its type. On reading, the picture segment becomes a full URL built from the preferences' base
 * URL, and null texts become empty strings. On writing, model values go back as they are, with the
 * active flag encoded as 2 or 1.
 */
package app.mapper

import app.model.ActuatorDetails
import app.model.ActuatorEdition
import app.model.AdminActuatorBaseInfo
import app.repository.AdminAlarmRepository
import app.repository.AppPreferences
import app.admin.data.AdminActuatorBaseInfoData
import app.admin.data.AdminActuatorResponse
import app.admin.data.AdminActuatorTagsResponse

class AdminActuatorMapper(
    private val accessRightMapper: AccessRightMapper,
    private val labelMapper: LabelMapper,
    private val phoneNumbersMapper: PhoneNumbersMapper,
    private val pictureMapper: PictureMapper,
    private val tagMapper: TagMapper,
    private val groupRepository: AdminAlarmRepository,
    private val preferencesRepository: AppPreferences,
) {
    // Empty and system pictures get no URL
    private fun buildPictureUrl(pictureLastSegment: String?): String {
        // The URL is joined before the check; a null segment would give the base URL followed by
        // the text null, but the check below returns an empty string in that case.
        val pictureUrl = preferencesRepository.picturesBaseUrl + pictureLastSegment
        // Example: an empty segment, or one starting with System, yields an empty string; any
        // other segment yields the base URL with that segment appended.
        return if (pictureLastSegment.isNullOrEmpty() || pictureLastSegment.startsWith("System")) "" else pictureUrl
    }

    fun toAdminActuator(adminActuatorData: AdminActuatorResponse): ActuatorDetails {
        val pictureUrl = buildPictureUrl(adminActuatorData.pictureUrl)

        return ActuatorDetails(
            id = adminActuatorData.id,
            tags = adminActuatorData.tags.map { tagMapper.toTag(it) },
            accessRights = adminActuatorData.accessRights.map { accessRightMapper.toAccessRight(it) },
            isActive = adminActuatorData.isActive == 2,
            sensorStatuses = adminActuatorData.sensorStatuses,
            batteryLevelPercent = adminActuatorData.batteryLevelPercent,
            name = adminActuatorData.name,
            description = adminActuatorData.description ?: "",
            groupIds = adminActuatorData.groupIds,
            labels = adminActuatorData.labels.map { labelMapper.toLabel(it) },
            roomNumber = adminActuatorData.roomNumber ?: "",
            roomLocationId = adminActuatorData.roomLocationId,
            mainTagId = adminActuatorData.mainTagId,
            entersAlarmDelay = adminActuatorData.entersAlarmDelay,
            phoneNumbers = adminActuatorData.phoneNumbers.mapNotNull {
                // mapNotNull drops every phone number the phone mapper turns into null, so the
                // model list can be shorter than the response list.
                phoneNumbersMapper.toPhoneNumber(
                    it
                )
            },
            leavesAlarmDelay = adminActuatorData.leavesAlarmDelay,
            isMute = adminActuatorData.isMute,
            internalBatteryPercent = adminActuatorData.internalBatteryPercent,
            strengthLevel = adminActuatorData.strengthLevel,
            mainPhone = adminActuatorData.mainPhone?.let {
                // A missing main phone stays null, and the phone mapper is not called for it.
                phoneNumbersMapper.toPhoneNumber(
                    it
                )
            },
            version = adminActuatorData.version,
            displayName = adminActuatorData.displayName ?: "",
            roomName = adminActuatorData.roomName ?: "",
            pictureUrl = pictureUrl,
            pictureId = adminActuatorData.pictureId
        )
    }

    /**
     * Reverses toAdminActuator: isActive is written as 2 for true and 1 for false. The model's
     * picture URL is sent unchanged, with no base URL removed.
     */
    fun toAdminActuatorData(adminActuator: ActuatorDetails): AdminActuatorResponse {
        return AdminActuatorResponse(
            id = adminActuator.id,
            tags = adminActuator.tags.map { tagMapper.toTagData(it) },
            accessRights = adminActuator.accessRights.map { accessRightMapper.toAccessRightData(it) },
            isActive = if (adminActuator.isActive) 2 else 1,
            sensorStatuses = adminActuator.sensorStatuses,
            batteryLevelPercent = adminActuator.batteryLevelPercent,
            name = adminActuator.name,
            description = adminActuator.description,
            groupIds = adminActuator.groupIds,
            labels = adminActuator.labels.map { labelMapper.toLabelData(it) },
            roomNumber = adminActuator.roomNumber,
            roomLocationId = adminActuator.roomLocationId,
            mainTagId = adminActuator.mainTagId,
            entersAlarmDelay = adminActuator.entersAlarmDelay,
            phoneNumbers = adminActuator.phoneNumbers.mapNotNull {
                phoneNumbersMapper.toPhoneNumberData(
                    it
                )
            },
            leavesAlarmDelay = adminActuator.leavesAlarmDelay,
            pictureUrl = adminActuator.pictureUrl,
            isMute = adminActuator.isMute,
            internalBatteryPercent = adminActuator.internalBatteryPercent,
            strengthLevel = adminActuator.strengthLevel,
            mainPhone = adminActuator.mainPhone
                ?.let { phoneNumbersMapper.toPhoneNumberData(it) },
            version = adminActuator.version,
            displayName = adminActuator.displayName,
            roomName = adminActuator.roomName,
            pictureId = adminActuator.pictureId
        )
    }

    fun toAdminActuatorBaseInfoData(
        adminActuatorBaseInfo: AdminActuatorBaseInfo
    ): AdminActuatorBaseInfoData {
        // borrowerId is not read from the model; every result carries -1.
        return AdminActuatorBaseInfoData(
            id = adminActuatorBaseInfo.id,
            name = adminActuatorBaseInfo.name,
            description = adminActuatorBaseInfo.description,
            displayName = adminActuatorBaseInfo.displayName,
            borrowerId = -1,
            roomNumber = adminActuatorBaseInfo.roomNumber,
            roomLocationId = adminActuatorBaseInfo.roomLocationId
        )
    }

    /**
     * Only tags, main tag id and room location id are carried. TagMapper converts the tags.
     */
    fun toAdminActuatorTag(adminActuatorTagData: AdminActuatorTagsResponse): ActuatorEdition {
        // mainTagId becomes tagId and roomLocationId becomes locationId; toAdminActuatorTagData
        // maps them back under the response names.
        return ActuatorEdition(
            tags = adminActuatorTagData.tags.map { tagMapper.toTag(it) },
            tagId = adminActuatorTagData.mainTagId,
            locationId = adminActuatorTagData.roomLocationId
        )
    }

    /**
     * Reverses toAdminActuatorTag, converting each tag back with TagMapper.toTagData.
     */
    fun toAdminActuatorTagData(adminActuatorTag: ActuatorEdition): AdminActuatorTagsResponse {
        return AdminActuatorTagsResponse(
            tags = adminActuatorTag.tags.map { tagMapper.toTagData(it) },
            mainTagId = adminActuatorTag.tagId,
            roomLocationId = adminActuatorTag.locationId
        )
    }
}
