package di

import alarm.picture.AlarmSettingProvider
import actuator.UpdateActuatorUseCase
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
import domain.LocationPickerViewModel
import domain.LocationUseCase
import app.usecase3.NfcEventByUid
import app.usecase3.NfcEventViewModel
import app.usecase3.PersonNameCheck
import app.usecase3.RadioStatusViewModel
import app.usecase3.TagViewModel
import tags.GetRadioScheduleUseCase
import tags.GetRadioStatusUseCase

/**
 * Builds AdminActuatorViewModel from twenty-six arguments, each requested from p1 by class with
 * both trailing arguments null.
 */
internal object AdminActuatorViewModelDefinition :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AdminActuatorViewModel> {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): AdminActuatorViewModel {
        // Arguments are passed by name, so their order here need not follow the constructor.
        // useCase takes UpdateAdminActuatorUseCase, while updateActuatorUseCase takes
        // actuator.UpdateActuatorUseCase. tagViewModel and vm are both requested with
        // TagViewModel::class. locationUseCase is domain.LocationUseCase, a different class from
        // the usecase.LocationUseCase built by LocationUseCaseDefinition.
        return AdminActuatorViewModel(
            locationRepository = p1.get(LocationRepository::class, null, null),
            observeActuatorStatusUseCase = p1.get(ObserveActuatorStatusUseCase::class, null, null),
            observeActuatorByIdUseCase = p1.get(ObserveActuatorByIdUseCase::class, null, null),
            updateActuatorGroupsUseCase = p1.get(UpdateActuatorGroupsUseCase::class, null, null),
            updateActuatorUseCase = p1.get(UpdateActuatorUseCase::class, null, null),
            useCase = p1.get(UpdateAdminActuatorUseCase::class, null, null),
            observeActuatorTagsUseCase = p1.get(ObserveActuatorTagsUseCase::class, null, null),
            updateAdminActuatorTagsUseCase = p1.get(UpdateAdminActuatorTagsUseCase::class, null, null),
            nfcEventViewModel = p1.get(NfcEventViewModel::class, null, null),
            tagViewModel = p1.get(TagViewModel::class, null, null),
            locationUseCase = p1.get(LocationUseCase::class, null, null),
            groupsUseCase = p1.get(GroupsUseCase::class, null, null),
            observeActuatorDetailUseCase = p1.get(ObserveActuatorDetailUseCase::class, null, null),
            locationPickerViewModel = p1.get(LocationPickerViewModel::class, null, null),
            locationSearchViewModel = p1.get(LocationSearchViewModel::class, null, null),
            appPreferences = p1.get(AppPreferences::class, null, null),
            nfcEventByUid = p1.get(NfcEventByUid::class, null, null),
            alarmSettingProvider = p1.get(AlarmSettingProvider::class, null, null),
            deviceRepository = p1.get(DeviceRepository::class, null, null),
            personNameCheck = p1.get(PersonNameCheck::class, null, null),
            pictureRepository = p1.get(PictureRepository::class, null, null),
            getRadioStatusUseCase = p1.get(GetRadioStatusUseCase::class, null, null),
            getRadioScheduleUseCase = p1.get(GetRadioScheduleUseCase::class, null, null),
            vm = p1.get(TagViewModel::class, null, null),
            locationLiveData = p1.get(LocationLiveData::class, null, null),
            radioStatusViewModel = p1.get(RadioStatusViewModel::class, null, null)
        )
    }
}
