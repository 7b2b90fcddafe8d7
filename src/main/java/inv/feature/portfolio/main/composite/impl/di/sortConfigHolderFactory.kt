package inv.feature.portfolio.main.composite.impl.di

import nd1.a_2
import org.koin.core.scope.Scope
import util.sorting.SortConfigHolder

internal object sortConfigHolderFactory : Function2<Scope, a_2, SortConfigHolder> {
    /**
     * assetMapper is resolved from p1 by parameter type at every invoke.
     */
    override fun invoke(p1: Scope, p2: a_2) =
        SortConfigHolder(p1.get())
}
