/*
 * Builds a TagsViewModel from fourteen dependencies, each resolved from Koin by the type of its
 * named constructor parameter; the named arguments keep this wiring independent of parameter
 * order, and any missing binding makes resolution throw.
 */
package app.di

import app.tags3.TagsViewModel
import org.koin.core.definition.Definition

val ViewModelFourteenDepsDefinition: Definition<TagsViewModel> = {
    TagsViewModel(
        searchTagsUseCase = get(),
        getAllUsages = get(),
        enumRepository = get(),
        nameExists = get(),
        pictureRepository = get(),
        getLocation = get(),
        hasRight = get(),
        getScannedTag = get(),
        findTag = get(),
        putTagToSleep = get(),
        resetTag = get(),
        restartTag = get(),
        getTagByRadioId = get(),
        getLocalAlarmSettingUseCase = get()
    )
}
