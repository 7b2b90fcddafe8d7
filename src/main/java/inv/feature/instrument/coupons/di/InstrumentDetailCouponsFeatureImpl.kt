/*
 * Declares a DI feature that lists AppModule as its dependency. When its definitions are built, it
 * registers a Koin factory that constructs InstrumentDetailCouponsViewModel from dependencies
 * resolved in the scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.instrument.coupons.di

import app.di16.AppModule
import inv.di.FeatureImpl
import inv.feature.instrument.coupons.presentation.InstrumentDetailCouponsViewModel
import app.di.module.DiModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.dsl.ScopeDSL

object InstrumentDetailCouponsFeatureImpl : FeatureImpl() {

    @JvmField val instance = this

    override val dependencies: List<DiModule> = listOf(
        AppModule.instance
    )

    override fun definitions(builder: ScopeDSL) {
        // Registers the view model as a factory definition in the builder's module
        builder.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                builder.scopeQualifier,
                InstrumentDetailCouponsViewModel::class,
                null,
                {
                    // Each get() resolves one constructor argument from the Koin scope at creation
                    // time. Because the definition is Kind.Factory, every request builds a new
                    // view model.
                    InstrumentDetailCouponsViewModel(
                        couponsRepository = get(),
                        screen = get(),
                        get(),
                        get(),
                    )
                },
                Kind.Factory,
                emptyList(),
            )),
        )
    }
}
