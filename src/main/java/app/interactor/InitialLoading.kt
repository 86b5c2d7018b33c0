/*
 * Brings the app to a ready state at start by checking the server session, logging in when needed,
 * and then loading shared data through many repositories. execute asks session.pingStaffStatus
 * which path to take and only then calls loadEssential. Inside loadEssential, a failed required
 * load throws, which stops every later step; optional loads only log their failure. Any thrown
 * exception is turned into a Failure by execute, and the stored do-not-disturb values then decide
 * the staff status.
 */
package app.interactor

import app.core.Destination
import app.repository.AdminVisitorCache
import app.model.Choice2
import app.repository.AdminAlarmRepository
import app.repository.AlarmRepository
import app.repository.AlarmRepository2
import app.repository.AppPreferences
import app.repository.AuthRepository
import app.repository.DeviceRepository
import app.repository.LocationRepository
import app.repository.LocationSource
import app.repository.MessageRepository
import app.repository.ProfileRepository
import app.repository.ResidentRepository
import app.repository.RightsRepository
import app.repository.RoleRepository
import app.repository.SessionRepository
import app.repository.UserProfileSource
import app.repository.VisitorRepository
import app.search.FileLogger
import app.usecase4.Either
import app.usecase4.Failure
import app.usecase4.UseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import settingsusecase.EmailSyncUseCase
import settingsusecase.SettingsSyncUseCase

/**
 * Takes no input and returns Right(true) on success. Being a KoinComponent lets each dependency
 * below be fetched with get().
 */
class InitialLoading  : UseCase<UseCase.None, Boolean>(), KoinComponent {

    /**
     * Each dependency is resolved from Koin only when first used, so a branch that never loads
     * data resolves only session.
     */
    private val session by lazy { get<AuthRepository>() }
    private val contactables by lazy { get<RoleRepository>() }
    private val alarms by lazy { get<AlarmRepository>() }
    private val userRights by lazy { get<RightsRepository>() }
    private val rings by lazy { get<SessionRepository>() }
    private val generalSettings by lazy { get<UserProfileSource>() }
    private val locations by lazy { get<LocationSource>() }
    private val roles by lazy { get<ProfileRepository>() }
    private val groups by lazy { get<AdminAlarmRepository>() }
    private val messages by lazy { get<MessageRepository>() }
    private val labels by lazy { get<VisitorRepository>() }
    private val enums by lazy { get<DeviceRepository>() }
    private val notificationSettings by lazy { get<AlarmRepository2>() }
    private val locatedResidents by lazy { get<ResidentRepository>() }
    private val serverSettings by lazy { get<AppPreferences>() }
    private val generalAlarmSettings by lazy { get<LocationRepository>() }
    private val smtpSettings by lazy { get<SettingsSyncUseCase>() }
    private val emailSettings by lazy { get<EmailSyncUseCase>() }
    private val persons by lazy { get<AdminVisitorCache>() }

    /**
     * Required checks run in the written order and throw a plain Exception on false, so an early
     * failure leaves every later item unloaded.
     */
    private suspend fun loadEssential(){

        // Waits for the cleanup job before loading anything
        coroutineScope{
            // If clearRoles throws, coroutineScope rethrows it here, so loadEssential fails just
            // as it would on a failed required check.
            launch {
                contactables.clearRoles()
            }
        }

        // Exception() has no message, so the Tertiary branch logs "null" as the reason for any of
        // these failures.
        if (!enums.hasDevices()) {
            FileLogger.instance.logConnectivity("[Warn] Couldn't load enums")
            throw Exception()
        }
        if (!groups.hasAlarmGroups()) {
            FileLogger.instance.logConnectivity("[Warn] Couldn't load groups")
            throw Exception()
        }
        if(!userRights.loadUserRights()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load user rights")
            throw Exception()
        }
        if(!locatedResidents.hasResidents()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load located residents")
            throw Exception()
        }
        if(!messages.loadMessages()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load messages")
            throw Exception()
        }

        if(!locations.loadLocations()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load locations")
            throw Exception()
        }
        if(!generalSettings.loadGeneralSettings()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load general settings")
            throw Exception()
        }
        if(!generalAlarmSettings.hasLocations()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load general alarm settings")
            throw Exception()
        }
        if(!contactables.loadContactables())  {
            FileLogger.instance.logConnectivity("[Warn] Couldn't load contactables")
            throw Exception()
        }
        if(!roles.hasProfile()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load roles")
            throw Exception()
        }
        // From here to the persons load, a false result is only logged and loading goes on; this
        // check runs only after hasProfile has succeeded.
        if(!roles.isProfileSynced()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load used roles")
        }
        if(!alarms.loadActiveAlarms()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load alarms")
        }
        if(!persons.loadPersons()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load persons")
        }
        // Labels, rings, SMTP and email are guarded by try/catch, so their exceptions are logged
        // and dropped and their return values are ignored.
        try{
            labels.loadLabels()
        }catch(e:Exception){
            FileLogger.instance.logConnectivity("[Warn] Can't load labels")
        }

        try{
            rings.refreshSession()
        }catch(e:Exception){
            FileLogger.instance.logConnectivity("[Warn] Can't load rings")
        }


        try{
            // Logged before the call, so the log shows the sync was started even when it then
            // throws.
            FileLogger.instance.logConnectivity("loadSmtpSettings")
            smtpSettings.syncSettings()
        }catch(e:Exception){
            FileLogger.instance.logConnectivity("[Warn] Can't load smtp settings")
        }
        try{
            FileLogger.instance.logConnectivity("loadEmailSettings")
            emailSettings.syncEmails()
        }catch(e:Exception){
            FileLogger.instance.logConnectivity("[Warn] Can't load email settings")
        }

        // Required again: a false result here fails the whole load even though all the optional
        // steps above have already run.
        if(!notificationSettings.loadNotificationSettings()){
            FileLogger.instance.logConnectivity("[Warn] Couldn't load notification settings")
            throw Exception()
        }

        // Restores the staff status from the stored do-not-disturb state
        if(!session.isLoggedIn()){
            // A session that is not logged in is cleared, and the staff status is left unchanged.
            session.clearSession()
        }else if(serverSettings.getDndDuration()<=0){
            if(serverSettings.isDndActive()) {
                session.changeStaffStatusAsync(Choice2.OpenChoice())
            }
        }else{
            session.changeStaffStatusAsync(Choice2.DefaultChoice())
        }
    }

    /**
     * The ping result decides whether loading may start at once, needs a login first, or is
     * skipped.
     */
    override suspend fun execute(params:UseCase.None): Either<Failure, Boolean> {
        return when(session.pingStaffStatus()){
            is Destination.Primary -> {
                // The existing session is used without a login, and a load failure returns
                // TimeoutFailure without logging the exception.
                FileLogger.instance.logConnectivity("[InitialLoading] Relog after  app restart (crash / update?)")
                try {
                    loadEssential()
                    Either.Right(true)
                } catch (e: Exception) {
                    Either.Left(Failure.TimeoutFailure)
                }
            }
            is Destination.Tertiary -> {
                // Tertiary logs in first; a rejected login also returns TimeoutFailure, not
                // NetworkFailure.
                val login = session.login()
                if(login){
                    try {
                        loadEssential()
                        Either.Right(true)
                    } catch (e: Exception) {
                        FileLogger.instance.logConnectivity(
                            "[InitialLoading] Failed to load essential data : ${e.message}" )
                        Either.Left(Failure.TimeoutFailure)
                    }
                }
                else {
                    FileLogger.instance.logConnectivity("[InitialLoading] Server rejected login.")
                    Either.Left(Failure.TimeoutFailure)
                }
            }
            else -> {
                // Any other Destination loads nothing and leaves the session untouched, returning
                // NetworkFailure.
                FileLogger.instance.logConnectivity("[InitialLoading] Unable to reach the server")
                Either.Left(Failure.NetworkFailure)
            }
        }
    }
}
