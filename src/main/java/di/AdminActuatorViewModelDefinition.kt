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
    Function2<vo.a_2, so.a_2, AdminActuatorViewModel> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): AdminActuatorViewModel {
        // Arguments are passed by name, so their order here need not follow the constructor.
        // useCase takes UpdateAdminActuatorUseCase, while updateActuatorUseCase takes
        // actuator.UpdateActuatorUseCase. tagViewModel and vm are both requested with
        // TagViewModel::class. locationUseCase is domain.LocationUseCase, a different class from
        // the usecase.LocationUseCase built by LocationUseCaseDefinition.
        return AdminActuatorViewModel(
            locationRepository = p1.e(LocationRepository::class, null, null),
            observeActuatorStatusUseCase = p1.e(ObserveActuatorStatusUseCase::class, null, null),
            observeActuatorByIdUseCase = p1.e(ObserveActuatorByIdUseCase::class, null, null),
            updateActuatorGroupsUseCase = p1.e(UpdateActuatorGroupsUseCase::class, null, null),
            updateActuatorUseCase = p1.e(UpdateActuatorUseCase::class, null, null),
            useCase = p1.e(UpdateAdminActuatorUseCase::class, null, null),
            observeActuatorTagsUseCase = p1.e(ObserveActuatorTagsUseCase::class, null, null),
            updateAdminActuatorTagsUseCase = p1.e(UpdateAdminActuatorTagsUseCase::class, null, null),
            nfcEventViewModel = p1.e(NfcEventViewModel::class, null, null),
            tagViewModel = p1.e(TagViewModel::class, null, null),
            locationUseCase = p1.e(LocationUseCase::class, null, null),
            groupsUseCase = p1.e(GroupsUseCase::class, null, null),
            observeActuatorDetailUseCase = p1.e(ObserveActuatorDetailUseCase::class, null, null),
            locationPickerViewModel = p1.e(LocationPickerViewModel::class, null, null),
            locationSearchViewModel = p1.e(LocationSearchViewModel::class, null, null),
            appPreferences = p1.e(AppPreferences::class, null, null),
            nfcEventByUid = p1.e(NfcEventByUid::class, null, null),
            alarmSettingProvider = p1.e(AlarmSettingProvider::class, null, null),
            deviceRepository = p1.e(DeviceRepository::class, null, null),
            personNameCheck = p1.e(PersonNameCheck::class, null, null),
            pictureRepository = p1.e(PictureRepository::class, null, null),
            getRadioStatusUseCase = p1.e(GetRadioStatusUseCase::class, null, null),
            getRadioScheduleUseCase = p1.e(GetRadioScheduleUseCase::class, null, null),
            vm = p1.e(TagViewModel::class, null, null),
            locationLiveData = p1.e(LocationLiveData::class, null, null),
            radioStatusViewModel = p1.e(RadioStatusViewModel::class, null, null)
        )
    }
}
