package inv.feature.profile.impl.di

import auth.flags.AuthSettings
import inv.feature.profile.impl.data.repository.ProfileAccountsCompositeRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.storage4.PreferenceStore
import profile.ProfileAccountMapper
import profileaccounts.ProfileAccountsCache
import profile.api.LastAccountNumberSource
import app.screen.base.ScreenInfo

@Suppress("ClassName")
internal object ProfileFeatureDefinition22 : Function2<Scope, ParametersHolder, ProfileAccountsCompositeRepositoryImpl> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileAccountsCompositeRepositoryImpl {
        // Six positional arguments in constructor order: auth settings, preference store, screen
        // info, accounts cache, mapper, last account number source. All are requested with a null
        // qualifier; parameters are ignored.
        return ProfileAccountsCompositeRepositoryImpl(
            scope.b<AuthSettings>(null, AuthSettings::class, null),
            scope.b<PreferenceStore>(null, PreferenceStore::class, null),
            scope.b<ScreenInfo>(null, ScreenInfo::class, null),
            scope.b<ProfileAccountsCache>(null, ProfileAccountsCache::class, null),
            scope.b<ProfileAccountMapper>(null, ProfileAccountMapper::class, null),
            scope.b<LastAccountNumberSource>(null, LastAccountNumberSource::class, null),
        )
    }
}
