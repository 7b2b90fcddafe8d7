package inv.feature.instrument.coupons.di

import android.support.v4.media.session.e
import app.di2.AppModule
import inv.di.FeatureImpl
import inv.feature.instrument.coupons.presentation.InstrumentDetailCouponsViewModel
import app.di.module.DiModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import rd1.a_2

object InstrumentDetailCouponsFeatureImpl : FeatureImpl() {

    override val dependencies: List<DiModule> = listOf(
        AppModule.instance
    )

    override fun definitions(builder: a_2) {
        // Registers the view model as a factory definition in the builder's module
        e.g(
            BeanDefinition(
                builder.a,
                InstrumentDetailCouponsViewModel::class,
                null,
                {
                    // Kind.Factory builds a new view model on each request; every get() resolves
                    // at that moment and fails if its type is not registered.
                    InstrumentDetailCouponsViewModel(
                        couponsRepository = get(),
                        screen = get(),
                        get(),
                        get(),
                    )
                },
                Kind.Factory,
                emptyList(),
            ),
            builder.b,
        )
    }
}
