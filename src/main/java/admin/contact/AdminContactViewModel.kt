/*
 * Keeps a contact being edited as an immutable AdminContactModel, replacing it with a modified
 * copy on every change, and forwards create, update, archive and lookup calls to use cases. Phone
 * numbers are split into one main phone and a list of secondary phones, and the mutators move
 * numbers between the two. Every mutator does nothing while contact is null, so a caller must
 * assign contact before editing.
 */
package admin.contact

import androidx.lifecycle.LiveData
import app.contact.usecase.ArchiveContactUseCase
import app.contact.usecase.CreateContactUseCase
import app.contact.usecase.GetContactInfosUseCase
import app.contact.usecase.UpdateContactInfosUseCase
import app.model.AdminContactModel
import app.model.PhoneNumber
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.usecase3.PersonNameCheck
import app.usecase3.RightStateUseCase
import tags.GetRadioStatusUseCase
import ui.PictureCropViewModel

class AdminContactViewModel(
    enumRepository: DeviceRepository,
    pictureRepository: PictureRepository,
    private val getContactInfosUseCase: GetContactInfosUseCase,
    private val updateContactInfosUseCase: UpdateContactInfosUseCase,
    private val createContactUseCase: CreateContactUseCase,
    private val archiveContactUseCase: ArchiveContactUseCase,
    private val preferencesRepository: AppPreferences,
    private val hasRightUseCase: RightStateUseCase,
    nameExistsUseCase: PersonNameCheck,
    getScannedTag: GetRadioStatusUseCase,

    ) : PictureCropViewModel(
    pictureRepository,
    enumRepository,
    nameExistsUseCase,
    getScannedTag
) {

    /**
     * Orders phones by id through compareValues, so a null phone or null id sorts before any
     * non-null id.
     */
    private class PhoneNumberComparator : Comparator<PhoneNumber> {
        override fun compare(o1: PhoneNumber?, o2: PhoneNumber?) = compareValues(o1?.id, o2?.id)
    }

    /**
     * Stays null until a caller assigns it.
     */
    var contact: AdminContactModel? = null
    var savedName: String? = null

    fun getContactInfos(id: Int) = getContactInfosUseCase(id)

    /**
     * Has a side effect: with no main phone and exactly one secondary, e.g. main null and
     * secondaries [A], it becomes main A and secondaries [] before the check. With two or more
     * secondaries and no main, it returns false.
     */
    fun isValid(): Boolean {
        // A single secondary number is promoted to main number
        if (contact?.mainPhone == null) {
            contact?.phoneNumbers?.let { phones ->
                if (phones.size == 1) {
                    contact = contact?.copy(
                        mainPhone = contact?.phoneNumbers?.get(0),
                        phoneNumbers = listOf()
                    )

                }
            }
        }
        return !contact?.displayName.isNullOrEmpty() && contact?.mainPhone != null
    }

    fun hasDisplayName(): Boolean = !contact?.displayName.isNullOrEmpty()

    /**
     * Skips the copy when the name is unchanged.
     */
    fun setName(name: String) {
        if (name != contact?.displayName) {
            contact = contact?.copy(displayName = name)
        }
    }

    fun setPictureUri(uri: String) {
        contact = contact?.copy(pictureUri = uri)
    }

    fun setContactType(type: Int) {
        contact = contact?.copy(type = type)
    }

    fun reset() {
        // Keeps name and phones; only the picture becomes an empty string and the type -1.
        contact = contact?.copy(pictureUri = "", type = -1)
        clearFiles()
    }

    fun addPhone(phoneNumber: PhoneNumber) {
        contact?.phoneNumbers?.let { phoneNumbers ->
            val list = mutableListOf<PhoneNumber>()
            list.addAll(phoneNumbers)
            // The first phone of a contact with no phones becomes the main one; otherwise it is
            // appended and the secondaries are re-sorted by id, even when the main phone is still
            // null.
            if (contact?.mainPhone == null && phoneNumbers.isEmpty()) {
                contact = contact?.copy(mainPhone = phoneNumber)
            } else {
                list.add(phoneNumber)
                contact = contact?.copy(phoneNumbers = list.sortedWith(PhoneNumberComparator()))
            }
        }
    }

    /**
     * The non-main path can still promote: main null and secondaries [A], replacing A with B
     * empties the list, so addPhone makes B the main phone.
     */
    fun replacePhone(oldPhone: PhoneNumber, newPhone: PhoneNumber) {
        if (contact?.mainPhone == oldPhone) {
            contact = contact?.copy(mainPhone = newPhone)
        } else {
            removePhone(oldPhone)
            addPhone(newPhone)
        }
    }

    fun removePhone(phoneNumber: PhoneNumber) {
        contact?.phoneNumbers?.let { phoneNumbers ->
            when (contact?.mainPhone) {
                // Clearing the main phone first lets setMainPhone promote the first secondary
                // without appending the removed main to the list.
                phoneNumber -> {
                    contact = contact?.copy(mainPhone = null)
                    if (phoneNumbers.isNotEmpty()) {
                        setMainPhone(phoneNumbers.first())
                    }
                }
                else -> {
                    val list = mutableListOf<PhoneNumber>()
                    list.addAll(phoneNumbers)
                    // Removes only the first equal entry and keeps the remaining order.
                    list.remove(phoneNumber)
                    contact = contact?.copy(phoneNumbers = list)
                }
            }
        }
    }

    fun create(adminContact: AdminContactModel) = createContactUseCase(adminContact)
    /**
     * Unlike create and update, archiving passes only the contact's id.
     */
    fun archive(adminContact: AdminContactModel) = archiveContactUseCase(adminContact.id)
    fun update(adminContact: AdminContactModel) = updateContactInfosUseCase(adminContact)

    fun hasRight(rightId: Int): LiveData<Boolean> = hasRightUseCase.getRightState(rightId)

    fun isEnabled(): Boolean = preferencesRepository.isEnabled()

    /**
     * Swaps rather than drops: main M with secondaries [A, B], choosing B gives main B and
     * secondaries [A, M]. The old main is appended unsorted.
     */
    fun setMainPhone(newMainPhone: PhoneNumber) {
        contact?.let {
            val oldMainPhone = it.mainPhone
            val list = it.phoneNumbers.toMutableList()
            list.remove(newMainPhone)
            oldMainPhone?.let { phone -> list.add(phone) }
            contact = it.copy(
                mainPhone = newMainPhone,
                phoneNumbers = list
            )
        }
    }
}
