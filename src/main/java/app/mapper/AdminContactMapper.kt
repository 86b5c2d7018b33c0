/*
 * Converts admin contacts between API data and the app model, and resolves the picture segment to
 * a full URL on the way in. On reading, the main phone is removed from the phone list, so it
 * appears only as mainPhone. On writing, it is appended back to the list unless the preferences
 * say the main phone is kept separate. Phone numbers pass through PhoneNumbersMapper in both
 * directions.
 */
package app.mapper

import app.model.AdminContactModel
import app.model2.AdminContactData
import app.repository.AppPreferences
import org.koin.core.component.KoinComponent

class AdminContactMapper(
    private val phoneNumbersMapper: PhoneNumbersMapper,
    private val preferencesRepository: AppPreferences
) : KoinComponent {

    // Empty and system pictures get no URL
    private fun buildPictureUrl(pictureLastSegment: String?): String {
        val pictureUrl = preferencesRepository.picturesBaseUrl + pictureLastSegment
        return if (pictureLastSegment.isNullOrEmpty() || pictureLastSegment.startsWith("System")) "" else pictureUrl
    }

    fun toAdminContact(adminContactData: AdminContactData): AdminContactModel {
        val pictureUrl = buildPictureUrl(adminContactData.pictureUrl)
        // MutableList.remove drops only the first entry equal to the main phone. As a result, the
        // main phone shows up as mainPhone rather than also in phoneNumbers.
        val residentPhoneNumbers = adminContactData.phoneNumbers.toMutableList().apply {
            adminContactData.mainPhone?.let { remove(it) }
        }.toList()

        return AdminContactModel(
            id = adminContactData.id,
            displayName = adminContactData.displayName,
            mainPhone = phoneNumbersMapper.toPhoneNumber(adminContactData.mainPhone),
            phoneNumbers = phoneNumbersMapper.toPhoneNumbers(residentPhoneNumbers) ?: emptyList(),
            type = adminContactData.pictureId,
            pictureUri = pictureUrl,
            labelsIds = adminContactData.labelsIds
        )
    }

    fun toAdminContactData(adminContact: AdminContactModel): AdminContactData {
        val phoneNumbers = adminContact.phoneNumbers.toMutableList()
        // When isMainPhoneSeparate is false, the main phone is added at the end of the list,
        // undoing the removal in toAdminContact; when it is true, the main phone is sent only as
        // mainPhone.
        if (!preferencesRepository.isMainPhoneSeparate) {
            adminContact.mainPhone?.let { phoneNumbers.add(it) }
        }

        return AdminContactData(
            id = adminContact.id,
            displayName = adminContact.displayName,
            mainPhone = phoneNumbersMapper.toPhoneNumberData(adminContact.mainPhone),
            phoneNumbers = phoneNumbers.mapNotNull { phoneNumbersMapper.toPhoneNumberData(it) },
            pictureId = adminContact.type,
            pictureUrl = adminContact.pictureUri,
            labelsIds = adminContact.labelsIds
        )
    }
}
