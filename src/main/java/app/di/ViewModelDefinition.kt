/*
 * Builds a TagViewModel for a Koin definition. It resolves ten dependencies from the given scope
 * and passes them by position, in constructor order; the parameters holder is not read.
 */
package app.di

import alarm.picture.AlarmSettingProvider
import app.repository.DeviceRepository
import app.repository.LocationRepository
import app.tags2.TagViewModel
import app.tags4.TagUsageViewModel
import app.usecase3.NfcEventViewModel
import app.usecase3.TagByUidViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tags.CreateTagUseCase
import tags.EditTagUseCase
import tags.GetRadioStatusUseCase
import tags.SearchStationsUseCase

internal class ViewModelDefinition : Lambda<TagViewModel>(2), Function2<Scope, ParametersHolder, TagViewModel> {
  /**
   * Every listed type must be resolvable from this scope, or the lookup fails before the view
   * model is created. A new TagViewModel is returned on each call.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): TagViewModel = TagViewModel(
      scope.get<NfcEventViewModel>(),
      scope.get<TagByUidViewModel>(),
      scope.get<DeviceRepository>(),
      scope.get<TagUsageViewModel>(),
      scope.get<LocationRepository>(),
      scope.get<CreateTagUseCase>(),
      scope.get<EditTagUseCase>(),
      scope.get<GetRadioStatusUseCase>(),
      scope.get<SearchStationsUseCase>(),
      scope.get<AlarmSettingProvider>(),
    )

  companion object {
    @JvmField
    val INSTANCE: ViewModelDefinition = ViewModelDefinition()
  }
}
