/*
 * Exercises the admin actuator flow end to end against a site fixture. The @Before method starts
 * Koin with an executor provider, logs in staff id 101, adds a rights repository to the running
 * Koin context, and wires an ActuatorDataRepository from real mappers sharing one GroupRepository.
 * The test creates a draft through the status use case, finds it with a lower-case filter, calls
 * the detail use case with the new id, and then expects the same filter to return nothing. Koin is
 * stopped and the fixture closed after each test, because startKoin refuses to run while a context
 * is already started.
 */
package app.actuator

import android.app.Application
import app.SiteFixture
import app.actuator.usecase.ObserveActuatorDetailUseCase
import app.actuator.usecase.ObserveActuatorStatusUseCase
import app.actuator.usecase.ObserveFilteredActuatorsUseCase
import app.core.Status
import app.executors.ExecutorProvider
import app.mapper.AccessRightMapper
import app.mapper.ActuatorMapper
import app.mapper.AdminActuatorMapper
import app.mapper.GroupMapper
import app.mapper.LabelMapper
import app.mapper.PhoneNumbersMapper
import app.mapper.PictureMapper
import app.mapper.TagMapper
import app.model.ActuatorDetails
import app.repository.RightsRepository
import app.repository2.ActuatorDataRepository
import app.repository2.GroupRepository
import app.repository2.RightDataRepository
import app.settled
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The admin's actuator jobs through the use cases AdminActuatorViewModel calls, against the site
 * server stand-in after the administrator (Marc Rossi, 101) has logged in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ActuatorAdminJobsTest {
    private lateinit var site: SiteFixture
    private lateinit var actuators: ActuatorDataRepository

    @Before
    fun logIn() {
        // Must come first: loadKoinModules below only adds to a context that is already started.
        startKoin { modules(module { single<ExecutorProvider> { ui.ExecutorProvider() } }) }
        site = SiteFixture()
        // Taken from the fixture before login and captured by the repositories built below.
        val prefs = site.prefs
        val api = site.api
        // The signing key the password step leaves: key id = staff id, secret = password.
        site.logIn(101, "marc-pass")
        // The rights repository is resolved from Koin by type, so it is registered here rather
        // than passed in.
        loadKoinModules(module { single<RightsRepository> { RightDataRepository(api, prefs, site.cache.getKeyDao()) } })
        // One GroupRepository instance is shared by both actuator mappers and the repository, so
        // all of them see the same group data.
        val groups = GroupRepository(api, prefs, GroupMapper(), site.cache.getProfileDao())
        actuators = ActuatorDataRepository(api, ActuatorMapper(groups, TagMapper()),
            AdminActuatorMapper(AccessRightMapper(), LabelMapper(), PhoneNumbersMapper(), PictureMapper(), TagMapper(), groups, prefs),
            GroupMapper(), groups)
    }

    @After
    fun close() {
        // Stopping Koin lets the next test's startKoin succeed.
        stopKoin()
        site.close()
    }

    @Test
    fun anActuatorCreatedWithAGroupIsListedUntilItIsArchived() {
        // The draft as the info and group screens leave it: a new actuator (-1) with a name and group 2.
        val draft = ActuatorDetails(name = "Cellar door", displayName = "Cellar door", description = "Door contact", groupIds = listOf(2))
        // settled() waits for a final Resource, so the status is never LOADING here.
        val created = ObserveActuatorStatusUseCase(actuators).observeActuatorStatus(draft).settled()
        assertEquals(Status.SUCCESS, created.status)
        val id = created.data!!.id
        // The draft carries no id of its own, so a positive id shows the site assigned one.
        assertTrue(id > 0)
        assertEquals(listOf(2), created.data!!.groupIds)

        val list = ObserveFilteredActuatorsUseCase(actuators)
        // "cellar" matches "Cellar door", so the filter is expected to ignore case.
        val found = list.observeFilteredActuators("cellar").settled().data!!
        assertEquals(listOf(id), found.map { it.id })
        assertEquals("Cellar door", found.single().name)
        assertEquals(listOf(2), found.single().groupIds)

        assertEquals(Status.SUCCESS, ObserveActuatorDetailUseCase(actuators).observeActuatorDetail(id).settled().status)
        // The same filter, run again after the detail call, is expected to return no actuators.
        assertEquals(emptyList<Int>(), list.observeFilteredActuators("cellar").settled().data!!.map { it.id })
    }
}
