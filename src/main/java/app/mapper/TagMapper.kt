/*
 * Converts tags and their related records between repository data models and domain models. Radio
 * ids move between numbers and eight-digit uppercase hex strings, and usage codes between ints and
 * StatusCode. Picture and icon paths get the image base URL from the injected preferences
 * prepended on the way in, and toTagData undoes both that prefix and the folder rewrite done by
 * toTag. Resident tags reuse toTag and the injected SmartwatchMapper.
 */
package app.mapper

import app.model.PersonTag
import app.model.ResidentTags
import app.model2.PersonTagData
import app.model2.ResidentTagsData
import app.repository.AppPreferences
import app.search.TagUtil
import app.tag.data.EditableTagData
import app.tag.data.ScannedTagData
import app.tag.data.TagCreationInput
import app.tag.data.TagCreationRequestData
import app.tag.data.TagRadioIdData
import app.tag.data.TagToDeleteData
import app.tag.data.TagUsageBaseData
import app.tag.data.TagV2Data
import app.tags5.TagData
import app.tags5.TagSearchResultData
import app.tag.DeletableTag
import app.tag.EditableTag
import app.tag.OwnerTag
import app.tag.ScannedTag
import app.tag.TagCreationRequest
import app.tag.TagEditionRequest
import app.tag.TagUsageBase
import app.tag.TagV2
import tag.StatusCode
import tag.Tag2
import tag.TagSearchResult
import java.math.BigInteger
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Maps tags from repository data models to domain models and back
 */
class TagMapper: KoinComponent {
    private val settings: AppPreferences by inject()
    /**
     * Used only by toResidentTags for the smartwatch list.
     */
    private val smartwatchMapper: SmartwatchMapper by inject()

    /**
     * Only 3548 and 3549 map to their own codes; every other value, including unknown ones,
     * becomes Code3550.
     */
    fun toUsage(tagUsage: Int): StatusCode = when (tagUsage) {
        3548 -> StatusCode.Code3548
        3549 -> StatusCode.Code3549
        else -> StatusCode.Code3550
    }

    fun toDeletableTag(deletableTagData: TagRadioIdData) : DeletableTag {
        return DeletableTag(deletableTagData.id, formatRadioId(deletableTagData.radioId))
    }

    fun toEditableTag(editableTagData: EditableTagData) : EditableTag {
        return EditableTag(
            editableTagData.id,
            formatRadioId(editableTagData.radioId),
            editableTagData.tagUsage,
            editableTagData.alarmType,
            editableTagData.isLost,
            editableTagData.lowBattery,
            editableTagData.status
        )
    }

    /**
     * A null inner tag stays null, otherwise it goes through toTag; the usage int becomes a
     * StatusCode, with unknown values falling to Code3550.
     */
    fun toPersonTag(personTagData: PersonTagData) : PersonTag {
        return PersonTag(
            tag = personTagData.tag?.let { toTag(it) },
            tagVariant = toUsage(personTagData.tagUsage)
        )
    }

    /**
     * Inverse of toUsage: 3548 and 3549 round-trip exactly, but any unknown int passed to toUsage
     * comes back here as 3550.
     */
    fun toUsageCode(usage: StatusCode): Int {
        return when (usage) {
            StatusCode.Code3548 -> 3548
            StatusCode.Code3549 -> 3549
            StatusCode.Code3550 -> 3550
        }
    }

    /**
     * Reads the string as base 16, so "0000ABCD" gives 43981; non-hex text, including colons,
     * throws NumberFormatException.
     */
    fun parseRadioId(radioId: String): Long {
        return BigInteger(radioId, 16).toLong()
    }

    /**
     * Pads to at least eight uppercase hex digits, so 255 gives "000000FF"; a negative int prints
     * in two's complement, so -1 gives "FFFFFFFF".
     */
    fun formatRadioId(radioId: Int): String {
        return "%08X".format(radioId)
    }

    /**
     * Same format for Long, but values wider than 32 bits give more than eight digits, and -1L
     * gives sixteen F digits.
     */
    fun formatRadioIdLong(radioId: Long): String {
        return "%08X".format(radioId)
    }

    /**
     * Each tag goes through toTag and each smartwatch through SmartwatchMapper, so the pictures in
     * both lists get the base URL prefix.
     */
    fun toResidentTags(residentTagsData: ResidentTagsData) = ResidentTags(
        mainTagId = residentTagsData.mainTagId,
        tags = residentTagsData.tags.map { toTag(it) },
        smartwatches = residentTagsData.smartwatches.map { smartwatchMapper.toSmartwatch(it) }
    )

    fun toScannedTag(scannedTagData: ScannedTagData): ScannedTag = ScannedTag(
        scannedTagData.id,
        scannedTagData.ownerName,
        scannedTagData.tagUsage,
        scannedTagData.alarmType
    )

    /**
     * An empty relative path yields an empty URL. Otherwise, unless the URL contains TYPE_ALARM,
     * System becomes System/Tags and _White.png becomes .png, so "System/a_White.png" ends as
     * "System/Tags/a.png" after the base URL.
     */
    fun toTag(tagData: TagData): Tag2 {
        var url = settings.getImageBaseUrl() + tagData.pictureUrl
        if (tagData.pictureUrl?.isEmpty() == true)
            url = ""
        else if (!url.contains("TYPE_ALARM"))
            url = url.replace("System", "System/Tags").replace("_White.png", ".png")

        // isLost is true only when lostTime lies after the epoch, so a zero time means not lost.
        return Tag2(
            id = tagData.id,
            name = tagData.displayName,
            uid = tagData.uid,
            radioId = formatRadioIdLong(tagData.radioId),
            pictureUrl = url,
            ownerId = tagData.ownerId,
            alarmType = tagData.alarmType,
            type = tagData.type,
            isLost = tagData.lostTime.time > 0,
            isLowBattery = tagData.batteryLow,
            isUsed = tagData.isUsed,
            status = Tag2.TagStatus.fromCode(tagData.status),
            locationId = tagData.locationId,
        )
    }

    /**
     * The radio id string is parsed as hex here without removing colons, unlike in toTagData.
     */
    fun toTagCreationData(tagCreationRequest: TagCreationRequest): TagCreationRequestData {
        return TagCreationRequestData(
            parseRadioId(tagCreationRequest.radioId),
            tagCreationRequest.uid,
            tagCreationRequest.tagUsage,
            tagCreationRequest.alarmType
        )
    }

    fun toTagData(tag: Tag2): TagData {
        // In case radioId is a mac address, convert it to plain text
        var tag = tag
        // A radio id matching TagUtil.macRegex has its colons removed, leaving one hex string that
        // parseRadioId can read.
        if (TagUtil.macRegex matches tag.radioId)
            tag = tag.copy(radioId = tag.radioId.split(':').joinToString(""))

        // pictureUrl goes back to the form that toTag received: the folder rewrite is reversed
        // and the base URL prefix is removed.
        var url = tag.pictureUrl.toString()
        // The guard mirrors the condition in toTag, so alarm pictures and URLs that toTag did not
        // rewrite stay as they are.
        if (url.contains("System/Tags") && !url.contains("TYPE_ALARM"))
            url = url.replace("System/Tags", "System").replace(".png", "_White.png")
        // A URL that does not start with the current base URL is left unchanged, and an empty URL
        // stays empty.
        url = url.removePrefix(settings.getImageBaseUrl())

        // Fields that Tag2 does not supply get fixed values: locationId -1, lostTime now, testMode
        // 3400, and empty version strings.
        return TagData(
            id = tag.id,
            uid = tag.uid,
            radioId = parseRadioId(tag.radioId),
            firmwareVersion = "",
            hardwareVersion = "",
            locationId = -1,
            ownerId = tag.ownerId,
            lostTime = Date(),
            pendingDataCount = 0,
            testMode = 3400,
            isUpdating = false,
            alarmType = tag.alarmType,
            batteryLow = false,
            isUsed = tag.isUsed,
            type = tag.type,
            pictureUrl = url
        )
    }

    fun toTagEditionData(tagEditionRequest: TagEditionRequest): TagCreationInput {
        return TagCreationInput(
            uid = tagEditionRequest.uid,
            tagUsage = tagEditionRequest.tagUsage,
            alarmType = tagEditionRequest.alarmType,
        )
    }

    /**
     * Each entry goes through toTagV2; entries without a usage give null and are skipped, so the
     * list can be shorter than the input.
     */
    fun toTagSearchResult(tagSearchResultData: TagSearchResultData): TagSearchResult {
        val tags = ArrayList<TagV2>()
        tagSearchResultData.tags.forEach { name ->
            name.let { toTagV2(name)?.let { it1 -> tags.add(it1) } }
        }
        // totalCount comes from the server, not from tags.size, so it can differ from the
        // list length.
        return TagSearchResult(
            tags = tags,
            totalCount = tagSearchResultData.totalCount
        )
    }

    fun toDeleteTagRequest(tagToDeleteData: TagToDeleteData): OwnerTag {
        return OwnerTag(
            tagToDeleteData.id,
            tagToDeleteData.ownerName
        )
    }

    fun toTagUsage(tagUsageBaseData: TagUsageBaseData): TagUsageBase {
        return TagUsageBase(
            tagUsageBaseData.id,
            tagUsageBaseData.name
        )
    }

    /**
     * Returns null when usage is null. The icon path gets the base URL prefix, and type is
     * derived from the 8-digit radio id.
     */
    fun toTagV2(tagV2data: TagV2Data): TagV2? {
        if (tagV2data.usage != null){
            val iconUri = settings.getImageBaseUrl() + tagV2data.iconUri;
            // radioId and type both start from the same eight-digit string, so type is whatever
            // TagUtil.radioIdToCode gives for that formatted id.
            return TagV2(
                radioId = formatRadioId(tagV2data.radioId),
                iconUri = iconUri,
                usage = tagV2data.usage,
                owner = tagV2data.owner,
                tagType = tagV2data.tagType,
                alarmType = tagV2data.alarmType,
                locationId = tagV2data.locationId,
                lost = tagV2data.lost,
                lowBattery = tagV2data.lowBattery,
                asleep = tagV2data.asleep,
                type = TagUtil.radioIdToCode(formatRadioId(tagV2data.radioId))
            )
        }
        return null;
    }
}
