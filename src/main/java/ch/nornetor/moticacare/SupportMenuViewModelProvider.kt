/*
 * Resolves the SupportMenuViewModel for a ComponentActivity through Koin's resolveViewModel, using
 * the activity's ViewModelStore and Koin scope.
 */
package ch.nornetor.moticacare

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.icons.SupportMenuViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [SupportMenuViewModel] for [receiver] through Koin.
 */
class SupportMenuViewModelProvider(
    private val receiver: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extras: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Lambda<SupportMenuViewModel>(0), () -> SupportMenuViewModel {
    override fun invoke(): SupportMenuViewModel {
        // Without a key, the extras function is called on each invocation when present; when it is
        // null, the activity's defaultViewModelCreationExtras are used instead.
        return resolveViewModel(
            SupportMenuViewModel::class,
            receiver.viewModelStore,
            null,
            extras?.invoke() ?: receiver.defaultViewModelCreationExtras,
            qualifier,
            receiver.getKoinScope(),
            parameters
        )
    }
}
