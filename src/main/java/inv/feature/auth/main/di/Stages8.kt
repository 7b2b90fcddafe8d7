package inv.feature.auth.main.di

import app.auth.module.ConnectionChecker
import app.auth.module.ConnectionCheckerImpl
import nd1.a_2
import org.koin.core.scope.Scope

/**
 * typed as producing ConnectionChecker, so callers see only the interface, not
 * ConnectionCheckerImpl
 */
internal object Stages8: (Scope, a_2) -> ConnectionChecker {
    override fun invoke(
        scope: Scope,
        parametersHolder: a_2
    ) = ConnectionCheckerImpl(scope.get())
}
