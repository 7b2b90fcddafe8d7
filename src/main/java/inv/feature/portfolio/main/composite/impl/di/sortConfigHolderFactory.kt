/*
 * Builds a SortConfigHolder from one dependency that the Koin scope looks up by the constructor
 * parameter's type.
 */
package inv.feature.portfolio.main.composite.impl.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import util.sorting.SortConfigHolder

internal object sortConfigHolderFactory : Function2<Scope, ParametersHolder, SortConfigHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        SortConfigHolder(p1.get())
}
