/*
 * Builds a PreferencesAvatarStorage for Koin from the Context found in the calling scope. The
 * passed parameters are ignored.
 */
package inv.feature.profile.impl.di

import android.content.Context
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.api.PreferencesAvatarStorage

@Suppress("ClassName")
internal object ProfileFeatureDefinition11 : Function2<Scope, ParametersHolder, PreferencesAvatarStorage> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): PreferencesAvatarStorage {
        // Context is resolved with no qualifier and no parameters, so the scope's default Context
        // binding is used. Koin fails the lookup if no such binding is reachable.
        return PreferencesAvatarStorage(
            scope.get<Context>(Context::class, null, null),
        )
    }
}
