/*
 * Runs the admin visitor, contact and person-data jobs through real repositories, use cases and
 * view models over HTTPS against a local site server. Each test gets a fresh SiteFixture and Koin
 * context in login, which also logs a staff member in so that requests are signed. close stops
 * Koin before the fixture shuts down. Asynchronous results are awaited with settled or idleUntil,
 * which run the main looper until the LiveData leaves LOADING or the condition holds.
 * Collaborators a job should never reach are proxies that throw on any call.
 */
package admin

import admin.contact.AdminContactViewModel
import admin.gdpr.PersonSelectionViewModel
import android.app.Application
import android.content.Context
import app.SiteFixture
import app.contact.usecase.ArchiveContactUseCase
import app.contact.usecase.CreateContactUseCase
import app.contact.usecase.GetContactInfosUseCase
import app.contact.usecase.UpdateContactInfosUseCase
import app.core.Status
import app.domain.GetAllContactsUseCase
import app.executors.ExecutorProvider
import app.idleUntil
import app.labels.GetAllLabelsUseCase
import app.mapper.AccessRightMapper
import app.mapper.AdminContactMapper
import app.mapper.AdminVisitorMapper
import app.mapper.EntityMapper
import app.mapper.LabelMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.TagMapper
import app.model.AdminContactModel
import app.model.AdminVisitor
import app.model.PhoneNumber
import app.repository.RightsRepository
import app.repository2.ActivityRepository
import app.repository2.AdminContactDataRepository
import app.repository2.LabelDataRepository
import app.repository2.PersonDataRepository
import app.repository2.RightDataRepository
import app.repository2.VisitorRepositoryImpl
import app.settled
import app.usecase3.PersonListUseCase2
import app.usecase3.PersonNameCheck
import app.usecase3.RightStateUseCase
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import tags.GetRadioStatusUseCase
import visitor.GetAdminVisitorByIdUseCase
import visitor.GetVisitorUseCase
import visitor.SaveAdminVisitorUseCase
import visitor.SearchVisitorsUseCase

/**
 * The admin's visitor, contact and GDPR jobs through their use cases and repositories, against the
 * site server stand-in, after Marc Rossi (an admin) has logged in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AdminPeopleOverHttpsTest {
    /**
     * Created anew in login for each test; the cache, prefs and api getters read through it, so
     * they work only after login has run.
     */
    private lateinit var site: SiteFixture
    /**
     * Read on each access instead of captured once, so it always returns the current test's
     * application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val cache get() = site.cache
    private val prefs get() = site.prefs
    private val api get() = site.api

    @Before
    fun login() {
        site = SiteFixture()
        // Only these bindings are registered; the repositories and use cases under test are built
        // directly by the helpers and tests below.
        startKoin {
            modules(module {
                // Binds the ui implementation to the app.executors interface.
                single<ExecutorProvider> { ui.ExecutorProvider() }
                single<Context> { context }
                single { prefs }
                // Shares the fixture's client, preferences and key DAO, so rights checks go to the
                // same server and signed session.
                single<RightsRepository> { RightDataRepository(api, prefs, cache.getKeyDao()) }
            })
        }
        // The staff member who logs in, as the login step stores it; the requests are signed with
        // key id = staff id and secret = password.
        site.logIn(101, "marc-pass")
    }

    @After
    fun close() {
        // Stopped before the fixture closes; without this, the next test's startKoin would find a
        // context already started and throw.
        stopKoin()
        site.close()
    }

    /** A collaborator the job under test never reaches. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    /**
     * Each call builds a new repository with its own mappers on the fixture's client and
     * preferences.
     */
    private fun visitors() = VisitorRepositoryImpl(api, EntityMapper(),
        AdminVisitorMapper(PhoneNumbersMapper(), TagMapper(), AccessRightMapper(), prefs),
        AccessRightMapper(), TagMapper(), prefs)

    private fun contacts() = AdminContactDataRepository(api, prefs, AdminContactMapper(PhoneNumbersMapper(), prefs))

    /**
     * Each call builds a new view model; building it starts its person load.
     */
    private fun personSelection() = PersonSelectionViewModel(
        PersonListUseCase2(PersonDataRepository(api, EntityMapper(), prefs, cache.getStatusDao())),
        ActivityRepository(api, prefs))

    @Test
    fun aCreatedVisitorWithAnEscortedResidentIsFoundInTheList() {
        val visitors = visitors()
        // Links resident 110 to the new visitor; settled waits until the save is no longer
        // LOADING.
        val created = SaveAdminVisitorUseCase(visitors).saveAdminVisitor(
            AdminVisitor(name = "Zoe Brunner", firstName = "Zoe", lastName = "Brunner", residentIds = listOf(110))).settled()
        assertEquals(Status.SUCCESS, created.status)

        // The lower-case last name must match, and exactly one name is expected back.
        val found = SearchVisitorsUseCase(visitors).searchVisitors("brunner").settled()
        assertEquals(listOf("Zoe Brunner"), found.data!!.map { it.personName })
        // Reads the visitor back by the id from the search, so the check covers what the server
        // kept, not the request object.
        val stored = GetAdminVisitorByIdUseCase(visitors).getAdminVisitorById(found.data!![0].personId).settled()
        assertEquals(listOf(110), stored.data!!.residentIds)
    }

    @Test
    fun aContactCreatedWithALabelIsPickedWithIt() {
        // first throws if the server's labels have no entry named Family.
        val labels = GetAllLabelsUseCase(LabelDataRepository(api, ui.ExecutorProvider(), cache.getRouteDao(), LabelMapper()))
            .getAllLabels().settled()
        val family = labels.data!!.first { it.name == "Family" }
        val contacts = contacts()
        // The use case is called through invoke; the contact carries one label id.
        val created = CreateContactUseCase(contacts)(AdminContactModel(displayName = "Ines Graf",
            mainPhone = PhoneNumber(number = "+41 44 555 01 02", visibility = 22070), labelsIds = listOf(family.id))).settled()
        assertEquals(Status.SUCCESS, created.status)

        // single fails the test if the search returns none or more than one contact.
        val picked = GetAllContactsUseCase(contacts).search("graf").settled().data!!.single()
        val loaded = GetContactInfosUseCase(contacts)(picked.id).settled().data!!
        assertEquals(listOf(family.id), loaded.labelsIds)
        assertEquals("+41 44 555 01 02", loaded.mainPhone?.number)
    }

    @Test
    fun aPersonsDataReportIsMadeForTheReportDialog() {
        val people = personSelection()
        // The person is picked from the list the view model loads when it is made.
        idleUntil { people.archivedOnly.value == true }
        // An empty observer keeps filteredPersons active while its value is read.
        people.filteredPersons.observeForever { }
        assertTrue(people.filteredPersons.value!!.any { it.id == 110 })
        // The report is asked for by person id; its filename must start with the PersonData-
        // prefix.
        val report = people.generateReport(110).settled()
        assertEquals(Status.SUCCESS, report.status)
        assertTrue(report.data!!.filename.startsWith("PersonData-"))
    }

    @Test
    fun aLabelledContactRenamedInItsEditionIsListedUnderTheNewName() {
        val contacts = contacts()
        // Only the contact use cases, preferences and name check are real. The first two arguments
        // and the repositories behind the rights and radio use cases throw, so the test fails if
        // the edit path calls them.
        val editor = AdminContactViewModel(unused(), unused(), GetContactInfosUseCase(contacts),
            UpdateContactInfosUseCase(contacts), CreateContactUseCase(contacts), ArchiveContactUseCase(contacts), prefs,
            RightStateUseCase(unused()), PersonNameCheck(PersonDataRepository(api, EntityMapper(), prefs, cache.getStatusDao())),
            GetRadioStatusUseCase(unused()))
        // Picked for info edition: the full contact is loaded into the shared view model.
        val picked = GetAllContactsUseCase(contacts).search("frei").settled().data!!.single()
        // Holds null if the load settles without data; the next line would then throw.
        editor.contact = editor.getContactInfos(picked.id).settled().data
        val labels = editor.contact!!.labelsIds
        assertTrue(labels.isNotEmpty())
        // The info step: the new name, its check, then the summary's update.
        editor.savedName = editor.contact!!.displayName
        editor.setName("Dr. Laura Frei-Huber")
        // After setName the contact carries the new name, and the check must report that no one
        // else has it.
        assertEquals(false, editor.checkNameExists(editor.contact!!.displayName).settled().data)
        assertTrue(editor.isValid())
        // Sends the whole edited contact, labels included.
        assertEquals(Status.SUCCESS, editor.update(editor.contact!!).settled().status)

        // The new surname finds exactly one contact, and it keeps the original id, so this is a
        // rename and not a new record.
        val listed = GetAllContactsUseCase(contacts).search("huber").settled().data!!.single()
        assertEquals(picked.id, listed.id)
        // The labels read back must equal those before the rename.
        assertEquals(labels, GetContactInfosUseCase(contacts)(listed.id).settled().data!!.labelsIds)
    }

    @Test
    fun aForgottenPersonLeavesTheForgetList() {
        // Peter Meier, a visitor, archived as the visitor admin does.
        assertEquals(Status.SUCCESS, GetVisitorUseCase(visitors()).getVisitor(120).settled().status)
        // The forget screen shows the archived persons each time the lists are loaded.
        val people = personSelection()
        // Counts each time the archived-only flag turns true.
        var loads = 0
        // Each true from the flag applies the archived-only filter, as the forget screen does, and
        // counts one load.
        people.archivedOnly.observeForever { if (it) { loads++; people.applyFilter(true) } }
        people.filteredPersons.observeForever { }
        // Waits for the load started when the view model was built.
        idleUntil { loads == 1 }
        assertTrue(people.filteredPersons.value!!.any { it.name == "Peter Meier" })

        // Forgets the person by id; the request must succeed.
        assertEquals(Status.SUCCESS, people.forgetPerson(120).settled().status)
        // A second load is needed to see the change; waiting for two loads keeps the check below
        // from reading the old list.
        people.loadPersons()
        idleUntil { loads == 2 }
        assertFalse(people.filteredPersons.value!!.any { it.name == "Peter Meier" })
    }
}
