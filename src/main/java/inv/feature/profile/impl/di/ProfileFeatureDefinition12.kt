/*
 * Builds an AvatarRepositoryImpl for Koin from two dependencies resolved in the calling scope. The
 * passed parameters are ignored.
 */
package inv.feature.profile.impl.di

import app.coroutines.DispatcherProvider
import inv.feature.profile.impl.data.repository.AvatarRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.api.AvatarStorage

@Suppress("ClassName")
internal object ProfileFeatureDefinition12 : Function2<Scope, ParametersHolder, AvatarRepositoryImpl> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AvatarRepositoryImpl {
        // The arguments are positional, so the order of the lookups must match the constructor:
        // AvatarStorage first, then DispatcherProvider. Both are unqualified.
        return AvatarRepositoryImpl(
            scope.get<AvatarStorage>(AvatarStorage::class, null, null),
            scope.get<DispatcherProvider>(DispatcherProvider::class, null, null),
        )
    }
}
