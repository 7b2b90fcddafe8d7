@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.library.notification.impl.di

import app.di.module.FeatureModule
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import di.module3.ScopedServiceModule
import org.koin.dsl.ScopeDSL
import listeners.ValueListener
import app.notification.NotificationPublisher

object NotificationLibraryImpl : FeatureModule(ScopedServiceModule) {
    override fun definitions(builder: ScopeDSL) {
        val definition = BeanDefinition(
            builder.scopeQualifier,
            ValueListener::class,
            null,
            { NotificationPublisher(get()) },
            Kind.Scoped,
            emptyList(),
        )
        builder.module.indexPrimaryType(ScopedInstanceFactory(definition))
    }
}
