package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AlarmRepository
import app.usecase3.AlarmWithRefresh

private object AlarmWithRefreshFactory : Lambda<AlarmWithRefresh>(2),
    Function2<vo.a_2, so.a_2, AlarmWithRefresh> {
    /**
     * parameters is unused; a wrongly typed or null lookup result makes the cast throw.
     */
    override fun invoke(scope: vo.a_2, parameters: so.a_2): AlarmWithRefresh = AlarmWithRefresh(
        scope.e(AlarmRepository::class, null, null) as AlarmRepository
    )
}
