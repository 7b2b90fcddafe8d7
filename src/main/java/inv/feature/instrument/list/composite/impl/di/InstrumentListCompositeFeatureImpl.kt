/*
 * Registers the Koin definitions for the instrument list composite feature. It depends on the app
 * and API module providers, and binds InstrumentListComposite to an implementation built with a
 * TextResolver.
 */
package inv.feature.instrument.list.composite.impl.di

import apimodule.ApiModuleProvider
import appmodule.AppModuleProvider
import compositekey.InstrumentListCompositeKey
import compositelist.InstrumentListComposite
import compositelist.InstrumentListCompositeImpl
import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL
import app.remote.TextResolver

object InstrumentListCompositeFeatureImpl : FeatureImpl(InstrumentListCompositeKey) {

    override val dependencies = listOf(
        AppModuleProvider,
        ApiModuleProvider,
    )

    override fun definitions(moduleBuilder: ScopeDSL) {
        with(moduleBuilder) {
            // A factory definition, so each injection gets a new InstrumentListCompositeImpl. The
            // TextResolver is looked up from the same scope.
            factory<InstrumentListComposite> {
                val textResolver = get<TextResolver>()
                InstrumentListCompositeImpl(textResolver)
            }
        }
    }
}
