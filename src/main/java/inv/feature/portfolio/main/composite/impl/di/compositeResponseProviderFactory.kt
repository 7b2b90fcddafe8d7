/*
 * Creates a CompositeResponseProviderImpl from two dependencies resolved in the Koin scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.portfolio.composite.CompositeResponseProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object compositeResponseProviderFactory : Function2<Scope, ParametersHolder, CompositeResponseProviderImpl> {
    /**
     * Both get() calls are positional, so the type each requests follows the constructor's
     * parameter order.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = CompositeResponseProviderImpl(
        p1.get(),
        p1.get()

    )
}
