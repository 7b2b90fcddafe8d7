/*
 * Builds the demo ProfileAccountsCompositeRepositoryMockImpl for Koin from a Moshi instance, the
 * account mapper and Android Resources. The passed parameters are ignored.
 */
package inv.feature.profile.impl.di

import accountdetails.AccountDetailsViewModelType
import android.content.res.Resources
import com.squareup.moshi.Moshi
import inv.feature.profile.impl.data.repository.demo.ProfileAccountsCompositeRepositoryMockImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import profile.ProfileAccountMapper
import app.keys.KClassKey

@Suppress("ClassName")
internal object ProfileFeatureDefinition23 : Function2<Scope, ParametersHolder, ProfileAccountsCompositeRepositoryMockImpl> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileAccountsCompositeRepositoryMockImpl {
        // Moshi is requested under the AccountDetailsViewModelType key, so an unqualified Moshi
        // binding is not used here. The mapper and Resources are unqualified. The order of the
        // three lookups matches the constructor's positional parameters.
        return ProfileAccountsCompositeRepositoryMockImpl(
            scope.get<Moshi>(Moshi::class, KClassKey(AccountDetailsViewModelType::class), null),
            scope.get<ProfileAccountMapper>(ProfileAccountMapper::class, null, null),
            scope.get<Resources>(Resources::class, null, null),
        )
    }
}
