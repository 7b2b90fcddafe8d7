/*
 * Provides a Koin factory lambda that constructs AvailabilityState from dependencies in the scope.
 */
package inv.feature.portfolio.main.composite.impl.di

import app.state5.AvailabilityState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The three arguments are resolved by inferred type, and the parameters holder is ignored.
 */
fun availabilityStateFactory(): (Scope, ParametersHolder) -> AvailabilityState =
    { scope, _ ->
        AvailabilityState(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
