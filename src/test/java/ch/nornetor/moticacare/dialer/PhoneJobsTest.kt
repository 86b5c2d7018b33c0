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
import androidx.room.Room
import app.call.IncomingCallFragment
import app.contacts4.ContactCardItem
import app.di.ContextViewModelFactory
import app.mapper.CommunicationMapper
import app.mapper.EntityMapper
import app.model.Contact
import app.model.PhoneNumber
import app.network.ApiClient
import app.network.SMLHostnameVerifier
import app.repository.AppPreferences
import app.repository.CommunicationRepository
import app.repository.DeviceRepository
import app.repository.RoleRepository
import app.repository2.CommunicationDataRepository
import app.repository2.ContactableDataRepository
import app.repository2.EnumDataRepository
import app.repository2.GeneralSettingDataRepository
import app.repository2.PreferencesDataRepository
import app.repository2.RightDataRepository
import app.repository2.SiteConfigDataRepository
import app.rights.ContactEntryChecker
import app.rights.ContactRightsChecker
import app.usecase3.CallAvailability
import app.usecase3.CommunicationPairUseCase
import app.usecase3.ContactDisplayNameResolver
import app.usecase3.ContactableByPhoneLookup
import app.usecase3.PreferenceLockTimeViewModel
import app.usecase3.PreferredContactCheck
import app.usecase3.ProfileNameViewModel
import app.usecase3.StartCall
import app.usecase3.UpdateCallStatus
import call.audio.CallAudioStateDispatcher
import call.audio.CallAudioStateNotifier
import ch.nornetor.data.local.ArchAppDatabase
import ch.nornetor.data.local.ConfigDatabase
import ch.nornetor.motica.care.R
import ch.nornetor.moticacare.dialer.service.CallService
import ch.nornetor.moticacare.dialer.ui.ongoingCall.activities.DialpadActivity
import ch.nornetor.moticacare.dialer.ui.ongoingCall.activities.NewOngoingCallActivity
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
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy
import app.model3.UiState
import settings.GeneralSettingGate

/**
 * The phone's jobs that Android's telecom carries: the dial pad and a contact card place their
 * calls through TelecomManager (Robolectric's shadow records them), and a call that telecom adds
 * to CallService opens the in-call screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneJobsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var cache: ArchAppDatabase
    private lateinit var sites: ConfigDatabase

    private val telecom get() = shadowOf(context.getSystemService(TelecomManager::class.java))

    @Before
    fun wire() {
        cache = Room.inMemoryDatabaseBuilder(context, ArchAppDatabase::class.java).allowMainThreadQueries().build()
        sites = Room.inMemoryDatabaseBuilder(context, ConfigDatabase::class.java).allowMainThreadQueries().build()
        // The app's own classes, joined as its Koin modules join them for the phone screens.
        startKoin {
            modules(module {
                single<Context> { context }
                single<AppPreferences> { PreferencesDataRepository(context) }
                single { ApiClient(get(), SMLHostnameVerifier(SiteConfigDataRepository(context, get(), sites.getConfigDao())), PreferenceLockTimeViewModel(get())) }
                single<RoleRepository> {
                    ContactableDataRepository(get(), context, EntityMapper(), ui.ExecutorProvider(), cache.getSessionDao(), get(),
                        RightDataRepository(get(), get(), cache.getKeyDao()), ContactEntryChecker(), ContactRightsChecker())
                }
                single<CommunicationRepository> { CommunicationDataRepository(get(), CommunicationMapper()) }
                single<DeviceRepository> { EnumDataRepository(context, get(), get(), cache.getPolicyDao()) }
                single<CallAudioStateNotifier> { CallAudioStateDispatcher() }
                factory { ContactableByPhoneLookup(get()) }
                factory { StartCall(get(), get(), ProfileNameViewModel(get())) }
                factory { UpdateCallStatus(get()) }
                factory { CallAvailability(get(), get()) }
                factory { CommunicationPairUseCase(get()) }
                factory { GeneralSettingGate(GeneralSettingDataRepository(context, get())) }
                factory { ContactDisplayNameResolver() }
                factory { PreferredContactCheck(get()) }
                viewModel(definition = ContextViewModelFactory)
            })
        }
    }

    @After
    fun close() {
        stopKoin()
        cache.close()
        sites.close()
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
