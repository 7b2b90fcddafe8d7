/*
 * Registers the toggle library's config providers in a Koin scope, with ConfigLibraryModule and
 * ServiceModule as declared dependencies. The three providers are scoped, so each scope holds one
 * instance, while the TextResolver is a factory built anew on each request. Koin resolves each
 * get() from the constructor's parameter type.
 */
package inv.library.toggles.impl.di

import app.di.module.FeatureModule
import app.di.module.LibraryModule
import app.remote.TextResolver
import e71.ApiModuleProvider
import app.params.ParamsLoader
import app.params.ParamsResolver
import app.flag.eval.FeatureFlagEvaluator
import config.values.BooleanConfigProvider
import config.values.ConfigSectionProvider
import config.values.ConfigValuesProvider
import l51.ConfigLibraryModule
import org.koin.dsl.ScopeDSL
import app.di15.ServiceModule

object TogglesLibraryImpl : FeatureModule(ApiModuleProvider) {

    override val dependencies: List<LibraryModule> = listOf(
        ConfigLibraryModule,
        ServiceModule,
    )

    override fun definitions(builder: ScopeDSL) {
        builder.scoped<BooleanConfigProvider> {
            BooleanConfigProvider(get(), get(), get())
        }
        // Bound only under the ParamsLoader type, so a lookup by ConfigValuesProvider itself will
        // not find it; ParamsResolver works the same way.
        builder.scoped<ParamsLoader> {
            ConfigValuesProvider(get(), get(), get())
        }
        builder.scoped<ParamsResolver> {
            ConfigSectionProvider(get(), get(), get())
        }
        builder.factory<TextResolver> {
            // The boolean provider is registered under its concrete type
            FeatureFlagEvaluator(get(), get<BooleanConfigProvider>(), get(), get())
        }
    }
}
