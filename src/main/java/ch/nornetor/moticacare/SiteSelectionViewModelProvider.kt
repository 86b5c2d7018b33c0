/*
 * Resolves the SiteSelectionViewModel for a ComponentActivity through Koin's resolveViewModel,
 * against the activity's own ViewModelStore and Koin scope.
 */
package ch.nornetor.moticacare

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import app.sites.SiteSelectionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [SiteSelectionViewModel] for [receiver] through Koin.
 */
class SiteSelectionViewModelProvider(
    private val receiver: ComponentActivity,
    private val name: Qualifier?,
    private val overrideExtras: (() -> CreationExtras)?,
    private val defaultParam: ParametersDefinition?
) : Lambda<SiteSelectionViewModel>(0), () -> SiteSelectionViewModel {
    override fun invoke(): SiteSelectionViewModel {
        // No key is passed; the extras come from overrideExtras when it is set and fall back to
        // the activity's default creation extras only when it is null. The name serves as the Koin
        // qualifier.
        return resolveViewModel(
            SiteSelectionViewModel::class,
            receiver.viewModelStore,
            null,
            overrideExtras?.invoke() ?: receiver.defaultViewModelCreationExtras,
            name,
            receiver.getKoinScope(),
            defaultParam
        )
    }
}
