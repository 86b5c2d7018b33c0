package app.calllog

import android.app.Application
import android.content.Context
import api.MessageApi
import app.SiteFixture
import app.access.RoleChecker
import app.core.Status
import app.idleUntil
import app.mapper.MailboxMapper
import app.mapper.PictureMapper
import app.message.create.CreateMessageViewModel
import app.messages.AuthorContactViewModel
import app.messages.GroupMembershipChecker
import app.messages.MessageByIdLoader
import app.messages.MessageListViewModel
import app.messages.MessageSender
import app.model.Group
import app.model.Message
import app.person.PersonExistenceChecker
import app.preferences.PreferenceReader
import app.repository2.GroupRepository
import app.repository2.MessageDataRepository
import app.repository2.PersonDataRepository
import app.repository2.PictureDataRepository
import app.repository2.RoleDataRepository
import app.usecase.RefreshPerson
import refresh.usecase.RefreshPersonIfNeeded
import app.contacts3.ContactListViewModel
import app.mapper.EntityMapper
import app.mapper.GroupMapper
import app.mapper.LabelMapper
import app.mapper.LocationMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.RoleMapper
import app.repository.DeviceRepository
import app.repository.RightsRepository
import app.mapper.MessageMapper
import app.repository.RoleRepository
import app.repository2.CallLogItemDataRepository
import app.repository2.ContactableDataRepository
import app.repository2.EnumDataRepository
import app.repository2.LoginDataRepository
import app.repository2.RightDataRepository
import app.rights.ContactEntryChecker
import app.rights.ContactRightsChecker
import app.usecase3.PreferenceWriter
import app.usecase3.RightStateUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The phone and message tabs after Anna logs in: journal, contacts, connected staff, message board. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CallLogTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var site: SiteFixture
    private val cache get() = site.cache

    @After
    fun close() {
        stopKoin()
        site.close()
    }

    private lateinit var enums: DeviceRepository
    private val api get() = site.api
    private val prefs get() = site.prefs
    private lateinit var roles: RoleRepository

    private fun logIn() {
        site = SiteFixture()
        // The role (Night watch, type 2903) and care units the login summary stores.
        prefs.setRoleId(12)
        prefs.setUserRoleType(2903)
        prefs.setGroups(listOf(1, 2))
        roles = ContactableDataRepository(api, context, EntityMapper(), ui.ExecutorProvider(), cache.getSessionDao(),
            prefs, RightDataRepository(api, prefs, cache.getKeyDao()), ContactEntryChecker(), ContactRightsChecker())
        enums = EnumDataRepository(context, api, prefs, cache.getPolicyDao())
        startKoin { modules(module { single { api }; single { prefs }; single { PreferenceWriter(prefs) }; single { roles }; single<Context> { context }
            single { enums }; single { GroupMapper() }; single { RoleMapper() }; single { LocationMapper() }; single { LabelMapper() }; single { PhoneNumbersMapper() }; single<RightsRepository> { RightDataRepository(api, prefs, cache.getKeyDao()) }
            single { PreferenceReader(prefs) }; single { AuthorContactViewModel(RoleChecker(prefs), roles) } }) }
        // The credentials the login step stores: requests are signed with the staff id and password.
        site.logIn(100, "anna-pass", LoginDataRepository(context))
    }

    private fun loggedInViewModel(): ContactListViewModel {
        logIn()
        return ContactListViewModel(roles, RightStateUseCase(RightDataRepository(api, prefs, cache.getKeyDao())),
            CallLogItemDataRepository(api, MessageMapper()), prefs, enums)
    }

    @Test
    fun theContactsTabListsTheSeededContactsByLabel() {
        val viewModel = loggedInViewModel()
        runBlocking { enums.hasDevices(); viewModel.refreshContacts() }
        var sections: Map<String, List<String>>? = null
        viewModel.observeContactSections(context).observeForever { map -> sections = map.mapValues { e -> e.value.map { it.name } } }
        // Once the rights are in, only the label of the 22071 enum (Emergency) keeps a section, here with the doctor.
        val expected = mapOf("Emergency" to listOf("Dr. Laura Frei"))
        idleUntil { sections == expected }
        assertEquals(expected, sections)
    }

    @Test
    fun theJournalListsTheCallsOfTheLoggedInUser() {
        val viewModel = loggedInViewModel()
        var calls = viewModel.pagedContacts.value
        viewModel.pagedContacts.observeForever { calls = it }
        idleUntil { !calls.isNullOrEmpty() }
        // Anna called Dr. Laura Frei; the journal shows the other end's number.
        assertEquals(listOf("+41310000030"), calls!!.map { it.externalNumber })
    }

    @Test
    fun theConnectedTabListsTheLoggedInStaffByGroup() {
        val viewModel = loggedInViewModel()
        // The keep-alive ping (PingStaffStatusWorker) reports Anna available; the site's roles and
        // groups are loaded as the initial load does, then the tab refreshes its contacts.
        LoginDataRepository(context).pingStaffStatus()
        runBlocking {
            RoleDataRepository(api, enums, RoleMapper(), cache.getRoleDao()).hasProfile()
            GroupRepository(api, prefs, GroupMapper(), cache.getProfileDao()).hasAlarmGroups(); viewModel.refreshContacts()
        }
        // The group radio button, as the tab's radio listener sets it.
        viewModel.setOrder(ContactListViewModel.ContactOrder.GROUP)
        var sections: Map<String, List<String>>? = null
        viewModel.observeGroupedContacts(context).observeForever { map -> sections = map.mapValues { e -> e.value.map { it.name } } }
        // Only Anna has a session, so Marc and Lea are offline; she is listed under each of her groups.
        val expected = mapOf("First floor" to listOf("Anna Keller"), "Ground floor" to listOf("Anna Keller"))
        idleUntil { sections == expected }
        assertEquals(expected, sections)
    }

    @Test
    fun theMessagesTabListsTheSeededMessagesAndAWrittenOneReachesTheSite() {
        logIn()
        val persons = PersonDataRepository(api, EntityMapper(), prefs, cache.getStatusDao())
        val messages = MessageDataRepository(api, prefs, ui.ExecutorProvider(), MailboxMapper(), cache.getLogDao(),
            RefreshPersonIfNeeded(PersonExistenceChecker(persons), RefreshPerson(persons, roles)))
        // The initial load fetches the messages; the tab lists them priority first, then newest first.
        assertTrue(runBlocking { messages.loadMessages() })
        var listed: List<String>? = null
        var cards: List<Message>? = null
        MessageListViewModel(messages, prefs).observeMessages().observeForever { cards = it.data; listed = it.data?.map { m -> m.body } }
        val seeded = listOf("Night watch: check the garden door.", "Team meeting at 14:00 in the dining hall.")
        idleUntil { listed == seeded }
        assertEquals(seeded, listed)

        // The compose screen's send button, with the ground floor picked as recipients.
        val compose = CreateMessageViewModel(enums, prefs, PictureDataRepository(api, PictureMapper()), MessageSender(messages), context)
        compose.onSelectionConfirmed(listOf(Group(1, "Ground floor")), false, emptyList(), false)
        var sent: Status? = null
        compose.submitMessage("Lunch moved to 12:30.", false, false, CreateMessageViewModel.MessageDuration.ONE_HOUR).observeForever { sent = it.status }
        val expected = listOf(seeded[0], "Lunch moved to 12:30.", seeded[1])
        idleUntil { sent == Status.SUCCESS && listed == expected }
        assertEquals(expected, listed)
        // Fetched again, the site has it from Anna.
        val onSite = runBlocking { api.retrofit.create(MessageApi::class.java).fetchMessages() }.body()!!
        val written = onSite.single { it.content == "Lunch moved to 12:30." }
        assertEquals(100, written.staffId)

        // The site's groups as the initial load keeps them: no card is sent to all of them, each names its groups.
        val groups = GroupRepository(api, prefs, GroupMapper(), cache.getProfileDao())
        assertTrue(runBlocking { groups.hasAlarmGroups() })
        assertEquals(listOf(false, false, false), cards!!.map { GroupMembershipChecker(groups).isSentToAllGroups(it) })

        // Deleting a card archives the message on the site; the list leaves it out.
        MessageByIdLoader(messages).loadMessage(written.id).observeForever {}
        idleUntil { listed == seeded }
        assertEquals(seeded, listed)
    }
}
