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

/**
 * The phone's jobs that Android's telecom carries: the dial pad and a contact card place their
 * calls through TelecomManager (Robolectric's shadow records them), and a call that telecom adds
 * to CallService opens the in-call screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneJobsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val telecom get() = shadowOf(context.getSystemService(TelecomManager::class.java))

    @Before
    fun wire() {
        // What Android's content providers would do before the application starts.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor { }.build())
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build())
        startKoin { androidContext(context); modules(appModule) }
    }

    @After
    fun close() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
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

    @Test
    fun aRingingCallAddedToCallServiceOpensTheIncomingCallScreenWhichAnswersIt() {
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimState(0, TelephonyManager.SIM_STATE_READY)
        // Telecom's side of the call, which hears what the app asks of it.
        val adapterType = Class.forName("com.android.internal.telecom.IInCallAdapter")
        val asked = mutableListOf<String>()
        val telecomSide = Proxy.newProxyInstance(adapterType.classLoader, arrayOf(adapterType)) { _, method, _ -> asked += method.name; null }
        @Suppress("UNCHECKED_CAST")
        val adapter: Any = ReflectionHelpers.callConstructor(Class.forName("android.telecom.InCallAdapter"),
            ReflectionHelpers.ClassParameter(adapterType as Class<Any>, telecomSide))
        @Suppress("UNCHECKED_CAST")
        val call = ReflectionHelpers.callConstructor(Call::class.java,
            ReflectionHelpers.ClassParameter(Class.forName("android.telecom.Phone") as Class<Any>, null),
            ReflectionHelpers.ClassParameter.from(String::class.java, "call-1"),
            ReflectionHelpers.ClassParameter(Class.forName("android.telecom.InCallAdapter") as Class<Any>, adapter),
            ReflectionHelpers.ClassParameter.from(String::class.java, context.packageName),
            ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType!!, 35))
        shadowOf(call).setState(Call.STATE_RINGING)

        Robolectric.buildService(CallService::class.java).create().get().onCallAdded(call)
        val opened = shadowOf(context as Application).nextStartedActivity
        assertEquals(NewOngoingCallActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(NewOngoingCallActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val incoming = screen.supportFragmentManager.fragments.filterIsInstance<IncomingCallFragment>().single()

        // The slider released past its end answers.
        incoming.onStateChanged(UiState.Loading)
        assertTrue("answerCall" in asked)
    }
}
