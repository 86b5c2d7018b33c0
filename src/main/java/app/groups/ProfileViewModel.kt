/*
 * Backs a staff profile screen: it exposes pictures, the selected role's contact, a busy flag for
 * reconnecting, and a do-not-disturb countdown as text. Choosing a default status calls
 * startTimer, which picks a preset length and, after 1.5 s, starts the countdown through
 * endRunnable and startDndTimer. startDndTimer stores the start and length in preferences,
 * schedules the end, and starts a one-second tick that updates timerText. startTimeMillis and
 * durationMillis use -1 for "unset" and mirror the stored values. resumeTimer restores a running
 * countdown; cancelDnd, onStaffStatusChanged and onDndTimerEnd clear it.
 */
package app.groups

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.core.Resource
import app.model.Choice2
import app.model.Picture
import app.model.Role
import app.model.StaffContact
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.repository.PictureRepository
import app.repository.RoleRepository
import app.usecase3.ContactDisplayName
import app.usecase4.Failure
import app.usecase4.UseCase
import ch.nornetor.moticacare.features.profile.CancelDNDWorker
import kotlinx.coroutines.launch
import app.interactor.InitialLoading as MainViewModel
import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit

class ProfileViewModel(private val contactableRepository: RoleRepository, private val preferencesRepository: AppPreferences,
                       private val pictureRepository: PictureRepository, private val loginRepository: AuthRepository,
                       private val getFunctionOrRolenameUseCase: ContactDisplayName,
                       private val initialLoading: MainViewModel, context: Context) : ViewModel() {

    private val busy = MutableLiveData<Boolean>(false)
    val busyState: LiveData<Boolean> = busy

    /**
     * Runnables posted here run on the looper of the thread that built the ViewModel; they set
     * timerText.value, which LiveData allows only on the main thread.
     */
    private val handler = Handler()
    /**
     * A duration with startTimeMillis at -1 means a length has been picked but the 1.5 s delay
     * before starting has not ended.
     */
    private var durationMillis: Long = -1
    private var startTimeMillis: Long = -1
    private val timerText = MutableLiveData<String>()

    val pictures: LiveData<Resource<Picture>>
        get() = pictureRepository.getPictures()

    val contactables: LiveData<StaffContact?> get() = contactableRepository.getRole(preferencesRepository.getSelectedRoleId())

    var role: Role? = null

    private var activity: Context? = null

    companion object {
        /**
         * Repeated startTimer calls step through these lengths: 15, 30, 45 and 60 minutes.
         */
        private val PRESET_DURATIONS = longArrayOf(
            TimeUnit.MINUTES.toMillis(15),
            TimeUnit.MINUTES.toMillis(30),
            TimeUnit.MINUTES.toMillis(45),
            TimeUnit.MINUTES.toMillis(60)
        )
    }

    /**
     * With no duration it returns 15 min. Otherwise it takes the first preset strictly above the
     * time left. A pending 15 min gives 30 min. A 30-min timer started 10 min ago has 20 min left,
     * which gives 30 min. Anything at or past 60 min stays at 60.
     */
    private fun nextPresetDuration(): Long {
        var remaining = durationMillis

        if (remaining == -1L) return PRESET_DURATIONS.first()
        if (startTimeMillis != -1L && remaining != -1L) {
            remaining += startTimeMillis
            remaining -= System.currentTimeMillis()
        }

        for (d in PRESET_DURATIONS) {
            if (d > remaining) return d
        }

        return PRESET_DURATIONS.last()
    }

    fun getFunctionOrRolename(id: Int): LiveData<String> {
        return getFunctionOrRolenameUseCase.getContactName(id)
    }

    private fun startDndTimer(context: Context) {
        startTimeMillis = System.currentTimeMillis()
        scheduleDndEnd(context, startTimeMillis, durationMillis)
        handler.post(tickRunnable)
        preferencesRepository.setDndStartTime(startTimeMillis)
        preferencesRepository.setDndDuration(durationMillis)
    }

    /**
     * Removing endRunnable before posting it again means quick repeated taps only start the last
     * length picked. Resetting startTimeMillis lets the next tap step from the picked length
     * itself.
     */
    fun startTimer() {
        cancelDndAlarm()
        handler.removeCallbacks(endRunnable)
        handler.removeCallbacks(tickRunnable)

        val duration = nextPresetDuration()
        durationMillis = duration
        startTimeMillis = -1
        timerText.value = formatRemaining(duration)
        handler.postDelayed(endRunnable, 1500)
    }

    fun cancelDnd() {
        handler.removeCallbacks(tickRunnable)
        handler.removeCallbacks(endRunnable)
        preferencesRepository.setDndStartTime(-1)
        preferencesRepository.setDndDuration(-1)
        cancelDndAlarm()
        preferencesRepository.setDndActive(false)
    }

    override fun onCleared() {
        handler.removeCallbacks(tickRunnable)
        handler.removeCallbacks(endRunnable)
        super.onCleared()
    }

    /**
     * busy stays true until the loading use case reports back; both outcomes only clear busy and
     * drop the result.
     */
    fun reconnect() {
        busy.value = true
        viewModelScope.launch {
            initialLoading(UseCase.None()) {
                it.fold(
                    ::onFailure,
                    ::onSuccess
                )
            }
        }
    }

    private fun onSuccess(success: Boolean) {
        busy.value = false
    }

    private fun onFailure(failure: Failure) {
        busy.value = false
    }

    fun onStaffStatusChanged(activity: Activity, staffStatus: Choice2): LiveData<Resource<Choice2>> {
        // The application context is kept so that later alarm scheduling and cancelling have a
        // context.
        this.activity = activity.applicationContext

        // Empty and Open clear the stored timer, set DND inactive or active, then fall through to
        // reset the in-memory countdown. Default starts a new timer. Any other choice leaves all
        // timer state alone.
        when (staffStatus) {
            is Choice2.EmptyChoice -> {
                cancelDndAlarm()
                preferencesRepository.setDndStartTime(-1)
                preferencesRepository.setDndDuration(-1)
                preferencesRepository.setDndActive(false)
            }
            is Choice2.OpenChoice -> {
                cancelDndAlarm()
                preferencesRepository.setDndStartTime(-1)
                preferencesRepository.setDndDuration(-1)
                preferencesRepository.setDndActive(true)
            }
            is Choice2.DefaultChoice -> {
                preferencesRepository.setDndActive(false)
                startTimer()
                return loginRepository.observeStaffStatus(staffStatus)
            }
            else -> return loginRepository.observeStaffStatus(staffStatus)
        }

        handler.removeCallbacks(tickRunnable)
        handler.removeCallbacks(endRunnable)
        startTimeMillis = -1
        durationMillis = -1
        timerText.value = ""
        return loginRepository.observeStaffStatus(staffStatus)
    }

    fun updateGroups(groups: List<Int>) {
        preferencesRepository.setGroups(groups)
    }

    fun updateRole(role: Role) {
        preferencesRepository.setRoleId(role.id)
    }

    /**
     * With nothing stored, both values are -1, so the deadline is negative and no tick starts. A
     * start stored 5 min ago with 15 min length gives 10 min left, so ticking resumes. timerText
     * is returned in either case.
     */
    fun resumeTimer(): LiveData<String> {
        val startTime = preferencesRepository.getDndStartTime()
        val duration = preferencesRepository.getDndDuration()
        val deadline = startTime + duration - System.currentTimeMillis()

        if (deadline > 0) {
            startTimeMillis = startTime
            durationMillis = duration
            handler.post(tickRunnable)
        }

        return timerText
    }

    /**
     * The tick posts itself again every second until it is removed. Once time runs out it keeps
     * writing "".
     */
    private val tickRunnable = object: Runnable {
        override fun run() {
            val nextTickIn = startTimeMillis + durationMillis - System.currentTimeMillis()
            timerText.value = formatRemaining(nextTickIn)
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * 125,400 ms splits into 2 min and 5 s and gives "02:05". Less than a second left gives "".
     * Minutes are not capped, so 60 min gives "60:00".
     */
    private fun formatRemaining(remaining: Long): String {
        if (remaining <= 0) return ""
        var ms = remaining

        val minutes = TimeUnit.MILLISECONDS.toMinutes(ms)
        ms -= TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(ms)
        return if (minutes == 0L && seconds == 0L) "" else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    /**
     * Uses the constructor context, not the stored activity context.
     */
    private val endRunnable = Runnable {
        startDndTimer(context)
    }

    private fun scheduleDndEnd(context: Context, startMillis: Long, lengthMillis: Long) {
        // Above API 26 the end of the DND period is scheduled with WorkManager, otherwise with an alarm
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            // The delay is relative because the start is always the current time when called from
            // startDndTimer.
            val request = OneTimeWorkRequestBuilder<CancelDNDWorker>()
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10_000, TimeUnit.MILLISECONDS)
                .setInitialDelay(Duration.ofMillis(lengthMillis))
                .build()
            // The unique name with REPLACE means a new timer replaces any end job still pending.
            WorkManager.getInstance(context)
                .beginUniqueWork("CANCEL_DND", ExistingWorkPolicy.REPLACE, request).enqueue()
        }
        else {
            // Uses the application context of the last activity passed to onStaffStatusChanged; with none, no alarm is set.
            val alarmManager = activity?.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val pi = PendingIntent.getBroadcast(activity, 1212, Intent("ch.nornetor.moticacare.dndtimerend"), PendingIntent.FLAG_IMMUTABLE)
            // The alarm uses absolute wall-clock time, and request code 1212 matches
            // cancelDndAlarm so both refer to the same PendingIntent.
            alarmManager?.set(AlarmManager.RTC_WAKEUP, startMillis + lengthMillis, pi)
        }
    }

    /**
     * Affects only the alarm path, and does nothing if no activity context was stored.
     */
    private fun cancelDndAlarm() {
        activity?.let {
            val alarmManager = it.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            val pendingIntent = PendingIntent.getBroadcast(it, 1212, Intent("ch.nornetor.moticacare.dndtimerend"), PendingIntent.FLAG_IMMUTABLE)
            alarmManager?.cancel(pendingIntent)
        }
    }

    /**
     * Clears both stored and in-memory timer state at once, then resets the staff status in a
     * coroutine that ends with the ViewModel.
     */
    fun onDndTimerEnd() {
        preferencesRepository.setDndStartTime(-1)
        preferencesRepository.setDndDuration(-1)
        handler.removeCallbacks(tickRunnable)
        handler.removeCallbacks(endRunnable)
        startTimeMillis = -1
        durationMillis = -1
        timerText.value = ""

        viewModelScope.launch {
            loginRepository.resetStaffStatus()
        }
    }
}
