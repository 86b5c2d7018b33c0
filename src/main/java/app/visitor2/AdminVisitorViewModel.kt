/*
 * Keeps an editable AdminVisitor draft for a visitor admin screen and offers operations that
 * change it or load and save data through injected use cases. Each editing method swaps in a
 * changed copy of the draft, so nothing happens to a draft that is still null; it must be assigned
 * before editing. Phone numbers are held as one main phone plus a secondary list kept in ascending
 * id order, and the add, replace, remove and promote methods pass numbers between the two.
 * Changing the name also pushes a title, built from a template, to titleLiveData. The interactor
 * methods only forward to use cases and return their LiveData without touching the draft.
 */
package app.visitor2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.ActionResult
import app.core.Resource
import app.location.LocationLiveData
import app.model.AccessRight
import app.model.AdminVisitor
import app.model.AlarmSourceToastInfo
import app.model.Location
import app.model.PersonTag
import app.model.PhoneNumber
import app.model.Resident2
import app.model.Visitor
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.repository.UserProfileSource
import app.search.TagUtil
import app.tag.TagV2
import app.usecase3.NfcEventByUid
import app.usecase3.NfcEventViewModel
import app.usecase3.PersonNameCheck
import app.usecase3.RadioStatusViewModel
import app.usecase3.ResidentSearchViewModel
import app.usecase3.RightStateUseCase
import app.usecase3.TagByUidViewModel
import ch.nornetor.motica.care.R
import resident.usecase.AccessRightsLoader
import tag.Tag2
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase
import ui.PictureCropViewModel
import visitor.DeleteAdminVisitorUseCase
import visitor.GetAdminVisitorByIdUseCase
import visitor.GetAdminVisitorHistoryUseCase
import visitor.GetAdminVisitorStatusUseCase
import visitor.GetVisitorDetailUseCase
import visitor.GetVisitorHistoryUseCase
import visitor.GetVisitorStatusUseCase
import visitor.GetVisitorUseCase
import visitor.ResetAdminVisitorUseCase
import visitor.RemoveAdminVisitorUseCase
import visitor.SaveAdminVisitorUseCase
import visitor.UpdateAdminVisitorUseCase
import java.util.regex.Matcher
import java.util.regex.Pattern

class AdminVisitorViewModel(
    private val getVisitorInfosUseCase: GetVisitorDetailUseCase,
    private val updateVisitorInfosUseCase: UpdateAdminVisitorUseCase,
    private val getTagByUidUseCase: TagByUidViewModel,
    private val getCurrentNfcTagUseCase: NfcEventViewModel,
    private val getDefaultAccessRightsUseCase: AccessRightsLoader,
    private val getAdminVisitorUseCase: GetAdminVisitorByIdUseCase,
    private val createVisitorUseCase: SaveAdminVisitorUseCase,
    private val getVisitorTagsUseCase: GetVisitorStatusUseCase,
    private val updateVisitorTagsUseCase: GetAdminVisitorStatusUseCase,
    private val getVisitorAccessUseCase: GetVisitorHistoryUseCase,
    private val updateVisitorAccessUseCase: GetAdminVisitorHistoryUseCase,
    private val archiveVisitorUseCase: GetVisitorUseCase,
    private val getAllResidentsUseCase: ResidentSearchViewModel,
    private val updateVisitorBaseInfoUseCase: DeleteAdminVisitorUseCase,
    private val updateVisitorSettingsUseCase: RemoveAdminVisitorUseCase,
    private val updateVisitorVisitedResidentsUseCase: ResetAdminVisitorUseCase,
    pictureRepository: PictureRepository,
    enumRepository: DeviceRepository,
    private val generalSettingRepository: UserProfileSource,
    private val preferencesRepository: AppPreferences,
    private val hasRightUseCase: RightStateUseCase,
    private val getAlarmSourceToastInfoByUidUseCase: NfcEventByUid,
    nameExistsUseCase: PersonNameCheck,
    getScannedTag: GetRadioStatusUseCase,
    private val getTagV2: GetRadioScheduleUseCase,
    private val getLocalLocation: LocationLiveData,
    private val canAssignTag: RadioStatusViewModel
) : PictureCropViewModel(pictureRepository, enumRepository, nameExistsUseCase, getScannedTag) {

    // The draft under edit. Setters replace it through copy rather than mutating it, so a caller
    // holding the old instance does not see later edits.
    var adminVisitor: AdminVisitor? = null

    var searchQuery: String? = null

    // Written only by publishTitle, which means it changes only when setName runs.
    val titleLiveData = MutableLiveData<String>()
    val enabledLiveData = MutableLiveData<Boolean>()

    //region accessor methods

    fun isAIEnabled() = preferencesRepository.isAIEnabled()

    // Returns true only when both names are non-empty, and false when there is no draft. For
    // example, firstName "Ann" with lastName "" gives false.
    fun hasRequiredContactInfo(): Boolean {
        val firstName = adminVisitor?.firstName ?: return false
        if (firstName.isEmpty()) return false
        val lastName = adminVisitor?.lastName
        return !(lastName.isNullOrEmpty())
    }

    fun isAdminSettingEnabled() = preferencesRepository.isAdminSettingEnabled()

    fun featureEditAdminFlag(): Boolean {
        return preferencesRepository.isFeatureEditAdminEnabled()
    }

    //endregion

    fun addPhoneNumber(phoneNumber: PhoneNumber) {
        // The list is copied so the draft's own list is never changed. The early return makes the
        // method do nothing when the draft or its phone list is null.
        val numberList: MutableList<PhoneNumber>? = adminVisitor?.phoneNumbers?.toMutableList()
                ?: return
        // The number becomes the main phone only when there is no main phone and the list is
        // empty. If the main phone is null but the list is not empty, the number is added to the
        // list instead. For example, with a main phone set and list [id 5], adding id 2 gives [id
        // 2, id 5].
        val admin =
            if (adminVisitor?.mainPhone == null &&
                adminVisitor?.phoneNumbers?.isEmpty() == true
            ) {
                adminVisitor?.copy(mainPhone = phoneNumber)
            } else {
                // Cannot be null here, because the early return above already left when the list
                // was null.
                numberList!!.add(phoneNumber)
                val newPhones = numberList.sortedWith(PhoneNumberComparator())
                adminVisitor?.copy(phoneNumbers = newPhones)
            }
        adminVisitor = admin
    }

    fun setVisitedResidents(list: List<AccessRight>) {
        adminVisitor = adminVisitor?.copy(accessRight = list)
    }

    // When a tag is already assigned, the draft stays unchanged and the result is a failure with a
    // message. Otherwise the tag is stored with its type set from TagUtil.radioIdToCode. With a
    // null draft nothing is stored, yet the call still reports success.
    fun assignNfcTag(context: Context, tag: Tag2): ActionResult {
        //  if there is already a tag assigned to the visitor, it is not
        //  possible to add another tag
        adminVisitor?.tag?.also {
            val toastMessage = context.getString(
                R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_ONLY_ONE_BADGE_PER_STAFF
            )
            return ActionResult.failure(toastMessage)
        }
        val scan = TagUtil.radioIdToCode(tag.radioId)
        adminVisitor = adminVisitor?.copy(tag = tag.copy(type = scan))
        // if the tag is not known, the result carries a warning message
        if (tag.id == -1) {
            val toastMessage = context.getString(
                R.string.TRANSLATION_NEWAPP_ADMIN_VISITOR_TAG_TOAST_NOT_KNOWN
            )
            return ActionResult.success(toastMessage)
        }
        return ActionResult.success()
    }

    fun clearNfcTag() {
        adminVisitor = adminVisitor?.copy(tag = null)
    }

    fun resetTagState() {
        // Sets pictureId to -1 and pictureUrl to empty, then calls the inherited clearFiles.
        adminVisitor = adminVisitor?.copy(pictureId = -1, pictureUrl = "")
        clearFiles()
    }

    fun setAdminFlag(isStaff: Boolean) {
        adminVisitor = adminVisitor?.copy(canEscort = isStaff)
    }

    fun setAllowFlag(allowFlag: Boolean) {
        adminVisitor = adminVisitor?.copy(realTimeLocalization = allowFlag)
    }

    fun setDisplayName(displayName: String) {
        adminVisitor = adminVisitor?.copy(name = displayName)
    }

    fun setName(firstName: String, lastName: String) {
        adminVisitor = adminVisitor?.copy(firstName = firstName, lastName = lastName)
        publishTitle()
    }

    fun setAccessRights(accessRights: List<AccessRight>) {
        adminVisitor = adminVisitor?.copy(accessRight = accessRights)
    }

    fun setTagPriority(priority: Int) {
        // Writes pictureId, the same field that resetTagState sets to -1.
        adminVisitor = adminVisitor?.copy(pictureId = priority)
    }

    fun setTagUri(uri: String) {
        adminVisitor = adminVisitor?.copy(pictureUrl = uri)
    }

    fun replacePhoneNumber(oldPhone: PhoneNumber, newPhone: PhoneNumber) {
        // A main phone is replaced where it stands. Any other number is removed and the new one
        // goes through addPhoneNumber, so it is placed in id order, or becomes the main phone if
        // there is no main phone and the list is now empty.
        if (adminVisitor?.mainPhone == oldPhone) {
            adminVisitor = adminVisitor?.copy(mainPhone = newPhone)
        } else {
            removePhoneNumber(oldPhone)
            addPhoneNumber(newPhone)
        }
    }

    // Takes the new main phone out of the list (the first equal entry, if any) and appends the old
    // main phone at the end without sorting again. For example, main A with list [B, C], promoting
    // B, gives main B and list [C, A]. Does nothing if the phone list is null.
    fun setMainPhoneNumber(newMainPhone: PhoneNumber) {
        val oldMainPhone = adminVisitor?.mainPhone
        val tags = adminVisitor?.phoneNumbers?.toMutableList() ?: return
        tags.remove(newMainPhone)
        if (oldMainPhone != null) {
            tags.add(oldMainPhone)
        }
        adminVisitor = adminVisitor?.copy(mainPhone = newMainPhone, phoneNumbers = tags)
    }

    fun removePhoneNumber(phoneNumber: PhoneNumber) {
        //  adds the changes to current admin visitor
        val currentTags = adminVisitor?.phoneNumbers
        // currentTags was read before the main phone was cleared, so it still holds the list. The
        // first entry is promoted through setMainPhoneNumber, which also drops it from the list.
        // For example, main A with list [B, C], removing A, gives main B and list [C]. Because the
        // main phone is null by then, nothing is appended.
        if (adminVisitor?.mainPhone == phoneNumber) {
            adminVisitor = adminVisitor?.copy(mainPhone = null)
            if (!currentTags.isNullOrEmpty()) {
                val newMainPhone = currentTags.first()
                setMainPhoneNumber(newMainPhone)
            }
        } else if (currentTags != null) {
            // Removes the first equal entry. A number found in neither place leaves an unchanged
            // copy of the list.
            val tags = currentTags.toMutableList()
            tags.remove(phoneNumber)
            adminVisitor = adminVisitor?.copy(phoneNumbers = tags)
        }
    }

    // Builds the title from the template returned by getUserRole(). The first token of the form %f
    // or %F followed by a digit or x is replaced with applyNameFormat(token, firstName). Then, on
    // the string that already has those replacements, the same is done for an %l or %L token with
    // lastName. String.replace swaps every occurrence of that exact token, but only the first
    // distinct token of each kind is found. For example, "%L1 %fx" has both "%fx" and "%L1"
    // substituted, while a second, different first-name token stays literal.
    private val defaultDisplayName: String
        get() {
            var pattern: Pattern
            var regexMatcher: Matcher
            var name = generalSettingRepository.getUserRole()
            var match = ""
            pattern = Pattern.compile("%[fF][\\dx]")
            regexMatcher = pattern.matcher(name)
            if (regexMatcher.find()) {
                match = regexMatcher.group(0)
                val firstname = adminVisitor?.firstName ?: ""
                name = name.replace(match, applyNameFormat(match, firstname))
            }
            pattern = Pattern.compile("%[lL][\\dx]")
            regexMatcher = pattern.matcher(name)
            if (regexMatcher.find()) {
                match = regexMatcher.group(0)
                val lastname = adminVisitor?.lastName ?: ""
                name = name.replace(match, applyNameFormat(match, lastname))
            }
            return name
        }

    private fun publishTitle() {
        val title = defaultDisplayName
        // LiveData.setValue must run on the main thread, so setName has the same requirement.
        titleLiveData.value = title
    }

    fun isBadgeEnabled() = preferencesRepository.isBadgeEnabled()

    // Orders numbers by id, ascending, using compareValues.
    private class PhoneNumberComparator : Comparator<PhoneNumber> {
        override fun compare(o1: PhoneNumber?, o2: PhoneNumber?): Int {
            return compareValues(o1!!.id, o2!!.id)
        }
    }

    //region Interactors methods

    fun getVisitorInfosById(visitorId: Int): LiveData<Resource<AdminVisitor>> {
        // This method and the interactor methods after it forward to use cases and return their
        // LiveData as is. None of them reads or writes the adminVisitor field; those taking a
        // visitor use the argument they are given.
        return getVisitorInfosUseCase.getVisitorDetail(visitorId)
    }

    fun createVisitor(adminVisitor: AdminVisitor): LiveData<Resource<AdminVisitor>> {
        return createVisitorUseCase.saveAdminVisitor(adminVisitor)
    }

    fun getAllResidents(): LiveData<Resource<List<Resident2>>> {
        return getAllResidentsUseCase.getResidents(null)
    }

    fun updateVisitorTags(adminVisitor: AdminVisitor): LiveData<Resource<PersonTag>> {
        return updateVisitorTagsUseCase.getAdminVisitorStatus(adminVisitor)
    }

    fun updateVisitorAccess(adminVisitor: AdminVisitor): LiveData<Resource<List<AccessRight>>> {
        return updateVisitorAccessUseCase.getAdminVisitorHistory(adminVisitor)
    }

    fun updateVisitorBaseInfo(adminVisitor: AdminVisitor): LiveData<Resource<Void>> {
        return updateVisitorBaseInfoUseCase.deleteAdminVisitor(adminVisitor)
    }

    fun updateVisitorSettings(adminVisitor: AdminVisitor): LiveData<Resource<Void>> {
        return updateVisitorSettingsUseCase.removeAdminVisitor(adminVisitor)
    }

    fun getCurrentNfcTag() = getCurrentNfcTagUseCase.getNfcEvent()

    fun getTagByUid(uid: String): LiveData<Resource<Tag2>> {
        return getTagByUidUseCase.getTagByUid(uid)
    }

    fun getAlarmSourceToastInfo(uid: String): LiveData<Resource<AlarmSourceToastInfo?>> {
        return getAlarmSourceToastInfoByUidUseCase.getNfcEvent(uid)
    }

    fun getDefaultAccessRights(): LiveData<Resource<List<AccessRight>>> {
        return getDefaultAccessRightsUseCase.load()
    }

    fun getAdminVisitorById(visitorId: Int): LiveData<Resource<AdminVisitor>> {
        return getAdminVisitorUseCase.getAdminVisitorById(visitorId)
    }

    fun updateVisitorInfos(adminVisitor: AdminVisitor): LiveData<Resource<AdminVisitor>> {
        return updateVisitorInfosUseCase.updateAdminVisitor(adminVisitor)
    }

    fun getVisitorTags(adminVisitor: AdminVisitor): LiveData<Resource<PersonTag>> {
        // Only the id of the given visitor is passed on; the other fields play no part in the
        // lookup.
        return getVisitorTagsUseCase.getVisitorStatus(adminVisitor.id)
    }

    fun getVisitorAccess(adminVisitor: AdminVisitor): LiveData<Resource<List<AccessRight>>> {
        return getVisitorAccessUseCase.getVisitorHistory(adminVisitor.id)
    }

    fun hasRight(accessRight: Int): LiveData<Boolean> {
        return hasRightUseCase.getRightState(accessRight)
    }

    fun getTagV2(radioId: String): LiveData<Resource<TagV2>> {
        return getTagV2.getRadioSchedule(radioId)
    }

    fun getLocalLocation(id: Int): LiveData<Location?> {
        return getLocalLocation.observeLocation(id)
    }

    fun updateVisitedResidents(adminVisitor: AdminVisitor): LiveData<Resource<Void>> {
        return updateVisitorVisitedResidentsUseCase.resetAdminVisitor(adminVisitor)
    }

    fun getVisitorBadge(adminVisitor: AdminVisitor): LiveData<Resource<Visitor>> {
        // Like getVisitorTags and getVisitorAccess, this method sends only the visitor's id.
        return archiveVisitorUseCase.getVisitor(adminVisitor.id)
    }

    fun isRadioIdAssignable(radioId: String): LiveData<Resource<Boolean>> {
        return canAssignTag.getRadioStatus(radioId, 2824)
    }

    //endregion
}
