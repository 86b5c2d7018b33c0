/*
 * Runs the admin jobs end to end on top of LauncherHarness. Each test logs Marc in and opens the
 * admin homepage from the drawer. It then taps tiles found by section header and title text and
 * steps through the fragments that follow. Results are confirmed with fresh API calls to the site
 * rather than by trusting the screen. Helpers find views by text or fragment type and lay lists
 * out on a 1080 by 1920 surface so their rows exist. waitFor polls until each condition holds, and
 * several tests walk Back through multi-step flows to check that earlier steps load their data
 * again.
 */
package ch.nornetor.moticacare

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import admin.contact.AdminContactSuccessFragment
import admin.staff.EditProfilePictureFragment
import api.PersonApi
import admin.gdpr.PersonSelectionFragment
import api.StaffApi
import app.admin.homepage.AdminHomepageFragment
import app.admin.homepage.PhotoDialogFragment
import app.referents.SiteContactsFragment
import app.visitortag.VisitorTagFragment
import app.alarm.ui.ResidentTagsFragment
import app.model.Group
import app.resident2.ResidentInfoFragment
import app.resident2.ResidentSettingsFragment
import app.residentaccess.ResidentAccessFragment
import admin.visitor.selection.AdminVisitorResidentSelectionFragment
import app.visitor4.VisitorInfoFragment
import app.visitor4.VisitorSettingsFragment
import app.referents.ResponsibilitiesSelectionFragment
import app.main.MainFragment
import app.model.Role
import app.model2.SiteReferentData
import app.staff.ui.StaffSuccessFragment
import app.staff.ui.StaffSummaryFragment
import app.network.ApiClient
import app.network.ApiResponse
import app.network.SuccessResponse
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.features.login.LoginActivity
import com.google.android.material.navigation.NavigationView
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import roleselection.RoleSelectionFragment
import ui.resident.ResidentSuccessFragment

/** The admin jobs as the administrator reaches them from the admin homepage after the login. */
class AdminHomepageTest : LauncherHarness() {

    /** Marc logs in and opens the admin homepage from the drawer. */
    private fun openTheHomepage(): MainActivity {
        // The admin item may not be visible at once, so the drawer is polled for it before it is
        // triggered.
        val main = logInFromTheLauncher("Marc Rossi", "marc-pass")
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).menu
        waitFor("the admin item in the drawer") { drawer.findItem(R.id.nav_admin).isVisible }
        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // drawer.
        drawer.performIdentifierAction(R.id.nav_admin, 0)
        // The homepage must be resumed, not merely added, before its views and tiles are searched.
        waitFor("the admin homepage") { main.supportFragmentManager.fragments.any { it is AdminHomepageFragment && it.isResumed } }
        shot(main.window.decorView, "admin-homepage")
        return main
    }

    /** Taps the tile with the title in the homepage's section under the header, as the user does. */
    private fun MainActivity.tapTile(header: Int, title: Int) {
        // requireView throws if the homepage has no view, so this must run while the homepage is
        // shown.
        val homepage = supportFragmentManager.fragments.first { it is AdminHomepageFragment }.requireView()
        // The header is looked up anew on each call because it can be replaced while the homepage
        // loads. startsWith allows for header text that carries a count after the title.
        val section = { homepage.allViews.firstOrNull { it is TextView && it.text.startsWith(getString(header)) } }
        waitFor("the section ${getString(header)} with its count") { section() != null }
        // The tiles sit in the view right after the header within the same parent. The title
        // TextView is two levels inside the clickable tile, hence the parent.parent on the next
        // line.
        val tiles = (section()!!.parent as ViewGroup).let { it.getChildAt(it.indexOfChild(section()) + 1) }
        (tiles.allViews.first { it is TextView && it.text == getString(title) }.parent.parent as View).performClick()
    }

    /** The profile section has no header text: its tiles are found by their titles alone. */
    private fun MainActivity.tapProfileTile(title: Int) {
        // The first TextView anywhere on the homepage with this title is used, so a title repeated
        // higher up would be tapped instead.
        val homepage = supportFragmentManager.fragments.first { it is AdminHomepageFragment }.requireView()
        (homepage.allViews.first { it is TextView && it.text == getString(title) }.parent.parent as View).performClick()
    }

    /** The names the selection screen's list shows once laid out on a phone screen. */
    private fun MainActivity.listed(): List<String> {
        // Returns an empty list while no selection screen is shown, so waitFor can keep polling.
        val list = findViewById<RecyclerView>(R.id.staffListRV) ?: return emptyList()
        // A RecyclerView creates its row views only during layout, which Robolectric does not run
        // on its own. Only rows that fit within 1920 pixels are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Every laid-out row must contain a row_item TextView, or the call to text fails.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.row_item).text.toString() }
    }

    /**
     * Reads rows as the last listed() call laid them out. first throws when no row shows the name.
     */
    private fun MainActivity.row(name: String) = findViewById<ViewGroup>(R.id.staffListRV).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.row_item).text == name }
    }

    /** The archived persons as the site tells them on a fresh request. */
    private fun archivedOnTheSite() = runBlocking(Dispatchers.IO) {
        // Blocks the test thread while the call runs on the IO dispatcher. true asks for archived
        // persons, whereas the contact test below passes false.
        GlobalContext.get().get<ApiClient>().retrofit.create(PersonApi::class.java).getPersons(true).body()!!.map { it.displayName }
    }

    /** The site's referents with their responsibilities, as the site tells them on a fresh request. */
    private fun referentsOnTheSite(): Map<String, List<Int>> {
        var answer: ApiResponse<List<SiteReferentData>>? = null
        // The referents call returns LiveData. The answer is observed without a lifecycle and
        // polled for, and the cast below throws if the site answers with anything but a success.
        GlobalContext.get().get<ApiClient>().retrofit.create(StaffApi::class.java).getStaffReferents().observeForever { answer = it }
        waitFor("the site's referents") { answer != null }
        return (answer as SuccessResponse).body.associate { it.displayName to it.responsibilities }
    }

    /** The picture the site holds for Marc (101 in the seed), "" without one. */
    private fun ownPictureOnTheSite() = runBlocking(Dispatchers.IO) {
        // The result is compared with "" after a deletion and with an upload- prefix after an
        // upload.
        GlobalContext.get().get<ApiClient>().retrofit.create(PersonApi::class.java).getPerson(101).body()!!.picture
    }

    @Test
    fun aReferentIsAddedWithTwoResponsibilities() {
        val main = openTheHomepage()
        main.tapTile(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_STAFF, R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_EDIT_REFERENTS)
        waitFor("the referents") { main.supportFragmentManager.fragments.any { it is SiteContactsFragment && it.isResumed } }
        main.click(R.id.add_site_referent)
        waitFor("the staff", { main.listed() }) { "Lea Weber" in main.listed() }
        main.row("Lea Weber").performClick()

        waitFor("the responsibilities") { main.supportFragmentManager.fragments.any { it is ResponsibilitiesSelectionFragment && it.isResumed } }
        val step = main.supportFragmentManager.fragments.first { it is ResponsibilitiesSelectionFragment }.requireView()
        // The list is laid out on each call because a ListView also creates its rows only during
        // layout.
        val list = { step.allViews.filterIsInstance<ListView>().firstOrNull()?.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        } }
        // Exactly two responsibilities are expected before both are tapped.
        waitFor("the responsibilities listed", { list()?.childCount }) { list()?.childCount == 2 }
        // Tapping rows 0 and 1 in order selects both; the site must then hold [3420, 3421] for
        // Lea.
        list()!!.let { it.performItemClick(it.getChildAt(0), 0, 0); it.performItemClick(it.getChildAt(1), 1, 0) }
        shot(main.window.decorView, "responsibilities")
        step.findViewById<View>(R.id.next_btn).performClick()
        waitFor("the referent on the site", { referentsOnTheSite() }) { referentsOnTheSite()["Lea Weber"] == listOf(3420, 3421) }
    }

    @Test
    fun theOwnPictureIsUploadedThenDeletedOnTheSite() {
        val main = openTheHomepage()
        // first throws while no resumed picture screen exists, so this is only called after a wait
        // for it.
        val screen = { main.supportFragmentManager.fragments.first { it is EditProfilePictureFragment && it.isResumed }.requireView() }
        // A lambda, because the picture flow is run twice: once to upload and once to delete. Each
        // run reopens the tile and the edit button and returns the photo dialog's view.
        val picker = {
            main.tapProfileTile(R.string.TRANSLATION_NEWAPP_MAIN_MENU_MY_PROFILE_UPDATE_PICTURE)
            waitFor("the picture screen") { main.supportFragmentManager.fragments.any { it is EditProfilePictureFragment && it.isResumed } }
            screen().findViewById<View>(R.id.edit_user).performClick()
            waitFor("the photo dialog") { main.supportFragmentManager.fragments.any { it is PhotoDialogFragment && it.isResumed } }
            main.supportFragmentManager.fragments.first { it is PhotoDialogFragment && it.isResumed }.requireView()
        }

        // The gallery hands back an image; the crop screen (a separate activity Android would start) crops it.
        picker().findViewById<View>(R.id.photo_dialog_cardview_pick_existing).performClick()
        // Under Robolectric, starting an activity for a result only records the intent. The test
        // takes that intent and answers it itself.
        val pick = shadowOf(main).nextStartedActivityForResult
        val image = java.io.File(main.cacheDir, "picked.png")
        // Writes a small 40 by 30 PNG to the cache so a file Uri can be returned as the picked
        // image.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val crop = shadowOf(main).nextStartedActivityForResult
        // Only create() runs on the crop screen. Whatever result code and intent it has set by
        // then are handed back to main as its answer.
        val cropScreen = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).create().get()
        shadowOf(main).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
        screen().findViewById<View>(R.id.next_btn).performClick()
        // The upload counts as done once the site's picture name starts with upload-.
        waitFor("the picture on the site", { ownPictureOnTheSite() }) { ownPictureOnTheSite().startsWith("upload-") }
        // The picture screen must be gone before the picker opens it again; otherwise screen()
        // could find the old fragment.
        waitFor("the picture screen closed") { main.supportFragmentManager.fragments.none { it is EditProfilePictureFragment } }

        picker().findViewById<View>(R.id.photo_dialog_cardview_delete_existing).performClick()
        screen().findViewById<View>(R.id.next_btn).performClick()
        // An empty picture name on the site means the deletion went through.
        waitFor("the picture deleted on the site", { ownPictureOnTheSite() }) { ownPictureOnTheSite() == "" }
    }

    @Test
    fun theResidentsAreListedAndOneIsArchivedOnTheSite() {
        val main = openTheHomepage()
        main.tapTile(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_RESIDENT, R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_ARCHIVE)
        // The list must show exactly these two residents, in this order.
        waitFor("the residents", { main.listed() }) { main.listed() == listOf("Hans Meier", "Rosa Bianchi") }
        shot(main.window.decorView, "residents")

        main.row("Rosa Bianchi").performClick()
        main.dialog("ArchiveDialog").findViewById<View>(R.id.archive_cardview).performClick()
        waitFor("the success screen") { main.supportFragmentManager.fragments.any { it is ResidentSuccessFragment && it.isResumed } }
        // Rosa must be the only archived person on the site.
        waitFor("the resident archived on the site", { archivedOnTheSite() }) { archivedOnTheSite() == listOf("Rosa Bianchi") }
    }

    /** Waits for a screen of the kind, then (with back) goes back to the homepage it was opened from. */
    private inline fun <reified T : Fragment> MainActivity.shown(back: Boolean = true) {
        // reified T allows the is T check at run time.
        waitFor("${T::class.simpleName}") { supportFragmentManager.fragments.any { it is T && it.isResumed } }
        // Pops the back stack until the homepage is resumed. check fails as soon as nothing is
        // left to pop, so the loop cannot run forever.
        while (back && supportFragmentManager.fragments.none { it is AdminHomepageFragment && it.isResumed }) {
            check(supportFragmentManager.popBackStackImmediate()) { "no way back to the homepage" }
        }
    }

    @Test
    fun theResidentGroupsScreenOpensFromTheHomepageAndTheGdprReportListsThePersons() {
        val main = openTheHomepage()
        // The screens that share the navigation buttons reach the button's card (a ClassCastException when it was beside it);
        // the staff roles and referents' responsibilities are reached the same way in the tests below.
        main.tapTile(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_RESIDENT, R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_EDIT_GROUPS)
        // The list is polled until Hans appears, since the rows arrive after the screen opens.
        waitFor("the residents", { main.listed() }) { "Hans Meier" in main.listed() }
        main.row("Hans Meier").performClick()
        // Returns to the homepage afterwards, so the GDPR section can be tapped next.
        main.shown<app.groupselection.GroupSelectionFragment>()

        // The section headers the code gives no text read as the app names them; the GDPR data report lists the site's persons.
        val homepage = main.supportFragmentManager.fragments.first { it is AdminHomepageFragment }.requireView()
        // The profile header is matched by exact text, unlike the other headers, which tapTile
        // matches by prefix.
        assertTrue(homepage.allViews.any { it is TextView && it.text == main.getString(R.string.admin_menu_my_profile) })
        main.tapTile(R.string.admin_menu_gpdr, R.string.admin_menu_gpdr_data_access)
        waitFor("the persons", { main.listed() }) { main.listed().containsAll(listOf("Anna Keller", "Hans Meier", "Peter Meier")) }
        shot(main.window.decorView, "gdpr-report")
        // back is false, which leaves the GDPR list open at the end of the test.
        main.shown<PersonSelectionFragment>(back = false)
    }

    @Test
    fun theVisitorsAreListed() {
        val main = openTheHomepage()
        main.tapTile(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_VISITOR, R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_EDIT_INFOS)
        // The list must show exactly one visitor.
        waitFor("the visitors", { main.listed() }) { main.listed() == listOf("Peter Meier") }
        shot(main.window.decorView, "visitors")
    }

    @Test
    fun aNewVisitorsResidentStepListsTheResidentsAgainAfterNextAndBack() {
        val main = openTheHomepage()
        main.tapTile(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_VISITOR, R.string.TRANSLATION_NEWAPP_MAIN_MENU_VISITOR_CREATE)
        main.shown<VisitorInfoFragment>(back = false)
        // last takes the newest instance, in case an earlier one is still held by the fragment
        // manager.
        val info = main.supportFragmentManager.fragments.last { it is VisitorInfoFragment }.requireView()
        info.findViewById<TextView>(R.id.visitor_first_name).text = "Eva"
        info.findViewById<TextView>(R.id.visitor_last_name).text = "Huber"
        info.findViewById<View>(R.id.next_btn).performClick()
        main.shown<VisitorSettingsFragment>(back = false)
        main.supportFragmentManager.fragments.last { it is VisitorSettingsFragment }.requireView().findViewById<View>(R.id.next_btn).performClick()

        val step = { main.supportFragmentManager.fragments.lastOrNull { it is AdminVisitorResidentSelectionFragment && it.isResumed } }
        // The count of residents comes from the child fragment's ListView adapter. It reads 0
        // while any link in the chain is missing.
        val residents = { (step()?.childFragmentManager?.findFragmentByTag("ResidentSelectionFragment")?.view as? ListView)?.adapter?.count ?: 0 }
        // Next is enabled once the residents have loaded.
        val next = { step()?.view?.findViewById<View>(R.id.next_btn)?.takeIf { it.isEnabled } }
        waitFor("the residents to choose") { residents() > 0 && next() != null }
        next()!!.performClick()
        main.shown<VisitorTagFragment>(back = false)

        // Back shows the residents again (they load again with the screen), and Next goes on.
        main.onBackPressedDispatcher.onBackPressed()
        // After Back, the residents and the enabled Next must both appear again before Next is
        // tapped.
        waitFor("the residents to choose again", { main.supportFragmentManager.fragments }) { residents() > 0 && next() != null }
        shot(main.window.decorView, "visitor-residents-again")
        next()!!.performClick()
        main.shown<VisitorTagFragment>(back = false)
    }

    @Test
    fun aNewResidentsGroupStepShowsTheGroupsAgainAfterTheTagStepAndBack() {
        val main = openTheHomepage()
        main.tapTile(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_RESIDENT, R.string.TRANSLATION_NEWAPP_MAIN_MENU_RESIDENT_CREATE)
        main.shown<ResidentInfoFragment>(back = false)
        val info = main.supportFragmentManager.fragments.last { it is ResidentInfoFragment }.requireView()
        info.findViewById<TextView>(R.id.resident_first_name).text = "Eva"
        info.findViewById<TextView>(R.id.resident_last_name).text = "Huber"
        info.findViewById<TextView>(R.id.resident_room).text = "12"
        info.findViewById<View>(R.id.next_btn).performClick()
        main.shown<ResidentSettingsFragment>(back = false)
        main.supportFragmentManager.fragments.last { it is ResidentSettingsFragment }.requireView().findViewById<View>(R.id.next_btn).performClick()

        val step = { main.supportFragmentManager.fragments.lastOrNull { it is app.groupselection.GroupSelectionFragment } }
        // The groups are in a child fragment of the group step, found by tag.
        val groups = { step()?.childFragmentManager?.findFragmentByTag("GroupSelectionFragment")?.view as? ListView }
        waitFor("the groups to choose") { (groups()?.adapter?.count ?: 0) > 0 }
        // The tap helper matches list items by the group name that the lambda extracts.
        groups()!!.tap({ (it as Group).name }, "Ground floor")
        step()!!.requireView().findViewById<View>(R.id.next_btn).performClick()
        main.shown<ResidentTagsFragment>(back = false)
        // The tag step's Next replaces the steps; Back makes the group step's screen again, and its groups load again.
        main.supportFragmentManager.fragments.last { it is ResidentTagsFragment }.requireView().findViewById<View>(R.id.next_btn).performClick()
        main.shown<ResidentAccessFragment>(back = false)
        main.onBackPressedDispatcher.onBackPressed()
        main.shown<ResidentTagsFragment>(back = false)
        // No signal marks the reload of the groups, so the test waits a fixed second before it
        // checks them.
        val loaded = System.currentTimeMillis() + 1000
        waitFor("the groups loaded again") { System.currentTimeMillis() > loaded }
        // groups() is looked up again, so the check applies to the list now attached to the
        // window, not the one from before the tag step.
        assertTrue(groups()!!.isAttachedToWindow && groups()!!.adapter.count > 0)
    }

    @Test
    fun aStaffMemberLeftWithOneRoleOnTheRolesScreenLogsInThroughTheGroupStep() {
        val main = openTheHomepage()
        main.tapTile(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_STAFF, R.string.TRANSLATION_NEWAPP_MAIN_MENU_STAFF_EDIT_ROLES)
        waitFor("the staff", { main.listed() }) { "Lea Weber" in main.listed() }
        main.row("Lea Weber").performClick()
        main.shown<RoleSelectionFragment>(back = false)
        // The roles list is found by tag in the activity's own fragment manager.
        val roles = { main.supportFragmentManager.findFragmentByTag("RoleSelectionFragment")?.view as? ListView }
        waitFor("Lea's roles") { (roles()?.adapter?.count ?: 0) > 0 }
        // The tap removes Reception, leaving Lea with a single role.
        roles()!!.tap({ (it as Role).displayName }, "Reception")
        main.supportFragmentManager.fragments.last { it is RoleSelectionFragment }.requireView().findViewById<View>(R.id.next_btn).performClick()
        main.shown<StaffSummaryFragment>(back = false)
        main.supportFragmentManager.fragments.last { it is StaffSummaryFragment }.requireView().findViewById<View>(R.id.next_btn).performClick()
        main.shown<StaffSuccessFragment>(back = false)

        // Lea, left with the nurse role (which uses groups), logs in through the group step.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_logout, 0)
        var next: Intent? = null
        // Each poll takes the next started intent and keeps it. The loop ends at the first intent
        // that targets LoginActivity.
        waitFor("the login after the logout") { next = shadowOf(main).nextStartedActivity; next?.component?.className == LoginActivity::class.java.name }
        // setup() takes the login activity through create, start and resume so its fragments run.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        waitFor("the site check") { login.findViewById<View>(R.id.site_login_button)?.visibility == View.VISIBLE }
        login.logIn("Lea Weber", "lea-pass")
        // The login flow's own GroupSelectionFragment, not the admin one, must be the fragment in
        // login_fragment.
        waitFor("the group step") { login.supportFragmentManager.findFragmentById(R.id.login_fragment).let { it is login.groupselection.GroupSelectionFragment && it.isResumed } }
        val groups = { login.supportFragmentManager.findFragmentByTag("GroupSelectionFragment")?.view as? ListView }
        waitFor("Lea's groups") { (groups()?.adapter?.count ?: 0) > 0 }
        groups()!!.tap({ (it as app.model.Group).name }, "First floor")
        // The remaining login steps are passed by the harness, which returns the main activity Lea
        // reaches.
        val lea = login.passTheNextSteps()
        waitFor("Lea's main screen") { lea.supportFragmentManager.findFragmentById(R.id.main_fragment) is MainFragment }
    }

    @Test
    fun aContactIsArchivedOnTheSite() {
        val main = openTheHomepage()
        main.tapTile(R.string.TRANSLATION_NEWAPP_MAIN_MENU_HEADER_CONTACT, R.string.TRANSLATION_NEWAPP_MAIN_MENU_CONTACT_ARCHIVE)
        waitFor("the contacts", { main.listed() }) { main.listed() == listOf("Dr. Laura Frei") }
        main.row("Dr. Laura Frei").performClick()
        main.dialog("ArchiveDialog").findViewById<View>(R.id.archive_cardview).performClick()
        waitFor("the success screen") { main.supportFragmentManager.fragments.any { it is AdminContactSuccessFragment && it.isResumed } }
        // The site (version 3 and up) takes the admin route, which removes the contact rather than archiving it.
        val active = { runBlocking(Dispatchers.IO) { GlobalContext.get().get<ApiClient>().retrofit.create(PersonApi::class.java).getPersons(false).body()!!.map { it.displayName } } }
        // Requiring Lea to still be listed stops an empty or failed answer from passing as a
        // removal.
        waitFor("the contact gone from the site", active) { "Dr. Laura Frei" !in active() && "Lea Weber" in active() }
    }
}
