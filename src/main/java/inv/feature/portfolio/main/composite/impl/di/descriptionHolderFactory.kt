package inv.feature.portfolio.main.composite.impl.di

import app.format4.DescriptionHolder
import nd1.a_2
import org.koin.core.scope.Scope

internal object descriptionHolderFactory : Function2<Scope, a_2, DescriptionHolder> {
    /**
     * No scope lookups are made; every invoke returns a new DescriptionHolder.
     */
    override fun invoke(p1: Scope, p2: a_2) = DescriptionHolder()
}
