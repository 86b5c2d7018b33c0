/*
 * Keeps the staff record being edited as one nullable AdminStaff and changes it only through
 * copy-based setters, so each edit replaces the whole object and does nothing while the record is
 * null. setAdminStaff must therefore run before any setter has an effect. Validation helpers read
 * that record: names, email, password length and whether a scanned tag may be assigned. Phone
 * edits keep one main number apart from a list sorted by id. Most other methods pass an id or an
 * AdminStaff to an injected use case and return its LiveData of Resource unchanged. Display text
 * is built separately from a name template.
 */
package staff

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.admin.homepage.ContactViews
import app.core.ActionResult
import app.core.Resource
import app.location.LocationLiveData
import app.model.AccessRight
import app.model.AdminStaff
import app.model.AlarmSourceToastInfo
import app.model.Location
import app.model.PersonTag
import app.model.PhoneNumber
import app.model.Role
import app.model.Staff
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.PictureRepository
import app.repository.UserProfileSource
import app.search.TagUtil
import app.staff.ArchiveStaffUseCase
import app.staff.CreateStaffUseCase
import app.staff.DeleteStaffUseCase
import app.staff.GetAdminStaffListUseCase
import app.staff.GetAdminStaffPlanningUseCase
import app.staff.GetAdminStaffUseCase
import app.staff.GetAdminStatusUseCase
import app.staff.GetStaffDetailUseCase
import app.staff.GetStaffFromIdUseCase
import app.staff.GetStaffListUseCase
import app.staff.GetStaffPlanningUseCase
import app.staff.GetStaffStatusUseCase
import app.staff.GetStaffUseCase
import app.staff.UpdateStaffUseCase
import app.tag.TagV2
import app.usecase3.ContactDisplayName
import app.usecase3.NfcEventByUid
import app.usecase3.NfcEventViewModel
import app.usecase3.PersonNameCheck
import app.usecase3.RadioStatusViewModel
import app.usecase3.RightStateUseCase
import app.usecase3.RoleListViewModel
import app.usecase3.TagByUidViewModel
import ch.nornetor.motica.care.R
import resident.usecase.AccessRightsLoader
import tag.StatusCode
import tag.Tag2
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase
import ui.PictureCropViewModel

import java.util.regex.Pattern

/**
 * Four constructor values are not stored here and go straight to PictureCropViewModel. Every other
 * parameter backs exactly one passthrough method further down.
 */
class AdminStaffViewModel(
    private val getStaffInfosUseCase: GetStaffFromIdUseCase,
    private val updateStaffInfosUseCase: ArchiveStaffUseCase,
    private val updateStaffBaseInfosUseCase: CreateStaffUseCase,
    private val getTagByUidUseCase: TagByUidViewModel,
    private val getCurrentNfcTagUseCase: NfcEventViewModel,
    private val getDefaultAccessRightsUseCase: AccessRightsLoader,
    private val getAdminStaffUseCase: GetStaffDetailUseCase,
    private val createStaffUseCase: GetAdminStaffUseCase,
    private val getStaffTagsUseCase: GetStaffStatusUseCase,
    private val updateStaffTagsUseCase: GetAdminStatusUseCase,
    private val getStaffRolesUseCase: GetStaffPlanningUseCase,
    private val updateStaffRolesUseCase: GetAdminStaffPlanningUseCase,
    private val getStaffAccessUseCase: GetStaffListUseCase,
    private val updateStaffAccessUseCase: GetAdminStaffListUseCase,
    private val archiveStaffUseCase: GetStaffUseCase,
    private val updateAdminStaffInfosUseCase: UpdateStaffUseCase,
    private val updateAdminStaffSettingsUseCase: DeleteStaffUseCase,
    pictureRepository: PictureRepository,
    enumRepository: DeviceRepository,
    private val getUsedRolesUseCase: RoleListViewModel,
    private val generalSettingRepository: UserProfileSource,
    private val preferencesRepository: AppPreferences,
    private val hasRightUseCase: RightStateUseCase,
    private val getAlarmSourceToastInfoByUidUseCase: NfcEventByUid,
    private val getFunctionOrRolenameUseCase: ContactDisplayName,
    nameExistsUseCase: PersonNameCheck,
    getScannedTag: GetRadioStatusUseCase,
    private val getTagV2: GetRadioScheduleUseCase,
    private val getLocalLocation: LocationLiveData,
    private val canAssignTag: RadioStatusViewModel

) : PictureCropViewModel(pictureRepository, enumRepository, nameExistsUseCase, getScannedTag) {

    // The working copy that every setter replaces with a modified copy. While it is null, setters,
    // phone edits and tag removal are silent no-ops.
    var adminStaff: AdminStaff? = null

    var selectedUid: String? = null

    // Filled only by refreshDisplayText. Name edits do not update it on their own.
    val displayText = MutableLiveData<String>()

    val actionEnabledData = MutableLiveData<Boolean>()

    // Set to true by markSubmitted and never reset in this class. It is read through
    // isSubmittedFlag.
    private var submitted = false

    var stateFlag = false

    fun isSubmittedFlag() = submitted

    fun setFunction(function: String) {
        adminStaff = adminStaff?.copy(function = function)
    }

    // Replaces the %f / %l placeholders of the name template with the formatted first and last name
    private fun resolvePlaceholders(): String {
        // The string from getUserToken is used as the whole template, and the placeholders are
        // searched for in it.
        var template = generalSettingRepository.getUserToken()
        // Matches a percent sign, then f or F, then a digit or x, such as "%f2" or "%Fx". Only the
        // first match is looked up, but String.replace then substitutes every occurrence of that
        // exact text.
        val firstPattern = Pattern.compile("%[fF][\\dx]")
        val firstMatcher = firstPattern.matcher(template)
        if (firstMatcher.find()) {
            // A missing record or first name is formatted as an empty string rather than skipped.
            val firstName = adminStaff?.firstName ?: ""
            // group(0) is the whole match and cannot be null once find has returned true.
            val placeholder = firstMatcher.group(0)!!
            template = template.replace(placeholder, applyNameFormat(placeholder, firstName))
        }
        // This search runs on the already substituted template. A first name containing text like
        // "%l1" would be matched and replaced here.
        val secondPattern = Pattern.compile("%[lL][\\dx]")
        val secondMatcher = secondPattern.matcher(template)
        if (secondMatcher.find()) {
            val lastName = adminStaff?.lastName ?: ""
            val placeholder = secondMatcher.group(0)!!
            template = template.replace(placeholder, applyNameFormat(placeholder, lastName))
        }
        return template
    }


    // Despite its name, this stores the flag as canEscort.
    fun setEnabledFlag(canEscort: Boolean) {
        adminStaff = adminStaff?.copy(canEscort = canEscort)
    }

    fun setFirstAndLastName(firstName: String, lastName: String) {
        adminStaff = adminStaff?.copy(firstName = firstName, lastName = lastName)
    }

    fun setRoles(roles: List<Role>) {
        adminStaff = adminStaff?.copy(roles = roles)
    }

    fun setAccessRights(accessRights: List<AccessRight>) {
        adminStaff = adminStaff?.copy(accessRight = accessRights)
    }

    fun setPhotoUri(uri: String) {
        adminStaff = adminStaff?.copy(pictureUrl = uri)
    }

    // Works on a mutable copy of the tags. It returns false when there is no record, no tag list
    // or no equal tag. Only the first equal element is removed.
    fun removeTag(tag: Tag2): Boolean {
        adminStaff?.tags?.toMutableList()?.let { list ->
            if (list.contains(tag)) {
                list.remove(tag)
                adminStaff = adminStaff?.copy(tags = list)
                return true
            }
        }
        return false
    }

    fun setDisplayName(displayName: String) {
        adminStaff = adminStaff?.copy(name = displayName)
    }

    // Stores the flag as realTimeLocalization.
    fun setStaffFlag(realTimeLocalization: Boolean) {
        adminStaff = adminStaff?.copy(realTimeLocalization = realTimeLocalization)
    }

    fun setPassword(password: String) {
        adminStaff = adminStaff?.copy(password = password)
    }

    fun setEmail(email: String) {
        adminStaff = adminStaff?.copy(email = email)
    }

    fun setTagVariant(tagVariant: StatusCode) {
        adminStaff = adminStaff?.copy(tagVariant = tagVariant)
    }

    // Writes the same accessRight field as setAccessRights, so the later call wins.
    fun setBadges(list: List<AccessRight>) {
        adminStaff = adminStaff?.copy(accessRight = list)
    }

    fun isWriteAllowed(): Boolean {
        return preferencesRepository.isWriteAllowed()
    }

    // The new main number leaves the list and the old main, if any, is appended unsorted. Example:
    // main A with list [B, C]; after setting B, main is B and the list is [C, A].
    fun setMainPhoneNumber(newMainPhone: PhoneNumber) {
        adminStaff?.let { patient ->
            val oldMainPhone = patient.mainPhone
            val allPhoneNumbers = patient.phoneNumbers.toMutableList()
            allPhoneNumbers.remove(newMainPhone)
            oldMainPhone?.let { allPhoneNumbers.add(it) }

            adminStaff = patient.copy(mainPhone = newMainPhone, phoneNumbers = allPhoneNumbers)
        }
    }

    // A main number is replaced in place. Any other number is removed and re-added, so it is
    // re-sorted by id. Example: no main and list [B]; replace(B, D) empties the list, and then D
    // becomes the main number.
    fun replacePhoneNumber(oldPhone: PhoneNumber, newPhone: PhoneNumber) {
        if (adminStaff?.mainPhone == oldPhone) {
            adminStaff = adminStaff?.copy(mainPhone = newPhone)
        } else {
            removePhoneNumber(oldPhone)
            addPhoneNumber(newPhone)
        }
    }

    fun addPhoneNumber(phoneNumber: PhoneNumber) {
        // The first number added to a record with no main number and no list becomes the main
        // number. Later numbers join the list, which is then sorted by PhoneNumberComparator.
        adminStaff = adminStaff?.phoneNumbers?.let { oldPhoneNumbers ->
            if (adminStaff?.mainPhone == null && adminStaff?.phoneNumbers.isNullOrEmpty()) {
                adminStaff?.copy(mainPhone = phoneNumber)
            } else {
                val allPhoneNumbers = oldPhoneNumbers.toMutableList()
                allPhoneNumbers.add(phoneNumber)
                adminStaff?.copy(phoneNumbers = allPhoneNumbers.sortedWith(PhoneNumberComparator()))
            }
        }
    }

    fun isRadioEnabled(): Boolean {
        return preferencesRepository.isRadioEnabled()
    }

    fun isEmailValid(): Boolean {
        // A null or empty email counts as valid. Only a non-empty address is checked by
        // ContactViews.isValidEmail.
        return if (adminStaff?.email.isNullOrEmpty() || ContactViews.isValidEmail(adminStaff?.email!!)) true else false
    }

    // Checks run in this order: the record already has a tag, then the tag's own state, then the
    // record's tagVariant. Only the branches that return success or a warning change the record.
    fun validateTagAssignment(context: Context, tag: Tag2): ActionResult {
        return when {
            // With no record, tags is null and this branch is skipped. The null variant branch
            // below then fails instead.
            !adminStaff?.tags.isNullOrEmpty() -> {
                context.getString(
                    R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_ONLY_ONE_BADGE_PER_STAFF
                ).let { ActionResult.failure(it) }
            }
            // A tag with id -1 fails here only when its radio id is supported. Otherwise it passes
            // on, and if accepted it ends in a warning.
            tag.id == -1 && TagUtil.isSupportedRadioId(tag.radioId) -> {
                context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_TAG_MUST_BE_CONFIGURED_FIRST)
                    .let { ActionResult.failure(it) }
            }
            else -> {
                // Computed before the variant check, because both accepting branches store this
                // type on the tag copy.
                val badgeType = TagUtil.radioIdToCode(tag.radioId)
                // On acceptance the tag list is replaced by this single tag, with its type set to
                // the badge type.
                when (adminStaff?.tagVariant) {
                    is StatusCode.Code3548 -> {
                        // This variant rejects every tag, whatever its type.
                        context.getString(
                            R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_STAFF_CONFIGURED_WITHOUT_BADGE
                        ).let { ActionResult.failure(it) }
                    }
                    is StatusCode.Code3549 -> {
                        // Only a badge type equal to 2938 is accepted for this variant. Any other
                        // type fails and leaves the record unchanged.
                        if (badgeType != 2938) {
                            context.getString(
                                R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_INVALID_BADGE_TYPE
                            ).let { ActionResult.failure(it) }
                        } else {
                            // The record is updated before the result is built, so a warning still
                            // means the tag was stored.
                            adminStaff = adminStaff?.copy(tags = listOf(tag.copy(type = badgeType)))
                            if (tag.id != -1) ActionResult.success() else context.getString(
                                R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_NOT_KNOWN
                            ).let { ActionResult.warning(it) }
                        }
                    }
                    is StatusCode.Code3550 -> {
                        // This variant accepts any badge type.
                        adminStaff = adminStaff?.copy(tags = listOf(tag.copy(type = badgeType)))
                        if (tag.id != -1) ActionResult.success() else context.getString(
                            R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_NOT_KNOWN
                        ).let { ActionResult.warning(it) }
                    }
                    // Reached when there is no record or its tagVariant is null.
                    null -> {
                        context.getString(
                            R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_TAG_TOAST_ERROR_ADDING_BADGE
                        ).let { ActionResult.failure(it) }
                    }
                }
            }
        }
    }

    fun isBiometricEnabled(): Boolean {
        return preferencesRepository.isBiometricEnabled()
    }

    fun getSessionTimeout(): Int {
        return preferencesRepository.getSessionTimeout()
    }

    fun getDefaultAccessRights(): LiveData<Resource<List<AccessRight>>> {
        return getDefaultAccessRightsUseCase.load()
    }

    fun getAdminStaffById(id: Int): LiveData<Resource<AdminStaff>> {
        return getAdminStaffUseCase.getStaffDetail(id)
    }

    fun createStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>> {
        return createStaffUseCase.getAdminStaff(adminStaff)
    }

    fun getStaffTags(adminStaff: AdminStaff): LiveData<Resource<PersonTag>> {
        // Only the staff id is passed on, not the rest of the record.
        return getStaffTagsUseCase.getStaffStatus(adminStaff.id)
    }

    fun getTagV2ByRadioId(radioId: String): LiveData<Resource<TagV2>> {
        return getTagV2.getRadioSchedule(radioId)
    }

    fun updateStaffTags(adminStaff: AdminStaff): LiveData<Resource<PersonTag>> {
        return updateStaffTagsUseCase.getAdminStatus(adminStaff)
    }

    fun checkRadioIdAvailable(radioId: String): LiveData<Resource<Boolean>> {
        // Passes the fixed value 2823 along with the radio id.
        return canAssignTag.getRadioStatus(radioId, 2823)
    }

    fun getStaffRoles(id: Int): LiveData<Resource<List<Role>>> {
        return getStaffRolesUseCase.getStaffPlanning(id)
    }

    fun updateStaffRoles(adminStaff: AdminStaff): LiveData<Resource<List<Role>>> {
        return updateStaffRolesUseCase.getAdminStaffPlanning(adminStaff)
    }

    fun getStaffAccessRights(adminStaff: AdminStaff): LiveData<Resource<List<AccessRight>>> {
        return getStaffAccessUseCase.getStaffList(adminStaff.id)
    }

    fun loadAlarmSourceToastInfo(uid: String): LiveData<Resource<AlarmSourceToastInfo?>> {
        return getAlarmSourceToastInfoByUidUseCase.getNfcEvent(uid)
    }

    fun loadAccessRights(adminStaff: AdminStaff): LiveData<Resource<List<AccessRight>>> {
        return updateStaffAccessUseCase.getAdminStaffList(adminStaff)
    }

    fun getUsedRoles(): LiveData<Resource<List<Role>>> {
        return getUsedRolesUseCase.getRoles()
    }

    fun getStaffById(id: Int): LiveData<Resource<AdminStaff>> {
        return getStaffInfosUseCase.getStaffById(id)
    }

    fun loadLocalLocation(id: Int): LiveData<Location?> {
        return getLocalLocation.observeLocation(id)
    }

    fun archiveStaff(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>> {
        return updateStaffInfosUseCase.archiveStaff(adminStaff)
    }

    fun getTagByUid(uid: String): LiveData<Resource<Tag2>> {
        return getTagByUidUseCase.getTagByUid(uid)
    }

    fun hasRight(rightId: Int): LiveData<Boolean> {
        return hasRightUseCase.getRightState(rightId)
    }

    fun hasFirstAndLastName(): Boolean {
        // Both first and last name must be non-null and non-empty.
        return if (adminStaff?.firstName.isNullOrEmpty() || adminStaff?.lastName.isNullOrEmpty()) false else true
    }

    fun isPasswordValid(): Boolean {
        // Needs at least 6 characters. A null password is treated as length 0 and fails.
        return (adminStaff?.password?.length ?: 0) >= 6
    }

    fun isPasswordEmpty(): Boolean {
        // A null password gives false here too, so it is neither valid nor empty.
        return adminStaff?.password?.length == 0
    }

    fun removePhoneNumber(phoneNumber: PhoneNumber) {
        // Captured before the main number is cleared, so the promotion below reads the list as it
        // was.
        val allPhoneNumbers = adminStaff?.phoneNumbers
        if (adminStaff?.mainPhone == phoneNumber) {
            adminStaff = adminStaff?.copy(mainPhone = null)
            if (!allPhoneNumbers.isNullOrEmpty()) {
                // The first list entry is promoted, and setMainPhoneNumber takes it out of the
                // list. Because the main was just set to null, nothing is appended. Example: main
                // A with list [B, C]; removing A leaves main B and list [C].
                setMainPhoneNumber(allPhoneNumbers.first())
            }
        } else allPhoneNumbers?.let { phoneNumbers ->
            val allPhoneNumbersCopy = phoneNumbers.toMutableList()
            // Removing a number that is not in the list leaves it unchanged.
            allPhoneNumbersCopy.remove(phoneNumber)
            adminStaff = adminStaff?.copy(phoneNumbers = allPhoneNumbersCopy)
        }
    }

    fun markSubmitted() {
        submitted = true
    }

    fun updateStaffInfos(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>> {
        // Calls the same use case method as archiveStaff.
        return updateStaffInfosUseCase.archiveStaff(adminStaff)
    }

    fun updateStaffBaseInfos(adminStaff: AdminStaff): LiveData<Resource<AdminStaff>> {
        return updateStaffBaseInfosUseCase.createStaff(adminStaff)
    }

    fun updateAdminStaffInfos(adminStaff: AdminStaff): LiveData<Resource<Void>> {
        // The id comes from the current record, or -1 when there is none, and not from the
        // argument. The argument is sent as the data.
        return updateAdminStaffInfosUseCase.updateStaff(this.adminStaff?.id ?: -1, adminStaff)
    }

    fun updateAdminStaffSettings(adminStaff: AdminStaff): LiveData<Resource<Void>> {
        // Uses the same id rule as updateAdminStaffInfos: the current record's id, or -1.
        return updateAdminStaffSettingsUseCase.deleteStaff(this.adminStaff?.id ?: -1, adminStaff)
    }

    fun refreshDisplayText() {
        // Call this after name edits so displayText matches the current first and last name.
        displayText.value = resolvePlaceholders()
    }

    fun saveStaffContact() {
        // Missing name or function values are saved as empty strings.
        preferencesRepository.saveName(adminStaff?.name ?: "")
        preferencesRepository.saveFunction(adminStaff?.function ?: "")
    }

    // This getter calls the use case on every read rather than holding a stored value.
    val currentNfcTag get() = getCurrentNfcTagUseCase.getNfcEvent()

    fun clearAdminStaff() {
        // Picture id -1 and an empty URL are written before clearFiles in the base class runs.
        adminStaff = adminStaff?.copy(pictureId = -1, pictureUrl = "")
        clearFiles()
    }

    fun isAutoSyncEnabled(): Boolean {
        return preferencesRepository.isAutoSyncEnabled()
    }

    fun isSmartAccessEnabled(): Boolean {
        return preferencesRepository.isSmartAccessEnabled()
    }

    fun setStaffId(pictureId: Int) {
        // Despite the method name, the argument is stored as pictureId.
        adminStaff = adminStaff?.copy(pictureId = pictureId)
    }

    // The adminStaff property already produces JVM accessors named getAdminStaff and
    // setAdminStaff. These explicit functions take other JVM names to avoid a signature clash.
    @JvmName("readAdminStaff")
    fun getAdminStaff(): AdminStaff? = adminStaff

    @JvmName("writeAdminStaff")
    fun setAdminStaff(staff: AdminStaff?) {
        adminStaff = staff
    }

    // True while the display name follows the first and last name; false while a custom one is typed.
    val isAccessEnabled = MutableLiveData(true)

    // This writes actionEnabledData, not isAccessEnabled. Assigning value on a LiveData must
    // happen on the main thread.
    fun setAccessEnabled(enabled: Boolean) {
        actionEnabledData.value = enabled
    }

    // The signed-in staff member's own id.
    fun getCurrentStaffId(): Int = preferencesRepository.getStaffId()

    // Orders phone numbers by ascending id. sortedWith is stable, so numbers with equal ids keep
    // their order.
    class PhoneNumberComparator : Comparator<PhoneNumber> {
        override fun compare(o: PhoneNumber, o1: PhoneNumber): Int {
            return compareValues(o.id, o1.id)
        }
    }

    companion object
}
