/*
 * Registers two scoped Koin definitions in the feature module's scope: a FromValue built with no
 * arguments, and a FromParamHolder backed by FromParamHolderImpl, which resolves FromValue from
 * the same scope when it is built. Each is indexed under its primary type only, with no qualifier
 * and no secondary types.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.analytics.di

import org.koin.dsl.ScopeDSL
import app.di.module.FeatureModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import app.referrer.FromParamHolder
import app.referrer.FromParamHolderImpl
import app.referrer.FromValue
import app.module.ScopedModule

object AnalyticsLibraryImpl : FeatureModule(ScopedModule.instance) {

    override fun definitions(builder: ScopeDSL) {
        val kind = Kind.Scoped
        val holderDefinition = BeanDefinition(
            builder.scopeQualifier,
            FromParamHolder::class,
            null,
            { FromParamHolderImpl(get<FromValue>(FromValue::class, null, null)) },
            kind,
            emptyList()
        )
        val registry = builder.module
        // The holder is registered before FromValue, but its lambda resolves FromValue only when
        // the holder is first requested, so by then both are indexed.
        registry.indexPrimaryType(ScopedInstanceFactory(holderDefinition))
        val valueDefinition = BeanDefinition(
            builder.scopeQualifier,
            FromValue::class,
            null,
            { FromValue() },
            kind,
            emptyList()
        )
        registry.indexPrimaryType(ScopedInstanceFactory(valueDefinition))
    }
}
