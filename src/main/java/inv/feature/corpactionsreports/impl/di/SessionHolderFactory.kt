package inv.feature.corpactionsreports.impl.di

import app.session3.SessionHolder
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * Only reportFilters is injected, and the second argument is ignored.
 */
internal val sessionHolderFactory: (Scope, a_2) -> SessionHolder =
    { scope, _ -> SessionHolder(scope.get()) }
