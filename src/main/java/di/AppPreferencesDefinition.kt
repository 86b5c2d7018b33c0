package di

import android.content.Context
import app.repository.AppPreferences
import app.repository2.PreferencesDataRepository

/**
 * Binds AppPreferences to PreferencesDataRepository, built on the Context requested from p1.
 */
internal object AppPreferencesDefinition :
    Function2<vo.a_2, so.a_2, AppPreferences> {
    override fun invoke(p1: vo.a_2, p2: so.a_2): AppPreferences {
        return PreferencesDataRepository(context = p1.e(Context::class, null, null))
    }
}
