/*
 * Registers the Koin definitions for the beta agreement screen inside a scope. The view model asks
 * for a `TextLoader`, which is built as a `TokenSourceAdapter` over a `TokenRepository` and a
 * `UserLevelState`. The `TokenRepository` is an `AssetStore` over the Android context's assets.
 * All three use the factory kind, and each definition lambda runs when its type is requested, so
 * the order of registration here does not limit resolution.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.beta.impl.di

import assets.AssetStore
import app.di.factory2.FactoryDefinitionsModule
import betadata.TokenRepository
import auth.token.TokenSourceAdapter
import app.session4.TextLoader
import org.koin.android.ext.koin.androidContext
import app.di.modules.DataModule
import org.koin.dsl.ScopeDSL
import app.di.module.DiModule
import org.koin.core.instance.FactoryInstanceFactory
import inv.di.FeatureImpl
import inv.feature.beta.impl.presentation.model.BetaAgreementViewModel
import app.di.navigation.NavigationModule
import network.FeatureDependencyNetwork
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import user.agreements.UserLevelState

object BetaFeatureImpl : FeatureImpl(
    FactoryDefinitionsModule,
) {
    /**
     * Modules this feature relies on, declared alongside the definitions it registers itself.
     */
    override val dependencies: List<DiModule> = listOf(
        NavigationModule,
        FeatureDependencyNetwork,
        DataModule,
    )

    override fun definitions(moduleBuilder: ScopeDSL) {
        with(moduleBuilder) {
            // Factory kind, shared by all three definitions, so each `get` builds a fresh instance
            // rather than reusing one.
            val kind = Kind.Factory
            // Each `indexPrimaryType` call indexes the factory under its primary class with no
            // qualifier, so a second registration for the same class in this scope would clash
            // with it.
            module.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(
                    scopeQualifier,
                    BetaAgreementViewModel::class,
                    null,
                    { BetaAgreementViewModel(get(TextLoader::class, null, null)) },
                    kind,
                    emptyList(),
                )),
            )
            // `TextLoader` is registered against the interface type, so the view model depends on
            // `TextLoader` and not on `TokenSourceAdapter` directly.
            val textLoaderDefinition = BeanDefinition(
                scopeQualifier,
                TextLoader::class,
                null,
                {
                    TokenSourceAdapter(
                        get(TokenRepository::class, null, null),
                        get(UserLevelState::class, null, null),
                    )
                },
                kind,
                emptyList(),
            )
            module.indexPrimaryType(FactoryInstanceFactory(textLoaderDefinition))
            module.indexPrimaryType(FactoryInstanceFactory(
                BeanDefinition(
                    scopeQualifier,
                    TokenRepository::class,
                    null,
                    { AssetStore(androidContext().assets) },
                    kind,
                    emptyList(),
                )),
            )
        }
    }
}
