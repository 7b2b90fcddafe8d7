/*
 * Creates a new SharedEvents object on each call, with no constructor dependencies.
 */
package inv.feature.portfolio.main.composite.impl.di

import events.SharedEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object sharedEventsFactory : Function2<Scope, ParametersHolder, SharedEvents> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SharedEvents()

}
