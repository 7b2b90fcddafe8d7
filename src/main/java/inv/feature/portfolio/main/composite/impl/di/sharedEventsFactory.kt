package inv.feature.portfolio.main.composite.impl.di

import events.SharedEvents
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Takes no dependencies; each invoke returns a new SharedEvents instance.
 */
internal object sharedEventsFactory : Function2<Scope, a_2, SharedEvents> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = SharedEvents()

}
