/*
 * Supplies a factory building a SessionHolder from one scope-resolved dependency, with parameters
 * unused.
 */
package inv.feature.corpactionsreports.impl.di

import app.session3.SessionHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val sessionHolderFactory: (Scope, ParametersHolder) -> SessionHolder =
    { scope, _ -> SessionHolder(scope.get()) }
