package ch.nornetor.moticacare

import alarm.details.AlarmDetailsFragment
import alarm.personfilter.AlarmPersonFilterFragment
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestWorkerBuilder
import api.AlarmApi
import api.LoginApi
import app.alarm.history.AlarmHistoryFragment
import app.alarm.timeline.AlarmTimelineItemView
import app.alarm2.AlarmDateFilterFragment
import app.model2.ClientDataV2
import app.network.ApiClient
import app.network.ApiResponse
import app.network.SuccessResponse
import app.repository.AppPreferences
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.firebase.ConnectionService
import ch.nornetor.moticacare.firebase.PingStaffStatusWorker
import ch.nornetor.moticacare.firebase.SmartMessagingService
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * The alarm screens as a staff member reaches them from the main screen after the login, and the
 * background jobs of that session.
 */
class AlarmScreensTest : LauncherHarness() {

    /** The rows a list shows once laid out on a phone screen. */
    private fun ViewGroup.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.alarm_text).text.toString() }

    /** The alarm's status as the site tells it on a fresh request. */
    private fun statusOnTheSite(id: Int) = runBlocking(Dispatchers.IO) {
        GlobalContext.get().get<ApiClient>().retrofit.create(AlarmApi::class.java).getAlarm(id).body()!!.status
    }

    private fun FragmentActivity.fragmentView(kind: Class<*>): View? =
        supportFragmentManager.fragments.firstOrNull { kind.isInstance(it) }?.view

    @Test
    fun theOpenAlarmsAreListedOneIsHandledFromItsCardStaysHandledUntilCancelledAndItsDetailsNameTheTimelinesEvents() {
        val main = logInFromTheLauncher()
        val list = main.findViewById<RecyclerView>(R.id.alarm_recycler_view)
        waitFor("the open alarms", { list.names() }) { list.names().containsAll(listOf("Fall", "Door open")) }
        val fall = { list.rows().first { it.findViewById<TextView>(R.id.alarm_text).text == "Fall" } }

        fall().findViewById<View>(R.id.card_view).performClick()
        waitFor("the handle action") { fall().findViewById<View>(R.id.take_action).hasOnClickListeners() }
        fall().findViewById<View>(R.id.take_action).performClick()
        waitFor("the alarm handled on the site", { statusOnTheSite(200) }) { statusOnTheSite(200) == 2202 }

        // Looking at the handled alarm again (its card collapsed and expanded) leaves it handled on the site...
        val expanded = { fall().findViewById<View>(R.id.alert_expandable_view).visibility == View.VISIBLE }
        if (expanded()) fall().findViewById<View>(R.id.card_view).performClick()
        fall().findViewById<View>(R.id.card_view).performClick()
        assertTrue(expanded())
        val looked = System.currentTimeMillis() + 2000
        waitFor("a look at the handled card") { System.currentTimeMillis() > looked }
        assertEquals(2202, statusOnTheSite(200))
        // ...until its Cancel action is tapped (on the card expanded again where a refresh of the list folded it).
        if (!expanded()) fall().findViewById<View>(R.id.card_view).performClick()
        fall().findViewById<View>(R.id.take_action).performClick()
        waitFor("the alarm open again on the site", { statusOnTheSite(200) }) { statusOnTheSite(200) == 2201 }

        // The details show the timeline the site keeps: the handling and the cancel just done.
        fall().findViewById<View>(R.id.details_action).performClick()
        val events = { main.fragmentView(AlarmDetailsFragment::class.java)?.findViewById<ViewGroup>(R.id.timeline_area)?.children?.filterIsInstance<AlarmTimelineItemView>()
            ?.map { it.findViewById<TextView>(R.id.timeline_text).text.toString() }?.toSet() }
        waitFor("the timeline", events) { events() == setOf("Handled Anna Keller", "Reopened") }
        assertEquals("Fall", main.fragmentView(AlarmDetailsFragment::class.java)!!.findViewById<TextView>(R.id.alarm_title).text)

        // Back on the list, the handled alarm is completed from its card; the list then shows it closed.
        main.supportFragmentManager.popBackStackImmediate()
        fall().findViewById<View>(R.id.card_view).performClick()
        val complete = { fall().findViewById<View>(R.id.close_action) }
        waitFor("the complete action") { complete().isShown && complete().hasOnClickListeners() }
        assertEquals("Complete", complete().findViewById<TextView>(R.id.title).text.toString())
        complete().performClick()
        waitFor("the alarm closed on the site", { statusOnTheSite(200) }) { statusOnTheSite(200) == 2203 }
        val label = { list.rows().firstOrNull { it.findViewById<TextView>(R.id.alarm_text).text == "Fall" }?.findViewById<TextView>(R.id.bottom_label)?.text?.toString() }
        waitFor("the closed alarm in the list", label) { label()?.startsWith("Completed by") != false }
    }

    /** The history is in the drawer of those with its right: the administrator. */
    private fun openTheHistory(): FragmentActivity {
        val main = logInFromTheLauncher("Marc Rossi", "marc-pass")
        val drawer = main.findViewById<NavigationView>(R.id.nav_view).menu
        waitFor("the history in the drawer") { drawer.findItem(R.id.nav_alarm_history).isVisible }
        drawer.performIdentifierAction(R.id.nav_alarm_history, 0)
        return main
    }

    @Test
    fun theDrawersHistoryShowsThePageAndATypeFilterNarrowsIt() {
        val main = openTheHistory()
        val history = { main.fragmentView(AlarmHistoryFragment::class.java)?.findViewById<RecyclerView>(R.id.alarm_recycler_view) }
        waitFor("the history page", { history()?.names() }) { history()?.names() == listOf("Fall", "Door open", "Call") }

        main.fragmentView(AlarmHistoryFragment::class.java)!!.findViewById<View>(R.id.filter_type).performClick()
        val types = { main.findViewById<ListView>(R.id.alarm_types_list_view) }
        val door = { types()?.rows()?.firstOrNull { it.findViewById<TextView>(R.id.row_title).text == "Door" } }
        waitFor("the alarm types", { types()?.rows()?.map { it.findViewById<TextView>(R.id.row_title).text } }) { door() != null }
        door()!!.performClick()
        main.click(R.id.save_btn)
        waitFor("the filtered history", { history()?.names() }) { history()?.names() == listOf("Door open") }
    }

    @Test
    fun aCustomPeriodSavedWithItsPickersUntouchedShowsItsDatesAndTheDateFilterOpensAgain() {
        val main = openTheHistory()
        val history = { main.fragmentView(AlarmHistoryFragment::class.java) }
        waitFor("the history screen") { history() != null }

        // Custom is picked and saved as the pickers first show it.
        history()!!.findViewById<View>(R.id.filter_date).performClick()
        val periods = { main.fragmentView(AlarmDateFilterFragment::class.java)?.findViewById<RecyclerView>(R.id.alarm_dates_recycle_view)?.rows() }
        val custom = { periods()?.firstOrNull { it.findViewById<TextView>(R.id.row_title).text == "Custom" } }
        waitFor("the periods", { periods()?.map { it.findViewById<TextView>(R.id.row_title).text } }) { custom() != null }
        custom()!!.performClick()
        main.click(R.id.save_btn)
        val chosen = { history()?.findViewById<TextView>(R.id.filter_date_current_name)?.text?.toString() }
        waitFor("the chosen period", chosen) {
            main.fragmentView(AlarmDateFilterFragment::class.java) == null && history()?.findViewById<View>(R.id.filter_date_current)?.visibility == View.VISIBLE
        }
        assertFalse(chosen(), chosen()!!.contains("null"))

        // The date filter opens again on the custom period.
        history()!!.findViewById<View>(R.id.filter_date_current).performClick()
        val wrapper = { main.fragmentView(AlarmDateFilterFragment::class.java)?.findViewById<View>(R.id.custom_date_wrapper) }
        waitFor("the date filter again") { wrapper()?.visibility == View.VISIBLE }
    }

    @Test
    fun aPersonPickedInThePersonFilterStaysPickedWhileTheSearchNarrowsTheList() {
        val main = openTheHistory()
        val history = { main.fragmentView(AlarmHistoryFragment::class.java) }
        waitFor("the history screen") { history() != null }
        history()!!.findViewById<View>(R.id.filter_person).performClick()
        val filter = { main.fragmentView(AlarmPersonFilterFragment::class.java) }
        val hans = { filter()?.findViewById<RecyclerView>(R.id.alarm_persons_expandable_list_view)?.rows()?.firstOrNull { it.findViewById<TextView>(R.id.row_title)?.text == "Hans Meier" } }
        waitFor("the persons") { hans() != null }
        hans()!!.performClick()
        // The search lists the persons again with Hans still picked; Save makes him the filter.
        filter()!!.findViewById<TextView>(R.id.alarm_history_top_search_edit_text).text = "Meier"
        assertTrue(hans()!!.findViewById<RadioButton>(R.id.row_radio).isChecked)
        main.click(R.id.save_btn)
        val chosen = { history()?.findViewById<TextView>(R.id.filter_person_current_name)?.text?.toString() }
        waitFor("the chosen person", chosen) { chosen() == "Hans Meier" }
    }

    /** The Firebase token the site holds for this device, as the app reads its device record. */
    private fun tokenOnTheSite(): String? {
        val koin = GlobalContext.get()
        var answer: ApiResponse<ClientDataV2>? = null
        koin.get<ApiClient>().retrofit.create(LoginApi::class.java).emailStatus(koin.get<AppPreferences>().getClientId()).observeForever { answer = it }
        waitFor("the device on the site") { answer != null }
        return (answer as SuccessResponse).body.notificationId
    }

    @Test
    fun aNewFirebaseTokenReachesTheSiteThroughTheConnectionChecksPing() {
        val main = logInFromTheLauncher()
        val started = { generateSequence { shadowOf(main.application).nextStartedService }.toList() }
        started()
        // Firebase hands the app a new token; the logged-in session asks the connection service for a check.
        Robolectric.buildService(SmartMessagingService::class.java).create().get().onNewToken("token-28")
        val check = started().single { it.component?.className == ConnectionService::class.java.name }
        assertEquals("CONNECTION_CHECK", check.action)
        // Android starts the service: its check starts the ping loop with the staff status ping, not a relogin.
        Robolectric.buildService(ConnectionService::class.java, check).create().startCommand(0, 1)
        val ping = WorkManager.getInstance(main).getWorkInfosForUniqueWork("PingStaffStatusWorker").get().single()
        assertTrue(ping.tags.contains(PingStaffStatusWorker::class.java.name))
        assertTrue(shadowOf(main.application).broadcastIntents.none { it.action == "RECONNECT_NOT_LOGGED" })
        // The job scheduler, which Robolectric lacks, runs the ping: it carries the token to the site and answers the service.
        val worker = TestWorkerBuilder<PingStaffStatusWorker>(main, Executors.newSingleThreadExecutor()).build()
        var result: ListenableWorker.Result? = null
        Thread { result = worker.doWork() }.apply { start() }.join()
        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals("token-28", tokenOnTheSite())
        assertEquals("PING_STATUS_SUCCESS", started().last { it.component?.className == ConnectionService::class.java.name }.action)
    }
}
