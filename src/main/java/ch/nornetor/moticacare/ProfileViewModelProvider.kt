/*
 * Resolves the ProfileViewModel for a ComponentActivity through Koin's resolveViewModel, using the
 * activity's ViewModelStore and Koin scope.
 */
package ch.nornetor.moticacare

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.groups.ProfileViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ProfileViewModel] for [activity] through Koin.
 */
class ProfileViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Lambda<ProfileViewModel>(0), () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel {
        // The call passes no key; creation extras come from the producer when one is given,
        // otherwise from the activity's defaultViewModelCreationExtras. The producer is called
        // anew on each invocation.
        return resolveViewModel(
            ProfileViewModel::class,
            activity.viewModelStore,
            null,
            extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            parameters
        )
    }
}
