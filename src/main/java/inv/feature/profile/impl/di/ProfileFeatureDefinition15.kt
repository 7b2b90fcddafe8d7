/*
 * Builds a ProfileBannersConverter for Koin from the PathResolver bound in the calling scope. The
 * passed parameters are unused.
 */
package inv.feature.profile.impl.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.format3.PathResolver
import profile.ProfileBannersConverter

@Suppress("ClassName")
internal object ProfileFeatureDefinition15 : Function2<Scope, ParametersHolder, ProfileBannersConverter> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileBannersConverter {
        // PathResolver is resolved unqualified. The converter receives whichever instance the
        // scope's default PathResolver binding produces.
        return ProfileBannersConverter(
            scope.get<PathResolver>(PathResolver::class, null, null),
        )
    }
}
