/*
 * Builds a ProfileAccountsCompositeRepositoryImpl for Koin from six dependencies resolved in the
 * calling scope. The passed parameters are ignored. Every lookup is by type with no qualifier. The
 * ProfileAccountsCache therefore comes from whatever default binding the scope holds for it, such
 * as a Retrofit-created service.
 */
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
        // Arguments are positional and must stay in the constructor's order: auth settings,
        // preference store, screen info, accounts cache, mapper, then last account number source.
        // Missing any one binding makes the whole construction fail.
        return ProfileAccountsCompositeRepositoryImpl(
            scope.get<AuthSettings>(AuthSettings::class, null, null),
            scope.get<PreferenceStore>(PreferenceStore::class, null, null),
            scope.get<ScreenInfo>(ScreenInfo::class, null, null),
            scope.get<ProfileAccountsCache>(ProfileAccountsCache::class, null, null),
            scope.get<ProfileAccountMapper>(ProfileAccountMapper::class, null, null),
            scope.get<LastAccountNumberSource>(LastAccountNumberSource::class, null, null),
        )
    }
}
