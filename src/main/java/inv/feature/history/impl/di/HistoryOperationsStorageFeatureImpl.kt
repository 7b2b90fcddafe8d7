/*
 * Registers HistoryItemTransformerImpl as a scoped HistoryItemTransformer in the feature's module
 * by building the Koin bean definition by hand, which requires the internal-API opt-in.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.history.impl.di

import org.koin.dsl.ScopeDSL
import inv.di.FeatureImpl
import app.history.mapping.HistoryItemTransformer
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import infrastructure.InfrastructureModule
import transformer.HistoryItemTransformerImpl

internal object HistoryOperationsStorageFeatureImpl : FeatureImpl(InfrastructureModule) {

    override fun definitions(module: ScopeDSL) {
        // Scoped definition of the transformer within the module's scope
        val definition = BeanDefinition<HistoryItemTransformer>(
            module.scopeQualifier,
            HistoryItemTransformer::class,
            null,
            { HistoryItemTransformerImpl() },
            Kind.Scoped,
            emptyList(),
        )
        // The factory is indexed only under the primary type, with no qualifier and no secondary
        // types, so lookups must ask for HistoryItemTransformer itself. One instance is created
        // per scope.
        module.module.indexPrimaryType(ScopedInstanceFactory(definition))
    }
}
