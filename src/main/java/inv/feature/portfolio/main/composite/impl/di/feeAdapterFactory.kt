/*
 * Returns a new FeeAdapter on each call; the adapter takes no constructor dependencies.
 */
package inv.feature.portfolio.main.composite.impl.di

import fees.FeeAdapter
import nd1.a_2
import org.koin.core.scope.Scope

internal object feeAdapterFactory : Function2<Scope, a_2, FeeAdapter> {
    override fun invoke(p1: Scope, p2: a_2) = FeeAdapter()
}
