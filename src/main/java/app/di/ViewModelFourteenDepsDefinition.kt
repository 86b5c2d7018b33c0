package app.di

import app.tags3.TagsViewModel
import org.koin.core.definition.Definition

/**
 * Each of the fourteen arguments is resolved by type. One missing binding fails the whole
 * construction.
 */
val ViewModelFourteenDepsDefinition: Definition<TagsViewModel> = {
    TagsViewModel(
        tagSearch = get(),
        tagListViewModel = get(),
        deviceRepository = get(),
        personNameCheck = get(),
        pictureRepository = get(),
        locationLiveData = get(),
        rightStateUseCase = get(),
        radioStatusUseCase = get(),
        statusObserver = get(),
        flagObserver = get(),
        categoryWatcher = get(),
        labelWatcher = get(),
        tagViewModel = get(),
        alarmSettingProvider = get()
    )
}
