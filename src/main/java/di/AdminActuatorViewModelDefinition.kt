/*
 * Assembles an AdminActuatorViewModel by resolving each of its twenty-six constructor arguments
 * from the Koin scope by class alone, with no qualifier and no parameters. The classes come from
 * app.actuator.usecase, app.usecase3, app.repository, tags, alarm.picture, app.location and
 * app.admin3. Construction happens in one call, so every one of these bindings must be resolvable
 * before the view model can exist.
 */
package di

import alarm.picture.AlarmSettingProvider
import app.actuator.usecase.ActuatorUseCaseSpareOne
import app.actuator.usecase.ObserveActuatorByIdUseCase
import app.actuator.usecase.ObserveActuatorDetailUseCase
import app.actuator.usecase.ObserveActuatorStatusUseCase
import app.actuator.usecase.ObserveActuatorTagsUseCase
import app.actuator.usecase.UpdateActuatorGroupsUseCase
import app.actuator.usecase.UpdateAdminActuatorTagsUseCase
import app.actuator.usecase.UpdateAdminActuatorUseCase
import app.admin3.AdminActuatorViewModel
import app.location.LocationLiveData
import app.repository.AppPreferences
import app.repository.DeviceRepository
import app.repository.LocationRepository
import app.repository.PictureRepository
import app.usecase3.GroupsUseCase
import app.usecase3.LocationSearchViewModel
import app.usecase3.LocationSearchViewModel2
import app.usecase3.LocationUseCase
import app.usecase3.NfcEventByUid
import app.usecase3.NfcEventViewModel
import app.usecase3.PersonNameCheck
import app.usecase3.RadioStatusViewModel
import app.usecase3.TagViewModel
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase

/**
 * Implements Koin's definition signature, a function of scope and parameters, so this object can
 * be handed to a module as the factory for AdminActuatorViewModel. Because it is an object, one
 * instance serves every resolution.
 */
internal object AdminActuatorViewModelDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminActuatorViewModel> {
    /**
     * Each argument receives exactly the class written beside it, not one inferred from its name.
     * For example, alarmSettingsRepository gets the LocationRepository binding and archiveActuator
     * gets the ObserveActuatorDetailUseCase binding. Renaming a parameter therefore changes
     * nothing here, while changing a class changes what is injected. Whether the two TagViewModel
     * lookups return one shared object depends on how that class is registered. A missing binding
     * for any lookup makes Koin's get throw.
     */
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): AdminActuatorViewModel {
        // Arguments are passed by name, so their order here need not follow the constructor.
        // getTagByRadioId and getTag are both requested with TagViewModel::class.
        return AdminActuatorViewModel(
            alarmSettingsRepository = p1.get(LocationRepository::class, null, null),
            createActuator = p1.get(ObserveActuatorStatusUseCase::class, null, null),
            getActuator = p1.get(ObserveActuatorByIdUseCase::class, null, null),
            updateGroups = p1.get(UpdateActuatorGroupsUseCase::class, null, null),
            updateLocation = p1.get(ActuatorUseCaseSpareOne::class, null, null),
            updateBaseInfo = p1.get(UpdateAdminActuatorUseCase::class, null, null),
            getTags = p1.get(ObserveActuatorTagsUseCase::class, null, null),
            updateTags = p1.get(UpdateAdminActuatorTagsUseCase::class, null, null),
            getCurrentNfcTag = p1.get(NfcEventViewModel::class, null, null),
            getTagByRadioId = p1.get(TagViewModel::class, null, null),
            getLocation = p1.get(LocationUseCase::class, null, null),
            getGroups = p1.get(GroupsUseCase::class, null, null),
            archiveActuator = p1.get(ObserveActuatorDetailUseCase::class, null, null),
            getLocations = p1.get(LocationSearchViewModel2::class, null, null),
            getAvailableRooms = p1.get(LocationSearchViewModel::class, null, null),
            preferencesRepository = p1.get(AppPreferences::class, null, null),
            getAlarmSourceToastInfoByUidUseCase = p1.get(NfcEventByUid::class, null, null),
            getLocalAlarmSetting = p1.get(AlarmSettingProvider::class, null, null),
            enumRepository = p1.get(DeviceRepository::class, null, null),
            nameExistsUseCase = p1.get(PersonNameCheck::class, null, null),
            pictureRepository = p1.get(PictureRepository::class, null, null),
            getScannedTag = p1.get(GetRadioStatusUseCase::class, null, null),
            getTagV2 = p1.get(GetRadioScheduleUseCase::class, null, null),
            getTag = p1.get(TagViewModel::class, null, null),
            getLocalLocation = p1.get(LocationLiveData::class, null, null),
            canAssignTag = p1.get(RadioStatusViewModel::class, null, null)
        )
    }
}
