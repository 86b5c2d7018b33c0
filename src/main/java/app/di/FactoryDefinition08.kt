/*
 * Creates TagByUidViewModel with its single dependency supplied by Koin's get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase3.TagByUidViewModel

val TagByUidViewModelDefinition: Definition<TagByUidViewModel> = { TagByUidViewModel(get()) }
