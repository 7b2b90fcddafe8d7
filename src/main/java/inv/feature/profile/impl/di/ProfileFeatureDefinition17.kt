/*
 * Builds a ConfigSourceDelegate for Koin around the ProfileInfoSource resolved from the calling
 * scope. The passed parameters are not used.
 */
package inv.feature.profile.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import deeplink.data.ConfigSourceDelegate
import app.profile.ProfileInfoSource

@Suppress("ClassName")
internal object ProfileFeatureDefinition17 : Function2<Scope, ParametersHolder, ConfigSourceDelegate> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ConfigSourceDelegate {
        // ProfileInfoSource is requested by type only, so the unqualified binding is injected.
        // Resolution fails if the scope has none.
        return ConfigSourceDelegate(
            scope.get<ProfileInfoSource>(ProfileInfoSource::class, null, null),
        )
    }
}
