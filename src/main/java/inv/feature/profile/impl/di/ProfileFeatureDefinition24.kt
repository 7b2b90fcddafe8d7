/*
 * Builds a ProfileAccountsCompositeInteractorImpl for Koin from dispatchers, two ProfileRepository
 * instances and an ExpandableState, all resolved from the calling scope. The passed parameters are
 * ignored.
 */
package inv.feature.profile.impl.di

import accountqualifiers.AccountDetailsQualifier
import app.coroutines.DispatcherProvider
import inv.feature.profile.impl.domain.interactor.ProfileAccountsCompositeInteractorImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.keys.KClassKey
import app.profile.ProfileRepository
import app.portfolio.toggle.ExpandableState

@Suppress("ClassName")
internal object ProfileFeatureDefinition24 : Function2<Scope, ParametersHolder, ProfileAccountsCompositeInteractorImpl> {
    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileAccountsCompositeInteractorImpl {
        // ProfileRepository is resolved twice: first unqualified, then under the
        // AccountDetailsQualifier key. These are separate bindings. Because both arguments share a
        // type, swapping them would still compile yet give each constructor slot the other
        // repository.
        return ProfileAccountsCompositeInteractorImpl(
            scope.get<DispatcherProvider>(DispatcherProvider::class, null, null),
            scope.get<ProfileRepository>(ProfileRepository::class, null, null),
            scope.get<ProfileRepository>(ProfileRepository::class, KClassKey(AccountDetailsQualifier::class), null),
            scope.get<ExpandableState>(ExpandableState::class, null, null),
        )
    }
}
