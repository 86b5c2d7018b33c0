package app.di

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import main.MainViewModel

/**
 * Factory provider for MainViewModel, which has no dependencies.
 */
internal object StandaloneFactory : Lambda<MainViewModel>(2), Function2<vo.a_2, so.a_2, MainViewModel> {

    /**
     * MainViewModel takes no constructor arguments. Each call returns a new instance.
     */
    override fun invoke(receiver: vo.a_2, it: so.a_2): MainViewModel = MainViewModel()
}
