/*
 * Holds the contact screen's state and turns repository contacts into sectioned, right-filtered
 * lists for the UI. observeContactSections sends role summaries through mergeRightFilters and then
 * buildPhoneSections. observeGroupedContacts sends staff contacts through connectedStaffs and then
 * groupContacts, keyed on the order set through setOrder. Each stage waits for right states from
 * RightStateUseCase and rebuilds its LiveData when they change. The class also exposes a paged
 * call log built once in init, plus a cold ticking flow.
 */
package app.contacts3

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.calllog.CallLogDataSourceFactory
import app.contacts4.LabelGroupMap
import app.model.CallLogItem
import app.model.Contact
import app.model.ContactBase
import app.model.Group
import app.model.Label
import app.model.ResidentContact
import app.model.StaffContact
import app.model.VisitorContact
import app.repository.AppPreferences
import app.repository.ContactRepository
import app.repository.DeviceRepository
import app.repository.RoleRepository
import app.usecase3.RightStateUseCase
import ch.nornetor.motica.care.R
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ContactListViewModel(
    private val contactableRepository: RoleRepository,
    private val hasRightUseCase: RightStateUseCase,
    callLogItemRepository: ContactRepository,
    private val preferencesRepository: AppPreferences,
    private val enumRepository: DeviceRepository
) : ViewModel() {
    companion object {}

    /**
     * Selects how groupContacts builds its sections: by group name, by role display name, or as
     * one section holding every contact.
     */
    enum class ContactOrder {
        GROUP,
        ROLE,
        NONE
    }

    private var orderSet = false
    private var searchableContacts: List<Contact>? = null
    fun getGroupNames(): ArrayList<String> {
        val list = ArrayList<String>()
        groups?.forEach { list.add(it.name) }
        return list
    }

    /**
     * Passes the repository's LiveData through with no filtering, unlike observeContactSections.
     */
    fun observeContacts(): LiveData<List<ContactBase>> {
        return contactableRepository.observeRoleSummaries()
    }

    suspend fun refreshContacts() = contactableRepository.loadContactables()

    /**
     * Each new role list from the repository makes switchMap build a new filtering
     * MediatorLiveData and drop the old one, so right observers only ever apply to the latest
     * list.
     */
    fun observeContactSections(context: Context): LiveData<LabelGroupMap> {
        val permissionFilteredContacts = contactableRepository.observeRoles().switchMap {
            mergeRightFilters(it)
        }
        return permissionFilteredContacts.switchMap {
            buildPhoneSections(
                context,
                it
            )
        }
    }

    /**
     * Returns the incoming list unfiltered at first, then replaces it once all four rights in
     * rightIds have reported. Whenever any right changes after that, the list is rebuilt from the
     * original contacts.
     */
    private fun mergeRightFilters(contacts: List<ContactBase>): LiveData<List<ContactBase>> {
        val result = MediatorLiveData<List<ContactBase>>()
        val demoContactsName = enumRepository.getDeviceName(22071)
        result.value = contacts
        val rightIds = listOf(
            1381,
            1471,
            1211,
            1253
        )
        // Set of right ids that have sent a value at least once. A HashSet keeps repeated
        // emissions of one right from counting twice, so filtering starts only when the size
        // reaches four.
        val rightsLoaded = HashSet<Int>()
        var showsDemoContacts = false
        var showsTenantsOnly = false
        var showsAkrContacts = false
        var showsRelatives = false
        // Runs a contact through the five clauses below, and it passes only if every clause holds.
        // A Contact passes only when it carries a label with id -1. While showsRelatives is true,
        // any contact with that label fails. A passing StaffContact, ResidentContact or
        // VisitorContact is added with its labels cut down to those named demoContactsName. A
        // passing Contact gets the same label cut and reaches the add below. A contact that fails
        // falls through and is added unchanged.
        fun updateFilteredContacts() {
            if (rightsLoaded.size == rightIds.size && result.value != null) {
                val contactList = ArrayList<ContactBase>()
                contacts.forEach {
                    val labels = it.labels
                    val hasDemoContactLabel = labels.any { it.id == -1 }
                    var contact: ContactBase = it
                    if ((!showsRelatives || !hasDemoContactLabel) &&
                        (!showsDemoContacts || it !is StaffContact) &&
                        (it !is Contact || hasDemoContactLabel) &&
                        (!showsAkrContacts || it !is VisitorContact) &&
                        (!showsTenantsOnly || it !is ResidentContact)
                    ) {
                        val filteredLabels = labels.filter {
                            it.name == demoContactsName
                        }
                        when (it) {
                            is StaffContact -> contactList.add(it.copy(labels = filteredLabels))
                            is ResidentContact -> contactList.add(it.copy(labels = filteredLabels))
                            is VisitorContact -> contactList.add(it.copy(labels = filteredLabels))
                            is Contact -> contact = it.copy(labels = filteredLabels)
                            else -> {}
                        }
                        // Non-Contact types were already added inside the when. Skipping here
                        // keeps them from being added twice.
                        if (it !is Contact) {
                            return@forEach
                        }
                    }
                    contactList.add(contact)
                }
                // Sorts by name with compareValues, so a null name sorts before any other.
                result.value =
                    contactList.sortedWith { p1, p2 -> compareValues(p1.name, p2.name) }
            }
        }
        result.addSource(hasRightUseCase.getRightState(1381)) {
            showsDemoContacts = it
            rightsLoaded.add(1381)
            updateFilteredContacts()
        }
        result.addSource(hasRightUseCase.getRightState(1471)) {
            showsAkrContacts = it
            rightsLoaded.add(1471)
            updateFilteredContacts()
        }
        result.addSource(hasRightUseCase.getRightState(1211)) {
            showsTenantsOnly = it
            rightsLoaded.add(1211)
            updateFilteredContacts()
        }
        result.addSource(hasRightUseCase.getRightState(1253)) {
            showsRelatives = it
            rightsLoaded.add(1253)
            updateFilteredContacts()
        }

        return result
    }

    /**
     * Rewrites each staff contact's phone list from two rights, 1071 (isStaff) and 1381
     * (isFacility), and waits until both have reported. The mapping is: both true keeps
     * visibilities 22070 and 22069; only isStaff keeps 22069; only isFacility keeps 22070; neither
     * leaves an empty list. A contact is kept even when its list ends up empty.
     */
    private fun connectedStaffs(contacts: List<StaffContact>): LiveData<List<StaffContact>> {
        val result = MediatorLiveData<List<StaffContact>>()
        val rightIds = arrayListOf(1071, 1381)
        val rightsLoaded = HashSet<Int>()
        var isStaff = false
        var isFacility = false
        fun onPermissionLoaded(rightId: Int) {
            rightsLoaded.add(rightId)
            if (rightsLoaded.size == rightIds.size) {
                val contactList = ArrayList<StaffContact>()
                contacts.forEach {
                    val visibleNumbers = when {
                        isStaff -> when {
                            isFacility -> it.phoneNumbers.filter { number ->
                                number.visibility == 22070 ||
                                        number.visibility == 22069
                            }
                            else -> it.phoneNumbers.filter { number ->
                                number.visibility == 22069
                            }
                        }
                        else -> if (isFacility) {
                            it.phoneNumbers.filter { number ->
                                number.visibility == 22070
                            }
                        } else emptyList()
                    }
                    contactList.add(it.copy(phoneNumbers = visibleNumbers))
                }
                result.value = contactList
            }
        }
        result.addSource(hasRightUseCase.getRightState(1071)) {
            isStaff = it
            onPermissionLoaded(1071)
        }
        result.addSource(hasRightUseCase.getRightState(1381)) {
            isFacility = it
            onPermissionLoaded(1381)
        }
        return result
    }

    /**
     * Builds the section map in one pass and returns it in a LiveData whose value is already set,
     * so it emits nothing after that.
     */
    private fun groupContacts(
        context: Context,
        groupBy: ContactOrder,
        originalContactList: List<StaffContact>
    ): LiveData<LabelGroupMap> {
        val noGroupLabel =
            context.getString(R.string.TRANSLATION_NEWAPP_NO_GROUP)
        val map = LabelGroupMap()

        when (groupBy) {
            // The no-group section goes in first, then one empty section per distinct group,
            // sorted by name. A contact is added to every section whose key matches one of its
            // group names.
            ContactOrder.GROUP -> {
                map[noGroupLabel] = arrayListOf()
                originalContactList.map { it.groups }.flatten().distinct()
                    .sortedWith { p1, p2 -> compareValues(p1.name, p2.name) }
                    .forEach {
                        map[it.name] = arrayListOf()
                    }

                originalContactList.forEach { contact ->
                    contact.groups.forEach {
                        map.entries.find { entry -> entry.key == it.name }?.value?.add(contact)
                    }
                    if (contact.groups.isEmpty()) {
                        map.entries
                            .find { it.key == noGroupLabel }
                            ?.value?.add(contact)
                    }
                }

                // The no-group section is kept only if at least one contact had no groups.
                if (map[noGroupLabel]?.isEmpty() == true) {
                    map.remove(noGroupLabel)
                }
            }

            ContactOrder.ROLE -> {
                // Only non-null roles get a section. A contact without a role looks for a section
                // titled with the no-role string. If no role has that display name, nothing is
                // found and the contact goes into no section.
                originalContactList.map { it.role }.distinct()
                    .sortedWith { p1, p2 -> compareValues(p1?.displayName, p2?.displayName) }
                    .forEach {
                        if (it != null) {
                            map[it.displayName] = arrayListOf()
                        }
                    }

                originalContactList.forEach { contact ->
                    val roleName = contact.role?.displayName
                        ?: context.getString(R.string.TRANSLATION_NEWAPP_NO_ROLE)

                    map.entries.find { it.key == roleName }?.value?.add(contact)
                }
            }
            ContactOrder.NONE -> {
                // The "All" key is a fixed literal, not a translated string.
                map["All"] = originalContactList.toMutableList<ContactBase>()
            }
        }
        map.normalizeGroups()
        return MutableLiveData<LabelGroupMap>().apply { value = map }
    }

    /**
     * Splits contacts into sections by label, and repeats the split each time right 1071 emits.
     * Until that first emission, the result holds an empty map.
     */
    private fun buildPhoneSections(
        context: Context,
        originalContactList: List<ContactBase>
    ): LiveData<LabelGroupMap> {
        val result = MediatorLiveData<LabelGroupMap>()
        result.value = LabelGroupMap()

        var showsRelativesPhone = false

        val demoContactsName = enumRepository.getDeviceName(22071)
        val noLabelSectionTitle =
            context.getString(R.string.TRANSLATIONS_NEWAPP_PHONE_SECTION_PHONE_CONTACTS_HEADER)
        val externalContactsName = enumRepository.getDeviceName(2822)
        val myContactsName = enumRepository.getDeviceName(2823)
        val akrContactsName = enumRepository.getDeviceName(2824)
        val relativesContactsName = enumRepository.getDeviceName(2821)
        // Only labels whose name is in this list get a named section, created in this list's
        // order. A contact can land in several sections, one for each matching label.
        val labels = listOf(
            demoContactsName,
            externalContactsName,
            myContactsName,
            akrContactsName,
            relativesContactsName
        )

        fun filterMap() {
            val labelGroupMap = LabelGroupMap()
            val allLabels = java.util.ArrayList<Label>()
            originalContactList.forEach { allLabels.addAll(it.labels) }
            val labelNames = allLabels.distinct().map {
                it.name
            }
            val ids = allLabels.distinct().map {
                it.id
            }
            labels.forEach { name ->
                if (labelNames.contains(name)) {
                    labelGroupMap[name] = arrayListOf()
                }
            }
            // Any negative id adds the phone-contacts section, but only labels with id exactly -1
            // are routed into it below. Another negative id is looked up by its own name.
            if (ids.any { it < 0 }) {
                // Labels with a negative id are shown in the phone contacts section.
                labelGroupMap[noLabelSectionTitle] = arrayListOf()
            }

            originalContactList.forEach { contact ->
                contact.labels.forEach { label ->

                    val sectionTitle = if (label.id == -1) {
                        noLabelSectionTitle
                    } else {
                        label.name
                    }
                    // Null when no section has this title, for example a label name outside the
                    // five names above. The safe-call add calls below then do nothing.
                    val contactList =
                        labelGroupMap.entries
                            .find { it.key == sectionTitle }?.value
                    // Contacts in the demo section keep only numbers with visibility 22071, and
                    // the first of those becomes the preferred number. If none remain, both the
                    // list and the preferred number are empty.
                    if (sectionTitle == demoContactsName) {
                        val phoneNumbers = contact.phoneNumbers.filter {
                            it.visibility == 22071
                        }
                        val prefered = phoneNumbers.firstOrNull()
                        when (contact) {
                            is StaffContact -> contactList?.add(
                                contact.copy(
                                    phoneNumbers = phoneNumbers,
                                    preferredPhoneNumber = prefered
                                )
                            )
                            is ResidentContact -> contactList?.add(
                                contact.copy(
                                    phoneNumbers = phoneNumbers,
                                    preferredPhoneNumber = prefered
                                )
                            )
                            is VisitorContact -> contactList?.add(
                                contact.copy(
                                    phoneNumbers = phoneNumbers,
                                    preferredPhoneNumber = prefered
                                )
                            )
                            is Contact -> contactList?.add(
                                contact.copy(
                                    phoneNumbers = phoneNumbers,
                                    preferredPhoneNumber = prefered
                                )
                            )
                            else -> {}
                        }
                    } else if (sectionTitle == noLabelSectionTitle) {
                        contactList?.add(contact)
                    } else {
                        val phoneNumbers = contact.phoneNumbers

                        // Inside the inner forEach, this return skips only the current label, not
                        // the whole contact. A contact whose numbers all have visibility 22071 is
                        // left out of every named section except the demo one.
                        if (phoneNumbers.count { it.visibility != 22071 } == 0) {
                            return@forEach
                        }
                        when (contact) {
                            is StaffContact -> {
                                // Numbers with visibility 22069 stay only while right 1071 is
                                // granted. For example, numbers of visibility 22069 and 22070
                                // become just 22070 when the right is false.
                                val mPhoneNumbers = phoneNumbers.filter {
                                    it.visibility != 22069 ||
                                            showsRelativesPhone
                                }
                                contactList?.add(contact.copy(phoneNumbers = mPhoneNumbers))
                            }
                            is ResidentContact -> {
                                val mPhoneNumbers = phoneNumbers.filter {
                                    it.visibility != 22069 ||
                                            showsRelativesPhone
                                }
                                contactList?.add(contact.copy(phoneNumbers = mPhoneNumbers))
                            }
                            is VisitorContact -> {
                                val mPhoneNumbers = phoneNumbers.filter {
                                    it.visibility != 22069 ||
                                            showsRelativesPhone
                                }
                                contactList?.add(contact.copy(phoneNumbers = mPhoneNumbers))
                            }
                            is Contact -> {
                                val mPhoneNumbers = phoneNumbers.filter {
                                    it.visibility != 22069 ||
                                            showsRelativesPhone
                                }
                                // Only plain Contact entries are dropped when this filtering
                                // leaves no numbers. The other types are added with whatever list
                                // is left.
                                if (mPhoneNumbers.isEmpty()) {
                                    return@forEach
                                }
                                contactList?.add(
                                    contact.copy(phoneNumbers = mPhoneNumbers)
                                )
                            }
                            else -> {}
                        }
                    }
                }
            }
            labelGroupMap.normalizeGroups()
            result.value = labelGroupMap
        }

        // The right's value drives the whole rebuild. Each emission recomputes the map from the
        // original contacts, not from the previous result.
        result.addSource(hasRightUseCase.getRightState(1071)) {
            showsRelativesPhone = it
            filterMap()
        }
        return result
    }

    /**
     * Assigned in init below. invalidatePagingSource forwards to it so the paged call log can
     * reload.
     */
    private val pagingSource: CallLogDataSourceFactory
    var pagedContacts: LiveData<PagedList<CallLogItem>>
        private set

    private var groups: List<Group>? = null
    /**
     * Declared before the init block so it already exists when init sets its default value. Kotlin
     * runs property initializers and init blocks in textual order.
     */
    private val orderLiveData = MutableLiveData<ContactOrder>()

    fun invalidatePagingSource() {
        pagingSource.invalidateDataSource()
    }

    init {
        pagingSource = CallLogDataSourceFactory(
            callLogItemRepository,
            preferencesRepository
        )
        orderLiveData.value = ContactOrder.NONE
        // Placeholders are off, and both the first load and each later page ask for 10 items.
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(10).setPageSize(10).build()
        pagedContacts = LivePagedListBuilder(pagingSource, config).build()
    }

    /**
     * Uses LiveData.setValue, so it must be called on the main thread. Any observeGroupedContacts
     * chain rebuilds its sections with the new order.
     */
    fun setOrder(order: ContactOrder) {
        orderSet = true
        orderLiveData.value = order
    }

    /**
     * Matches names case-insensitively as substrings. It returns an already-set LiveData holding a
     * snapshot, which is empty while searchableContacts is null.
     */
    fun searchContacts(str: String): LiveData<List<Contact>> {
        val searchResults = ArrayList<Contact>()
        searchableContacts?.forEach {
            if (it.name.contains(str, true)) {
                searchResults.add(it)
            }
        }
        return MutableLiveData<List<Contact>>().apply { value = searchResults }
    }

    /**
     * Each order change reads the role type again and starts a fresh chain: contacts of that type
     * go to connectedStaffs, are sorted by name, then go to groupContacts. Before any setOrder
     * call, the order is NONE.
     */
    fun observeGroupedContacts(context: Context): LiveData<LabelGroupMap> {
        return orderLiveData.switchMap { orderBy ->
            preferencesRepository.getRoleType().let { contactRoleType ->
                contactableRepository.getRolesByType(contactRoleType).switchMap { contactList ->
                    connectedStaffs(contactList)
                }.switchMap { filteredContacts ->
                    groupContacts(
                        context,
                        orderBy,
                        filteredContacts.sortedWith(
                            { p1, p2 ->
                                compareValues(p1.name, p2.name)
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * A cold flow that waits initialDelay and then emits forever, pausing for period after each
     * emission. Emit suspends until the collector handles the value, so the gap between ticks is
     * period plus the collector's handling time. It never completes and stops only when its
     * collector is cancelled.
     */
    fun timerFlow(period: kotlin.time.Duration, initialDelay: kotlin.time.Duration): Flow<Unit> = flow {
        delay(initialDelay)
        while (true) {
            emit(Unit)
            delay(period)
        }
    }
}
