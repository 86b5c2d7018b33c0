package di

import app.repository.AlarmRepository
import app.repository.AppPreferences
import app.repository.RightsRepository
import app.usecase3.AlarmStatusViewModel

/**
 * Builds AlarmStatusViewModel from AlarmRepository, AppPreferences and RightsRepository; the
 * parameter named repository takes AlarmRepository.
 */
internal object AlarmStatusViewModelDefinition :
    Function2<vo.a_2, so.a_2, AlarmStatusViewModel> {
    override fun invoke(
        p1: vo.a_2,
        p2: so.a_2
    ): AlarmStatusViewModel {
        return AlarmStatusViewModel(
            repository = p1.e(AlarmRepository::class, null, null),
            preferences = p1.e(AppPreferences::class, null, null),
            rightsRepository = p1.e(RightsRepository::class, null, null)
        )
    }
}
