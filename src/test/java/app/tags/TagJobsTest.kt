/*
 * Runs the admin's tag jobs against the server SiteFixture starts, after an administrator login.
 * The jobs are: adding a tag by a typed radio id or a simulated NFC scan, refusing a radio id of
 * the wrong form, editing a tag's usage, sending find-me and sleep commands, and archiving. Setup
 * builds one set of repositories over the fixture's api and prefs. It registers them, with two
 * view-model factories, in Koin for the fragments, then logs in. The test keeps its own
 * EditTagViewModel, whose search is how each test reads the site's tags back. Screens are hosted
 * in a bare AppCompatActivity and driven by clicks, and idleUntil waits for each next fragment or
 * toast.
 */
package app.tags

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import alarm.picture.AlarmSettingProvider
import app.SiteFixture
import app.core.Status
import app.tagedit.AdminTagUsageSelectionFragment
import app.tagedit.EditTagFragment
import app.tagedit.EditTagViewModel
import app.tagedit.UserSelectionFragment
import app.executors.ExecutorProvider
import app.idleUntil
import app.mapper.AlarmSettingsMapper
import app.mapper.TagMapper
import app.mapper.TagUsageMapper
import app.repository.ActuatorRepository
import app.repository.DeviceRepository
import app.repository2.AlarmSettingsDataRepository
import app.repository2.EnumDataRepository
import app.repository2.LoginDataRepository
import app.repository2.RadioRepository
import app.repository2.TagDataRepository
import app.repository2.TagUsageDataRepository
import app.settled
import app.tag.EditableTag
import app.tags2.AddTagFragment
import app.tags4.TagUsageViewModel
import app.tags6.TagFlagObserver
import app.tags6.TagStatusObserver
import app.usecase3.AlarmSettingsUseCase
import app.usecase3.EnumViewModel
import app.usecase3.NfcEventViewModel
import app.usecase3.PreferenceWriter
import app.usecase3.TagByUidViewModel
import ch.nornetor.motica.care.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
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
import tag.Tag2
import tags.CreateTagUseCase
import tags.EditTagUseCase
import tags.GetRadioInfoUseCase
import tags.GetRadioStatusUseCase
import tags.GetTagUseCase
import tags.SearchStationsUseCase
import tags.SearchTagsUseCase

/**
 * The admin's tag jobs against the site server stand-in, after Marc Rossi (101, administrator) has
 * logged in: adding a tag by its radio id, editing its usage, archiving it, and refusing a radio id
 * of the wrong form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class TagJobsTest {
    private lateinit var site: SiteFixture
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var tags: ActuatorRepository
    /**
     * This same NfcEventViewModel goes into both Koin view models, so an event put on it reaches
     * whichever screen is shown.
     */
    private lateinit var nfc: NfcEventViewModel
    private lateinit var radio: RadioRepository
    private lateinit var editTags: EditTagViewModel

    @Before
    fun logInAsAdmin() {
        site = SiteFixture()
        val prefs = site.prefs
        val api = site.api
        val enums = EnumDataRepository(context, api, prefs, site.cache.getPolicyDao())
        tags = TagDataRepository(api, TagMapper())
        // RadioRepository is what nfc reads from; the NFC test pushes a scan through
        // radio.updateCredentials.
        radio = RadioRepository(api, enums)
        nfc = NfcEventViewModel(radio)
        val usages = TagUsageViewModel(TagUsageDataRepository(api, TagUsageMapper(prefs)))
        val alarmSettings = AlarmSettingsDataRepository(api, AlarmSettingsMapper())
        // api and prefs are registered here, before the LoginDataRepository used by the login is
        // built.
        startKoin {
            modules(module {
                single<ExecutorProvider> { ui.ExecutorProvider() }
                single { api }
                single { prefs }
                single<DeviceRepository> { enums }
                single { PreferenceWriter(prefs) }
                single { app.usecase3.TagViewModel(tags) }
                // Each request for these factories makes a new view model. The fragments therefore
                // get their own instances, separate from editTags, but share nfc, usages and the
                // repositories.
                viewModel {
                    EditTagViewModel(GetRadioStatusUseCase(tags), EnumViewModel(enums), nfc, usages, EditTagUseCase(tags),
                        SearchStationsUseCase(tags), AlarmSettingsUseCase(alarmSettings))
                }
                viewModel {
                    app.tags2.TagViewModel(nfc, TagByUidViewModel(tags), enums, usages, alarmSettings, CreateTagUseCase(tags),
                        EditTagUseCase(tags), GetRadioStatusUseCase(tags), SearchStationsUseCase(tags), AlarmSettingProvider(alarmSettings))
                }
            })
        }
        // The admin's signing key as a login leaves it: key id = staff id, secret = password.
        site.logIn(101, "marc-pass", LoginDataRepository(context))
        // Built outside Koin, so the test's searches do not change any screen's state.
        editTags = EditTagViewModel(GetRadioStatusUseCase(tags), EnumViewModel(enums), nfc, usages, EditTagUseCase(tags),
            SearchStationsUseCase(tags), AlarmSettingsUseCase(alarmSettings))
    }

    @After
    fun close() {
        // Koin is stopped so the next test's startKoin can run.
        stopKoin()
        site.close()
    }

    /**
     * The query is set, and the search is awaited. firstOrNull returns null when no result has
     * exactly this radio id, and the archive test relies on that. The !! fails if the search
     * returns no data.
     */
    private fun listed(radioId: String): EditableTag? {
        editTags.setQuery(radioId)
        return editTags.searchTags.settled().data!!.firstOrNull { it.radioId == radioId }
    }

    private fun host(first: Fragment): AppCompatActivity {
        // The content is a FrameLayout with id full_screen, the container the first fragment is
        // added into.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = R.id.full_screen })
        // AddTagFragment gets TAG_CREATION_MODE set to true; any other fragment gets
        // TAG_EDITION_MODE.
        val mode = if (first is AddTagFragment) "TAG_CREATION_MODE" else "TAG_EDITION_MODE"
        first.arguments = Bundle().apply { putBoolean(mode, true) }
        // commitNow adds the fragment and its view before the test starts clicking.
        activity.supportFragmentManager.beginTransaction().add(R.id.full_screen, first).commitNow()
        return activity
    }

    @Test
    fun aTagAddedByItsRadioIdIsListed() {
        val activity = host(AddTagFragment())
        activity.findViewById<FrameLayout>(R.id.full_screen).findViewById<View>(R.id.add_tag_manually_button).performClick()
        // Idling runs the work posted by the click, so the dialog is shown and can be found by its
        // tag; the cast fails if it is not.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("AddTagManuallyDialog") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.uid_et).setText("05ABCDEF")
        dialog.requireView().findViewById<View>(R.id.add_tag_manually_next_cardview).performClick()
        confirmTheSummary(activity)

        val added = listed("05ABCDEF")!!
        // These values are read back through the search, not from the screens, so they are what
        // the site stored.
        assertEquals(61, added.tagUsage)
        assertEquals(2505, added.alarmType)
    }

    // One usage fits a 05 radio id, so the summary opens; confirming saves the tag.
    private fun confirmTheSummary(activity: AppCompatActivity) {
        // This is the app.tags.ui summary, a different class from the app.tagedit summary used
        // when editing.
        idleUntil("the summary") { activity.supportFragmentManager.fragments.any { it is app.tags.ui.TagSummaryFragment } }
        val summary = activity.supportFragmentManager.fragments.first { it is app.tags.ui.TagSummaryFragment }
        summary.requireView().findViewById<View>(R.id.next_btn).performClick()
        // Waiting for the success screen means the save has completed before any search reads it.
        idleUntil("the success screen") { activity.supportFragmentManager.fragments.any { it is app.tags.ui.TagAdminSuccessFragment } }
    }

    @Test
    fun aTagScannedByNfcIsAddedAndListed() {
        val activity = host(AddTagFragment())
        // What MainActivity.readNfcTag hands on from the scanned chip: its uid and the radio id it stores.
        radio.updateCredentials("3FA104", "05123456")
        // No dialog is opened; the scan alone leads to the summary.
        confirmTheSummary(activity)
        assertEquals(61, listed("05123456")!!.tagUsage)
    }

    @Test
    fun aRadioIdOfTheWrongFormIsRefused() {
        host(AddTagFragment())
        // The event is set directly, as a scan would set it, carrying a radio id with the 03
        // prefix.
        nfc.getNfcEvent().value = Tag2(radioId = "03ABCDEF", type = 2708)
        val refusal = context.getString(R.string.TRANSLATION_NEWAPP_ADMIN_GENERIC_TAG_TOAST_INVALID_TYPE)
        // The test passes once this exact toast text appears; there is no other assertion.
        idleUntil("the refusal") { ShadowToast.getTextOfLatestToast() == refusal }
    }

    @Test
    fun aTagsUsageIsEdited() {
        val activity = host(EditTagFragment())
        // shown waits until a fragment of the type is added and has a view, then returns the last
        // one added, so a newer instance wins.
        fun <F : Fragment> shown(type: Class<F>): F {
            idleUntil(type.simpleName) { activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
            return type.cast(activity.supportFragmentManager.fragments.last { type.isInstance(it) })!!
        }
        // A row is clicked only after the layout manager has laid it out.
        fun RecyclerView.clickRow(row: Int) {
            idleUntil("row $row") { layoutManager!!.findViewByPosition(row) != null }
            layoutManager!!.findViewByPosition(row)!!.performClick()
        }
        shown(EditTagFragment::class.java).requireView().findViewById<View>(R.id.select_tag_in_list_button).performClick()
        val list = shown(UserSelectionFragment::class.java).requireView()
        list.findViewById<EditText>(R.id.search_edit_text).setText("02000003")
        // Typing the radio id filters the list, and the row is clicked only when exactly one match
        // remains.
        idleUntil("the one match") { list.findViewById<RecyclerView>(R.id.staffListRV).adapter?.itemCount == 1 }
        list.findViewById<RecyclerView>(R.id.staffListRV).clickRow(0)

        // The pendant's usages: its own (Pendant) and the wristband, which raises no alarm type.
        val usages = shown(AdminTagUsageSelectionFragment::class.java).requireView()
        // Row 1, the second usage listed, is chosen; the usage read back afterwards is 63.
        usages.findViewById<RecyclerView>(R.id.admin_tag_usage_recycler_view).clickRow(1)
        usages.findViewById<View>(R.id.next_btn).performClick()
        shown(app.tagedit.TagSummaryFragment::class.java).requireView().findViewById<View>(R.id.next_btn).performClick()
        // Waiting for the success screen means the edit has been saved before it is searched.
        shown(app.tags.ui.TagAdminSuccessFragment::class.java)

        assertEquals(63, listed("02000003")!!.tagUsage)
    }

    @Test
    fun findMeAndPutToSleepReachTheSiteAsCommands() {
        // As the tag list's actions send them: by the id the scanned radio's lookup gives.
        val scan = GetRadioStatusUseCase(tags).getRadioStatus("02000005").settled().data!!
        assertEquals(Status.SUCCESS, TagStatusObserver(tags).observeTag(scan.id).settled().status)
        // The tag stays listed after the first command and after the second.
        assertTrue(listed("02000005") != null)
        assertEquals(Status.SUCCESS, TagFlagObserver(tags).observeTagFlag(scan.id).settled().status)
        // After the second command, the actuator settings for this radio id report it asleep.
        assertTrue(tags.getActuatorSettings("02000005").settled().data!!.isAsleep)
        assertTrue(listed("02000005") != null)
    }

    @Test
    fun anArchivedTagLeavesTheList() {
        // The unqualified TagViewModel is this package's, not either of the ones registered in
        // Koin.
        val archive = TagViewModel(GetTagUseCase(tags), SearchTagsUseCase(tags), GetRadioInfoUseCase(tags), nfc)
        // The deletable tag found by radio id supplies the id that is archived.
        val free = archive.observeDeletableTag("02000005").settled().data!!
        assertEquals(Status.SUCCESS, archive.observeArchiveTag(free.id).settled().status)
        archive.setQuery("02000005")
        // After archiving, neither the deletable-tag query nor the edit search finds this radio
        // id.
        assertTrue(archive.observeDeletableTags().settled().data!!.isEmpty())
        assertTrue(listed("02000005") == null)
    }
}
