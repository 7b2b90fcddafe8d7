package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.composite.CompositeResponseProviderImpl
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * dispatcherProvider and dependencyProvider are resolved from p1 by parameter type; Koin throws if
 * either is unregistered.
 */
internal object compositeResponseProviderFactory : Function2<Scope, a_2, CompositeResponseProviderImpl> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = CompositeResponseProviderImpl(
        p1.get(),
        p1.get()

    )
}
