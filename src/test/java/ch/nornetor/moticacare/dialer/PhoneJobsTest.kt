package ch.nornetor.moticacare.dialer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.telecom.Call
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.call.IncomingCallFragment
import app.contacts4.ContactCardItem
import app.model.Contact
import app.model.PhoneNumber
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.dialer.service.CallService
import ch.nornetor.moticacare.dialer.ui.ongoingCall.activities.DialpadActivity
import ch.nornetor.moticacare.dialer.ui.ongoingCall.activities.NewOngoingCallActivity
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.appModule
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.koin.android.ext.koin.androidContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy
import app.model3.UiState
import android.content.ComponentName
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import androidx.lifecycle.ViewModelProvider
import api.CallLogApi
import app.SiteFixture
import app.idleUntil
import app.model2.CallLogItemData
import dialer.ongoingcall.viewmodel.OngoingCallViewModel
import kotlinx.coroutines.runBlocking
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.CallDetailsBuilder

/**
 * The phone's jobs that Android's telecom carries: the dial pad and a contact card place their
 * calls through TelecomManager (Robolectric's shadow records them), and a call that telecom adds
 * to CallService opens the in-call screen, which records it on the site (Anna logged in to the
 * site server stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PhoneJobsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val telecom get() = shadowOf(context.getSystemService(TelecomManager::class.java))
    private lateinit var site: SiteFixture
    // Telecom's side of the calls, which hears what the app asks of it.
    private val asked = mutableListOf<String>()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun wire() {
        // Crashlytics hands a crash on to the handler it finds, else ends the run: this one reports it as the JVM does
        // (Firebase Sessions' message to its service fails on Robolectric's null binder once a test lasts).
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.print("Exception in thread \"${thread.name}\" "); e.printStackTrace() }
        // What Android's content providers would do before the application starts.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor { }.build())
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        SiteFixture.trustTheStandIn()
        val koin = startKoin { androidContext(context); modules(appModule) }.koin
        // As the login leaves it: Anna's session, and the phone's own number that the site step stores.
        site = SiteFixture(koin)
        site.logIn(100, "anna-pass")
        site.prefs.setSmartMePhoneNumber("+41790000001")
    }

    @After
    fun close() {
        stopKoin()
        site.close()
        FirebaseApp.clearInstancesForTest()
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun theDialPadPlacesACallToTheTypedNumber() {
        val activity = Robolectric.buildActivity(DialpadActivity::class.java, Intent(Intent.ACTION_DIAL, Uri.parse("tel:"))).setup().get()
        for (key in listOf(R.id.key_0, R.id.key_7, R.id.key_9)) activity.findViewById<View>(key).performClick()
        activity.findViewById<View>(R.id.button_call).performClick()
        assertEquals(Uri.parse("tel:079"), telecom.onlyOutgoingCall.address)
    }

    @Test
    fun callingAContactFromItsCardGoesThroughTelecom() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val number = PhoneNumber(1, "+41310000030", "Work", 22071)
        val card = ContactCardItem(host, host, Contact(130, "Dr. Laura Frei", null, listOf(number), number))
        val view = host.layoutInflater.inflate(card.getLayout(), FrameLayout(host), false)
        card.bind(card.createViewHolder(view), 0)
        view.findViewById<View>(R.id.card_view).performClick()
        view.findViewById<View>(R.id.phone_action).performClick()
        assertEquals(Uri.parse("tel:+41310000030"), telecom.onlyOutgoingCall.address)
    }

    /** A call as telecom hands it to the app: on that number, in that state (and later details). */
    private fun telecomCall(id: String, number: String, state: Int): Call {
        val adapterType = Class.forName("com.android.internal.telecom.IInCallAdapter")
        val telecomSide = Proxy.newProxyInstance(adapterType.classLoader, arrayOf(adapterType)) { _, method, _ -> asked += method.name; null }
        @Suppress("UNCHECKED_CAST")
        val adapter: Any = ReflectionHelpers.callConstructor(Class.forName("android.telecom.InCallAdapter"),
            ReflectionHelpers.ClassParameter(adapterType as Class<Any>, telecomSide))
        @Suppress("UNCHECKED_CAST")
        val call = ReflectionHelpers.callConstructor(Call::class.java,
            ReflectionHelpers.ClassParameter(Class.forName("android.telecom.Phone") as Class<Any>, null),
            ReflectionHelpers.ClassParameter.from(String::class.java, id),
            ReflectionHelpers.ClassParameter(Class.forName("android.telecom.InCallAdapter") as Class<Any>, adapter),
            ReflectionHelpers.ClassParameter.from(String::class.java, context.packageName),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType!!, 35))
        shadowOf(call).setState(state)
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:$number")).setState(state).build())
        return call
    }

    /** Telecom adds the call to CallService, which starts the in-call screen with it. */
    private fun addToCallService(call: Call): Intent {
        // The phone's SIM: ready, and telecom's call-capable account.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimState(0, TelephonyManager.SIM_STATE_READY)
        val sim = PhoneAccount.builder(PhoneAccountHandle(ComponentName("com.android.phone", "com.android.services.telephony.TelephonyConnectionService"), "0"), "SIM")
            .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER)
        ReflectionHelpers.callInstanceMethod<Any>(sim, "setIsEnabled", ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
        context.getSystemService(TelecomManager::class.java).registerPhoneAccount(sim.build())
        Robolectric.buildService(CallService::class.java).create().get().onCallAdded(call)
        val opened = shadowOf(context as Application).nextStartedActivity
        assertEquals(NewOngoingCallActivity::class.java.name, opened.component?.className)
        return opened
    }

    /** Anna's calls as the site records them (her journal), once one of them passes [done]. */
    private fun siteCall(what: String, done: (CallLogItemData) -> Boolean): CallLogItemData {
        var calls = emptyList<CallLogItemData>()
        idleUntil(what) {
            calls = runBlocking { site.api.retrofit.create(CallLogApi::class.java).getCallLogItems(100, 1, 50).body().orEmpty() }
            calls.any(done)
        }
        return calls.first(done)
    }

    @Test
    fun aRingingCallAddedToCallServiceIsAnsweredOnTheIncomingCallScreenAndTheSiteRecordsItAsIncomingUntilHangUp() {
        val call = telecomCall("call-1", "+41310000030", Call.STATE_RINGING)
        val screen = Robolectric.buildActivity(NewOngoingCallActivity::class.java, addToCallService(call)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val incoming = screen.supportFragmentManager.fragments.filterIsInstance<IncomingCallFragment>().single()

        // The slider released past its end answers.
        incoming.onStateChanged(UiState.Loading)
        assertTrue("answerCall" in asked)

        // The site has it as Anna's incoming call on her session phone; her hanging up closes that record.
        val record = siteCall("the incoming call") { it.emitterPhoneNumber == "+41310000030" }
        assertEquals(100, record.receiverId)
        assertEquals("+41790000001", record.receiverPhoneNumber)
        // Anna hangs up once the in-call screen has the site's record of the call (its reply comes after the site has it).
        val calls = ViewModelProvider(screen)[OngoingCallViewModel::class.java]
        idleUntil("the call's site record in the app") { calls.getCallState().value?.communication?.id == record.id }
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder(call.details).setState(Call.STATE_DISCONNECTED)
            .setDisconnectCause(DisconnectCause(DisconnectCause.LOCAL)).build())
        shadowOf(call).triggerStateChanged(Call.STATE_DISCONNECTED)
        // Closed by its id with the hang-up's status (3153); closing all calls would keep the opening status.
        siteCall("the call closed") { it.id == record.id && it.status == 3153 }
    }

    @Test
    fun aPlacedCallAndARingingOneAreRecordedAndTheTransferButtonJoinsThem() {
        val controller = Robolectric.buildActivity(NewOngoingCallActivity::class.java,
            addToCallService(telecomCall("call-1", "+41310000030", Call.STATE_DIALING))).setup()
        val placed = siteCall("the placed call") { it.receiverPhoneNumber == "+41310000030" && it.id != 600 }
        assertEquals(100, placed.emitterId)
        assertEquals("+41790000001", placed.emitterPhoneNumber)

        // A second call rings meanwhile; the in-call screen's transfer button puts the two through to each other.
        controller.newIntent(addToCallService(telecomCall("call-2", "+41310000077", Call.STATE_RINGING)))
        val ringing = siteCall("the ringing call") { it.emitterPhoneNumber == "+41310000077" }
        val calls = ViewModelProvider(controller.get())[OngoingCallViewModel::class.java]
        idleUntil("both calls' site records in the app") {
            calls.getCallState().value?.communication?.id == ringing.id && calls.getPendingCallState().value?.communication?.id == placed.id
        }
        controller.get().findViewById<View>(R.id.button_transfer).performClick()
        // Both calls end with the transfer's status (3153).
        siteCall("the transfer") { it.id == placed.id && it.status == 3153 }
        siteCall("the transfer") { it.id == ringing.id && it.status == 3153 }
    }
}
