/*
 * Registers, for AppLoginFeature, a Koin factory binding for SchedulersProvider (imported as
 * AmountPresenter), building the BeanDefinition by hand; that needs this file-wide opt-in to
 * Koin's internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.login.impl.di

import org.koin.core.instance.FactoryInstanceFactory
import feature.AppLoginFeature
import inv.di.FeatureImpl
import org.koin.dsl.ScopeDSL
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import efs.workflow.SchedulersProvider as AmountPresenter

internal object AppLoginFeatureImpl : FeatureImpl(AppLoginFeature) {

    override fun definitions(module: ScopeDSL) {
        // Factory definition: a new AmountPresenter is created on every request
        module.module.indexPrimaryType(FactoryInstanceFactory(
            BeanDefinition(
                module.scopeQualifier,
                AmountPresenter::class,
                null,
                { AmountPresenter() },
                Kind.Factory,
                emptyList()
            )))
    }
}
