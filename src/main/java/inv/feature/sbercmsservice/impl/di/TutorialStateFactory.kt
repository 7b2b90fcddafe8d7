/*
 * Builds a new TutorialStateImpl on every invocation, using the TextResolver resolved by type from
 * the calling Koin scope.
 */
package inv.feature.sbercmsservice.impl.di

import app.remote.TextResolver
import app.tutorial.TutorialStateImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TutorialStateFactory : (Scope, ParametersHolder) -> TutorialStateImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): TutorialStateImpl {
        val textResolver: TextResolver = scope.get()
        return TutorialStateImpl(textResolver)
    }
}
