/*
 * Registers two view models, PendingViewModel and MessagesViewModel, as factory definitions in the
 * scope being built. It layers them on DefinitionsModule and declares NavigationModule as a
 * dependency. Each definition has no qualifier and no secondary types, so the factory creates a
 * new instance on every request.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.promotions.referral.impl.di

import ui.definitions.DefinitionsModule
import org.koin.dsl.ScopeDSL
import org.koin.core.instance.FactoryInstanceFactory
import inv.di.FeatureImpl
import app.di.module.DiModule
import app.di.navigation.NavigationModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import app.viewmodel3.MessagesViewModel
import app.viewmodel3.PendingViewModel

object PromotionsReferralFeatureImpl : FeatureImpl(DefinitionsModule) {

    override val dependencies = listOf(
        NavigationModule
    )

    override fun definitions(builder: ScopeDSL) {
        val module = builder.module
        val scopeQualifier = builder.scopeQualifier
        // Factory kind, paired with FactoryInstanceFactory below, means no instance is cached
        // between lookups.
        val kind = Kind.Factory
        module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition<PendingViewModel>(
                scopeQualifier, PendingViewModel::class, null, { PendingViewModel() }, kind, emptyList()
            )))
        val definition = BeanDefinition<MessagesViewModel>(
            builder.scopeQualifier, MessagesViewModel::class, null, { MessagesViewModel() }, kind, emptyList()
        )
        builder.module.indexPrimaryType(FactoryInstanceFactory(definition))
    }

}
