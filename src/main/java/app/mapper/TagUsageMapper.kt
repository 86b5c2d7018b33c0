/*
 * Maps TagUsageData to TagUsage by turning the icon segment into a full URL with the configured
 * base URL and copying every other field.
 */
package app.mapper

import app.repository.AppPreferences
import app.tags5.TagUsageData
import tag.TagUsage

class TagUsageMapper(private val preferencesRepository: AppPreferences) {
    /**
     * Unlike the admin mappers' helper, this one has no empty or System check, so every icon
     * segment gets the base URL prefix.
     */
    private fun buildPictureUrl(pictureLastSegment: String): String {
        return preferencesRepository.picturesBaseUrl + pictureLastSegment
    }

    fun toTagUsage(tagUsageData: TagUsageData): TagUsage {
        return TagUsage(
            id = tagUsageData.id,
            name = tagUsageData.name,
            iconUri = buildPictureUrl(tagUsageData.iconUri),
            supportedAlarmTypes = tagUsageData.supportedAlarmTypes,
            defaultSelection = tagUsageData.defaultSelection,
            defaultAlarmType = tagUsageData.defaultAlarmType,
            shouldDisplayTagType = tagUsageData.shouldDisplayTagType
        )
    }
}
