/*
 * Koin definition that wraps the scope's unqualified AgreementsInteractor in an AgreementsLoader.
 */
package inv.feature.briritia.impl.di

import feature.agreements.domain.AgreementsInteractor
import inv.feature.briritia.impl.domain.loader.AgreementsLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition44 : Function2<Scope, ParametersHolder, AgreementsLoader> {
    override operator fun invoke(fac: Scope, params: ParametersHolder): AgreementsLoader {
        // params is not read, and Koin throws if no unqualified AgreementsInteractor definition
        // can be resolved from this scope.
        return AgreementsLoader(fac.get<AgreementsInteractor>(AgreementsInteractor::class, null, null))
    }
}
