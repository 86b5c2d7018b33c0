/*
 * Drives the resident editor's load, save, archive and create paths, and the info step's
 * first-name check, against the server SiteFixture runs after an admin login. Results are read
 * back through the resident list. Before each test, Koin is started with the executor, context,
 * preferences, rights repository and smartwatch mapper. The fixture then logs in as staff 101, and
 * a ResidentDataRepository is built over the fixture's api, cache DAOs and mappers. After each
 * test, Koin is stopped and the fixture closed, so the next test starts from a new context and
 * server. Every asynchronous result is awaited with settled() before it is checked.
 */
package app.resident

import alarm.picture.AlarmSettingProvider
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.SiteFixture
import app.core.Status
import app.executors.ExecutorProvider
import app.location.LocationLiveData
import app.mapper.AccessRightMapper
import app.mapper.AdminResidentMapper
import app.mapper.EntityMapper
import app.mapper.GroupMapper
import app.mapper.LocationMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.SmartwatchMapper
import app.mapper.TagMapper
import app.model.Resident
import app.repository.ResidentRepository
import app.repository.RightsRepository
import app.repository2.AccessRightDataRepository
import app.repository2.GeneralSettingDataRepository
import app.repository2.GroupRepository
import app.repository2.LocationDataRepository
import app.repository2.PersonDataRepository
import app.repository2.ResidentDataRepository
import app.repository2.RightDataRepository
import app.repository2.TagDataRepository
import app.resident2.ResidentInfoFragment
import app.search.TagUtil
import app.settled
import app.usecase3.GroupsUseCase
import app.usecase3.LocationSearch
import app.usecase3.LocationSearchViewModel
import app.usecase3.NfcEventByUid
import app.usecase3.NfcEventLiveViewModel
import app.usecase3.NfcEventViewModel
import app.usecase3.PersonNameCheck
import app.usecase3.RadioStatusViewModel
import app.usecase3.ResidentListUseCase
import app.usecase3.ResidentViewModel
import app.usecase3.RightStateUseCase
import app.usecase3.SmartwatchViewModel
import app.usecase3.TagViewModel
import ch.nornetor.motica.care.R
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import login.groupselection.GroupSelectionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowToast
import resident.usecase.AccessRightsLoader
import resident.usecase.AdminResidentDeleter
import resident.usecase.AdminResidentListLoader
import resident.usecase.AdminResidentLoader
import resident.usecase.AdminResidentProfileLoader
import resident.usecase.AdminResidentSaver
import resident.usecase.AdminResidentSummaryLoader
import resident.usecase.AdminResidentUpdater
import resident.usecase.ResidentByIdLoader
import resident.usecase.ResidentListLoader
import resident.usecase.ResidentLoader
import resident.usecase.ResidentProfileLoader
import resident.usecase.ResidentSummaryListLoader
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase

/**
 * The resident editor's creation, save and archive calls, through ResidentEditViewModel and the use
 * cases it holds, against the site server stand-in after an admin (Marc Rossi) login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ResidentAdminTest {
    /**
     * Created in logIn; cache, prefs and api are getters that read through it, so none of them may
     * be used before logIn runs.
     */
    private lateinit var site: SiteFixture
    private val context get() = RuntimeEnvironment.getApplication()
    private val cache get() = site.cache
    private lateinit var residents: ResidentRepository
    private val prefs get() = site.prefs
    private val api get() = site.api

    @Before
    fun logIn() {
        // The fixture exists before Koin starts, so the singleton lambdas, which reach site
        // through prefs, api and cache, find it set.
        site = SiteFixture()
        // Koin must be running before editViewModel is called, because RightStateUseCase takes its
        // RightsRepository from GlobalContext.
        startKoin {
            modules(module {
                single<ExecutorProvider> { ui.ExecutorProvider() }
                single<Context> { context }
                single { prefs }
                // This RightsRepository is the one editViewModel's RightStateUseCase receives.
                single<RightsRepository> { RightDataRepository(api, prefs, cache.getKeyDao()) }
                single { SmartwatchMapper() }
            })
        }
        // The signing key the password step leaves: key id = staff id, secret = password.
        site.logIn(101, "marc-pass")
        // Built after logIn, and every test call on it comes after the login.
        residents = ResidentDataRepository(api, EntityMapper(), GroupMapper(), TagMapper(), SmartwatchMapper(),
            AccessRightMapper(), cache.getServerDao(),
            AdminResidentMapper(GroupMapper(), PhoneNumbersMapper(), TagMapper(), SmartwatchMapper(), AccessRightMapper(), prefs),
            prefs)
    }

    @After
    fun close() {
        // Koin is stopped so the next test's startKoin does not find a context already running.
        stopKoin()
        site.close()
    }

    /**
     * Each call makes a new ResidentListUseCase and runs it to completion with runBlocking, so a
     * check made after a save or archive reads the list at that point.
     */
    private fun listed() = runBlocking { ResidentListUseCase(residents).getResidents(false) }

    @Test
    fun editedInfoIsSavedAndTheListShowsIt() {
        // Resident 110 must load with data, or the !! throws before any save is tried.
        val loaded = ResidentByIdLoader(residents).load(110).settled()
        assertEquals("Hans", loaded.data!!.firstName)
        // The list row shows name and roomNumber, so those are changed together with firstName.
        val edited = loaded.data!!.copy(firstName = "Johann", name = "Johann Meier", roomNumber = "105")
        // Only the save's status is asserted; the saved contents are checked through the list.
        assertEquals(Status.SUCCESS, AdminResidentSaver(residents).load(edited).settled().status)

        // first throws if resident 110 is no longer listed.
        val row = listed().first { it.personId == 110 }
        assertEquals("Johann Meier", row.personName)
        assertEquals("105", row.roomName)
    }

    @Test
    fun anArchivedResidentLeavesTheList() {
        // Resident 111 is listed beforehand, so its absence afterwards is caused by the archive
        // step.
        assertTrue(listed().any { it.personId == 111 })
        // In this test the archiving call is ResidentViewModel.getResident(111); only its status
        // is checked.
        assertEquals(Status.SUCCESS, ResidentViewModel(residents).getResident(111).settled().status)
        assertFalse(listed().any { it.personId == 111 })
    }

    /** A collaborator the job under test never reaches. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    /** The view model the creation screens share (activityViewModel), as AppModules makes it. */
    private fun editViewModel(): ResidentEditViewModel {
        // One locations repository feeds LocationSearch, LocationSearchViewModel and
        // LocationLiveData.
        val locations = LocationDataRepository(api, LocationMapper(), cache.getTunnelDao())
        // One tags repository feeds TagViewModel and the radio status and schedule use cases, so
        // the tag steps all read it.
        val tags = TagDataRepository(api, TagMapper())
        // Each unused() proxy throws UnsupportedOperationException with the called method's name.
        // A creation step that reaches one therefore fails, naming the method.
        return ResidentEditViewModel(ResidentLoader(residents), AdminResidentUpdater(residents), TagViewModel(tags),
            SmartwatchViewModel(unused()), NfcEventViewModel(unused()), NfcEventLiveViewModel(unused()),
            AccessRightsLoader(AccessRightDataRepository(api, AccessRightMapper())), ResidentByIdLoader(residents),
            AdminResidentLoader(residents), AdminResidentSummaryLoader(residents), ResidentSummaryListLoader(residents),
            ResidentProfileLoader(residents), AdminResidentProfileLoader(residents), ResidentListLoader(residents),
            AdminResidentListLoader(residents), ResidentViewModel(residents), AdminResidentSaver(residents),
            AdminResidentDeleter(residents), prefs, unused(), unused(), GeneralSettingDataRepository(context, api), unused(),
            LocationSearch(locations), LocationSearchViewModel(locations), RightStateUseCase(GlobalContext.get().get()),
            NfcEventByUid(unused()), PersonNameCheck(PersonDataRepository(api, EntityMapper(), prefs, cache.getStatusDao())),
            GetRadioStatusUseCase(tags), GetRadioScheduleUseCase(tags), LocationLiveData(locations),
            RadioStatusViewModel(unused(), residents, unused(), unused(), prefs), AlarmSettingProvider(unused()))
    }

    @Test
    fun aResidentCreatedThroughTheCreationStepsIsInTheList() {
        // A new editor for this test, built the same way the info-step test builds one.
        val viewModel = editViewModel()
        // Info: the typed names and room, the suggested display name, the name check.
        viewModel.resident = Resident()
        viewModel.markChanged()
        // The arguments are first name, last name and room; the final check expects room "112".
        viewModel.setPersonalInfo("Rosa", "Frey", "112")
        viewModel.postNoticeText()
        // The suggestion is read at once and must be non-null. The list row checked at the end
        // expects "Frey Rosa", so it is the displayed name.
        viewModel.setDisplayName(viewModel.noticeLiveData.value!!)
        // false means the name check found no resident already holding this name.
        assertEquals(false, viewModel.checkNameExists(viewModel.resident!!.name).settled().data)
        assertTrue(viewModel.hasNameAndRoom())
        // Settings, then the first of the site's groups.
        viewModel.setEnabled(true)
        viewModel.setNotifyEnabled(true)
        viewModel.setAdminEnabled(false)
        viewModel.setSensorOnly(false)
        val groups = GroupSelectionViewModel(GroupsUseCase(GroupRepository(api, prefs, GroupMapper(), cache.getProfileDao())))
        // The groups come from a separate GroupSelectionViewModel. take(1) keeps the first, and
        // its id is compared with the created resident's group ids below.
        viewModel.setGroups(groups.groups.settled().data!!.take(1))
        // Tags: the free pendant, scanned, checked and added.
        val tag = viewModel.loadTagByRadioId("02000003").settled().data!!
        assertEquals(true, viewModel.canAssignTag(tag.radioId).settled().data)
        assertFalse(TagUtil.isAlarmTypeUnset(viewModel.loadTagV2(tag.radioId).settled().data!!))
        // Adding this one tag means the created resident must end up with exactly [tag.id].
        viewModel.addTag(context, tag)
        // Rights: the defaults, then the summary's confirm.
        viewModel.setAccessRights(viewModel.loadDefaultAccessRights().settled().data!!)
        // The created resident's status message is passed as the assertion message, so a failure
        // shows it.
        val created = viewModel.createResident(viewModel.resident!!).settled()
        assertEquals(created.message, Status.SUCCESS, created.status)
        assertEquals(viewModel.resident!!.groups.map { it.id }, created.data!!.groups.map { it.id })
        assertEquals(listOf(tag.id), created.data!!.tags.map { it.id })

        // single fails unless exactly one list row has the new id.
        val row = listed().single { it.personId == created.data!!.id }
        assertEquals("Frey Rosa", row.personName)
        assertEquals("112", row.roomName)
    }

    @Test
    fun theInfoStepRefusesAResidentWithoutAFirstName() {
        val editor = editViewModel()
        // Loaded after start, this definition makes the fragment receive this editor rather than
        // build its own.
        loadKoinModules(module { viewModel { editor } })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // CREATION_TAG set to true opens the info step in creation mode.
        val fragment = ResidentInfoFragment().apply { arguments = Bundle().apply { putBoolean("CREATION_TAG", true) } }
        // commitNow runs the transaction at once, so requireView below finds the view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        // The first name is left empty; only the last name and room are typed.
        view.requireViewById<EditText>(R.id.resident_last_name).setText("Frey")
        view.requireViewById<EditText>(R.id.resident_room).setText("112")
        view.requireViewById<View>(R.id.next_btn).performClick()
        // The loop idles the main looper every 10 ms until a toast appears, or until 10 seconds
        // have passed. If none appears, the text read below is null and the comparison fails.
        val deadline = System.currentTimeMillis() + 10000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_STAFF_INFO_TOAST_COMPLETE_NAME_AND_LAST_NAME),
            ShadowToast.getTextOfLatestToast())
    }
}
