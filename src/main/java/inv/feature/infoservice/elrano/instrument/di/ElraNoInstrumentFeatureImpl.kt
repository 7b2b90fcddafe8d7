/*
 * Registers the instrument indicator view models with Koin as factories, so each request builds a
 * new instance, and declares the modules those constructors draw their arguments from.
 */
package inv.feature.infoservice.elrano.instrument.di

import app.di.factory.FactoryDefinitionsModule
import app.di.module.MutableModule
import inv.di.FeatureImpl
import inv.feature.infoservice.elrano.instrument.presentation.viewmodel.FinancialIndicatorsPeriodsViewModel
import inv.feature.infoservice.elrano.instrument.presentation.viewmodel.InstrumentDetailIndicatorsViewModel
import org.koin.dsl.ScopeDSL
import app.di10.ServiceModule

object ElraNoInstrumentFeatureImpl : FeatureImpl() {

    /**
     * Exposes the object itself as a static field, so Java code can reach it directly by that
     * name.
     */
    @JvmField val instance = this

    override val dependencies: List<MutableModule> = listOf(
        FactoryDefinitionsModule,
        ServiceModule
    )

    override fun definitions(scope: ScopeDSL): Unit = with(scope) {
        factory {
            FinancialIndicatorsPeriodsViewModel(
                get()
            )
        }

        // The six get() calls are resolved by parameter type from the modules listed in
        // dependencies.
        factory { InstrumentDetailIndicatorsViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
