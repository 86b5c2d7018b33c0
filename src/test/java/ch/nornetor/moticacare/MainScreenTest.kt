/*
 * Logs in through the launcher as different staff and checks what the main activity reaches: the
 * drawer's screens, search, the residents' tab, profile status, role switch, message recipients,
 * the rights to write a message and group edits. shown waits for a fragment of the given type that
 * has a view and returns the one added last. texts lays a view group out on a 1080 by 1920 px
 * frame and lists the text of one view id in each child. Several tests read the outcome back from
 * the site through Retrofit services built on the Koin ApiClient, polling until the site reflects
 * the tap. The After hook clears the spinner property that one test sets.
 */
package ch.nornetor.moticacare

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import about.AboutFragment
import api.ContactableApi
import api.ResidentApi
import app.admin.homepage.AdminHomepageFragment
import app.alarm.history.AlarmHistoryFragment
import app.groups.ModifyGroupsFragment
import app.groups.UserDetailFragment
import app.model.Role
import app.message.create.MessageComposeFragment
import app.message.create.RecipientsSelectFragment
import app.network.ApiClient
import app.residents.ResidentListFragment
import ch.nornetor.motica.care.R
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import search.SearchFragment
import ui.WaitDialogFragment
import ui.helpvideo.HelpVideoFragment
import ui.logs.LogsFragment
import java.time.Duration

/** The main screen after Marc (administrator) logs in: the drawer's screens, the search, the residents' tab and the
 * profile status; Lea's role switch and Anna's groups in the profile. */
class MainScreenTest : LauncherHarness() {

    /**
     * Among several fragments of that type, the one added last is returned.
     */
    private inline fun <reified T : Fragment> MainActivity.shown(): T {
        waitFor("${T::class.simpleName}") { supportFragmentManager.fragments.any { it is T && it.view != null } }
        return supportFragmentManager.fragments.filterIsInstance<T>().last()
    }

    /** The texts of the rows a list shows once laid out. */
    private fun ViewGroup.texts(id: Int): List<String> {
        // Layout binds only the rows that fit in 1920 px; rows below that are not children and are
        // missing from the result.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        // mapNotNull skips children without a view of that id.
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    @After
    fun robolectricSpinners() {
        // The property is global to the JVM, so it is cleared after every test to keep later tests
        // on Robolectric's default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    @Test
    fun theDrawerOpensEachScreenAndHelpLogsAndAboutShowTheirContent() {
        val main = logInFromTheLauncher("Marc Rossi", "marc-pass")
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // performIdentifierAction runs the item's action as a tap would, with no drawer animation.
        menu.performIdentifierAction(R.id.nav_admin, 0)
        main.shown<AdminHomepageFragment>()
        menu.performIdentifierAction(R.id.nav_alarm_history, 0)
        main.shown<AlarmHistoryFragment>()

        menu.performIdentifierAction(R.id.nav_help, 0)
        val help = main.shown<HelpVideoFragment>().requireView().findViewById<ListView>(R.id.help_video_list_lv)
        // The list is laid out anew on each poll, since the videos arrive after the screen is
        // shown.
        waitFor("the help videos", { help.texts(R.id.row_item) }) { "Handling an alarm" in help.texts(R.id.row_item) }

        menu.performIdentifierAction(R.id.nav_logs, 0)
        val logs = main.shown<LogsFragment>().requireView().findViewById<RecyclerView>(R.id.admin_logs_list_recycler_view)
        // The login wrote its steps into the Config log folder.
        waitFor("the log folders", { logs.texts(R.id.log_item_text) }) { "Config" in logs.texts(R.id.log_item_text) }
        // As the fragment manager makes the screen again when the activity is restored.
        main.supportFragmentManager.fragmentFactory.instantiate(main.classLoader, LogsFragment::class.java.name)

        menu.performIdentifierAction(R.id.nav_about, 0)
        val about = main.shown<AboutFragment>().requireView()
        assertEquals("Version: 1.1.34", about.findViewById<TextView>(R.id.about_app_version_tv).text.toString())
        assertEquals("Server version: 4.2.0.1", about.findViewById<TextView>(R.id.about_server_version_tv).text.toString())
        // The site's name, then the current site's name the site step stored (here the server's too).
        assertEquals("Site: DEMO (DEMO)", about.findViewById<TextView>(R.id.about_server_name_tv).text.toString())
    }

    @Test
    fun theSearchFindsASeededContactByName() {
        val main = logInFromTheLauncher("Marc Rossi", "marc-pass")
        // The search item lives in the amvMenu ActionMenuView, so its menu is used rather than a
        // toolbar's.
        main.findViewById<ActionMenuView>(R.id.amvMenu).menu.performIdentifierAction(R.id.action_search, 0)
        val search = main.shown<SearchFragment>().requireView()
        // Text is set only once the loading spinner is no longer visible, which marks the search
        // rights as read.
        waitFor("the search rights") { search.findViewById<View>(R.id.search_fragment_loading_spinner).visibility != View.VISIBLE }
        search.findViewById<TextView>(R.id.global_search_edit_text).text = "laura"
        val results = search.findViewById<RecyclerView>(R.id.search_results)
        // The results must equal exactly one contact, so any extra match on "laura" fails the
        // test.
        waitFor("the contact", { results.texts(R.id.contact_name) }) { results.texts(R.id.contact_name) == listOf("Dr. Laura Frei") }
        // A resident's picture opens with his name, and looking at it leaves him on the site.
        search.findViewById<TextView>(R.id.global_search_edit_text).text = "hans"
        waitFor("Hans", { results.texts(R.id.contact_name) }) { results.texts(R.id.contact_name) == listOf("Hans Meier") }
        val card = results.children.first { it.findViewById<TextView>(R.id.contact_name)?.text.toString() == "Hans Meier" }
        // The click goes to the user_icon nested in contact_icon_area, not to the card.
        card.findViewById<View>(R.id.contact_icon_area).findViewById<View>(R.id.user_icon).performClick()
        // A fragment in the full_screen container marks the picture as open.
        waitFor("his picture") { main.supportFragmentManager.findFragmentById(R.id.full_screen) != null }
        val residents = GlobalContext.get().get<ApiClient>().getRetrofit().create(ResidentApi::class.java)
        // Reads the residents straight from the site afterwards; both must still be listed, in
        // this order.
        assertEquals(listOf("Hans Meier", "Rosa Bianchi"), runBlocking { residents.fetchResidents().body()!!.map { it.displayName } })
    }

    @Test
    fun theResidentsTabListsTheLocatedResidentsWithTheirPlaces() {
        val main = logInFromTheLauncher("Marc Rossi", "marc-pass")
        main.click(R.id.navigation_localisation)
        val residents = main.shown<ResidentListFragment>().requireView().findViewById<RecyclerView>(R.id.localisation_recycler_view)
        // Hans in his room, Rosa in the garden, each with the map of the place.
        val places = { residents.texts(R.id.contact_text) }
        // The order is checked as well: Room 101 first, Garden second.
        waitFor("the residents' places", places) { places() == listOf("Room 101", "Garden") }
    }

    @Test
    fun aStatusChangedInTheProfileReachesTheSite() {
        val main = logInFromTheLauncher("Marc Rossi", "marc-pass")
        // The toolbar's user icon opens the profile of whoever is logged in.
        main.findViewById<View>(R.id.toolbar_user_icon).findViewById<View>(R.id.user_icon).performClick()
        val profile = main.shown<UserDetailFragment>().requireView()
        // The connected staff member's contact: the profile and the toolbar name him.
        val name = profile.findViewById<TextView>(R.id.user_name)
        waitFor("Marc in the profile", { name.text }) { name.text.toString() == "Marc Rossi" }
        assertEquals("Marc Rossi", main.findViewById<TextView>(R.id.toolbar_user_title).text.toString())
        val busy = profile.findViewById<View>(R.id.status_busy)
        // The status buttons get their listeners after the view exists, and a click before that
        // would do nothing.
        waitFor("the status buttons") { busy.hasOnClickListeners() }
        busy.performClick()
        val contactables = GlobalContext.get().get<ApiClient>().getRetrofit().create(ContactableApi::class.java)
        // 2244: busy, as the site lists Marc to the others.
        val status = { runBlocking { contactables.getContactable(101).body()?.status } }
        waitFor("the busy status on the site", status) { status() == 2244 }
        val timer = profile.findViewById<TextView>(R.id.status_duration)
        // Busy starts a countdown shown as minutes and seconds, here 15:00.
        assertEquals("15:00", timer.text.toString())

        // The do-not-disturb time ends: Android delivers CancelDNDWorker's broadcast to the main screen.
        main.sendBroadcast(Intent("ch.nornetor.moticacare.dndtimerend"))
        waitFor("the status back from busy on the site", status) { status() != 2244 }
        // Once busy ends, the timer text is empty.
        assertEquals("", timer.text.toString())
    }

    @Test
    fun aRoleSwitchedInTheProfileReconnectsInThatRole() {
        // The spinner as Android runs it: Robolectric's own calls onItemSelected on every setSelection, -1 included.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        // The spinner property must be set before login, so the profile's spinner is created with
        // it.
        val main = logInFromTheLauncher("Lea Weber", "lea-pass")
        main.findViewById<View>(R.id.toolbar_user_icon).findViewById<View>(R.id.user_icon).performClick()
        val profile = main.shown<UserDetailFragment>().requireView()
        val roles = profile.findViewById<Spinner>(R.id.profile_role_spinner)
        // Waits for both roles and for the listener, which is set after the adapter, before a role
        // is picked.
        waitFor("Lea's roles", { roles.count }) { roles.count == 2 && roles.onItemSelectedListener != null }
        // Reception (13) uses no groups: the profile logs out and reconnects in it.
        val reception = (0 until roles.count).single { (roles.getItemAtPosition(it) as Role).id == 13 }
        // As the spinner tells its listener of a pick.
        roles.onItemSelectedListener!!.onItemSelected(roles, null, reception, reception.toLong())
        val contactables = GlobalContext.get().get<ApiClient>().getRetrofit().create(ContactableApi::class.java)
        // Contactable 102 is Lea's record on the site; its currentRoleId tells which role her new
        // session holds.
        val role = { runBlocking { contactables.getContactable(102).body()?.currentRoleId } }
        waitFor("Lea's session in Reception on the site", role) { role() == 13 }
        // The role switch shows a wait dialog, and the test ends only once it has gone.
        waitFor("the wait dialog to close") { main.supportFragmentManager.fragments.none { it is WaitDialogFragment } }
    }

    @Test
    fun theMessageRecipientsAreChosenOnTheirScreen() {
        val main = logInFromTheLauncher("Marc Rossi", "marc-pass")
        main.click(R.id.navigation_announce)
        main.shown<app.ui.MessageListFragment>().requireView().findViewById<View>(R.id.writeMessageActionButton).performClick()
        val compose = main.shown<MessageComposeFragment>().requireView()
        // A tap (down and up in place) on the recipients area opens their selection.
        val recipients = compose.findViewById<View>(R.id.recipients_scrollview)
        // y is the view's vertical centre in screen coordinates, and x 10 lies near its left edge.
        val top = IntArray(2).also { recipients.getLocationOnScreen(it) }[1] + recipients.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one time and one point, so the view reads them as a tap.
            recipients.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, top, 0))
        }
        val select = main.shown<RecipientsSelectFragment>().requireView()
        waitFor("the roles") { select.findViewById<ViewGroup>(R.id.fragmentRolesContainer).childCount > 0 }
        // Ticking the roles title's check box is what must produce the all-roles label checked
        // below.
        select.findViewById<View>(R.id.recipient_role_title).findViewById<View>(R.id.title_checkbox).performClick()
        select.findViewById<Toolbar>(R.id.send_message_toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        // All roles chosen are labelled after the area's first child, which stays.
        val area = compose.findViewById<ViewGroup>(R.id.recipients_group_area)
        // Child 0 of the area is skipped; every other child holds a label_title.
        val labels = { area.children.drop(1).map { it.findViewById<TextView>(R.id.label_title).text.toString() }.toList() }
        waitFor("the recipients", labels) { main.getString(R.string.TRANSLATION_NEWAPP_ALL_ROLES) in labels() }
    }

    @Test
    fun aNurseWhoMayReadMessagesButNotSendThemIsNotOfferedToWriteOne() {
        val main = logInFromTheLauncher()
        main.click(R.id.navigation_announce)
        val list = main.shown<app.ui.MessageListFragment>().requireView()
        waitFor("the messages") { list.findViewById<RecyclerView>(R.id.message_recycle_view).adapter != null }
        // Time for the rights, read from the database, to reach the button.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(View.GONE, list.findViewById<View>(R.id.writeMessageActionButton).visibility)
    }

    @Test
    fun myGroupsChangedInTheProfileAreTheSessionsGroupsThere() {
        val main = logInFromTheLauncher()
        // openProfile taps the toolbar icon. groups reads each chip's label in the profile
        // currently shown, sorted so that order on screen does not matter.
        val openProfile = { main.findViewById<View>(R.id.toolbar_user_icon).findViewById<View>(R.id.user_icon).performClick() }
        val groups = {
            val flexbox = main.shown<UserDetailFragment>().requireView().findViewById<ViewGroup>(R.id.profile_groups_flexbox)
            flexbox.children.map { it.findViewById<TextView>(R.id.label_title).text.toString() }.toList().sorted()
        }
        openProfile()
        waitFor("Anna's groups in the profile", groups) { groups() == listOf("First floor", "Ground floor") }
        main.shown<UserDetailFragment>().requireView().findViewById<View>(R.id.profile_groups_edit_button).performClick()
        val edit = main.shown<ModifyGroupsFragment>().requireView()
        // The group list is a child fragment found by its tag, and it stays null until that
        // fragment has been added.
        val list = { main.supportFragmentManager.findFragmentByTag("GroupSelectSubFragment")?.view as? ListView }
        waitFor("the groups to pick") { (list()?.adapter?.count ?: 0) > 0 }
        // Tapping Ground floor takes it off, leaving First floor, as the checks below expect.
        list()!!.tap({ (it as app.model.Group).name }, "Ground floor")
        edit.findViewById<View>(R.id.next_btn).performClick()
        // Save waits 100 ms on the main thread before it logs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Leaving the edit screen, the closed wait dialog and the new groups are awaited in that
        // order.
        waitFor("the profile again") { main.supportFragmentManager.fragments.none { it is ModifyGroupsFragment } }
        waitFor("the wait dialog to close") { main.supportFragmentManager.fragments.none { it is WaitDialogFragment } }
        waitFor("only First floor in the profile", groups) { groups() == listOf("First floor") }
        // Opened again, the profile reads Anna's record from the site anew.
        main.supportFragmentManager.popBackStackImmediate()
        openProfile()
        waitFor("only First floor in the profile opened again", groups) { groups() == listOf("First floor") }
    }
}
