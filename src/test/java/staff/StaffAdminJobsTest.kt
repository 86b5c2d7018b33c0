/*
 * Runs the staff-administration jobs through the app's view models against SiteFixture's HTTPS
 * server, with a real StaffDataRepository over the fixture's API client. signIn builds a new
 * fixture, a small Koin graph for the classes that look up their collaborators, stores an admin's
 * id and password, logs in and assembles the repository; only then are the view models built.
 * Collaborators a job never calls are proxies that throw, so each test also shows which paths stay
 * inside the staff repository. Every change is verified by reading it back from the site, and
 * close stops Koin and the fixture.
 */
package staff

import android.app.Application
import android.content.Context
import app.SiteFixture
import app.adminstaff2.StaffSelectionViewModel
import app.core.Status
import app.executors.ExecutorProvider
import app.location.LocationLiveData
import app.mapper.AccessRightMapper
import app.mapper.AdminStaffMapper
import app.mapper.EntityMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.RoleMapper
import app.mapper.TagMapper
import app.model.AdminStaff
import app.repository.AuthRepository
import app.repository.StaffRepository
import app.repository2.LoginDataRepository
import app.repository2.StaffDataRepository
import app.settled
import app.staff.*
import app.usecase3.*
import app.repository.RightsRepository
import app.repository2.RightDataRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import resident.usecase.AccessRightsLoader
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase
import java.lang.reflect.Proxy

/**
 * The staff administration jobs through the app's view models, signed in as the admin Marc Rossi,
 * against the site server stand-in over HTTPS.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StaffAdminJobsTest {
    // A fresh server per test: the jobs change the seeded site (a password, roles, a new member).
    private lateinit var site: SiteFixture
    /**
     * A getter, so each access asks Robolectric for the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Only valid once signIn has assigned site.
     */
    private val prefs get() = site.prefs
    private lateinit var auth: AuthRepository
    private lateinit var staffRepository: StaffRepository

    /** A collaborator the job under test never reaches. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as T

    @Before
    fun signIn() {
        site = SiteFixture()
        val api = site.api
        startKoin {
            modules(module {
                single<ExecutorProvider> { ui.ExecutorProvider() }
                single { context }
                single { api }
                // Koin evaluates this when the binding is first resolved, after site is set.
                single { prefs }
                single { PreferenceWriter(prefs) }
                // PhoneNumbersMapper asks for the rights as it is made.
                single<RightsRepository> { RightDataRepository(api, prefs, site.cache.getKeyDao()) }
            })
        }
        // What the login screens store for Marc Rossi (admin, 101) before the login call signs it.
        prefs.saveId(101)
        // The password login sends; the last test swaps it to choose which one login tries.
        prefs.savePassword("marc-pass")
        auth = LoginDataRepository(context)
        auth.observeProfile().settled()
        // login returns true only when the site accepts the stored id and password.
        assertTrue(runBlocking { auth.login() })
        val tagMapper = TagMapper()
        val roleMapper = RoleMapper()
        // tagMapper and roleMapper are shared with AdminStaffMapper, while each place gets its own
        // AccessRightMapper.
        staffRepository = StaffDataRepository(api, EntityMapper(), tagMapper, AccessRightMapper(), roleMapper,
            AdminStaffMapper(PhoneNumbersMapper(), tagMapper, roleMapper, AccessRightMapper(), prefs), prefs)
    }

    @After
    fun close() {
        stopKoin()
        site.close()
    }

    /**
     * Only the staff-repository use cases and prefs are real; every other argument throws
     * UnsupportedOperationException naming the method if a job reaches it.
     */
    private fun staffViewModel() = AdminStaffViewModel(
        GetStaffFromIdUseCase(staffRepository), ArchiveStaffUseCase(staffRepository), CreateStaffUseCase(staffRepository),
        TagByUidViewModel(unused()), NfcEventViewModel(unused()), AccessRightsLoader(unused()),
        GetStaffDetailUseCase(staffRepository), GetAdminStaffUseCase(staffRepository), GetStaffStatusUseCase(staffRepository),
        GetAdminStatusUseCase(staffRepository), GetStaffPlanningUseCase(staffRepository),
        GetAdminStaffPlanningUseCase(staffRepository), GetStaffListUseCase(staffRepository),
        GetAdminStaffListUseCase(staffRepository), GetStaffUseCase(staffRepository), UpdateStaffUseCase(staffRepository),
        DeleteStaffUseCase(staffRepository), unused(), unused(), RoleListViewModel(unused()), unused(), prefs,
        RightStateUseCase(unused()), NfcEventByUid(unused()), ContactDisplayName(unused(), unused(), prefs),
        PersonNameCheck(unused()), GetRadioStatusUseCase(unused()), GetRadioScheduleUseCase(unused()),
        LocationLiveData(unused()), RadioStatusViewModel(staffRepository, unused(), unused(), unused(), prefs)
    )

    @Test
    fun aStaffMemberCreatedThroughTheSummarysSaveIsInTheStaffList() {
        val viewModel = staffViewModel()
        // Starts from an empty AdminStaff that the setters below fill in.
        viewModel.setAdminStaff(AdminStaff())
        viewModel.setFirstAndLastName("Nina", "Roth")
        viewModel.setDisplayName("Nina Roth")
        viewModel.setPassword("nina-pass")
        val created = viewModel.createStaff(viewModel.getAdminStaff()!!).settled()
        assertEquals(Status.SUCCESS, created.status)
        // A positive id shows the site assigned one to the new member.
        assertTrue(created.data!!.id > 0)

        // A separate view model, so the list comes from the site and not from the creating view
        // model.
        val list = StaffSelectionViewModel(StaffListUseCase(staffRepository))
        list.loading.settled { it }
        assertTrue(list.filteredStaffs.settled { true }.any { it.personId == created.data!!.id && it.personName == "Nina Roth" })
    }

    @Test
    fun aStaffMembersRolesChangeOnTheSite() {
        val viewModel = staffViewModel()
        // Member 102 is seeded with two roles, in this order.
        val roles = viewModel.getStaffRoles(102).settled().data!!
        assertEquals(listOf("Nurse", "Reception"), roles.map { it.displayName })
        viewModel.setAdminStaff(AdminStaff(id = 102, name = "Lea Weber", roles = roles))
        // Keeps only the first role, so the update removes the other.
        viewModel.setRoles(roles.take(1))
        assertEquals(Status.SUCCESS, viewModel.updateStaffRoles(viewModel.getAdminStaff()!!).settled().status)
        // Read again from the site, which confirms the update was stored there.
        assertEquals(listOf("Nurse"), viewModel.getStaffRoles(102).settled().data!!.map { it.displayName })
    }

    @Test
    fun theOwnPasswordChangesAndTheNextLoginUsesTheNewOne() {
        // A different AdminStaffViewModel, from admin.staff, with its own constructor.
        val viewModel = admin.staff.AdminStaffViewModel(
            GetStaffDetailUseCase(staffRepository), prefs, unused(), unused(), CreateStaffUseCase(staffRepository),
            ChangePasswordUseCase(staffRepository), SetStaffPictureUseCase(staffRepository), PersonNameCheck(unused()),
            StaffSyncStatus(staffRepository), ContactDisplayName(unused(), unused(), prefs), GetRadioStatusUseCase(unused())
        )
        // As EditProfilePasswordFragment does: the loaded own record, the current and the new password.
        viewModel.setEditingStaff(viewModel.loadAdminStaff().settled().data)
        viewModel.setNewPassword("marc-pass")
        viewModel.updatePassword("marc-new-pass")
        assertEquals(Status.SUCCESS, viewModel.saveStaff(viewModel.getEditingStaff()!!).settled().status)
        viewModel.saveStaffName()
        // saveStaffName leaves the new password in prefs as the stored login.
        assertEquals("marc-new-pass", prefs.getStoredLogin())

        // Switching the stored password back shows the site now rejects the old one and accepts
        // only the new one.
        prefs.savePassword("marc-pass")
        assertTrue(!runBlocking { auth.login() })
        prefs.savePassword("marc-new-pass")
        assertTrue(runBlocking { auth.login() })
    }
}
