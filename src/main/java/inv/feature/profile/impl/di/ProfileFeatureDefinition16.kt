/*
 * Builds a ProfileBannersRepositoryImpl for Koin. Its five dependencies come from the calling
 * scope, and the passed parameters are ignored. Every lookup is by type with no qualifier, so the
 * repository gets the default bindings for the device info source, banners API, converter,
 * dispatchers and banner storage.
 */
package inv.feature.profile.impl.di

import app.settings.DeviceInfoSource
import app.coroutines.DispatcherProvider
import inv.feature.profile.impl.data.repository.ProfileBannersRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.ProfileBannersConverter
import profile.api.BannersStorage
import profile.api.ProfileBannersApi

@Suppress("ClassName")
internal object ProfileFeatureDefinition16 : Function2<Scope, ParametersHolder, ProfileBannersRepositoryImpl> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileBannersRepositoryImpl {
        // Arguments are positional and must follow the constructor's order. Swapping two lookups
        // of different types fails to compile, but any reordering of the constructor needs this
        // list changed to match.
        return ProfileBannersRepositoryImpl(
            scope.get<DeviceInfoSource>(DeviceInfoSource::class, null, null),
            scope.get<ProfileBannersApi>(ProfileBannersApi::class, null, null),
            scope.get<ProfileBannersConverter>(ProfileBannersConverter::class, null, null),
            scope.get<DispatcherProvider>(DispatcherProvider::class, null, null),
            scope.get<BannersStorage>(BannersStorage::class, null, null),
        )
    }
}
