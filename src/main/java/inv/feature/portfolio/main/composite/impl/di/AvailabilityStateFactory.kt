package inv.feature.portfolio.main.composite.impl.di

import app.state5.AvailabilityState
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Three unqualified scope lookups build the state. The second argument is ignored.
 */
fun availabilityStateFactory(): (Scope, a_2) -> AvailabilityState =
    { scope, _ ->
        AvailabilityState(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
