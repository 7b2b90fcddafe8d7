/*
 * Supplies a new DescriptionHolder on each call; it needs nothing from the Koin scope or
 * parameters.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.format4.DescriptionHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object descriptionHolderFactory : Function2<Scope, ParametersHolder, DescriptionHolder> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = DescriptionHolder()
}
